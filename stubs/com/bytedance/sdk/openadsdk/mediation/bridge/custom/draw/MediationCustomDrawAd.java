/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawAd of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Base of an ad object a custom adapter hands to GroMore: it holds the ad's texts and images
 * and takes the adapter's event calls; no GroMore mediation runs on top of it.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

/** A draw (full-screen video) ad of a custom adapter: a native ad shown full screen. */
public abstract class MediationCustomDrawAd extends MediationCustomNativeAd {
}
