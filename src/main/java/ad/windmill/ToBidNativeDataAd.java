/*
 * Loads native feed ads from the WindMill (ToBid) SDK and turns each returned ad into either a
 * template view or self-rendered data for the caller, or a cache entry. loadList tries the cache
 * first, then onInternalLoad splits the count into single requests and queues those that arrive
 * while a load is running. markLoadingAd starts each request under a timeout and ends in
 * onLoadFailed or onLoadedAdList. The loading flags, the three waiting lists, the handler and the
 * shared WMNativeAd tie these steps together, and onDestroy releases all of them.
 */
package ad.windmill;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.AdCacheManager.CachedAd;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.JJAdManager.AdViewEventListener;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.NativeAdStyleUtils;
import com.smart.system.advertisement.toBid.ToBidAdManager;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import adapter.BaseAdManager;
import app.config.DeviceInfo;
import log.AdLog;
import pending.PendingLoad;
import settings.AdSettings;
import ad.stat.AdReporter;
import tobid.ToBidFeedAdView;
import ad.tobid.draw.ToBidNativeData;
import com.smart.system.commonlib.DensityUtils;
import com.smart.system.commonlib.ListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the WindMill native ad type, plugged into the shared loader base class that owns the
 * loading flags, waiting lists and cache hand-off.
 */
public class ToBidNativeDataAd extends BaseAdLoader<WMNativeAdData> {
    /**
     * Application context used for reporting and screen metrics, so these calls do not depend on
     * the Activity held in context, which onDestroy clears.
     */
    private Context appContext;
    /**
     * Created on the first request and reused afterwards, so its placement id, count and extra map
     * stay those of the first request.
     */
    private WMNativeAd windNativeAd;
    /**
     * Set by onDestroy and cleared again by loadList; results that arrive while it is true are
     * reported with mode 3 and cached instead of shown.
     */
    private boolean destroyed = false;
    /**
     * Weak references to every template view handed out, kept so onDestroy can destroy views still
     * alive without keeping them from being collected; the synchronized list allows adds and
     * clears from different callbacks.
     */
    List<WeakReference<AdBaseView>> viewRefs = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());
    /**
     * Weak references to self-rendered data objects, kept for the same teardown as viewRefs.
     */
    List<WeakReference<AdBaseData>> dataRefs = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseData>>());

    public ToBidNativeDataAd(Context context, BaseAdManager.AdKey key) {
        destroyed = false;
        logTag = String.format("ToBidNativeDataAd-Context(%s)-%s-%s",
                NativeAdStyleUtils.describeContext(key.getContext()), key.getAdId(), Integer.toHexString(hashCode()));
        AdLog.debug(logTag,"MyTTFeedAd");
        appContext = context.getApplicationContext();
        this.context = context;
        // Posts to the main looper; markLoadingAd uses it for the request timeout and onDestroy
        // removes every pending message from it.
        this.handler = new Handler(mainLooper);
    }

    /**
     * Returns the shorter screen side in pixels, so the fallback ad width matches the portrait
     * width even in landscape; for example a 2340 x 1080 screen gives 1080.
     */
    private int minWidth(Context context) {
        int w = Math.min(DeviceInfo.getScreenWidth(context), DeviceInfo.getScreenHeight(context));
        AdLog.debug(logTag, "min width = " + w);
        return w;
    }

    @Override
    public void onDestroy() {
        AdLog.debug(logTag,"onDestroy ->");
        // Set first so that SDK callbacks arriving during teardown take the destroyed branches for
        // reporting and caching.
        destroyed = true;
        if (handler != null) {
            // Dropping the pending timeout tasks here keeps them from firing onLoadFailed after
            // teardown; the later null checks on handler rely on this field being cleared.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (windNativeAd != null) {
            windNativeAd.destroy();
            windNativeAd = null;
        }
        // Destroys each view or data object that is still reachable, clears each reference, then
        // empties the list so nothing is destroyed twice.
        if(!viewRefs.isEmpty()){
            for (WeakReference<AdBaseView> current : viewRefs) {
                if (current != null) {
                    AdLog.debug(logTag,"onDestroy1111");
                    AdBaseView adView = current.get();
                    if (adView != null) {
                        adView.onDestroy();
                    }
                    current.clear();
                }
            }
            viewRefs.clear();
        }

        if (!dataRefs.isEmpty()) {
            for (WeakReference<AdBaseData> current : dataRefs) {
                if (current != null) {
                    AdLog.debug(logTag,"onDestroy1111");
                    AdBaseData adView = current.get();
                    if (adView != null) {
                        adView.onDestory();
                    }
                    current.clear();
                }
            }
            dataRefs.clear();
        }


        // Detaches the listeners of all queued requests before the queues are cleared, so none of
        // them report back to a caller that is gone.
        for (PendingLoad pending : waitLoadAdList) {
            pending.request.setLoadListener((AdViewEventListener)null);
        }
        waitLoadAdList.clear();
        for (PendingLoad pending : waitInnerLoadAdList) {
            pending.request.setLoadListener((AdViewEventListener)null);
        }
        waitInnerLoadAdList.clear();
        for (PendingLoad pending : waitPreLoadAdList) {
            pending.request.setLoadListener((AdViewEventListener)null);
        }
        waitPreLoadAdList.clear();
        context = null;
    }

    @Override
    public void onPause() {
        AdLog.debug(logTag,"onPause ->");
    }

    @Override
    public void onResume() {
        AdLog.debug(logTag,"onResume ->");
    }

    @Override
    public void putCache(AdConfigData configData,WMNativeAdData winmille_ad) {
        AdLog.debug(logTag, "putCached..，放入缓存");
        double adEcpm= 0;
        double ourEcpm = 0;
        int priceLocation = 0;
        //价格决策模型：上一次展示价格  和 服务器配置价格   仅可以使用其中的价格
        if(configData.getCachePriorityRule()==2){
            //上一次放入缓存展示时查询到的联盟价格
            adEcpm = ToBidAdManager.getInstance().getPrice(configData.partnerPosId);
            // Only valid SDK caches are read; the loop takes the first entry whose eCPM parses
            // above zero. If the parse throws, the same fallback as the else branch runs.
            if (windNativeAd != null && !ListUtils.isEmpty(windNativeAd.checkValidAdCaches())) {
                try {
                    for (int i = 0; i < windNativeAd.checkValidAdCaches().size(); i++) {
                        AdLog.debug(logTag, "putCached..开始放入缓存使用windNativeUnifiedAd获取价格，。" + windNativeAd.checkValidAdCaches().get(i).getPlacementId()+"...ecpm:"+windNativeAd.checkValidAdCaches().get(i).geteCPM());
                        if (Double.valueOf(windNativeAd.checkValidAdCaches().get(i).geteCPM()) > 0) {
                            ourEcpm =  Double.valueOf(windNativeAd.checkValidAdCaches().get(i).geteCPM());
                            priceLocation = 2;
                            break;
                        }
                    }
                }catch (Exception e){
                    if(adEcpm>0){
                        ourEcpm = adEcpm ;
                        priceLocation = 1;
                        AdLog.debug(logTag, "putCached..开始放入缓存，使用上一次展示价格。。"+configData.partnerPosId);
                    }else{
                        ourEcpm = configData.getAdEcpm() ;
                        AdLog.debug(logTag, "putCached..开始放入缓存，使用服务器配置价格。。"+configData.partnerPosId);
                    }
                }

            }else{
                if(adEcpm>0){
                    ourEcpm = adEcpm ;
                    priceLocation = 1;
                    AdLog.debug(logTag, "putCached..开始放入缓存，使用上一次展示价格。。"+configData.partnerPosId);
                }else{
                    ourEcpm = configData.getAdEcpm() ;
                    AdLog.debug(logTag, "putCached..开始放入缓存，使用服务器配置价格。。"+configData.partnerPosId);
                }
            }
        }
        AdLog.debug(logTag, "putCached..放入缓存，最终价格。。"+configData.partnerPosId+".."+ourEcpm);
        // When the cache priority rule is not 2 the price stays 0 and priceLocation stays 0. With
        // rule 2, a valid SDK cache entry with eCPM "12.5" gives price 12.5 and location 2. If no
        // cache entry is valid, a last shown price of 8 gives 8 and location 1; a last shown price
        // of 0 falls back to the server price with location 0.
        CachedAd<WMNativeAdData> cached = new CachedAd<WMNativeAdData>(winmille_ad, configData.partnerPosId, getRequestStartTime(), ourEcpm,priceLocation,configData.adEcpmShowMaxInterval) {
            @Override
            public void destroy() {
                AdLog.debug(logTag, "缓存超时，清楚一个缓存数据");
                if (getAd() != null && getAd() instanceof WMNativeAdData) {
                    AdLog.debug(logTag, "缓存超时，清楚一个缓存穿山甲数据");
                    getAd().destroy();
                }
            }
        };
        AdCacheManager.putCache(cached,configData);
    }

    /**
     * Public entry for a list request. A destroyed Activity gets status 6 at once; otherwise the
     * cache is tried first and the network is used only on a miss.
     */
    public void loadList(Context context, String key, int count, AdConfigData configData, AdViewEventListener listener, AdPosition adPosition) {
        AdLog.debugf(logTag, "loadListAd -> [%s]", adPosition.getReqId());
        // Resets the destroyed flag and both contexts, so a loader reused after onDestroy works
        // normally again.
        destroyed = false;
        appContext = context.getApplicationContext();
        this.context = context;
        if(context instanceof Activity && JJAdManager.isDestroy(((Activity)context))) {
            //如果Activity已经销毁了就不再展示对应广告
            if(listener != null) {
                listener.onAdsLoaded(null, null, configData, "0", "isDestory", 6);
            }
            return;
        }

        AdRequest request = new AdRequest.Builder().withConfig(configData).withPosition(adPosition).withKey(key).withLoadListener(listener).build();
        if(loadAdFromCache(context, count,configData,request)) {
            AdLog.debugf(logTag, "loadListAd -> [%s] 有缓存数据", adPosition.getReqId());
            return;
        }

        // With immediate return on, the caller hears at once that there is no cache (status 1),
        // but the network load below still runs. Its result usually ends up cached, and a failure
        // is reported with status 3.
        if (configData.isImmediateReturn() && request.getLoadListener() != null) {
            //立马返回，没有缓存数据，直接告知业务
            AdLog.debugf(logTag, "loadListAd -> [%s] 立即返回开，缓存无广告", adPosition.getReqId());
            request.getLoadListener().onAdsLoaded(null, null, configData, "50000", "There is no cache，immedidateReturn", 1);
        }

        AdLog.debugf(logTag, "loadListAd -> [%s] 从Tobid拿广告", adPosition.getReqId());
        onInternalLoad(request, context, count, false, false, 0, 0);
    }

    @Override
    public void onInternalLoad(AdRequest adReq, Context context, int count, boolean isPreLoaded, boolean isFromCache, int subType, int adapterType) {
        if(context instanceof Activity && JJAdManager.isDestroy(((Activity)context))) {
            //如果Activity已经销毁了就不再展示对应广告
            return;
        }

        for (int i = 0; i < count; i++) {
            AdLog.debug(logTag, "loadAdFromParterner... isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "loadingAdCount:" + loadingAdCount + "..preLoadAd:" + isPreLoaded + "..internalPreLoad" + isFromCache);
            if (isPreLoaded && (loadingAd || loadingSerialAd)) {
                waitPreLoadAdList.add(new PendingLoad(adReq, 1, isPreLoaded, isFromCache));
                AdLog.debug(logTag, "loadAdFromParterner...wait pre load ad && return isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "..current wait" + waitPreLoadAdList.size());
            } else if (isFromCache && (loadingAd || loadingSerialAd)) {
                waitInnerLoadAdList.add(new PendingLoad(adReq, 1, isPreLoaded, isFromCache));
                AdLog.debug(logTag, "loadAdFromParterner...wait inner pre load ad && return isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "current wait =" + waitInnerLoadAdList.size());
            } else if (loadingAd) {
                waitLoadAdList.add(new PendingLoad(adReq, 1, isPreLoaded, isFromCache));
                AdLog.debug(logTag, "loadAdFromParterner...wait load ad && return isLoadingSerialAd" + loadingSerialAd + "currentWait" + waitLoadAdList.size());
            } else {
                markLoadingAd(adReq, context, 1, isPreLoaded, isFromCache);
            }
        }
    }

    @Override
    public void markLoadingAd(final AdRequest adReq, final Context context, int count, final boolean preLoadAd, final boolean isFromCache) {
        super.markLoadingAd(adReq, context,count, preLoadAd, isFromCache);
        loadingSerialAd = true;
        final AdPosition adPosition = adReq.getPosition();
        // A zero width falls back to the shorter screen side converted to dp; the height is passed
        // through unchanged.
        int w = adReq.getPosition().getWidth() != 0 ? adReq.getPosition().getWidth() : DensityUtils.pxToDp(appContext, minWidth(appContext));
        int h =adReq.getPosition().getHeight();
        final AdPosition sendPos = new AdPosition.Builder().setWidth(w).setHeight(h).build();
        sendPos.setReqId(adPosition.getReqId());
        // A fresh position that keeps the original request id replaces the caller's position, so
        // later steps see the width actually sent.
        adReq.setPosition(sendPos);
        AdLog.debugf(logTag, "loadAdFromThirdPartner [%s], w:%d, h:%d, adCount:%d, preLoadAd:%s, internalPreLoad:%s", adPosition.getReqId(), w, h, count, preLoadAd, isFromCache);
        markRequestStart();
        // Request report mode: 1 for a caller preload, 2 for an internal cache fill, 3 for an
        // ordinary load.
        if (preLoadAd) {
            AdReporter.reportRequest(appContext, adReq.getConfig(), adReq.getKey(), 1);
        } else {
            if (isFromCache) {
                AdReporter.reportRequest(appContext, adReq.getConfig(), adReq.getKey(), 2);
            } else {
                AdReporter.reportRequest(appContext, adReq.getConfig(), adReq.getKey(), 3);
            }
        }
        // One-element array shared by the timeout task and both SDK callbacks as a once-only flag.
        // Whichever of timeout, error or success runs first sets it, and the others then do
        // nothing, so each request ends exactly once.
        final boolean[] loadAdTimeout = {false};
        final String reqId = adPosition.getReqId();
        final Runnable timeoutTask = new Runnable() {   
            @Override
            public void run() {
                if (!loadAdTimeout[0]) {
                    AdLog.debugf(logTag, "loadAdFromThirdPartner timeout [%s], timeout after %d ms", reqId, AdSettings.requestTimeoutMs);
                    loadAdTimeout[0] = true;
                    onLoadFailed(98989, "loadAdFromThirdPartner Request timeout", appContext, adReq, preLoadAd, isFromCache);
                }
            }
        };
        if (handler != null) {
            // No timeout is armed once onDestroy has cleared the handler.
            handler.postDelayed(timeoutTask, AdSettings.requestTimeoutMs);
        }

        Map<String, Object> extra = new HashMap<>();
        extra.put("ad_key_width", w);
        extra.put("ad_key_height",0);
        extra.put("autoPlayMuted", false);
        if (windNativeAd == null) {
            AdLog.debug(logTag, "loadAdFromParterner  init..windNativeUnifiedAd.......");
            // The request count is only used when the SDK object is first built; later calls reuse
            // it.
            windNativeAd = new WMNativeAd(context, new WMNativeAdRequest(adReq.getConfig().partnerPosId,null,count, extra));
        }
        windNativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
            @Override
            public void onError(WindMillError error, String placementId) {
                AdLog.debugf(logTag, "loadAdFromParterner.onError [%s], code:%d, message:%s , preLoadAd:%s, internalPreLoad:%s",adPosition.getReqId(), error.getErrorCode(), error.getMessage(), preLoadAd, isFromCache);
                if (!loadAdTimeout[0]) {
                    loadAdTimeout[0] = true;
                    if (handler != null) {
                        handler.removeCallbacks(timeoutTask);
                    }
                    onLoadFailed(error.getErrorCode(), error.getMessage(), appContext, adReq, preLoadAd, isFromCache);
                }
            }

            @Override
            public void onFeedAdLoad(String placementId) {
                if (!loadAdTimeout[0]) {
                    loadAdTimeout[0] = true;
                    if (handler != null) {
                        handler.removeCallbacks(timeoutTask);
                    }
                    boolean preLoad = isFromCache;
                    AdRequest request = adReq;
                    // onDestroy can clear the SDK object before this callback runs; that case is
                    // handled as failure code 10.
                    if (windNativeAd == null) {
                        int errorCode = 10;
                        String message = "windNativeUnifiedAd is null";
                        onLoadFailed(errorCode,message,appContext,request,preLoadAd,preLoad);
                        return;
                    }
                    List<WMNativeAdData> list = windNativeAd.getNativeADDataList();
                    if(list!=null && list.size()>0){
                        // A single ad labels the load templateAd or selfRenderingAd by its type;
                        // any list of two or more ads ends up labelled both.
                        String tViewType = "unknown";
                        for (WMNativeAdData current : list) {
                            if(!tViewType.equals("unknown")){
                                tViewType = "both";
                            }else{
                                if(current.isExpressAd()){
                                    tViewType = "templateAd";
                                }else{
                                    tViewType = "selfRenderingAd";
                                }
                            }
                        }
                        AdLog.debugf(logTag, "loadAdFromParterner.onFeedAdLoad [%s],   ads:%s",adPosition.getReqId(), list.size());
                        // Result report order matters: destroyed first (mode 3), then cache fill
                        // (2), then preload (1), else an ordinary load result; the first ad's
                        // pattern type stands for the whole list.
                        if (destroyed) {
                            AdReporter.reportPreloadResult(appContext, request.getConfig(), request.getKey(), ""+list.get(0).getAdPatternType(), true, ""+0, "success", getRequestElapsed(), true, 3, tViewType);
                        } else if (preLoad) {
                            AdReporter.reportPreloadResult(appContext, request.getConfig(), request.getKey(), ""+list.get(0).getAdPatternType(), true, ""+0, "success", getRequestElapsed(), true, 2, tViewType);
                        } else if (preLoadAd) {
                            AdReporter.reportPreloadResult(appContext, request.getConfig(), request.getKey(), ""+list.get(0).getAdPatternType(), true, ""+0, "success", getRequestElapsed(), true, 1, tViewType);
                        } else {
                            AdReporter.reportLoadResult(appContext, request.getConfig(), request.getKey(), ""+list.get(0).getAdPatternType(), true, ""+0, "success", getRequestElapsed(), tViewType);
                        }

                        // Both loading flags are cleared before the list is handed on, so requests
                        // queued behind this one may start from the following steps.
                        loadingAd = false;
                        loadingSerialAd = false;
                        onLoadedAdList(list, ToBidNativeDataAd.this.context, adReq, true, preLoadAd, preLoad);
                    }else{
                        AdLog.debug(logTag, "onFeedAdLoad ad is null!");
                        // An empty or null list counts as failure code 0.
                        onLoadFailed(0, "no data", appContext, request, preLoadAd, preLoad);
                    }
                }
            }
        });
    }

    /**
     * Reports the failure with the same mode order as success, frees the loader and restarts
     * queued requests before telling the caller.
     */
    private void onLoadFailed(int errorCode, String errorMsg, Context context, AdRequest request, boolean preLoadAd, boolean isFromCache) {
        if (destroyed) {
            AdReporter.reportPreloadError(appContext, request.getConfig(), request.getKey(), false, String.valueOf(errorCode), errorMsg, getRequestElapsed(), true, 3, "unknown");
        } else {
            if (isFromCache) {
                AdReporter.reportPreloadError(appContext, request.getConfig(), request.getKey(), false, String.valueOf(errorCode), errorMsg, getRequestElapsed(), true, 2, "unknown");
            } else {
                if (preLoadAd) {
                    AdReporter.reportPreloadError(appContext, request.getConfig(), request.getKey(), false, String.valueOf(errorCode), errorMsg, getRequestElapsed(), true, 1, "unknown");
                } else {
                    AdReporter.reportLoadResult(appContext, request.getConfig(), request.getKey(), "", false, String.valueOf(errorCode), errorMsg, getRequestElapsed(), "unknown");
                }
            }
        }
        loadingAd = false;
        loadingSerialAd = false;

        //一次广告请求失败返回，重新进行下等待中的广告请求
        loadWaitedAdRequest();

        //预加载广告失败
        if (preLoadAd) {
            if (request.getLoadListener() != null) {
                request.getLoadListener().preLoadedAd(false, request.getConfig(), String.valueOf(errorCode), errorMsg);
            }
        } else {
            //内部预加载不通知业务出错
            if (!isFromCache) {
                if (request.getLoadListener() != null) {
                    request.getLoadListener().onAdsLoaded(null, null, request.getConfig(), String.valueOf(errorCode), errorMsg, request.getConfig().isImmediateReturn() ? 3 : 5);
                }
                if (!destroyed) {
                    //广告加载失败，监测内部预加载等待中的广告
                    operateWaitInternalLoadAd(context, request, loadMode);
                }
            }
        }
    }

    @Override
    public void onLoadedAdList(List<WMNativeAdData> adList, Context activity, AdRequest adReq, boolean isLoadSuccess, boolean preLoadAd, boolean internalPreLoad) {
        AdPosition adPosition = adReq.getPosition();
        AdLog.debugf(logTag, "loadAdView [%s], isBind[%s], prepareLoaded[%s], internalPreLoad[%s]",adPosition.getReqId(), isLoadSuccess, preLoadAd, internalPreLoad);
        List<AdBaseData> dataList = new ArrayList<AdBaseData>();
        List<AdBaseView> viewList = new ArrayList<AdBaseView>();

        AdLog.debug(logTag,"loadAdView success"+(activity instanceof Activity));
        String message = "";
        for (WMNativeAdData adItem: adList) {

            if (!destroyed && !preLoadAd && !internalPreLoad && activity!=null && this.context!=null) {
                // Template ads become a ToBidFeedAdView that renders itself; other ads become
                // ToBidNativeData for the caller to lay out.
                if(adItem.isExpressAd()){
                    //模板渲染
                    ToBidFeedAdView tViewAd = new ToBidFeedAdView(activity, adReq.getConfig(), adReq.getKey(), false);
                    tViewAd.loadAdData(adItem, adReq.getConfig(), adReq.getKey(), adReq.getLoadListener(), adReq.getPosition());
                    AdLog.debug(logTag,"onFeedAdLoad success");
                    // isLoadSuccess is true for fresh network results and false for cached ones,
                    // so useCache marks where the ad came from.
                    if (isLoadSuccess) {
                        tViewAd.setUseCache(false);
                    } else {
                        tViewAd.setUseCache(true);
                    }
                    viewList.add(tViewAd);
                    viewRefs.add(new WeakReference<AdBaseView>(tViewAd));
                    AdLog.debug(logTag,"onFeedAdLoad successend");
                }else{
                    ToBidNativeData toBidNativeData = new ToBidNativeData();
                    toBidNativeData.setReqId(adPosition.getReqId());
                    // When style lookup fails the ad is dropped and only the message is kept, so
                    // the caller may get fewer items than were loaded.
                    if (!toBidNativeData.initAdData(activity, adItem, adReq.getConfig(), adReq.getKey(), adReq.getLoadListener())) {
                        message = "Unable to find correct service AsStyle ";
                    } else {
                        if (isLoadSuccess) {
                            toBidNativeData.setUseCache(false);
                        } else {
                            toBidNativeData.setUseCache(true);
                        }
                        dataRefs.add(new WeakReference<AdBaseData>(toBidNativeData));
                        dataList.add(toBidNativeData);
                    }
                }
            } else {
                putCache(adReq.getConfig(), adItem);
            }
        }

        // Final status 2 or 4 (immediate return on or off) for fresh loads, 0 for cached ones.
        if (isLoadSuccess) {
            onFeedAdDone(activity, adReq, preLoadAd, viewList, dataList, message, internalPreLoad, destroyed, adReq.getConfig().isImmediateReturn() ? 2 : 4);
        } else {
            onFeedAdDone(activity, adReq, preLoadAd, viewList, dataList, message, internalPreLoad, destroyed, 0);
        }
    }
}
