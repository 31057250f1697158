/*
 * Loads draw feed ads through the mediation SDK's TTAdNative and hands them to the base loader as
 * views or data, or stores them in the shared AdCacheManager. A request enters at
 * loadExpressListAd, which tries the cache first and otherwise calls onInternalLoad. That method
 * splits the count into single-ad loads and either queues each one as a PendingLoad while another
 * load is running or starts it through markLoadingAd. SDK callbacks go to handleDrawAdLoaded or
 * handleLoadError; both lower the shared loadingAdCount and clear the loading flags. Successes
 * then pass through onLoadedAdList to express rendering or native wrapping and on to
 * dispatchLoadResult. Objects that are handed out are tracked weakly, so onHostDestroy can release
 * them and onAdShowFailed can stop tracking them.
 */
package ad.ecpm;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.qq.e.ads.cfg.VideoOption;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;

import feed.DrawFeedAdCreator;
import ad.feed.DrawFeedAdView;
import ad.feed.NativeAdData;
import ad.stat.AdReporter;
import app.config.DeviceInfo;
import com.smart.system.commonlib.DensityUtils;
import com.smart.system.commonlib.ListUtils;
import pending.PendingLoad;
import log.AdLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DrawFeedAdLoader extends BaseAdLoader<TTDrawFeedAd> {

    private static final String TAG = "b";

    /**
     * Set to true only in handleDrawAdLoaded, when the load context is an Activity that
     * JJAdManager reports as destroyed. While true, results are cached and reported with type 3
     * instead of being shown, and failures skip operateWaitInternalLoadAd. Nothing in this class
     * sets it back to false.
     */
    private boolean destroyed = false;

    /**
     * Weak references let handed-out data and views be garbage collected while still tracked. Both
     * loops that read these lists skip null entries and cleared referents.
     */
    List<WeakReference<AdBaseData>> cachedDataRefs = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseData>>());
    List<WeakReference<AdBaseView>> cachedViewRefs = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());

    /**
     * Creates the TTAdNative that markLoadingAd uses for every request. After onHostDestroy nulls
     * it, loads stop before any SDK call.
     */
    public DrawFeedAdLoader(Context context) {
        ttAdNative = TTAdManagerHolder.get().createAdNative(context);
        this.context = context;
    }

    private TTAdNative ttAdNative;

    @Override
    public void onHostPause() {

    }

    @Override
    public void destroyLoader() {

    }
    /**
     * The smaller of the two device dimensions, in pixels, used as the default ad width. For
     * example, 1080 and 2340 give 1080.
     */
    private int getMinScreenSize(Context context) {
        int w = DeviceInfo.getMinDimension(context);
        int h = DeviceInfo.getMaxDimension(context);

        int min = Math.min(w, h);
        AdLog.e(TAG, "min width = " + min);
        return min;
    }

    /**
     * Teardown runs in this order: drop the SDK handle so later markLoadingAd calls return early,
     * destroy the tracked views and then the tracked data, empty the three wait lists so nothing
     * queued is replayed, and reset the counter and flags so a new load is not queued behind old
     * state.
     */
    @Override
    public void onHostDestroy() {
        if (ttAdNative != null) {
            ttAdNative = null;
        }

        if (!cachedViewRefs.isEmpty()){
            for (WeakReference<AdBaseView> baseViewWeakReference : cachedViewRefs) {
                if (baseViewWeakReference == null) {
                    continue;
                }
                AdLog.e(TAG, "onDestroy call");
                AdBaseView adBaseView = baseViewWeakReference.get();
                if (null != adBaseView) {
                    adBaseView.onDestroy();
                }
                // The reference is cleared after onDestroy so the list entry no longer holds the
                // object before the whole list is emptied below.
                baseViewWeakReference.clear();
            }
            cachedViewRefs.clear();
        }

        if (!cachedDataRefs.isEmpty()){
            for (WeakReference<AdBaseData> wrf : cachedDataRefs) {
                if (wrf == null) {
                    continue;
                }
                AdLog.e(TAG, "onDestroy1111");
                AdBaseData nad = wrf.get();
                if (null != nad) {
                    nad.onDestory();
                }

                wrf.clear();
            }
            cachedDataRefs.clear();
        }

        // These lists feed loadWaitedAdRequest, so emptying them stops deferred loads from
        // starting after teardown.
        waitLoadAdList.clear();
        waitInnerLoadAdList.clear();
        waitPreLoadAdList.clear();

        context = null;

        loadingAdCount = 0;

        loadingAd = false;
        loadingSerialAd = false;
    }

    /**
     * A context that is a destroyed Activity fails at once with reason code 6 and makes no
     * request. Otherwise the AdRequest built here carries the config, key, position and listener
     * through every later step. A true result from loadAdFromCache means the request was served
     * from the cache, and nothing is loaded.
     */
    public void loadExpressListAd(Context context, String adCode, int adCount, AdConfigData configData, JJAdManager.FeedAdEventListener adEventListener, AdPosition adPosition) {
        AdLog.e(TAG, "loadExpressListAd ->" + context);
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (adEventListener != null) {
                adEventListener.onAdFailed(configData, "0", "isDestory", 6);
            }
            return;
        }
        this.context = context;
        String realPosId = configData.partnerPosId;
        String adId = configData.adId;

        AdRequest request = new AdRequest.Builder().withConfig(configData).withKey(adCode).withPosition(adPosition).withClickListener(adEventListener).build();
        boolean cached = loadAdFromCache(context, adCount, configData, request);
        if (cached) {
            return;
        }
        // With immediate return and an empty cache, the listener is told of the failure with type
        // 1, but the method does not return. onInternalLoad still runs afterwards.
        if (configData.isImmediateReturn()) {
            if (adEventListener != null) {
                AdLog.e(TAG, "立即返回开Gromore返回数据拿广告，缓存没广告");
                adEventListener.onAdFailed(configData, "50000", "There is no cache，immedidateReturn", 1);
            }
        }
        AdLog.e(TAG, "缓存没广告，从Gromore拿广告 ");
        // Both preload flags are false, so each of the adCount slots goes straight to
        // markLoadingAd and is never queued.
        onInternalLoad(request, context, adCount, false, false, 0, 0);
    }

    /**
     * Whatever DrawFeedAdCreator.create returns is passed through unchanged. handleRenderedAd
     * treats a null here as a failed load.
     */
    public DrawFeedAdCreator createDrawView(Context context, AdRequest request, TTDrawFeedAd ttFeedAd) {
        return new DrawFeedAdCreator(context, request.getConfig(), request.getKey()).create(ttFeedAd, request);
    }

    @Override
    public void onInternalLoad(AdRequest request, Context context, int adCount, boolean preLoadAd, boolean internalPreLoad, int adNum, int serialAd) {

        AdLog.e(TAG, "loadAdFromParterner... isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "loadingAdCount" + loadingAdCount + "..preLoadAd:" + preLoadAd + "..internalPreLoad" + internalPreLoad+"adCount:"+adCount);

        for (int i = 0; i < adCount; i++) {
            // The preload test comes first, so a request with both flags set goes to
            // waitPreLoadAdList.
            if (preLoadAd && (loadingAd || loadingSerialAd || loadingAdCount > 0)) {
                waitPreLoadAdList.add(new PendingLoad(request, 1, preLoadAd, internalPreLoad));
                AdLog.e(TAG, "loadAdFromParterner...wait pre load ad && return isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "..current wait" + waitPreLoadAdList.size());
            } else if (internalPreLoad && (loadingAd || loadingSerialAd || loadingAdCount > 0)) {
                waitInnerLoadAdList.add(new PendingLoad(request, 1, preLoadAd, internalPreLoad));
                AdLog.e(TAG, "loadAdFromParterner...wait inner pre load ad && return isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "current wait =" + waitInnerLoadAdList.size());
            } else {
                markLoadingAd(request, context, 1, preLoadAd, internalPreLoad);
            }
        }
    }

    @Override
    public void markLoadingAd(AdRequest request, final Context context, int addRee, final boolean preLoadAd, final boolean internalPreLoad) {
        super.markLoadingAd(request, context, addRee, preLoadAd, internalPreLoad);
        loadingAdCount++;

        float w;
        if (request.getPosition().getDrawWidth() != 0) {
            w = request.getPosition().getDrawWidth();
        } else {
            w = DensityUtils.px2dp(context, getMinScreenSize(context));
        }

        float h;
        if (request.getPosition().getDrawHeight() != 0) {
            h = request.getPosition().getDrawHeight();
        } else {
            h = DensityUtils.px2dp(context, DeviceInfo.getMaxDimension(context));
        }
        AdLog.e(TAG, "loadDrawAdFromParterner 从Gromore广告w=" + w + "h=" + h + "adCount" +addRee);
        String realPosId = request.getConfig().partnerPosId;
        String adId = request.getConfig().adId;

        boolean isSupportsBaidu = GroMoreAdManager.peekInstance().isSupportsBaidu();
        boolean isSupportsGdt = GroMoreAdManager.peekInstance().isSupportsGdt();

        // The dp size is cast to int before dp2px, so a fractional width such as 360.5 becomes 360
        // for the image size but stays 360.5 for the express view size. addRee is 1 on every call
        // from onInternalLoad.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(request.getConfig().partnerPosId)
                .setExpressViewAcceptedSize(w, h)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(DensityUtils.dp2px(context, (int) w), DensityUtils.dp2px(context, (int) h))
                .setAdCount(addRee);
        // The SDK reads these extras by string key. The Baidu and GDT entries are added only when
        // GroMoreAdManager reports support for them.
        MediationAdSlot.Builder mediationAdSlotBuilder = new MediationAdSlot.Builder()
                .setBidNotify(true)
                .setExtraObject("key_gdt_native_logo_params", new FrameLayout.LayoutParams(0, 0));
        if (isSupportsBaidu) {
            //baidu模板广告大小和下载样式设置
            mediationAdSlotBuilder.setExtraObject("key_baidu_request_parameters", new RequestParameters.Builder()
                    .setWidth(DensityUtils.dp2px(context, (int) w))
                    .setHeight(DensityUtils.dp2px(context, (int) h))
                    .downloadAppConfirmPolicy(1)
                    .build());
        }
        if (isSupportsGdt) {
            //GDT模板广告配置（如是否自动静音播放）
            mediationAdSlotBuilder.setExtraObject("key_gdt_video_option", new VideoOption.Builder()
                    .setAutoPlayMuted(false) //设置广告视频是否静音播放
                    .setAutoPlayPolicy(1).build());
        }
        adSlotBuilder.setMediationAdSlot(mediationAdSlotBuilder.build());
        AdSlot adSlot = adSlotBuilder.build();
        // After onHostDestroy has nulled ttAdNative, every load ends here with no listener
        // callback.
        if (ttAdNative == null) {
            AdLog.e(TAG, "mTTAdNative == null");
            loadingAd = false;
            loadingSerialAd = false;
            loadingAdCount--;
            return;
        }
        // Called only after the null check, so a load that never reaches the SDK does not start
        // the timing that later reports read through getRequestElapsed.
        markRequestStart();
        // The request report type matches the response reports below: 1 for a preload, 2 for an
        // internal preload, 3 otherwise.
        if (preLoadAd) {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 1);
        } else if (internalPreLoad) {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 2);
        } else {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 3);
        }
        // Inside these callbacks, context is the final parameter captured here, not the field that
        // onHostDestroy sets to null.
        ttAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.e(TAG, "onError -> code= " + code + ", msg= " + message);
                // Uses the application context of the captured context, which stays valid after an
                // Activity finishes.
                handleLoadError(code, message, context.getApplicationContext(), request, preLoadAd, internalPreLoad);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> feedAdList) {
                // 加载成功回调
                AdLog.e(TAG, "onDrawFeedAdLoad ->");

                // Possible only if the caller passed a null context. The first ad is cached
                // without a report, and loadWaitedAdRequest is not called on this path.
                if (context == null) {
                    loadingAd = false;
                    loadingSerialAd = false;
                    loadingAdCount--;

                    if (!ListUtils.isEmpty(feedAdList)) {
                        putCache(request.getConfig(), feedAdList.get(0));
                    }
                    AdLog.e(TAG, "onDrawFeedAdLoad ->" + "but context is null");
                    return;
                }

                // A null or empty list is handled as an error with code 0 and the message "no
                // data".
                if (feedAdList != null && !feedAdList.isEmpty()) {
                    handleDrawAdLoaded(feedAdList, context, request, internalPreLoad, preLoadAd);
                } else {
                    AdLog.e(TAG, "onNativeExpressAdLoad --> empty datas");
                    handleLoadError(0, "no data", context.getApplicationContext(), request, preLoadAd, internalPreLoad);
                }
            }
        });
    }

    /**
     * The report is chosen in the order destroyed, internal preload, preload, plain, so a
     * destroyed loader reports type 3 even for a preload. The counters are reset and queued loads
     * are resumed before any listener is called. A preload gets preLoadedAd(false), an internal
     * preload notifies no one, and a plain load gets onAdFailed. Example: code 20001 on an
     * immediate-return config gives onAdFailed(config, "20001", message, 3), or type 5 without
     * immediate return.
     */
    private void handleLoadError(int code, String message, Context context, AdRequest request, boolean preLoadAd, boolean internalPreLoad) {
        if (destroyed) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(code), message, getRequestElapsed(), true,
                    3, "unknown");
        } else if (internalPreLoad) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(code), message, getRequestElapsed(), true,
                    2, "unknown");
        } else if (preLoadAd) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(code), message, getRequestElapsed(), true,
                    1, "unknown");
        } else {
            AdReporter.reportAdRespDetailSimple(context, request.getConfig(), request.getKey(), false, String.valueOf(code), message, getRequestElapsed(), "unknown");
        }
        loadingAd = false;
        loadingSerialAd = false;
        loadingAdCount--;
        loadWaitedAdRequest();
        if (preLoadAd) {
            if (request.getClickListener() != null) {
                request.getClickListener().preLoadedAd(false, request.getConfig(), String.valueOf(code), message);
            }

        } else if (internalPreLoad) {

        } else {
            if (request.getClickListener() != null) {
                request.getClickListener().onAdFailed(request.getConfig(), String.valueOf(code), message, request.getConfig().isImmediateReturn() ? 3 : 5);
            }
            // The follow-up internal load is skipped once the loader is marked destroyed.
            if (!destroyed) {
                operateWaitInternalLoadAd(context, request, preLoading);
            }
        }
    }

    /**
     * The destroyed check runs before reporting, so a result arriving after its Activity has
     * finished is reported as type 3. From then on, handleRenderedAd and handleSingleAd send it to
     * the cache.
     */
    private void handleDrawAdLoaded(List<TTDrawFeedAd> feedAdList, Context context, AdRequest request, boolean internalPreLoad, boolean preLoadAd) {
        AdLog.e(TAG, "onDrawFeedAdLoad 数量->" + feedAdList.size());
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            destroyed = true;
        }
        if (destroyed) {

            AdReporter.reportAdRespDetailCached(context.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(),
                    true, 3, "templateAd");
        } else if (internalPreLoad) {

            AdReporter.reportAdRespDetailCached(context.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(),
                    true, 2, "templateAd");
        } else if (preLoadAd) {

            AdReporter.reportAdRespDetailCached(context.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(),
                    true, 1, "templateAd");
        } else {
            AdReporter.reportAdRespDetailSimple(context.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), "templateAd");
        }
        loadingAd = false;
        loadingSerialAd = false;
        loadingAdCount--;
        // forDetail is always true here. Express ads from a network load are therefore rendered
        // first, and their dispatch uses cache type 2 or 4.
        onLoadedAdList(feedAdList, context, request, true, preLoadAd, internalPreLoad);
    }

    /**
     * The ad is rendered here, and the result goes on only when onRenderSuccess calls
     * handleRenderedAd. The click and show callbacks only log.
     */
    private void bindRenderListener(final String adCode, final AdRequest request, TTDrawFeedAd ad, final Context context, final boolean forDetail, final boolean preLoadAd, final boolean internalPreLoad) {
        AdLog.e(TAG, "bindAdListener -->");
        ad.setCanInterruptVideoPlay(true);
        ad.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                AdLog.e(TAG, "onAdClick -->");
            }

            @Override
            public void onAdShow() {
                AdLog.e(TAG, "onAdShow -->");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                AdLog.e(TAG, "onRenderSuccess --");
                handleRenderedAd(context, request, forDetail, preLoadAd, internalPreLoad, ad);
            }
        });

        ad.render();
    }

    /**
     * Only a live, non-preload request gets a DrawFeedAdCreator. It goes into views, and
     * successList stays empty. Preloads and results after destruction go to putCache, and empty
     * lists are still dispatched.
     */
    private void handleRenderedAd(Context context, AdRequest request, boolean forDetail, boolean preLoadAd, boolean internalPreLoad, TTDrawFeedAd ad) {
        AdLog.e(TAG, "on drawad : successend，，，，" + ad.getMediationManager().isExpress());
        List<AdBaseData> successList = new ArrayList<>();
        List<AdBaseView> views = new ArrayList<>();
        if (!destroyed && !preLoadAd && !internalPreLoad) {
            DrawFeedAdCreator drawFeedAdCreator = createDrawView(context, request, ad);
            // The outer check has already excluded both preload flags, so a null creator reaches
            // the onAdFailed branch, with type 3 or 5 depending on immediate return. Queued loads
            // are resumed first.
            if (drawFeedAdCreator == null) {
                loadWaitedAdRequest();
                if (preLoadAd) {
                    if (request.getClickListener() != null) {
                        request.getClickListener().preLoadedAd(false, request.getConfig(), String.valueOf(5556666), "baidu draw express is not use");
                    }
                } else if (internalPreLoad) {
                } else {
                    if (request.getClickListener() != null) {
                        request.getClickListener().onAdFailed(request.getConfig(), String.valueOf(5556666), "baidu draw express is not use", request.getConfig().isImmediateReturn() ? 3 : 5);
                    }
                    if (!destroyed) {
                        operateWaitInternalLoadAd(context, request, preLoading);
                    }
                }
                return;
            }
            // A fresh network load (forDetail true) is marked not to use the cache. Calls with
            // forDetail false mark it cacheable.
            if (forDetail) {
                drawFeedAdCreator.setUseCache(false);
            } else {
                drawFeedAdCreator.setUseCache(true);
            }
            views.add(drawFeedAdCreator);
            // The creator is tracked weakly so onHostDestroy can call onDestroy on it without
            // keeping it alive.
            cachedViewRefs.add(new WeakReference<>(drawFeedAdCreator));
        } else {
            putCache(request.getConfig(), ad);
        }
        dispatchLoadResult(context, request, forDetail, preLoadAd, internalPreLoad, successList, views);
    }

    /**
     * The destroyed flag is passed on with both lists, so onDrawAdDone can tell that nothing was
     * built. Example: forDetail true on an immediate-return config gives 2, without immediate
     * return it gives 4, and forDetail false gives 0.
     */
    private void dispatchLoadResult(Context context, AdRequest request, boolean forDetail, boolean preLoadAd, boolean internalPreLoad, List<AdBaseData> successList, List<AdBaseView> views) {
        // last argument is the cache type: 2 or 4 for a fresh load, 0 otherwise
        if (forDetail) {
            onDrawAdDone(context, request, preLoadAd,
                    views, successList, internalPreLoad, destroyed,
                    request.getConfig().isImmediateReturn() ? 2 : 4);
        } else {
            onDrawAdDone(context, request, preLoadAd,
                    views, successList, internalPreLoad, destroyed,
                    0);
        }
    }
    /**
     * Handles non-express ads. Partner type 20 yields bare NativeAdData in successList, and every
     * other type wraps the data in a DrawFeedAdView placed in views. Only the NativeAdData is
     * tracked in cachedDataRefs. The DrawFeedAdView is not added to cachedViewRefs, so
     * onHostDestroy reaches it only through its data.
     */
    private void handleSingleAd(Context context, AdRequest request, boolean forDetail, boolean preLoadAd, boolean internalPreLoad, TTDrawFeedAd ad) {
        List<AdBaseData> successList = new ArrayList<>();
        List<AdBaseView> views = new ArrayList<>();
        if (!destroyed && !preLoadAd && !internalPreLoad) {
            ad.setCanInterruptVideoPlay(true);
            if (request.getConfig().getPartnerType() == 20) {
                NativeAdData nativeAd = new NativeAdData();
                nativeAd.init(context, ad, request.getConfig(), request.getKey(), request.getClickListener());
                if (forDetail) {
                    nativeAd.setUseCache(false);
                } else {
                    nativeAd.setUseCache(true);
                }
                // The data is tracked even when a view wraps it, so onHostDestroy can call
                // onDestory on it later.
                cachedDataRefs.add(new WeakReference<AdBaseData>(nativeAd));
                successList.add(nativeAd);
            } else {
                NativeAdData nativeAd = new NativeAdData();
                nativeAd.init(context, ad, request.getConfig(), request.getKey(), request.getClickListener());
                DrawFeedAdView drawFeedAdView = new DrawFeedAdView(context, request.getConfig(), request.getKey());
                drawFeedAdView.bindData(nativeAd, request.getClickListener(), request.getConfig(), request.getKey());
                if (forDetail) {
                    drawFeedAdView.setUseCache(false);
                } else {
                    drawFeedAdView.setUseCache(true);
                }
                cachedDataRefs.add(new WeakReference<AdBaseData>(nativeAd));
                views.add(drawFeedAdView);
            }
        } else {
            putCache(request.getConfig(), ad);
        }
        dispatchLoadResult(context, request, forDetail, preLoadAd, internalPreLoad, successList, views);
    }

    /**
     * Only the first ad is used, so the list must not be empty. get(0) throws on an empty list,
     * and any further ads are ignored. Express ads are rendered only when forDetail is true.
     * Otherwise they go straight to handleRenderedAd.
     */
    @Override
    public void onLoadedAdList(List<TTDrawFeedAd> feedAdList, Context context,
                               AdRequest request, boolean forDetail, boolean preLoadAd, boolean internalPreLoad) {

        TTDrawFeedAd ad = feedAdList.get(0);
        AdLog.e(TAG, "onDrawFeedAdLoad TYPE->" + ad.getMediationManager().isExpress());
        if (ad.getMediationManager().isExpress()) {
            if (forDetail) {
                bindRenderListener(request.getKey(), request, ad, context, forDetail, preLoadAd, internalPreLoad);
            } else {
                handleRenderedAd(context, request, forDetail, preLoadAd, internalPreLoad, ad);
            }
        } else {
            handleSingleAd(context, request, forDetail, preLoadAd, internalPreLoad, ad);
        }
    }

    @Override
    public void putCache(AdConfigData configData, TTDrawFeedAd data) {
        AdLog.e(TAG, "putCached..，放入缓存");
        double ecpm = 0;
        int ecpmPreTag;
        if (configData.getCachePriorityRule() == 2) {
            double preEcpm = GroMoreAdManager.getInstance().getPrice(configData.partnerPosId);
            if (data.getMediationManager() != null) {
                try {
                    // Double.valueOf throws NumberFormatException on a non-numeric string. The
                    // catch below then falls back to the last price or the configured value.
                    if (data.getMediationManager().getShowEcpm() != null && Double.valueOf(data.getMediationManager().getShowEcpm().getEcpm()) > 0) {
                        ecpmPreTag = 2;
                        ecpm = Double.valueOf(data.getMediationManager().getShowEcpm().getEcpm());
                        AdLog.e(TAG, "putCached..开始放入缓存，获取到展示价格。。" + configData.partnerPosId + "..." + ecpm);
                    } else if (data.getMediationManager().getBestEcpm() != null && Double.valueOf(data.getMediationManager().getBestEcpm().getEcpm()) > 0) {
                        ecpmPreTag = 2;
                        ecpm = Double.valueOf(data.getMediationManager().getBestEcpm().getEcpm());
                        AdLog.e(TAG, "putCached..开始放入缓存，获取到BestEcpm价格。。" + configData.partnerPosId + "..." + "ecpm:" + ecpm);
                    } else if (preEcpm > 0) {
                        AdLog.e(TAG, "putCached..开始放入缓存，使用上一次展示价格。。" + configData.partnerPosId);
                        ecpmPreTag = 1;
                        ecpm = preEcpm;
                    } else {
                        AdLog.e(TAG, "putCached..开始放入缓存，使用服务器配置价格。。" + configData.partnerPosId);
                        ecpmPreTag = 0;
                        ecpm = configData.getAdEcpm();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AdLog.e(TAG, "putCached..开始放入缓存，异常。。使用最后一次展示或者服务器配置ecpm");
                    if (preEcpm > 0) {
                        AdLog.e(TAG, "putCached..开始放入缓存，使用上一次展示价格。。" + configData.partnerPosId);
                        ecpmPreTag = 1;
                        ecpm = preEcpm;
                    } else {
                        AdLog.e(TAG, "putCached..开始放入缓存，使用服务器配置价格。。" + configData.partnerPosId);
                        ecpmPreTag = 0;
                        ecpm = configData.getAdEcpm();
                    }
                }

            } else {
                AdLog.e(TAG, "putCached..开始放入缓存，返回的价格数据为空。。使用最后一次展示或者服务器配置ecpm");
                if (preEcpm > 0) {
                    AdLog.e(TAG, "putCached..开始放入缓存，使用上一次展示价格。。" + configData.partnerPosId);
                    ecpmPreTag = 1;
                    ecpm = preEcpm;
                } else {
                    AdLog.e(TAG, "putCached..开始放入缓存，使用服务器配置价格。。" + configData.partnerPosId);
                    ecpmPreTag = 0;
                    ecpm = configData.getAdEcpm();
                }
            }
        } else {
            ecpmPreTag = 0;
        }

        // The cache entry keeps the request start time and adEcpmShowMaxInterval next to the price
        // and tag. When the entry is destroyed, the SDK object is released only if it is also a
        // TTNativeExpressAd; otherwise the method only logs.
        AdCacheManager.putCache(new AdCacheManager.CachedAd<TTDrawFeedAd>(data, configData.partnerPosId,
                getRequestStartTime(),
                ecpm, ecpmPreTag, configData.adEcpmShowMaxInterval) {
            @Override
            public void destroy() {
                AdLog.e(TAG, "缓存超时，清楚一个缓存数据");
                if (getAd() != null) {
                    if (getAd() instanceof TTNativeExpressAd) {
                        AdLog.e(TAG, "缓存超时，清楚一个缓存穿山甲数据");
                        getAd().destroy();
                    }
                }
            }
        }, configData);
    }

    @Override
    public void onAdShowFailed(AdBaseView view, AdBaseData baseData) {
        if (view != null) {
            for (WeakReference<AdBaseView> viewWeakReference : cachedViewRefs) {
                if (viewWeakReference == null) {
                    continue;
                }
                AdBaseView adBaseView = viewWeakReference.get();
                if (adBaseView == null) {
                    continue;
                }
                if (view == adBaseView) {
                    AdLog.e(TAG, "notificateCustomResultAsync....");
                    cachedViewRefs.remove(viewWeakReference);
                    break;
                }
            }
        }
        if (baseData != null) {
            for (WeakReference<AdBaseData> baseDataWeakReference : cachedDataRefs) {
                if (baseDataWeakReference == null) {
                    continue;
                }
                AdBaseData viewData = baseDataWeakReference.get();
                if (viewData == null) {
                    continue;
                }
                if (baseData == viewData) {
                    AdLog.e(TAG, "notificateCustomResultAsync....baseData");
                    cachedDataRefs.remove(baseDataWeakReference);
                    break;
                }
            }
        }
    }
}
