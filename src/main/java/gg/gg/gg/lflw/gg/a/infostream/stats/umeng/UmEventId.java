/*
 * Collects the event name strings that stats calls pass to StatsAgent.onEvent; TTDoubleFeedVideo
 * statically imports the TT news ids and sends them with channel fields attached. There is no
 * logic here, only fixed strings. The string value, not the constant name, is the event name the
 * stats layer receives, so editing a value changes what is reported while renaming a constant does
 * not.
 */
package gg.gg.gg.lflw.gg.a.infostream.stats.umeng;

/**
 * All members are compile-time String constants, so Java copies their values into each class that
 * uses them at compile time. After a value changes, every using class must be recompiled to send
 * the new name.
 */
public class UmEventId {
    /**
     * Values in this block are smart_info_ plus the lowercased suffix of the constant name; for
     * example, EVENT_INFO_STREAM_SCROLL_VER gives smart_info_scroll_ver.
     */
    public static final String EVENT_INFO_STREAM_REFRESH = "smart_info_refresh";
    public static final String EVENT_INFO_STREAM_EXPOSURE = "smart_info_exposure";
    public static final String EVENT_INFO_STREAM_CLICK = "smart_info_click";
    public static final String EVENT_INFO_STREAM_SCROLL_VER = "smart_info_scroll_ver";
    public static final String EVENT_INFO_STREAM_REQUEST = "smart_info_request";
    public static final String EVENT_INFO_STREAM_SWITCH = "smart_info_switch";

    /**
     * These three values have a double underscore after smart_info, so a match on smart_info_ad_
     * will not find them.
     */
    public static final String EVENT_AD_EXPOSURE = "smart_info__ad_exposure";
    public static final String EVENT_AD_CLICK = "smart_info__ad_click";
    public static final String EVENT_APP_DOWNLOAD = "smart_info__app_download";

    /**
     * Three separate list video state ids, distinct from the TT news VIDEO_PLAY id further down.
     */
    public static final String EVENT_LIST_VIDEO_PLAYING = "smart_info_video_playing";
    public static final String EVENT_LIST_VIDEO_PAUSED = "smart_info_video_paused";
    public static final String EVENT_LIST_VIDEO_COMPLETE = "smart_info_video_complete";

    public static final String EVENT_INFO_STREAM_CONFIG_REQUEST = "smart_info_config_request";

    /**
     * The four cpu video ids split content and ad, each into click and impression.
     */
    public static final String EVENT_CPU_VIDEO_CONTENT_CLICK = "smart_info_cpu_video_content_click";
    public static final String EVENT_CPU_VIDEO_CONTENT_IMPRESSION = "smart_info_cpu_video_content_impression";
    public static final String EVENT_CPU_VIDEO_AD_CLICK = "smart_info_cpu_video_ad_click";
    public static final String EVENT_CPU_VIDEO_AD_IMPRESSION = "smart_info_cpu_video_ad_impression";

    public static final String EVENT_VIDEO_DIRECT_PLAY = "smart_info_video_direct_play";

    public static final String EVENT_START_INFO_ACTIVITY = "smart_info_start_activity";


    /**
     * All six TT news ids are sent by TTDoubleFeedVideo. ITEM_CLICK fires on grid item click, and
     * REQ on both request success and failure, told apart by ret "1" or "0". VIDEO_PLAY fires on
     * feed video play, and AD_SHOW, AD_PLAY and AD_CLICK come from its ad listener.
     */
    public static final String EVENT_TT_NEWS_ITEM_CLICK = "smart_info_tt_news_item_click";
    public static final String EVENT_TT_NEWS_REQ = "smart_info_tt_news_req";
    public static final String EVENT_TT_NEWS_VIDEO_PLAY = "smart_info_tt_news_video_play";
    public static final String EVENT_TT_NEWS_AD_PLAY = "smart_info_tt_news_ad_play";
    public static final String EVENT_TT_NEWS_AD_CLICK = "smart_info_tt_news_ad_click";
    public static final String EVENT_TT_NEWS_AD_SHOW = "smart_info_tt_news_ad_show";

    public static final String EVENT_TT_ENTRY_SHOW = "smart_info_tt_entry_show";
    public static final String EVENT_TT_ENTRY_CLICK = "smart_info_tt_entry_click";

    public static final String EVENT_TT_ENTRY_REQ = "smart_info_tt_entry_req";

    public static final String EVENT_EXC_CPU_DATA_LOADER = "smart_info_exc_cpudataloader";
    /**
     * Differs from EVENT_INFO_STREAM_REQUEST only by the _1 suffix, so the two are reported as
     * distinct events.
     */
    public static final String EVENT_SMART_INFO_REQUEST_1 = "smart_info_request_1";

    public static final String EVENT_VIDEO_CRYSTAL_BALL_IMPRESSION = "smart_info_video_crystal_ball_impression";
    public static final String EVENT_VIDEO_CRYSTAL_BALL_CLICK = "smart_info_video_crystal_ball_click";

    /**
     * Keeps the smart_info_ prefix and spells out impression, unlike the interstitial id on the
     * next line.
     */
    public static final String EVENT_VIDEO_BOTTOM_AD_IMPRESSION = "smart_info_video_bottom_ad_impression";
    /**
     * From here on, values use the shorter info_ prefix. Where the constant name says IMPRESSION
     * or EXPOSURE, the value ends in _exp instead.
     */
    public static final String EVENT_VIDEO_INTERSTITIAL_AD_IMPRESSION = "info_video_interstitial_ad_exp";

    /**
     * 精选视频内容曝光
     */
    public static final String EVENT_CUSTOM_DETAIL_ITEM_EXPOSURE = "info_custom_detail_item_exp";

    /**
     * 精选视频内容点击
     */
    public static final String EVENT_CUSTOM_DETAIL_ITEM_CLICK = "info_custom_detail_item_click";

    /**
     * 精选文章内容视频广告曝光
     */
    public static final String EVENT_CUSTOM_DETAIL_V_MIDDLE_AD_EXPOSURE = "info_custom_detail_v_middle_ad_exp";

    /**
     * 精选文章底部视频广告曝光
     */
    public static final String EVENT_CUSTOM_DETAIL_V_BOTTOM_AD_EXPOSURE = "info_custom_detail_v_bottom_ad_exp";

    /**
     * 前贴片广告曝光
     */
    public static final String EVENT_CUSTOM_DETAIL_FLOAT_AD_EXPOSURE = "info_custom_detail_float_ad_exp";

    /**
     * 视频开始播放
     */
    public static final String EVENT_CUSTOM_DETAIL_V_PLAY_START = "info_custom_detail_v_play_start";

    /**
     * 视频内容页点击横竖屏按钮
     */
    public static final String EVENT_CUSTOM_DETAIL_V_BTN = "info_custom_detail_v_btn";

    /**
     * 资讯列表视频全屏按钮曝光
     */
    public static final String EVENT_LIST_FULL_BTN_EXP = "info_list_fullbtn_exp";

    /**
     * 资讯列表视频全屏按钮曝光点击
     */
    public static final String EVENT_LIST_FULL_BTN_CLICK = "info_list_fullbtn_click";

    /**
     * 资讯视频详情页点击退出按钮
     */
    public static final String EVENT_DETAIL_FULLBTN_CLICK = "info_detail_fullbtn_click";

    /**
     * 资讯视频详情页点击退出按钮曝光
     */
    public static final String EVENT_DETAIL_FULLBTN_EXP = "info_detail_fullbtn_exp";

    /**
     * 全屏广告曝光
     */
    public static final String EVENT_FULL2_AD_EXP = "info_full2_ad_exp";

    /**
     * 点击全屏广告按钮
     */
    public static final String EVENT_FULL2_LAND_CLICK = "info_full2_land_click";

    /**
     * 聚合页刷新
     */
    public static final String EVENT_AGG_EXP = "info_agg_exp";

    /**
     * 聚合页刷新点击
     */
    public static final String EVENT_AGG_CLICK = "info_agg_click";

    /**
     * 聚合页刷新关闭
     */
    public static final String EVENT_AGG_CLOSE = "info_agg_close";


    /**
     * 热榜页面打开
     */
    public static final String EVENT_START_HOT_LIST = "info_start_hot_list";

    /**
     * 打开收藏列表
     */
    public static final String EVENT_START_FAVORITE = "info_start_favorite";

    /**
     * 收藏点击
     */
    public static final String EVENT_FAVORITE = "info_favorite";

    /**
     * 历史记录打开
     */
    public static final String EVENT_START_HISTORY = "info_start_history";

    /**
     * 主动触发加载广告加载总数
     */
    public static final String EVENT_LOAD_AD = "info_load_ad";

    /**
     * 主动触发加速按钮点击
     */
    public static final String EVENT_SLOW_BTN_CLICK = "info_slowbtn_click";

    /**
     * 资讯敏感词控制
     */
    public static final String EVENT_SENSITIVE_WORDS = "info_sensitive_words";

    /**
     * 插屏广告
     *
     * **/
    public static final String EVENT_INTERSTITIAL_AD = "info_interstitial_ad";

    /**
     * 列表广告
     *
     * **/
    public static final String EVENT_FEED_AD = "info_feed_ad";

    /**
     * 激励视频
     *
     * **/
    public static final String EVENT_REWARD_AD = "info_reward_ad";


    /**
     * banner广告
     *
     * **/
    public static final String EVENT_BANNER_AD = "info_banner_ad";

}
