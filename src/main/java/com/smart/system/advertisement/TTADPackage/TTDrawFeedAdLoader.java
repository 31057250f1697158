/*
 * Loads draw-style feed ads from the TTAdNative SDK and either hands them to the caller or stores
 * them in AdCacheManager for later use. loadDrawAd tries the cache first. onInternalLoad then
 * splits the count into one-ad requests and queues preload and internal-preload requests while
 * another load is in flight. markLoadingAd sizes the slot, reports the request and starts the SDK
 * call, whose callbacks lead to handleLoadError or onLoadedAdList. The loadingAd, loadingSerialAd
 * and loadingAdCount state shared with BaseAdLoader decides the queueing, and each outcome
 * releases it.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import ad.stat.AdReporter;
import com.smart.system.commonlib.DensityUtils;
import com.smart.system.commonlib.ListUtils;
import app.config.DeviceInfo;
import ads.feed.DrawNativeAdData;
import ads.feed.DrawAdView2;
import pending.PendingLoad;
import log.AdLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TTDrawFeedAdLoader extends BaseAdLoader<TTDrawFeedAd> {

    private static final String TAG = "e";
    private TTAdNative ttAdNative ;
    /**
     * Set once a response finds the requesting Activity destroyed, and nothing in this class sets
     * it back to false. From then on every loaded ad goes to the cache, and response reports use
     * kind 3.
     */
    private boolean activityDestroyed = false;

    /**
     * Weak references keep this list from holding built ad data alive. onHostDestroy still calls
     * onDestory on any entry that has not been collected.
     */
    List<WeakReference<AdBaseData>> cachedAds = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseData>>());
    /**
     * Ids of the most recent request, overwritten by both loadDrawAd and markLoadingAd.
     */
    private String partnerPosId = "";
    private String adId = "";

    public TTDrawFeedAdLoader(Context context) {
        // The SDK handle is created once per loader, and markLoadingAd aborts if it is null.
        this.ttAdNative = TTAdManagerHolder.get().createAdNative(context);
        this.context = context;

    }

    @Override
    public void onHostPause() {

    }

    /**
     * Returns the shorter screen side in pixels whichever way the two DeviceInfo values are
     * ordered; markLoadingAd converts it to dp as the default slot width.
     */
    private int getMinWidth(Context context) {
        int minDimension = DeviceInfo.getMinDimension(context);
        int maxDimension = DeviceInfo.getMaxDimension(context);
        int min = Math.min(minDimension, maxDimension);
        AdLog.e(TAG,"min width = "+min);
        return min;
    }

    @Override
    public void destroyLoader() {

    }

    @Override
    public void onHostDestroy() {
        // Destroys each built ad that is still reachable and then empties the list; entries
        // already collected are only cleared.
        if(!cachedAds.isEmpty()) {
            for(WeakReference<AdBaseData> adWeakReference : cachedAds) {
                if(adWeakReference != null) {
                    AdLog.e(TAG,"onDestroy1Data");
                    AdBaseData adBaseData = adWeakReference.get();
                    if(adBaseData != null) {
                        adBaseData.onDestory();
                    }
                    adWeakReference.clear();
                }
            }
            cachedAds.clear();
        }

        // The wait queues are dropped and the counters zeroed, so a later load on this loader
        // starts idle instead of queueing behind requests that will never finish.
        waitLoadAdList.clear();
        waitInnerLoadAdList.clear();
        waitPreLoadAdList.clear();
        context = null;
        loadingAdCount = 0;
        loadingAd = false;
        loadingSerialAd = false;
    }

    public void loadDrawAd(final Context context , String key, final int drawCount, final AdConfigData configData, final JJAdManager.FeedAdEventListener feedAdEventListener, AdPosition adPosition) {

        AdLog.e(TAG,"loadNativeDrawAd ->"+context);
        // A destroyed Activity fails the call at once with code "0" and type 6, before any state
        // changes or cache lookup.
        if(context instanceof Activity && JJAdManager.isDestroy((Activity) context)){

            if(feedAdEventListener != null){
                feedAdEventListener.onAdFailed(configData, "0", "isDestory", 6);
            }
            return;
        }
        this.context = context;

        partnerPosId = configData.partnerPosId;
        adId = configData.adId;
         AdRequest request = new AdRequest.Builder()
                 .withConfig(configData)
                 .withKey(key)
                 .withPosition(adPosition)
                 .withClickListener(feedAdEventListener)
                 .build();

        // A cache hit serves the ads and ends the call without any SDK request.
        if(loadAdFromCache(context,drawCount,configData,request)) {
            return;
        }

        // With immediate return on and an empty cache, the caller gets a failure with code 50000
        // and type 1, yet the SDK load below still runs and its result follows the normal path.
        if(configData.isImmediateReturn() && feedAdEventListener != null){
            AdLog.e(TAG, "立即返回开Gromore返回数据拿广告，缓存没广告");
            feedAdEventListener.onAdFailed(configData, "50000", "There is no cache，immedidateReturn", 1);

        }

        AdLog.e(TAG, "Draw缓存没广告，从穿山甲拿广告 " );

        // An on-demand load: both preload flags are false, so onInternalLoad never queues it.
        onInternalLoad(request, context, drawCount, false, false, 0, 0);
    }

    @Override
    public void onInternalLoad(AdRequest request, final Context context, int adCount, boolean preload, boolean internalPreLoad, final int time, int nativeTimeOut) {
        AdLog.e(TAG, "loadAdFromParterner... isLoading:" +loadingAd+"isLoadingSerialAd:"+loadingSerialAd+"loadingAdCount:"+loadingAdCount + "..preLoadAd:" + preload + "..internalPreLoad"+internalPreLoad+"adCount:"+adCount);
        // Each ad becomes its own one-ad request. Preload and internal-preload requests wait in
        // their own queue while any load is in flight, and normal requests always start. Example:
        // a preload of 3 on an idle loader with a live SDK handle starts the first (markLoadingAd
        // raises loadingAdCount to 1) and queues the other two.
        for (int i = 0; i < adCount; i++){
            if (preload && (loadingAd || loadingSerialAd || loadingAdCount > 0)) {
                waitPreLoadAdList.add(new PendingLoad(request, 1, preload, internalPreLoad));
                AdLog.e(TAG, "loadAdFromParterner...wait pre load ad && return isLoading:" +loadingAd+"isLoadingSerialAd:"+loadingSerialAd+"..current wait" + waitPreLoadAdList.size());
            } else if(internalPreLoad && (loadingAd || loadingSerialAd || loadingAdCount > 0)){
                waitInnerLoadAdList.add(new PendingLoad(request, 1, preload, internalPreLoad));
                AdLog.e(TAG, "loadAdFromParterner...wait inner pre load ad && return isLoading:" +loadingAd+"isLoadingSerialAd:"+loadingSerialAd+"current wait =" + waitInnerLoadAdList.size());
            } else {
                markLoadingAd(request, context, 1, preload, internalPreLoad);
            }
        }
    }

    @Override
    public void markLoadingAd(AdRequest request, final Context loadContext, int adCount, final boolean isPreLoad, final boolean isInternalPreLoad) {
        super.markLoadingAd(request, loadContext, adCount, isPreLoad, isInternalPreLoad);
        // Counted before the null check, so every exit below (null handle, onError, empty or
        // null-context response, success) must decrement it exactly once.
        loadingAdCount ++;

        float expressWidth, expressHeight;
        // A zero position size falls back to the screen: width from the short side and height from
        // the long side, both converted from px to dp. The image size then truncates the dp values
        // to int and converts them back to px.
        if(request.getPosition().getDrawWidth() != 0) {
            expressWidth = request.getPosition().getDrawWidth();
        } else {
            expressWidth = DensityUtils.pxToDp(loadContext, getMinWidth(loadContext));
        }
        if(request.getPosition().getDrawHeight() != 0) {
            expressHeight = request.getPosition().getDrawHeight();
        } else {
            expressHeight = DensityUtils.pxToDp(loadContext, DeviceInfo.getMaxDimension(loadContext));
        }

        AdLog.e(TAG,"loadAdFromParterner 从穿山甲拿draw自渲染广告"+"w="+expressWidth+"h="+expressHeight+"adcounnt"+adCount);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(request.getConfig().partnerPosId) //广告位id
                .setExpressViewAcceptedSize(expressWidth, expressHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(DensityUtils.dpToPx(loadContext,(int)expressWidth),DensityUtils.dpToPx(loadContext,(int)expressHeight))
                .setAdCount(adCount)
                .build();

        partnerPosId = request.getConfig().partnerPosId;
        adId = request.getConfig().adId;

        // With no SDK handle the counters are rolled back and the call ends silently, with no
        // report, no listener callback and no drain of the wait queues.
        if (ttAdNative == null) {
            AdLog.e(TAG,"mTTAdNative == null");
            loadingAd = false;
            loadingSerialAd = false;
            loadingAdCount --;
            return;
        }
        markRequestStart();

        //上报请求
        if(isPreLoad){
            AdReporter.reportAdRequest(loadContext, request.getConfig(), request.getKey(), 1);
        } else if(isInternalPreLoad) {
            AdReporter.reportAdRequest(loadContext, request.getConfig(), request.getKey(), 2);
        } else {
            AdReporter.reportAdRequest(loadContext, request.getConfig(), request.getKey(), 3);
        }

        ttAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {

                AdLog.e(TAG, "onError -> code= " + code + ", msg= " + message);
                // Failure reports go through the application context rather than the possibly
                // finished Activity.
                handleLoadError(code, message, loadContext.getApplicationContext(),request,isPreLoad, isInternalPreLoad);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {

                AdLog.e(TAG, "onNativeExpressAdLoad ->从穿山甲获取大广告");
                // loadContext is the captured parameter; if it is null the response is neither
                // reported nor delivered, and only the first ad is cached.
                if (loadContext == null) {

                    loadingAd = false;
                    loadingSerialAd = false;
                    loadingAdCount --;

                    if (!ListUtils.isEmpty(ads)) {
                        onCachedAdReady(request.getConfig(), ads.get(0));
                    }

                    AdLog.e(TAG, "onDrawFeedAdLoad ->but context is null");
                    return;
                }

                // A null or empty list is handled as an SDK error with code 0.
                if (ads == null || ads.isEmpty()) {
                    AdLog.e(TAG, "onNativeExpressAdLoad --> empty datas");
                    handleLoadError(0, "no data", loadContext.getApplicationContext(),request,isPreLoad, isInternalPreLoad);
                } else {
                    AdLog.e(TAG, "onNativeExpressAdLoad ->从穿山甲获取大广告数量"+ads.size());

                    // Checked when the response arrives, because the Activity may have been
                    // destroyed while the request was out.
                    if(loadContext != null && loadContext instanceof Activity && JJAdManager.isDestroy((Activity) loadContext)) {
                        activityDestroyed = true;
                    }

                    if(activityDestroyed) {
                        //上报响应状态明细
                        AdReporter.reportAdRespDetailCached(loadContext.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 3, "selfRenderingAd");
                    } else {
                        if(isInternalPreLoad) {
                            //上报响应状态明细
                            AdReporter.reportAdRespDetailCached(loadContext.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 2,"selfRenderingAd");
                        } else if(isPreLoad) {
                            //上报响应状态明细
                            AdReporter.reportAdRespDetailCached(loadContext.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 1,"selfRenderingAd");
                        } else {
                            //上报响应状态明细
                            AdReporter.reportAdRespDetailSimple(loadContext.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(),"selfRenderingAd");
                        }
                    }

                    // The counters are released before onLoadedAdList, so loads started from its
                    // callbacks do not see this request as still in flight.
                    loadingAd = false;
                    loadingSerialAd = false;
                    loadingAdCount --;

                    onLoadedAdList(ads,loadContext,request,true,isPreLoad,isInternalPreLoad);
                }
            }
        });
    }

    /**
     * Shared failure path for onError and empty responses: it reports the failure, releases the
     * loading state, lets waiting requests run, then notifies the caller.
     */
    private void handleLoadError(int code, String message, Context context, AdRequest request, boolean isPreLoad, boolean isInternalPreLoad) {

        //上报响应状态明细
        if(activityDestroyed) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(code), message, getRequestElapsed(), true, 3, "unknown");
        } else {
            if(isInternalPreLoad) {
                AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(code), message, getRequestElapsed(), true, 2, "unknown");
            } else if(isPreLoad) {
                AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(code), message, getRequestElapsed(), true, 1, "unknown");
            } else {
                AdReporter.reportAdRespDetailSimple(context, request.getConfig(), request.getKey(), false, String.valueOf(code), message, getRequestElapsed(), "unknown");
            }
        }

        loadingAd = false;
        loadingSerialAd = false;
        loadingAdCount --;

        // Called only after the counters are released, so a waiting request is not blocked by the
        // one that just failed.
        loadWaitedAdRequest();

        // Preloads answer through preLoadedAd(false, …) and internal preloads notify no one. An
        // on-demand failure calls onAdFailed with type 3 under immediate return and 5 otherwise,
        // then starts an internal preload unless the Activity is destroyed.
        if(isPreLoad) {
            if(request.getClickListener() != null) {
                request.getClickListener().preLoadedAd(false,request.getConfig(),String.valueOf(code),message);
            }
        } else if(isInternalPreLoad) {
        } else {

            if (request.getClickListener() != null) {
                request.getClickListener().onAdFailed(request.getConfig(), String.valueOf(code), message, request.getConfig().isImmediateReturn() ? 3 : 5);
            }
            if(!activityDestroyed && !isInternalPreLoad) {
                internalPreLoadAd(context, request,preLoading);
            }
        }
    }

    @Override
    public void onLoadedAdList(List<TTDrawFeedAd> list, Context context,AdRequest request, boolean pass, boolean isPreLoad, boolean isInternalPreLoad) {

        // models collects data-only ads for partner type 20 and adComponents collects ready views
        // for type 3; on the live path an ad of any other partner type goes into neither list.
        List<AdBaseData> models = new ArrayList<>();
        List<AdBaseView> adComponents = new ArrayList<>();

        for(TTDrawFeedAd ad:list){
            // With a destroyed Activity or either kind of preload, every ad goes to the cache and
            // nothing is built for the caller.
            if(activityDestroyed || isPreLoad || isInternalPreLoad){
                onCachedAdReady(request.getConfig(), ad);
                continue;
            }

            if (request.getConfig().getPartnerType() == 3) {
                DrawNativeAdData item = new DrawNativeAdData();
                //fillData
                item.bindDrawFeedAd(context, ad, request.getConfig(), request.getKey(), request.getClickListener());

                //创建Draw广告，自定义布局
                DrawAdView2 view = new DrawAdView2(context, request.getConfig(), request.getKey());
                view.fillAdData(item, request.getClickListener(),request.getConfig(),request.getKey());
                // pass is true when called from the SDK callback, and setUseCache receives its
                // inverse.
                if(pass) {
                    view.setUseCache(false);
                } else {
                    view.setUseCache(true);
                }
                // Tracked weakly so onHostDestroy can destroy it and onAdShowFailed can drop it.
                cachedAds.add(new WeakReference<AdBaseData>(item));
                adComponents.add(view);
            } else if (request.getConfig().getPartnerType() == 20) {

                DrawNativeAdData item = new DrawNativeAdData();
                item.bindDrawFeedAd(context, ad, request.getConfig(), request.getKey(), request.getClickListener());

                if(pass) {
                    item.setUseCache(false);
                } else {
                    item.setUseCache(true);
                }
                cachedAds.add(new WeakReference<AdBaseData>(item));
                models.add(item);
            }

        }

        // The last onDrawAdDone argument is 2 for a fresh result under immediate return, 4 for a
        // fresh result otherwise, and 0 when pass is false.
        if(pass) {
            //立即返回开通的
            if(request.getConfig().isImmediateReturn()) {
                 onDrawAdDone(context, request, isPreLoad, adComponents, models, isInternalPreLoad, activityDestroyed, 2);
            } else {
                //正常返回
                onDrawAdDone(context, request, isPreLoad, adComponents, models, isInternalPreLoad, activityDestroyed, 4);
            }
        } else {
            //直接返回缓存
            onDrawAdDone(context, request, isPreLoad, adComponents, models, isInternalPreLoad, activityDestroyed, 0);
        }
    }

    @Override
    public void onCachedAdReady(AdConfigData configData, TTDrawFeedAd ad) {
        //放入缓存
        AdLog.e(TAG, "putCached..，放入缓存");
        // The entry is keyed by partner position id and stamped with the request start time. Its
        // destroy() frees the SDK ad when the cache manager discards the entry.
        AdCacheManager.CachedAd<TTDrawFeedAd> cachedAd = new AdCacheManager.CachedAd<TTDrawFeedAd>(ad,configData.partnerPosId,getRequestStartTime()) {
            @Override
            public void destroy() {
                AdLog.e(TAG, "缓存超时，清楚一个缓存数据");
                // A NullPointerException from the SDK destroy is caught and only printed, so
                // discarding an entry does not throw it.
                try {
                    if (getAd() != null && getAd() instanceof TTDrawFeedAd) {
                        AdLog.e(TAG, "缓存超时，清楚一个缓存穿山甲draw自渲染数据");
                        getAd().destroy();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        };
        AdCacheManager.getInstance().putCache(cachedAd,configData);
    }

    @Override
    public void onAdShowFailed(AdBaseView customAd, AdBaseData baseData) {
        if(baseData != null) {
            // Finds the entry holding baseData by identity. Returning right after remove stops the
            // loop, so the iterator is not advanced over the changed list, and only the first
            // match is removed.
            for(WeakReference<AdBaseData> adWeakReference : cachedAds) {
                if(adWeakReference != null) {
                    AdBaseData cachedData = adWeakReference.get();
                    if(cachedData != null) {
                        if (baseData == cachedData) {
                            AdLog.e(TAG,"notificateCustomResultAsync....baseData");
                            cachedAds.remove(adWeakReference);
                            return;
                        }
                    }
                }
            }
        }
    }

}
