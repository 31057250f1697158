/*
 * Stand-in for com.anythink.rewardvideo.api.ATRewardVideoExListener of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.rewardvideo.api;

import android.content.Context;
import com.anythink.core.api.ATNetworkConfirmInfo;

import com.anythink.core.api.AdError;

import com.anythink.core.api.ATAdInfo;

/**
 * Every method has an empty default here, whereas the SDK leaves most abstract.
 */
public interface ATRewardVideoExListener {
    default public void onAgainReward(ATAdInfo adInfo) {}
    default public void onAgainRewardFailed(ATAdInfo adInfo) {}
    default public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {}
    default public void onReward(ATAdInfo adInfo) {}
    default public void onRewardFailed(ATAdInfo adInfo) {}
    default public void onRewardedVideoAdAgainPlayClicked(ATAdInfo adInfo) {}
    default public void onRewardedVideoAdAgainPlayEnd(ATAdInfo adInfo) {}
    default public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo adInfo) {}
    default public void onRewardedVideoAdAgainPlayStart(ATAdInfo adInfo) {}
    default public void onRewardedVideoAdClosed(ATAdInfo adInfo) {}
    default public void onRewardedVideoAdLoaded() {}
    default public void onRewardedVideoAdFailed(AdError adError) {}
    default public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {}
    default public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {}
    default public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {}
    default public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {}
    default public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {}
}
