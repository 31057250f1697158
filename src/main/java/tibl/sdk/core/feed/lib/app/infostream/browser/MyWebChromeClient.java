/*
 * Passes progress and title events to the WebChromeClientCallback given at construction and does
 * nothing when that callback is null. Console messages get the default WebChromeClient handling.
 */
package tibl.sdk.core.feed.lib.app.infostream.browser;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWebChromeClient extends WebChromeClient {
	private WebChromeClientCallback callback;
	
	public MyWebChromeClient(WebChromeClientCallback callback){
		this.callback = callback;
	}
	
	@Override  
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {  
        return super.onConsoleMessage(consoleMessage);  
    }
	
	@Override  
    public void onProgressChanged(WebView webview, final int progress) {  
		if(callback != null){
			callback.onProgressChanged(webview, progress);
		}
    }
	
	@Override
    public void onReceivedTitle(WebView webview, String title) {  
		if(callback != null){
			callback.onReceivedTitle(webview, title);
		}
    }
	
	/**
	 * CustomWebView implements this interface to drive its progress bar and pass titles on.
	 */
	public interface WebChromeClientCallback{
		void onReceivedTitle(WebView webview, String title);
		void onProgressChanged(WebView webview, int progress);
	}
}
