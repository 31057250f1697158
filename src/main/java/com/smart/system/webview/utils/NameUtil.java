package com.smart.system.webview.utils;

import android.text.TextUtils;

import com.smart.system.infostream.common.util.MD5Util;

/** File names of the web view SDK's downloaded files (the js ad files). */
public final class NameUtil {
    private NameUtil() {
    }

    /**
     * A file name that stands for the url: the MD5 of the url, keeping the url's extension when it
     * has a short plain one ("a/b.js?x=1" gives "&lt;md5&gt;.js"). Empty for an empty url.
     */
    public static String constructValidFileNameByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        int hash = path.indexOf('#');
        if (hash >= 0) {
            path = path.substring(0, hash);
        }
        String ext = "";
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // The extension is kept only when the dot comes after the last slash and is followed by 1
        // to 5 letters or digits. "x/a.min.js" keeps ".js"; "x.y/file" and "a.jpeg-1" get none.
        if (dot > slash && path.length() - dot <= 6 && path.substring(dot + 1).matches("[A-Za-z0-9]+")) {
            ext = path.substring(dot);
        }
        // The MD5 covers the whole url, including the query, so "a.js?v=1" and "a.js?v=2" get
        // different names.
        return MD5Util.getMD5String(url) + ext;
    }
}
