/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeToBannerListener of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationNativeToBannerListener {
    default public View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo adInfo) { return null; }
}
