/*
 * Acts as the single entry point of the info-stream SDK. One lazily created instance holds
 * host-level settings, and init must run once before most other calls: it stores the config,
 * records the application context and host package info, and then starts the network receiver, the
 * stream manager, the web view SDK and the ad manager, in that order. After init, the widget
 * factory methods build pager views bound to a position id. Other methods forward favorites,
 * history, aggregation, permission results and position-id listeners to managers and database
 * helpers. Static flags such as auto-play, personal recommendation and ad loading are process-wide
 * and can be read without an instance.
 */
package ticl.c.c.c.c.a.infostream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import ticl.c.c.c.c.a.infostream.activity.PrireRaFavoriteActivity;
import ticl.c.c.c.c.a.infostream.activity.PrireRaHistoryActivity;
import ticl.c.c.c.c.a.infostream.activity.PrireRaNewsActivity;
import ticl.sdk.lib.base.core.app.infostream.aggregation.AggregationManager;
import ticl.app.sdk.feed.core.main.infostream.common.data.AppConstants;
import ticl.app.sdk.feed.core.main.infostream.common.data.DataCache;
import ticl.smart.system.sdk.lib.main.infostream.common.debug.DebugLogUtil;
import ticl.shaded.sdk.lib.core.base.infostream.common.event.NetworkChangeManager;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.db.DbUtils;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.Pair;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.FnRunnable;
import ticl.c.c.c.c.a.infostream.newscard.cache.AdViewCache;
import ticl.c.c.c.c.a.infostream.newspagercard.view.NewsCardPagerView;
import ticl.c.c.c.c.a.infostream.newspagercard.view.NewsCardPagerViewV2;
import ticl.sdk.core.common.lib.app.infostream.stats.BehaviorAnalysisManager;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.smart.system.sdk.lib.main.infostream.ui.favorite.FavUtils;
import ticl.app.sdk.lib.core.base.infostream.widget.NewsCardPagerErrorView;
import ticl.smart.system.sdk.lib.infostream.R;

/**
 * 类介绍：智能资讯Sdk的管理类
 */
public final class PrireRaStream {
    private static final String TAG = "PrireRaStreamManager";
    /**
     * Shared serializer that skips final, transient and static fields, so only mutable instance
     * fields are written or read.
     */
    public static Gson GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
    /**
     * The two flag values are distinct bits, so they can be combined with OR: 0x01 | 0x02 gives 3,
     * and each flag is tested with AND.
     */
    public static int FLAG_IS_KEYGUARD = 0x01;
    public static int FLAG_WINDOW_CHANGE_SERVICE = 0x02;
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    private static volatile PrireRaStream sInstance;

    private Context mContext;
    /**
     * Set to true only as the last step of init(Context, PrireRaConfig), so every later init
     * overload returns at once, and setUseDetailPage does nothing until it is true.
     */
    private boolean mIsInited;//判断信息流sdk是否初始化
    private boolean mSupportFullscreen = true;
    private boolean mListPageForcePlayVideo;
    private String mUmengDeviceToken;
    private OnVideoEventListener mOnVideoEventListener;
    private static boolean sGlobalAutoPlay;
    /**
     * getAliveDays bumps the count once for each new calendar day on which it is called, and moves
     * the date to that day; it starts at today with a count of 1.
     */
    private Pair<Date, Integer> mAliveDays = new Pair<>(new Date(), 1);//第一个值代表日期，第二个值代表激活天数【从该日期开始，往后累计多少天】

    @Nullable
    private CustomSdkController mCustomSdkController;

    /**
     * Application context stored by init; it is null before init, and getAppName uses its
     * PackageManager.
     */
    private static Context sAppCtx;

    @Keep
    public static final int REFRESH_HEADER_STYLE_DEFAULT = 1;
    @Keep
    public static final int REFRESH_HEADER_STYLE_ANIM = 2;
    /**
     * Meant to hold one of the two REFRESH_HEADER_STYLE constants, but the setter stores any int
     * without checking it.
     */
    private int mRefreshHeaderStyle = REFRESH_HEADER_STYLE_DEFAULT;

    private PrireRaStream() {
    }

    public static boolean canLoadAdFromSDK() {
        return sCanLoadAdFromSDK;
    }

    public static Context getAppCtx() {
        return sAppCtx;
    }

    /**
     * The first null check skips the lock once the instance exists; the second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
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

    private PackageInfo mHostPackageInfo;
    /**
     * Looks up the host's own package with flags 0. If the lookup fails, the field stays null, and
     * the version getters fall back to "" and 0.
     */
    private void initHostPackageInfo(Context context) {
        try {
            mHostPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Keep
    public static boolean isAppMarketAuditMode() {
        // Reads the live config response from InfoStreamManager on every call, with no caching
        // here; the chained getters need both the response and its data to be present.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    public static boolean isGlobalAutoPlay() {
        return sGlobalAutoPlay;
    }

    public static boolean isOnlyVideoWhenAuditMode() {
        return sOnlyVideoWhenAuditMode;
    }

    /**
     * Process-wide switch that canLoadAdFromSDK returns; its default is true.
     */
    public static void setCanLoadAdFromSDK(boolean canLoadAdFromSDK) {
        sCanLoadAdFromSDK = canLoadAdFromSDK;
    }

    /**
     * Defaults: SDK ad loading and personal recommendation stay on until a setter turns them off.
     */
    private static boolean sCanLoadAdFromSDK = true;
    private static String sWxAppId;
    private static boolean sPersonalRecommend = true;

    private static boolean sSupportClickableTips;
    private PrireRaConfig mPrireRaConfig;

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

    @Keep
    public static void setSupportClickableTips(boolean supportClickableTips) {
        sSupportClickableTips = supportClickableTips;
    }

    @Keep
    public static void setWxAppId(String wxAppId) {
        sWxAppId = wxAppId;
    }

    /**
     * PosId是否发生变更
     */
    @Keep
    @MainThread
    public void addPosIdChangedListener(String posId, OnPosIdChangeListener onPosIdChangeListener) {
        // InfoStreamManager keeps the listener under posId; call removePosIdChangeListener with
        // the same posId and listener to stop the callbacks.
        InfoStreamManager.getInstance().addPosIdChangedListener(posId, onPosIdChangeListener);
    }

    @Keep
    public void checkFavoriteExist(@Nullable FnRunnable<Boolean> finish) {
        FavUtils.checkFavoriteExist(finish);
    }

    @Keep
    public void checkFavoriteStatus(String id, FnRunnable<Boolean> finish) {
        DbUtils.checkFavoriteStatus(id, finish);
    }

    /**
     * 创建View
     */
    @Keep
    public IPrireRaWidget createInfoWidget(Activity activity, PrireRaWidgetParams params) {
        // Each call builds a new V2 pager view, copies dark mode and posId from params onto it,
        // and clears the jump-other-page flag for that posId in InfoStreamManager.
        DebugLogUtil.d(TAG, "createInfoWidget:" + params);
        NewsCardPagerViewV2 cardPagerViewV2 = new NewsCardPagerViewV2(activity, params);
        cardPagerViewV2.setDarkMode(params.isDarkStyle());
        cardPagerViewV2.setPositionId(params.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return cardPagerViewV2;
    }

    @Keep
    public void getAggregation(Activity activity, @NonNull String posId, @NonNull FnRunnable<IPrireRaAggregation> finish) {
        AggregationManager.getInstance().getAggregationView(activity, posId, finish);
    }

    /**
     * 获取激活天数
     */
    public int getAliveDays() {
        // Compares the two dates as formatted strings, so two times that format to the same day
        // count once. For example, with key on day D and value 3, the first call on day D+4
        // returns 4, not 7: the counter tracks days on which it was called, not days that elapsed.
        Date recordDay = mAliveDays.key;
        Date now = DateUtils.dateFromMillis(System.currentTimeMillis());
        if (!DateUtils.dateFormat.get().format(recordDay).equals(DateUtils.dateFormat.get().format(now))) {//不是同一天
            mAliveDays.value++;//激活天数加1
            // Changes the stored Date object in place, so further calls on the same day find a
            // match and do not increment again.
            mAliveDays.key.setTime(now.getTime());//保存日期为当天
        }
        return mAliveDays.value;
    }

    public String getAppName() {
        // Starts as "" and is cached after the first label lookup that succeeds. The lookup needs
        // both mHostPackageInfo and sAppCtx, which only init provides; if the package info is
        // missing, "" is returned.
        if (TextUtils.isEmpty(mAppName)) {
            if (mHostPackageInfo != null && mHostPackageInfo.applicationInfo != null) {
                mAppName = String.valueOf(mHostPackageInfo.applicationInfo.loadLabel(getAppCtx().getPackageManager()));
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

    public String getHostVersion(){
        if (mHostPackageInfo != null) {
            return mHostPackageInfo.versionName;
        }
        return "";
    }

    /**
     * Returns the package's versionCode int field, or 0 when the package info could not be loaded.
     */
    public int getHostVersionCode(){
        if (mHostPackageInfo != null) {
            return mHostPackageInfo.versionCode;
        }
        return 0;
    }

    /**
     * Taken from SystemClock.elapsedRealtime at the end of init, so it counts time since boot and
     * ignores wall-clock changes; it is 0 before init.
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

    /**
     * 获取智能资讯配置信息
     */
    public PrireRaConfig getPrireRaConfig() {
        return mPrireRaConfig;
    }

    public int getTestBdDeputyChannelId() {
        return mTestBdDeputyChannelId;
    }

    /**
     * 获取测试模式中的主频道ID（默认值：0）
     */
    public int getTestBdMainChannelId() {
        return mTestBdMainChannelId;
    }

    /**
     * 获取友盟设备Token
     */
    public String getUmengDeviceToken() {
        return mUmengDeviceToken;
    }

    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String posId) {
        return inflateView(activity, posId, false);
    }

    @Deprecated
    public void init(Context context, boolean isKeyGuard) {
        // Returns before the manifest lookups when already initialized; otherwise it reads appId
        // and channel from the manifest and delegates.
        if (mIsInited) {
            return;
        }
        String appId = CommonUtils.getAppIdFromManifest(context);
        String channel = CommonUtils.getChannelFromManifest(context);
        init(context, appId, channel, isKeyGuard);
    }

    public boolean isKeyguard() {
        // Reads the config that init stored, so it must only be called after init.
        return mPrireRaConfig.isKeyGuard();
    }

    public boolean isListPageForcePlayVideo() {
        return mListPageForcePlayVideo;
    }

    /**
     * 是否支持全屏播放
     */
    public boolean isSupportFullscreen() {
        return mSupportFullscreen;
    }

    /**
     * 转发权限请求结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Pass the arguments unchanged from the hosting Activity so that InfoStreamManager can
        // route them to whoever asked for the permission.
        InfoStreamManager.getInstance().notifyRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * PosId是否发生变更
     */
    @Keep
    @MainThread
    public void removePosIdChangeListener(String posId, OnPosIdChangeListener onPosIdChangeListener) {
        InfoStreamManager.getInstance().removePosIdChangeListener(posId, onPosIdChangeListener);
    }

    /**
     * 设置激活天数
     *
     * @param days 激活天数
     */
    @Keep
    public void setAliveDays(int days) {
        // Overwrites both the count and the recorded day, so the next getAliveDays call on the
        // same day returns days unchanged.
        Date now = DateUtils.dateFromMillis(System.currentTimeMillis());
        mAliveDays.value = days;
        mAliveDays.key.setTime(now.getTime());
    }

    public void setCustomSdkController(@Nullable CustomSdkController controller) {
        this.mCustomSdkController = controller;
    }

    /**
     * 设置列表页强制播放视频样式
     */
    @Keep
    public void setListPageForcePlayVideo(boolean listPageForcePlayVideo) {
        mListPageForcePlayVideo = listPageForcePlayVideo;
    }

    @Keep
    public void setLoadingText(String text) {
        // Writes a static field, so the text applies to NewsCardPagerErrorView process-wide, not
        // to a single view.
        NewsCardPagerErrorView.LOADING_TEXT = text;
    }

    public void setOnClickDetailPageListener(InfoStreamManager.ClickDetailPageListener onClickDetailPageListener) {
        InfoStreamManager.getInstance().setClickDetailPageListener(onClickDetailPageListener);
    }

    @Keep
    public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener) {
        mOnVideoEventListener = onVideoEventListener;
    }

    @Keep
    public void setRefreshHeaderStyle(int refreshHeaderStyle) {
        mRefreshHeaderStyle = refreshHeaderStyle;
    }

    public void setRequestAdDelay(long time) {
        AdViewCache.getInstance().setRequestAdDelay(time);
    }

    public void setSupportFullscreen(boolean supportFullscreen) {
        mSupportFullscreen = supportFullscreen;
    }

    /**
     * 设置测试模式中的子频道ID（默认值：0）
     */
    @Keep
    public void setTestBdDeputyChannelId(int testBdDeputyChannelId) {
        mTestBdDeputyChannelId = testBdDeputyChannelId;
    }

    /**
     * 设置测试模式中的主频道ID（默认值：0）
     */
    @Keep
    public void setTestBdMainChannelId(int testBdMainChannelId) {
        mTestBdMainChannelId = testBdMainChannelId;
    }

    /**
     * 设置友盟设备Token
     */
    public void setUmengDeviceToken(String umengDeviceToken) {
        mUmengDeviceToken = umengDeviceToken;
    }

    /**
     * 设置是否使用智能资讯的资讯页面（仅在初始化后生效）
     */
    public void setUseDetailPage(boolean usePrireRaDetailPage) {
        // Before init the call is dropped silently; nothing is queued to apply later.
        if (!mIsInited) {
            return;
        }
        InfoStreamManager.getInstance().setUsePrireRaDetailPage(usePrireRaDetailPage);
    }

    @Keep
    public void startFavoriteActivity(Activity activity, String statsId) {
        Intent i = new Intent();
        i.setClass(activity, PrireRaFavoriteActivity.class);
        activity.startActivity(i);
        //统计方法的调用
        InfoStreamStatisticsPolicy.start_favorite(statsId);
    }

    @Keep
    public void startHistoryActivity(Activity activity, String statsId) {
        // Needs the config from init. When history is disabled, no activity starts and no
        // statistic is recorded.
        boolean isSupportHistoryList = getPrireRaConfig().isSupportHistoryList();
        if (isSupportHistoryList) {
            Intent i = new Intent();
            i.setClass(activity, PrireRaHistoryActivity.class);
            activity.startActivity(i);
            //统计方法的调用
            InfoStreamStatisticsPolicy.start_history(statsId);
        }
    }

    @Keep
    public void startNewsActivity(Activity activity, PrireRaWidgetParams params) {
        PrireRaNewsActivity.start(activity, params);
    }

    @Keep
    public void updateFavoriteStatus(String clickSource, InfoStreamNewsBean infoStreamNewsBean, boolean newStatus, FnRunnable<Boolean> finish) {
        // The bean's flag is set before the database write so that in-memory state shows the new
        // status at once; finish receives the database result.
        infoStreamNewsBean.setFavStatus(newStatus);
        DbUtils.updateFavorite(infoStreamNewsBean, newStatus, finish);
        InfoStreamStatisticsPolicy.favorite(infoStreamNewsBean, clickSource, newStatus);

        // Only favoriting sets the existence flag; unfavoriting leaves it as it is.
        if (newStatus) {
            FavUtils.setFavoriteExist(true);
        }
    }

    @Keep
    public static boolean isAppMarketAuditMode(boolean isAppMarketAuditMode) {
        // Passes the argument on to the config data's overload and returns that result, reading
        // the live config response as the no-argument version does.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode(isAppMarketAuditMode);
    }

    /**
     * 创建View
     */
    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String posId, boolean isDarkModel) {
        // Wraps the old arguments into params and always enables ad padding.
        return inflateView(activity, PrireRaWidgetParams.obtain().setPosId(posId).setDarkStyle(isDarkModel).setSupportAdPadding(true));
    }

    /**
     * 创建View
     */
    @Keep
    public NewsCardPagerView inflateView(Activity activity, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "inflateView:" + params);
        // Same steps as createInfoWidget, but builds the first-generation pager view.
        NewsCardPagerView cardPagerView = new NewsCardPagerView(activity, params);
        cardPagerView.setDarkMode(params.isDarkStyle());
        cardPagerView.setPositionId(params.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return cardPagerView;
    }

    @Deprecated
    public void init(Context context, String smartLibsAppID, String smartLibsChannel, boolean isKeyGuard) {
        init(context, smartLibsAppID, smartLibsChannel, isKeyGuard, "");
    }

    @Deprecated
    public void init(Context context, String smartLibsAppID, String smartLibsChannel, boolean isKeyGuard, String disableSdkList) {
        init(context, PrireRaConfig.obtain().setSmartLibsAppID(smartLibsAppID).setSmartLibsChannel(smartLibsChannel).setKeyGuard(isKeyGuard));
    }

    @Deprecated
    public void init(Context context, String smartLibsAppID, String smartLibsChannel, String disableSdkList, int accidentalTouchRate){
        init(context, PrireRaConfig.obtain().setSmartLibsAppID(smartLibsAppID).setSmartLibsChannel(smartLibsChannel));
    }

    /**
     * 初始化信息流SDK
     */
    public void  init(Context context, PrireRaConfig config) {
        // Repeated calls return here, so the config passed first stays in effect and later configs
        // are ignored.
        if (mIsInited) {
            return;
        }

        // Only null falls back to the manifest values; an empty string is kept as given.
        if (config.getSmartLibsAppID() == null) {
            config.setSmartLibsAppID(CommonUtils.getAppIdFromManifest(context));
        }
        if (config.getSmartLibsChannel() == null) {
            config.setSmartLibsChannel(CommonUtils.getChannelFromManifest(context));
        }
        mPrireRaConfig = config;

        String appId = config.getSmartLibsAppID();
        String channel = config.getSmartLibsChannel();

        // Stores the application context, not the caller's context, in both the instance field and
        // the static field.
        mContext = sAppCtx = context.getApplicationContext();
        initHostPackageInfo(context);
        String filePrefixPath = config.getSmartLibsChannel();
        // The log tag is built from the channel; channel "abc" gives "abc/Smart_InfoStream_Sdk"
        // with the Android path separator.
        DebugLogUtil.setLogTag(filePrefixPath + File.separator + "Smart_InfoStream_Sdk");

        //1，初始化域名
        AppConstants.DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain);
        AppConstants.TEST_DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain_test);
        //2 应用Id + channel号
        DataCache.setAppId(appId);
        DataCache.setChannel(channel);
        //3 网络状态管理
        NetworkChangeManager.getInstance().registerNetworkReceiver(mContext);
        //4 智能资讯信息流管理
        InfoStreamManager.getInstance().start(mContext);
        //5 WebPlusSdk初始化
        WebPlusConfig coolConfig = new WebPlusConfig.Builder()
                .setSmartLibsAppID(appId)
                .setSmartLibsChannel(channel)
                .setShowWhenLocked(config.isKeyGuard())
                .build();
        AdWebViewSdk.init(mContext, coolConfig);
        //6 广告管理类初始化
        AdSdkConfig adConfig = new AdSdkConfig.Builder()
                .setSmartLibsAppID(appId)
                .setSmartLibsChannel(channel)
                .setShowWhenLocked(config.isKeyGuard())
                .setNeedReqServerConfig(true).build();

        // The ad manager is given the context passed in, while the earlier steps use the
        // application context.
        JJAdManager.getInstance().init(context, adConfig);
        DebugLogUtil.d(TAG, "init " + config);

        setDisableSdkList(disableSdkList);
        SmartAbsVideoView.setDebugLog(DebugLogUtil.isLogcatEnable());
        BehaviorAnalysisManager.getInstance().init();

        // Time and flag are set last. If any earlier step throws, mIsInited stays false, and a
        // later init call runs the whole sequence again.
        mInitTime = SystemClock.elapsedRealtime();
        mIsInited = true;
    }

    @Deprecated
    public void deInit(){

    }

    private String disableSdkList = "";
    private long mInitTime = 0;
    private String mAppName = "";

    /**
     * Stored by setOnVideoEventListener and returned by getOnVideoEventListener; this class only
     * holds it.
     */
    @Keep
    public interface OnVideoEventListener {
        void onVideoPlayComplete(String videoKey, long videoDuring, long interactiveTime);
    }


    public interface OnStartInfoStreamActivityResult {
        void onResult(boolean auth);
    }


    /**
     * 对信息流view的回调
     */
    @Keep
    public interface OnPosIdChangeListener {
        void onChanged(String posId, boolean isPreload);
    }

    /**
     * Test-mode channel ids default to 0 and are only stored and returned here.
     */
    private int mTestBdMainChannelId = 0;
    private int mTestBdDeputyChannelId = 0;

    /**
     * Static audit-mode flag read by isOnlyVideoWhenAuditMode; it is false until set.
     */
    private static boolean sOnlyVideoWhenAuditMode;

    public void showDebugToast(String msg) {
    }
}
