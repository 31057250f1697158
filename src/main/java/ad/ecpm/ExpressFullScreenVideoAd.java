/*
 * Loads full-screen video ads through the ad SDK's native loader, then either shows each one at
 * once in an Activity or hands it to the shared ad cache. showAd first tries the cache. If nothing
 * is cached, it either fails at once and starts a background preload, or it calls loadExpressAd.
 * The SDK load callback stores the ad in fullScreenAd. The video-cached callback then wraps that
 * field in a list and sends it through onLoadedAdList to showCachedAd, which shows or caches it.
 * Load errors go through onLoadFailed, which reports by request kind. Fields such as hostContext,
 * adListener, adId and destroyed are shared by every request and overwritten by each new one.
 */
package ad.ecpm;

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
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;

import app.config.DeviceInfo;
import com.smart.system.commonlib.DensityUtils;
import log.AdLog;
import record.ShowRecordManager;
import ad.stat.AdReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条插屏全屏视频广告
 */
public class ExpressFullScreenVideoAd extends BaseAdLoader<TTFullScreenVideoAd> {
    private static final String TAG = "d";
    private Context hostContext;
    private TTAdNative adNative;
    private Context appContext;
    private TTFullScreenVideoAd fullScreenAd;
    private JJAdManager.InterstitialAdEventListener adListener;
    /**
     * reportDownload gates the finish and install reports in bindDownloadListener, and, together
     * with downloadReady, the start report; downloadFinished is set by those download events.
     */
    boolean downloadFinished, reportDownload = false;
    /**
     * Stays true until a download-start report is sent; a pause or failure sets it back to true so
     * the next active event can report again.
     */
    private boolean downloadReady = true;
    private boolean loading;
    /**
     * Set by destroyLoader, or when the host Activity turns out to be destroyed; it makes
     * showCachedAd cache instead of show, makes failures report as kind 3, and blocks follow-up
     * preloads.
     */
    private boolean destroyed;
    /**
     * Together with adId, this is the key destroyLoader uses to remove the cache entry; showAd and
     * loadExpressAd overwrite both on every request.
     */
    private String partnerPosId = "";
    private String adId = "";

    /**
     * The application context is kept for exposure, click, download and show-record calls made
     * from SDK callbacks, apart from the host context that destroyLoader clears.
     */
    public ExpressFullScreenVideoAd(Context context) {
        AdLog.e(TAG, "TTExpressInterAd");
        destroyed = false;
        adNative = TTAdManagerHolder.get().createAdNative(context);
        appContext = context.getApplicationContext();
    }

    /**
     * Takes the smaller of the two device dimensions; loadExpressAd treats it as dp, scales it by
     * 0.8 and converts it to pixels for the default ad width.
     */
    private int calculateMinWidth(Context context) {
        int width = DeviceInfo.getMinDimension(context);
        int height = DeviceInfo.getMaxDimension(context);
        int result = Math.min(width, height);
        AdLog.e(TAG, "min width = " + result);
        return result;
    }

    @Override
    public void onPause() {
        AdLog.e(TAG, "onPause ->");
    }

    @Override
    public void onResume() {
        AdLog.e(TAG, "onResume ->");
    }

    /**
     * Drops the loader, host, ad and listener references and evicts the cache entry keyed by the
     * last adId and partnerPosId seen; from then on destroyed stops displays and follow-up
     * preloads.
     */
    @Override
    public void destroyLoader() {
        AdLog.e(TAG, "onDestroy ->");
        destroyed = true;
        if (adNative != null) {
            adNative = null;
        }
        this.hostContext = null;
        this.fullScreenAd = null;
        adListener = null;
        AdCacheManager.getInstance().removeCache(adId, partnerPosId);
    }

    public void showAd(Context context, String fromId, AdConfigData adData,
                       JJAdManager.InterstitialAdEventListener adEventListener, AdPosition adPosition) {
        // A destroyed host Activity gets no load: the error is reported and the listener receives
        // onAdReady with code "0" and message "isDestory".
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            AdReporter.reportAdRespErrorSimple(context, adData, fromId, false, 0, "isDestory", getRequestElapsed());
            if (adEventListener != null)
                adEventListener.onAdReady(adData, "0", "isDestory");
            return;
        }
        // State is stored before the cache check so later SDK callbacks and destroyLoader refer to
        // this request's ids and listener.
        this.hostContext = context;
        this.partnerPosId = adData.partnerPosId;
        this.adId = adData.adId;
        adListener = adEventListener;

        AdRequest adRequest = new AdRequest.Builder().withConfig(adData).withKey(fromId).withPosition(adPosition).withShowListener(adEventListener).build();
        // When loadAdFromCache reports a hit, no SDK request is made from here.
        if (loadAdFromCache(context, 1, adData, adRequest))
            return;

        //没有缓存的时候，如果immediateReturn
        if (adData.isImmediateReturn()) {
            // With immediate return, the caller gets code 50000 at once as a direct-request
            // failure, while a preload runs to fill the cache for the next call.
            onLoadFailed(50000, "There is no cache，immedidateReturn", context, adData, fromId, adEventListener, adPosition, false, false);
            internalPreLoadAd(context, adRequest, false);
            return;
        }

        loadExpressAd(context, fromId, adData, adEventListener, adPosition, false, false);
    }

    /**
     * Base-class entry point for preloads and next loads; it unpacks the request and ignores
     * adType and the retry counts.
     */
    @Override
    public void onInternalLoad(AdRequest request, Context context, int adType, boolean preLoad, boolean loadNext, int currRetryTimes, int maxRetryTimes) {
        loadExpressAd(context, request.getKey(), request.getConfig(), request.getShowListener(), request.getPosition(), preLoad, loadNext);
    }

    @Override
    public void onLoadedAdList(List<TTFullScreenVideoAd> ads, Context context, AdRequest request, boolean fromCache, boolean preLoad, boolean loadNext) {
        // Only the first ad in the list is used, and a null context drops the result; useCache is
        // the inverse of fromCache, so the SDK-cached path here gives useCache false.
        if (context == null) return;
        showCachedAd(ads.get(0), request.getShowListener(), context, request.getKey(), request.getConfig(), request.getPosition(), preLoad, loadNext, !fromCache);
    }

    private void loadExpressAd(Context context, String fromId, AdConfigData adData,
                               JJAdManager.InterstitialAdEventListener adEventListener, AdPosition adPosition, boolean preLoad, boolean loadNext) {
        adListener = adEventListener;
        this.partnerPosId = adData.partnerPosId;
        this.adId = adData.adId;

        this.hostContext = context;
        // Example with no explicit size: a smaller dimension of 360 gives 288 dp, which dip2px
        // converts; if that is 864 px, the default height is 864 × 1.5 = 1296 px.
        int width = adPosition.getWidth() != 0 ? adPosition.getWidth() : DensityUtils.dip2px(context, (float) (calculateMinWidth(context) * 0.8));
        int hight = adPosition.getHeight() != 0 ? adPosition.getHeight() : (int) (width * 1.5f);

        AdLog.e(TAG, "loadExpressInterAd ->w=" + width + "h=" + hight);
        // preLoading is inherited state; it is set for preloads and next loads here and cleared
        // again on failure in onLoadFailed.
        if (preLoad || loadNext)
            preLoading = true;
        // Request kind is reported as 1 for a preload, 2 for a next load and 3 for a direct
        // request; preLoad wins when both flags are set.
        if (preLoad) {
            AdReporter.reportAdRequest(context, adData, fromId, 1);
        } else if (loadNext) {
            AdReporter.reportAdRequest(context, adData, fromId, 2);
        } else {
            AdReporter.reportAdRequest(context, adData, fromId, 3);
        }

        // The slot takes the partner position id from the config, a vertical orientation and the
        // computed express size, with bid notification turned on in the mediation slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adData.getPartnerPosId())
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .setExpressViewAcceptedSize(width, hight)
                .setMediationAdSlot(new MediationAdSlot.Builder().setBidNotify(true).build())
                .build();
        // Marks the start that the elapsed times in the success and failure reports below are
        // measured from.
        markRequestStart();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.e(TAG, "onError -> code= " + code + ", msg= " + message);
                // This passes the hostContext and adListener fields, not the original arguments,
                // so after destroyLoader has cleared hostContext, onLoadFailed returns without
                // reporting.
                onLoadFailed(code, message, hostContext, adData, fromId, adListener, adPosition, preLoad, loadNext);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A load only reports success and stores the ad; display waits for the
                // video-cached callback below.
                if (hostContext != null)
                    AdReporter.reportAdRespErrorSimple(hostContext, adData, fromId, true, 0, "success", getRequestElapsed());
                fullScreenAd = ad;
                loading = false;
            }

            // Only the overload that receives an ad drives display or caching.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // If the host Activity died while the video was loading, the loader is marked
                // destroyed so showCachedAd caches the ad instead of showing it.
                if (hostContext != null && (hostContext instanceof Activity) && JJAdManager.isDestroy((Activity) hostContext)) {
                    destroyed = true;
                }

                AdRequest adRequest = new AdRequest.Builder().withConfig(adData).withKey(fromId).withPosition(adPosition).withShowListener(adListener).build();

                List<TTFullScreenVideoAd> ads = new ArrayList<>();
                // This uses the fullScreenAd field set by the load callback, not the callback's
                // argument; without that field or a host context, nothing is delivered.
                if (fullScreenAd != null && hostContext != null) {
                    ads.add(fullScreenAd);
                    onLoadedAdList(ads, hostContext, adRequest, true, preLoad, loadNext);
                }
            }
        });
    }

    /**
     * Reports in this order: destroyed always reports kind 3; otherwise a next load reports 2, a
     * preload reports 1, and a direct request gets a simple report. For example, a direct failure
     * while not destroyed reports simply, calls onAdReady with the error, then preloads; a failed
     * next load notifies no listener.
     */
    private void onLoadFailed(int errorCode, String errorMessage, Context context,
                              final AdConfigData adData, final String fromId,
                              JJAdManager.InterstitialAdEventListener listener,
                              AdPosition position, boolean preload, boolean loadNext) {
        if (context == null)
            return;
        if (destroyed) {
            AdReporter.reportAdRespDetailCached(context, adData, fromId, false,
                    String.valueOf(errorCode), errorMessage, getRequestElapsed(), true, 3, "unknown");
        } else {
            if (loadNext) {
                AdReporter.reportAdRespDetailCached(context, adData, fromId, false,
                        String.valueOf(errorCode), errorMessage, getRequestElapsed(), true, 2, "unknown");
            } else if (preload) {
                AdReporter.reportAdRespDetailCached(context, adData, fromId, false,
                        String.valueOf(errorCode), errorMessage, getRequestElapsed(), true, 1, "unknown");
            } else {
                AdReporter.reportAdRespDetailSimple(context, adData, fromId, false,
                        String.valueOf(errorCode), errorMessage, getRequestElapsed(), "unknown");
            }
        }
        // Clears the inherited preLoading flag for background requests before the preLoading value
        // is passed on to internalPreLoadAd below.
        if (preload || loadNext)
            preLoading = false;
        if (preload) {
            if (listener != null)
                listener.preLoadedAd(false, adData, String.valueOf(errorCode), errorMessage);
        } else if (!loadNext) {
            if (listener != null) {
                listener.onAdReady(adData, String.valueOf(errorCode), errorMessage);
            }
            if (!destroyed) {
                AdRequest adRequest = new AdRequest.Builder().withConfig(adData).withKey(fromId).withPosition(position).withShowListener(listener).build();
                internalPreLoadAd(context, adRequest, preLoading);
            }
        }
    }

    /**
     * Shows the ad only for a direct request while not destroyed; preloads, next loads and
     * destroyed loaders put it in the cache. Both paths then report the outcome to the base class
     * through onPreLoadedAdResult.
     */
    private void showCachedAd(final TTFullScreenVideoAd cachedAd,
                              final JJAdManager.InterstitialAdEventListener adListener,
                              final Context context,
                              final String fromId,
                              final AdConfigData adData,
                              AdPosition position,
                              boolean preLoad, boolean loadNext, boolean useCache) {
        // 缓存的时候不要立即显示，直到第一条请求
        // 如果显示之前activity销毁了，就不显示
        if (!destroyed && !preLoad && !loadNext) {
            if (cachedAd == null) return;
            // Exposure sends a report, the ecpm and a show record; a close forwards the dismissal;
            // a bar click sends a click report and forwards the click; skip and complete are only
            // logged.
            cachedAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    AdLog.e(TAG, "Callback --> FullVideoAd show");
                    AdReporter.reportAdExposureNoStyle(appContext, adData, fromId, "templateAd");
                    // Stays "0" when the ad has no mediation manager or no show eCPM info.
                    String ecpm = "0";

                    MediationBaseManager mediationManager = cachedAd.getMediationManager();
                    if (mediationManager != null) {
                        MediationAdEcpmInfo info = mediationManager.getShowEcpm();
                        if (info != null)
                            ecpm = info.getEcpm();
                    }

                    if (adListener != null)
                        adListener.onADExposure(ecpm);
                    // The show is recorded against the config's adId and partnerPosId through the
                    // application context.
                    ShowRecordManager.getInstance(appContext).recordShow(adData.adId, adData.partnerPosId);
                }

                @Override
                public void onAdClose() {
                    AdLog.e(TAG, "Callback --> FullVideoAd close");
                    if (adListener != null)
                        adListener.onADDismissed();
                }

                @Override
                public void onAdVideoBarClick() {
                    AdLog.e(TAG, "Callback --> FullVideoAd bar click");
                    AdReporter.reportAdClickSimple(appContext, adData, fromId);
                    if (adListener != null)
                        adListener.onAdClick();
                }

                @Override
                public void onSkippedVideo() {
                    AdLog.e(TAG, "Callback --> FullVideoAd skipped");
                }

                @Override
                public void onVideoComplete() {
                    AdLog.e(TAG, "Callback --> FullVideoAd complete");
                }
            });
            // The download listener is bound before the ad is shown, so download events from the
            // ad are caught.
            bindDownloadListener(cachedAd, adData, context, fromId);
            // A non-Activity context still gets the listeners bound but no display, and the method
            // continues to onPreLoadedAdResult.
            if (context != null && (context instanceof Activity)) {
                //展示广告，并传入广告展示的场景
                cachedAd.showFullScreenVideoAd((Activity) context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }
        } else {
            // 放入缓存
            cacheAd(adData, cachedAd);
        }

        // The view wrapper carries config, fromId and useCache into the base class result
        // handling, whether the ad was shown or cached.
        AdBaseView<TTFullScreenVideoAd> adView = new AdBaseView<TTFullScreenVideoAd>(context);
        adView.setAdConfigData(adData);
        adView.setFromId(fromId);
        adView.setUseCache(useCache);

        // This request uses the adListener field, which a later request may have replaced, not the
        // adListener parameter of this method.
        AdRequest adRequest = new AdRequest.Builder().withConfig(adData).withKey(fromId).withPosition(position).withShowListener(this.adListener).build();
        onPreLoadedAdResult(context, adRequest, preLoad, adView, cachedAd, loadNext, destroyed);
    }

    /**
     * Stores the ad in the shared cache under the partner position id, stamped with the request
     * start time; its destroy hook only logs and releases nothing.
     */
    @Override
    public void cacheAd(AdConfigData adData, TTFullScreenVideoAd ad) {
        AdLog.e(TAG, "putCached..，放入缓存");
        AdCacheManager.putCache(new AdCacheManager.CachedAd<TTFullScreenVideoAd>(ad, adData.partnerPosId, getRequestStartTime()) {
            @Override
            public void destroy() {
                AdLog.e(TAG, "缓存超时，清楚一个缓存数据");
                if (this.getAd() != null && (this.getAd() instanceof TTFullScreenVideoAd)) {
                    AdLog.e(TAG, "缓存超时，清楚一个缓存穿山甲数据");
                }
            }
        }, adData);
    }

    /**
     * 绑定下载监听
     */
    private void bindDownloadListener(final TTFullScreenVideoAd ad, final AdConfigData adData,
                                      final Context context, final String fromId) {
        // enabled() always returns true, so none of the guards in this listener skip an event.
        ad.setDownloadListener(new TTAppDownloadListener() {
            private boolean enabled() {
                return true;
            }

            private boolean active = false;

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!enabled()) return;
                downloadFinished = false;
                if (!active) {
                    active = true;
                }
                AdLog.e(TAG, "bindDownloadListener --> onDownloadActive");
                // The start report needs reportDownload and downloadReady: active sends a report;
                // a second active event sends none; after a pause, the next active event reports
                // again.
                if (reportDownload && downloadReady) {
                    onDownloadStarted(appName, context, fromId, adData);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!enabled()) return;
                downloadFinished = false;
                AdLog.e(TAG, "bindDownloadListener --> onDownloadPaused");
                downloadReady = true;
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!enabled()) return;
                downloadFinished = false;
                AdLog.e(TAG, "bindDownloadListener --> onDownloadFailed");
                downloadReady = true;
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // Finish and install are reported as kinds 2 and 3 through the application
                // context; onDownloadStarted reports kind 1.
                if (!enabled()) return;
                downloadFinished = true;
                AdLog.e(TAG, "bindDownloadListener --> onDownloadFinished");
                if (reportDownload)
                    AdReporter.reportAdDownload(appContext, adData, fromId, 2, appName);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!enabled()) return;
                downloadFinished = true;
                AdLog.e(TAG, "bindDownloadListener --> onInstalled");
                if (reportDownload)
                    AdReporter.reportAdDownload(appContext, adData, fromId, 3, appName);
            }

            @Override
            public void onIdle() {
                if (!enabled()) return;
                AdLog.e(TAG, "bindDownloadListener --> onIdle");
            }
        });
    }

    // 埋点：下载开始标记
    private void onDownloadStarted(String appName, Context context, String fromId, AdConfigData adData) {
        // The flag is cleared before reporting, so further active events in the same download run
        // send no duplicate start report.
        downloadReady = false;
        AdReporter.reportAdDownload(context, adData, fromId, 1, appName);
    }
}
