/*
 * Closes Closeable objects quietly: exceptions are logged and Errors are swallowed, so a failed
 * close never reaches the caller.
 */
package com.smart.system.download.common.util;

import com.smart.system.download.common.debug.DebugLogUtil;

import java.io.Closeable;

public class CommonUtils {
    private static final String TAG = "CommonUtils";

    public static void close(Closeable closeable) {
        close(closeable, "");
    }

    /**
     * A null closeable is ignored, and tag is appended to the log tag.
     */
    public static void close(Closeable closeable, String tag) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                DebugLogUtil.e(TAG + "_" + tag, "close error: " + e.getMessage());
            } catch (Error e2) {
            }
        }
    }

}
