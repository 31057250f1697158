package com.smart.system.commonlib.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Url helpers.
 */
public class UrlUtils {

    /** The host of the url (e.g. "v.example.com"), or "" when it has none. */
    public static String getDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            // Relative or opaque urls, such as "/a/b", have no host and give "".
            String host = Uri.parse(url).getHost();
            return host == null ? "" : host;
        } catch (Exception e) {
            return "";
        }
    }
}
