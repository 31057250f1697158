/*
 * Gives a host app one lazily created object for setting up and driving the news feed SDK, plus
 * static flags that other code reads through static getters. init(Context, PrireRaConfig) has to
 * run before the config-backed instance methods work. It fills in a missing app id and channel
 * from the manifest and keeps the application context. It then points the log tag, domains and
 * DataCache at the config, starts network watching and InfoStreamManager, and sets up the web view
 * and ad SDKs with the same app id, channel and lock-screen flag. Widget, activity, favorite and
 * listener calls mostly hand off to InfoStreamManager, DbUtils, FavUtils, AggregationManager or
 * the statistics policy.
 */
package tibl.app.lib.sdk.news.feed.infostream;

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

import tibl.d.d.d.d.a.infostream.activity.PrireRaFavoriteActivity;
import tibl.d.d.d.d.a.infostream.activity.PrireRaHistoryActivity;
import tibl.d.d.d.d.a.infostream.activity.PrireRaNewsActivity;
import tibl.sdk.smart.system.lib.core.infostream.aggregation.AggregationManager;
import tibl.d.d.d.d.a.infostream.common.data.AppConstants;
import tibl.d.d.d.d.a.infostream.common.data.DataCache;
import tibl.sdk.news.feed.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.feed.lib.app.infostream.common.event.NetworkChangeManager;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.feed.module.infostream.db.DbUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.Pair;
import tibl.sdk.lib.news.core.impl.infostream.newscard.FnRunnable;
import tibl.news.sdk.lib.core.main.infostream.newscard.cache.AdViewCache;
import sdk.feed.core.lib.main.impl.infostream.newspagercard.view.NewsCardPagerView;
import sdk.feed.core.lib.main.impl.infostream.newspagercard.view.NewsCardPagerViewV2;
import tibl.sdk.lib.core.base.app.infostream.stats.BehaviorAnalysisManager;
import tibl.sdk.lib.core.base.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.news.feed.lib.core.infostream.ui.favorite.FavUtils;
import app.feed.news.core.lib.ui.infostream.widget.NewsCardPagerErrorView;
import tibl.sdk.news.feed.lib.infostream.R;

public final class PrireRaStream {
    private static final String TAG = "PrireRaStreamManager";
	public interface OnStartInfoStreamActivityResult {
		void onResult(boolean start);
	}

	/**
	 * 默认风格
	 * */
	@Keep
	public static final int REFRESH_HEADER_STYLE_DEFAULT = 1;
	/**
	 * 动画下拉风格
	 * */
	@Keep
	public static final int REFRESH_HEADER_STYLE_ANIM = 2;
	/**
	 * Application context set by init and copied into the static sAppCtx, so the singleton does
	 * not keep an Activity alive.
	 */
	private Context mContext;
	/**
	 * Fullscreen support is on by default until setSupportFullscreen turns it off.
	 */
	private boolean mSupportFullscreen = true;
	private String mUmengDeviceToken;
	/**
	 * Guards init against running twice. It is set only as the last step of init(Context,
	 * PrireRaConfig), so a call that throws partway leaves it false. setUseDetailPage also ignores
	 * calls while it is false.
	 */
	private boolean mIsInited;
    /**
     * Null until init stores the caller's config object; isKeyguard and startHistoryActivity read
     * it.
     */
    private PrireRaConfig mPrireRaConfig;

    /**
     * Reads the lock-screen flag from the config stored by init, so init must have run first.
     */
    public boolean isKeyguard(){
	    return mPrireRaConfig.isKeyGuard();
    }
    private String disableSdkList = "";
	/**
	 * SystemClock.elapsedRealtime captured at the end of init, which counts time since boot rather
	 * than wall-clock time; 0 before init.
	 */
	private long mInitTime = 0;
	private String mAppName = "";
	/**
	 * The key is the date the active-day count last moved and the value is the count; it starts at
	 * today with 1. getAliveDays and setAliveDays both change it in place.
	 */
	private Pair<Date, Integer> mAliveDays = new Pair<>(new Date(),1);
	private int mTestBdMainChannelId = 0;
	private int mTestBdDeputyChannelId = 0;
    /**
     * Expected to hold one of the REFRESH_HEADER_STYLE constants, but setRefreshHeaderStyle stores
     * any int without checking.
     */
    private int mRefreshHeaderStyle = REFRESH_HEADER_STYLE_DEFAULT;

    private boolean mListPageForcePlayVideo;
    /**
     * Filled by initHostPackageInfo during init; it stays null before init or if the package
     * lookup fails, and the version getters then fall back to "" and 0.
     */
    private PackageInfo mHostPackageInfo;
    private OnVideoEventListener mOnVideoEventListener;
	/**
	 * Set only through setCustomSdkController, so callers of the getter must handle null.
	 */
	@Nullable
	private CustomSdkController mCustomSdkController;
	private static boolean sOnlyVideoWhenAuditMode;  // 审核模式下是否只显示视频
	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile PrireRaStream sInstance;
	/**
	 * Null until init runs; getAppName reads it through getAppCtx.
	 */
	private static Context sAppCtx;
	private static boolean sCanLoadAdFromSDK = true;
	private static String sWxAppId;
	private static boolean sSupportClickableTips;
	private static boolean sGlobalAutoPlay;
	private static boolean sPersonalRecommend = true;

	/**
	 * Skips final, transient and static fields. Gson by default skips only transient and static,
	 * so final fields are left out of JSON as well.
	 */
	public static Gson GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();

	/**
	 * Bit values 1 and 2, so the two flags can be combined with bitwise OR and tested with AND.
	 */
	public static int FLAG_IS_KEYGUARD = 1;
	public static int FLAG_WINDOW_CHANGE_SERVICE = 1<<1;



    @Keep
    public interface OnPosIdChangeListener{
        void onChanged(String posId, boolean isNew);
    }

    /**
     * 视频播放完成
     *
     * @url 视频播放地址
     * */
    @Keep
    public interface OnVideoEventListener{
	    void onVideoPlayComplete(String url, long currPos, long totalDuration);
    }

    /**
     * Private so instances come only from getInstance.
     */
    private PrireRaStream(){

	}

	public static boolean canLoadAdFromSDK() {
		return sCanLoadAdFromSDK;
	}

	public static Context getAppCtx() {
		return sAppCtx;
	}

	/**
	 * The outer null check avoids taking the lock once the instance exists. The inner check stops
	 * two threads that both saw null from each creating an instance.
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
     * Looks up the host app's own package with flags 0. On NameNotFoundException it prints the
     * trace and leaves mHostPackageInfo unchanged.
     */
    private void initHostPackageInfo(Context context){
	    try {
            mHostPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
	 * 获取审核状态
	 *
	 * @return 当前是否是在审核阶段
	 */
	@Keep
	public static boolean isAppMarketAuditMode() {
		// Delegates to the audit flag inside the configuration response held by InfoStreamManager.
		return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
	}
    public static boolean isGlobalAutoPlay() {
		return sGlobalAutoPlay;
    }

	/**
	 * 审核模式下是否只显示视频
	 */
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

	/**
	 * 审核模式下是否只显示视频
	 */
	public static void setOnlyVideoWhenAuditMode(boolean onlyVideoWhenAuditMode) {
		sOnlyVideoWhenAuditMode = onlyVideoWhenAuditMode;
	}
	/**
	 * 个性化推荐
	 */
	@Keep
	public static void setPersonalRecommend(boolean personalRecommend) {
        sPersonalRecommend = personalRecommend;
    }
    @Keep
    public static void setSupportClickableTips(boolean supportClickableTips) {
        sSupportClickableTips = supportClickableTips;
    }
	/**
	 * 设置微信的appID
	 *
	 * @param appId 微信appID
	 */
	@Keep
	public static void setWxAppId(String appId) {
		sWxAppId = appId;
	}

	@Keep
	@MainThread
	public void addPosIdChangedListener(String posId, OnPosIdChangeListener listener){
		// Registration is kept per posId in InfoStreamManager; removal needs the same posId and
		// listener passed to removePosIdChangeListener.
		InfoStreamManager.getInstance().addPosIdChangedListener(posId, listener);
	}

	@Keep
	public void checkFavoriteExist(@Nullable FnRunnable<Boolean> callback){
		// The callback is marked nullable here and is passed straight to FavUtils.
		FavUtils.checkFavoriteExist(callback);
	}

	@Keep
	public void checkFavoriteStatus(String posId, FnRunnable<Boolean> callback){
		DbUtils.checkFavoriteStatus(posId,callback);
	}

	/**
	 * @param activity    activity
	 * @param widgetParam {@link PrireRaWidgetParams}
	 * @return {@link IPrireRaWidget}
	 */
	@Keep
	public IPrireRaWidget createInfoWidget(Activity activity, PrireRaWidgetParams widgetParam) {
		DebugLogUtil.d(TAG, "createInfoWidget:"+widgetParam);
        NewsCardPagerViewV2 newsCardPagerView = new NewsCardPagerViewV2(activity, widgetParam);
        newsCardPagerView.setDarkMode(widgetParam.isDarkStyle());
		newsCardPagerView.setPositionId(widgetParam.getPosId());
		// Clears InfoStreamManager's jump-to-other-page flag for this posId each time a widget is
		// created for it.
		InfoStreamManager.getInstance().setIsJumpOtherPage(widgetParam.getPosId(),false);
		return newsCardPagerView;
	}

    /**
     * 获取聚合频道
     *
     * @param activity
     * @param posId 频道id
     * @param callback 回调
     */
	@Keep
	public void getAggregation(Activity activity, @NonNull String posId, @NonNull FnRunnable<IPrireRaAggregation> callback) {
		// The aggregation view is delivered through the callback, not returned.
		AggregationManager.getInstance().getAggregationView(activity,posId,callback);
	}

	public int getAliveDays() {

		Date dateSave =  mAliveDays.key;
		Date localDate = DateUtils.dateFromMillis(System.currentTimeMillis());
		// Compares the stored date and today as strings from DateUtils.dateFormat. When they
		// differ, the count goes up by one and the stored date moves to now. Example: count 3
		// stamped yesterday; the first call today returns 4 and later calls today also return 4. A
		// gap of several days still adds only one.
		if (!DateUtils.dateFormat.get().format(dateSave).equals(DateUtils.dateFormat.get().format(localDate))) {
			mAliveDays.value ++;
			// Changes the existing Date object in place, so the Pair keeps the same key instance.
			mAliveDays.key.setTime(localDate.getTime());
		}
		return mAliveDays.value;
	}

	public String getAppName() {
		// Loads the label once and caches it. It stays empty while package info is missing and
		// uses getAppCtx, which is set by init.
		if (TextUtils.isEmpty(mAppName) && mHostPackageInfo!=null && mHostPackageInfo.applicationInfo!=null){
			mAppName = String.valueOf(mHostPackageInfo.applicationInfo.loadLabel(getAppCtx().getPackageManager()));
        }
		return mAppName;
	}

	@Nullable
	public CustomSdkController getCustomSdkController() {
		return mCustomSdkController;
	}

	public String getDisableSdkList(){
		return disableSdkList;
	}
	public String getHostVersion(){
        if (mHostPackageInfo!=null){
            return mHostPackageInfo.versionName;
        }
        return "";
    }
    public int getHostVersionCode(){
        if (mHostPackageInfo!=null){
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

	/**
	 * 刷新样式
	 */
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
	 * @param activity   activity
	 * @param positionId 区域号
	 * @return {@link NewsCardPagerView}
	 */
	@Deprecated
	public NewsCardPagerView inflateView(Activity activity, String positionId) {
		// Same as the three-argument overload with false, which ends up as the dark style flag.
		return inflateView(activity, positionId, false);
	}

	@Deprecated
	public void init(Context context, boolean isKeyGuard) {
		if (mIsInited) {
			return;
		}
		// Reads the app id and channel from the manifest, then goes through the config-based init.
		// The early return above skips that manifest read once init has run.
		String smartLibsAppID = CommonUtils.getAppIdFromManifest(context);
		String smartLibsChannel = CommonUtils.getChannelFromManifest(context);
		init(context, smartLibsAppID, smartLibsChannel, isKeyGuard);
	}

   public boolean isSupportFullscreen() {
        return mSupportFullscreen;
    }

	public boolean isListPageForcePlayVideo() {
		return mListPageForcePlayVideo;
	}

    /**
     * 通知权限申请结果
     *
     * @param requestCode 请求码
     * @param permissions 权限
     * @param grantResults 授权
     * */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Passes the arguments unchanged to InfoStreamManager.
		InfoStreamManager.getInstance().notifyRequestPermissionsResult(requestCode,permissions, grantResults);
    }

	/**
	 * 移除多频道切换监听
	 */
    @Keep
    @MainThread
    public void removePosIdChangeListener(String posId, OnPosIdChangeListener listener){
		InfoStreamManager.getInstance().removePosIdChangeListener(posId,listener);
	}
    /**
     *
     * 设置用户的活跃天数
     *
     * @param days 用户的活跃天数
     * */
	@Keep
    public void setAliveDays(int days) {
		Date localDate = DateUtils.dateFromMillis(System.currentTimeMillis());
		// Sets the count and stamps today's date, so getAliveDays does not add another day until
		// the formatted date changes.
		mAliveDays.value = days;
		mAliveDays.key.setTime(localDate.getTime());
    }

    public void setCustomSdkController(@Nullable CustomSdkController customSdkController) {
		mCustomSdkController = customSdkController;
	}


	@Keep
    public void setListPageForcePlayVideo(boolean listPageForcePlayVideo) {
        this.mListPageForcePlayVideo = listPageForcePlayVideo;
    }

    /**
     * 设置刷新时 提示文字
     */
	@Keep
	public void setLoadingText(String text) {
		// Writes a static field on NewsCardPagerErrorView rather than a per-widget value.
		NewsCardPagerErrorView.LOADING_TEXT = text;
	}

    public void setOnClickDetailPageListener(InfoStreamManager.ClickDetailPageListener listener) {
        InfoStreamManager.getInstance().setClickDetailPageListener(listener);
    }

	@Keep
    public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener) {
        this.mOnVideoEventListener = onVideoEventListener;
    }

	/**
	 * 设置刷新样式
	 */
	@Keep
	public void setRefreshHeaderStyle(int style){
		// No range check; values other than the two constants are stored as given.
		mRefreshHeaderStyle = style;
	}
	/**
	 * 设置之后多久开始请求广告
	 */
	public void setRequestAdDelay(long delayMillis){
	    // The delay goes to the AdViewCache singleton, not to this object.
	    AdViewCache.getInstance().setRequestAdDelay(delayMillis);
    }

	/**
	 * 是否支持全屏
	 */
    public void setSupportFullscreen(boolean supportFullscreen){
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

	/**
	 * 　设置启用SDK自带详情页或启用外接详情页
	 *
	 * @param useDetailPage
	 *      true 启用SDK自带详情页，false启用外接详情页
	 */
	public void setUseDetailPage(boolean useDetailPage) {
        // Calls before init are dropped, not stored for later.
        if (!mIsInited) {
            return;
        }
		InfoStreamManager.getInstance().setUsePrireRaDetailPage(useDetailPage);

	}

	/**
	 * 启动收藏界面
	 *
	 * @param activity 上下文
	 * @param posId    稍后再看posId
	 */
	@Keep
	public void startFavoriteActivity(Activity activity,String posId) {
		Intent intent = new Intent();
		intent.setClass(activity, PrireRaFavoriteActivity.class);
		activity.startActivity(intent);
		// The statistic is recorded right after startActivity, tagged with posId.
		InfoStreamStatisticsPolicy.start_favorite(posId);
	}

	/**
	 * 启动浏览历史界面
	 *
	 * @param activity 上下文
	 */
	@Keep
	public void startHistoryActivity(Activity activity, String posId) {
	    // Opens nothing, and records no statistic, when the config does not support the history
	    // list. init must have run first, or getPrireRaConfig returns null.
	    if (getPrireRaConfig().isSupportHistoryList()){
            Intent intent = new Intent();
            intent.setClass(activity, PrireRaHistoryActivity.class);
            activity.startActivity(intent);
            InfoStreamStatisticsPolicy.start_history(posId);
        }
	}
	/**显示全屏的InfoStream页面，通过 PrireRaNewsActivity 的静态方法start启动
	 * */
	@Keep
	public void startNewsActivity(Activity activity, PrireRaWidgetParams widgetParams) {
	    PrireRaNewsActivity.start(activity,widgetParams);
	}

	/**
	 * 更新收藏状态
	 */
	@Keep
	public void updateFavoriteStatus(String posId, InfoStreamNewsBean infoStreamNewsBean,boolean isFavorite, FnRunnable<Boolean> callback){
		// Sets the bean's status first so the database update and the statistic both see the new
		// value. Only adding a favorite sets the FavUtils flag; removing one leaves it unchanged.
		infoStreamNewsBean.setFavStatus(isFavorite);
		DbUtils.updateFavorite(infoStreamNewsBean,isFavorite, callback);
		InfoStreamStatisticsPolicy.favorite(infoStreamNewsBean,posId, isFavorite);
		if (isFavorite){
			FavUtils.setFavoriteExist(true);
		}
	}
	/**
	 * 获取审核状态
	 *
	 * @return 当前是否是在审核阶段
	 */
	@Keep
	public static boolean isAppMarketAuditMode(boolean isOpenClipboardCheck) {
		// Same lookup as the no-argument version, with isOpenClipboardCheck passed through.
		return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode(isOpenClipboardCheck);
	}

    /**
     * @param activity   activity
     * @param positionId 区域号
     * @param hideShortNewsAd 是否深色风格
     * @return {@link NewsCardPagerView}
     */
	@Deprecated
    public NewsCardPagerView inflateView(Activity activity, String positionId, boolean hideShortNewsAd) {
        // The hideShortNewsAd argument is passed to setDarkStyle, and ad padding is turned on.
        PrireRaWidgetParams widgetParam = PrireRaWidgetParams.obtain()
                .setPosId(positionId)
                .setDarkStyle(hideShortNewsAd)
                .setSupportAdPadding(true);
        return inflateView(activity,widgetParam);
    }

    /**
     * @param activity    activity
     * @param widgetParam {@link PrireRaWidgetParams}
     * @return {@link NewsCardPagerView}
     */
    @Keep
    public NewsCardPagerView inflateView(Activity activity, PrireRaWidgetParams widgetParam) {
		DebugLogUtil.d(TAG, "inflateView:"+widgetParam);
        NewsCardPagerView newsCardPagerView = new NewsCardPagerView(activity, widgetParam);
        newsCardPagerView.setDarkMode(widgetParam.isDarkStyle());
		newsCardPagerView.setPositionId(widgetParam.getPosId());
		// Same steps as createInfoWidget but builds the older NewsCardPagerView type; it also
		// clears the jump-to-other-page flag for this posId.
		InfoStreamManager.getInstance().setIsJumpOtherPage(widgetParam.getPosId(),false);
		return newsCardPagerView;
    }
	/**
	 * @param smartLibsAppID
	 *      LibsAppId
	 * @param smartLibsChannel
	 *      渠道号
	 * @param isKeyGuard
	 *      是否是锁屏
	 * */
	@Deprecated
	public void init(Context context, String smartLibsAppID, String smartLibsChannel, boolean isKeyGuard){
		// Passes an empty miPushAppID.
		init(context,smartLibsAppID,smartLibsChannel,isKeyGuard,"");
	}
	@Deprecated
	public void init(Context context, String smartLibsAppID, String smartLibsChannel, boolean isKeyGuard, String miPushAppID) {
		// Builds a config from the app id, channel and lock-screen flag, then uses the
		// config-based init.
		init(context,PrireRaConfig.obtain()
				.setSmartLibsAppID(smartLibsAppID)
				.setSmartLibsChannel(smartLibsChannel)
				.setKeyGuard(isKeyGuard)
		);
	}
    /**
     *
     * 该函数已废弃，请使用 {@link PrireRaStream#init(Context, PrireRaConfig)}
     */
	@Deprecated
	public void init(Context context, String smartLibsAppID, String smartLibsChannel, String miPushAppID, int type) {
		// Builds a config from the app id and channel only, so the lock-screen flag keeps the
		// PrireRaConfig default.
		init(context,PrireRaConfig.obtain()
				.setSmartLibsAppID(smartLibsAppID)
				.setSmartLibsChannel(smartLibsChannel)
		);
	}

	/**
	 * 初始化SDK
	 * @param context 上下文
	 * @param config {@link PrireRaConfig}
	 */
	public void init(Context context, PrireRaConfig config) {
		if (mIsInited) {
			return;
		}
		//未设置时从Manifest读取
		if (config.getSmartLibsAppID()==null){
			config.setSmartLibsAppID(CommonUtils.getAppIdFromManifest(context));
		}
		if (config.getSmartLibsChannel() == null){
			config.setSmartLibsChannel(CommonUtils.getChannelFromManifest(context));
		}
		// Stores the caller's config object itself, including the values filled in above.
		mPrireRaConfig = config;

		mContext = context.getApplicationContext();
		sAppCtx = mContext;
		initHostPackageInfo(context);
		//log 自定义 tag
		DebugLogUtil.setLogTag(config.getSmartLibsChannel()  + File.separator + "Smart_InfoStream_Sdk");

		// Domain strings come from resources into static AppConstants fields before
		// InfoStreamManager.start runs.
		AppConstants.DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain);
		AppConstants.TEST_DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain_test);

		// appId and channel
		DataCache.setAppId(config.getSmartLibsAppID());
		DataCache.setChannel(config.getSmartLibsChannel());
		NetworkChangeManager.getInstance().registerNetworkReceiver(mContext);
		InfoStreamManager.getInstance().start(mContext);


        // The web view SDK gets the same app id, channel and lock-screen flag as the ad SDK below.
        AdWebViewSdk.init(mContext, new WebPlusConfig.Builder()
                .setSmartLibsAppID(config.getSmartLibsAppID())
                .setSmartLibsChannel(config.getSmartLibsChannel())
                .setShowWhenLocked(config.isKeyGuard())
                .build());
        // Receives the context passed to init, not the application context used elsewhere.
        JJAdManager.getInstance().init(context,new AdSdkConfig.Builder()
				.setSmartLibsAppID(config.getSmartLibsAppID())
				.setSmartLibsChannel(config.getSmartLibsChannel())
				.setShowWhenLocked(config.isKeyGuard())
				.setNeedReqServerConfig(true)   // SDK内部需要请求服务端广告配置
				.build());
		DebugLogUtil.d(TAG, "init "+ config);
        setDisableSdkList(disableSdkList);
        // The video player's debug logging follows whether logcat output is enabled for
        // DebugLogUtil.
        SmartAbsVideoView.setDebugLog(DebugLogUtil.isLogcatEnable());
		BehaviorAnalysisManager.getInstance().init();
		mInitTime = SystemClock.elapsedRealtime();
		// Set last, so the early-return guard only takes effect after every step above has
		// finished.
		mIsInited = true;
	}

	@Deprecated
	public void deInit() {
	}

	/**
	 * Empty body; the message is ignored.
	 */
	public void showDebugToast(String message) {
	}



}
