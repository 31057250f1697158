/*
 * Requests template banner ads from the bytedance openadsdk and either shows them or stores them
 * for later. loadAd tries the shared ad cache first and otherwise goes to the network. The network
 * path runs loadBannerAd, then the SDK callback, then onAdsLoaded or onLoadFailed, and finally the
 * inherited onViewReady. Only a plain load on a live instance produces a BannerAdView. Reload and
 * native requests, and results that arrive after destruction, are put into AdCache instead. The
 * destroyed flag, refreshEnabled and the weakly held view list are shared by all of these steps,
 * and destroy() uses the list to tear down every view that was handed out.
 */
package com.smart.system.advertisement.TTADPackage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdProvider;
import com.smart.system.advertisement.AdParams;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import adview.BannerAdView;
import com.smart.system.commonlib.DensityUtils;
import logging.AdLogger;
import ad.stat.AdReporter;
import display.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 穿山甲 模板 banner
 */
public class TTExpressBannerAd extends AdProvider<TTNativeExpressAd> {
    private static final String TAG = "f";

    /**
     * Application context used for click and show reports, so the interaction listener does not
     * keep hold of the context passed to a load.
     */
    private Context appContext;

    private TTAdNative adNative;
    /**
     * Set by destroy() and by a result that arrives after its Activity has died, and reset by each
     * loadAd. While it is true, loaded ads are cached rather than shown, and reports use type 3.
     */
    boolean destroyed = false;
    /**
     * Copied from the refresh argument of loadAd and passed on to BannerAdView.setup.
     */
    private boolean refreshEnabled = false;
    /**
     * Views handed out by plain loads are held weakly, so destroy() can reach the ones still alive
     * without keeping them from being collected.
     */
    List<WeakReference<AdBaseView>> cachedViews = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());

    public TTExpressBannerAd(Context context) {
        AdLogger.e(TAG, "TTExpressBanner ->");
        adNative = TTAdManagerHolder.get().createAdNative(context);
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void onPause() {
        AdLogger.e(TAG, "onPause ->");
    }

    @Override
    public void onResume() {
        AdLogger.e(TAG, "onResume ->");
    }

    /**
     * Nulling adNative makes loadFromNetwork return early until the next loadAd creates a new one.
     */
    @Override
    public void destroy() {
        AdLogger.e(TAG, "onDestroy ->");
        destroyed = true;
        if (adNative != null) {
            adNative = null;
        }

        // Each view that is still alive gets onDestroy, then every reference is cleared and the
        // list is emptied, so a second destroy() does nothing to the views.
        if (!cachedViews.isEmpty()) {
            for (WeakReference<AdBaseView> ref : cachedViews) {
                if (ref != null) {
                    AdLogger.e(TAG, "onDestroy call");
                    AdBaseView item = ref.get();
                    if (item != null) {
                        //最后在合适的时机执行销毁操作
                        item.onDestroy();
                    }
                    ref.clear();
                }
            }
            cachedViews.clear();
        }
    }

    /**
     * The steps run in order: clear destroyed, store refresh, recreate adNative if needed, then
     * fail fast for a dead Activity, then try the cache, then the network. The network call is a
     * plain load, with count 1 and both flags false.
     */
    public void loadAd(Context pContext, String pOldAdPositionId, AdConfigData pConfigData, JJAdManager.InterstitialAdEventListener pListener, AdPosition pPosition, boolean refresh) {
        AdLogger.e(TAG, "loadExpressAd ->");
        destroyed = false;
        this.refreshEnabled = refresh;
        if (adNative == null) {
            adNative = TTAdManagerHolder.get().createAdNative(pContext);
        }

        final AdParams params = new AdParams.Builder()
                .setData(pConfigData)
                .setPosId(pOldAdPositionId)
                .setPosition(pPosition)
                .setListener(pListener)
                .build();

        // This check runs before the cache lookup, so no cached ad is delivered to an Activity
        // that has already finished.
        if (pContext instanceof Activity && JJAdManager.isDestroy((Activity) pContext)) {
            if (params.getBannerListener() != null) {
                params.getBannerListener().onError(pConfigData, "0", "isDestory");
            }
            return;
        }

        // Returns true when a cached ad was served; the network is skipped in that case.
        if (loadFromCache(pContext, 1, pConfigData, params)) {
            return;
        }

        AdLogger.e(TAG, "缓存没广告，从穿山甲拿广告 ");
        loadFromNetwork(params, pContext, 1, false, false);
    }

    /**
     * @param pAdCnt   现在banner条ad count只用1
     */
    @Override
    public void loadFromNetwork(final AdParams params, final Context pContext, int pAdCnt, final boolean reloadFlag, final boolean nativeFlag) {
        // With no SDK handle the request is dropped silently, and no listener hears of it.
        if (adNative == null) {
            AdLogger.e(TAG, "mTTAdNative == null");
            return;
        }
        // Only reload requests raise the inherited loading flag here. onLoadFailed lowers it for
        // reload and native failures.
        if (reloadFlag) {
            loading = true;
        }
        // Each pass sends its own request for one ad, so pAdCnt controls the number of SDK calls.
        for (int index = 0; index < pAdCnt; index++) {
            loadBannerAd(params, pContext, reloadFlag, nativeFlag);
        }
    }

    private void loadBannerAd(final AdParams params, final Context pContext, final boolean reloadFlag, final boolean nativeFlag) {
        //获取屏幕宽度
        int w = DensityUtils.pxToDp(pContext, getMinWidth(pContext));
        if (params.getSize().getWidth() > 0) {
            w = params.getSize().getWidth();
        }
        // The cast truncates; a width of 320 and a ratio of 0.155 give 49.6, which becomes 49.
        int h = (int) (w * params.getData().getBanner_ratio());

        // A positive height replaces the height with the size's own.
        if (params.getSize().getHeight() > 0) {
            h = params.getSize().getHeight();
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(params.getData().getPartnerPosId()) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(w, h) //期望模板广告view的size,单位dp
                .build();
        // Inherited hook, called before the request report and the SDK call.
        onLoadStart();

        // Request type 1 is reload, 2 is native and 3 is plain. Reload is tested first, so a
        // request with both flags reports as 1.
        if (reloadFlag) {
            AdReporter.reportRequest(pContext, params.getData(), params.getPosId(), 1);
        } else if (nativeFlag) {
            AdReporter.reportRequest(pContext, params.getData(), params.getPosId(), 2);
        } else {
            AdReporter.reportRequest(pContext, params.getData(), params.getPosId(), 3);
        }
        //请求广告，对请求回调的广告作渲染处理
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                AdLogger.e(TAG, "onError code= " + code + ", msg= " + message);
                TTExpressBannerAd.this.onLoadFailed(code, message, pContext, params, reloadFlag, nativeFlag);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                AdLogger.e(TAG, "onNativeExpressAdLoad ->");
                // A null or empty list is treated as a failure with code 0 and "no data".
                if (ads == null || ads.size() == 0) {
                    TTExpressBannerAd.this.onLoadFailed(0, "no data", pContext, params, reloadFlag, nativeFlag);
                    return;
                }
                // If the Activity died while the request was in flight, the whole instance is
                // marked destroyed, so this ad and later ones go to the cache.
                if (pContext instanceof Activity && JJAdManager.isDestroy((Activity) pContext)) {
                    //已经销毁了，应该屏蔽
                    destroyed = true;
                }
                // Result reports test destroyed, then native, then reload. This order differs from
                // the request report, so a request with both flags reports its result as 2. A
                // plain load uses the simple report.
                if (destroyed) {
                    AdReporter.reportResult(pContext,
                            params.getData(), params.getPosId(), true, "0", "success", getReportExtra(), true, 3);
                } else if (nativeFlag) {
                    AdReporter.reportResult(pContext,
                            params.getData(), params.getPosId(), true, "0", "success", getReportExtra(), true, 2);
                } else if (reloadFlag) {
                    AdReporter.reportResult(pContext,
                            params.getData(), params.getPosId(), true, "0", "success", getReportExtra(), true, 1);
                } else {
                    AdReporter.reportResultSimple(pContext,
                            params.getData(), params.getPosId(), true, "0", "success", getReportExtra());
                }
                TTExpressBannerAd.this.onAdsLoaded(ads, pContext, params, true, reloadFlag, nativeFlag);
            }
        });
    }

    /**
     * Reports the failure with the same type rules as a success. A reload failure tells the
     * listener through preLoadedAd(false). A plain failure calls onError and, unless destroyed,
     * finishLoad. A native failure notifies no listener.
     */
    private void onLoadFailed(int errCode, String message, Context pContext, AdParams params, boolean reloadFlag, boolean nativeFlag) {
        if (destroyed) {
            AdReporter.reportResult(pContext,
                    params.getData(), params.getPosId(), false, String.valueOf(errCode), message, getReportExtra(), true, 3);
        } else if (nativeFlag) {
            AdReporter.reportResult(pContext,
                    params.getData(), params.getPosId(), false, String.valueOf(errCode), message, getReportExtra(), true, 2);
        } else if (reloadFlag) {
            AdReporter.reportResult(pContext,
                    params.getData(), params.getPosId(), false, String.valueOf(errCode), message, getReportExtra(), true, 1);
        } else {
            AdReporter.reportResultSimple(pContext,
                    params.getData(), params.getPosId(), false, String.valueOf(errCode), message, getReportExtra());
        }
        if (nativeFlag || reloadFlag) {
            loading = false;
        }
        if (reloadFlag) {
            if (params.getBannerListener() != null) {
                params.getBannerListener().preLoadedAd(false, params.getData(), String.valueOf(errCode), message);
            }
        } else if (!nativeFlag) {
            if (params.getBannerListener() != null) {
                params.getBannerListener().onError(params.getData(), String.valueOf(errCode), message);
            }
            if (!destroyed) {
                finishLoad(pContext, params, loading);
            }
        }
    }

    /**
     * Only the first ad is used. createView runs before caching, so with etc true even an ad that
     * goes to the cache is bound and rendered.
     */
    @Override
    public void onAdsLoaded(List<TTNativeExpressAd> ads, Context pContext, AdParams params, boolean etc, boolean reloadFlag, boolean nativeFlag) {
        //返回的广告数据可能有多条
        BannerAdView adView = createView(pContext, params, ads.get(0), etc, reloadFlag, nativeFlag);
        // The banner listener is dropped for ads that go to the cache. In this branch createView
        // has returned null, so onViewReady receives a null view.
        if (destroyed || reloadFlag || nativeFlag) {
            cacheAd(params.getData(), ads.get(0));
            params.setBannerListener(null);
        } else {
            if (adView != null) {
                cachedViews.add(new WeakReference<>((AdBaseView) adView));
                AdLogger.e(TAG, "on ExpFeedAdLoaded: successend");
            }
        }
        this.onViewReady(pContext, params, reloadFlag, adView, ads.get(0), nativeFlag, destroyed);
    }

    //创建View
    public BannerAdView createView(Context pContext, AdParams params, TTNativeExpressAd ads, boolean etc, boolean reloadFlag, boolean nativeFlag) {
        View retView = null;
        BannerAdView ret = null;
        if (etc) {
            bindInteraction(pContext, ads, params, refreshEnabled, reloadFlag, nativeFlag);
        }
        if (!reloadFlag && !nativeFlag && !destroyed) {
            retView = new BannerAdView(pContext, params.getData(), params.getPosId());
            ret = (BannerAdView) retView;
            if (!ret.setup(refreshEnabled, ads, params.getBannerListener())) {
                retView = null;
                ret = null;
            }
        }
        if (retView != null) {
            if (etc) {
                ret.setUseCache(false);
            } else {
                ret.setUseCache(true);
            }
        }
        // Clears any view built in the same call when one of these flags is set.
        if (destroyed || reloadFlag || nativeFlag) {
            ret = null;
        }
        return ret;
    }

    //绑定广告行为
    private void bindInteraction(Context pContext, final TTNativeExpressAd pAds, final AdParams params, boolean refresh, final boolean reloadFlag, final boolean nativeFlag) {
        // A rotation time of -1 leaves the SDK's slide interval unchanged. Any other value,
        // including 0, is passed through.
        if (params.getData().getBanner_rotation_time() != -1) {
            pAds.setSlideIntervalTime(params.getData().getBanner_rotation_time());
        }
        // Click and show callbacks each send one report with the application context. Render
        // success and failure are only logged.
        pAds.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.O)
            public void onAdClicked(View view, int type) {
                AdLogger.e(TAG, "onAdClicked -> ");
                AdReporter.reportClick(appContext, params.getData(), params.getPosId());
            }

            @Override
            public void onAdShow(View view, int type) {
                AdLogger.e(TAG, "onAdShow");
                AdReporter.reportShow(appContext, params.getData(), params.getPosId());
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdLogger.e(TAG, "onRenderFail: code= " + code + ", msg= " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdLogger.e(TAG, "onRenderSuccess :");
            }
        });

        //调用render开始渲染广告
        pAds.render();
    }

    @Override
    public void cacheAd(AdConfigData pConfigData, TTNativeExpressAd pAd) {
        AdLogger.e(TAG, "putCached..，放入缓存");
        AdCache.put(new AdCache.CacheItem<TTNativeExpressAd>(pAd, pConfigData.partnerPosId, getCacheTimeout()) {
            @Override
            public void onExpired() {
                AdLogger.e(TAG, "缓存超时，清楚一个缓存数据");
                if (getAd() != null) {
                    getAd().destroy();
                }
            }
        }, pConfigData);
    }

    /**
     * 最小值，用于计算宽度
     */
    private int getMinWidth(Context pContext) {
        int w = ScreenUtils.getScreenWidth(pContext);
        int h = ScreenUtils.getScreenHeight(pContext);
        int width = w < h ? w : h;
        AdLogger.e(TAG, "min width = " + width);
        return width;
    }

}
