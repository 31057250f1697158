/*
 * Declares what a web view wrapper must offer so callers can drive it without knowing the concrete
 * view class. This covers navigation and history, page timers and lifecycle, text, media and
 * download settings, and long-press menus. It also covers JavaScript bridging and setting up
 * chrome and page clients with their callbacks.
 */
package com.smart.system.webview.view;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;

import com.smart.system.download.SmartDownload;
import com.smart.system.webview.callback.ChromeClientCallback;
import com.smart.system.webview.callback.ClientCallBack;
import com.smart.system.webview.callback.WebViewCallBack;

import java.util.List;

/**
 * V is the concrete View type being wrapped, and getWebView returns it so callers can place it in
 * layouts or use APIs this interface lacks.
 */
public interface IWebView<V extends View> {

    void resumeTimers();

    void pauseTimers();

    void clearHistory();

    boolean canGoBack();

    void goBack();

    void reload();

    String getTitle();

    String getUrl();

    float getScale();

    boolean isFirstPage();

    boolean post(Runnable runnable);

    void onResume();

    void onPause();

    void destroy();

    Context getContext();

    void loadUrl(String loadUrl);

    void setAllowSilentInstall(boolean allowSilentInstall);

    void setPositionId(String groupId);

    void setStatisticsArgs(String mode, String driver);

    void setViewTag(String viewTag);

    void onProgressChanged(int onProgress);

    void onProgressStart();

    void setMediaPlaybackRequiresUserGesture(boolean mediaPlaybackRequiresUserGesture);

    void setDownloadTaskCallback(SmartDownload.DownloadTaskCallback downloadTaskCallback);

    void setTouchMoveListener(OnTouchMoveListener onTouchMoveListener);

    void setTextZoom(int textZoom);

    void setSystemTextSize(int textSize);

    void setDownloadPath(String downloadPath);

    void setWebViewCallBack(WebViewCallBack webViewCallBack);

    /**
     * The menu entries and the AdWebView listener are given together, so the long-press menu is
     * configured in one call.
     */
    void setLongPressMenu(boolean longPressMenu, List<String> menuList, AdWebView.OnLongPressMenuListener listener);

    /**
     * Both client initializers take a WebViewCallBack alongside their own callback type. This lets
     * one host callback receive events from both the chrome client and the page client.
     */
    void initWebChromeClient(boolean isPortraitLocked, WebViewCallBack webViewCallBack, ChromeClientCallback chromeClientCallback);

    void initWebViewClient(String groupId, WebViewCallBack webViewCallBack, ClientCallBack clientCallBack);

    void addJavascriptInterface(Object object, String name);

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    V getWebView();

    void setLoadUrl(String url);

    void init();

    void stopLoading();

}
