/*
 * Wraps Android logging behind a debug switch that is fixed once, at class load. Every public
 * entry point funnels into logInternal. It builds a tag from the log name and version joined by "
 * --> ", joins message and detail the same way, and passes both to printLog for the chosen level.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.smart.system.commonlib.util.Logger;

import java.io.File;

public class DebugLogUtil {
    private static String logTag = "Jijia_PeopleStory";
    private static boolean debugEnabled;
    private static String logVersion;

    static {
        // The literal is not empty, so the switch is on only when this file exists under external
        // storage.
        debugEnabled = TextUtils.isEmpty("Smart_System_Environment_Config/Jijia_PeopleStory_Debug") ||
                new File(Environment.getExternalStorageDirectory(), "Smart_System_Environment_Config/Jijia_PeopleStory_Debug").exists();
        logVersion = "1.1.1.c";
        // Logger from the shared library follows the same switch.
        Logger.enabled = debugEnabled;
    }

    public static void debug(String msg, String detail) {
        if (debugEnabled) {
            logInternal(msg, detail, LOG_LEVEL.DEBUG, "");
        }
    }

    /**
     * Formatting happens only when enabled, so calls made while the switch is off skip
     * String.format.
     */
    public static void debugFormat(String msg, String format, Object... args) {
        if (debugEnabled) {
            logInternal(msg, String.format(format, args), LOG_LEVEL.DEBUG, "");
        }
    }

    public static void d(String msg, String detail) {
        debug(msg, detail);
    }

    public static void log(String msg, String detail) {
        debug(msg, detail);
    }

    public static void logFormat(String msg, String format, Object... args) {
        debugFormat(msg, format, args);
    }

    /**
     * Errors also pass through printLog, which checks the same switch, so nothing is logged while
     * it is off.
     */
    public static void logError(String msg, String detail) {
        logErrorWithDetail(msg, detail, "");
    }

    public static void logErrorWithDetail(String msg, String detail, String attach) {
        logInternal(msg, detail, LOG_LEVEL.ERROR, attach);
    }

    /**
     * For example, "load" and "ok" give "load --> ok".
     */
    private static String formatMessage(String first, String second) {
        return (new StringBuilder(first)).append(" --> ").append(second).toString();
    }

    private static String buildTag() {
        return (new StringBuilder(logTag)).append(" --> ").append(logVersion).toString();
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    private static void logInternal(String msg, String detail, LOG_LEVEL level, String attach) {
        String tag = buildTag();
        String message = formatMessage(msg, detail);
        printLog(tag, message, level);
    }

    /**
     * Each level maps to the Log method of the same severity; VERBOSE has no case and is dropped.
     */
    private static void printLog(String tag, String msg, LOG_LEVEL logLevel) {
        switch (logLevel) {
            case ERROR:
                if (debugEnabled) {
                    Log.e(tag, msg);
                }
                break;
            case WARN:
                if (debugEnabled) {
                    Log.w(tag, msg);
                }
                break;
            case INFO:
                if (debugEnabled) {
                    Log.i(tag, msg);
                }
                break;
            case DEBUG:
                if (debugEnabled) {
                    Log.d(tag, msg);
                }
        }
    }

    private enum LOG_LEVEL {
        ERROR,
        WARN,
        INFO,
        DEBUG,
        VERBOSE
    }
}
