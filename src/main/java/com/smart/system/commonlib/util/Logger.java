package com.smart.system.commonlib.util;

import android.util.Log;

/**
 * 日志输出入口：调试开关关闭时只输出错误日志。开关与 {@link LogUtils#DEBUG} 同步。
 */
public class Logger {

    /** 调试日志开关。 */
    public static boolean enabled = false;
    /** enabled 的别名。 */
    public static boolean debugEnabled = false;
    /** enabled 的别名。 */
    public static boolean DEBUG = false;
    /** enabled 的别名。 */
    public static boolean isDebug = false;
    /** enabled 的别名。 */
    public static boolean isDebugEnable = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
        debugEnabled = enable;
        isDebug = enable;
        isDebugEnable = enable;
        LogUtils.setDebug(enable);
    }

    private static boolean on() {
        return enabled || LogUtils.DEBUG;
    }

    /** 按给定级别输出一条日志。 */
    public static void log(int priority, String tag, String msg) {
        if (priority >= Log.ERROR || on()) {
            Log.println(priority, tag, msg == null ? "null" : msg);
        }
    }

    /** Logs under the default tag. */
    public static void log(String format, Object... args) {
        if (on()) Log.d("SmartLibs", LogUtils.format(format, args));
    }

    public static void log(String tag, String format, Object... args) {
        if (on()) Log.d(tag, LogUtils.format(format, args));
    }

    public static void logDebugFormat(String tag, String format, Object... args) {
        if (on()) Log.d(tag, LogUtils.format(format, args));
    }

    public static void logFormat(String tag, String format, Object... args) {
        if (on()) Log.d(tag, LogUtils.format(format, args));
    }

    public static void debug(String tag, String format, Object... args) {
        if (on()) Log.d(tag, LogUtils.format(format, args));
    }

    public static void d(String tag, String format, Object... args) {
        if (on()) Log.d(tag, LogUtils.format(format, args));
    }

    public static void df(String tag, String format, Object... args) {
        if (on()) Log.d(tag, LogUtils.format(format, args));
    }

    public static void info(String tag, String format, Object... args) {
        if (on()) Log.i(tag, LogUtils.format(format, args));
    }

    public static void logInfo(String tag, String msg) {
        if (on()) Log.i(tag, msg == null ? "null" : msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg == null ? "null" : msg, t);
    }

    public static void logError(String tag, String msg, Throwable t) {
        Log.e(tag, msg == null ? "null" : msg, t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
