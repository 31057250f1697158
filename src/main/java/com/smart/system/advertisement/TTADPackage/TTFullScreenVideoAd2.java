/*
 * Loads a full-screen video ad and reports each stage; the ad is then either shown on the host
 * Activity or stored in AdCacheManager. loadAd tries the cache first. On a miss it either fails at
 * once and starts a background preload (for configs with immediate return), or requests from the
 * network through loadFullScreenVideo. The SDK's load callback only stores the ad in fullScreenAd.
 * The later cached callback passes it through onLoadedAdList to showFullScreenAd, which caches it
 * for preloads, cache loads or after destroy, and otherwise attaches interaction and download
 * listeners and shows it. Listener, context and position ids live in fields that each load
 * overwrites and onHostDestroy clears.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.ArrayList;
import java.util.List;

import com.smart.system.commonlib.DensityUtils;
import ad.stat.AdReporter;
import app.config.DeviceInfo;
import log.AdLog;
import record.AdShowRecorder;

public class TTFullScreenVideoAd2 extends BaseAdLoader<TTFullScreenVideoAd> {
    private static final String TAG = "h";
	private TTAdNative adNative;
	private boolean loading = false;
	private TTFullScreenVideoAd fullScreenAd;
	private String partnerPosId = "";
	private String adId = "";
	/**
	 * The download flags are instance fields, so they are shared by every ad this loader shows.
	 * downloadFinished is reset on each show.
	 */
	boolean downloadFinished = false;
	boolean pendingInstall = false;
	/**
	 * Cleared by markDownloadStarted and set again on pause or failure. This lets a resumed
	 * download report its start once more, provided pendingInstall is true.
	 */
	private boolean waitingDownload = true;
    /**
     * Set by onHostDestroy, or by the cached callback when the Activity is found destroyed. Once
     * set, showFullScreenAd caches instead of showing, and load errors are reported with cache
     * type 3.
     */
    private boolean destroyed;

    /**
     * Read by the SDK callbacks instead of their own arguments, and nulled by onHostDestroy. After
     * destroy, pending callbacks therefore neither deliver nor report errors.
     */
    private Context activityContext;
    private JJAdManager.InterstitialAdEventListener adListener;
    /**
     * The application context, used for reports and show records from ad callbacks. Those
     * callbacks can fire after activityContext has been cleared.
     */
    private Context appContext;

    public TTFullScreenVideoAd2(Context context) {
        AdLog.e(TAG, "TTExpressInterAd");
        destroyed = false;
        adNative = TTAdManagerHolder.get().createAdNative(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public void onHostDestroy() {
        AdLog.e(TAG, "onDestroy ->");
        destroyed = true;
        if (adNative != null) {
            adNative = null;
        }
        activityContext = null;
        adListener = null;
        // Removes the cache entry for the ids of the most recent load.
        AdCacheManager.getInstance().removeCache(adId, partnerPosId);
    }

    @Override
    public void onHostPause() {
        AdLog.e(TAG, "onPause ->");
    }

    @Override
    public void destroyLoader() {
        AdLog.e(TAG, "onResume ->");
    }


    private int getMinSize(Context context) {
        int minSize = Math.min(DeviceInfo.getMinDimension(context), DeviceInfo.getMaxDimension(context));
        AdLog.e(TAG, "min width = " + minSize);
        return minSize;
    }

    /**
     * 加载全屏视频广告
     */
    /** The manager's name for loadAd. */
    public void loadInterAd(Context context, String fromId, AdConfigData data, JJAdManager.InterstitialAdEventListener listener, AdPosition position) {
        loadAd(context, fromId, data, listener, position);
    }

    /**
     * Unlike TTExpressInterAd, a destroyed Activity here is also reported, with code 0 and
     * "isDestory", before onAdReady is called.
     */
    public void loadAd(Context context, final String fromId, final AdConfigData data, final JJAdManager.InterstitialAdEventListener listener, AdPosition position) {
        if (context instanceof Activity) {
            boolean activityDestroy = JJAdManager.isDestroy((Activity) context);
            if (activityDestroy) {
                AdReporter.reportAdRespErrorSimple(context, data, fromId, false, 0, "isDestory", getRequestElapsed());
                if (listener != null) {
                    listener.onAdReady(data, "0", "isDestory");
                }
                return;
            }
        }

        // Stored before the cache attempt, so that callbacks from any request started below read
        // this call's listener and context.
        this.activityContext = context;
        this.adListener = listener;
        partnerPosId = data.partnerPosId;
        adId = data.adId;
        final AdRequest adRequest = new AdRequest.Builder()
                .withConfig(data).withKey(fromId).withPosition(position).withShowListener(adListener).build();
        // A true return means the cache served the request, and no network request is made.
        if (loadAdFromCache(context, 1, data, adRequest)) {
            return;
        }

        // With immediate return, handleLoadError follows its direct-request branch. It calls
        // onAdReady with code 50000 and, unless destroyed, requests a preload itself.
        // internalPreLoadAd is then also called here with false.
        if (data.isImmediateReturn()) {
            handleLoadError(50000, "There is no cache，immedidateReturn", context, data, fromId, listener, position, false, false);
            internalPreLoadAd(context, adRequest, false);
        } else {
            loadFullScreenVideo(context, fromId, data, listener, position, false, false);
        }
    }

    @Override
    public void onInternalLoad(AdRequest adRequest, Context context, int adReqType, boolean lazy, boolean scheduled, int prior, int sort) {
        // The lazy flag becomes preLoad and scheduled becomes cacheLoad. The remaining parameters
        // are not used.
        loadFullScreenVideo(context, adRequest.getKey(), adRequest.getConfig(), adRequest.getShowListener(), adRequest.getPosition(), lazy, scheduled);
    }

    @Override
    public void onLoadedAdList(List<TTFullScreenVideoAd> ads, Context context, AdRequest adRequest, boolean fromNetwork, boolean preLoad, boolean cacheLoad) {
        // Only the first ad is shown or cached. useCache is true whenever the ad did not come from
        // the network.
        showFullScreenAd(ads.get(0), adRequest.getShowListener(), context, adRequest.getKey(), adRequest.getConfig(), adRequest.getPosition(), preLoad, cacheLoad, !fromNetwork);
    }

    private void loadFullScreenVideo(Context context, final String fromId, final AdConfigData data, final JJAdManager.InterstitialAdEventListener listener, final AdPosition position, final boolean preLoad, final boolean cacheLoad) {
        // These fields are overwritten on every load. Callbacks of an earlier request that is
        // still pending will read the newer listener and context.
        adListener = listener;
        activityContext = context;
        partnerPosId = data.partnerPosId;
        adId = data.adId;
        int width;
        if (position.getWidth() != 0) {
            width = position.getWidth();
        } else {
            // Without a position width, 80% of the shorter screen side is taken before px2dp. For
            // example, 1080 px gives 864.0 px to convert.
            width = DensityUtils.px2dp(context, (float) (getMinSize(context) * 0.8));
        }

        int height;
        if (position.getHeight() != 0) {
            height = position.getHeight();
        } else {
            // Without a position height, the height is 1.5 times the width, truncated. For
            // example, width 288 gives 432.
            height = (int) (width * 1.5f);
        }

        AdLog.e(TAG, "loadExpressInterAd ->" + "w=" + width + "h=" + height);

        // preLoading is set for preloads and cache loads and is reset to false only in
        // handleLoadError.
        if (preLoad || cacheLoad) {
            preLoading = true;
        }
        // Request types are 1 for a preload, 2 for a cache load and 3 for a direct request. If
        // both flags are set, preLoad wins.
        if (preLoad) {
            AdReporter.reportAdRequest(context, data, fromId, 1);
        } else if (cacheLoad) {
            AdReporter.reportAdRequest(context, data, fromId, 2);
        } else {
            AdReporter.reportAdRequest(context, data, fromId, 3);
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(data.getPartnerPosId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .build();

        // 请求广告
        markRequestStart();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.e(TAG, "onError -> code= " + code + ", msg= " + message);
                // Passes the activityContext field, so an error arriving after onHostDestroy meets
                // a null context. handleLoadError then returns without reporting.
                handleLoadError(code, message, activityContext, data, fromId, adListener, position, preLoad, cacheLoad);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Success is reported as soon as the ad object arrives. The ad is only kept here;
                // it is shown or cached from the cached callback.
                AdReporter.reportAdRespErrorSimple(appContext, data, fromId, true, 0, "success", getRequestElapsed());
                fullScreenAd = ad;
                loading = false;
            }

            // The no-argument variant does nothing; delivery happens only in the variant that
            // receives the ad.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // A host Activity that died while the video was downloading marks the loader
                // destroyed, which makes showFullScreenAd cache the ad instead of showing it.
                if (activityContext != null && activityContext instanceof Activity) {
                    boolean activityDestroy = JJAdManager.isDestroy((Activity) activityContext);
                    if (activityDestroy) {
                        destroyed = true;
                    }
                }
                AdRequest adRequest = new AdRequest.Builder().withConfig(data).withKey(fromId).withPosition(position).withShowListener(adListener).build();
                List<TTFullScreenVideoAd> adList = new ArrayList<>();
                // Nothing is delivered if the load callback stored no ad, or if onHostDestroy has
                // already cleared activityContext.
                if (fullScreenAd != null && activityContext != null) {
                    adList.add(fullScreenAd);
                    onLoadedAdList(adList, activityContext, adRequest, true, preLoad, cacheLoad);
                }
            }

        });
    }

    /**
     * Reports are chosen in this order: destroyed (type 3), then cache load (type 2), then preload
     * (type 1), else a plain report. For example, a preload that failed after destroy is reported
     * as type 3 but still gets preLoadedAd(false).
     */
    private void handleLoadError(int code, String msg, Context context, AdConfigData data, String fromId, JJAdManager.InterstitialAdEventListener listener, AdPosition position, boolean preLoad, boolean cacheLoad) {
        if (context == null) return;
        if (destroyed) {
            AdReporter.reportAdRespDetailCached(context, data, fromId, false, String.valueOf(code), msg, getRequestElapsed(), true, 3, "unknown");
        } else if (cacheLoad) {
            AdReporter.reportAdRespDetailCached(context, data, fromId, false, String.valueOf(code), msg, getRequestElapsed(), true, 2, "unknown");
        } else if (preLoad) {
            AdReporter.reportAdRespDetailCached(context, data, fromId, false, String.valueOf(code), msg, getRequestElapsed(), true, 1, "unknown");
        } else {
            AdReporter.reportAdRespDetailSimple(context, data, fromId, false, String.valueOf(code), msg, getRequestElapsed(), "unknown");
        }
        if (preLoad || cacheLoad) {
            preLoading = false;
        }
        // A preload notifies preLoadedAd(false, ...). A cache load notifies nobody. A direct
        // request calls onAdReady and then, unless destroyed, starts a preload, passing the
        // current preLoading value.
        if (preLoad) {
            if (listener != null) {
                listener.preLoadedAd(false, data, String.valueOf(code), msg);
            }
        } else {
            if (!cacheLoad) {
                if (listener != null) {
                    listener.onAdReady(data, String.valueOf(code), msg);
                }
                if (!destroyed) {
                    AdRequest adRequest = new AdRequest.Builder().withConfig(data).withKey(fromId).withPosition(position).withShowListener(listener).build();
                    internalPreLoadAd(context, adRequest, preLoading);
                }
            }
        }
    }

    /**
     * 显示广告
     */
    private void showFullScreenAd(TTFullScreenVideoAd adList, final JJAdManager.InterstitialAdEventListener listener, final Context context, final String fromId, final AdConfigData config, AdPosition position, boolean preLoad, boolean cacheLoad, boolean useCache) {
        downloadFinished = false;
        // A destroyed loader, a preload or a cache load puts the ad in the cache. Only a direct
        // request on a live loader attaches listeners and shows it.
        if (destroyed || preLoad || cacheLoad) {
            putToCache(config, adList);
        } else {
            // Returns before onPreLoadedAdResult, so a null ad on the show path produces no result
            // callback.
            if (adList == null) {
                return;
            }
            adList.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdShow() {
                    AdLog.e(TAG, "Callback --> FullVideoAd show");
                    AdReporter.reportAdExposureNoStyle(appContext, config, fromId, "templateAd");
                    if (listener != null) {
                        listener.onADExposure("0");
                    }
                    // Each exposure is recorded under the config's adId and partnerPosId.
                    AdShowRecorder.getInstance(appContext).recordShow(config.adId, config.partnerPosId);
                }

                @Override
                public void onAdVideoBarClick() {
                    AdLog.e(TAG, "Callback --> FullVideoAd bar click");
                    AdReporter.reportAdClickSimple(appContext, config, fromId);
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onAdClose() {
                    AdLog.e(TAG, "Callback --> FullVideoAd close");
                    if (listener != null) {
                        // Closing is the only end event forwarded to the listener. Completion and
                        // skip are only logged.
                        listener.onADDismissed();
                    }
                }

                @Override
                public void onVideoComplete() {
                    AdLog.e(TAG, "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    AdLog.e(TAG, "Callback --> FullVideoAd skipped");
                }
            });
            adList.setDownloadListener(new TTAppDownloadListener() {
                private boolean activeDownload = false;
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    downloadFinished = false;
                    if (!activeDownload) {
                        activeDownload = true;
                    }
                    AdLog.e(TAG, "bindDownloadListener --> onDownloadActive");
                    // A download start is reported only while both pendingInstall and
                    // waitingDownload are true. markDownloadStarted clears waitingDownload, so
                    // later progress callbacks of the same run do not repeat the report.
                    if (pendingInstall && waitingDownload) {
                        markDownloadStarted(appName, appContext, fromId, config);
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    downloadFinished = false;
                    AdLog.e(TAG, "bindDownloadListener --> onDownloadPaused");
                    waitingDownload = true;
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    downloadFinished = false;
                    AdLog.e(TAG, "bindDownloadListener --> onDownloadFailed");
                    waitingDownload = true;
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    downloadFinished = true;
                    AdLog.e(TAG, "bindDownloadListener --> onDownloadFinished");
                    // Download report types are 1 for start, 2 for finish and 3 for install, and
                    // each is sent only while pendingInstall is true.
                    if (pendingInstall) {
                        AdReporter.reportAdDownload(appContext, config, fromId, 2, appName);
                    }
                }

                @Override
                public void onIdle() {
                    if (!isValid()) {
                        return;
                    }
                    AdLog.e(TAG, "bindDownloadListener --> onIdle");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    downloadFinished = true;
                    AdLog.e(TAG, "bindDownloadListener --> onInstalled");
                    if (pendingInstall) {
                        AdReporter.reportAdDownload(appContext, config, fromId, 3, appName);
                    }
                }

                private boolean isValid() {
                    return true;
                }
            });

            // The ad is shown only with an Activity context. Any other context gets the listeners
            // attached but no show.
            if (context != null && context instanceof Activity){
                adList.showFullScreenVideoAd((Activity) context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }

        }
        // Runs after both the cache branch and the show branch. It passes the destroyed state and
        // whether the ad came from cache on to onPreLoadedAdResult.
        AdBaseView adBaseView = new AdBaseView(context);
        adBaseView.setAdConfigData(config);
        adBaseView.setFromId(fromId);
        adBaseView.setUseCache(useCache);
        onPreLoadedAdResult(context, new AdRequest.Builder().withConfig(config).withKey(fromId).withPosition(position).withShowListener(listener).build(), preLoad, adBaseView, adList, cacheLoad, destroyed);
    }

    @Override
    public void putToCache(final AdConfigData adConfig, final TTFullScreenVideoAd tRealAd) {
        AdLog.e(TAG, "putCached..，放入缓存");
        // The entry is keyed by partnerPosId and stamped with the request start time. Its destroy
        // callback only logs and does not release the ad.
        AdCacheManager.CachedAd<TTFullScreenVideoAd> cachedAd = new AdCacheManager.CachedAd<TTFullScreenVideoAd>(tRealAd, adConfig.partnerPosId, getRequestStartTime()) {

            @Override
            public void destroy() {
                AdLog.e(TAG, "缓存超时，清楚一个缓存数据");
                if (getAd() != null && getAd() instanceof TTFullScreenVideoAd) {
                    AdLog.e(TAG, "缓存超时，清楚一个缓存穿山甲数据");
                }
            }
        };
        AdCacheManager.getInstance().putCache(cachedAd, adConfig);
    }

    /**
     * waitingDownload is cleared before the type 1 start report, so a later active callback cannot
     * report the same start again.
     */
    private void markDownloadStarted(String appName, Context context, String fromId, AdConfigData config) {
        waitingDownload = false;
        AdReporter.reportAdDownload(context, config, fromId, 1, appName);
    }

}
