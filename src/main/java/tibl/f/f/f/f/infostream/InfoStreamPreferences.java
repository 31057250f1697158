/*
 * Stores the info stream's cached server responses, per-channel refresh timestamps and assorted
 * flags in one named preference file, through the get and set helpers inherited from
 * BasePreferences. Callers share one lazily created instance obtained with getInstance. The typed
 * read/write pairs wrap the private keys, while the public key constants are passed by other
 * classes straight to the inherited string and long accessors, as LocationManager does for the
 * cached region. Timestamps read as 0 and JSON responses as "{}" until first written, so a
 * response never stored comes back as an empty JSON object rather than null.
 */
package tibl.f.f.f.f.infostream;

import android.content.Context;

import tibl.f.f.f.f.infostream.common.preference.BasePreferences;

/**
 * 业务数据存储
 */
public class InfoStreamPreferences extends BasePreferences {
    /**
     * Name of the preference file that every key below lives in.
     */
    private static final String PREFERENCE_NAME = "smart_info_preferences";
    /**
     * 配置的活动广告数据。
     */
    private static final String PREF_KEY_ACTIVITY_AD_RESPONSE = "pref_key_activity_ad_response";
    /**
     * 配置的频道数据。
     */
    private static final String PREF_KEY_CHANNEL_RESPONSE = "pref_key_channel_response";
    /**
     * 配置的config数据
     */
    private static final String PREF_KEY_CONFIG_RESPONSE = "pref_key_config_response";
    /**
     * 频道刷新时间，格式：pref_key_channel_refresh_time_{channelId}
     */
    private static final String PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX = "pref_key_channel_refresh_time_";
    /**
     * 上次上传日志的时间
     */
    private static final String PREF_KEY_LAST_UPLOAD_LOG_TIME = "last_upload_log_time";

    public static final String PREF_KEY_CPU_FIRST_LOAD = "cpu_first_load";

    public static final String PREF_KEY_BAIDU_CPU_USER_ID = "baidu_cpu_user_id";

    public static final String PREF_KEY_FULLSCREEN_TIPS = "fullscreen_tips";

    public static final String PREF_KEY_CLICKABLE_TIPS_LAST_ALIVE_DAYS = "clickable_tips_last_alive_days";

    public static final String PREF_KEY_CURRENT_DAY_PAGE = "current_day_page";
    public static final String PREF_KEY_HOST_VERSION_REQ_CHANNEL = "host_version_req_channel";
    public static final String PREF_KEY_HOST_VERSION_REQ_CFG = "host_version_req_cfg";
    public static final String PREF_KEY_IP_2_REGION = "ip_2_region";
    public static final String PREF_KEY_MULTI_CHANNEL_WEIGHT_RECORD = "multi_channel_weight_record"; //多频道权重刷新记录
    public static final String PREF_KEY_AGGREGATION_RECORD = "aggregation_record";

    public static final String PREF_KEY_HOT_WORDS_RECORD = "hot_words_record"; //热词 记录

    public static final String PREF_KEY_HOT_WORDS_CACHE = "hot_words_cache"; //热词 缓存

    public static final String PREF_KEY_IMG_V_MIXED_CLICK_COUNT = "img_v_mixed_click_count"; //图文视频混合模式，图文点击计数

    public static final String PREF_KEY_SMALL_VIDEO_CRYSTAL_BALL_EXPAND = "small_video_crystal_ball_expand"; //小视频channel 水晶球展开的状态

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static InfoStreamPreferences sInfoPreferences;

    protected InfoStreamPreferences(Context context) {
        super(context, PREFERENCE_NAME, 0);
    }

    /**
     * Double-checked creation, so only the Context of the first call is used and the contexts
     * passed by later calls are ignored.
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

    public long getChannelRefreshTime(String channelId) {
        // The key is the prefix plus the id, so channel "101" reads
        // "pref_key_channel_refresh_time_101", and a channel never refreshed returns 0.
        return getLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, 0);
    }

    public long getLastUploadLogTime() {
        return getLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, 0);
    }

    public String readActivityAdResponse() {
        // "{}" is returned when no response has been written yet.
        return getStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, "{}");
    }

    public String readChannelResponse() {
        return getStringPreferences(PREF_KEY_CHANNEL_RESPONSE, "{}");

    }

    public String readConfigResponse() {
        return getStringPreferences(PREF_KEY_CONFIG_RESPONSE, "{}");

    }

    public void setChannelRefreshTime(String channelId, long refreshTime) {
        // Uses the same prefix-plus-id key as getChannelRefreshTime, so the two must stay in step.
        setLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, refreshTime);
    }

    public void setLastUploadLogTime(long time) {
        setLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, time);
    }

    public void writeActivityAdResponse(String json) {
        setStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, json);
    }

    public void writeChannelResponse(String json) {
        setStringPreferences(PREF_KEY_CHANNEL_RESPONSE, json);
    }

    public void writeConfigResponse(String json) {
        setStringPreferences(PREF_KEY_CONFIG_RESPONSE, json);
    }
}
