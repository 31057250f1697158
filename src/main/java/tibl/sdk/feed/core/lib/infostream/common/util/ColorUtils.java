/*
 * Wraps Color.parseColor so a bad string yields a fallback color instead of an exception; the
 * one-argument form falls back to 0.
 */
package tibl.sdk.feed.core.lib.infostream.common.util;

import android.graphics.Color;
import androidx.annotation.Size;

public class ColorUtils {
    private static final String TAG = "ColorUtils";

    public static int parseColor(String colorString) {
        return parseColor(colorString, 0);
    }

    public static int parseColor(@Size(min = 1) String colorString, int defaultColor) {
        int ret = defaultColor;
        try {
            // Unknown names or malformed hex throw here, leaving ret at defaultColor.
            ret = Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
