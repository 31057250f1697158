package com.smart.sdk.zhitouadvertise.provider;

import android.content.Context;

import com.smart.sdk.zhitouadvertise.AdConfig;
import com.smart.sdk.zhitouadvertise.AdProvider;
import com.smart.sdk.zhitouadvertise.AdSlot2;
import com.smart.sdk.zhitouadvertise.JJZhitouAdManager;
import com.smart.sdk.zhitouadvertise.splash.SplashAd;

/**
 * The zhitou splash ads as an AdProvider: a slot's size becomes the request's config and the
 * splash loader's answer is handed on (the ad, or its error code and message).
 */
public class SplashAdLoader implements AdProvider {
    private final com.smart.sdk.zhitouadvertise.splash.SplashAdLoader loader = new com.smart.sdk.zhitouadvertise.splash.SplashAdLoader();

    @Override
    public void loadAd(Context context, AdSlot2 slot, final ProviderListener callback) {
        AdConfig config = new AdConfig();
        if (slot != null) {
            config.setWidth(slot.getWidth());
            config.setHeight(slot.getHeight());
        }
        loader.loadSplashAd(context, config, new JJZhitouAdManager.JJSplashAdListener() {
            @Override
            public void onAdLoaded(SplashAd ad) {
                if (callback != null) {
                    callback.onSplashLoaded(ad);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    @Override
    public void destroy() {
        loader.destroy();
    }
}
