/*
 * Loads template banner ads through the TTAdNative mediation SDK and either returns each loaded ad
 * to the caller as a CachedExpressAd view or stores it in AdCacheManager. A request enters at
 * loadAd or loadExpressAd, which builds an AdRequest and answers from the cache when it can.
 * Otherwise the request goes through onInternalLoad to loadFromTT, and the SDK callbacks end in
 * onLoadedAdList or onLoadFailed. The destroyed flag and the cached and preload flags decide how
 * each result is reported and whether the caller receives a view. Views handed out are tracked
 * weakly so onDestroy can destroy them.
 */
package ad.ecpm;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.StyleParams;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeToBannerListener;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;
import ads.feed.CachedExpressAd;
import ad.stat.AdReporter;
import com.smart.system.commonlib.DensityUtils;
import log.AdLog;
import app.config.DeviceInfo;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TtExpressBanner extends BaseAdLoader<TTNativeExpressAd> {

    private static final String TAG = "c";

    /**
     * Created in the constructor, set to null by onDestroy and recreated by loadExpressAd when
     * missing; onInternalLoad does nothing while it is null.
     */
    private TTAdNative adNative;

    /**
     * Set by onDestroy or when the host Activity is found destroyed, and cleared at the start of
     * each loadExpressAd; while true, loaded ads go to the cache instead of to the caller, and
     * results are reported with type 3.
     */
    boolean destroyed = false;
    /**
     * Click and show reports use this application context, so the interaction listener does not
     * depend on the Context passed to a load.
     */
    private Context appContext;// 应用Context

    /**
     * Taken from the latest loadExpressAd call and passed to bindAndRender and
     * CachedExpressAd.initWith.
     */
    private boolean cacheEnabled = false;

    /**
     * Synchronized list of weak references to views returned to callers, so a view the caller
     * drops can still be collected; onDestroy destroys each live one and then empties the list.
     */
    List<WeakReference<AdBaseView>> adViews = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());

    public TtExpressBanner(Context context) {
        AdLog.e(TAG, "TTGroExpressBanner ->");
        adNative = TTAdManagerHolder.get().createAdNative(context);
        appContext = context.getApplicationContext();
    }

    /**
     * Returns the shorter screen side in pixels; loadFromTT converts it to dp and uses it as the
     * default banner width.
     */
    private int getMinWidth(Context context) {
        int min = Math.min(DeviceInfo.getMinDimension(context), DeviceInfo.getMaxDimension(context));
        AdLog.e(TAG, "min width = " + min);
        return min;
    }

    @Override
    public void onHostPause() {
        AdLog.e(TAG, "onPause ->");
    }

    @Override
    public void destroyLoader() {
        AdLog.e(TAG, "onResume ->");
    }

    /**
     * Marks the loader destroyed, drops the SDK handle, and destroys each tracked view that is
     * still reachable before clearing the list; a later loadExpressAd resets the flag and
     * recreates the handle.
     */
    @Override
    public void onDestroy() {
        AdLog.e(TAG, "onDestroy ->");
        destroyed = true;

        if(adNative != null) adNative = null;

        //销毁所有adView缓存
        if (!adViews.isEmpty()) {
            for ( WeakReference<AdBaseView> it : adViews) {
                if (it != null) {
                    AdLog.e(TAG, "onDestroy call");
                    AdBaseView view = it.get();
                    if(view != null) view.onDestroy();
                    it.clear();
                }
            }
            adViews.clear();
        }
    }

    /** The manager's name for loadExpressAd. */
    public void loadAd(Context context, String key, AdConfigData config, JJAdManager.InterstitialAdEventListener showListener, AdPosition position, boolean cacheEnabled) {
        loadExpressAd(context, key, config, showListener, position, cacheEnabled);
    }

    /**
     * Handles one banner request: resets destroyed, records cacheEnabled, and builds the
     * AdRequest. It then stops early for a destroyed Activity or a cache hit, or else requests
     * exactly one ad as a normal load that is neither cached nor a preload.
     */
    public void loadExpressAd(Context context, String key, final AdConfigData config, final JJAdManager.InterstitialAdEventListener showListener,  AdPosition position, boolean cacheEnabled) {
        AdLog.e(TAG, "loadExpressAd ->");

        //每次请求，表示该类没有被销毁，
        destroyed = false;

        this.cacheEnabled = cacheEnabled;

        if(adNative == null) {
            adNative = TTAdManagerHolder.get().createAdNative(context);
        }

         // Built before the Activity check because the early exit reports through this request's
         // show listener.
         final AdRequest request = new AdRequest.Builder()
                .withConfig(config)
                .withKey(key)
                .withPosition(position)
                .withShowListener(showListener)
                .build();

        // Activity已销毁时直接回调并返回
        if(context instanceof Activity) {
            if ( JJAdManager.isDestroy((Activity) context)) {
                if (request.getShowListener() != null) {
                    // Answers the caller with code "0" so it is not left waiting, and no SDK
                    // request is made.
                    request.getShowListener().onAdReady(config, "0", "isDestory");
                }
                return;
            }
        }

        //获取缓存广告
        if(hasCachedAd(context, 1, config, request)) {
            return;
        }

        AdLog.e(TAG, "缓存没广告，从穿山甲拿广告 ");

        // The zero MAX_CACHE_COUNT and size are not read by this class's onInternalLoad.
        onInternalLoad(request, context, 1, false, false, 0, 0);
    }

    @Override
    public void onInternalLoad(final AdRequest request, final Context context, int count, final boolean isCached, final boolean isPreLoad, int MAX_CACHE_COUNT, int size) {
        // 请求广告
        if (adNative == null) {
            AdLog.e(TAG, "mTTAdNative == null");
            return;
        }

        // The inherited preLoading flag is raised for cache-filling loads, lowered by
        // onLoadFailed, and passed on to loadWaitedAdRequest.
        if (isCached) {
            preLoading = true;
        }


        for (int i = 0; i< count; i++) {
            loadFromTT(request,context, isCached, isPreLoad);
        }
    }

    /**
     * Works out the banner size in dp, builds the AdSlot, reports the request with a type code,
     * and starts the SDK load, whose callback leads to onLoadFailed or onLoadedAdList.
     */
    private void loadFromTT (final AdRequest request, final Context context, final boolean isCached, final boolean isPreLoad) {
        // 请求广告
        int widthDp = DensityUtils.px2dp(context, getMinWidth(context));
        if(request.getPosition().getWidth() > 0) {
            widthDp = request.getPosition().getWidth();
        }
        // Height follows the configured ratio of the width, e.g. 360 dp wide at a ratio of 0.15
        // gives 54 dp. A positive position height overrides this, and a positive position width
        // is used as set above.
        int heightDp = (int) (widthDp * request.getConfig().getBanner_ratio());
        if(request.getPosition().getHeight() > 0) {
            if(request.getPosition().getWidth() > 0) widthDp = request.getPosition().getWidth();
            heightDp = request.getPosition().getHeight();
        }

        AdLog.e(TAG, "loadAdFromTT....w:" + widthDp + "h:" + heightDp);

       // Both branches ask for one ad with deep links allowed, the express size in dp and the
       // image size in px; the isSupportsBaidu branch also attaches pixel-sized request parameters
       // and a default style object as mediation extras.
       AdSlot adSlot;
        if (GroMoreAdManager.peekInstance().isSupportsBaidu()) {
            RequestParameters requestParameters = new RequestParameters.Builder()
                    .setWidth(DensityUtils.dp2px(context,widthDp)) // 宽
                    .setHeight(DensityUtils.dp2px(context, heightDp)) // 高
                    .build();
            StyleParams styleParams = new StyleParams.Builder().build();
            adSlot = new AdSlot.Builder()
                    .setCodeId(request.getConfig().getPartnerPosId())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(widthDp, heightDp)
                    .setImageAcceptedSize(DensityUtils.dp2px(context, widthDp),DensityUtils.dp2px(context, heightDp))
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setExtraObject("key_baidu_request_parameters", requestParameters)
                            .setExtraObject("key_baidu_native_smart_opt_style_params", styleParams)
                            .setAllowShowCloseBtn(true)// 设置为true支持展示自定义关闭按钮
                            .setBidNotify(true)
                            .setMediationNativeToBannerListener(new MediationNativeToBannerListener() {
                                @Override
                                public View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo adInfo) {
                                    return super.getMediationBannerViewFromNativeAd(adInfo);
                                }
                            }).build())
                    .build();
        }else{
            adSlot = new AdSlot.Builder()
                    .setCodeId(request.getConfig().getPartnerPosId())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(widthDp, heightDp)
                    .setImageAcceptedSize(DensityUtils.dp2px(context, widthDp),DensityUtils.dp2px(context, heightDp))
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setAllowShowCloseBtn(true)// 设置为true支持展示自定义关闭按钮
                            .setBidNotify(true)
                            .setMediationNativeToBannerListener(new MediationNativeToBannerListener() {
                                @Override
                                public View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo adInfo) {
                                    return super.getMediationBannerViewFromNativeAd(adInfo);
                                }
                            }).build())
                    .build();
        }

        // The start time is marked before the SDK call, so getRequestElapsed in the callbacks
        // measures the load and putCached stamps the cached ad with getRequestStartTime.
        markRequestStart();
        //上报请求
        if (isCached) {
            AdReporter.reportRequest(context, request.getConfig(), request.getKey(), 1);
        } else if (isPreLoad){
            AdReporter.reportRequest(context, request.getConfig(), request.getKey(), 2);
        } else {
            AdReporter.reportRequest(context, request.getConfig(), request.getKey(), 3);
        }

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.e(TAG, "onError code= " + code + ", msg= " + message);
                onLoadFailed(code, message, context, request, isCached, isPreLoad);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                AdLog.e(TAG, "onNativeExpressAdLoad ->");
                // A null or empty list is treated as a failure with code 0 and message "no data".
                if (ads == null || ads.size() == 0) {
                    onLoadFailed(0, "no data", context, request, isCached, isPreLoad);
                    return;
                }

                //判断是否被销毁了
                if(context instanceof Activity) {
                    if(JJAdManager.isDestroy((Activity) context)) {
                        destroyed = true;
                    }
                }

                // The type is 3 if destroyed, then 2 for preload, then 1 for cache-filling, and a
                // plain load result otherwise; preload is checked before cached here, unlike in
                // the request report.
                if (destroyed) {
                    AdReporter.reportPreloadResult(context, request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 3, "templateAd");
                } else if (isPreLoad){
                    AdReporter.reportPreloadResult(context, request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 2, "templateAd");
                } else if (isCached) {
                    AdReporter.reportPreloadResult(context, request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), true, 1, "templateAd");
                } else {
                    AdReporter.reportLoadResult(context, request.getConfig(), request.getKey(), true, "0", "success", getRequestElapsed(), "templateAd");
                }

                //构建对象
                onLoadedAdList(ads, context, request, true, isCached, isPreLoad);
            }
        });
    }

    /**
     * Reports the failure using the same type order as a success, and lowers preLoading for
     * preload or cache loads. A cache load then tells the listener preLoadedAd(false). A normal
     * load gets onAdReady with the error code and, if the loader is live, continues with queued
     * requests. A pure preload failure notifies no listener.
     */
    private void onLoadFailed(int code, String msg, Context context, AdRequest request, boolean isCached, boolean isPreLoad) {
        if (destroyed) {
            AdReporter.reportPreloadResult(context, request.getConfig(), request.getKey(), false, String.valueOf(code), msg, getRequestElapsed(), true, 3, "unknown");
        } else if (isPreLoad){
            AdReporter.reportPreloadResult(context, request.getConfig(), request.getKey(), false, String.valueOf(code), msg, getRequestElapsed(), true, 2, "unknown");
        } else if (isCached) {
            AdReporter.reportPreloadResult(context, request.getConfig(), request.getKey(), false, String.valueOf(code), msg, getRequestElapsed(), true, 1, "unknown");
        } else {
            AdReporter.reportLoadResult(context, request.getConfig(), request.getKey(), false, String.valueOf(code), msg, getRequestElapsed(), "unknown");
        }

        if (isPreLoad || isCached) {
            preLoading = false;
        }


        if (isCached) {
            if (request.getShowListener() != null) {
                request.getShowListener().preLoadedAd(false, request.getConfig(), String.valueOf(code), msg);
            }
        } else if (!isPreLoad){
            if (request.getShowListener() != null) {
                request.getShowListener().onAdReady(request.getConfig(), String.valueOf(code), msg);
            }
            if(!destroyed){
                //继续处理等待中的请求
                loadWaitedAdRequest(context, request, preLoading);
            }
        }

    }
    @Override
    public void onLoadedAdList(List<TTNativeExpressAd> nativeAds, final Context context, final AdRequest request, final boolean isOnline, final boolean isCached, final boolean isPreload) {
        // Only the first ad of the list is used; the rest are ignored.
        CachedExpressAd view = buildAd(context, request, nativeAds.get(0), isOnline, isCached, isPreload);
        //添加到缓存
        if(destroyed || isCached || isPreload) {
            putCached(request.getConfig(), nativeAds.get(0));
            //清空监听
            request.setShowListener((JJAdManager.InterstitialAdEventListener) null);
        } else {
            if(view != null) {
                // Tracked weakly so onDestroy can destroy the view without keeping it alive.
                adViews.add(new WeakReference<AdBaseView>(view));
                AdLog.e(TAG, "on ExpFeedAdLoaded: successend");
            }
        }

        // Called for every outcome; the view is null for stored ads, and destroyed tells the base
        // class how the result was routed.
        onAdViewLoaded(context, request, isCached, view, nativeAds.get(0), isPreload, destroyed);
    }

    /**
     * Binds and renders the ad when isOnline is true. A view is created only for a normal load on
     * a live loader, and it stays null if initWith fails. useCache is false for an online ad and
     * true otherwise. For example, a preload renders the ad but returns null.
     */
    public CachedExpressAd buildAd(Context context, final AdRequest request, TTNativeExpressAd nativeAd, boolean isOnline, boolean isCached, boolean isPreload) {
        // regist listener
        if (isOnline) {
            bindAndRender(context, nativeAd, request, cacheEnabled, isCached, isPreload);
        }

        //only ad that is returned in current show cycle allowed to be shown.
        CachedExpressAd view = null;
        if(!(isCached || isPreload || destroyed)){
            view = new CachedExpressAd(context, request.getConfig(), request.getKey());
            if (!view.initWith(cacheEnabled, nativeAd, request.getShowListener())) {
                view = null;
            }
        }

        if(view != null) {
            if(isOnline) {
                view.setUseCache(false);
            } else {
                view.setUseCache(true);
            }
        }

        if(destroyed || isCached || isPreload) {
            view = null; //缓存广告不需要返回实例
        }

        return view;
    }
    /**
     * Applies the configured rotation interval unless the config holds -1, attaches a listener
     * that reports clicks and shows against the application context, and then renders the ad.
     */
    private void bindAndRender(final Context context, TTNativeExpressAd ad, final AdRequest request, boolean cached, boolean isCached, boolean isPreload) {
        // 使用配置的轮播间隔
        if (request.getConfig().getBanner_rotation_time() != -1) {//轮询时间
            ad.setSlideIntervalTime(request.getConfig().getBanner_rotation_time());
        }

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @TargetApi(26)
            @Override
            public void onAdClicked(View view, int type) {
                AdLog.e(TAG, "onAdClicked -> ");
                AdReporter.reportClick(appContext, request.getConfig(), request.getKey());

            }

            @Override
            public void onAdShow(View view, int type) {
                AdLog.e(TAG, "onAdShow");
                AdReporter.reportShow(appContext, request.getConfig(), request.getKey(), "templateAd");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdLog.e(TAG, "onRenderFail: code= " + code + ", msg= " + msg);

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdLog.e(TAG, "onRenderSuccess :");

            }
        });
        // Rendering is started after the listener is set, so the render callbacks reach it.
        ad.render();
    }


    @Override
    public void putCached(AdConfigData config, TTNativeExpressAd nativeAd) {
        AdLog.e(TAG, "putCached..，放入缓存");
        AdCacheManager.putCache(new AdCacheManager.CachedAd<TTNativeExpressAd>(nativeAd, config.partnerPosId, getRequestStartTime()) {
            @Override
            public void destroy() {
                AdLog.e(TAG, "缓存超时，清楚一个缓存数据");
                if(getAd() != null) {
                    getAd().destroy();
                }
            }
        }, config);
    }
}
