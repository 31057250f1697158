/*
 * Stores feed state in one private Android preferences file through the BasePreferences helpers.
 * This covers cached JSON responses for activity ads, channels and config, per-channel refresh
 * timestamps and the last log upload time, plus public keys that other classes read and write
 * directly, as LocationManager does for its region cache. One process-wide instance is created
 * lazily. The read methods pass "{}" as the default for JSON and 0 for times, so callers get a
 * usable value before anything has been written.
 */
package tibl.d.d.d.d.infostream;

import android.content.Context;

import tibl.d.d.d.d.infostream.common.preference.BasePreferences;

/**
 * SharedPreferences 封装
 */
public class InfoStreamPreferences extends BasePreferences {

    /**
     * Name of the backing preferences file; values saved under a different name would not be seen
     * by this class.
     */
    private static final String PREFERENCE_NAME = "smart_info_preferences";
    /**
     * Set once by getInstance and then shared by every caller.
     */
    private static InfoStreamPreferences sInfoPreferences;
    private static final String PREF_KEY_ACTIVITY_AD_RESPONSE = "pref_key_activity_ad_response";
    private static final String PREF_KEY_CHANNEL_RESPONSE = "pref_key_channel_response";
    /**
     * One entry per channel: the channel id is appended, so channel "101" is stored under
     * "pref_key_channel_refresh_time_101".
     */
    private static final String PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX = "pref_key_channel_refresh_time_";//最近刷新的时间
    private static final String PREF_KEY_CONFIG_RESPONSE = "pref_key_config_response";
    private static final String PREF_KEY_LAST_UPLOAD_LOG_TIME = "last_upload_log_time";

    /**
     * Public keys are used with the inherited get/set methods by other classes instead of
     * dedicated accessors here.
     */
    public static final String PREF_KEY_IP_2_REGION = "ip_2_region";
    public static final String PREF_KEY_FULLSCREEN_TIPS = "fullscreen_tips";
    public static final String PREF_KEY_CLICKABLE_TIPS_LAST_ALIVE_DAYS = "clickable_tips_last_alive_days";

    public static final String PREF_KEY_SMALL_VIDEO_CRYSTAL_BALL_EXPAND = "small_video_crystal_ball_expand";
    public static final String PREF_KEY_CPU_FIRST_LOAD = "cpu_first_load";
    public static final String PREF_KEY_CURRENT_DAY_PAGE = "current_day_page";
    public static final String PREF_KEY_HOT_WORDS_CACHE = "hot_words_cache";//热词缓存
    public static final String PREF_KEY_HOST_VERSION_REQ_CHANNEL = "host_version_req_channel";
    public static final String PREF_KEY_HOST_VERSION_REQ_CFG = "host_version_req_cfg";
    public static final String PREF_KEY_HOT_WORDS_RECORD = "hot_words_record";//搜索热词记录

    public static final String PREF_KEY_IMG_V_MIXED_CLICK_COUNT = "img_v_mixed_click_count";//总共的点击次数
    public static final String PREF_KEY_BAIDU_CPU_USER_ID = "baidu_cpu_user_id";

    /**
     * 聚合资讯数据缓存
     */
    public static final String PREF_KEY_AGGREGATION_RECORD = "aggregation_record";
    public static final String PREF_KEY_MULTI_CHANNEL_WEIGHT_RECORD = "multi_channel_weight_record";//多频道权重存储




    /**
     * MODE_PRIVATE makes the platform restrict the file to this app.
     */
    protected InfoStreamPreferences(Context context) {
        super(context, PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking; only the first call's context reaches the constructor, and the
     * contexts from later calls are ignored.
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
     * 获取某个频道刷新时间
     *
     * @param channelId 频道id
     * @return 时间戳
     */
    public long getChannelRefreshTime(String channelId) {
        // Returns 0 for a channel that was never stored, which reads as "never refreshed" in time
        // comparisons.
        return getLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, 0);
    }

    public long getLastUploadLogTime() {
        return getLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, 0);
    }

    public String readActivityAdResponse() {
        // Defaults to an empty JSON object instead of null, so parsing before the first write
        // still gets valid JSON.
        return getStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, "{}");
    }

    public String readChannelResponse() {
        return getStringPreferences(PREF_KEY_CHANNEL_RESPONSE, "{}");
    }

    public String readConfigResponse() {
        return getStringPreferences(PREF_KEY_CONFIG_RESPONSE, "{}");
    }

    /**
     * 设置频道刷新时间
     *
     * @param channelId 频道id
     * @param time      时间戳
     */
    public void setChannelRefreshTime(String channelId, long time) {
        // String concatenation turns a null channelId into the key suffix "null" rather than
        // throwing.
        setLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, time);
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
