package com.smart.system.commonlib;

import android.content.Context;

/**
 * dp/px conversion with the context's display density (rounded to the nearest pixel).
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
