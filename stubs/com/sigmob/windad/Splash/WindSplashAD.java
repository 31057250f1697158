/*
 * Stand-in for com.sigmob.windad.Splash.WindSplashAD of the Sigmob (WindAd) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAdAndShow(ViewGroup container) {
        if (listener != null) {
            listener.onSplashAdFailToLoad(request != null ? request.getPlacementId() : null, WindAdError.noFill());
        }
    }

    public void loadAdOnly() {
        loadAdAndShow(null);
    }

    /**
     * Always false here; the real ad answers true once loaded.
     */
    public boolean isReady() {
        return false;
    }
}
