/*
 * Loads native feed ads through the mediation SDK for one ad key, serves them from the shared ad
 * cache when it can, and turns loaded ads into views or style data for the host, or into cache
 * entries. loadListAd checks the host activity and the cache, then onInternalLoad either queues
 * each unit as a PendingLoad or starts it through markLoadingAd, which builds the ad slot, arms a
 * timeout on the main-thread handler and asks the SDK for ads. Whichever of SDK success, SDK error
 * or timeout comes first settles a request: success goes to onLoadedAdList and failure to
 * onLoadFailed. The destroyed flag, the weak view and data lists, and the loading flags inherited
 * from the base loader are shared by all these callbacks, and onHostDestroy resets them so that
 * later results are cached instead of shown.
 */
package ad.ecpm;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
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
import com.smart.system.advertisement.config.NativeAdStyleUtils;
import ad.config.AdConfigManager;
import ad.feed.FeedAdView;
import ad.stat.AdReporter;
import adapter.BaseAdManager;
import app.config.DeviceInfo;
import com.smart.system.commonlib.DensityUtils;
import pending.PendingLoad;
import log.AdLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GroNativeDataAd extends BaseAdLoader<TTFeedAd> {
    /**
     * Application context used for reporting, SDK creation and cache work; unlike the inherited
     * context field it is never cleared, so callbacks that arrive after host destroy can still
     * report.
     */
    private Context appContext;

    /**
     * SDK loader for feed ads. onHostDestroy sets it to null and loadListAd creates it again, so a
     * load must begin in loadListAd after a destroy.
     */
    private TTAdNative adNative;
    /**
     * Every view handed to the host, held weakly so this list does not keep destroyed views alive.
     * The list is synchronized because SDK callbacks add to it while lifecycle methods walk it.
     */
    List<WeakReference<AdBaseView>> viewRefs = Collections.synchronizedList(new LinkedList<>());
    /**
     * Self-rendered ad data objects handed to the host, tracked the same way as viewRefs for
     * pause, resume and destroy.
     */
    List<WeakReference<AdBaseData>> dataRefs = Collections.synchronizedList(new LinkedList<>());
    /**
     * Set by onHostDestroy and cleared by loadListAd. While it is true, loaded ads are cached
     * instead of shown, and results are reported with the type 3.
     */
    private boolean destroyed = false;

    public GroNativeDataAd(Context context, BaseAdManager.AdKey mAdKey) {
        // Adds the context description, the ad id and this object's hash in hex, so that log lines
        // from several loaders for the same id can be told apart.
        logTag = String.format("TTGroNativeDataAd-Context(%s)-%s-%s", NativeAdStyleUtils.describeContext(mAdKey.getContext()), mAdKey.getAdId(), Integer.toHexString(this.hashCode()));
        AdLog.e(logTag, "MyTTFeedAd");
        destroyed = false;
        // Builds the SDK loader from the application context so that it does not hold on to an
        // activity.
        adNative = TTAdManagerHolder.get().createAdNative(context.getApplicationContext());
        this.appContext = context.getApplicationContext();
        // The caller's context, possibly an activity, is kept separately because ad views must be
        // inflated with it; onHostDestroy sets it to null.
        this.context = context;
        // Bound to the main looper, so request timeouts run on the main thread.
        handler = new Handler(mainLooper);
    }

    /**
     * Returns the shorter screen side in pixels, whatever the orientation. For example, a 1080 x
     * 2340 screen gives min(1080, 2340) = 1080 in portrait and in landscape alike.
     */
    private int getMinWidth(Context context) {
        int minWidth = Math.min(DeviceInfo.getMinDimension(context), DeviceInfo.getMaxDimension(context));
        AdLog.e(logTag, "min width = " + minWidth);
        return minWidth;
    }

    /**
     * Sets a render listener on a template ad and starts rendering it. The ad is not delivered to
     * the host here; the listener does that on render success, while a render failure hands the
     * request to loadFeedAd. The preLoadAd and internalPreLoad flags are captured so the callbacks
     * know whether to show the ad or cache it.
     */
    private void bindExpressListener(String adId, AdRequest adRequest, TTFeedAd ad, Context context, boolean preLoadAd, boolean internalPreLoad) {
        AdLog.e(logTag, "bindAdListener -->");
        ad.setExpressRenderListener(new MediationExpressRenderListener() {
            // On render failure, the request goes to loadFeedAd with empty view and data lists and
            // the same 2 or 4 code that the success path uses. Nothing happens if appContext is
            // null.
            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdLog.e(logTag, "onRenderFail --> code=" + code + ", msg= " + msg);
                if (appContext != null) {
                    // The code is 2 when the config asks for immediate return and 4 otherwise,
                    // which matches onRenderSuccess, so both outcomes report under the same code.
                    loadFeedAd(appContext, adRequest, preLoadAd, new ArrayList<>(), new ArrayList<>(), internalPreLoad, destroyed, adRequest.getConfig().isImmediateReturn() ? 2 : 4);
                }
            }

            // Each click is reported against the request's config and the key passed in as adId.
            @Override
            public void onAdClick() {
                AdLog.e(logTag, "onAdClicked -->");
                AdReporter.reportClick(appContext, adRequest.getConfig(), adId);
            }

            // Counts an exposure across the whole SDK, tells the global callback the new total,
            // and records this placement in the shared exposedPosIds collection before the show is
            // reported.
            @Override
            public void onAdShow() {
                JJAdManager.getInstance().autoincreamentTotalExposureCount();
                if (JJAdManager.getInstance().getCallBack() != null) {
                    JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
                }
                BaseAdLoader.exposedPosIds.add(adRequest.getConfig().partnerPosId);
                // When a tracked view wraps this same ad object, it is reported as a view show,
                // with 1 when that view is an exception ad and 0 otherwise. The return skips the
                // plain show report, so each exposure is reported only once.
                if (!viewRefs.isEmpty()) {
                    for (WeakReference<AdBaseView> viewRef : viewRefs) {
                        if (viewRef != null) {
                            AdBaseView baseView = viewRef.get();
                            if (baseView != null && baseView.getPartnerAd() == ad) {
                                AdLog.e(logTag, "onAdShow -->" + baseView.isExceptionAd());
                                AdReporter.reportViewShow(appContext, adRequest.getConfig(), adId, baseView.isExceptionAd() ? 1 : 0, "templateAd");
                                AdLog.e(logTag, "onAdShow -->end");
                                return;
                            }
                        }
                    }
                }
                // Reached when no live tracked view wraps this ad, for example when the view was
                // collected or the ad was shown from the cache.
                AdReporter.reportShow(appContext, adRequest.getConfig(), adId, "templateAd");
                AdLog.e(logTag, "oAdShow -->");
            }

            // The rendered view and its size are not used; a new FeedAdView is built from the ad
            // instead. An ad is shown only for a live, non-preload request that still has a
            // context; otherwise it goes to the cache.
            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isBidDing) {
                AdLog.e(logTag, "onRenderSuccess -->prepareLoaded=" + preLoadAd + "..internalPreLoad=" + internalPreLoad);
                List<AdBaseView> viewList = new ArrayList<>();
                ArrayList<AdBaseData> dataList = new ArrayList<>();
                if (!destroyed && !preLoadAd && !internalPreLoad && GroNativeDataAd.this.context != null) {
                    int adType = 0;
                    if (adRequest.getConfig() != null)
                        adType = adRequest.getConfig().adType;
                    FeedAdView adView = new FeedAdView(GroNativeDataAd.this.context, adRequest.getConfig(), adRequest.getKey(), false);
                    AdBaseView baseView = adView.showAdView(GroNativeDataAd.this.context, ad, adRequest.getLoadListener(), adType, adRequest.getPosition());
                    if (baseView != null) {
                        AdLog.e(logTag, "onFeedAdLoad success");
                        // Marked as not from cache because this ad came straight from a fresh SDK
                        // load and render.
                        baseView.setUseCache(false);
                        viewList.add(baseView);
                        viewRefs.add(new WeakReference<>(baseView));
                        AdLog.e(logTag, "onFeedAdLoad successend");
                    }
                } else {
                    // Covers preloads, internal preloads, a destroyed host and a context that has
                    // been cleared, so the rendered ad is not lost.
                    putCached(adRequest.getConfig(), ad);
                }
                // Always called, even with empty lists, so the request is settled after caching as
                // well as after showing.
                onFeedAdDone(appContext, adRequest, preLoadAd, viewList, dataList, "", internalPreLoad, destroyed, adRequest.getConfig().isImmediateReturn() ? 2 : 4);
            }
        });
        // Must come after setExpressRenderListener, or the render results would have no listener
        // to reach.
        ad.render();
    }

    /**
     * Releases everything tied to the host. Setting destroyed first makes SDK callbacks still in
     * flight cache their ads instead of building views for a host that is gone.
     */
    @Override
    public void onHostDestroy() {
        AdLog.e(logTag, "onDestroy ->");
        destroyed = true;
        if (handler != null) {
            // Drops pending timeout tasks. The handler is created again when the next list load
            // starts.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (adNative != null) {
            // Recreated by loadListAd; markLoadingAd uses this field, so requests must come in
            // through loadListAd after a destroy.
            adNative = null;
        }
        if (!viewRefs.isEmpty()) {
            for (WeakReference<AdBaseView> viewRef : viewRefs) {
                if (viewRef != null) {
                    AdLog.e(logTag, "onDestroy1111");
                    AdBaseView baseView = viewRef.get();
                    if (baseView != null) {
                        // Each live view is destroyed and its reference cleared before the list
                        // itself is emptied.
                        baseView.onDestroy();
                    }
                    viewRef.clear();
                }
            }
            viewRefs.clear();
        }

        if (!dataRefs.isEmpty()) {
            for (WeakReference<AdBaseData> viewRef : dataRefs) {
                if (viewRef != null) {
                    AdLog.e(logTag, "onDestroy1111");
                    AdBaseData baseData = viewRef.get();
                    if (baseData != null) {
                        // Self-rendered data objects are released through their own onDestory
                        // method in the same way.
                        baseData.onDestory();
                    }
                    viewRef.clear();
                }
            }
            dataRefs.clear();
        }
        // Queued loads are dropped, so no waiting request runs for the destroyed host.
        waitLoadAdList.clear();
        waitInnerLoadAdList.clear();
        waitPreLoadAdList.clear();
        // With context null, onLoadedAdList and onRenderSuccess send new ads to the cache, and
        // onLoadFailed skips loadWaitedAdRequest.
        context = null;
    }

    /**
     * Passes the host pause on to every live tracked view and data object; collected references
     * are skipped.
     */
    @Override
    public void onHostPause() {
        AdLog.e(logTag, "onPause ->");
        if (!viewRefs.isEmpty()) {
            for (WeakReference<AdBaseView> viewRef : viewRefs) {
                if (viewRef != null) {
                    AdLog.e(logTag, "onResume1111");
                    AdBaseView baseView = viewRef.get();
                    if (baseView != null) {
                        baseView.onPause();
                    }
                }
            }
        }

        if (!dataRefs.isEmpty()) {
            for (WeakReference<AdBaseData> viewRef : dataRefs) {
                if (viewRef != null) {
                    AdLog.e(logTag, "onResume1111");
                    AdBaseData baseData = viewRef.get();
                    if (baseData != null) {
                        baseData.onPause();
                    }
                }
            }
        }
    }

    /**
     * Calls onResume on every live tracked view and data object, the same way onHostPause calls
     * onPause, and does not clear or destroy anything.
     */
    @Override
    public void destroyLoader() {
        AdLog.e(logTag, "onResume ->");
        if (!viewRefs.isEmpty()) {
            for (WeakReference<AdBaseView> viewRef : viewRefs) {
                if (viewRef != null) {
                    AdLog.e(logTag, "onResume1111");
                    AdBaseView baseView = viewRef.get();
                    if (baseView != null) {
                        baseView.onResume();
                    }
                }
            }
        }

        if (!dataRefs.isEmpty()) {
            for (WeakReference<AdBaseData> viewRef : dataRefs) {
                if (viewRef != null) {
                    AdLog.e(logTag, "onResume1111");
                    AdBaseData baseData = viewRef.get();
                    if (baseData != null) {
                        baseData.onResume();
                    }
                }
            }
        }
    }

    public void loadListAd(Context context, String key, int count, AdConfigData config, boolean preloadAd, JJAdManager.AdViewEventListener eventListener, AdPosition position) {
        AdLog.printf(logTag, "loadListAd -> [%s]", position.getReqId());
        // Clears the destroyed flag and restores the SDK loader and handler that onHostDestroy may
        // have dropped, so one loader can serve a host again after a destroy.
        destroyed = false;
        this.appContext = context.getApplicationContext();
        this.context = context;
        if (adNative == null) {
            adNative = TTAdManagerHolder.get().createAdNative(this.appContext);
        }
        if (handler == null) {
            handler = new Handler(mainLooper);
        }

        // For an activity that is being destroyed, the listener gets null lists, code "0" and type
        // 6, and no cache read or request is made.
        if (context instanceof Activity) {
            boolean isDestory = JJAdManager.isDestroy((Activity) context);
            if (isDestory) {
                if (eventListener != null) {
                    eventListener.onAdsLoaded(null, null, config, "0", "isDestory", 6);
                }
                return;
            }
        }
        AdRequest adRequest = new AdRequest.Builder().withConfig(config).withPosition(position).withKey(key).withLoadListener(eventListener).build();
        // A cache hit ends the call here; loadAdFromCache is given the caller's context and count.
        if (loadAdFromCache(this.context, count, config, adRequest)) {
            AdLog.printf(logTag, "loadListAd -> [%s] 有缓存数据", position.getReqId());
            return;
        }
        // With immediate return, the listener hears at once that the cache is empty (code "50000",
        // type 1), yet the network load below still runs; that load's results report with code 2,
        // not 4.
        if (config.isImmediateReturn() && adRequest.getLoadListener() != null) {
            AdLog.e(logTag, "立即返回开Gromore返回数据拿广告，缓存没广告");
            adRequest.getLoadListener().onAdsLoaded(null, null, config, "50000", "There is no cache，immedidateReturn", 1);
        }
        AdLog.printf(logTag, "loadListAd -> [%s] 从Gromore穿山甲拿广告", position.getReqId());
        // The width and height passed here are 0; this class's onInternalLoad does not read them,
        // and markLoadingAd takes the size from the request's position.
        onInternalLoad(adRequest, this.context, count, preloadAd, false, 0, 0);
    }

    /**
     * Splits a request for count ads into count single-ad units. Each unit is queued or started on
     * its own, and the loading flags are read again on every pass, so a flag set while one unit
     * starts affects the units after it.
     */
    @Override
    public void onInternalLoad(AdRequest adRequest, Context context, int count, boolean preloadAd, boolean internalPreLoad, int adWidth, int adHeight) {
        AdLog.e(logTag, "loadAdFromParterner... isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "..preLoadAd:" + preloadAd + "..internalPreLoad" + internalPreLoad + "adCount:" + count);
        for (int i = 0; i < count; i++) {
            // The checks run in order: a preload waits while any load is running, then an internal
            // preload does the same, then a normal load waits only when serial loading is switched
            // on and a serial load is running. For example, three preload units while loadingAd is
            // true add three PendingLoad entries, each for one ad.
            if (preloadAd && (loadingAd || loadingSerialAd)) {//正在加载中,入等待队列
                waitPreLoadAdList.add(new PendingLoad(adRequest, 1, preloadAd, internalPreLoad));
                AdLog.e(logTag, "loadAdFromParterner...wait pre load ad && return isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "..current wait" + waitPreLoadAdList.size());
            } else if (internalPreLoad && (loadingAd || loadingSerialAd)) {//正在加载中,入等待队列
                waitInnerLoadAdList.add(new PendingLoad(adRequest, 1, preloadAd, internalPreLoad));
                AdLog.e(logTag, "loadAdFromParterner...wait inner pre load ad && return isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "current wait =" + waitInnerLoadAdList.size());
            } else if (adRequest.getConfig().serialSwitch == 1 && loadingSerialAd) {//串行加载中,入等待队列
                waitLoadAdList.add(new PendingLoad(adRequest, 1, preloadAd, internalPreLoad));
                AdLog.e(logTag, "loadAdFromParterner...wait load ad && return isLoadingSerialAd" + loadingSerialAd + "currentWait" + waitLoadAdList.size());
            } else {
                // A normal load with serialSwitch other than 1 always starts at once, even while
                // another load is running.
                markLoadingAd(adRequest, context, 1, preloadAd, internalPreLoad);
            }
        }
    }

    /**
     * Runs the base bookkeeping first, then builds one SDK request and settles it exactly once,
     * through success, SDK error or timeout, guarded by the shared hasResponse flag.
     */
    @Override
    public void markLoadingAd(AdRequest adRequest, Context context, int count, boolean preloadAd, boolean internalPreLoad) {
        super.markLoadingAd(adRequest, context, count, preloadAd, internalPreLoad);
        AdPosition position = adRequest.getPosition();
        final int width;
        // A width set on the position is used as given, in dp. A width of 0 falls back to the
        // shorter screen side in dp: with 1080 px and a density of 3, pxToDp gives 360.
        if (adRequest.getPosition().getWidth() != 0) {//动态设置过
            width = adRequest.getPosition().getWidth();
        } else {
            width = DensityUtils.pxToDp(appContext, getMinWidth(appContext));
        }
        final int height = adRequest.getPosition().getHeight();
        // The rebuilt position keeps only width, height and the request id, which is copied onto
        // it after it is set on the request; the same object is updated, so the request sees the
        // id.
        AdPosition newPosition = new AdPosition.Builder()
                .setWidth(width)
                .setHeight(height)
                .build();
        adRequest.setPosition(newPosition);
        newPosition.setReqId(position.getReqId());
        AdLog.printf(logTag, "loadAdFromThirdPartner [%s], w:%d, h:%d, adCount:%d, preLoadAd:%s, internalPreLoad:%s", position.getReqId(), width, height, count, preloadAd, internalPreLoad);

        GroMoreAdManager.peekInstance().isSupportsBaidu();
        boolean iSupportsGDT = GroMoreAdManager.peekInstance().isSupportsGdt();

        // The image size is given in pixels and the template size in dp, both from the same dp
        // values; with density 3, a width of 360 dp gives an image width of 1080 px.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adRequest.getConfig().partnerPosId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DensityUtils.dpToPx(appContext, width), DensityUtils.dpToPx(appContext, height))
                .setAdCount(count)
                .setExpressViewAcceptedSize(width, height);

        // Every request asks for bid notification, a surface view and muted playback, and passes
        // zero-size layout params under the native logo key.
        MediationAdSlot.Builder mediationAdSlotBuilder = new MediationAdSlot.Builder()
                .setBidNotify(true)
                .setUseSurfaceView(true)
                .setMuted(true)
                .setExtraObject("key_gdt_native_logo_params", new FrameLayout.LayoutParams(0, 0));
        // The video option, muted autoplay with policy 1, is added only when isSupportsGdt reports
        // true.
        if (iSupportsGDT) {
            mediationAdSlotBuilder.setExtraObject("key_gdt_video_option", new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build());
        }
        builder.setMediationAdSlot(mediationAdSlotBuilder.build());

        AdSlot adSlot = builder.build();
        // Marks the start time that getRequestElapsed measures for the result reports and that
        // putCached stores with each cached ad.
        markRequestStart();
        // The request type code is 1 for a preload, 2 for an internal preload and 3 for a normal
        // load; the preload flag wins when both flags are set.
        if (preloadAd) {
            AdReporter.reportRequest(appContext, adRequest.getConfig(), adRequest.getKey(), 1);
        } else if (internalPreLoad) {
            AdReporter.reportRequest(appContext, adRequest.getConfig(), adRequest.getKey(), 2);
        } else {
            AdReporter.reportRequest(appContext, adRequest.getConfig(), adRequest.getKey(), 3);
        }
        // A one-element array, so that the timeout task and both SDK callbacks can share one flag
        // they are all allowed to change; whichever runs first sets it, and the others then do
        // nothing.
        final boolean[] hasResponse = new boolean[1];
        final String reqId = position.getReqId();
        final Runnable timeoutTask = new Runnable() {
            // If the SDK has not answered within AdConfigManager.requestAdTimeout ms, the request
            // fails with code 98989 through the same path as an SDK error.
            @Override
            public void run() {
                if (!hasResponse[0]) {
                    AdLog.printf(logTag, "loadAdFromThirdPartner timeout [%s], timeout after %d ms", reqId, AdConfigManager.requestAdTimeout);
                    hasResponse[0] = true;
                    onLoadFailed(98989, "loadAdFromThirdPartner Request timeout", appContext, adRequest, preloadAd, internalPreLoad);
                }
            }
        };
        // With no handler, no timeout is set and only an SDK callback can end this request.
        if (handler != null) {
            handler.postDelayed(timeoutTask, AdConfigManager.requestAdTimeout);
        }
        //信息流广告加载
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            // Removing the pending timeout keeps it from firing a second failure for a request
            // that is already settled.
            @Override
            public void onError(int code, String message) {
                AdLog.printf(logTag, "loadAdFromParterner.onError [%s], code:%d, message:%s  ,hasResponse:%s ", position.getReqId(), code, message, hasResponse[0]);
                if (!hasResponse[0]) {
                    hasResponse[0] = true;
                    if (handler != null) {
                        handler.removeCallbacks(timeoutTask);
                    }
                    onLoadFailed(code, message, appContext, adRequest, preloadAd, internalPreLoad);
                }
            }

            // Settles the request when no earlier answer has. An empty or null list fails with
            // code 0 and "no data", so onLoadedAdList always gets at least one ad.
            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                AdLog.printf(logTag, "loadAdFromParterner.onFeedAdLoad [%s], ads:%s", position.getReqId(), ads);
                AdLog.e(logTag, "loadAdFromParterner.onFeedAdLoad internalPreLoad.." + internalPreLoad + "...preLoadAd" + preloadAd + "...hasResponse:" + hasResponse[0]);
                if (!hasResponse[0]) {
                    hasResponse[0] = true;
                    if (handler != null) {
                        handler.removeCallbacks(timeoutTask);
                    }
                    if (ads != null && !ads.isEmpty()) {
                        String adStyle = "unknown";
                        // The style label comes from the first ad alone, and any second ad makes
                        // it "both". A single template ad gives "templateAd"; two ads give "both"
                        // even when both are self-rendered.
                        for (TTFeedAd ad : ads) {
                            if (adStyle.equals("unknown")) {
                                if (ad.getMediationManager().isExpress()) {
                                    adStyle = "templateAd";
                                } else {
                                    adStyle = "selfRenderingAd";
                                }
                            } else {
                                adStyle = "both";
                            }
                        }
                        // The checks match onLoadFailed: destroyed is reported as type 3, then
                        // internal preload as 2 and preload as 1, and a live normal load gets a
                        // plain load result. The image mode is taken from the first ad only.
                        if (destroyed) {
                            AdReporter.reportPreloadResult(appContext, adRequest.getConfig(), adRequest.getKey(), ads.get(0).getImageMode() + "", true, "0", "success", getRequestElapsed(), true, 3, adStyle);
                        } else if (internalPreLoad) {
                            AdReporter.reportPreloadResult(appContext, adRequest.getConfig(), adRequest.getKey(), ads.get(0).getImageMode() + "", true, "0", "success", getRequestElapsed(), true, 2, adStyle);
                        } else if (preloadAd) {
                            AdReporter.reportPreloadResult(appContext, adRequest.getConfig(), adRequest.getKey(), ads.get(0).getImageMode() + "", true, "0", "success", getRequestElapsed(), true, 1, adStyle);
                        } else {
                            AdReporter.reportLoadResult(appContext, adRequest.getConfig(), adRequest.getKey(), ads.get(0).getImageMode() + "", true, "0", "success", getRequestElapsed(), adStyle);
                        }
                        // The flags are cleared before onLoadedAdList runs, so work started from
                        // there does not find this request still loading. loadingSerialAd is
                        // cleared only for serial or preload-type requests.
                        loadingAd = false;
                        if (adRequest.getConfig().serialSwitch == 1 || preloadAd || internalPreLoad) {
                            loadingSerialAd = false;
                        }
                        // Passes true as usingCache, which sends a template ad into
                        // bindExpressListener so that it is rendered before it is delivered.
                        onLoadedAdList(ads, GroNativeDataAd.this.context, adRequest, true, preloadAd, internalPreLoad);
                    } else {
                        AdLog.e(logTag, "onFeedAdLoad ad is null!");
                        onLoadFailed(0, "no data", appContext, adRequest, preloadAd, internalPreLoad);
                    }
                }
            }
        });
    }

    //上报失败并回调
    private void onLoadFailed(int code, String message, Context context, AdRequest adRequest, boolean preloadAd, boolean internalPreLoad) {
        // Reports the failure by request type, frees the loading flags, lets queued requests run,
        // then tells the listener. A preload gets preLoadedAd(false), a normal load gets
        // onAdsLoaded with null lists and type 3 (immediate return) or 5, and an internal preload
        // gets no listener call.
        if (destroyed) {
            // Failures are always reported with the style "unknown", because no ad came back to
            // classify.
            AdReporter.reportPreloadFailure(appContext, adRequest.getConfig(), adRequest.getKey(), false, String.valueOf(code), message, getRequestElapsed(), true, 3, "unknown");
        } else if (internalPreLoad) {
            AdReporter.reportPreloadFailure(appContext, adRequest.getConfig(), adRequest.getKey(), false, String.valueOf(code), message, getRequestElapsed(), true, 2, "unknown");
        } else if (preloadAd) {
            AdReporter.reportPreloadFailure(appContext, adRequest.getConfig(), adRequest.getKey(), false, String.valueOf(code), message, getRequestElapsed(), true, 1, "unknown");
        } else {
            AdReporter.reportLoadResult(appContext, adRequest.getConfig(), adRequest.getKey(), "", false, String.valueOf(code), message, getRequestElapsed(), "unknown");
        }
        loadingAd = false;
        if (adRequest.getConfig().serialSwitch == 1 || preloadAd || internalPreLoad) {
            loadingSerialAd = false;
        }
        // Waiting requests run only while a context exists; after onHostDestroy the queues have
        // been cleared anyway.
        if (this.context != null)
            loadWaitedAdRequest();
        if (preloadAd) {
            if (adRequest.getLoadListener() != null) {
                adRequest.getLoadListener().preLoadedAd(false, adRequest.getConfig(), String.valueOf(code), message);
            }
        } else {
            if (!internalPreLoad) {
                if (adRequest.getLoadListener() != null) {
                    adRequest.getLoadListener().onAdsLoaded(null, null, adRequest.getConfig(), String.valueOf(code), message, adRequest.getConfig().isImmediateReturn() ? 3 : 5);
                }
                // Only a normal load on a live host starts the follow-up from
                // operateWaitInternalLoadAd.
                if (!destroyed)
                    operateWaitInternalLoadAd(context, adRequest, preLoading);
            }
        }
    }

    /**
     * Uses only the first ad in the list. When usingCache is true and the ad is a template ad, it
     * is rendered first and then delivered from the render callbacks. Otherwise it is shown, or
     * cached, at once.
     */
    @Override
    public void onLoadedAdList(List<TTFeedAd> adList, Context context, AdRequest adRequest, boolean usingCache, boolean preloadAd, boolean internalPreLoad) {
        AdPosition adPosition = adRequest.getPosition();
        AdLog.printf(logTag, "loadAdView [%s], isBind[%s], prepareLoaded[%s], internalPreLoad[%s]", adPosition.getReqId(), usingCache, preloadAd, internalPreLoad);
        List<AdBaseData> dataList = new ArrayList<>();
        List<AdBaseView> viewList = new ArrayList<>();
        TTFeedAd ad = adList.get(0);
        // Within this class, usingCache is true only on the fresh SDK success path, so only new
        // template ads are rendered here; a template ad with usingCache false is shown directly
        // below.
        if (ad.getMediationManager().isExpress() && usingCache) { //穿山甲广告绑定有回调
            bindExpressListener(adRequest.getKey(), adRequest, ad, this.context, preloadAd, internalPreLoad);

        } else {
            String errorMsg = "";
            // The same show-or-cache rule as onRenderSuccess: preloads, internal preloads, a
            // destroyed host or a missing context send the ad to the cache.
            if (!destroyed && !preloadAd && !internalPreLoad && this.context != null) {
                if (ad.getMediationManager().isExpress()) {
                    int adType = 0;
                    if (adRequest.getConfig() != null) {
                        adType = adRequest.getConfig().adType;
                    }
                    FeedAdView adView = new FeedAdView(this.context, adRequest.getConfig(), adRequest.getKey(), false);
                    AdBaseView baseView = adView.showAdView(this.context, ad, adRequest.getLoadListener(), adType, adRequest.getPosition());
                    if (baseView != null) {
                        AdLog.e(logTag, "onFeedAdLoad success");
                        // The cache flag is the opposite of usingCache: a fresh result is marked
                        // as not from cache, and any other source is marked as from cache.
                        if (usingCache) {
                            baseView.setUseCache(false);
                        } else {
                            baseView.setUseCache(true);
                        }
                        viewList.add(baseView);
                        viewRefs.add(new WeakReference<>(baseView));
                        AdLog.e(logTag, "onFeedAdLoad successend");
                    }

                } else {//自渲染广告走自渲染样式
                    // Self-rendered ads are bound to a style layout by StyleAdLoader. When no
                    // style can be found, the ad is dropped and the error message goes to
                    // onFeedAdDone.
                    StyleAdLoader ttFeedAd = new StyleAdLoader();
                    ttFeedAd.setReqId(adPosition.getReqId());
                    boolean success = ttFeedAd.bindAd(GroNativeDataAd.this.context, ad, adRequest.getConfig(), adRequest.getKey(), adRequest.getLoadListener());
                    if (!success) {
                        errorMsg = "Unable to find correct service AsStyle ";
                        AdLog.e(logTag, "loadAdView Unable to find correct service AsStyle");
                    } else {
                        if (usingCache) {
                            ttFeedAd.setUseCache(false);
                        } else {
                            ttFeedAd.setUseCache(true);
                        }
                        // Tracked weakly so that host pause, resume and destroy reach this data
                        // object as well.
                        dataRefs.add(new WeakReference<>(ttFeedAd));
                        dataList.add(ttFeedAd);
                    }
                }
            } else {
                // The cached ad is still passed on to onFeedAdDone below, with empty lists.
                putCached(adRequest.getConfig(), ad);
            }
            // The last argument is 2 or 4 on the fresh path, as in onRenderSuccess, and 0 for any
            // other caller.
            if (usingCache) {
                onFeedAdDone(appContext, adRequest, preloadAd, viewList, dataList, errorMsg, internalPreLoad, destroyed, adRequest.getConfig().isImmediateReturn() ? 2 : 4);
            } else {
                onFeedAdDone(appContext, adRequest, preloadAd, viewList, dataList, errorMsg, internalPreLoad, destroyed, 0);
            }
        }
    }

    /**
     * Wraps the ad in a cache entry with a price and a price source. Only cache priority rule 2
     * computes a price; under any other rule the price and the source both stay 0.
     */
    @Override
    public void putCached(final AdConfigData config, final TTFeedAd ad) {
        AdLog.e(logTag, "putCached..开始，放入缓存");
        int ecpmSrc = 0;
        double ecpmPrice = 0;
        // The price order is: the shown ecpm, then the best ecpm (both source 2), then this
        // placement's last known price (source 1), then the configured ecpm (source 0). For
        // example, a shown ecpm of "120.5" gives 120.5 from source 2; a shown ecpm of "0", no best
        // ecpm and a last price of 80 give 80 from source 1.
        if (config.getCachePriorityRule() == 2) {//同前一次的价格
            double beforeShow = GroMoreAdManager.getInstance().getPrice(config.partnerPosId);
            if (ad.getMediationManager() != null) {
                try {
                    // Double.valueOf can throw on a value that is not a number; the catch below
                    // then falls back to the last price or the configured ecpm.
                    if (ad.getMediationManager().getShowEcpm() != null && Double.valueOf(ad.getMediationManager().getShowEcpm().getEcpm()) > 0) {
                        ecpmPrice = Double.valueOf(ad.getMediationManager().getShowEcpm().getEcpm());
                        ecpmSrc = 2;
                        AdLog.e(logTag, "putCached..开始放入缓存，获取到展示价格。。" + config.partnerPosId + "..." + ecpmPrice);
                    } else if (ad.getMediationManager().getBestEcpm() != null && Double.valueOf(ad.getMediationManager().getBestEcpm().getEcpm()) > 0) {
                        ecpmPrice = Double.valueOf(ad.getMediationManager().getBestEcpm().getEcpm());
                        ecpmSrc = 2;
                        AdLog.e(logTag, "putCached..开始放入缓存，获取到BestEcpm价格。。" + config.partnerPosId + "...ecpm:" + ecpmPrice);

                    } else {
                        if (beforeShow > 0) {
                            AdLog.e(logTag, "putCached..开始放入缓存，使用上一次展示价格。。" + config.partnerPosId);
                            ecpmPrice = beforeShow;
                            ecpmSrc = 1;
                        } else {
                            AdLog.e(logTag, "putCached..开始放入缓存，使用服务器配置价格。。" + config.partnerPosId);
                            ecpmPrice = config.getAdEcpm();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AdLog.e(logTag, "putCached..开始放入缓存，异常。。使用最后一次展示或者服务器配置ecpm");
                    if (beforeShow > 0) {
                        AdLog.e(logTag, "putCached..开始放入缓存，使用上一次展示价格。。" + config.partnerPosId);
                        ecpmSrc = 1;
                        ecpmPrice = beforeShow;
                    } else {
                        ecpmPrice = config.getAdEcpm();
                        ecpmSrc = 0;
                        AdLog.e(logTag, "putCached..开始放入缓存，使用服务器配置价格。。" + config.partnerPosId);
                    }
                }
            } else {
                AdLog.e(logTag, "putCached..开始放入缓存，返回的价格数据为空。。使用最后一次展示或者服务器配置ecpm");
                if (beforeShow > 0) {
                    AdLog.e(logTag, "putCached..开始放入缓存，使用上一次展示价格。。" + config.partnerPosId);
                    ecpmSrc = 1;
                    ecpmPrice = beforeShow;
                } else {
                    ecpmPrice = config.getAdEcpm();
                    AdLog.e(logTag, "putCached..开始放入缓存，使用服务器配置价格。。" + config.partnerPosId);
                }
            }
        }
        AdLog.e(logTag, "putCached..放入缓存，最终价格。" + ecpmPrice);
        // The entry records the request start time and adEcpmShowMaxInterval together with the
        // price, for the cache manager to use.
        AdCacheManager.CachedAd<TTFeedAd> cachedAd = new AdCacheManager.CachedAd<TTFeedAd>(ad, config.partnerPosId, getRequestStartTime(), ecpmPrice, ecpmSrc, config.adEcpmShowMaxInterval) {
            // When the cache manager destroys this entry, the wrapped SDK ad is destroyed too, so
            // a dropped entry does not keep its ad resources.
            @Override
            public void destroy() {
                AdLog.e(logTag, "缓存超时，清楚一个缓存数据");
                if (getAd() != null && getAd() instanceof TTFeedAd) {
                    AdLog.e(logTag, "缓存超时，清楚一个缓存穿山甲数据");
                    getAd().destroy();
                }
            }
        };
        AdCacheManager.putCache(cachedAd, config);

    }

}
