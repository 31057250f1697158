/*
 * Parses colour strings in any format Color.parseColor accepts and returns a default when parsing
 * throws, e.g. for an unknown name; the one-argument form defaults to 0, which is transparent
 * black.
 */
package ticl.sdk.core.lib.ext.feed.infostream.common.util;

import android.graphics.Color;
import androidx.annotation.Size;

public class ColorUtils {

    private static final String TAG = "ColorUtils";

    public static int parseColor(String colorString) {
        return parseColor(colorString, 0);
    }

    /**
     * 参数对接Color.parseColor
     */
    public static int parseColor(@Size(min = 1) String colorString, int defaultColor) {
        int result = defaultColor;
        try {

            result = Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
