/*
 * String constants that serve as event identifiers for usage statistics: information stream entry,
 * channel switching and refresh, exposure, clicks, video playback and several kinds of ad events.
 * The class only declares values and sends nothing. Every constant is a compile-time static final
 * String, so Java copies its value into each class that uses it. After changing a value, those
 * classes must be recompiled. A changed value also counts as a different event key from then on.
 * Most values begin with either the smart_info_ or the info_ prefix.
 */
package tibl.f.f.f.f.infostream.stats.umeng;

/**
 *  event统计
 */

public class UmEventId {
	/**
	 * 点击信息流总入口
	 */
	public static final String EVENT_START_INFO_ACTIVITY = "smart_info_start_activity";
	/**
	 * 从单条收藏进入详情
	 */
	public static final String EVENT_START_FAVORITE = "info_start_favorite";
	/**
	 * 从单条历史记录进入详情
	 */
	public static final String EVENT_START_HISTORY = "info_start_history";
	/**
	 * 从单条热搜榜进入详情
	 */
	public static final String EVENT_START_HOT_LIST = "info_start_hot_list";
	/**
	 * 切换频道
	 */
	public static final String EVENT_INFO_STREAM_SWITCH = "smart_info_switch";
	/**
	 * 刷新(点击频道导致刷新)
	 */
	public static final String EVENT_INFO_STREAM_REFRESH = "smart_info_refresh";
	/**
	 * 曝光
	 */
	public static final String EVENT_INFO_STREAM_EXPOSURE = "smart_info_exposure";
	/**
	 * 竖屏滑动(切换新闻)
	 */
	public static final String EVENT_INFO_STREAM_SCROLL_VER = "smart_info_scroll_ver";
	/**
	 * 敏感词(历史记录)
	 */
	public static final String EVENT_SENSITIVE_WORDS = "info_sensitive_words";
	/**
	 * 新闻请求
	 */
	public static final String EVENT_INFO_STREAM_REQUEST = "smart_info_request";

	/**
	 * A separate key from EVENT_INFO_STREAM_REQUEST above. The two values differ only by the _1
	 * suffix, so the two events are counted separately.
	 */
	public static final String EVENT_SMART_INFO_REQUEST_1 = "smart_info_request_1";
	/**
	 * 点击新闻条目
	 */
	public static final String EVENT_INFO_STREAM_CLICK = "smart_info_click";

	/**
	 * 列表视频播放
	 */
	public static final String EVENT_LIST_VIDEO_PLAYING = "smart_info_video_playing";

	/**
	 * Pairs with EVENT_LIST_VIDEO_PLAYING above and shares its smart_info_video_ prefix, so
	 * playing, paused and complete form one group of three list video events.
	 */
	public static final String EVENT_LIST_VIDEO_PAUSED = "smart_info_video_paused";

	/**
	 * The last of the three list video events that share the smart_info_video_ prefix.
	 */
	public static final String EVENT_LIST_VIDEO_COMPLETE = "smart_info_video_complete";

	/**
	 *  广告事件统计
 	 */

	public static final String EVENT_TT_ENTRY_REQ = "smart_info_tt_entry_req";//头条动态入口请求
	public static final String EVENT_TT_ENTRY_SHOW = "smart_info_tt_entry_show"; //头条动态入口展现
	public static final String EVENT_TT_ENTRY_CLICK = "smart_info_tt_entry_click"; //头条动态入口点击


	public static final String EVENT_TT_NEWS_REQ = "smart_info_tt_news_req"; //头条新闻请求
	public static final String EVENT_TT_NEWS_ITEM_CLICK = "smart_info_tt_news_item_click"; //头条新闻item点击
	public static final String EVENT_TT_NEWS_VIDEO_PLAY = "smart_info_tt_news_video_play";  //头条新闻视频播放 reportVideoPlay
	public static final String EVENT_TT_NEWS_AD_SHOW = "smart_info_tt_news_ad_show";  //头条新闻广告展現 reportAdShow
	public static final String EVENT_TT_NEWS_AD_CLICK = "smart_info_tt_news_ad_click";  //头条新闻广告点击 reportAdItemClick
	public static final String EVENT_TT_NEWS_AD_PLAY = "smart_info_tt_news_ad_play";  //头条新闻广告播放 reportVideoPlay


	/**
	 * 插屏广告统计
	 */
	public static final String EVENT_INTERSTITIAL_AD = "info_interstitial_ad";
	/**
	 * 激励广告统计
	 */
	public static final String EVENT_REWARD_AD = "info_reward_ad";
	/**
	 * 横幅广告统计
	 */
	public static final String EVENT_BANNER_AD = "info_banner_ad";
	/**
	 * 原生模版广告统计
	 */
	public static final String EVENT_FEED_AD = "info_feed_ad";
	/**
	 * 点击稍后再看
	 */
	public static final String EVENT_SLOW_BTN_CLICK = "info_slowbtn_click";
	/**
	 * 仅自定义配置信息流在详情页点击继续阅读
	 */
	public static final String EVENT_DETAIL_FULLBTN_CLICK = "info_detail_fullbtn_click";
	/**
	 * 仅自定义配置信息流在详情页继续阅读曝光
	 */
	public static final String EVENT_DETAIL_FULLBTN_EXP = "info_detail_fullbtn_exp";
	/**
	 * 仅自定义配置信息流列表页点击继续阅读
	 */
	public static final String EVENT_LIST_FULL_BTN_CLICK = "info_list_fullbtn_click";
	/**
	 * 仅自定义配置信息流列表页继续阅读曝光
	 */
	public static final String EVENT_LIST_FULL_BTN_EXP = "info_list_fullbtn_exp";

	/**
	 * 收藏
	 */
	public static final String EVENT_FAVORITE = "info_favorite";

	/**
	 * Event key for a configuration request. Like the news request key above, it uses the
	 * smart_info_ prefix.
	 */
	public static final String EVENT_INFO_STREAM_CONFIG_REQUEST = "smart_info_config_request";


	/**
	 * 自定义详情页-视频开始播放次数
	 */
	public static final String EVENT_CUSTOM_DETAIL_V_PLAY_START = "info_custom_detail_v_play_start";
	/**
	 * 自定义详情页-视频中间广告曝光
	 */
	public static final String EVENT_CUSTOM_DETAIL_V_MIDDLE_AD_EXPOSURE = "info_custom_detail_v_middle_ad_exp";
	/**
	 * 自定义详情页-视频底部广告曝光
	 */
	public static final String EVENT_CUSTOM_DETAIL_V_BOTTOM_AD_EXPOSURE = "info_custom_detail_v_bottom_ad_exp";
	/**
	 * 自定义详情页-视频浮层广告曝光
	 */
	public static final String EVENT_CUSTOM_DETAIL_FLOAT_AD_EXPOSURE = "info_custom_detail_float_ad_exp";
	/**
	 * 自定义详情页-视频回流按钮点击
	 */
	public static final String EVENT_CUSTOM_DETAIL_V_BTN = "info_custom_detail_v_btn";

	/**
	 * These two keys form a click and exposure pair with the info_full2_ prefix. The names stand
	 * as they are.
	 */
	public static final String EVENT_FULL2_LAND_CLICK = "info_full2_land_click";
	public static final String EVENT_FULL2_AD_EXP = "info_full2_ad_exp";

	/**
	 * Item click and exposure keys. They share the info_custom_detail_ prefix with the custom
	 * detail video events above.
	 */
	public static final String EVENT_CUSTOM_DETAIL_ITEM_CLICK = "info_custom_detail_item_click";
	public static final String EVENT_CUSTOM_DETAIL_ITEM_EXPOSURE = "info_custom_detail_item_exp";

	public static final String EVENT_VIDEO_DIRECT_PLAY = "smart_info_video_direct_play"; //视频直接播放
	public static final String EVENT_VIDEO_BOTTOM_AD_IMPRESSION = "smart_info_video_bottom_ad_impression"; //视频底部模板广告展示(服务器统计)
	/**
	 * A key with the smart_info_exc_ prefix. Unlike the surrounding keys, it does not name a
	 * click, exposure or play action.
	 */
	public static final String EVENT_EXC_CPU_DATA_LOADER = "smart_info_exc_cpudataloader";

	/**
	 * Four keys covering two content kinds, ad and content, each with impression and click: ad
	 * impression, ad click, content impression, content click.
	 */
	public static final String EVENT_CPU_VIDEO_AD_IMPRESSION = "smart_info_cpu_video_ad_impression";
	public static final String EVENT_CPU_VIDEO_AD_CLICK = "smart_info_cpu_video_ad_click";
	public static final String EVENT_CPU_VIDEO_CONTENT_IMPRESSION = "smart_info_cpu_video_content_impression";
	public static final String EVENT_CPU_VIDEO_CONTENT_CLICK = "smart_info_cpu_video_content_click";

	public static final String EVENT_VIDEO_CRYSTAL_BALL_IMPRESSION = "smart_info_video_crystal_ball_impression";//	水晶球广告
	/**
	 * Click counterpart of EVENT_VIDEO_CRYSTAL_BALL_IMPRESSION above. Both share the
	 * smart_info_video_crystal_ball_ prefix.
	 */
	public static final String EVENT_VIDEO_CRYSTAL_BALL_CLICK = "smart_info_video_crystal_ball_click";

	public static final String EVENT_VIDEO_INTERSTITIAL_AD_IMPRESSION = "info_video_interstitial_ad_exp";//中间模版广告统计(服务器统计)

	/**
	 * Exposure, click and close keys for the same agg item, all with the info_agg_ prefix.
	 */
	public static final String EVENT_AGG_EXP = "info_agg_exp";
	public static final String EVENT_AGG_CLICK = "info_agg_click";
	public static final String EVENT_AGG_CLOSE = "info_agg_close";

	/**
	 * A single key for loading an ad. It is separate from the exposure and click keys declared
	 * below.
	 */
	public static final String EVENT_LOAD_AD = "info_load_ad";

	/** 广告展现 */
	public static final String EVENT_AD_EXPOSURE = "smart_info__ad_exposure";
	/** 广告点击 */
	public static final String EVENT_AD_CLICK = "smart_info__ad_click";
	/** app下载 */
	public static final String EVENT_APP_DOWNLOAD = "smart_info__app_download";





}
