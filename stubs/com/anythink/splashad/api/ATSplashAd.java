/*
 * Stand-in for com.anythink.splashad.api.ATSplashAd of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {
    private final ATSplashExListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.listener = listener;
    }

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener) {
        this(context, placementId, listener, 5000, null);
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        // Fails here, before loadAd() returns; the SDK answers only after its request.
        if (listener != null) {
            listener.onNoAdError(new AdError(AdError.NO_FILL, "no ad fill (stand-in SDK)"));
        }
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity, ViewGroup container) {
    }
}
