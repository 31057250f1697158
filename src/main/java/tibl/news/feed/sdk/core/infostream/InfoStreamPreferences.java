/*
 * Keeps one named preferences store as a process-wide singleton and gives typed read and write
 * pairs for cached JSON responses, the last log-upload time and per-channel refresh times. Other
 * classes pass the public key constants straight to the inherited getters and setters. getInstance
 * builds the store lazily, so the context given on the first call is the one kept and later
 * contexts are ignored. Response readers fall back to "{}", so a caller parsing JSON gets an empty
 * object when nothing has been written yet.
 */
package tibl.news.feed.sdk.core.infostream;

import android.content.Context;

import tibl.g.g.g.g.infostream.common.preference.BasePreferences;

public class InfoStreamPreferences extends BasePreferences {
    /**
     * Store name handed to BasePreferences together with a mode argument of 0; every key below
     * lives in this one store.
     */
    private static final String PREFERENCE_NAME = "smart_info_preferences";

    private static final String PREF_KEY_CHANNEL_RESPONSE = "pref_key_channel_response";
    private static final String PREF_KEY_CONFIG_RESPONSE = "pref_key_config_response";
    private static final String PREF_KEY_ACTIVITY_AD_RESPONSE = "pref_key_activity_ad_response";
    private static final String PREF_KEY_LAST_UPLOAD_LOG_TIME = "last_upload_log_time";
    public static final String PREF_KEY_IMG_V_MIXED_CLICK_COUNT = "img_v_mixed_click_count";

    public static final String PREF_KEY_IP_2_REGION = "ip_2_region";

    public static final String PREF_KEY_CLICKABLE_TIPS_LAST_ALIVE_DAYS = "clickable_tips_last_alive_days";
    /**
     * 小视频水晶球开关
     */
    public static final String PREF_KEY_SMALL_VIDEO_CRYSTAL_BALL_EXPAND = "small_video_crystal_ball_expand";

    public static final String PREF_KEY_HOST_VERSION_REQ_CHANNEL = "host_version_req_channel";
    public static final String PREF_KEY_HOST_VERSION_REQ_CFG = "host_version_req_cfg";

    public static final String PREF_KEY_FULLSCREEN_TIPS = "fullscreen_tips";

    /**
     * 搜索热词Cache
     */
    public static final String PREF_KEY_HOT_WORDS_CACHE = "hot_words_cache";
    public static final String PREF_KEY_HOT_WORDS_RECORD = "hot_words_record";
    public static final String PREF_KEY_CURRENT_DAY_PAGE = "current_day_page";
    public static final String PREF_KEY_MULTI_CHANNEL_WEIGHT_RECORD = "multi_channel_weight_record";
    public static final String PREF_KEY_CPU_FIRST_LOAD = "cpu_first_load";
    public static final String PREF_KEY_BAIDU_CPU_USER_ID = "baidu_cpu_user_id";
    public static final String PREF_KEY_AGGREGATION_RECORD = "aggregation_record";

    /**
     * Combined with the channel name to give each channel its own key, e.g. channel "news" becomes
     * "pref_key_channel_refresh_time_news".
     */
    private static final String PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX = "pref_key_channel_refresh_time_";

    private static InfoStreamPreferences sInfoPreferences;

    protected InfoStreamPreferences(Context context) {
        super(context, PREFERENCE_NAME, 0);
    }

    /**
     * Double-checked locking: the unlocked test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from each building a store.
     */
    public static InfoStreamPreferences getInstance(Context ctx) {
        if (sInfoPreferences == null) {
            synchronized (InfoStreamPreferences.class) {
                if (sInfoPreferences == null) {
                    sInfoPreferences = new InfoStreamPreferences(ctx);
                }
            }
        }
        return sInfoPreferences;
    }

    public long getChannelRefreshTime(String channel) {
        // Returns 0 for a channel whose time has never been stored; reads the same key that
        // setChannelRefreshTime writes.
        return getLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channel, 0);
    }

    public long getLastUploadLogTime() {
        return getLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, 0);
    }

    public String readActivityAdResponse() {
        // "{}" default means a missing entry parses as an empty JSON object rather than failing.
        return getStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, "{}");
    }

    public String readChannelResponse() {
        return getStringPreferences(PREF_KEY_CHANNEL_RESPONSE, "{}");
    }

    public String readConfigResponse() {
        return getStringPreferences(PREF_KEY_CONFIG_RESPONSE, "{}");
    }

    /**
     * Same prefix-plus-channel key as getChannelRefreshTime, so a value written here is read back
     * there.
     */
    public void setChannelRefreshTime(String channel, long time) {
        setLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channel, time);
    }


    public void setLastUploadLogTime(long time) {
        setLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, time);
    }

    public void writeActivityAdResponse(String response) {
        setStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, response);
    }

    public void writeChannelResponse(String response) {
        setStringPreferences(PREF_KEY_CHANNEL_RESPONSE, response);
    }

    public void writeConfigResponse(String response) {
        setStringPreferences(PREF_KEY_CONFIG_RESPONSE, response);
    }
}
