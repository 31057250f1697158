/*
 * Parses color strings with Color.parseColor and returns a fallback color whenever parsing throws,
 * so bad input never propagates; the one-argument form falls back to 0, which is fully
 * transparent.
 */
package ticl.h.h.h.h.infostream.common.util;

import android.graphics.Color;

import androidx.annotation.Size;

public class ColorUtils {
    private static final String TAG = "ColorUtils";

    public static int parseColor(String colorString) {
        return parseColor(colorString, 0);
    }

    public static int parseColor(@Size(min = 1L) String colorString, int defaultColor) {
        try {
            defaultColor = Color.parseColor(colorString);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return defaultColor;
    }
}
