/*
 * Forwards the ad SDK's splash show, click and close events to the owning TTSplashAd and to the
 * host listener, reading both through loadCallback's splashAd, activity and listener fields. On
 * show it cancels the pending delayed message, reports exposure and raises the stored show count.
 * On click it reports the click and marks the loader as clicked. On close it calls jumpToMain
 * before it reports the close and notifies the listener of the skip.
 */
package com.smart.system.advertisement.TTADPackage;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import log.AdLog;
import ad.stat.AdReporter;
import store.AdCountStore;

/**
 * 开屏广告附带的交互，监听
 */
class SplashAdInteractionListener implements CSJSplashAd.SplashAdListener {

    final SplashAdLoadCallback loadCallback;

    SplashAdInteractionListener(SplashAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        AdLog.e(TTSplashAd.TAG, "onAdShow");

        // Removes the delayed message with the same code that loadSplashAd posted, so once the ad
        // is shown that message is never delivered.
        loadCallback.splashAd.timeoutHandler.removeMessages(100000001);
        //广告曝光（显示）的事件回调
        AdReporter.recordShow();
        AdReporter.reportExposure(loadCallback.activity, loadCallback.splashAd.adConfig, loadCallback.splashAd.sceneId, "templateAd"
        );
        loadCallback.listener.onADExposure();

        // Read, add one, write back under the same adConfig.adId, so a stored count of 4 becomes
        // 5.
        int count = AdCountStore.getInstance(loadCallback.activity.getApplicationContext()).getShowCount(loadCallback.splashAd.adConfig.adId);
        count += 1;
        AdCountStore.getInstance(loadCallback.activity.getApplicationContext()).setShowCount(count, loadCallback.splashAd.adConfig.adId);
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        AdLog.e(TTSplashAd.TAG, "onAdClicked");
        AdReporter.reportClick(loadCallback.activity, loadCallback.splashAd.adConfig, loadCallback.splashAd.sceneId);


        loadCallback.listener.onTTAdClick();
        // loadSplashAd resets this flag to false on each new load.
        loadCallback.splashAd.clicked = true;
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
        //点击跳过掉的，或者要关闭的时候
        AdLog.e(TTSplashAd.TAG, "onAdSkip");
        // jumpToMain returns at once while the loader is unresponsive, so a close that arrives
        // during a pause does not leave the splash screen here.
        loadCallback.splashAd.jumpToMain();

        // The SDK's closeType is reported unchanged.
        AdReporter.reportClose(loadCallback.activity, loadCallback.splashAd.adConfig, loadCallback.splashAd.sceneId, closeType);

        loadCallback.listener.onAdSkip();
    }
}
