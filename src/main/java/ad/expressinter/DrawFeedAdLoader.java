/*
 * Loads Draw feed ads through the mediated TTAdNative client and turns each one into a view to
 * show or an entry in the cache. loadExpressListAd first tries the cache and otherwise calls
 * loadFromPartner, which builds an AdSlot, reports the request and passes the result list to
 * onAdLoaded. Express ads on the preload path are rendered first and reach handleLoadedAd from the
 * render callback, while other ads go there directly. handleLoadedAd either builds a view and
 * tracks the ad for onDestroy, or caches the ad when the activity is gone or the call is a
 * refresh, and then calls deliverAdView. The loading flag, activityDestroyed and posId are shared
 * by all of these steps.
 */
package ad.expressinter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.qq.e.ads.cfg.VideoOption;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import display.ScreenUtils;
import ad.stat.AdReporter;
import com.smart.system.commonlib.DensityUtils;
import views.ExpressAdView;
import views.NativeAdView;
import logging.AdLogger;

/**
 * Draw 信息流 广告加载器
 */
public class DrawFeedAdLoader extends BaseAdLoader<TTDrawFeedAd> {

    private static final String TAG = "c";

    /**
     * Set from the load callback once the requesting Activity is found destroyed, and never set
     * back to false in this class; while it is true, loaded ads go to the cache and results are
     * reported with type 3.
     */
    private boolean activityDestroyed = false;

    private TTAdNative adNative;

    /**
     * Partner position id of the latest request; onDestroy uses it to drop that position's cache
     * entries.
     */
    private String posId = "";
    /**
     * Weak references to every ad shown through handleLoadedAd, so onDestroy can destroy the ones
     * still alive without this loader keeping them reachable.
     */
    private List<WeakReference<TTDrawFeedAd>> drawAds = Collections.synchronizedList(new LinkedList<WeakReference<TTDrawFeedAd>>());
    /**
     * Holders bound to native (non-express) views; onDestroy releases each one through onDestory.
     */
    List<WeakReference<AdBaseData>> baseAds = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseData>>());


    public DrawFeedAdLoader(Context context){
        // Created once per loader; if it is null, loadFromPartner returns without sending a
        // request.
        adNative = TTAdManagerHolder.get().createAdNative(context);
    }

    /**
     * Turns one loaded ad into a view or a cache entry and always ends in deliverAdView, which
     * receives a null view whenever the ad was cached.
     */
    private void handleLoadedAd(Context context,final AdRequest request, boolean preload, boolean refresh, boolean autoRefresh,  TTDrawFeedAd ad) {

        // Cleared here because for rendered express ads this runs from the render callback, after
        // the network request itself has finished.
        loading = false;

        AdBaseView adView = null;

        // Only a first-time load for a live activity gets a view; a refresh, an auto refresh or a
        // destroyed activity sends the ad to the cache instead.
        if (!activityDestroyed && !refresh && !autoRefresh) {

            drawAds.add(new WeakReference<TTDrawFeedAd>(ad));

            // Express ads are drawn by the SDK inside an ExpressAdView; native ads have their data
            // wrapped in an AdDataHolder and bound to a NativeAdView.
            if(ad.getMediationManager().isExpress()){
                adView = createExpressView(context , request, ad);
            }
            else {
                AdDataHolder adDataHolder = new AdDataHolder();
                adDataHolder.setData(ad, request.getConfig(), request.getPosId(), null);
                NativeAdView nativeAdView = new NativeAdView(context, request.getConfig(), request.getPosId());
                adView = nativeAdView;
                nativeAdView.bind(adDataHolder, request.getListener(), request.getConfig(), request.getPosId());
                baseAds.add(new WeakReference<AdBaseData>(adDataHolder));
            }
            if (adView != null) {
                // A preloaded view is marked as not using the cache, and a view for a direct
                // request as using it.
                if (preload) {
                    adView.setUseCache(false);
                } else {
                    adView.setUseCache(true);
                }
                AdLogger.e(TAG, "on ExpFeedAdLoaded: successend");
            }

        } else {
            putCache(request.getConfig(), ad);
        }
        deliverAdView(context, request, refresh, adView, autoRefresh, activityDestroyed);
    }

    /**
     * Attaches click, exposure and render callbacks to an express ad and starts rendering; the ad
     * continues to handleLoadedAd only when rendering succeeds.
     */
    private void bindAdListener(final String posId, final AdRequest request, final TTDrawFeedAd ad, final Context context, final boolean preload, final boolean refresh, final boolean autoRefresh) {

        AdLogger.e(TAG, "bindAdListener -->");

        ad.setCanInterruptVideoPlay(true);

        ad.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                // 点击事件 统计

                AdReporter.reportClick(context.getApplicationContext(), request.getConfig(), posId);

                // The listener on AdRequest is optional, so each forward is null-checked after the
                // statistic has already been reported with the posId passed in.
                if(request.getListener()!=null){
                    request.getListener().onAdClick();
                }

            }

            @Override
            public void onAdShow() {
                // 展现事件 统计
                AdReporter.reportExposure(context.getApplicationContext(), request.getConfig(), posId);

                if(request.getListener()!=null){
                    request.getListener().onADExposure();
                }

            }

            // A render failure produces no delivery and no error callback for this ad.
            @Override
            public void onRenderFail(View view, String s, int i) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height,boolean isExpress) {
                AdLogger.e(TAG, "onRenderSuccess --");

                handleLoadedAd(context, request,preload, refresh, autoRefresh, ad);
            }
        });

        // Started after the listener is attached, so the render result reaches the callbacks set
        // above.
        ad.render();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

        // Destroys each tracked ad that is still reachable, releases each tracked holder, empties
        // both lists and then removes the cache for the latest posId; references that were already
        // collected are only cleared.
        if (!drawAds.isEmpty()) {
            for (WeakReference<TTDrawFeedAd> drawFeedAdWeakReference : drawAds) {
                if (drawFeedAdWeakReference != null) {
                    AdLogger.e(TAG, "onDestroy call");
                    TTDrawFeedAd drawFeedAd = drawFeedAdWeakReference.get();
                    if (drawFeedAd != null) {
                        drawFeedAd.destroy();
                    }
                    drawFeedAdWeakReference.clear();
                }
            }
            drawAds.clear();
        }

        if (!baseAds.isEmpty()) {

            for (WeakReference<AdBaseData> model : baseAds) {
                if (model != null) {
                    AdLogger.e(TAG, "onDestroy1111");
                    AdBaseData adBaseData = model.get();
                    if (adBaseData != null) {
                        adBaseData.onDestory();
                    }
                    model.clear();
                }
            }
            baseAds.clear();
        }

        AdCache.removeCache(posId);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void putCache(AdConfigData dictBean, TTDrawFeedAd response) {

        AdLogger.e(TAG, "putCached..\uff0c\u653e\u5165\u7f13\u5b58");

        // The entry is keyed by the config's partner position id and expires after
        // getCacheTimeout.
        AdCache.put(new AdCache.CacheEntry<TTDrawFeedAd>(response, dictBean.partnerPosId, getCacheTimeout()) {
            @Override
            public void onTimeout() {
                AdLogger.e(TAG, "\u7f13\u5b58\u8d85\u65f6\uff0c\u6e05\u695a\u4e00\u4e2a\u7f13\u5b58\u6570\u636e");
                // On expiry the ad is destroyed only when it is also a TTNativeExpressAd;
                // otherwise the entry just lapses.
                if (getAd() != null) {
                    if (getAd() instanceof TTNativeExpressAd) {
                        AdLogger.e(TAG, "\u7f13\u5b58\u8d85\u65f6\uff0c\u6e05\u695a\u4e00\u4e2a\u7f13\u5b58\u7a7f\u5c71\u7532\u6570\u636e");
                        ((TTNativeExpressAd) getAd()).destroy();
                    }

                }
            }
        }, dictBean);
    }

    /**
     * Entry point for a display request: reports error code "0" if the Activity is already
     * destroyed, otherwise serves from the cache or falls back to a network load with preload and
     * refresh both false.
     */
    public void loadExpressListAd(Context context, String partnerPosId, int count, final AdConfigData dictBean, final JJAdManager.DrawAdEventListener drawAdEventListener, AdPosition mAdPosition) {
        AdLogger.e(TAG, "loadExpressListAd ->"+context);
        if (context instanceof Activity) {
            if (JJAdManager.isDestroy((Activity) context)) {
                if (drawAdEventListener != null) {
                    drawAdEventListener.onError(dictBean, "0", "isDestory");
                }
                return;
            }
        }
        // Recorded before the cache lookup, so onDestroy clears this position even when the ad
        // came from the cache.
        posId = dictBean.partnerPosId;

        AdRequest request = new AdRequest.Builder()
                .setConfig(dictBean)
                .setPosId(partnerPosId)
                .setAdPosition(mAdPosition)
                .setListener(drawAdEventListener)
                .build();
        //从缓存中取缓存
        if (loadFromCache(context, count, dictBean, request)) {
            return;
        }
        AdLogger.e(TAG, "\u7f13\u5b58\u6ca1\u5e7f\u544a\uff0c\u4ece\u7a7f\u5c71\u7532\u62ff\u5e7f\u544a ");
        loadFromPartner(request, context, count, false, false);
    }

    public ExpressAdView createExpressView(final Context context, final AdRequest request, TTDrawFeedAd ad) {
        ExpressAdView expressAdView = new ExpressAdView(context, request.getConfig(), request.getPosId());
        expressAdView.setAd(ad);

        return expressAdView;
    }

    @Override
    public void loadFromPartner(final AdRequest request, final Context context, int count, final boolean preload, final boolean refresh) {

        // Width in dp: the position's draw width if it is non-zero, otherwise the shorter screen
        // side converted from px, so a 1080 x 2400 px screen at density 3 gives 360.
        float adWidth = 0;

        if (request.getAdPosition().getDrawWidth() != 0)
            adWidth = request.getAdPosition().getDrawWidth();
        else
            adWidth = DensityUtils.px2dp(context, getMinScreenWidth(context));

        // Height falls back to the full screen height in dp in the same way, e.g. 2400 px at
        // density 3 gives 800.
        float adHeight = 0;

        if (request.getAdPosition().getDrawHeight() != 0)
            adHeight = request.getAdPosition().getDrawHeight();
        else
            adHeight = DensityUtils.px2dp(context, ScreenUtils.getScreenHeight(context));

        AdLogger.e(TAG, "loadDrawAdFromParterner \u4ece\u7a7f\u5c71\u7532\u62ff\u5e7f\u544aw=" + adWidth + "h=" + adHeight);

        posId = request.getConfig().partnerPosId;

        boolean isOpenBaidu = AdSettings.getInstance().isBaiduEnabled();
        boolean isOpenGdt = AdSettings.getInstance().isGdtEnabled();

        // Bid notification is on; Baidu gets the size in px with download-confirm policy 1, and
        // GDT gets a video option with sound on and auto-play policy 1, each only when that
        // network is enabled in AdSettings.
        MediationAdSlot.Builder mediationBuilder = new MediationAdSlot.Builder()
                .setBidNotify(true);
        if (isOpenBaidu) {
            mediationBuilder.setExtraObject("key_baidu_request_parameters", new RequestParameters.Builder().setWidth(DensityUtils.dp2px(context, (int) adWidth))
                    .setHeight(DensityUtils.dp2px(context, (int) adHeight)).downloadAppConfirmPolicy(1).build());
        }
        if (isOpenGdt) {
            mediationBuilder.setExtraObject("key_gdt_video_option", new VideoOption.Builder().setAutoPlayMuted(false).setAutoPlayPolicy(1).build());
        }

        // The express size is given in dp and the image size in px, both from the same dimensions
        // truncated to int.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(request.getConfig().partnerPosId)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setImageAcceptedSize(DensityUtils.dp2px(context, (int) adWidth), DensityUtils.dp2px(context, (int) adHeight))
                .setAdCount(count)
                .setMediationAdSlot(mediationBuilder.build())
                .build();

        // Checked after the slot is built; returning here sends no callback to the listener and
        // leaves loading unchanged.
        if (this.adNative == null) {
            AdLogger.e(TAG, "mTTAdNative == null");
            return;
        }

        // Only background loads (preload or refresh) mark the loader as busy; a direct request
        // leaves loading as it was.
        if (preload || refresh) {
            loading = true;
        }

        // Starts the timer that getRequestTime reads when the result is reported.
        markRequestStart();

        // Request type codes are 1 for preload, 2 for refresh and 3 for a direct load; preload
        // takes precedence if both flags are set.
        if (preload) {
            AdReporter.reportRequest(context, request.getConfig(), request.getPosId(), 1);
        } else {
            if (refresh) {
                AdReporter.reportRequest(context, request.getConfig(), request.getPosId(), 2);
            } else {
                AdReporter.reportRequest(context, request.getConfig(), request.getPosId(), 3);
            }
        }

        adNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code,String msg) {

                AdLogger.e(TAG, "onError -> code= " + code + ", msg= " + msg);
                reportLoadError(code, msg, context.getApplicationContext(), request, preload, refresh);
                // Cleared here for every kind of request, whereas reportLoadError clears it only
                // for preload and refresh.
                loading = false;
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {

                AdLogger.e(TAG, "onDrawFeedAdLoad ->");

                // A null or empty list is reported as error code 0, "no data".
                if (ads == null || ads.isEmpty()) {
                    AdLogger.e(TAG, "onNativeExpressAdLoad --> empty datas");
                    reportLoadError(0, "no data", context.getApplicationContext(), request, preload, refresh);
                    loading = false;
                    return;
                }

                // Checked when the result arrives, because the Activity may have been destroyed
                // while the request was in flight.
                if (context != null) {
                    if (context instanceof Activity) {
                        if (JJAdManager.isDestroy((Activity) context)) {
                            activityDestroyed = true;
                        }
                    }
                }

                // Result types are 3 for a destroyed activity, 2 for refresh, 1 for preload and a
                // plain report for a direct load; here refresh is tested before preload, the
                // reverse of the request report.
                if (activityDestroyed) {
                    AdReporter.reportLoadResultWithType(context.getApplicationContext(), request.getConfig(), request.getPosId(), true, "0", "success", getRequestTime(), true, 3);
                } else if (refresh) {
                    AdReporter.reportLoadResultWithType(context.getApplicationContext(), request.getConfig(), request.getPosId(), true, "0", "success", getRequestTime(), true, 2);
                } else if (preload) {
                    AdReporter.reportLoadResultWithType(context.getApplicationContext(), request.getConfig(), request.getPosId(), true, "0", "success", getRequestTime(), true, 1);
                } else {
                    AdReporter.reportLoadResult(context.getApplicationContext(), request.getConfig(), request.getPosId(), true, "0", "success", getRequestTime());
                }

                // The flags shift one place: onAdLoaded receives preload as true, its refresh as
                // this call's preload and its autoRefresh as this call's refresh. So a direct load
                // reaches handleLoadedAd with preload true and both refresh flags false, and gets
                // a view with setUseCache(false), while a preload or refresh load is cached.
                onAdLoaded(ads, context, request, true, preload, refresh);

            }
        });

    }

    /**
     * Reports a failed load with the same type order as a success, then notifies by kind: a
     * preload gets preLoadedAd(false, ...), a direct load gets onError and, if the Activity is
     * alive, onLoadFailed, and a refresh notifies no one.
     */
    private void reportLoadError(int errCode, String errMsg, Context context, AdRequest request, boolean preload, boolean refresh) {
        if (activityDestroyed) {
            AdReporter.reportLoadResultWithType(context, request.getConfig(), request.getPosId(), false, String.valueOf(errCode), errMsg, getRequestTime(), true, 3);
        } else if (refresh) {
            AdReporter.reportLoadResultWithType(context, request.getConfig(), request.getPosId(), false, String.valueOf(errCode), errMsg, getRequestTime(), true, 2);
        } else if (preload) {
            AdReporter.reportLoadResultWithType(context, request.getConfig(), request.getPosId(), false, String.valueOf(errCode), errMsg, getRequestTime(), true, 1);
        } else {
            AdReporter.reportLoadResult(context, request.getConfig(), request.getPosId(), false, String.valueOf(errCode), errMsg, getRequestTime());
        }

        if (preload || refresh) {
            loading = false;
        }

        if (preload) {
            if(request.getListener()!=null){
                request.getListener().preLoadedAd(false, request.getConfig(), String.valueOf(errCode), errMsg);
            }
        } else if (!refresh) {
            if(request.getListener()!=null){
                request.getListener().onError(request.getConfig(), String.valueOf(errCode), errMsg);
            }
            if (!activityDestroyed) {
                // Passes loading as it stands, before the caller's own reset in onError.
                onLoadFailed(context, request, loading);
            }
        }
    }

    @Override
    public void onAdLoaded(List<TTDrawFeedAd> list, Context context, AdRequest request, boolean preload, boolean refresh, boolean autoRefresh) {
        // Each ad that is express while preload is set is rendered first through bindAdListener;
        // every other ad goes straight to handleLoadedAd.
        for (TTDrawFeedAd ad : list) {

            AdLogger.e(TAG, "loadAdView...isExpress..." + ad.getMediationManager().isExpress());

            if(ad.getMediationManager().isExpress() && preload){
                bindAdListener(request.getPosId(), request, ad , context , preload, refresh, autoRefresh);
            }
            else {
                handleLoadedAd(context , request , preload , refresh , autoRefresh , ad);
            }
        }
    }

    /**
     * Returns the shorter screen side in px, so the default width is the same in portrait and
     * landscape; for example, 2400 x 1080 gives 1080.
     */
    private int getMinScreenWidth(Context context) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int minWdth = Math.min(screenWidth, screenHeight);
        AdLogger.e(TAG, "min width = " + minWdth);
        return minWdth;
    }
}
