/*
 * Stand-in for com.sigmob.windad.Splash.WindSplashADListener of the Sigmob (WindAd) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

public interface WindSplashADListener {
    default public void onSplashAdSuccessLoad(String s) {}
    default public void onSplashAdFailToLoad(String s, WindAdError windAdError) {}
    default public void onSplashAdSuccessPresent(String s) {}
    default public void onSplashAdFailToPresent(String s, WindAdError windAdError) {}
    default public void onSplashAdClicked(String s) {}
    default public void onSplashAdDismiss(String s, boolean b) {}
}
