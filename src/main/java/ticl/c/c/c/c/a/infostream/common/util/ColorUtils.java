/*
 * Turns color strings into ARGB ints and falls back to a default color, which is transparent for
 * the one-argument form, whenever parsing throws.
 */
package ticl.c.c.c.c.a.infostream.common.util;

import android.graphics.Color;
import androidx.annotation.Size;

public class ColorUtils {
    private static final String TAG = "ColorUtils";

    public static int parseColor(String colorString){
        return parseColor(colorString, Color.TRANSPARENT);
    }

    public static int parseColor(@Size(min = 1)String colorString, int defaultColor){
        int color = defaultColor;
        try {
            // Malformed or unknown strings make the platform parser throw, and defaultColor is
            // then returned.
            color = Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }
}
