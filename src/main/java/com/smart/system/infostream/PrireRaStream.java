/*
 * Provides the process-wide entry point of the info-stream SDK. One lazily created instance holds
 * the host context, the PrireRaConfig, global display settings, a subscription manager and an
 * alive-day counter, while static helpers forward to InfoStreamManager, InfoDataModel and
 * InfoGlobalSettings. Hosts call init(Context, PrireRaConfig), directly or through a deprecated
 * overload, to store the config and application context and to set domains and cache ids. They
 * then call start() to bring up networking, data, and the WebView and ad SDKs. mIsInited is set
 * only by start(); the deprecated init(Context, boolean) returns early once it is set, and the
 * other init overloads never check it.
 */
package com.smart.system.infostream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdSdkConfig;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.infostream.common.data.AppConstants;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.event.NetworkChangeManager;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.data.InfoDataModel;
import com.smart.system.infostream.data.db.DbUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.Pair;
import com.smart.system.infostream.module.subscribe.SubscriptionManager;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.infostream.ui.favorite.FavUtils;
import com.smart.system.infostream.ui.favorite.PrireRaFavoriteActivity;
import com.smart.system.infostream.ui.history.SmartInfoHistoryActivity;
import com.smart.system.infostream.ui.newspager.NewsCardPagerView;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.webview.AdWebViewSdk;
import com.smart.system.webview.WebPlusConfig;

import java.util.Date;

import tv.danmaku.ijk.media.player.pragma.DebugLog;

public final class PrireRaStream {
    private static final String TAG = "PrireRaStream";


    /**
     * Static, so the debug config exists and can be fetched even before getInstance() has created
     * the singleton.
     */
    private static final PrireRaDebugConfig mPrireRaDebugConfig = new PrireRaDebugConfig();

    /**
     * Set only at the end of start(), including in non-main processes where start() skips all SDK
     * setup.
     */
    private boolean mIsInited;     //是否初始化
    /**
     * Application context stored by init(Context, PrireRaConfig); it stays null until then, and
     * getAppCtx, start and the host-version getters read it.
     */
    private Context mContext;
    /**
     * Assigned by init(Context, PrireRaConfig); the caller's own object is kept, with a missing
     * app id or channel filled in on it.
     */
    private PrireRaConfig mPrireRaConfig;
    /**
     * Final and created together with the singleton, so static setters that go through
     * getInfoGlobalSettings() work before init.
     */
    private final InfoGlobalSettings mInfoGlobalSettings = new InfoGlobalSettings();
    private SubscriptionManager mSubscriptionManager = new SubscriptionManager();
    /**
     * Alive-day counter: the key is the day last counted and the value is the count. It starts at
     * today and 1, and getAliveDays changes the key Date in place.
     */
    private Pair<Date, Integer> mAliveDays = new Pair<>(new Date(), 1);

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile PrireRaStream INSTANCE;

    private PrireRaStream() {
    }

    public static Context getAppCtx() {
        // Null until init(Context, PrireRaConfig) has stored the application context.
        return getInstance().mContext;
    }

    @NonNull
    public static InfoGlobalSettings getInfoGlobalSettings() {
        return getInstance().mInfoGlobalSettings;
    }

    public static PrireRaStream getInstance() {
        if (INSTANCE == null) {
            synchronized (PrireRaStream.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (INSTANCE == null) {
                    INSTANCE = new PrireRaStream();
                }
            }
        }
        return INSTANCE;
    }

    public static INewsDataProvider getNewsDataProvider() {
        return InfoStreamManager.getInstance().getNewsDataProvider();
    }

    /**
     * Throws if called before init(), because getPrireRaConfig() is still null.
     */
    public static boolean getPersonalRecommend() {
        return getPrireRaConfig().isPersonalRecommend();
    }

    public static PrireRaConfig getPrireRaConfig() {
        // Null until one of the init overloads has run.
        return getInstance().mPrireRaConfig;
    }

    @NonNull
    public static PrireRaDebugConfig getPrireRaDebugConfig() {
        return mPrireRaDebugConfig;
    }

    /**
     * 是否审核模式
     */
    @Keep
    public static boolean isAppMarketAuditMode() {
        // Reads the audit flag from the config response currently held by InfoStreamManager;
        // isListPageForcePlayVideo returns this same value.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    public static boolean isVoiceEnabled() {
        return InfoStreamManager.getInstance().isVoiceEnabled();
    }

    /**
     * 本地频道默认的配置,渠道方可以定制自已的
     *
     * @param defaultConfigJson
     */
    public static void setDefaultChannelsJson(String defaultConfigJson) {
        InfoDataModel.getChannelModel().setDefaultChannelsJson(defaultConfigJson);
    }

    /**
     * 本地默认的配置,渠道方可以定制自已的
     *
     * @param defaultConfigJson
     */
    public static void setDefaultConfigJson(String defaultConfigJson) {
        InfoDataModel.getConfigModel().setDefaultConfigJson(defaultConfigJson);
    }

    public static void setGlobalAutoPlay(boolean support) {
        getInfoGlobalSettings().setSupportAutoPlayFunction(support);
    }

    public static void setOnlyVideoWhenAuditMode(boolean only) {
        getInfoGlobalSettings().setOnlyVideoWhenAuditMode(only);
    }

    @Keep
    public static void setPersonalRecommend(boolean isPersonalRecommend) {

        PrireRaConfig config = getPrireRaConfig();
        DebugLogUtil.d(TAG, "setPersonalRecommend %s --> %s", config.isPersonalRecommend(), isPersonalRecommend);
        // Only a real change is stored and forwarded, so repeating the current value just logs.
        // For example, with the config at false, calling true twice notifies InfoStreamManager
        // once.
        if (config.isPersonalRecommend() != isPersonalRecommend) {
            config.setPersonalRecommend(isPersonalRecommend);
            InfoStreamManager.getInstance().handlePersonalRecommendChanged(isPersonalRecommend);
        }
    }

    public static void setSupportAdlessFunction(boolean support) {
        getInfoGlobalSettings().setSupportAdlessFunction(support);
    }

    @Keep
    public static void setSupportClickableTips(boolean support) {
        getInfoGlobalSettings().setSupportClickableTips(support);
    }

    /**
     * 设置微信Id
     */
    @Keep
    public static void setWxAppId(String wxAppId) {
        getInfoGlobalSettings().setWxAppId(wxAppId);
    }

    @Keep
    public void checkFavoriteExist(@Nullable FnRunnable<Boolean> callback) {
        // The callback may be null; the actual lookup is left to FavUtils.
        FavUtils.checkFavoriteExist(callback);
    }

    @Keep
    public void checkFavoriteStatus(String identifier, FnRunnable<Boolean> callback) {
        DbUtils.checkFavoriteStatus(identifier, callback);
    }

    /**
     * 创建信息流view
     */
    @Keep
    public IPrireRaWidget createInfoWidget(Activity activity, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "createInfoWidget:" + params);
        NewsCardPagerView newsCardPagerView = new NewsCardPagerView(activity, params);
        // Each time a widget is created, this resets the jump-other-page flag for its posId to
        // false; inflateView(Activity, PrireRaWidgetParams) does the same.
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return newsCardPagerView;
    }

    /**
     * 获取app的激活天数，每到新的一天加1
     */
    public int getAliveDays() {
        Date savedFirstDate = mAliveDays.key;                //上次记录的时间
        Date nowDate = DateUtils2.fromMillis(System.currentTimeMillis());   //当前时间
        String savedDate = DateUtils2.dateFormat.get().format(savedFirstDate);
        String nowDateStr = DateUtils2.dateFormat.get().format(nowDate);
        // Dates are compared as formatted day strings, so any time on a later day counts once.
        // With the key at yesterday and a value of 3, the first call today returns 4 and moves the
        // key to now, and later calls today also return 4. A gap of several days still adds only
        // 1.
        if (!savedDate.equals(nowDateStr)) {      //新一天了
            mAliveDays.value += 1;
            // The key Date is updated in place rather than replaced, so the counted day moves to
            // today.
            mAliveDays.key.setTime(nowDate.getTime());
        }

        return mAliveDays.value;
    }

    public SubscriptionManager getSubscriptionManager() {
        return mSubscriptionManager;
    }

    /**
     * 获取一个JS函数，处理自定义网页的时候，需要取得页面的数据
     */
    @Keep
    public String getWebParseJsFunction() {
        // Taken from InfoStreamManager's current config, not from PrireRaConfig.
        return InfoStreamManager.getConfig().getWebParseJsFunction();
    }

    @Deprecated
    public IPrireRaWidget inflateView(Activity activity, String posId) {
        // Delegates with isDarkStyle false.
        return inflateView(activity, posId, false);
    }

    @Deprecated
    public void init(Context context, boolean keyguard) {
        // Returns once start() has run; until then every call reads appId and channel from the
        // manifest again.
        if (mIsInited) {
            return;
        }
        String appId = CommonUtils.getAppIdFromManifest(context);
        String channel = CommonUtils.getChannelFromManifest(context);
        init(context, appId, channel, keyguard);
    }

    public boolean isInitialized() {
        return mIsInited;
    }

    @Keep
    public void setAliveDays(int days) {
        Date nowDate = DateUtils2.fromMillis(System.currentTimeMillis());   //当前时间
        mAliveDays.value = days;
        // Stamping the key with now makes getAliveDays return days unchanged for the rest of today
        // and add 1 on the first call of a later day.
        mAliveDays.key.setTime(nowDate.getTime());
    }

    /**
     * 视频事件监听器
     *
     * @param listener
     */
    @Keep
    public void setOnVideoEventListener(OnVideoEventListener listener) {
        getInfoGlobalSettings().setOnVideoEventListener(listener);
    }

    /**
     * 改变下拉刷新球体的样式
     *
     * @param refreshHeaderStyle
     */
    @Keep
    public void setRefreshHeaderStyle(int refreshHeaderStyle) {
        getInfoGlobalSettings().setRefreshHeaderStyle(refreshHeaderStyle);
    }

    @Keep
    public void setSupportReadTxtByAppSetting(boolean support) {
        // The setting is forwarded only while voice is enabled; otherwise the call is dropped
        // without notice.
        if (InfoStreamManager.getInstance().isVoiceEnabled()) {
            InfoStreamManager.getInstance().setSupportReadTxtByAppSetting(support);
        }
    }

    /**
     * Requires init(Context, PrireRaConfig) first: both mContext and mPrireRaConfig are read
     * here and are null before it. A second call returns at once.
     */
    public void start() {
        if (mIsInited) {
            return;
        }

        // Everything in this block runs only in the main process. Other processes skip it yet
        // still reach mIsInited = true, so a later start() does nothing there.
        if (CommonUtils2.isMainProcess(mContext)) {
            // Both SDK configs below take app id, channel and keyguard from this one config, the
            // same values init passed to DataCache.
            PrireRaConfig config = this.mPrireRaConfig;
            NetworkChangeManager.getInstance().registerNetworkReceiver(mContext);
            InfoDataModel.getInstance().init();
            InfoStreamManager.getInstance().start(mContext);

            // 初始化WebView SDK
            AdWebViewSdk.init(mContext, new WebPlusConfig.Builder()
                    .setSmartLibsAppID(config.getSmartLibsAppID())
                    .setSmartLibsChannel(config.getSmartLibsChannel())
                    .setShowWhenLocked(config.isKeyGuard())
                    .build());

            // 初始化广告SDK
            JJAdManager.getInstance().init(mContext, new AdSdkConfig.Builder()
                    .setSmartLibsAppID(config.getSmartLibsAppID())
                    .setSmartLibsChannel(config.getSmartLibsChannel())
                    .setShowWhenLocked(config.isKeyGuard())
                    .setNeedReqServerConfig(true)
                    .build());

            DebugLogUtil.d(TAG, "init " + config);

            //是否打印日志
            boolean isDebuggable = DebugLogUtil.isLogcatEnable();
            // The logcat switch of DebugLogUtil also turns logging on or off in the video view and
            // the ijk player.
            SmartAbsVideoView.setDebugLog(isDebuggable);
            DebugLog.setLogEnabled(isDebuggable);
        }
        mIsInited = true;
    }

    @Keep
    public void startFavoriteActivity(Activity activity, String sourceClickAfter) {
        Intent intent = new Intent();
        intent.setClass(activity, PrireRaFavoriteActivity.class);
        activity.startActivity(intent);
        // The statistics event is recorded after the activity has been started, tagged with
        // sourceClickAfter.
        InfoStreamStatisticsPolicy.start_favorite(sourceClickAfter);
    }

    @Keep
    public void startHistoryActivity(Activity activity, String sourceClickAfter) {

        // 阅读历史开关配置
        if (!getPrireRaConfig().isSupportHistoryList()) {
            // When the config disables the history list, the call returns without opening a screen
            // or recording a statistic. This check needs init to have run, since
            // getPrireRaConfig() is null before it.
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, SmartInfoHistoryActivity.class);
        activity.startActivity(intent);

        InfoStreamStatisticsPolicy.start_history(sourceClickAfter);
    }

    @Keep
    public void updateFavoriteStatus(String identifier, InfoStreamNewsBean bean, boolean isFavorite,
                                     FnRunnable<Boolean> callback) {
        // The bean's own flag changes first, before DbUtils persists the change and calls back.
        bean.setFavStatus(isFavorite);
        DbUtils.updateFavorite(bean, isFavorite, callback);
        /*
         * 此处为信息流的收藏统计点
         */
        InfoStreamStatisticsPolicy.favorite(bean, identifier, isFavorite);

        /*
         * 一但有一个id加入了收藏，则立刻变为true
         */
        if (isFavorite) {
            FavUtils.setFavoriteExist(Boolean.TRUE);
        }
    }

    /**
     * 是否审核模式
     */
    @Keep
    public static boolean isAppMarketAuditMode(boolean current) {
        // Same source as isAppMarketAuditMode(); current is passed through to the config data's
        // own check.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode(current);
    }

    @Deprecated
    public IPrireRaWidget inflateView(Activity activity, String posId, boolean isDarkStyle) {
        // Builds params from posId and the dark flag, always with ad padding on, and then uses the
        // params-based inflateView.
        PrireRaWidgetParams params = PrireRaWidgetParams
                .obtain()
                .setPosId(posId)
                .setDarkStyle(isDarkStyle)
                .setSupportAdPadding(true);

        return inflateView(activity, params);
    }

    /**
     * 根据资源位配置加载信息流组件
     */
    @Keep
    public IPrireRaWidget inflateView(Activity activity, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "inflateView:" + params);
        NewsCardPagerView view = new NewsCardPagerView(activity, params);
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return view;
    }

    @Deprecated
    public void init(Context context, String smartLibsAppID, String smartLibsChannel, boolean isKeyGuard) {
        // Passes an empty version name on to the five-argument overload.
        this.init(context, smartLibsAppID, smartLibsChannel, isKeyGuard, "");
    }

    @Deprecated
    public void init(Context context, String smartLibsAppID, String smartLibsChannel, boolean isKeyGuard, String versionName) {
        // Wraps app id, channel and keyguard in a fresh PrireRaConfig and hands it to
        // init(Context, PrireRaConfig).
        PrireRaConfig config = PrireRaConfig
                .obtain()
                .setSmartLibsAppID(smartLibsAppID)
                .setSmartLibsChannel(smartLibsChannel)
                .setKeyGuard(isKeyGuard);

        this.init(context, config);
    }

    @Deprecated
    public void init(Context context, String smartLibsAppId, String smartLibsChannel, String versionName,
                     int versionCode) {

        // Only app id and channel are set, so keyguard keeps whatever value PrireRaConfig.obtain()
        // gives.
        PrireRaConfig config = PrireRaConfig
                .obtain()
                .setSmartLibsAppID(smartLibsAppId)
                .setSmartLibsChannel(smartLibsChannel);

        this.init(context, config);
    }

    /**
     * @param context 必传
     */
    public void init(Context context, PrireRaConfig config) {
        // Only null values are replaced from the manifest; an empty string is kept as given. The
        // caller's config object is changed in place.
        if (config.getSmartLibsAppID() == null) {
            config.setSmartLibsAppID(CommonUtils.getAppIdFromManifest(context));
        }

        if (config.getSmartLibsChannel() == null) {
            config.setSmartLibsChannel(CommonUtils.getChannelFromManifest(context));
        }

        this.mPrireRaConfig = config;

        // The application context is kept instead of the one passed in, so the long-lived
        // singleton does not hold on to an Activity.
        this.mContext = context.getApplicationContext();
        // elapsedRealtime keeps counting through deep sleep and is not moved by wall-clock
        // changes.
        this.mInitTime = android.os.SystemClock.elapsedRealtime();

        // Needs mContext from the step above; every init overwrites the two static domain fields
        // from resources.
        AppConstants.DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain);
        AppConstants.TEST_DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain_test);

        // DataCache receives the resolved ids, so the manifest fallbacks above reach it too.
        DataCache.setAppId(config.getSmartLibsAppID());
        DataCache.setChannel(config.getSmartLibsChannel());
    }

    // ---- Getters used by the older feed code ----

    /** Whether videos may play by themselves in lists (set with setGlobalAutoPlay). */
    public static boolean isGlobalAutoPlay() {
        return getInfoGlobalSettings().isSupportAutoPlayFunction();
    }

    /** Whether the clickable tips are shown (set with setSupportClickableTips). */
    public static boolean getSupportClickableTips() {
        return getInfoGlobalSettings().isSupportClickableTips();
    }

    /** In app-market audit mode every list video plays in the list. */
    public boolean isListPageForcePlayVideo() {
        return isAppMarketAuditMode();
    }

    public int getRefreshHeaderStyle() {
        return getInfoGlobalSettings().getRefreshHeaderStyle();
    }

    public OnVideoEventListener getOnVideoEventListener() {
        return getInfoGlobalSettings().getOnVideoEventListener();
    }

    /** The host app's name: the English app name of the config. */
    public String getAppName() {
        return getPrireRaConfig().getAppName_EN();
    }

    /** Version name of the host app, from its package info ("" when unknown). */
    public String getHostVersion() {
        try {
            Context ctx = getAppCtx();
            // Before init, ctx is null; the resulting exception is caught like a missing package
            // and gives "".
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Version code of the host app, from its package info (0 when unknown). */
    @SuppressWarnings("deprecation")
    public int getHostVersionCode() {
        try {
            Context ctx = getAppCtx();
            // Same fallback as getHostVersion, giving 0.
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** elapsedRealtime of init; 0 before init. */
    private long mInitTime;

    public long getInitTime() {
        return mInitTime;
    }

    /** Test override of the Baidu mixed-feed image-text channel id; 0 (default) means none. */
    private int mTestBdMainChannelId;
    /** Test override of the Baidu mixed-feed video channel id; 0 (default) means none. */
    private int mTestBdDeputyChannelId;

    public int getTestBdMainChannelId() {
        return mTestBdMainChannelId;
    }

    public void setTestBdMainChannelId(int channelId) {
        mTestBdMainChannelId = channelId;
    }

    public int getTestBdDeputyChannelId() {
        return mTestBdDeputyChannelId;
    }

    public void setTestBdDeputyChannelId(int channelId) {
        mTestBdDeputyChannelId = channelId;
    }

    // Host settings of the older feed generation (newspagercard / newscard.view2 / debug pages).
    private boolean mUseDetailPage = true;
    private boolean mSupportFullscreen;
    private String mUmengDeviceToken;
    private String mDisableSdkList = "";

    public void setUseDetailPage(boolean useDetailPage) {
        mUseDetailPage = useDetailPage;
    }

    public boolean isUseDetailPage() {
        return mUseDetailPage;
    }

    public void setSupportFullscreen(boolean supportFullscreen) {
        mSupportFullscreen = supportFullscreen;
    }

    public boolean isSupportFullscreen() {
        return mSupportFullscreen;
    }

    public void setUmengDeviceToken(String umengDeviceToken) {
        mUmengDeviceToken = umengDeviceToken;
    }

    public String getUmengDeviceToken() {
        return mUmengDeviceToken;
    }

    /** Package names of content SDKs the host disabled; none by default. */
    public String getDisableSdkList() {
        return mDisableSdkList;
    }
}
