package app.cps.sdk.core.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

/**
 * User agent of the CPS web pages: the platform web view's default user agent, read once and kept;
 * the "http.agent" system property when the web view cannot tell.
 */
public final class UserAgentHelper {
    private static volatile String sUserAgent;

    private UserAgentHelper() {
    }

    public static String getUserAgent(Context context) {
        // Threads that race may each read and store a value. The cache only saves later reads.
        String ua = sUserAgent;
        if (ua == null) {
            try {
                ua = WebSettings.getDefaultUserAgent(context);
            } catch (RuntimeException e) {
                ua = null;
            }
            if (TextUtils.isEmpty(ua)) {
                // An empty result is stored too, since "" is not null, so it is never read again.
                ua = System.getProperty("http.agent", "");
            }
            sUserAgent = ua;
        }
        return ua;
    }
}
