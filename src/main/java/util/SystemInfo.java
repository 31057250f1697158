package util;

import android.os.Build;

/**
 * The device model, as sent to the ad server.
 */
public final class SystemInfo {

    private SystemInfo() {
    }

    public static String getMode() {
        // Never returns null; "" replaces a missing model.
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
