/*
 * Passes the WebView's progress and title updates on to a single callback given at construction;
 * CustomWebView passes itself. Both relays do nothing when the callback is null. Console messages
 * keep the default WebChromeClient handling.
 */
package ticl.c.c.c.c.infostream.browser;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWebChromeClient extends WebChromeClient {

    public interface WebChromeClientCallback {
        void onProgressChanged(WebView view, int newProgress);

        void onReceivedTitle(WebView view, String title);
    }

    /**
     * Null is accepted; every relay checks for it.
     */
    private WebChromeClientCallback callback;

    public MyWebChromeClient(WebChromeClientCallback callback) {
        this.callback = callback;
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
