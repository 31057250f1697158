/*
 * Acts as the single entry point of the info stream library. A host calls init once with a
 * PrireRaConfig. That call fills a missing app id and channel from the manifest, records the
 * application context and host package info, and starts the data cache, network receiver,
 * InfoStreamManager, web view and ad SDKs. After that, the host creates feed views, opens the
 * favorite, history and news screens, and updates favorites, mostly by forwarding to
 * InfoStreamManager, DbUtils, FavUtils and the activity classes. Process-wide switches live in
 * static fields with static accessors, while per-instance settings such as fullscreen, refresh
 * header style and alive days live on the single instance. isKeyguard and startHistoryActivity
 * dereference mPrireRaConfig, so they need init first.
 */
package tibl.d.d.d.d.infostream;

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

import tibl.d.d.d.d.infostream.activity.PrireRaFavoriteActivity;
import tibl.d.d.d.d.infostream.activity.PrireRaHistoryActivity;
import tibl.d.d.d.d.infostream.activity.PrireRaNewsActivity;
import tibl.d.d.d.d.infostream.aggregation.AggregationManager;
import tibl.d.d.d.d.infostream.common.data.AppConstants;
import tibl.d.d.d.d.infostream.common.data.DataCache;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.event.NetworkChangeManager;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.app.infostream.db.DbUtils;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.Pair;
import tibl.d.d.d.d.infostream.newscard.FnRunnable;
import tibl.d.d.d.d.infostream.newscard.cache.AdViewCache;
import tibl.sdk.lib.base.core.infostream.newspagercard.view.NewsCardPagerView;
import tibl.sdk.lib.base.core.infostream.newspagercard.view.NewsCardPagerViewV2;
import tibl.d.d.d.d.infostream.stats.BehaviorAnalysisManager;
import tibl.d.d.d.d.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.d.d.d.d.infostream.ui.favorite.FavUtils;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

/**
 * Final class with a private constructor, so getInstance is the only way to get an object of it.
 */
public final class PrireRaStream {
    // 刷新头部样式 --默认
    @Keep public static final int REFRESH_HEADER_STYLE_DEFAULT = 1;
    // 刷新头部样式 --动画
    @Keep public static final int REFRESH_HEADER_STYLE_ANIM = 2;
    private static final String TAG = "PrireRaStreamManager";
    /**
     * Shared serializer that skips final fields as well as static and transient ones, in both
     * serialization and deserialization.
     */
    public static Gson GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile PrireRaStream sInstance;
    /**
     * Application context captured by init and null until then; getAppName dereferences it when it
     * loads the app label.
     */
    private static Context sAppCtx;
    // 是否可以从SDK加载广告
    private static boolean sCanLoadAdFromSDK = true;
    // 是否启用个性化推荐
    private static boolean sPersonalRecommend = true;
    // 是否开启自动播放
    private static boolean sGlobalAutoPlay = false;
    // 是否审核模式只显示视频
    private static boolean sOnlyVideoWhenAuditMode = false;
    // 是否展示可点击tips
    private static boolean sSupportClickableTips;
    // 微信appId
    private static String sWxAppId = null;
    // 锁屏flag：键盘锁定
    public static int FLAG_IS_KEYGUARD = 1;
    // 锁屏flag：窗口改变事件
    public static int FLAG_WINDOW_CHANGE_SERVICE = 1 << 1;
    /**
     * Set in init to the same application context as sAppCtx, so the singleton does not keep the
     * caller's Activity referenced.
     */
    private Context mContext;
    // PrireRaStream配置项
    private PrireRaConfig mPrireRaConfig;
    // 是否支持全屏播放
    private boolean mSupportFullscreen = true;
    // 资讯流列表页是否强制自动播放视频
    private boolean mListPageForcePlayVideo;
    /**
     * Starts empty and is read back through getDisableSdkList.
     */
    private String disableSdkList = "";
    // 初始化时间
    private long mInitTime = 0;
    // 宿主应用名称
    private String mAppName = "";
    // 宿主应用的包信息
    private PackageInfo mHostPackageInfo;

    /**
     * Pairs the date of the last alive-day check with the day count, starting at today and 1;
     * getAliveDays and setAliveDays change the Date inside the pair in place instead of replacing
     * it.
     */
    private Pair<Date, Integer> mAliveDays = new Pair<>(new Date(), 1);

    /**
     * Both test channel ids default to 0 and are only stored and returned by this class.
     */
    private int mTestBdMainChannelId = 0;
    private int mTestBdDeputyChannelId = 0;
    /**
     * Holds REFRESH_HEADER_STYLE_DEFAULT (1) until setRefreshHeaderStyle stores another value; the
     * setter stores any int without checking it against the two constants.
     */
    private int mRefreshHeaderStyle = REFRESH_HEADER_STYLE_DEFAULT;
    // 是否已经初始化
    private boolean mIsInited;
    // 播放视频回调
    private OnVideoEventListener mOnVideoEventListener;
    // 自定义SdkController
    @Nullable
    private CustomSdkController mCustomSdkController;
    // 友盟device token
    private String mUmengDeviceToken;

    private PrireRaStream() {
    }

    public static boolean canLoadAdFromSDK() {
        return sCanLoadAdFromSDK;
    }

    public static Context getAppCtx() {
        return sAppCtx;
    }

    public static PrireRaStream getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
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
     * Looks up the host's own package with flags 0; if the lookup throws, the field stays null and
     * the version and app name getters return their empty values.
     */
    private void initHostPackageInfo(Context context) {
        try {
            mHostPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取，审核模式是否开启
     *
     * @return 是否在应用审核模式
     * @see #isAppMarketAuditMode(boolean)
     */
    @Keep
    public static boolean isAppMarketAuditMode() {
        // Goes through InfoStreamManager's current config response and its data, so the answer
        // reflects whatever config that manager holds at the moment of the call.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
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

    public static void setGlobalAutoPlay(boolean globalAutoPlay) {
        sGlobalAutoPlay = globalAutoPlay;
    }

    public static void setOnlyVideoWhenAuditMode(boolean onlyVideoWhenAuditMode) {
        sOnlyVideoWhenAuditMode = onlyVideoWhenAuditMode;
    }

    @Keep
    public static void setPersonalRecommend(boolean personalRecommend) {
        sPersonalRecommend = personalRecommend;
    }

    // 设置是否要展示可点击tips
    @Keep
    public static void setSupportClickableTips(boolean supportClickableTips) {
        sSupportClickableTips = supportClickableTips;
    }

    @Keep
    public static void setWxAppId(String wxAppId) {
        sWxAppId = wxAppId;
    }

    /**
     * 添加posId变化监听
     */
    @Keep
    @MainThread
    public void addPosIdChangedListener(String posId, OnPosIdChangeListener listener) {
        InfoStreamManager.getInstance().addPosIdChangedListener(posId, listener);
    }

    /**
     * 检查是否有收藏
     *
     * @param runnable 如果有收藏,那么runnable 收到 true， 否则收到 false
     */
    @Keep
    public void checkFavoriteExist(@Nullable FnRunnable<Boolean> runnable) {
        // Forwards to FavUtils; the callback is marked nullable.
        FavUtils.checkFavoriteExist(runnable);
    }

    /**
     * 查询某条新闻是否收藏
     *
     * @param newsId   新闻Id
     * @param callback 结果回调
     */
    @Keep
    public void checkFavoriteStatus(String newsId, FnRunnable<Boolean> callback) {
        // Forwards the news id to DbUtils, and the answer arrives through the callback rather than
        // as a return value.
        DbUtils.checkFavoriteStatus(newsId, callback);
    }

    /**
     * 创建资讯流组件
     *
     * @param params 参数
     */
    @Keep
    public IPrireRaWidget createInfoWidget(Activity context, PrireRaWidgetParams params) {
        // Builds the V2 pager view from the params, applies dark mode and the position id, and
        // sets this posId's jump-to-other-page flag in InfoStreamManager to false before returning
        // the view.
        DebugLogUtil.d(TAG, "createInfoWidget:" + params);
        NewsCardPagerViewV2 newsCardPagerView = new NewsCardPagerViewV2(context, params);
        newsCardPagerView.setDarkMode(params.isDarkStyle());
        newsCardPagerView.setPositionId(params.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return newsCardPagerView;
    }

    /**
     * 获取聚合视图
     *
     * @param context  ui上下文
     * @param posId    posId
     * @param callback 回调
     */
    @Keep
    public void getAggregation(Activity context, @NonNull String posId, @NonNull FnRunnable<IPrireRaAggregation> callback) {
        AggregationManager.getInstance().getAggregationView(context, posId, callback);
    }

    // 获取存活天数
    public int getAliveDays() {
        // Compares the stored date and now as formatted strings, so the formatter's pattern
        // decides what counts as a new day; when they differ the count rises by one (for example 5
        // becomes 6) and the stored date moves to now.
        Date oldDate = mAliveDays.key;
        Date daoDate = DateUtils.dateFromMillis(System.currentTimeMillis());
        if (!DateUtils.dateFormat.get().format(oldDate).equals(DateUtils.dateFormat.get().format(daoDate))) {
            mAliveDays.value++;
            mAliveDays.key.setTime(daoDate.getTime());
        }
        return mAliveDays.value;
    }

    public String getAppName() {
        if (TextUtils.isEmpty(mAppName) && mHostPackageInfo != null && mHostPackageInfo.applicationInfo != null) {
            // Loads the label once and caches it; this needs sAppCtx from init, and the name stays
            // empty while the host package info is null.
            mAppName = String.valueOf(mHostPackageInfo.applicationInfo.loadLabel(getAppCtx().getPackageManager()));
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

    public String getHostVersion() {
        // Returns an empty string when the package lookup failed or init has not run.
        return mHostPackageInfo != null ? mHostPackageInfo.versionName : "";
    }

    public int getHostVersionCode() {
        // Returns 0 under the same conditions as getHostVersion.
        return mHostPackageInfo != null ? mHostPackageInfo.versionCode : 0;
    }

    // 获取SDK初始化时间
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

    /**
     * 获取普通视图
     *
     */
    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String posId) {
        // Delegates with darkStyle set to false.
        return inflateView(activity, posId, false);
    }

    /**
     * 初始化
     *
     * @param context         context
     * @param showWhenLocked  是否在锁屏上显示
     */
    @Deprecated
    public void init(Context context, boolean showWhenLocked) {
        // A repeat call returns at once; a first call reads the app id and channel from the
        // manifest and passes them on.
        if (mIsInited)
            return;
        init(context, CommonUtils.getAppIdFromManifest(context), CommonUtils.getChannelFromManifest(context), showWhenLocked);
    }

    /**
     * Throws if init has not run, because mPrireRaConfig is only set there.
     */
    public boolean isKeyguard() {
        return mPrireRaConfig.isKeyGuard();
    }

    // 资讯流列表页是否强制自动播放视频
    public boolean isListPageForcePlayVideo() {
        return mListPageForcePlayVideo;
    }

    public boolean isSupportFullscreen() {
        return mSupportFullscreen;
    }

    /**
     * 申请android权限回调
     *
     * @see Activity#requestPermissions(String[], int) 实现的回调方法
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the permission result arguments to InfoStreamManager unchanged.
        InfoStreamManager.getInstance().notifyRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 移除posId变化监听
     */
    @Keep
    @MainThread
    public void removePosIdChangeListener(String posId, OnPosIdChangeListener listener) {
        InfoStreamManager.getInstance().removePosIdChangeListener(posId, listener);
    }

    // 设置资讯流活跃的天数
    @Keep
    public void setAliveDays(int aliveDays) {
        Date daoDate = DateUtils.dateFromMillis(System.currentTimeMillis());
        // Overwrites the count and marks today as already seen, so a getAliveDays call later the
        // same day returns exactly the value given here.
        mAliveDays.value = aliveDays;
        mAliveDays.key.setTime(daoDate.getTime());
    }

    public void setCustomSdkController(@Nullable CustomSdkController customSdkController) {
        mCustomSdkController = customSdkController;
    }

    // 资讯流列表页是否强制自动播放视频
    @Keep
    public void setListPageForcePlayVideo(boolean listPageForcePlayVideo) {
        mListPageForcePlayVideo = listPageForcePlayVideo;
    }

    // 设置加载中显示的文字
    @Keep
    public void setLoadingText(String loadingText) {
        // Writes a static field on the error view class, so the text affects every view that reads
        // it afterwards, not a single widget.
        NewsCardPagerErrorView.LOADING_TEXT = loadingText;
    }

    public void setOnClickDetailPageListener(InfoStreamManager.ClickDetailPageListener listener) {
        InfoStreamManager.getInstance().setClickDetailPageListener(listener);
    }

    // 播放视频回调
    @Keep
    public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener) {
        mOnVideoEventListener = onVideoEventListener;
    }

    // 设置下拉刷新头部样式
    @Keep
    public void setRefreshHeaderStyle(int refreshHeaderStyle) {
        mRefreshHeaderStyle = refreshHeaderStyle;
    }

    public void setRequestAdDelay(long delayMs) {
        // Stores the delay, in milliseconds, on the shared AdViewCache instance.
        AdViewCache.getInstance().setRequestAdDelay(delayMs);
    }

    public void setSupportFullscreen(boolean supportFullscreen) {
        mSupportFullscreen = supportFullscreen;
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

    // 设置是否使用SmartInfoStream自带的详情页，仅在初始化后生效
    public void setUseDetailPage(boolean useDetailPage) {
        // Before init the call returns without storing anything, so the choice is not remembered
        // for a later init.
        if (!mIsInited)
            return;
        InfoStreamManager.getInstance().setUsePrireRaDetailPage(useDetailPage);
    }


    @Deprecated
    public void init(Context context, String appId, String channel, boolean showWhenLocked) {
        init(context, appId, channel, showWhenLocked, "");
    }

    @Deprecated
    public void init(Context context, String appId, String channel, boolean showWhenLocked, String clientIp) {
        // Builds a PrireRaConfig from the app id, channel and lock-screen flag and hands it to the
        // main init.
        init(context, PrireRaConfig.obtain()
                .setSmartLibsAppID(appId)
                .setSmartLibsChannel(channel)
                .setKeyGuard(showWhenLocked));
    }

    @Deprecated
    public void init(Context context, String appId, String channel, String customerId, int publishId) {
        // Builds a PrireRaConfig from only the app id and channel, leaving the lock-screen flag at
        // the config's default.
        init(context, PrireRaConfig.obtain()
                .setSmartLibsAppID(appId)
                .setSmartLibsChannel(channel));
    }

    public void init(Context context, PrireRaConfig config) {
        // Guards against a second init; mIsInited is set only on the last line, so an exception
        // partway through leaves it false and a later call runs every step again.
        if (mIsInited)
            return;
        // A missing app id or channel is taken from the manifest and written back into the
        // caller's config object, which is then kept as mPrireRaConfig.
        if (null == config.getSmartLibsAppID())
            config.setSmartLibsAppID(CommonUtils.getAppIdFromManifest(context));
        if (null == config.getSmartLibsChannel())
            config.setSmartLibsChannel(CommonUtils.getChannelFromManifest(context));
        mPrireRaConfig = config;
        // Keeps the application context rather than the one passed in, in both the instance field
        // and the static field.
        mContext = sAppCtx = context.getApplicationContext();
        initHostPackageInfo(context);
        // The log tag is the channel, the platform file separator, then a fixed suffix; on
        // Android, channel abc gives abc/Smart_InfoStream_Sdk.
        DebugLogUtil.setLogTag(config.getSmartLibsChannel()
                + File.separator + "Smart_InfoStream_Sdk");
        // Host Domain
        AppConstants.DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain);
        AppConstants.TEST_DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain_test);
        // Init DataCache
        DataCache.setAppId(config.getSmartLibsAppID());
        DataCache.setChannel(config.getSmartLibsChannel());
        NetworkChangeManager.getInstance().registerNetworkReceiver(mContext);
        InfoStreamManager.getInstance().start(mContext);
        // Init WebView
        WebPlusConfig webPlusConfig = new WebPlusConfig.Builder()
                .setSmartLibsAppID(config.getSmartLibsAppID())
                .setSmartLibsChannel(config.getSmartLibsChannel())
                .setShowWhenLocked(config.isKeyGuard())
                .build();
        // The web view SDK and the ad SDK each receive the same app id, channel and
        // show-when-locked flag; only the ad config also asks for server config.
        AdWebViewSdk.init(mContext, webPlusConfig);
        // Init Advertisement
        AdSdkConfig adSdkConfig = new AdSdkConfig.Builder()
                .setSmartLibsAppID(config.getSmartLibsAppID())
                .setSmartLibsChannel(config.getSmartLibsChannel())
                .setShowWhenLocked(config.isKeyGuard())
                .setNeedReqServerConfig(true)
                .build();
        JJAdManager.getInstance().init(context, adSdkConfig);
        DebugLogUtil.d(TAG, "init " + config);
        setDisableSdkList(disableSdkList);
        // Video view debug logging follows whether logcat output is enabled in DebugLogUtil.
        SmartAbsVideoView.setDebugLog(DebugLogUtil.isLogcatEnable());
        BehaviorAnalysisManager.getInstance().init();
        // Uses time since boot, which wall-clock changes do not move; getInitTime returns 0 until
        // this line runs.
        mInitTime = SystemClock.elapsedRealtime();
        mIsInited = true;
    }

    @Deprecated
    public void deInit() {
    }

    public void showDebugToast(String content) {
    }

    @Keep
    public void startFavoriteActivity(Activity activity, String posId) {
        // Explicit intent to the favorite screen, started from the caller's activity; the
        // statistic is recorded after startActivity returns.
        Intent intent = new Intent();
        intent.setClass(activity, PrireRaFavoriteActivity.class);
        activity.startActivity(intent);
        InfoStreamStatisticsPolicy.start_favorite(posId);
    }

    // 跳转浏览历史页面
    @Keep
    public void startHistoryActivity(Activity activity, String posId) {
        // Also needs init to have run, since getPrireRaConfig is null before that; when history
        // is not supported, nothing is launched and nothing is recorded.
        if (getPrireRaConfig().isSupportHistoryList()) {
            Intent intent = new Intent();
            intent.setClass(activity, PrireRaHistoryActivity.class);
            activity.startActivity(intent);
            InfoStreamStatisticsPolicy.start_history(posId);
        }
    }

    // 启动资讯流页面
    @Keep
    public void startNewsActivity(Activity activity, PrireRaWidgetParams params) {
        // Hands the params to PrireRaNewsActivity.start without touching them.
        PrireRaNewsActivity.start(activity, params);
    }

    /**
     * 更新收藏夹的状态
     *
     * @param status   true=收藏  false=取消收藏
     * @param runnable 更新结果回调
     */
    @Keep
    public void updateFavoriteStatus(String posId, InfoStreamNewsBean newsBean, boolean status, FnRunnable<Boolean> runnable) {
        // The bean's flag changes before the database call, and the statistic call follows
        // updateFavorite directly instead of waiting in its callback.
        newsBean.setFavStatus(status);
        DbUtils.updateFavorite(newsBean, status, runnable);
        InfoStreamStatisticsPolicy.favorite(newsBean, posId, status);
        // Only adding a favorite sets the cached existence flag; removing one leaves that flag
        // unchanged.
        if (status) {
            FavUtils.setFavoriteExist(true);
        }
    }

    /**
     * 获取，审核模式是否开启，此接口允许自定义规则
     *
     * @param isAuditMode 自定义规则，审核模式状态
     * @return true：在审核模式 false：没在审核模式
     */
    @Keep
    public static boolean isAppMarketAuditMode(boolean isAuditMode) {
        // Same lookup chain as the no-argument overload, but passes the caller's own audit state
        // into the config data's check.
        return InfoStreamManager.getInstance()
                .getConfigResponse()
                .getData()
                .isAppMarketAuditMode(isAuditMode);
    }

    /**
     * 获取普通视图
     *
     * @param activity  显示页面
     * @param posId     广告位id
     * @param darkStyle 暗色模式
     */
    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String posId, boolean darkStyle) {
        // Turns posId and darkStyle into params and always enables ad padding before delegating.
        PrireRaWidgetParams p = PrireRaWidgetParams.obtain()
                .setPosId(posId)
                .setDarkStyle(darkStyle)
                .setSupportAdPadding(true);
        return inflateView(activity, p);
    }

    /**
     * 获取普通视图
     *
     * @param activity 显示页面
     * @param params   参数
     */
    @Keep
    public NewsCardPagerView inflateView(Activity activity, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "inflateView:" + params);
        // Same setup as createInfoWidget, but it builds the older NewsCardPagerView; both apply
        // dark mode and the position id and clear this posId's jump-to-other-page flag.
        NewsCardPagerView newsCardPagerView = new NewsCardPagerView(activity, params);
        newsCardPagerView.setDarkMode(params.isDarkStyle());
        newsCardPagerView.setPositionId(params.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return newsCardPagerView;
    }

    /**
     * One implementation is held at a time: setOnVideoEventListener stores it and
     * getOnVideoEventListener returns it.
     */
    @Keep
    public static interface OnVideoEventListener {
        // 播放@cid结束，@playedDuration视频播放时长，@totalDuration视频总长
        void onVideoPlayComplete(String cid, long playedDuration, long totalDuration);
    }

    /**
     * Listeners are added per posId through addPosIdChangedListener and removed with
     * removePosIdChangeListener; both calls are forwarded to InfoStreamManager and marked
     * main-thread.
     */
    @Keep
    public static interface OnPosIdChangeListener {
        void onChanged(String posIds, boolean enable);
    }

    public static interface OnStartInfoStreamActivityResult {
        void onResult(boolean success);
    }
}
