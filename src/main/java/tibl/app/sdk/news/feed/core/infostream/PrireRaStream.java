/*
 * Acts as one shared entry point for the news feed: it keeps host switches in static fields and
 * per-instance settings, starts the dependent libraries once, and then builds news views,
 * aggregation views and favorite, history and news screens. A caller gets the object through
 * getInstance and calls init(Context, PrireRaConfig) once; every deprecated init overload ends in
 * that call. Methods that read mPrireRaConfig, such as isKeyguard and startHistoryActivity, work
 * only after init. init fills a missing app ID or channel from the manifest and saves the
 * application context in the static sAppCtx. It then sets up logging, domains, the data cache,
 * network monitoring, InfoStreamManager, the web view library, the ad library and behavior
 * analysis. Many of the other methods only pass their arguments on to InfoStreamManager, DbUtils,
 * FavUtils, AggregationManager or AdViewCache.
 */
package tibl.app.sdk.news.feed.core.infostream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.system.advertisement.AdSdkConfig;
import com.smart.system.advertisement.CustomSdkController;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.webview.AdWebViewSdk;
import com.smart.system.webview.WebPlusConfig;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.Date;

import tibl.e.e.e.e.a.infostream.activity.PrireRaFavoriteActivity;
import tibl.e.e.e.e.a.infostream.activity.PrireRaHistoryActivity;
import tibl.e.e.e.e.a.infostream.activity.PrireRaNewsActivity;
import tibl.e.e.e.e.a.infostream.aggregation.AggregationManager;
import tibl.e.e.e.e.a.infostream.common.data.AppConstants;
import tibl.e.e.e.e.a.infostream.common.data.DataCache;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.common.event.NetworkChangeManager;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.db.DbUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.Pair;
import app.news.feed.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.sdk.core.lib.module.app.infostream.newscard.cache.AdViewCache;
import tibl.app.sdk.feed.news.core.infostream.newspagercard.view.NewsCardPagerView;
import tibl.app.sdk.feed.news.core.infostream.newspagercard.view.NewsCardPagerViewV2;
import sdk.base.core.lib.module.app.infostream.stats.BehaviorAnalysisManager;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.e.e.e.e.a.infostream.ui.favorite.FavUtils;
import tibl.e.e.e.e.a.infostream.widget.NewsCardPagerErrorView;
import tibl.e.e.e.e.infostream.R;

/**
 * 对外管理类（锁屏、智能资讯共用类）
 */
public final class PrireRaStream
{
    /**
     * Bit values: this one is 1 and the next is 2 (1 << 1), so the two can be joined with | and
     * tested with &. Neither is final, so any code can reassign them.
     */
    public static int FLAG_IS_KEYGUARD = 0x1;
    public static int FLAG_WINDOW_CHANGE_SERVICE = 0x1 << 1;
    @Keep
    public static final int REFRESH_HEADER_STYLE_DEFAULT = 1 ;//默认样式
    @Keep public static final int REFRESH_HEADER_STYLE_ANIM = 2; //动画样式
    /**
     * Shared Gson that skips every field marked final, transient or static, so only plain
     * non-final instance fields are written or read. Passing this set replaces Gson's default
     * exclusion list, which holds only transient and static.
     */
    public static Gson GSON = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .create();

    private static final String TAG = "PrireRaStreamManager";
    /**
     * The field is volatile so that the double-checked lock in getInstance never hands a
     * half-built object to another thread.
     */
    private static volatile PrireRaStream sInstance = null;
    /**
     * Static and true by default, so the switch works even before getInstance or init is called.
     * Only setCanLoadAdFromSDK changes it.
     */
    private static boolean sCanLoadAdFromSDK = true;
    private static boolean sGlobalAutoPlay;
    /**
     * 审核模式下是否只加载视频内容
     */
    private static boolean sOnlyVideoWhenAuditMode;
    private boolean mSupportFullscreen = true;
    /**
     * 是否个性化推荐
     */
    private static boolean sPersonalRecommend = true;
    private static String sWxAppId;

    /**
     * 弧形复制链接提示文本支持点击提示
     */
    private static boolean sSupportClickableTips;

    /**
     * Stays null until the host calls setCustomSdkController, so callers of the getter must handle
     * null.
     */
    @Nullable
    private CustomSdkController mCustomSdkController;
    private Context mContext;
    /**
     * Set true only as the last step of init. From then on, every init overload returns at once.
     * setUseDetailPage ignores calls while this is false.
     */
    private boolean mIsInited;
    private boolean mListPageForcePlayVideo;
    /**
     * Stays null if the package lookup fails. getHostVersion then returns "", getHostVersionCode
     * returns 0, and getAppName cannot build a label.
     */
    private PackageInfo mHostPackageInfo;//宿主APP的包信息
    private String disableSdkList = "";//不启用的广告sdk
    private OnVideoEventListener mOnVideoEventListener;

    private PrireRaConfig mPrireRaConfig;

    /**
     * Zero until init finishes. After that it holds SystemClock.elapsedRealtime(), which counts
     * from boot and is not wall-clock time.
     */
    private long mInitTime = 0;
    /**
     * Static copy of the application context, written by init and null before it. getAppName reads
     * the package manager through it.
     */
    private static Context sAppCtx = null;
    private String mUmengDeviceToken;
    private String mAppName = "";

    /**
     * 增长安装文案天数
     */
    private Pair<Date, Integer> mAliveDays = new Pair<>((new Date()), 1);
    private int mTestBdMainChannelId = 0;

    private int mTestBdDeputyChannelId = 0;

    /**
     * 头部刷新样式 --》动画样式 or 默认样式
     */
    private int mRefreshHeaderStyle = REFRESH_HEADER_STYLE_DEFAULT;

    public static boolean canLoadAdFromSDK()
    {
        return sCanLoadAdFromSDK;
    }

    public static Context getAppCtx()
    {
        return sAppCtx;
    }

    /**
     * Double-checked locking: the first check avoids taking the lock after the object exists, and
     * the second check inside the lock stops two threads from both creating one.
     */
    public static PrireRaStream getInstance()
    {
        if (sInstance == null) {
            synchronized (PrireRaStream.class) {
                if (sInstance == null) {
                    sInstance = new PrireRaStream();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取配置是否个性化推荐
     */
    public static boolean getPersonalRecommend() {
        return sPersonalRecommend;
    }

    /**
     * 获取弧形复制链接提示文本是否支持点击提示
     */
    public static boolean getSupportClickableTips() {
        return sSupportClickableTips;
    }

    public static String getWxAppId() {
        return sWxAppId;
    }

    /**
     * Private, so getInstance is the only way to get an object.
     */
    private PrireRaStream()
    {
    }

    /**
     * 保存宿主APP的包信息
     */
    private void initHostPackageInfo(Context context) {
        // Flag 0 asks only for basic package data. On NameNotFoundException the stack trace is
        // printed and mHostPackageInfo keeps its earlier value.
        try {
            String hostPackageName = context.getPackageName();
            mHostPackageInfo = context.getPackageManager().getPackageInfo(hostPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否是审核模式
     */
    @Keep
    public static boolean isAppMarketAuditMode()
    {
        // Reads the audit flag from InfoStreamManager's current config response each time, so the
        // result can change when that response is replaced.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    @Keep
    public static boolean isAppMarketAuditMode(boolean debug)
    {
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode(debug);
    }

    public static boolean isGlobalAutoPlay() {
        return sGlobalAutoPlay;
    }

    public static boolean isOnlyVideoWhenAuditMode()
    {
        return sOnlyVideoWhenAuditMode;
    }

    public static void setCanLoadAdFromSDK(boolean canLoadAdFromSDK)
    {
        PrireRaStream.sCanLoadAdFromSDK = canLoadAdFromSDK;
    }

    public void showDebugToast(String msg)
    {
    }

    private void setDisableSdkList(String sdk)
    {
        this.disableSdkList = sdk;
    }

    public static void setGlobalAutoPlay(boolean globalAutoPlay) {
        PrireRaStream.sGlobalAutoPlay = globalAutoPlay;
    }

    public static void setOnlyVideoWhenAuditMode(boolean onlyVideoWhenAuditMode)
    {
        sOnlyVideoWhenAuditMode = onlyVideoWhenAuditMode;
    }

    /**
     * 配置是否个性化推荐
     * @param personalRecommend true, 开启个性化推荐，默认为true;
     */
    @Keep
    public static void setPersonalRecommend(boolean personalRecommend) {
        PrireRaStream.sPersonalRecommend = personalRecommend;
    }

    /**
     * 设置弧形复制链接提示文本是否支持点击提示
     * @param supportClickableTips true, 支持点击提示，否则不支持；默认为false;
     */
    @Keep
    public static void setSupportClickableTips(boolean supportClickableTips) {
        PrireRaStream.sSupportClickableTips = supportClickableTips;
    }

    @Keep
    public static void setWxAppId(String wxAppId) {
        PrireRaStream.sWxAppId = wxAppId;
    }

    /**
     * 添加展示tab点击监听
     */
    @Keep
    @MainThread
    public void addPosIdChangedListener(String cpsName, OnPosIdChangeListener onPosIdChangeListener) {
        // Only forwards to InfoStreamManager; this object keeps no list of its own.
        InfoStreamManager.getInstance().addPosIdChangedListener(cpsName, onPosIdChangeListener);
    }

    @Keep
    public void checkFavoriteExist(@Nullable FnRunnable<Boolean> runnable) {
        FavUtils.checkFavoriteExist(runnable);
    }

    @Keep
    public void checkFavoriteStatus(String newsId, FnRunnable<Boolean> aBoolean) {
        DbUtils.checkFavoriteStatus(newsId, aBoolean);
    }

    /**
     * 创建资讯视图
     */
    @Keep
    public IPrireRaWidget createInfoWidget(Activity activity, PrireRaWidgetParams widgetArgs) {
        // Builds a NewsCardPagerViewV2 from the params, copies over the dark-style flag and
        // position ID, and resets InfoStreamManager's jump-to-other-page flag to false for that
        // position ID.
        DebugLogUtil.d(TAG, "createInfoWidget:" + widgetArgs);
        NewsCardPagerViewV2 newVPV2 = new NewsCardPagerViewV2(activity, widgetArgs);
        newVPV2.setDarkMode(widgetArgs.isDarkStyle());
        newVPV2.setPositionId(widgetArgs.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(widgetArgs.getPosId(), false);
        return newVPV2;
    }

    @Deprecated
    public void deInit() {

    }

    /**
     * 获取聚合器
     */
    @Keep
    public void getAggregation(Activity activity, @NonNull String aggregationId,
                               @NonNull FnRunnable<IPrireRaAggregation> callback) {
        // The aggregation view comes back through the callback rather than as a return value.
        AggregationManager.getInstance().getAggregationView(activity, aggregationId,callback);
    }

    /**
     * Compares the stored date and the current date as text formatted by DateUtils.dateFormat.
     * When the text differs, the count goes up by exactly one and the stored Date is moved to now.
     * Example: a count of 3 on one date becomes 4 on the first call after the formatted date
     * changes. It stays 4 for further calls that format the same, and it still becomes 4, not 5,
     * if two dates have passed since the last call.
     */
    public int getAliveDays() {
        Date aliveDate = mAliveDays.key;
        Date date = DateUtils.dateFromMillis(System.currentTimeMillis());
        boolean isSameDay = DateUtils.dateFormat.get().format(aliveDate).equals(DateUtils.dateFormat.get().format(date));
        if (!isSameDay) {
            mAliveDays.value++;
            mAliveDays.key.setTime(date.getTime());
        }
        return mAliveDays.value;
    }

    /**
     * Lazily caches the label. When mAppName is empty and package info exists, the label is loaded
     * through sAppCtx's package manager and stored. Otherwise the empty value is returned and the
     * lookup is tried again on the next call.
     */
    public String getAppName() {
        String appName = mAppName;
        if (TextUtils.isEmpty(appName)) {
            if (mHostPackageInfo != null && mHostPackageInfo.applicationInfo != null) {
                appName = String.valueOf(mHostPackageInfo.applicationInfo.loadLabel(PrireRaStream.getAppCtx().getPackageManager()));
                mAppName = appName;
            }
        }
        return appName;
    }

    @Nullable
    public CustomSdkController getCustomSdkController() {
        return mCustomSdkController;
    }

    public String getDisableSdkList()
    {
        return disableSdkList;
    }

    /**
     * 获取宿主APP的版本名
     */
    public String getHostVersion() {
        if (mHostPackageInfo != null) {
            return mHostPackageInfo.versionName;
        }
        return "";
    }

    /**
     * 获取宿主APP的版本号
     */
    public int getHostVersionCode() {
        if (mHostPackageInfo != null) {
            return mHostPackageInfo.versionCode;
        }
        return 0;
    }

    public long getInitTime() {
        return mInitTime;
    }

    public OnVideoEventListener getOnVideoEventListener() {
        return mOnVideoEventListener;
    }

    /**
     * 获取头部刷新样式
     */
    public int getRefreshHeaderStyle() {
        return mRefreshHeaderStyle;
    }

    public PrireRaConfig getPrireRaConfig() {
        return mPrireRaConfig;
    }

    public int getTestBdDeputyChannelId() {
        return mTestBdDeputyChannelId;
    }

    public int getTestBdMainChannelId() {
        return mTestBdMainChannelId;
    }

    public String getUmengDeviceToken() {
        return mUmengDeviceToken;
    }

    /**
     * @deprecated 已废弃
     */
    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String posId) {
        // Same as the three-argument form with darkStyle false.
        return inflateView(activity, posId, false);
    }

    /**
     * @deprecated 已废弃
     */
    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String posId, boolean darkStyle) {
        // Wraps the arguments in PrireRaWidgetParams with ad padding turned on and passes them to
        // inflateView(Activity, PrireRaWidgetParams).
        return inflateView(activity,
                PrireRaWidgetParams.obtain().setPosId(posId).setDarkStyle(darkStyle).setSupportAdPadding(true));
    }

    /**
     * @deprecated 已废弃
     */
    @Deprecated
    public void init(Context context, boolean keyguard)
    {
        // Returns early when init has already run, before the manifest is read. The app ID and
        // channel from the manifest then go through the chain of init overloads.
        if (mIsInited) {
            return;
        }
        String smartLibsAppID = CommonUtils.getAppIdFromManifest(context);
        String smartLibsChannel = CommonUtils.getChannelFromManifest(context);
        init(context, smartLibsAppID, smartLibsChannel, keyguard);
    }

    /**
     * @deprecated 已废弃
     */
    @Deprecated
    public void init(Context context, String smartLibsAppID, String smartLibsChannel, boolean needKeyguard)
    {
        init(context, smartLibsAppID, smartLibsChannel, needKeyguard, "");
    }

    /**
     * @deprecated 已废弃
     */
    @Deprecated
    public void init(Context context, String smartLibsAppID, String smartLibsChannel, boolean needKeyguard, String customUserId)
    {
        // Only the app ID, channel and keyguard flag go into the config that is passed on.
        init(context, PrireRaConfig.obtain().setSmartLibsAppID(smartLibsAppID).setSmartLibsChannel(smartLibsChannel).setKeyGuard(needKeyguard));
    }

    /**
     * @deprecated 已废弃
     */
    @Deprecated
    public void init(Context context, String smartLibsAppID, String smartLibsChannel, String umengDeviceToken, int animResId)
    {
        // Builds a config from the app ID and channel only; the keyguard flag keeps
        // PrireRaConfig's default.
        init(context, PrireRaConfig.obtain().setSmartLibsAppID(smartLibsAppID).setSmartLibsChannel(smartLibsChannel));
    }

    /**
     * prireRaConfig must not be null, and the same object is kept and changed in place. A second
     * call returns without applying the new config.
     */
    public void init(Context context, PrireRaConfig prireRaConfig) {
        if (mIsInited) {
            return;
        }
        // Only null is replaced by the manifest value; an empty string is kept as given.
        if (prireRaConfig.getSmartLibsAppID() == null) {
            prireRaConfig.setSmartLibsAppID(CommonUtils.getAppIdFromManifest(context));
        }

        if (prireRaConfig.getSmartLibsChannel() == null) {
            prireRaConfig.setSmartLibsChannel(CommonUtils.getChannelFromManifest(context));
        }
        mPrireRaConfig = prireRaConfig;
        // The application context is stored instead of the caller's context, so the long-lived
        // object does not keep an Activity alive.
        mContext = context.getApplicationContext();
        sAppCtx = mContext;
        initHostPackageInfo(context);
        // Example: channel "abc" gives the log tag "abc/Smart_InfoStream_Sdk" where the file
        // separator is "/".
        final String logTag = prireRaConfig.getSmartLibsChannel() + File.separator
            + "Smart_InfoStream_Sdk";
        DebugLogUtil.setLogTag(logTag);
        // The resource strings overwrite the static domain fields in AppConstants, so they must be
        // set before any part of the feed sends requests.
        AppConstants.DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain);
        AppConstants.TEST_DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain_test);
        DataCache.setAppId(prireRaConfig.getSmartLibsAppID());
        DataCache.setChannel(prireRaConfig.getSmartLibsChannel());
        // The following starts (InfoStreamManager, the web view library and the ad library) run in
        // this order. The web view and ad libraries both get the same app ID, channel and keyguard
        // flag. The ad library gets the caller's context, while the others get the application
        // context.
        NetworkChangeManager.getInstance().registerNetworkReceiver(mContext);
        //初始化cps
        InfoStreamManager.getInstance().start(mContext);
        //初始化浏览器SDK
        AdWebViewSdk.init(mContext, new WebPlusConfig.Builder()
                .setSmartLibsAppID(prireRaConfig.getSmartLibsAppID())
                .setSmartLibsChannel(prireRaConfig.getSmartLibsChannel())
                .setShowWhenLocked(prireRaConfig.isKeyGuard()).build());
        //初始化聚合广告sdk
        JJAdManager.getInstance().init(context, new AdSdkConfig.Builder()
                .setSmartLibsAppID(prireRaConfig.getSmartLibsAppID())
                .setSmartLibsChannel(prireRaConfig.getSmartLibsChannel())
                .setShowWhenLocked(prireRaConfig.isKeyGuard())
                .setNeedReqServerConfig(true)
                .build());
        DebugLogUtil.d(TAG, "init " + prireRaConfig);
        setDisableSdkList(disableSdkList);
        // Video player debug logging follows whether DebugLogUtil has logcat output turned on.
        SmartAbsVideoView.setDebugLog(DebugLogUtil.isLogcatEnable());
        //行为分析事件
        BehaviorAnalysisManager.getInstance().init();
        // Both fields are set last. If any earlier step throws, mIsInited stays false and the next
        // init call runs again from the start.
        mInitTime = SystemClock.elapsedRealtime();
        mIsInited = true;
    }

    /**
     * Throws if called before init, because mPrireRaConfig is still null then.
     */
    public boolean isKeyguard()
    {
        return mPrireRaConfig.isKeyGuard();
    }

    public boolean isListPageForcePlayVideo() {
        return mListPageForcePlayVideo;
    }

    public boolean isSupportFullscreen() {
        return mSupportFullscreen;
    }

    /**
     * 大于6.0以上的请求系统权限回调处理
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 授权结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For Android 6.0 and above; the results are only passed on to InfoStreamManager.
        InfoStreamManager
            .getInstance()
            .notifyRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 移除展示tab点击监听
     * @param cpsName 调用sdk的宿主
     */
    @Keep
    @MainThread
    public void removePosIdChangeListener(String cpsName, OnPosIdChangeListener onPosIdChangeListener) {
        InfoStreamManager.getInstance().removePosIdChangeListener(cpsName, onPosIdChangeListener);
    }

    @Keep
    public void setAliveDays(int aliveDays) {
        // Stores the given count and stamps it with the current date, so getAliveDays returns this
        // count unchanged until the formatted date differs from today.
        Date date = DateUtils.dateFromMillis(System.currentTimeMillis());
        mAliveDays.value = aliveDays;
        mAliveDays.key.setTime(date.getTime());
    }

    public void setCustomSdkController(@Nullable CustomSdkController customSdkController) {
        this.mCustomSdkController = customSdkController;
    }

    @Keep
    public void setListPageForcePlayVideo(boolean listPageForcePlayVideo) {
        this.mListPageForcePlayVideo = listPageForcePlayVideo;
    }

    @Keep
    public void setLoadingText(String loadingText) {
        // Writes a static field, so the text applies to every NewsCardPagerErrorView, including
        // ones already created, if they read the field again.
        NewsCardPagerErrorView.LOADING_TEXT = loadingText;
    }

    /**
     * 设置新闻详情页点击监听
     */
    public void setOnClickDetailPageListener(InfoStreamManager.ClickDetailPageListener listener)
    {
        InfoStreamManager.getInstance().setClickDetailPageListener(listener);
    }
    @Keep
    public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener)
    {
        mOnVideoEventListener = onVideoEventListener;
    }

    /**
     * 设置头部刷新样式
     */
    @Keep
    public void setRefreshHeaderStyle(int style) {
        mRefreshHeaderStyle = style;
    }

    public void setRequestAdDelay(long requestAdDelayMs) {
        // The delay is kept by the shared AdViewCache, not by this object.
        AdViewCache.getInstance().setRequestAdDelay(requestAdDelayMs);
    }

    public void setSupportFullscreen(boolean supportFullscreen) {
        this.mSupportFullscreen = supportFullscreen;
    }

    @Keep
    public void setTestBdDeputyChannelId(int testBdDeputyChannelId) {
        mTestBdDeputyChannelId = testBdDeputyChannelId;
    }

    @Keep
    public void setTestBdMainChannelId(int testBdMainChannelId) {
        mTestBdMainChannelId = testBdMainChannelId;
    }

    public void setUmengDeviceToken(String umengDeviceToken) {
        mUmengDeviceToken = umengDeviceToken;
    }

    public void setUseDetailPage(boolean useDetailPage)
    {
        // Before init the value is dropped, not saved for later, so the host must call this after
        // init.
        if (!mIsInited) return;
        InfoStreamManager.getInstance().setUsePrireRaDetailPage(useDetailPage);
    }

    public interface OnStartInfoStreamActivityResult {
        void onResult(boolean success);
    }

    /**
     * Works like createInfoWidget but builds the older NewsCardPagerView. It applies dark style
     * and position ID the same way and clears the same jump flag.
     */
    @Keep
    public NewsCardPagerView inflateView(Activity activity, PrireRaWidgetParams widgetArgs) {
        DebugLogUtil.d(TAG, "inflateView:" + widgetArgs);
        NewsCardPagerView newsCardPagerView = new NewsCardPagerView(activity, widgetArgs);
        newsCardPagerView.setDarkMode(widgetArgs.isDarkStyle());
        newsCardPagerView.setPositionId(widgetArgs.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(widgetArgs.getPosId(), false);
        return newsCardPagerView;
    }

    @Keep
    public void startFavoriteActivity(Activity activity, String posId) {
        // Uses an explicit intent to PrireRaFavoriteActivity. The statistics event is recorded
        // after startActivity returns.
        Intent intent = new Intent();
        intent.setClass(activity, PrireRaFavoriteActivity.class);
        activity.startActivity(intent);
        InfoStreamStatisticsPolicy.start_favorite(posId);
    }

    @Keep
    public void startHistoryActivity(Activity activity, String posId) {
        // Needs init to have run, because the config comes from it. When history is turned off in
        // the config, nothing is started and no statistics event is sent.
        PrireRaConfig prireRaConfig = getPrireRaConfig();
        if (prireRaConfig.isSupportHistoryList()) {
            Intent intent = new Intent();
            intent.setClass(activity, PrireRaHistoryActivity.class);
            activity.startActivity(intent);
            InfoStreamStatisticsPolicy.start_history(posId);
        }
    }

    /**
     * 单独跳转资讯页面
     */
    @Keep
    public void startNewsActivity(Activity activity, PrireRaWidgetParams widgetArgs) {
        // Passes the params to PrireRaNewsActivity.start unchanged.
        PrireRaNewsActivity.start(activity, widgetArgs);
    }


    @Keep
    public void updateFavoriteStatus(String posId, InfoStreamNewsBean newsBean, boolean isChecked, FnRunnable<Boolean> aBoolean) {
        // The bean is marked before the database write and statistics call, so both see the new
        // state. Only checking sets the favorite-exists flag; unchecking leaves it as it was.
        newsBean.setFavStatus(isChecked);
        DbUtils.updateFavorite(newsBean, isChecked, aBoolean);
        InfoStreamStatisticsPolicy.favorite(newsBean, posId, isChecked);
        if (isChecked) {
            FavUtils.setFavoriteExist(true);
        }
    }

    @Keep
    public interface OnVideoEventListener {
        /**
         * 当前结束播放
         *
         * @param posId     位置
         * @param playTime  播放时长
         * @param videoTime 当前视频时长
         */
        void onVideoPlayComplete(String posId, long playTime, long videoTime);
    }

    /**
     * 渠道tab修改监听
     */
    @Keep
    public interface OnPosIdChangeListener {
        /**
         * 渠道切换
         * @param posId  渠道id
         * @param isRemove 是否是删除的posId
         */
        void onChanged(String posId, boolean isRemove);
    }
}
