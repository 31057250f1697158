/*
 * Stand-in for com.windmill.sdk.interstitial.WMInterstitialAd of the ToBid (WindMill) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WindMillError;

import java.util.Map;

public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * The error arrives before loadAd returns, on the caller's thread, whereas the SDK answers
     * later.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onInterstitialAdLoadError(WindMillError.noFill(), request != null ? request.getPlacementId() : null);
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
