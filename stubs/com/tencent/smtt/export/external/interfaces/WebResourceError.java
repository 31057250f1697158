// Stand-in for the Tencent X5 SDK's WebResourceError, wrapping the platform one.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceError {
    private final int mCode;
    private final CharSequence mDescription;

    public WebResourceError(int code, CharSequence description) {
        mCode = code;
        mDescription = description;
    }

    public static WebResourceError of(android.webkit.WebResourceError e) {
        return new WebResourceError(e.getErrorCode(), e.getDescription());
    }

    public int getErrorCode() {
        return mCode;
    }

    public CharSequence getDescription() {
        return mDescription;
    }
}
