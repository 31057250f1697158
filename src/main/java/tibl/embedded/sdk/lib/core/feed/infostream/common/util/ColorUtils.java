/*
 * Wraps Android's Color.parseColor so a malformed or null color string returns a fallback instead
 * of throwing; the one-argument form falls back to 0, fully transparent black.
 */
package tibl.embedded.sdk.lib.core.feed.infostream.common.util;

import android.graphics.Color;

import androidx.annotation.Size;

public class ColorUtils {
    private static final String TAG = "ColorUtils";

    public static int parseColor(String colorString) {
        return parseColor(colorString, 0);
    }

    public static int parseColor(@Size(min = 1) String colorString, int defColor) {
        int res = defColor;
        try {
            res = Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
