/*
 * Stand-in for com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener of the Sigmob (WindAd) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.sigmob.windad.rewardedVideo;

import com.sigmob.windad.WindAdError;

public interface WindRewardedVideoAdListener {
    default public void onVideoAdLoadSuccess(String s) {}
    default public void onVideoAdPreLoadSuccess(String s) {}
    default public void onVideoAdLoadError(String s, WindAdError windAdError) {}
    default public void onVideoAdPlayStart(String s) {}
    default public void onVideoAdPlayError(String s, WindAdError windAdError) {}
    default public void onVideoAdClicked(String s) {}
    default public void onVideoAdPlayEnd(String s) {}
    default public void onVideoAdSkipped(String s) {}
    default public void onVideoSkippedPlayEnd(String s) {}
    default public void onVideoAdReward(String s) {}
    default public void onVideoAdClosed(String s) {}
}
