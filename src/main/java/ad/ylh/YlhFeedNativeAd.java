/*
 * Loads native feed ads through the com.qq.e NativeUnifiedAD SDK for a BaseAdLoader.
 * loadExpressListAd tries the cache first, then calls onInternalLoad, which either parks the
 * request in one of three wait lists while another load is running or hands it to markLoadingAd.
 * markLoadingAd reports the request kind, arms a timeout on the main-looper handler and starts the
 * SDK load. The timeout, onADLoaded and onNoAD share a one-element flag, so only the first of them
 * acts. Success flows into onLoadedAdList and then onFeedAdDone; failure flows into onLoadFailed,
 * which clears the loading flags, restarts waiting requests and notifies the listener.
 */
package ad.ylh;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.NativeAdStyleUtils;
import com.smart.system.commonlib.CommonUtils2;
import ad.config.AdConfigManager;
import pending.PendingLoad;
import log.AdLog;
import ad.stat.AdReporter;
import adapter.BaseAdManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class YlhFeedNativeAd extends BaseAdLoader<NativeUnifiedADData> {

    private Context appContext;
    private List<NativeUnifiedADData> adList = new ArrayList<NativeUnifiedADData>();
    /**
     * Gets a weak reference to each YlhNativeData built in onLoadedAdList, so this list does not
     * keep that data alive; the synchronized wrapper allows adds from any thread.
     */
    private List<WeakReference<AdBaseData>> weakAdRefs = Collections.synchronizedList(new LinkedList<>());

    //如果选用自渲染广告位，使用该属性做标记
    private boolean selfRendering = false;

    public YlhFeedNativeAd(BaseAdManager.AdKey key) {
        super();
        // The tag joins the described context, the ad id and the hex identity hash, so log lines
        // from several loader instances can be told apart.
        logTag = String.format("YLHFeedNativeAd-Context(%s)-%s-%s", NativeAdStyleUtils.describeContext(key.getContext()), key.getAdId(), Integer.toHexString(hashCode()));
        // Timeout runnables are posted on this handler; onDispose sets it to null, and every later
        // use checks for null first.
        handler = new Handler(mainLooper);
    }

    public void loadExpressListAd(Context context, String posId, int adCount, AdConfigData adConfig, boolean hasTimer, JJAdManager.AdViewEventListener loadListener, AdPosition position) {
        AdLog.debug(logTag, "loadExpressListAd ->");
        this.selfRendering = false;
        this.appContext = context.getApplicationContext();
        this.context = context;
        // A destroyed Activity gets an empty result with code "0" and status 6, and no request is
        // made.
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (loadListener != null) {
                loadListener.onAdsLoaded(null, null, adConfig, "0", "isDestory", 6);
            }
            return;
        }
        AdRequest request = new AdRequest.Builder().withConfig(adConfig).withPosition(position).withKey(posId).withLoadListener(loadListener).build();
        // When loadAdFromCache returns true, the request counts as served and no network load
        // starts.
        if (loadAdFromCache(context, adCount, adConfig, request)) {
            AdLog.debug(logTag, "loadExpressListAd -> 有缓存数据");
            return;
        }

        // With immediate return and an empty cache, the caller is told at once with code "50000"
        // and status 1, yet the network load below still runs.
        if (adConfig.isImmediateReturn() && request.getLoadListener() != null) {
            AdLog.debug(logTag, "立即返回开从YLH返回数据拿广告，缓存没广告");
            request.getLoadListener().onAdsLoaded(null, null, adConfig, "50000", "There is no cache，immedidateReturn", 1);
        }
        AdLog.debug(logTag, "loadExpressListAd -> 从优量汇拿广告");
        // Both flags are passed as false, so this request takes the ordinary, non-preload path in
        // onInternalLoad and markLoadingAd.
        onInternalLoad(request, context, adCount, false, false, 0, 0);
    }

    //广告生命周期onPause
    @Override
    public void onHostPause() {
        AdLog.debug(logTag, "onPause ->");
    }

    //广告生命周期onResume
    @Override
    public void destroyLoader() {
        // Calls resume() on each ad held in adList, and logs under the onResume name.
        AdLog.debug(logTag, "onResume ->");
        if (adList != null) {
            for (NativeUnifiedADData ad : adList) {
                ad.resume();
                AdLog.debug(logTag, "onResume -> ad = " + ad.getTitle());
            }
        }
    }

    //广告生命周期onDestroy
    @Override
    public void onDispose() {
        AdLog.debug(logTag, "onDestroy ->");
        if (handler != null) {
            // Pending timeout runnables are dropped first, so none can fire and report a failure
            // after disposal.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (adList != null) {
            for (NativeUnifiedADData ad : adList) {
                ad.destroy();
                AdLog.debug(logTag, "onDestroy -> ad = " + ad.getTitle());
            }
        }
        adList.clear();
        waitLoadAdList.clear();
        for (PendingLoad pendingLoad : waitInnerLoadAdList) {
            // Queued requests lose their listeners before the lists are cleared, so nothing left
            // over can call back to the caller.
            pendingLoad.request.setLoadListener((JJAdManager.AdViewEventListener) null);
        }
        waitInnerLoadAdList.clear();

        for (PendingLoad pendingLoad : waitPreLoadAdList) {
            pendingLoad.request.setLoadListener((JJAdManager.AdViewEventListener) null);
        }
        waitPreLoadAdList.clear();
        context = null;
    }

    /**
     * A null ad counts as invalid; otherwise the SDK's isValid() decides.
     */
    public boolean isValidAd(NativeUnifiedADData ad) {
        if (ad != null) {
            return ad.isValid();
        } else {
            return false;
        }
    }

    @Override
    public void onInternalLoad(AdRequest request, Context context, int adCount, boolean hasTimer, boolean selfRendering, int from, int adsReqKey) {
        AdLog.debug(logTag, "loadAdFromParterner... isLoading:" + isLoading + "isLoadingSerialAd:" + isLoadingSerialAd + "..preLoadAd:" + hasTimer + "..internalPreLoad" + selfRendering);
        this.context = context;
        // The checks run in a fixed order. Timer preloads wait while any load is running, then
        // self-rendering requests, and ordinary requests wait only when the config is serial and a
        // serial load is running. For example, with serialSwitch 1, isLoading true and
        // isLoadingSerialAd false, the request goes straight to markLoadingAd.
        if (hasTimer && (isLoading || isLoadingSerialAd)) {
            waitPreLoadAdList.add(new PendingLoad(request, adCount, hasTimer, selfRendering));
            AdLog.debug(logTag, "loadAdFromParterner...wait pre load ad && return isLoading:" + isLoading + "isLoadingSerialAd:" + isLoadingSerialAd + "..current wait" + waitPreLoadAdList.size());
            return;
        }

        if (selfRendering && (isLoading || isLoadingSerialAd)) {
            waitInnerLoadAdList.add(new PendingLoad(request, adCount, hasTimer, selfRendering));
            AdLog.debug(logTag, "loadAdFromParterner...wait inner pre load ad && return isLoading:" + isLoading + "isLoadingSerialAd:" + isLoadingSerialAd + "current wait =" + waitInnerLoadAdList.size());
            return;
        }

        if (request.getConfig().serialSwitch == 1 && isLoadingSerialAd) {
            waitLoadAdList.add(new PendingLoad(request, adCount, hasTimer, selfRendering));
            AdLog.debug(logTag, "loadAdFromParterner...wait load ad && return isLoadingSerialAd" + isLoadingSerialAd + "currentWait" + waitLoadAdList.size());
            return;
        }
        markLoadingAd(request, context, adCount, hasTimer, selfRendering);
    }

    @Override
    public void markLoadingAd(AdRequest request, Context context, int adCount, boolean preparingLoad, boolean internalPreparingLoad) {
        super.markLoadingAd(request, context, adCount, preparingLoad, internalPreparingLoad);

        AdPosition position = request.getPosition();
        AdLog.debugFormat(logTag, "loadAdFromParterner [%s], preLoadAd:%s, internalPreLoad:%s", position.getReqId(), preparingLoad, internalPreparingLoad);
        // The start time is marked before the SDK call, so getRequestElapsed in the callbacks
        // counts from this point.
        markRequestStart();
        // The request report carries the kind: 1 for a real preload, 2 for an internal preload, 3
        // for a normal load.
        if (preparingLoad) {
//            如果是真正的预加载，则上报加载请求埋点
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 1);
        } else if (internalPreparingLoad) {
//            如果是内部暗自预加载，则上报暗自请求预加载埋点
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 2);
        } else {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 3);
        }

        // A one-element array gives the anonymous runnable and the listener a mutable flag they
        // share. For example, if the SDK answers after requestAdTimeout ms, the runnable has
        // already set it and reported 98989, so onADLoaded returns without delivering anything.
        final boolean[] loadTimeOut = new boolean[1];
        loadTimeOut[0] = false;

        final Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                if (!loadTimeOut[0]) {
                    AdLog.debugFormat(logTag, "loadAdFromThirdPartner timeout [%s], timeout after %d ms", request.getConfig().partnerPosId, AdConfigManager.requestAdTimeout);
                    loadTimeOut[0] = true;
                    onLoadFailed(98989, "loadAdFromThirdPartner Request timeout", appContext.getApplicationContext(), request, preparingLoad, internalPreparingLoad);
                }
            }
        };
        if (handler != null) {
            // With a null handler, after disposal, no timeout is armed and only the SDK callbacks
            // can end the load.
            handler.postDelayed(timeOutRunnable, AdConfigManager.requestAdTimeout);
        }
        AdConfigData adConfig = request.getConfig();
        NativeUnifiedAD adManager = new NativeUnifiedAD(context, adConfig.partnerPosId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                AdLog.debugFormat(logTag, "loadAdFromParterner.onADLoaded [%s], list:%s", position.getReqId(), list);
                if (loadTimeOut[0] == true) {
                    return;
                }
                loadTimeOut[0] = true;
                if (handler != null) {
                    handler.removeCallbacks(timeOutRunnable);
                }
                // An empty or null list is treated as a failure with code 0.
                if (CommonUtils2.isEmpty(list)) {
                    AdLog.debug(logTag, "onFeedAdLoad ad is null!");
                    onLoadFailed(0, "no data", appContext, request, preparingLoad, internalPreparingLoad);
                    return;
                }
                // The response report takes the first ad's pattern type. The selfRendering field
                // is checked before the internal and preload flags, and a normal load reports
                // through reportAdRespError with code "0" and "success".
                if (selfRendering) {
                    //自渲染
                    AdReporter.reportAdRespDetail(appContext, request.getConfig(), request.getKey(), list.get(0).getAdPatternType() + "", true, "0", "success", getRequestElapsed(),true, 3, "selfRenderingAd");
                } else if (internalPreparingLoad) {
                    AdReporter.reportAdRespDetail(appContext, request.getConfig(), request.getKey(), list.get(0).getAdPatternType() + "", true, "0", "success", getRequestElapsed(), true, 2, "selfRenderingAd");
                } else if (preparingLoad) {
                    AdReporter.reportAdRespDetail(appContext, request.getConfig(), request.getKey(), list.get(0).getAdPatternType() + "", true, "0", "success", getRequestElapsed(), true, 1, "selfRenderingAd");
                } else {
                    AdReporter.reportAdRespError(appContext, request.getConfig(), request.getKey(), list.get(0).getAdPatternType() + "", true, "0", "success", getRequestElapsed(), "selfRenderingAd");
                }
                isLoading = false;
                // isLoadingSerialAd is cleared only for serial configs or preload kinds; a plain
                // non-serial load clears only isLoading.
                if (request.getConfig().serialSwitch == 1 || preparingLoad || internalPreparingLoad) {
                    isLoadingSerialAd = false;
                }

                // The arguments map by position: preLoaded is always true, immedidateReturn gets
                // preparingLoad and thirdAutoCache gets internalPreparingLoad.
                onLoadedAdList(list, context, request, true, preparingLoad, internalPreparingLoad);
            }

            @Override
            public void onNoAD(AdError adError) {
                AdLog.debugFormat(logTag, "loadAdFromParterner.onNoAD [%s], code:%d, msg:%s", position.getReqId(), adError.getErrorCode(), adError.getErrorMsg());
                if (loadTimeOut[0] == true) {
                    return;
                }
                loadTimeOut[0] = true;
                if (handler != null) {
                    handler.removeCallbacks(timeOutRunnable);
                }
                // The SDK's own error code and message are passed on, with the load's context
                // rather than appContext.
                onLoadFailed(adError.getErrorCode(), adError.getErrorMsg(), context, request, preparingLoad, internalPreparingLoad);
            }
        });
        // The load runs asynchronously, and exactly one of the outcomes above acts once it ends.
        adManager.loadData(adCount);
    }

    /**
     * Reports the failure with the same kind order used for success, clears the loading flags,
     * then notifies by kind. A preload gets preLoadedAd(false, ...), a normal load gets an empty
     * onAdsLoaded, and an internal preload gets no callback.
     */
    private void onLoadFailed(int errorCode, String errorMsg, Context context, AdRequest request, boolean preparingLoad, boolean internalPreparingLoad) {
        if (selfRendering) {
            AdReporter.reportAdRespDetailCached(appContext, request.getConfig(), request.getKey(), false, String.valueOf(errorCode), errorMsg, getRequestElapsed(), true, 3, "unknown");
        } else if (internalPreparingLoad) {
            AdReporter.reportAdRespDetailCached(appContext, request.getConfig(), request.getKey(), false, String.valueOf(errorCode), errorMsg, getRequestElapsed(), true, 2, "unknown");
        } else if (preparingLoad) {
            AdReporter.reportAdRespDetailCached(appContext, request.getConfig(), request.getKey(), false, String.valueOf(errorCode), errorMsg, getRequestElapsed(), true, 1, "unknown");
        } else {
            AdReporter.reportAdRespError(appContext, request.getConfig(), request.getKey(), "", false, String.valueOf(errorCode), errorMsg, getRequestElapsed(), "unknown");
        }
        isLoading = false;
        if (request.getConfig().serialSwitch == 1 || preparingLoad || internalPreparingLoad) {
            isLoadingSerialAd = false;
        }
        // context is null only after onDispose, so waiting requests are not restarted on a
        // disposed loader.
        if (this.context != null) {
            loadWaitedAdRequest();
        }
        if (preparingLoad) {
            if (request.getLoadListener() != null) {
                request.getLoadListener().preLoadedAd(false, request.getConfig(), String.valueOf(errorCode), errorMsg);
            }
        } else if (!internalPreparingLoad) {
            if (request.getLoadListener() != null) {
                // The status is 3 when the config returns immediately, otherwise 5.
                request.getLoadListener().onAdsLoaded(null, null, request.getConfig(), String.valueOf(errorCode), errorMsg, request.getConfig().isImmediateReturn() ? 3 : 5);
            }
            if (!selfRendering) {
                // Only a normal, non-self-rendering failure reaches internalPreLoadAd, and it
                // passes the inherited preLoading flag.
                internalPreLoadAd(context, request, preLoading);
            }
        }
    }


    @Override
    public void onLoadedAdList(List<NativeUnifiedADData> adViews, Context context, AdRequest request, boolean preLoaded, boolean immedidateReturn, boolean thirdAutoCache) {
        AdPosition position = request.getPosition();
        AdLog.debugFormat(logTag, "loadAdView [%s], isBind[%s], prepareLoaded[%s], internalPreLoad[%s]", position.getReqId(), preLoaded, immedidateReturn, thirdAutoCache);
        List<AdBaseData> dataList = new ArrayList<>();
        ArrayList<AdBaseView> temps = new ArrayList<>();
        AdLog.debug(logTag, "loadAdView success" + (context instanceof Activity));
        String errorMsg = "";
        // Each invalid ad is reported with -1020 and skipped. The rest are wrapped, and each gets
        // the position's request id.
        for (NativeUnifiedADData ad : adViews) {
            if (!isValidAd(ad)) {
                AdReporter.reportAdRespDetailCached(appContext, request.getConfig(), request.getKey(), false, String.valueOf(-1020), "isNotValidAd", getRequestElapsed(), false, 3, "unknown");
                continue;
            }
            YlhNativeData adData = new YlhNativeData();
            adData.setReqId(position.getReqId());
            // When initAdData fails, the ad is dropped and errorMsg records it; errorMsg is then
            // passed on to onFeedAdDone.
            if (adData.initAdData(context, ad, request.getConfig(), request.getKey(), request.getLoadListener())) {
                // useCache is the opposite of preLoaded, so ads from this loader's callback, where
                // preLoaded is true, are marked as not from cache.
                if (preLoaded) {
                    adData.setUseCache(false);
                } else {
                    adData.setUseCache(true);
                }
                weakAdRefs.add(new WeakReference<AdBaseData>(adData));
                dataList.add(adData);
            } else {
                AdLog.debug(logTag, "loadAdView Unable to find correct service AsStyle");
                errorMsg = "Unable to find correct service AsStyle ";
            }
        }
        // The final status is 2 or 4 for preloaded lists, depending on immediate return, and 0
        // otherwise. temps is always passed empty.
        if (preLoaded) {
            onFeedAdDone(context, request, immedidateReturn, temps, dataList, errorMsg, thirdAutoCache, selfRendering, request.getConfig().isImmediateReturn() ? 2 : 4);
        } else {
            onFeedAdDone(context, request, immedidateReturn, temps, dataList, errorMsg, thirdAutoCache, selfRendering, 0);
        }
    }

    @Override
    public void internalPreLoadAd(Context context, AdRequest request, boolean currentLoading) {

    }
}
