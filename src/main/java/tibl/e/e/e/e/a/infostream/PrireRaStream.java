/*
 * Holds the feed SDK's process-wide settings and is the door into it. init(Context, PrireRaConfig)
 * fills a missing app id or channel from the manifest and keeps the application context in a
 * static field. It then reads the host package info, sets the domain constants and DataCache ids,
 * registers the network receiver and starts InfoStreamManager, the web view SDK and the ad SDK, in
 * that order, and marks itself inited last. The deprecated init overloads all build a
 * PrireRaConfig and reach the same method. Most other methods pass straight to InfoStreamManager,
 * DbUtils, FavUtils or AggregationManager, or build a pager view. The static flags are plain
 * fields, read and written with no locking.
 */
package tibl.e.e.e.e.a.infostream;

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

import tibl.embedded.sdk.lib.core.feed.infostream.activity.PrireRaFavoriteActivity;
import tibl.embedded.sdk.lib.core.feed.infostream.activity.PrireRaHistoryActivity;
import tibl.embedded.sdk.lib.core.feed.infostream.activity.PrireRaNewsActivity;
import tibl.e.e.e.e.a.infostream.aggregation.AggregationManager;
import tibl.embedded.sdk.lib.core.feed.infostream.common.data.AppConstants;
import tibl.embedded.sdk.lib.core.feed.infostream.common.data.DataCache;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.event.NetworkChangeManager;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.embedded.sdk.lib.core.feed.infostream.db.DbUtils;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.a.infostream.entity.Pair;
import tibl.e.e.e.e.a.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.a.infostream.newscard.cache.AdViewCache;
import tibl.e.e.e.e.a.infostream.newspagercard.view.NewsCardPagerView;
import tibl.e.e.e.e.a.infostream.newspagercard.view.NewsCardPagerViewV2;
import tibl.e.e.e.e.a.infostream.stats.BehaviorAnalysisManager;
import tibl.e.e.e.e.a.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.e.e.e.e.a.infostream.ui.favorite.FavUtils;
import tibl.sdk.news.feed.core.main.infostream.widget.NewsCardPagerErrorView;
import tibl.embedded.sdk.lib.core.infostream.R;

/**
 * Process-wide entry point to the feed SDK, reached through getInstance(). Most instance methods
 * expect init(Context, PrireRaConfig) to have run first. The static flags can be set at any
 * time, including before init.
 */
public final class PrireRaStream {
    /**
     * Log tag used by the DebugLogUtil calls in this class.
     */
    private static final String TAG = "PrireRaStreamManager";
    @Keep
    public static final int REFRESH_HEADER_STYLE_DEFAULT = 1;
    @Keep
    public static final int REFRESH_HEADER_STYLE_ANIM = 2;
    /**
     * Shared Gson that skips final, transient and static fields, both when it writes JSON and when
     * it reads it.
     */
    public static Gson GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
    /**
     * Distinct bit values (1 and 2), so they can be combined with | and tested with &. Neither is
     * final, so callers can reassign them.
     */
    public static int FLAG_IS_KEYGUARD = 1;
    public static int FLAG_WINDOW_CHANGE_SERVICE = 1 << 1;
    /**
     * volatile is what makes the double-checked locking in getInstance work: without it, a thread
     * could see a non-null reference to an object that is not fully built.
     */
    private static volatile PrireRaStream sInstance;
    /**
     * Set only by init, to the application context. It stays null before init, so getAppName and
     * anything else that calls getAppCtx depends on init having run.
     */
    private static Context sAppCtx;
    private static boolean sCanLoadAdFromSDK = true;
    private static boolean sPersonalRecommend = true;
    private static String sWxAppId;
    private static boolean sSupportClickableTips = false;
    private static boolean sOnlyVideoWhenAuditMode = false;
    private static boolean sGlobalAutoPlay = false;
    private Context mContext;
    private PrireRaConfig mPrireRaConfig;
    private OnVideoEventListener mOnVideoEventListener;
    private boolean mSupportFullscreen = true;
    private boolean mListPageForcePlayVideo;
    private String disableSdkList = "";
    private PackageInfo mHostPackageInfo;
    private long mInitTime = 0L;
    private String mAppName = "";
    /**
     * Key is the day last counted and value is the day count. It starts at the moment the
     * singleton is built, with a count of 1.
     */
    private Pair<Date, Integer> mAliveDays = new Pair<>(new Date(), 1);
    // upush device token
    private String mUmengDeviceToken;
    private int mTestBdMainChannelId = 0;
    private int mTestBdDeputyChannelId = 0;
    private int mRefreshHeaderStyle = REFRESH_HEADER_STYLE_DEFAULT;
    // 第三方数据
    @Nullable
    private CustomSdkController mCustomSdkController;

    /**
     * Set only at the very end of init. It makes later init calls return at once and keeps
     * setUseDetailPage from acting before init.
     */
    private boolean mIsInited = false;

    private PrireRaStream() {

    }

    public static boolean canLoadAdFromSDK() {
        return sCanLoadAdFromSDK;
    }

    public static Context getAppCtx() {
        return sAppCtx;
    }

    public static PrireRaStream getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (PrireRaStream.class) {
                if (sInstance == null)
                    sInstance = new PrireRaStream();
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

    private void initHostPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo only. On NameNotFoundException the field
            // stays null, and getHostVersion, getHostVersionCode and getAppName then return "", 0
            // and "".
            mHostPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Keep
    public static boolean isAppMarketAuditMode() {
        // Reads the flag from whatever config response InfoStreamManager holds at the time of the
        // call.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    public static boolean isGlobalAutoPlay() {
        return sGlobalAutoPlay;
    }

    public static boolean isOnlyVideoWhenAuditMode() {
        return sOnlyVideoWhenAuditMode;
    }

    public static void setCanLoadAdFromSDK(boolean canLoad) {
        sCanLoadAdFromSDK = canLoad;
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
    public static void setPersonalRecommend(boolean personal) {
        sPersonalRecommend = personal;
    }

    @Keep
    public static void setSupportClickableTips(boolean clickable) {
        sSupportClickableTips = clickable;
    }

    @Keep
    public static void setWxAppId(String wxAppId) {
        sWxAppId = wxAppId;
    }

    /**
     * Called by {@link android.app.Activity#onRequestPermissionsResult(int, String[], int[])} to
     * callback.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        InfoStreamManager.getInstance().notifyRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Add position id status listener. <br/>
     * Call this event on demand.
     * <p>
     * Note: please remove it on destroy.
     *
     * @param posId    The sub page position id.
     * @param listener The position id status listener.
     */
    @Keep
    @MainThread
    public void addPosIdChangedListener(String posId, OnPosIdChangeListener listener) {
        InfoStreamManager.getInstance().addPosIdChangedListener(posId, listener);
    }

    @Keep
    public void checkFavoriteExist(@Nullable FnRunnable<Boolean> resultCallback) {
        FavUtils.checkFavoriteExist(resultCallback);
    }

    @Keep
    public void checkFavoriteStatus(String id, FnRunnable<Boolean> resultCallback) {
        DbUtils.checkFavoriteStatus(id, resultCallback);
    }

    @Keep
    public IPrireRaWidget createInfoWidget(Activity activity, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "createInfoWidget:" + params);
        // Builds the V2 pager view, applies dark mode and the position id from params, and resets
        // the jump-other-page flag for that posId to false so the new widget starts with it
        // cleared.
        NewsCardPagerViewV2 smartView = new NewsCardPagerViewV2(activity, params);
        smartView.setDarkMode(params.isDarkStyle());
        smartView.setPositionId(params.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return smartView;
    }

    /**
     * @param posId      aggregation page position id.
     */
    @Keep
    public void getAggregation(Activity activity, @NonNull String posId, @NonNull FnRunnable<IPrireRaAggregation> resultCall) {
        AggregationManager.getInstance().getAggregationView(activity, posId, resultCall);
    }

    /**
     * @return the minimum number of days of use.
     */
    public int getAliveDays() {
        // Days are compared as formatted date strings, so a change of calendar day counts even if
        // less than 24 hours have passed. Each call on a new day adds exactly 1, however many days
        // were skipped. Example: setAliveDays(3) today, then a call five days later returns 4, and
        // further calls that same day also return 4.
        Date past = mAliveDays.key;
        Date now = DateUtils2.fromMillis(System.currentTimeMillis());
        if (!DateUtils2.dateFormat.get().format(past).equals(DateUtils2.dateFormat.get().format(now))) {
            mAliveDays.value += 1;
            // The stored Date is updated in place, so the next call on the same day finds equal
            // strings and returns the count unchanged.
            mAliveDays.key.setTime(now.getTime());
        }
        return mAliveDays.value;
    }

    public String getAppName() {
        // The label is loaded lazily and cached. If it loads as empty, the lookup is tried again
        // on every call.
        if (TextUtils.isEmpty(mAppName) && mHostPackageInfo != null) {
            if (mHostPackageInfo.applicationInfo != null) {
                // Uses the PackageManager of the static application context, so this needs init to
                // have run.
                mAppName = String.valueOf(mHostPackageInfo.applicationInfo.loadLabel(PrireRaStream.getAppCtx().getPackageManager()));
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
        String versionName = "";
        // versionName is passed through as is, so it can still be null if the host app does not
        // set one.
        if (mHostPackageInfo != null) {
            versionName = mHostPackageInfo.versionName;
        }
        return versionName;
    }

    public int getHostVersionCode() {
        int versionCode = 0;
        if (mHostPackageInfo != null) {
            versionCode = mHostPackageInfo.versionCode;
        }
        return versionCode;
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
     * Generate {@link NewsCardPagerView} object.
     *
     * @param posId The unique feed position id.
     * @see #createInfoWidget(Activity, PrireRaWidgetParams)
     */
    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String posId) {
        // Same as the three-argument form with dark mode off.
        return this.inflateView(activity, posId, false);
    }

    /**
     * 是否在锁屏界面显示
     */
    public boolean isKeyguard() {
        // Valid only after init(); mPrireRaConfig is null until then.
        return mPrireRaConfig.isKeyGuard();
    }

    public boolean isListPageForcePlayVideo() {
        return mListPageForcePlayVideo;
    }

    public boolean isSupportFullscreen() {
        return mSupportFullscreen;
    }

    @Keep
    @MainThread
    public void removePosIdChangeListener(String posId, OnPosIdChangeListener listener) {
        InfoStreamManager.getInstance().removePosIdChangeListener(posId, listener);
    }

    /**
     * Set the minimum number of days of use.
     */
    @Keep
    public void setAliveDays(int aliveDays) {
        // Sets the count and moves the stored day to today, so getAliveDays returns this value
        // until the calendar day changes.
        Date now = DateUtils2.fromMillis(System.currentTimeMillis());
        mAliveDays.value = aliveDays;
        mAliveDays.key.setTime(now.getTime());
    }

    public void setCustomSdkController(@Nullable CustomSdkController controller) {
        mCustomSdkController = controller;
    }

    @Keep
    public void setListPageForcePlayVideo(boolean listPageForcePlayVideo) {
        this.mListPageForcePlayVideo = listPageForcePlayVideo;
    }

    @Keep
    public void setLoadingText(String loadingText) {
        // Writes a static field, so the text applies to every NewsCardPagerErrorView, including
        // ones already built.
        NewsCardPagerErrorView.LOADING_TEXT = loadingText;
    }

    public void setOnClickDetailPageListener(InfoStreamManager.ClickDetailPageListener listener) {
        InfoStreamManager.getInstance().setClickDetailPageListener(listener);
    }

    /**
     * 视频播放事件监听
     */
    @Keep
    public void setOnVideoEventListener(OnVideoEventListener l) {
        this.mOnVideoEventListener = l;
    }

    @Keep
    public void setRefreshHeaderStyle(int refreshHeaderStyle) {
        mRefreshHeaderStyle = refreshHeaderStyle;
    }

    /**
     * Request ad with the delay.
     */
    public void setRequestAdDelay(long delay) {
        AdViewCache.getInstance().setRequestAdDelay(delay);
    }

    public void setSupportFullscreen(boolean supportFullscreen) {
        this.mSupportFullscreen = supportFullscreen;
    }

    @Keep
    public void setTestBdDeputyChannelId(int testBdDeputyChannelId) {
        this.mTestBdDeputyChannelId = testBdDeputyChannelId;
    }

    @Keep
    public void setTestBdMainChannelId(int testBdChannelId) {
        this.mTestBdMainChannelId = testBdChannelId;
    }

    public void setUmengDeviceToken(String umengDeviceToken) {
        mUmengDeviceToken = umengDeviceToken;
    }

    /**
     * Whether to use the native news details page when click news item. <br/>
     * Note: Has no effect before init.
     *
     * @param useDetailPage set false to close native news details page.
     */
    public void setUseDetailPage(boolean useDetailPage) {
        // A call made before init is dropped, not kept to apply later.
        if (!mIsInited) {
            return;
        }
        // The flag is held by InfoStreamManager, not by this class.
        InfoStreamManager.getInstance().setUsePrireRaDetailPage(useDetailPage);
    }

    /**
     * show NewsCard Favorite activity.
     *
     * @param tabName  launch tab type.
     */
    @Keep
    public void startFavoriteActivity(Activity activity, String tabName) {
        final Intent mainIntent = new Intent();
        // Started with the caller's Activity context. tabName reaches only the statistics call,
        // not the Intent.
        mainIntent.setClass(activity, PrireRaFavoriteActivity.class);
        activity.startActivity(mainIntent);
        InfoStreamStatisticsPolicy.start_favorite(tabName);
    }

    /**
     * show NewsCard history activity.
     *
     * @param tabName  launch tab type.
     */
    @Keep
    public void startHistoryActivity(Activity activity, String tabName) {
        // Needs init, since getPrireRaConfig is null until then. When the config turns history
        // off, nothing is started and no statistic is recorded.
        if (getPrireRaConfig().isSupportHistoryList()) {
            final Intent mainIntent = new Intent();
            mainIntent.setClass(activity, PrireRaHistoryActivity.class);
            activity.startActivity(mainIntent);
            InfoStreamStatisticsPolicy.start_history(tabName);
        }
    }

    /**
     * show NewsCard feed activity.
     */
    @Keep
    public void startNewsActivity(Activity activity, PrireRaWidgetParams params) {
        PrireRaNewsActivity.start(activity, params);
    }

    /**
     * Update favorite mark status and write to db.
     *
     * @param posId           launch tab type.
     * @param newsBean        news entity.
     * @param status          favorite mark status.
     */
    @Keep
    public void updateFavoriteStatus(String posId, InfoStreamNewsBean newsBean, boolean status, FnRunnable<Boolean> resultCallback) {
        // The in-memory bean is updated before the database write, so the caller's object shows
        // the new status at once.
        newsBean.setFavStatus(status);
        DbUtils.updateFavorite(newsBean, status, resultCallback);
        InfoStreamStatisticsPolicy.favorite(newsBean, posId, status);

        // Only a true status sets the favorites-exist flag. Unfavoriting leaves it as it was.
        if (status) {
            FavUtils.setFavoriteExist(true);
        }
    }

    @Keep
    public static boolean isAppMarketAuditMode(boolean def) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode(def);
    }

    /**
     * Generate {@link NewsCardPagerView} object.
     *
     * @param posId    The unique feed position id.
     * @param darkMode Whether set dark mode ? True to enable dark mode.
     * @see #createInfoWidget(Activity, PrireRaWidgetParams)
     */
    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String posId, boolean darkMode) {
        // Packs the old arguments into params and turns ad padding on.
        return this.inflateView(activity, PrireRaWidgetParams.obtain()
                .setPosId(posId).setDarkStyle(darkMode).setSupportAdPadding(true));
    }

    /**
     * Generate {@link NewsCardPagerView} object from the given params.
     */
    @Keep
    public NewsCardPagerView inflateView(Activity activity, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "inflateView:" + params);
        // Same steps as createInfoWidget, but builds the older NewsCardPagerView.
        NewsCardPagerView smartView = new NewsCardPagerView(activity, params);
        smartView.setDarkMode(params.isDarkStyle());
        smartView.setPositionId(params.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return smartView;
    }

    @Deprecated
    public void init(Context context, boolean isKeyguard) {
        // Returns before reading the manifest when already inited. The config-based init would
        // return anyway.
        if (mIsInited) {
            return;
        }
        // App id and channel come from the host manifest through CommonUtils.
        init(context, CommonUtils.getAppIdFromManifest(context), CommonUtils.getChannelFromManifest(context), isKeyguard);
    }

    /**
     * Initialization, execute in the applicaion onCreate method.
     *
     * @param appId      smartLibs's app id.
     * @param channel    app channel.
     */
    @Deprecated
    public void init(Context context, String appId, String channel, boolean isKeyguard) {
        this.init(context, appId, channel, isKeyguard, "");
    }

    /**
     * Initialization, execute in the application onCreate method.
     *
     * @param appId      smartLibs's app id.
     * @param channel    app channel.
     * @param extra      unused.
     */
    @Deprecated
    public void init(Context context, String appId, String channel, boolean isKeyguard, String extra) {
        // extra is ignored and the keyguard flag goes into the config.
        this.init(context, PrireRaConfig.obtain()
                .setSmartLibsAppID(appId)
                .setSmartLibsChannel(channel)
                .setKeyGuard(isKeyguard));
    }

    /**
     * @param appId         the smartLibs app id.
     * @param channel       the smartLibs app channle id.
     * @param extra         unused.
     * @param maCarrierCode unused.
     * @see #init(Context, PrireRaConfig)
     */
    @Deprecated
    public void init(Context context, String appId, String channel, String extra, int maCarrierCode) {
        // extra and maCarrierCode are ignored, and the keyguard flag keeps whatever default
        // PrireRaConfig.obtain() gives.
        this.init(context, PrireRaConfig.obtain()
                .setSmartLibsAppID(appId)
                .setSmartLibsChannel(channel));
    }

    /**
     * Initialization, execute in the application onCreate method.
     *
     * @param prireRaConfig the smart info config.
     */
    public void init(Context context, PrireRaConfig prireRaConfig) {
        // Only the first successful call has any effect. A later call with a different config is
        // ignored.
        if (mIsInited) {
            return;
        }
        // Only null triggers the manifest fallback. An empty string set by the caller is kept as
        // is.
        if (prireRaConfig.getSmartLibsAppID() == null) {
            prireRaConfig.setSmartLibsAppID(CommonUtils.getAppIdFromManifest(context));
        }
        if (prireRaConfig.getSmartLibsChannel() == null) {
            prireRaConfig.setSmartLibsChannel(CommonUtils.getChannelFromManifest(context));
        }
        // The caller's config object is stored, not copied, so changes made to it after init are
        // seen here.
        this.mPrireRaConfig = prireRaConfig;
        // Keeping the application context rather than the passed one means the singleton holds no
        // reference to an Activity.
        mContext = context.getApplicationContext();
        sAppCtx = mContext;
        initHostPackageInfo(context);
        // Log tag is the channel, the path separator, then the SDK label. For example, channel
        // "abc" gives "abc/Smart_InfoStream_Sdk" on Android.
        DebugLogUtil.setLogTag(prireRaConfig.getSmartLibsChannel() + File.separator + "Smart_InfoStream_Sdk");

        // The domains and the DataCache ids are set before the network receiver and the managers
        // below are started.
        AppConstants.DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain);
        AppConstants.TEST_DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain_test);
        DataCache.setAppId(prireRaConfig.getSmartLibsAppID());
        DataCache.setChannel(prireRaConfig.getSmartLibsChannel());
        NetworkChangeManager.getInstance().registerNetworkReceiver(mContext);
        InfoStreamManager.getInstance().start(mContext);
        // The web view SDK and the ad SDK get the same app id, channel and show-when-locked flag
        // from the config.
        AdWebViewSdk.init(mContext, new WebPlusConfig.Builder().setSmartLibsAppID(prireRaConfig.getSmartLibsAppID()).setSmartLibsChannel(prireRaConfig.getSmartLibsChannel()).setShowWhenLocked(prireRaConfig.isKeyGuard()).build());
        // Unlike the web view SDK, the ad SDK gets the context as passed in, not the application
        // context.
        JJAdManager.getInstance().init(context, new AdSdkConfig.Builder()
                .setSmartLibsAppID(prireRaConfig.getSmartLibsAppID())
                .setSmartLibsChannel(prireRaConfig.getSmartLibsChannel())
                .setShowWhenLocked(prireRaConfig.isKeyGuard())
                .setNeedReqServerConfig(true).build());
        DebugLogUtil.d(TAG, "init " + prireRaConfig);
        // 没有属性更新
        setDisableSdkList(disableSdkList);
        // Video view debug logging follows whether DebugLogUtil has logcat output turned on.
        SmartAbsVideoView.setDebugLog(DebugLogUtil.isLogcatEnable());
        BehaviorAnalysisManager.getInstance().init();
        // elapsedRealtime counts from boot and ignores changes to the wall clock. getInitTime
        // returns 0 until this line runs.
        mInitTime = SystemClock.elapsedRealtime();
        // Set last, so if any step above throws, mIsInited stays false and init can be called
        // again.
        mIsInited = true;
    }

    /**
     * Do nothing.
     */
    @Deprecated
    public void deInit() {
    }

    /**
     * Takes the message and does nothing with it.
     */
    public void showDebugToast(String message) {
        // Do nothing.
    }

    @Keep
    public interface OnVideoEventListener {
        /**
         * Called with the feed position id and the video's total duration and total progress.
         */
        void onVideoPlayComplete(String posId, long videoTotalDuration, long videoTotalProgress);
    }

    @Keep
    public interface OnPosIdChangeListener {
        /**
         * Reports a position id and whether that page is now visible to the user.
         */
        void onChanged(String posId, boolean isVisibleToUser);
    }

    /**
     * Interface definition for a callback to be invoked when Activity start done
     */
    public interface OnStartInfoStreamActivityResult {
        /**
         * Receives whether the Activity start succeeded.
         */
        void onResult(boolean success);
    }
}
