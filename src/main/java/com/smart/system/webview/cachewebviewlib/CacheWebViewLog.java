/*
 * Writes debug messages to the Android log under one fixed tag, with an overload that logs only
 * when its flag is true.
 */
package com.smart.system.webview.cachewebviewlib;

import android.util.Log;

/**
 * webview 普通日志
 */

public class CacheWebViewLog {
    private static final String TAG = "CacheWebView";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }


    public static void d(String msg, boolean isDebug) {
        if (isDebug) {
            d(msg);
        }
    }
}
