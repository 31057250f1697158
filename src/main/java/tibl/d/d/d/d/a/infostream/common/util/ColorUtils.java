/*
 * Parses color strings into ARGB ints with Color.parseColor, returning a fallback color instead of
 * throwing.
 */
package tibl.d.d.d.d.a.infostream.common.util;

import android.graphics.Color;
import androidx.annotation.Size;

/**
 * ColorUtils
 * static helper methods for parsing color values in ARGB
 *
 */
public class ColorUtils {
    private static final String TAG = "ColorUtils";

    public static int parseColor(String template) {
        return parseColor(template, 0);
    }

    /**
     * Any exception from Color.parseColor, such as for an unrecognized string, is printed and
     * defaultColor is returned; the one-argument form falls back to 0.
     */
    public static int parseColor(@Size(min = 1L) String template, int defaultColor) {
        int color = defaultColor;
        try {
            color = Color.parseColor(template);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return color;
    }
}
