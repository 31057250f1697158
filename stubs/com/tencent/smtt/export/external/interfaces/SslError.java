// Stand-in for the Tencent X5 SDK's SslError, wrapping the platform one.
package com.tencent.smtt.export.external.interfaces;

public class SslError {
    private final android.net.http.SslError mError;

    public SslError(android.net.http.SslError error) {
        mError = error;
    }

    public int getPrimaryError() {
        return mError == null ? -1 : mError.getPrimaryError();
    }

    public String getUrl() {
        return mError == null ? null : mError.getUrl();
    }
}
