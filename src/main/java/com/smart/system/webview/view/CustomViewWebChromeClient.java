/*
 * Relays the web page's requests to enter and leave full-screen custom view mode from the chrome
 * client to the WebViewCallBack held in mWebViewCallBack. When no callback is set, the events are
 * dropped.
 */
package com.smart.system.webview.view;

import android.view.View;
import android.webkit.WebChromeClient;

import com.smart.system.webview.callback.WebViewCallBack;
import com.smart.system.webview.debug.DebugLogUtil;
import com.smart.system.webview.x5.WebChromeClientCustomViewCallback;

public class CustomViewWebChromeClient extends BaseWebChromeClient {

	private static final String TAG = "CustomViewWebChromeClient";


	public CustomViewWebChromeClient() {
		DebugLogUtil.d(TAG, "construct called.");
	}

	@Override
	public void onHideCustomView() {
		// Reads the field once so the null check and the call use the same reference.
		WebViewCallBack webViewCallBack = mWebViewCallBack;
		if (webViewCallBack != null) {
			webViewCallBack.onHideCustomView();
		}
	}

	@Override
	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		WebViewCallBack webViewCallBack = mWebViewCallBack;
		if (webViewCallBack != null) {
			// Wraps the platform callback in WebChromeClientCustomViewCallback so the
			// WebViewCallBack receives that type instead of the android.webkit one.
			webViewCallBack.onShowCustomView(view, new WebChromeClientCustomViewCallback(callback));
		}
	}
}
