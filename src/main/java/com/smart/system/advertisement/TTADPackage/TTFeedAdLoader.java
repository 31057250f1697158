/*
 * Loads feed ads from the com.bytedance openadsdk SDK and either hands them to the caller as
 * TTFeedNativeData objects or parks them in the shared AdCacheManager. loadListAd first tries the
 * cache. Otherwise it calls onInternalLoad, which either queues the request in one of three wait
 * lists while another load is running or passes it to markLoadingAd. markLoadingAd builds the
 * AdSlot, arms a timeout on the main-looper handler and starts the SDK call. The timeout, onError
 * and onFeedAdLoad share one responded flag, so only the first of them is acted on. Success goes
 * to onLoadedAdList and failure to onLoadFailed, and both clear the loadingAd and loadingSerialAd
 * flags. onHostDestroy releases tracked views, data and queued requests; ads that arrive after it
 * go to the cache.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.NativeAdStyleUtils;

import ad.config.AdConfigManager;
import ad.stat.AdReporter;
import adapter.BaseAdManager.AdKey;
import app.config.DeviceInfo;
import com.smart.system.commonlib.DensityUtils;
import log.AdLog;
import pending.PendingLoad;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 穿山甲-信息流-Loader
 */
public class TTFeedAdLoader extends BaseAdLoader<TTFeedAd> {
    /**
     * Set by the teardown in onHostDestroy and cleared again by loadListAd. While it is true,
     * arriving ads go to the cache, and failures do not trigger the cache refill.
     */
    private boolean destroyed = false;
    /**
     * SDK entry point built from the application context. onHostDestroy nulls it, and loadListAd
     * recreates it when it is null.
     */
    private TTAdNative adNative;
    /**
     * Application context used for reporting inside callbacks, so reports can still be sent after
     * onHostDestroy has cleared this.context.
     */
    private Context appContext;

    /**
     * Views handed out by this loader, held weakly so the list does not keep them reachable;
     * onHostDestroy calls onDestroy on each one still alive.
     */
    List<WeakReference<AdBaseView>> viewRefs = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());
    /**
     * Data objects created in onLoadedAdList, held weakly and released through onDestory in
     * onHostDestroy.
     */
    List<WeakReference<AdBaseData>> dataRefs = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseData>>());

    public TTFeedAdLoader(Context context, AdKey adKey) {
        // The tag combines the context description, the ad id and the instance hash in hex, so log
        // lines from several loader instances can be told apart.
        logTag = String.format("TTNativeDataAd-Context(%s)-%s-%s", NativeAdStyleUtils.describeContext(adKey.getContext()), adKey.getAdId(), Integer.toHexString(hashCode()));
        AdLog.d(logTag, "MyTTFeedAd");
        destroyed = false;
        adNative = TTAdManagerHolder.get().createAdNative(context.getApplicationContext());
        appContext = context.getApplicationContext();
        this.context = context;
        // Handler on the main looper that runs the request timeouts posted by markLoadingAd.
        handler = new Handler(mainLooper);
    }

    // 屏幕宽高中较小的一边（px）
    private int computeMinWidth(Context context) {
        // Returns the shorter screen side in px, e.g. 1080 on a 1080x2340 screen. markLoadingAd
        // converts it to dp when the request gives no width.
        int min = Math.min(DeviceInfo.getScreenWidth(context), DeviceInfo.getScreenHeight(context));
        AdLog.d(logTag, "min width = " + min);
        return min;
    }

    @Override
    public void onHostDestroy() {
        AdLog.d(logTag, "onDestroy ->");
        destroyed = true;

        if (handler != null) {
            // Drops every pending timeout Runnable so none fires after teardown. Nulling the
            // handler makes later loads skip arming a timeout and makes callbacks skip the
            // removal.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if(adNative != null){
            adNative = null;
        }

        if (!viewRefs.isEmpty()) {
            for (WeakReference<AdBaseView> refs : viewRefs) {
                if (refs != null) {
                    AdLog.d(logTag, "onDestroy1111");
                    AdBaseView adView = refs.get();
                    if (adView != null) {
                        adView.onDestroy();
                    }
                    // Clears the weak reference itself; the whole list is emptied after the loop.
                    refs.clear();
                }
            }
            viewRefs.clear();
        }

        if (!dataRefs.isEmpty()) {
            for (WeakReference<AdBaseData> refs : dataRefs) {
                if (refs != null) {
                    AdLog.d(logTag, "onDestroy1111");
                    AdBaseData adView = refs.get();
                    if (adView != null) {
                        adView.onDestory();
                    }
                    refs.clear();
                }
            }
            dataRefs.clear();
        }
        // Detaches the listener from every queued request in all three wait lists and empties each
        // list, so a queued load cannot call back into the host.
        for (PendingLoad load : waitLoadAdList) {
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

        // With the host context gone, onLoadFailed no longer drains the wait lists, and
        // onLoadedAdList sends ads to the cache instead of wrapping them.
        context = null;

        this.context = null;
    }

    @Override
    public void onHostPause() {
        AdLog.d(logTag, "onPause ->");
    }

    @Override
    public void destroyLoader() {
        AdLog.d(logTag, "onResume ->");
    }

    /**
     * Public entry point. It resets destroyed, so a loader reused after onHostDestroy delivers ads
     * again. It also rebinds the contexts and recreates the SDK object if teardown removed it.
     */
    public void loadListAd(final Context context, final String partnerKey, final int adCount, AdConfigData adConfigData, final JJAdManager.AdViewEventListener listener, AdPosition adPosition) {
        AdLog.i(logTag, "loadListAd -> [%s]", adPosition.getReqId());
        destroyed = false;
        appContext = context.getApplicationContext();
        this.context = context;
        if (adNative == null) {
            adNative = TTAdManagerHolder.get().createAdNative(appContext);
        }

        // 判断窗口是否销毁，销毁就不加载广告
        if (context instanceof Activity) {
            // A destroyed activity gets an empty result with status 6 and no request is made.
            if (JJAdManager.isDestroy((Activity) context)) {
                if (listener != null) {
                    listener.onAdsLoaded(null, null, adConfigData, "0", "isDestory", 6);
                }
                return;
            }
        }

        AdRequest request = new AdRequest.Builder().withConfig(adConfigData).withPosition(adPosition).withKey(partnerKey).withLoadListener(listener).build();
        // When the cache serves the request, no SDK load starts.
        if (loadAdFromCache(context, adCount, adConfigData, request)) {
            AdLog.i(logTag, "loadListAd -> [%s] 有缓存数据", adPosition.getReqId());
            return;
        } else if (adConfigData.isImmediateReturn() && request.getLoadListener() != null) {
            AdLog.i(logTag, "loadListAd -> [%s] 立即返回开，缓存无广告", adPosition.getReqId());
            request.getLoadListener().onAdsLoaded(null, null, adConfigData, "50000", "There is no cache，immedidateReturn", 1);
        }
        AdLog.i(logTag, "loadListAd -> [%s] 从穿山甲拿广告", adPosition.getReqId());
        // A plain request: neither preload flag is set, and both hash codes are 0.
        onInternalLoad(request, context, adCount, false, false, 0, 0);
    }

    /**
     * Routing order matters. A preload (checked first, so it wins when both flags are set) waits
     * in waitPreLoadAdList while any load is running. An internal preload waits in
     * waitInnerLoadAdList. A serial config (serialSwitch == 1) waits in waitLoadAdList only while
     * a serial load is running. A plain non-serial request starts even while loadingAd is true.
     */
    @Override
    public void onInternalLoad(final AdRequest request, final Context context, final int adCount,
                               final boolean preLoadAd, final boolean internalPreLoad,
                               final int oldHashCode, final int newHashCode) {
        AdLog.d(logTag, "loadAdFromParterner... isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "..preLoadAd:" + preLoadAd + "..internalPreLoad" + internalPreLoad);
        if (preLoadAd && (loadingAd || loadingSerialAd)) {
            waitPreLoadAdList.add(new PendingLoad(request, adCount, preLoadAd, internalPreLoad));
            AdLog.d(logTag, "loadAdFromParterner...wait pre load ad && return isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "..current wait" + waitPreLoadAdList.size());
            return;
        } else if (internalPreLoad && (loadingAd || loadingSerialAd)) {
            waitInnerLoadAdList.add(new PendingLoad(request, adCount, preLoadAd, internalPreLoad));
            AdLog.d(logTag, "loadAdFromParterner...wait inner pre load ad && return isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "current wait =" + waitInnerLoadAdList.size());
            return;
        }

        if (request.getConfig().serialSwitch == 1 && loadingSerialAd) {
            waitLoadAdList.add(new PendingLoad(request, adCount, preLoadAd, internalPreLoad));
            AdLog.d(logTag, "loadAdFromParterner...wait load ad && return isLoadingSerialAd" + loadingSerialAd + "currentWait" + waitLoadAdList.size());
            return;
        }
        markLoadingAd(request, context, adCount, preLoadAd, internalPreLoad);
    }

    /**
     * Runs the base implementation first, then sizes and sends the SDK request, reports it, arms
     * the timeout and installs the SDK callback.
     */
    @Override
    public void markLoadingAd(final AdRequest request, final Context context, final int adCount, final boolean preLoadAd, final boolean internalPreLoad) {
        super.markLoadingAd(request, context, adCount, preLoadAd, internalPreLoad);
        final AdPosition adPosition = request.getPosition();
        int width = 0;
        // Width is in dp. A width of 0 means the shorter screen side converted from px to dp, e.g.
        // 1080 px at density 3.0 gives 360 dp.
        if (request.getPosition().getWidth() != 0) {
            width = request.getPosition().getWidth();
        } else {
            width = DensityUtils.pxToDp(context, computeMinWidth(context));
        }
        int height = request.getPosition().getHeight();
        // The rebuilt position keeps only width, height and reqId. It replaces the request's
        // position, so later steps see the dp size actually requested.
        AdPosition position = new AdPosition.Builder().setWidth(width).setHeight(height).build();
        position.setReqId(adPosition.getReqId());
        // 回写宽高dp
        request.setPosition(position);
        AdLog.i(logTag, "loadAdFromParterner [%s], w:%d, h:%d, adCount:%d, preLoadAd:%s, internalPreLoad:%s", adPosition.getReqId(), width, height, adCount, preLoadAd, internalPreLoad);
        // Image size goes to the SDK in px, converted from the dp values, while the express view
        // size stays in dp. setBidNotify is turned on in the mediation slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(request.getConfig().partnerPosId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DensityUtils.dpToPx(context, width), DensityUtils.dpToPx(context, height))
                // 请求的广告数量
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                .setMediationAdSlot(new MediationAdSlot.Builder().setBidNotify(true).build())
                .build();

        // Records the start time used by getRequestElapsed in every report and by cacheAd through
        // getRequestStartTime.
        markRequestStart();

        //统计接口请求
        if (preLoadAd) { // 预加载
            // Request type code: 1 for preload, 2 for internal preload, 3 for a plain load.
            // Preload wins when both flags are set.
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 1);
        } else if (internalPreLoad) { // 内部加载下一条广告
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 2);
        } else { // 从穿山甲拿广告数据开始
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 3);
        }

        // A one-element array so the timeout Runnable and the SDK listener, both anonymous
        // classes, can share a mutable flag.
        final boolean[] responded = new boolean[]{false};
        // 定义超时Runnable
        final Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (!responded[0]) {
                    AdLog.i(logTag, "loadAdFromThirdPartner timeout [%s], timeout after %d ms", request.getConfig().partnerPosId, AdConfigManager.requestAdTimeout);
                    responded[0] = true;
                    // 上报异常广告数据
                    onLoadFailed(98989, "loadAdFromThirdPartner Request timeout", appContext.getApplicationContext(), request, preLoadAd, internalPreLoad);
                }
            }
        };
        // After teardown there is no handler, so no timeout is armed and only the SDK callback can
        // end the request.
        if (handler != null) {
            handler.postDelayed(timeoutRunnable, AdConfigManager.requestAdTimeout);
        }
        TTAdNative.FeedAdListener feedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLog.i(logTag, "loadAdFromParterner.onError [%s], code:%d, message:%s", adPosition.getReqId(), code, msg);
                // A late error after the timeout, or after a load, is logged but otherwise
                // ignored.
                if (!responded[0]) {
                    responded[0] = true;
                    if (handler != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                    onLoadFailed(code, msg, context, request, preLoadAd, internalPreLoad);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                AdLog.i(logTag, "loadAdFromParterner.onFeedAdLoad [%s],   ads:%s", adPosition.getReqId(), ads);
                if (!responded[0]) {
                    responded[0] = true;
                    if (handler != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                    // 有广告
                    if (ads != null && !ads.isEmpty()) {
                        //统计接口
                        if (destroyed) {
                            // Success report type follows the same priority as failures: destroyed
                            // 3, internal preload 2, preload 1. A plain load is reported through
                            // reportAdRespError with success values. The image mode of the first
                            // ad is sent.
                            AdReporter.reportAdRespDetail(appContext, request.getConfig(), request.getKey(), ads.get(0).getImageMode() + "", true, "0", "success", getRequestElapsed(), true, 3, "selfRenderingAd");
                        } else if (internalPreLoad) {
                            AdReporter.reportAdRespDetail(appContext, request.getConfig(), request.getKey(), ads.get(0).getImageMode() + "", true, "0", "success", getRequestElapsed(), true, 2, "selfRenderingAd");
                        } else if (preLoadAd) {
                            AdReporter.reportAdRespDetail(appContext, request.getConfig(), request.getKey(), ads.get(0).getImageMode() + "", true, "0", "success", getRequestElapsed(), true, 1, "selfRenderingAd");
                        } else {
                            AdReporter.reportAdRespError(appContext, request.getConfig(), request.getKey(), ads.get(0).getImageMode() + "", true, "0", "success", getRequestElapsed(), "selfRenderingAd");
                        }
                        // loadingSerialAd is cleared only for serial configs or preloads; a plain
                        // non-serial load leaves it unchanged.
                        loadingAd = false;
                        if (request.getConfig().serialSwitch == 1 || preLoadAd || internalPreLoad) {
                            loadingSerialAd = false;
                        }
                        // 广告展示
                        onLoadedAdList(ads, context, request, true, preLoadAd, internalPreLoad);
                    } else {
                        // A null or empty list is handled as a failure with code 0 and the message
                        // "no data".
                        AdLog.d(logTag, "onFeedAdLoad ad is null!");
                        onLoadFailed(0, "no data", appContext, request, preLoadAd, internalPreLoad);
                    }
                }
            }
        };
        adNative.loadFeedAd(adSlot, feedAdListener);
    }

    /**
     * Failure path shared by the timeout (code 98989), onError and empty results. It reports,
     * resets the loading flags, drains the wait lists if a host is attached and then notifies. A
     * preload gets preLoadedAd(false). A plain load gets an empty onAdsLoaded with status 3 when
     * immediate return is on, otherwise 5, and then triggers an internal load to refill the cache
     * unless destroyed. An internal preload failure notifies no one.
     */
    private void onLoadFailed(int code, String msg, Context context, AdRequest request, boolean preLoadAd, boolean internalPreLoad) {
        //统计接口上报异常广告数据
        if (destroyed) {
            AdReporter.reportAdRespDetailCached(appContext, request.getConfig(), request.getKey(), false, String.valueOf(code), msg, getRequestElapsed(), true, 3, "unknown");
        } else if (internalPreLoad) {
            AdReporter.reportAdRespDetailCached(appContext, request.getConfig(), request.getKey(), false, String.valueOf(code), msg, getRequestElapsed(), true, 2, "unknown");
        } else if (preLoadAd) {
            AdReporter.reportAdRespDetailCached(appContext, request.getConfig(), request.getKey(), false, String.valueOf(code), msg, getRequestElapsed(), true, 1, "unknown");
        } else {
            AdReporter.reportAdRespError(appContext, request.getConfig(), request.getKey(), "", false, String.valueOf(code), msg, getRequestElapsed(), "unknown");
        }

        //广告加载状态重置
        loadingAd = false;
        if (request.getConfig().serialSwitch == 1 || preLoadAd || internalPreLoad) {
            loadingSerialAd = false;
        }
        // Starts the next queued request now that the loading flags are clear; this is skipped
        // once the host context has been cleared.
        if (this.context != null) {
            loadWaitedAdRequest();
        }
        if (preLoadAd) {
            if (request.getLoadListener() != null) {
                request.getLoadListener().preLoadedAd(false, request.getConfig(), String.valueOf(code), msg);
            }
        } else if (!internalPreLoad) {
            if (request.getLoadListener() != null) {
                request.getLoadListener().onAdsLoaded(null, null, request.getConfig(), String.valueOf(code), msg, request.getConfig().isImmediateReturn() ? 3 : 5);
            }
            if (!destroyed) {
                //从穿山甲拉一条广告填充缓存
                internalPreLoadAd(context, request, preLoading);
            }
        }
    }

    /**
     * Each ad of a plain, live request is wrapped in TTFeedNativeData. Ads for preloads or after
     * teardown go to the cache. autoBind true marks ads fresh from the SDK (useCache false), and
     * false marks ads from the cache. The views list is passed on empty. The final status is 2 or
     * 4 when autoBind is true, depending on immediate return, and 0 otherwise.
     */
    @Override
    public void onLoadedAdList(List<TTFeedAd> ads, Context context, AdRequest request, boolean autoBind, boolean preLoading, boolean internalPreLoad) {
        AdPosition finalPosition = request.getPosition();
        AdLog.i(logTag, "loadAdView [%s], isBind[%s], prepareLoaded[%s], internalPreLoad[%s]", finalPosition.getReqId(), autoBind, preLoading, internalPreLoad);
        List<AdBaseData> beans = new ArrayList<>();
        ArrayList<AdBaseView> views = new ArrayList<>();
        AdLog.d(logTag, "loadAdView success" + (context instanceof Activity));
        String msg = "";
        for (TTFeedAd child : ads) {
            if (!destroyed && !preLoading && !internalPreLoad) {
                // The host context is gone while destroyed is still false, so the ad is cached
                // rather than delivered.
                if (this.context == null) {
                    cacheAd(request.getConfig(), child);
                    continue;
                }
                TTFeedNativeData data = new TTFeedNativeData();
                data.setReqId(finalPosition.getReqId());
                // When fillAdData returns false the ad is skipped and its message is passed to
                // onFeedAdDone.
                boolean haveData = data.fillAdData(context, child, request.getConfig(), request.getKey(), request.getLoadListener());
                if (haveData) {
                    //设置广告来源是缓存还是生存的数据
                    if (autoBind) {
                        data.setUseCache(false);
                    } else {
                        data.setUseCache(true);
                    }

                    // Tracked so onHostDestroy can release it.
                    dataRefs.add(new WeakReference<AdBaseData>(data));
                    beans.add(data);
                } else {
                    AdLog.d(logTag, "loadAdView Unable to find correct service AsStyle");
                    msg = "Unable to find correct service AsStyle ";
                }
            } else { // 已销毁或属于预加载，直接缓存
                cacheAd(request.getConfig(), child);
            }
        }
        // 绑定广告的加载
        if (autoBind) {
            onFeedAdDone(context, request, preLoading, views, beans, msg, internalPreLoad, destroyed, request.getConfig().isImmediateReturn() ? 2 : 4);
        } else {
            onFeedAdDone(context, request, preLoading, views, beans, msg, internalPreLoad, destroyed, 0);
        }
    }


    @Override
    public void cacheAd(AdConfigData adConfigData, TTFeedAd data) {
        AdLog.d(logTag, "putCached..，放入缓存");
        // Wraps the ad with the partner position id and the request start time; the destroy
        // override releases the SDK ad object when the cache discards the entry.
        AdCacheManager.CachedAd<TTFeedAd> cachedAd = new AdCacheManager.CachedAd<TTFeedAd>(data, adConfigData.partnerPosId, getRequestStartTime()) {
            @Override
            public void destroy() {
                AdLog.d(logTag, "缓存超时，清楚一个缓存数据");
                // The getAd() != null test also makes the instanceof check pass only for a real
                // ad, so destroy() is never called on null.
                if (getAd() != null && getAd() instanceof TTFeedAd) {
                    AdLog.d(logTag, "缓存超时，清楚一个缓存穿山甲数据");
                    getAd().destroy();
                }
            }
        };
        AdCacheManager.putCache(cachedAd, adConfigData);
    }
}
