/*
 * Parses color strings such as "#RRGGBB" or color names with Color.parseColor, returning a default
 * (0 unless given) instead of throwing on null or malformed input.
 */
package tibl.f.f.f.f.infostream.common.util;

import android.graphics.Color;

import androidx.annotation.Size;

public class ColorUtils {
    private static final String TAG = "ColorUtils";

    public static int parseColor(String colorString) {
        return parseColor(colorString, 0);
    }

    public static int parseColor(@Size(min = 1) String colorString, int defaultColor) {
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultColor;
        }
    }
}
