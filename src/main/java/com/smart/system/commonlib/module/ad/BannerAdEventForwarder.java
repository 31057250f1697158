/*
 * Relays each banner ad event from JJAdManager to an optional BannerAdListenerAdapter, first
 * writing a debug log line tagged with the position id and ad id. Events pass through in whatever
 * order the ad SDK fires them; the forwarder keeps no state beyond its three final fields.
 */
package com.smart.system.commonlib.module.ad;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.util.Logger;

class BannerAdEventForwarder implements JJAdManager.AdEventListener {
    /**
     * The position id and ad id serve only to label the log lines.
     */
    final String posId;
    final String adId;
    /**
     * May be null; each event is then only logged and goes nowhere else.
     */
    final BannerAdListenerAdapter callback;

    BannerAdEventForwarder(String posId, String adId, BannerAdListenerAdapter callback) {
        this.posId = posId;
        this.adId = adId;
        this.callback = callback;
    }

    @Override
    public void onError() {
        Logger.debug("BannerAdWrapper", "getBannerAd[%s][%s] .onError", posId, adId);
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void onAdLoaded(AdBaseView adBaseView) {
        Logger.debug("BannerAdWrapper", "getBannerAd[%s][%s] .onAdLoaded %s", posId, adId, adBaseView);

        if (callback != null) {
            callback.onAdLoaded(adBaseView);
        }
    }

    @Override
    public void onAdClose() {
        Logger.debug("BannerAdWrapper", "getBannerAd[%s][%s] .onAdClose", posId, adId);
        if (callback != null) {
            callback.onAdClose();
        }
    }

    @Override
    public void onADExposure(String extra) {
        // The extra string from the exposure event is logged and then forwarded unchanged.
        Logger.debug("BannerAdWrapper", "getBannerAd[%s][%s] .onADExposure %s", posId, adId, extra);
        if (callback != null) {
            callback.onADExposure(extra);
        }
    }

    @Override
    public void onAdClick() {
        Logger.debug("BannerAdWrapper", "getBannerAd[%s][%s] .onAdClick", posId, adId);
        if (callback != null) {
            callback.onAdClick();
        }
    }

    @Override
    public void onADDismissed() {
        Logger.debug("BannerAdWrapper", "getBannerAd[%s][%s] .onADDismissed", posId, adId);
        if (callback != null) {
            callback.onADDismissed();
        }
    }

}
