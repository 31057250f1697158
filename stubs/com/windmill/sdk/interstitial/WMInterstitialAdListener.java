/*
 * Stand-in for com.windmill.sdk.interstitial.WMInterstitialAdListener of the ToBid (WindMill) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.windmill.sdk.interstitial;

import com.windmill.sdk.WindMillError;

import com.windmill.sdk.models.AdInfo;

public interface WMInterstitialAdListener {
    default public void onInterstitialAdPlayStart(AdInfo adInfo) {}
    default public void onInterstitialAdPlayEnd(AdInfo adInfo) {}
    default public void onInterstitialAdPlayError(WindMillError error, String placementId) {}
    default public void onInterstitialAdClicked(AdInfo adInfo) {}
    default public void onInterstitialAdClosed(AdInfo adInfo) {}
    default public void onInterstitialAdLoadSuccess(String placementId) {}
    default public void onInterstitialAdLoadError(WindMillError error, String placementId) {}
}
