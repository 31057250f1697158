/*
 * Loads template feed ads with a portrait-video request and turns each returned NativeResponse
 * into a BmobDrawNativeData for the caller, or into a cache entry. loadExpressListAd first tries
 * the cache. If that fails, onInternalLoad splits the request into single-ad slots and either
 * queues or starts each one. markLoadingAd sizes and sends a request, and its callback routes to
 * handleLoadedFeedAds or handleLoadFailure, which both lead on to the caller's listener. The
 * inherited loading flags, loadingAdCount and three wait lists are shared by all these steps:
 * every started request raises loadingAdCount once, and the load and failure paths each lower it
 * by one. Delivered ads are tracked weakly in cachedAds so the host lifecycle calls can reach
 * them.
 */
package bmob;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import app.ad.view.BmobDrawNativeData;
import pending.PendingLoad;
import com.smart.system.commonlib.DensityUtils;
import com.smart.system.commonlib.ListUtils;
import ad.stat.AdReporter;
import app.config.DeviceInfo;
import log.AdLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 模板信息流
 *
 */
public class BaiduFeedAd2 extends BaseAdLoader<NativeResponse> {
    private final static String TAG = "j";
    /**
     * Created lazily on the first request, from the application context and that request's
     * partnerPosId, then reused; later requests only update its app sid.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Set once handleLoadedFeedAds finds the request's Activity destroyed, and never reset in this
     * class. While it is true, loaded responses go to the cache and reports use type 3.
     */
    private boolean activityDestroyed = false;
    /**
     * Weak references, so this list never keeps a delivered ad alive; every loop over it skips
     * entries whose referent is gone.
     */
    List<WeakReference<AdBaseData>> cachedAds = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseData>>());

    /**
     * Stores the context in the inherited field; loadExpressListAd replaces it per request and
     * onHostDestroy nulls it.
     */
    public BaiduFeedAd2(Context context) {
        this.context = context;
    }

    /**
     * Calls onDestory on every still-reachable ad and clears both the references and the list. It
     * then empties the three wait lists, drops the context and resets the loading counter and
     * flags.
     */
    @Override
    public void onHostDestroy() {
        if (!cachedAds.isEmpty()) {
            for (WeakReference<AdBaseData> view : cachedAds) {
                if (view != null) {
                    AdLog.error(TAG, "onDestroy1111");
                    AdBaseData baseData = view.get();
                    if (baseData != null) {
                        baseData.onDestory();
                    }
                    view.clear();
                }
            }
            cachedAds.clear();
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
     * Forwards the pause to each ad that is still alive; dead references are left in the list.
     */
    @Override
    public void onHostPause() {
        for (WeakReference<AdBaseData> view : cachedAds) {
            if (view != null) {
                AdLog.error(TAG, "onResume1111");
                AdBaseData baseData = view.get();
                if (baseData != null) {
                    baseData.onPause();
                }
            }
        }
    }

    /**
     * Forwards onResume to each live ad, pairing with onHostPause; nothing is removed or destroyed
     * here.
     */
    @Override
    public void destroyLoader() {
        AdLog.error(TAG, "onResume -->");
        for (WeakReference<AdBaseData> view : cachedAds) {
            if (view != null) {
                AdLog.error(TAG, "onResume1111");
                AdBaseData baseData = view.get();
                if (baseData != null) {
                    baseData.onResume();
                }
            }
        }
    }

    /**
     * Wraps one response in a CachedAd keyed by partnerPosId and stamped with the request start
     * time, and hands it to AdCacheManager with its config. The destroy override only logs and
     * releases nothing.
     */
    @Override
    public void onCachedAdReady(final AdConfigData adConfig, NativeResponse baseNativeAdList) {
        AdLog.error(TAG, "putCached..，放入缓存");
        AdCacheManager.putCache(new AdCacheManager.CachedAd<NativeResponse>(baseNativeAdList, adConfig.partnerPosId, getRequestStartTime()) {
            @Override
            public void destroy() {
                AdLog.error(TAG, "缓存超时，清楚一个缓存数据");
                if (getAd() != null && getAd() instanceof NativeResponse) {
                    AdLog.error(TAG, "缓存超时，清楚一个缓存穿山甲数据");
                }
            }
        }, adConfig);
    }

    /**
     * Caller-facing entry point. A destroyed Activity fails at once with code "0" and type 6, and
     * nothing is requested. Otherwise the request is built and served from the cache if possible.
     * With immediate return on and an empty cache, the listener gets onAdFailed with "50000", but
     * the network load below still starts.
     */
    public void loadExpressListAd(Context context, String key, int adCount, AdConfigData adConfig, final JJAdManager.FeedAdEventListener listener, AdPosition position) {
        AdLog.error(TAG, "loadExpressListAd ->" + context);
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (null != listener)
                listener.onAdFailed(adConfig, "0", "isDestory", 6);
            return;
        }
        //贴上上下文环境
        this.context = context;
        final String adId = adConfig.partnerPosId;
        final String dAdId = adConfig.adId;
        AdRequest request = new AdRequest.Builder().withConfig(adConfig).withKey(key).withPosition(position).withClickListener(listener).build();
        // On a true return from the inherited cache lookup, nothing further is requested.
        if (loadAdFromCache(context, adCount, adConfig, request)) {
            return;
        }
        if (adConfig.isImmediateReturn()) {
            if (null != listener) {
                AdLog.error(TAG, "立即返回开，缓存没广告");
                listener.onAdFailed(adConfig, "50000", "There is no cache，immedidateReturn", 1);
            }
        }
        AdLog.error(TAG, "缓存没广告，从bmob拿广告 ");
        // A normal load: both preload flags are false, so onInternalLoad never queues these slots
        // and sends each one straight to markLoadingAd.
        onInternalLoad(request, context, adCount, false, false, 0, 0);
    }

    /**
     * Splits adCount into requests of one ad each. A preload or inner-preload slot is parked in
     * its wait list as a PendingLoad while any load is running (either flag set or loadingAdCount
     * above 0); any other slot starts at once. Example: adCount 3, preLoadAd true, idle loader:
     * slot 1 starts and raises loadingAdCount to 1, so slots 2 and 3 go to waitPreLoadAdList.
     */
    @Override
    public void onInternalLoad(AdRequest adrequest, final Context context, int adCount, final boolean preLoadAd, final boolean internalPreLoad, int internalStyle, int flag) {
        AdLog.error(TAG, "loadAdFromParterner... isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "loadingAdCount:" + loadingAdCount + "..preLoadAd:" + preLoadAd + "..internalPreLoad" + internalPreLoad + "adCount:" + adCount);
        for (int i = 0; i < adCount; i++) {
            if (preLoadAd && (loadingAd || loadingSerialAd || loadingAdCount > 0)) {
                waitPreLoadAdList.add(new PendingLoad(adrequest, 1, preLoadAd, internalPreLoad));
                AdLog.error(TAG, "loadAdFromParterner...wait pre load ad && return isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "..current wait" + waitPreLoadAdList.size());
                continue;
            }
            if (internalPreLoad && (loadingAd || loadingSerialAd || loadingAdCount > 0)) {
                waitInnerLoadAdList.add(new PendingLoad(adrequest, 1, preLoadAd, internalPreLoad));
                AdLog.error(TAG, "loadAdFromParterner...wait inner pre load ad && return isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "current wait =" + waitInnerLoadAdList.size());
                continue;
            }
            markLoadingAd(adrequest, context, 1, preLoadAd, internalPreLoad);
        }
    }

    /**
     * Sends one portrait-video request. The base class records the load first, then loadingAdCount
     * goes up; exactly one of the callback paths below brings it back down. Width and height come
     * from the position's draw size in px. A value of 0 means unset and falls back to the screen's
     * shorter side (width) or longer side (height), treated as dp and converted to px.
     */
    @Override
    public void markLoadingAd(final AdRequest request, final Context context, final int internalStyle, final boolean preloadAd, final boolean internalPreLoad) {
        super.markLoadingAd(request, context, internalStyle, preloadAd, internalPreLoad);
        loadingAdCount++;
        float width;
        if (request.getPosition().getDrawWidth() != 0) {
            width = request.getPosition().getDrawWidth();
        } else {
            // minScreenSide picks the smaller dimension, so the fallback width is the narrow side
            // of the screen.
            width = DensityUtils.dpToPx(context, minScreenSide(context));
        }
        float height;
        if (request.getPosition().getDrawHeight() != 0) {
            height = request.getPosition().getDrawHeight();
        } else {
            height = DensityUtils.dpToPx(context, DeviceInfo.getMaxDimension(context));
        }

        AdLog.error(TAG, "loadDrawAdFromParterner 从bmob广告w=" + width + "h=" + height + "loadingAdCount" + loadingAdCount);

        final String adId = request.getConfig().partnerPosId;
        final String dAdId = request.getConfig().adId;
        // 单位是dp
        RequestParameters request_parameters = new RequestParameters.Builder().setWidth(DensityUtils.pxToDp(context, (int) width)).setHeight(DensityUtils.pxToDp(context, (int) height)).build();

        // Started before the request report, so the elapsed times in later response reports count
        // from this point.
        markRequestStart();
        // Request report type is 1 for preload, 2 for inner preload and 3 for a normal load.
        // Preload wins when both flags are set.
        if (preloadAd) {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 1);
        } else if (internalPreLoad) {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 2);
        } else {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 3);
        }

        if (null == nativeManager) {
            nativeManager = new BaiduNativeManager(context.getApplicationContext(), request.getConfig().partnerPosId);
        }
        nativeManager.setAppSid(request.getConfig().partnerAppId);
        // The listener captures this call's request, context and flags, so each callback reports
        // against the request that started it.
        nativeManager.loadPortraitVideoAd(request_parameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLog.error(TAG, "onDrawFeedAdLoad ->");
                // With no context, the first ad (if any) is cached and the rest are dropped. The
                // loading state is reset here because neither handler runs on this path.
                if (context == null) {
                    loadingAd = false;
                    loadingSerialAd = false;
                    loadingAdCount--;
                    if (!ListUtils.isEmpty(list)) {
                        onCachedAdReady(request.getConfig(), list.get(0));
                    }
                    AdLog.error(TAG, "onDrawFeedAdLoad ->" + "but context is null");
                    return;
                }

                // A null or empty list is handled as a failure with code 0, so the counter and
                // wait lists are settled on one path.
                if (list == null || list.isEmpty()) {
                    AdLog.error(TAG, "onNativeExpressAdLoad -->" + " empty datas");
                    handleLoadFailure(0, "no data", context.getApplicationContext(), request, preloadAd, internalPreLoad);
                    return;
                }
                handleLoadedFeedAds(list, context, request, internalPreLoad, preloadAd);
            }

            // onNoAd and onNativeFail share the failure path, and both pass the application
            // context.
            @Override
            public void onNoAd(int code, String msg, NativeResponse response) {
                AdLog.error(TAG, "onError -> code= " + code + ", msg= " + msg);
                handleLoadFailure(code, msg, context.getApplicationContext(), request, preloadAd, internalPreLoad);
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLog.error(TAG, "onVideoDownloadSuccess ->");
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLog.error(TAG, "onVideoDownloadFailed ->");
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onNativeFail(int code, String msg, NativeResponse response) {
                AdLog.error(TAG, "onError -> code= " + code + ", msg= " + msg);
                handleLoadFailure(code, msg, context.getApplicationContext(), request, preloadAd, internalPreLoad);
            }
        });
    }

    /**
     * Returns the smaller of getMinDimension and getMaxDimension, so the result does not depend on
     * which of the two is larger.
     */
    private int minScreenSide(Context context) {
        int min = Math.min(DeviceInfo.getMinDimension(context), DeviceInfo.getMaxDimension(context));
        AdLog.error(TAG, "min width = " + min);
        return min;
    }

    /**
     * Success path. It may latch activityDestroyed, then reports the response as cached type 3
     * (Activity destroyed), 2 (inner preload) or 1 (preload), or as a simple report. Inner preload
     * is checked before preload here, so with both flags set the response is type 2 while the
     * request was type 1. It then clears the flags, lowers loadingAdCount and hands the list on
     * with immediatelyUse true.
     */
    private void handleLoadedFeedAds(List<NativeResponse> list, Context context, AdRequest request, boolean isInternalPreLoad, boolean preLoad) {
        AdLog.error(TAG, "onDrawFeedAdLoad 数量->" + list.size());
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            activityDestroyed = true;
        }
        if (activityDestroyed) {
            AdReporter.reportAdRespDetailCached(context.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 3, "templateAd");
        } else if (isInternalPreLoad) {
            AdReporter.reportAdRespDetailCached(context.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 2, "templateAd");
        } else if (preLoad) {
            AdReporter.reportAdRespDetailCached(context.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 1, "templateAd");
        } else {
            AdReporter.reportAdRespDetailSimple(context.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), "templateAd");
        }
        loadingAd = false;
        loadingSerialAd = false;
        loadingAdCount--;
        AdLog.error(TAG, "onDrawFeedAdLoad loadingAdCount->" + loadingAdCount);
        onLoadedAdList(list, context, request, true, preLoad, isInternalPreLoad);
    }

    /**
     * Reports the failure with the same type order as the success path, clears the loading state
     * and replays queued requests, then notifies the listener. A preload failure goes only to
     * preLoadedAd. A normal load gets onAdFailed (3 when isImmediateReturn, else 5) and, unless
     * the Activity was seen destroyed, operateWaitInternalLoadAd. An inner preload notifies no
     * listener.
     */
    private void handleLoadFailure(int code, String msg, Context context, AdRequest request, boolean preLoad, boolean isInternalPreLoad) {
        if (activityDestroyed) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(code), msg, getRequestElapsed(), true, 3, "unknown");
        } else if (isInternalPreLoad) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(code), msg, getRequestElapsed(), true, 2, "unknown");
        } else if (preLoad) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(code), msg, getRequestElapsed(), true, 1, "unknown");
        } else {
            AdReporter.reportAdRespDetailSimple(context, request.getConfig(), request.getKey(), false, String.valueOf(code), msg, getRequestElapsed(), "unknown");
        }

        loadingAd = false;
        loadingSerialAd = false;
        loadingAdCount--;
        loadWaitedAdRequest();
        if (preLoad) {
            if (request.getClickListener() != null) {
                request.getClickListener().preLoadedAd(false, request.getConfig(), String.valueOf(code), msg);
            }
            return;
        }
        if (!isInternalPreLoad) {
            if (request.getClickListener() != null) {
                request.getClickListener().onAdFailed(request.getConfig(), String.valueOf(code), msg, request.getConfig().isImmediateReturn() ? 3 : 5);
            }
            if (!activityDestroyed) {
                operateWaitInternalLoadAd(context, request, preLoading);
            }
        }
    }

    /**
     * If the Activity was seen destroyed or the load was either kind of preload, every response
     * goes to the cache. Otherwise each response is bound into a BmobDrawNativeData and kept only
     * when bind returns true. setUseCache is false when immediatelyUse is true, and true
     * otherwise. If a normal load keeps nothing, waited requests are replayed and the listener
     * gets 607080 with the last bind error. Otherwise onDrawAdDone receives outAdList; adViewList
     * is always passed empty.
     */
    @Override
    public void onLoadedAdList(List<NativeResponse> baseNativeAdList, final Context context, final AdRequest request, boolean immediatelyUse, final boolean preloadAd, final boolean internalPreLoad) {
        AdLog.error(TAG, "loadFeedAdDone ->");
        List<AdBaseData> outAdList = new ArrayList<AdBaseData>();
        ArrayList<AdBaseView> adViewList = new ArrayList<AdBaseView>();
        int size = baseNativeAdList.size();
        String errorMsg = "";
        for (int i = 0; i < size; i++) {
            final NativeResponse baseNativeAd = baseNativeAdList.get(i);
            if (activityDestroyed || preloadAd || internalPreLoad) {
                AdLog.error(TAG, "loadFeedAdDone ->putCached");
                onCachedAdReady(request.getConfig(), baseNativeAd);
                continue;
            }
            final BmobDrawNativeData nativeData = new BmobDrawNativeData();
            if (nativeData.bind(context, baseNativeAd, request.getConfig(), request.getKey(), request.getClickListener())) {
                if (immediatelyUse) {
                    nativeData.setUseCache(false);
                } else {
                    nativeData.setUseCache(true);
                }
                // Registered so onHostPause, destroyLoader and onHostDestroy reach it.
                cachedAds.add(new WeakReference<AdBaseData>(nativeData));
                outAdList.add(nativeData);
            } else {
                AdLog.error(TAG, "loadAdView Unable to find correct service AsStyle");
                errorMsg = "Unable to find correct service AsStyle ";
            }
        }
        if (outAdList.size() <= 0 && !activityDestroyed && !preloadAd && !internalPreLoad) {
            loadWaitedAdRequest();
            if (preloadAd) {
                if (request.getClickListener() != null) {
                    request.getClickListener().preLoadedAd(false, request.getConfig(), String.valueOf(607080), errorMsg);
                }
            } else {
                if (!internalPreLoad) {
                    if (request.getClickListener() != null) {
                        request.getClickListener().onAdFailed(request.getConfig(), String.valueOf(607080), errorMsg, request.getConfig().isImmediateReturn() ? 3 : 5);
                    }
                    if (!activityDestroyed) {
                        operateWaitInternalLoadAd(context, request, preLoading);
                    }
                }
            }
        } else if (immediatelyUse) {
            // For a preload, outAdList is empty because every response was cached, yet
            // onDrawAdDone still runs with it. The last argument is 2 or 4 depending on
            // isImmediateReturn.
            onDrawAdDone(context, request, preloadAd, adViewList, outAdList, internalPreLoad, activityDestroyed, request.getConfig().isImmediateReturn() ? 2 : 4);
        } else {
            // Reached only when immediatelyUse is false, so the last argument is 0 whatever the
            // config says.
            onDrawAdDone(context, request, preloadAd, adViewList, outAdList, internalPreLoad, activityDestroyed, 0);
        }
        AdLog.error(TAG, "loadFeedAdDone ->end");
        if (request != null) {
            AdLog.error(TAG, "loadFeedAdDone ->11111111");
            request.setLoadListener((JJAdManager.AdViewEventListener) null);
        }
    }

    /**
     * Unregisters an ad that failed to show, matched by identity, so it no longer gets pause,
     * resume or destroy from this loader. Only the first match is removed, and the method returns
     * right after, so the iterator is never advanced past the removal.
     */
    @Override
    public void onAdShowFailed(AdBaseView adView, AdBaseData baseData) {
        if (null == baseData) {
            return;
        }
        for (WeakReference<AdBaseData> view : cachedAds) {
            if (view != null) {
                AdBaseData cachedData = view.get();
                if (null == cachedData) {
                    continue;
                }
                if (baseData == cachedData) {
                    AdLog.error(TAG, "notificateCustomResultAsync....baseData");
                    cachedAds.remove(view);
                    return;
                }
            }
        }
    }
}
