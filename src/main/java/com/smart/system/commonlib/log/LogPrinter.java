package com.smart.system.commonlib.log;

import android.util.Log;

/**
 * Writes one log line to logcat under "logHead", with the throwable's stack trace if any.
 */
public class LogPrinter {

    public static void println(int priority, String logHead, String msg, Throwable tr) {
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, logHead == null ? "SmartLibs" : logHead, text);
    }
}
