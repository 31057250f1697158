/*
 * Gives a host app one entry point for setting up and driving the info stream. init runs once and
 * does the setup in order: it fills in the config, keeps the application context and host package
 * info, sets the domain URLs and data cache, and starts the network receiver, the stream manager,
 * the web view and ad SDKs, and behavior analysis. After a completed init, later init calls return
 * at once. Most other calls forward to singleton managers, DB helpers or statistics, or read and
 * write flags kept here. Static flags are process-wide and usable before init, while getters such
 * as isKeyguard and getAppName, and startHistoryActivity, depend on state that init sets.
 */
package tibl.f.f.f.f.infostream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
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

import tibl.app.sdk.news.feed.infostream.activity.PrireRaFavoriteActivity;
import tibl.app.sdk.news.feed.infostream.activity.PrireRaHistoryActivity;
import tibl.app.sdk.news.feed.infostream.activity.PrireRaNewsActivity;
import tibl.f.f.f.f.infostream.aggregation.AggregationManager;
import tibl.f.f.f.f.infostream.common.data.AppConstants;
import tibl.f.f.f.f.infostream.common.data.DataCache;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.event.NetworkChangeManager;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.db.DbUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.Pair;
import tibl.sdk.feed.news.core.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.infostream.newscard.cache.AdViewCache;
import tibl.f.f.f.f.infostream.newspagercard.view.NewsCardPagerView;
import tibl.f.f.f.f.infostream.newspagercard.view.NewsCardPagerViewV2;
import tibl.f.f.f.f.infostream.stats.BehaviorAnalysisManager;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.f.f.f.f.infostream.ui.favorite.FavUtils;
import tibl.f.f.f.f.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaStream {
    private static final String TAG = "PrireRaStreamManager";
    /**
     * Shared Gson instance that skips fields marked final, transient or static; giving these
     * modifiers replaces Gson's default exclusion set, so final fields are also left out of JSON.
     */
    public static Gson GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();

    public static int FLAG_IS_KEYGUARD = 1;
    public static int FLAG_WINDOW_CHANGE_SERVICE = 2;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile PrireRaStream sInstance;
    /**
     * Null until init runs; isKeyguard and startHistoryActivity dereference it directly.
     */
    private PrireRaConfig mPrireRaConfig;
    /**
     * Holds the application context, never the caller's activity, once init runs; it is static so
     * static callers can reach it without the singleton.
     */
    private static Context sAppCtx;
    private static String sWxAppId;
    private boolean mSupportFullscreen = true;
    /**
     * Set only as the last step of init, so an exception part-way through leaves it false and a
     * later init call repeats every step.
     */
    private boolean mIsInited = false;
    private String mUmengDeviceToken;
    private boolean mListPageForcePlayVideo;


    private static boolean sGlobalAutoPlay = false;
    private static boolean sOnlyVideoWhenAuditMode = false;

    private String disableSdkList = "";

    //true: 是个性化推荐, false:非个性化推荐(默认开启)
    private static boolean sPersonalRecommend = true;


    /**
     * 客户自定义广告sdk控制器
     */
    @Nullable
    private CustomSdkController mCustomSdkController;

    private Context mContext;
    private PackageInfo mHostPackageInfo;
    /**
     * Taken from SystemClock.elapsedRealtime at the end of init, which counts from boot and
     * ignores wall-clock changes; 0 means init has not completed.
     */
    private long mInitTime = 0;
    /**
     * Empty until getAppName loads the label from the host package info and caches it here.
     */
    private String mAppName = "";
    /**
     * Pairs the date last counted with the number of distinct days seen so far; it starts at today
     * with a count of 1.
     */
    private Pair<Date, Integer> mAliveDays = new Pair<>(new Date(), 1);
    private OnVideoEventListener mOnVideoEventListener;
    private int mTestBdMainChannelId = 0;
    private int mTestBdDeputyChannelId = 0;
    /**
     * Expected to be REFRESH_HEADER_STYLE_DEFAULT or REFRESH_HEADER_STYLE_ANIM, though
     * setRefreshHeaderStyle stores any int unchecked.
     */
    private int mRefreshHeaderStyle = PrireRaStream.REFRESH_HEADER_STYLE_DEFAULT;

    private PrireRaStream() {

    }

    public static boolean canLoadAdFromSDK() {
        return sCanLoadAdFromSDK;
    }

    public static Context getAppCtx() {
        return sAppCtx;
    }

    /**
     * Creates the singleton lazily; the second null check inside the lock keeps two threads that
     * both saw null from each building an instance.
     */
    public static PrireRaStream getInstance() {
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
     * Reads the host app's own package info; if the lookup fails the field stays null, so the
     * version getters fall back to "" and 0 and getAppName returns its empty default.
     */
    private void initHostPackageInfo(Context context) {
        try {
            mHostPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否处于应用市场审核模式
     */
    @Keep
    public static boolean isAppMarketAuditMode() {
        // Reads the audit flag from the config response held by InfoStreamManager, so the answer
        // follows whatever config that manager has loaded.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    public static boolean isGlobalAutoPlay() {
        return sGlobalAutoPlay;
    }

    public static boolean isOnlyVideoWhenAuditMode() {
        return sOnlyVideoWhenAuditMode;
    }

    /**
     * Process-wide switch read through canLoadAdFromSDK; it defaults to true and does not depend
     * on init.
     */
    public static void setCanLoadAdFromSDK(boolean canLoadAdFromSDK) {
        sCanLoadAdFromSDK = canLoadAdFromSDK;
    }

    private static boolean sCanLoadAdFromSDK = true;

    private void setDisableSdkList(String disableSdkList) {
        this.disableSdkList = disableSdkList;
    }

    /**
     * 全局自动播放设置
     */
    public static void setGlobalAutoPlay(boolean globalAutoPlay) {
        sGlobalAutoPlay = globalAutoPlay;
    }


    /**
     * 审核模式下只展示视频
     */
    public static void setOnlyVideoWhenAuditMode(boolean onlyVideoWhenAuditMode) {
        sOnlyVideoWhenAuditMode = onlyVideoWhenAuditMode;
    }

    /**
     * 个性化推荐设置
     */
    @Keep
    public static void setPersonalRecommend(boolean recommend) {
        sPersonalRecommend = recommend;
    }

    /**
     * 设置微信sdk的AppID
     */
    @Keep
    public static void setWxAppId(String sWxAppIdInput) {
        sWxAppId = sWxAppIdInput;
    }

    private static boolean sSupportClickableTips = false;

    /**
     * 设置是否支持可点击的提示
     */
    @Keep
    public static void setSupportClickableTips(boolean bSupport) {
        sSupportClickableTips = bSupport;
    }

    @Keep
    @MainThread
    public void addPosIdChangedListener(String posId, OnPosIdChangeListener onPosIdChangeListener) {
        // Forwards to InfoStreamManager; the matching removePosIdChangeListener takes the same
        // posId and listener.
        InfoStreamManager.getInstance().addPosIdChangedListener(posId, onPosIdChangeListener);
    }

    /**
     * 检查是否存在收藏的资讯
     */
    @Keep
    public void checkFavoriteExist(@Nullable FnRunnable<Boolean> runnable) {
        FavUtils.checkFavoriteExist(runnable);
    }

    /**
     * 根据数据库返回的状态，此资讯是否收藏
     */
    @Keep
    public void checkFavoriteStatus(String id, FnRunnable<Boolean> favoriteListener) {
        DbUtils.checkFavoriteStatus(id, favoriteListener);
    }

    /**
     * 创建智能资讯插件
     */
    @Keep
    public IPrireRaWidget createInfoWidget(Activity context, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "createInfoWidget:" + params);
        // Builds the widget from the params, then applies dark mode and posId from the same
        // params; it also resets the posId's jump-to-other-page flag to false each time a widget
        // is created for it.
        NewsCardPagerViewV2 newsCardPagerView = new NewsCardPagerViewV2(context, params);
        newsCardPagerView.setDarkMode(params.isDarkStyle());
        newsCardPagerView.setPositionId(params.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return newsCardPagerView;
    }

    /**
     * 获取聚合频道
     */
    @Keep
    public void getAggregation(Activity context, @NonNull String aggregationId,
                               @NonNull FnRunnable<IPrireRaAggregation> aggregationFnRunnable) {
        AggregationManager.getInstance().getAggregationView(context, aggregationId, aggregationFnRunnable);
    }

    /**
     * Counts distinct days, not elapsed days. It formats the stored and current dates with
     * DateUtils2.dateFormat, and when the strings differ it adds one and moves the stored date to
     * now. Example: a count of 3 stamped on an earlier date becomes 4 and the stamp moves to
     * today, so a second call on the same day still returns 4.
     */
    public int getAliveDays() {
        Date lastTimeDate = mAliveDays.key;
        Date currentTimeDate = DateUtils2.fromMillis(System.currentTimeMillis());
        if (!((SimpleDateFormat) DateUtils2.dateFormat.get()).format(lastTimeDate).equals(((SimpleDateFormat) DateUtils2.dateFormat.get()).format(currentTimeDate))) {
            mAliveDays.value += 1;
            // Updates the stored Date object in place instead of replacing the Pair key, so the
            // next comparison is against today.
            mAliveDays.key.setTime(currentTimeDate.getTime());
        }
        return mAliveDays.value;
    }

    /**
     * 获取应用名称
     */
    public String getAppName() {
        // Loads the label only while the cached name is empty and package info exists, using the
        // application context stored by init; an empty label makes later calls repeat the lookup.
        if (TextUtils.isEmpty(mAppName) && null != mHostPackageInfo) {
            ApplicationInfo applicationInfo = mHostPackageInfo.applicationInfo;
            if (null != applicationInfo) {
                mAppName = String.valueOf(applicationInfo.loadLabel(getAppCtx().getPackageManager()));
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
     * Falls back to an empty string when init has not run or the package info could not be read.
     */
    public String getHostVersion() {
        if (null != mHostPackageInfo) {
            return mHostPackageInfo.versionName;
        } else {
            return "";
        }
    }

    /**
     * Returns 0 in the same cases where getHostVersion returns an empty string.
     */
    public int getHostVersionCode() {
        if (null != mHostPackageInfo) {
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
     * @deprecated 请使用 {@link #createInfoWidget(Activity, PrireRaWidgetParams)}
     */
    @Deprecated
    public NewsCardPagerView inflateView(Activity context, String posId) {
        return inflateView(context, posId, false);
    }

    /**
     * @deprecated 请使用 {@link #init(Context, PrireRaConfig)}
     */
    @Deprecated
    public void init(Context context, boolean keyguard) {
        // Returns before touching the manifest when already initialised; otherwise it reads the
        // app id and channel from the manifest and reaches the config-based init through the
        // four-argument overload.
        if (mIsInited) {
            return;
        }
        init(context, CommonUtils.getAppIdFromManifest(context), CommonUtils.getChannelFromManifest(context), keyguard);
    }

    /**
     * Valid only after init, because mPrireRaConfig is null until then.
     */
    public boolean isKeyguard() {
        return mPrireRaConfig.isKeyGuard();
    }

    public boolean isListPageForcePlayVideo() {
        return mListPageForcePlayVideo;
    }

    public boolean isSupportFullscreen() {
        return mSupportFullscreen;
    }

    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        InfoStreamManager.getInstance().notifyRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Keep
    @MainThread
    public void removePosIdChangeListener(String posId, OnPosIdChangeListener onPosIdChangeListener) {
        InfoStreamManager.getInstance().removePosIdChangeListener(posId, onPosIdChangeListener);
    }

    @Keep
    public void setAliveDays(int aliveDays) {
        // Overrides the counter and stamps it with today's date, so getAliveDays will not add a
        // day until the formatted date changes.
        Date currentTimeDate = DateUtils2.fromMillis(System.currentTimeMillis());
        mAliveDays.value = aliveDays;
        mAliveDays.key.setTime(currentTimeDate.getTime());
    }

    public void setCustomSdkController(@Nullable CustomSdkController customSdkController) {
        this.mCustomSdkController = customSdkController;
    }

    @Keep
    public void setListPageForcePlayVideo(boolean listPageForcePlayVideo) {
        mListPageForcePlayVideo = listPageForcePlayVideo;
    }

    @Keep
    public void setLoadingText(String text) {
        // Writes a static field on NewsCardPagerErrorView, so the text is shared process-wide
        // rather than held by this object.
        NewsCardPagerErrorView.LOADING_TEXT = text;
    }

    /**
     * 设置点击详情页事件的监听
     */
    public void setOnClickDetailPageListener(InfoStreamManager.ClickDetailPageListener clickDetailPageListener) {
        // The listener is stored by InfoStreamManager, not by this object.
        InfoStreamManager.getInstance().setClickDetailPageListener(clickDetailPageListener);
    }

    @Keep
    public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener) {
        this.mOnVideoEventListener = onVideoEventListener;
    }

    /**
     * 下拉刷新样式设置，暂时开放两种 {@link #REFRESH_HEADER_STYLE_ANIM} or {@link #REFRESH_HEADER_STYLE_DEFAULT}
     *
     * @param refreshStyle 默认 {@link #REFRESH_HEADER_STYLE_DEFAULT}
     */
    @Keep
    public void setRefreshHeaderStyle(int refreshStyle) {
        this.mRefreshHeaderStyle = refreshStyle;
    }

    public void setRequestAdDelay(long timeMillis) {
        // Forwards the delay in milliseconds to the AdViewCache singleton.
        AdViewCache.getInstance().setRequestAdDelay(timeMillis);
    }

    public void setSupportFullscreen(boolean supportFullscreen) {
        this.mSupportFullscreen = supportFullscreen;
    }

    @Keep
    public void setTestBdDeputyChannelId(int mTestBdDeputyChannelId) {
        this.mTestBdDeputyChannelId = mTestBdDeputyChannelId;
    }

    @Keep
    public void setTestBdMainChannelId(int mTestBdMainChannelId) {
        this.mTestBdMainChannelId = mTestBdMainChannelId;
    }

    public void setUmengDeviceToken(String umengDeviceToken) {
        this.mUmengDeviceToken = umengDeviceToken;
    }

    public void setUseDetailPage(boolean useDetailPage) {
        // Ignored until init has completed; the value is not kept for later, so call this after
        // init.
        if (!mIsInited) {
            return;
        }
        InfoStreamManager.getInstance().setUsePrireRaDetailPage(useDetailPage);
    }

    /**
     * 启动收藏页面
     *
     * @param posId   收藏入口位置标识，统计需要
     */
    @Keep
    public void startFavoriteActivity(Activity context, String posId) {
        // Starts the favorite screen with an explicit class intent from the caller's activity,
        // then records a statistic tagged with posId.
        Intent intent = new Intent();
        intent.setClass(context, PrireRaFavoriteActivity.class);
        context.startActivity(intent);
        InfoStreamStatisticsPolicy.start_favorite(posId);
    }

    /**
     * 启动历史页面
     *
     * @param posId   历史入口位置标识，统计需要
     */
    @Keep
    public void startHistoryActivity(Activity context, String posId) {
        // Needs init to have run, since it reads the stored config; when history lists are not
        // supported, nothing starts and no statistic is recorded.
        if (getPrireRaConfig().isSupportHistoryList()) {
            Intent intent = new Intent();
            intent.setClass(context, PrireRaHistoryActivity.class);
            context.startActivity(intent);
            InfoStreamStatisticsPolicy.start_history(posId);
        }
    }

    @Keep
    public void startNewsActivity(Activity activity, PrireRaWidgetParams widgetParams) {
        PrireRaNewsActivity.start(activity, widgetParams);
    }

    @Keep
    public void updateFavoriteStatus(String posId, InfoStreamNewsBean item, boolean isFav, FnRunnable<Boolean> favoriteListener) {
        // Sets the bean's status before the DB write so the in-memory item matches the requested
        // state at once; the exists flag is raised only when favoriting, and unfavoriting leaves
        // it as it was.
        item.setFavStatus(isFav);
        DbUtils.updateFavorite(item, isFav, favoriteListener);
        InfoStreamStatisticsPolicy.favorite(item, posId, isFav);
        if (isFav) {
            FavUtils.setFavoriteExist(true);
        }

    }

    /**
     * 判断是否处于应用市场审核模式
     */
    @Keep
    public static boolean isAppMarketAuditMode(boolean forced) {
        // Passes forced through to the config data's audit-mode check, which the no-argument
        // overload calls without it.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode(forced);
    }

    public void showDebugToast(String message) {
    }

    /**
     * 创建智能资讯插件
     *
     * @deprecated 请使用 {@link #createInfoWidget(Activity, PrireRaWidgetParams)}
     */
    @Deprecated
    public NewsCardPagerView inflateView(Activity context, String posId, boolean darkStyle) {
        // Builds params from posId and darkStyle with ad padding turned on, then hands them to the
        // params-based inflateView.
        return inflateView(context, PrireRaWidgetParams.obtain().setPosId(posId).setDarkStyle(darkStyle).setSupportAdPadding(true));
    }

    /**
     * 创建智能资讯插件
     */
    @Keep
    public NewsCardPagerView inflateView(Activity context, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "inflateView:" + params);
        // Same steps as createInfoWidget, but builds the older NewsCardPagerView class.
        NewsCardPagerView v = new NewsCardPagerView(context, params);
        v.setDarkMode(params.isDarkStyle());
        v.setPositionId(params.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return v;
    }


    /***
     * 初始化操作
     * @deprecated 请使用 {@link #init(Context, PrireRaConfig)}
     */
    @Deprecated
    public void init(Context context, String appId, String smartLibsChannel, boolean isKeyguard) {
        init(context, appId, smartLibsChannel, isKeyguard, "");
    }

    /***
     * 初始化操作
     * @deprecated 请使用 {@link #init(Context, PrireRaConfig)}
     */
    @Deprecated
    public void init(Context context, String appId, String smartLibsChannel, boolean isKeyguard, String disableSdkList) {
        // Wraps app id, channel and keyguard flag into a fresh PrireRaConfig and goes through the
        // config-based init.
        init(context, PrireRaConfig.obtain().setSmartLibsAppID(appId).setSmartLibsChannel(smartLibsChannel).setKeyGuard(isKeyguard));
    }

    /***
     * 初始化操作
     * @deprecated 请使用 {@link #init(Context, PrireRaConfig)}
     */
    @Deprecated
    public void init(Context context, String appId, String smartLibsChannel, String disableSdkList, int totalRequestCount) {
        // Like the other overloads but without a keyguard setting, so the config keeps whatever
        // keyguard value obtain gives it.
        init(context, PrireRaConfig.obtain().setSmartLibsAppID(appId).setSmartLibsChannel(smartLibsChannel));
    }

    public void init(Context context, PrireRaConfig prireRaConfig) {
        if (mIsInited) {
            return;
        }

        // Only null values are filled from the manifest; an empty string supplied by the caller is
        // kept as it is.
        if (prireRaConfig.getSmartLibsAppID() == null) {
            prireRaConfig.setSmartLibsAppID(CommonUtils.getAppIdFromManifest(context));
        }
        if (prireRaConfig.getSmartLibsChannel() == null) {
            prireRaConfig.setSmartLibsChannel(CommonUtils.getChannelFromManifest(context));
        }
        // The config is stored first so that isKeyguard and getPrireRaConfig work for any code
        // called below.
        mPrireRaConfig = prireRaConfig;
        // Keeps the application context, so the singleton does not hold on to an activity passed
        // in as context.
        mContext = sAppCtx = context.getApplicationContext();
        initHostPackageInfo(context);
        // Log tag is channel, path separator, then a fixed suffix; for example, channel "abc"
        // gives "abc/Smart_InfoStream_Sdk" on Android, where the separator is "/".
        DebugLogUtil.setLogTag(prireRaConfig.getSmartLibsChannel() + File.separator + "Smart_InfoStream_Sdk");
        // Overwrites static domain fields in AppConstants from resources before InfoStreamManager
        // is started a few steps later.
        AppConstants.DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain);
        AppConstants.TEST_DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain_test);

        DataCache.setAppId(prireRaConfig.getSmartLibsAppID());
        DataCache.setChannel(prireRaConfig.getSmartLibsChannel());
        NetworkChangeManager.getInstance().registerNetworkReceiver(mContext);
        //初始化相关插件
        InfoStreamManager.getInstance().start(mContext);
        // The web view SDK and the ad SDK get the same app id, channel and keyguard flag, so both
        // behave alike on the lock screen.
        AdWebViewSdk.init(mContext, new WebPlusConfig.Builder()
                .setSmartLibsAppID(prireRaConfig.getSmartLibsAppID())
                .setSmartLibsChannel(prireRaConfig.getSmartLibsChannel())
                .setShowWhenLocked(prireRaConfig.isKeyGuard())
                .build());
        // Unlike the other steps, the ad SDK receives the caller's context rather than mContext,
        // and is told to request its server config.
        JJAdManager.getInstance().init(context, new AdSdkConfig.Builder()
                .setSmartLibsAppID(prireRaConfig.getSmartLibsAppID())
                .setSmartLibsChannel(prireRaConfig.getSmartLibsChannel())
                .setShowWhenLocked(prireRaConfig.isKeyGuard())
                .setNeedReqServerConfig(true)
                .build());

        DebugLogUtil.d(TAG, "init " + prireRaConfig);
        setDisableSdkList(disableSdkList);
        SmartAbsVideoView.setDebugLog(DebugLogUtil.isLogcatEnable());
        BehaviorAnalysisManager.getInstance().init();
        // The start time and the initialised flag are set last, so both reflect only a completed
        // init.
        mInitTime = SystemClock.elapsedRealtime();
        mIsInited = true;
    }

    /***
     * 卸载
     */
    @Deprecated
    public void deInit() {
    }

    public interface OnStartInfoStreamActivityResult {
        void onResult(boolean fromInfoStream);
    }

    @Keep
    public interface OnPosIdChangeListener {
        /**
         * posId 变化时回调
         */
        void onChanged(String posId, boolean fromNet);
    }

    /**
     * Implemented by the host and stored through setOnVideoEventListener; getOnVideoEventListener
     * returns null until one is set.
     */
    @Keep
    public interface OnVideoEventListener {
        /**
         * 播放完成时会将播放时长和视频时长回传
         *
         * @param playDurationMs 播放时长毫秒
         * @param videoDuration  视频时长
         */
        void onVideoPlayComplete(String videoId, long playDurationMs, long videoDuration);
    }

    /**
     * 默认下拉刷新样式
     */
    @Keep
    public static final int REFRESH_HEADER_STYLE_DEFAULT = 1;
    /**
     * 动画下拉刷新样式
     */
    @Keep
    public static final int REFRESH_HEADER_STYLE_ANIM = 2;

}
