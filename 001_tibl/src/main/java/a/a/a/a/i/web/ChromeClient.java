package a.a.a.a.i.web;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Forwards page progress and title changes to an optional listener.
 */
public class ChromeClient extends WebChromeClient {
    public ProgressListener listener;

    public ChromeClient(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        if (listener != null) {
            listener.reportProgress(webView, i);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        if (listener != null) {
            listener.reportTitle(webView, s);
        }
    }

    public interface ProgressListener {
        void reportProgress(WebView view, int progress);

        void reportTitle(WebView view, String title);
    }
}
