/*
 * Relays WebView page events to two optional listeners: progress, icon and title go to a
 * WebViewCallBack, and one start signal per page load goes to a ChromeClientCallback.
 * onProgressChanged keeps a started flag and the URL that last reached 100, so repeated progress
 * reports do not fire start again. Geolocation requests are always refused.
 */
package com.smart.system.webview.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.smart.system.webview.callback.ChromeClientCallback;
import com.smart.system.webview.callback.WebViewCallBack;
import com.smart.system.webview.debug.DebugLogUtil;

public class BaseWebChromeClient extends WebChromeClient  {
    private static final String TAG = "BaseWebChromeClient";
    protected static final int WEB_LOAD_SUCCESS_PROGRESS = 100;
    protected WebViewCallBack mWebViewCallBack;
    private ChromeClientCallback mClientCallback;
    private boolean mLoadStarted = false;
    /**
     * Holds the URL of the last page whose progress hit 100; an empty or null URL is stored as
     * "default".
     */
    private String mProgressFinishedUrl = "default";

    public BaseWebChromeClient() {
        DebugLogUtil.d(TAG, "construct called.");
    }

    public void setClientCallback(ChromeClientCallback clientCallback) {
        this.mClientCallback = clientCallback;
    }

    public void setWebViewCallBack(WebViewCallBack webViewCallBack) {
        this.mWebViewCallBack = webViewCallBack;
    }


    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        DebugLogUtil.d(TAG, "onConsoleMessage %s", consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * Passing false for retain means the refusal is not remembered, so each later request from the
     * origin reaches this method again.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        //默认不授予地理位置权限
        callback.invoke(origin, false, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Example: page A reports 10, so start fires and the flag is set; at 100 the flag clears
        // and A is stored; further reports while the URL is still A fire nothing, and the first
        // report for page B fires start again.
        String curUrl = view.getUrl();

        // 页面未加载完成过，且任一progress通知，开始进度条加载
        if (!mLoadStarted && !mProgressFinishedUrl.equals(curUrl)) {
            if (mClientCallback != null) {
                mClientCallback.onProgressStart();
            }
            mLoadStarted = true;
        }

        // 通知进度更新
        if (mWebViewCallBack != null) {
            mWebViewCallBack.onProgressChanged(newProgress);
        }

        // 页面加载完成后，记录当前页面已经加载过
        if (newProgress == WEB_LOAD_SUCCESS_PROGRESS) {
            mLoadStarted = false;
            if (TextUtils.isEmpty(curUrl)) {
                curUrl = "default";
            }
            mProgressFinishedUrl = curUrl;
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        // Null icons are dropped rather than forwarded, and empty titles are dropped the same way
        // below.
        if (mWebViewCallBack != null && icon != null) {
            mWebViewCallBack.onReceivedIcon(icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mWebViewCallBack != null && !TextUtils.isEmpty(title)) {
            mWebViewCallBack.onReceivedTitle(title);
        }
    }
}
