// Stand-in for the Tencent X5 SDK's WebViewClient; toPlatform() hands the platform web view's
// client calls on to it.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    /**
     * Unlike android.webkit.WebViewClient, whose default passes main-frame errors on to the older
     * four-argument overload, this empty body never calls it.
     */
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public void onScaleChanged(WebView view, float oldScale, float newScale) {
    }

    android.webkit.WebViewClient toPlatform(final WebView x5) {
        final WebViewClient self = this;
        return new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView v, String url) {
                return self.shouldOverrideUrlLoading(x5, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView v, String url, Bitmap favicon) {
                self.onPageStarted(x5, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView v, String url) {
                self.onPageFinished(x5, url);
            }

            @Override
            public void doUpdateVisitedHistory(android.webkit.WebView v, String url, boolean isReload) {
                self.doUpdateVisitedHistory(x5, url, isReload);
            }

            @Override
            public void onReceivedError(android.webkit.WebView v, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
                self.onReceivedError(x5, WebResourceRequest.of(request), WebResourceError.of(error));
            }

            @Override
            public void onReceivedHttpError(android.webkit.WebView v, android.webkit.WebResourceRequest request, android.webkit.WebResourceResponse response) {
                self.onReceivedHttpError(x5, WebResourceRequest.of(request), WebResourceResponse.of(response));
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView v, android.webkit.WebResourceRequest request) {
                WebResourceResponse r = self.shouldInterceptRequest(x5, WebResourceRequest.of(request));
                return r == null ? null : r.toPlatform();
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView v, final android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
                self.onReceivedSslError(x5, new SslErrorHandler() {
                    @Override
                    public void proceed() {
                        handler.proceed();
                    }

                    @Override
                    public void cancel() {
                        handler.cancel();
                    }
                }, new SslError(error));
            }

            @Override
            public void onScaleChanged(android.webkit.WebView v, float oldScale, float newScale) {
                self.onScaleChanged(x5, oldScale, newScale);
            }
        };
    }
}
