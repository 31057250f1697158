/*
 * Parses color strings with Color.parseColor and returns a fallback when the string is rejected;
 * the fallback is transparent unless a default is given.
 */
package ticl.app.sdk.lib.core.infostream.common.util;

import android.graphics.Color;
import androidx.annotation.Size;

public class ColorUtils {
    private static final String TAG = "ColorUtils";

    public static int parseColor(String colorString) {
        return parseColor(colorString, Color.TRANSPARENT);
    }

    /**
     * Any exception from parsing is printed and defaultColor returned.
     */
    public static int parseColor(@Size(min = 1) String colorString, int defaultColor) {
        int rgb = defaultColor;
        try {
            rgb = Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rgb;
    }
}
