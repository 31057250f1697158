/*
 * Adapts X5 chrome events for the app. Geolocation prompts are denied, page progress is forwarded,
 * and the first progress event of a new load also raises a load-start signal. Non-empty titles and
 * non-null icons are passed on as well. Both callbacks are optional and set through setters, and
 * events that arrive before a callback is set are dropped. mLoadStarted and mProgressFinishedUrl
 * together track whether a load is in progress.
 */
package com.smart.system.webview.x5;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.smart.system.webview.callback.ChromeClientCallback;
import com.smart.system.webview.callback.WebViewCallBack;
import com.smart.system.webview.debug.DebugLogUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class X5BaseWebChromeClient extends WebChromeClient {

    private static final String TAG = "BaseWebChromeClient";
    protected static final int WEB_LOAD_SUCCESS_PROGRESS = 100;

    protected WebViewCallBack mWebViewCallBack;
    private ChromeClientCallback mClientCallback;
    private boolean mLoadStarted = false;
    private String mProgressFinishedUrl = "default";

    public X5BaseWebChromeClient() {
        DebugLogUtil.d(TAG, "construct called.");
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        //默认不授予地理位置权限
        callback.invoke(origin, false, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        String url = webView.getUrl();

        // Start is reported once per load. For example, if page A has reached 100 and another
        // event for A arrives, the URL matches and nothing fires. Moving to page B at 10 fires the
        // start.
        if (!mLoadStarted) {
            if (!mProgressFinishedUrl.equals(url)) {
                if (mClientCallback != null)
                    mClientCallback.onProgressStart();
                mLoadStarted = true;
            }
        }

        if (mWebViewCallBack != null) {
            mWebViewCallBack.onProgressChanged(progress);
        }
        // Only exactly 100 ends a load; until then further progress events never repeat the start
        // signal.
        if (progress == WEB_LOAD_SUCCESS_PROGRESS) {
            mLoadStarted = false;
            // A null or empty URL falls back to the initial "default" value, so the equals check
            // above is never called on null.
            mProgressFinishedUrl = TextUtils.isEmpty(url) ? "default" : url;
        }
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap icon) {
        if (mWebViewCallBack != null && icon != null) {
            mWebViewCallBack.onReceivedIcon(icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (mWebViewCallBack != null && !TextUtils.isEmpty(title)) {
            mWebViewCallBack.onReceivedTitle(title);
        }
    }

    public void setClientCallback(ChromeClientCallback clientCallback) {
        this.mClientCallback = clientCallback;
    }

    public void setWebViewCallBack(WebViewCallBack webViewCallBack) {
        this.mWebViewCallBack = webViewCallBack;
    }
}
