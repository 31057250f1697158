/*
 * A web view that, as soon as it is constructed, exposes a JavaScript bridge named "jsdetail".
 * Page scripts call the bridge to report ad load, exposure and click events. The bridge relays
 * each event to whichever JsAdCallback was last passed to setAdCallback, and drops it if none is
 * set.
 */
package com.smart.system.webview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.smart.system.webview.widget.OverScrollWebView;

public class DetailWebView extends OverScrollWebView {

	private static final String TAG = "DetailWebView";

	/**
	 * Stays null until setAdCallback is called, so events fired earlier are lost.
	 */
	private JsAdCallback mExtraAdCallback;

	public DetailWebView(Context context) {
		super(context);
		initDefaultSettings();
	}

	public DetailWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaultSettings();
	}

	public DetailWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initDefaultSettings();
	}

	private void addJsInterface() {
		// Page script reaches the methods of this object as window.jsdetail.notifyJsAdClicked and
		// so on.
		addJavascriptInterface(new JsDetailJsInterface(), "jsdetail");
	}

	private void initDefaultSettings() {
		addJsInterface();
	}

	public void setAdCallback(JsAdCallback extraAdCallback) {
		mExtraAdCallback = extraAdCallback;
	}

	final class JsDetailJsInterface {
		@JavascriptInterface
		public void notifyJsAdClicked(String adType) {
			if (mExtraAdCallback != null) {
				mExtraAdCallback.onJsAdClicked(adType);
			}
		}

		@JavascriptInterface
		public void notifyJsAdExposedWithId(int id, int adId, int pageAdFirstId,
											int adPosition, String adType) {
			if (mExtraAdCallback != null) {
				// Arguments are passed by position, so pageAdFirstId arrives as the callback's
				// adCount, adPosition as adIndex and adType as extra.
				mExtraAdCallback.onJsAdExposed(id, adId, pageAdFirstId, adPosition, adType);
			}
		}

		@JavascriptInterface
		public void notifyJsAdLoadedWithId(int id, int adId, int pageAdFirstId,
				int adPosition, String adType) {
			if (mExtraAdCallback != null) {
				mExtraAdCallback.onJsAdLoaded(id, adId, pageAdFirstId, adPosition, adType);
			}
		}
	}

}
