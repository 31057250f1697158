/*
 * Wraps Color.parseColor so that an unparseable colour string yields a caller-chosen default, or 0
 * (fully transparent black), instead of propagating the exception.
 */
package ticl.app.core.lib.sdk.infostream.common.util;

import android.graphics.Color;
import androidx.annotation.Size;

public class ColorUtils {
    private static final String TAG = "ColorUtils";

    public static int parseColor(String color) {
        return parseColor(color, 0);
    }

    public static int parseColor(@Size(min = 1) String color, int defaultValue) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
