package com.smart.system.webview.view;

/**
 * Receives ad events that page scripts report through DetailWebView's bridge.
 */
public interface JsAdCallback {

	/**
	 * js ad loaded callback
	 */
	void onJsAdLoaded(int id, int adId, int adCount, int adIndex, String extra);

	/**
	 * js ad exposure callback
	 */
	void onJsAdExposed(int id, int adId, int adCount, int adIndex, String extra);

	/**
	 * js ad click callback
	 */
	void onJsAdClicked(String extra);
}
