/*
 * Relays WebView page progress and title events to an optional WebChromeClientCallback given at
 * construction, and logs each JavaScript console message before falling back to the default
 * handling. The callback may be null, in which case progress and title events are simply dropped.
 */
package com.smart.system.commonlib.browser;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.smart.system.commonlib.util.Logger;

public class MyWebChromeClient extends WebChromeClient {
    //此处系统提供可选的回调，可根据你们的业务需求看是否需要
    private WebChromeClientCallback callback;

    public MyWebChromeClient(WebChromeClientCallback webChromeClientCallback) {
        callback = webChromeClientCallback;
    }

    /**
     * Only the message text is logged, and the return value comes from the default implementation,
     * so console handling is otherwise unchanged.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        Logger.logFormat("MyWebChromeClient", "onConsoleMessage %s", message.message());
        return super.onConsoleMessage(message);
    }

    /**
     * 进度改变的回调，可根据你们的业务需求看是否需要
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (callback != null) {
            callback.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 标题获取后的回调，可根据你们的业务需求看是否需要
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (callback != null) {
            callback.onReceivedTitle(view, title);
        }
    }



    public interface WebChromeClientCallback {
        void onProgressChanged(WebView webView, int progress);

        void onReceivedTitle(WebView webView, String title);
    }
}
