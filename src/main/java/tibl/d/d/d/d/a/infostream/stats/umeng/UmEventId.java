/*
 * Defines string identifiers for events, one public constant per event, with no behaviour of its
 * own. The values fall into groups by screen or feature: general stream actions, aggregated native
 * ads and page entry, list-video playback, the short-video section, the TT entry and TT news
 * flows, custom detail and list views, and one loader event. Every value in the class is distinct,
 * so each constant names exactly one event. Callers get only the string value, so editing a value
 * changes the identifier everywhere it is used, while renaming a constant changes only source
 * references.
 */
package tibl.d.d.d.d.a.infostream.stats.umeng;

public class UmEventId {

    /**
     * The general stream events use the smart_info_ prefix, while the later aggregated, ad-type
     * and custom groups use info_ instead, so the prefix alone does not tell which group an event
     * belongs to.
     */
    public static final String EVENT_INFO_STREAM_REQUEST = "smart_info_request";
    public static final String EVENT_INFO_STREAM_CONFIG_REQUEST = "smart_info_config_request";
    public static final String EVENT_INFO_STREAM_EXPOSURE = "smart_info_exposure";
    public static final String EVENT_INFO_STREAM_SCROLL_VER = "smart_info_scroll_ver";
    public static final String EVENT_INFO_STREAM_CLICK = "smart_info_click";
    public static final String EVENT_INFO_STREAM_SWITCH = "smart_info_switch";
    public static final String EVENT_INFO_STREAM_REFRESH = "smart_info_refresh";
    public static final String EVENT_START_INFO_ACTIVITY = "smart_info_start_activity";
    /**
     * These three values have a double underscore after smart_info, and that is part of the
     * identifier, so any code that matches on the text must use it exactly as written.
     */
    public static final String EVENT_AD_EXPOSURE = "smart_info__ad_exposure";
    public static final String EVENT_AD_CLICK = "smart_info__ad_click";
    public static final String EVENT_APP_DOWNLOAD = "smart_info__app_download";
    /**
     * This is a separate identifier from EVENT_INFO_STREAM_REQUEST; the _1 suffix makes it a
     * distinct value, not an alias.
     */
    public static final String EVENT_SMART_INFO_REQUEST_1 = "smart_info_request_1";

    /**
     * Exposure, click and close share the info_agg_ prefix, so these three can be selected
     * together by that text.
     */
    public static final String EVENT_AGG_EXP = "info_agg_exp";//聚合自定义原生曝光
    public static final String EVENT_AGG_CLICK = "info_agg_click";//聚合自定义原生点击
    public static final String EVENT_AGG_CLOSE = "info_agg_close";//聚合自定义原生关闭按钮点击
    public static final String EVENT_FEED_AD = "info_feed_ad";//信息流广告
    public static final String EVENT_BANNER_AD = "info_banner_ad";//Banner广告
    public static final String EVENT_FULL2_LAND_CLICK = "info_full2_land_click";//全面屏，引导点击
    public static final String EVENT_FULL2_AD_EXP = "info_full2_ad_exp";//全面屏，广告曝光
    public static final String EVENT_SENSITIVE_WORDS = "info_sensitive_words";//有敏感词
    public static final String EVENT_SLOW_BTN_CLICK = "info_slowbtn_click";//慢速自动加载按钮点击
    public static final String EVENT_LOAD_AD = "info_load_ad";//ad请求
    public static final String EVENT_INTERSTITIAL_AD = "info_interstitial_ad";//插屏广告
    public static final String EVENT_VIDEO_INTERSTITIAL_AD_IMPRESSION = "info_video_interstitial_ad_exp";//视频中间插屏广告_曝光
    public static final String EVENT_REWARD_AD = "info_reward_ad";//激励广告
    public static final String EVENT_START_HISTORY = "info_start_history";//点击进入历史记录页
    public static final String EVENT_START_HOT_LIST = "info_start_hot_list";//点击进入热榜页
    public static final String EVENT_START_FAVORITE = "info_start_favorite";//点击进入收藏页
    public static final String EVENT_FAVORITE = "info_favorite";//收藏

    /**
     * The three list-video values share smart_info_video_ with the bottom-ad, crystal-ball and
     * direct-play events below, so a prefix match on smart_info_video_ covers more than list
     * playback.
     */
    public static final String EVENT_LIST_VIDEO_PAUSED = "smart_info_video_paused";// 列表页视频点击暂停
    public static final String EVENT_LIST_VIDEO_COMPLETE = "smart_info_video_complete";// 列表页视频播放完成
    public static final String EVENT_LIST_VIDEO_PLAYING = "smart_info_video_playing";// 列表页视频点击播放

    //中央短视频
    public static final String EVENT_CPU_VIDEO_CONTENT_IMPRESSION = "smart_info_cpu_video_content_impression";// 短视频-内容-曝光
    /**
     * The short-video content and ad pairs mirror each other, impression and click for each, so
     * these four values cover both axes.
     */
    public static final String EVENT_CPU_VIDEO_CONTENT_CLICK = "smart_info_cpu_video_content_click";// 短视频-内容-点击
    public static final String EVENT_CPU_VIDEO_AD_IMPRESSION = "smart_info_cpu_video_ad_impression";// 短视频-广告-曝光
    public static final String EVENT_CPU_VIDEO_AD_CLICK = "smart_info_cpu_video_ad_click";// 短视频-广告-点击
    //中央短视频 底部广告曝光事件
    public static final String EVENT_VIDEO_BOTTOM_AD_IMPRESSION = "smart_info_video_bottom_ad_impression";
    public static final String EVENT_VIDEO_CRYSTAL_BALL_CLICK = "smart_info_video_crystal_ball_click";//水晶球横幅点击
    public static final String EVENT_VIDEO_CRYSTAL_BALL_IMPRESSION = "smart_info_video_crystal_ball_impression";//水晶球横幅曝光
    public static final String EVENT_VIDEO_DIRECT_PLAY = "smart_info_video_direct_play";//中央短视频直接调起事件

    /**
     * The TT entry trio uses req, show and click suffixes rather than the impression wording of
     * the short-video group.
     */
    public static final String EVENT_TT_ENTRY_REQ = "smart_info_tt_entry_req";
    public static final String EVENT_TT_ENTRY_SHOW = "smart_info_tt_entry_show";
    public static final String EVENT_TT_ENTRY_CLICK = "smart_info_tt_entry_click";

    /**
     * The TT news events use show for ad exposure and play for ad video, while content item clicks
     * and content video plays get their own values.
     */
    public static final String EVENT_TT_NEWS_REQ = "smart_info_tt_news_req";
    public static final String EVENT_TT_NEWS_ITEM_CLICK = "smart_info_tt_news_item_click";
    public static final String EVENT_TT_NEWS_VIDEO_PLAY = "smart_info_tt_news_video_play";
    public static final String EVENT_TT_NEWS_AD_SHOW = "smart_info_tt_news_ad_show";
    public static final String EVENT_TT_NEWS_AD_CLICK = "smart_info_tt_news_ad_click";
    public static final String EVENT_TT_NEWS_AD_PLAY = "smart_info_tt_news_ad_play";

    //自定义--详情页，底部广告位，曝光
    public static final String EVENT_CUSTOM_DETAIL_V_BOTTOM_AD_EXPOSURE = "info_custom_detail_v_bottom_ad_exp";
    //自定义-列表页-点击
    public static final String EVENT_CUSTOM_DETAIL_ITEM_CLICK = "info_custom_detail_item_click";
    //自定义 -列表页完全可见-曝光
    public static final String EVENT_CUSTOM_DETAIL_ITEM_EXPOSURE = "info_custom_detail_item_exp";
    //自定义-详情，中间广告位，曝光
    public static final String EVENT_CUSTOM_DETAIL_V_MIDDLE_AD_EXPOSURE = "info_custom_detail_v_middle_ad_exp";
    //自定义-详情，视频开始播放
    public static final String EVENT_CUSTOM_DETAIL_V_PLAY_START = "info_custom_detail_v_play_start";
    //自定义-详情，按钮点击
    public static final String EVENT_CUSTOM_DETAIL_V_BTN = "info_custom_detail_v_btn";
    //自定义-详情，浮窗广告曝光
    public static final String EVENT_CUSTOM_DETAIL_FLOAT_AD_EXPOSURE = "info_custom_detail_float_ad_exp";
    //自定义-详情页View点击
    public static final String EVENT_DETAIL_FULLBTN_CLICK = "info_detail_fullbtn_click";
    //自定义-详情页View等同于用户可见曝光
    public static final String EVENT_DETAIL_FULLBTN_EXP = "info_detail_fullbtn_exp";
    //自定义，点击列表随屏自定义View
    public static final String EVENT_LIST_FULL_BTN_CLICK = "info_list_fullbtn_click";
    //自定义，列表随屏自定义View曝光
    public static final String EVENT_LIST_FULL_BTN_EXP = "info_list_fullbtn_exp";

    /**
     * This is the only value in the class containing exc, and it stands apart from the user-action
     * groups above.
     */
    public static final String EVENT_EXC_CPU_DATA_LOADER = "smart_info_exc_cpudataloader";

}
