/*
 * Singleton that sends ad requests for the mobads SDK to loader objects, one per position, and
 * drives their host lifecycle. The load and preload entry points and showSplashAd call initSdk
 * after any context check. initSdk initializes the SDK once and applies the permission flags. Each
 * entry point then checks the init state, the ad kind of the AdConfigData and its partner type. It
 * either reports an error code to the caller's listener or hands off to a private fetch or preload
 * helper. Each helper gets an AdKey for the partner position id and context through
 * findOrCreateSlot, reuses a loader of the needed class or attaches a new one, and registers the
 * key in mAdSlots. showRewardAd, showFeedAd and showInterstitialAd scan mAdSlots for an ad id and
 * call onHostPause, destroyLoader or onHostDestroy on the matching loaders.
 */
package bmob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaiduSdkPermissionController;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import ad.config.AdConfigManager;
import com.smart.system.commonlib.ListUtils;
import adapter.BaseAdManager;
import log.AdLog;

import java.util.ArrayList;
import java.util.List;

public class BMobAdManager extends BaseAdManager {

    /**
     * Set once by getInstance. It is volatile so that the double-checked lock in getInstance
     * publishes a fully built object to other threads.
     */
    private static volatile BMobAdManager sInstance;

    /**
     * Becomes true only at the end of the first successful pass through initBmobSdk and is never
     * reset, so the SDK config is built at most once for this instance. Load methods report e103
     * while it is false.
     */
    private boolean mInit;

    /**
     * Passed by initSdk to initBmobSdk, where it becomes the app name of the SDK config.
     */
    protected String mAppId;

    /**
     * Slots whose loaders are reused across requests and found again by the lifecycle methods. The
     * fetch and preload helpers append to it, and only showInterstitialAd removes entries.
     */
    private List<AdKey> mAdSlots = new ArrayList<>();

    /**
     * Starts equal to mSupportBMob and is set from supportsBmob() once init runs. Every load path
     * except loadAd needs both this flag and mInit.
     */
    private boolean mAvailable = false;
    /**
     * Fixed at construction by the class probe. It guards initBmobSdk, so SDK classes are touched
     * only when the probe found them.
     */
    private boolean mSupportBMob;

    private BMobAdManager() {
        // Both flags come from one probe. When the SDK class is absent, initBmobSdk never
        // initializes, so any request that passes its context check ends with e103.
        mAvailable = mSupportBMob = checkBmobClassPresent();
        AdLog.e("BMOBAdManager", "mIsSupportBMobSdk = " + mSupportBMob);
    }

    /**
     * 加载横幅广告
     */
    private void fetchBannerAd(Context context, String adSlot, AdConfigData adConfigData, JJAdManager.InterstitialAdEventListener listener, AdPosition position) {
        // Keyed by the partner position id, not by adSlot. adSlot is only forwarded to the loader.
        AdKey adKey = findOrCreateSlot(context, adConfigData.partnerPosId);
        BaseAdLoader adLoader = adKey.getListener();
        BaiduNativeBannerAd bMobInterstitialAd;
        // The slot's loader is reused only when it is a BaiduNativeBannerAd. Otherwise a new one
        // replaces whatever loader the key held, and the key is appended to mAdSlots. Every fetch
        // and preload helper here follows this same pattern with its own loader class.
        if (adLoader == null || !(adLoader instanceof BaiduNativeBannerAd)) {
            bMobInterstitialAd = new BaiduNativeBannerAd();
            adKey.setListener(bMobInterstitialAd);
            mAdSlots.add(adKey);
        } else {
            bMobInterstitialAd = (BaiduNativeBannerAd) adLoader;
        }
        bMobInterstitialAd.showBanner(context, adSlot, adConfigData, listener, position);
    }

    private void preloadExpressFeedAd(Context context, AdRequest adRequest, int targetWidth) {
        // This is the partner type 2 path of preloadInterstitialAd. It shares the
        // BMobExpressSmartFeedAd loader class with fetchFeedAdView, so a later loadFeedAd for the
        // same position and context finds and reuses this preloaded instance.
        AdKey adKey = findOrCreateSlot(context, adRequest.getConfig().partnerPosId);
        BaseAdLoader adLoader = adKey.getListener();
        BMobExpressSmartFeedAd expressAdView;
        if (adLoader == null || !(adLoader instanceof BMobExpressSmartFeedAd)) {
            expressAdView = new BMobExpressSmartFeedAd();
            adKey.setListener(expressAdView);
            mAdSlots.add(adKey);
        } else {
            expressAdView = (BMobExpressSmartFeedAd) adLoader;
        }
        expressAdView.preLoadAd(context, adRequest);
    }

    public static BMobAdManager getInstance() {
        // The first read without the lock keeps the common path lock-free. The second read inside
        // the lock stops two threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (BMobAdManager.class) {
                if (sInstance == null) {
                    sInstance = new BMobAdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 瀑布流广告
     */
    private void fetchFeedAdView(Context context, String adSlot, AdConfigData adConfigData, int expectedHeight,
                                 JJAdManager.AdViewEventListener listener, AdPosition position) {
        // This is the partner type 2 path of loadFeedAd. expectedHeight goes on to
        // showExpressView.
        AdKey adKey = findOrCreateSlot(context, adConfigData.partnerPosId);
        BaseAdLoader adLoader = adKey.getListener();
        BMobExpressSmartFeedAd expressAdView;
        if (adLoader == null || !(adLoader instanceof BMobExpressSmartFeedAd)) {
            expressAdView = new BMobExpressSmartFeedAd();
            adKey.setListener(expressAdView);
            mAdSlots.add(adKey);
        } else {
            expressAdView = (BMobExpressSmartFeedAd) adLoader;
        }
        expressAdView.showExpressView(context, adSlot, adConfigData, expectedHeight, listener, position);
    }

    /**
     * 加载插屏广告
     */
    private void fetchInterstitialAd(Context context, String adSlot, AdConfigData adConfigData, JJAdManager.InterstitialAdEventListener listener) {
        // This is the partner type 3 path of loadInterstitialAd. The result reaches the caller
        // only through the listener handed to showInterAd.
        AdKey adKey = findOrCreateSlot(context, adConfigData.partnerPosId);
        BaseAdLoader adLoader = adKey.getListener();
        BaiduNativeInterAd bMobInterstitialAd;
        if (adLoader == null || !(adLoader instanceof BaiduNativeInterAd)) {
            bMobInterstitialAd = new BaiduNativeInterAd();
            adKey.setListener(bMobInterstitialAd);
            mAdSlots.add(adKey);
        } else {
            bMobInterstitialAd = (BaiduNativeInterAd) adLoader;
        }
        bMobInterstitialAd.showInterAd(context, adSlot, adConfigData, listener);
    }

    /*加载激励广告*/
    private void fetchRewardAd(Context context, String adSlot, AdConfigData adConfigData, JJAdManager.RewardAdEventListener listener, boolean muteVideo) {
        // This is the only path of loadRewardAd, for partner type 6. muteVideo is passed through
        // unchanged to showRewardAd.
        AdKey adKey = findOrCreateSlot(context, adConfigData.partnerPosId);
        BaseAdLoader adLoader = adKey.getListener();
        BaiduRewardAd bMobRewardAd;
        if (adLoader == null || !(adLoader instanceof BaiduRewardAd)) {
            bMobRewardAd = new BaiduRewardAd();
            adKey.setListener(bMobRewardAd);
            mAdSlots.add(adKey);
        } else {
            bMobRewardAd = (BaiduRewardAd) adLoader;
        }
        bMobRewardAd.showRewardAd(context, adSlot, adConfigData, listener, muteVideo);
    }

    private void initSdk(Context context, String appId) {
        // Called before each request. After the first successful init, initBmobSdk only logs, so
        // the appId given by a later call does not change the configuration.
        initBmobSdk(context, appId, mAppId);
    }

    private void fetchFeedNative(Context context, String adSlot, AdConfigData adConfigData, int expectedHeight,
                                 JJAdManager.AdViewEventListener listener, AdPosition position) {
        // This is the partner type 3 and 20 path of loadFeedAd. BaiduFeedAd is built with its own
        // AdKey, unlike the other loader classes here.
        AdKey adKey = findOrCreateSlot(context, adConfigData.partnerPosId);
        BaseAdLoader adLoader = adKey.getListener();
        BaiduFeedAd feedAd;
        if (adLoader == null || !(adLoader instanceof BaiduFeedAd)) {
            feedAd = new BaiduFeedAd(adKey);
            adKey.setListener(feedAd);
            mAdSlots.add(adKey);
        } else {
            feedAd = (BaiduFeedAd) adLoader;
        }
        feedAd.loadExpressAd(context, adSlot, adConfigData, expectedHeight, listener, position);
    }

    private void fetchBannerNative(Context context, String adSlot, AdConfigData adConfigData,
                                   JJAdManager.InterstitialAdEventListener listener, AdPosition position) {
        // This is the partner type 4 path of loadBannerAd, and it uses a BMobBannerAd loader.
        AdKey adKey = findOrCreateSlot(context, adConfigData.partnerPosId);
        BaseAdLoader adLoader = adKey.getListener();
        BMobBannerAd bannerAd;
        if (adLoader == null || !(adLoader instanceof BMobBannerAd)) {
            bannerAd = new BMobBannerAd();
            adKey.setListener(bannerAd);
            mAdSlots.add(adKey);
        } else {
            bannerAd = (BMobBannerAd) adLoader;
        }
        bannerAd.showBannerView(context, adSlot, adConfigData, listener, position);
    }

    /**
     * The probe uses Class.forName rather than a direct reference. A missing SDK then gives false
     * with a printed stack trace instead of a NoClassDefFoundError.
     */
    private boolean checkBmobClassPresent() {
        boolean ret = false;
        try {
            Class.forName("com.baidu.mobads.sdk.api.MobadsPermissionSettings");
            ret = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    private boolean supportsBmob() {
        // Always true. After a successful init it makes mAvailable true.
        return true;
    }

    /**
     * Returns the singleton without creating it, so the result is null until getInstance has run.
     */
    public static BMobAdManager peekInstance() {
        return sInstance;
    }

    private void preloadFeedNative(Context context, AdRequest adRequest, int expectedHeight) {
        // This is the partner type 3 and 20 path of preloadInterstitialAd. fetchFeedNative later
        // reuses the BaiduFeedAd created here for the same position and context.
        AdKey adKey = findOrCreateSlot(context, adRequest.getConfig().partnerPosId);
        BaseAdLoader adLoader = adKey.getListener();
        BaiduFeedAd feedAd;
        if (adLoader == null || !(adLoader instanceof BaiduFeedAd)) {
            feedAd = new BaiduFeedAd(adKey);
            adKey.setListener(feedAd);
            mAdSlots.add(adKey);
        } else {
            feedAd = (BaiduFeedAd) adLoader;
        }
        feedAd.preLoadAd(context, adRequest);
    }

    @Override
    public void initSdk(Context context, AdConfigData adConfigData) {
        // Only partnerAppId of the config reaches the SDK setup.
        initSdk(context, adConfigData.partnerAppId);
    }

    public boolean isAvailable() {
        return this.mAvailable;
    }

    /**
     * Synchronized so that two concurrent first requests cannot both pass the mInit check and
     * initialize twice. adInfo becomes the appsid and mAppKey the app name.
     */
    public synchronized void initBmobSdk(Context context, String adInfo, String mAppKey) {
        if (mSupportBMob) {
            if (!mInit) {
                // Built with the application context, so a short-lived Activity passed by the
                // caller is not handed to the SDK config.
                BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                        .setAppName(mAppKey)
                        .setAppsid(adInfo)
                        .putExtraParam("pk_change_rc", "false")
                        .useActivityDialog(true)
                        .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                            // These callbacks only log. mInit is set right after init() returns,
                            // whichever of them fires.
                            @Override
                            public void fail() {
                                AdLog.e("BMOBAdManager", "bmob -> 初始化fail");
                            }

                            @Override
                            public void success() {
                                AdLog.e("BMOBAdManager", "bmob -> 初始化success");
                            }
                        }).setDialogParams(new BDDialogParams.Builder()
                                .setDlDialogType(0)
                                .setDlDialogAnimStyle(0)
                                .build()).build(context.getApplicationContext());
                bdAdConfig.init();

                // The permission flags are copied from the JJAdManager controller only on this
                // first initialization, so later changes in the controller are not applied.
                BaiduSdkPermissionController baiduSdkPermissionController = JJAdManager.getInstance().getBaiduSdkPermController();
                MobadsPermissionSettings.setPermissionReadDeviceID(baiduSdkPermissionController.isPermReadDeviceID());
                MobadsPermissionSettings.setPermissionLocation(baiduSdkPermissionController.isPermLocation());
                MobadsPermissionSettings.setPermissionStorage(baiduSdkPermissionController.isPermStorage());
                MobadsPermissionSettings.setPermissionAppList(baiduSdkPermissionController.isPermAppList());
                MobadsPermissionSettings.setPermissionDeviceInfo(baiduSdkPermissionController.isPermDeviceInfo());
                mAvailable = supportsBmob();
                // Set last, after the permission flags, so every later call skips this whole
                // block.
                mInit = true;
                AdLog.e("BMOBAdManager", "init bmob sdk, verson= 3.61");

            }
            AdLog.e("BMOBAdManager", "bmob -> mInit= " + mInit);
        } else {
            AdLog.e("BMOBAdManager", "bmob init unsupported.");
        }
    }

    private void fetchDrawAd(Context context, String adSlot, AdConfigData adConfigData, int expectedHeight, JJAdManager.FeedAdEventListener listener, AdPosition position) {
        AdKey adKey = findOrCreateSlot(context, adConfigData.partnerPosId);
        BaseAdLoader adLoader = adKey.getListener();
        BaiduFeedAd2 feedAd;
        if (adLoader == null || !(adLoader instanceof BaiduFeedAd2)) {
            feedAd = new BaiduFeedAd2(context);
            adKey.setListener(feedAd);
            mAdSlots.add(adKey);
        } else {
            feedAd = (BaiduFeedAd2) adLoader;
        }
        // The cast is why loadAd rejects any non-Activity context before it gets here. The ad
        // count requested is fixed at 1.
        feedAd.loadExpressListAd((Activity) context, adSlot, 1, adConfigData, listener, position);
    }

    @Override
    public void loadAd(Context context, String adSlot, AdConfigData adConfigData, int expectedHeight, JJAdManager.FeedAdEventListener drawAdListener, AdPosition position) {
        // This check runs before init, so a non-Activity context fails with e101 without
        // initializing the SDK.
        if (!(context instanceof Activity)) {
            notifyLoadFail(drawAdListener, "e101", adConfigData);
            return;
        }
        initSdk(context, adConfigData.partnerAppId);
        // Only mInit is checked here, while the other load methods also require mAvailable.
        if (!mInit) {
            notifyLoadFail(drawAdListener, "e103", adConfigData);
            return;
        }
        // Codes: e101 for a non-Activity context, e103 before init, e100 when the SDK class is
        // absent, and e102 for a non-draw config or any partner type other than 20.
        if (isDrawAd(adConfigData)) {
            if (mSupportBMob) {
                if (adConfigData.getPartnerType() == 20) {
                    fetchDrawAd(context, adSlot, adConfigData, expectedHeight, drawAdListener, position);
                } else {
                    notifyLoadFail(drawAdListener, "e102", adConfigData);
                }
            } else {
                notifyLoadFail(drawAdListener, "e100", adConfigData);
            }
        } else {
            notifyLoadFail(drawAdListener, "e102", adConfigData);
        }
    }

    @Override
    public void preloadInterstitialAd(Context context, AdRequest adRequest, int size) {
        AdLog.e("BMOBAdManager", "preLoadFeedAdView -> TT");
        // Checked before initSdk, because the first init calls context.getApplicationContext().
        if (context == null) {
            if (adRequest.getLoadListener() != null) {
                adRequest.getLoadListener().preLoadedAd(false, adRequest.getConfig(), "0", "config error");
            }
            return;
        }
        initSdk(context, adRequest.getConfig().partnerAppId);
        if (mInit && mAvailable) {
            if (isFeedAd(adRequest.getConfig())) {
                if (mSupportBMob) {
                    if (adRequest.getConfig().getPartnerType() == 3 || adRequest.getConfig().getPartnerType() == 20) {
                        preloadFeedNative(context, adRequest, size);
                    } else if (adRequest.getConfig().getPartnerType() == 2) {
                        preloadExpressFeedAd(context, adRequest, size);
                    } else if (adRequest.getLoadListener() != null) {
                        adRequest.getLoadListener().preLoadedAd(false, adRequest.getConfig(), "0", "config error");
                    }
                } else {
                    if (adRequest.getLoadListener() != null) {
                        adRequest.getLoadListener().preLoadedAd(false, adRequest.getConfig(), "0", "config error");
                    }
                }
            } else {
                if (adRequest.getLoadListener() != null) {
                    adRequest.getLoadListener().preLoadedAd(false, adRequest.getConfig(), "0", "config error");
                }
            }
        } else {
            if (adRequest.getLoadListener() != null) {
                adRequest.getLoadListener().preLoadedAd(false, adRequest.getConfig(), "0", "config error");
            }
        }
    }

    @Override
    public void loadInterstitialAd(Context context, String adSlot, AdConfigData adConfigData, JJAdManager.InterstitialAdEventListener mListener, AdPosition adPosition) {
        AdLog.e("BMOBAdManager", "getInterstitialAdView -> BMOB");
        if (context == null) {
            notifyInterstitialFail(mListener, "e101", adConfigData);
            return;
        }
        initSdk(context, adConfigData.partnerAppId);
        // Partner type 3 uses the native BaiduNativeInterAd loader and type 7 uses the
        // Activity-bound BaiduInterstitialAd. A null context gives e101, a missing init e103, and
        // a non-interstitial config or other partner type e102.
        if (mInit && mAvailable) {
            if (isInterstitialAd(adConfigData)) {
                if (mSupportBMob) {
                    if (adConfigData.getPartnerType() == 3) {
                        fetchInterstitialAd(context, adSlot, adConfigData, mListener);
                    } else if (adConfigData.getPartnerType() == 7) {
                        // This cast needs an Activity, so any other context is reported as e101.
                        if (context instanceof Activity) {
                            fetchActivityAd((Activity) context, adConfigData, adSlot, mListener, adPosition);
                        } else {
                            notifyInterstitialFail(mListener, "e101", adConfigData);
                        }
                    } else {
                        notifyInterstitialFail(mListener, "e102", adConfigData);
                    }
                } else {
                    notifyInterstitialFail(mListener, "e100", adConfigData);
                }
            } else {
                notifyInterstitialFail(mListener, "e102", adConfigData);
            }
        } else {
            notifyInterstitialFail(mListener, "e103", adConfigData);
        }
    }

    @Override
    public void preloadSplashAd(Context context, AdRequest adRequest, int size) {
        initSdk(context, adRequest.getConfig().partnerAppId);
        if (mInit && mAvailable) {
            if (isBannerAd(adRequest.getConfig())) {
                if (mSupportBMob) {
                    if (adRequest.getConfig().getPartnerType() == 3) {
                        AdKey adKey = findOrCreateSlot(context, adRequest.getConfig().partnerPosId);
                        BaseAdLoader adLoader = adKey.getListener();
                        BaiduNativeBannerAd bMobInterstitialAd;
                        if (adLoader == null || !(adLoader instanceof BaiduNativeBannerAd)) {
                            bMobInterstitialAd = new BaiduNativeBannerAd();
                            adKey.setListener(bMobInterstitialAd);
                            mAdSlots.add(adKey);
                        } else {
                            bMobInterstitialAd = (BaiduNativeBannerAd) adLoader;
                        }
                        bMobInterstitialAd.preLoadAd(context, adRequest);
                    } else if (adRequest.getShowListener() != null) {
                        adRequest.getShowListener().preLoadedAd(false, adRequest.getConfig(), "0", "config error");
                    }
                } else {
                    if (adRequest.getShowListener() != null) {
                        adRequest.getShowListener().preLoadedAd(false, adRequest.getConfig(), "0", "config error");
                    }
                }
            } else {
                if (adRequest.getShowListener() != null) {
                    adRequest.getShowListener().preLoadedAd(false, adRequest.getConfig(), "0", "config error");
                }
            }
        } else {
            if (adRequest.getShowListener() != null) {
                adRequest.getShowListener().preLoadedAd(false, adRequest.getConfig(), "0", "not init");
            }
        }
    }

    /**
     * For every config of adId, calls onHostPause on each slot matching that position and this
     * context. Slots stay registered. Nothing happens when adId has no configs or no slots exist.
     */
    @Override
    public void showRewardAd(String adId, Context mContext) {
        AdLog.e("BMOBAdManager", "onPause adId= " + adId);
        List<AdConfigData> adConfigDataList = AdConfigManager.getAdConfigMap().get(adId);
        if (!ListUtils.isEmpty(adConfigDataList) && !ListUtils.isEmpty(mAdSlots)) {
            for (AdConfigData adConfigData : adConfigDataList) {
                // A fresh key is built per config and compared with equals, so a slot matches only
                // when both the position id and the context agree.
                AdKey adKey = new AdKey(adConfigData.partnerPosId, mContext);
                for (AdKey key : mAdSlots) {
                    if (key.equals(adKey)) {
                        BaseAdLoader listener = key.getListener();
                        if (listener != null) {
                            AdLog.e("BMOBAdManager", "onPause adConfigData.partnerPosId");
                            listener.onHostPause();
                        }
                    }
                }
            }
        }
    }


    @Override
    public void showFeedAd(String adId, Context mContext) {
        AdLog.e("BMOBAdManager", "onResume adId= " + adId);
        List<AdConfigData> adConfigDataList = AdConfigManager.getAdConfigMap().get(adId);
        if (!ListUtils.isEmpty(adConfigDataList) && !ListUtils.isEmpty(mAdSlots)) {
            for (AdConfigData adConfigData : adConfigDataList) {
                AdKey adKey = new AdKey(adConfigData.partnerPosId, mContext);
                for (AdKey key : mAdSlots) {
                    if (key.equals(adKey)) {
                        BaseAdLoader listener = key.getListener();
                        if (listener != null) {
                            AdLog.e("BMOBAdManager", "onResume adConfigData.partnerPosId");
                            listener.destroyLoader();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void loadBannerAd(Context context, String adSlot, AdConfigData adConfigData, JJAdManager.InterstitialAdEventListener listener, AdPosition position) {
        AdLog.e("BMOBAdManager", "getBannerAdView -> BMOB");
        if (context == null) {
            notifyBannerFail(listener, "e101", adConfigData);
            return;
        }
        initSdk(context, adConfigData.partnerAppId);
        if (mInit && mAvailable) {
            // Partner type 4 uses BMobBannerAd and type 3 uses BaiduNativeBannerAd, possibly the
            // instance preloadSplashAd already filled for this position and context. Any other
            // type gives e102.
            if (isBannerAd(adConfigData)) {
                if (mSupportBMob) {
                    if (adConfigData.getPartnerType() == 4) {
                        fetchBannerNative(context, adSlot, adConfigData, listener, position);
                    } else if (adConfigData.getPartnerType() == 3) {
                        fetchBannerAd(context, adSlot, adConfigData, listener, position);
                    } else {
                        notifyBannerFail(listener, "e102", adConfigData);
                    }
                } else {
                    notifyBannerFail(listener, "e100", adConfigData);
                }
            } else {
                notifyBannerFail(listener, "e102", adConfigData);
            }
        } else {
            notifyBannerFail(listener, "e103", adConfigData);
        }
    }

    @Override
    public void loadFeedAd(Context context, String adSlot, AdConfigData adConfigData, int expectedHeight, boolean muteVideo, JJAdManager.AdViewEventListener listener, AdPosition position) {
        AdLog.e("BMOBAdManager", "getFeedAdView -> BMOB");
        if (context == null) {
            notifyFeedFail(listener, "e101", adConfigData);
            return;
        }
        initSdk(context, adConfigData.partnerAppId);
        if (mInit && mAvailable) {
            if (isFeedAd(adConfigData)) {
                if (mSupportBMob) {
                    // Type 2 goes to the express view path in fetchFeedAdView, types 3 and 20 go
                    // to fetchFeedNative, and every other type gives e102.
                    int partnerType = adConfigData.getPartnerType();
                    if (partnerType == 2) {
                        fetchFeedAdView(context, adSlot, adConfigData, expectedHeight, listener, position);
                    } else if (partnerType == 20 || partnerType == 3) {
                        fetchFeedNative(context, adSlot, adConfigData, expectedHeight, listener, position);
                    } else {
                        notifyFeedFail(listener, "e102", adConfigData);
                    }
                } else {
                    notifyFeedFail(listener, "e100", adConfigData);
                }
            } else {
                notifyFeedFail(listener, "e102", adConfigData);
            }
        } else {
            notifyFeedFail(listener, "e103", adConfigData);
        }
    }

    private void fetchActivityAd(Activity context, AdConfigData adConfigData, String adSlot, JJAdManager.InterstitialAdEventListener listener, AdPosition adPosition) {
        // Only the partner type 7 branch of loadInterstitialAd calls this. It takes an Activity
        // because BaiduInterstitialAd is built with one.
        AdKey adKey = findOrCreateSlot(context, adConfigData.partnerPosId);
        BaseAdLoader adLoader = adKey.getListener();
        BaiduInterstitialAd interstitialAd;
        if (adLoader == null || !(adLoader instanceof BaiduInterstitialAd)) {
            interstitialAd = new BaiduInterstitialAd(context);
            adKey.setListener(interstitialAd);
            mAdSlots.add(adKey);
        } else {
            interstitialAd = (BaiduInterstitialAd) adLoader;
        }
        interstitialAd.loadInterstitialAd(context, adSlot, adConfigData, listener, adPosition);
    }

    @Override
    public void showSplashAd(Activity context, String name, ViewGroup container, AdConfigData adConfigData, JJAdManager.LoadSplashListener splashListener, boolean skipImmediately, AdPosition adPosition) {
        if (context == null) {
            notifySplashFail(context, splashListener, "e101");
            return;
        }
        initSdk(context, adConfigData.partnerAppId);
        if (mInit && mAvailable) {
            if (isSplashAd(adConfigData)) {
                if (mSupportBMob) {
                    // There is no partner type check here. Every splash config that passes the
                    // checks above gets a BaiduSplashAd loader, created or reused per position and
                    // Activity.
                    AdKey adKey = findOrCreateSlot(context, adConfigData.partnerPosId);
                    BaseAdLoader adLoader = adKey.getListener();
                    BaiduSplashAd bMobSplashAd;
                    if (adLoader == null || !(adLoader instanceof BaiduSplashAd)) {
                        bMobSplashAd = new BaiduSplashAd();
                        adKey.setListener(bMobSplashAd);
                        mAdSlots.add(adKey);
                    } else {
                        bMobSplashAd = (BaiduSplashAd) adLoader;
                    }
                    bMobSplashAd.showSplashAdView(context, name, adConfigData, container, splashListener, skipImmediately, adPosition);
                } else {
                    notifySplashFail(context, splashListener, "e100");
                }
            } else {
                notifySplashFail(context, splashListener, "e102");
            }
        } else {
            notifySplashFail(context, splashListener, "e103");
        }
    }

    @Override
    public void loadRewardAd(Context context, String adSlot, AdConfigData adConfigData, String userId, String userExtra, JJAdManager.RewardAdEventListener listener, boolean mMuteVideo) {
        AdLog.e("BMOBAdManager", "showRewardAd -> BMOB");
        if (context == null) {
            notifyRewardFail(listener, "e101", adConfigData);
            return;
        }
        initSdk(context, adConfigData.partnerAppId);
        if (mInit && mAvailable) {
            if (isRewardAd(adConfigData)) {
                if (mSupportBMob) {
                    // Partner type 6 is the only type served. A reward config of any other type
                    // gives e102.
                    if (adConfigData.getPartnerType() == 6) {
                        fetchRewardAd(context, adSlot, adConfigData, listener, mMuteVideo);
                    } else {
                        notifyRewardFail(listener, "e102", adConfigData);
                    }
                } else {
                    notifyRewardFail(listener, "e100", adConfigData);
                }
            } else {
                notifyRewardFail(listener, "e102", adConfigData);
            }
        } else {
            notifyRewardFail(listener, "e103", adConfigData);
        }
    }

    private AdKey findOrCreateSlot(Context context, String adSlot) {
        // Returns the registered key equal to a new (adSlot, context) key, so its loader can be
        // reused. Otherwise the new key comes back unregistered, and the caller must add it to
        // mAdSlots after attaching a loader. For example, the first loadBannerAd for position P
        // gets a fresh key, and a second call for P with the same context gets that registered key
        // back.
        AdKey current = new AdKey(adSlot, context);
        if (!ListUtils.isEmpty(mAdSlots)) {
            for (AdKey key : mAdSlots) {
                if (key.equals(current)) {
                    return key;
                }
            }
        }
        return current;
    }


    /**
     * Calls onHostDestroy on matching slots that hold a loader and drops them from mAdSlots. With
     * an Application context every slot with a loader is handled, whatever its position.
     */
    @Override
    public void showInterstitialAd(String adId, Context mContext) {
        AdLog.e("BMOBAdManager", "onDestroy adId= " + adId);
        List<AdConfigData> adConfigDataList = AdConfigManager.getAdConfigMap().get(adId);
        if (!ListUtils.isEmpty(adConfigDataList) && !ListUtils.isEmpty(mAdSlots)) {
            for (AdConfigData adConfigData : adConfigDataList) {
                // This branch ignores adConfigData and so runs once per config in the list. From
                // the second pass on, only slots left without a loader remain.
                if (mContext instanceof Application) {
                    // Removals are collected and applied after the loop, because removing from the
                    // ArrayList during the for-each would throw ConcurrentModificationException.
                    List<AdKey> removeKeyList = new ArrayList<>();
                    for (AdKey key : mAdSlots) {
                        BaseAdLoader listener = key.getListener();
                        if (listener != null) {
                            AdLog.e("BMOBAdManager", "onDestroy adConfigData.partnerPosId");
                            listener.onHostDestroy();
                            removeKeyList.add(key);
                        }
                    }
                    for (AdKey key : removeKeyList) {
                        mAdSlots.remove(key);
                    }
                } else {
                    AdKey adKey = new AdKey(adConfigData.partnerPosId, mContext);
                    AdLog.e("BMOBAdManager", "onDestroy..." + adKey);
                    List<AdKey> removeKeyList = new ArrayList<>();
                    for (AdKey key : mAdSlots) {
                        if (key.equals(adKey)) {
                            BaseAdLoader listener = key.getListener();
                            if (listener != null) {
                                AdLog.e("BMOBAdManager", "onDestroy adConfigData.partnerPosId");
                                listener.onHostDestroy();
                                removeKeyList.add(key);
                            }
                        }
                    }
                    for (AdKey key : removeKeyList) {
                        mAdSlots.remove(key);
                    }
                }
            }
        }
    }
}
