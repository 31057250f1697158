/*
 * Stand-in for com.baidu.mobads.sdk.api.ExpressInterstitialAd of the Baidu Mobads ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;
    private String appSid;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * onNoAd fires within load; real SDK calls back later.
     */
    public void load() {
        if (listener != null) {
            listener.onNoAd(BaiduNativeManager.NO_AD_CODE, BaiduNativeManager.NO_AD_MSG);
        }
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }

    public void show(Activity activity) {
    }

    public void destroy() {
    }
}
