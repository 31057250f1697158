package com.smart.system.infostream2;

import android.content.Context;

import gg.gg.gg.lflw.gg.a.infostream.common.preference.BasePreferences;

/**
 * Single shared preference file for the info stream.
 */
public class InfoStreamPreferences extends BasePreferences {

    private static final String PREFERENCE_NAME = "smart_info_preferences";
    private static final String PREF_KEY_CONFIG_RESPONSE = "pref_key_config_response";
    private static final String PREF_KEY_CHANNEL_RESPONSE = "pref_key_channel_response";
    private static final String PREF_KEY_ACTIVITY_AD_RESPONSE = "pref_key_activity_ad_response";
    private static final String PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX = "pref_key_channel_refresh_time_";
    private static final String PREF_KEY_LAST_UPLOAD_LOG_TIME = "last_upload_log_time";

    public static final String PREF_KEY_CURRENT_DAY_PAGE = "current_day_page";
    public static final String PREF_KEY_BAIDU_CPU_USER_ID = "baidu_cpu_user_id";

    public static final String PREF_KEY_MULTI_CHANNEL_WEIGHT_RECORD = "multi_channel_weight_record";
    public static final String PREF_KEY_HOST_VERSION_REQ_CFG = "host_version_req_cfg";
    public static final String PREF_KEY_HOST_VERSION_REQ_CHANNEL = "host_version_req_channel";
    public static final String PREF_KEY_CPU_FIRST_LOAD = "cpu_first_load";
    public static final String PREF_KEY_SMALL_VIDEO_CRYSTAL_BALL_EXPAND = "small_video_crystal_ball_expand";
    public static final String PREF_KEY_CLICKABLE_TIPS_LAST_ALIVE_DAYS = "clickable_tips_last_alive_days";

    public static final String PREF_KEY_IP_2_REGION = "ip_2_region";

    public static final String PREF_KEY_IMG_V_MIXED_CLICK_COUNT = "img_v_mixed_click_count";

    public static final String PREF_KEY_AGGREGATION_RECORD = "aggregation_record";
    public static final String PREF_KEY_HOT_WORDS_RECORD = "hot_words_record";
    public static final String PREF_KEY_HOT_WORDS_CACHE = "hot_words_cache";

    public static final String PREF_KEY_FULLSCREEN_TIPS = "fullscreen_tips";

    private static InfoStreamPreferences sInfoPreferences;

    /**
     * The first caller's context builds the instance; later contexts are ignored. The field is not
     * volatile, so the double-checked lock has no visibility guarantee across threads.
     */
    public static InfoStreamPreferences getInstance(Context context) {
        if (null == sInfoPreferences) {
            synchronized (InfoStreamPreferences.class) {
                if (null == sInfoPreferences) {
                    sInfoPreferences = new InfoStreamPreferences(context);
                }
            }
        }
        return sInfoPreferences;
    }

    protected InfoStreamPreferences(Context context) {
        super(context, PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void writeConfigResponse(String response) {
        setStringPreferences(PREF_KEY_CONFIG_RESPONSE, response);
    }

    public String readConfigResponse() {
        // Missing responses read as "{}" so callers can always parse an empty JSON object.
        return getStringPreferences(PREF_KEY_CONFIG_RESPONSE, "{}");
    }

    public void writeChannelResponse(String response) {
        setStringPreferences(PREF_KEY_CHANNEL_RESPONSE, response);
    }

    public String readChannelResponse() {
        return getStringPreferences(PREF_KEY_CHANNEL_RESPONSE, "{}");
    }

    public void writeActivityAdResponse(String response) {
        setStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, response);
    }

    public String readActivityAdResponse() {
        return getStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, "{}");
    }

    /**
     * One key per channel, built from the prefix plus the channel id.
     */
    public void setChannelRefreshTime(String channelId, long refreshTime) {
        setLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, refreshTime);
    }

    public long getChannelRefreshTime(String channelId) {
        // 0 means the channel has never been refreshed.
        return getLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, 0);
    }

    public long getLastUploadLogTime() {
        return getLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, 0);
    }

    public void setLastUploadLogTime(long lastUploadLogTime) {
        setLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, lastUploadLogTime);
    }
}
