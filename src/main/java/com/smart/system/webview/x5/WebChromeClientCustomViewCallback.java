/*
 * Wraps either an X5 or a system WebView custom-view callback in one type, so the caller can
 * report the custom view as hidden without knowing which engine supplied the callback.
 */
package com.smart.system.webview.x5;

import android.webkit.WebChromeClient;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebChromeClientCustomViewCallback {

    private WebChromeClient.CustomViewCallback sysCallback;
    private IX5WebChromeClient.CustomViewCallback x5Callback;

    public WebChromeClientCustomViewCallback(IX5WebChromeClient.CustomViewCallback callback) {
        x5Callback = callback;
    }

    public WebChromeClientCustomViewCallback(WebChromeClient.CustomViewCallback callback) {
        sysCallback = callback;
    }

    /**
     * Each constructor sets only one field, so at most one delegate is called; a null argument
     * turns this into a no-op.
     */
    public void onCustomViewHidden() {
        if (x5Callback != null) {
            x5Callback.onCustomViewHidden();
        }
        if (sysCallback != null) {
            sysCallback.onCustomViewHidden();
        }
    }

}
