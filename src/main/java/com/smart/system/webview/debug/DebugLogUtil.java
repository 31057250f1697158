/*
 * Wraps android.util.Log so that output happens only while AdWebViewSdk.sDebug is true, and each
 * caller tag is prefixed with one shared SDK marker.
 */
package com.smart.system.webview.debug;

import android.util.Log;

import com.smart.system.webview.AdWebViewSdk;

public class DebugLogUtil {

	/**
	 * Joined in front of every caller tag, so a tag "Web" is logged as "Smart_WebView_Sdk -->
	 * Web".
	 */
	private static final String TAG = "Smart_WebView_Sdk --> ";

	public static void d(String tag, String msg) {
		if (AdWebViewSdk.sDebug) {
			Log.d(TAG+tag, msg);
		}
	}

	/**
	 * String.format runs only inside the debug check, so release builds pay no formatting cost.
	 */
	public static void d(String tag, String msg, Object... args) {
		if (AdWebViewSdk.sDebug) {
			Log.d(TAG+tag, String.format(msg, args));
		}
	}

	public static void e(String tag, String msg) {
		if (AdWebViewSdk.sDebug) {
			Log.e(TAG+tag, msg);
		}
	}
	
	public static void e(String tag, String msg, Exception e) {
		if (AdWebViewSdk.sDebug) {
			Log.e(TAG+tag, msg, e);
		}
	}

	public static void i(String tag, String msg) {
		if (AdWebViewSdk.sDebug) {
			Log.i(TAG+tag, msg);
		}
	}

	public static void mustLog(String tag, String msg) {
		if (AdWebViewSdk.sDebug) {
			Log.d(TAG+tag, msg);
		}
	}

	public static void w(String tag, Exception e) {
		if (AdWebViewSdk.sDebug) {
			Log.d(TAG+tag, "", e);
		}
	}

	public static void w(String tag, String msg) {
		if (AdWebViewSdk.sDebug) {
			Log.d(TAG+tag, "");
		}
	}
}
