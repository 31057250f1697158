package com.smart.system.webview.callback;

/**
 * 自定义的WebViewChromeClient回调接口,通知上层Page状态
 */
public interface ChromeClientCallback {

    /**
     * 进去开始加载网页
     */
    void onProgressStart();

}
