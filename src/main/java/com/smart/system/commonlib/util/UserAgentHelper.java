package com.smart.system.commonlib.util;

import android.content.Context;

import com.smart.system.commonlib.DeviceUtils;

/**
 * User-Agent sent with HTTP requests: the system WebView's default User-Agent, read once and kept.
 */
public class UserAgentHelper {
    private static volatile String sUserAgent;

    public static String getUserAgent(Context context) {
        // Two threads may both compute the value, and either result is kept. A null result is not
        // cached, so the next call tries again. With a null context and nothing cached, the method
        // returns null.
        String ua = sUserAgent;
        if (ua == null && context != null) {
            ua = DeviceUtils.getDefaultUserAgent(context);
            if (ua != null) {
                sUserAgent = ua;
            }
        }
        return ua;
    }
}
