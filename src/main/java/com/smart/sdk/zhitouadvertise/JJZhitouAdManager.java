package com.smart.sdk.zhitouadvertise;

import android.content.Context;

import com.smart.sdk.zhitouadvertise.splash.SplashAd;

/** The zhitou (direct) ad manager: loads a splash ad for a config; one answer per load. */
public interface JJZhitouAdManager {

    /**
     * config chooses the ad; the listener gets the outcome.
     */
    void loadSplashAd(Context context, AdConfig config, JJSplashAdListener listener);

    void destroy();

    /** Answer of a splash load, on the main thread: the ad, or an error code and message. */
    interface JJSplashAdListener {
        void onAdLoaded(SplashAd ad);

        /**
         * No ad this time; code and message say why.
         */
        void onError(int code, String message);
    }
}
