/*
 * Base type shared by the managers that the factory hands out. It declares abstract entry points
 * for SDK setup and for splash, interstitial, reward, feed and banner ads, and gives defaults for
 * everything else. The is...Ad checks classify an AdConfigData by its numeric ad type. The
 * notify...Fail helpers turn an error code into the failure callback each listener type expects.
 * The default preload methods report a failed preload at once, and the show, lifecycle and hook
 * methods do nothing, so a subclass overrides only what its SDK supports; prepare fills the shared
 * appId, and AdKey gives managers a hash key per ad id and context.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import util.AppIdProvider;
import log.AdLog;

import java.util.Objects;

public abstract class BaseAdManager {
    
    /**
     * Filled by prepare only while it is empty, so a value already set by a subclass is kept.
     */
    protected String appId;

    abstract public void initSdk(Context context, AdConfigData config);
    
    abstract public void showSplashAd(Activity activity, String adId, ViewGroup container, AdConfigData config, JJAdManager.LoadSplashListener splashAdListener, boolean preload, AdPosition adPosition);
    
    /**
     * Type codes used by these checks: 1 splash, 2 interstitial, 11 draw, 10 reward, 6 or 7
     * banner, and 3, 4, 5, 9, 12 or 13 feed. Each check returns false for a null config and logs
     * its result at error level.
     */
    public boolean isSplashAd(AdConfigData config) {
        if (config == null) {
            return false;
        }
        boolean isSplashAd = config.getAdType() == 1;
        if (isSplashAd) {
            AdLog.error("BaseAdManager", "isSplashAd = true");
        } else {
            AdLog.error("BaseAdManager", "isSplashAd = false");
        }
        return isSplashAd;
    }
    
    /**
     * Default for managers without splash preloading: it reports failure at once on the request's
     * show listener, with code "0" and message "illegal data". Nothing is reported when that
     * listener is null, and request itself must be non-null.
     */
    public void preloadSplashAd(Context context, AdRequest request, int adNum) {
        if(request.getShowListener() != null){
            request.getShowListener().preLoadedAd(false, request.getConfig(),"0", "illegal data");
        }
    }
    
    /**
     * Logs only when a listener is present, so with a null listener the failure is silent.
     */
    public void notifySplashFail(Context context, JJAdManager.LoadSplashListener loadAdListener, String errorCode) {
        if (loadAdListener != null) {
            loadAdListener.onError(errorCode, "showSplashAd error");
            AdLog.error("BaseAdManager", "showSplashAd error, code:" + errorCode);
        }
    }
    
    public boolean isInterstitialAd(AdConfigData config) {
        if (config == null) {
            return false;
        }
        boolean isInterstitialAd = config.getAdType() == 2;
        if (isInterstitialAd) {
            AdLog.error("BaseAdManager", "isInterstitialAd = true");
        } else {
            AdLog.error("BaseAdManager", "isInterstitialAd = false");
        }
        return isInterstitialAd;
    }
    
    /**
     * Same immediate failure as preloadSplashAd, but sent through the request's load listener.
     */
    public void preloadInterstitialAd(Context context, AdRequest request, int adNum) {
        if(request.getLoadListener() != null){
            request.getLoadListener().preLoadedAd(false, request.getConfig(),"0", "illegal data");
        }
    }
    
    abstract public void loadInterstitialAd(Context context, String adId, AdConfigData config, JJAdManager.InterstitialAdEventListener bannerAdListener, AdPosition adPosition);
    
    /** Shows a loaded ad of this position; managers that keep loaded ads override it. */
    public void showInterstitialAd(String posKey, Context context) {
    }
    
    /**
     * Interstitial failures go out through onAdReady with the error code as the last argument;
     * this listener has no separate error callback.
     */
    public void notifyInterstitialFail(JJAdManager.InterstitialAdEventListener bannerAdListener, String errorCode, AdConfigData config) {
        if (bannerAdListener != null) {
            bannerAdListener.onAdReady(config, "0", errorCode);
            AdLog.error("BaseAdManager", "getInterstitialAd error, code:" + errorCode);
        }
    }
    
    public boolean isDrawAd(AdConfigData config) {
        if (config == null) {
            return false;
        }
        boolean isDrawAd = config.getAdType() == 11;
        if (isDrawAd) {
            AdLog.error("BaseAdManager", "isDrawAd = true");
        } else {
            AdLog.error("BaseAdManager", "isDrawAd = false");
        }
        return isDrawAd;
    }
    
    /**
     * Default for managers without draw ads: it fails straight away with code "e102".
     */
    public void loadAd(Context context, String adId, AdConfigData config, int adNum, JJAdManager.FeedAdEventListener drawAdListener, AdPosition adPosition){
        notifyLoadFail(drawAdListener, "e102", config);
    };
    
    /**
     * The last argument is 3 when the config asks for immediate return and 5 otherwise. config is
     * dereferenced here, so it must be non-null even though only the listener is checked.
     */
    public void notifyLoadFail(JJAdManager.FeedAdEventListener adsLoadedListener, String errorCode, AdConfigData config) {
        if (adsLoadedListener != null) {
            adsLoadedListener.onAdFailed(config, "0", errorCode, config.isImmediateReturn() ? 3 : 5);
        }
    }
    
    public boolean isRewardAd(AdConfigData config) {
        if (config == null) {
            return false;
        }
        boolean isRewardAd = config.getAdType() == 10;
        if (isRewardAd) {
            AdLog.error("BaseAdManager", "isRewardAd = true");
        } else {
            AdLog.error("BaseAdManager", "isRewardAd = false");
        }
        return isRewardAd;
    }
    
    /**
     * Reward preloads report through the request's click listener, not its show or load listener.
     */
    public void preloadRewardAd(Context context, AdRequest request, int adNum) {
        if(request.getClickListener() != null){
            request.getClickListener().preLoadedAd(false, request.getConfig(),"0", "illegal data");
        }
    }
    
    abstract public void loadRewardAd(Context context, String adId, AdConfigData config, String rewardName, String rewardAmount, JJAdManager.RewardAdEventListener rewardAdListener, boolean preload);
    
    /** Shows a loaded ad of this position; managers that keep loaded ads override it. */
    public void showRewardAd(String posKey, Context context) {
    }
    
    /**
     * Passes 0 as the first argument and the config last, an argument order unlike the other
     * notify helpers.
     */
    public void notifyRewardFail(JJAdManager.RewardAdEventListener rewardAdListener, String errorCode, AdConfigData config) {
        if (rewardAdListener != null) {
            rewardAdListener.onRewardError(0, errorCode, config);
            AdLog.error("BaseAdManager", "loadRewardFail error, code:" + errorCode);
        }
    }
    
    public boolean isFeedAd(AdConfigData config) {
        if (config == null) {
            return false;
        }
        boolean isFeed = false;
        // No break is needed, because the feed cases share one assignment and then reach the end
        // of the switch; any other type leaves isFeed false. For example, type 9 gives true and
        // type 10 (reward) gives false.
        switch (config.getAdType()) {
            case 3:
            case 4:
            case 5:
            case 9:
            case 12:
            case 13:
                isFeed = true;
        }
        if (isFeed) {
            AdLog.error("BaseAdManager", "isFeedAd = true");
        } else {
            AdLog.error("BaseAdManager", "isFeedAd = false");
        }
        return isFeed;
    }
    
    /**
     * Same immediate failure as preloadSplashAd, also sent through the show listener.
     */
    public void preloadFeedAd(Context context, AdRequest request, int adNum) {
        if (request.getShowListener() != null) {
            request.getShowListener().preLoadedAd(false, request.getConfig(), "0", "illegal data");
        }
    }
    
    abstract public void loadFeedAd(Context context, String adId, AdConfigData config, int adNum, boolean preload, JJAdManager.AdViewEventListener feedAdListener, AdPosition adPosition);

    /** Shows a loaded ad of this position; managers that keep loaded ads override it. */
    public void showFeedAd(String posKey, Context context) {
    }
    
    public void notifyFeedFail(JJAdManager.AdViewEventListener feedAdListener, String errorCode, AdConfigData config) {
        if (feedAdListener != null) {
            // Delivers no ad list or view, only the error code, with the same 3-or-5 value as
            // notifyLoadFail and the same need for a non-null config.
            feedAdListener.onAdsLoadedExt(null, null, config, "0", errorCode, config.isImmediateReturn() ? 3 : 5);
            AdLog.error("BaseAdManager", "getFeedAdView error, code:" + errorCode);
        }
    }
    
    public boolean isBannerAd(AdConfigData config) {
        if (config == null) {
            return false;
        }
        // Two codes count as banner: 6 or 7 return true, while 8 returns false.
        boolean isBanner = config.getAdType() == 6 || config.getAdType() == 7;
        if (isBanner) {
            AdLog.error("BaseAdManager", "isBannerAd = true");
        } else {
            AdLog.error("BaseAdManager", "isBannerAd = false");
        }
        return isBanner;
    }
    
    abstract public void loadBannerAd(Context context, String adId, AdConfigData config, JJAdManager.InterstitialAdEventListener bannerAdListener, AdPosition adPosition);
    
    /**
     * Banners share the interstitial listener type, so the failure goes out through onAdReady just
     * as in notifyInterstitialFail.
     */
    public void notifyBannerFail(JJAdManager.InterstitialAdEventListener feedAdListener, String errorCode, AdConfigData config) {
        if (feedAdListener != null) {
            feedAdListener.onAdReady(config, "0", errorCode);
            AdLog.error("BaseAdManager", "getBannerAdView error, code:" + errorCode);
        }
    }
    
    public void prepareActivity(Activity activity, AdConfigData config) {
    
    }

    public void onDataReady(Context context, AdRequest request) {
    }

    public void onResultCallback(boolean hasError, String error) {
    }

    /**
     * A null or empty appId triggers one AppIdProvider lookup, and later calls skip it once a
     * value is stored. Returns this for chaining.
     */
    public BaseAdManager prepare(Context context) {
        if (TextUtils.isEmpty(appId)) {
            appId = AppIdProvider.getAppId(context);
        }
        return this;
    }

    /**
     * Key made from adId and context. listener is left out of equals and hashCode, so setListener
     * does not move a key stored in a hash map.
     */
    // ---- page lifecycle, forwarded by JJAdManager for each ad id of the page; a manager that
    // keeps loaders per page overrides them ----

    public void onDestroy(String adId, Context context) {
    }

    /** Refills a feed position's cache in the background; managers with a feed cache override it. */
    public void innerPreLoadFeedAdView(Context context, AdRequest request) {
    }

    public void onPause(String adId, Context context) {
    }

    public void onResume(String adId, Context context) {
    }

    public void onWindowFocusChanged(boolean hasFocus, String adId) {
    }

    /** Shows the small splash "eye" view after a splash closes; only splash managers have one. */
    public void showSplashEyeView(Activity activity, AdConfigData config) {
    }

    /**
     * Lookup key pairing an ad id with the Context it was requested from, and carrying the bound
     * loader as a mutable extra.
     */
    public static final class AdKey {
        String adId;
        /**
         * A single field serves both the listener accessors and the loader accessors.
         */
        BaseAdLoader listener;
        Context context;
        
        public AdKey(String adId, Context context) {
            this.adId = adId;
            this.context = context;
        }
        
        public String getAdId() {
            return adId;
        }
        
        public void setListener(BaseAdLoader listener) {
            this.listener = listener;
        }
        
        public BaseAdLoader getListener() {
            return listener;
        }

        /** The loaders' name for getListener / setListener: the loader bound to this key. */
        public BaseAdLoader getLoader() {
            return listener;
        }

        public void setLoader(BaseAdLoader loader) {
            this.listener = loader;
        }
        
        public Context getContext() {
            return context;
        }
        
        /**
         * Requires an exact class match and compares Context with its own equals, so the same adId
         * requested from two Activity instances gives two different keys.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || AdKey.class != o.getClass()) {
                return false;
            }
            AdKey other = (AdKey) o;
            return Objects.equals(adId, other.adId) && Objects.equals(context, other.getContext());
        }
        
        @Override
        public int hashCode() {
            // Built from the same two fields as equals, which keeps keys consistent in hash maps;
            // a null adId or null context is accepted.
            return Objects.hash(adId, context);
        }
        
        @Override
        public String toString() {
            // The loader is left out of the text, matching its absence from equals.
            return "AdKey{" +
                    "adId='" + adId + '\'' +
                    ", context=" + context +
                    '}';
        }
    }
}
