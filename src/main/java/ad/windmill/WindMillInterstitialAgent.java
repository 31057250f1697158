/*
 * Loads WindMill interstitial ads for the shared BaseAdLoader framework. A load goes from
 * onInternalLoad to loadExpressInterAd, which starts the SDK request; the SDK callbacks then lead
 * to onLoadedAdList on success or handleLoadError on failure. A loaded ad is either shown at once
 * or put into AdCacheManager. The SDK ad object, listener, activity, isShowing and isDestroyed are
 * fields shared by all these paths, and onHostDestroy clears them.
 */
package ad.windmill;

import android.app.Activity;
import android.content.Context;

import app.config.DeviceInfo;
import ad.stat.AdReporter;
import history.AdShowHistory;
import com.smart.system.commonlib.DensityUtils;
import log.AdLog;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WindMillInterstitialAgent extends BaseAdLoader<WMInterstitialAd> {
    private static final String TAG = "c";
    private Context appContext;
    private String partnerPosId = "";
    private String adId = "";
    private JJAdManager.InterstitialAdEventListener adListener;
    private Context activityContext;
    private WMInterstitialAd interstitialAd;
    /**
     * Set true when playback starts and false on close or host destroy; while true, onLoadedAdList
     * caches a real-time ad instead of showing it over the current one.
     */
    boolean isShowing = false;
    /**
     * Set by onHostDestroy, or when a load succeeds after its activity was destroyed. It sends
     * loaded ads to the cache, marks failure reports as load type 3 and stops the retry preload.
     */
    private boolean isDestroyed = false;

    public WindMillInterstitialAgent(Context context) {
        AdLog.e(TAG, "TTExpressInterAd");
        this.appContext = context.getApplicationContext();
    }

    /**
     * 屏幕较短的边的dp值
     */
    private int minScreenWidth(Context activity) {
        // Taking the min of both dimensions gives the shorter side whichever value each DeviceInfo
        // call returns.
        int minWidth = Math.min(DeviceInfo.getMinDimension(activity), DeviceInfo.getMaxDimension(activity));
        AdLog.e(TAG, "min width = " + minWidth);
        return minWidth;
    }

    private void loadExpressInterAd(final Activity activity, final String key, final AdConfigData adConfigData, final JJAdManager.InterstitialAdEventListener listener, AdPosition adPosition, final boolean isPreLoad, final boolean isWaitLoad) {
        adListener = listener;
        this.activityContext = activity;
        this.partnerPosId = adConfigData.partnerPosId;
        this.adId = adConfigData.adId;
        // Falls back to 80% of the shorter side, converted from dp to px. For example, 360 dp
        // becomes 288 dp before dp2px; the height fallback is then 1.5 times that width in px.
        int w = adPosition.getWidth() != 0 ? adPosition.getWidth() :
                DensityUtils.dp2px(activity,((float) (minScreenWidth(activity) * 0.8)));
        int h = adPosition.getHeight() != 0 ? adPosition.getHeight() :
                (int) (w * 1.5f);
        AdLog.e(TAG, "loadExpressInterAd ->w=" + w + "h=" + h);

        // preLoading is the inherited flag; handleLoadError resets it to false when a preload or
        // wait load fails.
        if (isPreLoad || isWaitLoad) {
            this.preLoading = true;
        }
        // Request load type: 1 for preload, 2 for wait load, 3 for real-time. Failure reports in
        // handleLoadError use 3 for a destroyed host instead.
        if (isPreLoad) {
            AdReporter.reportAdRequest(activity, adConfigData, key, 1);
        } else if (isWaitLoad) {
            AdReporter.reportAdRequest(activity, adConfigData, key, 2);
        } else {
            AdReporter.reportAdRequest(activity, adConfigData, key, 3);
        }
        // Must run before loadAd so that getRequestElapsed in the callbacks measures from this
        // request.
        markRequestStart();
        final Map<String, Object> options = new HashMap<>();
        // An existing ad object is reused. Only onHostDestroy clears it, so partnerPosId changes
        // take effect only after that.
        if (interstitialAd == null) {
            this.interstitialAd = new WMInterstitialAd(activity, new WMInterstitialAdRequest(adConfigData.partnerPosId, "", options));
        }

        // The listener is replaced on every load, so the callbacks capture this call's key,
        // config, position and load flags.
        interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {

            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {
                AdLog.e(TAG, "Callback --> FullVideoAd show");
                isShowing = true;
                AdReporter.reportAdExposureNoStyle(appContext, adConfigData, key, "templateAd");
                // The exposure callback forwards the eCPM the SDK reports for this impression.
                if (listener != null) {
                    listener.onADExposure(adInfo.geteCPM());
                }
                // Records the impression against adId and partnerPosId in the show history.
                AdShowHistory.getInstance(appContext).recordShow(adConfigData.adId, adConfigData.partnerPosId);
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdPlayError(WindMillError error, String placementId) {

            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {
                AdLog.e(TAG, "Callback --> FullVideoAd bar click");
                AdReporter.reportAdClickSimple(appContext, adConfigData, key);
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
                AdLog.e(TAG, "Callback --> FullVideoAd close");
                isShowing = false;
                if (listener != null) {
                    listener.onADDismissed();
                }
            }

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                // Success is reported with code 0 and the elapsed time before deciding whether to
                // show or cache.
                AdReporter.reportAdRespErrorSimple(appContext, adConfigData, key, true, 0, "success", getRequestElapsed());
                // If the activity was destroyed while loading, isDestroyed routes the ad to the
                // cache in onLoadedAdList instead of showing it.
                if (activityContext != null && activityContext instanceof Activity) {
                    boolean isDestroy = JJAdManager.isDestroy((Activity) activityContext);
                    if (isDestroy) {
                        isDestroyed = true;
                    }
                }
                // One-element list, because onLoadedAdList only reads index 0.
                List<WMInterstitialAd> views = new ArrayList<>();
                views.add(interstitialAd);
                // Uses the adListener field, which the most recent load set, not the captured
                // listener parameter.
                AdRequest adRequest = new AdRequest.Builder().withConfig(adConfigData).withKey(key).withPosition(adPosition).withShowListener(adListener)
                        .build();
                onLoadedAdList(views, activityContext, adRequest, true, isPreLoad, isWaitLoad);
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError error, String placementId) {
                AdLog.e(TAG, "onError -> code= " + error.getErrorCode() + ", msg= " + error.getMessage());
                // Passes activityContext, so a null activity makes handleLoadError return without
                // reporting or notifying.
                handleLoadError(error.getErrorCode(), error.getMessage(), activityContext, adConfigData, key, adListener, adPosition, isPreLoad, isWaitLoad);

            }
        });

        interstitialAd.loadAd();

    }


    @Override
    public void onHostDestroy() {
        AdLog.e(TAG, "onDestroy ->");
        isDestroyed = true;
        // Destroying and nulling the ad lets the next load build a new SDK object with the current
        // partnerPosId.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        activityContext = null;
        if (adListener != null) {
            adListener = null;
        }
        // Drops the cache entry for the most recently loaded adId and partnerPosId.
        AdCacheManager.getInstance().removeCache(adId, partnerPosId);
        isShowing = false;
    }

    @Override
    public void onHostPause() {
        AdLog.e(TAG, "onPause ->");
    }

    @Override
    public void destroyLoader() {
        AdLog.e(TAG, "onResume ->");
    }


    @Override
    public void putToCache(AdConfigData configData, WMInterstitialAd view) {
        AdLog.e(TAG, "putCached..，放入缓存");
        // The cache entry keeps the request start time. Its destroy releases the SDK ad when the
        // cache discards the entry, which the log text calls a timeout.
        AdCacheManager.CachedAd cachedAd = new AdCacheManager.CachedAd<WMInterstitialAd>(view, configData.partnerPosId, getRequestStartTime()) {

            @Override
            public void destroy() {
                AdLog.e(TAG, "缓存超时，清楚一个缓存数据");
                if (getAd() != null && getAd() instanceof WMInterstitialAd) {
                    AdLog.e(TAG, "缓存超时，清楚一个缓存穿山甲数据");
                    getAd().destroy();
                }
            }

        };
        AdCacheManager.getInstance().putCache(cachedAd, configData);
    }

    @Override
    public void onInternalLoad(AdRequest config, Context context, int adCount, boolean isPreLoad, boolean isWaitLoad, int loadIndex, int totalCount) {
        // The SDK ad is built from an Activity; any other context is reported as error 5000000.
        if (context instanceof Activity) {
            loadExpressInterAd((Activity) context, config.getKey(), config.getConfig(), config.getShowListener(), config.getPosition(), isPreLoad, isWaitLoad);
        } else {
            AdLog.e(TAG, "onError -> context is not activity");
            // Passes the activityContext from an earlier load; on a fresh agent it is null, so
            // handleLoadError returns without doing anything.
            handleLoadError(5000000, "context is not activity", activityContext, config.getConfig(), config.getKey(), adListener, config.getPosition(), isPreLoad, isWaitLoad);
        }

    }

    private void handleLoadError(int code, String msg, Context context, AdConfigData adConfigData, String key, JJAdManager.InterstitialAdEventListener eventListener, AdPosition adPosition, boolean isPreLoad, boolean isWaitLoad) {
        // With no context nothing is reported, the listener is not told, and preLoading stays
        // unchanged.
        if (context == null) {
            return;
        }
        // load type reported: 3 after destroy, 2 for wait load, 1 for preload
        if (isDestroyed) {
            AdReporter.reportAdRespDetailCached(context, adConfigData, key, false, String.valueOf(code), msg, getRequestElapsed(), true, 3, "unknown");
        } else if (isWaitLoad) {
            AdReporter.reportAdRespDetailCached(context, adConfigData, key, false, String.valueOf(code), msg, getRequestElapsed(), true, 2, "unknown");
        } else if (isPreLoad) {
            AdReporter.reportAdRespDetailCached(context, adConfigData, key, false, String.valueOf(code), msg, getRequestElapsed(), true, 1, "unknown");
        } else {
            AdReporter.reportAdRespDetailSimple(context, adConfigData, key, false, String.valueOf(code), msg, getRequestElapsed(), "unknown");
        }
        // Clears the busy flag that loadExpressInterAd set for preload and wait loads.
        if (isPreLoad || isWaitLoad) {
            this.preLoading = false;
        }
        // Preload failure calls preLoadedAd(false, ...). Wait-load failure notifies no one.
        // Real-time failure calls onAdReady with the error and then starts a background preload
        // unless the host is destroyed.
        if (isPreLoad) {
            if (eventListener != null) {
                eventListener.preLoadedAd(false, adConfigData, String.valueOf(code), msg);
            }
        } else if (isWaitLoad) {

        } else {
            if (eventListener != null) {
                eventListener.onAdReady(adConfigData, String.valueOf(code), msg);
            }
            if (!isDestroyed) {
                AdRequest adRequest = new AdRequest.Builder().withConfig(adConfigData).withKey(key).withPosition(adPosition).withShowListener(eventListener)
                        .build();
                // Passes the current preLoading value, which a real-time failure leaves as an
                // earlier preload set it.
                internalPreLoadAd(context, adRequest, this.preLoading);
            }
        }
    }

    @Override
    public void onLoadedAdList(List<WMInterstitialAd> adResult, Context context, AdRequest adRequest, boolean isCacheAd, boolean isPreLoad, boolean isWaitLoad) {
        // A destroyed host, a preload or a wait load always caches the ad, so nothing is shown on
        // a dead or unready screen.
        if (isDestroyed || isPreLoad || isWaitLoad) {
            putToCache(adRequest.getConfig(), adResult.get(0));
        } else {
            // real-time load: show right away unless an ad is already showing
            if (adResult.get(0) != null && adResult.get(0).isReady()) {
                AdLog.e(TAG, "loadAdView...isShowing=" + isShowing);
                if (context instanceof Activity && !isShowing) {
                    Map<String, String> extraData = new HashMap<>();
                    // Shows on the load's activity with an empty extra-data map; isShowing becomes
                    // true only when the play-start callback fires.
                    adResult.get(0).show((Activity) context, extraData);
                } else {
                    putToCache(adRequest.getConfig(), adResult.get(0));
                }
            }
        }

        // The AdBaseView only carries config and source key to the base class; useCache is the
        // inverse of isCacheAd, so the success path passes false.
        AdBaseView adBaseView = new AdBaseView(context);
        adBaseView.setAdConfigData(adRequest.getConfig());
        adBaseView.setFromId(adRequest.getKey());
        adBaseView.setUseCache(!isCacheAd);

        // Hands the outcome and isDestroyed to the base class, which decides how to notify about a
        // preloaded or wait-loaded result.
        onPreLoadedAdResult(context, adRequest, isPreLoad, adBaseView, null, isWaitLoad, isDestroyed);
    }


}
