/*
 * Routes ad requests for the TT ad SDK to per-slot loader objects, through one process-wide
 * instance that extends BaseAdManager. Each load, preload or show method checks its inputs in a
 * fixed order: the config must be of the expected kind, and the SDK classes must be on the
 * classpath (probed once into supportTTSdk). Then, after TTAdManagerHolder.init, isUseTTADSDK and
 * the version check must pass; if any check fails, the caller's listener gets a failure code or a
 * false preload result. The config's partner type then picks a loader class. Loaders live on AdKey
 * entries in adSlots, looked up by position id and context and reused while their class matches.
 * showInterstitialAd, showFeedAd and onDestroy walk the same keys to pause, destroy or release
 * those loaders.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import util.AppIdProvider;
import adapter.BaseAdManager;
import ad.config.AdConfigManager;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import log.AdLog;

import java.util.ArrayList;
import java.util.List;

public class TTAdManager2 extends BaseAdManager {

    /**
     * Set once, in the constructor, from isTTSdkAvailable. When false, the load, preload and
     * splash paths report failure without calling TTAdManagerHolder at all. initSdk does not read
     * this flag.
     */
    private boolean supportTTSdk = false; // 是否支持头条sdk

    /**
     * Each key here carries the loader last built for its slot. findAdSlot searches the list one
     * equals call per entry, the helper methods append to it, and onDestroy removes entries.
     * showFeedAd and showInterstitialAd only read it.
     */
    private List<AdKey> adSlots = new ArrayList<>();
    /** App name handed to the Pangle init (as JJAdManager passes it to TTAdManagerHolder.init). */
    private String mAppId = "";

    /**
     * volatile so that the double-checked locking in getInstance hands a fully constructed object
     * to threads that skip the lock.
     */
    private volatile static TTAdManager2 instance = null;

    private TTAdManager2() {
        // The classpath probe runs only here, and the private constructor is reached only from
        // getInstance, so the probe runs once per process.
        supportTTSdk = isTTSdkAvailable();
        AdLog.e("TTAdManager", "mIsSupportTTSdk = " + supportTTSdk);
    }

    /**
     * Double-checked locking: the unlocked first test skips the lock once the instance exists. The
     * second test, inside the lock, stops two threads that both saw null from each building an
     * instance.
     */
    public static TTAdManager2 getInstance() {
        if (instance == null) {
            synchronized (TTAdManager2.class) {
                if (instance == null) {
                    instance = new TTAdManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the current instance without creating one, so the result is null until getInstance
     * has run, and the classpath probe is not triggered.
     */
    public static TTAdManager2 peekInstance() {
        return instance;
    }

    /**
     * Checks run in this order: the context must be an Activity (e101), the config must pass
     * isInterstitialAd (e102) and supportTTSdk must be true (e100). After init, a failed usability
     * or version check reports e101 here, where most other methods report e100. Partner type 3
     * then goes to showInteractionAd, 2 to showExpressInterAd, 4 to showExpressBanner2InterAd, 21
     * to showFullScreenInterAd, and any other type gets e102. Example: type 21 with an Activity,
     * the SDK present and the version passing ends in TTFullScreenVideoAd2.loadInterAd.
     */
    @Override
    public void loadInterstitialAd(Context activity, String request,
                                   AdConfigData adConfigData,
                                   JJAdManager.InterstitialAdEventListener adEventListener,
                                   AdPosition adPosition) {
        AdLog.e("TTAdManager", "getInterstitialAdView -> TT");
        // Non-Activity contexts are refused before any SDK work, because every helper reached
        // below takes an Activity.
        if (!(activity instanceof Activity)) {
            notifyInterstitialFail(adEventListener, "e101", adConfigData);
            return;
        }
        Activity context = (Activity) activity;
        if (!isInterstitialAd(adConfigData)) {
            notifyInterstitialFail(adEventListener, "e102", adConfigData);
            return;
        }
        if (supportTTSdk) {
            // The holder is initialised before it is queried: isUseTTADSDK reads it, and
            // isSdkVersionSupported reads the version through TTAdManagerHolder.get().
            TTAdManagerHolder.init(activity.getApplicationContext(), adConfigData.partnerAppId, mAppId);
            if (TTAdManagerHolder.isUseTTADSDK() && isSdkVersionSupported()) {
                if (adConfigData.getPartnerType() == 3) {  //models nativ new
                    showInteractionAd(context, adConfigData, request, adEventListener);
                } else if (adConfigData.getPartnerType() == 2) {  //models express
                    showExpressInterAd(context, adConfigData, request, adEventListener, adPosition);
                } else if (adConfigData.getPartnerType() == 4) {
                    showExpressBanner2InterAd(context, adConfigData, request, adEventListener, adPosition);
                } else if (adConfigData.getPartnerType() == 21) {
                    showFullScreenInterAd(context, adConfigData, request, adEventListener, adPosition);
                } else {
                    notifyInterstitialFail(adEventListener, "e102", adConfigData);
                }
            } else {
                notifyInterstitialFail(adEventListener, "e101", adConfigData);
            }
        } else {
            notifyInterstitialFail(adEventListener, "e100", adConfigData);
        }
    }

    /**
     * Preloads feed-kind slots: the gate is isFeedAd and every answer goes to
     * getFeedPreLoadListener. Partner type 2 uses a TTExpressFeedAd, and types 20 and 3 use a
     * TTFeedAdLoader. Any other type, a failed gate or a missing SDK calls preLoadedAd(false,
     * config, "0", "illegal data") when a feed listener is set, and does nothing otherwise.
     */
    @Override
    public void preloadInterstitialAd(Context activity, AdRequest adRequest, int interval) {
        AdLog.e("TTAdManager", "preLoadFeedAdView -> TT");
        if (!isFeedAd(adRequest.getAdConfigData())) {
            if (adRequest.getFeedPreLoadListener() != null) {
                adRequest.getFeedPreLoadListener().preLoadedAd(false, adRequest.getAdConfigData(), "0", "illegal data");
            }
            return;
        }
        if (supportTTSdk) {
            TTAdManagerHolder.init(activity.getApplicationContext(),
                    adRequest.getAdConfigData().partnerAppId, mAppId);
            if (TTAdManagerHolder.isUseTTADSDK() && isSdkVersionSupported()) {
                if (adRequest.getAdConfigData().getPartnerType() == 2) {
                    AdLog.e("TTAdManager", "EXPRESS ->");
                    // findAdSlot returns the stored key for this position and context, or a new
                    // key not yet in adSlots. Only the else branch below adds a key to adSlots.
                    AdKey adKey = findAdSlot(activity, adRequest.getAdConfigData().partnerPosId);
                    TTExpressFeedAd expressFeedAd;
                    BaseAdLoader loader = adKey.getLoader();
                    // A cached loader is reused only when it is of the class this format needs. A
                    // slot last used for another class gets a new loader set on the same key.
                    if (null != loader && loader instanceof com.smart.system.advertisement.TTADPackage.TTExpressFeedAd) {
                        expressFeedAd = (com.smart.system.advertisement.TTADPackage.TTExpressFeedAd) loader;
                    } else {
                        expressFeedAd = new com.smart.system.advertisement.TTADPackage.TTExpressFeedAd(activity);
                        adKey.setLoader(expressFeedAd);
                        adSlots.add(adKey);
                    }
                    // loadFeedAd with type 2 caches the same class on the same key, so a later
                    // load on this slot runs on the loader preloaded here.
                    expressFeedAd.preLoadAd(activity, adRequest);
                } else if (adRequest.getAdConfigData().getPartnerType() == 20 || adRequest.getAdConfigData().getPartnerType() == 3) {
                    AdLog.e("TTAdManager", "NATIVE data->");
                    TTFeedAdLoader feedAdLoader;
                    AdKey adKey = findAdSlot(activity, adRequest.getAdConfigData().partnerPosId);
                    BaseAdLoader loader = adKey.getLoader();
                    if (loader != null && loader instanceof TTFeedAdLoader) {
                        feedAdLoader = (TTFeedAdLoader) loader;
                    } else {
                        // Within this class, TTFeedAdLoader is the only loader given the AdKey
                        // itself when it is built.
                        feedAdLoader = new TTFeedAdLoader(activity, adKey);
                        adKey.setLoader(feedAdLoader);
                        adSlots.add(adKey);
                    }
                    feedAdLoader.preLoadAd(activity, adRequest);
                } else {
                    if (adRequest.getFeedPreLoadListener() != null) {
                        adRequest.getFeedPreLoadListener().preLoadedAd(false, adRequest.getAdConfigData(), "0", "illegal data");
                    }
                }

            } else {
                if (adRequest.getFeedPreLoadListener() != null) {
                    adRequest.getFeedPreLoadListener().preLoadedAd(false, adRequest.getAdConfigData(), "0", "illegal data");
                }
            }
        } else {
            if (adRequest.getFeedPreLoadListener() != null) {
                adRequest.getFeedPreLoadListener().preLoadedAd(false, adRequest.getAdConfigData(), "0", "illegal data");
            }
        }
    }

    /**
     * Preloads full-screen video slots: the gate is isInterstitialAd and every answer goes to
     * getPreLoadListener. Only partner types 12 and 21 proceed; anything else, an unusable SDK or
     * a failed version check produces a false result when a listener is set.
     */
    @Override
    public void preloadFeedAd(Context activity, AdRequest adRequest, int interval) {
        if (!isInterstitialAd(adRequest.getAdConfigData())) {
            if (adRequest.getPreLoadListener() != null) {
                adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfigData(), "0", "illegal data");
            }
            return;
        }
        if (supportTTSdk) {
            TTAdManagerHolder.init(activity.getApplicationContext(),
                    adRequest.getAdConfigData().partnerAppId, mAppId);
            if (!TTAdManagerHolder.isUseTTADSDK() || !isSdkVersionSupported()) {
                if (adRequest.getPreLoadListener() != null) {
                    adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfigData(), "0", "illegal data");
                }
                return;
            }
            // Types 12 and 21 both use TTFullScreenVideoAd2, the class loadInterstitialAd uses for
            // type 21. A preload here and a later show on an equal key therefore run on one loader
            // object.
            if (adRequest.getAdConfigData().getPartnerType() == 12 || adRequest.getAdConfigData().getPartnerType() == 21) {
                TTAdManagerHolder.init(activity, adRequest.getAdConfigData().partnerAppId, mAppId);
                AdKey adKey = findAdSlot(activity, adRequest.getAdConfigData().partnerPosId);
                BaseAdLoader loader = adKey.getLoader();
                TTFullScreenVideoAd2 ttFullScreenVideoAd2;
                if (null != loader && loader instanceof TTFullScreenVideoAd2) {
                    ttFullScreenVideoAd2 = (TTFullScreenVideoAd2) loader;
                } else {
                    ttFullScreenVideoAd2 = new TTFullScreenVideoAd2(activity);
                    adKey.setLoader(ttFullScreenVideoAd2);
                    adSlots.add(adKey);
                }
                ttFullScreenVideoAd2.preLoadAd(activity, adRequest);
            } else {
                if (adRequest.getPreLoadListener() != null) {
                    adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfigData(), "0", "illegal data");
                }
            }

        } else {
            if (adRequest.getPreLoadListener() != null) {
                adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfigData(), "0", "illegal data");
            }
        }
    }

    /**
     * mAppId is assigned before init, so this call and every later init pass the app name. Unlike
     * the request methods, this does not check supportTTSdk before calling the holder.
     */
    @Override
    public void initSdk(Context context, AdConfigData adConfigData) {
        mAppId = AppIdProvider.getAppName(context);
        TTAdManagerHolder.init(context.getApplicationContext(), adConfigData.partnerAppId, mAppId);
    }

    /**
     * Preloads banner slots: the gate is isBannerAd and every answer goes to getPreLoadListener.
     * Only partner type 2 proceeds, to a TTExpressBannerLoader, the class that loadBannerAd type 2
     * and loadInterstitialAd type 4 also reach through showExpressBannerAd.
     */
    @Override
    public void preloadSplashAd(Context activity, AdRequest adRequest, int loadType) {
        if (!isBannerAd(adRequest.getAdConfigData())) {
            if (adRequest.getPreLoadListener() != null) {
                adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfigData(), "0", "illegal data");
            }
            return;
        }
        if (supportTTSdk) {
            TTAdManagerHolder.init(activity.getApplicationContext(),
                    adRequest.getAdConfigData().partnerAppId, mAppId);
            if (!TTAdManagerHolder.isUseTTADSDK() || !isSdkVersionSupported()) {
                if (adRequest.getPreLoadListener() != null) {
                    adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfigData(), "0", "illegal data");
                }
                return;
            }
            if (adRequest.getAdConfigData().getPartnerType() == 2) {
                AdKey adKey = findAdSlot(activity, adRequest.getAdConfigData().partnerPosId);
                TTExpressBannerLoader bannerLoader;
                // findAdSlot never returns null, so the adKey test always passes and the loader
                // tests alone decide reuse.
                if (adKey != null && adKey.getLoader() != null && adKey.getLoader() instanceof TTExpressBannerLoader) {
                    bannerLoader = (TTExpressBannerLoader) adKey.getLoader();
                } else {
                    bannerLoader = new TTExpressBannerLoader(activity);
                    adKey.setLoader(bannerLoader);
                    adSlots.add(adKey);
                }
                bannerLoader.preLoadAd(activity, adRequest);
            } else {
                if (adRequest.getPreLoadListener() != null) {
                    adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfigData(), "0", "illegal data");
                }
            }
        } else {
            if (adRequest.getPreLoadListener() != null) {
                adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfigData(), "0", "illegal data");
            }
        }
    }

    /**
     * Forwards to showExpressBannerAd with isInterstitial true, so interstitial partner type 4 is
     * served by the banner loader class. This helper makes no init call of its own, so the only
     * init on this path is the one in loadInterstitialAd.
     */
    private void showExpressBanner2InterAd(Activity activity, AdConfigData adConfigData, String requestId,
                                           JJAdManager.InterstitialAdEventListener eventListener, AdPosition adPosition) {
        AdLog.e("TTAdManager", "showTTExpressBanner2InterAd ->");
        showExpressBannerAd(activity, adConfigData, requestId, eventListener, adPosition, true);
    }

    /**
     * Reached from loadAd for partner type 2. It reuses or creates a TTExpressFeedAdProvider on
     * the slot key and calls loadExpressAd. preloadRewardAd caches the same class for type 2, so a
     * preload and this load on an equal key share one provider.
     */
    private void loadExpressDrawAd(Context activity, String requestId, AdConfigData adConfigData, int interval,
                                   JJAdManager.FeedAdEventListener adEventListener, AdPosition adPosition) {
        AdKey adKey = findAdSlot(activity, adConfigData.partnerPosId);
        TTExpressFeedAdProvider expressAdProvider;
        BaseAdLoader loader = adKey.getLoader();
        if (null != loader && loader instanceof TTExpressFeedAdProvider) {
            expressAdProvider = (TTExpressFeedAdProvider) loader;
        } else {
            expressAdProvider = new TTExpressFeedAdProvider(activity);
            adKey.setLoader(expressAdProvider);
            adSlots.add(adKey);
        }
        expressAdProvider.loadExpressAd(activity, requestId, interval, adConfigData, adEventListener, adPosition);
    }

    /**
     * Same check order as loadInterstitialAd, but using isBannerAd and notifyBannerFail, and a
     * failed usability or version check reports e100 here. Type 2 goes to showExpressBannerAd with
     * isInterstitial false, type 3 to showNativeBannerAd, and other types get e102.
     */
    @Override
    public void loadBannerAd(Context activity, String request, AdConfigData adConfigData,
                             JJAdManager.InterstitialAdEventListener adEventListener,
                             AdPosition adPosition) {
        AdLog.e("TTAdManager", "getBannerAdView -> TT");
        if (!(activity instanceof Activity)) {
            notifyBannerFail(adEventListener, "e101", adConfigData);
            return;
        }
        Activity context = (Activity) activity;
        if (!isBannerAd(adConfigData)) {
            notifyBannerFail(adEventListener, "e102", adConfigData);
            return;
        }
        if (supportTTSdk) {
            TTAdManagerHolder.init(context.getApplicationContext(), adConfigData.partnerAppId, mAppId);
            if (TTAdManagerHolder.isUseTTADSDK() && isSdkVersionSupported()) {
                if (adConfigData.getPartnerType() == 4) {
                    // Type 4 is refused on the banner path even with a usable SDK, while the
                    // interstitial path sends the same type to showExpressBanner2InterAd.
                    notifyBannerFail(adEventListener, "e100", adConfigData);
                } else if (adConfigData.getPartnerType() == 2) {
                    showExpressBannerAd(context, adConfigData, request, adEventListener, adPosition, false);
                } else if (adConfigData.getPartnerType() == 3) {
                    showNativeBannerAd(adEventListener, request, context, adConfigData);
                } else {
                    notifyBannerFail(adEventListener, "e102", adConfigData);
                }
            } else {
                notifyBannerFail(adEventListener, "e100", adConfigData);
            }
        } else {
            notifyBannerFail(adEventListener, "e100", adConfigData);
        }
    }

    /**
     * Preloads draw slots: the gate is isDrawAd and every answer goes to getDrawPreLoadListener.
     * Type 2 caches a TTExpressFeedAdProvider, and types 20 and 3 go through preLoadNativeAd to a
     * TTDrawFeedAdLoader. These are the classes loadAd later uses for the same types, so the load
     * finds the preloaded loader on the key.
     */
    @Override
    public void preloadRewardAd(Context activity, AdRequest adRequest, int interval) {
        if (!isDrawAd(adRequest.getAdConfigData())) {
            if (adRequest.getDrawPreLoadListener() != null) {
                adRequest.getDrawPreLoadListener().preLoadedAd(false, adRequest.getAdConfigData(), "0", "illegal data");
            }
            return;
        }
        if (supportTTSdk) {
            TTAdManagerHolder.init(activity.getApplicationContext(),
                    adRequest.getAdConfigData().partnerAppId, mAppId);
            if (TTAdManagerHolder.isUseTTADSDK() && isSdkVersionSupported()) {
                if (adRequest.getAdConfigData().getPartnerType() == 2) {
                    AdKey adKey = findAdSlot(activity, adRequest.getAdConfigData().partnerPosId);
                    TTExpressFeedAdProvider expressAdProvider;
                    BaseAdLoader baseAdLoader = adKey.getLoader();
                    if (baseAdLoader != null && baseAdLoader instanceof TTExpressFeedAdProvider) {
                        expressAdProvider = (TTExpressFeedAdProvider) baseAdLoader;
                    } else {
                        expressAdProvider = new TTExpressFeedAdProvider(activity);
                        adKey.setLoader(expressAdProvider);
                        adSlots.add(adKey);
                    }
                    expressAdProvider.preLoadAd(activity, adRequest);
                } else if (adRequest.getAdConfigData().getPartnerType() == 20 || adRequest.getAdConfigData().getPartnerType() == 3) {
                    preLoadNativeAd(activity, adRequest);
                } else {
                    if (adRequest.getDrawPreLoadListener() != null) {
                        adRequest.getDrawPreLoadListener().preLoadedAd(false, adRequest.getAdConfigData(), "0", "illegal data");
                    }
                }
            } else {
                if (adRequest.getDrawPreLoadListener() != null) {
                    adRequest.getDrawPreLoadListener().preLoadedAd(false, adRequest.getAdConfigData(), "0", "illegal data");
                }
            }
        } else {
            if (adRequest.getDrawPreLoadListener() != null) {
                adRequest.getDrawPreLoadListener().preLoadedAd(false, adRequest.getAdConfigData(), "0", "illegal data");
            }
        }
    }

    /**
     * Calls init with the Activity itself rather than its application context, then caches a
     * TTExpressInterAd on the slot and starts its load with the caller's listener and position.
     */
    private void showExpressInterAd(Activity activity, AdConfigData adConfigData, String requestId,
                            JJAdManager.InterstitialAdEventListener eventListener,
                            AdPosition adPosition) {


        TTAdManagerHolder.init(activity, adConfigData.partnerAppId, mAppId);
        AdKey adKey = findAdSlot(activity, adConfigData.partnerPosId);
        BaseAdLoader baseAdLoader = adKey.getLoader();
        TTExpressInterAd interAd;
        if (baseAdLoader != null && baseAdLoader instanceof TTExpressInterAd) {
            interAd = (TTExpressInterAd) baseAdLoader;
        } else {
            interAd = new TTExpressInterAd(activity);
            adKey.setLoader(interAd);
            adSlots.add(adKey);
        }
        interAd.loadExpressInterAd(activity, requestId, adConfigData, eventListener, adPosition);
    }

    /**
     * Reached from loadAd for types 20 and 3. It shares the TTDrawFeedAdLoader class with
     * preLoadNativeAd, so a slot preloaded there is loaded here through loadDrawAd on the same
     * object.
     */
    private void showNativeAd(Context activity, String requestId, AdConfigData adConfigData, int interval,
                              JJAdManager.FeedAdEventListener adEventListener, AdPosition adPosition) {

        AdKey adKey = findAdSlot(activity, adConfigData.partnerPosId);
        BaseAdLoader loader = adKey.getLoader();

        TTDrawFeedAdLoader ttDrawFeedAdLoader;
        if (null != loader && loader instanceof TTDrawFeedAdLoader) {
            ttDrawFeedAdLoader = (TTDrawFeedAdLoader) loader;
        } else {
            ttDrawFeedAdLoader = new TTDrawFeedAdLoader(activity);
            adKey.setLoader(ttDrawFeedAdLoader);
            adSlots.add(adKey);
        }
        ttDrawFeedAdLoader.loadDrawAd(activity, requestId, interval, adConfigData, adEventListener, adPosition);
    }

    /**
     * Shared by loadBannerAd (isInterstitial false) and showExpressBanner2InterAd (true). Both
     * cache the same class, so a banner and an interstitial on an equal key reuse one
     * TTExpressBannerLoader, and only the flag passed to loadExpressAd differs.
     */
    private void showExpressBannerAd(Activity activity, AdConfigData adConfigData, String requestId,
                                     JJAdManager.InterstitialAdEventListener adEventListener,
                                     AdPosition adPosition, boolean isInterstitial) {
        AdKey adKey = findAdSlot(activity, adConfigData.partnerPosId);
        TTExpressBannerLoader bannerLoader;
        if (adKey.getLoader() != null && adKey.getLoader() instanceof TTExpressBannerLoader) {
            bannerLoader = (TTExpressBannerLoader) adKey.getLoader();
        } else {
            bannerLoader = new TTExpressBannerLoader(activity);
            adKey.setLoader(bannerLoader);
            adSlots.add(adKey);
        }
        bannerLoader.loadExpressAd(activity, requestId, adConfigData, adEventListener, adPosition, isInterstitial);
    }

    /**
     * The preload side of showNativeAd: same key lookup and the same loader class, but it calls
     * preLoadAd with the whole request.
     */
    private void preLoadNativeAd(Context activity, AdRequest adRequest) {
        AdKey adKey = findAdSlot(activity, adRequest.getAdConfigData().partnerPosId);
        BaseAdLoader loader = adKey.getLoader();
        TTDrawFeedAdLoader ttDrawFeedAdLoader;
        if (null != loader && loader instanceof TTDrawFeedAdLoader) {
            ttDrawFeedAdLoader = (TTDrawFeedAdLoader) loader;
        } else {
            ttDrawFeedAdLoader = new TTDrawFeedAdLoader(activity);
            adKey.setLoader(ttDrawFeedAdLoader);
            adSlots.add(adKey);
        }
        ttDrawFeedAdLoader.preLoadAd(activity, adRequest);

    }


    /**
     * Destroys loaders: for each config stored under requestId in AdConfigManager, it builds a key
     * from the position id and the given context. It then calls destroyLoader on each matching
     * cached loader. The keys stay in adSlots, so a later request finds the same key and, if the
     * class matches, the same loader object.
     */
    @Override
    public void showFeedAd(String requestId, Context activity) {
        AdLog.e("TTAdManager", "onResume adId= " + requestId);
        List<AdConfigData> adConfigList = AdConfigManager.getAdConfigMap().get(requestId);
        for (AdConfigData adConfigData : adConfigList) {
            AdKey currentAdKey = new AdKey(adConfigData.partnerPosId, activity);
            // The scan does not stop at the first match, so every equal key in the list gets the
            // call.
            for (int i = 0; i < adSlots.size(); i++) {
                AdKey adKey = adSlots.get(i);
                if (adKey.equals(currentAdKey)) {
                    BaseAdLoader loader = adKey.getLoader();
                    if (loader != null) {
                        AdLog.e("TTAdManager", "onDestroy adConfigData.partnerPosId");
                        loader.destroyLoader();
                    }
                }
            }
        }
    }

    /**
     * Handles banner partner type 3. It initialises with the application context, then reuses or
     * creates a TTBannerAd on the slot and starts loadBannerAd.
     */
    private void showNativeBannerAd(JJAdManager.InterstitialAdEventListener eventListener, String request,
                                    Activity context, AdConfigData adConfigData) {
        TTAdManagerHolder.init(context.getApplicationContext(), adConfigData.partnerAppId, mAppId);
        AdKey adKey = findAdSlot(context, adConfigData.partnerPosId);
        TTBannerAd bannerAd;
        if (adKey.getLoader() != null && adKey.getLoader() instanceof TTBannerAd) {
            bannerAd = (TTBannerAd) adKey.getLoader();
        } else {
            bannerAd = new TTBannerAd(context);
            adKey.setLoader(bannerAd);
            adSlots.add(adKey);
        }
        bannerAd.loadBannerAd(context, request, adConfigData, eventListener);
    }

    @Override
    public void showInterstitialAd(String requestId, Context activity) {
        // Same matching as showFeedAd, but this calls onHostPause and keeps the loader cached.
        AdLog.e("TTAdManager", "onPause adId= " + requestId);
        List<AdConfigData> adConfigList = AdConfigManager.getAdConfigMap().get(requestId);
        // Each config of the request is matched separately, so a request id that lists several
        // positions pauses the loaders of all of them.
        for (AdConfigData adConfigData : adConfigList) {
            AdKey currentAdKey = new AdKey(adConfigData.partnerPosId, activity);
            for (int i = 0; i < adSlots.size(); i++) {
                AdKey adKey = adSlots.get(i);
                if (adKey.equals(currentAdKey)) {
                    BaseAdLoader loader = adKey.getLoader();
                    if (loader != null) {
                        AdLog.e("TTAdManager", "onDestroy adConfigData.partnerPosId");
                        loader.onHostPause();
                    }
                }
            }
        }
    }

    /**
     * 是否支持头条sdk  支持返回true 否则false
     */
    public static boolean isTTSdkAvailable() {
        // The SDK entry class is looked up by name, so this class can load and run even when the
        // SDK is absent. When the class is missing, the stack trace is printed and the result is
        // false. When it is present, Class.forName also runs its static initialisers.
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same check order as loadInterstitialAd, but using isFeedAd and notifyFeedFail, and a failed
     * usability or version check reports e102 here. Type 2 goes to showFeedExpressAd with adId and
     * isLoad, types 20 and 3 go to showNativeFeedAd, and other types get e102. These helpers cache
     * the same classes preloadInterstitialAd caches, so a preloaded slot is loaded on its
     * preloaded loader.
     */
    @Override
    public void loadFeedAd(Context activity, String requestId, AdConfigData adConfigData,
                           int interval, boolean isLoad, JJAdManager.AdViewEventListener eventListener,
                           AdPosition adPosition) {
        AdLog.e("TTAdManager", "getFeedAdView -> TT");
        // Refused before any SDK work, because both feed helpers take an Activity.
        if (!(activity instanceof Activity)) {
            notifyFeedFail(eventListener, "e101", adConfigData);
            return;
        }
        Activity context = (Activity) activity;
        if (!isFeedAd(adConfigData)) {
            notifyFeedFail(eventListener, "e102", adConfigData);
            return;
        }
        if (supportTTSdk) {
            TTAdManagerHolder.init(context.getApplicationContext(), adConfigData.partnerAppId, mAppId);
            if (TTAdManagerHolder.isUseTTADSDK() && isSdkVersionSupported()) {
                if (adConfigData.getPartnerType() == 2) {  //models express
                    AdLog.e("TTAdManager", "EXPRESS ->");
                    showFeedExpressAd(context, adConfigData, requestId, adConfigData.adId, interval, isLoad, eventListener, adPosition);
                } else if (adConfigData.getPartnerType() == 20 || adConfigData.getPartnerType() == 3) {  //models nativ new
                    AdLog.e("TTAdManager", "NATIVE DATA->");
                    showNativeFeedAd(context, adConfigData, requestId, interval, eventListener, adPosition);
                } else {
                    notifyFeedFail(eventListener, "e102", adConfigData);
                }
            } else {
                notifyFeedFail(eventListener, "e102", adConfigData);
            }
        } else {
            notifyFeedFail(eventListener, "e100", adConfigData);
        }
    }

    /**
     * 是否支持头条sdk  支持返回true 否则false
     */
    private boolean isSdkVersionSupported() {
        String partnerApiVersion = "";
        // Any exception from the holder is swallowed and leaves the version empty, which the
        // isEmpty test below turns into false instead of a crash.
        try {
            partnerApiVersion = TTAdManagerHolder.get().getSDKVersion();
        } catch (Exception e) {
        }
        AdLog.e("TTAdManager", "isSupportSDKVersion..." + partnerApiVersion);
        if (TextUtils.isEmpty(partnerApiVersion)) {
            AdLog.e("TTAdManager", "isSupportSDKVersion   unsupportSDK..." + partnerApiVersion);
            return false;
        }
        if (AppIdProvider.isVersionAtLeast(partnerApiVersion, "3.9.0.0")) {
            AdLog.e("TTAdManager", "isSupportSDKVersion..11111." + partnerApiVersion);
            return true;
        } else {
            AdLog.e("TTAdManager", "isSupportSDKVersion   unsupportSDK..." + partnerApiVersion);
            return false;
        }
    }

    /**
     * Calls init with the Activity, then loads list ads through loadListAd on the slot's
     * TTFeedAdLoader, the one loader built with its key.
     */
    private void showNativeFeedAd(Activity activity, AdConfigData adConfigData, String requestId,
                                  int interval, JJAdManager.AdViewEventListener adEventListener, AdPosition adPosition) {
        TTAdManagerHolder.init(activity, adConfigData.partnerAppId, mAppId);
        AdKey adKey = findAdSlot(activity, adConfigData.partnerPosId);
        TTFeedAdLoader feedAdLoader;
        if (adKey.getLoader() != null && adKey.getLoader() instanceof TTFeedAdLoader) {
            feedAdLoader = (TTFeedAdLoader) adKey.getLoader();
        } else {
            feedAdLoader = new TTFeedAdLoader(activity, adKey);
            adKey.setLoader(feedAdLoader);
            adSlots.add(adKey);
        }
        feedAdLoader.loadListAd(activity, requestId, interval, adConfigData, adEventListener, adPosition);
    }

    /**
     * Calls init with the Activity and logs the resolved key. It then loads through the slot's
     * TTExpressFeedAd, passing the caller's isLoad flag on to loadExpressListAd.
     */
    private void showFeedExpressAd(Activity activity, AdConfigData adConfigData,
                                   String requestId, String adId, int interval,
                                   boolean isLoad, JJAdManager.AdViewEventListener adEventListener, AdPosition adPosition) {
        TTAdManagerHolder.init(activity, adConfigData.partnerAppId, mAppId);
        AdKey adKey = findAdSlot(activity, adConfigData.partnerPosId);
        AdLog.e("TTAdManager", "getTTFeedExpressNativeAd..." + adKey);
        TTExpressFeedAd expressFeedAd;
        if (adKey.getLoader() != null && adKey.getLoader() instanceof TTExpressFeedAd) {
            expressFeedAd = (TTExpressFeedAd) adKey.getLoader();
        } else {
            expressFeedAd = new TTExpressFeedAd(activity);
            adKey.setLoader(expressFeedAd);
            adSlots.add(adKey);
        }
        expressFeedAd.loadExpressListAd(activity, requestId, interval,
                adConfigData, isLoad, adEventListener, adPosition);
    }

    /**
     * Reached for interstitial partner type 3; it caches a TTInteractionAdLoader. Its
     * loadInteractionAd takes the request id before the Activity, an argument order that differs
     * from the other loaders here.
     */
    private void showInteractionAd(Activity activity, AdConfigData adConfigData, String requestId,
                                 JJAdManager.InterstitialAdEventListener eventListener) {

        TTAdManagerHolder.init(activity, adConfigData.partnerAppId, mAppId);
        AdKey adKey = findAdSlot(activity, adConfigData.partnerPosId);
        BaseAdLoader loader = adKey.getLoader();
        TTInteractionAdLoader interactionAdLoader;
        if (null != loader && loader instanceof TTInteractionAdLoader) {
            interactionAdLoader = (TTInteractionAdLoader) loader;
        } else {
            interactionAdLoader = new TTInteractionAdLoader(activity);
            adKey.setLoader(interactionAdLoader);
            adSlots.add(adKey);
        }
        interactionAdLoader.loadInteractionAd(requestId, activity, adConfigData, eventListener);
    }

    /**
     * Reached for interstitial partner type 21. It shares TTFullScreenVideoAd2 with preloadFeedAd
     * types 12 and 21, so a video preloaded on an equal key is shown by this loader's loadInterAd.
     */
    private void showFullScreenInterAd(Activity activity, AdConfigData adConfigData, String requestId,
                                     JJAdManager.InterstitialAdEventListener eventListener, AdPosition adPosition) {

        TTAdManagerHolder.init(activity, adConfigData.partnerAppId, mAppId);
        AdKey adKey = findAdSlot(activity, adConfigData.partnerPosId);
        BaseAdLoader loader = adKey.getLoader();
        TTFullScreenVideoAd2 ttFullScreenVideoAd2;
        if (null != loader && loader instanceof TTFullScreenVideoAd2) {
            ttFullScreenVideoAd2 = (TTFullScreenVideoAd2) loader;
        } else {
            ttFullScreenVideoAd2 = new TTFullScreenVideoAd2(activity);
            adKey.setLoader(ttFullScreenVideoAd2);
            adSlots.add(adKey);
        }
        ttFullScreenVideoAd2.loadInterAd(activity, requestId, adConfigData, eventListener, adPosition);
    }

    /**
     * Checks isSplashAd (e102) and then SDK presence, usability and version (e100). There is no
     * Activity check, since the parameter is already an Activity, and no partner-type switch: any
     * splash config gets a TTSplashAd cached on its slot, which loads into the given container.
     */
    @Override
    public void showSplashAd(Activity activity, String request, ViewGroup container, AdConfigData adConfigData,
                             JJAdManager.LoadSplashListener loadSplashListener, boolean isAppLaunched, AdPosition adPosition) {
        if (!isSplashAd(adConfigData)) {
            notifySplashFail(activity, loadSplashListener, "e102");
            return;
        }
        if (supportTTSdk) {
            TTAdManagerHolder.init(activity.getApplicationContext(), adConfigData.partnerAppId, mAppId);
            if (TTAdManagerHolder.isUseTTADSDK() && isSdkVersionSupported()) {
                // A second init, with the Activity instead of its application context, made only
                // after the checks above pass.
                TTAdManagerHolder.init(activity, adConfigData.partnerAppId, mAppId);
                AdKey adKey = findAdSlot(activity, adConfigData.partnerPosId);
                BaseAdLoader loader = adKey.getLoader();
                TTSplashAd ttSplashAd;
                if (null != loader && loader instanceof TTSplashAd) {
                    ttSplashAd = (TTSplashAd) loader;
                } else {
                    ttSplashAd = new TTSplashAd(activity);
                    adKey.setLoader(ttSplashAd);
                    adSlots.add(adKey);
                }
                ttSplashAd.loadSplashAd(activity, request, adConfigData, container, loadSplashListener, isAppLaunched, adPosition);
            } else {
                notifySplashFail(activity, loadSplashListener, "e100");
            }
        } else {
            notifySplashFail(activity, loadSplashListener, "e100");
        }
    }

    /**
     * Initialises the holder for splash configs only. The partner name must equal "TT" exactly,
     * the config must pass isSplashAd and the SDK must be present. Otherwise nothing happens, and
     * no listener exists to be told.
     */
    @Override
    public void prepareActivity(Activity context, AdConfigData adConfigData) {
        AdLog.e("TTAdManager", "showSplashEyeView.." + adConfigData);
        if (adConfigData.partnerName.equals("TT")) {
            if (isSplashAd(adConfigData)) {//splash data
                if (supportTTSdk) {
                    TTAdManagerHolder.init(context, adConfigData.partnerAppId, mAppId);
                }
            }
        }
    }

    /**
     * Same check order as the other load methods, but using isRewardAd and notifyRewardFail. Only
     * partner type 6 proceeds, to showRewardVideoAd; other types get e102, and an unusable SDK or
     * failed version check gets e100.
     */
    @Override
    public void loadRewardAd(Context activity, String req, AdConfigData adConfigData, String scene, String position,
                             JJAdManager.RewardAdEventListener adEventListener, boolean muted) {

        AdLog.e("TTAdManager", "showRewardAd -> TT");
        // Refused before any SDK work, because showRewardVideoAd takes an Activity.
        if (!(activity instanceof Activity)) {
            notifyRewardFail(adEventListener, "e101", adConfigData);
            return;
        }
        Activity context = (Activity) activity;
        if (!isRewardAd(adConfigData)) {
            notifyRewardFail(adEventListener, "e102", adConfigData);
            return;
        }
        if (supportTTSdk) {
            TTAdManagerHolder.init(context.getApplicationContext(), adConfigData.partnerAppId, mAppId);
            if (TTAdManagerHolder.isUseTTADSDK() && isSdkVersionSupported()) {
                if (adConfigData.getPartnerType() == 6) {
                    showRewardVideoAd(context, req, adConfigData, scene, adEventListener, muted);
                } else {
                    notifyRewardFail(adEventListener, "e102", adConfigData);
                }
            } else {
                notifyRewardFail(adEventListener, "e100", adConfigData);
            }
        } else {
            notifyRewardFail(adEventListener, "e100", adConfigData);
        }
    }

    /**
     * Calls init with the Activity, caches a TtRewardAdController on the slot and calls
     * showRewardAd, passing the scene string and the muted flag through.
     */
    private void showRewardVideoAd(Activity activity, String req, AdConfigData adConfigData, String scene,
                                   JJAdManager.RewardAdEventListener adEventListener, boolean muted) {
        TTAdManagerHolder.init(activity, adConfigData.partnerAppId, mAppId);
        AdKey adKey = findAdSlot(activity, adConfigData.partnerPosId);
        BaseAdLoader loader = adKey.getLoader();
        TtRewardAdController rewardAdController;
        if (null != loader && loader instanceof TtRewardAdController) {
            rewardAdController = (TtRewardAdController) loader;
        } else {
            rewardAdController = new TtRewardAdController(activity);
            adKey.setLoader(rewardAdController);
            adSlots.add(adKey);
        }
        rewardAdController.showRewardAd(activity, req, adConfigData, scene, adEventListener, muted);

    }

    /**
     * Loads draw slots. isDrawAd is tested first (e102), then SDK presence, usability and version
     * (e100). Type 2 goes to loadExpressDrawAd, types 20 and 3 to showNativeAd, and other types
     * get e102. Any Context is accepted, because neither helper needs an Activity.
     */
    @Override
    public void loadAd(Context activity, String adId, AdConfigData data,
                       int interval, JJAdManager.FeedAdEventListener eventListener, AdPosition adPosition) {
        if (isDrawAd(data)) {
            if (supportTTSdk) {
                TTAdManagerHolder.init(activity.getApplicationContext(), data.partnerAppId, mAppId);
                if (TTAdManagerHolder.isUseTTADSDK() && isSdkVersionSupported()) {
                    if (data.getPartnerType() == 2) {
                        loadExpressDrawAd(activity, adId, data, interval, eventListener, adPosition);
                    } else if (data.getPartnerType() == 20 || data.getPartnerType() == 3) {  //models native
                        showNativeAd(activity, adId, data, interval, eventListener,adPosition);
                    } else {
                        notifyLoadFail(eventListener,"e102",data);
                    }
                } else {
                    notifyLoadFail(eventListener,"e100",data);
                }
            }else {
                notifyLoadFail(eventListener,"e100",data);
            }
        } else {
            notifyLoadFail(eventListener,"e102",data);
        }
    }

    /**
     * Returns the first stored key that equals a new AdKey built from the position id and context,
     * so the caller gets that key's cached loader too. When nothing matches, it returns the new
     * key without adding it, leaving registration to the caller. Never returns null. Example: if
     * adSlots holds a key equal to one for position P and activity A, a call with P and A returns
     * that stored key and its loader.
     */
    private AdKey findAdSlot(Context activity, String positionId) {
        AdKey key = new AdKey(positionId, activity);
        for (int i = 0; i < adSlots.size(); i++) {
            if (adSlots.get(i).equals(key)) {
                return adSlots.get(i);
            }
        }
        return key;
    }

    @Override
    public void onDestroy(String requestId, Context activity) {
        // Calls onHostDestroy on each matching loader, then drops its key from adSlots. The next
        // request for that slot then builds a new loader.
        AdLog.e("TTAdManager", "onDestroy adId= " + requestId + "context:" + activity.getClass().getSimpleName());
        List<AdConfigData> adConfigList = AdConfigManager.getAdConfigMap().get(requestId);
        for (AdConfigData adConfigData : adConfigList) {
            // With an Application context the position id is not used: every cached key that has a
            // loader is released, including keys made for activities.
            if (activity instanceof Application) {
                // an application context releases every cached loader
                List<AdKey> currentAdKey = new ArrayList<>();
                // Keys whose loader is null are neither released nor removed. Removal happens
                // after the scan, through a separate list, because removing inside the index loop
                // would skip the element that shifts into the freed index.
                for (int i = 0; i < adSlots.size(); i++) {
                    AdKey adKey = adSlots.get(i);
                    BaseAdLoader loader = adKey.getLoader();
                    if (loader != null) {
                        AdLog.e("TTAdManager", "onDestroy adConfigData.partnerPosId");
                        loader.onHostDestroy();
                        currentAdKey.add(adKey);
                    }
                }
                for (AdKey adKey : currentAdKey) {
                    adSlots.remove(adKey);
                }
                // continue skips the per-position matching below. With several configs, later
                // passes find the loaded keys already gone, so no loader is released twice.
                continue;
            }
            // For any other context, only keys equal to this position id and context are released.
            AdKey currentAdKey = new AdKey(adConfigData.partnerPosId, activity);
            AdLog.e("TTAdManager", "onDestroy..." + currentAdKey);
            List<AdKey> adKeys = new ArrayList<>();
            for (int i = 0; i < adSlots.size(); i++) {
                AdKey adKey = adSlots.get(i);
                if (adKey.equals(currentAdKey)) {
                    BaseAdLoader loader = adKey.getLoader();
                    if (loader != null) {
                        AdLog.e("TTAdManager", "onDestroy adConfigData.partnerPosId");
                        loader.onHostDestroy();
                        adKeys.add(adKey);
                    }
                }
            }
            // Removed after the scan for the same index-shift reason as above.
            // ArrayList.remove(Object) drops the first element equal to the key, so each collected
            // key removes one entry.
            for (AdKey key : adKeys) {
                adSlots.remove(key);
            }
        }
    }
}
