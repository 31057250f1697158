package com.kepler.sdk;

/** Answer of a Kepler HTTP request: status code and body. */
public class HttpResponse {
    /**
     * Any status below 400 lands here, including 3xx. The body is decoded as UTF-8.
     */
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
