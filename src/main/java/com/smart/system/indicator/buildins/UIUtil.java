package com.smart.system.indicator.buildins;

import android.content.Context;

/**
 * dp to px with the context's density (rounded), and the screen width.
 */
public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, 3
        // dp at density 2.75 gives 8.25 + 0.5, which becomes 8 px.
        return (int) (dpValue * density + 0.5);
    }

    /** Same as dip2px. */
    public static int dipToPx(Context context, double dpValue) {
        return dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
