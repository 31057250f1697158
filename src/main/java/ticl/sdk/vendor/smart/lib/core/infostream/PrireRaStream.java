/*
 * Lazily created process-wide singleton that serves as the entry point of the info stream SDK.
 * init keeps a config, fills a missing app id or channel from the manifest, captures the
 * application context and host package info, then starts the network receiver, InfoStreamManager,
 * the web view SDK and the ad SDK in that order, and finally stamps the init time. The remaining
 * methods either forward to InfoStreamManager, DbUtils, FavUtils, AggregationManager and the pager
 * views, or keep flags in static and instance fields that other code reads back. isKeyguard,
 * startHistoryActivity and the host version and name getters rely on state that init sets, and
 * setUseDetailPage does nothing until init has finished.
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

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

import ticl.sdk.vendor.smart.lib.core.infostream.activity.PrireRaFavoriteActivity;
import ticl.sdk.vendor.smart.lib.core.infostream.activity.PrireRaHistoryActivity;
import ticl.sdk.vendor.smart.lib.core.infostream.activity.PrireRaNewsActivity;
import ticl.h.h.h.h.a.infostream.aggregation.AggregationManager;
import ticl.h.h.h.h.a.infostream.common.data.AppConstants;
import ticl.h.h.h.h.a.infostream.common.data.DataCache;
import ticl.sdk.vendor.smart.lib.core.infostream.common.debug.DebugLogUtil;
import ticl.sdk.vendor.smart.lib.core.infostream.common.event.NetworkChangeManager;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.db.DbUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.Pair;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.FnRunnable;
import ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache.AdViewCache;
import ticl.h.h.h.h.a.infostream.newspagercard.view.NewsCardPagerView;
import ticl.h.h.h.h.a.infostream.newspagercard.view.NewsCardPagerViewV2;
import ticl.vendor.lib.news.sdk.infostream.stats.BehaviorAnalysisManager;
import ticl.vendor.lib.news.sdk.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.sdk.vendor.smart.lib.core.infostream.ui.favorite.FavUtils;
import ticl.h.h.h.h.a.infostream.widget.NewsCardPagerErrorView;
import ticl.sdk.vendor.smart.lib.infostream.R;

public final class PrireRaStream {

	@Keep
	public final static int REFRESH_HEADER_STYLE_DEFAULT = 1;//默认
	@Keep
	public final static int REFRESH_HEADER_STYLE_ANIM = 2;//动画

	/**
	 * Shared Gson that leaves out every field declared final, transient or static. This applies to
	 * both serializing and parsing, so such fields never appear in or get filled from JSON.
	 */
	public static Gson GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT,
			Modifier.STATIC).create();
	private static final String TAG = "PrireRaStreamManager";
	private static Context sAppCtx;
	private static String sWxAppId;
	/**
	 * Starts true, so ad SDKs may load until setCanLoadAdFromSDK(false) is called.
	 */
	private static boolean sCanLoadAdFromSDK = true;
	private static boolean sOnlyVideoWhenAuditMode;
	private boolean mListPageForcePlayVideo;//是否强制播放视频
	public interface OnStartInfoStreamActivityResult {
		void onResult(boolean bSuccess);
	}

	/*******
	 * flag
	 ********/
	public static int FLAG_IS_KEYGUARD = 1;//是否开启锁屏
    /**
     * Uses bit 1 (value 2), distinct from FLAG_IS_KEYGUARD's bit 0 (value 1), so both can be OR-ed
     * into 3 and tested separately with &.
     */
    public static int FLAG_WINDOW_CHANGE_SERVICE = 1 << 1;//是否开启监听窗口状态服务

	/**
	 * volatile is required for the double-checked locking in getInstance, so another thread never
	 * sees a reference to a partly constructed object.
	 */
	private static volatile PrireRaStream sInstance;
	private Context mContext;
	private boolean mIsInited;
	private boolean mSupportFullscreen = true;
	/**
	 * Starts empty and is what getDisableSdkList returns; only the private setDisableSdkList
	 * writes it.
	 */
	private String disableSdkList = "";
	private static boolean sPersonalRecommend = true;//是否开启个性化推荐
	/**
	 * Milliseconds of SystemClock.elapsedRealtime taken at the end of init; stays 0 until init has
	 * completed.
	 */
	private long mInitTime = 0;
	private PrireRaConfig mPrireRaConfig;//manifest 对应值
	private String mAppName = "";

	/**
	 * key is the last day counted and value is the count; starts at the day this object was built
	 * with a count of 1, and both getAliveDays and setAliveDays update it in place.
	 */
	private Pair<Date, Integer> mAliveDays = new Pair<>(new Date(), 1);//app存活天数

	private String mUmengDeviceToken;
	@Nullable
	private CustomSdkController mCustomSdkController;
	private OnVideoEventListener mOnVideoEventListener;
	/**
	 * Both test channel ids stay 0 until their setters are called.
	 */
	private int mTestBdMainChannelId = 0;
	private int mTestBdDeputyChannelId = 0;
	private static boolean sGlobalAutoPlay;
	private static boolean sSupportClickableTips;
	/**
	 * Stays null before init or when the package lookup fails, in which case getHostVersion
	 * returns "", getHostVersionCode returns 0 and getAppName returns "".
	 */
	private PackageInfo mHostPackageInfo;
	private int mRefreshHeaderStyle = REFRESH_HEADER_STYLE_DEFAULT;






	/**
	 * The first null check skips the lock once the instance exists; the second, inside the lock,
	 * ensures that two racing threads create only one instance.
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


	private PrireRaStream() {
	}

	public static boolean getPersonalRecommend() {
		return sPersonalRecommend;
	}

	@Keep
	public static void setPersonalRecommend(boolean b) {
		PrireRaStream.sPersonalRecommend = b;
	}

	public void showDebugToast(String text) {
	}

	/**
	 * 初始化， 在主程序 Application#attachBaseContext(Context) 和 Application#onCreate() 中初始化
	 *
	 * @deprecated {@link #init(Context, PrireRaConfig)}
	 */
	@Deprecated
	public void init(Context context, String smartLibsAppID, String smartLibsChannel,
			boolean bAllowShowWhenKeyguard, String disableAdSdkList) {
		// Wraps the old arguments in a PrireRaConfig with app id, channel and keyguard flag, then
		// runs the config-based init.
		init(context,PrireRaConfig
				.obtain()
				.setSmartLibsAppID(smartLibsAppID)
				.setSmartLibsChannel(smartLibsChannel)
				.setKeyGuard(bAllowShowWhenKeyguard)
		);
	}

	/**
	 * 初始化， 在主程序 Application#attachBaseContext(Context) 和 Application#onCreate() 中初始化
	 *
	 * @deprecated {@link #init(Context, PrireRaConfig)}
	 */
	@Deprecated
	public void init(Context context, String smartLibsAppID, String smartLibsChannel,
					 boolean bAllowShowWhenKeyguard) {
		// Forwards to the five-argument overload with an empty disable list.
		init(context, smartLibsAppID, smartLibsChannel, bAllowShowWhenKeyguard, "");
	}

	/**
	 * 初始化， 在主程序 Application#attachBaseContext(Context) 和 Application#onCreate() 中初始化
	 */
	@Deprecated
	public void init(Context context, String smartLibsAppID, String smartLibsChannel, String smartLibsAppKey,
					 int appId) {
		// Only app id and channel go into the config, so the keyguard flag keeps whatever
		// PrireRaConfig.obtain gives it.
		init(context,PrireRaConfig
				.obtain()
				.setSmartLibsAppID(smartLibsAppID)
				.setSmartLibsChannel(smartLibsChannel)
		);
	}

	/**
	 * 初始化， 在主程序 Application#attachBaseContext(Context) 和 Application#onCreate() 中初始化
	 */
	public void init(Context context, PrireRaConfig prireRaConfig) {
		// Any call after a successful init returns at once, so the first config wins. Because the
		// flag is set only at the end, a call that throws partway leaves it false.
		if (mIsInited) {
			return;
		}
		// Only null triggers the manifest lookup; an empty string passed by the caller is kept as
		// it is.
		if (prireRaConfig.getSmartLibsAppID() == null) {
			prireRaConfig.setSmartLibsAppID(CommonUtils.getAppIdFromManifest(context));
		}
		if (prireRaConfig.getSmartLibsChannel() == null) {
			prireRaConfig.setSmartLibsChannel(CommonUtils.getChannelFromManifest(context));
		}
		this.mPrireRaConfig = prireRaConfig;
		//** !!! 最先获得 ApplicationContext
		mContext = sAppCtx = context.getApplicationContext();
		// Uses the context as passed to read the host package's PackageInfo with no extra flags.
		initHostPackageInfo(context);

		// The tag joins the channel, the path separator and a fixed suffix; for example, channel
		// "abc" gives "abc/Smart_InfoStream_Sdk" on Android, where the separator is "/".
		DebugLogUtil.setLogTag( this.mPrireRaConfig.getSmartLibsChannel()+File.separator+"Smart_InfoStream_Sdk");
		// Both domain URLs are read from string resources into static fields before
		// InfoStreamManager is started below.
		AppConstants.DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain);
		AppConstants.TEST_DOMAIN_URL = mContext.getString(R.string.smart_info_host_domain_test);

		DataCache.setAppId(this.mPrireRaConfig.getSmartLibsAppID());
		DataCache.setChannel(this.mPrireRaConfig.getSmartLibsChannel());
		//启动网络广播接收器
		NetworkChangeManager.getInstance().registerNetworkReceiver(mContext);
		// Started only after the network receiver is registered and DataCache has app id and
		// channel.
		InfoStreamManager.getInstance().start(mContext);

		//初始化webview
		WebPlusConfig config = new WebPlusConfig.Builder()
				.setSmartLibsAppID(this.mPrireRaConfig.getSmartLibsAppID())
				.setSmartLibsChannel(this.mPrireRaConfig.getSmartLibsChannel())
				.setShowWhenLocked(this.mPrireRaConfig.isKeyGuard())
				.build();
		AdWebViewSdk.init(mContext, config);

		//初始化聚接广告sdk
		AdSdkConfig adSdkConfig = new AdSdkConfig.Builder()
				.setSmartLibsAppID(this.mPrireRaConfig.getSmartLibsAppID())
				.setSmartLibsChannel(this.mPrireRaConfig.getSmartLibsChannel())
				.setShowWhenLocked(this.mPrireRaConfig.isKeyGuard())
				.setNeedReqServerConfig(true)//是否从网络请求聚接广告sdk配置
				.build();
		// The ad SDK receives the context as passed in, not mContext, and is told to fetch its own
		// configuration from the network.
		JJAdManager.getInstance().init(context, adSdkConfig);

		DebugLogUtil.d(TAG, "init "+this.mPrireRaConfig);
		setDisableSdkList(disableSdkList);
		//设置视频播放器日志
		SmartAbsVideoView.setDebugLog(DebugLogUtil.isLogcatEnable());
		//行为分析载入
		BehaviorAnalysisManager.getInstance().init();

		//初始化时间戳
		mInitTime = SystemClock.elapsedRealtime();
		// Set last, so it becomes true only once every step above has returned.
		mIsInited = true;
	}

	/**
	 * 取消初始化
	 *
	 * @deprecated
	 */
	@Deprecated
	public void deInit() {

	}

	public PrireRaConfig getPrireRaConfig() {
		return mPrireRaConfig;
	}

	public static boolean isGlobalAutoPlay() {
		return sGlobalAutoPlay;
	}

	public static void setGlobalAutoPlay(boolean autoPlay) {
		sGlobalAutoPlay = autoPlay;
	}
	@Keep
	public static void setWxAppId(String wxAppId) {
		sWxAppId = wxAppId;
	}
	public static String getWxAppId(){
		return sWxAppId;
	}

	/**
	 * 是否允许在锁屏上显示
	 */
	public boolean isKeyguard() {
		// Reads the config kept by init, so it must not be called before init.
		return mPrireRaConfig.isKeyGuard();
	}

	public static Context getAppCtx() {
		return sAppCtx;
	}


	public static boolean canLoadAdFromSDK() {
		return sCanLoadAdFromSDK;
	}

	/**
	 * 设置是否允许从SDK加载广告
	 */
	public static void setCanLoadAdFromSDK(boolean sCanLoadAdFromSDK) {
		PrireRaStream.sCanLoadAdFromSDK = sCanLoadAdFromSDK;
	}

	public boolean isSupportFullscreen() {
		return mSupportFullscreen;
	}

	/**
	 * 全屏模式的配置
	 */
	public void setSupportFullscreen(boolean b) {
		this.mSupportFullscreen = b;
	}

	public String getDisableSdkList() {
		return disableSdkList;
	}

	/**
	 * On NameNotFoundException the stack trace is printed and mHostPackageInfo stays null.
	 */
	private void initHostPackageInfo(Context ctx){
		PackageManager pm = ctx.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
			this.mHostPackageInfo = packageInfo;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取主程序版本信息
	 */
	public String getHostVersion() {
		if (mHostPackageInfo != null) {
			return mHostPackageInfo.versionName;
		}
		return "";
	}

	/**
	 * 获取主程序版本号
	 */
	public int getHostVersionCode() {
		if (mHostPackageInfo != null) {
			return mHostPackageInfo.versionCode;
		}
		return 0;
	}

	/**
	 * 重设广告联盟列表
	 *
	 * @param disableSdkList
	 */
	private void setDisableSdkList(String disableSdkList) {
		this.disableSdkList = disableSdkList;
	}

	/**
	 * app 初始化时间 ms
	 *
	 * @return 1 等于 1ms
	 */
	public long getInitTime() {
		return mInitTime;
	}

	/**
	 * 获取应用名
	 */
	public String getAppName() {
		// The label is loaded lazily and cached. It is computed only while mAppName is empty and
		// package info with applicationInfo exists, so an empty label is looked up again on the
		// next call.
		if (TextUtils.isEmpty(mAppName) && mHostPackageInfo != null &&
				mHostPackageInfo.applicationInfo != null) {
			mAppName = String.valueOf(mHostPackageInfo.applicationInfo.loadLabel(getAppCtx()
					.getPackageManager()));
		}
		return mAppName;
	}

	/**
	 * app 激活天数
	 */
	public int getAliveDays() {
		// Counts the calls that fall on distinct days rather than elapsed days. Stored and current
		// dates are compared as formatted day strings; on a mismatch the count goes up by one and
		// the stored date moves to now. For example, a stored day 1 with count 1, read on day 5,
		// gives 2.
		Date startDate = mAliveDays.key;
		Date endDate = DateUtils.dateFromMillis(System.currentTimeMillis());
		String startDateStr = DateUtils.dateFormat.get().format(startDate);
		String endDateStr = DateUtils.dateFormat.get().format(endDate);
		if (!startDateStr.equals(endDateStr)) {
			mAliveDays.value = mAliveDays.value + 1;
			startDate.setTime(endDate.getTime());
		}
		return mAliveDays.value;
	}

	/**
	 * 更新app存活天数
	 *
	 * @param day 天数
	 */
	@Keep
	public void setAliveDays(int day) {
		// Resets the count and marks today as counted: getAliveDays returns day for the rest of
		// today and day + 1 on the first call of a later day.
		Date endDate = DateUtils.dateFromMillis(System.currentTimeMillis());
		mAliveDays.value = day;
		mAliveDays.key.setTime(endDate.getTime());
	}

	@Keep
	public void getAggregation(Activity mActivity, @NonNull String posId, @NonNull final FnRunnable<IPrireRaAggregation> fnRunnable) {
		// Pure pass-through; the aggregation view arrives asynchronously through fnRunnable.
		AggregationManager.getInstance().getAggregationView(mActivity,posId,fnRunnable);
	}

	@Keep
	public IPrireRaWidget createInfoWidget(Activity activity, PrireRaWidgetParams params){
		DebugLogUtil.d(TAG, "createInfoWidget:"+params);
		// Builds the V2 pager, applies dark mode and position id, and clears the
		// jump-to-other-page flag for that position so the widget starts as not returned from
		// another page.
		NewsCardPagerViewV2 mNewsCardPagerView = new NewsCardPagerViewV2(activity, params);
		mNewsCardPagerView.setDarkMode(params.isDarkStyle());
		mNewsCardPagerView.setPositionId(params.getPosId());
		InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false);//标记是否已从其他页面返回
		return mNewsCardPagerView;
	}

	/**
	 * 资讯页
	 *
	 * @deprecated
	 */
	@Deprecated
	public NewsCardPagerView inflateView(Activity activity, String posId) {
		// The deprecated overloads chain down: no dark style, then params with ad padding switched
		// on, then the params-based inflateView.
		return this.inflateView(activity, posId, false);
	}

	/**
	 * 资讯页
	 *
	 * @deprecated
	 */
	@Deprecated
	public NewsCardPagerView inflateView(Activity activity, String posId, boolean isDarkStyle) {
		return inflateView(activity,PrireRaWidgetParams
				.obtain()
				.setPosId(posId)
				.setDarkStyle(isDarkStyle)
				.setSupportAdPadding(true));

	}
	/**
	 * 资讯页
	 */
	@Keep
	public NewsCardPagerView inflateView(Activity activity, PrireRaWidgetParams params){
		DebugLogUtil.d(TAG, "inflateView:"+params);
		// Same steps as createInfoWidget, but with the original NewsCardPagerView.
		NewsCardPagerView mNewsCardPagerView = new NewsCardPagerView(activity, params);
		mNewsCardPagerView.setDarkMode(params.isDarkStyle());
		mNewsCardPagerView.setPositionId(params.getPosId());
		InfoStreamManager.getInstance().setIsJumpOtherPage(params.getPosId(), false); //标记是否从其他页面返回
		return mNewsCardPagerView;
	}

	/**
	 * 启动资讯新闻页
	 */
	@Keep
	public void startNewsActivity(Activity activity, PrireRaWidgetParams params) {
		PrireRaNewsActivity.start(activity, params);
	}

	/**
	 * 收藏页面
	 */
	@Keep
	public void startFavoriteActivity(Activity activity, String posId) {
		// Opens the favorite screen with an explicit intent; the statistics event for posId is
		// sent right after startActivity returns.
		Intent intent = new Intent();
		intent.setClass(activity, PrireRaFavoriteActivity.class);
		activity.startActivity(intent);
		InfoStreamStatisticsPolicy.start_favorite(posId);
	}

	/**
	 * 历史页面
	 */
	@Keep
	public void startHistoryActivity(Activity activity, String posId) {

		// When the config does not support a history list, nothing opens and no statistics event
		// is sent. The call needs init to have run, because it reads the config.
		if (getPrireRaConfig().isSupportHistoryList()) {
			Intent intent = new Intent();
			intent.setClass(activity, PrireRaHistoryActivity.class);
			activity.startActivity(intent);
			InfoStreamStatisticsPolicy.start_history(posId);
		}
	}


	/**
	 * 检查是否收藏
	 */
	@Keep
	public void checkFavoriteStatus(String newsId, FnRunnable<Boolean> runnable) {
		DbUtils.checkFavoriteStatus(newsId, runnable);
	}

	/**
	 * 检查是否有收藏存在
	 */
	@Keep
	public void checkFavoriteExist(@Nullable FnRunnable<Boolean> runnable) {
		FavUtils.checkFavoriteExist(runnable);
	}

	/**
	 * 更新收藏状态
	 *  @param posId    栏目id
	 * @param newsBean 新闻类
	 * @param status   收藏/取消收藏
	 * @param runnable 回调
	 */
	@Keep
	public void updateFavoriteStatus(String posId, InfoStreamNewsBean newsBean, boolean status, FnRunnable<Boolean> runnable) {
		//更新并应用
		newsBean.setFavStatus(status);
		// The bean's flag is changed before the database write, so the in-memory object already
		// reflects status when DbUtils reports back through runnable.
		DbUtils.updateFavorite(newsBean, status, runnable);

		//上报收藏状态
		InfoStreamStatisticsPolicy.favorite(newsBean, posId, status);

		// Only adding a favorite sets the exist flag; removing one leaves it untouched, since
		// other favorites may still remain.
		if(status){
			FavUtils.setFavoriteExist(true);
		}

	}

	public String getUmengDeviceToken() {
		return mUmengDeviceToken;
	}

	/**
	 * 收集友盟推送token
	 */
	public void setUmengDeviceToken(String token) {
		this.mUmengDeviceToken = token;
	}

	/**
	 * 设置loading 页面文字
	 */
	@Keep
	public void setLoadingText(String text){
		// Writes a static field, so the text affects every error view that reads it afterwards,
		// not just one instance.
		NewsCardPagerErrorView.LOADING_TEXT = text;
	}

	@Nullable
	public CustomSdkController getCustomSdkController() {
		return mCustomSdkController;
	}

	public void setCustomSdkController(@Nullable CustomSdkController customSdkController) {
		this.mCustomSdkController = customSdkController;
	}

	/**
	 * 视频播放事件回调
	 */
	@Keep
	public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener) {
		this.mOnVideoEventListener = onVideoEventListener;
	}

	@Keep
	public interface OnVideoEventListener{
		/**
		 * 视频播放完成回调
		 * @param videoUrl
		 * @param videoDuration   视频时长, 毫秒
		 * @param videoPlayedTime 已经播放了多久, 毫秒
		 */
		void onVideoPlayComplete(String videoUrl, long videoDuration, long videoPlayedTime);
	}

	public OnVideoEventListener getOnVideoEventListener(){
		return mOnVideoEventListener;
	}

	public void setUseDetailPage(boolean use){
		// Has no effect before init; the choice is not remembered for a later init.
		if(!mIsInited){
			return;
		}
		InfoStreamManager.getInstance().setUsePrireRaDetailPage(use);
	}

	public boolean isListPageForcePlayVideo() {
		return mListPageForcePlayVideo;
	}

	/**
	 * 列表页是否强制播放视频
	 */
	@Keep
	public void setListPageForcePlayVideo(boolean listPageForcePlayVideo) {
		this.mListPageForcePlayVideo = listPageForcePlayVideo;
	}

	/**
	 * 测试使用的全局主渠道号
	 */
	public int getTestBdMainChannelId() {
		return mTestBdMainChannelId;
	}
	@Keep
	public void setTestBdMainChannelId(int testBdMainChannelId) {
		this.mTestBdMainChannelId = testBdMainChannelId;
	}

	/**
	 * 测试使用的全局副渠道号
	 */
	public int getTestBdDeputyChannelId() {
		return mTestBdDeputyChannelId;
	}
	@Keep
	public void setTestBdDeputyChannelId(int testBdDeputyChannelId) {
		this.mTestBdDeputyChannelId = testBdDeputyChannelId;
	}

	/**
	 * 刷新样式, {@link #REFRESH_HEADER_STYLE_DEFAULT} 或 {@link #REFRESH_HEADER_STYLE_ANIM}
	 */
	@Keep
	public void setRefreshHeaderStyle(int style){
		this.mRefreshHeaderStyle = style;
	}
	public int getRefreshHeaderStyle(){
		return mRefreshHeaderStyle;
	}

	/**
	 * @param keyguard
	 * @deprecated 请在初始化时指定
	 */
	@Deprecated
	public void init(Context context, boolean keyguard) {
		if (mIsInited) {
			return;
		}
		init(context, CommonUtils.getAppIdFromManifest(context), CommonUtils.getChannelFromManifest(context), keyguard);
	}

	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		InfoStreamManager.getInstance().notifyRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * 设置广告加载时间
	 * @param requestAdDelay 毫秒
	 */
	public void setRequestAdDelay(final long requestAdDelay) {
		AdViewCache.getInstance().setRequestAdDelay(requestAdDelay);
	}

	public static boolean isOnlyVideoWhenAuditMode() {
		return sOnlyVideoWhenAuditMode;
	}

	/**
	 * 应用市场审核模式下是否只显示视频
	 */
	public static void setOnlyVideoWhenAuditMode(boolean bOnlyAdMode) {
		sOnlyVideoWhenAuditMode = bOnlyAdMode;
	}

	/**
	 * 是否处于应用审核模式
	 *
	 * <p>
	 * 请在获得服务端配置后调用此方法, 结合服务端指示， 做出相应UI响应
	 * </p>
	 */
	@Keep
	public static boolean isAppMarketAuditMode() {
		// Reads the audit flag from the server config held by InfoStreamManager, so the config
		// response and its data must already exist when this is called.
		return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
	}

	/**
	 * 是否处于应用审核模式
	 * @param defaultIsAuditMode 是否默认处于审核模式
	 * <p>
	 * 请在获得服务端配置后调用此方法, 结合服务端指示， 做出相应UI响应
	 * </p>
	 */
	@Keep
	public static boolean isAppMarketAuditMode(boolean defaultIsAuditMode) {
		// Same lookup, but defaultIsAuditMode is handed to the data object to use as its fallback.
		return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode(defaultIsAuditMode);
	}

	public static boolean getSupportClickableTips() {
		return sSupportClickableTips;
	}

	@Keep
	public static void setSupportClickableTips(boolean supportClickableTips) {
		PrireRaStream.sSupportClickableTips = supportClickableTips;
	}

	/**
	 * 设置进入资讯详情的点击动作
	 */
	public void setOnClickDetailPageListener(InfoStreamManager.ClickDetailPageListener fnClickDetailPageListener) {
		InfoStreamManager.getInstance().setClickDetailPageListener(fnClickDetailPageListener);
	}

	@Keep
	@MainThread
	public void addPosIdChangedListener(String posId, OnPosIdChangeListener listener){
		// Registration and removal go straight to InfoStreamManager and are marked for the main
		// thread; removal needs the same posId and listener pair used when adding.
		InfoStreamManager.getInstance().addPosIdChangedListener(posId, listener);
	}
	@Keep
	@MainThread
	public void removePosIdChangeListener(String posId, OnPosIdChangeListener listener){
		InfoStreamManager.getInstance().removePosIdChangeListener(posId, listener);
	}

	@Keep
	public interface OnPosIdChangeListener{
		void onChanged(String posId, boolean isMovingFront);
	}
}
