package com.smart.system.webview.callback;

/**
 * 自定义WebView View回调接口，通知上层View状态
 */
public interface OnWebViewScrollListener {

    /**
     * 当 WebView开始滚动
     * @param l
     * @param t
     * @param oldl
     * @param oldt
     */
    void onWebViewScrollChanged(int l, int t, int oldl, int oldt);

    /**
     * Reports the new height of the WebView content.
     */
    void onWebViewContentHeightChanged(int contentHeight);

    /**
     * Receives the same arguments as View.overScrollBy, so the listener can decide the over-scroll
     * result.
     */
    boolean onOverScrollBy(int deltaX, int deltaY,
                        int scrollX, int scrollY,
                        int scrollRangeX, int scrollRangeY,
                        int maxOverScrollX, int maxOverScrollY,
                        boolean isTouchEvent);
}
