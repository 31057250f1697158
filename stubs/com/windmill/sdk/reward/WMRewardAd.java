/*
 * Stand-in for com.windmill.sdk.reward.WMRewardAd of the ToBid (WindMill) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WindMillError;

import java.util.Map;

public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onVideoAdLoadError(WindMillError.noFill(), request != null ? request.getPlacementId() : null);
        }
    }

    public boolean isReady() {
        return false;
    }

    public void show(Activity activity, Map<String, String> options) {
    }

    public void destroy() {
    }
}
