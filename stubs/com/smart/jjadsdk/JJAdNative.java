/*
 * Stand-in for com.smart.jjadsdk.JJAdNative of the maker's in-house JJ ad SDK (not in the repo, not served from Maven
 * Central). Only the members this app calls. Loads never produce an ad: they answer through the
 * SDK's own error callback.
 */
package com.smart.jjadsdk;

import android.content.Context;

import java.util.List;

public class JJAdNative {
    public static final int NO_AD_CODE = 20001;

    public interface JJExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<JJNativeExpressAd> ads);
    }

    public void loadJJExpressFeedAd(JJAdSlot slot, Context context, JJExpressAdListener listener) {
        if (listener != null) {
            listener.onError(NO_AD_CODE, "no ad fill (stand-in SDK)");
        }
    }

    public void loadJJExpressBannerAd(JJAdSlot slot, Context context, JJExpressAdListener listener) {
        if (listener != null) {
            listener.onError(NO_AD_CODE, "no ad fill (stand-in SDK)");
        }
    }

    public void destroy() {
    }
}
