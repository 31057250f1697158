/*
 * Chrome client that logs page console messages and hands progress, title and full-screen custom
 * view events to a ChromeEventListener, which CustomWebView implements. With a null listener,
 * those events get only the default handling.
 */
package com.smart.system.commonlib.browser;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.smart.system.commonlib.util.LogUtils;

public class WebViewChromeClient extends WebChromeClient {
    private ChromeEventListener callback;

    public WebViewChromeClient(ChromeEventListener cb) {
        this.callback = cb;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Logs only the message text, then leaves the return value to the default handling.
        LogUtils.logFormat("MyWebChromeClient", "onConsoleMessage %s", consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if (callback != null) {
            callback.onHideCustomView();
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (callback != null) {
            callback.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (callback != null) {
            callback.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // The parameter shadows the field, so this.callback names the listener and callback names
        // the view's own callback.
        if (this.callback != null) {
            this.callback.onShowCustomView(view, callback);
        }
    }

    /**
     * Implemented by CustomWebView, which receives all four events.
     */
    public interface ChromeEventListener {
        void onHideCustomView();

        void onProgressChanged(WebView view, int newProgress);

        void onReceivedTitle(WebView view, String title);

        void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);
    }
}
