/*
 * Parses color strings through Color.parseColor and returns a caller-chosen fallback, zero by
 * default, when parsing throws.
 */
package ticl.h.h.h.h.a.infostream.common.util;

import android.graphics.Color;

import androidx.annotation.Size;

/**
 * 颜色处理
 */
public class ColorUtils {
    private static final String TAG = "ColorUtils";

    public static int parseColor(String colorStr) {
        return parseColor(colorStr, 0);
    }

    public static int parseColor(@Size(min = 1) String colorStr, int nullDefault) {
        int result = nullDefault;
        // Any exception is caught, including one thrown for null or malformed text, so the method
        // never throws and returns nullDefault instead.
        try {
            result = Color.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
