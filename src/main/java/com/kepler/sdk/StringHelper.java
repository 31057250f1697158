package com.kepler.sdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Encodes a report value for the Kepler log url (UTF-8 URL encoding; null becomes ""). */
public final class StringHelper {
    private StringHelper() {
    }

    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            // For example, "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this raw fallback does not occur in practice.
            return s;
        }
    }
}
