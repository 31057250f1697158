/*
 * Stand-in for com.sigmob.windad.rewardedVideo.WindRewardedVideoAd of the Sigmob (WindAd) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindRewardedVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardedVideoAdListener listener;

    public WindRewardedVideoAd(Activity activity, WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onVideoAdLoadError(request != null ? request.getPlacementId() : null, WindAdError.noFill());
        }
    }

    /**
     * Always false in this stub, unlike the Sigmob SDK, where it turns true once an ad has loaded.
     */
    public boolean isReady() {
        return false;
    }

    public void show(Activity activity, HashMap<String, String> options) {
    }

    public void destroy() {
    }
}
