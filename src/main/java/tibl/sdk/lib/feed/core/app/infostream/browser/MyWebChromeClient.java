/*
 * Passes a WebView's load progress and page title on to one WebChromeClientCallback, and leaves
 * console messages to the default handling. When the callback is null, progress and title events
 * are dropped.
 */
package tibl.sdk.lib.feed.core.app.infostream.browser;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWebChromeClient extends WebChromeClient {

    private WebChromeClientCallback callback;

    public MyWebChromeClient(WebChromeClientCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (callback != null) {
            callback.onProgressChanged(webView, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (callback != null) {
            callback.onReceivedTitle(view, title);
        }
    }

    public interface WebChromeClientCallback {
        void onProgressChanged(WebView webView, int newProgress);

        void onReceivedTitle(WebView view, String title);
    }
}
