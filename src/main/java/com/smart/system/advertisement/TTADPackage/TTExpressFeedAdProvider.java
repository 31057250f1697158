/*
 * Serves express feed ads for one request at a time: it first tries the shared AdCacheManager, and
 * otherwise asks the openadsdk TTAdNative for ads, one ad per SDK call. The first ad of each
 * result is rendered, and then either wrapped in an InterstitialExpressAdView for the listener or
 * stored in the cache. Concurrent loads are coordinated through the base loader's loadingAd,
 * loadingSerialAd and loadingAdCount state, which every finished load must release. Preload and
 * internal-preload requests that arrive while a load is running are parked in waiting lists, and
 * failure paths drain them with loadWaitedAdRequest. Views handed out are tracked weakly so that
 * onHostDestroy can destroy them.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.JJAdManager.FeedAdEventListener;
import ads.feed.InterstitialExpressAdView;
import pending.PendingLoad;
import ad.stat.AdReporter;
import app.config.DeviceInfo;
import log.AdLog;
import com.smart.system.commonlib.DensityUtils;
import com.smart.system.commonlib.ListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TTExpressFeedAdProvider extends BaseAdLoader<TTNativeExpressAd> {
    private static final String TAG = "d";
    /**
     * Created once in the constructor; when it is null, markLoadingAd releases its loading state
     * and gives up without calling any listener.
     */
    private TTAdNative ttAdNative;
    /**
     * Set to true when an ad arrives for an Activity that has since been destroyed, and nothing
     * here resets it. From then on, successful loads go to the cache instead of becoming views,
     * results are reported with mode 3, and failures no longer start an internal preload.
     */
    private boolean hasDestroyedActivity = false;
    /**
     * Weak references let shown views be collected normally while still letting onHostDestroy
     * reach the ones still alive.
     */
    private List<WeakReference<AdBaseView>> cachedViews = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());
    /**
     * Overwritten on every load, so it holds the ids of the most recent request only.
     */
    private String partnerPosId = "";
    private String adId = "";

    public TTExpressFeedAdProvider(Context context) {
        ttAdNative = TTAdManagerHolder.get().createAdNative(context);
        this.context = context;
    }
    private int minWidth(Context context) {
        // Gives the short side of the screen in pixels, used as the default ad width when the
        // position supplies no draw width.
        int min = Math.min(DeviceInfo.getMinDimension(context), DeviceInfo.getMaxDimension(context));
        AdLog.e(TAG, "min width = " + min);
        return min;
    }
    @Override
    public void onHostDestroy() {
        // Each view still alive is destroyed before its reference is cleared. Afterwards all
        // queued loads are dropped and the loading flags are reset, so a later load is not blocked
        // by work that will never finish.
        if (!cachedViews.isEmpty()) {
            for (WeakReference<AdBaseView> viewWeakReference : cachedViews) {
                if (viewWeakReference != null) {
                    AdLog.e(TAG, "onDestroy call");
                    AdBaseView adBaseView = viewWeakReference.get();
                    if (adBaseView != null) {
                        adBaseView.onDestroy();
                    }
                    viewWeakReference.clear();
                }
            }
            cachedViews.clear();
        }
        waitLoadAdList.clear();
        waitInnerLoadAdList.clear();
        waitPreLoadAdList.clear();
        context = null;
        loadingAdCount = 0;
        loadingAd = false;
        loadingSerialAd = false;
    }


    /**
     * 加载信息流广告
     *
     * @param requestKey 标示是同一次请求
     * @param adCount    一次要加载的广告数量
     * @param listener   请求广告监听器
     */
    public void loadExpressAd(Context context, String requestKey, int adCount,
                              AdConfigData configData, FeedAdEventListener listener, AdPosition
                                      position) {
        AdLog.e(TAG, "loadExpressListAd ->" + context);

        // A destroyed host Activity fails the request at once with code "0" and type 6, before any
        // provider state is changed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (JJAdManager.isDestroy(activity)) {//判断activity是否销毁
                if(listener!=null){
                    listener.onAdFailed(configData, "0", "isDestory", 6);
                }
                return;
            }
        }
        // The context and ids are saved only after the Activity check, so a rejected request
        // leaves the previous values in place.
        this.context = context;
        this.partnerPosId = configData.partnerPosId;
        this.adId = configData.adId;
        AdRequest request = new AdRequest.Builder().withConfig(configData).withKey(requestKey).withPosition(position).withClickListener(listener).build();
        //从缓存拿
        if (loadAdFromCache(context, adCount, configData, request)) {
            return;
        }
        // With immediate return the listener is told about the cache miss at once (type 1), but
        // the network load below still runs. Its outcome later uses the immediate-return codes: 3
        // on failure and 2 in onDrawAdDone on success.
        if (configData.isImmediateReturn() && listener != null) {
            AdLog.e(TAG, "立即返回开Gromore返回数据拿广告，缓存没广告");
            listener.onAdFailed(configData, "50000", "There is no cache，immedidateReturn", 1);
        }
        AdLog.e(TAG, "缓存没广告，从穿山甲拿广告 ");
        // A foreground load has both preload flags false, so onInternalLoad starts it at once and
        // never queues it.
        onInternalLoad(request, context, adCount, false, false, 0, 0);
    }

    @Override
    public void onInternalLoad(AdRequest request, Context context, int adCount, boolean preLoadAd, boolean internalPreLoad, int requestIndex, int requestSize) {
        AdLog.e(TAG, "loadAdFromParterner... isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "loadingAdCount" + this.loadingAdCount + "..preLoadAd:" + preLoadAd + "..internalPreLoad" + internalPreLoad + "adCount:" + adCount);
        // The request is split into adCount single-ad loads. Only preload and internal-preload
        // loads wait while another load is running. Example: adCount 3 as a preload on an idle
        // provider; the first pass starts a load, which raises loadingAdCount to 1, so the next
        // two become PendingLoad entries of count 1 in waitPreLoadAdList.
        for (int i = 0; i < adCount; i++) {
            if (preLoadAd && (loadingAd || loadingSerialAd || loadingAdCount > 0)) {
                waitPreLoadAdList.add(new PendingLoad(request, 1, preLoadAd, internalPreLoad));
                AdLog.e(TAG, "loadAdFromParterner...wait pre load ad && return isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "..current wait" + waitPreLoadAdList.size());
            } else if (internalPreLoad && (loadingAd || loadingSerialAd || loadingAdCount > 0)) {
                waitInnerLoadAdList.add(new PendingLoad(request, 1, preLoadAd, internalPreLoad));
                AdLog.e(TAG, "loadAdFromParterner...wait inner pre load ad && return isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "current wait =" + waitInnerLoadAdList.size());
            } else {
                this.markLoadingAd(request, context, 1, preLoadAd, internalPreLoad);
            }
        }
    }


    @Override
    public void markLoadingAd(AdRequest request, final Context context, int adCount, final boolean preLoadAd, final boolean internalPreLoad) {
        super.markLoadingAd(request, context, adCount, preLoadAd, internalPreLoad);
        // The counter is raised before any early return. Each exit path (null SDK, load error, or
        // loaded result) lowers it exactly once.
        loadingAdCount += 1;
        float width;
        float height;
        // Sizes are in dp. A zero draw size falls back to the screen's short side for width and
        // long side for height, converted from pixels. Example: a 1080 px short side with a pxToDp
        // that divides by density 3 gives a width of 360 dp.
        if (request.getPosition().getDrawWidth() != 0) {
            width = request.getPosition().getDrawWidth();
        } else {
            width = DensityUtils.pxToDp(context, minWidth(context));
        }
        if (request.getPosition().getDrawHeight() != 0) {
            height = request.getPosition().getDrawHeight();
        } else {
            height = DensityUtils.pxToDp(context, DeviceInfo.getMaxDimension(context));
        }
        final AdRequest finalAdRequest = request;
        AdLog.e(TAG, "LoadExpressFeedAdFromTT 从穿山甲拿广告" + "w=" + width + "h=" + height + "adcount" + adCount);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(request.getConfig().partnerPosId) //广告位id
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(DensityUtils.dpToPx(context, (int) width), DensityUtils.dpToPx(context, (int) height))
                .setAdCount(adCount)
                .build();
        partnerPosId = request.getConfig().partnerPosId;
        adId = request.getConfig().adId;
        // Without an SDK instance the loading state is released, but no listener is notified and
        // the waiting lists are not drained.
        if (ttAdNative == null) {
            AdLog.e(TAG, "mTTAdNative == null");
            loadingAd = false;
            loadingSerialAd = false;
            loadingAdCount -= 1;
            return;
        }
        // Called right before the request report and the SDK call, so the elapsed time reported
        // with the response measures this load.
        markRequestStart();
        // Request mode passed to the report: 1 for preload, 2 for internal preload, 3 for a normal
        // load.
        if (preLoadAd) {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 1);
        } else if (internalPreLoad) {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 2);
        } else {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 3);
        }
        ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLog.e(TAG, "onError -> code= " + code + ", msg= " + msg);
                // The application context is passed on so that reporting and retries do not depend
                // on the Activity.
                handleLoadError(code, msg, context.getApplicationContext(), finalAdRequest, preLoadAd, internalPreLoad);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                AdLog.e(TAG, "onNativeExpressAdLoad ->从穿山甲获取大广告");
                // With no context the ad cannot be shown. The loading state is released and the
                // first ad, if any, is kept in the cache.
                if (context == null) {
                    loadingAd = false;
                    loadingSerialAd = false;
                    loadingAdCount -= 1;
                    if (!ListUtils.isEmpty(ads)) {
                        putCached(finalAdRequest.getConfig(),ads.get(0));
                    }
                    AdLog.e(TAG, "onDrawFeedAdLoad ->but context is null");
                    return;
                }
                // A null or empty result is handled like an SDK error with code 0 and message "no
                // data".
                if (ads == null || ads.isEmpty()) {
                    AdLog.e(TAG, "onNativeExpressAdLoad --> empty datas");
                    handleLoadError(0, "no data", context.getApplicationContext(), finalAdRequest, preLoadAd, internalPreLoad);
                    return;
                }
                AdLog.e(TAG, "onNativeExpressAdLoad ->从穿山甲获取大广告数量" + ads.size());
                // The Activity may have been destroyed while the network call ran. The flag set
                // here changes both the report mode and where the ad goes in handleFeedAdLoaded.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (JJAdManager.isDestroy(activity)) {
                        hasDestroyedActivity = true;
                    }
                }
                // Response mode, checked in this order: 3 for a destroyed Activity, 2 for internal
                // preload, 1 for preload, otherwise a simple report.
                if (hasDestroyedActivity) {
                    AdReporter.reportAdRespDetailCached(context.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 3,"templateAd");
                } else if (internalPreLoad) {
                    AdReporter.reportAdRespDetailCached(context.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 2,"templateAd");
                } else if (preLoadAd) {
                    AdReporter.reportAdRespDetailCached(context.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 1,"templateAd");
                } else {
                    AdReporter.reportAdRespDetailSimple(context.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(),"templateAd");
                }
                // The loading state is released before rendering starts, so a later render failure
                // only drains the queue and must not lower the counter again.
                loadingAd = false;
                loadingSerialAd = false;
                loadingAdCount -= 1;
                // needCache true sends the ad through rendering; a view or cache entry is produced
                // only in onRenderSuccess.
                onLoadedAdList(ads, context, request, true, preLoadAd, internalPreLoad);
            }
        });
    }

    /**
     * Reports the failure with the same mode order used for success, releases the loading state
     * and drains waiting loads. Then it notifies by kind: preloads get preLoadedAd(false),
     * internal preloads stay silent, and normal loads get onAdFailed (type 3 for immediate return,
     * otherwise 5).
     */
    private void handleLoadError(int errorCode, String errorMsg, Context applicationContext, AdRequest finalAdRequest, boolean preLoadAd, boolean internalPreLoad) {

        if (hasDestroyedActivity) {
            AdReporter.reportAdRespDetailCached(applicationContext, finalAdRequest.getConfig(), finalAdRequest.getKey(), false, String.valueOf(errorCode), errorMsg, getRequestElapsed(), true, 3,"unknown");
        } else if (internalPreLoad) {
            AdReporter.reportAdRespDetailCached(applicationContext, finalAdRequest.getConfig(), finalAdRequest.getKey(), false, String.valueOf(errorCode), errorMsg, getRequestElapsed(), true, 2,"unknown");
        } else if (preLoadAd) {
            AdReporter.reportAdRespDetailCached(applicationContext, finalAdRequest.getConfig(), finalAdRequest.getKey(), false, String.valueOf(errorCode), errorMsg, getRequestElapsed(), true, 1,"unknown");
        } else {
            AdReporter.reportAdRespDetailSimple(applicationContext, finalAdRequest.getConfig(), finalAdRequest.getKey(), false, String.valueOf(errorCode), errorMsg, getRequestElapsed(),"unknown");
        }

        loadingAd = false;
        loadingSerialAd = false;
        loadingAdCount -= 1;
        // Waiting loads are started before listeners run, so a listener that starts a new load
        // finds the loader already moving.
        loadWaitedAdRequest();
        if (preLoadAd) {
            if (finalAdRequest.getClickListener() != null) {
                finalAdRequest.getClickListener().preLoadedAd(false, finalAdRequest.getConfig(), String.valueOf(errorCode), errorMsg);
            }
        } else if (!internalPreLoad) {
            if (finalAdRequest.getClickListener() != null) {
                finalAdRequest.getClickListener().onAdFailed(finalAdRequest.getConfig(), String.valueOf(errorCode), errorMsg, finalAdRequest.getConfig().isImmediateReturn() ? 3 : 5);
            }
            if(!hasDestroyedActivity){
                // After a failed normal load, an internal preload is started to refill the cache,
                // unless the Activity was found destroyed.
                internalPreLoadAd(applicationContext, finalAdRequest, preLoading);
            }
        }
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void destroyLoader() {

    }

    @Override
    public void onLoadedAdList(List<TTNativeExpressAd> loadedAdList, Context context, AdRequest adRequest, final boolean needCache, final boolean preLoadAd, final boolean isInnerPreLoadAd) {
        // Only the first ad of the list is used; any others in it are ignored.
        TTNativeExpressAd ttNativeExpressAd = loadedAdList.get(0);
        if(needCache){
                bindExpressAdListener(adRequest.getKey(), adRequest, ttNativeExpressAd, context, needCache, preLoadAd, isInnerPreLoadAd);
        }else {
            handleFeedAdLoaded(context, adRequest, needCache, preLoadAd, isInnerPreLoadAd, ttNativeExpressAd);
        }
    }

    /**
     * A view is built only for a normal foreground request whose Activity is still alive. Every
     * other case stores the ad in the cache and passes an empty view list on.
     */
    private void handleFeedAdLoaded(Context context, AdRequest adRequest, boolean needCache, boolean preLoadAd, boolean isInnerPreLoadAd, TTNativeExpressAd ttNativeExpressAd) {
        AdLog.e(TAG, "on ExpFeedAdLoaded: successend");
        List<AdBaseView> adviews = new ArrayList<>();
        if (!hasDestroyedActivity && !preLoadAd && !isInnerPreLoadAd) {
            AdBaseView bottomEntranceView = createFeedAdView(context, adRequest, ttNativeExpressAd);
            // A freshly loaded and rendered ad (needCache true) is marked as not taken from the
            // cache; the false branch marks the view as cache-sourced.
            if (needCache) {
                bottomEntranceView.setUseCache(false);
            } else {
                bottomEntranceView.setUseCache(true);
            }
            // Tracked so that onHostDestroy can destroy it, or onAdShowFailed can release it.
            cachedViews.add(new WeakReference<>(bottomEntranceView));
            adviews.add(bottomEntranceView);
        } else {
            putCached(adRequest.getConfig(), ttNativeExpressAd);
        }

        // The result type tells network results (2 with immediate return, else 4) apart from the
        // needCache false path (0).
        if (needCache) {
            this.onDrawAdDone(context, adRequest, preLoadAd, adviews, null,
                    isInnerPreLoadAd, hasDestroyedActivity,
                    adRequest.getConfig().isImmediateReturn() ? 2 : 4);
        } else {
            this.onDrawAdDone(context, adRequest, preLoadAd, adviews, null,
                    isInnerPreLoadAd, hasDestroyedActivity, 0);
        }
    }

    public InterstitialExpressAdView createFeedAdView(Context context, AdRequest adRequest, TTNativeExpressAd ttNativeExpressAd) {
        // Binds the SDK ad together with the request key and request, so that the view's later
        // events can be matched to this request.
        InterstitialExpressAdView bottomEntranceFeedAdView = new InterstitialExpressAdView(context,
                adRequest.getConfig(), adRequest.getKey());
        bottomEntranceFeedAdView.bindExpressAd(ttNativeExpressAd, adRequest.getKey(),adRequest);
        return bottomEntranceFeedAdView;
    }

    @Override
    public void putCached(AdConfigData adConfigData, TTNativeExpressAd ad) {
        AdLog.e(TAG, "putCached..，放入缓存");
        // The entry is keyed by partner position id and stamped with the request start time. Its
        // destroy hook frees the SDK ad when the cache discards the entry.
        AdCacheManager.CachedAd<TTNativeExpressAd> cachedAd = new AdCacheManager.CachedAd<TTNativeExpressAd>(ad, adConfigData.partnerPosId, getRequestStartTime()) {
            @Override
            public void destroy() {
                AdLog.e(TAG, "缓存超时，清楚一个缓存数据");
                if (getAd() != null && getAd() instanceof TTNativeExpressAd) {
                    AdLog.e(TAG, "缓存超时，清楚一个缓存穿山甲数据");
                    getAd().destroy();
                }
            }
        };
        AdCacheManager.getInstance().putCache(cachedAd, adConfigData);
    }

    /**
     * The interaction listener must be set before render() is called, because rendering reports
     * its result only through these callbacks.
     */
    private void bindExpressAdListener(final String key, final AdRequest adRequest, TTNativeExpressAd ttNativeExpressAd, final Context context, boolean needCache, final boolean preLoadAd, final boolean internalPreLoad){
        AdLog.e(TAG, "bindAdListener -->");
        ttNativeExpressAd.setCanInterruptVideoPlay(true);
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                AdLog.e(TAG, "onAdShow -->");
            }

            @Override
            public void onRenderFail(View view, final String msg, int code) {
                // A render failure is passed on with code 10 and "RenderFail". The load itself was
                // already reported and its loading counters released.
                loadWaitedAdRequest();
                if (preLoadAd) {
                    if (adRequest.getClickListener() != null) {
                        adRequest.getClickListener().preLoadedAd(false, adRequest.getConfig(), "10", "RenderFail");
                    }
                } else if (!internalPreLoad) {
                    if (adRequest.getClickListener() != null) {
                        adRequest.getClickListener().onAdFailed(adRequest.getConfig(), "10", "RenderFail", adRequest.getConfig().isImmediateReturn() ? 3 : 5);
                    }
                    if (!hasDestroyedActivity) {
                        internalPreLoadAd(context, adRequest, preLoading);
                    }
                }
            }

            //准备好了
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdLog.e(TAG, "onRenderSuccess -->" + "width=" + width + "height=" + height);
                // A successful render completes the load: the ad becomes a view or a cache entry,
                // and onDrawAdDone is called.
                handleFeedAdLoaded(context, adRequest, needCache, preLoadAd, internalPreLoad, ttNativeExpressAd);
            }
        });
        // Starts the asynchronous render; its result arrives in onRenderSuccess or onRenderFail.
        ttNativeExpressAd.render();
    }
    @Override
    public void onAdShowFailed(AdBaseView adBaseView, AdBaseData adData) {
        // The break is needed: removing from the list inside a for-each and then continuing would
        // throw ConcurrentModificationException. Dropping the reference keeps onHostDestroy from
        // destroying this view later.
        if (adBaseView != null) {
            // The view is matched by identity, and only the first matching reference is removed.
            for (WeakReference<AdBaseView> viewWeakReference : cachedViews) {
                if (viewWeakReference != null) {
                    AdBaseView adView = viewWeakReference.get();
                    if (adView != null) {
                        if (adBaseView == adView) {
                            AdLog.e(TAG, "notificateCustomResultAsync....");
                            cachedViews.remove(viewWeakReference);
                            break;
                        }
                    }
                }
            }
        }
    }
}
