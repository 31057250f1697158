package app.sdk.news.feed.lib.core.infostream.stats;

import android.content.Context;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuManager;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.a.infostream.common.network.utils.NetWorkUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.IBaseNews;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItemAd;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsEntry;

/**
 * 资讯信息流统计策略
 */
public class InfoStreamStatisticsPolicy {

	/**
	 * Log tag used for the debug output in this class.
	 */
	public static final String TAG = "InfoStreamStatisticsPolicy";

	/**
	 * Channel switch modes. The values 1 to 3 are sent as numbers, so they must stay stable.
	 */
	public static final int SWICTH_CHANNEL_SLIDE = 1; // 切换频道的方式  左右滑动

	public static final int SWICTH_CHANNEL_CLICK = 2; // 切换频道的方式 选中某频道

	public static final int SWICTH_CHANNEL_DEFAULT_ENTER = 3; // 切换频道的方式 进入频道时


	/**
	 * Request outcome codes. NONE (-1) marks that no request was made.
	 */
	public static final int NONE = -1;
	public static final int REQUEST_SUCCESS = 1;
	public static final int REQUEST_FAIL = 2;

	/**
	 * These values must stay equal to the members of ContentType below, because both sets are
	 * reported as the same contentType field.
	 */
	public static final int TYPE_AD = 1;
	public static final int TYPE_CONTENT = 2;
	public static final int TYPE_AD_SDK_VIEW = 3;
	public static final int TYPE_KS_ENTRY = 4;
	public static final int TYPE_TT_ENTRY = 5;
	public static final int TYPE_AD_SDK_NATIVE_AD = 6;

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({TYPE_AD, TYPE_CONTENT, TYPE_AD_SDK_VIEW, TYPE_KS_ENTRY, TYPE_TT_ENTRY, TYPE_AD_SDK_NATIVE_AD})
	public @interface ContentType {
		int TYPE_AD = 1;
		int TYPE_CONTENT = 2;
		int TYPE_AD_SDK_VIEW = 3;
		int TYPE_KS_ENTRY = 4;
		int TYPE_TT_ENTRY = 5;
		int TYPE_AD_SDK_NATIVE_AD = 6;
	}

	/**
	 * String constants whose values are sent to the backend as adScene. Renaming a constant is
	 * harmless, but changing its text changes the reported data.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@StringDef({AdScene.fullscreenTop, AdScene.fullscreenBottom, AdScene.FullscreenCornerAd, AdScene.BarrageAd})
	public @interface AdScene {
		String fullscreenTop = "fullscreenTop";
		String fullscreenBottom = "fullscreenBottom";
		String FullscreenCornerAd = "fullscreenCornerAd";
		String BarrageAd = "barrageAd";
	}

	@Retention(RetentionPolicy.SOURCE)
	@StringDef({AdType.Banner, AdType.Feed})
	public @interface AdType {
		String Banner = "banner";
		String Feed = "feed";
	}

	/**
	 * Ad lifecycle points reported as adEvent. loadSuccessExp is kept only so existing callers
	 * still compile.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@StringDef({AdEvent.preload, AdEvent.removeByUser, AdEvent.load, AdEvent.loadSuccess, AdEvent.loadSuccessExp, AdEvent.loadFailure,
			AdEvent.exposure, AdEvent.click})
	public @interface AdEvent {
		String preload = "preload";
		String removeByUser = "removeByUser";
		String load = "load";
		String loadSuccess = "loadSuccess";
		@Deprecated
		String loadSuccessExp = "loadSuccessExp";
		String loadFailure = "loadFailure";
		String exposure = "exposure";
		String click = "click";
	}

	@Retention(RetentionPolicy.SOURCE)
	@StringDef({StartFavScene.detailPage, StartFavScene.homePage})
	public @interface StartFavScene{
		/**详情页按钮*/
		String detailPage = "detailPage";
		/**首页按钮*/
		String homePage = "homePage";
	}

	@Retention(RetentionPolicy.SOURCE)
	@StringDef({FavScene.detailPage,FavScene.favList})
	public @interface FavScene{
		String detailPage = "detailPage";
		String favList = "favList";
	}

	@Retention(RetentionPolicy.SOURCE)
	@StringDef({Full2AdPos.Bottom, Full2AdPos.Top, Full2AdPos.VInner, Full2AdPos.fullTiny})
	public @interface Full2AdPos{
		String Top = "top";
		String Bottom = "bottom";
		String VInner = "vInner";
		String fullTiny = "fullTiny";
	}

	@Retention(RetentionPolicy.SOURCE)
	@StringDef({CustomDetailVPlayScene.Default, CustomDetailVPlayScene.ListClick, CustomDetailVPlayScene.Next, CustomDetailVPlayScene.Replay})
	public @interface CustomDetailVPlayScene{
		String Default = "default";
		//列表点击
		String ListClick = "listClick";
		//连续播放（自动） next
		String Next = "next";
		//用户点击重播按钮Replay
		String Replay = "replay";
	}
	/** 从热点列表直接启动冷启动访问 */
	public static final int VALUE_REFRESH_AUTO = 1;
	/** 点击列表头部刷新按钮从列表头部刷新*/
	public static final int VALUE_REFRESH_CLICK_TOP = 2;
	/** 点击中进入列表的tip刷新*/
	public static final int VALUE_REFRESH_CLICK_TIP = 3;
	/** 在列表的顶部刷新*/
	public static final int VALUE_REFRESH_TOP = 4;
	/** 在列表的底部刷新*/
	public static final int VALUE_REFRESH_BOTTOM = 5;
	/** 切换频道时刷新*/
	public static final int VALUE_REFRESH_SWITCH_CHANNEL = 6;
	/** 热点从后台回到前台事件*/
	public static final int VALUE_REFRESH_CLICK_BACK = 7;

	/**
	 * App download lifecycle states, passed as status to downloadAppStatistis.
	 */
	public static final int TYPE_APP_DOWNLOAD_START = 1;

	public static final int TYPE_APP_DOWNLOAD_SUCCESS = 2;

	public static final int TYPE_APP_INSTALL_SUCCESS = 3;

	public static final int TYPE_APP_OPEN = 4;

	/**
	 * This value matches the folded mobile network value produced by networkTypeForStatistic.
	 */
	public static final int TYPE_MOBILE_DATA = 2;


	/**
	 * View type strings reported as viewType in the click and exposure events.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@StringDef({ViewType.ViewTypeBdHot, ViewType.ViewTypeBdTopic})
	public @interface ViewType{
		String ViewTypeBdHot = "bdhot";
		String ViewTypeBdTopic = "bdtopic";
	}

	private static int networkTypeForStatistic(Context context){
		// Network types -1, 0 and 1 are reported as they are; every other value from NetWorkUtils
		// is folded into 2, the same value as TYPE_MOBILE_DATA. For example, a raw type of 4 is
		// reported as 2, so the backend only ever sees -1, 0, 1 or 2 in netType.
		int type = NetWorkUtils.getNetworkType(context);
		// -1、0、1 原样上报,其余类型统一记为 2 (移动网络)
		if(type != -1
				&& type != 0
				&& type != 1){
			type = 2;
		}

		return type;
	}

	/**
	 * 根据新闻条目得到统计用的内容类型
	 */
	@ContentType
	public static int getStatsContentType(IBaseNews news) {
		// The order of these checks decides the result. The NewsCardItemAd and NewsEntry instance
		// checks run before isAd(), so those entries never reach the ad branch. Moving the isAd()
		// test up would change their reported type. A null news passes both instanceof tests and
		// then fails on the isAd() call.
		if (news instanceof NewsCardItemAd) {
			return TYPE_AD_SDK_VIEW;
		}
		if (news instanceof NewsEntry) {
			return TYPE_TT_ENTRY;
		}
		if (news.isAd()) {
			// Only an ad whose native ad type equals 3 is reported as TYPE_AD_SDK_NATIVE_AD; every
			// other ad value falls through to TYPE_AD.
			if (news.getNativeAdType() == 3) {
				return TYPE_AD_SDK_NATIVE_AD;
			}
			return TYPE_AD;
		}
		return TYPE_CONTENT;
	}

	@Deprecated
	public static void infosCardItemClickStatistics(Context context, @Nullable MultiChannel multiChannel, final String sv, final String pid, final String cid,
	                                                Integer cp,
	                                                final String cpKey, final String cpSrc, @ContentType int contentType, final String adCh, final String viewType, final int useScene) {

		// multiChannel may be null. In that case location is sent as null and mixedList falls back
		// to "regChannel", the same value as a non-mixed channel. The cp value is boxed and passed
		// through as given. netType always goes through networkTypeForStatistic, so it uses the
		// same folded values as every other event.
		StatsAgent.onEvent(context, "smart_info_click", DataMap.get().append("sv", sv).append("pid", pid).append("cid", cid).append("cp", cp)
				.append("cpKey", cpKey).append("cpSrc", cpSrc).append("contentType", contentType).append("netType", networkTypeForStatistic(context)).append(
						"adCh", adCh).append("viewType", viewType)
				.append("useScene", useScene).append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("bdSubChannelId",
						CpuManager.getInstance().getBdSubChannelId())
				.append("location", multiChannel != null?multiChannel.getCity():null)
				.append("mixedList", multiChannel != null && multiChannel.isBaiduMixed()?"mixedChannel":"regChannel"));
	}

	@Deprecated
	public static void infosCardItemClickStatistics(Context context, MultiChannel multiChannel, final String sv, final String pid, final String cid,
	                                                Integer cp,
	                                                final String cpKey, final String cpSrc, @ContentType int contentType,
	                                                final String viewType, final int useScene) {
		// This overload delegates with an empty string for adCh, so callers without an ad channel
		// still produce the full click event.
		infosCardItemClickStatistics(context, multiChannel, sv, pid, cid, cp, cpKey, cpSrc, contentType, "", viewType, useScene);
	}


	@Deprecated
	public static void infosCardItemExposureStatistics(Context context, @Nullable MultiChannel multiChannel, final String sv, final String pid, final String cid,
	                                                   Integer cp,
	                                                   final String cpKey, final String cpSrc, @ContentType int contentType, final String adCh, final String viewType, boolean isVisibleToUser, final int useScene) {

		// isVisibleToUser is sent as 1 or 0 rather than as a boolean. Unlike the click event, this
		// event carries no netType field. As with the click event, a null multiChannel yields a
		// null location and "regChannel".
		StatsAgent.onEvent(context, "smart_info_exposure", DataMap.get().append("sv", sv).append("pid", pid).append("cid", cid).append("cp", cp)
				.append(
						"cpKey", cpKey).append("cpSrc", cpSrc).append("contentType", contentType).append("adCh", adCh).append("viewType", viewType)
				.append("isVisibleToUser", isVisibleToUser?1:0).append("useScene", useScene).append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
				.append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId()).append("location", multiChannel != null?multiChannel.getCity():null)
				.append("mixedList", multiChannel != null && multiChannel.isBaiduMixed()?"mixedChannel":"regChannel"));
	}

	/**
	 * @param context
	 * @param sv  版本
	 * @param pid 位置id
	 * @param cid 频道id
	 */
	public static void infosPageScrollStatistics(Context context, final String sv, final String pid, final String cid) {
		DebugLogUtil.d(TAG, "信息流页面滑动统计");
		// The cid parameter is accepted but is not added to the event payload; only sv and pid are
		// sent.
		StatsAgent.onEvent(context, "smart_info_scroll_ver", DataMap.get().append("sv", sv).append("pid", pid));
	}

	/**
	 * 信息流系统配置
	 *
	 * @param context
	 * @param sv        版本
	 * @param reqStatus 请求是否成功 请求是否成功 1:成功,2:失败
	 */
	public static void infosRequestConfigSstatistics(Context context, final String sv, final int reqStatus) {
		DebugLogUtil.d(TAG, "信息流信息配置请求统计 " + sv + " " + reqStatus);

		// This event is sent only when StatsAgent.support() returns true; the other events in this
		// class call onEvent without that check.
		if (StatsAgent.support())
			StatsAgent.onEvent(context, "smart_info_config_request", DataMap.get().append("sv", sv).append("reqStatus", reqStatus));

	}

	/**
	 * 资讯-资讯信息流 请求资讯接口统计[smart_info_request]
	 *
	 *
	 * @param channelBean
	 * @param startTime             查询命中开始时间
	 * @param reqStatus             请求是否成功
	 * @param count                 返回信息流数目
	 * @param adCount               广告数目
	 * @param insertCount           广告插入成功个数
	 */

	public static void smart_info_request(ChannelBean channelBean, long startTime, final String reqStatus,
										  int count,int adCount,int insertCount, int imgTxtCount, int mixedImgTxtInsertSrc, int videoCount, int mixedVideoSrc) {
		// The version sent as sv is a fixed literal here rather than a parameter, so it has to be
		// changed in every method that hard-codes it. retCount is sent as the text
		// "count,adCount". insertApi is sent as "insertCount,insertCount+count"; for example,
		// count 10 and insertCount 3 produce "3,13". channelBean must not be null, because every
		// field is read from it.
		StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request", DataMap.get().append("sv", "1.34.18").append("pid", channelBean.getPositionId()).
				append("cid", channelBean.getId()).append("cp", channelBean.getAccessCp()).append("cpKey", channelBean.getCpKey()).append("startTime", CommonUtils.format0(startTime,2))
				.append("reqStatus", reqStatus).append("retCount", count+","+adCount)
				.append("insertApi", insertCount + ","+(insertCount+count))
				.append("mixedImgTxtToVideo", imgTxtCount+","+videoCount)
				.append("mixedImgTxt", mixedImgTxtInsertSrc + ","+imgTxtCount)
				.append("mixedVideo", mixedVideoSrc + ","+videoCount)
				.append("mixedList",channelBean.getBaiduMixed()?"mixedChannel":"regChannel"));

	}



	/**
	 * 信息流ver视频页面 按钮点击统计
	 *
	 * @param context
	 * @param pid 32 "位置id"
	 * @param cid 32 "频道id"
	 * @param button 'button'
	 */
	public static void custom_detail_v_btn(Context context, final String pid, final String cid, final String button){
		// The button value is passed through without checking against any constant set.
		StatsAgent.onEvent(context, "info_custom_detail_v_btn", DataMap.get().append("sv", "1.34.18").append("pid", pid).append("cid", cid).append(
				"button", button));
	}


	/**
	 * 信息流ver视频页面 开始播放事件统计
	 *
	 * @param context
	 * @param pid 32 "位置id"
	 * @param cid 32 "频道id"
	 * @param playScene  "播放场景"  default: 默认播放  listClick: 列表点击   next: 连续播放（自动） replay: 用户点击重播按钮
	 */
	public static void custom_detail_v_play_start(Context context, String pid, String cid, @CustomDetailVPlayScene String playScene){
		// playScene is expected to be one of the CustomDetailVPlayScene strings.
		StatsAgent.onEvent(context, "info_custom_detail_v_play_start", DataMap.get().append("sv", "1.34.18").append("pid", pid).append("cid", cid).append(
				"playScene", playScene));
	}

	/**
	 * 信息流ver视频页面-广告 曝光
	 *
	 * @param context
	 * @param pid 32 "位置id"
	 * @param cid 32 "频道id"
	 * @param adId  60 "广告id"
	 * @param adScene  广告场景
	 */
	public static void custom_detail_v_middle_ad_exposure(Context context, String pid, String cid, String adId, int adScene){
		// adScene is sent as an int here, unlike the string AdScene values used in info_load_ad.
		StatsAgent.onEvent(context, "info_custom_detail_v_middle_ad_exp", DataMap.get().append("sv", "1.34.18").append("pid", pid).append("cid", cid).append("adScene", adScene).append(
				"adId", adId));
	}

	/**
	 * 信息流ver视频页面-广告 曝光
	 *
	 * @param context
	 * @param pid 32 位置id
	 * @param cid 32 频道id
	 * @param adId  60 广告id
	 */
	public static void custom_detail_v_bottom_ad_exposure(Context context, String pid, String cid, String adId){
		StatsAgent.onEvent(context, "info_custom_detail_v_bottom_ad_exp", DataMap.get().append("sv", "1.34.18").append("pid", pid).append("cid", cid).append(
				"adId", adId));
	}

	/**
	 * 信息流-列表 内容曝光 外链资讯内容包括运营资讯、baidu蜂巢、自定义接入cp方(tt/ks外链)
	 * @param pid
	 * @param cid
	 * @param cp
	 * @param contentType 1.信息流广告; 2.原生资讯; 3.广告sdk视图广告; 4. ks广告; 5. tt广告; 6. 广告sdk原生广告
	 */
	public static void custom_detail_item_exposure(Context context, String pid, String cid, int cp, @ContentType int contentType){

		// cpAppId and bdSubChannelId are read from the CpuManager singleton on every call, so they
		// reflect its state at that moment.
		StatsAgent.onEvent(context, "info_custom_detail_item_exp", DataMap.get().append("sv", "1.34.18").append("pid", pid).append("cid", cid).append("cp", cp).append("contentType", contentType).append("cpAppId", CpuManager
						.getInstance().getBdCpuAppSid()).append("bdSubChannelId",
						CpuManager.getInstance().getBdSubChannelId()));
	}

	/**
	 * 信息流-列表 内容点击 内容包括运营资讯、baidu蜂巢、自定义接入cp方(tt/ks外链)
	 * 需要国定的信息流
	 * a) cpuAppid
	 * b) baiduSubChannelId
	 *
	 * @param pid
	 * @param cid
	 * @param cp
	 * @param contentType 1.信息流广告; 2.原生资讯; 3.广告sdk视图广告; 4. ks广告; 5. tt广告; 6. 广告sdk原生广告
	 */
	public static void custom_detail_item_click(Context context, String pid, String cid, int cp, @ContentType int contentType){

		// This event uses the same payload shape as the item exposure event, so changes to one
		// should be mirrored in the other.
		StatsAgent.onEvent(context, "info_custom_detail_item_click", DataMap.get().append("sv", "1.34.18").append("pid", pid).append("cid", cid).append("cp", cp).append("contentType", contentType).append("cpAppId", CpuManager
				.getInstance().getBdCpuAppSid()).append("bdSubChannelId",
				CpuManager.getInstance().getBdSubChannelId()));
	}

	/**暂停浮层广告曝光
	 * 信息流版本 （如1.34.18）
	 * 位置id
	 * 频道id
	 * 广告id
	 * @param context
	 * @param pid
	 * @param cid
	 * @param adId
	 */
	public static void custom_detail_float_ad_exposure(Context context, String pid, String cid, String adId){
		StatsAgent.onEvent(context, "info_custom_detail_float_ad_exp", DataMap.get().append("sv", "1.34.18").append("pid", pid).append("cid", cid).append(
				"adId", adId));
	}



	/**
	 * 信息搜索 统计
	 *
	 * @param cid 频道id
	 * @param key 关键字
	 */
	public static void sensitive_words(String cid, String key) {
		// The event uses the application context from PrireRaStream rather than a
		// caller-supplied context.
		StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_sensitive_words", DataMap.get().append("cid", cid).append("word", key));

	}

	/**
	 * 信息流广告 统计
	 *
	 * @param type  占位符id
	 * @param position 广告load点位
	 * @param action   包括 load(拉取广告) click(广告点击)  loadSuccess(广告获取成功)  loadFail(广告获取失败)  expos(广告曝光)
	 */
	public static void feed_ad(String type, String position, String action) {
		// The arguments are written to the payload keys in call order: type goes to scene,
		// position goes to event, and action goes to adId.
		StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad", DataMap.get().append("scene", type).append("event", position).append("adId", action));
	}

	/**
	 * 信息流广告 统计
	 *
	 * @param type  占位符id
	 * @param position 广告load点位
	 * @param action   包括 load(拉取广告) click(广告点击)  loadSuccess(广告获取成功)  loadFail(广告获取失败)  expos(广告曝光)
	 */
	public static void interstitial_ad(String type, String position, String action) {
	// The payload keys follow the same order as feed_ad.
	StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad", DataMap.get().append("scene", type).append("event", position).append("adId", action));

	}

	/**
	 * 激励广告 统计
	 *
	 * @param type  占位符id
	 * @param position 广告load点位
	 * @param action   包括 load(拉取广告) click(广告点击)  loadSuccess(广告获取成功)  loadFail(广告获取失败)  expos(广告曝光)
	 */
	public static void reward_ad(String type, String position, String action) {
	// The payload keys follow the same order as feed_ad.
	StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_reward_ad",DataMap.get().append("scene", type).append("event", position).append("adId", action));

	}


	/**
	 * 信息流广告 统计
	 *
	 * @param type  占位符id
	 * @param position 广告load点位
	 * @param action   包括 load(拉取广告) click(广告点击)  loadSuccess(广告获取成功)  loadFail(广告获取失败)  expos(广告曝光)
	 */
	public static void  banner_ad(String type, String position, String action) {
	// This method reports under the same event name as feed_ad.
	StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad", DataMap.get().append("scene", type).append("event", position).append("adId", action));

	}

	/**
	 * 热点列表 统计
	 *
	 * @param type  占位符id
	 */
	public static void start_hot_list(String type) {
		StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_hot_list", DataMap.get().append("scene", type));

	}


	/**
	 *
	 * @param type 显示风格 1:全屏 2:20% 3:30% 4:40%
	 * @param pid
	 * @param cid
	 */
	public static void list_full_btn_exp(int type, String pid, String cid) {
		// fullStyle is sent as the raw int display style.
		StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_exp", DataMap.get().append("fullStyle", type).append("pid", pid).append("cid", cid));
	}

	/**
	 * 点击上下按钮
	 * @param type 显示风格 1:全屏 2:20% 3:30% 4:40%
	 * @param pid
	 * @param cid
	 */
	public static void list_full_btn_click(int type, String pid, String cid) {
		StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_click", DataMap.get().append("fullStyle", type).append("pid", pid).append("cid", cid));
	}


	//详情页面

	/**
	 * 详情页面-上下版 按钮出现
	 * @param pid
	 * @param cid
	 */
	public static void detail_full_btn_exp(String pid, String cid) {
		StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_exp", DataMap.get().append("pid", pid).append("cid", cid));
	}

	/**
	 * 详情页面-上下版 按钮点击
	 * @param pid
	 * @param cid
	 */
	public static void detail_full_btn_click(String pid, String cid) {
		StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_click", DataMap.get().append("pid", pid).append("cid", cid));
	}


	/**
	 * 进入收藏页面按钮 统计
	 *
	 * @param type 我的收藏 详情页按钮
	 */
	public static void start_favorite(String type) {
		StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_favorite", DataMap.get().append("scene", type));

	}

	/**
	 * 文章收藏
	 *
	 * @param newsBean  内容
	 * @param type  我的收藏/详情页面
	 * @param isFav  是否收藏
	 */
	public static void favorite(InfoStreamNewsBean newsBean, String type, boolean isFav) {
		// favStatus is sent as 1 or 0. newsBean must not be null.
		StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_favorite", DataMap.get().append("scene", type).append("cpKey", newsBean.getCpKey()).append("favStatus", isFav? 1 : 0));
	}

	/**
	 * 开始浏览历史入口 统计
	 *
	 * @param type  我的收藏/浏览历史按钮
	 */
	public static void start_history(String type) {
		StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_history", DataMap.get().append("scene", type));

	}

	/**
	 * 广告加载统计
	 * @param load_type
	 * @param adCh
	 * @param adType
	 * @param status
	 */
	public static void info_load_ad(@AdScene String load_type,String adCh, String adType, @AdEvent String status){
		// The adId key is appended twice with the same adCh value.
		DataMap map = DataMap.get().append("adScene", load_type).append("adId", adCh).append("adType", adType).append("adEvent", status).append("adId", adCh);

		StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_load_ad", map);

	}

	/**
	 * 内容点击
	 * @param multiChannel
	 * @param info
	 * @param position
	 */
	@Deprecated
	public static void info_click(MultiChannel multiChannel, InfoStreamNewsBean info,int position
								  ) {
		// This method only forwards to PrireRaStatsUtils, which builds the actual payload.
		PrireRaStatsUtils.info_click(multiChannel,info, position);
	}

	/**
	 * 内容曝光
	 * @param multiChannel
	 * @param info
	 * @param position
	 * @param isPreload 是否是预加载
	 */
	@Deprecated
	public static void info_exp(MultiChannel multiChannel, InfoStreamNewsBean info, int position,
								boolean isPreload) {
		// This method only forwards to PrireRaStatsUtils. isPreload is passed through unchanged.
		PrireRaStatsUtils.info_exp(multiChannel, info, position, isPreload);
	}


	public static void full2_land_click(String pid, String cid) {
		StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_land_click", DataMap.get().append("pid", pid).append("cid", cid));
	}

	/**
	 *
	 * @param context
	 * @param sv
	 * @param pid
	 * @param cid
	 * @param cp
	 * @param cp_key
	 * @param status 下载状态
	 * @param pkgName 包名
	 */
	public static void downloadAppStatistis(Context context, String sv, String pid, String cid, int cp, String cp_key, int status, String pkgName){
		// The event name contains a double underscore. Because the backend keys events by name,
		// changing it would split the data.
		StatsAgent.onEvent(context, "smart_info__app_download", DataMap.get().append("sv", sv).append("pid", pid).append("cid", cid).append("cp", cp).append(
				"cpKey", cp_key).append("status", status).append("pkgName", pkgName));
	}

	/**
	 * 小窗口广告 曝光 info_full2_ad_exp --cid	频道 cid	String -- pid & cid有值就会有值, --adPos广告位置（bottom = 底部 top = 顶部 vInner=视频内部 fullTiny = 全屏投票
	 * @param pid
	 * @param cid
	 * @param adType 广告类型
	 * @param adPos
	 * @param adId  广告id
	 * @param repeatCount	重复次数, 为空时不上报
	 */
	public static void full2_ad_exp(String pid, String cid, @Full2AdPos String adPos, String adId, @AdType String adType, @Nullable Integer repeatCount){
		DataMap map = DataMap.get().append("adPos", adPos).append("pid", pid).append("cid",cid).append("adType", adType).append("adId", adId);
		// repeatCount is appended only when it is non-null, so a null value leaves the key out of
		// the event rather than sending an empty value.
		if(repeatCount != null){
			map.append("repeatCount", repeatCount);
		}
		StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_ad_exp",map );
	}

	/**
	 * @param adType 点位类型 preload:load前的广告缓存点位,load: 调用load方法的点位,loadSuccess:加载成功的点位,loadFailure:加载失败的点位,exposure:曝光点
	 *
	 */
	public static void preload_ad(String statistics_type, @AdEvent String adType, String adId, String adScene) {
		// This method reports under the same event name as interstitial_ad. The adType argument is
		// sent as event and adScene is sent as adType.
		StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad", DataMap.get().append("scene", statistics_type).append("event",
				adType).append("adId", adId).append("adType",adScene));

	}

}
