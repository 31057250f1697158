/*
 * Stand-in for com.sigmob.windad.interstitial.WindInterstitialAdListener of the Sigmob (WindAd) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.sigmob.windad.interstitial;

import com.sigmob.windad.WindAdError;

public interface WindInterstitialAdListener {
    default public void onInterstitialAdShow(String s) {}
    default public void onInterstitialAdClick(String s) {}
    default public void onInterstitialAdClose(String s) {}
    default public void onInterstitialLoadFail(String s, WindAdError windAdError) {}
    default public void onInterstitialLoadSuccess(String s) {}
}
