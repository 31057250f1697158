/*
 * Loads full-screen interstitial video ads through the ad SDK and either shows them at once or
 * puts them into the shared cache pool for later. load first tries a cached ad. Failing that, it
 * reports a miss and preloads when immediate return is set, or else calls requestExpressAd. The
 * SDK's cached callback hands the ad to showCachedAd, which calls showFullScreenAd; that method
 * shows the ad or stores it via putToCache, then reports through onAdLoaded. Every load overwrites
 * activity, listener and partnerPosId, later callbacks read them, and destroy clears them and
 * drops the pool entry.
 */
package ad.expressinter;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCachePool;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;
import ad.stat.AdReporter;
import preferences.AdCacheManager;
import logging.AdLogger;
import unit.ScreenUnits;
import display.ScreenInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 插屏广告
 */

public class ExpressInterAd extends AdLoader<TTFullScreenVideoAd> {
    private static final String TAG = "f";

    /**
     * Created once in the constructor from the shared holder and used by requestExpressAd for
     * every network load.
     */
    private TTAdNative adNative;
    /**
     * Last ad delivered by onFullScreenVideoAdLoad; the cached callback re-reads this field
     * instead of using its own argument.
     */
    private TTFullScreenVideoAd ad;

    private Context appContext;
    /**
     * Context of the most recent request, often an Activity; callbacks report with it and use it
     * as the host when showing.
     */
    private Context activity;

    private JJAdManager.InterstitialAdEventListener listener;

    private boolean loading;
    /**
     * Set by destroy, or by the cached callback when the host Activity is gone; once true,
     * showFullScreenAd stores ads instead of showing them and handleLoadError skips its follow-up
     * preload.
     */
    private boolean destroyed;
    /**
     * Set by the download callbacks: true after finish or install, false while a download is
     * active, paused or failed.
     */
    boolean downloadFinished;

    /**
     * Starts false; the start, finish and install download reports are sent only while it is true.
     */
    boolean downloadTracking = false;
    /**
     * Allows one start report per download run: onDownloadStart clears it, and a pause or failure
     * sets it again so a resumed download reports a new start.
     */
    private boolean downloadPending = true;

    /**
     * Key of the cache pool entry that destroy removes; it is replaced on each load.
     */
    private String partnerPosId = "";

    /**
     * The application context is kept separately for exposure, click and cache bookkeeping, since
     * it must outlive the Activity held in activity.
     */
    public ExpressInterAd(Context context) {
        AdLogger.e(TAG, "TTExpressInterAd");
        destroyed = false;
        adNative = TTAdManagerHolder.get().createAdNative(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public void destroy() {
        AdLogger.e(TAG, "onDestroy ->");
        // Setting the flag and dropping the context, ad and listener keeps late SDK callbacks from
        // showing an ad or notifying a caller that has gone away.
        destroyed = true;

        if (adNative != null) {
            adNative = null;
        }
        activity = null;
        ad = null;
        listener = null;

        //删除缓存
        AdCachePool.remove(partnerPosId);
    }

    @Override
    public void pause() {
        AdLogger.e(TAG, "onPause ->");
    }

    @Override
    public void resume() {
        AdLogger.e(TAG, "onResume ->");
    }

    /**
     * Entry point for a show request. A destroyed Activity ends the call with a failure report and
     * onError code "0" before any field changes.
     */
    public void load(Context context, String fromId, AdConfigData adConfigData, JJAdManager.InterstitialAdEventListener listener, AdPosition adPosition) {
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (JJAdManager.isDestroy(act)) {
                AdReporter.reportLoadResult(context, adConfigData, fromId, false, 0, "isDestory", getLoadDuration());
                if (listener != null) {
                    listener.onError(adConfigData, "0", "isDestory");
                }
                return;
            }
        }

        // These fields are set before the cache check so the cache path and any later callback see
        // this request's context and listener.
        this.activity = context;
        partnerPosId = adConfigData.partnerPosId;
        this.listener = listener;

        //构建config
        AdRequest config = new AdRequest.Builder()
                .setConfig(adConfigData)
                .setFromId(fromId)
                .setPosition(adPosition)
                .setListener(listener)
                .build();
        // The same AdRequest is reused for the cache check and for the preload below; a true
        // result ends load here with no network request.
        if (tryShowCached(context, 1, adConfigData, config)) return;

        //立即返回无广告
        if (adConfigData.isImmediateReturn()) {
            // Error 50000 goes out as a direct-request failure, so handleLoadError also calls
            // onError and, when not destroyed, starts its own preload before this line's preload.
            handleLoadError(50000, "There is no cache，immedidateReturn", context, adConfigData, fromId, listener, adPosition, false, false);
            //预加载
            preload(context, config, false);
            return;
        }

        //开始请求
        requestExpressAd(context, fromId, adConfigData, listener, adPosition, false, false);
    }

    @Override
    public void loadFromParams(AdRequest adParams, Context context, int cnt, boolean doPreload, boolean enableCache) {
        requestExpressAd(context, adParams.getFromId(), adParams.getConfig(), adParams.getListener(), adParams.getPosition(), doPreload, enableCache);
    }

    @Override
    public void showCachedAd(List<TTFullScreenVideoAd> cache, Context context, AdRequest config, boolean fromPool, boolean doPreload, boolean enableCache) {
        // Only the first list entry is shown, so the list must not be empty. useCache is passed as
        // !fromPool, so the SDK cached path, which passes fromPool true, is marked as not coming
        // from cache.
        if (context == null) return;
        TTFullScreenVideoAd ad = cache.get(0);
        showFullScreenAd(ad, config.getListener(), context, config.getFromId(),
                config.getConfig(), config.getPosition(), doPreload, enableCache, !fromPool);
    }

    /**
     * 加載廣告
     */
    private void requestExpressAd(final Context context, final String fromId, final AdConfigData data,
                                  JJAdManager.InterstitialAdEventListener listener, final AdPosition position, final boolean doPreload, final boolean enableCache) {
        // The async callbacks below read these fields rather than the parameters, so a newer
        // request changes where an older request's results are delivered.
        this.listener = listener;
        partnerPosId = data.partnerPosId;

        activity = context;

        int targetWidth;
        int targetHeight;

        // Width in dp is the position's width if nonzero, else 80% of the shorter screen side in
        // px converted to dp; e.g. 1080 px times 0.8 is 864 px, about 288 dp at density 3.
        if (position.getWidth() != 0) {
            targetWidth = position.getWidth();
        } else {
            //得到最短宽度得80%
            targetWidth = ScreenUnits.px2dp(context, (float) (getMinScreenSize(context) * 0.8));
        }

        if (position.getHeight() != 0) {
            targetHeight = position.getHeight();
        } else {
            // Default height is 1.5 times the width, so 288 dp wide gives 432 dp tall.
            targetHeight = (int) (1.5f * targetWidth);
        }

        AdLogger.e(TAG, "loadExpressInterAd ->" + "w=" + targetWidth + "h=" + targetHeight);

        //预加载需要特殊处理上报
        if (doPreload || enableCache) {
            preloading = true;
        }

        // Request report type is 1 for a preload, 2 for a cache fill and 3 for a direct show; when
        // both flags are set, preload wins.
        if (doPreload) {
            AdReporter.reportRequest(context, data, fromId, 1);
        } else if (enableCache) {
            AdReporter.reportRequest(context, data, fromId, 2);
        } else {
            AdReporter.reportRequest(context, data, fromId, 3);
        }

        // step3:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(data.getPartnerPosId())
                .setSupportDeepLink(true)
                .setOrientation(1)  //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .setExpressViewAcceptedSize(targetWidth, targetHeight)  //期望模板广告view的size,单位dp
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setBidNotify(true)
                        .build())
                .build();

        // Starts the timer that getLoadDuration reads in every load report below.
        markLoadStart();

        // step4:加载插屏全屏广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.e(TAG, "onError -> code= " + code + ", msg= " + message);

                // The current activity and listener fields are used, which may belong to a newer
                // request than the one that failed.
                handleLoadError(code, message, activity, data, fromId, ExpressInterAd.this.listener, position, doPreload, enableCache);
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                //有加载结果需要上报
                if (activity != null) {
                    AdReporter.reportLoadResult(activity, data, fromId, true, 0,
                            "success", getLoadDuration());
                }
                ExpressInterAd.this.ad = ad;
                loading = false;
            }

            @Override
            public void onFullScreenVideoCached(final TTFullScreenVideoAd ad) {
                if (activity != null) {
                    if (activity instanceof Activity) {
                        Activity act = (Activity) activity;
                        if (JJAdManager.isDestroy(act)) {
                            destroyed = true;
                        }
                    }
                }

                AdRequest adParams = new AdRequest.Builder()
                        .setConfig(data)
                        .setFromId(fromId)
                        .setPosition(position)
                        .setListener(ExpressInterAd.this.listener)
                        .build();
                List<TTFullScreenVideoAd> cache = new ArrayList<>();
                if (ExpressInterAd.this.ad != null && activity != null) {
                    cache.add(ExpressInterAd.this.ad);
                    showCachedAd(cache, activity, adParams, true, doPreload, enableCache);
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    /**
     * 加载失败
     */
    private void handleLoadError(int code, String message, final Context context, AdConfigData data, final String fromId, JJAdManager.InterstitialAdEventListener listener, AdPosition position, boolean doPreload, boolean enableCache) {
        // Without a context nothing is reported, the listener is not told, and preloading keeps
        // its value.
        if (context == null) return;

        //有结果都需要上报，
        if (destroyed) {
            AdReporter.reportLoadFailure(context, data, fromId, false, String.valueOf(code), message,
                    getLoadDuration(),
                    true,
                    3);
        } else {
            if (enableCache) {
                AdReporter.reportLoadFailure(context, data, fromId, false, String.valueOf(code), message,
                        getLoadDuration(),
                        true,
                        2
                );
            } else if (doPreload) {
                AdReporter.reportLoadFailure(context, data, fromId, false, String.valueOf(code), message
                        , getLoadDuration(),
                        true,
                        1
                );
            } else {
                AdReporter.reportLoadError(context, data, fromId, false, String
                        .valueOf(code), message, getLoadDuration());
            }
        }

        //预加载需要特殊处理上报
        if (doPreload || enableCache) {
            preloading = false;
        }

        // Preload failures go to preLoadedAd(false) and cache-fill failures notify nobody. Direct
        // requests get onError and then a fresh preload, so a later load can find a cached ad.
        if (doPreload) {
            if (listener != null) {
                listener.preLoadedAd(false, data, String.valueOf(code), message);
            }
        } else if (enableCache) {
        } else {
            if (listener != null) {
                listener.onError(data, String.valueOf(code), message);
            }
            //如果已经执行了destroy，不需要继续预加载
            if (!destroyed) {
                AdRequest config = new AdRequest.Builder()
                        .setConfig(data)
                        .setFromId(fromId)
                        .setPosition(position)
                        .setListener(listener)
                        .build();
                // For a direct request neither flag touched preloading above, so its current value
                // is passed on.
                preload(context, config, preloading);
            }
        }
    }

    /**
     * 展示全屏广告
     *
     * @param doPreload 是否是预加载
     */
    private void showFullScreenAd(final TTFullScreenVideoAd ad, final JJAdManager.InterstitialAdEventListener listener, final Context context, final String fromId,
                                  final AdConfigData data, AdPosition position, boolean doPreload, boolean enableCache, boolean useCache) {
        // Only a direct request on a live loader is shown; preloads, cache fills and destroyed
        // loaders send the ad to the cache pool. A null ad ends the call with no load report.
        if (!destroyed && !doPreload && !enableCache) {
            if (ad == null) return;
            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    AdLogger.e(TAG, "Callback --> FullVideoAd show");
                    AdReporter.reportExposure(appContext, data, fromId);
                    //记录ecpm
                    String ecmp = "0";
                    MediationBaseManager baseManager = ad.getMediationManager();
                    if (baseManager != null) {
                        MediationAdEcpmInfo showEcpm = baseManager.getShowEcpm();
                        if (showEcpm != null) {
                            ecmp = showEcpm.getEcpm();
                        }
                    }
                    if (listener != null) {
                        listener.onADExposure(ecmp);
                    }

                    AdCacheManager.getInstance(appContext).onAdShown(data.adId, data.partnerPosId);

                }

                @Override
                public void onAdVideoBarClick() {
                    AdLogger.e(TAG, "Callback --> FullVideoAd bar click");
                    AdReporter.reportClick(appContext, data, fromId);
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onAdClose() {
                    AdLogger.e(TAG, "Callback --> FullVideoAd close");
                    if (listener != null) {
                        listener.onADDismissed();
                    }
                }

                @Override
                public void onVideoComplete() {
                    AdLogger.e(TAG, "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    AdLogger.e(TAG, "Callback --> FullVideoAd skipped");
                }
            });

            // Final alias so the download listener can report with the config of the ad it belongs
            // to.
            final AdConfigData downloadData = data;
            ad.setDownloadListener(new TTAppDownloadListener() {
                private boolean started = false;

                @Override
                public void onIdle() {
                    if (!isEnabled()) return;

                    AdLogger.e(TAG, "bindDownloadListener --> onIdle");
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isEnabled()) return;
                    downloadFinished = false;
                    if (!started) {
                        started = true;
                    }
                    AdLogger.e(TAG, "bindDownloadListener --> onDownloadActive");
                    if (downloadTracking && downloadPending) {
                        onDownloadStart(appName, context,
                                fromId, downloadData);
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isEnabled()) return;
                    downloadFinished = false;
                    AdLogger.e(TAG, "bindDownloadListener --> onDownloadPaused");
                    downloadPending = true;
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isEnabled()) return;
                    downloadFinished = false;
                    AdLogger.e(TAG, "bindDownloadListener --> onDownloadFailed");
                    downloadPending = true;
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (!isEnabled()) return;
                    downloadFinished = true;
                    AdLogger.e(TAG, "bindDownloadListener --> onDownloadFinished");
                    if (downloadTracking) {
                        AdReporter.reportDownload(appContext, downloadData,
                                fromId, 2, appName);
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (!isEnabled()) return;
                    downloadFinished = true;
                    AdLogger.e(TAG, "bindDownloadListener --> onInstalled");
                    if (downloadTracking) {
                        AdReporter.reportDownload(appContext, downloadData,
                                fromId, 3, appName);
                    }
                }

                // Always returns true, so every download callback goes on to log and update the
                // flags.
                private boolean isEnabled() {
                    return true;
                }
            });
            //step6:在获取到广告后展示,强烈建议在onFullScreenVideoCached回调后，展示广告，提升播放体验
            if (context != null && context instanceof Activity) {
                ad.showFullScreenVideoAd((Activity) context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }
        } else {
            putToCache(data, ad);
        }

        // Built for both the shown and the stored case and passed with the preload, cache and
        // destroyed flags to the inherited onAdLoaded.
        AdBaseView adBaseView = new AdBaseView(context);
        adBaseView.setAdConfigData(data);
        adBaseView.setFromId(fromId);
        adBaseView.setUseCache(useCache);
        //成功了，需要上报
        AdRequest adParams = new AdRequest.Builder()
                .setConfig(data)
                .setFromId(fromId)
                .setPosition(position)
                .setListener(this.listener)
                .build();
        onAdLoaded(context, adParams, doPreload, adBaseView, ad, enableCache, destroyed);
    }

    /**
     * 放入缓存
     */
    @Override
    public void putToCache(AdConfigData data, TTFullScreenVideoAd ad) {
        AdLogger.e(TAG, "putCached..，放入缓存");
        AdCachePool.put(new AdCachePool.CacheEntry<TTFullScreenVideoAd>(ad, data.partnerPosId, getCacheTimeout()) {
            @Override
            public void onTimeout() {
                AdLogger.e(TAG, "缓存超时，清楚一个缓存数据");

                if (getAd() != null && (getAd() instanceof TTFullScreenVideoAd)) {
                    AdLogger.e(TAG, "缓存超时，清楚一个缓存穿山甲数据");
                }
            }
        }, data);
    }

    /**
     * Clears downloadPending so repeated active callbacks report the start only once, then sends
     * code 1 with the app name passed in as fileName.
     */
    private void onDownloadStart(String fileName, Context activity,
    String fromId, AdConfigData data) {
        downloadPending = false;
        AdReporter.reportDownload(activity, data, fromId,
                1, fileName);
    }

    /**
     * 屏幕宽高中的较小值
     */
    private int getMinScreenSize(Context context) {
        // Taking the shorter side in px keeps the default ad width the same in portrait and
        // landscape.
        int width = ScreenInfo.getScreenWidth(context);
        int height = ScreenInfo.getScreenHeight(context);

        int min = Math.min(width, height);

        AdLogger.e(TAG, "min width = " + min);
        return min;
    }
}
