/*
 * Serves as the entry point of an info-stream UI SDK. It is a lazily created singleton, and it
 * also holds static process-wide switches that can be read without the instance. init(Context,
 * PrireRaConfig) is the only path that sets the config, the application context and the host
 * package info. It also registers the network receiver and starts InfoStreamManager, the web-view
 * SDK and the ad SDK. isKeyguard, startHistoryActivity and setUseDetailPage depend on init having
 * run first. Most other instance methods forward to InfoStreamManager, DbUtils, FavUtils,
 * AggregationManager or AdViewCache, or build one of the two pager views from a
 * PrireRaWidgetParams.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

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

import tibl.g.g.g.g.a.infostream.activity.PrireRaFavoriteActivity;
import tibl.g.g.g.g.a.infostream.activity.PrireRaHistoryActivity;
import tibl.g.g.g.g.a.infostream.activity.PrireRaNewsActivity;
import tibl.app.module.base.sdk.core.infostream.aggregation.AggregationManager;
import tibl.g.g.g.g.a.infostream.common.data.AppConstants;
import tibl.g.g.g.g.a.infostream.common.data.DataCache;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.a.infostream.common.event.NetworkChangeManager;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.module.app.infostream.db.DbUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.Pair;
import tibl.app.sdk.lib.core.impl.infostream.newscard.FnRunnable;
import tibl.g.g.g.g.a.infostream.newscard.cache.AdViewCache;
import tibl.g.g.g.g.a.infostream.newspagercard.view.NewsCardPagerView;
import tibl.g.g.g.g.a.infostream.newspagercard.view.NewsCardPagerViewV2;
import app.sdk.news.feed.lib.core.infostream.stats.BehaviorAnalysisManager;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.g.g.g.g.a.infostream.ui.favorite.FavUtils;
import tibl.news.feed.sdk.core.base.infostream.widget.NewsCardPagerErrorView;
import tibl.news.feed.sdk.core.infostream.R;

/**
 * 信息流UI SDK
 */
public final class PrireRaStream {

    private static final String TAG = "PrireRaStreamManager";

    /**
     * Excluding FINAL, TRANSIENT and STATIC replaces Gson's default exclusion set, so final
     * instance fields are skipped as well and only non-final, non-transient instance fields are
     * serialized.
     */
    public static Gson GSON = new GsonBuilder().excludeFieldsWithModifiers(
            Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();

    public static int FLAG_IS_KEYGUARD = 1;
    public static int FLAG_WINDOW_CHANGE_SERVICE = 2;

    /**
     * Set only in init, to the application context, so this stays null until init has run.
     */
    private static Context sAppCtx;//全局变量
    private static boolean sGlobalAutoPlay = false;//全局自动播放
    private static boolean sOnlyVideoWhenAuditMode;//审核模式是否只显示视频
    private static boolean sPersonalRecommend = true;//个性化推荐设定
    private static boolean sSupportClickableTips = false;//是否支持可点击提示条
    private static boolean sCanLoadAdFromSDK = true;//只是加载广告的开关(网络)
    private static String sWxAppId; // 微信AppID
    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a reference to a half-built object.
     */
    private static volatile PrireRaStream sInstance;

    private PrireRaStream() {

    }

    public static boolean canLoadAdFromSDK() {
        return sCanLoadAdFromSDK;
    }

    public static Context getAppCtx() {
        return sAppCtx;
    }

    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both saw null from each creating an instance.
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

    /**
     * 是否支持支持可点击提示条
     *
     * @return
     */
    public static boolean getSupportClickableTips() {
        return sSupportClickableTips;
    }

    public static String getWxAppId() {
        return sWxAppId;
    }

    @Keep
    public static boolean isAppMarketAuditMode() {
        // Reads the audit flag from the config response held by InfoStreamManager rather than from
        // any field of this class.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    public static boolean isGlobalAutoPlay() {
        return sGlobalAutoPlay;
    }

    public static boolean isOnlyVideoWhenAuditMode() {
        return sOnlyVideoWhenAuditMode;
    }

    /**
     * 加载广告的开关(网络)
     *
     * @param canLoad
     */
    public static void setCanLoadAdFromSDK(boolean canLoad) {
        sCanLoadAdFromSDK = canLoad;
    }

    public static void setGlobalAutoPlay(boolean autoPlay) {
        sGlobalAutoPlay = autoPlay;
    }

    public static void setOnlyVideoWhenAuditMode(boolean onlyVideo) {
        sOnlyVideoWhenAuditMode = onlyVideo;
    }

    /**
     * 设定是否开启个性化推荐
     *
     * @param personal
     */
    @Keep
    public static void setPersonalRecommend(boolean personal) {
        sPersonalRecommend = personal;
    }

    /**
     * 支持可点击提示条
     *
     * @param support
     */
    @Keep
    public static void setSupportClickableTips(boolean support) {
        sSupportClickableTips = support;
    }

    @Keep
    public static void setWxAppId(String appId) {
        sWxAppId = appId;
    }

    @Keep
    public static boolean isAppMarketAuditMode(boolean forceCheck) {
        // Same lookup as the no-argument overload, but passes forceCheck through to the config
        // data.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode(forceCheck);
    }

    /**
     * An empty string means the label has not been loaded yet, and getAppName retries the lookup
     * on each call while it stays empty.
     */
    private String mAppName = ""; // 应用名称
    /**
     * APP 活跃天数
     */
    private Pair<Date, Integer> mAliveDays = new Pair<>(new Date(), 1);

    private Context mContext;
    @Nullable
    private CustomSdkController mCustomSdkController;
    private String disableSdkList = "";

    /**
     * Set as the last step of init. Once true, later init calls return at once, and
     * setUseDetailPage stops ignoring its argument.
     */
    private boolean mIsInited;
    //初始化完成时的开机时长
    private long mInitTime = 0L;

    private boolean mListPageForcePlayVideo;
    private OnVideoEventListener mOnVideoEventListener;

    /**
     * Stays null before init or when the package lookup fails, in which case the version getters
     * fall back to "" and 0.
     */
    private PackageInfo mHostPackageInfo;

    /**
     * 是否支持全屏
     */
    private boolean mSupportFullscreen = true;

    private int mTestBdMainChannelId = 0;//百度信息流测试用主频道id
    private int mTestBdDeputyChannelId = 0;//百度信息流测试用副频道id

    /**
     * Starts at style 1. setRefreshHeaderStyle stores any int without checking it against the two
     * constants below.
     */
    private int mRefreshHeaderStyle = REFRESH_HEADER_STYLE_DEFAULT;
    @Keep
    public static final int REFRESH_HEADER_STYLE_DEFAULT = 1;
    @Keep
    public static final int REFRESH_HEADER_STYLE_ANIM = 2;

    private String mUmengDeviceToken;

    private PrireRaConfig mPrireRaConfig;

    @Nullable
    public CustomSdkController getCustomSdkController() {
        return mCustomSdkController;
    }

    public String getDisableSdkList() {
        return disableSdkList;
    }

    /**
     * Returns the host app's versionName from the PackageInfo captured during init, or "" if none
     * was captured.
     */
    public String getHostVersion() {
        if (mHostPackageInfo != null) {
            return mHostPackageInfo.versionName;
        }
        return "";
    }

    /**
     * Returns the host versionCode, or 0 when the package info is missing.
     */
    public int getHostVersionCode() {
        if (mHostPackageInfo != null) {
            return mHostPackageInfo.versionCode;
        }
        return 0;
    }

    /**
     * The value is SystemClock.elapsedRealtime() taken at the end of init, in milliseconds since
     * boot, and it stays 0 until init completes.
     */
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
     * 初始化 SDK
     *
     * @param obj
     * @param keyGuard obj是否锁屏页展示
     */
    @Deprecated
    public void init(Context obj, boolean keyGuard) {
        // Returning early here skips the two manifest reads when the SDK is already initialised.
        // Otherwise the call runs through the deprecated overload chain down to init(Context,
        // PrireRaConfig).
        if (mIsInited) {
            return;
        }
        init(obj, CommonUtils.getAppIdFromManifest(obj), CommonUtils.getChannelFromManifest(obj), keyGuard);

    }

    public boolean isKeyguard() {
        // Throws NullPointerException before init, because mPrireRaConfig is only set there.
        return mPrireRaConfig.isKeyGuard();
    }

    public boolean isListPageForcePlayVideo() {
        return mListPageForcePlayVideo;
    }

    public boolean isSupportFullscreen() {
        return mSupportFullscreen;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands permission results to InfoStreamManager, which holds whatever listeners wait for
        // them.
        InfoStreamManager.getInstance().notifyRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Keep
    @MainThread
    public void addPosIdChangedListener(String posId, OnPosIdChangeListener listener) {
        // Registration is delegated to InfoStreamManager, which later calls back through
        // OnPosIdChangeListener with the position id and its enabled state.
        InfoStreamManager.getInstance().addPosIdChangedListener(posId, listener);
    }

    @Deprecated
    public void deInit() {

    }

    /**
     * 检查是否已被用户收藏
     *
     * @param callback
     */
    @Keep
    public void checkFavoriteExist(@Nullable FnRunnable<Boolean> callback) {
        FavUtils.checkFavoriteExist(callback);
    }

    /**
     * 检查给定条目是否被收藏
     *
     * @param itemId   条目id
     * @param callback
     */
    @Keep
    public void checkFavoriteStatus(String itemId, FnRunnable<Boolean> callback) {
        DbUtils.checkFavoriteStatus(itemId, callback);
    }

    @Keep
    public IPrireRaWidget createInfoWidget(Activity activity, PrireRaWidgetParams params) {
        DebugLogUtil.d("PrireRaStreamManager", "createInfoWidget:" + params);
        // Builds the V2 pager view, then applies dark mode and the position id from the same
        // params object.
        NewsCardPagerViewV2 infoWidgetV2 = new NewsCardPagerViewV2(activity, params);
        infoWidgetV2.setDarkMode(params.isDarkStyle());
        infoWidgetV2.setPositionId(params.getPosId());

        // Resets InfoStreamManager's jump-to-other-page flag for this position id to false, so a
        // newly created widget starts from that state.
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return infoWidgetV2;
    }

    public void showDebugToast(String msg) {

    }

    /**
     * 获取指定广告位的聚合广告控件, 结果通过回调返回
     *
     * @param posId 广告位ID
     */
    @Keep
    public void getAggregation(Activity activity, @NonNull String posId, @NonNull FnRunnable<IPrireRaAggregation>
            callback) {
        // The aggregation view is not returned directly: AggregationManager delivers it later
        // through the callback.
        AggregationManager.getInstance().getAggregationView(activity, posId, callback);
    }

    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String posId) {
        // Defaults darkMode to false.
        return inflateView(activity, posId, false);
    }

    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String posId, boolean darkMode) {
        // Wraps the arguments in fresh params and always turns on ad padding.
        return inflateView(activity, PrireRaWidgetParams.obtain().setPosId(posId).setDarkStyle(darkMode).setSupportAdPadding(true));
    }

    @Keep
    public NewsCardPagerView inflateView(Activity activity, PrireRaWidgetParams params) {
        DebugLogUtil.d("PrireRaStreamManager", "inflateView:" + params);
        // Follows the same steps as createInfoWidget but builds the older NewsCardPagerView type.
        NewsCardPagerView newsCardPagerView = new NewsCardPagerView(activity, params);
        newsCardPagerView.setDarkMode(params.isDarkStyle());
        newsCardPagerView.setPositionId(params.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return newsCardPagerView;
    }

    public void setUmengDeviceToken(String umengDeviceToken) {
        mUmengDeviceToken = umengDeviceToken;
    }

    public void setUseDetailPage(boolean useDetailPage) {
        // Calls made before init are dropped silently rather than queued.
        if (!mIsInited) {
            return;
        }
        InfoStreamManager.getInstance().setUsePrireRaDetailPage(useDetailPage);
    }

    /**
     * 启动头条收藏页
     *
     * @param activity 调用的页面Activity
     */
    @Keep
    public void startFavoriteActivity(Activity activity, String posId) {
        //启动头条收藏页
        Intent intent = new Intent();
        intent.setClass(activity, PrireRaFavoriteActivity.class);
        activity.startActivity(intent);
        // The favourite-page statistic is recorded under the given posId after the activity has
        // been started.
        InfoStreamStatisticsPolicy.start_favorite(posId);
    }

    /**
     * 启动头条历史页
     *
     * @param activity 调用的页面Activity
     */
    @Keep
    public void startHistoryActivity(Activity activity, String posId) {
        // Needs init to have run, because getPrireRaConfig is null before that. When history is
        // not supported it does nothing and records no statistic.
        if (getPrireRaConfig().isSupportHistoryList()) {
            //启动头条历史页
            Intent intent = new Intent();
            intent.setClass(activity, PrireRaHistoryActivity.class);
            activity.startActivity(intent);
            InfoStreamStatisticsPolicy.start_history(posId);
        }
    }

    @Keep
    public void startNewsActivity(Activity activity, PrireRaWidgetParams params) {
        PrireRaNewsActivity.start(activity, params);
    }

    @Keep
    public void setAliveDays(int aliveDays) {
        // Stores the count and stamps the current time as the last counted day, so getAliveDays
        // does not add a day until the formatted date changes. The Date held in the pair is
        // changed in place with setTime rather than replaced.
        Date now = DateUtils.dateFromMillis(System.currentTimeMillis());
        mAliveDays.value = aliveDays;
        mAliveDays.key.setTime(now.getTime());

    }

    public void setCustomSdkController(@Nullable CustomSdkController controller) {
        mCustomSdkController = controller;
    }

    @Keep
    public void setListPageForcePlayVideo(boolean listPageForcePlayVideo) {
        mListPageForcePlayVideo = listPageForcePlayVideo;
    }

    @Keep
    public void setLoadingText(String text) {
        // Writes a static field on NewsCardPagerErrorView, so the text is set class-wide rather
        // than per widget.
        NewsCardPagerErrorView.LOADING_TEXT = text;
    }

    public void setOnClickDetailPageListener(InfoStreamManager.ClickDetailPageListener l) {
        InfoStreamManager.getInstance().setClickDetailPageListener(l);
    }

    @Keep
    public void setOnVideoEventListener(OnVideoEventListener listener) {
        mOnVideoEventListener = listener;
    }

    @Keep
    public void setRefreshHeaderStyle(int refreshHeaderStyle) {
        mRefreshHeaderStyle = refreshHeaderStyle;
    }

    public void setRequestAdDelay(long delayTime) {
        // The delay is kept by the AdViewCache singleton, not by this class.
        AdViewCache.getInstance().setRequestAdDelay(delayTime);
    }

    public void setSupportFullscreen(boolean supportFullscreen) {
        mSupportFullscreen = supportFullscreen;
    }

    @Keep
    public void setTestBdDeputyChannelId(int deputyChannelId) {
        mTestBdDeputyChannelId = deputyChannelId;
    }

    @Keep
    public void setTestBdMainChannelId(int mainChannelId) {
        mTestBdMainChannelId = mainChannelId;
    }

    /**
     * 更新条目收藏状态
     *
     * @param itemId       条目ID
     * @param newsBean     条目数据bean
     * @param isFavorite   是否收藏
     * @param fnRunnable   完成后回调
     */
    @Keep
    public void updateFavoriteStatus(String itemId, InfoStreamNewsBean newsBean, boolean isFavorite,
                                     FnRunnable<Boolean> fnRunnable) {
        // Updates the bean's flag before the database write and the statistic. newsBean must be
        // non-null because it is dereferenced first.
        newsBean.setFavStatus(isFavorite);
        DbUtils.updateFavorite(newsBean, isFavorite, fnRunnable);
        InfoStreamStatisticsPolicy.favorite(newsBean, itemId, isFavorite);
        // Only favouriting sets the favourite-exists flag; unfavouriting leaves it as it was.
        if (isFavorite) {
            FavUtils.setFavoriteExist(true);
        }
    }

    @Deprecated
    public void init(final Context obj, final String appID, final String channel, final boolean keyGuard) {
        // Passes an empty version string into the next overload.
        init(obj, appID, channel, keyGuard, "");

    }

    @Deprecated
    public void init(final Context obj, final String appID, final String channel, final boolean keyGuard, String version) {
        // Builds a config from the app id, channel and keyguard flag, then hands it to the main
        // init.
        init(obj, PrireRaConfig.obtain().setSmartLibsAppID(appID).setSmartLibsChannel(channel).setKeyGuard(keyGuard));
    }

    @Deprecated
    public void init(final Context obj, final String appID, final String channel, final String adPosGroup, int adPosType) {
        // Builds a config from the app id and channel only, so the keyguard setting keeps
        // PrireRaConfig's default.
        init(obj, PrireRaConfig.obtain().setSmartLibsAppID(appID).setSmartLibsChannel(channel));
    }

    public void init(Context obj, PrireRaConfig config) {
        if (mIsInited) {
            return;
        }
        // Only null triggers the manifest fallback; an empty app id or channel is kept as given.
        if (config.getSmartLibsAppID() == null) {
            config.setSmartLibsAppID(CommonUtils.getAppIdFromManifest(obj));
        }
        if (config.getSmartLibsChannel() == null) {
            config.setSmartLibsChannel(CommonUtils.getChannelFromManifest(obj));
        }
        mPrireRaConfig = config;
        // Stores the application context rather than the passed one, so a passed Activity is not
        // held by the static field.
        mContext = sAppCtx = obj.getApplicationContext();
        // Runs after sAppCtx is set, which getAppName depends on when it loads the label.
        initHostPackageInfo(obj);
        // The log tag is the channel, a path separator and a fixed suffix; for a channel "abc" on
        // Android it becomes "abc/Smart_InfoStream_Sdk".
        DebugLogUtil.setLogTag(config.getSmartLibsChannel() + File.separator + "Smart_InfoStream_Sdk");
        // Both domain URLs come from string resources and are assigned before DataCache is filled
        // and before InfoStreamManager.start runs.
        AppConstants.DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain);
        AppConstants.TEST_DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain_test);

        DataCache.setAppId(config.getSmartLibsAppID());
        DataCache.setChannel(config.getSmartLibsChannel());

        // 初始化网络监听
        NetworkChangeManager.getInstance().registerNetworkReceiver(mContext);

        // InfoStreamManager is started with the application context after the network receiver has
        // been registered.
        InfoStreamManager.getInstance().start(mContext);

        //初始化WebPlus
        AdWebViewSdk.init(mContext, new WebPlusConfig.Builder()
                .setSmartLibsAppID(config.getSmartLibsAppID())
                .setSmartLibsChannel(config.getSmartLibsChannel())
                .setShowWhenLocked(config.isKeyGuard())
                .build());
        //初始化广告SDK
        JJAdManager.getInstance().init(obj, new AdSdkConfig.Builder()
                .setSmartLibsAppID(config.getSmartLibsAppID())
                .setSmartLibsChannel(config.getSmartLibsChannel())
                .setShowWhenLocked(config.isKeyGuard())
                .setNeedReqServerConfig(true)
                .build());

        DebugLogUtil.d(TAG, "init " + config);

        //设定禁用某些SDK的条件
        setDisableSdkList(disableSdkList);

        // The video player's debug logging follows whatever logcat state DebugLogUtil reports at
        // this point.
        SmartAbsVideoView.setDebugLog(DebugLogUtil.isLogcatEnable());
        //初始化用户行为分析模块
        BehaviorAnalysisManager.getInstance().init();
        // Both assignments come after every other step, so if any earlier call throws, mIsInited
        // stays false and the next init call repeats the whole sequence.
        mInitTime = SystemClock.elapsedRealtime();
        mIsInited = true;
    }

    private void setDisableSdkList(String disableSdkList) {
        // Stores the string that init passes in.
        this.disableSdkList = disableSdkList;
    }

    private void initHostPackageInfo(Context obj) {
        // Looks up the host app's own package with no extra flags. On NameNotFoundException it
        // only prints the stack trace and leaves mHostPackageInfo as it was.
        try {
            mHostPackageInfo = obj.getPackageManager().getPackageInfo(obj.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public interface OnStartInfoStreamActivityResult {
        void onResult(boolean success);
    }

    /**
     * 回调
     */
    @Keep
    public interface OnPosIdChangeListener {
        /**
         * Called with the position id and whether that position is enabled.
         */
        void onChanged(String posId, boolean isEnable);
    }

    @Keep
    public interface OnVideoEventListener {
        /**
         * Held in mOnVideoEventListener and exposed through getOnVideoEventListener.
         */
        void onVideoPlayComplete(String From, long duration, long pos);
    }

    /**
     * Compares the stored and current dates as formatted strings and adds one when they differ.
     * For example, with a value of 3 and a stamp from yesterday, it returns 4 and moves the stamp
     * to now; a second call on the same day returns 4 again. A stamp from three days ago also
     * gives 4, because the step is always exactly one.
     */
    public int getAliveDays() {
        Date old = mAliveDays.key;
        Date now = DateUtils.dateFromMillis(System.currentTimeMillis());
        String oldStr = DateUtils.dateFormat.get().format(old);
        String nowStr = DateUtils.dateFormat.get().format(now);
        if (!oldStr.equals(nowStr)) {
            mAliveDays.value += 1;
            mAliveDays.key.setTime(now.getTime());
        }
        return mAliveDays.value;
    }

    public String getAppName() {
        // mHostPackageInfo is set only by init, which assigns sAppCtx before it, so getAppCtx() is
        // non-null whenever this branch reaches loadLabel.
        if (TextUtils.isEmpty(mAppName)) {
            if (mHostPackageInfo != null) {
                ApplicationInfo applicationInfo = mHostPackageInfo.applicationInfo;
                if (applicationInfo != null) {
                    mAppName = String.valueOf(applicationInfo.loadLabel(getAppCtx().getPackageManager()));
                }
            }
        }
        return mAppName;
    }
}
