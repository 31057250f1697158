package com.smart.system.webview.stats;

import android.content.Context;

import com.smart.system.commonlib.analysis.StatsAgent2;

/** Events of the web view SDK reported through StatsAgent2. */
public final class StatsUtils {
    private StatsUtils() {
    }

    /** An HTTP error of a page's main frame: host, status code, request method, gesture, redirect. */
    public static void web_http_error(Context context, String host, int statusCode, String method, boolean hasGesture, boolean isRedirect) {
        // Each value is sent under its fixed key: the host, the numeric status, the request
        // method, whether a user gesture preceded the load, and whether the load was a redirect.
        StatsAgent2.onEvent(context, "smart_webplus_http_error", DataMap.get()
                .append("host", host)
                .append("code", statusCode)
                .append("method", method)
                .append("gesture", hasGesture)
                .append("redirect", isRedirect));
    }
}
