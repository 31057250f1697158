/*
 * Relays the WebView's page-load progress and page-title events to one WebChromeClientCallback
 * given at construction, which CustomWebView implements. When the callback is null, both events
 * are dropped. Console messages keep the WebChromeClient default.
 */
package ticl.app.sdk.feed.core.main.infostream.browser;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWebChromeClient extends WebChromeClient {

    private WebChromeClientCallback callback;

    public MyWebChromeClient(WebChromeClientCallback callback) {
        this.callback = callback;
    }

    /**
     * 告知宿主程序在当前页面加载的进度。
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (callback != null) callback.onProgressChanged(view, newProgress);
    }

    /**
     * 告知宿主程序当前页面的title,该函数可能被调用多次
     */
    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (callback != null)
            callback.onReceivedTitle(webView, title);
    }

    /**
     * 控制台信息回调
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * Receives the relayed events. onReceivedTitle can fire several times per page, so
     * implementations should accept repeated titles.
     */
    public interface WebChromeClientCallback {
        /**
         * 告知宿主程序在当前页面加载的进度。
         */
        void onProgressChanged(WebView view, int newProgress);

        /**
         * 告知宿主程序当前页面的title,该函数可能被调用多次
         */
        void onReceivedTitle(WebView webView, String title);
    }
}
