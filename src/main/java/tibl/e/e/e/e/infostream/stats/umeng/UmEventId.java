/*
 * Holds the string identifiers under which the info stream reports its analytics events:
 * aggregation page actions, feed requests and scrolling, video playback, ad impressions and
 * clicks, favorites, history and entry points of the content SDK. Callers pass these values as
 * event ids, so the string value, not the constant name, is what ends up in the report. The class
 * has no state or behaviour beyond the constants.
 */
package tibl.e.e.e.e.infostream.stats.umeng;

/**
 * Every field is a public static final String, so the compiler copies each value into every class
 * that reads it; after changing a value, each class that uses it must be recompiled or it keeps
 * sending the old id.
 */
public class UmEventId {
    public static final String EVENT_AGG_CLICK = "info_agg_click";//资讯聚合页面点击
    public static final String EVENT_AGG_CLOSE = "info_agg_close";//资讯聚合页面关闭
    public static final String EVENT_AGG_EXP = "info_agg_exp";//资讯聚合页面曝光

    /**
     * The feed ids here use the smart_info_ prefix, while the aggregation, favorite, history and
     * self-rendered detail ids use info_; a new id should follow the prefix of the group it joins.
     */
    public static final String EVENT_INFO_STREAM_EXPOSURE = "smart_info_exposure";//信息流曝光
    public static final String EVENT_INFO_STREAM_CLICK = "smart_info_click";//信息流点击
    public static final String EVENT_INFO_STREAM_SWITCH = "smart_info_switch";//信息流切换
    public static final String EVENT_INFO_STREAM_REFRESH = "smart_info_refresh";//信息流刷新
    public static final String EVENT_INFO_STREAM_SCROLL_VER = "smart_info_scroll_ver";//信息流频道垂直滑动

    public static final String EVENT_INFO_STREAM_CONFIG_REQUEST = "smart_info_config_request";//配置接口请求
    /**
     * The two request ids share a label but have distinct values, so the two call sites are
     * counted as separate events.
     */
    public static final String EVENT_INFO_STREAM_REQUEST = "smart_info_request";//接口请求
    public static final String EVENT_SMART_INFO_REQUEST_1 = "smart_info_request_1";//接口请求

    public static final String EVENT_SENSITIVE_WORDS = "info_sensitive_words";//敏感词
    /**
     * The four cpu video ids give one id for each pairing of ad or content with impression or
     * click.
     */
    public static final String EVENT_CPU_VIDEO_AD_IMPRESSION = "smart_info_cpu_video_ad_impression";
    public static final String EVENT_CPU_VIDEO_AD_CLICK = "smart_info_cpu_video_ad_click";
    public static final String EVENT_CPU_VIDEO_CONTENT_IMPRESSION = "smart_info_cpu_video_content_impression";
    public static final String EVENT_CPU_VIDEO_CONTENT_CLICK = "smart_info_cpu_video_content_click";

    /**
     * The double underscore belongs to the value, as it does in the two ad ids further down; ids
     * are compared as exact strings, so it must be kept as written.
     */
    public static final String EVENT_APP_DOWNLOAD = "smart_info__app_download";//应用下载
    public static final String EVENT_FAVORITE = "info_favorite";//收藏

    public static final String EVENT_START_INFO_ACTIVITY = "smart_info_start_activity";//启动资讯主页面
    public static final String EVENT_START_FAVORITE = "info_start_favorite";//启动收藏
    public static final String EVENT_START_HISTORY = "info_start_history";//启动历史
    public static final String EVENT_START_HOT_LIST = "info_start_hot_list";//启动热点
    public static final String EVENT_EXC_CPU_DATA_LOADER = "smart_info_exc_cpudataloader";//CPU接口异常

    public static final String EVENT_LIST_VIDEO_PLAYING = "smart_info_video_playing";//播放
    public static final String EVENT_LIST_VIDEO_PAUSED = "smart_info_video_paused";//暂停
    public static final String EVENT_LIST_VIDEO_COMPLETE = "smart_info_video_complete";//完成一次播放


    public static final String EVENT_AD_EXPOSURE = "smart_info__ad_exposure";//广告曝光
    public static final String EVENT_AD_CLICK = "smart_info__ad_click";//广告点击

    public static final String EVENT_CUSTOM_DETAIL_ITEM_EXPOSURE = "info_custom_detail_item_exp";//自渲染--条目曝光
    public static final String EVENT_CUSTOM_DETAIL_ITEM_CLICK = "info_custom_detail_item_click";//自渲染--条目点击
    public static final String EVENT_CUSTOM_DETAIL_FLOAT_AD_EXPOSURE = "info_custom_detail_float_ad_exp";//自渲染--文章页悬浮广告曝光
    public static final String EVENT_CUSTOM_DETAIL_V_PLAY_START = "info_custom_detail_v_play_start";//自渲染--视频开始播放
    public static final String EVENT_CUSTOM_DETAIL_V_MIDDLE_AD_EXPOSURE = "info_custom_detail_v_middle_ad_exp";//自渲染--视频中插悬浮广告曝光
    public static final String EVENT_CUSTOM_DETAIL_V_BOTTOM_AD_EXPOSURE = "info_custom_detail_v_bottom_ad_exp";//自渲染--视频悬浮底部广告曝光

    public static final String EVENT_CUSTOM_DETAIL_V_BTN = "info_custom_detail_v_btn";//自渲染--视频按钮曝光/点击
    public static final String EVENT_VIDEO_DIRECT_PLAY = "smart_info_video_direct_play";//视频直接播放

    /**
     * From here on the ids carry no label, so each one's meaning rests on its string and on the
     * places that send it.
     */
    public static final String EVENT_VIDEO_INTERSTITIAL_AD_IMPRESSION = "info_video_interstitial_ad_exp";
    public static final String EVENT_DETAIL_FULLBTN_EXP = "info_detail_fullbtn_exp";
    public static final String EVENT_DETAIL_FULLBTN_CLICK = "info_detail_fullbtn_click";
    public static final String EVENT_SLOW_BTN_CLICK = "info_slowbtn_click";

    public static final String EVENT_LIST_FULL_BTN_EXP = "info_list_fullbtn_exp";
    public static final String EVENT_LIST_FULL_BTN_CLICK = "info_list_fullbtn_click";
    public static final String EVENT_FULL2_AD_EXP = "info_full2_ad_exp";
    public static final String EVENT_FULL2_LAND_CLICK = "info_full2_land_click";
    public static final String EVENT_FEED_AD = "info_feed_ad";
    public static final String EVENT_VIDEO_BOTTOM_AD_IMPRESSION = "smart_info_video_bottom_ad_impression";
    public static final String EVENT_VIDEO_CRYSTAL_BALL_CLICK = "smart_info_video_crystal_ball_click";
    public static final String EVENT_VIDEO_CRYSTAL_BALL_IMPRESSION = "smart_info_video_crystal_ball_impression";

    /**
     * Three ids for one entry point, covering its request, its display and a click on it.
     */
    public static final String EVENT_TT_ENTRY_REQ = "smart_info_tt_entry_req";
    public static final String EVENT_TT_ENTRY_SHOW = "smart_info_tt_entry_show";
    public static final String EVENT_TT_ENTRY_CLICK = "smart_info_tt_entry_click";

    /**
     * The news request is kept apart from the ad play, show and click events that happen inside
     * the news view.
     */
    public static final String EVENT_TT_NEWS_REQ = "smart_info_tt_news_req";
    public static final String EVENT_TT_NEWS_AD_PLAY = "smart_info_tt_news_ad_play";
    public static final String EVENT_TT_NEWS_AD_SHOW = "smart_info_tt_news_ad_show";
    public static final String EVENT_TT_NEWS_AD_CLICK = "smart_info_tt_news_ad_click";

    public static final String EVENT_TT_NEWS_ITEM_CLICK = "smart_info_tt_news_item_click";
    public static final String EVENT_TT_NEWS_VIDEO_PLAY = "smart_info_tt_news_video_play";

    /**
     * One id per ad kind named in the constant: banner, load, interstitial and reward.
     */
    public static final String EVENT_BANNER_AD = "info_banner_ad";
    public static final String EVENT_LOAD_AD = "info_load_ad";
    public static final String EVENT_INTERSTITIAL_AD = "info_interstitial_ad";
    public static final String EVENT_REWARD_AD = "info_reward_ad";

}
