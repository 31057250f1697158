/*
 * Stand-in for com.baidu.mobads.sdk.api.RewardVideoAd of the Baidu Mobads ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd {

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        default void onAdSkip(float playScale) {
        }

        default void onRewardVerify(boolean rewardVerify) {
        }

        default void onAdLoaded() {
        }
    }

    private final RewardVideoAdListener listener;
    private String appSid;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    /**
     * Fails inside load, before it returns; the real SDK reports asynchronously.
     */
    public void load() {
        if (listener != null) {
            listener.onAdFailed("no ad fill (stand-in SDK)");
        }
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }
}
