/*
 * Receives what CustomWebView passes on from its web view: download starts, requests to open
 * another app's activity, page titles and load progress.
 */
package gg.gg.gg.lflw.gg.a.infostream.browser;

import android.webkit.WebView;

public interface WebViewCallback {
    boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
    boolean onWebViewActivityStart(String url, String packageName);
    void onWebViewReceivedTitle(WebView webView, String title);
    void onWebViewProgressChanged(WebView view, int newProgress);
}
