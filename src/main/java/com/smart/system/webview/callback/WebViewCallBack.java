package com.smart.system.webview.callback;

import android.graphics.Bitmap;
import android.view.View;

import com.smart.system.webview.x5.WebChromeClientCustomViewCallback;

/**
 * 自定义的WebViewClient、WebViewChromeClient回调接口,通知上层Page状态
 */
public interface WebViewCallBack {
    /**
     * 加载的进度变化
     * @param newProgress
     */
    void onProgressChanged(int newProgress);

    /**
     * 加载出错
     * @param errorCode
     * @param description
     * @param failingUrl
     */
    void loadFail(int errorCode, String description, String failingUrl);

    /**
     * Called when a page begins to load.
     */
    void startLoading();

    /**
     * Called with the URL when a page has loaded.
     */
    void loadSuccess(String url);

    /**
     * webView的标题变化
     * @param title
     */
    void onReceivedTitle(String title);

    /**
     * 收到网页图标
     */
    void onReceivedIcon(Bitmap bitmap);

    /**
     *appWeb 退出全屏并刷新界面等 开启和关闭status bar都要包含进来
     */
    void refreshWebView();

    /**
     * webView全屏
     * @param view
     * @param requestCode
     */
    void onShowCustomView(View view, WebChromeClientCustomViewCallback requestCode);

    /**
     * 关闭全屏
     */
    void onHideCustomView();

}
