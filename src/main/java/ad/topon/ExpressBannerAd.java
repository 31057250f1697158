/*
 * Loads one TopOn banner view per loader, sizes it from the request position or the screen,
 * reports each ad event, and passes a loaded view to the base loader wrapped in an ExpressFeedAd.
 * loadExpressAd builds the request, creates the view if needed and tries the base cache first.
 * Otherwise onInternalLoad runs loadBannerAd, whose listener leads to onLoadedAdList, then
 * createAdLoader, then onAdViewLoaded. The view, the destroyed flag, the useCache flag and the
 * list of built wrappers are shared by all these calls. onHostDestroy destroys the view and every
 * wrapper still alive.
 */
package ad.topon;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.config.DeviceInfo;
import log.AdLog;
import ad.stat.AdReporter;
import topon.ExpressFeedAd;
import com.smart.system.commonlib.DensityUtils;

/**
 * 模板banner广告，支持预加载和缓存
 */

public class ExpressBannerAd extends BaseAdLoader<ATBannerView> {
    private static final String TAG = "c";
    /**
     * One view is reused across loads. loadExpressAd creates it when it is null, and a close or
     * onHostDestroy destroys it and sets it back to null.
     */
    ATBannerView bannerView;
    private Context appContext;
    /**
     * Set by onHostDestroy, or when a load finishes on a destroyed activity, and reset by each
     * loadExpressAd. It picks the cached-style reports and stops createAdLoader from building
     * wrappers.
     */
    boolean destroyed = false;
    /**
     * Holds the fromCache flag of the latest loadExpressAd call, which createAdLoader passes on to
     * bindBannerView.
     */
    private boolean useCache = false;

    /**
     * Weak references keep the loader from holding built views alive. onHostDestroy destroys and
     * clears them.
     */
    List<WeakReference<AdBaseView>> adViews = Collections.synchronizedList(new LinkedList<>());

    public ExpressBannerAd(Context context) {
        AdLog.e(TAG, "TTExpressBanner ->");
        // Only the application context is kept, so the show and click reports do not hold on to an
        // activity.
        this.appContext = context.getApplicationContext();
    }

    //获取banner宽度
    private int getMinWidth(Context activity) {
        // The smaller screen side is used so the banner fits in either orientation. For example,
        // 1080x2340 gives 1080.
        int width = DeviceInfo.getScreenWidth(activity);
        int height = DeviceInfo.getScreenHeight(activity);
        int result = Math.min(width, height);
        AdLog.e(TAG, "min width = " + result);
        return result;
    }

    private void loadBannerAd(AdRequest adRequest,
                              Context activity, boolean preLoad, boolean fromCache, final int cacheCode, final int askTime) {
        // The screen width is converted to dp and used only when the position gives no positive
        // width.
        int dpWidth = DensityUtils.pxToDp(activity, getMinWidth(activity));
        if (adRequest.getPosition().getWidth() > 0) {
            dpWidth = adRequest.getPosition().getWidth();
        }
        // The int cast truncates. For example, a width of 360 dp with a ratio of 0.15 gives 54 dp.
        int dpHeight = (int) (dpWidth * adRequest.getConfig().getBanner_ratio());

        // A positive position height is used exactly as given, with the width chosen above, and
        // the ratio is ignored.
        if (adRequest.getPosition().getHeight() > 0) {
            dpWidth = adRequest.getPosition().getWidth() > 0 ? adRequest.getPosition().getWidth() : dpWidth;
            dpHeight = adRequest.getPosition().getHeight();
        }

        //width 和 height 单位是px，用户进行dp px转换
        Map<String, Object> localParams = new HashMap<>();
        // The SDK takes these extras in pixels, so both dp values are converted back here.
        localParams.put("key_width", DensityUtils.dpToPx(activity, dpWidth));
        localParams.put("key_height", DensityUtils.dpToPx(activity, dpHeight));
        bannerView.setLocalExtra(localParams);

        // Started before the listener is set, so getRequestElapsed in the callbacks measures time
        // from this point.
        markRequestStart();
        AdReporter.reportAdRequest(activity, adRequest.getConfig(), adRequest.getKey(), 3);
        bannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {
                AdLog.v(TAG, "onBannerLoaded");
                // If the activity has died by the time the ad loads, destroyed is set and stays
                // set until the next loadExpressAd.
                if (activity instanceof Activity && JJAdManager.isDestroy((Activity) activity)) {
                    destroyed = true;
                }
                if (destroyed) {
                    AdReporter.reportAdRespDetailCached(activity, adRequest.getConfig(), adRequest.getKey(), true, "0", "success", getRequestElapsed(), true, 3, "templateAd");
                } else {
                    AdReporter.reportAdRespDetailSimple(activity, adRequest.getConfig(), adRequest.getKey(), true, "0", "success", getRequestElapsed(), "templateAd");
                }
                // The single view is wrapped in a list to fit the base loader's list-based
                // callback.
                List<ATBannerView> views = new ArrayList<>();
                views.add(bannerView);
                onLoadedAdList(views, activity, adRequest, true, preLoad, fromCache);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                AdLog.e(TAG, "onError code= " + adError.getCode() + ", msg= " + adError.getFullErrorInfo());
                onLoadFailed(adError.getCode(), adError.getFullErrorInfo(), activity, adRequest, preLoad, fromCache);
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                AdLog.e(TAG, "onAdShow");
                // Exposure and click reports use the application context, not the request context.
                AdReporter.reportAdExposureNoStyle(appContext, adRequest.getConfig(), adRequest.getKey(), "templateAd");
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                AdLog.e(TAG, "onAdClicked -> ");
                AdReporter.reportAdClickSimple(appContext, adRequest.getConfig(), adRequest.getKey());
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                Log.i(TAG, "onBannerClose:" + entity.toString());
                // After a close the view is gone, and later onInternalLoad calls return early
                // until loadExpressAd creates a new view.
                if (bannerView != null) {
                    bannerView.destroy();
                    bannerView = null;
                }
                AdReporter.reportAdClose(activity, adRequest.getConfig(), adRequest.getKey());
                if (adRequest.getShowListener() != null) {
                    adRequest.getShowListener().onAdClose();
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                AdLog.v(TAG, "onBannerAutoRefreshed:" + entity.toString());
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                AdLog.v(TAG, "onBannerAutoRefreshFail: " + adError.getFullErrorInfo());
            }

            @Override
            public void onDeeplinkCallback(boolean isSuccess, ATAdInfo entity, boolean isRefresh) {
                AdLog.v(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + isRefresh);
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {

            }
        });
        // The load starts only after the listener is attached, so no callback is missed.
        bannerView.loadAd();
    }

    /**
     * Reports the failure, clears the inherited preLoading flag for preload or cache loads, and
     * passes the code and message to the show listener's onAdReady.
     */
    private void onLoadFailed(String code, String errMessage, Context activity, AdRequest adRequest,
                              boolean preLoad, boolean fromCache) {
        if (destroyed) {
            AdReporter.reportAdRespDetailCached(activity, adRequest.getConfig(), adRequest.getKey(), false, String.valueOf(code), errMessage, getRequestElapsed(), true, 3, "unknown");
        } else {
            AdReporter.reportAdRespDetailSimple(activity, adRequest.getConfig(), adRequest.getKey(), false, String.valueOf(code), errMessage, getRequestElapsed(), "unknown");
        }
        if (fromCache || preLoad) {
            preLoading = false;
        }
        if (adRequest.getShowListener() != null) {
            adRequest.getShowListener().onAdReady(adRequest.getConfig(), String.valueOf(code), errMessage);
        }
    }

    public void loadExpressAd(final Context context, final String key,
                              final AdConfigData adConfig, JJAdManager.InterstitialAdEventListener showListener,
                              AdPosition position, boolean fromCache) {
        AdLog.e(TAG, "loadExpressAd ->");
        // A loader that was destroyed before can deliver ads again after this reset.
        destroyed = false;
        this.useCache = fromCache;
        final AdRequest mainRequest = new AdRequest.Builder()
                .withConfig(adConfig)
                .withKey(key)
                .withPosition(position)
                .withShowListener(showListener)
                .build();
        // The placement id is set only when the view is created, so a later call with a different
        // partnerPosId keeps the first placement.
        if (bannerView == null) {
            bannerView = new ATBannerView(context);
            bannerView.setPlacementId(adConfig.partnerPosId);
        }
        // A destroyed activity gets onAdReady with "0" and "isDestory" and no load. The view has
        // already been created by this point.
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (mainRequest.getShowListener() != null) {
                mainRequest.getShowListener().onAdReady(adConfig, "0", "isDestory");
            }
            return;
        }

        // When loadAdFromCache returns true, the cache has handled the request and no network load
        // is made.
        if (loadAdFromCache(context, 1, adConfig, mainRequest)) {
            return;
        }
        AdLog.e(TAG, "缓存没广告，从TopOn拿广告 ");
        // Requests one row as a foreground load, with cacheCode and askTime both set to 0.
        onInternalLoad(mainRequest, context, 1, false, false, 0, 0);
    }

    @Override
    public void onHostDestroy() {
        AdLog.e(TAG, "onDestroy ->");
        destroyed = true;
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        if (!adViews.isEmpty()) {
            for (WeakReference<AdBaseView> viewRef : adViews) {
                if (viewRef != null) {
                    AdLog.e(TAG, "onDestroy call");
                    AdBaseView bannerView = viewRef.get();
                    if (bannerView != null) {
                        bannerView.onDestroy();
                    }
                    viewRef.clear();
                }
            }
            adViews.clear();
        }
    }

    @Override
    public void onHostPause() {
        // This method only logs.
        AdLog.e(TAG, "onPause ->");
    }

    @Override
    public void destroyLoader() {
        // This method only logs.
        AdLog.e(TAG, "onResume ->");
    }

    public ExpressFeedAd createAdLoader(final Context context, AdRequest mainRequest, ATBannerView bannerView,
                                        boolean cached, boolean preLoad,
                                        boolean auto) {
        ExpressFeedAd expressFeedAd = null;
        // A wrapper is built only for foreground, non-auto loads while the loader is not
        // destroyed. In every other case null is returned.
        if (!preLoad && !auto) {
//            预加载不创建 loader；被销毁后，不创建loader
            if (!destroyed) {
                expressFeedAd = new ExpressFeedAd(context, mainRequest.getConfig(), mainRequest.getKey());
                expressFeedAd.bindBannerView(useCache, bannerView, mainRequest.getShowListener());
            }
        }
        if (expressFeedAd != null) {
            // The wrapper is bound with useCache, and after that its own flag is set to false.
            expressFeedAd.setUseCache(false);
        }
        return expressFeedAd;
    }

    @Override
    public void onInternalLoad(AdRequest mainRequest, Context context, int rowNum,
                               boolean fromCache, boolean autoRequest, int cacheCode, int askTime) {
        // After a close or onHostDestroy the view is null, and the load is dropped without any
        // callback.
        if (bannerView == null) {
            AdLog.e(TAG, "mTTAdNative == null");
            return;
        }
        // A null view makes this a silent no-op, so callers get neither success nor failure.
        loadBannerAd(mainRequest, context, fromCache, autoRequest, cacheCode, askTime);
    }

    @Override
    public void onLoadedAdList(List<ATBannerView> bannerViewList, Context context,
                               AdRequest mainRequest, boolean useCache, boolean preLoad, boolean auto) {
        // Only the first view in the list is wrapped.
        ExpressFeedAd expressFeedAd = createAdLoader(context, mainRequest, bannerViewList.get(0), useCache, preLoad, auto);
        // createAdLoader returns null for preload, auto or destroyed loads, so this reference can
        // be empty from the start. onHostDestroy skips empty referents.
        adViews.add(new WeakReference<>(expressFeedAd));
        AdLog.e(TAG, "on ExpFeedAdLoaded: successend");
        // The destroyed flag is passed so the base loader can react to a host that died during the
        // load.
        onAdViewLoaded(context, mainRequest, preLoad, expressFeedAd, bannerViewList.get(0), auto, destroyed);
    }
}
