/*
 * Event id strings for the info stream's analytics reports, held as public static final String
 * constants with no methods or state, so nothing here depends on call order. Every value begins
 * with either smart_info_ or info_. Constants are grouped by area: stream requests and exposure,
 * intelligence page features, detail page and video layers, ad slots, list video playback and TT
 * content events. Each one is initialised from a string literal, which makes it a compile-time
 * constant that javac copies into every class reading it.
 */
package ticl.h.h.h.h.infostream.stats.umeng;

/**
 * 友盟的事件id管理
 */
public class UmEventId {

    /**
     * 资讯流出现事件
     */
    public static final String EVENT_INFO_STREAM_EXPOSURE = "smart_info_exposure";
    /**
     * 资讯流点击事件
     */
    public static final String EVENT_INFO_STREAM_CLICK = "smart_info_click";

    /**
     * 资讯流的第1个请求
     */
    public static final String EVENT_SMART_INFO_REQUEST_1 = "smart_info_request_1";

    /**
     * 资讯流接口请求
     */
    public static final String EVENT_INFO_STREAM_REQUEST = "smart_info_request";

    /**
     * 资讯流接口-配置请求
     */
    public static final String EVENT_INFO_STREAM_CONFIG_REQUEST = "smart_info_config_request";

    /**
     * 开始情报主界面
     */
    public static final String EVENT_START_INFO_ACTIVITY = "smart_info_start_activity";

    /**
     * 情报-功能-历史记录
     */
    public static final String EVENT_START_HISTORY = "info_start_history";

    /**
     * 情报-功能-热点排行
     */
    public static final String EVENT_START_HOT_LIST = "info_start_hot_list";

    /**
     * 情报-功能-收藏
     */
    public static final String EVENT_START_FAVORITE = "info_start_favorite";

    /**
     * 情报-收藏
     */
    public static final String EVENT_FAVORITE = "info_favorite";

    /**
     * 情报-情报聚合点击
     */
    public static final String EVENT_AGG_CLICK = "info_agg_click";

    /**
     * 情报-详情页条目点击
     */
    public static final String EVENT_CUSTOM_DETAIL_ITEM_CLICK = "info_custom_detail_item_click";
    /**
     * 情报-详情页条目曝光
     */
    public static final String EVENT_CUSTOM_DETAIL_ITEM_EXPOSURE = "info_custom_detail_item_exp";

    /**
     * 信息流刷新
     */
    public static final String EVENT_INFO_STREAM_REFRESH = "smart_info_refresh";
    /**
     * 资讯流首次滚动
     */
    public static final String EVENT_INFO_STREAM_SCROLL_VER = "smart_info_scroll_ver";
    /**
     * 资讯流切换
     */
    public static final String EVENT_INFO_STREAM_SWITCH = "smart_info_switch";
    /**
     * 满2秒可滑动事件
     */
    public static final String EVENT_SLOW_BTN_CLICK = "info_slowbtn_click";

    /**
     * 广告加载成功
     */
    public static final String EVENT_AD_EXPOSURE = "smart_info__ad_exposure";
    /**
     * 广告点击成功
     */
    public static final String EVENT_AD_CLICK = "smart_info__ad_click";
    /**
     * 微信小程序、APP下载
     */
    public static final String EVENT_APP_DOWNLOAD = "smart_info__app_download";

    // 情报-情报聚合曝光
    public static final String EVENT_AGG_EXP = "info_agg_exp";
    // 情报-情报聚合关闭
    public static final String EVENT_AGG_CLOSE = "info_agg_close";

    /**
     * 全屏2中间页广告展示
     */
    public static final String EVENT_FULL2_AD_EXP = "info_full2_ad_exp";

    /**
     * 全屏2中间页广告点击
     */
    public static final String EVENT_FULL2_LAND_CLICK = "info_full2_land_click";

    //加载广告
    public static final String EVENT_LOAD_AD = "info_load_ad";


    /**
     * Android-情报-情报日数据上报-右浮层广告点击 info_detail_fullbtn_click  全屏插屏广告的点击
     */
    public static final String EVENT_DETAIL_FULLBTN_CLICK = "info_detail_fullbtn_click";
    /**
     * Android-情报-情报日数据上报-右浮层广告曝光 info_detail_fullbtn_exp 全屏插屏广告的曝光
     */
    public static final String EVENT_DETAIL_FULLBTN_EXP = "info_detail_fullbtn_exp";
    /**
     * Android-情报-情报日数据上报-列表页面浮游层点击 info_list_fullbtn_click 触发条件:全屏插屏点击次数
     */
    public static final String EVENT_LIST_FULL_BTN_CLICK = "info_list_fullbtn_click";
    /**
     * Android-情报-情报日数据上报-列表页面浮游层曝光 info_list_fullbtn_exp 触发条件:全屏插屏广告曝光
     */
    public static final String EVENT_LIST_FULL_BTN_EXP = "info_list_fullbtn_exp";

    /*
     * Android-情报-情报日数据上报-详情页视频层播放 info_custom_detail_v_play_start
     * 触发条件:视频开始播放
     */
    public static final String EVENT_CUSTOM_DETAIL_V_PLAY_START = "info_custom_detail_v_play_start";
    /*
     * Android-情报-情报日数据上报-视频层点击 info_custom_detail_v_btn 触发条件:控制栏及周边任何点击事件（进入全屏、视频播放或暂停等）
     */
    public static final String EVENT_CUSTOM_DETAIL_V_BTN = "info_custom_detail_v_btn";
    /*
     * Android-情报-情报日数据上报-视频层中部广告曝光 info_custom_detail_v_middle_ad_exp
     * 触发条件:1、信息流前方下载告曝光 2、信息流前方任意体位曝光
     */
    public static final String EVENT_CUSTOM_DETAIL_V_MIDDLE_AD_EXPOSURE = "info_custom_detail_v_middle_ad_exp";
    /*
     * Android-情报-情报日数据上报-视频层底部广告曝光 info_custom_detail_v_bottom_ad_exp
     * 触发条件:1、信息流后方下载告曝光 2、信息流后方任意体位曝光
     */
    public static final String EVENT_CUSTOM_DETAIL_V_BOTTOM_AD_EXPOSURE = "info_custom_detail_v_bottom_ad_exp";
    /*
     * Android-情报-情报日数据上报-浮层广告曝光 info_custom_detail_float_ad_exp 触发条件:右侧浮层广告曝光
     */
    public static final String EVENT_CUSTOM_DETAIL_FLOAT_AD_EXPOSURE = "info_custom_detail_float_ad_exp";


    /**
     * The string itself is what gets reported, so changing a value here renames the event on the
     * analytics side. Classes compiled against the old literal keep sending the old id until they
     * are rebuilt.
     */
    public static final String EVENT_SENSITIVE_WORDS = "info_sensitive_words";
    //信息流Banner广告
    public static final String EVENT_BANNER_AD = "info_banner_ad";
    //信息流Feed广告
    public static final String EVENT_FEED_AD = "info_feed_ad";
    //信息流插屏广告
    public static final String EVENT_INTERSTITIAL_AD = "info_interstitial_ad";
    //信息流激励视频广告
    public static final String EVENT_REWARD_AD = "info_reward_ad";
    //信息流视频插屏广告曝光
    public static final String EVENT_VIDEO_INTERSTITIAL_AD_IMPRESSION= "info_video_interstitial_ad_exp";


    /**
     * Impression events in this block spell out impression in full, while
     * info_video_interstitial_ad_exp just above uses exp, so the two spellings cannot be matched
     * as one pattern.
     */
    public static final String EVENT_VIDEO_BOTTOM_AD_IMPRESSION = "smart_info_video_bottom_ad_impression";

    /**
     * The value is the constant name minus EVENT_, lower-cased, with the smart_info_ prefix, which
     * is the pattern the ids down to the crystal ball pair follow.
     */
    public static final String EVENT_VIDEO_DIRECT_PLAY = "smart_info_video_direct_play";

    /**
     * The cpu video ids come as impression and click pairs, with the ad pair first and then the
     * content pair.
     */
    public static final String EVENT_CPU_VIDEO_AD_IMPRESSION = "smart_info_cpu_video_ad_impression";

    public static final String EVENT_CPU_VIDEO_AD_CLICK = "smart_info_cpu_video_ad_click";

    /**
     * This is the content counterpart of the ad impression id above; the two values differ only in
     * content versus ad.
     */
    public static final String EVENT_CPU_VIDEO_CONTENT_IMPRESSION = "smart_info_cpu_video_content_impression";

    public static final String EVENT_CPU_VIDEO_CONTENT_CLICK = "smart_info_cpu_video_content_click";

    /**
     * The crystal ball ids form one more impression and click pair under the same
     * smart_info_video_ prefix as the bottom ad and direct play ids.
     */
    public static final String EVENT_VIDEO_CRYSTAL_BALL_IMPRESSION = "smart_info_video_crystal_ball_impression";

    public static final String EVENT_VIDEO_CRYSTAL_BALL_CLICK = "smart_info_video_crystal_ball_click";

    /**
     * The value joins cpudataloader into one word, so unlike the ids above it cannot be derived by
     * lower-casing the constant name.
     */
    public static final String EVENT_EXC_CPU_DATA_LOADER = "smart_info_exc_cpudataloader";

    // ---------------------------------- 资讯流列表视频播放监控

    /**
     * 列表视频暂停
     */
    public static final String EVENT_LIST_VIDEO_PAUSED = "smart_info_video_paused";
    /**
     * 列表视频播放中
     */
    public static final String EVENT_LIST_VIDEO_PLAYING = "smart_info_video_playing";
    /**
     * 列表视频播放结束
     */
    public static final String EVENT_LIST_VIDEO_COMPLETE = "smart_info_video_complete";

    // ---------------------------------- 穿山甲的三方资讯埋点

    /**
     * 穿山甲新闻入口展示
     */
    public static final String EVENT_TT_ENTRY_SHOW = "smart_info_tt_entry_show";

    /**
     * 穿山甲新闻入口点击
     */
    public static final String EVENT_TT_ENTRY_CLICK = "smart_info_tt_entry_click";

    /**
     * 新闻列表条目点击
     */
    public static final String EVENT_TT_NEWS_ITEM_CLICK = "smart_info_tt_news_item_click";

    /**
     * 穿山甲新闻请求
     */
    public static final String EVENT_TT_NEWS_REQ = "smart_info_tt_news_req";

    /**
     * 这个是TT请求入口
     */
    public static final String EVENT_TT_ENTRY_REQ = "smart_info_tt_entry_req";

    /**
     * tt 广告-展示
     */
    public static final String EVENT_TT_NEWS_AD_SHOW = "smart_info_tt_news_ad_show";

    /**
     * tt 广告 -点击
     */
    public static final String EVENT_TT_NEWS_AD_CLICK = "smart_info_tt_news_ad_click";

    /**
     * tt 广告 - 播放
     */
    public static final String EVENT_TT_NEWS_AD_PLAY = "smart_info_tt_news_ad_play";

    /**
     * This id differs from smart_info_tt_news_ad_play above only by video versus ad; those are the
     * two play events in the TT group.
     */
    public static final String EVENT_TT_NEWS_VIDEO_PLAY = "smart_info_tt_news_video_play";
}
