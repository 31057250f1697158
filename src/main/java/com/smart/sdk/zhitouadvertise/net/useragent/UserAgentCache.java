package com.smart.sdk.zhitouadvertise.net.useragent;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

/**
 * User agent of the zhitou requests: the platform web view's default user agent, read once; the
 * "http.agent" system property when the web view cannot tell.
 */
public final class UserAgentCache {
    private static volatile String sUserAgent;

    private UserAgentCache() {
    }

    public static String get(Context context) {
        String ua = sUserAgent;
        // Two threads may both read it the first time, and the last write is the one kept.
        if (ua == null) {
            try {
                ua = WebSettings.getDefaultUserAgent(context);
            } catch (RuntimeException e) {
                ua = null;
            }
            if (TextUtils.isEmpty(ua)) {
                // Becomes empty text when neither gives a value, and that empty text is cached
                // too.
                ua = System.getProperty("http.agent", "");
            }
            sUserAgent = ua;
        }
        return ua;
    }
}
