/*
 * Forwards the page load progress and each received page title from the WebView to a
 * WebChromeClientCallback. When the callback is null, both events are dropped. Console messages
 * keep the default handling.
 */
package tibl.d.d.d.d.infostream.browser;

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
    public void onProgressChanged(WebView view, int newProgress) {
        if (callback != null) callback.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (callback != null) {
            callback.onReceivedTitle(view, title);
        }
    }

    /**
     * CustomWebView implements this interface to drive its progress bar and pass the title on.
     */
    public interface WebChromeClientCallback {
        void onProgressChanged(WebView view, int newProgress);

        void onReceivedTitle(WebView view, String title);
    }
}
