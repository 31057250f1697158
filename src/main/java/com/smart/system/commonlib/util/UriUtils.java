package com.smart.system.commonlib.util;

import android.net.Uri;

/**
 * Uri helpers.
 */
public class UriUtils {

    /** The query parameter's value, or defaultValue when the uri is null, opaque or lacks it. */
    public static String getQueryParameter(Uri uri, String key, String defaultValue) {
        // A null key would make Uri.getQueryParameter throw.
        if (uri == null || key == null) {
            return defaultValue;
        }
        try {
            // Throws for opaque uris such as "mailto:x"; this is caught below.
            String value = uri.getQueryParameter(key);
            return value != null ? value : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
