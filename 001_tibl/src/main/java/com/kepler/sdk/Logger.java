package com.kepler.sdk;

import android.text.TextUtils;
import android.util.Log;

public class Logger
{
    public static void logDebug(final String s) {
        if (SdkInfo.isLoggable()) {
            Log.d("kepler", s);
        }
    }

    public static void logDebugWithTag(final String s, final String s2) {
        // The non-short-circuit & evaluates all three parts, and unboxing a null debugFlag would
        // throw.
        if (SdkInfo.debugFlag & !TextUtils.isEmpty(s) & !TextUtils.isEmpty(s2)) {
            Log.d(s, s2);
        }
    }

    public static void logError(final String s, final String s2) {
        if (SdkInfo.debugFlag & !TextUtils.isEmpty(s) & !TextUtils.isEmpty(s2)) {
            Log.e(s, s2);
        }
    }

    public static void logException(final Throwable t, final String s) {
        // The warning ignores every flag and is always logged when the text is not empty.
        if (!ListCodec.isEmpty(s)) {
            Log.w("kepler_exception_info", s);
        }
        if (t != null) {
            t.printStackTrace();
        }
    }

    public static void logStackTrace(final Throwable t) {
        if (SdkInfo.debugFlag && t != null) {
            t.printStackTrace();
        }
    }
}
