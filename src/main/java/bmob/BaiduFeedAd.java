/*
 * Loads Baidu self-rendered feed ads through BaiduNativeManager and hands them to the shared
 * BaseAdLoader flow. A caller's loadExpressAd first tries the ad cache, then passes the request to
 * onInternalLoad. onInternalLoad either queues each slot behind a running load or starts it with
 * markLoadingAd, which arms a timeout and calls the SDK. The first SDK answer or the timeout goes
 * to handleNativeAds or handleLoadFailure. Those report the outcome, clear the loading flags and
 * notify the request's listener. Delivered ads are kept as weak references so that host pause,
 * resume and destroy calls reach them.
 */
package bmob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.NativeAdStyleUtils;
import com.smart.system.commonlib.CommonUtils2;

import ad.config.AdConfigManager;
import ad.stat.AdReporter;
import adapter.BaseAdManager;
import pending.PendingLoad;
import log.AdLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BaiduFeedAd extends BaseAdLoader<NativeResponse> {
    private Context appContext;
    /**
     * Reset to false on every loadExpressAd and set by onHostDestroy or by a finished host
     * Activity; while true, loaded ads go to the cache and are not handed to the caller.
     */
    private boolean destroyed = false;
    /**
     * Weak references, so this list never keeps an ad alive; only ads handed to a caller in
     * onFeedAdDone are added, and the host lifecycle methods walk it.
     */
    List<WeakReference<AdBaseData>> cachedAds = Collections.synchronizedList(new LinkedList<>());
    /**
     * Created lazily on the first markLoadingAd and reused for every later request of this loader.
     */
    private BaiduNativeManager nativeManager;

    public BaiduFeedAd(BaseAdManager.AdKey adKey) {
        // The identity hash in the tag tells apart several loaders that share one context and ad
        // id in the logs.
        logTag = String.format("BMobFeedDataAd-Context(%s)-%s-%s", NativeAdStyleUtils.describeContext(adKey.getContext()),
                adKey.getAdId(), Integer.toHexString(this.hashCode()));
        // Main-looper handler that runs the request timeouts; onHostDestroy drops it, and after
        // that no timeouts are scheduled.
        handler = new Handler(mainLooper);
    }

    private void handleNativeAds(List<NativeResponse> ads,AdRequest adRequest,boolean prepareLoaded,boolean internalPreLoad) {
        // An empty or null answer counts as a failure with code 0, so listeners and the wait
        // queues follow the failure path.
        if (ads == null || ads.isEmpty()) {
            AdLog.debug(logTag, "load success, ad datas empty.");
            handleLoadFailure(0, "data is null",appContext,adRequest, prepareLoaded, internalPreLoad);
            return;
        }

        // Flags are cleared before the context check so a detached loader does not stay marked as
        // loading.
        loadingAd = false;
        if (adRequest.getConfig().serialSwitch == 1||prepareLoaded ||internalPreLoad) {
            loadingSerialAd = false;
        }
        // After onHostDestroy the context is null: nothing is reported, no listener is called, and
        // the wait queues are not drained.
        if (context == null) {
            return;
        }
        // A finished host Activity marks the loader destroyed, and the ads only fill the cache.
        if (context != null && context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            destroyed = true;
        }
        // The last report argument marks the path: 3 for destroyed, 2 for internal preload, 1 for
        // preload; a normal load goes through reportAdRespError with code "0" and "success".
        if (destroyed) {
            AdReporter.reportAdRespDetail(appContext, adRequest.getConfig(), adRequest.getKey(), ads.get(0).getStyleType()+"", true,
                    "0", "success",getRequestElapsed(), true, 3,"selfRenderingAd");
        } else if (internalPreLoad) {
            AdReporter.reportAdRespDetail(appContext, adRequest.getConfig(), adRequest.getKey(), ads.get(0).getStyleType()+"", true,
                    "0", "success", getRequestElapsed(), true, 2,"selfRenderingAd");
        } else if (prepareLoaded) {
            AdReporter.reportAdRespDetail(appContext, adRequest.getConfig(), adRequest.getKey(), ads.get(0).getStyleType()+"", true,
                    "0", "success", getRequestElapsed(), true, 1,"selfRenderingAd");
        } else {
            AdReporter.reportAdRespError(appContext, adRequest.getConfig(), adRequest.getKey(), ads.get(0).getStyleType()+"", true,
                    "0", "success", getRequestElapsed(),"selfRenderingAd");
        }
        // bind is always true here, so onFeedAdDone marks delivered ads as not coming from the
        // cache.
        onFeedAdDone(ads, appContext, adRequest, true, prepareLoaded, internalPreLoad);
}

    @Override
    public void onHostDestroy() {
        AdLog.debug(logTag, "onDestroy -->");
        destroyed = true;
        if (handler != null) {
            // Removing all callbacks cancels every pending timeout, so a late timeout cannot fire
            // on a destroyed loader.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Listeners of queued requests are detached before the queues are cleared, so none of them
        // is called after destroy.
        for (PendingLoad item : waitLoadAdList) {
            item.request.setLoadListener(null);
        }
        waitLoadAdList.clear();

        for (PendingLoad item : waitInnerLoadAdList) {
            item.request.setLoadListener(null);
        }
        waitInnerLoadAdList.clear();

        for (PendingLoad item : waitPreLoadAdList) {
            item.request.setLoadListener(null);
        }
        waitPreLoadAdList.clear();

        // A null context also stops handleNativeAds and handleLoadFailure from draining the queues
        // later.
        context = null;
        if (!cachedAds.isEmpty()) {
            for (WeakReference<AdBaseData> cachedAd : cachedAds) {
                if (cachedAd != null) {
                    AdLog.debug(logTag, "onDestroy1111");
                    AdBaseData ad = cachedAd.get();
                    if (ad != null) {
                        // Only ads still reachable are destroyed; collected ones are skipped, and
                        // each reference is cleared either way.
                        ad.onDestory();
                    }
                    cachedAd.clear();
                }
            }
            cachedAds.clear();
        }
    }

    @Override
    public void onHostPause() {
        AdLog.debug(logTag, "onPause -->");
        // Pauses every ad still alive; ads already collected are skipped.
        for (WeakReference<AdBaseData> cachedAd : cachedAds) {
            if (cachedAd != null) {
                AdLog.debug(logTag, "onResume1111");
                AdBaseData ad = cachedAd.get();
                if (ad != null) {
                    ad.onPause();
                }
            }
        }
    }

    @Override
    public void destroyLoader() {
        AdLog.debug(logTag, "onResume -->");
        // Despite the method name, this resumes every live ad, mirroring onHostPause.
        for (WeakReference<AdBaseData> cachedAd : cachedAds) {
            if (cachedAd != null) {
                AdLog.debug(logTag, "onResume1111");
                AdBaseData ad = cachedAd.get();
                if (ad != null) {
                    ad.onResume();
                }
            }
        }
    }
    //返回自渲染广告
    public void loadExpressAd(final Context context, String adUnitId, final AdConfigData adConfigData,
                              int amount, final JJAdManager.AdViewEventListener listener, final AdPosition adPosition) {

        AdLog.debugFormat(logTag, "loadExpressListAd -> [%s]", adPosition.getReqId());
        // Each new caller load revives a loader that an earlier destroyed Activity had marked.
        destroyed = false;
        this.appContext = context.getApplicationContext();
        this.context = context;

        // A finished Activity gets an immediate null answer with code 6, and no request is built.
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (listener != null) {
                listener.onAdsLoaded(null, null, adConfigData,
                        "0", "isDestory", 6);
            }
            return;
        }
        final AdRequest adRequest = new AdRequest.Builder().withConfig(adConfigData)
                .withKey(adUnitId).withPosition(adPosition).withLoadListener(listener).build();

        //先尝试从缓存取广告
        if (loadAdFromCache(context, amount, adConfigData, adRequest)) {
            AdLog.debugFormat(logTag, "loadExpressListAd -> [%s] 有缓存数据", adPosition.getReqId());
            return;
        } else if(adConfigData.isImmediateReturn() ) {
            if(adRequest.getLoadListener()!=null)
            {
                AdLog.debugFormat(logTag, "立即返回开-> [%s]百青藤数据拿广告，缓存没广告", adPosition.getReqId());
                adRequest.getLoadListener().onAdsLoaded(null, null, adConfigData,
                        "50000", "There is no cache，immedidateReturn", 1);
            }
        }
        //从联盟获取广告
        AdLog.debugFormat(logTag, "loadExpressListAd -> [%s] 从百青藤拿广告", adPosition.getReqId());
        // A caller load is neither a preload nor an internal preload, so both flags are false;
        // count and maxCount are not used by onInternalLoad.
        onInternalLoad(adRequest, context, amount, false, false,0,0);
    }

    @Override
    public void onCachedAdReady(AdConfigData adConfigData, NativeResponse view) {

        AdLog.debug(logTag, "putCached..，放入缓存");
        // The cache entry is keyed by partnerPosId and stamped with the request start time; its
        // destroy hook only logs and releases nothing itself.
        AdCacheManager.putCacheW(new AdCacheManager.CachedAd<NativeResponse>(view, adConfigData.partnerPosId,
                getRequestStartTime()) {

            @Override
            public void destroy() {
                AdLog.debug(logTag, "缓存超时，清楚一个缓存数据");

                if(getAd()==null){
                    return ;
                }
                if (getAd() instanceof NativeResponse) {
                    AdLog.debug(logTag, "缓存超时，清楚BMOB一个缓存数据");

                }
            }
        }, adConfigData);
    }

    public boolean hasAdContent(NativeResponse ad) {
        if (ad != null) {
            // An ad whose text, image, logo, video and icon fields are all empty is rejected
            // before the base check; a null ad goes straight to super.isValidAd.
            if(TextUtils.isEmpty(ad.getTitle())
                    && TextUtils.isEmpty(ad.getDesc())
                    && CommonUtils2.isEmpty(ad.getMultiPicUrls())
                    && TextUtils.isEmpty(ad.getAdLogoUrl())
                    && TextUtils.isEmpty(ad.getBaiduLogoUrl())
                    && TextUtils.isEmpty(ad.getVideoUrl())
                    && TextUtils.isEmpty(ad.getImageUrl())
                    && TextUtils.isEmpty(ad.getIconUrl())

            )
            {
                return false;
            }
        }
        return super.isValidAd(ad);
    }

    @Override
    public void onInternalLoad(final AdRequest request, final Context context, final int amount,
                               final boolean prepareLoaded, final boolean internalPreLoad, int count,int maxCount) {

        this.appContext = context.getApplicationContext();
        this.context = context;

        // Each of the amount slots is handled on its own with an amount of 1, so one call can
        // start some slots and queue others.
        for (int index = 0; index < amount; index++) {
            //加载下一个广告
            AdLog.debug(logTag, "loadAdFromParterner... isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd
                    + "..preLoadAd:" + prepareLoaded + "..internalPreLoad" + internalPreLoad);
            // Preloads and internal preloads wait behind any running load, normal or serial; a
            // normal request waits only when serial mode is on and a serial load runs.
            if (prepareLoaded && (loadingAd || loadingSerialAd)) { //预加载的请求
                waitPreLoadAdList.add(new PendingLoad(request, 1, prepareLoaded, internalPreLoad));
                AdLog.debug(logTag, "loadAdFromParterner...wait pre load ad && return isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "..current wait" + waitPreLoadAdList.size());
            } else if (internalPreLoad && (loadingAd || loadingSerialAd)) {
                waitInnerLoadAdList.add(new PendingLoad(request, 1, prepareLoaded, internalPreLoad));
                AdLog.debug(logTag, "loadAdFromParterner...wait inner pre load ad && return isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "current wait =" + waitInnerLoadAdList.size());
            } else if (request.getConfig().serialSwitch == 1 && loadingSerialAd) {
                waitLoadAdList.add(new PendingLoad(request, 1, prepareLoaded, internalPreLoad));
                AdLog.debug(logTag, "loadAdFromParterner...wait load ad && return isLoadingSerialAd" + loadingSerialAd + "currentWait" + waitLoadAdList.size());
            } else {
                markLoadingAd(request, context, 1, prepareLoaded, internalPreLoad);
            }
        }

    }
    @Override
    public void markLoadingAd(final AdRequest request, final Context context, int amount,
                              final boolean prepareLoaded, final boolean internalPreLoad) {

        // The base class goes first, so its loading state is set before the SDK call that may
        // answer.
        super.markLoadingAd(request, context, amount, prepareLoaded, internalPreLoad);
        final AdPosition position = request.getPosition();
        final String partnerAdId = request.getConfig().partnerPosId;

        if (nativeManager == null) {
            nativeManager = new BaiduNativeManager(context.getApplicationContext(), request.getConfig().partnerPosId);
        }
        // Request reports use 1 for preload, 2 for internal preload and 3 for a caller load.
        if (prepareLoaded) {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 1);
        } else if (internalPreLoad) {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(),
                    2);
        } else {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 3);
        }
        AdLog.debugFormat(logTag, "loadFeedAdFromBmob start ->[%s], prepareLoaded:%s, internalPreLoad:%s", position.getReqId(), prepareLoaded, internalPreLoad);
        // Sets the start time that getRequestElapsed measures from in every later report.
        markRequestStart();
        //超时处理
        final boolean[] done = {false};
        final String requestId = position.getReqId();
        final Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (!done[0]) {
                    AdLog.debugFormat(logTag, "loadAdFromThirdPartner timeout [%s], timeout after %d ms", requestId, AdConfigManager.requestAdTimeout);
                    done[0] = true;
                    // Code 98989 marks a timeout; a late SDK answer after it is dropped by the
                    // done check.
                    handleLoadFailure(98989,"loadAdFromThirdPartner Request timeout",appContext,request,prepareLoaded,internalPreLoad);
                }
            }
        };
        if (handler != null) {
            // With no handler (after destroy) no timeout is armed, and the request ends only when
            // the SDK answers.
            handler.postDelayed(timeoutTask, AdConfigManager.requestAdTimeout);
        }
        //加载广告
        nativeManager.setAppSid(request.getConfig().partnerAppId);
        nativeManager.loadFeedAd(null, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                AdLog.debug(logTag, "onLpClosed ->");           }

            @Override
            public void onNativeFail(int errorCode,String message,NativeResponse response) {

                AdLog.debugFormat(logTag, "loadFeedAdFromBmob.onNativeFail -> [%s] code:%d, msg:%s", position.getReqId(), errorCode, message);
                if (!done[0]) {
                    done[0] = true;
                    if (handler != null) {
                        // Cancelling the timeout keeps the failure from being handled twice.
                        handler.removeCallbacks(timeoutTask);
                    }
                    handleLoadFailure(errorCode,message,appContext,request,prepareLoaded,internalPreLoad);
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> feedAds) {
                AdLog.debugFormat(logTag, "loadFeedAdFromBmob.onNativeLoad -> [%s] 广告数据:%s", position.getReqId(), feedAds);
                if (!done[0]) {
                    done[0] = true;
                    if (handler != null) {
                        handler.removeCallbacks(timeoutTask);
                    }
                    // The timeout is cancelled before the ads are handled, so a slow bind cannot
                    // trigger a second, failing result.
                    handleNativeAds(feedAds,request,prepareLoaded,internalPreLoad);
                }
            }

            @Override
            public void onNoAd(int errorCode,String message,NativeResponse response) {
                AdLog.debugFormat(logTag, "loadFeedAdFromBmob.onNoAd -> [%s] code:%d, msg:%s", position.getReqId(), errorCode, message);
                if (!done[0]) {
                    done[0] = true;
                    if (handler != null) {
                        handler.removeCallbacks(timeoutTask);
                    }
                    // No-ad is treated the same as a failure and keeps the SDK code and message.
                    handleLoadFailure(errorCode,message,appContext,request,prepareLoaded,internalPreLoad);
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLog.debug(logTag, "onVideoDownloadFailed ->");
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLog.debug(logTag, "onVideoDownloadSuccess ->");
            }
        });
    }

    private void handleLoadFailure(int errorCode,String errorDetail,Context context ,final AdRequest request,
                                               final boolean prepareLoaded,final boolean internalPreLoad){
        // Same path numbering as in handleNativeAds; failure reports for a normal load carry an
        // empty style and go through reportAdRespError.
        if (destroyed) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false,
                    String.valueOf(errorCode), errorDetail,
                    getRequestElapsed(), true, 3, "unknown");
        } else if (internalPreLoad) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(errorCode), errorDetail,
                    getRequestElapsed(), true, 2, "unknown");
        } else if (prepareLoaded) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false,
                    String.valueOf(errorCode), errorDetail,
                    getRequestElapsed(), true, 1, "unknown");
        } else {
            AdReporter.reportAdRespError(context, request.getConfig(), request.getKey(), "", false,
                    String.valueOf(errorCode), errorDetail,
                    getRequestElapsed(),"unknown");
        }
        loadingAd = false;
        // The serial flag is cleared only for serial-mode or preload requests, the same rule
        // handleNativeAds uses.
        if (request.getConfig().serialSwitch == 1||prepareLoaded ||internalPreLoad) {
            loadingSerialAd = false;
        }
        if (this.context != null) {
            // Queued requests get their turn only while a context is attached; onHostDestroy has
            // already emptied the queues.
            loadWaitedAdRequest();
        }
        // Preloads report back through preLoadedAd; internal preloads notify nobody, which keeps a
        // failed internal preload from starting another one.
        if (prepareLoaded) {
            if (request.getLoadListener() != null) {
                request.getLoadListener().preLoadedAd(false, request.getConfig(), String.valueOf(errorCode), errorDetail);
            }
        } else if (!internalPreLoad) {
            if(request.getLoadListener()!=null) {
                request.getLoadListener().onAdsLoaded(null, null, request.getConfig(), String.valueOf(errorCode), errorDetail,
                        request.getConfig().isImmediateReturn() ? 3 : 5);
            }
            if (!destroyed) {
                // A failed caller load starts an internal preload, passing
                // lastLoadPreLoadFailedTime to it.
                internalPreLoadAd(context, request, lastLoadPreLoadFailedTime);
            }
        }

    }

    @Override
    public void onFeedAdDone(final List<NativeResponse> feedAds, final Context context, final AdRequest request, final boolean bind,
                             final boolean prepareLoaded, final boolean internalPreLoad) {
        final AdPosition position = request.getPosition();

        AdLog.debugFormat(logTag, "loadAdView [%s], isBind[%s], prepareLoaded[%s], internalPreLoad[%s]", position.getReqId(), bind, prepareLoaded, internalPreLoad);
        List<AdBaseData> adDatas = new ArrayList<>();
        ArrayList<AdBaseView> adViewList = new ArrayList<>();
        // Example: three responses where the second has no content give one property_empty report
        // and at most two ads.
        int size = feedAds.size();
        String errorDetail="";
        for(int index=0;index<size;index++){
             final NativeResponse feedAd = feedAds.get(index);
            if (!hasAdContent(feedAd)) {
                // Code -1020 marks an ad dropped for empty content; the loop goes on with the
                // rest.
                AdReporter.reportAdRespDetailCached(appContext, request.getConfig(), request.getKey(), false,
                        String.valueOf(-1020),
                        "property_empty",
                        getRequestElapsed(),
                        false, 3, "unknown");
                continue;
            }

            // Ads for a destroyed loader or a preload go to the shared cache and not to the
            // caller.
            if (destroyed || prepareLoaded||internalPreLoad) {
                onCachedAdReady(request.getConfig(), feedAd);
            } else {

                //这里相当于绑定自渲染的数据类了
                final BmobFeedData adData = new BmobFeedData();
                adData.setReqId(position.getReqId());
                // A failed bind drops the ad and records a reason; only the last failure's reason
                // reaches the caller.
                if (adData.bindResponse(context, feedAd, request.getConfig(), request.getKey())) {

                    if (bind) {
                        // bind true means fresh from the network; the other path marks the ad as
                        // cached.
                        adData.setUseCache(false);
                    } else {
                        adData.setUseCache(true);
                    }
                    adDatas.add(adData);
                    // Weakly tracked so host pause, resume and destroy reach this ad without
                    // keeping it alive.
                    cachedAds.add(new WeakReference<>(adData));
                } else {
                    AdLog.debug(logTag, "loadAdView Unable to find correct service AsStyle");
                    errorDetail = "Unable to find correct service AsStyle ";
                }
            }

        }
        AdLog.debugFormat(logTag, "loadAdView [%s] feedAds:%s", position.getReqId(), adDatas);

        // adViewList is always empty here; the result code is 2 or 4 by immediate return when
        // bound, and 0 otherwise.
        if (bind) {
            onFeedAdDone(context, request, prepareLoaded, adViewList, adDatas, errorDetail, internalPreLoad, destroyed,
                    request.getConfig().isImmediateReturn() ? 2 : 4);
        } else {
            onFeedAdDone(context, request, prepareLoaded, adViewList, adDatas, errorDetail, internalPreLoad, destroyed,
                    0);
        }
        AdLog.debug(logTag, "loadFeedAdDone ->end");
        AdLog.debug(logTag, "loadFeedAdDone ->11111111");

        // Detaching the listener after the result keeps this request from notifying its caller a
        // second time.
        request.setLoadListener(null);


    }
}
