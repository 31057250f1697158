package com.evbeto.appupgrade.sdk.config;

/**
 * Debug switch of the upgrade SDK's logging (off unless the app turns it on).
 */
public class DebugConfig {
    /**
     * volatile, so a change made on one thread is seen by the worker threads.
     */
    private static volatile boolean sDebug = false;

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
