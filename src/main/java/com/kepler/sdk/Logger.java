/*
 * Static logging helpers gated by SdkInfo switches: logDebug follows the loggable setting, the
 * tagged and stack-trace methods follow debugFlag, and logException is not gated.
 */
package com.kepler.sdk;

import android.text.TextUtils;
import android.util.Log;

public class Logger
{
    public static void logDebug(final String msg) {
        if (SdkInfo.isLoggable()) {
            Log.d("kepler", msg);
        }
    }

    public static void logDebugWithTag(final String tag, final String msg) {
        // A message is dropped unless debugFlag is on and both tag and message are non-empty; all
        // three operands are evaluated.
        if (SdkInfo.debugFlag & !TextUtils.isEmpty(tag) & !TextUtils.isEmpty(msg)) {
            Log.d(tag, msg);
        }
    }

    public static void logError(final String tag, final String msg) {
        if (SdkInfo.debugFlag & !TextUtils.isEmpty(tag) & !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg);
        }
    }

    public static void logException(final Throwable t, final String msg) {
        // Writes its warning whenever msg is non-empty and prints any non-null throwable,
        // independent of debug settings.
        if (!ListCodec.isEmpty(msg)) {
            Log.w("kepler_exception_info", msg);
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
