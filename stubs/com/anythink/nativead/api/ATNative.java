/*
 * Stand-in for com.anythink.nativead.api.ATNative of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;

import java.util.Map;

public class ATNative {
    private ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setAdListener(ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(Object listener) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        // This fails synchronously inside makeAdRequest(), whereas the SDK reports load results
        // later.
        if (listener != null) {
            listener.onNativeAdLoadFail(new AdError(AdError.NO_FILL, "no ad fill (stand-in SDK)"));
        }
    }

    /** No ad is ever loaded. */
    public NativeAd getNativeAd() {
        return null;
    }
}
