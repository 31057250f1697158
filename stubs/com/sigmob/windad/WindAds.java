/*
 * Stand-in for com.sigmob.windad.WindAds of the Sigmob (WindAd) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.sigmob.windad;

import android.content.Context;

public final class WindAds {
    private static final WindAds INSTANCE = new WindAds();
    private boolean started;

    private WindAds() {
    }

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        started = true;
        return true;
    }

    public boolean isStarted() {
        return started;
    }
}
