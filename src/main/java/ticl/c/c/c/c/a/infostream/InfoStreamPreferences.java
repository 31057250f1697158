/*
 * Persists info-stream state in a preferences store named smart_info_preferences, opened with
 * Context.MODE_PRIVATE through BasePreferences and reached through a single shared instance. Typed
 * accessors cover the last log-upload time, the cached config, activity-ad and channel responses,
 * and per-channel refresh times. The public key constants let other classes read and write further
 * entries through the inherited getters and setters, as LocationManager does for the ip2region
 * record.
 */
package ticl.c.c.c.c.a.infostream;

import android.content.Context;

import ticl.smart.system.sdk.lib.core.infostream.common.preference.BasePreferences;

public class InfoStreamPreferences extends BasePreferences {
    private static final String PREFERENCE_NAME = "smart_info_preferences";

    private static final String PREF_KEY_LAST_UPLOAD_LOG_TIME = "last_upload_log_time";//上次上传日志时间


    private static final String PREF_KEY_CONFIG_RESPONSE = "pref_key_config_response"; // 配置请求响应
    private static final String PREF_KEY_ACTIVITY_AD_RESPONSE = "pref_key_activity_ad_response"; // 活动广告请求响应
    private static final String PREF_KEY_CHANNEL_RESPONSE = "pref_key_channel_response"; // 频道请求响应
    /**
     * Only a prefix; the full key is built per channel in getChannelRefreshTime and
     * setChannelRefreshTime.
     */
    private static final String PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX = "pref_key_channel_refresh_time_"; // 频道上次刷新时间

    public static final String PREF_KEY_BAIDU_CPU_USER_ID = "baidu_cpu_user_id"; // 百度 CPU 用户 ID
    public static final String PREF_KEY_CPU_FIRST_LOAD = "cpu_first_load"; // CPU 首次加载
    public static final String PREF_KEY_IMG_V_MIXED_CLICK_COUNT = "img_v_mixed_click_count"; //图文视频混排点击数
    public static final String PREF_KEY_IP_2_REGION = "ip_2_region"; //ip2region
    public static final String PREF_KEY_HOST_VERSION_REQ_CFG    = "host_version_req_cfg";
    public static final String PREF_KEY_HOST_VERSION_REQ_CHANNEL    = "host_version_req_channel";
    public static final String PREF_KEY_CURRENT_DAY_PAGE = "current_day_page"; // 当天页面

    public static final String PREF_KEY_SMALL_VIDEO_CRYSTAL_BALL_EXPAND = "small_video_crystal_ball_expand"; // 小视频水晶球展开状态
    public static final String PREF_KEY_MULTI_CHANNEL_WEIGHT_RECORD = "multi_channel_weight_record"; // 多频道权重记录
    public static final String PREF_KEY_HOT_WORDS_CACHE = "hot_words_cache"; // 热词缓存
    public static final String PREF_KEY_AGGREGATION_RECORD = "aggregation_record"; //聚合记录
    public static final String PREF_KEY_HOT_WORDS_RECORD = "hot_words_record"; //热词记录
    public static final String PREF_KEY_FULLSCREEN_TIPS =  "fullscreen_tips"; //全屏提示
    public static final String PREF_KEY_CLICKABLE_TIPS_LAST_ALIVE_DAYS = "clickable_tips_last_alive_days"; //可点击提示的上次存活天数

    /**
     * Holds the one instance that getInstance creates.
     */
    private static InfoStreamPreferences sInfoPreferences;

    /**
     * Double-checked creation: the context from the first call builds the store and later calls
     * ignore their argument, so the first caller should pass an application context.
     */
    public static InfoStreamPreferences getInstance(Context context) {
        if (sInfoPreferences == null) {
            synchronized (InfoStreamPreferences.class) {
                if (sInfoPreferences == null) {
                    sInfoPreferences = new InfoStreamPreferences(context);
                }
            }
        }
        return sInfoPreferences;
    }

    /**
     * Protected rather than private, so subclasses can reuse the same name and mode; other code
     * goes through getInstance.
     */
    protected InfoStreamPreferences(Context mContext) {
        super(mContext, PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 when no upload time has been stored.
     */
    public long getLastUploadLogTime() {
        return getLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, 0);
    }

    public void setLastUploadLogTime(long time) {
        setLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, time);
    }

    /**
     * Defaults to "{}", so a first read can be parsed as an empty JSON object rather than null;
     * the activity-ad and channel readers use the same default.
     */
    public String readConfigResponse() {
        return getStringPreferences(PREF_KEY_CONFIG_RESPONSE, "{}");
    }

    public void writeConfigResponse(String str) {
        setStringPreferences(PREF_KEY_CONFIG_RESPONSE, str);
    }

    public String readActivityAdResponse() {
        return getStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, "{}");
    }

    public void writeActivityAdResponse(String str) {
        setStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, str);
    }

    public String readChannelResponse() {
        return getStringPreferences(PREF_KEY_CHANNEL_RESPONSE, "{}");
    }

    public void writeChannelResponse(String str) {
        setStringPreferences(PREF_KEY_CHANNEL_RESPONSE, str);
    }

    /**
     * The key is the prefix plus the channel, e.g. channel "news" uses
     * "pref_key_channel_refresh_time_news"; a null channel gives a key ending in "null", and the
     * result is 0 when nothing is stored.
     */
    public long getChannelRefreshTime(String channel) {
        return getLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channel, 0);
    }

    public void setChannelRefreshTime(String channel, long time) {
        setLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channel, time);
    }


}
