/*
 * Callbacks a WebView host supplies. Two return a boolean, for URL overrides and downloads, and
 * the rest report page start and finish, HTTP errors, load progress and received titles.
 */
package a.a.a.a.i.web;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebViewCallback {
    boolean shouldOverrideUrl(WebView view, String urlStr, String originUrl);

    boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);


    void onHttpError(WebView view, WebResourceRequest request, WebResourceResponse webResourceResponse);

    void onProgress(WebView webView, int progress);

    void onReceivedTitle(WebView webView, String title);
}
