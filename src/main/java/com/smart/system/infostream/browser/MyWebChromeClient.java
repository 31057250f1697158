/*
 * Passes WebView progress and title events on to the one WebChromeClientCallback given to the
 * constructor, which is CustomWebView in this code; with a null callback the events are dropped.
 */
package com.smart.system.infostream.browser;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWebChromeClient extends WebChromeClient {

    private WebChromeClientCallback callback;

    public MyWebChromeClient(WebChromeClientCallback callback) {
        this.callback = callback;
    }

    public interface WebChromeClientCallback {

        public void onProgressChanged(WebView view, int newProgress);
        public void onReceivedTitle(WebView view, String title);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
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
}
