/*
 * String event ids for feed, video, ad and page analytics. The value of each constant is what gets
 * reported, not its name: TTDoubleFeedVideo passes these values to StatsAgent.onEvent together
 * with a DataMap of channel fields. Older ids use the smart_info_ prefix and newer ones the
 * shorter info_ prefix, so grouping reports by prefix splits related events. Editing a value
 * starts a new event series instead of renaming the old one.
 */
package gg.gg.gg.lflw.gg.infostream.stats.umeng;

public class UmEventId {
    /**
     * Values must stay unique across this class, because two constants with the same string would
     * merge into one event.
     */
    public static final String EVENT_INFO_STREAM_REFRESH = "smart_info_refresh"; //刷新
    public static final String EVENT_INFO_STREAM_EXPOSURE = "smart_info_exposure"; //下拉、上拉加载曝光
    public static final String EVENT_INFO_STREAM_CLICK = "smart_info_click"; //点击
    public static final String EVENT_INFO_STREAM_SCROLL_VER = "smart_info_scroll_ver"; //广告视频页面上下滑动监控
    public static final String EVENT_INFO_STREAM_REQUEST = "smart_info_request"; //请求监控
    public static final String EVENT_INFO_STREAM_SWITCH = "smart_info_switch"; //切换频道监控
    /**
     * These three values have a double underscore after smart_info, so a filter for smart_info_ad
     * matches none of them. Match the full string.
     */
    public static final String EVENT_AD_EXPOSURE = "smart_info__ad_exposure"; //广告曝光
    public static final String EVENT_AD_CLICK = "smart_info__ad_click"; //广告点击
    public static final String EVENT_APP_DOWNLOAD = "smart_info__app_download"; //下载数
    public static final String EVENT_LIST_VIDEO_PLAYING = "smart_info_video_playing"; //列表点击播放监控
    public static final String EVENT_LIST_VIDEO_PAUSED = "smart_info_video_paused"; //列表点击暂停监控
    public static final String EVENT_LIST_VIDEO_COMPLETE = "smart_info_video_complete"; //列表视频播放完成监控
    public static final String EVENT_INFO_STREAM_CONFIG_REQUEST = "smart_info_config_request"; //配置请求监控
    public static final String EVENT_CPU_VIDEO_CONTENT_CLICK = "smart_info_cpu_video_content_click"; //播放器中内容点击监控
    public static final String EVENT_CPU_VIDEO_CONTENT_IMPRESSION = "smart_info_cpu_video_content_impression"; //播放器中内容曝光监控
    public static final String EVENT_CPU_VIDEO_AD_CLICK = "smart_info_cpu_video_ad_click"; //播放器中广告点击监控
    public static final String EVENT_CPU_VIDEO_AD_IMPRESSION = "smart_info_cpu_video_ad_impression"; //播放器中广告曝光监控
    public static final String EVENT_VIDEO_DIRECT_PLAY= "smart_info_video_direct_play";       // 打开直接播放
    public static final String EVENT_START_INFO_ACTIVITY = "smart_info_start_activity";
    /**
     * The news ids from here through AD_SHOW are sent by TTDoubleFeedVideo with posId, cpKey,
     * sdkChannel and chName taken from the channel. The entry ids after them are not sent there.
     */
    public static final String EVENT_TT_NEWS_ITEM_CLICK = "smart_info_tt_news_item_click";
    /**
     * Sent once per grid request whatever the outcome. On success ret is "1" and reqNum is the
     * returned item count; on failure ret is "0" and reqNum is "0". The success rate is the share
     * of events with ret 1.
     */
    public static final String EVENT_TT_NEWS_REQ = "smart_info_tt_news_req"; //信息流请求事件
    public static final String EVENT_TT_NEWS_VIDEO_PLAY = "smart_info_tt_news_video_play";
    public static final String EVENT_TT_NEWS_AD_PLAY = "smart_info_tt_news_ad_play";
    public static final String EVENT_TT_NEWS_AD_CLICK = "smart_info_tt_news_ad_click";
    public static final String EVENT_TT_NEWS_AD_SHOW = "smart_info_tt_news_ad_show";
    public static final String EVENT_TT_ENTRY_SHOW = "smart_info_tt_entry_show";
    public static final String EVENT_TT_ENTRY_CLICK = "smart_info_tt_entry_click";
    public static final String EVENT_TT_ENTRY_REQ = "smart_info_tt_entry_req";
    public static final String EVENT_EXC_CPU_DATA_LOADER = "smart_info_exc_cpudataloader";
    public static final String EVENT_SMART_INFO_REQUEST_1 = "smart_info_request_1"; //tab请求情况

    public static final String EVENT_VIDEO_CRYSTAL_BALL_IMPRESSION = "smart_info_video_crystal_ball_impression";  // 视频页水晶球曝光
    public static final String EVENT_VIDEO_CRYSTAL_BALL_CLICK = "smart_info_video_crystal_ball_click";      // 视频页水晶球点击
    public static final String EVENT_VIDEO_BOTTOM_AD_IMPRESSION = "smart_info_video_bottom_ad_impression";    // 视频页底部banner广告曝光
    public static final String EVENT_VIDEO_INTERSTITIAL_AD_IMPRESSION = "info_video_interstitial_ad_exp"; //详情页插屏广告曝光
    // TTDetail
    public static final String EVENT_CUSTOM_DETAIL_ITEM_EXPOSURE = "info_custom_detail_item_exp"; // tt详情页右侧缩略图曝光
    public static final String EVENT_CUSTOM_DETAIL_ITEM_CLICK = "info_custom_detail_item_click"; // 详情右侧缩略图点击
    /**
     * These three share one trailing comment but are separate events, told apart by placement:
     * v_middle, v_bottom and float.
     */
    public static final String EVENT_CUSTOM_DETAIL_V_MIDDLE_AD_EXPOSURE = "info_custom_detail_v_middle_ad_exp";  // ad单图广告曝光
    public static final String EVENT_CUSTOM_DETAIL_V_BOTTOM_AD_EXPOSURE = "info_custom_detail_v_bottom_ad_exp";  // ad单图广告曝光
    public static final String EVENT_CUSTOM_DETAIL_FLOAT_AD_EXPOSURE = "info_custom_detail_float_ad_exp";  // ad单图广告曝光
    public static final String EVENT_CUSTOM_DETAIL_V_PLAY_START= "info_custom_detail_v_play_start";  // 视频开始播放
    public static final String EVENT_CUSTOM_DETAIL_V_BTN = "info_custom_detail_v_btn";  // 视频播放区域的各个按钮

    /**
     * Each full-button placement has an exposure id and a click id. Its click-through is the
     * _click count over the _exp count, so a new placement needs both.
     */
    public static final String EVENT_LIST_FULL_BTN_EXP = "info_list_fullbtn_exp";
    public static final String EVENT_LIST_FULL_BTN_CLICK = "info_list_fullbtn_click";
    public static final String EVENT_DETAIL_FULLBTN_CLICK = "info_detail_fullbtn_click"; // TT详情页附近
    public static final String EVENT_DETAIL_FULLBTN_EXP = "info_detail_fullbtn_exp"; // TT详情页附近

    public static final String EVENT_FULL2_AD_EXP = "info_full2_ad_exp";  // fullad2自定义落地页面曝光
    public static final String EVENT_FULL2_LAND_CLICK = "info_full2_land_click";  // fullad2自定义落地页面点击
    /**
     * Exposure, click and close are three separate events for the same aggregated interstitial.
     * Close count over exposure count gives the share that was dismissed.
     */
    public static final String EVENT_AGG_EXP = "info_agg_exp";  // 聚合广告插屏曝光
    public static final String EVENT_AGG_CLICK = "info_agg_click";  // 聚合广告插屏点击
    public static final String EVENT_AGG_CLOSE = "info_agg_close";  // 聚合广告插屏关闭

    public static final String EVENT_START_HOT_LIST = "info_start_hot_list";
    public static final String EVENT_START_FAVORITE = "info_start_favorite";
    public static final String EVENT_FAVORITE = "info_favorite";  // 手动收藏
    public static final String EVENT_START_HISTORY = "info_start_history";

    public static final String EVENT_LOAD_AD = "info_load_ad";
    public static final String EVENT_SLOW_BTN_CLICK = "info_slowbtn_click";
    public static final String EVENT_SENSITIVE_WORDS = "info_sensitive_words";
    // 广告类型统计
    public static final String EVENT_INTERSTITIAL_AD = "info_interstitial_ad"; // 插屏广告
    public static final String EVENT_FEED_AD = "info_feed_ad"; // feed广告
    public static final String EVENT_REWARD_AD = "info_reward_ad"; // 激励视频广告
    public static final String EVENT_BANNER_AD = "info_banner_ad"; // banner广告
}
