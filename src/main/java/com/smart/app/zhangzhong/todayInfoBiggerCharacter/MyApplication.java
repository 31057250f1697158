/*
 * Brings up the app's libraries in each process, split by consent and by process. onCreate
 * resolves the channel, keeps WebView data apart per process, and starts the common library,
 * device region, pure-info list and Umeng pre-init before it reaches the consent check.
 * initAfterConsent requests the OAID in any process that reaches it, but it wires the ad,
 * info-stream, CPS, weather, search and stats SDKs only in the main process. One listener joins
 * those SDKs to SerCfgManager's server config. Processes that ProcessGuard reports as side
 * processes stop early in onCreate, and other classes read the static instance and channel through
 * getInstance and getChannel.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity.MainActivity;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.StatsEventReporter;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.DeviceRegion;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.DeviceStatus;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.minors.MinorsModeManager;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.resp.CfgGetResponse;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.splash.SplashAdState;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ballwidget.FloatBallsUiHelper;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.lifecycle.AppLifecycleCallbacks;
import com.smart.sdk.weather.WeatherSdk;
import com.smart.sdk.weather.WeatherSdkConfig;
import com.smart.system.advertisement.AdSdkConfig;
import com.smart.system.advertisement.BaiduSdkPermissionController;
import com.smart.system.advertisement.CustomSdkController;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.analysis.StatsFacade;
import com.smart.system.analysis.UploadConfig;
import com.smart.system.commonlib.ActivityLifecycleManager;
import com.smart.system.commonlib.AppContext;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonLibParams;
import com.smart.system.commonlib.SmartLibsConfig;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.commonlib.channel.reader.ChannelInfo;
import com.smart.system.commonlib.channel.reader.ChannelReader;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;
import com.smart.system.commonlib.util.oaid.OAIdUtils;
import com.smart.system.cps.SmartCPS;
import com.smart.system.cps.SmartCPSConfig;
import com.smart.system.infostream.FontScaleParams;
import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.search.data.SearchConfigBean;
import com.smart.system.infostream.search.data.SearchSdkManager;
import com.smart.system.pureinfo.InfoContext;
import com.smart.system.pureinfo.RequestParams;
import com.smart.system.webview.AdWebViewSdk;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.tendcloud.tenddata.TalkingDataSDKConfig;
import com.umeng.commonsdk.utils.UMUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import startup.process.guard.ProcessGuard;

/**
 * Application entry point: all SDK setup is split so that onCreate does only consent-free work and
 * initAfterConsent does the rest once "user_auth" is stored as true.
 */
public class MyApplication extends MultiDexApplication {
    /**
     * Assigned in attachBaseContext as well as in onCreate, so getInstance is non-null from
     * context attachment onward.
     */
    private static MyApplication sInstance;
    /**
     * Filled by initChannel. It stays null in side processes, which leave onCreate before
     * initChannel runs.
     */
    private static String sChannel;
    /**
     * Built once by getCustomSdkController and handed to both the info stream and the ad manager,
     * so both get the same permission answers.
     */
    private CustomSdkController mCustomSdkController;
    /**
     * Makes initAfterConsent run its body at most once per process, even if onCreate and consent
     * code both call it.
     */
    private boolean mIsInit;
    private BaiduSdkPermissionController mBaiduSdkPermController;


    /**
     * Null means not yet computed. onCreate sets it before the side-process check, and
     * isMainProcess fills it lazily if it is read earlier.
     */
    private Boolean mIsMainProcess;

    private List<Object> mInjectFeatures = new ArrayList<>();

    private Set<String> mAppPackages = new HashSet<>();

    public MyApplication() {
        mIsInit = false;
    }

    /**
     * Creates the ad SDK permission controller once. Device info, device ID and app list are
     * always denied. Storage and location are allowed unless the channel is one of the two named,
     * the region value is 1, and the device is restricted or not permitted. Example: a named
     * channel with region 1, isRestricted() false and isPermitted() false gives disabled true, so
     * storage and location are denied; the same device with region 2 has both allowed.
     */
    private BaiduSdkPermissionController getBaiduSdkPermController() {
        if (mBaiduSdkPermController == null) {
            mBaiduSdkPermController = new BaiduSdkPermissionController();
            String channel = getChannel();
            int regionType = DeviceRegion.getAliveDays();
            boolean disabled = ("oppo".equals(channel) || "xiaomi".equals(channel))
                    && regionType == 1 &&
                    (DeviceStatus.isRestricted() || !DeviceStatus.isPermitted());
            mBaiduSdkPermController.setPermStorage(!disabled)
                    .setPermDeviceInfo(false)
                    .setPermReadDeviceID(false)
                    .setPermAppList(false)
                    .setPermLocation(!disabled);
        }
        return mBaiduSdkPermController;
    }

    /**
     * disabled uses the same rule as getBaiduSdkPermController and is captured once, so later
     * DeviceStatus or region changes do not alter this instance's answers. Phone state, Android
     * ID, audio recording and the app list are always refused, while external writes, Wi-Fi state
     * and location follow !disabled. The three ID getters read their value on each call rather
     * than caching it here.
     */
    private CustomSdkController getCustomSdkController() {
        if (mCustomSdkController == null) {
            int regionType = DeviceRegion.getAliveDays();
            String channel = getChannel();
            boolean disabled = ("oppo".equals(channel) || "xiaomi".equals(channel))
                    && regionType == 1 &&
                    (DeviceStatus.isRestricted() || !DeviceStatus.isPermitted());
            DebugLogUtil.d("MyApplication", "createCustomSdkController disable:" + disabled);
            mCustomSdkController = new CustomSdkController() {

                @Override
                public boolean isCanUsePhoneState() {
                    return false;
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    return !disabled;
                }

                @Override
                public boolean isCanUseAndroidId() {
                    return false;
                }

                @Override
                public boolean isCanUsePermissionRecordAudio() {
                    return false;
                }

                @Override
                public boolean isCanUseWifiState() {
                    return !disabled;
                }

                @Override
                public boolean alist() {
                    return false;
                }

                @Override
                public boolean isCanUseLocation() {
                    return !disabled;
                }

                @Override
                @Nullable
                public String getDevImei() {
                    return DeviceUtils.getImei(MyApplication.getInstance());
                }

                @Override
                @Nullable
                public String getAndroidId() {
                    return DeviceUtils.getAndroidId(MyApplication.getInstance());
                }

                @Override
                @Nullable
                public String getDevOaid() {
                    return OAIdUtils.getCachedOaid();
                }
            };
        }
        return mCustomSdkController;
    }

    public static String getChannel() {
        return sChannel;
    }

    public static MyApplication getInstance() {
        return sInstance;
    }


    /**
     * Finds this process's name by matching its pid against the running-process list. It returns
     * null for a null context or when no entry matches.
     */
    private String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * A stored channel always wins. On first run the default is chosen, saved under
     * "channel_for_smart_libs" and reused on every later launch. SmartLibsConfig gets the channel
     * and app ID on every launch, whether the channel came from storage or not.
     */
    private void initChannel() {
        // 获取渠道
        sChannel = SharedPrefs.getString("channel_for_smart_libs", null);
        if (TextUtils.isEmpty(sChannel)) {
            sChannel = "vivo";
            if ("huawei".equals("vivo") && DeviceStatus.isHuaweiDevice()) {
                ChannelInfo channelInfo = ChannelReader.read(this, this.getPackageName());
                if (!TextUtils.isEmpty(channelInfo.getChannel())) {
                    sChannel = channelInfo.getChannel();
                }
            }
            SharedPrefs.putString("channel_for_smart_libs", sChannel);
        }
        SmartLibsConfig.setChannel(sChannel);
        SmartLibsConfig.setAppId("YOUR_SMART_LIBS_APP_ID");
    }

    /**
     * Skipped entirely for region 1 on the device type checked by isPanguiteDevice; the same
     * condition disables SDK ads in initAfterConsent.
     */
    private void initTalkingData() {
        int region = DeviceRegion.getAliveDays();
        if (region == 1) {
            if (DeviceUtils.isPanguiteDevice(this)) {
                return;
            }
        }
        // All four collection switches are off before the SDK starts. initSDK receives
        // getChannel(), so this method must run after initChannel, or the channel passed is null.
        TalkingDataSDKConfig talkingDataConfig = new TalkingDataSDKConfig();
        talkingDataConfig.setIMEIAndMEIDEnabled(false)
                .setMACEnabled(false)
                .setAppListEnabled(false)
                .setLocationEnabled(false);
        TalkingDataSDK.setConfig(talkingDataConfig);
        TalkingDataSDK.setConfigurationDisable(15);
        TalkingDataSDK.initSDK(this, "YOUR_TALKINGDATA_APP_ID",
                getChannel(), null);
        TalkingDataSDK.startA(this);
        TalkingDataSDK.setReportUncaughtExceptions(true);
    }

    /**
     * Each process not named after the package uses its own process name as the suffix. The call
     * has to come before any WebView use in the process, which is why onCreate makes it before the
     * libraries start.
     */
    private void setWebViewDataSuffix(Context base) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android 9.0之后，一个数据目录给多个WebView使用，多进程之间需要指定不同的目录
            String processName = getProcessName(base);
            Log.d("MyApplication", "MyApplication.onCreate processName:" + processName);
            // 非主进程才设置目录后缀
            if (!"com.smart.app.zhangzhong.todayInfoBiggerCharacter".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * On API 25 and above, the base context is replaced by one that carries the stored font scale.
     * On API 24 and below, getResources applies the scale instead; the two version checks split at
     * exactly the same point.
     */
    @Override
    protected void attachBaseContext(Context base) {
        sInstance = this;
        Log.d("MyApplication", "MyApplication.attachBaseContext base:" + base);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            super.attachBaseContext(FontScaleSetting.createScaledContext("MyApplication.attachBaseContext", base, FontScaleSetting.getFontScale(base)));
        } else {
            super.attachBaseContext(base);
        }
    }

    /**
     * The OAID request, Umeng and TalkingData run in any process that reaches this method; the
     * chain between them runs only in the main process. Within that chain each step relies on the
     * ones above it. For example, the controllers are handed to JJAdManager before its init, and
     * the config listener is added before SerCfgManager.init.
     */
    public void initAfterConsent() {
        DebugLogUtil.d("MyApplication", "init --> mIsInit：" + mIsInit);
        if (mIsInit) {
            return;
        }
        mIsInit = true;

        //获取oaid
        OAIdUtils.requestOaid(this, new ArgRunnable<String>() {
            @Override
            public void call(String result) {
                // Runs whenever the asynchronous OAID request answers, which may be after the SDK
                // inits below have already completed.
                JJAdManager.getInstance().setOaid(result);
                SmartCPS.getInstance().setOaid(result);

                StatsEventReporter.reportOaidResult(result);
            }
        });

        if (isMainProcess()) {
            int region = DeviceRegion.getAliveDays();

            boolean canLoadAdFromSdk;
            // Region value 1 on that device type turns off SDK ads both for the ad web views and
            // for the info stream. Every other combination allows them.
            if (region == 1 && DeviceUtils.isPanguiteDevice(this)) {
                canLoadAdFromSdk = false;
            } else {
                canLoadAdFromSdk = true;
            }

            AdWebViewSdk.setCanLoadAdFromSDK(canLoadAdFromSdk);
            PrireRaStream.getInfoGlobalSettings().setSupportAdFunction(canLoadAdFromSdk);
            PrireRaStream.getInfoGlobalSettings().setUserAlreadyConfirm(true); // initAfterConsent runs once the user agreed

            CustomSdkController customSdkController = getCustomSdkController();
            PrireRaStream.getInfoGlobalSettings().setCustomSdkController(customSdkController);
            JJAdManager.getInstance().setCustomSdkController(customSdkController);

            JJAdManager.getInstance().setBaiduSdkPermController(getBaiduSdkPermController());

            // 广告SDK事件上报
            JJAdManager.setAppStatAgent(new JJAdManager.AppStatAgent() {
                @Override
                public void onEvent(Context context, String eventId) {
                    StatsAgent2.onEvent(context, eventId);
                }

                @Override
                public void onEvent(Context context, String eventId, String label) {
                    StatsAgent2.onEvent(context, eventId, label);
                }

                @Override
                public void onEvent(Context context, String eventId, Map<String, String> params) {
                    StatsAgent2.onEvent(context, eventId, params);
                }
            });
            // Set before JJAdManager.init, so the switch is already in place when the ad SDKs
            // start.
            GlobalSetting.setEnableCollectAppInstallStatus(false);
            JJAdManager.getInstance().init(this, new AdSdkConfig.Builder()
                    .setSmartLibsChannel(sChannel)
                    .setSmartLibsAppID("YOUR_SMART_LIBS_APP_ID")
                    .setWxAppId("YOUR_WX_APP_ID")
                    .build());
            // setFontSize gets both a converted size and the raw scale, both derived from the same
            // stored font scale that attachBaseContext applied.
            PrireRaStream.getInstance().init(this, PrireRaConfig.obtain()
                    .setSmartLibsChannel(sChannel)
                    .setSmartLibsAppID("YOUR_SMART_LIBS_APP_ID")
                    .setKeyGuard(false)
                    .setTTDpSdkSettingJson("TT_Content_SDK_Setting.json")
                    .setAppName_EN("todayinfobigger")
                    .setSupportImgTxtVideoMixed(false)
                    .setSupportHistoryList(false)
                    .setSupportReadText(true)
                    .setFontSize(FontScaleSetting.toCpuFontSize(FontScaleSetting.getFontScale(getInstance())), FontScaleSetting.getFontScale(getInstance())));
            // The SDK's size dialog (detail pages) reads and keeps the app's own level, which the
            // restart it asks for applies (attachBaseContext) and hands to the SDK (setFontSize).
            com.smart.system.infostream.FontScaleSetting.getInstance().setFontScaleParams(FontScaleParams.obtain().setCallback(new FontScaleParams.Callback() {
                @Override
                public int readFontScaleLevel(Context context) {
                    return FontScaleSetting.getScaleLevel(context);
                }

                @Override
                public void writeFontScaleLevel(Context context, int fontScaleLevel) {
                    SharedPrefs.getPreferences(context).edit().putInt("font_scale_level", fontScaleLevel).commit();
                }
            }));


            // Desktop news widgets read the home feed's channels; widget and push links open
            // pages through "<appScheme>://internal/..." (the manifest's filters).
            PrireRaStream.getInfoGlobalSettings().setAppScheme("todayinfobigger")
                    .setNewsWidgetPosId(MainActivity.HOME_POS_ID);

            PrireRaStream.getInstance().setRefreshHeaderStyle(3);
            boolean supportClickableTips = false;
            PrireRaStream.setSupportClickableTips(supportClickableTips);

            PrireRaStream.setWxAppId("YOUR_WX_APP_ID");
            PrireRaStream.getInstance().setAliveDays(region);

            PrireRaStream.getInstance().setUseDetailPage(true);
            PrireRaStream.getInstance().setSupportFullscreen(false);
            PrireRaStream.getInstance().start();

            // SerCfgManager.init has not run at this point, so getCfgDTO reads the default
            // config's wx app ID. The listener below replaces it through SmartCPS.setWxAppId once
            // a config with a non-empty ID arrives.
            SmartCPS.getInstance().init(this, SmartCPSConfig.obtain()
                    .setSmartLibsAppID("YOUR_SMART_LIBS_APP_ID")
                    .setSmartLibsChannel(sChannel)
                    .setAppPackageName("com.smart.app.zhangzhong.todayInfoBiggerCharacter")
                    .setAppVersionName("1.1.1.c")
                    .setAppVersionCode(String.valueOf(10101003))
                    .setWxAppId(SerCfgManager.getInstance().getCfgDTO().getWxAppId())
                    .setAppName_CN(getString(R.string.app_name))
                    .setAppIconReaId(R.mipmap.ic_launcher)
                    .setCheckWxLogin(false)
                    .setLoadingText("今日快闻超大字版")
                    .setAlibabaAppKey("YOUR_ALIBABA_APP_KEY")
                    .setJdAppId("YOUR_JD_APP_ID")
                    .setJdKeySecret("YOUR_JD_KEY_SECRET")
                    .setSupportSetting(false)
                    .setLightSDK(true));

            WeatherSdk.init(this, new WeatherSdkConfig.Builder()
                    .setAppName("今日快闻超大字版")
                    .setSmartLibsChannel(sChannel)
                    .build());

            // Listener is added before SerCfgManager.init so the first fetch result also reaches
            // SmartCPS and the search SDK.
            SerCfgManager.CfgChangedListener cfgListener = cfg -> {
                // A null config is ignored. An empty wx app ID keeps the ID SmartCPS already has,
                // while the search settings, upload interval and ball list are replaced on every
                // call.
                if (cfg != null) {
                    String wxAppId = cfg.getCfg().getWxAppId();
                    if (!TextUtils.isEmpty(wxAppId)) {
                        SmartCPS.setWxAppId(wxAppId);
                    }
                    CfgGetResponse.Cfg.SearchDTO search = cfg.getCfg().getSearch();
                    SearchSdkManager.getInstance().setSearchConfigBean(new SearchConfigBean()
                            .setSearchEnabled(search.getEnable()).setHotListEnabled(search.isHotListEnable())
                            .setAdConfig(search.getAdConfig()).setBottomAdId(search.getBottomAdId())
                            .setPortBarrageAdId(search.getPortBarrageAdId()).setLandBarrageAdId(search.getLandBarrageAdId())
                            .setDrawAdId(search.getDrawAdId()).setRollAdId(search.getRollAdId()));
                    StatsFacade.setUploadInterval(cfg.getCfg().getUploadLogInterval());
                    FloatBallsUiHelper.getInstance().setBallList(cfg.getCfg().getBalls());
                }
            };
            SerCfgManager.getInstance().addCfgChangedListener(cfgListener);

            // When init starts a fetch, the listener runs twice: once just below with the cached
            // config, and again when the fetch result is posted to the main thread.
            // StatsFacade.init runs after init, so its interval comes from the cached config when
            // one was stored.
            SerCfgManager.getInstance().init();
            // init announces only a fetched config; the one cached today is handed on here.
            cfgListener.onCfgChanged(SerCfgManager.getInstance().getCfg());

            MinorsModeManager.getInstance().init();
            TimeChangedManager.getInstance().register(this);

            TextToSpeechManager.getInstance().init(this);

            DataManager.getInstance().init();

            // Stats upload (alarm and receiver) at the server config's interval; pages counted
            // for the activation uploads.
            StatsFacade.init(this, UploadConfig.create().setIntervalMillis(SerCfgManager.getInstance().getCfgDTO().getUploadLogInterval()));
            registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
        }

        // These two calls sit outside the main-process block, so they run in every process that
        // reaches initAfterConsent.
        UmengInit.init(this);

        initTalkingData();

        StatsEventReporter.reportDeviceInfo();
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    /**
     * On API 24 and below, the stored font scale is applied to the resources on every call,
     * because attachBaseContext leaves the base context unscaled there.
     */
    @Override
    public Resources getResources() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            Resources res = super.getResources();
            FontScaleSetting.applyFontScale(res, FontScaleSetting.getFontScale(this));
            return res;
        } else {
            return super.getResources();
        }
    }

    public boolean isMainProcess() {
        if (mIsMainProcess == null) {
            mIsMainProcess = UMUtils.isMainProgress(this);
        }
        return mIsMainProcess;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DebugLogUtil.d("MyApplication", "onConfigurationChanged " + newConfig);
    }

    /**
     * sInstance is set before super.onCreate. The channel is resolved before AppContext, the
     * common library and InfoContext read it. The WebView suffix is set before any library can
     * create a WebView. DeviceRegion.init runs before initAfterConsent, whose region checks read
     * getAliveDays.
     */
    @SuppressLint("LogNotTimber")
    @Override
    public void onCreate() {
        sInstance = this;

        super.onCreate();

        long time = SystemClock.elapsedRealtime();

        mIsMainProcess = UMUtils.isMainProgress(this);

        // Side processes get none of the setup below, including the channel, the libraries and the
        // consent work.
        if (ProcessGuard.isSideProcess(this)) {
            return;
        }

        ProcessGuard.install(this);

        // 渠道
        initChannel();
        AppContext.getInstance().init(this, getChannel());

        setWebViewDataSuffix(this);

        OAIdUtils.loadNativeLibrary();

        // The common library (application for its data, prefs and requests; lifecycle tracking,
        // which registers ActivityLifecycleManager in the main process).
        CommonLibManager.getInstance().init(this, new CommonLibParams()
                .setAppId("YOUR_SMART_LIBS_APP_ID").setChannelId(getChannel()));
        // The splash's hot start counts the time the app spends in the background.
        ActivityLifecycleManager.getInstance().addListener(new ActivityLifecycleManager.EmptyStartAppListener() {
            @Override
            public void onForegroundChanged(boolean isForeground) {
                // The flag is stored inverted, so SplashAdState holds true while the app is in the
                // background.
                SplashAdState.setBackground(!isForeground);
            }
        });

        Log.d("MyApplication", "MyApplication.onCreate getBaseContext:" + getBaseContext() + ", elapsedRealtime:" + time + ", mChannel:" + sChannel);

        DeviceRegion.init();

        // The pure-info list of the simple mode, which runs before consent: package, version, channel.
        InfoContext.getInstance().init(this, RequestParams.create()
                .setTag(getPackageName()).setUrl("1.1.1.c").setLabel(getChannel()));

        UmengInit.preInit(this);

        // Consent-gated setup; without the stored flag initAfterConsent must be triggered elsewhere.
        if (SharedPrefs.getBoolean("user_auth", false)) {
            initAfterConsent();
        }
    }

    @Keep
    public static void onCreate(Application application, String appKey, String appSecret, String channel) {
    }
}
