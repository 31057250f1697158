// Stand-in for the Tencent X5 SDK's WebChromeClient; toPlatform() hands the platform web view's
// chrome calls on to it.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

public class WebChromeClient {
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
    }

    public void onProgressChanged(WebView view, int progress) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    android.webkit.WebChromeClient toPlatform(final WebView x5) {
        final WebChromeClient self = this;
        return new android.webkit.WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, final android.webkit.GeolocationPermissions.Callback callback) {
                self.onGeolocationPermissionsShowPrompt(origin, new GeolocationPermissionsCallback() {
                    @Override
                    public void invoke(String o, boolean allow, boolean retain) {
                        callback.invoke(o, allow, retain);
                    }
                });
            }

            @Override
            public void onProgressChanged(android.webkit.WebView v, int progress) {
                self.onProgressChanged(x5, progress);
            }

            @Override
            public void onReceivedIcon(android.webkit.WebView v, Bitmap icon) {
                self.onReceivedIcon(x5, icon);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView v, String title) {
                self.onReceivedTitle(x5, title);
            }
        };
    }
}
