/*
 * Central entry point of an advertising SDK. It is a lazily created singleton: init stores the
 * configuration and application context, registers receivers and updates day counters, and later
 * calls route each ad request to a task object. Each request method asks RequestConfig for a
 * config refresh, resets the daily mix cache and looks up the AdConfigData list for the ad id. The
 * first entry's ad ploy then picks the task class, with 4 used when the id has no list. Lifecycle
 * methods forward pause, resume, destroy and focus changes to the managers from AdManagerFactory,
 * and the nested interfaces carry results back to the app.
 */
package com.smart.system.advertisement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.ActivityJump.ActivityJumpHook;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.TTADPackage.TTAdManager2;
import com.smart.system.advertisement.config.AdConfigData;

import ad.config.AdConfigManager;
import ad.config.RequestConfig;
import ad.stat.AdReporter;
import util.AppIdProvider;
import utils.ChannelUtils2;
import utils.DateDiffUtils;
import adapter.AdManagerFactory;
import adapter.BaseAdManager;
import app.ad.task.AdLoadListener;
import app.ad.task.FeedAdSerialMixTask;
import app.ad.task.SerialFeedAdTask;
import app.ad.task.InterAdTask;
import app.ad.task.SerialInterAdTask;
import app.ad.task.RewardMixSerialTask;
import app.ad.task.RewardTask;
import app.ad.task.SplashMixSerialTask;
import app.ad.task.SplashTask;
import app.ad.task.GroupDrawSerialMixAdTask;
import app.ad.task.GroupBannerSerialAdTask;
import app.ad.task.GroupBannerSerialMixAdTask;
import app.ad.task.GroupBannerCacheTask;
import app.ad.task.ActivityStateHolder;
import app.config.UrlConfig;
import bmob.BMobAdManager;
import cache.AdDataCache;
import preferences.AppConfigPreferences;
import preferences.AdCacheManager;
import store.AdCountStore;
import receiver.ScreenStateReceiver;
import app.display.NetworkChangeManager2;
import monitor.AppStateMonitor;
import log.AdLog;
import executor.Task;
import executor.TaskExecutor;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/**
 * All state lives in the one instance from getInstance. The request and lifecycle methods check
 * mIsInit and return after a log line when it is false, so a call made before init is lost without
 * a callback. showSplashAd is the exception: it reports an error and still jumps on to the next
 * screen.
 */
public class JJAdManager {
    private final static String TAG = "JJAdManager";
    /**
     * volatile, so double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private @SuppressLint("StaticFieldLeak")
    static volatile JJAdManager sInstance;
    /**
     * Default config used until init replaces it with the caller's; the getters such as
     * getSmartLibsAppID read whichever object is current.
     */
    private AdSdkConfig mAdSdkConfig = new AdSdkConfig();
    /**
     * Set to true at the very start of init, before the rest of the setup runs, so a second init
     * call returns at once; deinit clears it.
     */
    private boolean mIsInit = false;
    public boolean mIsDebug = false;
    /**
     * Empty until setOaid is called; getOaid returns it as stored.
     */
    private String mOaid = "";
    private CustomSdkController mCustomSdkController = new CustomSdkController();
    private BaiduSdkPermissionController mBaiduSdkPermController = new BaiduSdkPermissionController();
    /**
     * Kept so unregisterReceiver can remove the same receiver instance and then null the field.
     */
    private ScreenStateReceiver mDecStatusReceiver;
    public static AppStatAgent sAppStatAgent;
    /**
     * Application context captured by init. initHookIfNeed, initTTGromoreSDKIfNeed, onAppDestroy
     * and onDestroy read it, so they depend on init having run first.
     */
    private Context mContext;
    /**
     * Set by start and handed out by getCallBack; nothing in this class calls it.
     */
    private CallBack mCallBack;
    /**
     * In-memory only: it is raised by autoincreamentTotalExposureCount and reset by
     * clearTotalExposureCount, and it starts again at 0 in each new process.
     */
    private int totalExposureCount=0;
    private String mAppPackageName="";
    /**
     * One-shot flags, so initTTGromoreSDKIfNeed and initHookIfNeed each skip their work once their
     * flag is set.
     */
    private boolean initTTGromoreFinished=false;
    private boolean initHookFinished=false;

    /**
     * Sent as a string through LoadSplashListener.onError whenever showSplashAd gives up before
     * loading an ad.
     */
    private final static int errorCode = 88800000;
    private final static String errorMessage = "beyond the protection period,can't get ads";

    /**
     * Private, so the only instance comes from getInstance.
     */
    private JJAdManager() {
    }

    /**
     * Only stores the callback; it works whether or not init has run.
     */
    public void start(CallBack callBack) {
        this.mCallBack = callBack;
    }


    /**
     * Clears the whole AdCacheManager store once per calendar day in the default time zone, then
     * stamps the clear time so later calls the same day do nothing. Every request path calls it
     * before reading configs. Example: the last clear was at 23:50 and a request comes at 00:05
     * the next day; isSameDay is false, so the cache is cleared and the time is set to 00:05.
     */
    private void clearAdMixPreferenceIfAdExplosureDiff(Context context) {
        boolean isSameDay = AdCacheManager.isSameDay(System.currentTimeMillis(), AdCacheManager.getInstance(context.getApplicationContext()).getLastClearTime(), TimeZone.getDefault());
        if (!isSameDay) {
            AdCacheManager.getInstance(context.getApplicationContext()).clear();
            AdCacheManager.getInstance(context.getApplicationContext()).setLastClearTime(System.currentTimeMillis());
        }
    }

    /**
     * Resets the splash show count of every configured ad id once per day, in the same way as the mix cache.
     * It must run before the max-count check in showSplashAd so yesterday's shows do not block
     * today.
     */
    private void clearSplashAdExplosureCountIfAdExplosureDiff(Context context, AdConfigData adConfigData) {
        // The reset time is kept in AdCountStore, apart from the mix cache's clear time, so the
        // two daily resets run independently of each other.
        boolean isSameDay = AdCacheManager.isSameDay(System.currentTimeMillis(), AdCountStore.getInstance(context.getApplicationContext()).getSplashCountResetTime(), TimeZone.getDefault());
        if (!isSameDay) {
            // The passed config's id is zeroed first. The loop then zeroes every id in the config
            // map, which zeroes that id again when it is listed there.
            AdCountStore.getInstance(context).setSplashShowedCount(0, adConfigData.adId);
            for (List<AdConfigData> configs : AdConfigManager.getAdConfigMap().values()) {
                for (AdConfigData config : configs) {
                    AdCountStore.getInstance(context).setSplashShowedCount(0, config.adId);
                }
            }
            // Stamped after the counters are zeroed, so each new day resets them only once.
            AdCountStore.getInstance(context.getApplicationContext()).setSplashCountResetTime(System.currentTimeMillis());
        }
    }

    @Nullable
    public static AppStatAgent getAppStatAgent() {
        return sAppStatAgent;
    }

    /**
     * Double-checked locking. The unsynchronised read keeps later calls cheap. The second check
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static JJAdManager getInstance() {
        if (sInstance == null) {
            synchronized (JJAdManager.class) {
                if (sInstance == null) {
                    sInstance = new JJAdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns true only when both stored counters are strictly greater than the config's limits;
     * callers allow ads only when this is true. Example: the config has continue 2 and effective
     * 3. Stored continue 3 and effective 4 give true. Stored continue 3 and effective 3 give
     * false, because 3 > 3 fails. updateNewUserProtectData advances the stored counters during
     * init.
     */
    private boolean isBeyondProtectionDays(Context context, AdConfigData adConfigData) {
        int effectiveDays = AdCountStore.getInstance(context.getApplicationContext()).getEffectiveDays();
        int continueEffectDays = AdCountStore.getInstance(context.getApplicationContext()).getContinueEffectDays();
        AdLog.log(TAG, "isBeyondProtectionDayseffectiveDays=" + effectiveDays + "continueEffectDays=" + continueEffectDays + "adC="+adConfigData.getContinueEffectiveDays()+"adE="+adConfigData.getEffectiveDays());
        boolean isBeyondProtectionDay = false;
        if (continueEffectDays > adConfigData.getContinueEffectiveDays() && effectiveDays > adConfigData.getEffectiveDays()) {
            isBeyondProtectionDay = true;
        }
        return isBeyondProtectionDay;
    }

    /**
     * Counts a null, finishing, or (from API 17) destroyed activity as destroyed. The version
     * check is needed because Activity.isDestroyed only exists from API 17.
     */
    public static boolean isDestroy(Activity activity) {
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            AdLog.log(TAG, "activity is isDestroy" + activity);
            return true;
        }
        return false;
    }

    /**
     * Leaves the splash screen. The listener's close intent is started first, and only then is the
     * activity finished when asked, so the next screen is already launched when the splash goes. A
     * null or already finishing activity is not finished again.
     */
    private void jump(Activity activity, JJAdManager.LoadSplashListener splashListener, boolean finishActivity) {
        AdLog.log(TAG, "jump");
        startMainActivity(activity, splashListener);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (finishActivity) {
            activity.finish();
            AdLog.log(TAG, "jump -> finish");
        }
    }

    /**
     * Registered at runtime, so the receiver lives only until unregisterReceiver removes it.
     */
    private void registerDevStatusReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        // 屏幕亮灭状态
        mDecStatusReceiver = new ScreenStateReceiver();
        context.registerReceiver(mDecStatusReceiver, intentFilter);
    }

    /**
     * Registers the network watcher, the screen receiver and the app state monitor, in that order.
     * An exception from any of them is logged and skips the ones after it, but it does not stop
     * init.
     */
    private void registerReceiver(Context context) {
        try {
            NetworkChangeManager2.getInstance().register(context.getApplicationContext());
            registerDevStatusReceiver(context.getApplicationContext());
            AppStateMonitor.getInstance(context).register(context);
        } catch (Exception e) {
            AdLog.error(TAG, "register receiver error:" + e);
        }
    }

    @Keep
    public static void setAppStatAgent(AppStatAgent appStatAgent) {
        sAppStatAgent = appStatAgent;
    }

    /**
     * Starts the close intent only when both the listener and the activity are given; a null
     * intent starts nothing.
     */
    private void startMainActivity(Activity activity, JJAdManager.LoadSplashListener splashListener) {
        AdLog.log(TAG, "startMainActivity -->");
        if (splashListener != null && activity != null) {
            Intent splashCloseIntent = splashListener.getSplashCloseIntent();
            if (splashCloseIntent != null) {
                AdLog.log(TAG, "startMainActivity --> intent=" + splashCloseIntent);
                activity.startActivity(splashCloseIntent);
            }
        } else {
            AdLog.log(TAG, "startMainActivity Illegal params.");
        }
    }

    /**
     * Runs on TaskExecutor, off the caller's thread. At most once per calendar day it reports, for
     * each package from AdConfigManager.getStatisticApps, whether that package is installed. The
     * report time is written before the loop, so a failure partway through does not cause a second
     * run the same day.
     */
    private void statisticServiceAppState(Context context) {
        Task statisticServiceAppTask = new Task() {
            @Override
            protected void execute() {
                boolean isSameDay = AdCacheManager.isSameDay(System.currentTimeMillis(), AdCountStore.getInstance(context.getApplicationContext()).getAppStateReportTime(), TimeZone.getDefault());
                if (!isSameDay) {
                    AdCountStore.getInstance(context.getApplicationContext()).setAppStateReportTime(System.currentTimeMillis());
                    List<String> packages = AdConfigManager.getStatisticApps();
                    for (String packageName : packages) {
                        boolean isInstalled = AppIdProvider.isAppInstalled(context, packageName);
                        AdReporter.reportAppInstallState(context, packageName, isInstalled ? "installed" : "uninstalled");
                    }
                }
            }
        };
        TaskExecutor.getInstance().submit(statisticServiceAppTask);
    }

    /**
     * A null context is ignored. The screen receiver field is cleared only after a successful
     * unregister; any exception is logged.
     */
    private void unregisterReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            if (mDecStatusReceiver != null) {
                context.unregisterReceiver(mDecStatusReceiver);
                mDecStatusReceiver = null;
            }
            NetworkChangeManager2.getInstance().unregister(context);
        } catch (Exception e) {
            AdLog.error(TAG, "unregister receiver error:" + e);
        }
    }

    /**
     * Advances the new-user day counters from the days since the stored update time. Example:
     * effective 3 and continue 2. A diff of 1 gives effective 4 and continue 3. A diff of 4 gives
     * effective 4 and continue 1, because a gap restarts the streak. A diff of 0 changes neither.
     * A ParseException leaves the diff at 0.
     */
    private void updateNewUserProtectData(Context context) {
        long protectStartTime = AdCountStore.getInstance(context.getApplicationContext()).getProtectUpdateTime();
        int effectiveDays = AdCountStore.getInstance(context.getApplicationContext()).getEffectiveDays();
        int continueEffectDays = AdCountStore.getInstance(context.getApplicationContext()).getContinueEffectDays();
        int daysDiff = 0;
        try {
            daysDiff = DateDiffUtils.daysBetween(new Date(protectStartTime), new Date(System.currentTimeMillis()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        AdLog.log(TAG, "updateNewUserProtectDatabefore .effectiveDays" + effectiveDays + "continueEffectDays=" + continueEffectDays);
        AdLog.log(TAG, "updateNewUserProtectData" + daysDiff);
        if (daysDiff > 0) {
            effectiveDays++;
            if (daysDiff == 1) {
                continueEffectDays++;
            } else if (daysDiff > 1) {
                continueEffectDays = 1;
            }
            AdLog.log(TAG, "updateNewUserProtectData.effectiveDays" + effectiveDays + "continueEffectDays=" + continueEffectDays);
            AdCountStore.getInstance(context.getApplicationContext()).setContinueEffectDays(continueEffectDays);
            AdCountStore.getInstance(context.getApplicationContext()).setEffectiveDays(effectiveDays);
        }

        // Written even when the diff is 0, so several launches on the same day count as one day,
        // and the next diff is measured from this call.
        AdCountStore.getInstance(context.getApplicationContext()).setProtectUpdateTime(System.currentTimeMillis());
    }


    /**
     * Adds one to the count that getTotalExposureCount returns.
     */
    public void autoincreamentTotalExposureCount() {
        totalExposureCount++;
    }

    public void clearTotalExposureCount() {
        totalExposureCount = 0;
    }

    /**
     * Clears the init flag so a later init runs fully again, and unregisters receivers through the
     * given context.
     */
    public void deinit(Context context) {
        AdLog.log(TAG, "deinit -->");
        mIsInit = false;
        unregisterReceiver(context);
    }

    public BaiduSdkPermissionController getBaiduSdkPermController() {
        return mBaiduSdkPermController;
    }

    /**
     * Uses a default position of width 0 and height 0.
     */
    public void getBannerAdView(Context context, String scene, String adId, AdEventListener adEventListener) {
        AdPosition adPosition = new AdPosition.Builder().setWidth(0).setHeight(0).build();
        getBannerAdView(context, scene, adId, adEventListener, adPosition);
    }

    /**
     * Banner request. When a config list exists, onError is sent until the protection period is
     * over. After that, ploy 2 runs GroupBannerSerialAdTask and ploy 3 runs GroupBannerCacheTask.
     * Any other value, including the default 4 for an id with no config, runs
     * GroupBannerSerialMixAdTask. Each task is started by calling run() directly on the caller's
     * thread, and its results reach the app through the listener.
     */
    public void getBannerAdView(Context context, String scene, String adId, AdEventListener adEventListener, AdPosition adPosition) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        AdLog.log(TAG, "getBannerAdView id = " + adId);
        RequestConfig.getInstance().requestConfig(context);
        clearAdMixPreferenceIfAdExplosureDiff(context);
        List<AdConfigData> adConfigs = AdConfigManager.getAdConfigMap().get(adId);
        // 4 is the fallback when the ad id has no config list or an empty one.
        int ploy = 4;
        if (adConfigs != null && adConfigs.size() > 0) {
            // Only the first config in the list decides both the protection check and the ploy.
            boolean isBeyondProtectionDay = isBeyondProtectionDays(context, adConfigs.get(0));
            if (!isBeyondProtectionDay) {
                if (adEventListener != null) {
                    adEventListener.onError();
                }
                return;
            }
            ploy = adConfigs.get(0).getAdPloy();
        }
        if (ploy == 2) {
            GroupBannerSerialAdTask adTask = new GroupBannerSerialAdTask(context, scene, adId, adEventListener, adPosition);
            adTask.run();
        } else if (ploy == 3) {
            GroupBannerCacheTask adTask = new GroupBannerCacheTask(context, scene, adId, adEventListener, adPosition);
            adTask.run();
        } else {
            GroupBannerSerialMixAdTask adTask = new GroupBannerSerialMixAdTask(context, scene, adId, adEventListener, adPosition);
            adTask.run();
        }
    }

    public CallBack getCallBack() {
        return mCallBack;
    }

    @Nullable
    public CustomSdkController getCustomSdkController() {
        return mCustomSdkController;
    }

    /**
     * Draw request. Unlike the banner path, it has no protection-period check. The ploy is read
     * but every case runs GroupDrawSerialMixAdTask with preload false. adPosition must be
     * non-null, because its draw width is read.
     */
    public void getDrawAdView(Context context, String scene, String adId, int height, DrawAdEventListener eventListener, AdPosition adPosition) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        AdLog.logFormat(TAG, "getDrawAdView adId=%s", adId);
        RequestConfig.getInstance().requestConfig(context);
        clearAdMixPreferenceIfAdExplosureDiff(context);
        List<AdConfigData> adConfigs = AdConfigManager.getAdConfigMap().get(adId);
        int ploy = 4;
        if (adConfigs != null && adConfigs.size() > 0) {
            ploy = adConfigs.get(0).getAdPloy();
        }
        // With no draw width, the draw size is copied from the plain width and height. Only width,
        // height and fromId carry over into the new position.
        if (adPosition.getDrawWidth() <= 0) {
            adPosition = new AdPosition.Builder().setWidth(adPosition.getWidth()).setHeight(adPosition.getHeight()).setDrawHeight(adPosition.getHeight()).setDrawWidth(adPosition.getWidth()).setFromId(adPosition.getFromId()).build();
        }
        GroupDrawSerialMixAdTask adTask = new GroupDrawSerialMixAdTask(context, scene, adId, height, eventListener, adPosition, false);
        adTask.run();
    }

    /**
     * Delegates with forceOpenVideo set to false.
     */
    public void getFeedAdView(Context context, String scene, String adId, int imageHeight, JJAdManager.ADUnifiedListener listener) {
        getFeedAdView(context, scene, adId, imageHeight, false, listener);
    }

    /**
     * Interstitial for web pages: the same load as getInterstitialAd with an AdEventListener,
     * its callbacks passed on to the AdInterstitialListener.
     */
    public void getInterstitialAd(Context context, String scene, String adId, final AdInterstitialView.AdInterstitialListener listener) {
        // Each AdEventListener callback maps to the listener method with the same meaning; when
        // the listener is null, every callback does nothing.
        getInterstitialAd(context, scene, adId, new AdEventListener() {
            @Override
            public void onAdLoaded(AdBaseView adBaseView) {
                if (listener != null) {
                    listener.onADLoaded(adBaseView);
                }
            }

            @Override
            public void onADDismissed() {
                if (listener != null) {
                    listener.onADDismissed();
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }

            @Override
            public void onError() {
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onADExposure(String exposedAdId) {
                if (listener != null) {
                    listener.onADExposure(exposedAdId);
                }
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onADClicked();
                }
            }
        });
    }

    /**
     * Reward video for web pages: the same show as showRewardAd with a LoadRewardListener; a
     * granted reward is onRewardSuccess, a refused one onRewardFailure.
     */
    public void showRewardAd(Context context, String scene, String adId, final RewardVideoListener listener) {
        // onLoaded, onVideoComplete and the download and install callbacks are dropped; only show,
        // reward, click, close and error reach the listener.
        showRewardAd(context, scene, adId, new LoadRewardListener() {
            @Override
            public void onLoaded() {
            }

            @Override
            public void onShowed(String shownScene) {
                if (listener != null) {
                    listener.onRewardExposure(shownScene);
                }
            }

            @Override
            public void onRewardedArrived(boolean granted, String redCount, RewardBundleModel rewardBundleModel) {
                // The reward count and bundle are dropped; only the granted flag picks success or
                // failure.
                if (listener != null) {
                    if (granted) {
                        listener.onRewardSuccess();
                    } else {
                        listener.onRewardFailure();
                    }
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onRewardClick();
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onRewardClose();
                }
            }

            @Override
            public void onDownloadStarted(String adName) {
            }

            @Override
            public void onDownloadFinished(String adName, String filename) {
            }

            @Override
            public void onInstalled(String adName, String csjVersionCode) {
            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onRewardError();
                }
            }
        });
    }

    /**
     * Uses a default position of width 0 and height 0.
     */
    public void getInterstitialAd(Context context, String scene, String adId, AdEventListener eventListener) {
        AdPosition adPosition = new AdPosition.Builder().setWidth(0).setHeight(0).build();
        getInterstitialAd(context, scene, adId, eventListener, adPosition);
    }

    /**
     * Interstitial request. It has the same protection check as banners. Then ploy 3 runs
     * InterAdTask, and any other value, including the default 4, runs SerialInterAdTask.
     */
    public void getInterstitialAd(Context context, String scene, String adId, AdEventListener eventListener, AdPosition adPosition) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        AdLog.log(TAG, "getInterstitialAd id = " + adId);
        RequestConfig.getInstance().requestConfig(context);
        clearAdMixPreferenceIfAdExplosureDiff(context);
        List<AdConfigData> adConfigs = AdConfigManager.getAdConfigMap().get(adId);
        int ploy = 4;
        if (adConfigs != null && adConfigs.size() > 0) {
            boolean isBeyondProtectionDay = isBeyondProtectionDays(context, adConfigs.get(0));
            if (!isBeyondProtectionDay) {
                if (eventListener != null) {
                    eventListener.onError();
                }
                return;
            }
            ploy = adConfigs.get(0).getAdPloy();
        }
        if (ploy == 3) {
            InterAdTask adTask = new InterAdTask(context, scene, adId, eventListener, adPosition);
            adTask.run();
        } else {
            SerialInterAdTask adTask = new SerialInterAdTask(context, scene, adId, eventListener, adPosition);
            adTask.run();
        }
    }

    public String getOaid() {
        return mOaid;
    }

    /**
     * Either the caller's value or, when it was null at init, the value read by ChannelUtils2.
     */
    public String getSmartLibsAppID() {
        return mAdSdkConfig.getSmartLibsAppID();
    }

    public String getSmartLibsChannel() {
        return mAdSdkConfig.getSmartLibsChannel();
    }

    public int getThemeStadus() {
        return mAdSdkConfig.getThemeStadus();
    }

    public int getTotalExposureCount() {
        return totalExposureCount;
    }

    /**
     * Filled by init; empty before it.
     */
    public String getmAppPackageName() {
        return mAppPackageName;
    }

    /***
     * 请使用{@link #init(Context, AdSdkConfig)}
     */
    @Deprecated
    public void init(Context context, boolean isShowWhenLocked) {
        init(context, isShowWhenLocked, false);
    }

    @Keep
    public void initBMobIfNeed(Context context, String appkey, String debug) {
        // Passes straight through and does not require init.
        BMobAdManager.getInstance().initBmobSdk(context, appkey, debug);
    }


    /**
     * A stored config wins. configStr is parsed only when AppConfigPreferences holds no config, so
     * on later launches the string passed here is ignored. Parse exceptions are logged, not
     * thrown.
     */
    public void initConfigData(Context context, String configStr) {
        String config = AppConfigPreferences.getInstance(context.getApplicationContext()).getConfig();

        if (!TextUtils.isEmpty(config)) {
            return;
        }else {
            try {
                AdConfigManager.parseConfig(configStr);
            }catch (Exception e){
                AdLog.log(TAG, "initConfigData --exception=" + e.getMessage());
            }
        }
    }

    /**
     * Installs ActivityJumpHook once per process, and only while AdConfigManager.startAppSwitch is
     * positive. mContext must already be set by init.
     */
    public void initHookIfNeed(){
        if(AdConfigManager.startAppSwitch>0){
            if(!initHookFinished){
                ActivityJumpHook.hook(mContext);
                initHookFinished=true;
            }

        }
    }

    @Keep
    public void initTTAdSdk(Context context, String appkey, String debug, TTAdManagerHolder.TTInitSDkListener listener) {
        // Pass-through; it has no init check.
        TTAdManagerHolder.getInstance().initTTAdSdk(context, appkey, debug, listener);
    }
    /**
     * When TTAdManager2 reports the SDK available, scans the config map for the first config whose
     * partnerName is "TT" or "TTGM". It calls TTAdManagerHolder.init with that config's
     * partnerAppId and the app name, then stops both loops. initTTGromoreFinished is set only when
     * a non-matching config is met during the scan.
     */
    public void initTTGromoreSDKIfNeed(){
        if(initTTGromoreFinished){
            return;
        }
        if (TTAdManager2.isTTSdkAvailable()) {
            AdLog.log(TAG, "jjadMaager...init..");
            boolean breakloop = false;
            for (List<AdConfigData> adConfigs : AdConfigManager.getAdConfigMap().values()) {
                AdLog.log(TAG, "jjadMaager...init..111" );
                for (AdConfigData adConfigData : adConfigs) {
                    AdLog.log(TAG, "jjadMaager...init.." + adConfigData);
                    if (adConfigData.partnerName.equals("TT") || adConfigData.partnerName.equals("TTGM")) {
                        breakloop=true;
                        AdLog.log(TAG, "jjadMaager...init..11111" + adConfigData);
                        TTAdManagerHolder.init(mContext, adConfigData.partnerAppId, AppIdProvider.getAppName(mContext));
                        break;
                    }else {
                        initTTGromoreFinished = true;
                    }

                }
                // Carries the inner break out of the outer loop, so at most one init call happens
                // per scan.
                if(breakloop){
                    break;
                }
            }
        }
    }

    public boolean isShowWhenLocked() {
        return mAdSdkConfig.isShowWhenLocked();
    }

    /**
     * Loads without showing: the tasks get false as their last argument, where showRewardAd passes
     * true. Ploy 4, which is also the default, runs RewardMixSerialTask; any other value runs
     * RewardTask. There is no protection-period check, and the user id and extra are empty
     * strings.
     */
    public void loadRewardAd(Context context, String scene, String adId, LoadRewardListener rewardListener) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        AdLog.log(TAG, "showRewardAd -> id = " + adId);
        RequestConfig.getInstance().requestConfig(context);
        clearAdMixPreferenceIfAdExplosureDiff(context);
        List<AdConfigData> adConfigs = AdConfigManager.getAdConfigMap().get(adId);
        int ploy = 4;
        if (adConfigs != null && adConfigs.size() > 0) {
            ploy = adConfigs.get(0).getAdPloy();
        }

        if (ploy == 4) {
            RewardMixSerialTask task = new RewardMixSerialTask(context, scene, adId, "", "", rewardListener, false);
            task.run();
        } else {
            RewardTask task = new RewardTask(context, scene, adId, "", "", rewardListener, false);
            task.run();
        }
    }

    /**
     * Unregisters receivers through the stored application context and calls init on
     * AdManagerFactory. mIsInit is left true.
     */
    public void onAppDestroy() {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        unregisterReceiver(mContext);
        AdManagerFactory.getInstance().init();
    }

    /**
     * Sets the activity state to DESTROY, then asks each config's manager under each listed id to
     * destroy its ads, skipping configs that have no manager. Finally it releases AdDataCache when
     * init has stored a context.
     */
    public void onDestroy(List<String> adIds, Context context) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        ActivityStateHolder.getInstance().setState(ActivityStateHolder.ActivityState.DESTROY);
        if (adIds != null) {
            for (String adId : adIds) {
                AdLog.log(TAG, "onDestroy adId= " + adId);
                List<AdConfigData> adConfigDatas = AdConfigManager.getAdConfigMap().get(adId);
                if (adConfigDatas != null) {
                    for (AdConfigData adConfigData : adConfigDatas) {
                        BaseAdManager baseAdManager = AdManagerFactory.getInstance().obtainManager(adConfigData);
                        if (baseAdManager != null) {
                            baseAdManager.onDestroy(adId, context);
                        }
                    }
                }
            }
        }
        if (this.mContext != null) {
            AdDataCache.getInstance(this.mContext).release();
        }

    }

    /**
     * Does nothing; the overload that takes a Context does the work.
     */
    @Deprecated
    public void onDestroy(List<String> adIds) {

    }

    /**
     * Sets the state to PAUSE and forwards the pause to every manager of each listed id. Ids with
     * no config list are skipped.
     */
    public void onPause(List<String> adIds, Context mContext) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        ActivityStateHolder.getInstance().setState(ActivityStateHolder.ActivityState.PAUSE);
        if (adIds != null) {
            for (String adId : adIds) {
                AdLog.log(TAG, "onPause adId= " + adId);
                List<AdConfigData> adConfigDataList = AdConfigManager.getAdConfigMap().get(adId);
                if (adConfigDataList != null) {
                    for (AdConfigData adConfigData : adConfigDataList) {
                        BaseAdManager baseAdManager = AdManagerFactory.getInstance().obtainManager(adConfigData);
                        if (baseAdManager != null) {
                            baseAdManager.onPause(adId, mContext);
                        }
                    }
                }
            }
        }
    }

    @Deprecated
    public void onPause(List<String> adIds) {

    }

    /**
     * Sets the state to RESUME and forwards it in the same way as onPause.
     */
    public void onResume(List<String> adIds, Context context) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        ActivityStateHolder.getInstance().setState(ActivityStateHolder.ActivityState.RESUME);
        if (adIds != null) {
            for (String adId : adIds) {
                AdLog.log(TAG, "onResume adId= " + adId);
                List<AdConfigData> adConfigDataList = AdConfigManager.getAdConfigMap().get(adId);
                if (adConfigDataList != null) {
                    for (AdConfigData adConfigData : adConfigDataList) {
                        BaseAdManager baseAdManager = AdManagerFactory.getInstance().obtainManager(adConfigData);
                        if (baseAdManager != null) {
                            baseAdManager.onResume(adId, context);
                        }
                    }
                }
            }
        }
    }

    @Deprecated
    public void onResume(List<String> adIds) {

    }

    /**
     * Forwards focus only to managers of configs with partnerType 1. It does not change
     * ActivityStateHolder.
     */
    public void onWindowFocusChanged(boolean hasFocus, List<String> adIds) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }

        if (adIds != null) {
            for (String adId : adIds) {
                AdLog.log(TAG, "onPause adId= " + adId);
                List<AdConfigData> adConfigDataList = AdConfigManager.getAdConfigMap().get(adId);
                if (adConfigDataList != null) {
                    for (AdConfigData adConfigData : adConfigDataList) {
                        BaseAdManager baseAdManager = AdManagerFactory.getInstance().obtainManager(adConfigData);
                        if (adConfigData.partnerType == 1 && baseAdManager != null) {
                            baseAdManager.onWindowFocusChanged(hasFocus, adId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Banner preload. While protection lasts, and for ploy 3, it reports preLoadedAd(false) at
     * once. Ploy 2 and every other value run the same tasks as getBannerAdView, with a trailing
     * preload flag of true.
     */
    public void preLoadBannerAdView(Context context, String scene, String adId, PreLoadAdEventListener adEventListener, AdPosition adPosition) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        AdLog.log(TAG, "getBannerAdView id = " + adId);
        RequestConfig.getInstance().requestConfig(context);
        clearAdMixPreferenceIfAdExplosureDiff(context);
        List<AdConfigData> adConfigs = AdConfigManager.getAdConfigMap().get(adId);
        int ploy = 4;
        if (adConfigs != null && adConfigs.size() > 0) {
            boolean isBeyondProtectionDay = isBeyondProtectionDays(context, adConfigs.get(0));
            if (!isBeyondProtectionDay) {
                if (adEventListener != null) {
                    adEventListener.preLoadedAd(false);
                }
                return;
            }
            ploy = adConfigs.get(0).getAdPloy();
        }
        if (ploy == 2) {
            GroupBannerSerialAdTask adTask = new GroupBannerSerialAdTask(context, scene, adId, adEventListener, adPosition, true);
            adTask.run();
        } else if (ploy == 3) {
            if (adEventListener != null) {
                adEventListener.preLoadedAd(false);
            }
        } else {
            GroupBannerSerialMixAdTask adTask = new GroupBannerSerialMixAdTask(context, scene, adId, adEventListener, adPosition, true);
            adTask.run();
        }
    }

    /**
     * Same as getDrawAdView, with no protection check, except that the task gets a preload flag of
     * true.
     */
    public void preLoadDrawAd(Context context, String scene, String adId, int height, DrawAdEventListener adEventListener, AdPosition adPosition) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        AdLog.log(TAG, "preLoadFeedAd id =" + adId);
        RequestConfig.getInstance().requestConfig(context);
        clearAdMixPreferenceIfAdExplosureDiff(context);
        List<AdConfigData> adConfigs = AdConfigManager.getAdConfigMap().get(adId);
        int ploy = 4;
        if (adConfigs != null && adConfigs.size() > 0) {
            ploy = adConfigs.get(0).getAdPloy();
        }


        if (adPosition.getDrawWidth() <= 0) {
            adPosition = new AdPosition.Builder().setWidth(adPosition.getWidth()).setHeight(adPosition.getHeight()).setDrawHeight(adPosition.getHeight()).setDrawWidth(adPosition.getWidth()).setFromId(adPosition.getFromId()).build();
        }
        GroupDrawSerialMixAdTask adTask = new GroupDrawSerialMixAdTask(context, scene, adId, height, adEventListener, adPosition, true);
        adTask.run();
    }

    /**
     * Feed preload. It has the same protection gate as the banner preload. Ploy 2 runs
     * SerialFeedAdTask, ploy 3 reports false at once, and any other value runs
     * FeedAdSerialMixTask. Every task gets forceOpenVideo false and preload true.
     */
    public void preLoadFeedAd(Context context, String scene, String adId, int imageHeight, PreLoadAdEventListener adEventListener, AdPosition adPosition) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        AdLog.log(TAG, "preLoadFeedAd id =" + adId);
        RequestConfig.getInstance().requestConfig(context);
        clearAdMixPreferenceIfAdExplosureDiff(context);
        List<AdConfigData> adConfigs = AdConfigManager.getAdConfigMap().get(adId);
        int ploy = 4;
        if (adConfigs != null && adConfigs.size() > 0) {
            boolean isBeyondProtectionDay = isBeyondProtectionDays(context, adConfigs.get(0));
            if (!isBeyondProtectionDay) {
                if (adEventListener != null) {
                    adEventListener.preLoadedAd(false);
                }
                return;
            }
            ploy = adConfigs.get(0).getAdPloy();
        }
        if (ploy == 2) {
            SerialFeedAdTask adTask = new SerialFeedAdTask(context, scene, adId, imageHeight, false, adEventListener, adPosition, true);
            adTask.run();
        } else if (ploy == 3) {
            if (adEventListener != null) {
                adEventListener.preLoadedAd(false);
            }
        } else {
            FeedAdSerialMixTask adTask = new FeedAdSerialMixTask(context, scene, adId, imageHeight, false, adEventListener, adPosition, true);
            adTask.run();
        }
    }

    /**
     * Only ploys other than 2 and 3 reach SerialInterAdTask. Ploys 2 and 3 report
     * preLoadedAd(false) at once.
     */
    public void preLoadInterstitalAdView(Context context, String scene, String adId, PreLoadAdEventListener adEventListener, AdPosition adPosition) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        AdLog.log(TAG, "getBannerAdView id = " + adId);
        RequestConfig.getInstance().requestConfig(context);
        clearAdMixPreferenceIfAdExplosureDiff(context);
        List<AdConfigData> adConfigs = AdConfigManager.getAdConfigMap().get(adId);
        int ploy = 4;
        if (adConfigs != null && adConfigs.size() > 0) {
            boolean isBeyondProtectionDay = isBeyondProtectionDays(context, adConfigs.get(0));
            if (!isBeyondProtectionDay) {
                if (adEventListener != null) {
                    adEventListener.preLoadedAd(false);
                }
                return;
            }
            ploy = adConfigs.get(0).getAdPloy();
        }
        if (ploy == 2) {
            if (adEventListener != null) {
                adEventListener.preLoadedAd(false);
            }
        } else if (ploy == 3) {
            if (adEventListener != null) {
                adEventListener.preLoadedAd(false);
            }
        } else {
            SerialInterAdTask adTask = new SerialInterAdTask(context, scene, adId, adEventListener, adPosition, true);
            adTask.run();
        }
    }

    public void setBaiduSdkPermController(BaiduSdkPermissionController baiduSdkPermController) {
        this.mBaiduSdkPermController = baiduSdkPermController;
    }

    public void setCustomSdkController(CustomSdkController customSdkController) {
        this.mCustomSdkController = customSdkController;
    }

    /**
     * Has an effect only after init; before init the flag stays unchanged.
     */
    @Deprecated
    public void setDebugModel(boolean isDebugModel) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        mIsDebug = isDebugModel;

    }

    @Keep
    public void setOaid(String oaid) {
        this.mOaid = oaid;
    }

    @Deprecated
    @Keep
    public void setWxAppId(String wxAppId) {
        // Writes into the current config object; an init that runs afterwards replaces that
        // object.
        mAdSdkConfig.setWxAppId(wxAppId);
    }

    /**
     * Shows a reward ad with an empty user id and extra. It routes like loadRewardAd but with the
     * show flag set to true, and it also has no protection check.
     */
    public void showRewardAd(Context context, String scene, String adId, LoadRewardListener rewardListener) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        AdLog.log(TAG, "showRewardAd -> id = " + adId);
        RequestConfig.getInstance().requestConfig(context);
        clearAdMixPreferenceIfAdExplosureDiff(context);
        List<AdConfigData> adConfigs = AdConfigManager.getAdConfigMap().get(adId);
        int ploy = 4;
        if (adConfigs != null && adConfigs.size() > 0) {
            ploy = adConfigs.get(0).getAdPloy();
        }
        if (ploy == 4) {
            RewardMixSerialTask task = new RewardMixSerialTask(context, scene, adId, "", "", rewardListener, true);
            task.run();
        } else {
            RewardTask task = new RewardTask(context, scene, adId, "", "", rewardListener, true);
            task.run();
        }

    }

    /**
     * Defaults to finishing the splash activity when it jumps on.
     */
    public void showSplashAd(Activity activity, String scene, ViewGroup viewGroup, String adId, JJAdManager.LoadSplashListener splashListener) {
        showSplashAd(activity, scene, viewGroup, adId, splashListener, true);
    }

    /**
     * Asks each config's manager, in list order, to show its splash eye view. The first config
     * with no manager stops the loop, so later configs are skipped. This path does no mix-cache
     * reset and no protection check.
     */
    public void showSplashEyeView(Activity activity, String adId) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        AdLog.log(TAG, "showSplashEyeView -> id = " + adId);
        RequestConfig.getInstance().requestConfig(activity);
        List<AdConfigData> adConfigs = AdConfigManager.getAdConfigMap().get(adId);
        if (adConfigs != null) {
            for (AdConfigData adConfigData : adConfigs) {
                BaseAdManager baseAdManager = AdManagerFactory.getInstance().getManager(activity, adConfigData);
                if (baseAdManager == null) {
                    break;
                }
                baseAdManager.showSplashEyeView(activity, adConfigData);
            }
        }
    }

    public boolean supportMultiProcess() {
        return mAdSdkConfig.isSupportMultiProcess();
    }


    /**
     * Uses a default position of width 0 and height 0.
     */
    public void getFeedAdView(Context context, String scene, String adId, int imageHeight, boolean forceOpenVideo, JJAdManager.ADUnifiedListener listener) {
        AdPosition adPosition = new AdPosition.Builder().setWidth(0).setHeight(0).build();
        getFeedAdView(context, scene, adId, imageHeight, forceOpenVideo, listener, adPosition);
    }

    public void getFeedAdView(Context context, String scene, String adId, int imageHeight, boolean forceOpenVideo, JJAdManager.ADUnifiedListener listener, AdPosition adPosition) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        RequestConfig.getInstance().requestConfig(context.getApplicationContext());
        // 创建或设置reqId
        String reqId = String.format(Locale.getDefault(), "reqId_%s_%s_%d", adId,scene, System.currentTimeMillis());
        // The reqId built above has the form reqId_adId_scene_millis; for example, ad a1, scene
        // home and time 1700000000000 give reqId_a1_home_1700000000000. Two requests for the same
        // id and scene in the same millisecond share a reqId. With a null position, the reqId
        // appears only in the log.
        if (adPosition != null) {
            adPosition.setReqId(reqId);
        }
        AdLog.logFormat(TAG,"getFeedAdView adId=%s，reqId=%s",adId,reqId);
        RequestConfig.getInstance().requestConfig(context);
        clearAdMixPreferenceIfAdExplosureDiff(context);
        List<AdConfigData> adConfigs = AdConfigManager.getAdConfigMap().get(adId);
        int ploy = 4;
        if (adConfigs != null && adConfigs.size() > 0) {
            boolean isBeyondProtectionDay = isBeyondProtectionDays(context, adConfigs.get(0));
            // While protection lasts, the listener gets an empty list as a success, not an error.
            if (!isBeyondProtectionDay) {
                if (listener != null) {
                    listener.loadAdSuccess(new ArrayList<AdBaseView>());
                }
                return;
            }
            ploy = adConfigs.get(0).getAdPloy();
        }
        // Ploy 2 runs the serial task. Every other value, including 3 and the default 4, runs the
        // mix task.
        if (ploy == 2) {
            SerialFeedAdTask adTask = new SerialFeedAdTask(context, scene,adId, imageHeight, forceOpenVideo, listener, adPosition);
            adTask.run();
        } else {
            FeedAdSerialMixTask adTask = new FeedAdSerialMixTask(context, scene,adId, imageHeight, forceOpenVideo, listener, adPosition);
            adTask.run();
        }
    }

    /**
     * The deprecated overloads chain down to init(Context, AdSdkConfig), and isNeedReqServerConfig
     * defaults to true along the chain.
     */
    @Deprecated
    public void init(Context context, boolean isShowWhenLocked, boolean isSupportMultiProcess) {
        init(context,isShowWhenLocked,isSupportMultiProcess,"");
    }

    @Deprecated
    public void init(Context context, boolean isShowWhenLocked, boolean isSupportMultiProcess,String smartLibsChannel) {
        init(context,isShowWhenLocked,isSupportMultiProcess,smartLibsChannel,true);
    }

    @Deprecated
    public void init(Context context, boolean isShowWhenLocked, boolean isSupportMultiProcess,String smartLibsChannel, boolean isNeedReqServerConfig){
        // Builds an AdSdkConfig from the three flags and hands it to the main init.
        AdSdkConfig config = new AdSdkConfig.Builder().setNeedReqServerConfig(isNeedReqServerConfig).setShowWhenLocked(isShowWhenLocked).setSupportMultiProcess(isSupportMultiProcess).build();
        init(context, config);
    }

    /**
     * Returns at once when already initialised, so a different config is ignored until deinit. The
     * config and context are stored first, because the later steps read them. A missing app id is
     * filled in before AdDataCache.init receives it. RequestConfig gets its enabled flag before
     * the first requestConfig call.
     */
    public void init(Context context, AdSdkConfig config) {
        AdLog.setTag("Smart_Advertisement_Sdk");
        AdLog.log(TAG, "init: " + config);
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        mAdSdkConfig = config;
        // The application context is stored, not the caller's, so the singleton does not hold on
        // to an Activity.
        mContext = context.getApplicationContext();
        // Only null triggers the ChannelUtils2 fallback; an empty string is kept as given.
        if (mAdSdkConfig.getSmartLibsAppID() == null) {
            mAdSdkConfig.setSmartLibsAppID(ChannelUtils2.getAppId(context));
        }
        if (mAdSdkConfig.getSmartLibsChannel() == null) {
            mAdSdkConfig.setSmartLibsChannel(ChannelUtils2.getChannel(context));
        }
        // Both hosts come from the app's string resources and overwrite static fields of
        // UrlConfig.
        UrlConfig.navUrl = context.getString(R.string.smart_ads_host_domain);
        UrlConfig.testNavUrl = context.getString(R.string.smart_ads_host_domain_test);

        registerReceiver(context);
        RequestConfig.getInstance().setEnabled(mAdSdkConfig.isNeedReqServerConfig());
        RequestConfig.getInstance().requestConfig(context.getApplicationContext());
        AppConfigPreferences.getInstance(context.getApplicationContext()).initialize();
        AdDataCache.getInstance(context).init(mAdSdkConfig.getSmartLibsAppID());
        // Runs on each fresh init, which advances the day counters that isBeyondProtectionDays
        // reads.
        updateNewUserProtectData(context);
        statisticServiceAppState(context);
        mAppPackageName = AppIdProvider.getPackageName(context);

    }

    /**
     * Like the four-argument loadRewardAd but passes userId and extra to the task. A null userId
     * becomes an empty string, while a null extra is passed on as it is.
     */
    public void loadRewardAd(Context context, String scene, String adId, String userId, String extra, LoadRewardListener rewardListener) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        if (userId == null) {
            userId = "";
        }
        AdLog.log(TAG, "showRewardAd -> id = " + adId);
        RequestConfig.getInstance().requestConfig(context);
        clearAdMixPreferenceIfAdExplosureDiff(context);
        List<AdConfigData> adConfigs = AdConfigManager.getAdConfigMap().get(adId);
        int ploy = 4;
        if (adConfigs != null && adConfigs.size() > 0) {
            ploy = adConfigs.get(0).getAdPloy();
        }
        if (ploy == 4) {
            RewardMixSerialTask task = new RewardMixSerialTask(context, scene, adId, userId, extra, rewardListener, false);
            task.run();
        } else {
            RewardTask task = new RewardTask(context, scene, adId, userId, extra, rewardListener, false);
            task.run();
        }
    }

    /**
     * Like the four-argument showRewardAd but passes userId and extra. A null userId becomes an
     * empty string; extra is passed on unchanged.
     */
    public void showRewardAd(Context context, String scene, String adId, String userId, String extra, LoadRewardListener rewardListener) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            return;
        }
        if (userId == null) {
            userId = "";
        }
        AdLog.log(TAG, "showRewardAd -> id = " + adId);
        RequestConfig.getInstance().requestConfig(context);
        clearAdMixPreferenceIfAdExplosureDiff(context);
        List<AdConfigData> adConfigs = AdConfigManager.getAdConfigMap().get(adId);
        int ploy = 4;
        if (adConfigs != null && adConfigs.size() > 0) {
            ploy = adConfigs.get(0).getAdPloy();
        }
        if (ploy == 4) {
            RewardMixSerialTask task = new RewardMixSerialTask(context, scene, adId, userId, extra, rewardListener, true);
            task.run();
        } else {
            RewardTask task = new RewardTask(context, scene, adId, userId, extra, rewardListener, true);
            task.run();
        }
    }

    /**
     * Uses a default position of width 0 and height 0.
     */
    public void showSplashAd(Activity activity, String scene, ViewGroup viewGroup, String adId, JJAdManager.LoadSplashListener splashListener, boolean shouldFinishActivity) {
        AdPosition adPosition = new AdPosition.Builder().setWidth(0).setHeight(0).build();
        showSplashAd(activity, scene, viewGroup, adId, splashListener, shouldFinishActivity, adPosition);
    }

    /**
     * Splash request with four gates, in order: not initialised, protection period not over, daily
     * show count reached, random draw lost. Each failure calls onError with errorCode and a
     * reason, then jump, so the app still leaves the splash screen. The daily counters are reset
     * just before the count gate.
     */
    public void showSplashAd(Activity activity, String scene, ViewGroup viewGroup, String adId, JJAdManager.LoadSplashListener splashListener, boolean shouldFinishActivity, AdPosition adPosition) {
        if (!mIsInit) {
            AdLog.log(TAG, "Please initialize Smart AD SDK first.");
            if (splashListener != null) {
                splashListener.onError(errorCode + "", "not initialized");
            }
            jump(activity, splashListener, shouldFinishActivity);

            return;
        }
        AdLog.log(TAG, "showSplashAd -> id = " + adId);
        RequestConfig.getInstance().requestConfig(activity);
        clearAdMixPreferenceIfAdExplosureDiff(activity);
        List<AdConfigData> adConfigs = AdConfigManager.getAdConfigMap().get(adId);
        int ploy = 4;
        if (adConfigs != null && adConfigs.size() > 0) {
            AdConfigData adConfigData = adConfigs.get(0);
            boolean isBeyondProtectionDay = isBeyondProtectionDays(activity, adConfigData);
            if (!isBeyondProtectionDay) {
                if (splashListener != null) {
                    splashListener.onError(errorCode + "", errorMessage);

                }
                jump(activity, splashListener, shouldFinishActivity);
                return;
            }
            AdLog.log(TAG, "splashAd splashSHowedCount=" + AdCountStore.getInstance(activity).getSplashShowedCount(adConfigData.adId) + "serviceRate=" + adConfigData.getSplashShowedRate());
            clearSplashAdExplosureCountIfAdExplosureDiff(activity, adConfigData);
            // -1 means no daily limit. Example: with a max of 3, a stored count of 3 fails because
            // 3 >= 3.
            if (adConfigData.getSplashShowedMaxCount() != -1) {
                if (AdCountStore.getInstance(activity).getSplashShowedCount(adConfigData.adId) >= adConfigData.getSplashShowedMaxCount()) {
                    if (splashListener != null) {
                        splashListener.onError(errorCode + "", "splash showed over count");
                    }
                    jump(activity, splashListener, shouldFinishActivity);
                    return;
                }
            }
            // Draws a number from 1 to 100. The ad goes ahead only if the rate is positive and the
            // draw does not exceed it. Example: a rate of 30 passes on draws 1 to 30, so about 30
            // times in 100. A rate of 100 always passes, and a rate of 0 never does.
            int showedRate = new Random().nextInt(100) + 1;
            AdLog.log(TAG, "splashAd showedRate=" + showedRate + "serviceRate=" + adConfigData.getSplashShowedRate());
            if (adConfigData.getSplashShowedRate() <= 0 || showedRate > adConfigData.getSplashShowedRate()) {
                if (splashListener != null) {
                    splashListener.onError(errorCode + "", "splash beyond probability range");
                }
                jump(activity, splashListener, shouldFinishActivity);
                return;
            }
            ploy = adConfigData.getAdPloy();
        }

        // Ploy 4 runs SplashMixSerialTask and any other value runs SplashTask. With no config
        // list, the three config gates are skipped and the mix task runs.
        if (ploy == 4) {
            SplashMixSerialTask task = new SplashMixSerialTask(activity, scene, viewGroup, adId, splashListener, shouldFinishActivity, adPosition);
            task.run();
        } else {
            SplashTask task = new SplashTask(activity, scene, viewGroup, adId, splashListener, shouldFinishActivity, adPosition);
            task.run();
        }

    }

    /**
     * Adds a form of loadAdSuccess that also receives the raw ad data next to the views.
     */
    public interface ADNativeUnifiedListener extends ADUnifiedListener {
        void loadAdSuccess(List<AdBaseData> baseDatas, List<AdBaseView> adBaseViews);
    }

    /**
     * Receives feed results; getFeedAdView delivers an empty list here when ads are refused during
     * protection.
     */
    public interface ADUnifiedListener extends AdLoadListener {
        void loadAdSuccess(List<AdBaseView> adBaseViews);

        void removeView(AdBaseView adBaseView);
    }

    @Keep
    public interface AdEventListener extends AdLoadListener {
        void onAdLoaded(AdBaseView adBaseView);

        void onADDismissed();

        void onAdClose();

        void onError();

        void onADExposure(String adId);

        void onAdClick();
    }

    /**
     * onAdLoaded and onAdsLoaded call each other by default, so an implementer that overrides
     * neither recurses until the stack overflows. onAdsLoadedExt leads into the same pair through
     * onAdLoaded.
     */
    public interface AdViewEventListener extends AdLoadListener {
        /** Ads loaded (or not). onAdLoaded and onAdsLoaded are two names for it; an implementer gives one. */
        default void onAdLoaded(List<AdBaseView> adViews, List<AdBaseData> adDataList, AdConfigData adConfigData, String code, String message, int adRequestResult) {
            onAdsLoaded(adViews, adDataList, adConfigData, code, message, adRequestResult);
        }

        /** The loaders call these spellings; it is the same callback. */
        default void onAdsLoadedExt(List<AdBaseView> adViews, List<AdBaseData> adDataList, AdConfigData adConfigData, String code, String message, int adRequestResult) {
            onAdLoaded(adViews, adDataList, adConfigData, code, message, adRequestResult);
        }

        default void onAdsLoaded(List<AdBaseView> adViews, List<AdBaseData> adDataList, AdConfigData adConfigData, String code, String message, int adRequestResult) {
            onAdLoaded(adViews, adDataList, adConfigData, code, message, adRequestResult);
        }

        void removeView(AdBaseView adBaseView);

        void preLoadedAd(boolean success, AdConfigData adConfigData, String code, String message);
    }

    /**
     * Receives a total exposure count; its instance is stored by start.
     */
    public interface CallBack {
        void adTotalExposuredCount(int exposureCount);
    }

    /**
     * Set through setAppStatAgent and read through getAppStatAgent. The three overloads report an
     * event with no value, with one value, or with a map of parameters.
     */
    @Keep
    public interface AppStatAgent {
        void onEvent(Context context, String eventId);

        void onEvent(Context context, String eventId, String value);

        void onEvent(Context context, String eventId, Map<String, String> params);
    }

    public interface DrawAdEventListener extends AdLoadListener {
        void onAdLoaded(List<AdBaseView> adViewList, List<AdBaseData> nativeAdData);

        void onError(String adId, String message);

        void onADExposure();

        void onAdClick();

        void preLoadedAd(boolean success, AdConfigData adConfigData, String code, String message);
    }

    /**
     * Each pair of defaults calls the other, so one method of each pair must be overridden;
     * otherwise the call recurses without end.
     */
    public interface FeedAdEventListener extends AdLoadListener {
        /** Ads loaded. onAdLoaded and onAdsLoaded are two names for it; an implementer gives one. */
        default void onAdLoaded(AdConfigData adConfigData, List<AdBaseView> adViews, List<AdBaseData> adDataList, int adRequestResult) {
            onAdsLoaded(adConfigData, adViews, adDataList, adRequestResult);
        }

        default void onAdsLoaded(AdConfigData adConfigData, List<AdBaseView> adViews, List<AdBaseData> adDataList, int adRequestResult) {
            onAdLoaded(adConfigData, adViews, adDataList, adRequestResult);
        }

        /** The load failed. onError and onAdFailed are two names for it; an implementer gives one. */
        default void onError(AdConfigData adConfigData, String code, String message, int adRequestResult) {
            onAdFailed(adConfigData, code, message, adRequestResult);
        }

        default void onAdFailed(AdConfigData adConfigData, String code, String message, int adRequestResult) {
            onError(adConfigData, code, message, adRequestResult);
        }

        void preLoadedAd(boolean success, AdConfigData adConfigData, String code, String message);

        void onADExposure();

        void onAdClick();
    }

    /**
     * Used by loadRewardAd and showRewardAd; the web-page wrapper above forwards only part of
     * these callbacks.
     */
    public interface LoadRewardListener {
        void onLoaded();

        void onShowed(String scene);

        void onRewardedArrived(boolean granted, String redCount, RewardBundleModel rewardBundleModel);

        void onVideoComplete();

        void onClicked();

        void onClosed();

        void onDownloadStarted(String adName);

        void onDownloadFinished(String adName, String filename);

        void onInstalled(String adName, String csjVersionCode);

        void onError(String message);
    }

    /**
     * jump reads getSplashCloseIntent whenever the splash ends early; a null return means no
     * activity is started.
     */
    public interface LoadSplashListener {
        void onADExposure();

        void onGlobalTimeout();

        void onTimeout();

        void onTTAdClick();

        void onAdClick();

        void onAdLoaded();

        /***
         * 广告跳过
         */
        void onAdSkip();

        void onAdClose();

        void onError(String errorCode, String message);

        void onADDismissed();

        Intent getSplashCloseIntent();
    }

    /**
     * onLoaded and onRewardLoaded call each other, and so do onFailed and onRewardError, so one of
     * each pair must be overridden. onAdClick, onAdClose and onAdShow lead one way to the abstract
     * methods.
     */
    public interface RewardAdEventListener {
        /**
         * Loaded / failed. onLoaded and onRewardLoaded, onFailed and onRewardError are two names
         * for each; an implementer gives one of each pair.
         */
        default void onLoaded(AdConfigData adConfigData) {
            onRewardLoaded(adConfigData);
        }

        default void onFailed(int code, String message, AdConfigData adConfigData) {
            onRewardError(code, message, adConfigData);
        }

        /** The loaders' names for onLoaded / onFailed / onClicked / onClosed / onShowed. */
        default void onRewardLoaded(AdConfigData adConfigData) {
            onLoaded(adConfigData);
        }

        default void onRewardError(int code, String message, AdConfigData adConfigData) {
            onFailed(code, message, adConfigData);
        }

        default void onAdClick() {
            onClicked();
        }

        default void onAdClose() {
            onClosed();
        }

        default void onAdShow() {
            onShowed("");
        }

        /** A reward was granted (loaders that give no details). */
        default void onRewardSuccess(AdConfigData adConfigData) {
            // adConfigData is ignored. Both this method and onReward report a granted reward with
            // an empty count and a new RewardBundleModel.
            onRewardedArrived(true, "", new RewardBundleModel());
        }

        default void onReward() {
            onRewardedArrived(true, "", new RewardBundleModel());
        }

        void onRewardedArrived(boolean granted, String redCount, RewardBundleModel rewardBundleModel);

        void onShowed(String scene);

        void onVideoComplete();

        void onClicked();

        void onClosed();

        void onDownloadStarted(String adName);

        void onDownloadFinished(String adName, String filename);

        void onInstalled(String adName, String csjVersionCode);
    }

    /**
     * The three failure defaults form a cycle: onError to onAdFailed, to onAdReady, and back to
     * onError. At least one must be overridden, or the call recurses without end.
     */
    public interface InterstitialAdEventListener extends AdLoadListener {
        /**
         * The load failed. onError, onAdReady and onAdFailed are the names different loaders use
         * for it; an implementer gives one of them and the others lead to it.
         */
        default void onError(AdConfigData adConfigData, String errorCode, String message) {
            onAdFailed(adConfigData, errorCode, message);
        }

        default void onAdFailed(AdConfigData adConfigData, String errorCode, String message) {
            onAdReady(adConfigData, errorCode, message);
        }

        default void onAdReady(AdConfigData adConfigData, String errorCode, String message) {
            onError(adConfigData, errorCode, message);
        }

        /** The ad was shown (loaders that have no ad id at hand). */
        default void onAdShow() {
            // Reports exposure with an empty ad id.
            onADExposure("");
        }

        void onAdLoaded(AdBaseView adBaseView);

        void onADDismissed();

        void onAdClose();

        void onADExposure(String adId);

        void onAdClick();

        void preLoadedAd(boolean success, AdConfigData adConfigData, String code, String message);
    }

    /**
     * Carries only a success flag. The banner, feed and interstitial preloads call
     * preLoadedAd(false) when they refuse or cannot preload.
     */
    public interface PreLoadAdEventListener extends AdLoadListener {
        void preLoadedAd(boolean success);
    }
}
