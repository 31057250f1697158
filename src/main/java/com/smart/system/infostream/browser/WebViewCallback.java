/*
 * Hooks that CustomWebView calls on its host for downloads, progress, page titles and non-web
 * links; CustomWebView reads only the onWebViewActivityStart result and ignores the download one.
 */
package com.smart.system.infostream.browser;

import android.webkit.WebView;

public interface WebViewCallback {
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
    public void onWebViewProgressChanged(WebView view, int newProgress);
    public void onWebViewReceivedTitle(WebView view, String title);

    /**
     * @param activityName activity名字：一般为包名+类名，也可以是任意字符串
     * @param activityParams activity参数：URI类型
     * @return true:已处理， false:未处理（会走下一层需要处理一般为{@link MyWebViewClient#startActivity(Context, String)}
     * */
    public boolean onWebViewActivityStart(String activityName, String activityParams);

}
