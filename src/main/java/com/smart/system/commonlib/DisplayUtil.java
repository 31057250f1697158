package com.smart.system.commonlib;

import android.content.Context;

/**
 * dp to px with the context's display density (same as {@link DisplayUtils}).
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }
}
