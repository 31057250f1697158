/*
 * Adds two helpers to StatsAgent2 that shrink values into coarse labels for statistics: a URL cut
 * down to its leading path, and a time span sorted into a named bucket.
 */
package com.smart.system.webview.stats;

import android.text.TextUtils;

import com.smart.system.commonlib.analysis.StatsAgent2;

public class StatsAgent extends StatsAgent2 {

    /**
     * 截取URL的前缀，http://host.example/a/b/c?id=1 -> http://host.example/a
     * @param url
     * @return 截取后的URL， 常见错误也会返回一个字符串
     */
    public static String subUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "empty";
        }

        if (!url.startsWith("http")) {
            return "non-http(s)";
        }

        String keep = url.split("\\?")[0];

        int index4 = keep.indexOf("/");
        int index3 = keep.indexOf("/", index4 + 1);
        int index2 = keep.indexOf("/", index3 + 1);
        int index1 = keep.indexOf("/", index2 + 1);

        if (index1 != -1) {
            keep = keep.substring(0, index1);
        }

        return keep;
    }


    /**
     * The interval is in milliseconds and is checked against rising bounds, where the first match
     * wins. For example, 45000 fails the 5s and 30s checks and lands in "within_2min", and
     * negative values get their own label.
     */
    public static String convertedInterval(long interval) {
        if (interval < 0) {
            return "less_than_0";
        }

        if (interval < 5 * 1000) {
            return "within_5s";
        }

        if (interval < 30 * 1000) {
            return "within_30s";
        }

        if (interval < 2 * 60 * 1000) {
            return "within_2min";
        }

        if (interval < 10 * 60 * 1000) {
            return "within_10min";
        }

        if (interval < 60 * 60 * 1000) {
            return "within_1h";
        }

        if (interval < 6 * 60 * 60 * 1000) {
            return "within_6h";
        }

        if (interval < 24 * 60 * 60 * 1000) {
            return "within_1d";
        }

        // Seven days is 604800000 ms, which still fits in int arithmetic.
        if (interval < 7 * 24 * 60 * 60 * 1000) {
            return "within_7d";
        }
        else {
            return "more_than_7d";
        }
    }
}
