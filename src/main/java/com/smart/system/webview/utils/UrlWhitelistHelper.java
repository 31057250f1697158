package com.smart.system.webview.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Black and white lists of the web view SDK's server configuration. A list is a text of entries
 * separated by commas, semicolons, "|" or white space; an entry matches a url when the url's host
 * is the entry or ends with "." + entry, or when the url contains the entry.
 */
public final class UrlWhitelistHelper {
    private UrlWhitelistHelper() {
    }

    /**
     * Whether the url passes: a url on the black list fails; with a white list, a url passes only
     * when it is on it; with only a black list, any other url passes; with both lists empty the
     * answer is passWhenNoList.
     */
    public static boolean checkListOfBlackAndWhite(String url, String blackList, String whiteList, boolean passWhenNoList) {
        String[] black = split(blackList);
        String[] white = split(whiteList);
        // The black list is checked first, so a url matching both lists fails.
        if (matchesAny(url, black)) {
            return false;
        }
        if (white.length > 0) {
            return matchesAny(url, white);
        }
        // With only a black list, everything it does not match passes.
        if (black.length > 0) {
            return true;
        }
        return passWhenNoList;
    }

    static String[] split(String list) {
        if (TextUtils.isEmpty(list) || TextUtils.isEmpty(list.trim())) {
            return new String[0];
        }
        // Trimming first means surrounding white space adds no entries. " a.com, b.com " gives
        // [a.com, b.com].
        return list.trim().split("[,;|\\s]+");
    }

    static boolean matchesAny(String url, String[] entries) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = null;
        try {
            // A url without a scheme has a null host, which leaves only the contains rule.
            host = Uri.parse(url).getHost();
        } catch (RuntimeException ignored) {
            // not a url: only the "contains" rule applies
        }
        for (String entry : entries) {
            // A list starting with a delimiter, such as ",a.com", splits into a leading empty
            // entry. That entry would otherwise match every url through contains.
            if (entry.isEmpty()) {
                continue;
            }
            // The host check ignores case and needs a dot before the suffix. The contains rule
            // below is case-sensitive and also matches "xa.com" for the entry "a.com".
            if (host != null && (host.equalsIgnoreCase(entry) || host.toLowerCase().endsWith("." + entry.toLowerCase()))) {
                return true;
            }
            if (url.contains(entry)) {
                return true;
            }
        }
        return false;
    }
}
