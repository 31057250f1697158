/*
 * Lazily created singleton that acts as the SDK entry point. Every init overload ends in
 * init(Context, PrireRaConfig). That method fills a missing app id and channel from the manifest,
 * keeps the application context, reads the host package info, sets the domain constants and
 * DataCache, registers a network receiver, starts InfoStreamManager, and initializes the web view
 * and ad SDKs. After init, the widget factories build pager views for a posId, while the favorite,
 * history and listener calls hand off to managers and DbUtils. Process-wide switches sit in static
 * fields, and per-host settings sit on the instance; mPrireRaConfig stays null until init runs.
 */
package tibl.e.e.e.e.infostream;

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
import java.util.Date;

import tibl.app.sdk.core.lib.infostream.activity.PrireRaFavoriteActivity;
import tibl.app.sdk.core.lib.infostream.activity.PrireRaHistoryActivity;
import tibl.app.sdk.core.lib.infostream.activity.PrireRaNewsActivity;
import tibl.e.e.e.e.infostream.aggregation.AggregationManager;
import tibl.app.sdk.core.lib.infostream.common.data.AppConstants;
import tibl.app.sdk.core.lib.infostream.common.data.DataCache;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.event.NetworkChangeManager;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.app.sdk.core.lib.infostream.db.DbUtils;
import tibl.e.e.e.e.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.infostream.entity.Pair;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;
import tibl.app.sdk.core.lib.infostream.newscard.cache.AdViewCache;
import tibl.e.e.e.e.infostream.newspagercard.view.NewsCardPagerView;
import tibl.e.e.e.e.infostream.newspagercard.view.NewsCardPagerViewV2;
import tibl.e.e.e.e.infostream.stats.BehaviorAnalysisManager;
import tibl.e.e.e.e.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.e.e.e.e.infostream.ui.favorite.FavUtils;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

// 单例SDK对象
public final class PrireRaStream {
    /**
     * Shared Gson that leaves out final, transient and static fields in both directions, so only
     * plain instance fields are mapped to and from JSON.
     */
    public static Gson GSON = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .create();
    /**
     * Bit flags: FLAG_IS_KEYGUARD is 0x1 and the next flag is 0x1 << 1 = 0x2, so both can be ORed
     * into one int and tested separately with a mask.
     */
    public static int FLAG_IS_KEYGUARD = 0x1;
    public static int FLAG_WINDOW_CHANGE_SERVICE = FLAG_IS_KEYGUARD << 1;
    private static final String TAG = "PrireRaStreamManager";
    /**
     * Static so it can be read without the singleton; it starts true until a host turns it off.
     */
    private static boolean sCanLoadAdFromSDK = true;
    /**
     * Application context, assigned in init together with mContext; it is null before init.
     */
    private static Context sAppCtx;
    private static boolean sPersonalRecommend = true;
    private static boolean sGlobalAutoPlay = false;
    private static boolean sOnlyVideoWhenAuditMode = false;
    private static boolean sSupportClickableTips = false;
    private static String sWxAppId;
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile PrireRaStream sInstance;
    /**
     * Stays null if the package lookup in initHostPackageInfo fails; the version getters then fall
     * back to "" and 0, and getAppName keeps returning "".
     */
    private PackageInfo mHostPackageInfo;
    @Nullable
    private CustomSdkController mCustomSdkController;
    private Context mContext;
    private OnVideoEventListener mOnVideoEventListener;
    private boolean mListPageForcePlayVideo;
    /**
     * Set only as the last step of init; it blocks a second init and makes setUseDetailPage ignore
     * calls made before init.
     */
    private boolean mIsInited;
    private boolean mSupportFullscreen = true;
    private String disableSdkList = "";
    private PrireRaConfig mPrireRaConfig;
    /**
     * elapsedRealtime at the end of init, so it counts from boot and does not move with wall-clock
     * changes; it is 0 before init.
     */
    private long mInitTime = 0;
    private String mUmengDeviceToken;
    private String mAppName = "";
    /**
     * key is the day on which the count last grew and value is the count of days used, starting at
     * 1 for the current day.
     */
    private Pair<Date, Integer> mAliveDays = new Pair<>(new Date(), 1); //拉活天数;
    private int mTestBdMainChannelId = 0;
    private int mTestBdDeputyChannelId = 0;

    private int mRefreshHeaderStyle = 1;

    private PrireRaStream() {
    }

    public static boolean canLoadAdFromSDK() {
        return sCanLoadAdFromSDK;
    }

    public static Context getAppCtx() {
        return sAppCtx;
    }

    /**
     * PrireRaStream单例对象
     *
     * @return 单例对象
     */
    public static PrireRaStream getInstance() {
        // The first check skips locking once the instance exists; the second check inside the lock
        // stops two threads that both saw null from each building an instance.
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

    @Keep
    public static boolean isAppMarketAuditMode() {
        // Reads the flag from the config response InfoStreamManager holds at call time, so the
        // result can change as that response is replaced.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    @Keep
    public static boolean isAppMarketAuditMode(boolean auditModeConfig) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode(auditModeConfig);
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

    public static void setGlobalAutoPlay(boolean globalAutoPlay) {
        sGlobalAutoPlay = globalAutoPlay;
    }

    public static void setOnlyVideoWhenAuditMode(boolean onlyVideoWhenAuditMode) {
        sOnlyVideoWhenAuditMode = onlyVideoWhenAuditMode;
    }

    /**
     * 设置是否支持个性化搜索推荐
     *
     * @param isSupport 推荐状态(true:支持 false:不支持)
     */
    @Keep
    public static void setPersonalRecommend(boolean isSupport) {
        sPersonalRecommend = isSupport;
    }

    /**
     * 设置是否支持推荐页关键字点击
     *
     * @param supportClickableTips 支持点击(true:支持 false:不支持)
     */
    @Keep
    public static void setSupportClickableTips(boolean supportClickableTips) {
        sSupportClickableTips = supportClickableTips;
    }

    /**
     * 设置WxAppID
     *
     * @param wxId
     */
    @Keep
    public static void setWxAppId(String wxId) {
        sWxAppId = wxId;
    }

    /**
     * 依据给定的数据id添加postId状态改变事件的监听器
     *
     * @param moduleId 信息流模块的id
     * @param listener 监听器
     */
    @Keep
    @MainThread
    public void addPosIdChangedListener(String moduleId, OnPosIdChangeListener listener) {
        InfoStreamManager.getInstance().addPosIdChangedListener(moduleId, listener);
    }

    /**
     * 检查收藏列表是否存在数据
     *
     * @param onFavoriteExistCallback
     */
    @Keep
    public void checkFavoriteExist(
            @Nullable FnRunnable<Boolean> onFavoriteExistCallback) {
        FavUtils.checkFavoriteExist(onFavoriteExistCallback);
    }

    /**
     * 检查数据库中收藏状态
     *
     * @param uniqid
     * @param onQueryCallback
     */
    @Keep
    public void checkFavoriteStatus(String uniqid, FnRunnable<Boolean> onQueryCallback) {
        DbUtils.checkFavoriteStatus(uniqid, onQueryCallback);
    }

    /**
     * 创建信息流控件
     *
     * @param activity 宿主页面activity对象
     * @param params   参数
     * @return IPrireRaWidget
     */
    @Keep
    public IPrireRaWidget createInfoWidget(Activity activity, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "createInfoWidget:" + params);
        // Builds the newer V2 pager view, whereas inflateView builds the older NewsCardPagerView
        // with the same three setup steps.
        NewsCardPagerViewV2 newsCardPagerView = new NewsCardPagerViewV2(activity, params);
        newsCardPagerView.setDarkMode(params.isDarkStyle());
        newsCardPagerView.setPositionId(params.getPosId());
        // Clears the jump-other-page flag for this posId each time a widget is created for it.
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return newsCardPagerView;
    }

    /**
     * 获取信息流聚合控件
     *
     * @param activity
     * @param posId
     * @param runnable
     */
    @Keep
    public void getAggregation(Activity activity, @NonNull String posId, @NonNull final FnRunnable<IPrireRaAggregation> runnable) {
        AggregationManager.getInstance().getAggregationView(activity, posId, runnable);
    }


    /**
     * 用户使用到今天, 被拉活了多少天
     */
    public int getAliveDays() {
        // Compares only the formatted day strings, so two times on the same day count as equal
        // whatever the hour.
        Date date = mAliveDays.key;
        Date sysDate = DateUtils2.fromMillis(System.currentTimeMillis());
        if (!DateUtils2.dateFormat.get().format(date).equals(DateUtils2.dateFormat.get().format(sysDate))) {
            // Each new day adds exactly one, however many days passed. For example, with a count
            // of 3 last moved on day A, the first call on day C returns 4, and later calls on day
            // C keep returning 4.
            mAliveDays.value = mAliveDays.value + 1;
            // Moves the stored date in place to now, so the next increment needs a later day.
            mAliveDays.key.setTime(sysDate.getTime());
        }
        return mAliveDays.value;
    }

    public String getAppName() {
        // The label is loaded lazily and then cached. While it is empty it is looked up again on
        // each call, and without package info (before init, or after a failed lookup) it stays "".
        // getAppCtx is non-null whenever mHostPackageInfo is set, because init assigns both.
        if (TextUtils.isEmpty(mAppName) && mHostPackageInfo != null && mHostPackageInfo.applicationInfo != null) {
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

    @Deprecated
    public void init(Context context, boolean keyguard) {
        // The early return comes before the manifest reads, so a repeated call costs nothing.
        if (mIsInited) {
            return;
        }
        String smartLibsAppID = CommonUtils.getAppIdFromManifest(context);
        String smartLibsChannel = CommonUtils.getChannelFromManifest(context);
        init(context, smartLibsAppID, smartLibsChannel, keyguard);
    }

    public void init(Context context, PrireRaConfig params) {
        if (mIsInited) {
            return;
        }
        // Only null values are replaced from the manifest; an empty string the host passes in is
        // kept as it is.
        if (params.getSmartLibsAppID() == null) {
            params.setSmartLibsAppID(CommonUtils.getAppIdFromManifest(context));
        }
        if (params.getSmartLibsChannel() == null) {
            params.setSmartLibsChannel(CommonUtils.getChannelFromManifest(context));
        }
        mPrireRaConfig = params;

        // Only the application context is stored, so the SDK never holds on to an Activity passed
        // in here.
        mContext = sAppCtx = context.getApplicationContext();
        initHostPackageInfo(context);

        // For example, channel "abc" gives the log tag "abc/Smart_InfoStream_Sdk", because
        // File.separator is "/" on Android.
        String logTag = params.getSmartLibsChannel() + File.separator + "Smart_InfoStream_Sdk"; // channel/TAG
        DebugLogUtil.setLogTag(logTag);
        // The domain constants, app id, channel and network receiver are all set before
        // InfoStreamManager.start is called.
        AppConstants.DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain);
        AppConstants.TEST_DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain_test);
        DataCache.setAppId(params.getSmartLibsAppID());
        DataCache.setChannel(params.getSmartLibsChannel());
        NetworkChangeManager.getInstance().registerNetworkReceiver(mContext);
        InfoStreamManager.getInstance().start(mContext);
        // The web view SDK and the ad SDK are given the same app id, channel and lock-screen flag
        // taken from params.
        WebPlusConfig config = new WebPlusConfig.Builder()
                .setSmartLibsAppID(params.getSmartLibsAppID())
                .setSmartLibsChannel(params.getSmartLibsChannel())
                .setShowWhenLocked(params.isKeyGuard())
                .build();
        AdWebViewSdk.init(mContext, config);

        AdSdkConfig adSdkConfig = new AdSdkConfig.Builder()
                .setSmartLibsAppID(params.getSmartLibsAppID())
                .setSmartLibsChannel(params.getSmartLibsChannel())
                .setShowWhenLocked(params.isKeyGuard())
                .setNeedReqServerConfig(true)
                .build();
        // Unlike the calls above, which use mContext, the ad SDK receives the context as passed
        // in, which may be an Activity.
        JJAdManager.getInstance().init(context, adSdkConfig);

        DebugLogUtil.d(TAG, "init " + params);
        setDisableSdkList(disableSdkList);
        // Video view debug logging follows the SDK's logcat setting as it is at init time.
        SmartAbsVideoView.setDebugLog(DebugLogUtil.isLogcatEnable());

        BehaviorAnalysisManager.getInstance().init();

        // These two lines run last, so if any earlier step throws, mIsInited stays false and a
        // later init call runs the whole sequence again.
        mInitTime = SystemClock.elapsedRealtime();
        mIsInited = true;
    }

    public boolean isKeyguard() {
        // mPrireRaConfig is null until init(), so this must not be called before init().
        return mPrireRaConfig.isKeyGuard();
    }

    public boolean isListPageForcePlayVideo() {
        return mListPageForcePlayVideo;
    }

    public boolean isSupportFullscreen() {
        return mSupportFullscreen;
    }

    /**
     * 需要接入方宿主的Activity的onRequestPermissionsResult()回调中调用
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果集合
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        InfoStreamManager.getInstance().notifyRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 移除id状态监听器
     *
     * @param posId    信息流模块id
     * @param listener 监听器
     */
    @Keep
    @MainThread
    public void removePosIdChangeListener(String posId, OnPosIdChangeListener listener) {
        InfoStreamManager.getInstance().removePosIdChangeListener(posId, listener);
    }

    /**
     * 设置拉活天数
     *
     * 数据收集步骤及定义：
     * 登入记录：记录每次用户登入应用的时间戳
     * 使用天数：去重统计，用户登入应用的天数，间隔时间不作要求，只需记录按天记录
     */
    @Keep
    public void setAliveDays(int aliveDays) {
        // Stamping today makes getAliveDays return the given value for the rest of the day. For
        // example, setAliveDays(5) returns 5 today and 6 from the first call on a later day.
        Date sysDate = DateUtils2.fromMillis(System.currentTimeMillis());
        mAliveDays.value = aliveDays;
        mAliveDays.key.setTime(sysDate.getTime());
    }

    public void setCustomSdkController(@Nullable CustomSdkController customSdkController) {
        mCustomSdkController = customSdkController;
    }

    private void setDisableSdkList(String disableSdkList) {
        this.disableSdkList = disableSdkList;
    }

    /**
     * 设置列表页是否默认播放视频
     *
     * @param listPageForcePlayVideo
     */
    @Keep
    public void setListPageForcePlayVideo(boolean listPageForcePlayVideo) {
        mListPageForcePlayVideo = listPageForcePlayVideo;
    }

    /**
     * 设置加载中的文案
     *
     * @param loadingText
     */
    @Keep
    public void setLoadingText(String loadingText) {
        // Writes a static field, so the text applies to every error view, not only to views
        // created after this call.
        NewsCardPagerErrorView.LOADING_TEXT = loadingText;
    }

    public void setOnClickDetailPageListener(InfoStreamManager.ClickDetailPageListener listener) {
        InfoStreamManager.getInstance().setClickDetailPageListener(listener);
    }

    @Keep
    public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener) {
        mOnVideoEventListener = onVideoEventListener;
    }

    public void setRequestAdDelay(long time) {
        AdViewCache.getInstance().setRequestAdDelay(time);
    }

    @Keep
    public void setRefreshHeaderStyle(int mRefreshHeaderStyle) {
        this.mRefreshHeaderStyle = mRefreshHeaderStyle;
    }

    /**
     * 推荐页全屏播放时状态栏/导航栏是否显示
     *
     * @param mSupportFullscreen true表示隐藏/false表示显示
     */
    public void setSupportFullscreen(boolean mSupportFullscreen) {
        this.mSupportFullscreen = mSupportFullscreen;
    }

    @Keep
    public void setTestBdDeputyChannelId(int channelId) {
        mTestBdDeputyChannelId = channelId;
    }

    @Keep
    public void setTestBdMainChannelId(int channelId) {
        mTestBdMainChannelId = channelId;
    }

    /**
     * 设置UmengDeviceToken
     *
     * @param deviceToken Umeng推送获取到的token
     */
    public void setUmengDeviceToken(String deviceToken) {
        mUmengDeviceToken = deviceToken;
    }

    /**
     * true表示使用SmartInfo自己的详情页, false表示使用sdk进行新闻页跳转(比如搜狐)
     * @param useMyDetail true表示使用SmartInfo自己的详情页, false表示使用sdk进行新闻页跳转(比如搜狐)
     */
    public void setUseDetailPage(boolean useMyDetail) {
        // A call made before init is dropped, not stored, so it must be repeated once init has
        // run.
        if (!mIsInited) {
            return;
        }
        InfoStreamManager.getInstance().setUsePrireRaDetailPage(useMyDetail);
    }

    /**
     * 进入用户收藏列表
     **/
    @Keep
    public void startFavoriteActivity(Activity activity, String posId) {
        // The favorites screen gets no extras; posId is used only in the statistics call.
        Intent intent = new Intent();
        intent.setClass(activity, PrireRaFavoriteActivity.class);
        activity.startActivity(intent);
        InfoStreamStatisticsPolicy.start_favorite(posId);//收藏
    }

    /**
     * 进入历史记录Activity
     **/
    @Keep
    public void startHistoryActivity(Activity activity, String posId) {
        // This needs init() to have run, because getPrireRaConfig() is null before it. When
        // history is unsupported, nothing opens and no statistic is recorded.
        if (getPrireRaConfig().isSupportHistoryList()) {
            Intent intent = new Intent();
            intent.setClass(activity, PrireRaHistoryActivity.class);
            activity.startActivity(intent);
            InfoStreamStatisticsPolicy.start_history(posId);//历史
        }
    }

    /**
     * 开始全屏信息流Activity页
     *
     * @param activity
     * @param params   需要
     */
    @Keep
    public void startNewsActivity(Activity activity, PrireRaWidgetParams params) {
        PrireRaNewsActivity.start(activity, params);
    }

    /**
     * 更新收藏状态
     * 数据库中的状态更新为指定的值status
     *
     * @param posId
     * @param info
     * @param status          指定的待更新的收藏状态值
     * @param onUpdateCallback
     */
    @Keep
    public void updateFavoriteStatus(String posId, InfoStreamNewsBean info, boolean status, FnRunnable<Boolean> onUpdateCallback) {
        // The bean is updated before the database write, so callers holding it see the new status
        // at once. The callback receives whatever DbUtils reports.
        info.setFavStatus(status);
        DbUtils.updateFavorite(info, status, onUpdateCallback);
        InfoStreamStatisticsPolicy.favorite(info, posId, status);
        // 收藏成功后标记收藏列表存在数据
        if (status) {
            // Only a favorite sets the exists flag; removing a favorite never clears it here.
            FavUtils.setFavoriteExist(true);
        }
    }

    /**
     * SDK初始化
     *
     * @param context   activity/application上下文
     * @param keyGuard  是否为锁屏环境
     * @see JJAdManager#init(Context, AdSdkConfig)
     * @deprecated 使用 {@link #init(Context, PrireRaConfig)}
     */
    @Deprecated
    public void init(Context context, String smartLibsAppID, String smartLibsChannel, boolean keyGuard) {
        init(context, smartLibsAppID, smartLibsChannel, keyGuard, "");
    }

    @Deprecated
    public void init(Context context, String smartLibsAppID, String smartLibsChannel, boolean keyGuard, String umengAppKey) {
        // umengAppKey is not passed on; only the app id, channel and keyGuard reach the config.
        init(context, PrireRaConfig.obtain()
                .setSmartLibsAppID(smartLibsAppID)
                .setSmartLibsChannel(smartLibsChannel)
                .setKeyGuard(keyGuard)
        );
    }

    @Deprecated
    public void init(Context context, String smartLibsAppID, String smartLibsChannel, String umengAppKey, int oldChannelId) {
        // umengAppKey and oldChannelId are dropped, and keyGuard keeps PrireRaConfig's default
        // because it is never set here.
        init(context, PrireRaConfig.obtain()
                .setSmartLibsAppID(smartLibsAppID)
                .setSmartLibsChannel(smartLibsChannel)
        );
    }

    @Deprecated
    public void deInit() {

    }

    @Deprecated
    public NewsCardPagerView inflateView(Activity mActivity, String posId) {
        return inflateView(mActivity, posId, false);
    }

    @Deprecated
    public NewsCardPagerView inflateView(Activity mActivity, String posId, boolean isDarkMode) {
        // The legacy paths always turn on ad padding, while the params-based overload leaves that
        // choice to the caller.
        return inflateView(mActivity, PrireRaWidgetParams.obtain()
                .setPosId(posId)
                .setDarkStyle(isDarkMode)
                .setSupportAdPadding(true)
        );
    }

    @Keep
    public NewsCardPagerView inflateView(Activity mActivity, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "inflateView:" + params);
        NewsCardPagerView newsCardPagerView = new NewsCardPagerView(mActivity, params);
        newsCardPagerView.setDarkMode(params.isDarkStyle());
        newsCardPagerView.setPositionId(params.getPosId());
        // Same jump-flag reset as in createInfoWidget, applied to the older view type.
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return newsCardPagerView;
    }

    public void showDebugToast(String info) {
    }

    private void initHostPackageInfo(Context context) {
        try {
            // Flag 0 asks for no optional package details; versionName, versionCode and
            // applicationInfo are enough here.
            mHostPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is only printed, so init goes on with mHostPackageInfo left null.
            e.printStackTrace();
        }
    }

    @Keep
    public interface OnPosIdChangeListener {
        /**
         * 回调函数
         *
         * @param posId
         * @param enableJJPPos true表示的是JJP自有信息流的pos_id， false表示是taydid
         */
        void onChanged(String posId, boolean enableJJPPos);
    }

    public interface OnStartInfoStreamActivityResult {
        void onResult(boolean success);
    }

    @Keep
    public interface OnVideoEventListener {
        /**
         * 视频自动播放结束事件监听
         *
         * @param newsId
         * @param startPlayingTime 视频开始到播放完成时的播放时间
         * @param playTotal        视频播放总时间
         */
        void onVideoPlayComplete(String newsId, long startPlayingTime, long playTotal);
    }
}
