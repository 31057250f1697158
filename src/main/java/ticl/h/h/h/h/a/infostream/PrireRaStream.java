/*
 * Acts as the process-wide entry point of the news feed SDK and is reached through a lazily
 * created singleton. init fills missing app ID and channel values from the manifest and stores the
 * config and application context. It then starts the logging, network, feed, web view, ad and
 * behavior-analysis subsystems, and only after all of that marks the instance as initialized.
 * Static flags hold switches that other code reads without an instance, and the instance methods
 * build feed views or forward favorite, listener and permission calls to other managers. Call init
 * first: isKeyguard, startHistoryActivity and getAppName depend on state that only init sets.
 */
package ticl.h.h.h.h.a.infostream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.system.advertisement.AdSdkConfig;
import com.smart.system.advertisement.CustomSdkController;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.webview.AdWebViewSdk;
import com.smart.system.webview.WebPlusConfig;

import java.io.File;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;

import ticl.h.h.h.h.a.infostream.activity.PrireRaFavoriteActivity;
import ticl.h.h.h.h.a.infostream.activity.PrireRaHistoryActivity;
import ticl.h.h.h.h.a.infostream.activity.PrireRaNewsActivity;
import ticl.sdk.lib.core.feed.app.infostream.aggregation.AggregationManager;
import ticl.sdk.lib.core.feed.app.infostream.common.data.AppConstants;
import ticl.sdk.lib.core.feed.app.infostream.common.data.DataCache;
import ticl.sdk.lib.core.feed.app.infostream.common.debug.DebugLogUtil;
import ticl.sdk.lib.core.feed.app.infostream.common.event.NetworkChangeManager;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.sdk.lib.core.feed.app.infostream.db.DbUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.Pair;
import ticl.sdk.core.lib.base.app.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.a.infostream.newscard.cache.AdViewCache;
import ticl.h.h.h.h.a.infostream.newspagercard.view.NewsCardPagerView;
import ticl.h.h.h.h.a.infostream.newspagercard.view.NewsCardPagerViewV2;
import ticl.h.h.h.h.a.infostream.stats.BehaviorAnalysisManager;
import ticl.h.h.h.h.a.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.a.infostream.ui.favorite.FavUtils;
import ticl.h.h.h.h.a.infostream.widget.NewsCardPagerErrorView;
import ticl.sdk.lib.core.feed.infostream.R;

/**
 * 信息流SDK管理类
 */
public final class PrireRaStream {
    /**
     * Passing modifiers replaces Gson's default exclusion of transient and static fields, so this
     * list adds final fields to the skipped set for both serializing and parsing.
     */
    public static Gson GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
    /**
     * Flags are distinct bits (1 and 2), so they can be OR-ed into one int; with both set the
     * value is 3, and each is tested with a bitwise AND.
     */
    public static int FLAG_IS_KEYGUARD = 1; // 是否为锁屏
    public static int FLAG_WINDOW_CHANGE_SERVICE = 1 << 1;// 服务开启

    private static final String TAG = "PrireRaStreamManager";
    /**
     * Null until init stores the application context; static so callers without the singleton,
     * such as getAppName, can reach it.
     */
    private static Context sAppCtx; // 全局上下文
    private static boolean sCanLoadAdFromSDK = true; // 是否允许从SDK加载广告
    private static boolean sGlobalAutoPlay = false; // 全局自动播放视频配置
    private static boolean sOnlyVideoWhenAuditMode = false; // 应用市场模式下，仅使用信息流视频广告
    private static boolean sPersonalRecommend = true; // 给与个性化推荐相关 （默认为true）
    private static boolean sSupportClickableTips = false; // 功能：新闻item中是否支持显示可点击头条tip
    private static String sWxAppId; // 微信开放平台应用Id

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private volatile static PrireRaStream sInstance;
    private String mUmengDeviceToken;
    private boolean mSupportFullscreen = true;
    private boolean mListPageForcePlayVideo; // 列表页是否强制播放视频
    /**
     * Starts empty, and only the private setter writes it.
     */
    private String disableSdkList = "";// 关闭部分sdk
    /**
     * Holds SystemClock.elapsedRealtime() taken at the end of init, so 0 means init has not
     * completed; being monotonic, it is unaffected by wall-clock changes.
     */
    private long mInitTime = 0;// 初始化时间

    private Context mContext;
    private PrireRaConfig mPrireRaConfig;
    private boolean mIsInited;
    private String mAppName = "";
    /**
     * key is the last day the count was advanced and value is the day count; a fresh instance
     * counts today as day 1.
     */
    private Pair<Date, Integer> mAliveDays = new Pair<>(new Date(), 1); // 用户使用应用的天数及最近计数日期
    private int mTestBdMainChannelId = 0;// 测试功能
    private int mTestBdDeputyChannelId = 0;// 测试功能

    private PackageInfo mHostPackageInfo;

    /**
     * Intended to hold one of the REFRESH_HEADER_STYLE_* values, though setRefreshHeaderStyle
     * stores any int unchanged.
     */
    private int mRefreshHeaderStyle = REFRESH_HEADER_STYLE_DEFAULT; // 刷新 Header样式

    private OnVideoEventListener mOnVideoEventListener;
    @Nullable
    private CustomSdkController mCustomSdkController;

    @Keep
    @SuppressWarnings({"unused"})
    public final static int REFRESH_HEADER_STYLE_DEFAULT = 1;// 刷新 Header样式-默认样式
    @Keep
    @SuppressWarnings({"unused"})
    public final static int REFRESH_HEADER_STYLE_ANIM = 2;// 刷新 Header样式-带动画


    private PrireRaStream() {
    }

    public static boolean canLoadAdFromSDK() {
        return sCanLoadAdFromSDK;
    }

    public static Context getAppCtx() {
        return sAppCtx;
    }

    public static PrireRaStream getInstance() {
        // The first null check skips locking once the instance exists; the second, inside the
        // lock, stops two racing threads from each creating one.
        if (sInstance == null) {
            synchronized (PrireRaStream.class) {
                if (sInstance == null) {
                    sInstance = new PrireRaStream();
                }
            }
        }
        return sInstance;
    }

    public static boolean getPersonalRecommend() {
        return sPersonalRecommend;
    }

    public static boolean getSupportClickableTips() {
        return sSupportClickableTips;
    }

    public static String getWxAppId() {
        return sWxAppId;
    }

    /**
     * When the package lookup fails the info stays null, and getHostVersion and getHostVersionCode
     * then return "" and 0.
     */
    private void initHostPackageInfo(Context context) {
        try {
            mHostPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * App应用市场审核模式
     */
    @Keep
    public static boolean isAppMarketAuditMode() {
        // Reads the flag from InfoStreamManager's current server config; the chain dereferences
        // getConfigResponse() and getData() directly, so both must be non-null when this is
        // called.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * App应用市场审核模式
     */
    @Keep
    public static boolean isAppMarketAuditMode(boolean z) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode(z);
    }

    public static boolean isGlobalAutoPlay() {
        return sGlobalAutoPlay;
    }

    public static boolean isOnlyVideoWhenAuditMode() {
        return sOnlyVideoWhenAuditMode;
    }

    public static void setCanLoadAdFromSDK(boolean canLoadAdFromSDK) {
        sCanLoadAdFromSDK = canLoadAdFromSDK;
    }

    private void setDisableSdkList(String disableSdkList) {
        this.disableSdkList = disableSdkList;
    }

    /**
     * 设置全局自动播放视频配置
     */
    public static void setGlobalAutoPlay(boolean globalAutoPlay) {
        sGlobalAutoPlay = globalAutoPlay;
    }

    /**
     * App应用市场审核模式下，仅使用信息流视频广告
     */
    public static void setOnlyVideoWhenAuditMode(boolean onlyVideoWhenAuditMode) {
        sOnlyVideoWhenAuditMode = onlyVideoWhenAuditMode;
    }

    /**
     * 设置个性化推荐
     */
    @Keep
    public static void setPersonalRecommend(boolean personalRecommend) {
        sPersonalRecommend = personalRecommend;
    }

    /**
     * 功能：信息流中是否支持显示可点击头条tip
     */
    @Keep
    public static void setSupportClickableTips(boolean supportInfoStreamClickableTips) {
        sSupportClickableTips = supportInfoStreamClickableTips;
    }

    /**
     * 设置微信开放平台应用Id
     */
    @Keep
    public static void setWxAppId(String wxAppId) {
        sWxAppId = wxAppId;
    }

    /**
     * 为posId添加监听器
     *
     * @param posId    广告位
     * @param listener 监听器
     */
    @Keep
    @MainThread
    public void addPosIdChangedListener(String posId, OnPosIdChangeListener listener) {
        InfoStreamManager.getInstance().addPosIdChangedListener(posId, listener);
    }

    /**
     * 检查收藏数据状态
     *
     * @param fnRunnable 查询结果回调
     */
    @Keep
    public void checkFavoriteExist(@Nullable FnRunnable<Boolean> fnRunnable) {
        FavUtils.checkFavoriteExist(fnRunnable);
    }

    /**
     * 检查新闻收藏状态
     *
     * @param posId    广告位
     * @param callback 查询结果回调
     */
    @Keep
    public void checkFavoriteStatus(String posId, FnRunnable<Boolean> callback) {
        DbUtils.checkFavoriteStatus(posId, callback);
    }

    /**
     * 创建InfoWidget
     *
     * @param activity     context
     * @param widgetParams 信息流参数
     */
    @Keep
    public IPrireRaWidget createInfoWidget(Activity activity, PrireRaWidgetParams widgetParams) {
        DebugLogUtil.d(TAG, "createInfoWidget:" + widgetParams);
        NewsCardPagerViewV2 view = new NewsCardPagerViewV2(activity, widgetParams);
        view.setDarkMode(widgetParams.isDarkStyle());
        view.setPositionId(widgetParams.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(widgetParams.getPosId(), false);
        return view;
    }

    /**
     * 获取聚合view
     *
     * @param activity 上下文
     * @param posId    广告位
     * @param callback 获取结果回调
     */
    @Keep
    public void getAggregation(Activity activity, @NonNull String posId, @NonNull FnRunnable<IPrireRaAggregation> callback) {
        AggregationManager.getInstance().getAggregationView(activity, posId, callback);
    }

    /**
     * Compares the last counted date with now as strings from the shared formatter, so only a
     * change in the formatted day advances the count, by exactly one. For example, a value of 1
     * recorded yesterday becomes 2 on the first call today and stays 2 for later calls today; a
     * gap of three days still adds only one.
     */
    public int getAliveDays() {
        Date lastAt = mAliveDays.key;
        Date now = DateUtils2.fromMillis(System.currentTimeMillis());
        if (!((SimpleDateFormat) DateUtils2.dateFormat.get()).format(lastAt).equals(((SimpleDateFormat) DateUtils2.dateFormat.get()).format(now))) {
            mAliveDays.value++;
            // Updates the stored Date object in place, so the key of the pair stays the same
            // object.
            mAliveDays.key.setTime(now.getTime());
        }
        return mAliveDays.value;
    }

    public String getAppName() {
        // Resolves the label lazily and caches it; an empty cached label is looked up again.
        // getAppCtx() must already be set by init, or loading the label fails.
        if (TextUtils.isEmpty(mAppName) && mHostPackageInfo != null) {
            PackageInfo packageInfo = mHostPackageInfo;
            if (packageInfo.applicationInfo != null) {
                mAppName = String.valueOf(packageInfo.applicationInfo.loadLabel(getAppCtx().getPackageManager()));
            }
        }
        return mAppName;
    }

    @Nullable
    public CustomSdkController getCustomSdkController() {
        return mCustomSdkController;
    }

    public String getDisableSdkList() {
        return disableSdkList;
    }

    /**
     * 获取宿主应用versionName
     */
    public String getHostVersion() {
        return mHostPackageInfo != null ? mHostPackageInfo.versionName : "";
    }

    /**
     * 获取宿主应用versionCode
     */
    public int getHostVersionCode() {
        return mHostPackageInfo != null ? mHostPackageInfo.versionCode : 0;
    }

    public long getInitTime() {
        return mInitTime;
    }

    public OnVideoEventListener getOnVideoEventListener() {
        return mOnVideoEventListener;
    }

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

    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String posId) {
        return inflateView(activity, posId, false);
    }

    /**
     * 获取有新闻列表的界面 view
     */
    @Keep
    public NewsCardPagerView inflateView(Activity activity, PrireRaWidgetParams widgetParams) {
        DebugLogUtil.d(TAG, "inflateView:" + widgetParams);
        NewsCardPagerView view = new NewsCardPagerView(activity, widgetParams);
        view.setDarkMode(widgetParams.isDarkStyle());
        view.setPositionId(widgetParams.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(widgetParams.getPosId(), false);
        return view;
    }

    /**
     * 信息流SDK初始化核心方法
     *
     * @param context         上下文
     * @param prireRaConfig SDK配置
     */
    public void init(Context context, PrireRaConfig prireRaConfig) {
        // A repeated init returns here and ignores the new config, so the first config passed wins
        // for the life of the process.
        if (mIsInited) {
            return;
        }
        // A null app ID or channel is filled from the manifest, which changes the caller's config
        // object.
        if (prireRaConfig.getSmartLibsAppID() == null) {
            prireRaConfig.setSmartLibsAppID(CommonUtils.getAppIdFromManifest(context));
        }
        if (prireRaConfig.getSmartLibsChannel() == null) {
            prireRaConfig.setSmartLibsChannel(CommonUtils.getChannelFromManifest(context));
        }
        mPrireRaConfig = prireRaConfig;
        // The application context is kept instead of the caller's context so that an Activity
        // passed in is not held by this singleton or the static field.
        mContext = context.getApplicationContext();
        sAppCtx = mContext;
        initHostPackageInfo(context);
        // The log tag becomes the channel, a path separator and a fixed suffix; a null channel
        // from both config and manifest would show up as "null" in the tag.
        DebugLogUtil.setLogTag(prireRaConfig.getSmartLibsChannel() + File.separator + "Smart_InfoStream_Sdk"); // 设置debug log
        // Production and test domains come from string resources and are written into global
        // statics that other feed code reads.
        AppConstants.DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain);// 正式环境域名
        AppConstants.TEST_DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain_test);// 测试环境域名
        // The resolved app ID and channel go into the shared DataCache, and the same pair is
        // passed to the web view and ad SDK builders below.
        DataCache.setAppId(mPrireRaConfig.getSmartLibsAppID());
        DataCache.setChannel(mPrireRaConfig.getSmartLibsChannel());
        NetworkChangeManager.getInstance().registerNetworkReceiver(mContext); // 监听网络的变化
        InfoStreamManager.getInstance().start(mContext);
        WebPlusConfig webPlusConfig = new WebPlusConfig.Builder()
                .setSmartLibsAppID(mPrireRaConfig.getSmartLibsAppID()).setSmartLibsChannel(mPrireRaConfig.getSmartLibsChannel()).setShowWhenLocked(mPrireRaConfig.isKeyGuard()).build();
        AdWebViewSdk.init(mContext, webPlusConfig);
        // Both the web view SDK and the ad SDK receive the keyguard flag, so their pages can show
        // over the lock screen when the host asks for it; the ad SDK is also told to request its
        // server config.
        AdSdkConfig adSdkConfig = new AdSdkConfig.Builder()
                .setSmartLibsAppID(mPrireRaConfig.getSmartLibsAppID()).setSmartLibsChannel(mPrireRaConfig.getSmartLibsChannel()).setShowWhenLocked(mPrireRaConfig.isKeyGuard()).setNeedReqServerConfig(true).build();
        // This call receives the original context, while the other subsystems receive the
        // application context.
        JJAdManager.getInstance().init(context, adSdkConfig);
        DebugLogUtil.d(TAG, "init " + prireRaConfig);
        setDisableSdkList(disableSdkList);
        // The video player's debug logging follows the logcat switch as it stands at init time.
        SmartAbsVideoView.setDebugLog(DebugLogUtil.isLogcatEnable());// 视频播放器debug日志

        BehaviorAnalysisManager.getInstance().init();// 初始化行为分析
        // Both fields are set last: if any earlier step throws, mIsInited stays false and a later
        // init call runs every step again.
        mInitTime = SystemClock.elapsedRealtime();
        mIsInited = true;
    }

    /**
     * 判断是否从锁屏开启
     */
    public boolean isKeyguard() {
        // Valid only after init; before it mPrireRaConfig is null.
        return mPrireRaConfig.isKeyGuard();
    }

    /**
     * 列表页是否强制播放视频
     */
    public boolean isListPageForcePlayVideo() {
        return mListPageForcePlayVideo;
    }

    /**
     * 是否支持FullScreen
     *
     * @return true: 支持全屏模式; false: 不支持全屏模式
     */
    public boolean isSupportFullscreen() {
        return mSupportFullscreen;
    }

    /**
     * 通过该方法回传Activity中onRequestPermissionsResult的结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        InfoStreamManager.getInstance().notifyRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 从posId中删除监听器
     *
     * @param posId    广告位
     * @param listener 监听器
     */
    @Keep
    @MainThread
    public void removePosIdChangeListener(String posId, OnPosIdChangeListener listener) {
        InfoStreamManager.getInstance().removePosIdChangeListener(posId, listener);
    }

    /**
     * 设置使用本APP天数
     */
    @Keep
    public void setAliveDays(int days) {
        // Sets the count and records today, so a getAliveDays call later the same day returns
        // exactly the value set.
        Date now = DateUtils2.fromMillis(System.currentTimeMillis());
        mAliveDays.value = days;
        mAliveDays.key.setTime(now.getTime());
    }

    public void setCustomSdkController(@Nullable CustomSdkController customSdkController) {
        mCustomSdkController = customSdkController;
    }

    /**
     * 列表页设置强制播放视频
     */
    @Keep
    public void setListPageForcePlayVideo(boolean listPageForcePlayVideo) {
        mListPageForcePlayVideo = listPageForcePlayVideo;
    }

    /**
     * 自定义加载text
     */
    @Keep
    public void setLoadingText(String loadingText) {
        NewsCardPagerErrorView.LOADING_TEXT = loadingText;
    }

    public void setOnClickDetailPageListener(InfoStreamManager.ClickDetailPageListener clickDetailPageListener) {
        InfoStreamManager.getInstance().setClickDetailPageListener(clickDetailPageListener);
    }

    /**
     * 设置视频播放事件监听器
     *
     * @param onVideoEventListener 视频事件监听器
     */
    @Keep
    public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener) {
        mOnVideoEventListener = onVideoEventListener;
    }

    /**
     * 设置 Refresh Header 样式
     */
    @Keep
    public void setRefreshHeaderStyle(int headerStyle) {
        mRefreshHeaderStyle = headerStyle;
    }

    public void setRequestAdDelay(long delay) {
        AdViewCache.getInstance().setRequestAdDelay(delay);
    }

    public void setSupportFullscreen(boolean supportFullscreen) {
        this.mSupportFullscreen = supportFullscreen;
    }

    /**
     * 设置百度小副频道Id
     */
    @Keep
    public void setTestBdDeputyChannelId(int channelId) {
        mTestBdDeputyChannelId = channelId;
    }

    /**
     * 设置百度主频道Id
     */
    @Keep
    public void setTestBdMainChannelId(int channelId) {
        mTestBdMainChannelId = channelId;
    }

    public void setUmengDeviceToken(String umengDeviceToken) {
        mUmengDeviceToken = umengDeviceToken;
    }

    /**
     * 信息流新闻展示容器
     *
     * @param isEnabled 是否使用
     */
    public void setUseDetailPage(boolean isEnabled) {
        // Before init the request is dropped without notice, so call it after init for it to take
        // effect.
        if (!mIsInited) {
            return;
        }
        InfoStreamManager.getInstance().setUsePrireRaDetailPage(isEnabled);
    }

    /**
     * 开启查看我的收藏页面
     *
     * @param activity context
     */
    @Keep
    public void startFavoriteActivity(Activity activity, String posId) {
        // Uses an explicit component Intent; the statistics event is recorded only after
        // startActivity returns without throwing.
        Intent intent = new Intent();
        intent.setClass(activity, PrireRaFavoriteActivity.class);
        activity.startActivity(intent);
        InfoStreamStatisticsPolicy.start_favorite(posId);
    }

    /**
     * 开启查看历史记录页面
     *
     * @param activity context
     */
    @Keep
    public void startHistoryActivity(Activity activity, String posId) {
        // Requires init because getPrireRaConfig() is read directly; when history lists are not
        // supported, nothing opens and no statistics event is sent.
        if (getPrireRaConfig().isSupportHistoryList()) {
            Intent intent = new Intent();
            intent.setClass(activity, PrireRaHistoryActivity.class);
            activity.startActivity(intent);
            InfoStreamStatisticsPolicy.start_history(posId);
        }
    }

    /**
     * 开启纯新闻页面
     *
     * @param activity     context
     * @param widgetParams 信息流参数
     */
    @Keep
    public void startNewsActivity(Activity activity, PrireRaWidgetParams widgetParams) {
        PrireRaNewsActivity.start(activity, widgetParams);
    }

    /**
     * 更新收藏状态
     *
     * @param posId      广告位
     * @param newsData   新闻
     * @param newStatus  收藏数据状态
     * @param fnCallback 获取结果回调
     */
    @Keep
    public void updateFavoriteStatus(String posId, InfoStreamNewsBean newsData, boolean newStatus, FnRunnable<Boolean> fnCallback) {
        // The bean's flag is changed first so the object reflects the new status at once, while
        // the database write reports through fnCallback.
        newsData.setFavStatus(newStatus);
        DbUtils.updateFavorite(newsData, newStatus, fnCallback);
        InfoStreamStatisticsPolicy.favorite(newsData, posId, newStatus);
        // Only adding a favorite sets the exists flag; removing one leaves it, since other
        // favorites may still exist.
        if (newStatus) {
            FavUtils.setFavoriteExist(true);
        }
    }

    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String posId, boolean darkStyle) {
        // Wraps the legacy arguments in widget params and always turns on ad padding.
        return inflateView(activity, PrireRaWidgetParams.obtain().setPosId(posId).setDarkStyle(darkStyle).setSupportAdPadding(true));
    }

    @Deprecated
    public void init(Context context, boolean isKeyGuard) {
        // The early return avoids reading the manifest when init has already run.
        if (mIsInited) {
            return;
        }
        init(context, CommonUtils.getAppIdFromManifest(context), CommonUtils.getChannelFromManifest(context), isKeyGuard);
    }

    @Deprecated
    public void init(Context context, String appId, String channel, boolean isKeyGuard) {
        init(context, appId, channel, isKeyGuard, "");
    }

    @Deprecated
    public void init(Context context, String appId, String channel, boolean isKeyGuard, String adKeyNew) {
        // The config keeps only the app ID, channel and keyguard flag given here.
        PrireRaConfig prireRaConfig = PrireRaConfig.obtain()
                .setSmartLibsAppID(appId)
                .setSmartLibsChannel(channel)
                .setKeyGuard(isKeyGuard);
        init(context, prireRaConfig);
    }

    @Deprecated
    public void init(Context context, String appId, String channel, String adKeyNew, int mainId) {
        PrireRaConfig prireRaConfig = PrireRaConfig.obtain()
                .setSmartLibsAppID(appId)
                .setSmartLibsChannel(channel);
        init(context, prireRaConfig);
    }

    @Deprecated
    public void deInit() {
    }

    public void showDebugToast(String msg) {
    }

    @Keep
    public interface OnPosIdChangeListener {
        /**
         * hasConfig reports whether the position ID now has configuration.
         */
        void onChanged(String posId, boolean hasConfig);
    }

    public interface OnStartInfoStreamActivityResult {
        void onResult(boolean isSuccess);
    }

    /**
     * Registered through setOnVideoEventListener and held as one listener, so a later registration
     * replaces the earlier one.
     */
    @Keep
    public interface OnVideoEventListener {

        /**
         * VideoInfo播放完成
         */
        void onVideoPlayComplete(String pageId, long videoId, long groupFromId);

    }
}
