/*
 * Wraps android.util.Log, prefixing every tag with a fixed string and writing d, i, e and w output
 * only when DebugConfig reports debug; wForce is the one method that always writes.
 */
package com.evbeto.appupgrade.sdk.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class Log {
    private static final String TAG = "Smart_AppUpgrade_Sdk --> 2.0.17: ";
    private static final boolean DEBUG = com.evbeto.appupgrade.sdk.config.DebugConfig.isDebug();

    public static void d(String tag, String msg) {
        if(!DEBUG) return;
        android.util.Log.d(TAG + tag, msg);
    }

    /**
     * Although it routes through eForce, this ends in e(String, String), so nothing is written
     * when DEBUG is false.
     */
    public static void e(String tag, Throwable tr) {
        eForce(tag, tr);
    }

    public static void e(String tag, String msg) {
        if(!DEBUG) return;
        android.util.Log.e(TAG + tag, msg);
    }

    public static void eForce(String tag, Throwable tr) {
        e(tag, getStackTraceString(tr));
    }
    
    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        // A throwable with an UnknownHostException anywhere in its cause chain yields an empty
        // string in place of a stack trace.
        for(Throwable e = tr; e != null; e = e.getCause()) {
        	if (e instanceof UnknownHostException) {
        		return "";
        	}
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public static void i(String tag, String msg) {
        if (!DEBUG) return;
        android.util.Log.i(TAG + tag, msg);
    }


    public static void w(String tag, String msg) {
        if (!DEBUG) return;
        wForce(tag, msg);
    }

    public static void wForce(String tag, String msg) {
        android.util.Log.w(TAG + tag, msg);
    }
}
