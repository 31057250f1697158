/*
 * Receives ad requests for the TopOn mediation SDK and sends each one to a loader object that is
 * reused per position and context. Each public load method checks the context, asks an isXxxAd
 * helper whether the config fits, and tests the supported flag. It then dispatches on the config's
 * partner type, either at once when mInit is already true or from the callback given to initSdk.
 * The private loaders look up or create an AdKey through getOrCreateEntry, install a BaseAdLoader
 * on it, and record it in cachedEntries. showFeedAd, showInterstitialAd and showRewardAd later
 * find those entries by adId and forward host destroy, pause and resume to them.
 */
package com.smart.system.advertisement.TopOnADPackage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.alex.AlexGromoreInitManager;
import com.anythink.core.api.ATSDK;
import com.anythink.network.baidu.BaiduATInitManager;
import com.anythink.network.ks.KSATInitManager;
import com.anythink.network.toutiao.TTATInitManager;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.commonlib.CommonUtils2;

import util.AppIdProvider;
import ad.config.AdConfigManager;
import ad.ecpm.PangleCustomController;
import ad.topon.ExpressBannerAd;
import topon.KsCustomController;
import topon.TopOnDrawAd;
import ad.topon.TopOnNativeDataAd;
import ad.topon.TopOnRewardAd;
import ad.topon.TopOnSplashAd;
import adapter.BaseAdManager;
import kuaishou.KsSwitch;
import log.AdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton that starts the TopOn SDK (after the TT SDK when a TT or TTGM config exists) and
 * routes each ad type to a per-position loader kept in cachedEntries. Failure codes used
 * throughout are e101 for a missing context or Activity, e102 for a config or partner type this
 * class does not serve, and e100 when the TopOn SDK classes are absent.
 */
public class TopOnAdManager extends BaseAdManager {


    /**
     * Volatile so that a thread reading a non-null reference in getInstance also sees the
     * constructed object's fields, which the double-checked locking relies on.
     */
    private static volatile TopOnAdManager instance;
    protected String appKey;
    /**
     * Set to true only in initTopOnSdk, after ATSDK.init returns. Each load path reads it to
     * choose between dispatching directly and going through initSdk.
     */
    private boolean mInit;

    @Keep
    public interface TopOnInitSDkListener {
        void initComplete();
    }

    /**
     * Holds listeners only while TopOn init is waiting for TT. notifyInitComplete drains it from
     * TT's callback, and the direct init path never touches it.
     */
    private ArrayList<TopOnInitSDkListener> initListeners = new ArrayList<>();
    /**
     * Snapshots and clears the queue before calling out, so each queued listener fires once and a
     * listener added during a callback waits for the next round instead of breaking the iteration.
     */
    private void notifyInitComplete() {
        ArrayList<TopOnInitSDkListener> tmpListeners = new ArrayList<>(initListeners);
        initListeners.clear();
        for (TopOnInitSDkListener listener : tmpListeners) {
            listener.initComplete();
        }
        tmpListeners.clear();
    }



    /**
     * Keyed by ad id. putEcpm replaces any earlier value, and getEcpm turns a missing key into
     * 0.0.
     */
    private HashMap<String, Double> ecpmMap = new HashMap<>();

    /**
     * Computed once, when the singleton is built; every load path checks this flag before touching
     * ATSDK.
     */
    private boolean supported = isTopOnSdkPresent();


    /**
     * Each AdKey stands for one (partnerPosId, context) pair and carries a single loader in its
     * listener slot. The private loader helpers add an entry only when they install a new loader
     * on it.
     */
    private List<AdKey> cachedEntries = new ArrayList<>();

    /**
     * Field initializers run before the constructor body, so supported has already been computed
     * by isTopOnSdkPresent when it is logged here.
     */
    private TopOnAdManager() {
        AdLog.e("TopOnAdManager", "mIsSupportBMobSdk = " + supported);
    }

    /**
     * Returns null until getInstance has run once; it never creates the instance.
     */
    public static TopOnAdManager peekInstance() {
        return instance;
    }

    /**
     * Double-checked locking; the local copy means the volatile field is read only once on the
     * fast path.
     */
    public static TopOnAdManager getInstance() {
        TopOnAdManager localInstance = instance;
        if (localInstance == null) {
            synchronized (TopOnAdManager.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new TopOnAdManager();
                }
            }
        }
        return localInstance;
    }

    @Override
    public void preloadInterstitialAd(final Context context, final AdRequest request, int count) {
        AdLog.e("TopOnAdManager", "preLoadFeedAdView -> TopOn");
        // A null context fails through the request's load listener with code "0". A request
        // without a load listener is dropped silently.
        if(context == null) {
            if(request.getLoadListener() != null) {
                request.getLoadListener().preLoadedAd(false,request.getConfig(), "0","config error");
            }
            return;
        }
        // Only configs that isFeedAd accepts can go on. The same partner types 20, 3 and 2 that
        // loadFeedAd uses then select the native loader.
        if (!isFeedAd(request.getConfig())) {
            if(request.getLoadListener() != null) {
                request.getLoadListener().preLoadedAd(false,request.getConfig(), "0","config error");
            }
            return;
        }
        if (supported) {
            // The callback runs synchronously when TopOn is already initialized or TT is not
            // involved. Otherwise it runs later from TT's init callback, so the preload may finish
            // after this method returns.
            initSdk(context, request.getConfig().partnerAppId, request.getConfig().partnerAppKey, new TopOnInitSDkListener() {
                @Override
                public void initComplete() {
                    int partnerType = request.getConfig().getPartnerType();
                    if (partnerType == 20 || partnerType == 3 || partnerType == 2) {
                        preLoadNativeFeedAd(context,request, count);
                    } else {
                        if(request.getLoadListener() != null) {
                            request.getLoadListener().preLoadedAd(false,request.getConfig(), "0","config error");
                        }

                    }
                }
            });
        } else {
            // A missing TopOn SDK reports the same "config error" message as a rejected config, so
            // the listener cannot tell the two apart.
            if(request.getLoadListener() != null) {
                request.getLoadListener().preLoadedAd(false,request.getConfig(), "0","config error");
            }
        }
    }

    /**
     * Shares the loader slot with loadFeedAd and innerPreLoadFeedAdView. A preload and a later
     * load for the same partnerPosId and context therefore reach the same TopOnNativeDataAd
     * instance.
     */
    private void preLoadNativeFeedAd(Context context, AdRequest request, int count) {
        AdLog.e("TopOnAdManager", "preLoadNativeFeedAd");
        // getOrCreateEntry returns an unregistered key when nothing matches, so the entry is added
        // to cachedEntries only here, together with its new loader.
        AdKey entry = getOrCreateEntry(context, request.getConfig().partnerPosId);
        BaseAdLoader listener = entry.getListener();
        TopOnNativeDataAd topOnNativeDataAd;
        if (listener != null && listener instanceof TopOnNativeDataAd) {
            topOnNativeDataAd = (TopOnNativeDataAd) listener;
        } else {
            topOnNativeDataAd = new TopOnNativeDataAd(context, entry);
            entry.setListener(topOnNativeDataAd);
            cachedEntries.add(entry);
        }
        // The count argument is not passed on; preLoadAd receives only the context and the
        // request.
        topOnNativeDataAd.preLoadAd(context,request);
    }




    /**
     * Unknown ids read as 0.0 instead of null.
     */
    public Double getEcpm(String adId) {
        Double ecpm = ecpmMap.get(adId);
        if (ecpm == null) {
            return 0.0;
        }
        return ecpm;
    }

    /**
     * Example: after putEcpm("a", 12.5), getEcpm("a") returns 12.5, and getEcpm for any id never
     * stored returns 0.0.
     */
    public void putEcpm(String adId, double ecpm) {
        ecpmMap.put(adId, ecpm);
    }

    @Override
    public void initSdk(Context context, AdConfigData adConfigData) {
        // Passes a null listener. On the TT-deferred path a null listener is not queued, so the
        // caller gets no completion signal on either path.
        initSdk(context, adConfigData.partnerAppId, adConfigData.partnerAppKey, null);
    }


    /**
     * Listener runs right away once mInit is set. It also runs after an attempt even when the SDK
     * is unsupported and mInit stays false, so callbacks that need the SDK must check mInit again.
     */
    private void initSdk(final Context context, final String appId, final String appKey, final TopOnInitSDkListener listener) {
        // Fast path: once TopOn is initialized, no TT lookup or TopOn call is made; the listener
        // just runs on the caller's thread.
        if (mInit) {
            if(listener != null) {
                listener.initComplete();
            }
            return;
        }
        // When a TT or TTGM config exists and TT is not yet in the Success state, TopOn starts
        // only after TT's callback. The listener is queued so that it fires after TopOn init
        // rather than before.
        final AdConfigData adConfigData = findTtConfig();
        // Example: a TT config exists and TT's state is anything but Success, so this branch
        // defers. If no TT or TTGM config exists, or TT already reports Success, the else branch
        // initializes TopOn synchronously.
        if (adConfigData != null && TTAdManagerHolder.getInstance().getInitState() != TTAdManagerHolder.InitState.Success) {
            if (listener != null) {
                initListeners.add(listener);
            }
            // TT is started with the application context and the partnerAppId of the first TT or
            // TTGM config that findTtConfig finds. The app name comes from AppIdProvider.
            TTAdManagerHolder.init(context.getApplicationContext(), adConfigData.partnerAppId, AppIdProvider.getAppName(context), new TTAdManagerHolder.TTInitSDkListener() {
                @Override
                public void initComplete(boolean success, int state) {
                    // The TT success flag and state are ignored: TopOn init and the queued
                    // listeners run whatever the TT outcome. ATSDK.init receives the fourth
                    // argument, which is the appKey passed into this method.
                    initTopOnSdk(context, appId, TopOnAdManager.this.appKey, appKey);
                    notifyInitComplete();
                }
            });
        } else {
            // The direct path: TopOn is set up before the listener runs, so code in the listener
            // can rely on mInit whenever supported is true.
            initTopOnSdk(context, appId, this.appKey, appKey);
            if (listener != null) {
                listener.initComplete();
            }
        }
    }

    /**
     * Reuses the loader cached for (partnerPosId, context) when it is already a TopOnNativeDataAd.
     * Otherwise it installs a new one on that entry.
     */
    private void loadNativeFeedAd(Context context, String adPosId, AdConfigData adConfigData, int maxCnt, boolean realtime, JJAdManager.AdViewEventListener listener, final AdPosition position) {
        // The entry is keyed on adConfigData.partnerPosId, while adPosId is only passed on to the
        // loader.
        AdKey entry = getOrCreateEntry(context, adConfigData.partnerPosId);
        BaseAdLoader baseAdLoader = entry.getListener();
        TopOnNativeDataAd tsNativeAdView;
        if (baseAdLoader != null && baseAdLoader instanceof TopOnNativeDataAd) {
            tsNativeAdView = (TopOnNativeDataAd) baseAdLoader;
        } else {
            tsNativeAdView = new TopOnNativeDataAd(context, entry);
            entry.setListener(tsNativeAdView);
            cachedEntries.add(entry);
        }
        // maxCnt, realtime and position arrive unchanged from loadFeedAd.
        tsNativeAdView.loadListAd(context, adPosId, maxCnt, adConfigData, realtime, listener, position);
    }

    /**
     * Uses the same slot on the same key as the native loader. A draw request for a partnerPosId
     * and context that already holds a TopOnNativeDataAd replaces it with a TopOnDrawAd, and the
     * reverse also holds.
     */
    private void loadVideoAd(Context context, String adPosId, AdConfigData adConfigData, int maxCnt, JJAdManager.FeedAdEventListener listener, final AdPosition position) {
        AdKey entry = getOrCreateEntry(context, adConfigData.partnerPosId);
        BaseAdLoader baseAdLoader = entry.getListener();
        TopOnDrawAd topOnDrawAd;
        if (baseAdLoader != null && baseAdLoader instanceof TopOnDrawAd) {
            topOnDrawAd = (TopOnDrawAd) baseAdLoader;
        } else {
            topOnDrawAd = new TopOnDrawAd(context, entry);
            entry.setListener(topOnDrawAd);
            cachedEntries.add(entry);
        }
        topOnDrawAd.loadAd(context, adPosId, maxCnt, adConfigData, listener, position);
    }

    @Override
    public void preloadSplashAd(final Context context, final AdRequest request, int waitTimeLimit) {
        // Splash preloading is never done. Every path ends with preLoadedAd(false, ...), and when
        // TopOn is already up the report is immediate.
        if(mInit) {
            if(request.getShowListener() != null) {
                request.getShowListener().preLoadedAd(false,request.getConfig(),"0","not support preLoad");
            }
            return;
        }
        // Unlike the load methods, there is no supported check here. A missing SDK is caught by
        // the mInit recheck in the callback and reported as "not init".
        initSdk(context, request.getConfig().partnerAppId, request.getConfig().partnerAppKey, new TopOnInitSDkListener() {
            @Override
            public void initComplete() {
                if(!mInit) {
                    if (request.getShowListener() != null) {
                        request.getShowListener().preLoadedAd(false,request.getConfig(),"0","not init");
                    }
                    return;
                }
                if(request.getShowListener() != null) {
                    request.getShowListener().preLoadedAd(false,request.getConfig(),"0","not support preLoad");
                }
            }
        });
    }


    /**
     * Interstitials are refused at once with e100 on every call. No initialization is attempted
     * and no loader is created.
     */
    @Override
    public void loadInterstitialAd(Context context, String adPosId, AdConfigData adConfigData, JJAdManager.InterstitialAdEventListener listener, final AdPosition position) {
        AdLog.e("TopOnAdManager", "getInterstitialAdView -> Topon");
        notifyInterstitialFail(listener, "e100", adConfigData);
    }

    /**
     * Reached only from loadBannerAd. Unlike the native and draw loaders, ExpressBannerAd is built
     * without the entry and gets only the context.
     */
    private void loadExpressBannerAd(Context context, String adPosId, AdConfigData adConfigData, JJAdManager.InterstitialAdEventListener listener, final AdPosition position) {
        AdKey entry = getOrCreateEntry(context, adConfigData.partnerPosId);
        BaseAdLoader baseAdLoader = entry.getListener();
        ExpressBannerAd expressAdView;
        if (baseAdLoader != null && baseAdLoader instanceof ExpressBannerAd) {
            expressAdView = (ExpressBannerAd) baseAdLoader;
        } else {
            expressAdView = new ExpressBannerAd(context);
            entry.setListener(expressAdView);
            cachedEntries.add(entry);
        }
        expressAdView.loadExpressAd(context, adPosId, adConfigData, listener, position, false);
    }

    @Override
    public void loadBannerAd(final Context context, final String adPosId, final AdConfigData adConfigData, final JJAdManager.InterstitialAdEventListener listener, final AdPosition position) {
        AdLog.e("TopOnAdManager", "getBannerAdView -> BMOB");
        // Null context is checked first, then the config type with isBannerAd, then SDK presence.
        // Each check reports through notifyBannerFail with its own code.
        if(context == null) {
            notifyBannerFail(listener, "e101", adConfigData);
            return;
        }

        if (!isBannerAd(adConfigData)) {
            notifyBannerFail(listener, "e102", adConfigData);
            return;
        }
        if (supported) {
            // When initialized, the partner-type dispatch runs synchronously. Otherwise the same
            // decision is made inside the init callback. Only partner type 4 produces a banner,
            // and any other type gets e102.
            if (mInit) {
                int partnerType = adConfigData.getPartnerType();
                if (partnerType == 4) {
                    loadExpressBannerAd(context, adPosId, adConfigData, listener, position);
                } else {
                    notifyBannerFail(listener, "e102", adConfigData);
                }
            } else {
                initSdk(context, adConfigData.partnerAppId, adConfigData.partnerAppKey, new TopOnInitSDkListener() {
                    @Override
                    public void initComplete() {
                        int partnerType = adConfigData.getPartnerType();
                        if (partnerType == 4) {
                            loadExpressBannerAd(context, adPosId, adConfigData, listener, position);
                        } else {
                            notifyBannerFail(listener, "e102", adConfigData);
                        }
                    }
                });
            }
        } else {
            notifyBannerFail(listener, "e100", adConfigData);
        }
    }

    @Override
    public void loadRewardAd(final Context context, final String adPosId, final AdConfigData adConfigData, final String viewTag, final String autoPlay, final JJAdManager.RewardAdEventListener listener, final boolean userActive) {
        AdLog.e("TopOnAdManager", "showRewardAd -> TopOn");

        // The instanceof test also rejects a null context, so a null or non-Activity context gets
        // e101 before anything else is checked.
        if (!(context instanceof Activity)) {
            notifyRewardFail(listener, "e101", adConfigData);
            return;
        }
        final Activity activity = (Activity) context;
        if (!isRewardAd(adConfigData)) {
            notifyRewardFail(listener, "e102", adConfigData);
            return;
        }
        if (supported) {
            // Always goes through initSdk, which calls back at once when mInit is already true, so
            // no separate fast path is needed.
            initSdk(activity, adConfigData.partnerAppId, adConfigData.partnerAppKey, new TopOnInitSDkListener() {
                @Override
                public void initComplete() {
                    // Only partner type 6 leads to the reward loader; any other type that
                    // isRewardAd accepts still ends with e102.
                    if (adConfigData.getPartnerType() == 6) {
                        loadRewardVideoAd(activity, adPosId, adConfigData, listener, userActive);
                    } else {
                        notifyRewardFail(listener, "e102", adConfigData);
                    }
                }
            });
        } else {
            notifyRewardFail(listener, "e100", adConfigData);
        }
    }

    /**
     * The entry is keyed by the Activity, so a different Activity showing the same partnerPosId
     * gets its own TopOnRewardAd and its own cached entry.
     */
    private void loadRewardVideoAd(Activity context, String adPosId, AdConfigData adConfigData, JJAdManager.RewardAdEventListener listener, boolean userActive) {
        AdKey entry = getOrCreateEntry(context, adConfigData.partnerPosId);
        BaseAdLoader baseAdLoader = entry.getListener();
        TopOnRewardAd topOnRewardAd;
        if (baseAdLoader != null && baseAdLoader instanceof TopOnRewardAd) {
            topOnRewardAd = (TopOnRewardAd) baseAdLoader;
        } else {
            topOnRewardAd = new TopOnRewardAd(context);
            entry.setListener(topOnRewardAd);
            cachedEntries.add(entry);
        }
        // The loader is told to show directly. There is no separate load step in this class for
        // rewards.
        topOnRewardAd.showRewardAd(context, adPosId, adConfigData, listener, userActive);
    }

    @Override
    public void loadFeedAd(final Context context, final String adPosId, final AdConfigData adConfigData, final int count, final boolean realTime, final JJAdManager.AdViewEventListener adViewEventListener, final AdPosition position) {
        AdLog.e("TopOnAdManager", "getFeedAdView -> topon");

        // Rejections are checked in order: null context (e101), a config isFeedAd refuses (e102),
        // then no SDK (e100). Each one goes to notifyFeedFail.
        if(context == null) {
            notifyFeedFail(adViewEventListener,"e101", adConfigData);
            return;
        }
        if (!isFeedAd(adConfigData)) {
            notifyFeedFail(adViewEventListener,"e102", adConfigData);
            return;
        }
        if (supported) {
            // The partner-type check appears twice so that an already initialized SDK dispatches
            // on the caller's thread, while a first call waits for the init callback.
            if (mInit) {
                int partnerType = adConfigData.getPartnerType();
                if (partnerType == 20 || partnerType == 3 || partnerType == 2) {
                    loadNativeFeedAd(context, adPosId, adConfigData, count, realTime, adViewEventListener, position);
                } else {
                    notifyFeedFail(adViewEventListener,"e102", adConfigData);
                }
            }else {
                initSdk(context, adConfigData.partnerAppId, adConfigData.partnerAppKey, new TopOnInitSDkListener() {
                    @Override
                    public void initComplete() {
                        int partnerType = adConfigData.getPartnerType();
                        if (partnerType == 20 || partnerType == 3 || partnerType == 2) {
                            loadNativeFeedAd(context, adPosId, adConfigData, count, realTime, adViewEventListener, position);
                        } else {
                            notifyFeedFail(adViewEventListener,"e102", adConfigData);
                        }
                    }
                });
            }
        } else {
            notifyFeedFail(adViewEventListener,"e100", adConfigData);
        }
    }

    /**
     * Routes draw configs. Types 20, 3 and 2 go to TopOnDrawAd through loadVideoAd, and every
     * failure is reported through notifyLoadFail.
     */
    @Override
    public void loadAd(final Context context, final String adPosId, final AdConfigData adConfigData, final int count, final JJAdManager.FeedAdEventListener feedAdEventListener, final AdPosition position) {
        if(context == null) {
            notifyLoadFail(feedAdEventListener,"e101", adConfigData);
            return;
        }
        // isDrawAd decides admission here, even though the partner types accepted afterwards are
        // the same as on the feed paths.
        if (!isDrawAd(adConfigData)) {
            notifyLoadFail(feedAdEventListener,"e102", adConfigData);
            return;
        }
        if (supported) {
            if (mInit) {
                int partnerType = adConfigData.getPartnerType();
                if (partnerType == 20 || partnerType == 3 || partnerType == 2) {
                    loadVideoAd(context, adPosId, adConfigData, count, feedAdEventListener, position);
                } else {
                    notifyLoadFail(feedAdEventListener,"e102", adConfigData);
                }
            }else {
                initSdk(context, adConfigData.partnerAppId, adConfigData.partnerAppKey, new TopOnInitSDkListener() {
                    @Override
                    public void initComplete() {
                        int partnerType = adConfigData.getPartnerType();
                        if (partnerType == 20 || partnerType == 3 || partnerType == 2) {
                            loadVideoAd(context, adPosId, adConfigData, count, feedAdEventListener, position);
                        } else {
                            notifyLoadFail(feedAdEventListener,"e102", adConfigData);
                        }
                    }
                });
            }

        } else {
            notifyLoadFail(feedAdEventListener,"e100", adConfigData);
        }
    }

    /**
     * Reports nothing on any rejection. A non-feed config, a missing SDK or another partner type
     * simply returns or ends the callback without calling any listener.
     */
    @Override
    public void innerPreLoadFeedAdView(final Context context, final AdRequest request) {
        AdLog.e("TopOnAdManager", "innerPreLoadFeedAdView -> TopOn");
        if (isFeedAd(request.getConfig()) && supported) {
            initSdk(context, request.getConfig().partnerAppId, request.getConfig().partnerAppKey, new TopOnInitSDkListener() {
                @Override
                public void initComplete() {
                    int partnerType = request.getConfig().getPartnerType();
                    if (partnerType == 20 || partnerType == 3 || partnerType == 2) {
                        // Same reuse-or-install rule as preLoadNativeFeedAd, inlined, with the
                        // loader held through its BaseAdLoader type.
                        AdKey entry = getOrCreateEntry(context, request.getConfig().partnerPosId);
                        BaseAdLoader baseAdLoader = entry.getListener();
                        BaseAdLoader nativeAdLoader;
                        if (baseAdLoader != null && baseAdLoader instanceof TopOnNativeDataAd) {
                            nativeAdLoader = (TopOnNativeDataAd) baseAdLoader;
                        } else {
                            nativeAdLoader = new TopOnNativeDataAd(context, entry);
                            entry.setListener(nativeAdLoader);
                            cachedEntries.add(entry);
                        }
                        nativeAdLoader.innerPreLoadAd(context, request, false);
                    }
                }
            });
        }
    }


    @Override
    public void showSplashAd(final Activity activity, final String adPosId, final ViewGroup adContainer, final AdConfigData adConfigData, final JJAdManager.LoadSplashListener loadSplashListener, final boolean realtime, final AdPosition position) {
        // The null activity is still passed on to notifySplashFail, so that helper must cope with
        // a null Activity.
        if(activity == null) {
            notifySplashFail(activity, loadSplashListener, "e101");
            return;
        }
        if (!isSplashAd(adConfigData)) {
            notifySplashFail(activity, loadSplashListener, "e102");
            return;
        }
        if (supported) {
            // The partner type is not checked here: every config that isSplashAd accepts goes to
            // TopOnSplashAd once initSdk calls back.
            initSdk(activity, adConfigData.partnerAppId, adConfigData.partnerAppKey, new TopOnInitSDkListener() {
                @Override
                public void initComplete() {
                    AdKey entry = getOrCreateEntry(activity, adConfigData.partnerPosId);
                    BaseAdLoader splashAdLoader = entry.getListener();
                    TopOnSplashAd splashAd;
                    if (splashAdLoader != null && splashAdLoader instanceof TopOnSplashAd) {
                        splashAd = (TopOnSplashAd) splashAdLoader;
                    } else {
                        splashAd = new TopOnSplashAd(activity);
                        entry.setListener(splashAd);
                        cachedEntries.add(entry);
                    }
                    // adPosId, the container and realtime are passed through to the loader
                    // unchanged. The entry itself is keyed by partnerPosId and the activity.
                    splashAd.loadSplashAd(activity, adPosId, adConfigData, adContainer, loadSplashListener, realtime, position);
                }
            });
        } else {
            notifySplashFail(activity, loadSplashListener, "e100");
        }
    }

    /**
     * Returns the first TT or TTGM config in the config map's iteration order, or null. That
     * config's partnerAppId is what initializes TT.
     */
    private AdConfigData findTtConfig() {
        // Scans every list in the config map and stops at the first match. Only the partnerName
        // field decides whether a config counts.
        for (List<AdConfigData> adConfigDataList : AdConfigManager.getAdConfigMap().values()) {
            for (AdConfigData adConfigData : adConfigDataList) {
                if ("TT".equals(adConfigData.partnerName) || "TTGM".equals(adConfigData.partnerName)) {
                    return adConfigData;
                }
            }
        }
        return null;
    }

    /**
     * Synchronized, and guarded by mInit, so the one-time setup and ATSDK.init run at most once.
     * mInit becomes true only after ATSDK.init returns.
     */
    private synchronized void initTopOnSdk(Context context, String appId, String appKey, String appRealKey) {
        // With the SDK absent this only logs. mInit stays false, so preloadSplashAd's callback
        // reports "not init".
        if (supported) {
            if (!mInit) {
                // Each network hook is behind a class check, so a build without that adapter skips
                // it instead of failing with NoClassDefFoundError when the class is resolved.
                if (CommonUtils2.classExists("com.alex.AlexGromoreInitManager")) {
                    //设置Gromore
                    AlexGromoreInitManager.getInstance().setTtCustomController(new PangleCustomController(JJAdManager.getInstance().getCustomSdkController()));
                }
                if (CommonUtils2.classExists("com.anythink.network.toutiao.TTATInitManager")) {
                    //设置TT
                    TTATInitManager.getInstance().setTtCustomController(new PangleCustomController(JJAdManager.getInstance().getCustomSdkController()));
                }
                // The Kuaishou controller is installed only when both the adapter class exists and
                // KsSwitch is enabled. With the switch off, that network keeps its own defaults.
                if (CommonUtils2.classExists("com.anythink.network.ks.KSATInitManager") && KsSwitch.getInstance().isEnabled()) {
                     //设置快手
                    KSATInitManager.getInstance().setKSATCustomController(new KsCustomController(JJAdManager.getInstance().getCustomSdkController()));
                }
                if (CommonUtils2.classExists("com.qq.e.comm.managers.setting.GlobalSetting")) {
                    // Built fresh on each first-time init and passed to GlobalSetting with the
                    // single entry shown.
                    Map<String, Boolean> convOptionInfo = new HashMap<>();
                    // 广点通转化优化配置
                    convOptionInfo.put("hieib", false);
                    GlobalSetting.setConvOptimizeInfo(convOptionInfo);
                }
                if (CommonUtils2.classExists("com.baidu.mobads.sdk.api.BDAdConfig")) {
                    // The builder carries the two extra parameters and is handed to
                    // BaiduATInitManager before ATSDK.init, so that network is set up with them.
                    BDAdConfig.Builder builder = new BDAdConfig.Builder();
                    // 百度广告额外参数
                    builder.putExtraParam("pk_change_rc", "false");
                    builder.putExtraParam("mi_market_rc", "false");
                    BaiduATInitManager.getInstance().setBDAdConfigBuilder(builder);
                }

                // From API 28, WebView data directories cannot be shared between processes. A
                // secondary process therefore gets its own suffix, which must be set before that
                // process creates any WebView.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String processName = Application.getProcessName();
                    // The main process is named after the package, so it keeps the default WebView
                    // directory and only other processes get a suffix.
                    if (!context.getPackageName().equals(processName)) {
                        WebView.setDataDirectorySuffix(processName);
                    }
                }

                classExists("com.anythink.network.toutiao.TTATInitManager");

                // The channel map and debug settings are applied before ATSDK.init, within this
                // same first pass.
                Map<String, Object> customMap = new HashMap<>();
                customMap.put("channel", JJAdManager.getInstance().getSmartLibsChannel());
                ATSDK.initCustomMap(customMap);

                ATSDK.setNetworkLogDebug(AdLog.isDebug());
                // Integration checking runs only in debug builds of the log switch.
                if (AdLog.isDebug()) {
                    ATSDK.integrationChecking(context.getApplicationContext());
                }
                // Receives appRealKey, the method's fourth parameter; the appKey parameter is not
                // used in this method.
                ATSDK.init(context, appId, appRealKey);
                // Set only after ATSDK.init returns normally. If init throws, mInit stays false
                // and the next initSdk call runs the whole setup again.
                mInit = true;
                AdLog.e("TopOnAdManager", "init topon sdk, verson= " + ATSDK.getSDKVersionName());
            }
            // Logged on every call that finds supported true, including repeat calls that skip
            // setup.
            AdLog.e("TopOnAdManager", "init topon -> mInit= " + mInit);
        } else {
            AdLog.e("TopOnAdManager", "init topon init unsupported.");
        }
    }


    @Override
    public void showFeedAd(final String adId, Context context) {
        // adId must be a key of the config map. A missing key gives null, and the for-each then
        // throws NullPointerException.
        AdLog.e("TopOnAdManager", "onDestroy adId= " + adId);

        for (AdConfigData adConfigData : AdConfigManager.getAdConfigMap().get(adId)) {
            // With an Application context, every cached loader is destroyed and removed, whatever
            // adId names. Entries are added only together with a loader, so once the first
            // config's pass has emptied the list, the remaining passes find nothing.
            if (context instanceof Application) {
                List<AdKey> tmpLists = new ArrayList<>();
                for (AdKey entry : cachedEntries) {
                    BaseAdLoader baseAdLoader = entry.getListener();
                    if (baseAdLoader != null) {
                        AdLog.e("TopOnAdManager", "onDestroy adConfigData.partnerPosId" );
                        baseAdLoader.onHostDestroy();
                        tmpLists.add(entry);
                    }
                }

                // Removal is deferred until after the loop; removing while iterating cachedEntries
                // would throw ConcurrentModificationException.
                for (AdKey entry : tmpLists) {
                    cachedEntries.remove(entry);
                }

            } else {
                // Matches only the entry built from this config's partnerPosId and this context;
                // entries without a loader stay cached.
                AdKey entry = new AdKey(adConfigData.partnerPosId, context);
                // Entries found here are removed after onHostDestroy, so a later load for the same
                // partnerPosId and context builds a new loader.
                AdLog.e("TopOnAdManager", "onDestroy..." + entry);
                List<AdKey> tmpLists = new ArrayList<>();
                for (AdKey tmpEntry : cachedEntries) {
                    if (tmpEntry != null && tmpEntry.equals(entry)) {
                        BaseAdLoader baseAdLoader = tmpEntry.getListener();
                        if (baseAdLoader != null) {
                            AdLog.e("TopOnAdManager", "onDestroy adConfigData.partnerPosId" + adConfigData.adId + "..." + adConfigData.partnerPosId);
                            baseAdLoader.onHostDestroy();
                            tmpLists.add(tmpEntry);
                        }
                    }
                }
                for (AdKey tmpEntry : tmpLists) {
                    cachedEntries.remove(tmpEntry);
                }
            }

        }
    }

    @Override
    public void showInterstitialAd(String adId, Context context) {
        AdLog.e("TopOnAdManager", "onPause adId= " + adId);
        List<AdConfigData> adConfigDataList = AdConfigManager.getAdConfigMap().get(adId);
        for (AdConfigData adConfigData : adConfigDataList) {
            AdKey entry = new AdKey(adConfigData.partnerPosId, context);
            for (AdKey tmpEntry : cachedEntries) {
                if (tmpEntry != null && tmpEntry.equals(entry)) {
                    BaseAdLoader baseAdLoader = tmpEntry.getListener();
                    if (baseAdLoader != null) {
                        AdLog.e("TopOnAdManager", "onDestroy adConfigData.partnerPosId");
                        baseAdLoader.onHostPause();
                    }
                }
            }
        }
    }

    @Override
    public void showRewardAd(String adId, Context context) {
        AdLog.e("TopOnAdManager", "onResume adId= " + adId);
        List<AdConfigData> adConfigDataList = AdConfigManager.getAdConfigMap().get(adId);
        for (AdConfigData adConfigData : adConfigDataList) {
            AdKey entry = new AdKey(adConfigData.partnerPosId, context);
            for (AdKey tmpEntry : cachedEntries) {
                if (tmpEntry != null && tmpEntry.equals(entry)) {
                    BaseAdLoader baseAdLoader = tmpEntry.getListener();
                    if (baseAdLoader != null) {
                        AdLog.e("TopOnAdManager", "onDestroy adConfigData.partnerPosId");
                        baseAdLoader.onHostResume();
                    }
                }
            }
        }
    }

    /**
     * Class.forName also initializes the class when found. A miss prints the stack trace and
     * returns false; only ClassNotFoundException is caught.
     */
    public static boolean classExists(String className) {
        try {
            // Used with literal class names before touching optional network adapters, and also
            // called directly from initTopOnSdk.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs once per instance, from the field initializer of supported. Its stack trace on a miss
     * goes to standard error like classExists.
     */
    private boolean isTopOnSdkPresent() {
        try {
            Class.forName("com.anythink.core.api.ATSDK");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Matching uses AdKey.equals against a key built from (partnerPosId, context). A miss returns
     * that fresh key, which is not added to cachedEntries here.
     */
    private AdKey getOrCreateEntry(Context context, String partnerPosId) {
        AdKey entry = new AdKey(partnerPosId, context);
        for (AdKey tmpEntry : cachedEntries) {
            // The first matching entry wins, and null slots in the list are skipped.
            if (tmpEntry != null && tmpEntry.equals(entry)) {
                entry = tmpEntry;
                break;
            }
        }
        return entry;
    }

}
