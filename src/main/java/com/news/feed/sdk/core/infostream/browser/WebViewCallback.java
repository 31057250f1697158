/*
 * Callbacks through which CustomWebView reports downloads, activity launches, page titles and load
 * progress to the screen that hosts it.
 */
package com.news.feed.sdk.core.infostream.browser;

import android.webkit.WebView;

public interface WebViewCallback {
    boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    boolean onWebViewActivityStart(String url, String packageName);

    void onWebViewReceivedTitle(WebView view, String title);

    void onWebViewProgressChanged(WebView view, int newProgress);
}
