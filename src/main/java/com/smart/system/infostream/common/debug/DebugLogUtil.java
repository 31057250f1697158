/*
 * Routes the SDK's log calls to LogPrinter under one fixed log head, prefixing each message with
 * its tag and " --> ". Output happens only while isLogcatEnable holds, which is true after
 * setLogEnabled(true) or when the common library's debug options enable the DEBUG_FOLDER logger.
 * That check is repeated on every call, and ConsoleLog output follows the same switch.
 */
package com.smart.system.infostream.common.debug;

import android.util.Log;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.log.LogPrinter;
import com.smart.system.commonlib.module.console.ConsoleLog;
import com.smart.system.commonlib.module.debug.DebugLogger;

public class DebugLogUtil {
    public static final String LOG_TAG = "Smart_Info-2.66.6";

    public static final DebugLogger DEBUG_FOLDER = new DebugLogger("Smart_InfoStream_SDK_debug");
    /**
     * A snapshot taken once at class initialization, before setLogEnabled can run, so it reflects
     * only the debug option at that moment and never changes afterwards.
     */
    public static final boolean DEBUG = isLogcatEnable();
	private static boolean LogEnabled;

    public static void consoleLog(String str) {
        if (isLogcatEnable()) {
            ConsoleLog.log(str);
        }
    }

    public static void log(int priority, String tag, String msg, Throwable tr) {
        log(priority, DebugLogUtil.LOG_TAG, tag, msg, tr);
    }

    public static void d(String tag, String message) {
        if (isLogcatEnable()) {
            log(Log.DEBUG, tag, message, null);
        }
    }

    public static void mustLog(String tag, String message){
		// This goes through the same switch in log, so nothing is printed while logging is
		// disabled.
		log(Log.ERROR, tag, message, null);
	}

    public static void d(String tag, String format, Object... args) {
        if (isLogcatEnable()) {
            // Formatting happens only after the switch check, so disabled logging skips the
            // String.format cost.
            log(Log.DEBUG, tag, String.format(format, args), null);
        }
    }

    /**
     * 输出日志，仅在日志开关打开时输出
     *
     * @param priority
     * @param logHead
     * @param tag
     * @param msg
     * @param tr
     */
    public static void log(int priority, String logHead, String tag, String msg,
            Throwable tr) {
        if (isLogcatEnable()) {
            LogPrinter.println(priority, logHead,
                    new StringBuffer(tag).append(" --> ").append(msg).toString(), tr);
        }
    }

    public static void setLogEnabled(boolean enable) {
        LogEnabled = enable;
    }

    public static boolean isLogcatEnable() {
        // Either the local flag or the debug option is enough to turn output on.
        return LogEnabled
                || CommonLibManager.getDebugOptions().isEnabled(DEBUG_FOLDER);
    }

	public static void e(String tag, String message){
		log(Log.ERROR,tag, message, null);
	}

	public static void i(String tag, String message){
		log(Log.INFO,tag, message, null);
	}

	public static void v(String tag, String message){
		log(Log.VERBOSE,tag, message, null);
	}
	
	public static void w(String tag, String message){
		log(Log.WARN,tag, message, null);
	}

    public static void e(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg, tr);
    }

    public static void i(String tag, String msg, Throwable tr) {
        log(Log.INFO, tag, msg, tr);
    }

    public static void v(String tag, String msg, Throwable tr) {
        log(Log.VERBOSE, tag, msg, tr);
    }

    public static void d(String tag, String message, Throwable tr) {
        if (isLogcatEnable()) {
            log(Log.DEBUG, tag, message, tr);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        log(Log.WARN, tag, msg, tr);
    }

    public static void w(String tag, Exception e) {
        log(Log.WARN, tag, null, e);
    }

    public static void consoleLog(String format, Object... args) {
        if (isLogcatEnable()) {
            ConsoleLog.log(String.format(format, args));
        }
    }

}
