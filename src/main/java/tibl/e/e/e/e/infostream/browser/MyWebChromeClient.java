/*
 * Passes the WebView's load progress and received page titles to one callback, which is
 * CustomWebView in this code, while console messages keep the default handling.
 */
package tibl.e.e.e.e.infostream.browser;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWebChromeClient extends WebChromeClient {

    /**
     * May be null; events are then dropped, because both forwarders check it before calling.
     */
    private WebChromeClientCallback callback;

    public interface WebChromeClientCallback {
        void onProgressChanged(WebView view, int newProgress);
        void onReceivedTitle(WebView view, String title);
    }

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
