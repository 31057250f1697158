/*
 * Stand-in for com.baidu.mobads.sdk.api.SplashInteractionListener of the Baidu Mobads ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    default public void onAdDismissed() {}
    default public void onAdFailed(String reason) {}
    default public void onAdPresent() {}
    default public void onLpClosed() {}
    default public void onAdClick() {}
    default public void onAdCacheSuccess() {}
    default public void onAdCacheFailed() {}
    default public void onAdExposed() {}
    default public void onAdSkip() {}
    default public void onADLoaded() {}
}
