/*
 * Adapts JJAdManager's unified native listener to a FeedAdListener. Load results are logged and,
 * when logging is on, summarised on the console; the two-list load variant passes results to the
 * listener, and removal requests are forwarded as they arrive.
 */
package com.smart.system.commonlib.module.ad;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.module.console.ConsoleHelper;
import com.smart.system.commonlib.util.Logger;

import java.util.List;

class FeedAdNativeListener implements JJAdManager.ADNativeUnifiedListener {
    final String posId;
    final String adId;
    final FeedAdListener listener;

    FeedAdNativeListener(String posId, String adId, FeedAdListener listener) {
        this.posId = posId;
        this.adId = adId;
        this.listener = listener;
    }

    /**
     * This single-list variant only logs; it does not call the listener.
     */
    @Override
    public void loadAdSuccess(List<AdBaseView> views) {
        Logger.debug("FeedAdWrapper", "getFeedAd[%s][%s] loadAdSuccess %s", posId, adId, views);
        if (Logger.enabled) {
            String desc = CommonUtils.isCollectionEmpty(views) ? "返回失败" : "返回模板广告";
            ConsoleHelper.logFormatted("【信息流广告】[%s][%s] 请求完成：%s", posId, adId, desc);

        }
    }

    @Override
    public void removeView(AdBaseView view) {
        if (listener != null) {
            listener.onAdRemoved(view);
        }
    }

    @Override
    public void loadAdSuccess(List<AdBaseData> datas, List<AdBaseView> views) {
        if (Logger.enabled) {
            Logger.debug("FeedAdWrapper", "getFeedAd[%s][%s] loadAdSuccess %s %s", posId, adId, datas, views);
            // Example: non-empty datas gives the self-rendered label whatever views holds; empty
            // datas with two views gives the template label; both empty gives the failed label.
            String desc = CommonUtils.isCollectionEmpty(datas) ? CommonUtils.isCollectionEmpty(views) ? "返回失败" : "返回模板广告"
                    : "返回自渲染广告";
            ConsoleHelper.logFormatted("【信息流广告】[%s][%s] 请求完成：%s", posId, adId, desc);

        }
        if (listener != null) {
            // Views come first, then data, matching FeedAdListener's order; the call happens even
            // when both lists are empty.
            listener.onAdsLoaded(views, datas);
        }
    }
}
