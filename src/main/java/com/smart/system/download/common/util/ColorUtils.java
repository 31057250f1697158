/*
 * Parses colour strings with the platform Color parser and turns any failure into 0 instead of an
 * exception.
 */
package com.smart.system.download.common.util;

import android.graphics.Color;

import com.smart.system.download.common.debug.DebugLogUtil;

public class ColorUtils {
    private static final String TAG = "ColorUtils";

    public static int parseColor(String colorStr) {
        // 0 is returned, and the error logged, for any exception Color.parseColor throws.
        int color = 0;
        try {
            color = Color.parseColor(colorStr);
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "color prase error! colorStr:" + colorStr);
            e.printStackTrace();
        }
        return color;
    }
}
