/*
 * Stand-in for com.windmill.sdk.splash.WMSplashAdListener of the ToBid (WindMill) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.windmill.sdk.splash;

import com.windmill.sdk.models.AdInfo;

import com.windmill.sdk.WindMillError;

public interface WMSplashAdListener {
    default public void onSplashAdSuccessLoad(String placementId) {}
    default public void onSplashAdFailToLoad(WindMillError error, String placementId) {}
    default public void onSplashAdFailToPresent(WindMillError error, String placementId) {}
    default public void onSplashAdSuccessPresent(AdInfo adInfo) {}
    default public void onSplashAdClicked(AdInfo adInfo) {}
    default public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {}
}
