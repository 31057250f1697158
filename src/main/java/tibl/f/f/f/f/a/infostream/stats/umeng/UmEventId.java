/*
 * Holds the event-name strings used for statistics reporting as public static final String
 * constants, with no logic. Values use two prefixes, "smart_info_" and "info_", and a constant's
 * name does not always match its value. For example, EVENT_VIDEO_INTERSTITIAL_AD_IMPRESSION has a
 * value ending in "_exp", and the app-download, ad-exposure and ad-click values have a double
 * underscore after "smart_info". These are compile-time constants, so Java inlines them into
 * calling classes, and those classes keep an old value until they are recompiled.
 */
package tibl.f.f.f.f.a.infostream.stats.umeng;

public class UmEventId {

    /**
     * The value ends in "_1" and differs from that of EVENT_INFO_STREAM_REQUEST, so the two are
     * reported as separate events.
     */
    public static final String EVENT_SMART_INFO_REQUEST_1 = "smart_info_request_1";// 资讯流拉取数据请求开始
    public static final String EVENT_LOAD_AD = "info_load_ad";// 拉取广告
    public static final String EVENT_START_INFO_ACTIVITY = "smart_info_start_activity";// 跳转到InfoStreamActivity
    public static final String EVENT_START_HOT_LIST = "info_start_hot_list";// 跳转到热点列表
    public static final String EVENT_START_HISTORY = "info_start_history";// 跳转到浏览历史
    public static final String EVENT_START_FAVORITE = "info_start_favorite";// 跳转到收藏夹
    public static final String EVENT_FAVORITE = "info_favorite";// 收藏
    public static final String EVENT_FEED_AD = "info_feed_ad";// 大图广告

    public static final String EVENT_SENSITIVE_WORDS = "info_sensitive_words";// 详情页检测到敏感词

    public static final String EVENT_INFO_STREAM_CLICK = "smart_info_click";// 资讯点击事件
    public static final String EVENT_INFO_STREAM_EXPOSURE = "smart_info_exposure";// 资讯显示事件
    public static final String EVENT_INFO_STREAM_CONFIG_REQUEST = "smart_info_config_request";// 配置下载
    public static final String EVENT_INFO_STREAM_REQUEST = "smart_info_request";// 资讯流拉取数据请求
    public static final String EVENT_INFO_STREAM_REFRESH = "smart_info_refresh";// 资讯流刷新事件
    public static final String EVENT_INFO_STREAM_SWITCH = "smart_info_switch";// 资讯流切换事件
    public static final String EVENT_INFO_STREAM_SCROLL_VER = "smart_info_scroll_ver";// 资讯流纵向滑动事件

    /**
     * 快调点击（快调是否被滑动，由SDK的位置传递进来）
     */
    public static final String EVENT_SLOW_BTN_CLICK = "info_slowbtn_click";

    /**
     * 详情页播放视频
     */
    public static final String EVENT_CUSTOM_DETAIL_V_PLAY_START = "info_custom_detail_v_play_start";

    /**
     * 详情页点击中部视频
     */
    public static final String EVENT_CUSTOM_DETAIL_V_BTN = "info_custom_detail_v_btn";

    /**
     * 详情页点击item
     */
    public static final String EVENT_CUSTOM_DETAIL_ITEM_CLICK = "info_custom_detail_item_click";

    /**
     * 详情页曝光item
     */
    public static final String EVENT_CUSTOM_DETAIL_ITEM_EXPOSURE = "info_custom_detail_item_exp";
    /**
     * These three exposure events shorten exposure to "exp" in their values, as the item exposure
     * event above does.
     */
    public static final String EVENT_CUSTOM_DETAIL_V_MIDDLE_AD_EXPOSURE = "info_custom_detail_v_middle_ad_exp";
    public static final String EVENT_CUSTOM_DETAIL_V_BOTTOM_AD_EXPOSURE = "info_custom_detail_v_bottom_ad_exp";
    public static final String EVENT_CUSTOM_DETAIL_FLOAT_AD_EXPOSURE = "info_custom_detail_float_ad_exp";

    /**
     * 全屏按钮的点击
     * 暂定详情页（全屏按钮、横屏按钮）
     */
    public static final String EVENT_DETAIL_FULLBTN_CLICK = "info_detail_fullbtn_click";
    /**
     * The constant names spell FULL_BTN with an underscore, but the values use "fullbtn" with
     * none, as in the detail variant above, so a search for the value has to use the value's
     * spelling.
     */
    public static final String EVENT_LIST_FULL_BTN_CLICK = "info_list_fullbtn_click";

    /**
     * 全屏按钮的曝光
     * 暂定详情页（全屏按钮、横屏按钮）
     */
    public static final String EVENT_DETAIL_FULLBTN_EXP = "info_detail_fullbtn_exp";
    public static final String EVENT_LIST_FULL_BTN_EXP = "info_list_fullbtn_exp";
    public static final String EVENT_FULL2_LAND_CLICK = "info_full2_land_click";

    /**
     * 视频中插广告曝光
     */
    public static final String EVENT_VIDEO_INTERSTITIAL_AD_IMPRESSION = "info_video_interstitial_ad_exp";


    /**
     * 列表页的视频统计
     */
    public static final String EVENT_LIST_VIDEO_PLAYING = "smart_info_video_playing";
    /**
     * The list video events share the "smart_info_video_" prefix with the detail-page video events
     * at the end of the class, so filtering on that prefix alone does not separate list events
     * from detail events.
     */
    public static final String EVENT_LIST_VIDEO_PAUSED = "smart_info_video_paused";
    public static final String EVENT_LIST_VIDEO_COMPLETE = "smart_info_video_complete";

    /**
     * 信息流内广告的曝光、点击事件(聚合广告)
     */
    public static final String EVENT_AGG_EXP = "info_agg_exp";// 曝光
    /**
     * Click and close complete the group that EVENT_AGG_EXP begins; all three values start with
     * "info_agg_".
     */
    public static final String EVENT_AGG_CLICK = "info_agg_click";// 点击
    public static final String EVENT_AGG_CLOSE = "info_agg_close";// 关闭

    /**
     * 独立的穿山甲新闻流入口曝光、点击事件
     */
    public static final String EVENT_TT_ENTRY_REQ = "smart_info_tt_entry_req"; // 请求
    /**
     * Entry events use the prefix "smart_info_tt_entry_" and the in-feed events below use
     * "smart_info_tt_news_", so the two groups stay apart when filtered by value.
     */
    public static final String EVENT_TT_ENTRY_SHOW = "smart_info_tt_entry_show"; // 显示
    public static final String EVENT_TT_ENTRY_CLICK = "smart_info_tt_entry_click";// 点击

    /**
     * 放在资讯流内的穿山甲新闻流的曝光、点击事件
     */
    public static final String EVENT_TT_NEWS_REQ = "smart_info_tt_news_req";// 请求
    public static final String EVENT_TT_NEWS_ITEM_CLICK = "smart_info_tt_news_item_click";// 新闻item点击
    public static final String EVENT_TT_NEWS_AD_CLICK = "smart_info_tt_news_ad_click";// 穿山甲广告item点击
    public static final String EVENT_TT_NEWS_AD_SHOW = "smart_info_tt_news_ad_show";// 穿山甲广告展示
    public static final String EVENT_TT_NEWS_AD_PLAY = "smart_info_tt_news_ad_play";// 穿山甲广告播放
    /**
     * Reports video plays that are not ads, kept apart from the ad play event just above.
     */
    public static final String EVENT_TT_NEWS_VIDEO_PLAY = "smart_info_tt_news_video_play";// 非广告上报的视频播放

    /**
     * 插屏广告
     */
    public static final String EVENT_INTERSTITIAL_AD = "info_interstitial_ad";// 自定义插屏广告
    /**
     * Shares the "info_full2_" prefix with EVENT_FULL2_LAND_CLICK, so a filter on that prefix
     * matches both the landscape click and this ad exposure.
     */
    public static final String EVENT_FULL2_AD_EXP = "info_full2_ad_exp"; // 全屏插屏广告曝光

    /**
     * 激励广告
     */
    public static final String EVENT_REWARD_AD = "info_reward_ad";// 自定义激励广告

    /**
     * Banner广告曝光、点击量
     */
    public static final String EVENT_BANNER_AD = "info_banner_ad";

    /**
     * app下载
     */
    public static final String EVENT_APP_DOWNLOAD = "smart_info__app_download";

    /**
     * 广告曝光
     */
    public static final String EVENT_AD_EXPOSURE = "smart_info__ad_exposure";

    /**
     * 广告点击
     */
    public static final String EVENT_AD_CLICK = "smart_info__ad_click";


    /**
     * 创建/加载CPUDataLoader发生的异常
     */
    public static final String EVENT_EXC_CPU_DATA_LOADER = "smart_info_exc_cpudataloader";

    /**
     * 资讯流内的小视频卡片统计
     */
    public static final String EVENT_CPU_VIDEO_CONTENT_IMPRESSION = "smart_info_cpu_video_content_impression";
    /**
     * The four small-video card values differ only in their last two words, content or ad followed
     * by impression or click.
     */
    public static final String EVENT_CPU_VIDEO_CONTENT_CLICK = "smart_info_cpu_video_content_click";
    public static final String EVENT_CPU_VIDEO_AD_IMPRESSION = "smart_info_cpu_video_ad_impression";
    public static final String EVENT_CPU_VIDEO_AD_CLICK = "smart_info_cpu_video_ad_click";

    /**
     * 视频详情页底部开屏广告曝光
     */
    public static final String EVENT_VIDEO_BOTTOM_AD_IMPRESSION = "smart_info_video_bottom_ad_impression";

    /**
     * 视频详情页水晶球广告曝光和点击
     */
    public static final String EVENT_VIDEO_CRYSTAL_BALL_IMPRESSION = "smart_info_video_crystal_ball_impression";
    /**
     * Pairs with the impression event above; the two values differ only in their final word.
     */
    public static final String EVENT_VIDEO_CRYSTAL_BALL_CLICK = "smart_info_video_crystal_ball_click";

    /**
     * 视频详情页直接播放按钮点击
     */
    public static final String EVENT_VIDEO_DIRECT_PLAY = "smart_info_video_direct_play";

}
