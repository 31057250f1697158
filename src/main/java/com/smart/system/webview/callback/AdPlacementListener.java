package com.smart.system.webview.callback;

import android.view.View;

/**
 * 广告注入监听类
 */
public interface AdPlacementListener {
    /**
     * 广告请求成功
     * @param adView
     * @param position
     * @param index
     */
    void onAdResponseSuccess(View adView, int position, int index);

    /**
     * 广告请求失败
     * @param position
     */
    void onAdResponseFailed(int position);

    /**
     * 关闭广告
     * @param adView
     * @param position
     */
    void onAdClosed(View adView, int position);

    /**
     * 用户滚动
     */
    void onUserScrolled();

}
