/*
 * Adapts the GDT ad SDK to the BaseAdManager interface. It starts the SDK once and passes host
 * lifecycle events to the loaders held in adEntries, while each load method and showSplashAd
 * answers straight away with a failure notice. The singleton is created lazily, and its
 * constructor checks by reflection whether the SDK classes are on the classpath; without them
 * initGdtSdk does nothing. The position-based lifecycle methods look up the AdConfigData list for
 * a positionId, build an AdKey from each partnerPosId and the given context, and act on the
 * loaders of the entries that are equal to that key.
 */
package com.smart.system.advertisement.GDTADPackage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import adapter.BaseAdManager;

import ad.config.AdConfigManager;

import log.AdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 广点通广告适配器。
 * 负责管理广点通广告SDK初始化及广告的生命周期。
 */
public final class GDTAdManager extends BaseAdManager {
    /**
     * Volatile so that the double-checked locking in getOrCreateInstance hands other threads a
     * fully constructed object.
     */
    private static volatile GDTAdManager instance;
    /**
     * Becomes true at the end of initGdtSdk once the SDK start has been requested, whether or not
     * the start later succeeds; initState records the real outcome.
     */
    private boolean initialized;
    /**
     * Key and loader pairs that the lifecycle methods match against; the destroy path removes each
     * entry whose loader it destroys.
     */
    private List<AdKey> adEntries = new ArrayList<>();
    /**
     * Only None and Failure let initGdtSdk go ahead, so a failed start can be retried, while
     * Initializing and Success turn repeat calls into no-ops.
     */
    private InitState initState = InitState.None;
    /**
     * Computed once in the constructor; when false, initGdtSdk returns at once and the SDK is
     * never touched.
     */
    private boolean gdtSdkSupported = false;
    private Map<BaseAdLoader, String> adViewIds = new WeakHashMap<>();

    private GDTAdManager() {
        //检测广点通sdk的存在
        gdtSdkSupported = checkGdtSdkPresent();
        AdLog.e("GDTAdManager", "mIsSupportGDTSdk = " + gdtSdkSupported);

    }

    /**
     * Returns null until getOrCreateInstance has run at least once.
     */
    public static GDTAdManager getInstance() {
        return instance;
    }

    /**
     * The unlocked first check skips the lock after creation; the second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static GDTAdManager getOrCreateInstance() {
        if (instance == null) {
            synchronized (GDTAdManager.class) {
                if (instance == null) {
                    instance = new GDTAdManager();
                }
            }
        }
        return instance;
    }

    public boolean getInitialized() {
        return initialized;
    }

    /**
     * Pauses loaders: for each config of positionId, every entry equal to the AdKey built from its
     * partnerPosId and this context gets onHostPause, and entries with a null loader are skipped.
     * The config map must hold a list for positionId, because a null list throws
     * NullPointerException in the for-each.
     */
    @Override
    public void showRewardAd(String positionId, Context context) {
        AdLog.e("GDTAdManager", "onPause adId= " + positionId);
        List<AdConfigData> adConfigs = AdConfigManager.getAdConfigMap().get(positionId);
        for (AdConfigData adConfigData : adConfigs) {
            AdKey adKey = new AdKey(adConfigData.partnerPosId, context);
            for (AdKey adEntry : adEntries) {
                if (adEntry.equals(adKey)) {
                    BaseAdLoader baseAdLoader = adEntry.getListener();
                    if (baseAdLoader != null) {
                        AdLog.e("GDTAdManager", "onDestroy adConfigData.partnerPosId");
                        baseAdLoader.onHostPause();
                    }
                }
            }
        }
    }

    /**
     * Uses the same matching as showRewardAd, but each matched loader gets destroyLoader and its
     * entry stays in adEntries.
     */
    @Override
    public void showFeedAd(String positionId, Context context) {
        AdLog.e("GDTAdManager", "onResume adId= " + positionId);
        List<AdConfigData> adConfigs = AdConfigManager.getAdConfigMap().get(positionId);
        for (AdConfigData adConfigData : adConfigs) {
            AdKey adKey = new AdKey(adConfigData.partnerPosId, context);
            for (AdKey adEntry : adEntries) {
                if (adEntry.equals(adKey)) {
                    BaseAdLoader baseAdLoader = adEntry.getListener();
                    if (baseAdLoader != null) {
                        AdLog.e("GDTAdManager", "onDestroy adConfigData.partnerPosId");
                        baseAdLoader.destroyLoader();
                    }
                }
            }
        }
    }

    /**
     * Only the config's partnerAppId is used, as the app id for initGdtSdk.
     */
    @Override
    public void initSdk(Context context, AdConfigData adConfigData) {
        String partnerAppId = adConfigData.partnerAppId;
        initGdtSdk(context, partnerAppId);
    }

    /**
     * Nothing is requested from the SDK; the listener is told of failure with code e103.
     */
    @Override
    public void loadInterstitialAd(Context context, String positionId, AdConfigData adConfigData, JJAdManager.InterstitialAdEventListener interstitialEventListener, AdPosition adPosition) {
        notifyInterstitialFail(interstitialEventListener, "e103", adConfigData);
    }

    /**
     * Nothing is preloaded; the request's load listener, if one is set, gets an unsuccessful
     * preload result.
     */
    @Override
    public void preloadInterstitialAd(Context context, AdRequest adRequest, int expiredTime) {
        AdLog.e("GDTAdManager", "preLoadFeedAdView -> TT");
        if (adRequest.getLoadListener() != null) {
            adRequest.getLoadListener().preLoadedAd(false, adRequest.getConfig(), "0", "illegal data");
        }
    }

    @Override
    public void loadBannerAd(Context context, String positionId, AdConfigData adConfigData, JJAdManager.InterstitialAdEventListener interstitialEventListener, AdPosition adPosition) {
        AdLog.e("GDTAdManager", "getBannerAdView -> TC");
        notifyBannerFail(interstitialEventListener, "e100", adConfigData);
    }

    @Override
    public void loadFeedAd(Context context, String positionId, AdConfigData adConfigData, int adCount, boolean isExpressAd, JJAdManager.AdViewEventListener adViewEventListener, AdPosition adPosition) {
        AdLog.e("GDTAdManager", "getFeedAdView -> TC");
        notifyFeedFail(adViewEventListener, "e100", adConfigData);
    }

    @Override
    public void showSplashAd(Activity activity, String positionId, ViewGroup container, AdConfigData adConfigData, JJAdManager.LoadSplashListener loadSplashListener, boolean isAutoDismiss, AdPosition adPosition) {
        notifySplashFail(activity, loadSplashListener, "e100");
    }

    @Override
    public void loadRewardAd(Context context, String positionID, AdConfigData adConfigData, String rewardName, String rewardExtra, JJAdManager.RewardAdEventListener listener, boolean isload) {
        notifyRewardFail(listener, "e100", adConfigData);
    }

    //Application 传入context
    @Override
    public void showInterstitialAd(String positionId, Context context) {
        AdLog.e("GDTAdManager", "onDestroy adId= " + positionId);
        List<AdConfigData> adConfigs = AdConfigManager.getAdConfigMap().get(positionId);
        for (AdConfigData adConfigData : adConfigs) {
            // An Application context destroys every registered loader, whatever its partnerPosId;
            // any other context destroys only loaders whose entry equals the AdKey for this config
            // and context. With two configs and an Application, the first pass destroys and
            // removes all entries, so the second pass finds none.
            if (context instanceof Application) {
                // Removal waits until after the loop, because removing from an ArrayList during a
                // for-each over it throws ConcurrentModificationException; entries whose loader is
                // null are kept.
                List<AdKey> needToRemoveList = new ArrayList<>();
                for (AdKey adEntry : adEntries) {
                    BaseAdLoader baseAdLoader = adEntry.getListener();
                    if (baseAdLoader != null) {
                        AdLog.e("GDTAdManager", "onDestroy adConfigData.partnerPosId");
                        baseAdLoader.onHostDestroy();
                        needToRemoveList.add(adEntry);
                    }
                }
                for (AdKey adKey : needToRemoveList) {
                    adEntries.remove(adKey);
                }
            } else {
                // Only entries equal to this key are touched, so loaders registered for other
                // partner positions or other contexts survive.
                AdKey adKey = new AdKey(adConfigData.partnerPosId, context);
                AdLog.e("GDTAdManager", "onDestroy..." + adKey);
                List<AdKey> needToRemoveList = new ArrayList<>();
                for (AdKey adEntry : adEntries) {
                    if (adEntry.equals(adKey)) {
                        BaseAdLoader baseAdLoader = adEntry.getListener();
                        if (baseAdLoader != null) {
                            AdLog.e("GDTAdManager", "onDestroy adConfigData.partnerPosId");
                            baseAdLoader.onHostDestroy();
                            needToRemoveList.add(adEntry);
                        }
                    }
                }
                for (AdKey adEntry : needToRemoveList) {
                    adEntries.remove(adEntry);
                }
            }
        }
    }

    @Override
    public void loadAd(Context context, String positionId, AdConfigData adConfigData, int expiredTime, JJAdManager.FeedAdEventListener interstitialEventListener, AdPosition adPosition) {
        notifyLoadFail(interstitialEventListener, "e102", adConfigData);
    }

    /**
     * 检测广点通sdk是否存在。
     *
     * @return true表示存在，false表示不存在。
     */
    private boolean checkGdtSdkPresent() {
        // Stays true unless Class.forName throws ClassNotFoundException; the class is only looked
        // up here, not used.
        boolean isExists = true;
        try {
            Class.forName("com.qq.e.comm.managers.GDTAdSdk");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            isExists = false;
        }
        return isExists;
    }

    /**
     * Synchronized so two callers cannot both pass the state check and start the SDK twice.
     */
    public synchronized void initGdtSdk(Context appContext, String appId) {
        if (!gdtSdkSupported) {
            return;
        }
        if (InitState.Initializing == initState || InitState.Success == initState) {
            return;
        }
        initState = InitState.Initializing;
        // A single conversion-optimization entry, keyed as shown and set to false, goes to
        // GlobalSetting before the SDK is initialized.
        Map<String, Boolean> map = new HashMap<>();
        map.put("hieib", false);
        GlobalSetting.setConvOptimizeInfo(map);

        // Initialization and start are separate calls; the start listener later moves initState to
        // Failure or Success from the SDK's callback.
        GDTAdSdk.initWithoutStart(appContext, appId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {


            @Override
            public void onStartFailed(Exception e) {
                AdLog.p("gdt onStartFailed:", e.toString());
                initState = InitState.Failure;
            }

            @Override
            public void onStartSuccess() {
                initState = InitState.Success;
                AdLog.e("GDTAdManager", "gdt onStartSuccess:");
            }
        });
        initialized = true;
        AdLog.e("GDTAdManager", "init gdt sdk, verson= " + appId);
    }

    /**
     * Start states shared by initGdtSdk and the start callbacks.
     */
    @Keep
    public enum InitState {
        Success,
        Failure,
        Initializing,
        None;
    }
}
