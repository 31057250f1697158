package com.smart.system.commonlib.util;

import android.util.Log;

import java.util.Locale;

/**
 * 通用日志工具：各模块的调试日志入口。DEBUG（及其别名 isDebug、enabled）关闭时只输出错误日志。
 * 带 format 参数的方法按 String.format 规则拼接参数，格式不匹配时原样输出格式串和参数。
 */
public class LogUtils {

    /**
     * Used when a call passes a null tag.
     */
    public static final String TAG = "SmartLibs";

    /** 调试日志总开关。 */
    public static boolean DEBUG = false;
    /** DEBUG 的别名，供旧代码直接读取。 */
    public static boolean isDebug = false;
    /** DEBUG 的别名，供统计模块读取。 */
    public static boolean enabled = false;
    /** DEBUG 的别名。 */
    public static boolean LOG_ENABLED = false;
    /** DEBUG 的别名。 */
    public static boolean debug = false;

    /** 打开或关闭调试日志。 */
    public static void setDebug(boolean debug) {
        // Only this method keeps the aliases in step. println reads only DEBUG, so setting an
        // alias field directly does not change what is printed.
        DEBUG = debug;
        isDebug = debug;
        enabled = debug;
        LOG_ENABLED = debug;
        // Qualified because the parameter shadows the field.
        LogUtils.debug = debug;
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isDebugEnabled() {
        return DEBUG;
    }

    public static boolean isDebugEnable() {
        return DEBUG;
    }

    public static boolean isEnabled() {
        return DEBUG;
    }

    public static boolean isLoggable() {
        return DEBUG;
    }

    public static boolean isLogEnabled() {
        return DEBUG;
    }

    static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            // If the arguments do not match the format, they are appended instead: format("a %d",
            // "x") gives "a %d, x". A null format gives "null".
            return String.format(Locale.getDefault(), format, args);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder(format);
            for (Object arg : args) {
                sb.append(", ").append(arg);
            }
            return sb.toString();
        }
    }

    private static Throwable lastThrowable(Object... args) {
        // Only a Throwable in the last position is picked up, and it is still passed to format as
        // an argument.
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            return (Throwable) args[args.length - 1];
        }
        return null;
    }

    private static void println(int priority, String tag, String msg, Throwable t) {
        // ERROR and above are always printed. Lower priorities are printed only when DEBUG is on.
        if (priority < Log.ERROR && !DEBUG) {
            return;
        }
        if (t != null) {
            msg = msg + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, tag == null ? TAG : tag, msg == null ? "null" : msg);
    }

    // ---------- debug ----------

    public static void d(String tag, String format, Object... args) {
        if (DEBUG) println(Log.DEBUG, tag, format(format, args), null);
    }

    public static void debug(String tag, String format, Object... args) {
        // Unlike d, a trailing Throwable argument adds its stack trace.
        if (DEBUG) println(Log.DEBUG, tag, format(format, args), lastThrowable(args));
    }

    public static void debugFormat(String tag, String format, Object... args) {
        if (DEBUG) println(Log.DEBUG, tag, format(format, args), null);
    }

    public static void log(String tag, String format, Object... args) {
        if (DEBUG) println(Log.DEBUG, tag, format(format, args), null);
    }

    public static void logFormat(String tag, String format, Object... args) {
        if (DEBUG) println(Log.DEBUG, tag, format(format, args), null);
    }

    public static void print(String tag, String format, Object... args) {
        if (DEBUG) println(Log.DEBUG, tag, format(format, args), null);
    }

    public static void printf(String tag, String format, Object... args) {
        if (DEBUG) println(Log.DEBUG, tag, format(format, args), null);
    }

    public static void logDebug(String tag, String msg) {
        // There is no DEBUG check here, but println drops the message unless DEBUG is on.
        println(Log.DEBUG, tag, msg, null);
    }

    public static void logMessage(String tag, String msg) {
        println(Log.DEBUG, tag, msg, null);
    }

    // ---------- info ----------

    public static void i(String tag, String format, Object... args) {
        if (DEBUG) println(Log.INFO, tag, format(format, args), null);
    }

    public static void info(String tag, String format, Object... args) {
        if (DEBUG) println(Log.INFO, tag, format(format, args), null);
    }

    public static void logInfo(String tag, String msg) {
        println(Log.INFO, tag, msg, null);
    }

    // ---------- warn ----------

    public static void w(String tag, String format, Object... args) {
        // The message is formatted even when DEBUG is off, and println then drops it.
        println(Log.WARN, tag, format(format, args), lastThrowable(args));
    }

    // ---------- error ----------

    public static void e(String tag, String msg) {
        println(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        println(Log.ERROR, tag, msg, t);
    }

    public static void error(String tag, String msg) {
        println(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable t) {
        println(Log.ERROR, tag, msg, t);
    }

    public static void logError(String tag, String msg, Throwable t) {
        println(Log.ERROR, tag, msg, t);
    }

    public static void exception(String tag, String msg, Throwable t) {
        println(Log.ERROR, tag, msg, t);
    }

    public static void logException(String tag, String msg, Throwable t) {
        println(Log.ERROR, tag, msg, t);
    }
}
