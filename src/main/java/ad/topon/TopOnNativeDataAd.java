/*
 * Loads native ads through ATNative for one ad key and turns each result into a view for template
 * ads or a TopOnNativeData for self-rendered ads. loadListAd tries the cache first; onInternalLoad
 * then either queues the request while a load is in flight or calls markLoadingAd, which resolves
 * the ad size, reports the request, posts a timeout and sends the request. The timeout task, the
 * fail callback and the loaded callback share a one-element flag, so only the first of them
 * finishes the request through handleLoadFailure or onLoadedAdList. Results for preloads, internal
 * preloads or a destroyed host go to AdCacheManager, priced by onCachedAdReady. Delivered views
 * and data objects are held weakly so the host lifecycle methods can reach them, and onHostDestroy
 * marks the loader destroyed and drops its handler, listeners and queues.
 */
package ad.topon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TopOnADPackage.TopOnAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.NativeAdStyleUtils;
import ad.config.AdConfigManager;
import ad.stat.AdReporter;
import adapter.BaseAdManager.AdKey;
import app.config.DeviceInfo;
import pending.PendingLoad;
import com.smart.system.commonlib.DensityUtils;
import topon.AdViewBuilder;
import log.AdLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * TopOn 原生广告加载
 */
public class TopOnNativeDataAd extends BaseAdLoader<NativeAd> {
    /**
     * Created lazily by markLoadingAd and kept across requests, so a later request can pick up an
     * ad it already holds; set to null by onHostDestroy after its listeners are detached.
     */
    private ATNative atNative;
    /**
     * Weak references to every template view handed out by onLoadedAdList, so pause, resume and
     * destroy can reach live views without keeping them in memory; synchronized because it is
     * filled from SDK callbacks and walked from host lifecycle calls.
     */
    List<WeakReference<AdBaseView>> adViews = Collections.synchronizedList(new LinkedList<>());
    /**
     * Same as adViews, but for the self-rendered TopOnNativeData objects.
     */
    List<WeakReference<AdBaseData>> adDatas = Collections.synchronizedList(new LinkedList<>());

    /**
     * Set by onHostDestroy and cleared again by loadListAd; while true, results are reported with
     * type 3 and go to the cache instead of the listener.
     */
    private boolean destroyed = false;
    /**
     * Application context used for reporting, so reports never depend on the activity passed in.
     */
    private Context appContext;

    public TopOnNativeDataAd(Context context, AdKey adKey) {
        // The log tag carries the ad id and this instance's hash, so logs from several loaders for
        // the same slot can be told apart.
        logTag = String.format("TopOnNativeDataAd-Context(%s)-%s-%s", NativeAdStyleUtils.describeContext(adKey.getContext()), adKey.getAdId(), Integer.toHexString(this.hashCode()));
        AdLog.e(logTag, "TopOnNativeDataAd");
        appContext = context.getApplicationContext();
        activity = context;
        // Bound to mainLooper, so the request timeout task runs on the main thread.
        handler = new Handler(mainLooper);
    }

    private int minScreenWidth(Context context) {
        // Takes the smaller of the two screen dimensions, e.g. 1080 for a 1080x2400 screen, so the
        // default width does not depend on orientation.
        int w = Math.min(DeviceInfo.getMinDimension(context), DeviceInfo.getMaxDimension(context));
        AdLog.e(logTag, "min width = " + w);
        return w;
    }

    /**
     * Ends a failed request. It reports the failure as cached type 3 when destroyed, 2 for an
     * internal preload, 1 for a preload, or as a plain error otherwise, clears the loading flags,
     * and then notifies the caller.
     */
    private void handleLoadFailure(String errorCode, String errorMsg, Context context, AdRequest request, boolean preLoad, boolean internalPreLoad) {
        if (destroyed) {
            AdReporter.reportAdRespDetailCached(appContext, request.getConfig(), request.getKey(), false,  errorCode + "", errorMsg, getRequestElapsed(), true, 3, "unknown");
        } else if (internalPreLoad) {
            AdReporter.reportAdRespDetailCached(appContext, request.getConfig(), request.getKey(), false,  errorCode + "", errorMsg, getRequestElapsed(), true, 2, "unknown");
        } else {
            if (preLoad) {
                AdReporter.reportAdRespDetailCached(appContext, request.getConfig(), request.getKey(), false,  errorCode + "", errorMsg, getRequestElapsed(), true, 1, "unknown");
            } else {
                AdReporter.reportAdRespError(appContext, request.getConfig(), request.getKey(), "", false,  errorCode + "", errorMsg, getRequestElapsed(), "unknown");
            }
        }

        // Both flags are cleared before the queue is drained, because onInternalLoad queues new
        // work while either one is set.
        this.isLoading = false;
        this.isLoadingSerial= false;
        loadWaitedAdRequest();

        // 通知加载失败，内部预加载不回调外部
        if (preLoad) {
            // A failed preload is only reported through preLoadedAd; it does not start an internal
            // preload.
            if (request.getLoadListener() != null) {
                request.getLoadListener().preLoadedAd(false, request.getConfig(), errorCode + "", errorMsg);
            }
        } else if (!internalPreLoad) {
            // An internal preload failure reaches neither listener method; only a normal load gets
            // onAdsLoaded, with 3 when the config asks for immediate return and 5 otherwise.
            if (request.getLoadListener() != null) {
                request.getLoadListener().onAdsLoaded(null, null, request.getConfig(), errorCode + "", errorMsg, request.getConfig().isImmediateReturn() ? 3 : 5);
            }
            // Only a normal load that failed while the host is alive starts an internal preload,
            // so a failed internal preload cannot trigger another one.
            if (!destroyed ) {
                // 未销毁时继续做一次内部预加载
                internalPreLoadAd(context, request, preLoading);
            }
        }

    }

    /**
     * Tears the loader down when the host is destroyed. It sets destroyed first, so any later
     * result is cached instead of delivered.
     */
    @Override
    public void onHostDestroy() {
        AdLog.e(logTag, "onDestroy ->");
        destroyed = true;
        if (handler != null) {
            // Passing null removes every pending callback, including request timeouts that have
            // not fired yet.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (atNative != null) {
            // Detaching the listeners stops ATNative from calling back into a destroyed loader.
            atNative.setAdListener(null);
            atNative.setAdSourceStatusListener(null);
            atNative = null;
        }

        // Queued requests lose their listeners before the queues are cleared, so no caller is
        // notified from a request that never runs.
        for (PendingLoad load : loadWaitQueue) {
            load.request.setLoadListener((JJAdManager.AdViewEventListener) null);
        }
        loadWaitQueue.clear();

        for (PendingLoad load: innerPreLoadQueue) {
            load.request.setLoadListener((JJAdManager.AdViewEventListener)null);
        }
        innerPreLoadQueue.clear();

        for (PendingLoad load: preLoadQueue) {
            load.request.setLoadListener((JJAdManager.AdViewEventListener)null);
        }
        preLoadQueue.clear();

        // Each still-reachable view is destroyed and its reference cleared; views already
        // collected are skipped.
        if (!adViews.isEmpty()) {
            for (WeakReference<AdBaseView> cache : adViews) {
                if (cache != null) {
                    AdLog.e(logTag, "onDestroy1111");
                    final AdBaseView adView = cache.get();
                    if (adView != null) {
                        adView.onDestroy();
                    }
                    cache.clear();
                }
            }
            adViews.clear();
        }

        if (!adDatas.isEmpty()) {
            for (WeakReference<AdBaseData> cache : adDatas) {
                if (cache != null) {
                    AdLog.e(logTag, "onDestroy1111");
                    final AdBaseData adView = cache.get();
                    if (adView != null) {
                        adView.onDestory();
                    }
                    cache.clear();
                }
            }
            adDatas.clear();
        }

        // Dropping the host context; onLoadedAdList checks activity for null and then caches
        // results instead of building views.
        activity = null;
    }

    /**
     * Forwards the host pause to every template view and native data object that is still
     * reachable.
     */
    @Override
    public void onHostPause() {
        AdLog.e(logTag, "onPause ->");
        if (!adViews.isEmpty()) {
            for (WeakReference<AdBaseView> cache : adViews) {
                if (cache != null) {
                    AdLog.e(logTag, "onPause call");
                    final AdBaseView adView = cache.get();
                    if (adView != null) {
                        adView.onPause();
                    }
                }
            }
        }

        if (!adDatas.isEmpty()) {
            for (WeakReference<AdBaseData> cache : adDatas) {
                if (cache != null) {
                    AdLog.e(logTag, "onPause.......");
                    final AdBaseData adView = cache.get();
                    if (adView != null) {
                        adView.onPause();
                    }
                }
            }
        }
    }

    /**
     * Walks both weak lists and calls onResume on every view and data object that is still
     * reachable, skipping references that were collected.
     */
    @Override
    public void destroyLoader() {
        AdLog.e(logTag, "onResume ->");
        if (!adViews.isEmpty()) {
            for (WeakReference<AdBaseView> cache : adViews) {
                if (cache != null) {
                    AdLog.e(logTag, "onResume call");
                    final AdBaseView adView = cache.get();
                    if (adView != null) {
                        adView.onResume();
                    }
                }
            }
        }

        if (!adDatas.isEmpty()) {
            for (WeakReference<AdBaseData> cache : adDatas) {
                if (cache != null) {
                    AdLog.e(logTag, "onResume1111");
                    final AdBaseData adView = cache.get();
                    if (adView != null) {
                        adView.onResume();
                    }
                }
            }
        }
    }

    /**
     * Wraps one ATNative ad in an AdViewBuilder bound to the request's config, key and resolved
     * position; returns null only when no context is given.
     */
    public AdViewBuilder createNativeView(Context context, AdRequest requestData, NativeAd nativeAdView) {
        if (context == null) {
            AdLog.e(logTag, "context is null");
            return null;
        }
        AdViewBuilder builder = new AdViewBuilder(context, requestData.getConfig(), requestData.getKey());
        builder.bindAd(nativeAdView, requestData, requestData.getPosition());
        return builder;
    }


    /**
     * Wraps one loaded ad for the cache with a price in cents. With cache priority rule 2 the
     * price comes from the ad itself (source 2), else from the last shown price (source 1), else
     * from the server config (source 0); any other rule stores 0.0 with source 0.
     */
    @Override
    public void onCachedAdReady(AdConfigData config, NativeAd nativeAd) {
        double cacheEcpm = 0.0;
        int adCacheSource = 0;
        AdLog.e(logTag, "putCached..，开始放入缓存");
        if (config.getCachePriorityRule() == 2) {
            cacheEcpm = TopOnAdManager.getInstance().getEcpm(config.partnerPosId);
            // The ad's own RMB eCPM wins whenever it is positive, even if a previous show price is
            // also known.
            if (nativeAd.getAdInfo() != null && nativeAd.getAdInfo().getEcpm(ATAdConst.CURRENCY.RMB) > 0) {
                adCacheSource = 2;
                // For example, an eCPM of 0.85 becomes 85.0 here.
                cacheEcpm = nativeAd.getAdInfo().getEcpm(ATAdConst.CURRENCY.RMB) * 100;// 这里获得的是元，需要换成分
                AdLog.e(logTag, "putCached..开始放入缓存，获取到广告价格。。" + config.partnerPosId + "...ecpm" + cacheEcpm);
            } else if (cacheEcpm > 0) {
                // 使用上一次展示的价格
                adCacheSource = 1;
                AdLog.e(logTag, "putCached..开始放入缓存，使用上一次展示价格。。" + config.partnerPosId);
            } else {
                // 使用服务器配置的价格
                cacheEcpm = config.getAdEcpm();
                adCacheSource = 0;
                AdLog.e(logTag, "putCached..开始放入缓存，使用服务器配置价格。。" + config.partnerPosId);
            }
        }


        AdLog.e(logTag, "putCached..放入缓存最终价格。。" + cacheEcpm);
        // The cache entry keeps the request start time and config.adEcpmShowMaxInterval along with
        // the price and its source.
        AdCacheManager.CachedAd<NativeAd> cachedAd = new AdCacheManager.CachedAd<NativeAd>(nativeAd, config.partnerPosId, getRequestStartTime(),
                cacheEcpm, adCacheSource, config.adEcpmShowMaxInterval) {
            // When the cache discards this entry, the wrapped NativeAd is released through its
            // destory method.
            @Override
            public void destroy() {
                AdLog.e(logTag, "缓存超时，清楚一个缓存数据");
                if (this.getAd() != null && this.getAd() instanceof NativeAd) {
                    AdLog.e(logTag, "缓存超时，清楚一个缓存穿山甲数据");
                    this.getAd().destory();
                }
            }
        };
        // The config is passed along with the entry to putCache.
        AdCacheManager.putCache(cachedAd, config);
    }

    /**
     * Entry point for a list request. It returns early with code 6 when the activity is already
     * destroyed, serves from the cache when it can, and otherwise loads from ATNative.
     */
    public void loadListAd(final Context context, final String adId, final int adCount, final AdConfigData config, final boolean preLoadAd, final JJAdManager.AdViewEventListener listener, AdPosition adPosition) {
        AdLog.printf(logTag, "loadListAd -> [%s]", adPosition.getReqId());
        // Reopens a loader that onHostDestroy had closed, so results are delivered again instead
        // of only cached.
        destroyed = false;
        appContext = context.getApplicationContext();
        this.activity = context;
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (listener != null) {
                listener.onAdsLoaded(null, null, config, "0", "isDestory", 6);
            }
            return;
        }

        // The AdRequest built here carries the config, position, key and listener through every
        // later step, including the queues.
        final AdRequest requestData = new AdRequest.Builder().withConfig(config).withPosition(adPosition).withKey(adId).withLoadListener(listener).build();

        // 先尝试使用缓存广告
        if (loadAdFromCache(context, adCount, config, requestData)) {
            AdLog.printf(logTag, "loadListAd -> [%s] 有缓存数据", adPosition.getReqId());
            return;
        }
        // With immediate return and an empty cache, the listener is told at once with code 1, and
        // the network load below still runs.
        if (config.isImmediateReturn() && requestData.getLoadListener() != null) {
            AdLog.printf(logTag, "立即返回开--> [%s] topo返回数据拿广告，缓存没广告", adPosition.getReqId());
            requestData.getLoadListener().onAdsLoaded(null, null, config, "50000", "There is no cache，immedidateReturn", 1);
        }

        AdLog.printf(logTag, "loadListAd -> [%s] 从TopOn拿广告", adPosition.getReqId());
        // Always a normal load: not a preload, not an internal preload, with zero timeout and
        // increment.
        this.onInternalLoad(requestData, context, adCount, false, false, 0, 0);
    }

    /**
     * Issues adCount single-ad loads one by one, and each load either waits in a queue or starts
     * now. Preloads and internal preloads wait when either loading flag is set, while normal loads
     * wait only on isLoading.
     */
    @Override
    public void onInternalLoad(AdRequest requestData, Context context, int adCount, boolean preLoadAd, boolean internalPreLoad, int nowTimeout, int autoIncPer) {
        // For example, adCount 3 while idle starts the first load, which sets isLoadingSerial; the
        // next two normal loads still pass the isLoading check unless the base class set it.
        for (int i = 0; i < adCount; i++) {
            AdLog.e(logTag, "loadAdFromParterner... isLoading:" + isLoading+ "isLoadingSerialAd:"+isLoadingSerial + "..preLoadAd:" + preLoadAd+"..internalPreLoad"+internalPreLoad);
            if (preLoadAd && (isLoading || isLoadingSerial)) {
                // 需要预加载广告，如果现在广告位正在加载广告数据，则等待之前的加载完，无论成功还是失败，在做预加载动作
                preLoadQueue.add(new PendingLoad(requestData, 1, preLoadAd, internalPreLoad));
                AdLog.e(logTag, "loadAdFromParterner...wait pre load ad && return isLoading:" + isLoading + "isLoadingSerialAd:" + isLoadingSerial + "..current wait" + preLoadQueue.size());
                continue;
            }
            if (internalPreLoad && (isLoading || isLoadingSerial)) {
                // 需要预加载广告，如果现在广告位正在加载广告数据，则等待之前的加载完，无论成功还是失败，在做预加载动作
                innerPreLoadQueue.add(new PendingLoad(requestData, 1, preLoadAd, internalPreLoad));
                AdLog.e(logTag, "loadAdFromParterner...wait inner pre load ad && return isLoading:" + isLoading + "isLoadingSerialAd:" + isLoadingSerial + "current wait =" + innerPreLoadQueue.size());

                continue;
            }

            if (isLoading) {
                // 只要广告在加载，不允许其他调用进入
                loadWaitQueue.add(new PendingLoad(requestData, 1, preLoadAd, internalPreLoad));
                AdLog.e(logTag, "loadAdFromParterner...wait load ad && return isLoadingSerialAd" + isLoadingSerial + "currentWait" + loadWaitQueue.size());
                continue;
            }
            // Each started load asks for exactly one ad.
            markLoadingAd(requestData, context, 1, preLoadAd, internalPreLoad);
        }
    }

    /**
     * Starts one ad request. If ATNative already holds an ad, that ad is delivered at once;
     * otherwise a timeout is posted and a new request is sent.
     */
    @Override
    public void markLoadingAd(final AdRequest requestData, final Context context, final int adCount, final boolean preLoadAd, final boolean internalPreLoad) {
        super.markLoadingAd(requestData, context, adCount,  preLoadAd,  internalPreLoad);
        // Set before any early return, so onInternalLoad queues preloads until this request ends.
        this.isLoadingSerial = true;
        final AdPosition adPosition = requestData.getPosition();
        AdLog.printf(logTag, "loadAdFromThirdPartner [%s],  preLoadAd[%s], internalPreLoad[%s]", adPosition.getReqId(), preLoadAd, internalPreLoad);

        int expectWidth = 0;
        // A width of 0 means the caller left it open, so a width is computed from the smaller
        // screen dimension; the height is always taken as given.
        if (requestData.getPosition().getWidth() == 0) {
            expectWidth = DensityUtils.calcAdWidth(context, minScreenWidth(context));
        } else {
            expectWidth = requestData.getPosition().getWidth();
        }
        int expectHeight = requestData.getPosition().getHeight();
        // The request's position is replaced by one holding only the resolved width, height and
        // request id, so later steps such as createNativeView see the final size.
        AdPosition finalAdPosition = new AdPosition.Builder().setWidth(expectWidth).setHeight(expectHeight).build();
        finalAdPosition.setReqId(adPosition.getReqId());
        requestData.setPosition(finalAdPosition);


        AdLog.e(logTag, "loadAdFromThirdPartner...w=" + expectWidth + "h=" + expectHeight + "adCount=" + adCount);
        // Marks the start time that getRequestElapsed and the cache entry are measured from.
        markRequestStart();
        // The request type is reported as 1 for preload, 2 for internal preload and 3 for a normal
        // load.
        if (preLoadAd) {
            AdReporter.reportAdRequest(appContext, requestData.getConfig(), requestData.getKey(), 1);
        } else if (internalPreLoad) {
            AdReporter.reportAdRequest(appContext, requestData.getConfig(), requestData.getKey(), 2);
        } else {
            AdReporter.reportAdRequest(appContext, requestData.getConfig(), requestData.getKey(), 3);
        }

        // 已有加载好的广告时直接使用
        if (atNative != null) {
            // Reuses an ad ATNative already holds without a network request; no timeout is posted
            // on this path.
            NativeAd nativeAd = atNative.getNativeAd();
            if (nativeAd != null) {
                AdLog.e(logTag, "topon NativeExpressAdLoad ->从TopOn获取大广nativeAd != null");
                String adTypeStyle = nativeAd.isNativeExpress() ? "templateAd" : "selfRenderingAd";
                // Success is reported with the same type scheme as failures, and a normal load
                // goes through reportAdRespError with a success code.
                if (destroyed) {
                    AdReporter.reportAdRespDetail(appContext, requestData.getConfig(), requestData.getKey(), nativeAd.getAdMaterial().getAdType(), true,  "0", "success", getRequestElapsed(), true, 3, adTypeStyle);
                } else if (internalPreLoad) {
                    AdReporter.reportAdRespDetail(appContext, requestData.getConfig(), requestData.getKey(), nativeAd.getAdMaterial().getAdType(), true,  "0", "success", getRequestElapsed(), true, 2, adTypeStyle);
                } else {
                    if (preLoadAd) {
                        AdReporter.reportAdRespDetail(appContext, requestData.getConfig(), requestData.getKey(), nativeAd.getAdMaterial().getAdType(), true, "0", "success",  getRequestElapsed(), true, 1, adTypeStyle);
                    } else {
                        AdReporter.reportAdRespError(appContext, requestData.getConfig(), requestData.getKey(),  nativeAd.getAdMaterial().getAdType(), true, "0", "success",  getRequestElapsed(), adTypeStyle);
                    }
                }
                // The flags are cleared before delivery, so work started from onLoadedAdList is
                // not queued behind this request.
                this.isLoading = false;
                this.isLoadingSerial = false;
                List<NativeAd> nativeAds = new ArrayList<>();
                nativeAds.add(nativeAd);
                onLoadedAdList(nativeAds, context, requestData, true, preLoadAd, internalPreLoad);
                return;
            }
        }

        // A one-element array gives the anonymous timeout and listener classes one shared, mutable
        // flag; whichever of them runs first sets it, and the others then do nothing.
        final boolean[] adHasResponse = {false};
        final String reqId = adPosition.getReqId();
        // On timeout the request is failed with its own error code, even if ATNative answers
        // later.
        final Runnable requestTimeoutTask = new Runnable() {
            @Override
            public void run() {
                if (!adHasResponse[0]) {
                    AdLog.printf(logTag, "loadAdFromThirdPartner timeout [%s], timeout after %d ms", reqId, AdConfigManager.requestAdTimeout);
                    adHasResponse[0] = true;
                    handleLoadFailure("98989", "loadAdFromThirdPartner Request timeout", appContext, requestData, preLoadAd, internalPreLoad);
                }
            }
        };
        // After onHostDestroy the handler is null, so no timeout is posted.
        if (handler != null) {
            handler.postDelayed(requestTimeoutTask, AdConfigManager.requestAdTimeout);
        }

        AdLog.printf(logTag, "loadAdFromThirdPartner. ..hasResponse [%s]", adHasResponse[0]);
        // The ATNative instance is created with the config's partner position id and then reused
        // by later requests.
        if (atNative == null) {
            AdLog.printf(logTag, "loadAdFromThirdPartner.onNativeAdLoaded mATNative == null .. [%s]", adPosition.getReqId());
            atNative = new ATNative(context, requestData.getConfig().getPartnerPosId(), null);
        }
        Map<String, Object> localParams = new HashMap<>();

        // The resolved pixel size is sent to ATNative in dp.
        localParams.put("key_width",  DensityUtils.pxToDp(context, expectWidth));
        localParams.put("key_height", DensityUtils.pxToDp(context, expectHeight));

        // This extra value is set only when that class can be found at runtime.
        if (TopOnAdManager.classExists("com.qq.e.ads.nativ.ADSize")) {
            localParams.put("gdtad_height", -2);
        }
        AdLog.e(logTag, "native ad makeAdRequest------------- ");
        // A new listener replaces the old one on each request, so only the latest request's
        // callbacks reach this loader.
        atNative.setAdListener(new ATNativeNetworkListener(){

            @Override
            public void onNativeAdLoadFail(AdError error) {
                AdLog.printf(logTag, "loadAdFromThirdPartner.onNativeAdLoadFail [%s], error:%s, getFullErrorInfo:%s", adPosition.getReqId(), error.getCode(), error.getFullErrorInfo());
                // Ignored if the timeout already fired; otherwise the pending timeout is cancelled
                // so it cannot report a second failure.
                if (!adHasResponse[0]) {
                    adHasResponse[0] = true;
                    if (handler != null) {
                        handler.removeCallbacks(requestTimeoutTask);
                    }
                    handleLoadFailure(error.getCode(), error.getFullErrorInfo(), appContext, requestData, preLoadAd, internalPreLoad);
                }
            }
            @Override
            public void onNativeAdLoaded() {
                AdLog.printf(logTag, "loadAdFromThirdPartner.onNativeAdLoaded [%s] ...hasRespose [%s]", adPosition.getReqId(), adHasResponse[0]);
                if (!adHasResponse[0]) {
                    adHasResponse[0] = true;
                    if (handler != null) {
                        handler.removeCallbacks(requestTimeoutTask);
                    }
                    // Flags are cleared before reading the ad, so both the success and the empty
                    // path leave the loader idle.
                    isLoading = false;
                    isLoadingSerial = false;
                    // The load callback carries no ad, so the ad is read back from ATNative.
                    NativeAd nativeAd = atNative.getNativeAd();
                    AdLog.e(logTag, "onNativeExpressAdLoad ->从TopOn获取大广告");
                    if (nativeAd != null) {
                        String adTypeStyle = nativeAd.isNativeExpress() ? "templateAd" : "selfRenderingAd";
                        if (destroyed) {
                            AdReporter.reportAdRespDetail(appContext, requestData.getConfig(), requestData.getKey(),  nativeAd.getAdMaterial().getAdType(), true, "0", "success", getRequestElapsed(), true, 3, adTypeStyle);
                        } else if (internalPreLoad) {
                            AdReporter.reportAdRespDetail(appContext, requestData.getConfig(), requestData.getKey(),  nativeAd.getAdMaterial().getAdType(), true, "0", "success", getRequestElapsed(), true, 2, adTypeStyle);
                        } else {
                            if (preLoadAd) {
                                AdReporter.reportAdRespDetail(appContext, requestData.getConfig(), requestData.getKey(),  nativeAd.getAdMaterial().getAdType(), true, "0", "success", getRequestElapsed(), true, 1, adTypeStyle);
                            } else {
                                AdReporter.reportAdRespError(appContext, requestData.getConfig(), requestData.getKey(),  nativeAd.getAdMaterial().getAdType(), true, "0", "success", getRequestElapsed(), adTypeStyle);
                            }
                        }
                    } else {
                        AdLog.e(logTag, "onNativeExpressAdLoad --> empty datas");
                        // A load callback with no ad is treated as a failure.
                        handleLoadFailure("000", "onNativeExpressAdLoad --> empty datas", appContext, requestData , preLoadAd, internalPreLoad);
                        return;
                    }

                    List<NativeAd> nativeAds = new ArrayList<>();
                    nativeAds.add(nativeAd);

                    onLoadedAdList(nativeAds, context, requestData, true, preLoadAd, internalPreLoad);
                }

            }
        });
        // Extras must be set before makeAdRequest so they apply to this request.
        atNative.setLocalExtra(localParams);
        atNative.makeAdRequest();
    }

    /**广告数量全部通知一遍
     * 由缓存也由新拿到广告
     * @param noCache 是否走到了新广告流程
     */
    @Override
    public void onLoadedAdList(List<NativeAd> nativeAds, Context context, AdRequest requestData, boolean noCache, boolean preLoadAd, boolean internalPreLoad) {
        // The position here is the one markLoadingAd replaced, or the caller's position when the
        // ads came from elsewhere.
        AdPosition adPosition = requestData.getPosition();
        AdLog.printf(logTag, "loadAdView [%s], isBind[%s], prepareLoaded[%s], internalPreLoad[%s]", adPosition.getReqId(), noCache, preLoadAd, internalPreLoad);
        // These local lists shadow the weak-reference fields; only the this.-qualified calls below
        // touch the fields.
        List<AdBaseData> adDatas = new ArrayList<>();
        List<AdBaseView> adViews =  new ArrayList<>();

        String errMsg = "";
        AdLog.e(logTag, "loadAdView success"+(context instanceof Activity));

        for (NativeAd data : nativeAds) {
            AdLog.e(logTag, "loadAdView success...isExpress="+data.isNativeExpress());
            // Views and data are built only for a normal load with a live host and a non-null
            // activity; every other ad goes to the cache.
            if (!destroyed && !preLoadAd && !internalPreLoad  && activity != null) {
                if (data.isNativeExpress()) {
                    AdBaseView adView = createNativeView(activity, requestData,  data);
                    if (adView != null) {
                        AdLog.e(logTag, "onFeedAdLoad success");
                        // noCache true means the ad was just loaded, so the object is marked as
                        // not coming from the cache.
                        if (noCache) {
                            adView.setUseCache(false);
                        } else {
                            adView.setUseCache(true);
                        }

                        adViews.add(adView);
                        // Tracked weakly so onHostPause, destroyLoader and onHostDestroy can reach
                        // the view later.
                        this.adViews.add(new WeakReference<AdBaseView>(adView));
                        AdLog.e(logTag, "onFeedAdLoad successend");
                    }
                } else {
                    // Self-rendered ads become TopOnNativeData objects that carry the request id.
                    TopOnNativeData nativeData = new TopOnNativeData();
                    nativeData.setReqId(adPosition.getReqId());
                    // If initAdData fails, the ad is dropped and the error message is recorded for
                    // onFeedAdDone.
                    if (nativeData.initAdData(activity, data, requestData.getConfig(), requestData.getKey(), requestData.getLoadListener())) {
                        if (noCache) {
                            nativeData.setUseCache(false);
                        } else {
                            nativeData.setUseCache(true);
                        }
                        adDatas.add(nativeData);
                        this.adDatas.add(new WeakReference<AdBaseData>(nativeData));
                    } else {
                        AdLog.e(logTag, "loadAdView Unable to find correct service AsStyle");
                        errMsg = "Unable to find correct service AsStyle ";
                    }
                }
            } else {
                // 已销毁或预加载时，把广告放入缓存
                onCachedAdReady(requestData.getConfig(), data);
            }
        }
        // 是否是本次新加载的广告
        if (noCache) {
            // Fresh ads finish with 2 under immediate return and 4 otherwise; ads not freshly
            // loaded always finish with 0.
            onFeedAdDone(appContext, requestData, preLoadAd, adViews, adDatas, errMsg, internalPreLoad, destroyed, requestData.getConfig().isImmediateReturn() ? 2 : 4);
        } else {
            onFeedAdDone(appContext, requestData, preLoadAd, adViews, adDatas, errMsg, internalPreLoad, destroyed, 0);
        }

    }
}
