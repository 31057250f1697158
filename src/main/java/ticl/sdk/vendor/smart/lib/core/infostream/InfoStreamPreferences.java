/*
 * Keeps the info stream's persisted state in one preference file, smart_info_preferences, through
 * a single shared instance of BasePreferences. Typed methods cover the last log upload time, one
 * refresh time per channel and three cached JSON responses. Other classes use the public key
 * constants with the inherited string accessors, as LocationManager does with
 * PREF_KEY_IP_2_REGION. Unset times read back as 0 and unset responses as "{}".
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

import android.content.Context;

import ticl.app.sdk.lib.core.module.infostream.common.preference.BasePreferences;

public class InfoStreamPreferences extends BasePreferences {
    private static final String PREFERENCE_NAME = "smart_info_preferences";
    private static final String PREF_KEY_LAST_UPLOAD_LOG_TIME = "last_upload_log_time";
    private static final String PREF_KEY_CONFIG_RESPONSE = "pref_key_config_response";
    private static final String PREF_KEY_ACTIVITY_AD_RESPONSE = "pref_key_activity_ad_response";
    private static final String PREF_KEY_CHANNEL_RESPONSE = "pref_key_channel_response";
    /**
     * Each channel gets its own key: channel id "12" is stored under
     * "pref_key_channel_refresh_time_12", and the getter and setter build it the same way.
     */
    private static final String PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX = "pref_key_channel_refresh_time_"; // 频道刷新时间

    public static final String PREF_KEY_IP_2_REGION = "ip_2_region";
    public static final String PREF_KEY_HOT_WORDS_RECORD = "hot_words_record";
    public static final String PREF_KEY_HOT_WORDS_CACHE = "hot_words_cache";
    public static final String PREF_KEY_AGGREGATION_RECORD = "aggregation_record";
    public static final String PREF_KEY_CLICKABLE_TIPS_LAST_ALIVE_DAYS = "clickable_tips_last_alive_days";
    public static final String PREF_KEY_FULLSCREEN_TIPS = "fullscreen_tips";
    public static final String PREF_KEY_CURRENT_DAY_PAGE = "current_day_page";
    public static final String PREF_KEY_MULTI_CHANNEL_WEIGHT_RECORD = "multi_channel_weight_record";
    public static final String PREF_KEY_IMG_V_MIXED_CLICK_COUNT = "img_v_mixed_click_count";

    public static final String PREF_KEY_CPU_FIRST_LOAD = "cpu_first_load"; // cpu 第一次加载标识
    public static final String PREF_KEY_HOST_VERSION_REQ_CHANNEL = "host_version_req_channel";
    public static final String PREF_KEY_HOST_VERSION_REQ_CFG = "host_version_req_cfg";
    public static final String PREF_KEY_SMALL_VIDEO_CRYSTAL_BALL_EXPAND = "small_video_crystal_ball_expand";
    public static final String PREF_KEY_BAIDU_CPU_USER_ID = "baidu_cpu_user_id"; // 百度cpu userId

    private static InfoStreamPreferences sInfoPreferences;

    protected InfoStreamPreferences(Context context) {
        super(context, PREFERENCE_NAME, 0);
    }

    /**
     * Double-checked creation: the instance is built from whichever context the first caller
     * passes, and later callers' contexts are ignored.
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
        // A channel that was never stored reads back as 0.
        return getLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, 0);
    }

    public long getLastUploadLogTime() {
        return getLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, 0);
    }

    /**
     * The default "{}" is an empty JSON object, so parsing the result before any write yields an
     * empty object rather than null; the other two read methods behave the same way.
     */
    public String readActivityAdResponse() {
        return getStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, "{}");
    }

    public String readChannelResponse() {
        return getStringPreferences(PREF_KEY_CHANNEL_RESPONSE, "{}");
    }

    public String readConfigResponse() {
        return getStringPreferences(PREF_KEY_CONFIG_RESPONSE, "{}");
    }

    /**
     * String concatenation turns a null channelId into the key
     * "pref_key_channel_refresh_time_null", which the getter builds the same way.
     */
    public void setChannelRefreshTime(String channelId, long time) {
        setLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, time);
    }

    public void setLastUploadLogTime(long time) {
        setLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, time);
    }

    public void writeActivityAdResponse(String jsonString) {
        setStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, jsonString);
    }

    public void writeChannelResponse(String jsonString) {
        setStringPreferences(PREF_KEY_CHANNEL_RESPONSE, jsonString);
    }

    public void writeConfigResponse(String jsonString) {
        setStringPreferences(PREF_KEY_CONFIG_RESPONSE, jsonString);
    }
}
