/*
 * Singleton ad manager that routes banner and feed requests to per-slot JJ SDK loaders and fails
 * reward, interstitial and splash requests straight away. A request with the SDK present lazily
 * initializes the SDK once. It then finds or creates an AdKey for the partner position id and
 * context, attaches an ExpressBannerLoader or ExpressFeedLoader to that key and keeps it in
 * cachedHolders. The three show methods look cached keys up again by the position's configs from
 * AdConfigManager and by context. showInterstitialAd destroys and evicts matching loaders,
 * showFeedAd calls destroyLoader on them, and showRewardAd pauses them. SDK support is probed
 * once, when the singleton is built.
 */
package ads.jj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import adapter.BaseAdManager;
import ad.config.AdConfigManager;
import ad.stat.AdReporter;
import com.smart.jjadsdk.JJADConfig;
import com.smart.jjadsdk.JJAdSDk;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import log.AdLog;

import java.util.ArrayList;
import java.util.List;

public class JJAdProvider extends BaseAdManager {
    /**
     * Keys paired with their loaders, matched with AdKey.equals against a key built from a
     * position id and context. Entries are added by the two private load methods and removed only
     * in showInterstitialAd.
     */
    private List<AdKey> cachedHolders = new ArrayList<>();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile JJAdProvider instance;
    private boolean mIsSupportTTSdk;
    /**
     * Set after the first JJAdSDk.init call so later requests skip re-initialization; the app id
     * of the first config to arrive is the one used.
     */
    private boolean mInitSdked = false;

    public static JJAdProvider getInstance() {
        if (instance == null) {
            synchronized (JJAdProvider.class) {
                if (instance == null) {
                    instance = new JJAdProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until getInstance has created the singleton, and never creates it.
     */
    public static JJAdProvider peekInstance() {
        return instance;
    }

    private JJAdProvider() {
        mIsSupportTTSdk = isTtSdkSupported();
        AdLog.e("JJOwneAdManager", "mIsSupportTTSdk = " + mIsSupportTTSdk);
    }

    @Override
    public void initSdk(Context context, AdConfigData adConfigData) {
        // Without the SDK class on the classpath nothing happens here, and mInitSdked stays false.
        if (mIsSupportTTSdk) {
            if (!mInitSdked) {
                JJAdSDk.init(new JJADConfig.Builder().setAppId(adConfigData.partnerAppId).
                        setShowWhenLocked(JJAdManager.getInstance().isShowWhenLocked()).build());
                mInitSdked = true;
                AdLog.e("JJOwneAdManager", "initSdkIfNeed ");
            }
            AdLog.e("JJOwneAdManager", "initSdkIfNeed " + mInitSdked);
        }
    }

    @Override
    public void loadRewardAd(Context context, String random, AdConfigData adConfigData, String adId, String scene, final JJAdManager.RewardAdEventListener rewardAdEventListener, boolean mute) {
        AdLog.e("JJOwneAdManager", "showRewardAd -> TT");
        notifyRewardFail(rewardAdEventListener, "e101", adConfigData);
    }

    @Override
    public void loadInterstitialAd(Context context, String random, AdConfigData adConfigData, final JJAdManager.InterstitialAdEventListener interstitialAdEventListener, AdPosition adPosition) {
        AdLog.e("JJOwneAdManager", "getInterstitialAdView -> TT");
        notifyInterstitialFail(interstitialAdEventListener, "e102", adConfigData);
    }

    @Override
    public void loadBannerAd(Context context, String random, AdConfigData adConfigData, final JJAdManager.InterstitialAdEventListener interstitialAdEventListener, AdPosition adPosition) {
        AdLog.e("JJOwneAdManager", "getBannerAdView -> TT");
        // Banners need an Activity context here; other contexts fail with e101 before the SDK is
        // initialized.
        if (!(context instanceof Activity)) {
            notifyBannerFail(interstitialAdEventListener, "e101", adConfigData);
            return;
        }
        initSdk(context, adConfigData);

        Activity activity = (Activity) context;
        // isBannerAd is checked per config. A present SDK with a non-banner config is reported as
        // ERROR_CONFIG and fails with e102, the same path as a missing SDK.
        if (mIsSupportTTSdk && isBannerAd(adConfigData)) {
            loadBannerAd(activity, adConfigData, random, interstitialAdEventListener, adPosition, false);
        } else {
            AdReporter.reportAdRespErrorSimple(context, adConfigData, random, false, 0, "ERROR_CONFIG", 0L);
            notifyBannerFail(interstitialAdEventListener, "e102", adConfigData);
        }
    }

    @Override
    public void loadFeedAd(Context context, String random, AdConfigData adConfigData, int feedCount, boolean mute, JJAdManager.AdViewEventListener feedAdListener, AdPosition adPosition) {
        AdLog.e("JJOwneAdManager", "getFeedAdView ->");
        initSdk(context, adConfigData);
        // Unlike banners, feeds accept any context, including non-Activity ones, both for
        // initialization and for the cache key.
        if (mIsSupportTTSdk) {
            AdLog.e("JJOwneAdManager", "EXPRESS ->");
            loadFeedAd(context, adConfigData, random, adConfigData.adId, feedCount, mute, feedAdListener, adPosition);
        } else {
            AdReporter.reportAdRespErrorSimple(context, adConfigData, random, false, 0, "ERROR_CONFIG", 0L);
            notifyFeedFail(feedAdListener, "e100", adConfigData);
        }
    }


    @Override
    public void showSplashAd(Activity activity, String random, ViewGroup container, AdConfigData adConfigData, JJAdManager.LoadSplashListener loadSplashListener, boolean support, AdPosition adPosition) {
        notifySplashFail(activity, loadSplashListener, "e102");
    }


    @Override
    public void showInterstitialAd(String adPosId, Context context) {

        AdLog.e("JJOwneAdManager", "onDestroy adId= " + adPosId);
        List<AdConfigData> adConfigDatas = AdConfigManager.getAdConfigMap().get(adPosId);
        for (AdConfigData adConfigData : adConfigDatas) {
            // An Application context destroys every cached loader regardless of position or
            // context. With several configs, later passes therefore find no loaders left to
            // destroy.
            if (context instanceof Application) {
                // Removals are collected and applied after the loop, because removing from
                // cachedHolders while iterating it would throw ConcurrentModificationException.
                List<AdKey> removes = new ArrayList<>();
                for (AdKey holder : cachedHolders) {
                    BaseAdLoader listener = holder.getListener();
                    if (listener != null) {
                        AdLog.e("JJOwneAdManager", "onDestroy adConfigData.partnerPosId");
                        listener.onHostDestroy();
                        removes.add(holder);
                    }
                }
                for (AdKey remove : removes) {
                    cachedHolders.remove(remove);
                }
            } else {
                // Any other context evicts only keys equal to one built from this config's
                // position id and the given context.
                AdKey holder = new AdKey(adConfigData.partnerPosId, context);
                AdLog.e("JJOwneAdManager", "onDestroy..." + holder);
                List<AdKey> removes = new ArrayList<>();
                for (AdKey cachedHolder : cachedHolders) {
                    if (cachedHolder.equals(holder)) {
                        BaseAdLoader listener = cachedHolder.getListener();
                        if (listener != null) {
                            AdLog.e("JJOwneAdManager", "onDestroy adConfigData.partnerPosId");
                            listener.onHostDestroy();
                            removes.add(cachedHolder);
                        }
                    }
                }
                for (AdKey remove : removes) {
                    cachedHolders.remove(remove);
                }
            }
        }
    }


    @Override
    public void showFeedAd(String adPosId, Context context) {
        AdLog.e("JJOwneAdManager", "onResume adId= " + adPosId);
        List<AdConfigData> adConfigDatas = AdConfigManager.getAdConfigMap().get(adPosId);
        for (AdConfigData adConfigData : adConfigDatas) {
            // Matching loaders get destroyLoader but stay in cachedHolders; for both loader types
            // in this package that call does nothing.
            AdKey holder = new AdKey(adConfigData.partnerPosId, context);
            for (AdKey cachedHolder : cachedHolders) {
                if (cachedHolder.equals(holder)) {
                    BaseAdLoader listener = cachedHolder.getListener();
                    if (listener != null) {
                        AdLog.e("JJOwneAdManager", "onDestroy adConfigData.partnerPosId");
                        listener.destroyLoader();
                    }
                }
            }
        }
    }

    @Override
    public void showRewardAd(String adPosId, Context context) {
        AdLog.e("JJOwneAdManager", "onPause adId= " + adPosId);
        List<AdConfigData> adConfigDatas = AdConfigManager.getAdConfigMap().get(adPosId);
        for (AdConfigData adConfigData : adConfigDatas) {
            // Matching holders get onHostPause and stay cached.
            AdKey holder = new AdKey(adConfigData.partnerPosId, context);
            for (AdKey cachedHolder : cachedHolders) {
                if (cachedHolder.equals(holder)) {
                    BaseAdLoader listener = cachedHolder.getListener();
                    if (listener != null) {
                        AdLog.e("JJOwneAdManager", "onDestroy adConfigData.partnerPosId");
                        listener.onHostPause();
                    }
                }
            }
        }
    }


    /**
     * Probes for the SDK by loading its entry class by name; a missing class prints the stack
     * trace and reports no support.
     */
    private boolean isTtSdkSupported() {
        boolean support;
        try {
            Class.forName("com.smart.jjadsdk.JJAdSDk");
            support = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            support = false;
        }
        return support;
    }


    //请求banner广告
    private void loadBannerAd(Activity activity, final AdConfigData adConfigData, final String random, final JJAdManager.InterstitialAdEventListener interstitialAdEventListener, AdPosition adPosition, boolean isExpress) {

        // A reused key keeps its loader when that loader is already a banner loader. Otherwise a
        // new ExpressBannerLoader is attached and the key is added to the cache.
        AdKey key = getOrCreateHolder(activity, adConfigData.partnerPosId);
        ExpressBannerLoader bannerLoader;
        BaseAdLoader listener = key.getListener();
        if (listener != null && listener instanceof ExpressBannerLoader) {
            bannerLoader = (ExpressBannerLoader) listener;
        } else {
            bannerLoader = new ExpressBannerLoader();
            key.setListener(bannerLoader);
            cachedHolders.add(key);
        }
        bannerLoader.loadExpressBannerAd(activity, random, 1, adConfigData, false, interstitialAdEventListener, adPosition);

    }

    private void loadFeedAd(Context context, AdConfigData adConfigData, String random, String partnerPosId, int feedCount, boolean mute, JJAdManager.AdViewEventListener feedAdListener, AdPosition adPosition) {

        // Same reuse rule as loadBannerAd but for ExpressFeedLoader, and the key may hold any
        // context rather than only an Activity.
        AdKey key = getOrCreateHolder(context, adConfigData.partnerPosId);
        ExpressFeedLoader feedLoader;
        BaseAdLoader listener = key.getListener();
        if (listener != null && listener instanceof ExpressFeedLoader) {
            feedLoader = (ExpressFeedLoader) listener;
        } else {
            feedLoader = new ExpressFeedLoader();
            key.setListener(feedLoader);
            cachedHolders.add(key);
        }

        feedLoader.loadExpressFeedAd(context, random, feedCount, adConfigData, mute, feedAdListener, adPosition);

    }


    /**
     * Returns the cached key equal to a fresh one for this position id and context, or else the
     * fresh key itself. The fresh key is not yet in cachedHolders; callers add it only when they
     * attach a new loader.
     */
    private AdKey getOrCreateHolder(Context context, String partnerPosId) {
        AdKey holder = new AdKey(partnerPosId, context);
        for (AdKey cachedHolder : cachedHolders) {
            if (cachedHolder.equals(holder)) {
                return cachedHolder;
            }
        }
        return holder;
    }

}
