/*
 * Passes the WebView's load progress and page title on to a WebChromeClientCallback, which
 * CustomWebView implements. Each event is dropped when the callback is null, and console messages
 * keep the default handling.
 */
package tibl.sdk.lib.news.feed.core.infostream.browser;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWebChromeClient extends WebChromeClient {

    public interface WebChromeClientCallback {
        void onProgressChanged(WebView view, int newProgress);

        void onReceivedTitle(WebView view, String title);
    }

    /**
     * Set once in the constructor. Null is allowed, and then every relayed event is ignored.
     */
    private WebChromeClientCallback callback;

    public MyWebChromeClient(WebChromeClientCallback callback) {
        super();
        this.callback = callback;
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
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }
}
