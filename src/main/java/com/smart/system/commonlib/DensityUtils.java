package com.smart.system.commonlib;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp/px conversions on the context's display density.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    private static float density(Context context) {
        if (context == null) {
            return 1f;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density > 0 ? dm.density : 1f;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * density(context) + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / density(context) + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return px2dp(context, px);
    }

    public static int pxToDp(Context context, float px) {
        return px2dp(context, px);
    }

    /** Ad width in dp for a screen width in px. */
    public static int calcAdWidth(Context context, int screenWidthPx) {
        return px2dp(context, screenWidthPx);
    }

    /**
     * Called when an ad view is created, to act on apps that ad downloads finished meanwhile.
     * This build keeps no list of such downloads, so there is nothing to do.
     */
    public static void handleDownloadedApp(Context context) {
    }
}
