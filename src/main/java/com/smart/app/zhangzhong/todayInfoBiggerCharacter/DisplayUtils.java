package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import android.content.Context;

/**
 * Screen unit helpers.
 */
public class DisplayUtils {
    /**
     * Converts a length in pixels to dp of this screen, rounded (1080 px at density 3 gives 360).
     */
    public static int scale(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest. For example, 100 px at
        // density 2.625 gives 38.
        return (int) (px / density + 0.5f);
    }
}
