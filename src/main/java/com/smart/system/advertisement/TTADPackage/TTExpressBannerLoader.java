/*
 * Loads template banner ads from the TTAdNative SDK, one ad per request, and either binds them
 * into a CachedExpressAd view for the caller or stores them in AdCacheManager. loadExpressAd
 * resets the loader and tries the cache, then onInternalLoad issues one loadBannerAd per ad. The
 * SDK callbacks lead to handleLoadError or onLoadedAdList, which uses the first ad and renders it
 * through renderExpressAd. The destroyed flag sends results to the cache once the requesting
 * Activity is gone, preLoading marks an outstanding preload, and views are held weakly so
 * onHostDestroy can destroy the live ones.
 */
package com.smart.system.advertisement.TTADPackage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import ad.stat.AdReporter;
import com.smart.system.commonlib.DensityUtils;
import app.config.DeviceInfo;
import ads.feed.CachedExpressAd;
import log.AdLog;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TTExpressBannerLoader extends BaseAdLoader<TTNativeExpressAd> {

    private static final String TAG = "f";
    private TTAdNative ttAdNative ;
    private Context appContext;
    /**
     * True after onHostDestroy or once a response finds the Activity destroyed, and loadExpressAd
     * resets it. While it is true, loaded ads are cached instead of shown, and no internal preload
     * follows a failure.
     */
    boolean destroyed = false;
    /**
     * Copied from the latest loadExpressAd call and read when the view is bound and rendered.
     */
    private boolean useCache = false;

    /**
     * Weak references to views handed to the caller, so this list does not keep them alive;
     * onHostDestroy destroys the ones still reachable.
     */
    List<WeakReference<AdBaseView>> cachedBanners = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());

    public TTExpressBannerLoader(Context context) {
        AdLog.e(TAG,"TTExpressBanner ->");
        ttAdNative = TTAdManagerHolder.get().createAdNative(context);
        // The application context is kept for click and exposure reports, which may fire after the
        // Activity has ended.
        appContext = context.getApplicationContext();
    }

    @Override
    public void onHostPause() {
        AdLog.e(TAG,"onPause ->");
    }

    @Override
    public void destroyLoader() {
        AdLog.e(TAG,"onResume ->");
    }

    /**
     * Returns the smaller of the two screen dimensions in pixels; loadBannerAd converts it to dp
     * as the default width.
     */
    private int getMinWidth(Context context) {
        int minDimension = DeviceInfo.getMinDimension(context);
        int maxDimension = DeviceInfo.getMaxDimension(context);
        int min = Math.min(minDimension, maxDimension);
        AdLog.e(TAG,"min width = "+min);
        return min;
    }

    @Override
    public void onHostDestroy() {
        AdLog.e(TAG,"onDestroy ->");
        // Dropping the SDK handle makes onInternalLoad return early until loadExpressAd builds a
        // new one.
        destroyed = true;
        if(ttAdNative != null) {
            ttAdNative = null;
        }
        if(!cachedBanners.isEmpty()) {
            for(WeakReference<AdBaseView> adWeakReference : cachedBanners) {
                if(adWeakReference != null) {
                    AdLog.e(TAG,"onDestroy call");
                    AdBaseView baseView = adWeakReference.get();
                    if(baseView != null) {
                        baseView.onDestroy();
                    }
                    adWeakReference.clear();
                }
            }
            cachedBanners.clear();
        }
    }

    public void loadExpressAd(final Context context, String key,final AdConfigData configData, final JJAdManager.InterstitialAdEventListener interstitialAdEventListener, AdPosition adPosition, boolean useCache) {
        AdLog.e(TAG,"loadExpressAd ->");
        // The reset and the handle rebuild run before the destroyed-Activity check, so a loader
        // torn down by onHostDestroy works again.
        this.destroyed = false;
        this.useCache = useCache;
        if (ttAdNative == null) {
            ttAdNative = TTAdManagerHolder.get().createAdNative(context);
        }
         final AdRequest request =new AdRequest.Builder()
                .withConfig(configData)
                 .withKey(key)
                 .withPosition(adPosition)
                 .withShowListener(interstitialAdEventListener)
                 .build();

        // A destroyed Activity is reported through onAdReady with code "0", and nothing is loaded.
        if(context instanceof Activity && JJAdManager.isDestroy((Activity) context)){

            if(request.getShowListener() != null){
                request.getShowListener().onAdReady(configData, "0", "isDestory");
            }
            return;
        }

        // Exactly one ad is requested from the cache, and a hit ends the call.
        if(loadAdFromCache(context,1,configData,request)) {
            return;
        }

        AdLog.e(TAG,"缓存没广告，从穿山甲拿广告 ");

        // An on-demand load of one ad, with both preload flags false.
        onInternalLoad(request, context, 1, false, false, 0,0);
    }

    @Override
    public void onInternalLoad(final AdRequest request, final Context context, int adCount, boolean preLoadAd, boolean internalPreLoad, final int time, int nativeTimeOut) {

        // Returns silently when the handle is gone, with no report and no listener call.
        if (ttAdNative == null) {
            AdLog.e(TAG,"mTTAdNative == null");
            return;
        }

        // preLoading is raised for any preload here; in this class it is lowered only in
        // handleLoadError, not on success.
        if(preLoadAd) {
            preLoading = true;
        }

        // Each ad is a separate one-ad SDK request, started at once with no queueing.
        for (int i = 0; i < adCount; i ++) {
            loadBannerAd(request, context, preLoadAd, internalPreLoad);
        }
    }

    private void loadBannerAd(final AdRequest request, final Context loadContext, final boolean isPreLoad, final boolean isInternalPreLoad) {

        // Width defaults to the short screen side in dp and is replaced by the position width when
        // that is above 0. Height is width times banner ratio, e.g. 360 dp × 0.15 = 54 dp. A
        // position height above 0 replaces the height with the position's own.
        int expressWidth, expressHeight;
        expressWidth = DensityUtils.pxToDp(loadContext,getMinWidth(loadContext));
        if(request.getPosition().getWidth() > 0) {
            expressWidth = request.getPosition().getWidth();
        }
        expressHeight = (int) (expressWidth * request.getConfig().getBanner_ratio());
        if(request.getPosition().getHeight() > 0) {
            if(request.getPosition().getWidth() > 0) {
                expressWidth = request.getPosition().getWidth();
            }
            expressHeight = request.getPosition().getHeight();
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(request.getConfig().getPartnerPosId()) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight) //期望模板广告view的size,单位dp
                .build();

        // Runs before the SDK call. The callbacks report getRequestElapsed(), and cache entries
        // use getRequestStartTime().
        markRequestStart();

        //上报请求
        if(isPreLoad){
            AdReporter.reportAdRequest(loadContext, request.getConfig(), request.getKey(), 1);
        } else if(isInternalPreLoad) {
            AdReporter.reportAdRequest(loadContext, request.getConfig(), request.getKey(), 2);
        } else {
            AdReporter.reportAdRequest(loadContext, request.getConfig(), request.getKey(), 3);
        }

        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {


            @Override
            public void onError(int code, String message) {

                AdLog.e(TAG, "onError code= " + code + ", msg= " + message);
                handleLoadError(code, message, loadContext, request,isPreLoad, isInternalPreLoad);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                AdLog.e(TAG, "onNativeExpressAdLoad ->");
                // A null or empty list is handled as an error with code 0.
                if (ads == null || ads.size() == 0) {
                    handleLoadError(0, "no data", loadContext,request,isPreLoad, isInternalPreLoad);
                    return;
                } else {

                    // Checked on arrival because the Activity can be destroyed while the request
                    // is out; the flag then stays set until the next loadExpressAd.
                    if(loadContext != null && loadContext instanceof Activity && JJAdManager.isDestroy((Activity) loadContext)) {
                        destroyed = true;
                    }

                    if(destroyed) {
                        //上报响应状态明细
                        AdReporter.reportAdRespDetailCached(loadContext, request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 3, "templateAd");
                    } else {
                        if(isInternalPreLoad) {
                            //上报响应状态明细
                            AdReporter.reportAdRespDetailCached(loadContext, request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 2,"templateAd");
                        } else if(isPreLoad) {
                            //上报响应状态明细
                            AdReporter.reportAdRespDetailCached(loadContext, request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 1,"templateAd");
                        } else {
                            //上报响应状态明细
                            AdReporter.reportAdRespDetailSimple(loadContext, request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(),"templateAd");
                        }
                    }

                    // The true argument marks a fresh SDK result, so createBannerView renders the
                    // ad.
                    onLoadedAdList(ads,loadContext,request,true,isPreLoad,isInternalPreLoad);
                }
            }

        });
    }

    /**
     * Reports the failure and clears preLoading for either preload kind, then notifies. Preloads
     * answer via preLoadedAd(false, …) and internal preloads notify no one. On-demand loads get
     * onAdReady with the error code and message, followed by an internal preload unless destroyed.
     * No loading counters are touched here.
     */
    private void handleLoadError(int errCode, String message, Context context, AdRequest request, boolean isPreLoad, boolean isInternalPreLoad) {
        //上报响应状态明细
        if(destroyed) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(errCode), message, getRequestElapsed(), true, 3, "unknown");
        } else {
            if(isInternalPreLoad) {
                AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(errCode), message, getRequestElapsed(), true, 2, "unknown");
            } else if(isPreLoad) {
                AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(errCode), message, getRequestElapsed(), true, 1, "unknown");
            } else {
                AdReporter.reportAdRespDetailSimple(context, request.getConfig(), request.getKey(), false, String.valueOf(errCode), message, getRequestElapsed(), "unknown");
            }
        }


        if(isInternalPreLoad || isPreLoad) {
            preLoading = false;
        }

        if(isPreLoad) {
            if(request.getShowListener() != null) {
                request.getShowListener().preLoadedAd(false,request.getConfig(),String.valueOf(errCode),message);
            }
        } else if(isInternalPreLoad) {
        } else {

            if (request.getShowListener() != null) {
                request.getShowListener().onAdReady(request.getConfig(), String.valueOf(errCode), message);
            }
            if(!destroyed && !isInternalPreLoad) {
                internalPreLoadAd(context, request,preLoading);
            }
        }
    }

    @Override
    public void onLoadedAdList(List<TTNativeExpressAd> list,final Context context,final AdRequest request,boolean mNeedNotificate, boolean isPreLoad, boolean isInternalPreLoad) {

        // Only the first ad of the list is used; any others are neither shown nor cached.
        CachedExpressAd cachedAd = createBannerView(context,request,list.get(0),mNeedNotificate,isPreLoad,isInternalPreLoad);
        // Live on-demand results are tracked for onHostDestroy. Otherwise the ad goes to the cache
        // and the show listener is removed from the request, so onAdViewLoaded sees none.
        if(!destroyed &&!isPreLoad && !isInternalPreLoad) {
            if(cachedAd != null){
                cachedBanners.add(new WeakReference<AdBaseView>(cachedAd));
                AdLog.e(TAG, "on ExpFeedAdLoaded: successend");
            }
        } else {
            onCachedAdReady(request.getConfig(), list.get(0));
            request.setShowListener(null);
        }

        // Called on both paths; the view is null when the ad was cached or binding failed.
        onAdViewLoaded(context,request,isPreLoad,cachedAd,list.get(0),isInternalPreLoad,destroyed);

    }


    /**
     * 创建广告视图
     */
    public CachedExpressAd createBannerView(Context context, AdRequest request,TTNativeExpressAd ttNativeExpressAd, boolean mNeedNotificate, boolean isPreLoad,boolean isInternalPreLoad){

        // The ad is rendered only for fresh SDK results, where mNeedNotificate is true.
        if(mNeedNotificate) {
            renderExpressAd(context,ttNativeExpressAd,request,useCache,isPreLoad,isInternalPreLoad);
        }

        CachedExpressAd cachedAd = null;
        // A view is built only for an on-demand load while not destroyed, and a failed
        // bindExpressAd leaves none.
        if(isPreLoad || isInternalPreLoad) {

        } else {
            if(!destroyed) {
                cachedAd = new CachedExpressAd(context, request.getConfig(), request.getKey());
                if(cachedAd.bindExpressAd(useCache,ttNativeExpressAd,request.getShowListener())){

                } else {
                    cachedAd = null;
                }
            }
        }

        if(cachedAd != null){
            // The view's useCache is the inverse of mNeedNotificate, separate from the loader's
            // useCache field passed to bindExpressAd.
            if(mNeedNotificate) {
                cachedAd.setUseCache(false);
            } else {
                cachedAd.setUseCache(true);
            }
        }

        if(destroyed || isPreLoad || isInternalPreLoad) {
            return null;
        }

        return cachedAd;
    }


    private void renderExpressAd(final Context context,TTNativeExpressAd ttNativeExpressAd, final AdRequest request,boolean useCache, boolean isPreLoad,boolean isInternalPreLoad) {
        // A rotation time of -1 leaves the SDK's slide interval unset; any other value is passed
        // through.
        if(request.getConfig().getBanner_rotation_time() != -1) {
            ttNativeExpressAd.setSlideIntervalTime(request.getConfig().getBanner_rotation_time());
        }
        // The listener is attached before render() so the render results reach it.
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override

            @TargetApi(26)
            public void onAdClicked(View view, int type) {
                AdLog.e(TAG, "onAdClicked -> ");
                // Click and exposure reports use the application context kept at construction;
                // render failure and success are only logged.
                AdReporter.reportAdClickSimple(appContext, request.getConfig(), request.getKey());

            }

            @Override
            public void onAdShow(View view, int type) {
                AdLog.e(TAG, "onAdShow");
                AdReporter.reportAdExposureNoStyle(appContext, request.getConfig(), request.getKey(), "templateAd");

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdLog.e(TAG, "onRenderFail: code= " + code + ", msg= " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdLog.e(TAG, "onRenderSuccess :");


            }
        });
        ttNativeExpressAd.render();
    }

    @Override
    public void onCachedAdReady(AdConfigData configData, TTNativeExpressAd ad) {
        //放入缓存
        AdLog.e(TAG, "putCached..，放入缓存");
        // The entry carries the partner position id and request start time, and its destroy()
        // frees the SDK ad when the cache manager discards it.
        AdCacheManager.CachedAd<TTNativeExpressAd> cachedAd = new AdCacheManager.CachedAd<TTNativeExpressAd>(ad,configData.partnerPosId,getRequestStartTime()) {
            @Override
            public void destroy() {
                AdLog.e(TAG, "缓存超时，清楚一个缓存数据");
                if (getAd() != null) {
                    getAd().destroy();
                }
            }
        };
        AdCacheManager.putCache(cachedAd,configData);
    }

}
