package com.smart.system.webview.callback;

import android.view.View;

/**
 * 广告协议的回调
 */
public interface EmbedAdInterface {
    /**
     * 添加广告view
     * @param adView
     */
    void addEmbedAdView(View adView);

    /**
     * 删除广告view
     * @param adView
     */
    void removeEmbedAdView(View adView);

    /**
     * 更新广告view
     * @param adView
     */
    void updateEmbedAdView(View adView);

    /**
     * 显示铺满的广告view
     */
    void showEmbedAdLayer();

    /**
     * 关闭铺满的广告view
     */
    void hideEmbedAdLayer();

    /**
     * webview可视范围变化
     */
    void onClientWidthChanged();

}
