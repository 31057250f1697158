/*
 * Callbacks a host implements to follow a WebView's progress, page start and finish, main-frame
 * HTTP errors, title changes, download clicks and activity launches. The two boolean methods
 * report whether the host handled the event itself: true for a download or an external activity
 * launch means the host has dealt with it.
 */
package com.smart.system.commonlib.browser;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebViewCallback {

    /**
     * 当WebView进度改变时
     */
    void onWebViewProgressChanged(WebView webView, int newProgress);

    /**
     * 当WebView内容开始加载时
     */
    void onWebViewPageStarted(WebView webView, String url, Bitmap favicon);

    /**
     * 当WebView加载完成时
     */
    void onWebViewPageFinished(WebView webView, String url);

    /**
     * 当WebView收到http错误时
     */
    void onWebViewReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse);

    /**
     * 当WebView收到标题刷新时
     */
    void onWebViewReceivedTitle(WebView webView, String title);

    /**
     * 当WebView点击下载请求时
     */
    boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

    /**
     * 当WebView拉起activity时（通过scheme或Intent）<br>
     * 如果返回true，表示已经拦截处理掉<br>
     * 如果返回false，表示未拦截处理
     * @param url 当前url
     */
    boolean onWebViewActivityStart(WebView webView, String url, String topPageUrl);
}
