/*
 * Stand-in for com.bytedance.sdk.openadsdk.CSJSplashAd of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;


import android.view.ViewGroup;

public interface CSJSplashAd {

    public interface SplashAdListener {
        default public void onSplashAdShow(CSJSplashAd ad) {}
        default public void onSplashAdClick(CSJSplashAd ad) {}
        default public void onSplashAdClose(CSJSplashAd ad, int closeType) {}
    }
    /**
     * Null here; in Pangle a loaded splash ad returns its view.
     */
    default View getSplashView() { return null; }
    default void showSplashView(ViewGroup viewGroup) {}
    default void setSplashAdListener(SplashAdListener listener) {}
}
