/*
 * Requests one native ad from the ad SDK for the configured partner position and hands it to the
 * listener inside a BannerAdWrapper2. The constructor creates the SDK client from
 * TTAdManagerHolder. loadBannerAd builds the slot and marks the request start, so every response
 * report carries the elapsed time. The SDK callback then either reports a failure and calls
 * onAdReady with the code and message, or reports success, binds the first ad into a wrapper and
 * passes that wrapper to onAdLoaded. onHostDestroy only drops the client reference.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.List;

import ads.feed.BannerAdWrapper2;
import ad.stat.AdReporter;
import log.AdLog;

public class TTBannerAd extends BaseAdLoader {
    private TTAdNative adNative;
    private static final String TAG = "i";

    public TTBannerAd(Activity activity) {
        adNative = TTAdManagerHolder.get().createAdNative(activity);
    }

    @Override
    public void onHostDestroy() {
        AdLog.e(TAG, "onDestroy ->");
        if (adNative != null) {
            adNative = null;
        }
    }

    @Override
    public void onHostPause() {
        AdLog.e(TAG, "onPause ->");
    }

    @Override
    public void destroyLoader() {
        AdLog.e(TAG, "onResume ->");
    }

    /**
     * Must run before onHostDestroy, because adNative is dereferenced here and nulled there. The
     * image size 600 by 600*257/600 evaluates in integer arithmetic to 600 by 257. listener may be
     * null, in which case outcomes are only reported.
     */
    public void loadBannerAd(final Activity activity, final String fromId, final AdConfigData data, final JJAdManager.InterstitialAdEventListener listener) {
        AdLog.e(TAG, "loadBannerAd ->");
        // 构建广告位请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(data.getPartnerPosId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600,600*257/600)
                .setNativeAdType( 1)
                .setAdCount(1)
                .build();

        // 请求广告
        markRequestStart();
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.e(TAG, "onError -> code= " + code + ", msg= " + message);
                // Failures go to the listener's onAdReady with the SDK code turned into a string.
                // The same method carries every error path in this loader.
                AdReporter.reportAdRespErrorSimple(activity, data, fromId, false, code, message, getRequestElapsed());
                if (listener != null) {
                    listener.onAdReady(data, String.valueOf(code), message);
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                AdLog.e(TAG, "onNativeAdLoad -> "+(ads == null));

                // Only the first ad is ever used. A null list, an empty list or a null first entry
                // are all treated alike: reported with code 0 and "no data".
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    AdReporter.reportAdRespErrorSimple(activity, data, fromId, false, 0, "no data", getRequestElapsed());
                    if (listener != null) {
                        listener.onAdReady(data, "0", "no data");
                    }
                    return;
                }
                BannerAdWrapper2 adWrapper = new BannerAdWrapper2(activity, data, fromId);
                // The success report is sent before binding, with code 0 and the same elapsed time
                // source as the error reports.
                AdReporter.reportAdRespErrorSimple(activity, data, fromId, true, 0, "success", getRequestElapsed());

                // Binding happens before onAdLoaded, so the listener always receives a wrapper
                // that already holds the ad and the listener.
                adWrapper.bindAd(ads.get(0), listener);
                if (listener != null) {
                    listener.onAdLoaded(adWrapper);
                }
                AdLog.e(TAG, "onNativeAdLoad end");
            }
        });
    }

}
