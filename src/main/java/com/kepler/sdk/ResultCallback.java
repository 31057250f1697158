package com.kepler.sdk;

/** Outcome of a Kepler HTTP task. */
public interface ResultCallback {
    void onSuccess(HttpResponse response);

    /**
     * code is the HTTP status, or -1 when the request threw.
     */
    void onError(int code, String message);
}
