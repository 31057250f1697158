/*
 * Stand-in for com.baidu.mobads.sdk.api.SplashAd of the Baidu Mobads ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd {
    private final SplashInteractionListener listener;
    private String appSid;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    /**
     * Fails before load returns; the real SDK answers asynchronously.
     */
    public void load() {
        if (listener != null) {
            listener.onAdFailed("no ad fill (stand-in SDK)");
        }
    }

    public void loadAndShow(ViewGroup container) {
        load();
    }

    public void show(ViewGroup container) {
    }

    public void destroy() {
    }
}
