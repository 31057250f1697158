/*
 * Holds the Umeng event ids that the info-stream code uses when it records statistics events, each
 * as a compile-time String constant. There are no methods or state: each constant only binds a
 * name to the literal key that is sent. The trailing comments give the action each key tracks and
 * the attribute values it carries. Java inlines static final String constants into the classes
 * that use them, so a changed value reaches other modules only after they are recompiled.
 */
package tibl.app.sdk.lib.core.infostream.stats.umeng;

/**
 * 说明:友盟统计事件ID
*/
public class UmEventId {

    /**
     * The literal itself is the key under which events are grouped, so renaming a constant is
     * harmless but editing its string starts a new, separate event series.
     */
    public static final String EVENT_INFO_STREAM_SCROLL_VER = "smart_info_scroll_ver";//资讯上下滚动Feed流 上划/下划

    /**
     * Kept apart from EVENT_SMART_INFO_REQUEST_1 further down, which records the same request with
     * a cold-start/regular value. The two literals differ, so they are counted as two events.
     */
    public static final String EVENT_INFO_STREAM_REQUEST = "smart_info_request";//资讯请求
    public static final String EVENT_INFO_STREAM_CONFIG_REQUEST = "smart_info_config_request";//资讯配置请求
    public static final String EVENT_INFO_STREAM_EXPOSURE = "smart_info_exposure";//Feed流曝光 取值：旧版，新版
    public static final String EVENT_INFO_STREAM_REFRESH = "smart_info_refresh";//Feed页面刷新 取值：列表最上上拉/列表中间下滑
    public static final String EVENT_INFO_STREAM_CLICK = "smart_info_click";//Feed页面内容点击；属性表：点击内容 取值：加载失败/先播后看/正常内容,标题,图文上滑跳转/图文立即跳转 , 视频,视频结束,先播后看,先播后看跳转/图文上滑浏览 , 视频,视频时间到,版权文字,播放时长/图文自动切后台 , 视频,视频时间到,版权文字,播放时长
    public static final String EVENT_CPU_VIDEO_CONTENT_IMPRESSION = "smart_info_cpu_video_content_impression";//创意曝光 取值：视频/广告
    public static final String EVENT_CPU_VIDEO_CONTENT_CLICK = "smart_info_cpu_video_content_click";//创意点击 取值：广告/视频
    public static final String EVENT_CPU_VIDEO_AD_IMPRESSION = "smart_info_cpu_video_ad_impression";//视频开始播放Feed插浏览视频播放广告曝光
    public static final String EVENT_CPU_VIDEO_AD_CLICK = "smart_info_cpu_video_ad_click";//广告点击，Feed插浏览视频内嵌广告视频点击
    public static final String EVENT_VIDEO_CRYSTAL_BALL_IMPRESSION = "smart_info_video_crystal_ball_impression";//Csj资讯、视频资讯、Feed资讯、封面资讯水晶球广告曝光
    public static final String EVENT_VIDEO_CRYSTAL_BALL_CLICK = "smart_info_video_crystal_ball_click";//水晶球广告点击, Feed资讯、封面资讯、视频资讯水晶球广告点击
    public static final String EVENT_VIDEO_DIRECT_PLAY = "smart_info_video_direct_play"; // 详情页视频不自动播放而是广告直接播放。
    /**
     * Unlike its neighbours, this literal has no smart_ prefix and ends in the short form exp.
     * Callers must use the constant rather than retyping the key.
     */
    public static final String EVENT_VIDEO_INTERSTITIAL_AD_IMPRESSION = "info_video_interstitial_ad_exp"; // 资讯视频插屏广告曝光

    public static final String EVENT_VIDEO_BOTTOM_AD_IMPRESSION = "smart_info_video_bottom_ad_impression"; // 视频停止播放时,底部广告曝光。

    /**
     * No attribute values are documented for this key, unlike the request and click keys above it.
     */
    public static final String EVENT_EXC_CPU_DATA_LOADER = "smart_info_exc_cpudataloader";

    public static final String EVENT_FEED_AD = "info_feed_ad";						//资讯Feed广告：参数key：点击/加载
    public static final String EVENT_BANNER_AD = "info_banner_ad";					//资讯分类页Banner广告：参数key：点击/加载
    /**
     * Grouped with the feed and banner ad keys but, unlike them, it lists no click/load parameter
     * key.
     */
    public static final String EVENT_INTERSTITIAL_AD = "info_interstitial_ad";
    public static final String EVENT_SENSITIVE_WORDS = "info_sensitive_words";		//资讯敏感词：查询关键词/
    /**
     * The three keys in this group have a double underscore after smart_info. Events are matched
     * by the exact literal, so it must stay as written.
     */
    public static final String EVENT_APP_DOWNLOAD = "smart_info__app_download";	    //广告下载：下载开始/安装完成
    public static final String EVENT_AD_EXPOSURE = "smart_info__ad_exposure";		//广告曝光
    public static final String EVENT_AD_CLICK = "smart_info__ad_click";			    //广告点击：参数：AppleStore/弹窗

    /**
     * The exposure, click and close keys share the info_agg_ prefix, so one aggregated-ad
     * placement can be followed through all three steps.
     */
    public static final String EVENT_AGG_EXP = "info_agg_exp";                      //聚合广告-曝光
    public static final String EVENT_AGG_CLICK = "info_agg_click";                  //聚合广告-点击
    public static final String EVENT_AGG_CLOSE = "info_agg_close";                  //聚合广告-关闭


    /**
     * The playing, paused and complete keys describe successive states of one list-page video, and
     * each state has its own id.
     */
    public static final String EVENT_LIST_VIDEO_PLAYING = "smart_info_video_playing";// 列表页点击视频-播放中
    public static final String EVENT_LIST_VIDEO_PAUSED = "smart_info_video_paused";// 列表页点击视频-暂停
    public static final String EVENT_LIST_VIDEO_COMPLETE = "smart_info_video_complete";// 列表页点击视频-播放完成

    public static final String EVENT_START_INFO_ACTIVITY = "smart_info_start_activity";		//资讯列表页面被启动：参数channel_id，channel_name
    public static final String EVENT_INFO_STREAM_SWITCH = "smart_info_switch";				//资讯Feed切换：参数：channel_id，channel_name
    public static final String EVENT_CUSTOM_DETAIL_V_BTN = "info_custom_detail_v_btn"; // 列表页点击视频-详情页内加载的视频点击事件
    public static final String EVENT_CUSTOM_DETAIL_ITEM_EXPOSURE = "info_custom_detail_item_exp"; // 详情页自定义动态模板曝光
    public static final String EVENT_CUSTOM_DETAIL_ITEM_CLICK = "info_custom_detail_item_click"; // 详情页自定义动态模板点击事件 
    public static final String EVENT_CUSTOM_DETAIL_FLOAT_AD_EXPOSURE = "info_custom_detail_float_ad_exp"; // 	联盟间广告页浮层曝光
    public static final String EVENT_CUSTOM_DETAIL_V_BOTTOM_AD_EXPOSURE = "info_custom_detail_v_bottom_ad_exp"; // 列表页点击视频-视频下方浮层广告曝光
    public static final String EVENT_CUSTOM_DETAIL_V_MIDDLE_AD_EXPOSURE = "info_custom_detail_v_middle_ad_exp"; // 列表页点击视频-视频播放期间浮层广告曝光
    public static final String EVENT_FULL2_AD_EXP = "info_full2_ad_exp"; // 快应用资讯广告曝光
    public static final String EVENT_FULL2_LAND_CLICK = "info_full2_land_click"; // 快应用资讯广告点击

    public static final String EVENT_LIST_FULL_BTN_EXP = "info_list_fullbtn_exp"; // 列表页正常内容全屏按钮曝光
    public static final String EVENT_LIST_FULL_BTN_CLICK = "info_list_fullbtn_click"; // 列表页正常内容全屏按钮点击
    public static final String EVENT_DETAIL_FULLBTN_EXP = "info_detail_fullbtn_exp"; // 详情页正常内容全屏按钮曝光
    public static final String EVENT_DETAIL_FULLBTN_CLICK = "info_detail_fullbtn_click"; // 详情页正常内容全屏按钮点击
    public static final String EVENT_CUSTOM_DETAIL_V_PLAY_START = "info_custom_detail_v_play_start"; // 资讯详情页流式视频播放成功
    public static final String EVENT_SLOW_BTN_CLICK = "info_slowbtn_click"; // 流式跳转链接的点击事件

    public static final String EVENT_REWARD_AD = "info_reward_ad"; // 激励视频广告
    public static final String EVENT_LOAD_AD = "info_load_ad"; // 资讯流广告请求量
    public static final String EVENT_FAVORITE = "info_favorite"; // 收藏新闻
    public static final String EVENT_START_FAVORITE = "info_start_favorite"; // 我的收藏点击
    public static final String EVENT_START_HISTORY = "info_start_history"; // 历史记录点击
    public static final String EVENT_START_HOT_LIST = "info_start_hot_list"; // 热搜列表点击

    /**
     * The keys down to the end of this group share the smart_info_tt_ prefix. They cover the entry
     * bubble (request, show, click) and the personalised news stream (request, ad and video play,
     * item and ad click, ad show).
     */
    public static final String EVENT_TT_ENTRY_REQ = "smart_info_tt_entry_req"; // 资讯入口请求
    public static final String EVENT_TT_ENTRY_SHOW = "smart_info_tt_entry_show"; // 资讯入口样式曝光（入口小气泡运营）
    public static final String EVENT_TT_ENTRY_CLICK = "smart_info_tt_entry_click"; // 资讯入口点击（入口小气泡运营）
    public static final String EVENT_TT_NEWS_REQ = "smart_info_tt_news_req"; // 个性化新闻请求
    public static final String EVENT_TT_NEWS_AD_PLAY = "smart_info_tt_news_ad_play"; // 个性化新闻广告播放
    public static final String EVENT_TT_NEWS_VIDEO_PLAY = "smart_info_tt_news_video_play"; // 个性化新闻视频播放
    public static final String EVENT_TT_NEWS_ITEM_CLICK = "smart_info_tt_news_item_click"; // 个性化新闻点击
    public static final String EVENT_TT_NEWS_AD_CLICK = "smart_info_tt_news_ad_click"; // 个性化新闻广告点击
    public static final String EVENT_TT_NEWS_AD_SHOW = "smart_info_tt_news_ad_show"; // 个性化新闻广告曝光

    /**
     * The numeric suffix keeps this key distinct from smart_info_request, so the two request
     * counts never merge.
     */
    public static final String EVENT_SMART_INFO_REQUEST_1 = "smart_info_request_1";//资讯请求 取值：快速冷启动,常规

}
