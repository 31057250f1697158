/*
 * Converts color strings to ARGB ints with Android's Color.parseColor, falling back to a
 * caller-supplied color, or transparent, when parsing throws.
 */
package tibl.app.sdk.core.lib.infostream.common.util;

import android.graphics.Color;

import androidx.annotation.Size;

public class ColorUtils {
    private static final String TAG = "ColorUtils";

    /**
     * 解析颜色，会处理异常，返回默认颜色值0
     */
    public static int parseColor(String colorString) {
        return parseColor(colorString, Color.TRANSPARENT);
    }

    /**
     * 解析颜色，异常时返回defaultColorString对应的int
     */
    public static int parseColor(@Size(min = 1) String colorString, int defaultColorString) {
        // The fallback is assigned first, so any exception from parsing leaves it as the result;
        // the stack trace is printed and not rethrown.
        int result = defaultColorString;
        try {
            result = Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
