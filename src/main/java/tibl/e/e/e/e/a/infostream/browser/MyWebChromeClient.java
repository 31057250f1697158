/*
 * Web chrome client that passes page progress and title changes to the callback given at
 * construction, and leaves console messages to the default handling.
 */
package tibl.e.e.e.e.a.infostream.browser;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWebChromeClient extends WebChromeClient {

    /**
     * When this is null, progress and title events are dropped.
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
    public void onProgressChanged(WebView webView, int newProgress) {
        if(callback != null) {
            callback.onProgressChanged(webView, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if(callback != null) {
            callback.onReceivedTitle(webView, title);
        }
    }

    /**
     * Implemented by CustomWebView, which drives its progress bar and title forwarding from these
     * two calls.
     */
    public interface WebChromeClientCallback {
        void onProgressChanged(WebView webView, int newProgress);
        void onReceivedTitle(WebView webView, String title);
    }
}
