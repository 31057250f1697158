/*
 * Stand-in for com.anythink.nativead.api.ATNativeEventExListener of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeEventExListener {
    default public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo adInfo, boolean isSuccess) {}
    default public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo entity) {}
    default public void onAdVideoStart(ATNativeAdView atNativeAdView) {}
    default public void onAdVideoEnd(ATNativeAdView atNativeAdView) {}
    default public void onAdVideoProgress(ATNativeAdView view, int progress) {}
    default public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo entity) {}
}
