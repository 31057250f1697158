/*
 * Loads template feed ads through the TTAdNative SDK for a caller's ad position, serving from the
 * ad cache first and otherwise queuing or issuing partner requests. loadExpressListAd builds an
 * AdRequest, tries loadAdFromCache, then calls onInternalLoad, which for each wanted ad either
 * parks a PendingLoad in one of three wait lists while a load is in flight or calls markLoadingAd.
 * markLoadingAd issues one SDK request guarded by a timeout runnable, and a shared flag lets only
 * the first of timeout, error or load act. Loaded ads are rendered in bindAdListener, where render
 * success either caches the ad or wraps it in an ExpressAdView passed to loadFeedAd. onDestroy
 * tears down the handler, views and wait lists, and the next loadExpressListAd resets destroyed
 * and recreates the SDK client and handler.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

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
import ad.config.AdConfigManager;
import ad.stat.AdReporter;
import ads.feed.ExpressAdView;
import app.config.DeviceInfo;
import com.smart.system.commonlib.DensityUtils;
import pending.PendingLoad;
import log.AdLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Loader specialised for TTNativeExpressAd; the loading flags, wait lists, handler, looper,
 * context and feed delivery it drives are inherited from BaseAdLoader.
 */
public class TTExpressFeedAd extends BaseAdLoader<TTNativeExpressAd> {
    private static final String TAG = "a";
    /**
     * SDK client used to issue requests; created in the constructor, nulled by onDestroy and
     * recreated lazily by loadExpressListAd.
     */
    private TTAdNative ttAdNative;
    /**
     * Context read by the SDK callbacks for reports, toasts and view creation; it is overwritten
     * by every load, so callbacks of an older request use the newest context, and it is null after
     * onDestroy, which makes those callbacks skip reporting.
     */
    private Context loadContext;
    /**
     * Weak references to every view built here, so click and exposure callbacks can find the view
     * whose getPartnerAd() is the SDK ad without keeping views alive; entries whose view was
     * collected stay in the list until onDestroy clears it.
     */
    List<WeakReference<AdBaseView>> adViews = Collections.synchronizedList(new LinkedList<>());
    /**
     * Set only by onDestroy and cleared by the constructor and loadExpressListAd; while true, late
     * responses are cached instead of shown and reports use type 3.
     */
    private boolean destroyed = false;

    /**
     * Builds the SDK client from the shared TTAdManagerHolder and a Handler on the inherited
     * looper for request timeouts.
     */
    public TTExpressFeedAd(Context context) {
        AdLog.e(TAG,"MyTTExpressFeedAd");
        destroyed = false;
        ttAdNative = TTAdManagerHolder.get().createAdNative(context);
        this.loadContext = context;
        this.context = context;
        handler = new Handler(looper);
    }


    /**
     * Returns the smaller of the two reported screen dimensions in pixels, for example 1080 on a
     * 1080x2340 screen, used as the default ad width.
     */
    private int getMinScreenSide(Context context) {
        int min = Math.min(DeviceInfo.getMinDimension(context), DeviceInfo.getMaxDimension(context));
        AdLog.e(TAG,"min width = " + min);
        return min;
    }

    @Override
    public void onDestroy() {
        AdLog.e(TAG,"onDestroy ->");
        destroyed = true;
        if (handler != null) {
            // Passing null removes every pending timeout runnable; with handler null afterwards,
            // late SDK callbacks skip removeCallbacks.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (ttAdNative != null) {
            ttAdNative = null;
        }
        if (!adViews.isEmpty()) {
            for (WeakReference<AdBaseView> viewWeakReference : adViews) {
                if (viewWeakReference != null) {
                    AdLog.e(TAG,"onDestroy call");
                    final AdBaseView adBaseView = viewWeakReference.get();
                    if (adBaseView != null) {
                        // Each still-reachable view is destroyed and its reference cleared before
                        // the list itself is emptied.
                        adBaseView.onDestroy();
                    }
                    viewWeakReference.clear();
                }
            }
            adViews.clear();
        }
        loadContext = null;
        for (PendingLoad load : waitLoadAdList) {
            // Queued requests keep their AdRequest but lose the caller's listener, so nothing
            // reports back to a torn-down screen.
            load.request.setLoadListener(null);
        }
        waitLoadAdList.clear();
        for (PendingLoad load : waitInnerLoadAdList) {
            load.request.setLoadListener(null);
        }
        waitInnerLoadAdList.clear();
        for (PendingLoad load : waitPreLoadAdList) {
            load.request.setLoadListener(null);
        }
        waitPreLoadAdList.clear();
        // With context null, notifyLoadFailed no longer restarts queued loads and onLoadedAdList
        // caches instead of building views.
        this.context = null;
    }

    /**
     * Pause and resume only log; rendered SDK ads get no lifecycle calls here.
     */
    @Override
    public void onPause() {
        AdLog.e(TAG,"onPause ->");
    }

    @Override
    public void onResume() {
        AdLog.e(TAG,"onResume ->");
    }

    /**
     * Public entry point: it revives the loader after onDestroy, refreshes both context fields,
     * then tries the cache before asking the partner.
     */
    public void loadExpressListAd(Context context, String posKey, final int adCount, final AdConfigData adConfigData, boolean preLoadAd, JJAdManager.AdViewEventListener JJAdViewEventListener, final AdPosition position) {
        AdLog.e(TAG,hashCode()+"loadExpressListAd ->"+context);
        destroyed = false;
        this.loadContext = context;
        this.context = context;
        // A destroyed Activity ends the call with onAdLoaded carrying null ads, code "0" and type
        // 6, and no request is made.
        if (context instanceof Activity) {
            if (JJAdManager.isDestroy((Activity) context)) {
                if (JJAdViewEventListener != null) {
                    JJAdViewEventListener.onAdLoaded(null, null, adConfigData, "0", "isDestory", 6);
                }
                return;
            }
        }
        // Recreated here because onDestroy nulled it; the existing client is reused otherwise.
        if (ttAdNative == null) {
            ttAdNative = TTAdManagerHolder.get().createAdNative(context);
        }
        if (handler == null) {
            handler = new Handler(looper);
        }
        final AdRequest request = new AdRequest.Builder()
                .withConfig(adConfigData)
                .withKey(posKey)
                .withPosition(position)
                .withLoadListener(JJAdViewEventListener)
                .build();

        // A cache hit finishes the call; no partner request is made.
        boolean hasCache = loadAdFromCache(context, adCount, adConfigData, request);
        if (hasCache) return;
        // The listener learns at once that nothing is cached, yet the request below still runs;
        // the same flag later makes failure callbacks use type 3 instead of 5 and render callbacks
        // use 2 instead of 4.
        if (adConfigData.isImmediateReturn()) {
            if (request.getLoadListener() != null) {
                AdLog.e(TAG,"立即返回开穿山甲模版拿广告，缓存没广告");
                request.getLoadListener().onAdLoaded(null, null, adConfigData, "50000", "There is no cache，immedidateReturn", 1);
            }
        }
        // 立即返回开穿山甲模版拿广告，缓存没广告时依然往下走，继续请求广告

        AdLog.e(TAG,"缓存没广告，从穿山甲拿广告 ");
        // 没有缓存直接请求
        onInternalLoad(request, context, adCount, preLoadAd, false, 0, 0);
    }

    /**
     * Splits adCount into single-ad loads so each one is queued or requested on its own. Preload
     * and inner loads wait while any load is in flight; normal loads wait only when the config is
     * serial and a serial load is in flight. For example adCount 3 with preLoadAd true and
     * loadingAd true adds three PendingLoad entries of count 1 to waitPreLoadAdList.
     */
    @Override
    public void onInternalLoad(final AdRequest request, Context context, int adCount, boolean preLoadAd, boolean internalLoad, int pendingResponseCouunt, int pendingItemCount) {
        AdLog.e(TAG,"loadAdFromParterner... isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "..preLoadAd:" + preLoadAd + "..internalPreLoad" + internalLoad);
        for (int i = 0; i < adCount; ++i) {
            AdLog.e(TAG,"loadAdFromParterner... isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "..preLoadAd:" + preLoadAd + "..internalPreLoad" + internalLoad);
            if (preLoadAd && (loadingAd || loadingSerialAd)) {
                //自身预加载
                waitPreLoadAdList.add(new PendingLoad(request, 1, preLoadAd, internalLoad));
                AdLog.e(TAG,"loadAdFromParterner...wait pre load ad && return isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "..current wait" + waitPreLoadAdList.size());
            } else if (internalLoad && (loadingAd || loadingSerialAd)) {
                //加载更多的预加载
                waitInnerLoadAdList.add(new PendingLoad(request, 1, preLoadAd, internalLoad));
                AdLog.e(TAG,"loadAdFromParterner...wait inner pre load ad && return isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "current wait =" + waitInnerLoadAdList.size());
            } else if (request.getConfig().serialSwitch == 1 && loadingSerialAd) {
                waitLoadAdList.add(new PendingLoad(request, 1, preLoadAd, internalLoad));
                AdLog.e(TAG,"loadAdFromParterner...wait load ad && return isLoadingSerialAd" + loadingSerialAd + "currentWait" + waitLoadAdList.size());
            } else {
                // No waiting condition matched, so this single ad is requested right away.
                markLoadingAd(request, context, 1, preLoadAd, internalLoad);
            }
        }
    }


    @Override
    public void markLoadingAd(final AdRequest request, Context context, final int adCount, final boolean preLoadAd, final boolean internalLoad) {
        // The base step runs before the null check below, so it still happens when no SDK request
        // can be sent.
        super.markLoadingAd(request, context, adCount, preLoadAd, internalLoad);
        // A position width of 0 falls back to the screen's short side converted by
        // DensityUtils.px2dip, for example px2dip(context, 1080) on a 1080x2340 screen; height is
        // used as given.
        int w = request.getPosition().getWidth() != 0 ? request.getPosition().getWidth() : DensityUtils.px2dip(context, getMinScreenSide(context));
        int h = request.getPosition().getHeight();
        AdLog.e(TAG,"loadAdFromThirdPartner 从穿山甲拿广告....w" + w + "....h" + h);
        // The request's position is replaced by one holding only the resolved width and height,
        // which createAdView later passes to bindAd.
        request.setPosition(new AdPosition.Builder()
                .setWidth(w)
                .setHeight(h)
                .build());
        // One slot per call, keyed by the config's partner position id, with the same size
        // accepted for the rendered template.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(request.getConfig().getPartnerPosId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(w, h)
                .setAdCount(adCount)
                .build();
        // After onDestroy ttAdNative is null until loadExpressListAd runs again. Nothing is
        // requested, no timeout is posted and no response callback will come.
        if (ttAdNative == null) {
            AdLog.e(TAG,"mTTAdNative == null");
            return;
        }

        this.loadContext = context;
        markRequestStart();
        // Request report type is 1 for preload, 2 for inner load and 3 otherwise; preload wins
        // when both flags are set.
        if (preLoadAd) {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 1);
        } else if (internalLoad) {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 2);
        } else {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 3);
        }

        // A one-element array gives the timeout runnable and the SDK listener one shared mutable
        // flag; whichever of timeout, error or load sets it first does the work and the others
        // return.
        final boolean[] handled = {false};

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!handled[0]) {
                    // On timeout the loading flags are cleared here and reported with code 98989;
                    // an SDK response arriving later is ignored because handled is already true.
                    AdLog.logFormat(TAG, "loadAdFromThirdPartner timeout [%s], timeout after %d ms", request.getConfig().partnerPosId, AdConfigManager.requestAdTimeout);
                    handled[0] = true;
                    loadingAd = false;
                    // The serial flag is cleared only for serial configs, preloads and inner
                    // loads, matching the cases onInternalLoad queues on it.
                    if (request.getConfig().serialSwitch == 1 || preLoadAd || internalLoad) {
                        loadingSerialAd = false;
                    }
                    // After onDestroy loadContext is null, so the timeout neither reports nor
                    // restarts queued loads.
                    if (loadContext != null) {
                        notifyLoadFailed(98989, "loadAdFromThirdPartner Request timeout", loadContext.getApplicationContext(), request, preLoadAd, internalLoad);
                    }
                }
            }
        };
        // Without a handler no timeout is posted and only an SDK callback can end this request.
        if (handler != null) {
            handler.postDelayed(runnable, AdConfigManager.requestAdTimeout);
        }
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String msg) {
                AdLog.e(TAG,"onError -> code= " + code + ", msg= " + msg + "adConfig" + request.getConfig().adId);
                if (!handled[0]) {
                    handled[0] = true;
                    if (handler != null) {
                        // Cancels the pending timeout so it cannot report a second failure for the
                        // same request.
                        handler.removeCallbacks(runnable);
                    }
                    loadingAd = false;
                    if (request.getConfig().serialSwitch == 1
                            || preLoadAd || internalLoad) {
                        loadingSerialAd = false;
                    }
                    if (loadContext != null) {
                        notifyLoadFailed(code, msg, loadContext.getApplicationContext(), request, preLoadAd, internalLoad);
                    }
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                AdLog.e(TAG,"onNativeExpressAdLoad ->从穿山甲获取大广告" + request.getConfig().adId);
                if (!handled[0]) {
                    handled[0] = true;
                    if (handler != null) {
                        handler.removeCallbacks(runnable);
                    }
                    loadingAd = false;
                    if (request.getConfig().serialSwitch == 1 || preLoadAd || internalLoad) {
                        loadingSerialAd = false;
                    }
                    // An empty or null list counts as a failure with code 0 and "no data", and
                    // preLoading is reset before returning.
                    if (ads == null || ads.isEmpty()) {
                        AdLog.e(TAG,"onNativeExpressAdLoad --> empty datas");
                        if (loadContext != null) {
                            notifyLoadFailed(0, "no data", loadContext.getApplicationContext(), request, preLoadAd, internalLoad);
                        }
                        preLoading = false;
                        return;
                    }
                    if (loadContext != null) {
                        // Response report type checks destroyed first, then inner load, then
                        // preload, the reverse priority of the request report; preLoadAd and
                        // internalLoad both true report 1 on request but 2 here.
                        if (destroyed) {
                            AdReporter.reportAdRespDetailCached(loadContext.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 3, "templateAd");
                        } else if (internalLoad) {
                            AdReporter.reportAdRespDetailCached(loadContext.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 2, "templateAd");
                        } else if (preLoadAd) {
                            AdReporter.reportAdRespDetailCached(loadContext.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 1, "templateAd");
                        } else {
                            AdReporter.reportAdRespDetailSimple(loadContext.getApplicationContext(), request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), "templateAd");
                        }
                    }
                    // fromParter true means the ads still need rendering, so views or cache
                    // entries come later from the render callbacks.
                    onLoadedAdList(ads, loadContext, request, true, preLoadAd, internalLoad);

                }
            }
        });

    }

    /**
     * Reports the failure, clears the loading flags, restarts queued loads while the loader has a
     * context, then tells the caller. Preloads get preLoadedAd(false, ...); normal loads get
     * onAdLoaded with null ads and type 3 or 5 and then trigger internalPreLoadAd unless
     * destroyed; inner loads notify nobody.
     */
    private void notifyLoadFailed(int code, String msg, Context context, AdRequest request, boolean preLoadAd, boolean internalLoad) {
        if (destroyed) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(code), msg, getRequestElapsed(), true, 3, "unknown");
        } else if (internalLoad) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(code), msg, getRequestElapsed(), true, 2, "unknown");
        } else if (preLoadAd) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(code), msg, getRequestElapsed(), true, 1, "unknown");
        } else {
            AdReporter.reportAdRespDetailSimple(context, request.getConfig(), request.getKey(), false, String.valueOf(code), msg, getRequestElapsed(), "unknown");
        }
        // Repeats the flag reset so direct callers leave the loader idle even when the SDK
        // callbacks did not clear it.
        loadingAd = false;
        if (request.getConfig().serialSwitch == 1 || preLoadAd || internalLoad) {
            loadingSerialAd = false;
        }
        if (this.context != null) {
            loadWaitedAdRequest();
        }
        if (preLoadAd) {
            if (request.getLoadListener() != null) {
                request.getLoadListener().preLoadedAd(false, request.getConfig(), String.valueOf(code), msg);
            }
        } else if (!internalLoad) {
            if (request.getLoadListener() != null) {
                request.getLoadListener().onAdLoaded(null, null, request.getConfig(), String.valueOf(code), msg, request.getConfig().isImmediateReturn() ?3:5);
            }
            if (!destroyed) {
                internalPreLoadAd(context, request, preLoading);
            }
        }
    }


    /**
     * Fresh SDK ads are only bound and rendered here; otherwise each ad is cached or wrapped at
     * once, and loadFeedAd is called with the built views, which may be empty, and type 0.
     */
    @Override
    public void onLoadedAdList(List<TTNativeExpressAd> ads, Context context, AdRequest request, boolean fromParter, boolean preLoadAd, boolean internalLoad) {
        List<AdBaseView> feedViews = new ArrayList<>();
        ArrayList<AdBaseData> ttAdBaseDataArrayList = new ArrayList<>();
        if (fromParter) {
            for (TTNativeExpressAd ad : ads) {
                bindAdListener(request, ad, preLoadAd, internalLoad);
            }
        } else {
            for (TTNativeExpressAd ad : ads) {
                // Ads go to the cache when the loader is destroyed or has no context, or when the
                // load is a preload or inner load; only a normal load on a live loader builds
                // views.
                if (destroyed || preLoadAd || internalLoad || this.context == null) {
                    AdLog.e(TAG,"loadAdView..on putCached.." + request.getConfig().adId);
                    putCached(request.getConfig(), ad);
                } else {
                    if (context != null) {
                        AdBaseView feedView = createAdView(context, request, ad);
                        if (feedView != null) {
                            // Views built on this path are marked as using the cache, unlike views
                            // built after a fresh render.
                            feedView.setUseCache(true);

                            feedViews.add(feedView);
                            adViews.add(new WeakReference<AdBaseView>(feedView));
                            AdLog.e(TAG,"loadAdView..on ExpFeedAdLoaded: successend");
                        }
                    }
                }
            }
            if (context != null) {
                loadFeedAd(context, request, preLoadAd, feedViews, ttAdBaseDataArrayList, internalLoad, destroyed, 0);
            }
        }
    }

    /**
     * Returns null when the image mode is rejected or the context is null, and callers skip null
     * results; otherwise the view is bound to the ad, the caller's listener and the resolved
     * position.
     */
    public ExpressAdView createAdView(Context context, AdRequest request, TTNativeExpressAd ttFeedAd) {
        if (!isAdModeMatch(ttFeedAd.getImageMode())) {
            AdLog.e(TAG,"isAdModeMatch --> no match mode");
            return null;
        }
        if (context == null) {
            AdLog.e(TAG,"context is null");
            return null;
        }
        ExpressAdView feedView = new ExpressAdView(context, request.getConfig(), request.getKey());
        feedView.bindAd(ttFeedAd, request.getLoadListener(), request.getPosition());
        return feedView;
    }

    @Override
    public void putCached(AdConfigData adConfigData, TTNativeExpressAd tObject) {
        AdLog.e(TAG,"putCached..，放入缓存"+adConfigData.adId);
        // The entry is keyed by partner position id and stamped with the request start time; its
        // destroy override frees the SDK ad when the cache discards the entry.
        AdCacheManager.putCache(new AdCacheManager.CachedAd<TTNativeExpressAd>(tObject, adConfigData.partnerPosId, getRequestStartTime()) {
            @Override
            public void destroy() {
                AdLog.e(TAG,"缓存超时，清楚一个缓存数据");
                if (getAd() != null && getAd() instanceof TTNativeExpressAd) {
                    AdLog.e(TAG,"缓存超时，清楚一个缓存穿山甲数据");
                    getAd().destroy();
                }

            }
        }, adConfigData);
    }

    /**
     * Attaches per-ad click, exposure and render callbacks that capture this request and its
     * flags, then renders; render() comes last so no render result can arrive before the listener
     * is set.
     */
    private void bindAdListener(final AdRequest request, final TTNativeExpressAd adView, final boolean preLoadAd, final boolean internalLoad) {

        AdLog.e(TAG,"bindAdListener -->");
        adView.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override
            public void onAdClicked(View view, int type) {
                AdLog.e(TAG,"onAdClicked -->");
                // Clicks are reported once, then forwarded to every still-reachable view wrapping
                // this exact SDK ad.
                if (loadContext != null) {
                    if (AdLog.isDebug()) {
                        Toast.makeText(loadContext, "TT.....express.......onAdClicked", Toast.LENGTH_LONG).show();
                    }
                    AdReporter.reportAdClickSimple(loadContext.getApplicationContext(), request.getConfig(), request.getKey());
                    if (!adViews.isEmpty()) {
                        for (WeakReference<AdBaseView> viewWeakReference : adViews) {
                            if (viewWeakReference != null) {
                                AdBaseView feedViewTT = viewWeakReference.get();

                                if (feedViewTT != null && feedViewTT.getPartnerAd() == adView) {
                                    AdLog.e(TAG,"onAdShow -->" + feedViewTT.isExceptionAd());
                                    if (feedViewTT.getFeedViewOperateListener() != null) {
                                        feedViewTT.getFeedViewOperateListener().onAdClick();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                AdLog.e(TAG,"onAdShow -->" + request.getConfig().adId);
                // The global exposure count and exposed position ids are updated even when
                // loadContext is null; only the reports below depend on it.
                JJAdManager.getInstance().autoincreamentTotalExposureCount();
                if (JJAdManager.getInstance().getCallBack() != null) {
                    JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
                }
                exposedPosIds.add(request.getConfig().partnerPosId);
                if (loadContext != null) {
                    if (AdLog.isDebug()) {
                        Toast.makeText(loadContext, "TT.....express.......onAdShow", Toast.LENGTH_LONG).show();
                    }
                    boolean adViewed = false;
                    if (!adViews.isEmpty()) {
                        for (WeakReference<AdBaseView> viewWeakReference : adViews) {
                            if (viewWeakReference != null) {
                                AdBaseView feedViewTT = viewWeakReference.get();

                                if (feedViewTT != null && feedViewTT.getPartnerAd() == adView) {
                                    AdLog.e(TAG,"onAdShow -->" + feedViewTT.isExceptionAd());
                                    if (feedViewTT.getFeedViewOperateListener() != null) {
                                        feedViewTT.getFeedViewOperateListener().onADExposure();
                                    }
                                    AdReporter.reportAdExposureForm(loadContext.getApplicationContext(), request.getConfig(), request.getKey(), feedViewTT.isExceptionAd() ? 1 : 0, "templateAd");
                                    adViewed = true;
                                }
                            }
                        }
                    }
                    // No live view wraps this ad, for example when it was shown from a view
                    // already collected, so a style-less exposure is reported instead.
                    if (!adViewed) {
                        AdReporter.reportAdExposureNoStyle(loadContext.getApplicationContext(), request.getConfig(), request.getKey(), "templateAd");
                    }
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdLog.e(TAG,"onRenderFail --> code=" + code + ", msg= " + msg);
                if (loadContext == null) {
                    return;
                }
                // A failed render neither caches nor builds a view; loadFeedAd still gets empty
                // lists and type 2 or 4 so the caller hears the outcome.
                loadFeedAd(loadContext, request, preLoadAd, new ArrayList<AdBaseView>(), new ArrayList<AdBaseData>(), internalLoad, destroyed, request.getConfig().isImmediateReturn()?2:4);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdLog.e(TAG,"onRenderSuccess -->" + request.getConfig().adId);
                List<AdBaseView> feedViews = new ArrayList<>();
                ArrayList<AdBaseData> ttAdBaseDataArrayList = new ArrayList<>();
                // Same caching rule as onLoadedAdList, except a missing context does not force
                // caching here; it simply skips view creation.
                if (destroyed || preLoadAd || internalLoad) {
                    AdLog.e(TAG,"onRenderSuccess -->" + request.getConfig().adId + "...putCached..");
                    putCached(request.getConfig(), adView);
                } else {
                    if (loadContext != null) {
                        AdBaseView feedView = createAdView(loadContext, request, adView);
                        if (feedView != null) {
                            // Views from a fresh render are marked as not coming from the cache.
                            feedView.setUseCache(false);

                            feedViews.add(feedView);
                            adViews.add(new WeakReference<AdBaseView>(feedView));
                            AdLog.e(TAG,"on ExpFeedAdLoaded: successend");
                        }
                    }
                }

                if (loadContext != null) {
                    loadFeedAd(loadContext, request, preLoadAd, feedViews, ttAdBaseDataArrayList, internalLoad, destroyed, request.getConfig().isImmediateReturn()?2:4);
                }
            }
        });
        adView.render();
    }

    /**
     * Accepts every image mode by returning true, so createAdView rejects only a null context.
     */
    private boolean isAdModeMatch(int imageType) {
        AdLog.e(TAG,"isAdModeMatch -->" + imageType);
        return true;
    }

}
