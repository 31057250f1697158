/*
 * Provides the process-wide entry point of a news feed SDK. It combines a lazily created singleton
 * with static switches that other code reads through static getters: personal recommendation,
 * clickable tips, loading ads from the SDK, autoplay and video-only audit mode. init(Context,
 * PrireRaConfig) must run before the methods that read the config. It stores the config and
 * application context, fills a missing app id or channel from the manifest, and sets the domain
 * constants from string resources. It then starts network listening, the feed manager, the web
 * view SDK, the ad SDK and behavior analysis, and only then marks itself done. Most other methods
 * hand widget creation, favorites, aggregation and listener registration to managers such as
 * InfoStreamManager, DbUtils and FavUtils, or start the favorite, history and news activities.
 */
package tibl.news.feed.sdk.core.infostream;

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

import tibl.g.g.g.g.infostream.activity.PrireRaFavoriteActivity;
import tibl.g.g.g.g.infostream.activity.PrireRaHistoryActivity;
import tibl.g.g.g.g.infostream.activity.PrireRaNewsActivity;
import tibl.g.g.g.g.infostream.aggregation.AggregationManager;
import tibl.g.g.g.g.infostream.common.data.AppConstants;
import tibl.g.g.g.g.infostream.common.data.DataCache;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.event.NetworkChangeManager;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.db.DbUtils;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.Pair;
import tibl.app.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.sdk.lib.core.module.infostream.newscard.cache.AdViewCache;
import tibl.g.g.g.g.infostream.newspagercard.view.NewsCardPagerView;
import tibl.g.g.g.g.infostream.newspagercard.view.NewsCardPagerViewV2;
import tibl.g.g.g.g.infostream.stats.BehaviorAnalysisManager;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.g.g.g.g.infostream.ui.favorite.FavUtils;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;

/**
 * 资讯初始化
 */
public final class PrireRaStream {
    /**
     * Values meant for setRefreshHeaderStyle; mRefreshHeaderStyle starts at 1, the same value as
     * REFRESH_HEADER_STYLE_DEFAULT.
     */
    @Keep
    public static final int REFRESH_HEADER_STYLE_ANIM = 2;
    @Keep
    public static final int REFRESH_HEADER_STYLE_DEFAULT = 1;
    private static final String TAG = "PrireRaStreamManager";
    /**
     * Skips every final, transient and static field, so only plain instance fields are written or
     * read by this shared instance.
     */
    public static Gson GSON = new GsonBuilder()
            .excludeFieldsWithModifiers(
                    Modifier.FINAL, // 不序列化final修饰的变量
                    Modifier.TRANSIENT, // 不序列化transient修饰的变量
                    Modifier.STATIC// 不序列化静态变量
            ).create();
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile PrireRaStream sInstance;
    //手机解锁标记 flags标记
    public static int FLAG_IS_KEYGUARD = 0b1;
    /**
     * Together with FLAG_IS_KEYGUARD these are distinct bits (1 and 2), so they can be combined
     * with | and tested with &.
     */
    public static int FLAG_WINDOW_CHANGE_SERVICE = 0b10;//窗口变化监听服务
    /**
     * Null until init runs; init sets it to the application context, so static callers of
     * getAppCtx get a context that outlives any Activity.
     */
    private static Context sAppCtx;
    private static String sWxAppId;
    private static boolean sPersonalRecommend = true;
    private static boolean sSupportClickableTips = false;
    private static boolean sCanLoadAdFromSDK = true; //是否从SDK拉取广告
    private static boolean sGlobalAutoPlay = false; //自动播放视频
    private static boolean sOnlyVideoWhenAuditMode = false; //审核版只显示视频
    /**
     * Set as the last step of init, so if any earlier step throws, the flag stays false and a
     * later init call runs again from the start.
     */
    private boolean mIsInited; //是否初始化
    private String disableSdkList = "";
    private Context mContext;
    private OnVideoEventListener mOnVideoEventListener;
    private boolean mSupportFullscreen = true;
    @Nullable
    private CustomSdkController mCustomSdkController;
    /**
     * Null until init; isKeyguard and startHistoryActivity dereference it without a check.
     */
    private PrireRaConfig mPrireRaConfig;
    private String mUmengDeviceToken;
    /**
     * Stays null if the package lookup fails; then getHostVersion returns "", getHostVersionCode
     * returns 0 and getAppName stays empty.
     */
    private PackageInfo mHostPackageInfo;
    // SDK初始化时间
    private long mInitTime = 0;
    //是否在列表页强制播放视频  默认false
    private boolean mListPageForcePlayVideo;
    //应用名称
    private String mAppName = "";
    //激活天数
    private Pair<Date, Integer> mAliveDays = new Pair<>(new Date(), 1);
    //测试bd渠道号
    private int mTestBdMainChannelId = 0;
    private int mTestBdDeputyChannelId = 0;
    //下拉刷新头样式
    private int mRefreshHeaderStyle = 1;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private PrireRaStream() {

    }

    public static boolean canLoadAdFromSDK() {
        return sCanLoadAdFromSDK;
    }

    public static Context getAppCtx() {
        return sAppCtx;
    }

    /**
     * The first check avoids locking once the instance exists; the second, inside the lock, stops
     * two threads that both saw null from each creating one.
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
     * Flags 0 request only the basic package fields. On NameNotFoundException the trace is printed
     * and the field keeps its previous value.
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
        // Reads the flag from the feed manager's current config response; the overload below
        // passes a default value down to the same lookup.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    public static boolean isGlobalAutoPlay() {
        return sGlobalAutoPlay;
    }

    public static boolean isOnlyVideoWhenAuditMode() {
        return sOnlyVideoWhenAuditMode;
    }

    @Keep
    public static boolean isAppMarketAuditMode(boolean defaultValue) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode(defaultValue);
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
        PrireRaStream.sPersonalRecommend = personalRecommend;
    }

    @Keep
    public static void setSupportClickableTips(boolean supportClickableTips) {
        PrireRaStream.sSupportClickableTips = supportClickableTips;
    }

    /**
     * 设置微信id
     */
    @Keep
    public static void setWxAppId(String wxAppId) {
        PrireRaStream.sWxAppId = wxAppId;
    }

    @Keep
    @MainThread
    public void addPosIdChangedListener(String posId, OnPosIdChangeListener changeListener) {
        InfoStreamManager.getInstance().addPosIdChangedListener(posId, changeListener);
    }

    @Keep
    public void checkFavoriteExist(@Nullable FnRunnable<Boolean> callback) {
        FavUtils.checkFavoriteExist(callback);
    }

    @Keep
    public void checkFavoriteStatus(String newsId, FnRunnable<Boolean> callback) {
        DbUtils.checkFavoriteStatus(newsId, callback);
    }

    @Keep
    public @NonNull
    IPrireRaWidget createInfoWidget(Activity activity, @NonNull PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "createInfoWidget:" + params);
        NewsCardPagerViewV2 mainView = new NewsCardPagerViewV2(activity, params);
        mainView.setDarkMode(params.isDarkStyle());
        mainView.setPositionId(params.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return mainView;
    }

    @Keep
    public void getAggregation(Activity activity, @NonNull String aggregationId, @NonNull FnRunnable<IPrireRaAggregation> callback) {
        AggregationManager.getInstance().getAggregationView(activity, aggregationId, callback);
    }

    /**
     * Compares the formatted calendar dates of the stored day and now. If they differ, the count
     * goes up by one and the stored Date is moved to now in place. Example: after setAliveDays(3),
     * a call later that day returns 3 and the first call on a later day returns 4. The count grows
     * by one per new day seen, not by the number of days that passed, so a three-day gap still
     * moves 3 to 4.
     */
    public int getAliveDays() {
        Date aliveDate = mAliveDays.key;
        Date nowDate = DateUtils.dateFromMillis(System.currentTimeMillis());
        String date1 = DateUtils.dateFormat.get().format(aliveDate);
        String date2 = DateUtils.dateFormat.get().format(nowDate);
        if (!date1.equals(date2)) {// 日期比较递增了
            mAliveDays.value++;
            mAliveDays.key.setTime(nowDate.getTime());
        }
        return mAliveDays.value;
    }

    /**
     * Loads the label once and caches it. While the result is empty, each call tries again, and
     * the result stays empty if package info is missing. It uses getAppCtx, so it needs init to
     * have run.
     */
    public String getAppName() {
        if (TextUtils.isEmpty(mAppName)) {
            PackageInfo hostPackageInfo = mHostPackageInfo;
            if (hostPackageInfo != null && hostPackageInfo.applicationInfo != null) {
                mAppName = String.valueOf(hostPackageInfo.applicationInfo.loadLabel(getAppCtx().getPackageManager()));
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
     * @deprecated 请使用 {@link #createInfoWidget(Activity, PrireRaWidgetParams)} 创建widget;
     */
    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String positionId) {
        return inflateView(activity, positionId, false);
    }

    /**
     * Checks mIsInited before reading the manifest, so repeat calls skip those reads; the final
     * init repeats the same check anyway.
     */
    @Deprecated
    public void init(Context appContext, boolean isKeyguard) {
        if (mIsInited) {
            return;
        }
        init(appContext, CommonUtils.getAppIdFromManifest(appContext), CommonUtils.getChannelFromManifest(appContext), isKeyguard);
    }

    /**
     * 是否是锁屏启动
     */
    public boolean isKeyguard() {
        // Before init, mPrireRaConfig is null and this throws a NullPointerException.
        return mPrireRaConfig.isKeyGuard();
    }

    public boolean isListPageForcePlayVideo() {
        return mListPageForcePlayVideo;
    }

    public boolean isSupportFullscreen() {
        return mSupportFullscreen;
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        InfoStreamManager.getInstance().notifyRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Keep
    @MainThread
    public void removePosIdChangeListener(String posId, OnPosIdChangeListener changeListener) {
        InfoStreamManager.getInstance().removePosIdChangeListener(posId, changeListener);
    }

    /**
     * Resets the count and marks today as counted, so getAliveDays will not advance it again until
     * the date changes.
     */
    @Keep
    public void setAliveDays(int aliveDays) {
        Date nowDate = DateUtils.dateFromMillis(System.currentTimeMillis());
        mAliveDays.value = aliveDays;
        mAliveDays.key.setTime(nowDate.getTime());
    }


    public void setCustomSdkController(@Nullable CustomSdkController customSdkController) {
        this.mCustomSdkController = customSdkController;
    }

    /**
     * 设置列表页是否强制播放视频
     */
    @Keep
    public void setListPageForcePlayVideo(boolean force) {
        mListPageForcePlayVideo = force;
    }

    @Keep
    public void setLoadingText(String msg) {
        // Writes a static field, so the text applies to every error view, not only to views
        // created later by this instance.
        NewsCardPagerErrorView.LOADING_TEXT = msg;
    }

    /**
     * 设置点击列表item进入详情的监听
     */
    public void setOnClickDetailPageListener(InfoStreamManager.ClickDetailPageListener listener) {
        InfoStreamManager.getInstance().setClickDetailPageListener(listener);
    }

    @Keep
    public void setOnVideoEventListener(OnVideoEventListener listener) {
        mOnVideoEventListener = listener;
    }

    @Keep
    public void setRefreshHeaderStyle(int refreshHeaderStyle) {
        mRefreshHeaderStyle = refreshHeaderStyle;
    }

    /**
     * 设置请求广告延迟
     */
    public void setRequestAdDelay(long requestAdDelay) {
        // Forwards to the AdViewCache singleton; the delay is stored there, not in this class.
        AdViewCache.getInstance().setRequestAdDelay(requestAdDelay);
    }

    public void setSupportFullscreen(boolean supportFullscreen) {
        mSupportFullscreen = supportFullscreen;
    }

    @Keep
    public void setTestBdDeputyChannelId(int testBdDeputyChannelId) {
        mTestBdDeputyChannelId = testBdDeputyChannelId;
    }

    @Keep
    public void setTestBdMainChannelId(int testMainChannelId) {
        mTestBdMainChannelId = testMainChannelId;
    }

    public void setUmengDeviceToken(String umengDeviceToken) {
        mUmengDeviceToken = umengDeviceToken;
    }

    /**
     * Calls made before init are dropped silently; the flag is not kept for later.
     */
    public void setUseDetailPage(boolean isSmart) {
        if (!mIsInited) {
            return;
        }
        InfoStreamManager.getInstance().setUsePrireRaDetailPage(isSmart);
    }

    /**
     * Starts the activity from the caller's Activity and then records a statistics event tagged
     * with positionId.
     */
    @Keep
    public void startFavoriteActivity(Activity activity, String positionId) {
        Intent intent = new Intent();
        intent.setClass(activity, PrireRaFavoriteActivity.class);
        activity.startActivity(intent);
        InfoStreamStatisticsPolicy.start_favorite(positionId);
    }

    @Keep
    public void startHistoryActivity(Activity activity, String positionId) {
        // Needs init, since the config is read here; when the config turns off the history list,
        // nothing starts and no statistics event is sent.
        if (!getPrireRaConfig().isSupportHistoryList()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, PrireRaHistoryActivity.class);
        activity.startActivity(intent);
        InfoStreamStatisticsPolicy.start_history(positionId);
    }

    @Keep
    public void startNewsActivity(Activity context, @NonNull PrireRaWidgetParams params) {
        PrireRaNewsActivity.start(context, params);
    }

    @Keep
    public void updateFavoriteStatus(String positionId, InfoStreamNewsBean newsBean, boolean isFav, FnRunnable<Boolean> callback) {
        // Updates the bean first so that it already shows the new state when the database write
        // and the statistics event use it.
        newsBean.setFavStatus(isFav);
        DbUtils.updateFavorite(newsBean, isFav, callback);
        InfoStreamStatisticsPolicy.favorite(newsBean, positionId, isFav);
        // Only adding a favorite sets the global exists flag; removing one never clears it here.
        if (isFav) {
            FavUtils.setFavoriteExist(Boolean.TRUE);
        }
    }

    /**
     * @deprecated 请使用 {@link #createInfoWidget(Activity, PrireRaWidgetParams)} 创建widget;
     */
    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String positionId, boolean isDarkStyle) {
        // Wraps the old arguments in a params object with ad padding turned on and hands it to the
        // params overload.
        return inflateView(activity, PrireRaWidgetParams.obtain().setPosId(positionId).setDarkStyle(isDarkStyle).setSupportAdPadding(true));
    }

    @Keep
    public NewsCardPagerView inflateView(Activity activity, @NonNull PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "inflateView:" + params);
        // Follows the same steps as createInfoWidget but builds the older NewsCardPagerView.
        // Clearing the jump-other-page flag for the position id makes the new view start as not
        // having left its page.
        NewsCardPagerView mainView = new NewsCardPagerView(activity, params);
        mainView.setDarkMode(params.isDarkStyle());
        mainView.setPositionId(params.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return mainView;
    }

    /**
     * @deprecated 请使用 {@link #init(Context, PrireRaConfig)} 进行初始化;
     */
    @Deprecated
    public void init(Context appContext, String smartLibsAppID, String smartLibsChannel, boolean isKeyguard) {
        // Passes an empty wxAppId to the five-argument overload.
        init(appContext, smartLibsAppID, smartLibsChannel, isKeyguard, "");
    }

    @Deprecated
    public void init(Context appContext, String smartLibsAppID, String smartLibsChannel, boolean isKeyguard, String wxAppId) {
        // Builds a config from the app id, channel and keyguard flag, then hands it to the main
        // init.
        init(appContext, PrireRaConfig.obtain()
                .setSmartLibsAppID(smartLibsAppID)
                .setSmartLibsChannel(smartLibsChannel)
                .setKeyGuard(isKeyguard));
    }

    @Deprecated
    public void init(Context appContext, String smartLibsAppID, String smartLibsChannel, String wxAppId, int remoteLockType) {
        // Builds a config from the app id and channel only, so the keyguard flag keeps the
        // config's default.
        init(appContext, PrireRaConfig.obtain()
                .setSmartLibsAppID(smartLibsAppID)
                .setSmartLibsChannel(smartLibsChannel));
    }

    /**
     * Returns at once when called again, so a second call with a different config has no effect. A
     * null app id or channel falls back to the manifest values, and prireRaConfig is changed in
     * place to hold them.
     */
    public void init(Context appContext, PrireRaConfig prireRaConfig) {
        if (mIsInited) {
            return;
        }
        // Only null triggers the manifest fallback; an empty string is kept as it is.
        if (prireRaConfig.getSmartLibsAppID() == null) {
            prireRaConfig.setSmartLibsAppID(CommonUtils.getAppIdFromManifest(appContext));
        }
        if (prireRaConfig.getSmartLibsChannel() == null) {
            prireRaConfig.setSmartLibsChannel(CommonUtils.getChannelFromManifest(appContext));
        }
        mPrireRaConfig = prireRaConfig;
        // Only the application context is kept, so an Activity passed in is not held by this
        // singleton.
        mContext = appContext.getApplicationContext();
        sAppCtx = appContext.getApplicationContext();
        initHostPackageInfo(appContext);
        // The log tag becomes the channel, then the path separator, then "Smart_InfoStream_Sdk".
        DebugLogUtil.setLogTag(mPrireRaConfig.getSmartLibsChannel() + File.separator + "Smart_InfoStream_Sdk");
        //初始化为默认地址
        AppConstants.DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain);
        // Both domain constants are reset from resources on the first successful init, so any
        // earlier assignment is overwritten.
        AppConstants.TEST_DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain_test);
        // DataCache gets the final app id and channel, including values filled from the manifest.
        DataCache.setAppId(prireRaConfig.getSmartLibsAppID());
        DataCache.setChannel(prireRaConfig.getSmartLibsChannel());

        // Network listening and the feed manager start before the web view and ad SDKs are set up.
        NetworkChangeManager.getInstance().registerNetworkReceiver(mContext);
        InfoStreamManager.getInstance().start(mContext);
        //初始化资讯拉起H5 sdk
        AdWebViewSdk.init(mContext, new WebPlusConfig.Builder().setSmartLibsAppID(prireRaConfig.getSmartLibsAppID()).setSmartLibsChannel(prireRaConfig.getSmartLibsChannel()).setShowWhenLocked(prireRaConfig.isKeyGuard()).build());
        // Unlike the web view SDK, the ad manager gets the context as passed in, not the
        // application context. It also asks the ad SDK to request its server config.
        JJAdManager.getInstance().init(appContext, new AdSdkConfig.Builder().setSmartLibsAppID(prireRaConfig.getSmartLibsAppID()).setSmartLibsChannel(prireRaConfig.getSmartLibsChannel()).setShowWhenLocked(prireRaConfig.isKeyGuard()).setNeedReqServerConfig(true).build());
        DebugLogUtil.d(TAG, "init " + prireRaConfig);
        setDisableSdkList(disableSdkList);
        SmartAbsVideoView.setDebugLog(DebugLogUtil.isLogcatEnable());
        BehaviorAnalysisManager.getInstance().init();
        // Uses elapsedRealtime, a clock counted from boot that wall-clock changes do not affect,
        // so getInitTime values should only be compared with that same clock.
        mInitTime = SystemClock.elapsedRealtime();
        mIsInited = true;
    }

    @Deprecated
    public void deInit() {
    }

    public void showDebugToast(String message) {
    }

    /**
     * Registered per position id through addPosIdChangedListener, which is marked for the main
     * thread.
     */
    @Keep
    public interface OnPosIdChangeListener {
        public void onChanged(String positionId, boolean isTabChanged);
    }

    @Keep
    public interface OnVideoEventListener {
        /**
         * Held by setOnVideoEventListener and returned by getOnVideoEventListener.
         */
        public void onVideoPlayComplete(String newsId, long allCount, long currentCount);
    }

    public interface OnStartInfoStreamActivityResult {
        void onResult(boolean result);
    }

}
