/*
 * Loads Baidu template (express) feed ads for one ad position and turns them into views, or into
 * cache entries when the page cannot show them now. A display call from showExpressView first
 * tries the cache; otherwise onInternalLoad splits the demand into single-ad loads that either
 * start at once through markLoadingAd or wait in one of three queues while another serial or
 * preload request is running. Each started load arms a timeout on the handler, and whichever of
 * the timeout or the SDK callback comes first goes on to handleLoadedAds or loadFailed. Both clear
 * the loading flags, and the outcome ends in onLoadedAdList or a listener callback.
 */
package bmob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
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
import app.ad.view.ExpressFeedAdView;
import pending.PendingLoad;
import log.AdLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度模板信息流广告加载
 */
public class BMobExpressSmartFeedAd extends BaseAdLoader<ExpressResponse> {

    /**
     * Overwritten with each started request's partner position id; only the timeout log reads it.
     */
    private String partnerPosId = "";
    /**
     * Created on the first started load with that request's partner position id and reused
     * afterwards; later requests only reset the app sid on it.
     */
    private BaiduNativeManager baiduManager;
    /**
     * Set by onHostDestroy, or by handleLoadedAds when the host Activity turns out destroyed, and
     * cleared again by showExpressView; while true, loaded ads are cached instead of rendered and
     * reports use mode 3.
     */
    private boolean destroyed = false;
    /**
     * Application context taken on every show and load; reports and failure handling use it, so
     * they do not depend on the host context, which onHostDestroy clears.
     */
    private Context appContext;

    /**
     * Timeouts for each load are posted on this handler, built on the inherited looper.
     */
    public BMobExpressSmartFeedAd(){
        handler = new Handler(looper);
    }

    /**
     * Removing every callback drops pending timeout tasks, and nulling the handler means later
     * loads arm no timeout. Queued requests lose their listeners before the queues are emptied, so
     * nothing resumed later can call back into the host. A load already sent to the SDK still
     * completes, but because destroyed is true its ads go to the cache.
     */
    @Override
    public void onHostDestroy() {
        AdLog.e("BMobExpressSmartFeedAd", "onDestroy -->");
        destroyed = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        for (PendingLoad pendingLoad : waitLoadAdList) {
            pendingLoad.request.setLoadListener(null);
        }
        waitLoadAdList.clear();
        for (PendingLoad pendingLoad : waitInnerLoadAdList) {
            pendingLoad.request.setLoadListener(null);
        }
        waitInnerLoadAdList.clear();
        for (PendingLoad pendingLoad : waitPreLoadAdList) {
            pendingLoad.request.setLoadListener(null);
        }
        waitPreLoadAdList.clear();
        context = null;
    }

    /**
     * Only logs; pausing changes no load state.
     */
    @Override
    public void onHostPause() {
        AdLog.e("BMobExpressSmartFeedAd", "onPause -->");
    }

    /**
     * Only logs; no loader state is released here.
     */
    @Override
    public void destroyLoader() {
        AdLog.e("BMobExpressSmartFeedAd", "onResume -->");
    }

    /**
     * Builds the view from the context field, not the parameter, so it returns null once
     * onHostDestroy has cleared that field; render binds the request's current load listener to
     * the view.
     */
    public AdBaseView<ExpressResponse> createAdView(Context context, AdRequest request, ExpressResponse expressResponse) {
        if(this.context == null){
            return null;
        }
        ExpressFeedAdView expressFeedAdView = new ExpressFeedAdView(this.context, request.getConfig(), request.getKey());
        expressFeedAdView.render(expressResponse, request.getLoadListener());
        return expressFeedAdView;
    }

    public void showExpressView(Context context, String appPositionId, final AdConfigData adConfig, final int totalFeedCount, final JJAdManager.AdViewEventListener listener, final AdPosition position) {
        AdLog.e("BMobExpressSmartFeedAd", "showExpressView ->");
        destroyed = false;
        appContext = context.getApplicationContext();
        this.context = context;

        //如果Activity已经销毁，则提示
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (listener != null) {
                listener.onAdsLoaded(null, null, adConfig, "0", "isDestory", 6);
            }
            return;
        }

        final AdRequest request = new AdRequest.Builder()
                .withConfig(adConfig)
                .withKey(appPositionId)
                .withPosition(position)
                .withLoadListener(listener)
                .build();
        //如果没有缓存的数据。 才加载新的
        if (loadAdFromCache(context, totalFeedCount, adConfig, request)) {
            return;
        }
        AdLog.e("BMobExpressSmartFeedAd", "缓存没广告，从百青藤优选拿广告 ");
        // With immediate return on, the caller hears at once that the cache was empty (code
        // "50000", mode 1), yet the network load below still runs for the same request.
        if (adConfig.isImmediateReturn() && request.getLoadListener() != null) {
            AdLog.e("BMobExpressSmartFeedAd", "百青藤优选立即返回开，缓存没广告");
            request.getLoadListener().onAdsLoaded(null, null, adConfig, "50000", "There is no cache，" + "immedidateReturn", 1);
        }
        //从广告商获取或者预加载广告
        onInternalLoad(request, context, totalFeedCount, false, false, 0, 0);
    }

    /**
     * 缓存广告数据
     */
    @Override
    public void putCached(final AdConfigData adConfig, ExpressResponse data) {
        AdLog.e("BMobExpressSmartFeedAd", "putCached..，放入缓存");
        // Entries are keyed by the partner position id and stamped with this loader's request
        // start time; the expiry callback only logs and releases nothing itself.
        AdCacheManager.putCache(new AdCacheManager.CachedAd<ExpressResponse>(data, adConfig.partnerPosId, getRequestStartTime()) {
            @Override
            public void destroy() {
                AdLog.e("BMobExpressSmartFeedAd", "缓存超时，清楚一个缓存数据");
                if (getAd() != null && getAd() instanceof ExpressResponse) {
                    AdLog.e("BMobExpressSmartFeedAd", "缓存超时，清楚BMOB一个缓存数据");
                }
            }
        }, adConfig);
    }

    /**
     * Each loop pass handles exactly one ad, so nativeNum 3 for a serial request with nothing
     * loading starts the first ad, which sets loadingSerialAd, and queues the other two in
     * waitLoadAdList. The branches are checked in order, so a request flagged both preload and
     * internal preload goes to the preload queue.
     */
    @Override
    public void onInternalLoad(AdRequest request, Context context, int nativeNum, boolean preLoadAd, boolean internalPreLoad, int width, int height) {
        appContext = context.getApplicationContext();
        this.context = context;
        for (int i = 0; i < nativeNum; i++) {
            AdLog.e("BMobExpressSmartFeedAd", "loadAdFromParterner..."
                    + " isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "..preLoadAd:" + preLoadAd + "..internalPreLoad" + internalPreLoad);
            if (preLoadAd && (loadingAd || loadingSerialAd)) {
                //需要预加载的广告，如果一旦在加载过程，或者串行加载配置开启状态，就需要等待加载
                waitPreLoadAdList.add(new PendingLoad(request, 1, preLoadAd, internalPreLoad));
                AdLog.e("BMobExpressSmartFeedAd", "loadAdFromParterner..."
                        + "wait pre load ad && return isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd + "..current wait" + waitPreLoadAdList.size());
            } else if (internalPreLoad && (loadingAd || loadingSerialAd)) {
                //需要内部预加载的广告，如果一旦在加载过程，或者串行加载配置开启状态，就需要等待加载
                waitInnerLoadAdList.add(new PendingLoad(request, 1, preLoadAd, internalPreLoad));
                AdLog.e("BMobExpressSmartFeedAd", "loadAdFromParterner..." + "wait inner pre load ad && return " + "isLoading:" + loadingAd + "isLoadingSerialAd:" + loadingSerialAd +
                        "current wait =" + waitInnerLoadAdList.size());
            } else if ((request.getConfig().serialSwitch == 1 && loadingSerialAd)) {
                //如果广告是串行加载，则放到等待队列中
                waitLoadAdList.add(new PendingLoad(request, 1, preLoadAd, internalPreLoad));
                AdLog.e("BMobExpressSmartFeedAd", "loadAdFromParterner..." + "wait load ad && return isLoadingSerialAd" + loadingSerialAd + "currentWait" + waitLoadAdList.size());
            } else {
                markLoadingAd(request, context, 1, preLoadAd, internalPreLoad);
            }
        }
    }

    @Override
    public void markLoadingAd(final AdRequest request, final Context context, int count, final boolean preLoadAd, final boolean internalPreLoad) {
        // Serial, preload and internal preload loads raise loadingSerialAd, which makes
        // onInternalLoad queue further loads of those kinds until handleLoadedAds or loadFailed
        // clears it under the same condition.
        super.markLoadingAd(request, context, count, preLoadAd, internalPreLoad);
        // Set only for serial, preload or internal preload requests, the cases in which callers
        // clear it on completion.
        if (request.getConfig().serialSwitch == 1 || preLoadAd || internalPreLoad) {
            loadingSerialAd = true;
        }
        partnerPosId = request.getConfig().partnerPosId;

        AdLog.e("BMobExpressSmartFeedAd", "loadAdFromThirdPartner 从baidu拿广告....");
        if (baiduManager == null) {
            baiduManager = new BaiduNativeManager(context.getApplicationContext(), request.getConfig().partnerPosId);
        }
        // The request report's last argument follows the load kind: 1 for preload, 2 for internal
        // preload, 3 for an ordinary load.
        if (preLoadAd) {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 1);
        } else if (internalPreLoad) {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 2);
        } else {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 3);
        }
        // Later elapsed-time reports for this load are measured from here.
        markRequestStart();
        // 超时与回调只处理先到的一个
        final boolean[] finished = new boolean[]{false};
        final Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (!finished[0]) {
                    AdLog.l("BMobExpressSmartFeedAd", "loadAdFromThirdPartner timeout [%s], timeout after %d ms", partnerPosId, AdConfigManager.requestAdTimeout);
                    finished[0] = true;
                    loadFailed(98989, "loadAdFromThirdPartner Request timeout", appContext, request, preLoadAd, internalPreLoad);
                }
            }
        };
        // After onHostDestroy the handler is null, so no timeout is armed and only an SDK callback
        // can finish the load.
        if (handler != null) {
            handler.postDelayed(timeoutTask, AdConfigManager.requestAdTimeout);
        }
        // The manager is shared across requests, so each request sets its own app id before
        // loading.
        baiduManager.setAppSid(request.getConfig().partnerAppId);
        baiduManager.loadExpressAd(null, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int code, String msg, ExpressResponse expressResponse) {
                AdLog.e("BMobExpressSmartFeedAd", String.format("onNoAd -> code= %s, msg= %s", code, msg));
                if (!finished[0]) {
                    finished[0] = true;
                    if (handler != null) {
                        handler.removeCallbacks(timeoutTask);
                    }
                    loadFailed(code, msg, appContext, request, preLoadAd, internalPreLoad);
                }
            }

            // Video download and landing page events are only logged and do not touch the finished
            // flag or loading state.
            @Override
            public void onVideoDownloadSuccess() {
                AdLog.e("BMobExpressSmartFeedAd", "onVideoDownloadSuccess ->");
            }

            @Override
            public void onLpClosed() {
                AdLog.e("BMobExpressSmartFeedAd", "onLpClosed ->");
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                AdLog.e("BMobExpressSmartFeedAd", "onNativeLoad ->");
                // The finished check keeps a success that arrives after the timeout from being
                // delivered a second time.
                if (!finished[0]) {
                    finished[0] = true;
                    if (handler != null) {
                        handler.removeCallbacks(timeoutTask);
                    }
                    handleLoadedAds(list, request, preLoadAd, internalPreLoad);
                }
            }

            @Override
            public void onNativeFail(int code, String msg, ExpressResponse expressResponse) {
                AdLog.e("BMobExpressSmartFeedAd", String.format("onLoadFail -> code= %s, msg= %s", code, msg));
                if (!finished[0]) {
                    finished[0] = true;
                    if (handler != null) {
                        handler.removeCallbacks(timeoutTask);
                    }
                    loadFailed(code, msg, appContext, request, preLoadAd, internalPreLoad);
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLog.e("BMobExpressSmartFeedAd", "onVideoDownloadFailed ->");
            }

        });
    }

    /**
     * An empty or null list counts as a failure with code 0, so the loading flags are still reset
     * there.
     */
    private void handleLoadedAds(List<ExpressResponse> data, AdRequest request, boolean preLoadAd, boolean internalPreLoad) {
        if (data == null || data.isEmpty()) {
            AdLog.e("BMobExpressSmartFeedAd", "load success, ad datas empty.");
            loadFailed(0, "data is null", appContext, request, preLoadAd, internalPreLoad);
            return;
        }
        //重置加载状态，进入下一次加载准备
        loadingAd = false;
        // loadingSerialAd is cleared only under the same condition on which markLoadingAd set it;
        // an ordinary non-serial load leaves it as it was.
        if (request.getConfig().serialSwitch == 1 || preLoadAd || internalPreLoad) {
            loadingSerialAd = false;
        }
        // If the Activity died during the request, this batch is marked destroyed, so it is
        // reported as mode 3 and goes to the cache.
        if (context != null && context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            destroyed = true;
        }
        if (destroyed) {
            AdReporter.reportAdRespDetailCached(appContext, request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 3, "templateAd");
        } else if (internalPreLoad) {
            AdReporter.reportAdRespDetailCached(appContext, request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 2, "templateAd");
        } else if (preLoadAd) {
            AdReporter.reportAdRespDetailCached(appContext, request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 1, "templateAd");
        } else {
            AdReporter.reportAdRespDetailSimple(appContext, request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), "templateAd");
        }
        onLoadedAdList(data, appContext, request, true, preLoadAd, internalPreLoad);
    }

    /**
     * The report mode is chosen in the order destroyed (3), internal preload (2), preload (1),
     * else a simple report. The loading flags are reset before queued requests resume, so those
     * requests are not queued again.
     */
    private void loadFailed(int errorCode, String errorMessage, Context context, AdRequest request, boolean preLoadAd, boolean internalPreLoad) {
        if (destroyed) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(errorCode), errorMessage, getRequestElapsed(), true, 3, "unknown");
        } else if (internalPreLoad) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(errorCode), errorMessage, getRequestElapsed(), true, 2, "unknown");
        } else if (preLoadAd) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(), false, String.valueOf(errorCode), errorMessage, getRequestElapsed(), true, 1, "unknown");
        } else {
            AdReporter.reportAdRespDetailSimple(context, request.getConfig(), request.getKey(), false, String.valueOf(errorCode), errorMessage, getRequestElapsed(), "unknown");
        }
        //重置加载状态，进入下一次加载准备
        loadingAd = false;
        if (request.getConfig().serialSwitch == 1 || preLoadAd || internalPreLoad) {
            loadingSerialAd = false;
        }
        // Queued requests resume only while the host context is set; after onHostDestroy the
        // queues are already empty.
        if (this.context != null) {
            loadWaitedAdRequest();
        }
        // Preload failures go to preLoadedAd, ordinary failures go to onAdsLoaded with mode 3
        // (immediate return) or 5, and internal preload failures notify no listener. Only ordinary
        // failures on a live page trigger internalPreLoadAd.
        if (preLoadAd) {
            if (request.getLoadListener() != null) {
                request.getLoadListener().preLoadedAd(false, request.getConfig(), String.valueOf(errorCode), errorMessage);
            }
        } else if (!internalPreLoad) {
            if (request.getLoadListener() != null) {
                request.getLoadListener().onAdsLoaded(null, null, request.getConfig(), String.valueOf(errorCode), errorMessage, request.getConfig().isImmediateReturn() ? 3 : 5);
            }
            //广告加载失败，检测是否需要重新加载
            if (!destroyed) {
                internalPreLoadAd(context, request, preLoading);
            }
        }

    }


    /**
     * Each ad becomes a view when the page is live and the load was ordinary; otherwise it is
     * cached. For two ads from a preload, both are cached and adBaseViews stays empty. adDatas is
     * passed to loadFeedAd empty.
     */
    @Override
    public void onLoadedAdList(List<ExpressResponse> data, Context ctx, AdRequest request, boolean fromHttp, boolean preLoadAd, boolean internalPreLoad) {
        final List<AdBaseView> adBaseViews = new ArrayList<>();
        final ArrayList<AdBaseData> adDatas = new ArrayList<>();
        final int size = data.size();
        AdLog.e("BMobExpressSmartFeedAd", "loadAdView ad num= " + data.size());
        for (int i = 0; i < size; i++) {
            final ExpressResponse expressResponse = data.get(i);
            // 页面可用时直接生成视图，否则放入缓存
            if (!destroyed && !preLoadAd && !internalPreLoad && context != null) {
                AdBaseView<ExpressResponse> adBaseView = createAdView(context, request, expressResponse);
                if (adBaseView != null) {
                    // Views from a fresh network load are marked as not from the cache; any other
                    // source marks them as cached.
                    if (fromHttp) {
                        adBaseView.setUseCache(false);
                    } else {
                        adBaseView.setUseCache(true);
                    }
                    adBaseViews.add(adBaseView);
                }
            } else {
                putCached(request.getConfig(), expressResponse);
            }
        }
        AdLog.e("BMobExpressSmartFeedAd", "loadAdView ad done ");
        // Network results pass mode 2 (immediate return) or 4; results from any other source pass
        // 0.
        if (fromHttp) {
            loadFeedAd(context, request, preLoadAd, adBaseViews, adDatas, internalPreLoad, destroyed, request.getConfig().isImmediateReturn() ? 2 : 4);
        } else {
            loadFeedAd(context, request, preLoadAd, adBaseViews, adDatas, internalPreLoad, destroyed, 0);
        }
        //释放请求持有的监听器引用
        if (request != null) {
            AdLog.e(BMobExpressSmartFeedAd.class.getSimpleName(), "loadFeedAdDone ->11111111");
            request.setLoadListener(null);
        }
    }
}
