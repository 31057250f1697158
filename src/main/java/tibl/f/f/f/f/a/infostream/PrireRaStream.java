/*
 * Acts as the SDK's facade. Static setters hold global switches such as ad loading, personal
 * recommendation and autoplay, and a lazily built singleton carries per-instance state.
 * init(Context, PrireRaConfig) fills a missing app id and channel from the manifest, stores the
 * application context, then starts networking, the web and ad SDKs and behavior analysis, and sets
 * the initialized flag last. Getters that read the stored config or app context, such as
 * isKeyguard, getAppName and startHistoryActivity, rely on init having run. Most other instance
 * methods forward to InfoStreamManager, DbUtils, FavUtils, AggregationManager or the statistics
 * policy, and the view factories build pager views from PrireRaWidgetParams.
 */
package tibl.f.f.f.f.a.infostream;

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

import tibl.f.f.f.f.a.infostream.activity.PrireRaFavoriteActivity;
import tibl.f.f.f.f.a.infostream.activity.PrireRaHistoryActivity;
import tibl.f.f.f.f.a.infostream.activity.PrireRaNewsActivity;
import tibl.f.f.f.f.a.infostream.aggregation.AggregationManager;
import tibl.f.f.f.f.a.infostream.common.data.AppConstants;
import tibl.f.f.f.f.a.infostream.common.data.DataCache;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.common.event.NetworkChangeManager;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.db.DbUtils;
import tibl.f.f.f.f.a.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.a.infostream.entity.Pair;
import sdk.news.feed.core.lib.app.infostream.newscard.FnRunnable;
import tibl.lib.sdk.core.feed.app.infostream.newscard.cache.AdViewCache;
import tibl.f.f.f.f.a.infostream.newspagercard.view.NewsCardPagerView;
import tibl.f.f.f.f.a.infostream.newspagercard.view.NewsCardPagerViewV2;
import tibl.f.f.f.f.a.infostream.stats.BehaviorAnalysisManager;
import tibl.f.f.f.f.a.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.core.base.lib.app.infostream.ui.favorite.FavUtils;
import tibl.sdk.news.feed.lib.ui.infostream.widget.NewsCardPagerErrorView;
import tibl.f.f.f.f.infostream.R;

/**
 * Process-wide entry point of the info-stream SDK. Static flags can be changed before init.
 * Instance state is filled once by init(Context, PrireRaConfig), so instance getters that read
 * the config need init to have run first.
 */
public final class PrireRaStream {

    /**
     * Gson instance shared through this field. excludeFieldsWithModifiers replaces Gson's default
     * exclusion set, so transient and static are listed again next to final. As a result, any
     * final field is neither written to nor read from JSON.
     */
    public static Gson GSON = new GsonBuilder()
        .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
        .create();
    @Keep
    public static final int REFRESH_HEADER_STYLE_DEFAULT = 1;
    @Keep
    public static final int REFRESH_HEADER_STYLE_ANIM = 2;
    /**
     * Distinct bits, so they can be OR-combined and tested with a mask: FLAG_IS_KEYGUARD |
     * FLAG_WINDOW_CHANGE_SERVICE is 3, and (3 & FLAG_WINDOW_CHANGE_SERVICE) != 0 holds.
     */
    public static int FLAG_IS_KEYGUARD = 1; // 0000 0001
    public static int FLAG_WINDOW_CHANGE_SERVICE = 1 << 1; // 0000 0010
    private static final String TAG = "PrireRaStreamManager";

    // 全量广告等配置是否可用
    private static boolean sCanLoadAdFromSDK = true;
    // 是否支持点击提示
    private static boolean sSupportClickableTips = false;
    // 是否开启个性化推荐
    private static boolean sPersonalRecommend = true;
    // 微信APPID
    private static String sWxAppId;
    // 审核模式下，只展示视频（不展示广告和图文）
    private static boolean sOnlyVideoWhenAuditMode = false;

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private volatile static PrireRaStream sInstance;
    /**
     * Application context captured by init; null until init has run.
     */
    private static Context sAppCtx;
    /**
     * Stays null if the package lookup fails, and the host version and name getters then fall back
     * to an empty string or 0.
     */
    private PackageInfo mHostPackageInfo;
    private Context mContext;

    // 是否初始化标志位
    private boolean mIsInited;
    // 记录是否支持全屏模式
    private boolean mSupportFullscreen = true;
    /**
     * Meant to hold one of the REFRESH_HEADER_STYLE_* values; setRefreshHeaderStyle stores any int
     * without checking.
     */
    private int mRefreshHeaderStyle = REFRESH_HEADER_STYLE_DEFAULT;
    // 列表页是否允许直接播放视频
    private boolean mListPageForcePlayVideo;
    /**
     * Assigned only in init, so it is null before init.
     */
    private PrireRaConfig mPrireRaConfig;
    @Nullable
    private CustomSdkController mCustomSdkController;
    private String mUmengDeviceToken;
    // 通过这个配置批量屏蔽SDK广告商
    private String disableSdkList = "";
    // 用于给BD后台传递输出的main channel id（测试用）
    private int mTestBdMainChannelId = 0;
    // 用于给BD后台传递输出的deputy channel id（测试用）
    private int mTestBdDeputyChannelId = 0;
    // 视频播放回调
    private OnVideoEventListener mOnVideoEventListener;

    public static boolean canLoadAdFromSDK() {
        return sCanLoadAdFromSDK;
    }

    public static void setCanLoadAdFromSDK(boolean enableInformationAd) {
        PrireRaStream.sCanLoadAdFromSDK = enableInformationAd;
    }

    public static boolean getSupportClickableTips() {
        return sSupportClickableTips;
    }

    @Keep
    public static void setSupportClickableTips(boolean supportClickableTips) {
        sSupportClickableTips = supportClickableTips;
    }

    @Keep
    public static boolean isAppMarketAuditMode() {
        // Reads the audit flag from the config response held by InfoStreamManager, so the answer
        // follows whatever config that manager currently holds.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    @Keep
    public static boolean isAppMarketAuditMode(boolean justCheckLocal) {
        // Same lookup, with justCheckLocal passed through to the config data.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode(justCheckLocal);
    }

    public static String getWxAppId() {
        return sWxAppId;
    }

    @Keep
    public static void setWxAppId(String wxAppId) {
        sWxAppId = wxAppId;
    }

    public static boolean getPersonalRecommend() {
        return sPersonalRecommend;
    }

    @Keep
    public static void setPersonalRecommend(boolean personalRecommend) {
        sPersonalRecommend = personalRecommend;
    }

    public static boolean isOnlyVideoWhenAuditMode() {
        return sOnlyVideoWhenAuditMode;
    }

    public static void setOnlyVideoWhenAuditMode(boolean onlyVideoWhenAuditMode) {
        PrireRaStream.sOnlyVideoWhenAuditMode = onlyVideoWhenAuditMode;
    }

    /**
     * Set from SystemClock.elapsedRealtime as init's next-to-last step; 0 means init has not
     * finished.
     */
    private long mInitTime = 0;

    public long getInitTime() {
        return mInitTime;
    }

    /**
     * Key is the last day counted and value the alive-day count; both start at now and 1 when the
     * singleton is built, and are kept only in memory here.
     */
    private Pair<Date, Integer> mAliveDays = new Pair<>(new Date(), 1);
    private String mAppName = "";

    private PrireRaStream() {
    }

    public static PrireRaStream getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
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

    private void initHostPackageInfo(Context context) {
        try {
            // Flag 0 requests only the basic package fields, which covers versionName, versionCode
            // and applicationInfo read below.
            mHostPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public boolean isSupportFullscreen() {
        return this.mSupportFullscreen;
    }

    public void setSupportFullscreen(boolean supportFullscreen) {
        this.mSupportFullscreen = supportFullscreen;
    }

    /**
     * mPrireRaConfig is only set by init, so this must not be called before init.
     */
    public boolean isKeyguard() {
        return this.mPrireRaConfig.isKeyGuard();
    }

    public boolean isListPageForcePlayVideo() {
        return mListPageForcePlayVideo;
    }

    public int getRefreshHeaderStyle() {
        return mRefreshHeaderStyle;
    }

    @Keep
    public void setRefreshHeaderStyle(int refreshHeaderStyle) {
        this.mRefreshHeaderStyle = refreshHeaderStyle;
    }

    @Keep
    public void setListPageForcePlayVideo(boolean listPageForcePlayVideo) {
        this.mListPageForcePlayVideo = listPageForcePlayVideo;
    }

    @Keep
    public void setLoadingText(String text) {
        // Writes a static field, so the text is shared across error views process-wide rather than
        // held by this instance.
        NewsCardPagerErrorView.LOADING_TEXT = text;
    }

    public void setUseDetailPage(boolean value) {
        // Before init the value is dropped, not kept for later, so it has to be set after init.
        if (!mIsInited) {
            return;
        }
        InfoStreamManager.getInstance().setUsePrireRaDetailPage(value);
    }

    public void setOnClickDetailPageListener(InfoStreamManager.ClickDetailPageListener value) {
        InfoStreamManager.getInstance().setClickDetailPageListener(value);
    }

    public void setCustomSdkController(@Nullable CustomSdkController customSdkController) {
        this.mCustomSdkController = customSdkController;
    }

    @Nullable
    public CustomSdkController getCustomSdkController() {
        return mCustomSdkController;
    }

    public void setUmengDeviceToken(String token) {
        mUmengDeviceToken = token;
    }

    public String getUmengDeviceToken(){
        return mUmengDeviceToken;
    }


    @Keep
    public void checkFavoriteExist(@Nullable FnRunnable<Boolean> runnable) {
        FavUtils.checkFavoriteExist(runnable);
    }

    public interface OnStartInfoStreamActivityResult {
        public void onResult(boolean success);
    }

    @Keep
    public void startNewsActivity(Activity activity, PrireRaWidgetParams params) {
        PrireRaNewsActivity.start(activity, params);
    }

    // 创建SmartInfoWidget
    @Keep
    public IPrireRaWidget createInfoWidget(Activity activity, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "createInfoWidget:"+params);
        // Dark mode and position id are copied from params onto the view. The jump-other-page flag
        // that InfoStreamManager keeps for this posId is reset to false before the widget is
        // returned.
        NewsCardPagerViewV2 pagerView = new NewsCardPagerViewV2(activity, params);
        pagerView.setDarkMode(params.isDarkStyle());
        pagerView.setPositionId(params.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return pagerView;
    }

    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String positionId) {
        return inflateView(activity, positionId, false);
    }

    @Deprecated
    public NewsCardPagerView inflateView(Activity activity, String positionId, boolean isDarkTheme) {
        // Deprecated overloads always enable ad padding. Callers wanting otherwise must pass their
        // own PrireRaWidgetParams.
        PrireRaWidgetParams params = PrireRaWidgetParams.obtain()
            .setPosId(positionId)
            .setDarkStyle(isDarkTheme)
            .setSupportAdPadding(true);
        return this.inflateView(activity, params);
    }

    @Keep
    public NewsCardPagerView inflateView(Activity activity, PrireRaWidgetParams params) {
        DebugLogUtil.d(TAG, "inflateView:"+params);
        // Same steps as createInfoWidget, but with the older NewsCardPagerView.
        NewsCardPagerView newsCardPagerView = new NewsCardPagerView(activity, params);
        newsCardPagerView.setDarkMode(params.isDarkStyle());
        newsCardPagerView.setPositionId(params.getPosId());
        InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);
        return newsCardPagerView;
    }

    @Deprecated
    public void init(Context context, boolean initKeyguardCard) {
        // Returns early so the manifest is not read again; the chained init(Context,
        // PrireRaConfig) has the same guard.
        if (mIsInited) {
            return;
        }
        String appId = CommonUtils.getAppIdFromManifest(context);
        String channel = CommonUtils.getChannelFromManifest(context);
        this.init(context, appId, channel, initKeyguardCard);
    }

    @Deprecated
    public void init(Context context, String appId, String channel, boolean initKeyguardCard) {
        this.init(context, appId, channel, initKeyguardCard, "");
    }

    @Deprecated
    /**
     * 注意：disableSdkList 参数已无效，其他的请查看 {@see getInstance().init(Context, PrireRaConfig)}
     */
    public void init(Context context, String appId, String channel, boolean initKeyguardCard, String disableSdkList) {
        this.init(context, PrireRaConfig.obtain().setSmartLibsAppID(appId).setSmartLibsChannel(channel).setKeyGuard(initKeyguardCard));
    }

    @Deprecated
    /**
     * 注意：disableSdkList 参数已无效，其他的请查看 {@see getInstance().init(Context, PrireRaConfig)}
     */
    public void init(Context context, String appId, String channel, final String disableSdkList, int bdAppId) {
        // Unlike the overload above, this one never sets keyguard, so the PrireRaConfig default
        // applies.
        this.init(context, PrireRaConfig.obtain().setSmartLibsAppID(appId).setSmartLibsChannel(channel));
    }

    public void init(final Context context, final PrireRaConfig prireRaConfig) {
        // The flag is set only as the last step below. A call that throws partway leaves it false,
        // and a later call reruns every step.
        if (mIsInited) {
            return;
        }
        // Only null triggers the manifest fallback; an empty string set by the caller is kept as
        // is.
        if (prireRaConfig.getSmartLibsAppID() == null) {
            String appId = CommonUtils.getAppIdFromManifest(context);
            prireRaConfig.setSmartLibsAppID(appId);
        }
        if (prireRaConfig.getSmartLibsChannel() == null) {
            String channel = CommonUtils.getChannelFromManifest(context);
            prireRaConfig.setSmartLibsChannel(channel);
        }
        this.mPrireRaConfig = prireRaConfig;
        // The steps below use this application context through mContext; JJAdManager.init is the
        // one step that gets the passed context instead.
        mContext = sAppCtx = context.getApplicationContext();
        initHostPackageInfo(context);
        // Uses the channel resolved above. On Android File.separator is "/", so channel "abc"
        // gives the tag "abc/Smart_InfoStream_Sdk".
        DebugLogUtil.setLogTag(prireRaConfig.getSmartLibsChannel() + File.separator + "Smart_InfoStream_Sdk");
        // Both domains are read from string resources and written to AppConstants before
        // InfoStreamManager.start runs.
        AppConstants.DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain);
        AppConstants.TEST_DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain_test);
        // DataCache gets the same resolved app id and channel that the web and ad SDK configs
        // receive below.
        DataCache.setAppId(prireRaConfig.getSmartLibsAppID());
        DataCache.setChannel(prireRaConfig.getSmartLibsChannel());
        NetworkChangeManager.getInstance().registerNetworkReceiver(mContext);
        InfoStreamManager.getInstance().start(mContext);

        //Web SDK初始化
        WebPlusConfig webPlusConfig = new WebPlusConfig.Builder()
            .setSmartLibsAppID(prireRaConfig.getSmartLibsAppID())
            .setSmartLibsChannel(prireRaConfig.getSmartLibsChannel())
            .setShowWhenLocked(prireRaConfig.isKeyGuard())
            .build();
        // showWhenLocked mirrors the config's keyguard flag, as it does for the ad SDK below.
        AdWebViewSdk.init(mContext, webPlusConfig);

        //Ad SDK初始化
        AdSdkConfig webConfig = new AdSdkConfig.Builder()
            .setSmartLibsAppID(prireRaConfig.getSmartLibsAppID())
            .setSmartLibsChannel(prireRaConfig.getSmartLibsChannel())
            .setShowWhenLocked(prireRaConfig.isKeyGuard())
            .setNeedReqServerConfig(true)
            .build();
        // Receives the context passed to init, not the application context that the web SDK gets.
        JJAdManager.getInstance().init(context, webConfig);

        DebugLogUtil.d(TAG, "init " + prireRaConfig);

        setDisableSdkList(this.disableSdkList);

        // Copies DebugLogUtil's logcat switch once, at init time; a later change to that switch
        // does not reach the video player through this line.
        SmartAbsVideoView.setDebugLog(DebugLogUtil.isLogcatEnable());
        BehaviorAnalysisManager.getInstance().init();
        // elapsedRealtime counts from boot and ignores wall-clock changes, so intervals measured
        // against it stay valid if the device time is changed.
        mInitTime = SystemClock.elapsedRealtime();
        mIsInited = true;
    }

    @Deprecated
    public void deInit() {
    }

    public String getHostVersion() {
        return mHostPackageInfo != null ? mHostPackageInfo.versionName : "";
    }

    public int getHostVersionCode() {
        return mHostPackageInfo != null ? mHostPackageInfo.versionCode : 0;
    }

    public String getAppName() {
        // The label is loaded once and cached. An empty label keeps the isEmpty check true, so it
        // is reloaded on each call. getAppCtx is null before init, so a call before init throws if
        // package info exists.
        if (TextUtils.isEmpty(mAppName) && mHostPackageInfo != null && mHostPackageInfo.applicationInfo != null) {
            mAppName = String.valueOf(mHostPackageInfo.applicationInfo.loadLabel(getAppCtx().getPackageManager()));
        }
        return mAppName;
    }

    public int getAliveDays() {
        Date aliveTime = mAliveDays.key;
        Date now = DateUtils2.fromMillis(System.currentTimeMillis());
        // 跨天时活跃天数加一
        if (!DateUtils2.dateFormat.get().format(aliveTime).equals(DateUtils2.dateFormat.get().format(now))) {
            mAliveDays.value += 1;
            // The Date inside the pair is changed in place rather than replaced.
            mAliveDays.key.setTime(now.getTime());
        }
        return mAliveDays.value;
    }

    @Keep
    public void setAliveDays(int aliveDays) {
        Date now = DateUtils2.fromMillis(System.currentTimeMillis());
        mAliveDays.value = aliveDays;
        // Also stamps now, so the given count already includes today and grows only at the next
        // day change.
        mAliveDays.key.setTime(now.getTime());
    }

    public PrireRaConfig getPrireRaConfig() {
        return mPrireRaConfig;
    }

    @Keep
    public void setTestBdMainChannelId(int mainChannelId){
        this.mTestBdMainChannelId = mainChannelId;
    }

    public int getTestBdMainChannelId(){
        return this.mTestBdMainChannelId;
    }

    @Keep
    public void setTestBdDeputyChannelId(int deputyChannelId){
        this.mTestBdDeputyChannelId = deputyChannelId;
    }

    public int getTestBdDeputyChannelId(){
        return this.mTestBdDeputyChannelId;
    }

    public void showDebugToast(String title){

    }

    public void setRequestAdDelay(long delay) {
        AdViewCache.getInstance().setRequestAdDelay(delay);
    }

    public static boolean isGlobalAutoPlay() {
        return sGlobalAutoPlay;
    }

    public static void setGlobalAutoPlay(boolean globalAutoPlay) {
        sGlobalAutoPlay = globalAutoPlay;
    }

    /**
     * Declared after its accessors; static initializers run before any static method can be
     * called, so the default false still holds.
     */
    private static boolean sGlobalAutoPlay = false;

    @Keep
    public static interface OnVideoEventListener {
        void onVideoPlayComplete(String id, long curProgress, long videoDuration);
    }

    @Keep
    public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener){
        this.mOnVideoEventListener = onVideoEventListener;
    }

    public OnVideoEventListener getOnVideoEventListener(){
        return this.mOnVideoEventListener;
    }

    public String getDisableSdkList() {
        return disableSdkList;
    }

    private void setDisableSdkList(String disableSdkList) {
        this.disableSdkList = disableSdkList;
    }

    @Keep
    public void updateFavoriteStatus(String source, InfoStreamNewsBean data, final boolean isFavorite,
                                     final FnRunnable<Boolean> runnable){
        // The bean is updated before the database call, so its in-memory flag changes at once. The
        // result reaches the caller only through the runnable handed to DbUtils.
        data.setFavStatus(isFavorite);
        DbUtils.updateFavorite(data, isFavorite, runnable);
        InfoStreamStatisticsPolicy.favorite(data, source, isFavorite);
        // Only favoriting sets the exists flag; removing a favorite leaves FavUtils unchanged.
        if(isFavorite) {
            FavUtils.setFavoriteExist(true);
        }
    }

    @Keep
    public void startFavoriteActivity(Activity activity, String source){
        Intent intent = new Intent();
        // Explicit intent to the favorite activity. The statistics event is sent after
        // startActivity returns, tagged with the caller's source.
        intent.setClass(activity, PrireRaFavoriteActivity.class);
        activity.startActivity(intent);
        InfoStreamStatisticsPolicy.start_favorite(source);
    }

    @Keep
    public void startHistoryActivity(Activity activity, String source){
        // Reads the config, so this needs init. When history is unsupported, nothing starts and no
        // statistics event is sent.
        if(getPrireRaConfig().isSupportHistoryList()){
            Intent intent = new Intent();
            intent.setClass(activity, PrireRaHistoryActivity.class);
            activity.startActivity(intent);
            InfoStreamStatisticsPolicy.start_history(source);
        }
    }

    /**
     *  检查新闻是否收藏了
     * @param id 收藏id
     * @param runnable 回调
     */
    @Keep
    public void checkFavoriteStatus(String id, FnRunnable<Boolean> runnable){
        DbUtils.checkFavoriteStatus(id, runnable);
    }

    /**
     *  获取聚合视图
     * @param activity activity
     * @param jsonData 聚合配置
     * @param runnable 回调
     */
    @Keep
    public void getAggregation(Activity activity, @NonNull String jsonData, @NonNull FnRunnable<IPrireRaAggregation> runnable){
        AggregationManager.getInstance().getAggregationView(activity, jsonData, runnable);
    }

    /**
     * 添加 posId 变化监听器
     * @param listener 监听
     */
    @Keep
    @MainThread
    public void addPosIdChangedListener(String posId, OnPosIdChangeListener listener){
        // Forwards to InfoStreamManager together with the posId, so a listener is tied to the
        // posId it was added for.
        InfoStreamManager.getInstance().addPosIdChangedListener(posId, listener);
    }

    /**
     * 移除 posId 变化监听器
     * @param listener 要移除的监听器
     */
    @Keep
    @MainThread
    public void removePosIdChangeListener(String posId, OnPosIdChangeListener listener){
        // Must be called with the same posId used when adding, since the manager receives both
        // values.
        InfoStreamManager.getInstance().removePosIdChangeListener(posId, listener);
    }

    /* posId 变化监听器 */
    @Keep
    public interface OnPosIdChangeListener {
        void onChanged(String posId, boolean isEnable);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //调用方接入activity的onRequestPermissionsResult，回调到此处
        InfoStreamManager.getInstance().notifyRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
