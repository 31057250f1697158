package com.smart.system.webview;

import android.webkit.WebView;

import com.smart.system.webview.view.IWebView;

/**
 * 回调
 */

public class WebPlusClientCallBack {
    /**
     * 页面开始
     *
     * @param view WebView
     * @param url  当前的Url
     */
    public void onPageStarted(WebView view, String url) {
    }

    /**
     * 加载进度
     *
     * @param view     WebView
     * @param progress 0~100
     */
    public void onProgressChanged(IWebView view, int progress) {
    }


    /**
     * 页面结束
     *
     * @param url          当前的Url
     * @param currentIndex 当前页面索引
     * @param progress     加载进度
     */
    public void onPageFinished(String url, int currentIndex, int progress) {
    }

    /**
     * 手势导航的回调
     *
     * @param url   当前的Url
     * @param index 当前页面索引
     */
    public void onGestureForward(final String url, int index) {
    }

    /**
     * 页面标题的回调
     */
    public void onReceivedTitle(IWebView view, String title) {
    }
}
