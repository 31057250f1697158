/*
 * Holds the string ids for analytics events in the info stream: page starts, feed requests,
 * refreshes and clicks, list video playback, detail-page items and ads, fullscreen buttons, the tt
 * entry and news flows, cpu video items and aggregated ads. Each id is a public static final
 * String, and no two constants share a literal value. Because they are compile-time constants,
 * Java copies the values into every class that uses them. A changed value therefore takes effect
 * in those classes only after they are recompiled.
 */
package ticl.h.h.h.h.a.infostream.stats.umeng;

/**
 * The constants carry no logic and depend on nothing else; the value string, not the field name,
 * is what identifies an event.
 */
public class UmEventId {
    // Start Activity 启动信息流页面
    public static final String EVENT_START_INFO_ACTIVITY = "smart_info_start_activity";
    /**
     * The history, favorite and hot-list page ids use the shorter info_start_ prefix, while the
     * activity-start id above uses smart_info_.
     */
    public static final String EVENT_START_HISTORY = "info_start_history";

    /**
     * Distinct from EVENT_FAVORITE further down, whose value is info_favorite without the start_
     * part.
     */
    public static final String EVENT_START_FAVORITE = "info_start_favorite";
    public static final String EVENT_START_HOT_LIST = "info_start_hot_list";

    // 本地资讯请求配置接口
    public static final String EVENT_INFO_STREAM_CONFIG_REQUEST = "smart_info_config_request";

    /**
     * 信息流初始化请求
     */
    public static final String EVENT_INFO_STREAM_REQUEST = "smart_info_request";
    /**
     * Differs from EVENT_INFO_STREAM_REQUEST only by the _1 suffix, so the two strings never
     * compare equal and count as separate ids.
     */
    public static final String EVENT_SMART_INFO_REQUEST_1 = "smart_info_request_1";

    // 信息流初始化曝光
    public static final String EVENT_INFO_STREAM_EXPOSURE = "smart_info_exposure";

    // 信息流刷新 下拉刷新
    public static final String EVENT_INFO_STREAM_REFRESH = "smart_info_refresh";

    // 信息流竖刷 点击新闻列表
    public static final String EVENT_INFO_STREAM_CLICK = "smart_info_click";

    // 信息流竖刷 上滑切换
    public static final String EVENT_INFO_STREAM_SCROLL_VER = "smart_info_scroll_ver";

    // 信息流竖刷 切换频道
    public static final String EVENT_INFO_STREAM_SWITCH = "smart_info_switch";

    /**
     * The three list-video ids share the smart_info_video_ stem and differ only in the playing,
     * paused or complete suffix.
     */
    public static final String EVENT_LIST_VIDEO_PLAYING = "smart_info_video_playing";

    public static final String EVENT_LIST_VIDEO_PAUSED = "smart_info_video_paused";

    public static final String EVENT_LIST_VIDEO_COMPLETE = "smart_info_video_complete";

    /**
     * The custom-detail ids all start with info_custom_detail_; their exposure ids end in _exp,
     * not the _exposure or _impression endings used by other ids in this class.
     */
    public static final String EVENT_CUSTOM_DETAIL_ITEM_EXPOSURE = "info_custom_detail_item_exp";

    public static final String EVENT_CUSTOM_DETAIL_ITEM_CLICK = "info_custom_detail_item_click";

    public static final String EVENT_CUSTOM_DETAIL_V_PLAY_START = "info_custom_detail_v_play_start";

    public static final String EVENT_CUSTOM_DETAIL_V_BTN = "info_custom_detail_v_btn";

    /**
     * Detail-page ad exposures are split by position, so float, middle and bottom each have their
     * own value.
     */
    public static final String EVENT_CUSTOM_DETAIL_FLOAT_AD_EXPOSURE = "info_custom_detail_float_ad_exp";

    public static final String EVENT_CUSTOM_DETAIL_V_MIDDLE_AD_EXPOSURE = "info_custom_detail_v_middle_ad_exp";

    public static final String EVENT_CUSTOM_DETAIL_V_BOTTOM_AD_EXPOSURE = "info_custom_detail_v_bottom_ad_exp";

    /**
     * The feed and banner ad ids have no action suffix, unlike the exposure and click ids around
     * them.
     */
    public static final String EVENT_FEED_AD = "info_feed_ad";

    public static final String EVENT_BANNER_AD = "info_banner_ad";
    /**
     * 全屏按钮点击
     */
    public static final String EVENT_DETAIL_FULLBTN_CLICK = "info_detail_fullbtn_click";
    /**
     * 全屏按钮曝光
     */
    public static final String EVENT_DETAIL_FULLBTN_EXP = "info_detail_fullbtn_exp";

    /**
     * 列表全屏按钮点击
     */
    public static final String EVENT_LIST_FULL_BTN_CLICK = "info_list_fullbtn_click";
    /**
     * 列表全屏按钮曝光
     */
    public static final String EVENT_LIST_FULL_BTN_EXP = "info_list_fullbtn_exp";
    /**
     * 加载广告
     */
    public static final String EVENT_LOAD_AD = "info_load_ad";

    /**
     * 插屏广告
     */
    public static final String EVENT_INTERSTITIAL_AD = "info_interstitial_ad";
    /**
     * 视频插屏广告曝光
     */
    public static final String EVENT_VIDEO_INTERSTITIAL_AD_IMPRESSION = "info_video_interstitial_ad_exp";

    /**
     * 信息流广告点击
     */
    public static final String EVENT_AD_CLICK = "smart_info__ad_click";

    /**
     * 信息流广告曝光
     */
    public static final String EVENT_AD_EXPOSURE = "smart_info__ad_exposure";
    /**
     * 信息流广告下载
     */
    public static final String EVENT_APP_DOWNLOAD = "smart_info__app_download";

    /**
     * The value spells slowbtn as one word, so searching for slow_btn will not find it.
     */
    public static final String EVENT_SLOW_BTN_CLICK = "info_slowbtn_click";

    /**
     * 敏感词
     */
    public static final String EVENT_SENSITIVE_WORDS = "info_sensitive_words";


    /**
     * The only id here with the smart_info_exc_ prefix; cpudataloader is written as one word in
     * the value.
     */
    public static final String EVENT_EXC_CPU_DATA_LOADER = "smart_info_exc_cpudataloader";

    /**
     * Tt new entry 点击
     */
    public static final String EVENT_TT_ENTRY_CLICK = "smart_info_tt_entry_click";

    /**
     * Tt new entry 曝光
     */
    public static final String EVENT_TT_ENTRY_SHOW = "smart_info_tt_entry_show";

    /**
     * Tt new entry 请求
     */
    public static final String EVENT_TT_ENTRY_REQ = "smart_info_tt_entry_req";

    /**
     * tt new news 广告点击
     */
    public static final String EVENT_TT_NEWS_AD_CLICK = "smart_info_tt_news_ad_click";

    /**
     * tt new news 广告播放
     */
    public static final String EVENT_TT_NEWS_AD_PLAY = "smart_info_tt_news_ad_play";

    /**
     * tt new news 广告曝光
     */
    public static final String EVENT_TT_NEWS_AD_SHOW = "smart_info_tt_news_ad_show";

    /**
     * tt new news 请求
     */
    public static final String EVENT_TT_NEWS_REQ = "smart_info_tt_news_req";

    /**
     * tt new news item点击
     */
    public static final String EVENT_TT_NEWS_ITEM_CLICK = "smart_info_tt_news_item_click";

    /**
     * tt new news 视频播放
     */
    public static final String EVENT_TT_NEWS_VIDEO_PLAY = "smart_info_tt_news_video_play";

    /**
     * 视频水晶球点击
     */
    public static final String EVENT_VIDEO_CRYSTAL_BALL_CLICK = "smart_info_video_crystal_ball_click";

    /**
     * 视频水晶球曝光
     */
    public static final String EVENT_VIDEO_CRYSTAL_BALL_IMPRESSION = "smart_info_video_crystal_ball_impression";

    /**
     * 视频底部通栏曝光
     */
    public static final String EVENT_VIDEO_BOTTOM_AD_IMPRESSION = "smart_info_video_bottom_ad_impression";

    /**
     * cpu视频原生流/内容流item曝光
     */
    public static final String EVENT_CPU_VIDEO_CONTENT_IMPRESSION = "smart_info_cpu_video_content_impression";

    /**
     * cpu视频原生流/内容流item点击
     */
    public static final String EVENT_CPU_VIDEO_CONTENT_CLICK = "smart_info_cpu_video_content_click";

    /**
     * cpu视频广告流item曝光
     */
    public static final String EVENT_CPU_VIDEO_AD_IMPRESSION = "smart_info_cpu_video_ad_impression";

    /**
     * cpu视频广告流item点击
     */
    public static final String EVENT_CPU_VIDEO_AD_CLICK = "smart_info_cpu_video_ad_click";

    /**
     * 视频页直投广告
     */
    public static final String EVENT_VIDEO_DIRECT_PLAY = "smart_info_video_direct_play";

    /**
     * 广告聚合曝光
     */
    public static final String EVENT_AGG_EXP = "info_agg_exp";
    /**
     * 广告聚合点击
     */
    public static final String EVENT_AGG_CLICK = "info_agg_click";
    /**
     * 广告聚合关闭
     */
    public static final String EVENT_AGG_CLOSE = "info_agg_close";
    /**
     * FULL2 广告曝光
     */
    public static final String EVENT_FULL2_AD_EXP = "info_full2_ad_exp";

    /**
     * FULL2 点击(落地页)
     */
    public static final String EVENT_FULL2_LAND_CLICK = "info_full2_land_click";
    /**
     * 奖励广告
     */
    public static final String EVENT_REWARD_AD = "info_reward_ad";

    /**
     * 喜欢点击
     */
    public static final String EVENT_FAVORITE = "info_favorite";

}
