/*
 * Loads one Bytedance native ad (native ad type 2) for an interstitial and shows it in a
 * FeedInterstitialAdView. The view is created hidden before the request and made visible once the
 * ad is bound to it. Failures and empty results are reported and passed to onAdReady with a code.
 * Success is reported through the same call with a success flag and then passed to onAdLoaded with
 * the view. Views handed out are tracked weakly and destroyed in onHostDestroy. No timeout, cache
 * or wait list is involved.
 */
package com.smart.system.advertisement.TTADPackage;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import ads.feed.FeedInterstitialAdView;
import ad.stat.AdReporter;
import log.AdLog;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 穿山甲-插屏
 */
public class TTInteractionAdLoader extends BaseAdLoader {
    private static final String TAG = "l";
    private boolean destroyed = false;
    private TTAdNative adNative;

    /**
     * Interstitial views given to a listener, held weakly so the list does not keep them
     * reachable; onHostDestroy destroys each one still alive.
     */
    private List<WeakReference<AdBaseView>> viewRefs = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());

    public TTInteractionAdLoader(Context context) {
        // Built from the context passed in, not its application context.
        adNative = TTAdManagerHolder.get().createAdNative(context);
        destroyed = false;
    }

    @Override
    public void onHostPause() {
        AdLog.d(TAG, "onPause ->");
    }

    @Override
    public void destroyLoader() {
        AdLog.d(TAG, "onResume ->");
    }


    public void loadInteractionAd(final String key, final Context context, final AdConfigData adConfigData, final JJAdManager.InterstitialAdEventListener listener) {

        AdLog.d(TAG, "loadInteractionAd ->");
        // The view uses the application context and stays GONE until an ad has been bound to it.
        final FeedInterstitialAdView adView = new FeedInterstitialAdView(context.getApplicationContext(), adConfigData, key);
        adView.setVisibility(View.GONE);
        //封装广告位请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfigData.getPartnerPosId()) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels)
                .setNativeAdType(2)
                .build();

        // Start time for the getRequestElapsed values in the reports below.
        markRequestStart();
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.d(TAG, "onError -> code= " + code + ", msg= " + message);
                AdReporter.reportAdRespErrorSimple(context, adConfigData, key, false, code, message, getRequestElapsed());
                if (listener != null) {
                    listener.onAdReady(adConfigData, String.valueOf(code), message);
                }
            }

            @Override
            public void onNativeAdLoad(final List<TTNativeAd> ads) {
                // A null list, an empty list or a null first element all count as "no data" with
                // code 0; the listener still learns the result through onAdReady.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    AdLog.d(TAG, "onNativeAdLoad -> no ad");
                    AdReporter.reportAdRespErrorSimple(context, adConfigData, key, false, 0, "no data", getRequestElapsed());
                    if (listener != null) {
                        listener.onAdReady(adConfigData, "0", "no data");
                    }
                    return;
                }
                AdLog.d(TAG, "onNativeAdLoad -> " + ads.get(0).getTitle());
                // Success goes through the same report call with the success flag set, code 0 and
                // "success".
                AdReporter.reportAdRespErrorSimple(context, adConfigData, key, true, 0, "success", getRequestElapsed());
                if (adView != null) {
                    adView.showAd(ads.get(0), listener, adConfigData, key);
                    adView.setVisibility(View.VISIBLE);
                }
                // The view is tracked only when a listener exists, so with no listener
                // onHostDestroy will not destroy it.
                if (listener != null) {
                    viewRefs.add(new WeakReference<AdBaseView>(adView));
                    listener.onAdLoaded(adView);
                }

            }
        });
    }

    @Override
    public void onHostDestroy() {
        AdLog.d(TAG, "onDestroy ->");
        if(adNative != null){
            adNative = null;
        }
        destroyed = true;
        // Calls onDestroy on each view still alive, clears each reference, then empties the list.
        if (!viewRefs.isEmpty()) {
            for (WeakReference<AdBaseView> refs : viewRefs) {
                if (refs != null) {
                    AdLog.d(TAG, "onDestroy1111");
                    AdBaseView adView = refs.get();
                    if (adView != null) {
                        adView.onDestroy();
                    }
                    refs.clear();
                }
            }
            viewRefs.clear();
        }
    }

}
