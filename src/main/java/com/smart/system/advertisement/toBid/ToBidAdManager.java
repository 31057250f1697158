/*
 * Connects the host's ad requests to the WindMill SDK through one lazily created singleton. Each
 * public entry point checks its input, the ad kind from the config and the supportSdk flag, then
 * waits on initSdkAsync. initSdkAsync may first start TTAdManagerHolder when any config names "TT"
 * or "TTGM", then runs initSdkInternal and releases the queued callbacks. After init, an AdKey
 * slot for the position id and context is found or created in adSlots and bound to a loader of the
 * needed type, which does the real work. The key-based show methods forward destroy, pause or
 * host-destroy calls to matching slots, and failures reach listeners as short error codes.
 */
package com.smart.system.advertisement.toBid;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.alex.AlexGromoreInitManager;
import com.anythink.network.ks.KSATInitManager;
import com.anythink.network.toutiao.TTATInitManager;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.JJAdManager.AdViewEventListener;
import com.smart.system.advertisement.JJAdManager.FeedAdEventListener;
import com.smart.system.advertisement.JJAdManager.InterstitialAdEventListener;
import com.smart.system.advertisement.JJAdManager.LoadSplashListener;
import com.smart.system.advertisement.JJAdManager.RewardAdEventListener;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.commonlib.CommonUtils2;
import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillConsentStatus;
import com.windmill.sdk.WindMillUserAgeStatus;

import util.AppIdProvider;
import ad.config.AdConfigManager;
import ad.ecpm.PangleCustomController;
import log.AdLog;
import topon.KsCustomController;
import windmill.ToBidInterstitialAd;
import ad.windmill.ToBidNativeDataAd;
import ad.windmill.RewardVideoAdapter;
import ad.windmill.SplashAdAdapter;
import windmill.WindMillCustomController;
import ad.windmill.WindMillInterstitialAgent;

import adapter.BaseAdManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToBidAdManager extends BaseAdManager {
    /**
     * volatile is what makes the double-checked locking in getInstance work: without it, another
     * thread could see a non-null reference to an object that is not fully built.
     */
    private static volatile ToBidAdManager instance;

    /**
     * initSdkAsync passes this field to initSdkInternal as its appKey argument, not the
     * partnerAppKey of the request.
     */
    protected String appKey;

    /**
     * Set to true only by initSdkInternal, after startWithAppId returns. Once true, initSdkAsync
     * runs callbacks at once, and loadAd and loadFeedAd skip the wait and check the partner type
     * on the calling thread.
     */
    private boolean initialized;
    /**
     * Worked out once in the constructor. When false, every load path reports a failure, or stays
     * silent in innerPreLoadFeedAdView, and initSdkInternal only logs.
     */
    private boolean supportSdk;

    /**
     * Slots, each holding the loader bound to one position id and context. Lookups build a fresh
     * AdKey and compare with equals. Entries are removed only by showInterstitialAd.
     */
    private List<AdKey> adSlots = new ArrayList<>();

    /**
     * Callbacks queued by initSdkAsync while init has not finished. notifyInitListeners drains
     * them.
     */
    private ArrayList<ToBidInitSDkListener> initListeners = new ArrayList<>();

    /**
     * Callback run once init has finished, or right away if it had already finished when the
     * request came in.
     */
    @Keep
    public interface ToBidInitSDkListener {
        void initComplete();
    }


    /**
     * The list is copied and cleared before any callback runs. A callback that calls initSdkAsync
     * again therefore does not change the list being walked, and each queued callback fires
     * exactly once per drain.
     */
    private void notifyInitListeners() {
        ArrayList<ToBidInitSDkListener> listeners = new ArrayList<>(initListeners);
        initListeners.clear();
        for (ToBidInitSDkListener listener : listeners) {
            listener.initComplete();
        }
        listeners.clear();
    }


    /**
     * Probes for the SDK class once, so later requests only read the flag.
     */
    private ToBidAdManager() {
        this.supportSdk = isSdkSupported();
        AdLog.e("ToBidAdManager", "mIsSupportSdk = " + supportSdk);
    }

    /**
     * Returns null until getInstance has been called at least once, and never creates the
     * instance.
     */
    public static ToBidAdManager peekInstance() {
        return instance;
    }

    /**
     * Preloads native feed ads. The config must be a feed ad, the SDK must be present, and after
     * init the partner type must be 20, 3 or 2. Every failure goes to the request's load listener
     * with ad id "0" and "config error".
     */
    @Override
    public void preloadInterstitialAd(final Context context, final AdRequest request, final int count) {
        AdLog.e("ToBidAdManager", "preLoadFeedAdView -> TopOn");
        // A null context fails at once, before any init starts. The request itself must not be
        // null.
        if (context == null) {
            if (request.getLoadListener() != null) {
                request.getLoadListener().preLoadedAd(false, request.getConfig(), "0", "config error");
            }
            return;
        }
        if (isFeedAd(request.getConfig())) {
            if (supportSdk) {
                // Preloading always goes through initSdkAsync. If init has already finished, the
                // callback runs on this thread before the call returns.
                initSdkAsync(context, request.getConfig().partnerAppId, request.getConfig().partnerAppKey, new ToBidInitSDkListener() {
                    @Override
                    public void initComplete() {
                        int partnerType = request.getConfig().getPartnerType();
                        // The partner type is checked only after init, so an unsupported type
                        // still triggers SDK init before it is reported as a failure.
                        if (partnerType == 20 || partnerType == 3 || partnerType == 2) {
                            preLoadNativeFeed(context, request, count);
                        } else {
                            if (request.getLoadListener() != null) {
                                request.getLoadListener().preLoadedAd(false, request.getConfig(), "0", "config error");
                            }
                        }
                    }
                });
            } else {
                if (request.getLoadListener() != null) {
                    request.getLoadListener().preLoadedAd(false, request.getConfig(), "0", "config error");
                }
            }
        } else {
            if (request.getLoadListener() != null) {
                request.getLoadListener().preLoadedAd(false, request.getConfig(), "0", "config error");
            }
        }
    }


    /**
     * The outer check avoids taking the lock once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static ToBidAdManager getInstance() {
        if (instance == null) {
            synchronized (ToBidAdManager.class) {
                if (instance == null) {
                    instance = new ToBidAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Prices per ad key, read by getPrice and written by setPrice. A plain HashMap with no
     * locking.
     */
    private HashMap<String, Double> prices = new HashMap<>();

    /**
     * Binds a ToBidNativeDataAd to the slot for the position id and starts a preload, reusing the
     * loader if the slot already holds one.
     */
    private void preLoadNativeFeed(Context context, AdRequest request, int count) {
        AdLog.e("ToBidAdManager", "preLoadNativeFeedAd");
        AdKey adKey = findOrCreateSlot(context, request.getConfig().partnerPosId);
        BaseAdLoader toBidNativeDataAd;
        // A slot whose loader is missing or of another type gets a new native loader. For example,
        // a slot for position "p1" that holds a SplashAdAdapter is given a fresh
        // ToBidNativeDataAd, and the slot is added to adSlots.
        if (adKey.getListener() == null || !(adKey.getListener() instanceof ToBidNativeDataAd)) {
            toBidNativeDataAd = new ToBidNativeDataAd(context, adKey);
            adKey.setListener(toBidNativeDataAd);
            adSlots.add(adKey);
        } else {
            toBidNativeDataAd = (ToBidNativeDataAd) adKey.getListener();
        }

        // Uses the two-argument preLoad. innerPreLoadFeedAdView calls the three-argument form with
        // false.
        toBidNativeDataAd.preLoad(context, request);
    }


    /**
     * Failures on this path go to the request's preload (show) listener, with ad id "0" and
     * "illegal data". Nothing is reported when no listener is set.
     */
    @Override
    public void preloadFeedAd(final Context context, final AdRequest request, final int count) {
        // Accepts only interstitial configs, even though the method is reached as a feed preload.
        if (isInterstitialAd(request.getConfig())) {
            if (supportSdk) {
                initSdkAsync(context, request.getConfig().partnerAppId, request.getConfig().partnerAppKey, new ToBidInitSDkListener() {
                    @Override
                    public void initComplete() {
                        // Partner types 21 and 7 are routed to a WindMillInterstitialAgent, which
                        // is built from the context alone and not given the slot.
                        if (request.getConfig().getPartnerType() == 21 || request.getConfig().getPartnerType() == 7) {
                            AdKey adKey = findOrCreateSlot(context, request.getConfig().partnerPosId);
                            BaseAdLoader windMillInterstitialAgent;
                            if (adKey.getListener() == null || !(adKey.getListener() instanceof WindMillInterstitialAgent)) {
                                windMillInterstitialAgent = new WindMillInterstitialAgent(context);
                                adKey.setListener(windMillInterstitialAgent);
                                adSlots.add(adKey);
                            } else {
                                windMillInterstitialAgent = (WindMillInterstitialAgent) adKey.getListener();
                            }

                            windMillInterstitialAgent.preLoad(context, request);
                        } else {
                            if (request.getPreloadListener() != null) {
                                request.getPreloadListener().preLoadedAd(false, request.getConfig(), "0", "illegal data");
                            }
                        }

                    }
                });
            } else {
                if (request.getPreloadListener() != null) {
                    request.getPreloadListener().preLoadedAd(false, request.getConfig(), "0", "illegal data");
                }
            }
        } else {
            if (request.getPreloadListener() != null) {
                request.getPreloadListener().preLoadedAd(false, request.getConfig(), "0", "illegal data");
            }
        }
    }

    /**
     * Final step of the draw-ad path from loadAd. It binds a ToBidInterstitialAd to the slot and
     * hands over count, listener and position. The public loadInterstitialAd overload does not use
     * it.
     */
    private void loadInterstitialAd(Context context, String accessId, final AdConfigData adConfigData, int count, FeedAdEventListener pListener, AdPosition adPosition) {
        AdKey adKey = findOrCreateSlot(context, adConfigData.partnerPosId);
        ToBidInterstitialAd interstitialAd;
        if (adKey.getListener() == null || !(adKey.getListener() instanceof ToBidInterstitialAd)) {
            interstitialAd = new ToBidInterstitialAd(context, adKey);
            adKey.setListener(interstitialAd);
            adSlots.add(adKey);
        } else {
            interstitialAd = (ToBidInterstitialAd) adKey.getListener();
        }

        interstitialAd.loadAd(context, accessId, count, adConfigData, pListener, adPosition);
    }


    /**
     * An unknown key gives 0.0 instead of null, so callers can unbox the result without a null
     * check.
     */
    public Double getPrice(String adKey) {
        Double result = prices.get(adKey);
        if (result == null) {
            result = 0d;
        }
        return result;
    }

    /**
     * Replaces any earlier price stored under the same key.
     */
    public void setPrice(String adKey, double price) {
        prices.put(adKey, price);
    }


    /**
     * Starts SDK init with no callback, so the caller gets no signal when it finishes or fails.
     */
    @Override
    public void initSdk(Context context, AdConfigData adConfigData) {
        initSdkAsync(context, adConfigData.partnerAppId, adConfigData.partnerAppKey, null);
    }

    /**
     * For each config listed under the key, calls destroyLoader on the loader of every matching
     * slot. The slots stay in adSlots, so a later request reuses the same loader object. The key
     * must be present in AdConfigManager's map.
     */
    @Override
    public void showFeedAd(String key, Context context) {
        AdLog.e("ToBidAdManager", "onResume adId= " + key);
        List<AdConfigData> adConfigDataList = AdConfigManager.getAdConfigMap().get(key);
        for (AdConfigData adConfigData : adConfigDataList) {
            // Matching relies on AdKey.equals with a key built from the position id and this
            // context.
            AdKey adKey = new AdKey(adConfigData.partnerPosId, context);
            for (AdKey storedKey : adSlots) {
                if (storedKey != null && storedKey.equals(adKey)) {
                    BaseAdLoader loader = storedKey.getListener();
                    if (loader != null) {
                        AdLog.e("ToBidAdManager", "onDestroy adConfigData.partnerPosId");
                        loader.destroyLoader();
                    }
                }
            }
        }
    }

    /**
     * If init has finished, the callback runs at once. Otherwise it is queued and the init steps
     * are started. A second call while the first is still pending queues its callback and runs the
     * steps again; initSdkInternal's synchronized initialized check allows only one WindMill
     * start, and each drain empties whatever is queued at that moment.
     */
    private void initSdkAsync(final Context context, final String partnerId, final String partnerAppKey, final ToBidInitSDkListener listener) {
        if (initialized) {
            if (listener != null)
                listener.initComplete();
        } else {
            if (listener != null)
                initListeners.add(listener);
            AdConfigData ttConfig = findTtConfig();
            // TT init runs first only when some config names "TT" or "TTGM" and TTAdManagerHolder
            // has not already reached Success.
            if (ttConfig != null && TTAdManagerHolder.getInstance().getInitState() != TTAdManagerHolder.InitState.Success) {
                final String appId = AppIdProvider.getAppId(context);
                TTAdManagerHolder.init(context.getApplicationContext(), ttConfig.partnerAppId, appId, new TTAdManagerHolder.TTInitSDkListener() {
                    @Override
                    public void initComplete(boolean success, int reason) {
                        // Runs whether success is true or false, so a TT init failure does not
                        // block the WindMill start or the queued callbacks.
                        initSdkInternal(context, partnerId, appKey, partnerAppKey);
                        notifyInitListeners();
                    }
                });
            } else {
                // With no TT config, or TT already initialized, WindMill init and the callbacks
                // run on the calling thread.
                initSdkInternal(context, partnerId, appKey, partnerAppKey);
                notifyInitListeners();
            }

        }
    }

    /**
     * Binds a ToBidNativeDataAd to the slot in the same way as preLoadNativeFeed, then asks it to
     * load a list of count ads for the listener.
     */
    private void loadNativeFeedAd(Context context, String accessId, final AdConfigData adConfigData, int count, boolean isVideo, AdViewEventListener pListener, AdPosition adPosition) {
        AdKey adKey = findOrCreateSlot(context, adConfigData.partnerPosId);
        ToBidNativeDataAd toBidNativeDataAd;
        if (adKey.getListener() == null || !(adKey.getListener() instanceof ToBidNativeDataAd)) {
            toBidNativeDataAd = new ToBidNativeDataAd(context, adKey);
            adKey.setListener(toBidNativeDataAd);
            adSlots.add(adKey);
        } else {
            toBidNativeDataAd = (ToBidNativeDataAd) adKey.getListener();
        }
        toBidNativeDataAd.loadList(context, accessId, count, adConfigData, pListener, adPosition);
    }

    /**
     * Walks every config list in AdConfigManager's map and returns the first config whose
     * partnerName is "TT" or "TTGM", in the map's own iteration order. Returns null if there is
     * none.
     */
    private AdConfigData findTtConfig() {
        Collection<List<AdConfigData>> adConfigDataList = AdConfigManager.getAdConfigMap().values();
        for (List<AdConfigData> list : adConfigDataList) {
            for (AdConfigData adConfigData : list) {
                if ("TT".equals(adConfigData.partnerName) || "TTGM".equals(adConfigData.partnerName)) {
                    return adConfigData;
                }
            }
        }
        return null;
    }

    /**
     * Looks up the class by name, so a missing SDK turns into a false flag instead of a
     * class-loading error at first use. The stack trace is still printed when the class is absent.
     */
    private boolean isSdkSupported() {
        boolean supported;
        try {
            Class.forName("com.windmill.sdk.WMAdConfig");
            supported = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            supported = false;
        }
        return supported;
    }

    /**
     * synchronized plus the initialized check means the SDK start runs at most once, even if the
     * TT callback and a direct path reach this method at about the same time.
     */
    private synchronized void initSdkInternal(Context context, String applicationId, String appKey, String clientToken) {
        if (supportSdk) {
            if (!initialized) {
                // Each third-party init manager is given a controller wrapping JJAdManager's
                // custom SDK controller, but only if its class is on the classpath. This keeps
                // absent adapters from causing class-loading failures.
                if (CommonUtils2.classExists("com.alex.AlexGromoreInitManager")) {
                    AlexGromoreInitManager.getInstance().setTtCustomController(new PangleCustomController(JJAdManager.getInstance().getCustomSdkController()));
                }
                if (CommonUtils2.classExists("com.anythink.network.toutiao.TTATInitManager")) {
                    TTATInitManager.getInstance().setTtCustomController(new PangleCustomController(JJAdManager.getInstance().getCustomSdkController()));
                }
                if (CommonUtils2.classExists("com.anythink.network.ks.KSATInitManager")) {
                    KSATInitManager.getInstance().setKSATCustomController(new KsCustomController(JJAdManager.getInstance().getCustomSdkController()));
                }
                // From Android P on, WebView refuses to share one data directory between
                // processes. A non-main process therefore gets its own suffix, named after that
                // process, before any WebView is created.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String processName = Application.getProcessName();
                    if (!context.getPackageName().equals(processName)) {
                        WebView.setDataDirectorySuffix(processName);
                    }
                }

                isClassAvailable("com.anythink.network.toutiao.TTATInitManager");

                // The channel value is registered before startWithAppId so that the SDK receives
                // it at start.
                Map<String, String> customData = new HashMap<>();
                customData.put("channel", JJAdManager.getInstance().getSmartLibsChannel());
                WindMillAd.sharedAds().initCustomMap(customData);// 定制化数据

                WindMillAd.sharedAds().setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO);
                WindMillAd.sharedAds().setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT);
                WindMillAd.sharedAds().setDebugEnable(AdLog.isDebug());// 设置打印SDK信息
                // Starts WindMill with the partner app id and a config carrying a
                // WindMillCustomController built from the same host controller.
                WindMillAd.sharedAds().startWithAppId(context, applicationId, new WMAdConfig.Builder().customController(new WindMillCustomController(JJAdManager.getInstance().getCustomSdkController())).build());

                // Set only after every earlier step returns. If any step throws, the flag stays
                // false and a later call tries the whole sequence again.
                initialized = true;
            }
            AdLog.e("ToBidAdManager", "init topon -> mInit= " + initialized);
        } else {
            AdLog.e("ToBidAdManager", "init topon init unsupported.");
        }
    }

    /**
     * Interstitial loads through this entry point always fail with "e101".
     */
    @Override
    public void loadInterstitialAd(Context context, String applicationId, AdConfigData adConfigData, InterstitialAdEventListener pListener, AdPosition pPosition) {
        AdLog.e("ToBidAdManager", "getInterstitialAdView -> TT");
        notifyInterstitialFail(pListener, "e101", adConfigData);
    }

    /**
     * Matching slots get onHostPause, using the same slot matching as showFeedAd. No slot is
     * removed.
     */
    @Override
    public void showRewardAd(String key, Context context) {
        AdLog.e("ToBidAdManager", "onPause adId= " + key);
        List<AdConfigData> adConfigDataList = AdConfigManager.getAdConfigMap().get(key);
        for (AdConfigData adConfigData : adConfigDataList) {
            AdKey adKey = new AdKey(adConfigData.partnerPosId, context);
            for (AdKey storedKey : adSlots) {
                if (storedKey != null && storedKey.equals(adKey)) {
                    BaseAdLoader loader = storedKey.getListener();
                    if (loader != null) {
                        AdLog.e("ToBidAdManager", "onDestroy adConfigData.partnerPosId");
                        loader.onHostPause();
                    }
                }
            }
        }
    }

    /**
     * Same probe as isSdkSupported, for any class name. It returns false and prints the stack
     * trace when the class is missing.
     */
    public static boolean isClassAvailable(String clazz) {
        boolean isAvailable;
        try {
            Class.forName(clazz);
            isAvailable = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            isAvailable = false;
        }
        return isAvailable;
    }


    /**
     * Loads draw ads. The checks run in this order: a null context gives "e101", a non-draw config
     * gives "e102", a missing SDK gives "e100", and a partner type other than 2, 3 or 20 gives
     * "e102". For example, a draw config with partner type 6 is rejected with "e102": at once if
     * init has finished, otherwise after init.
     */
    @Override
    public void loadAd(Context context, String applicationId, AdConfigData adConfigData, int count, FeedAdEventListener pListener, AdPosition pPosition) {
        if (context == null) {
            notifyLoadFail(pListener, "e101", adConfigData);
            return;
        }
        if (isDrawAd(adConfigData)) {
            if (supportSdk) {
                // When init has finished, the type check and the load run on this thread without
                // queuing a callback.
                if (initialized) {
                    int partnerType = adConfigData.getPartnerType();
                    if (partnerType != 2 && partnerType != 3 && partnerType != 20) {
                        notifyLoadFail(pListener, "e102", adConfigData);
                    } else {
                        loadInterstitialAd(context, applicationId, adConfigData, count, pListener, pPosition);
                    }
                } else {
                    initSdkAsync(context, adConfigData.partnerAppId, adConfigData.partnerAppKey, new ToBidInitSDkListener() {
                        @Override
                        public void initComplete() {
                            int partnerType = adConfigData.getPartnerType();
                            if (partnerType == 2 || partnerType == 3 || partnerType == 20) {
                                loadInterstitialAd(context, applicationId, adConfigData, count, pListener, pPosition);
                            } else {
                                notifyLoadFail(pListener, "e102", adConfigData);
                            }

                        }
                    });
                }
            } else {
                notifyLoadFail(pListener, "e100", adConfigData);
            }
        } else {
            notifyLoadFail(pListener, "e102", adConfigData);
        }
    }


    /**
     * Splash preloading is not offered. A failure is always reported to the preload (show)
     * listener, if one is set.
     */
    @Override
    public void preloadSplashAd(Context context, final AdRequest request, int count) {
        if (request.getPreloadListener() != null) {
            request.getPreloadListener().preLoadedAd(false, request.getConfig(), "0", "not support preLoad");
        }
    }

    /**
     * Banner loads always fail with "e101".
     */
    @Override
    public void loadBannerAd(Context context, String applicationId, AdConfigData adConfigData, InterstitialAdEventListener pListener, AdPosition pPosition) {
        AdLog.e("ToBidAdManager", "getBannerAdView ->");
        notifyBannerFail(pListener, "e101", adConfigData);
    }

    /**
     * Same checks and error codes as loadAd, applied to feed configs. Accepted partner types 20, 3
     * and 2 go to loadNativeFeedAd, and failures go to notifyFeedFail.
     */
    @Override
    public void loadFeedAd(Context context, String applicationId, final AdConfigData adConfigData, int count, boolean isVideo, AdViewEventListener pListener, AdPosition pPosition) {
        AdLog.e("ToBidAdManager", "getFeedAdView -> tobid");
        if (context == null) {
            notifyFeedFail(pListener, "e101", adConfigData);
            return;
        }
        if (isFeedAd(adConfigData)) {
            if (supportSdk) {
                if (initialized) {
                    int partnerType = adConfigData.getPartnerType();
                    if (partnerType == 20 || partnerType == 3 || partnerType == 2) {
                        loadNativeFeedAd(context, applicationId, adConfigData, count, isVideo, pListener, pPosition);
                    } else {
                        notifyFeedFail(pListener, "e102", adConfigData);
                    }
                } else {
                    initSdkAsync(context, adConfigData.partnerAppId, adConfigData.partnerAppKey, new ToBidInitSDkListener() {
                        @Override
                        public void initComplete() {
                            int partnerType = adConfigData.getPartnerType();
                            if (partnerType == 20 || partnerType == 3 || partnerType == 2) {
                                loadNativeFeedAd(context, applicationId, adConfigData, count, isVideo, pListener, pPosition);
                            } else {
                                notifyFeedFail(pListener, "e102", adConfigData);
                            }
                        }
                    });
                }
            } else {
                notifyFeedFail(pListener, "e100", adConfigData);
            }
        } else {
            notifyFeedFail(pListener, "e102", adConfigData);
        }
    }

    /**
     * Preloads native feed ads without reporting anything. A non-feed config, a missing SDK or a
     * wrong partner type all return without calling any listener, and the context is not checked
     * for null.
     */
    @Override
    public void innerPreLoadFeedAdView(Context context, final AdRequest request) {
        AdLog.e("ToBidAdManager", "innerPreLoadFeedAdView -> ToBid");
        if (isFeedAd(request.getConfig())) {
            if (supportSdk) {
                initSdkAsync(context, request.getConfig().partnerAppId, request.getConfig().partnerAppKey, new ToBidInitSDkListener() {
                    @Override
                    public void initComplete() {
                        int partnerType = request.getConfig().getPartnerType();
                        if (partnerType == 20 || partnerType == 3 || partnerType == 2) {
                            AdKey adKey = findOrCreateSlot(context, request.getConfig().partnerPosId);
                            BaseAdLoader toBidNativeDataAd;
                            if (adKey.getListener() == null || !(adKey.getListener() instanceof ToBidNativeDataAd)) {
                                toBidNativeDataAd = new ToBidNativeDataAd(context, adKey);
                                adKey.setListener(toBidNativeDataAd);
                                adSlots.add(adKey);
                            } else {
                                toBidNativeDataAd = (ToBidNativeDataAd) adKey.getListener();
                            }
                            toBidNativeDataAd.preLoad(context, request, false);
                        }
                    }
                });
            }
        }
    }


    /**
     * A null activity is reported as "e101", and the null activity is passed to notifySplashFail
     * as given. There is no partner type check, so after init any splash config reaches a
     * SplashAdAdapter bound to the slot.
     */
    @Override
    public void showSplashAd(final Activity activity, String accessId, final ViewGroup viewGroup, final AdConfigData adConfigData, final LoadSplashListener pListener, boolean isColdStart, AdPosition pPosition) {
        if (activity == null) {
            notifySplashFail(activity, pListener, "e101");
            return;
        }
        if (isSplashAd(adConfigData)) {
            if (supportSdk) {
                initSdkAsync(activity, adConfigData.partnerAppId, adConfigData.partnerAppKey, new ToBidInitSDkListener() {
                    @Override
                    public void initComplete() {
                        AdKey adKey = findOrCreateSlot(activity, adConfigData.partnerPosId);
                        SplashAdAdapter splash;
                        if (adKey.getListener() == null || !(adKey.getListener() instanceof SplashAdAdapter)) {
                            splash = new SplashAdAdapter(activity);
                            adKey.setListener(splash);
                            adSlots.add(adKey);
                        } else {
                            splash = (SplashAdAdapter) adKey.getListener();
                        }
                        splash.showSplashAd(activity, accessId, adConfigData, viewGroup, pListener, isColdStart, pPosition);
                    }
                });
            } else {
                notifySplashFail(activity, pListener, "e100");
            }
        } else {
            notifySplashFail(activity, pListener, "e102");
        }
    }

    /**
     * The context must be an Activity, otherwise the call fails with "e101". After init, only
     * partner type 6 goes on to the private overload; any other type fails with "e102". The
     * missing-SDK and wrong-kind checks run before init, with "e100" and "e102".
     */
    @Override
    public void loadRewardAd(Context context, String accessId, AdConfigData adConfigData, String userId, String extData, RewardAdEventListener pListener, boolean isAppMainProcess) {
        AdLog.e("ToBidAdManager", "showRewardAd -> ToBid");
        if (!(context instanceof Activity)) {
            notifyRewardFail(pListener, "e101", adConfigData);
            return;
        }
        final Activity activity = (Activity) context;

        if (isRewardAd(adConfigData)) {
            if (supportSdk) {
                initSdkAsync(activity, adConfigData.partnerAppId, adConfigData.partnerAppKey, new ToBidInitSDkListener() {
                    @Override
                    public void initComplete() {
                        if (adConfigData.getPartnerType() == 6) {
                            loadRewardAd(activity, accessId, adConfigData, pListener, isAppMainProcess);
                        } else {
                            notifyRewardFail(pListener, "e102", adConfigData);
                        }
                    }
                });
            } else {
                notifyRewardFail(pListener, "e100", adConfigData);
            }
        } else {
            notifyRewardFail(pListener, "e102", adConfigData);
        }
    }

    /**
     * Binds a RewardVideoAdapter to the slot, building it without a context, and leaves the fetch
     * to fetchRewardAd.
     */
    private void loadRewardAd(Activity activity, String accessId, AdConfigData adConfigData, RewardAdEventListener pListener, boolean isAppMainProcess) {
        AdKey adKey = findOrCreateSlot(activity, adConfigData.partnerPosId);
        RewardVideoAdapter videoAdapter;
        if (adKey.getListener() == null || !(adKey.getListener() instanceof RewardVideoAdapter)) {
            videoAdapter = new RewardVideoAdapter();
            adKey.setListener(videoAdapter);
            adSlots.add(adKey);
        } else {
            videoAdapter = (RewardVideoAdapter) adKey.getListener();
        }

        videoAdapter.fetchRewardAd(activity, accessId, adConfigData, pListener, isAppMainProcess);
    }

    /**
     * Returns the stored slot equal to a new AdKey(adId, context), or else the new key itself,
     * which is not yet in adSlots. Callers add it once they have bound a loader. For example, a
     * first call for "p1" returns an unstored key, and a later call with the same id and context
     * returns the stored one.
     */
    private AdKey findOrCreateSlot(Context context, String adId) {
        AdKey adKey = new AdKey(adId, context);
        for (AdKey storedKey : adSlots) {
            if (storedKey != null && storedKey.equals(adKey)) {
                adKey = storedKey;
                break;
            }
        }
        return adKey;
    }

    /**
     * With an Application context, every slot that has a loader gets onHostDestroy and is
     * dropped, whatever its position id. With any other context, only slots equal to the position
     * id and context are affected. Slots without a loader stay in the list.
     */
    @Override
    public void showInterstitialAd(String key, Context context) {
        AdLog.e("ToBidAdManager", "onDestroy adId= " + key);
        List<AdConfigData> adConfigDataList = AdConfigManager.getAdConfigMap().get(key);
        for (AdConfigData adConfigData : adConfigDataList) {
            // In the Application branch the work does not depend on the config, so it repeats for
            // each config under the key. After the first pass, the slots that had loaders are
            // already gone.
            if (context instanceof Application) {
                // Slots to delete are collected first and removed after the loop, because removing
                // from adSlots while walking it with for-each would throw
                // ConcurrentModificationException.
                List<AdKey> deleteAdKeys = new ArrayList<>();
                for (AdKey storedKey : adSlots) {
                    BaseAdLoader loader = storedKey.getListener();
                    if (loader != null) {
                        AdLog.e("ToBidAdManager", "onDestroy adConfigData.partnerPosId");
                        loader.onHostDestroy();
                        deleteAdKeys.add(storedKey);
                    }
                }
                for (AdKey storedKey : deleteAdKeys) {
                    adSlots.remove(storedKey);
                }
            } else {
                AdKey adKey = new AdKey(adConfigData.partnerPosId, context);
                AdLog.e("ToBidAdManager", "onDestroy..." + adKey);
                List<AdKey> deleteAdKeys = new ArrayList<>();
                for (AdKey storedKey : adSlots) {
                    if (storedKey != null && storedKey.equals(adKey)) {
                        BaseAdLoader loader = storedKey.getListener();
                        if (loader != null) {
                            AdLog.e("ToBidAdManager", "onDestroy adConfigData.partnerPosId");
                            loader.onHostDestroy();
                            deleteAdKeys.add(storedKey);
                        }
                    }
                }
                for (AdKey storedKey : deleteAdKeys) {
                    adSlots.remove(storedKey);
                }
            }
        }
    }
}
