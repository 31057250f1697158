/*
 * Stand-in for com.windmill.sdk.reward.WMRewardAdListener of the ToBid (WindMill) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.windmill.sdk.reward;

import com.windmill.sdk.models.AdInfo;

import com.windmill.sdk.WindMillError;

public interface WMRewardAdListener {
    default public void onVideoAdLoadSuccess(String placementId) {}
    default public void onVideoAdLoadError(WindMillError error, String placementId) {}
    default public void onVideoAdPlayStart(AdInfo adInfo) {}
    default public void onVideoAdPlayEnd(AdInfo adInfo) {}
    default public void onVideoAdPlayError(WindMillError error, String placementId) {}
    default public void onVideoAdClicked(AdInfo adInfo) {}
    default public void onVideoAdClosed(AdInfo adInfo) {}
    default public void onVideoRewarded(AdInfo adInfo, WMRewardInfo rewardInfo) {}
}
