/*
 * Passes WebView progress and title events to the one WebChromeClientCallback given at
 * construction, which CustomWebView implements. A null callback drops both events. Console
 * messages go to the default WebChromeClient handling.
 */
package ticl.sdk.core.base.lib.impl.infostream.browser;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWebChromeClient extends WebChromeClient {
    private WebChromeClientCallback callback;

    public MyWebChromeClient(WebChromeClientCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoneMessage) {
        return super.onConsoleMessage(consoneMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The constructor does not check the callback, so each forward checks it for null.
        if (callback != null)
            callback.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (callback != null) {
            callback.onReceivedTitle(webView, title);
        }
    }

    public interface WebChromeClientCallback {
        void onProgressChanged(WebView webView, int newProgress);

        void onReceivedTitle(WebView webView, String title);
    }
}
