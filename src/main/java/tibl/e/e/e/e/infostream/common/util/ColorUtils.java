/*
 * Wraps Color.parseColor so that an unparseable colour string gives a caller-chosen fallback
 * instead of an exception.
 */
package tibl.e.e.e.e.infostream.common.util;

import android.graphics.Color;
import androidx.annotation.Size;

public class ColorUtils {

    private static final String TAG = "ColorUtils";

    public static int parseColor(String args) {
        // The fallback 0 is fully transparent black.
        return parseColor(args, 0);
    }

    public static int parseColor(@Size(min = 1) final String args, final int failedResult) {
        int result = 0;
        try {
            result = Color.parseColor(args);
        } catch (Exception e) {
            e.printStackTrace();
            result = failedResult;
        }
        return result;
    }
}
