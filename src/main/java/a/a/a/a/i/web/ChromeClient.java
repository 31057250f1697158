/*
 * Relays the WebView's progress and title callbacks to the ProgressListener passed at
 * construction, skipping them when it is null; console messages keep the platform's default
 * handling.
 */
package a.a.a.a.i.web;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Forwards page progress and title changes to an optional listener.
 */
public class ChromeClient extends WebChromeClient {
    /**
     * Public and non-final, so it may be swapped or set to null later; each callback reads its
     * current value.
     */
    public ProgressListener listener;

    public ChromeClient(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (listener != null) {
            listener.reportProgress(webView, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (listener != null) {
            listener.reportTitle(webView, title);
        }
    }

    public interface ProgressListener {
        void reportProgress(WebView view, int progress);

        void reportTitle(WebView view, String title);
    }
}
