/*
 * Stand-in for com.baidu.mobads.sdk.api.ExpressInterstitialListener of the Baidu Mobads ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    default public void onADLoaded() {}
    default public void onNoAd(int i, String s) {}
    default public void onAdFailed(int i, String s) {}
    default public void onAdCacheFailed() {}
    default public void onAdCacheSuccess() {}
    default public void onADExposed() {}
    default public void onADExposureFailed() {}
    default public void onAdClick() {}
    default public void onAdClose() {}
    default public void onLpClosed() {}
}
