/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeToBannerListener of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

/** Turns a native ad into a banner view for GroMore; no view by default. */
public abstract class MediationNativeToBannerListener {
    public View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo adInfo) {
        return null;
    }
}
