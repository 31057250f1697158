/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not on Maven Central): where the SDK
 * sends its log lines.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    private static LoggerInterface sLogger;

    public static void setLogger(Context context, LoggerInterface logger) {
        sLogger = logger;
        if (logger != null) {
            logger.setTag("MiPush");
        }
    }

    static void log(String content) {
        LoggerInterface l = sLogger;
        if (l != null) {
            l.log(content);
        }
    }
}
