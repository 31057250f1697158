package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import android.util.Log;

/**
 * The app's log front: every call goes out only when DebugLogUtil's debug switch is on (the
 * debug file on external storage), under the tag given.
 */
public class AppLogger {
    /**
     * Read once at class load, so adding or removing the debug file takes effect only after a
     * restart.
     */
    public static final boolean DEBUG = DebugLogUtil.isDebugEnabled();

    public static boolean isDebug() {
        return DEBUG;
    }

    public static void debug(String tag, String msg) {
        if (DEBUG) {
            // String.valueOf turns a null msg into "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String format, Object... args) {
        debugf(tag, format, args);
    }

    public static void debugf(String tag, String format, Object... args) {
        if (DEBUG) {
            // Formatting happens only when debug is on, so a bad format string throws only in
            // debug.
            Log.d(tag, String.format(format, args));
        }
    }

    public static void info(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logFormat(String tag, String format, Object... args) {
        debugf(tag, format, args);
    }

    public static void print(String tag, String msg) {
        debug(tag, msg);
    }

    public static void printf(String tag, String format, Object... args) {
        debugf(tag, format, args);
    }
}
