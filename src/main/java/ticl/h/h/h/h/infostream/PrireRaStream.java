/*
 * Acts as the process-wide facade of the info stream, built as a lazily created singleton. Static
 * switches and the shared Gson live on the class, while the config, application context and host
 * package info live on the single instance. Every init overload funnels into init(Context,
 * PrireRaConfig). That method fills a missing app ID or channel from the manifest, stores the
 * config, and then starts the data cache, network receiver, InfoStreamManager, web view and ad
 * SDKs in a fixed order. Most other instance methods forward to InfoStreamManager, DbUtils,
 * FavUtils or view classes. Those that read the stored config, such as startHistoryActivity and
 * isKeyguard, depend on init having completed.
 */
package ticl.h.h.h.h.infostream;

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
import java.util.Date;

import ticl.smart.sdk.feed.core.infostream.activity.PrireRaFavoriteActivity;
import ticl.smart.sdk.feed.core.infostream.activity.PrireRaHistoryActivity;
import ticl.smart.sdk.feed.core.infostream.activity.PrireRaNewsActivity;
import ticl.h.h.h.h.infostream.aggregation.AggregationManager;
import ticl.smart.sdk.feed.core.infostream.common.data.AppConstants;
import ticl.smart.sdk.feed.core.infostream.common.data.DataCache;
import ticl.smart.sdk.feed.core.infostream.common.debug.DebugLogUtil;
import ticl.smart.sdk.feed.core.infostream.common.event.NetworkChangeManager;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.smart.sdk.feed.core.infostream.db.DbUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.Pair;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.infostream.newscard.cache.AdViewCache;
import ticl.h.h.h.h.infostream.newspagercard.view.NewsCardPagerView;
import ticl.h.h.h.h.infostream.newspagercard.view.NewsCardPagerViewV2;
import ticl.h.h.h.h.infostream.stats.BehaviorAnalysisManager;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.smart.sdk.feed.core.infostream.ui.favorite.FavUtils;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

/**
 * Process-wide entry point of the info stream. The static switches can be set at any time, even
 * before init. Instance state such as the config, context and host package info exists only after
 * init(Context, PrireRaConfig) has run.
 */
public final class PrireRaStream {
    /**
     * Log tag passed to DebugLogUtil by createInfoWidget, inflateView and init.
     */
    private static final String TAG = "PrireRaStreamManager";
    /**
     * Shared serializer, assigned once in the static initializer below; the field is public and
     * not final, so any caller can reassign it.
     */
    public static Gson GSON;
    /**
     * Starts as true, so SDK ads may be requested until a host switches this off.
     */
    private static boolean sCanLoadAdFromSDK = true;
    private static boolean sGlobalAutoPlay;
    private static boolean sOnlyVideoWhenAuditMode;
    private static boolean sPersonalRecommend = true;//是否提供个性化推荐,默认提供
    private static boolean sSupportClickableTips = false;//是否提供 相关推荐与原文 功能
    private static String sWxAppId;
    /**
     * Assigned only inside init, to the application context, so it stays null until init has run.
     */
    private static Context sAppCtx;
    /**
     * Flags are distinct single bits, 1 and 1 << 1 = 2, so they can be OR-ed into one mask, for
     * example 1 | 2 = 3.
     */
    public static int FLAG_IS_KEYGUARD = 1;
    public static int FLAG_WINDOW_CHANGE_SERVICE = 1 << 1;

    @Keep
    public interface OnPosIdChangeListener {
        void onChanged(String posID, boolean isChanged);
    }

    /**
     * 获取信息流用的Application Context,确保在InfoStream初始化后拿到
     *
     * @return
     */
    public static Context getAppCtx() {
        return sAppCtx;
    }

    public interface OnStartInfoStreamActivityResult {
        void onResult(boolean success);
    }

    @Keep
    public interface OnVideoEventListener {
        void onVideoPlayComplete(String posId, long durationMs, long progressMs);
    }

    /**
     * Set to true as the very last step of init, so repeated init calls return early;
     * setUseDetailPage also checks it and ignores calls made before init.
     */
    private boolean mIsInited;
    private PrireRaConfig mPrireRaConfig;
    private Context mContext;
    private boolean mSupportFullscreen = true;
    private boolean mListPageForcePlayVideo;
    /**
     * Starts empty, and it can only be changed through the private setDisableSdkList.
     */
    private String disableSdkList = "";
    private String mUmengDeviceToken;

    @Keep
    public static final int REFRESH_HEADER_STYLE_DEFAULT = 1;
    @Keep
    public static final int REFRESH_HEADER_STYLE_ANIM = 2;

    @Nullable
    private CustomSdkController mCustomSdkController;

    /**
     * Holds SystemClock.elapsedRealtime() taken at the end of init; it stays 0 until init
     * completes.
     */
    private long mInitTime = 0;

    /**
     * Cache for getAppName; it stays empty until a label has been loaded successfully.
     */
    private String mAppName = "";
    //用户存活天数
    private Pair<Date, Integer> mAliveDays = new Pair<>(new Date(), 1);

    //视频播放回调
    private OnVideoEventListener mOnVideoEventListener;

    //测试渠道ID
    private int mTestBdMainChannelId = 0;
    //测试辅助渠道ID
    private int mTestBdDeputyChannelId = 0;

    /**
     * Filled by initHostPackageInfo during init; it stays null before init or when the package
     * lookup fails, and the getters then fall back to "" or 0.
     */
    private PackageInfo mHostPackageInfo;

    //刷新头部布局样式
    private int mRefreshHeaderStyle = 1;

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private volatile static PrireRaStream sInstance;

    /**
     * 获取单例对象
     *
     * @return PrireRaStream
     */
    public static PrireRaStream getInstance() {
        // The unlocked first check skips synchronization once the instance exists; the second
        // check inside the lock stops two racing threads from each creating an instance.
        if (sInstance == null) {
            synchronized (PrireRaStream.class) {
                if (sInstance == null) {
                    sInstance = new PrireRaStream();
                }
            }
        }
        return sInstance;
    }

    static {
        //不序列化final、transient和static的字段
        GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
    }

    /**
     * 是否可以请求SDK广告
     *
     * @return
     */
    public static boolean canLoadAdFromSDK() {
        return sCanLoadAdFromSDK;
    }

    /**
     * 设置是否可以拉取SDK广告
     *
     * @param canLoadAdFromSDK 是否可以拉取SDK广告
     */
    public static void setCanLoadAdFromSDK(boolean canLoadAdFromSDK) {
        sCanLoadAdFromSDK = canLoadAdFromSDK;
    }

    public static boolean isGlobalAutoPlay() {
        return sGlobalAutoPlay;
    }

    public static void setGlobalAutoPlay(boolean globalAutoPlay) {
        sGlobalAutoPlay = globalAutoPlay;
    }

    /**
     * 设置提供个性化推荐
     *
     * @param personalRecommend 是否提供
     */
    @Keep
    public static void setPersonalRecommend(boolean personalRecommend) {
        sPersonalRecommend = personalRecommend;
    }

    /**
     * 获取是否提供个性化推荐
     *
     * @return
     */
    public static boolean getPersonalRecommend() {
        return sPersonalRecommend;
    }

    /**
     * 设置提供 相关推荐与原文 功能
     *
     * @param personalRecommend 是否提供
     */
    @Keep
    public static void setSupportClickableTips(boolean personalRecommend) {
        sSupportClickableTips = personalRecommend;
    }

    /**
     * 获取是否提供 相关推荐与原文 功能
     *
     * @return
     */
    public static boolean getSupportClickableTips() {
        return sSupportClickableTips;
    }

    /**
     * 设置微信AppId
     *
     * @param wxAppId
     */
    @Keep
    public static void setWxAppId(String wxAppId) {
        sWxAppId = wxAppId;
    }

    /**
     * 获取微信AppId
     *
     * @return
     */
    public static String getWxAppId() {
        return sWxAppId;
    }

    /**
     * 私有构造方法
     */
    private PrireRaStream() {

    }

    /**
     * 监听posID配置变化
     *
     * @param posID
     * @param listener
     */
    @Keep
    @MainThread
    public void addPosIdChangedListener(String posID, OnPosIdChangeListener listener) {
        // Registration and removal are both held by InfoStreamManager; this class only forwards
        // them.
        InfoStreamManager.getInstance().addPosIdChangedListener(posID, listener);
    }

    /**
     * 移除posID配置变化监听
     *
     * @param posID
     * @param listener
     */
    @Keep
    @MainThread
    public void removePosIdChangeListener(String posID, OnPosIdChangeListener listener) {
        InfoStreamManager.getInstance().removePosIdChangeListener(posID, listener);
    }

    /**
     * 显示调试提示，当前为空实现
     *
     * @param message
     */
    public void showDebugToast(String message) {
    }

    /**
     * 检查是否存在收藏
     */
    @Keep
    public void checkFavoriteExist(@Nullable FnRunnable<Boolean> fnRunnable) {
        FavUtils.checkFavoriteExist(fnRunnable);
    }

    /**
     * 检查是否收藏过
     */
    @Keep
    public void checkFavoriteStatus(String newsKey, FnRunnable<Boolean> fnRunnable) {
        DbUtils.checkFavoriteStatus(newsKey, fnRunnable);
    }

    /**
     * 请务必在Application 的onCreate 方法中调用 该方法 init 初始化
     *
     * @param context
     * @param keyguard 是否是锁屏， true 为锁屏，
     */
    @Deprecated
    public void init(Context context, boolean keyguard) {
        // Returns before touching the manifest, so a call after init has no effect at all.
        if (mIsInited) {
            return;
        }

        // Reads the app ID and channel from the manifest, then passes through the 4-argument and
        // 5-argument overloads to end in init(Context, PrireRaConfig).
        init(context,
                CommonUtils.getAppIdFromManifest(context),
                CommonUtils.getChannelFromManifest(context),
                keyguard);
    }

    /**
     * 创建自定义信息信息流组件
     *
     * @param activity
     */
    @Keep
    public IPrireRaWidget createInfoWidget(Activity activity, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "createInfoWidget:" + params);
        // Builds the V2 pager view, while inflateView builds NewsCardPagerView from the same
        // params.
        NewsCardPagerViewV2 widget = new NewsCardPagerViewV2(activity, params);
        widget.setDarkMode(params.isDarkStyle());
        widget.setPositionId(params.getPosId());
        // Clears InfoStreamManager's jump-other-page flag for this position ID before the widget
        // is returned.
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return widget;
    }

    /**
     * 获取聚合组件
     *
     * @param posId 获取聚合数据
     */
    @Keep
    public void getAggregation(Activity activity, @NonNull String posId, @NonNull final FnRunnable<IPrireRaAggregation> fnRunnable) {
        AggregationManager.getInstance().getAggregationView(activity, posId, fnRunnable);
    }

    /**
     * 创建自定义信息信息流组件
     * 创建固定样式的组件
     *
     * @param activity
     * @param posId    该参数为之前后台的参数设置 (区分信息流页面和新闻页面)
     * @param isDark   创建黑色样式, true 则是黑色样式 ,false 则是白色样式
     */
    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String posId, boolean isDark) {
        // Legacy path that always enables ad padding in the params it builds.
        return inflateView(activity, PrireRaWidgetParams.obtain()
                .setPosId(posId)
                .setDarkStyle(isDark)
                .setSupportAdPadding(true));
    }

    /**
     * @param activity activity对象
     * @param posId    该参数为之前后台的参数设置 (区分信息流页面和新闻页面)
     * @return 创建信息流页面
     */
    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String posId) {
        return inflateView(activity, posId, false);
    }

    /**
     * 创建信息流组件
     *
     * @param activity
     */
    @Keep
    public NewsCardPagerView inflateView(Activity activity, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "inflateView:" + params);
        NewsCardPagerView pagerView = new NewsCardPagerView(activity, params);
        pagerView.setDarkMode(params.isDarkStyle());
        pagerView.setPositionId(params.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return pagerView;
    }

    /**
     * 跳转至历史页面
     *
     * @param activity
     * @param fromPage
     */
    @Keep
    public void startHistoryActivity(Activity activity, String fromPage) {
        // Reads the stored config, so it must follow init. When the history list is unsupported,
        // no activity starts and no statistic is recorded.
        if (getPrireRaConfig().isSupportHistoryList()) {
            Intent intent = new Intent();
            intent.setClass(activity, PrireRaHistoryActivity.class);
            activity.startActivity(intent);
            InfoStreamStatisticsPolicy.start_history(fromPage);
        }
    }

    @Deprecated
    public void init(Context context, String smartLibsId, String smartLibsChannel, String lockPosId, int originalCategoryId) {
        // Only the ID and channel reach the config; keyguard stays at whatever
        // PrireRaConfig.obtain() defaults to.
        init(context, PrireRaConfig.obtain().setSmartLibsAppID(smartLibsId)
                .setSmartLibsChannel(smartLibsChannel));
    }

    /**
     * 请务必在Application 的onCreate 方法中调用 该方法 init 初始化
     *
     * @param context
     * @param smartLibsId
     * @param smartLibsChannel
     * @param keyguard         是否是锁屏， true 为锁屏，
     */
    @Deprecated
    public void init(Context context, String smartLibsId, String smartLibsChannel, boolean keyguard) {
        init(context, smartLibsId, smartLibsChannel, keyguard, "");
    }

    @Deprecated
    public void init(Context context, String smartLibsId, String smartLibsChannel, boolean keyguard, String lockPosId) {
        init(context, PrireRaConfig.obtain().setSmartLibsAppID(smartLibsId)
                .setSmartLibsChannel(smartLibsChannel)
                .setKeyGuard(keyguard));
    }

    /**
     * 请务必在Application 的onCreate 方法中调用 该方法 init 初始化
     *
     * @param context 上下文
     * @param config  配置信息
     */
    public void init(Context context, PrireRaConfig config) {
        // A later call with a different config is ignored entirely, because the first config has
        // already been kept.
        if (mIsInited) {
            return;
        }

        // Only null is replaced from the manifest; an empty string passes through unchanged.
        if (config.getSmartLibsAppID() == null) {
            config.setSmartLibsAppID(CommonUtils.getAppIdFromManifest(context));
        }

        if (config.getSmartLibsChannel() == null) {
            config.setSmartLibsChannel(CommonUtils.getChannelFromManifest(context));
        }

        mPrireRaConfig = config;

        // Keeps the application context instead of the passed one, so an Activity given here is
        // not held by the singleton.
        mContext = context.getApplicationContext();
        sAppCtx = mContext;
        // Package info is read with the caller's context; a lookup failure leaves mHostPackageInfo
        // null instead of aborting init.
        initHostPackageInfo(context);

        // The tag is the channel joined to a fixed suffix; for example, channel "abc" gives
        // "abc/Smart_InfoStream_Sdk" where the file separator is "/".
        DebugLogUtil.setLogTag(config.getSmartLibsChannel() + File.separator + "Smart_InfoStream_Sdk");

        // 初始化网络域名配置
        AppConstants.DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain);
        // Both domains come from string resources, so they are fixed at build time.
        AppConstants.TEST_DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain_test);
        // The data cache receives the app ID and channel before the network receiver and
        // InfoStreamManager are started below.
        DataCache.setAppId(config.getSmartLibsAppID());
        DataCache.setChannel(config.getSmartLibsChannel());
        NetworkChangeManager.getInstance().registerNetworkReceiver(mContext);
        InfoStreamManager.getInstance().start(mContext);
        AdWebViewSdk.init(mContext, new WebPlusConfig.Builder()
                .setSmartLibsAppID(config.getSmartLibsAppID())
                .setSmartLibsChannel(config.getSmartLibsChannel())
                .setShowWhenLocked(config.isKeyGuard())
                .build());

        //JJAdManager Init
        JJAdManager.getInstance().init(context, new AdSdkConfig.Builder()
                .setSmartLibsAppID(config.getSmartLibsAppID())
                .setSmartLibsChannel(config.getSmartLibsChannel())
                .setShowWhenLocked(config.isKeyGuard())
                .setNeedReqServerConfig(true)
                .build());

        DebugLogUtil.d(TAG, "init " + config);
        setDisableSdkList(disableSdkList);

        //设置是否打印视频sdk的log
        SmartAbsVideoView.setDebugLog(DebugLogUtil.isLogcatEnable());

        // 启动 行为日志统计采集
        BehaviorAnalysisManager.getInstance().init();

        // Both assignments come last, so if any earlier step throws, mIsInited stays false and a
        // later init call runs the whole sequence again.
        mInitTime = SystemClock.elapsedRealtime();
        mIsInited = true;
    }

    /**
     * 启动 收藏页面
     *
     * @param activity Context
     * @param fromPage str
     */
    @Keep
    public void startFavoriteActivity(Activity activity, String fromPage) {
        // Unlike startHistoryActivity, no config check guards this launch, so it can run before
        // init.
        Intent intent = new Intent();
        intent.setClass(activity, PrireRaFavoriteActivity.class);
        activity.startActivity(intent);
        InfoStreamStatisticsPolicy.start_favorite(fromPage);
    }

    /**
     * 启动 文章详情页面
     *
     * @param activity Context
     * @param params   Params参数对象
     */
    @Keep
    public void startNewsActivity(Activity activity, PrireRaWidgetParams params) {
        PrireRaNewsActivity.start(activity, params);
    }

    /**
     * 设置加载中的提示文案
     *
     * @param loadText
     */
    @Keep
    public void setLoadingText(String loadText) {
        // Writes a static field, so the new text applies to every error view that reads it
        // afterwards.
        NewsCardPagerErrorView.LOADING_TEXT = loadText;
    }

    /**
     * 已废弃，空实现
     *
     * @deprecated
     */
    @Deprecated
    public void deInit() {
    }

    /**
     * 更新收藏状态
     *
     * @param favStatus
     */
    @Keep
    public void updateFavoriteStatus(String fromPage, InfoStreamNewsBean newsBean, boolean favStatus, final FnRunnable<Boolean> fnRunnable) {
        // The bean is updated in memory before DbUtils persists it, so the caller sees the new
        // status straight away.
        newsBean.setFavStatus(favStatus);
        DbUtils.updateFavorite(newsBean, favStatus, fnRunnable);
        InfoStreamStatisticsPolicy.favorite(newsBean, fromPage, favStatus);
        // FavUtils' exists flag is only ever set to true here; removing a favourite does not clear
        // it.
        if (favStatus) {
            FavUtils.setFavoriteExist(true);
        }
    }

    /**
     * 回调处理权限申请结果，需要这个接口把权限申请回调结果传递
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        InfoStreamManager.getInstance().notifyRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 初始化 hostPackageInfo 信息
     */
    private void initHostPackageInfo(Context context) {
        // Flags 0 ask for the base PackageInfo only.
        try {
            PackageManager packageManager = context.getPackageManager();
            mHostPackageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getHostVersion() {
        // Returns "" when package info is missing, that is before init or after a failed lookup.
        if (mHostPackageInfo != null) {
            return mHostPackageInfo.versionName;
        }
        return "";
    }

    public int getHostVersionCode() {
        // Falls back to 0 under the same conditions as getHostVersion.
        if (mHostPackageInfo != null) {
            return mHostPackageInfo.versionCode;
        }
        return 0;
    }

    @Nullable
    public CustomSdkController getCustomSdkController() {
        return mCustomSdkController;
    }

    public PrireRaConfig getPrireRaConfig() {
        return mPrireRaConfig;
    }

    /**
     * 开启/关闭 详情页
     *
     * @param isUse 是否使用详情页
     */
    public void setUseDetailPage(boolean isUse) {
        // Calls made before init are dropped silently, not queued for later.
        if (!mIsInited) {
            return;
        }
        InfoStreamManager.getInstance().setUsePrireRaDetailPage(isUse);
    }

    public void setOnClickDetailPageListener(InfoStreamManager.ClickDetailPageListener listener) {
        InfoStreamManager.getInstance().setClickDetailPageListener(listener);
    }

    /**
     * 禁止 SDK 请求某一家广告接口，使用逗号分割
     *
     * @param sdkList
     */
    private void setDisableSdkList(String sdkList) {
        // Private, so the list only changes from inside this class.
        disableSdkList = sdkList;
    }

    public String getDisableSdkList() {
        return disableSdkList;
    }

    public void setCustomSdkController(@Nullable CustomSdkController customSdkController) {
        mCustomSdkController = customSdkController;
    }

    public long getInitTime() {
        return mInitTime;
    }

    public boolean isSupportFullscreen() {
        return mSupportFullscreen;
    }

    public void setSupportFullscreen(boolean supportFullscreen) {
        mSupportFullscreen = supportFullscreen;
    }

    public String getAppName() {
        // The label is loaded once and then cached. If it is still empty, because package info or
        // application info is missing, the next call tries again. getAppCtx() is non-null here
        // because mHostPackageInfo is only set during init.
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

    /**
     * 设置用户存活天数
     * @param aliveDays
     */
    @Keep
    public void setAliveDays(int aliveDays) {
        // Stores the given count and stamps it with the current time, so getAliveDays counts from
        // today.
        Date nowDate = DateUtils2.fromMillis(System.currentTimeMillis());
        mAliveDays.value = aliveDays;
        mAliveDays.key.setTime(nowDate.getTime());
    }

    /**
     * 获取用户存活天数
     * @return aliveDays
     */
    public int getAliveDays() {
        // Compares the stored date and now as formatted day strings. If they differ, the count
        // rises by exactly one and the stamp moves to now, however many days have passed. For
        // example, a count of 5 stamped three days ago returns 6. The stored Date object is
        // mutated in place.
        Date oldDate = mAliveDays.key;
        Date nowDate = DateUtils2.fromMillis(System.currentTimeMillis());
        String oldDateStr = DateUtils2.dateFormat.get().format(oldDate);
        String nowDateStr = DateUtils2.dateFormat.get().format(nowDate);
        if (!oldDateStr.equals(nowDateStr)) {
            mAliveDays.value += 1;
            mAliveDays.key.setTime(nowDate.getTime());
        }
        return mAliveDays.value;
    }

    /**
     * 获取升级审核状态
     * @return 是否为审核状态
     */
    @Keep
    public static boolean isAppMarketAuditMode() {
        // Reads the audit flag from the config response held by InfoStreamManager.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * 获取升级审核状态
     * @param isHideAudit 是否开启隐藏
     * @return 是否为审核状态
     */
    @Keep
    public static boolean isAppMarketAuditMode(boolean isHideAudit) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode(isHideAudit);
    }

    /**
     * 获取审核状态下是否仅展示视频
     * @return 是否仅展示视频
     */
    public static boolean isOnlyVideoWhenAuditMode() {
        return sOnlyVideoWhenAuditMode;
    }

    /**
     * 审核状态下，仅展示视频开关
     * @param enable  是否仅展示视频
     */
    public static void setOnlyVideoWhenAuditMode(boolean enable) {
       // A static switch, so it can be set before init.
       sOnlyVideoWhenAuditMode = enable;
    }


    //==============测试数据设置===================

    /**
     * 获取BD测试新闻渠道
     * @return testBdMainChannelId
     */
    public int getTestBdMainChannelId() {
        return mTestBdMainChannelId;
    }

    /**
     * 获取BD测试新闻辅助渠道
     * @return
     */
    public int getTestBdDeputyChannelId() {
        return mTestBdDeputyChannelId;
    }

    /**
     * 设置BD测试新闻渠道
     * @param mTestBdMainChannelId
     */
    @Keep
    public void setTestBdMainChannelId(int mTestBdMainChannelId) {
        this.mTestBdMainChannelId = mTestBdMainChannelId;
    }

    /**
     * 设置BD测试新闻辅助渠道
     * @param mTestBdDeputyChannelId
     */
    @Keep
    public void setTestBdDeputyChannelId(int mTestBdDeputyChannelId) {
        this.mTestBdDeputyChannelId = mTestBdDeputyChannelId;
    }

    public String getUmengDeviceToken() {
        return mUmengDeviceToken;
    }

    public void setUmengDeviceToken(String umengDeviceToken) {
        mUmengDeviceToken = umengDeviceToken;
    }

    /**
     * 设置广告请求延时时间
     * @param initAdDelay
     */
    public void setRequestAdDelay(long initAdDelay) {
        // Forwarded to AdViewCache, which keeps the delay.
        AdViewCache.getInstance().setRequestAdDelay(initAdDelay);
    }

    public OnVideoEventListener getOnVideoEventListener() {
        return mOnVideoEventListener;
    }

    /**
     * 设置视频播放监听回调
     * @param onVideoEventListener
     */
    @Keep
    public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener) {
        mOnVideoEventListener = onVideoEventListener;
    }

    /**
     * 获取下拉刷新Header的样式
     * @return 1：表示默认，2：表示动画
     */
    public int getRefreshHeaderStyle() {
        // Values match REFRESH_HEADER_STYLE_DEFAULT (1) and REFRESH_HEADER_STYLE_ANIM (2); the
        // default is 1.
        return mRefreshHeaderStyle;
    }

    /**
     * 设置下拉刷新Header的样式
     * @param refreshHeaderStyle 1：表示默认，2：表示动画
     */
    @Keep
    public void setRefreshHeaderStyle(int refreshHeaderStyle) {
        mRefreshHeaderStyle = refreshHeaderStyle;
    }

    public boolean isListPageForcePlayVideo() {
        return mListPageForcePlayVideo;
    }

    /**
     * 设置列表页是否强制播放视频
     * @param forcePlayVideo 默认false
     */
    @Keep
    public void setListPageForcePlayVideo(boolean forcePlayVideo) {
       mListPageForcePlayVideo = forcePlayVideo;
    }

    public boolean isKeyguard() {
        // Reads the stored config, which is null until init has run.
        return mPrireRaConfig.isKeyGuard();
    }
}
