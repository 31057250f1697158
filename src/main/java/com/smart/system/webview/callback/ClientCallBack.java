package com.smart.system.webview.callback;

/**
 * 自定义的WebViewClient回调接口,通知上层Page状态
 */
public interface ClientCallBack {

    /**
     * 即将进行网页跳转
     * @param url
     */
    void onPageStart(String url);

    /**
     * 网页跳转完成
     * @param url
     * @param webHeight WebView内容的高度
     * @param viewHeight WebView高度
     * @param paddingBottom WebView底部多余空白高度
     */
    void onPageFinished(String url, int webHeight, int viewHeight, int paddingBottom);

    /**
     * 网页滚动方向
     * @param url
     * @param gestureType
     */
    void onGestureForward(String url, int gestureType);

    /**
     * WebView缩放比例变化
     * @param oldScale
     * @param newScale
     */
    void onScaleChanged(float oldScale, float newScale);

    /**
     * h5 dom标签加载完成
     */
    void onDomFinished();

}
