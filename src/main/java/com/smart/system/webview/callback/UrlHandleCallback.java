/*
 * Lets a host handle loading a URL and react when its activity starts.
 */
package com.smart.system.webview.callback;

public interface UrlHandleCallback {
    /**
     * 是否处理加载url链接
     */
    void load(String url);

    /**
     * 当activity start时动作
     */
    void onActivityStart();
}
