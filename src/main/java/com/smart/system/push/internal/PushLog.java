/*
 * Thin wrapper over the common Logger that writes every push log line under the single TAG, with
 * the caller's tag as a "tag -> message" prefix; each method does nothing while enabled is false.
 */
package com.smart.system.push.internal;

import android.util.Log;

import com.smart.system.commonlib.util.Logger;

public class PushLog {

    /**
     * Copied from Logger.isDebug once, at class initialisation, so later changes there are not
     * seen; the field is public and can be set directly.
     */
    public static boolean enabled = Logger.isDebug;

    public static String TAG = "Push-1.0.9";

    public static void debug(String tag, String msg) {
        if (enabled) {
            Logger.log(Log.DEBUG, TAG, tag + " -> " + msg);
        }
    }

    public static void debugWithStack(String tag, String msg, Throwable throwable) {
        if (enabled) {
            Logger.log(Log.DEBUG, TAG, tag + " -> " + msg + "\n" + android.util.Log.getStackTraceString(throwable));
        }
    }

    /**
     * String.format runs only when logging is enabled, so disabled calls skip the formatting work.
     */
    public static void debugFormat(String tag, String format, Object... args) {
        if (enabled) {
            Logger.log(Log.DEBUG, TAG, tag + " -> " + String.format(format, args));
        }
    }

    public static void errorWithStack(String tag, String msg, Throwable throwable) {
        if (enabled) {
            Logger.log(Log.ERROR, TAG, tag + " -> " + msg + "\n" + android.util.Log.getStackTraceString(throwable));
        }
    }
}
