/*
 * Event id strings for statistics across the info stream: feed requests, refreshes, switches and
 * config fetches; list video playback states; per-platform request, exposure and click; aggregated
 * ad slots; buttons and ad slots on the custom video pages; ad formats; news and entry items; and
 * CPU video content and ads. Each id is a public static final String with no behavior, and its
 * string value is the event name. Two prefixes are in use, smart_info_ and info_. A few ad ids
 * have a double underscore after smart_info, and that underscore is part of the name as written.
 */
package com.smart.system.infostream.stats.umeng;

/**
 * Holds only compile-time String constants. Java inlines such constants into the classes that read
 * them, so a changed value reaches another class only after that class is recompiled.
 */
public class UmEventId {

    /**
     * Callers use the string value, not the constant name. Editing a value therefore changes the
     * event id that gets recorded, while renaming a constant does not.
     */
    public static final String EVENT_START_INFO_ACTIVITY = "smart_info_start_activity";
    //资讯流请求广告数据
    public static final String EVENT_SMART_INFO_REQUEST_1 = "smart_info_request_1";
    //资讯流开关埋点
    public static final String EVENT_INFO_STREAM_SWITCH = "smart_info_switch";
    //资讯流刷新埋点
    public static final String EVENT_INFO_STREAM_REFRESH = "smart_info_refresh";
    //资讯流配置获取埋点
    public static final String EVENT_INFO_STREAM_CONFIG_REQUEST = "smart_info_config_request";
    //资讯流敏感关键字埋点
    public static final String EVENT_SENSITIVE_WORDS = "info_sensitive_words";
    //信息流竖滑
    public static final String EVENT_INFO_STREAM_SCROLL_VER = "smart_info_scroll_ver";
    //列表视频播放埋点
    public static final String EVENT_LIST_VIDEO_PLAYING = "smart_info_video_playing";
    //列表视频播放完毕埋点
    public static final String EVENT_LIST_VIDEO_COMPLETE = "smart_info_video_complete";
    //列表视频暂停埋点
    public static final String EVENT_LIST_VIDEO_PAUSED = "smart_info_video_paused";
    //各个平台的请求
    public static final String EVENT_INFO_STREAM_REQUEST = "smart_info_request";
    //各个平台的曝光
    public static final String EVENT_INFO_STREAM_EXPOSURE = "smart_info_exposure";
    //点击
    public static final String EVENT_INFO_STREAM_CLICK = "smart_info_click";

    //聚合广告位
    //聚合广告位曝光
    public static final String EVENT_AGG_EXP = "info_agg_exp";
    //聚合广告位点击
    public static final String EVENT_AGG_CLICK  = "info_agg_click";
    //聚合广告位关闭
    public static final String EVENT_AGG_CLOSE = "info_agg_close";
    //广告点击
    public static final String EVENT_AD_CLICK = "smart_info__ad_click";
    //广告曝光
    public static final String EVENT_AD_EXPOSURE = "smart_info__ad_exposure";
    //应用下载
    public static final String EVENT_APP_DOWNLOAD = "smart_info__app_download";

    //------------ 资讯sdk自定义视频相关
    //资讯sdk自定义视频  迷你按钮 点击
    public static final String EVENT_SLOW_BTN_CLICK = "info_slowbtn_click";
    //资讯sdk自定义视频 固定按钮 点击
    public static final String EVENT_CUSTOM_DETAIL_V_BTN = "info_custom_detail_v_btn";
    //加载广告
    public static final String EVENT_LOAD_AD = "info_load_ad";
    //收藏
    public static final String EVENT_FAVORITE = "info_favorite";
    //资讯sdk自定义视频 横竖屏播放页 全屏按钮 点击
    public static final String EVENT_DETAIL_FULLBTN_CLICK = "info_detail_fullbtn_click";
    //资讯sdk自定义视频  横竖屏播放页 全屏按钮 曝光
    public static final String EVENT_DETAIL_FULLBTN_EXP = "info_detail_fullbtn_exp";

    //资讯sdk自定义视频  横屏播放页 点击
    public static final String EVENT_FULL2_LAND_CLICK = "info_full2_land_click";
    //资讯sdk自定义视频 横屏播放页 广告 曝光
    public static final String EVENT_FULL2_AD_EXP = "info_full2_ad_exp";

    //资讯sdk自定义视频 浮窗广告位 曝光
    public static final String EVENT_CUSTOM_DETAIL_FLOAT_AD_EXPOSURE= "info_custom_detail_float_ad_exp";
    //资讯sdk自定义视频  竖屏播放页 底部广告 曝光
    public static final String EVENT_CUSTOM_DETAIL_V_BOTTOM_AD_EXPOSURE  = "info_custom_detail_v_bottom_ad_exp";
    //资讯sdk自定义视频 竖屏播放页 中部广告 曝光
    public static final String EVENT_CUSTOM_DETAIL_V_MIDDLE_AD_EXPOSURE = "info_custom_detail_v_middle_ad_exp";
    //资讯sdk自定义视频 竖屏播放页 开始播放
    public static final String EVENT_CUSTOM_DETAIL_V_PLAY_START = "info_custom_detail_v_play_start";
    //列表页 全屏按钮 点击
    public static final String EVENT_LIST_FULL_BTN_CLICK = "info_list_fullbtn_click";
    //列表页 全屏按钮 曝光
    public static final String EVENT_LIST_FULL_BTN_EXP = "info_list_fullbtn_exp";

    //插屏广告
    public static final String EVENT_INTERSTITIAL_AD = "info_interstitial_ad";
    //横幅广告
    public static final String EVENT_BANNER_AD = "info_banner_ad";
    //信息流广告
    public static final String EVENT_FEED_AD = "info_feed_ad";
    //激励广告
    public static final String EVENT_REWARD_AD = "info_reward_ad";
    //CPU数据加载异常
    public static final String EVENT_EXC_CPU_DATA_LOADER = "smart_info_exc_cpudataloader";



    //新闻点击
    public static final String EVENT_TT_NEWS_ITEM_CLICK = "smart_info_tt_news_item_click";
    //大图广告点击
    public static final String EVENT_TT_NEWS_AD_CLICK = "smart_info_tt_news_ad_click";
    //大图广告展示
    public static final String EVENT_TT_NEWS_AD_SHOW = "smart_info_tt_news_ad_show";
    //大图广告播放
    public static final String EVENT_TT_NEWS_AD_PLAY = "smart_info_tt_news_ad_play";
    //入口点击
    public static final String EVENT_TT_ENTRY_CLICK = "smart_info_tt_entry_click";
    //入口展示
    public static final String EVENT_TT_ENTRY_SHOW = "smart_info_tt_entry_show";
    //直接播放
    public static final String EVENT_VIDEO_DIRECT_PLAY = "smart_info_video_direct_play";
    //水晶球展示
    public static final String EVENT_VIDEO_CRYSTAL_BALL_IMPRESSION = "smart_info_video_crystal_ball_impression";
    //水晶球点击
    public static final String EVENT_VIDEO_CRYSTAL_BALL_CLICK = "smart_info_video_crystal_ball_click";
    //视频插屏广告展示
    public static final String EVENT_VIDEO_INTERSTITIAL_AD_IMPRESSION = "info_video_interstitial_ad_exp";
    //视频下方广告展示
    public static final String EVENT_VIDEO_BOTTOM_AD_IMPRESSION = "smart_info_video_bottom_ad_impression";

    /**
     * Request counterpart to the news item and ad show/click ids above.
     */
    public static final String EVENT_TT_NEWS_REQ = "smart_info_tt_news_req";//大图请求
    /**
     * Request counterpart to the entry show and entry click ids above.
     */
    public static final String EVENT_TT_ENTRY_REQ = "smart_info_tt_entry_req";//入口请求

    //CPU视频内容 曝光
    public static final String EVENT_CPU_VIDEO_CONTENT_IMPRESSION = "smart_info_cpu_video_content_impression";

    //CPU视频内容 点击
    public static final String EVENT_CPU_VIDEO_CONTENT_CLICK = "smart_info_cpu_video_content_click";

    //CPU视频广告 曝光
    public static final String EVENT_CPU_VIDEO_AD_IMPRESSION = "smart_info_cpu_video_ad_impression";

    //CPU视频广告 点击
    public static final String EVENT_CPU_VIDEO_AD_CLICK = "smart_info_cpu_video_ad_click";

    //入口点击
    public static final String EVENT_START_HOT_LIST = "info_start_hot_list";
    /**
     * Like the hot list id, this one uses the info_start_ prefix rather than smart_info_.
     */
    public static final String EVENT_START_FAVORITE = "info_start_favorite";
    /**
     * Third info_start_ id, next to hot list and favorite.
     */
    public static final String EVENT_START_HISTORY = "info_start_history";
}
