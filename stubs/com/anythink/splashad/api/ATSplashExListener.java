/*
 * Stand-in for com.anythink.splashad.api.ATSplashExListener of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.splashad.api;

import android.content.Context;
import com.anythink.core.api.ATNetworkConfirmInfo;

import com.anythink.core.api.AdError;

import com.anythink.core.api.ATAdInfo;

public interface ATSplashExListener {
    default public void onAdLoaded(boolean isTimeOut) {}
    default public void onAdClick(ATAdInfo adInfo) {}
    default public void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {}
    default public void onAdLoadTimeout() {}
    default public void onAdShow(ATAdInfo atAdInfo) {}
    default public void onNoAdError(AdError adError) {}
    default public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {}
    default public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {}
}
