/*
 * Holds the string identifiers for the info-stream's analytics events: ad clicks and exposures,
 * aggregate cards, full-screen buttons, custom detail pages, list video playback, the tt entry and
 * tt news events, and an exception event. Every member is a public static final String with no
 * behavior, so the class is only a shared table of names. These are compile-time constants, so
 * each class that reads one gets its own copy of the literal, and a changed value takes effect
 * there only after that class is recompiled.
 */
package tibl.g.g.g.g.infostream.stats.umeng;

public class UmEventId {
    /**
     * 资讯流广告点击事件
     */
    public static final String EVENT_AD_CLICK = "smart_info__ad_click";
    /**
     * Exposure partner of EVENT_AD_CLICK. Both values use the smart_info__ prefix with a double
     * underscore, so anything that matches these events by string must keep that exact spelling.
     */
    public static final String EVENT_AD_EXPOSURE = "smart_info__ad_exposure";
    /**
     * The feed, banner and interstitial ids start with info_ rather than smart_info_, so a filter
     * on the smart_info prefix would not catch them.
     */
    public static final String EVENT_FEED_AD = "info_feed_ad";
    public static final String EVENT_BANNER_AD = "info_banner_ad";
    public static final String EVENT_INTERSTITIAL_AD = "info_interstitial_ad";
	public static final String EVENT_APP_DOWNLOAD = "smart_info__app_download";//应用下载事件
	
    /**
     * 聚合
     */
    public static final String EVENT_AGG_CLICK = "info_agg_click";
    /**
     * Close and exposure ids of the aggregate group. Exposure is shortened to exp here, while
     * EVENT_AD_EXPOSURE spells it out.
     */
    public static final String EVENT_AGG_CLOSE = "info_agg_close";
    public static final String EVENT_AGG_EXP = "info_agg_exp";

    /**
     * 视频全屏2
     */
    public static final String EVENT_FULL2_AD_EXP = "info_full2_ad_exp";
    public static final String EVENT_FULL2_LAND_CLICK = "info_full2_land_click";

    /**
     * 插屏广告
     */
    public static final String EVENT_VIDEO_INTERSTITIAL_AD_IMPRESSION = "info_video_interstitial_ad_exp";

    public static final String EVENT_SENSITIVE_WORDS = "info_sensitive_words";
    public static final String EVENT_FAVORITE = "info_favorite";
    public static final String EVENT_REWARD_AD = "info_reward_ad";
    public static final String EVENT_SLOW_BTN_CLICK = "info_slowbtn_click";
    public static final String EVENT_START_INFO_ACTIVITY = "smart_info_start_activity"; // 启动页面
    /**
     * The favorite, history and hot-list start ids share the info_start_ prefix, unlike
     * EVENT_START_INFO_ACTIVITY just above, whose value begins with smart_info_.
     */
    public static final String EVENT_START_FAVORITE = "info_start_favorite";
    public static final String EVENT_START_HISTORY = "info_start_history";
    public static final String EVENT_START_HOT_LIST = "info_start_hot_list";

    /**
     * 拉取广告事件
     */
    public static final String EVENT_LOAD_AD = "info_load_ad";

    /**
     * 全屏按钮
     */
    public static final String EVENT_DETAIL_FULLBTN_EXP = "info_detail_fullbtn_exp";
    public static final String EVENT_DETAIL_FULLBTN_CLICK = "info_detail_fullbtn_click";
    /**
     * The list-level field names split FULL_BTN into two words, but the values write fullbtn as
     * one, matching the detail-level pair. Search by value, not by field name.
     */
    public static final String EVENT_LIST_FULL_BTN_EXP = "info_list_fullbtn_exp";
    public static final String EVENT_LIST_FULL_BTN_CLICK = "info_list_fullbtn_click";

    /**
     * 自定义详情页
     */
    public static final String EVENT_CUSTOM_DETAIL_ITEM_EXPOSURE = "info_custom_detail_item_exp";
    public static final String EVENT_CUSTOM_DETAIL_ITEM_CLICK = "info_custom_detail_item_click";

    /**
     * Ad exposure ids on the custom detail page, one per placement: v_middle, v_bottom and float.
     */
    public static final String EVENT_CUSTOM_DETAIL_V_MIDDLE_AD_EXPOSURE = "info_custom_detail_v_middle_ad_exp";
    public static final String EVENT_CUSTOM_DETAIL_V_BOTTOM_AD_EXPOSURE = "info_custom_detail_v_bottom_ad_exp";
    public static final String EVENT_CUSTOM_DETAIL_FLOAT_AD_EXPOSURE = "info_custom_detail_float_ad_exp";
    public static final String EVENT_CUSTOM_DETAIL_V_PLAY_START = "info_custom_detail_v_play_start";
    public static final String EVENT_CUSTOM_DETAIL_V_BTN = "info_custom_detail_v_btn";

    /**
     * 异常事件
     */
    public static final String EVENT_EXC_CPU_DATA_LOADER = "smart_info_exc_cpudataloader";

    /**
     * 视频底部广告:smart_info_video_bottom_ad_impression
     */
    public static final String EVENT_VIDEO_BOTTOM_AD_IMPRESSION = "smart_info_video_bottom_ad_impression";

    /**
     * smart_info_video_crystal_ball_click
     */
    public static final String EVENT_VIDEO_CRYSTAL_BALL_CLICK = "smart_info_video_crystal_ball_click";
    /**
     * smart_info_video_crystal_ball_impression
     */
    public static final String EVENT_VIDEO_CRYSTAL_BALL_IMPRESSION = "smart_info_video_crystal_ball_impression";
    public static final String EVENT_VIDEO_DIRECT_PLAY = "smart_info_video_direct_play";

    /**
     * The tt entry ids form a req, show and click trio under one smart_info_tt_entry_ prefix.
     */
    public static final String EVENT_TT_ENTRY_REQ = "smart_info_tt_entry_req";
    public static final String EVENT_TT_ENTRY_SHOW = "smart_info_tt_entry_show";
    public static final String EVENT_TT_ENTRY_CLICK = "smart_info_tt_entry_click";

    /**
     * Main stream events. EVENT_SMART_INFO_REQUEST_1 differs from EVENT_INFO_STREAM_REQUEST only
     * by its _1 suffix, so the two values must stay distinct for the events to be told apart.
     */
    public static final String EVENT_INFO_STREAM_CONFIG_REQUEST = "smart_info_config_request";
    public static final String EVENT_INFO_STREAM_SWITCH = "smart_info_switch";
    public static final String EVENT_INFO_STREAM_REQUEST = "smart_info_request";
    public static final String EVENT_INFO_STREAM_REFRESH = "smart_info_refresh";
    public static final String EVENT_INFO_STREAM_EXPOSURE = "smart_info_exposure";
    public static final String EVENT_INFO_STREAM_CLICK = "smart_info_click";
    public static final String EVENT_INFO_STREAM_SCROLL_VER = "smart_info_scroll_ver";//垂直滑动
    public static final String EVENT_SMART_INFO_REQUEST_1 = "smart_info_request_1";

    /**
     * 视频
     */
    public static final String EVENT_LIST_VIDEO_PLAYING = "smart_info_video_playing"; //正在播放
    public static final String EVENT_LIST_VIDEO_PAUSED = "smart_info_video_paused";//暂停
    public static final String EVENT_LIST_VIDEO_COMPLETE = "smart_info_video_complete";//播放完成


    /**
     * CPU
     */
    public static final String EVENT_CPU_VIDEO_AD_IMPRESSION = "smart_info_cpu_video_ad_impression";//视频广告曝光
    public static final String EVENT_CPU_VIDEO_AD_CLICK = "smart_info_cpu_video_ad_click";//视频广告点击

    /**
     * Content counterparts of the two CPU video ad ids above. Each ad and content pair differs
     * only by ad versus content in the value.
     */
    public static final String EVENT_CPU_VIDEO_CONTENT_IMPRESSION = "smart_info_cpu_video_content_impression";//视频内容曝光
    public static final String EVENT_CPU_VIDEO_CONTENT_CLICK = "smart_info_cpu_video_content_click";//视频内容点击

    /**
     * 头条新闻
     */
    public static final String EVENT_TT_NEWS_REQ = "smart_info_tt_news_req";//新闻请求
    public static final String EVENT_TT_NEWS_AD_SHOW = "smart_info_tt_news_ad_show";//广告曝光
    public static final String EVENT_TT_NEWS_AD_CLICK = "smart_info_tt_news_ad_click";//广告点击
    public static final String EVENT_TT_NEWS_AD_PLAY = "smart_info_tt_news_ad_play";//视频广告播放
    public static final String EVENT_TT_NEWS_ITEM_CLICK = "smart_info_tt_news_item_click";//内容点击
    public static final String EVENT_TT_NEWS_VIDEO_PLAY = "smart_info_tt_news_video_play";//视频内容播放
}
