/*
 * Parses colour strings with Color.parseColor and returns a fallback colour instead of throwing
 * when parsing fails.
 */
package tibl.sdk.core.base.lib.feed.infostream.common.util;

import android.graphics.Color;
import androidx.annotation.Size;

public class ColorUtils {

    private static final String TAG = "ColorUtils";

    public static int parseColor(String colorString) {
        return parseColor(colorString, Color.TRANSPARENT);
    }

    /**
     * Any exception, such as one from an unrecognised format, is printed and defaultColor
     * returned. The one-argument form falls back to transparent.
     */
    public static int parseColor(@Size(min = 1) String colorString, int defaultColor) {
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultColor;
    }
}
