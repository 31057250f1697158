package com.kepler.sdk;

import java.util.Hashtable;

/** One Kepler HTTP request: url, query parameters and method ("get" or "post"). */
public class HttpRequest {
    public final String url;
    public final Hashtable<String, String> params;
    /**
     * The method is compared ignoring case, and anything but "post" is sent as GET. A Hashtable
     * holds no null keys or values.
     */
    public final String method;

    public HttpRequest(String url, Hashtable<String, String> params, String method) {
        this.url = url;
        this.params = params;
        this.method = method;
    }
}
