/*
 * Central entry point that a host app calls to start and configure the news feed. It is a single
 * lazily created instance plus process-wide static switches. init stores the config, the
 * application context and the host package info, then starts networking, InfoStreamManager, the
 * web view and ad SDKs and behavior analysis, in that order. Later calls create feed views, open
 * the news, favorite and history screens, and pass listeners and settings to InfoStreamManager,
 * AdViewCache, DbUtils and FavUtils. isKeyguard and startHistoryActivity read mPrireRaConfig,
 * which is assigned only by init, so they must run after it. setUseDetailPage is silently dropped
 * before init.
 */
package gg.gg.gg.lflw.gg.infostream;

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

import gg.gg.gg.lflw.gg.infostream.activity.PrireRaFavoriteActivity;
import gg.gg.gg.lflw.gg.infostream.activity.PrireRaHistoryActivity;
import gg.gg.gg.lflw.gg.infostream.activity.PrireRaNewsActivity;
import gg.gg.gg.lflw.gg.infostream.aggregation.AggregationManager;
import gg.gg.gg.lflw.gg.infostream.common.data.AppConstants;
import gg.gg.gg.lflw.gg.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.event.NetworkChangeManager;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.db.DbUtils;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.Pair;
import gg.gg.gg.lflw.gg.infostream.newscard.FnRunnable;
import gg.gg.gg.lflw.gg.infostream.newscard.cache.AdViewCache;
import app.sdk.news.feed.core.infostream.newspagercard.view.NewsCardPagerView;
import app.sdk.news.feed.core.infostream.newspagercard.view.NewsCardPagerViewV2;
import gg.gg.gg.lflw.gg.infostream.stats.BehaviorAnalysisManager;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.infostream.ui.favorite.FavUtils;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

import java.io.File;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 外部调用类
 */
public final class PrireRaStream {
    private static final String TAG = "PrireRaStreamManager";

    /**
     * Volatile so that a thread reading a non-null reference outside the lock in getInstance also
     * sees the fully constructed object.
     */
    private static volatile PrireRaStream sInstance;
    /**
     * Stays null until init runs. It then holds the application context rather than the caller's
     * Activity, so the static reference cannot keep a screen alive.
     */
    private static Context sAppCtx;
    /**
     * These static switches are read and written without any lock and hold one value for the whole
     * process. They can be set before or after init, and unlike instance state they apply to every
     * caller.
     */
    private static boolean sGlobalAutoPlay = false;
    private static boolean sOnlyVideoWhenAuditMode = false;
    private static boolean sCanLoadAdFromSDK = true;
    private static String sWxAppId = null;
    private static boolean sSupportClickableTips = false;
    private static boolean sPersonalRecommend = true;

    public void setCustomSdkController(@Nullable CustomSdkController mCustomSdkController) {
        this.mCustomSdkController = mCustomSdkController;
    }

    @Nullable
    public CustomSdkController getCustomSdkController() {
        return mCustomSdkController;
    }

    @Nullable
    private CustomSdkController mCustomSdkController;

    private Context mContext;
    private PrireRaConfig mPrireRaConfig;
    private PackageInfo mHostPackageInfo;
    private String mAppName = "";
    private boolean mSupportFullscreen = true;
    private String disableSdkList = "";
    private boolean mIsInited;
    private long mInitTime = 0;
    private boolean mListPageForcePlayVideo;

    private PrireRaStream() {

    }

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free, and the
     * second check inside the lock stops two racing threads from each creating an instance.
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

    public static Context getAppCtx() {
        return sAppCtx;
    }

    /**
     * These are distinct bits, so they can be combined with OR, for example 1 | 2 = 3 carries both
     * flags.
     */
    public static int FLAG_IS_KEYGUARD = 1 << 0;
    public static int FLAG_WINDOW_CHANGE_SERVICE = 1 << 1;

    private OnVideoEventListener mOnVideoEventListener;
    private String mUmengDeviceToken;

    public void setUmengDeviceToken(String token) {
        mUmengDeviceToken = token;

    }

    public String getUmengDeviceToken() {
        return mUmengDeviceToken;
    }

    /**
     * 是否为锁屏业务
     */
    public boolean isKeyguard() {
        // mPrireRaConfig is assigned only in init, so this dereferences null if called before
        // init.
        return mPrireRaConfig.isKeyGuard();
    }

    /**
     * Returns before reading the manifest when already initialised; otherwise it fills the app ID
     * and channel from the manifest and delegates.
     */
    @Deprecated
    public void init(Context context, boolean isKeyGuard) {
        if (mIsInited) {
            return;
        }

        String appId = CommonUtils.getAppIdFromManifest(context);
        String channelId = CommonUtils.getChannelFromManifest(context);

        init(context, appId, channelId, isKeyGuard);
    }

    @Deprecated
    public void init(Context context, String appId, String channel, boolean isKeyGuard) {
        init(context, appId, channel, isKeyGuard, "");
    }

    @Deprecated
    public void init(Context context, String appId, String channel, boolean isKeyGuard, String disableSdkList) {
        // Builds a PrireRaConfig from the legacy arguments and hands it to the config-based init,
        // which does all of the real work.
        init(context, PrireRaConfig.obtain()
                .setSmartLibsAppID(appId)
                .setSmartLibsChannel(channel)
                .setKeyGuard(isKeyGuard));
    }

    @Deprecated
    public void init(Context context, String appId, String channel, String disableSdkList, int flag) {
        init(context, PrireRaConfig.obtain()
                .setSmartLibsAppID(appId)
                .setSmartLibsChannel(channel));
    }

    public void init(Context context, PrireRaConfig cfg) {
        // Only the first successful call has any effect; a later call with a different config is
        // ignored, and the first config stays in force.
        if (mIsInited) {
            return;
        }

        // Only a null value triggers the manifest lookup; an empty string supplied by the caller
        // is kept as it is.
        if (cfg.getSmartLibsAppID() == null) {
            cfg.setSmartLibsAppID(CommonUtils.getAppIdFromManifest(context));
        }
        if (cfg.getSmartLibsChannel() == null) {
            cfg.setSmartLibsChannel(CommonUtils.getChannelFromManifest(context));
        }
        mPrireRaConfig = cfg;

        mContext = sAppCtx = context.getApplicationContext();
        initHostPackageInfo(context);

        // With channel "abc" and the "/" separator Android uses, the log tag becomes
        // "abc/Smart_InfoStream_Sdk".
        DebugLogUtil.setLogTag(cfg.getSmartLibsChannel() + File.separator + "Smart_InfoStream_Sdk");
        // Static AppConstants are overwritten from string resources here, before InfoStreamManager
        // is started further down in this method.
        AppConstants.DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain);
        AppConstants.TEST_DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain_test);

        DataCache.setAppId(cfg.getSmartLibsAppID());
        DataCache.setChannel(cfg.getSmartLibsChannel());

        NetworkChangeManager.getInstance().registerNetworkReceiver(mContext);
        InfoStreamManager.getInstance().start(mContext);
        // The web view SDK and the ad SDK below are given the same app ID, channel and keyguard
        // flag as this config, so all three stay consistent.
        AdWebViewSdk.init(mContext, new WebPlusConfig.Builder()
                .setSmartLibsAppID(cfg.getSmartLibsAppID())
                .setSmartLibsChannel(cfg.getSmartLibsChannel())
                .setShowWhenLocked(cfg.isKeyGuard())
                .build());
        JJAdManager.getInstance().init(context, new AdSdkConfig.Builder()
                .setSmartLibsAppID(cfg.getSmartLibsAppID())
                .setSmartLibsChannel(cfg.getSmartLibsChannel())
                .setShowWhenLocked(cfg.isKeyGuard())
                .setNeedReqServerConfig(true)
                .build());
        DebugLogUtil.d(TAG, "init " + cfg);
        setDisableSdkList(disableSdkList);

        // 初始化 VideoView 全局日志
        SmartAbsVideoView.setDebugLog(DebugLogUtil.isLogcatEnable());

        BehaviorAnalysisManager.getInstance().init();

        // elapsedRealtime counts from boot and ignores wall-clock changes, so getInitTime should
        // only be compared with other elapsedRealtime readings.
        mInitTime = SystemClock.elapsedRealtime();
        // The flag is set last. If any earlier step throws, it stays false and a later init call
        // runs the whole sequence again.
        mIsInited = true;
    }

    public PrireRaConfig getPrireRaConfig() {
        return mPrireRaConfig;
    }

    private void initHostPackageInfo(Context context) {
        try {
            // On NameNotFoundException mHostPackageInfo stays null, and the version and name
            // getters then fall back to "" and 0.
            mHostPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getHostVersion() {
        if (mHostPackageInfo != null) {
            return mHostPackageInfo.versionName;
        }
        return "";
    }

    public int getHostVersionCode() {
        if (mHostPackageInfo != null) {
            return mHostPackageInfo.versionCode;
        }
        return 0;
    }

    public String getAppName() {
        // A non-empty label is cached after the first lookup. If the label resolves to an empty
        // string, it is looked up again on every call.
        if (!TextUtils.isEmpty(mAppName)) {
            return mAppName;
        }
        if (mHostPackageInfo != null) {
            ApplicationInfo applicationInfo = mHostPackageInfo.applicationInfo;
            if (applicationInfo != null) {
                // getAppCtx is null before init, but mHostPackageInfo is also only set by init, so
                // this branch is reached only after init.
                mAppName = String.valueOf(applicationInfo.loadLabel(getAppCtx().getPackageManager()));
            }
        }
        return mAppName;
    }

    /**
     * 是否使用信息流自己的详情页
     */
    public void setUseDetailPage(boolean useDetailPage) {
        // Before init the value is dropped rather than stored, so a caller must repeat this call
        // once init has run.
        if (!mIsInited) {
            return;
        }
        InfoStreamManager.getInstance().setUsePrireRaDetailPage(useDetailPage);
    }

    /**
     * 设置信息流是否支持视频全屏
     */
    public void setSupportFullscreen(boolean supportFullscreen) {
        // Plain field write with no init check, so it can be set at any time.
        mSupportFullscreen = supportFullscreen;
    }

    public boolean isSupportFullscreen() {
        return mSupportFullscreen;
    }

    public void setOnClickDetailPageListener(InfoStreamManager.ClickDetailPageListener listener) {
        InfoStreamManager.getInstance().setClickDetailPageListener(listener);
    }

    @Deprecated
    public void deInit() {

    }

    @Deprecated
    public NewsCardPagerView inflateView(final Activity activity, String positionId) {
        return inflateView(activity, positionId, false);
    }

    @Deprecated
    public NewsCardPagerView inflateView(final Activity activity, String posId, boolean darkStyle) {
        return inflateView(activity, PrireRaWidgetParams.obtain()
                .setPosId(posId)
                .setDarkStyle(darkStyle)
                .setSupportAdPadding(true));
    }

    @Keep
    public NewsCardPagerView inflateView(final Activity activity, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "inflateView:" + params);

        NewsCardPagerView newsCardView = new NewsCardPagerView(activity, params);
        newsCardView.setDarkMode(params.isDarkStyle());
        newsCardView.setPositionId(params.getPosId());
        // Clears the jump-to-other-page flag for this position each time a view is built, so a
        // flag left by an earlier view on the same posId does not carry over.
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);

        return newsCardView;
    }

    @Keep
    public IPrireRaWidget createInfoWidget(final Activity activity, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "createInfoWidget:" + params);

        // Same steps as inflateView, but builds NewsCardPagerViewV2 and returns it through the
        // IPrireRaWidget interface.
        NewsCardPagerViewV2 newsCardView = new NewsCardPagerViewV2(activity, params);
        newsCardView.setDarkMode(params.isDarkStyle());
        newsCardView.setPositionId(params.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);

        return newsCardView;
    }

    @Keep
    public void getAggregation(final Activity activity, @NonNull String posId, @NonNull FnRunnable<IPrireRaAggregation> cb) {
        // The aggregation is delivered through cb rather than returned.
        AggregationManager.getInstance().getAggregationView(activity, posId, cb);
    }

    @Keep
    public void startNewsActivity(final Activity activity, PrireRaWidgetParams params) {
            PrireRaNewsActivity.start(activity, params);
    }

    private void setDisableSdkList(String disableSdkList) {
        this.disableSdkList = disableSdkList;
    }

    public String getDisableSdkList() {
        return disableSdkList;
    }

    public long getInitTime() {
        return mInitTime;
    }

    public void setRequestAdDelay(long delayMillis) {
        AdViewCache.getInstance().setRequestAdDelay(delayMillis);
    }

    /**
     * Empty body, so calls have no effect.
     */
    public void showDebugToast(String msg) {
    }

    /**
     * 添加 posId 变动监听器
     */
    @Keep
    @MainThread
    public void addPosIdChangedListener(String posId, OnPosIdChangeListener l) {
        // Marked MainThread; the listener set is kept by InfoStreamManager per posId, and
        // removePosIdChangeListener must be called with the same posId and listener to undo this.
        InfoStreamManager.getInstance().addPosIdChangedListener(posId, l);
    }

    /**
     * 移除 posId 变动监听器
     */
    @Keep
    @MainThread
    public void removePosIdChangeListener(String posId, OnPosIdChangeListener l) {
        InfoStreamManager.getInstance().removePosIdChangeListener(posId, l);
    }


    public interface OnStartInfoStreamActivityResult {
        void onResult(boolean result);
    }

    @Keep
    public void setOnVideoEventListener(OnVideoEventListener l) {
        mOnVideoEventListener = l;
    }

    public OnVideoEventListener getOnVideoEventListener() {
        return mOnVideoEventListener;
    }

    /**
     * 设置视频是否自动播放
     *
     * @param autoPlay 是否自动播放
     */
    public static void setGlobalAutoPlay(boolean autoPlay) {
        sGlobalAutoPlay = autoPlay;
    }

    /**
     * 是否自动播放视频
     */
    public static boolean isGlobalAutoPlay() {
        return sGlobalAutoPlay;
    }

    /**
     * 当审核模式时，是否仅显示视频
     */
    public static void setOnlyVideoWhenAuditMode(boolean only) {
        sOnlyVideoWhenAuditMode = only;
    }

    /**
     * 当审核模式时，是否仅显示视频
     */
    public static boolean isOnlyVideoWhenAuditMode() {
        return sOnlyVideoWhenAuditMode;
    }

    /**
     * 是否允许从sdk获取广告数据
     */
    public static void setCanLoadAdFromSDK(boolean fromSDK) {
        sCanLoadAdFromSDK = fromSDK;
    }

    /**
     * 是否允许从sdk获取广告数据
     */
    public static boolean canLoadAdFromSDK() {
        return sCanLoadAdFromSDK;
    }

    @Keep
    public static boolean isAppMarketAuditMode() {
        // Read on each call from the config response held by InfoStreamManager rather than cached
        // here, so the result follows whatever config that manager currently holds.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    @Keep
    public static boolean isAppMarketAuditMode(boolean defaultAuditValue) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode(defaultAuditValue);
    }

    /**
     * 保存微信 AppId
     */
    @Keep
    public static void setWxAppId(String appId) {
        sWxAppId = appId;
    }

    /**
     * 获取微信 AppId
     */
    public static String getWxAppId() {
        return sWxAppId;
    }

    /**
     * key holds the calendar date of the last count and value holds the day count. It starts at
     * the current time with a count of 1.
     */
    private Pair<Date, Integer> mAliveDays = new Pair<>(new Date(), 1);

    /**
     * 设置信息流已经启用的天数
     *
     * @param aliveDays 天数
     */
    @Keep
    public void setAliveDays(int aliveDays) {
        // Resets the reference date to today as given by DateUtils.getDate. The Date object is
        // changed in place, so key keeps the same instance.
        Date curDate = DateUtils.getDate(System.currentTimeMillis());
        mAliveDays.value = aliveDays;
        mAliveDays.key.setTime(curDate.getTime());
    }

    /**
     * 获取信息流已经启用的天数
     * 首次初始化后，默认返回 1
     */
    public int getAliveDays() {
        // Compares the stored and current dates as yyyyMMdd strings, so only the calendar day
        // matters. For example, after setAliveDays(5) on one day, the first call on a later day
        // returns 6 and moves the date forward, and further calls that day keep returning 6. Each
        // call that lands on a new day adds exactly one, whatever the gap.
        final Date lastDate = mAliveDays.key;
        Date curDate = DateUtils.getDate(System.currentTimeMillis());
        final String lastDateStr = ((SimpleDateFormat) DateUtils.yyyyMMdd.get()).format(lastDate);
        final String curDateStr = ((SimpleDateFormat) DateUtils.yyyyMMdd.get()).format(curDate);
        // 上次的启动日期与当前启动日期不相同，天数+1
        if (!lastDateStr.equals(curDateStr)) {
            mAliveDays.value += 1;
            mAliveDays.key.setTime(curDate.getTime());
        }
        return mAliveDays.value;
    }

    // <editor-fold defaultstate="collapsed" desc="可点提示、兴趣推荐等配置">

    /**
     * 是否支持可点提示
     */
    @Keep
    public static void setSupportClickableTips(boolean supportClickableTips) {
        sSupportClickableTips = supportClickableTips;
    }

    public static boolean getSupportClickableTips() {
        return sSupportClickableTips;
    }

    /**
     * 兴趣推荐、广告推荐
     */
    @Keep
    public static void setPersonalRecommend(boolean allow) {
        sPersonalRecommend = allow;
    }

    public static boolean getPersonalRecommend() {
        return sPersonalRecommend;
    }
    // </editor-fold>

    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        InfoStreamManager.getInstance().notifyRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // <editor-fold defaultstate="collapsed" desc="收藏">

    /**
     * 收藏或取消收藏
     */
    @Keep
    public void updateFavoriteStatus(String posId, InfoStreamNewsBean baseNews, boolean isFavorite, FnRunnable<Boolean> cb) {
        // The bean's flag is set before the database write, so the caller's object reflects the
        // new state even while DbUtils reports its own result through cb.
        baseNews.setFavStatus(isFavorite);
        DbUtils.updateFavorite(baseNews, isFavorite, cb);
        // 统计
        InfoStreamStatisticsPolicy.favorite(baseNews, posId, isFavorite);
        // Only adding a favorite marks favorites as existing. Removing one leaves the flag
        // untouched, since one removal does not show the list is empty.
        if (isFavorite) {
            FavUtils.setFavoriteExist(true);
        }
    }

    /**
     * 开启收藏夹Activity
     */
    @Keep
    public void startFavoriteActivity(final Activity activity, final String startScene) {
        // The intent carries no extras; startScene goes only to the statistics call below.
        final Intent intent = new Intent();
        intent.setClass(activity, PrireRaFavoriteActivity.class);
        activity.startActivity(intent);
        // 统计
        InfoStreamStatisticsPolicy.start_favorite(startScene);
    }

    /**
     * 检查新闻收藏状态
     */
    @Keep
    public void checkFavoriteStatus(final String customId, FnRunnable<Boolean> cb) {
        DbUtils.checkFavoriteStatus(customId, cb);
    }

    /**
     * 检查收藏是否有数据
     */
    @Keep
    public void checkFavoriteExist(@Nullable FnRunnable<Boolean> cb) {
        FavUtils.checkFavoriteExist(cb);
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="历史记录">
    @Keep
    public void startHistoryActivity(final Activity activity, final String startScene) {
        // Requires init because it reads mPrireRaConfig. When history is disabled, neither the
        // screen is opened nor the statistic recorded.
        if (getPrireRaConfig().isSupportHistoryList()) {
            final Intent intent = new Intent();
            intent.setClass(activity, PrireRaHistoryActivity.class);
            activity.startActivity(intent);
            // 统计
            InfoStreamStatisticsPolicy.start_history(startScene);
        }
    }
    // </editor-fold>

    /**
     * 视频播放事件监听接口
     */
    @Keep
    public interface OnVideoEventListener {
        /**
         * 视频播放结束回调
         *
         * @param scene 场景标识
         */
        void onVideoPlayComplete(String scene, long playId, long playTime);
    }

    /**
     * posId 变动监听器
     */
    @Keep
    public interface OnPosIdChangeListener {
        void onChanged(String posId, boolean isHot);
    }

    // <editor-fold defaultstate="collapsed" desc="测试用百度广告渠道">
    private int mTestBdMainChannelId = 0;
    private int mTestBdDeputyChannelId = 0;

    /**
     * 获取测试用的百度广告主渠道id
     */
    public int getTestBdMainChannelId() {
        return mTestBdMainChannelId;
    }

    /**
     * 设置测试用的百度广告主渠道
     */
    @Keep
    public void setTestBdMainChannelId(int id) {
        mTestBdMainChannelId = id;
    }

    /**
     * 获取测试用的百度广告副渠道id
     */
    public int getTestBdDeputyChannelId() {
        return mTestBdDeputyChannelId;
    }

    /**
     * 设置测试用的百度广告副渠道id
     */
    @Keep
    public void setTestBdDeputyChannelId(int id) {
        mTestBdDeputyChannelId = id;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="加载数据样式">
    @Keep
    public void setLoadingText(final String text) {
        // Writes a static field, so the text applies to every NewsCardPagerErrorView that reads it
        // afterward, not just one instance.
        NewsCardPagerErrorView.LOADING_TEXT = text;
    }

    // </editor-fold>

    /**
     * 刷新区域已下拉，但未释放之前，滚动列表也跟着一起滚动
     */
    @Keep
    public static final int REFRESH_HEADER_STYLE_DEFAULT = 1;
    /**
     * 刷新区域已下拉，但未释放之前，滚动列表不会跟着一起滚动
     */
    @Keep
    public static final int REFRESH_HEADER_STYLE_ANIM = 2;

    private int mRefreshHeaderStyle = REFRESH_HEADER_STYLE_DEFAULT;

    /**
     * 设置刷新区域的触发样式
     */
    @Keep
    public void setRefreshHeaderStyle(int style) {
        // Any int is stored without checking it against the two REFRESH_HEADER_STYLE constants.
        mRefreshHeaderStyle = style;
    }

    /**
     * 获取刷新区域的触发样式
     */
    public int getRefreshHeaderStyle() {
        return mRefreshHeaderStyle;
    }

    /**
     * 判断列表页是否强制播放视频
     */
    public boolean isListPageForcePlayVideo() {
        return mListPageForcePlayVideo;
    }

    @Keep
    public void setListPageForcePlayVideo(boolean forceListPagePlayVideo) {
        this.mListPageForcePlayVideo = forceListPagePlayVideo;
    }


    /**
     * Shared Gson instance. Passing a custom modifier list replaces Gson's default exclusions, so
     * fields that are final, transient or static are all skipped, both when writing JSON and when
     * reading it back.
     */
    public static Gson GSON = new GsonBuilder()
            .excludeFieldsWithModifiers(
                    Modifier.FINAL
                    , Modifier.TRANSIENT
                    , Modifier.STATIC
            )
            .create();
}
