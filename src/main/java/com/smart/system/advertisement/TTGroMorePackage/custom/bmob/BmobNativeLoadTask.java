/*
 * Runnable that makes one Baidu portrait video ad request for BmobCustomDrawLoader off the
 * caller's thread. Its fields carry the context, slot, service config and loader that
 * BmobFeedAdListener reads when results arrive.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom.bmob;

import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

/**
 * 百度信息流广告的加载
 */
class BmobNativeLoadTask implements Runnable {
    final Context context;
    final AdSlot slot;
    final MediationCustomServiceConfig config;
    final BmobCustomDrawLoader loader;

    BmobNativeLoadTask(BmobCustomDrawLoader loader, Context context, AdSlot slot, MediationCustomServiceConfig config) {
        this.loader = loader;
        this.context = context;
        this.slot = slot;
        this.config = config;
    }

    @Override
    public void run() {
        // The context is recorded on the loader when the task runs, not when load is called.
        loader.mContext = this.context;

        // The requested width and height come from the slot's accepted image size.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setWidth(slot.getImgAcceptedWidth())
                .setHeight(slot.getImgAcceptedHeight()).build();

        // The ad unit id is the ADN slot id from the mediation service config.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, config.getADNNetworkSlotId());
        baiduNativeManager.loadPortraitVideoAd(requestParameters, new BmobFeedAdListener(this));
    }


}
