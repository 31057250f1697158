/*
 * Stand-in for com.anythink.rewardvideo.api.ATRewardVideoAd of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.dlopt.api.ATAppDownloadListener;

public class ATRewardVideoAd {
    private ATRewardVideoExListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(ATAppDownloadListener listener) {
    }

    public void setAdSourceStatusListener(Object listener) {
    }

    public void load() {
        // Fails here, before load() returns; the SDK answers only after its ad request.
        if (listener != null) {
            listener.onRewardedVideoAdFailed(new AdError(AdError.NO_FILL, "no ad fill (stand-in SDK)"));
        }
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}
