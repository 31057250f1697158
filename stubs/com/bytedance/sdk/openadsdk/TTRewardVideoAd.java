/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTRewardVideoAd of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import android.app.Activity;

import android.os.Bundle;

public class TTRewardVideoAd {
    public int getRewardVideoAdType() { return 0; }

    public interface RewardAdInteractionListener {
        default public void onAdShow() {}
        default public void onAdVideoBarClick() {}
        default public void onAdClose() {}
        default public void onVideoComplete() {}
        default public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {}
        default public void onSkippedVideo() {}
        default public void onVideoError() {}
        default public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {}
    }
    public MediationBaseManager getMediationManager() { return null; }
    public void setDownloadListener(TTAppDownloadListener tTAppDownloadListener) {}
    public void showRewardVideoAd(Activity activity) {}
    public void setRewardAdInteractionListener(RewardAdInteractionListener rewardAdInteractionListener) {}
}
