/*
 * Names one shared preferences file and the keys the info stream stores in it. get hands out the
 * single SharedPrefsHelper built for that file, and callers pass one of these key constants to
 * read or write a value.
 */
package com.smart.system.infostream.data;

import com.smart.system.commonlib.data.SharedPrefsHelper;

public class PrireRaPrefs {
    private static final String PREFERENCE_NAME = "smart_info_preferences";
    /**
     * Built once during class initialization; every caller of get shares this helper and its file.
     */
    private static final SharedPrefsHelper SHARED_PREF = new SharedPrefsHelper(PREFERENCE_NAME);

    public static final String PREF_KEY_CPU_FIRST_LOAD = "cpu_first_load";
    public static final String PREF_KEY_RECENT_REQ_DATE = "recent_req_date";
    public static final String PREF_KEY_IMG_V_MIXED_CLICK_COUNT = "img_v_mixed_click_count";
    public static final String PREF_KEY_HOT_WORDS_CACHE = "hot_words_cache";
    public static final String PREF_KEY_HOT_WORDS_RECORD = "hot_words_record";
    public static final String PREF_KEY_AGGREGATION_RECORD = "aggregation_record";
    public static final String PREF_KEY_CURRENT_DAY_PAGE = "current_day_page";
    public static final String COLLECT_GUIDE_DONE = "collect_guide_done";
    /**
     * Written by the user info model after a successful request and read back by its init as the
     * cached bean.
     */
    public static final String PREF_KEY_USER_INFO_RESPONSE = "userinfo_response";
    public static final String PREF_KEY_IP_2_REGION = "ip_2_region";
    public static final String PREF_KEY_BAIDU_CPU_USER_ID = "baidu_cpu_user_id";
    public static final String PREF_KEY_COMBO_RESPONSE = "combo_response";
    /**
     * Holds the last successful config response, read by the config model's init with "{}" as the
     * fallback.
     */
    public static final String PREF_KEY_CONFIG_RESPONSE = "pref_key_config_response";
    public static final String PREF_KEY_CHANNEL_RESPONSE = "pref_key_channel_response";
    /**
     * A prefix only; a full key is formed by appending a suffix to it.
     */
    public static final String PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX = "pref_key_channel_refresh_time_";
    public static final String FONT_SCALE_LEVEL = "font_scale_level"; // 资讯字体大小等级设置
    public static final String PREF_KEY_FULLSCREEN_TIPS = "fullscreen_tips"; // 全屏播放功能提示
    public static final String PREF_KEY_SMALL_VIDEO_CRYSTAL_BALL_EXPAND = "small_video_crystal_ball_expand"; // 小视频我的积分卡片是否展开
    public static final String PREF_KEY_LAST_PAY_COMBO_TIME = "last_pay_combo_time"; // 上一次订购套餐的时间
    public static final String PREF_KEY_LAST_EXPIRATION_REMINDER_DATE = "last_expiration_reminder_date"; // 上一次到期提醒日期
    public static final String LAST_DELETE_INVALID_DATA_TIME = "last_delete_invalid_data_time";//上一次清理过期数据的时间
    public static final String SUBSCRIPTION_PREFS_PARAMS = "subscription_prefs_params"; // 追星服务存储参数
    public static final String ADLESS_RED_DOT_REMINDER = "adless_red_dot_reminder"; // 去广告红点提示
    public static final String PREF_KEY_HOST_VERSION_REQ_CHANNEL = "host_version_req_channel";// 上一次请求频道列表的versionCode和versionName
    public static final String PREF_KEY_HOST_VERSION_REQ_CFG = "host_version_req_cfg";// 上一次请求全局配置的versionCode和versionName
    public static final String PREF_KEY_CLICKABLE_TIPS_LAST_ALIVE_DAYS = "clickable_tips_last_alive_days";//可点击的提示上一次有效时间；
    public static final String FONT_SCALE_SETTING_SHOWN_IN_WEB_VIEW = "font_scale_setting_shown_in_web_view_record";// H5详情页面有设置字体大小的功能，避免重复展示；
    /**
     * Returns the shared helper; the key constants above are passed to its getString and putObject
     * calls.
     */
    public static SharedPrefsHelper get() {
        return SHARED_PREF;
    }

}
