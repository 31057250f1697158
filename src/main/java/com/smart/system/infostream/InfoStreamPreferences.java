/*
 * Keeps one shared store of feed settings under the "smart_info_preferences" name: cached channel,
 * activity-ad and config responses, a refresh time for each channel, and the last log-upload time.
 * Each accessor maps to one key and goes through the read and write helpers of BasePreferences.
 * The public key constants have no accessor here, so other code reads and writes them directly
 * through those helpers.
 */
package com.smart.system.infostream;

import android.content.Context;

import com.smart.system.infostream.common.preference.BasePreferences;

public class InfoStreamPreferences extends BasePreferences {

    private static final String PREFERENCE_NAME = "smart_info_preferences";


    public static final String PREF_KEY_SMALL_VIDEO_CRYSTAL_BALL_EXPAND = "small_video_crystal_ball_expand";

    /**
     * Lazily created shared instance, returned by every getInstance call once it is set.
     */
    private static InfoStreamPreferences sInfoPreferences;

    private static final String PREF_KEY_CHANNEL_RESPONSE = "pref_key_channel_response";

    private static final String PREF_KEY_ACTIVITY_AD_RESPONSE = "pref_key_activity_ad_response";

    private static final String PREF_KEY_CONFIG_RESPONSE = "pref_key_config_response";

    /**
     * 各频道的刷新时间，key后接频道id
     */
    private static final String PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX = "pref_key_channel_refresh_time_";

    /**
     * 最后上传日志时间
     */
    private static final String PREF_KEY_LAST_UPLOAD_LOG_TIME = "last_upload_log_time";

    public static final String PREF_KEY_CURRENT_DAY_PAGE = "current_day_page";

    public static final String PREF_KEY_FULLSCREEN_TIPS = "fullscreen_tips";

    public static final String PREF_KEY_CLICKABLE_TIPS_LAST_ALIVE_DAYS = "clickable_tips_last_alive_days";

    public static final String PREF_KEY_AGGREGATION_RECORD = "aggregation_record";

    public static final String PREF_KEY_HOT_WORDS_RECORD = "hot_words_record";

    public static final String PREF_KEY_HOT_WORDS_CACHE = "hot_words_cache";

    public static final String PREF_KEY_IMG_V_MIXED_CLICK_COUNT = "img_v_mixed_click_count";

    public static final String PREF_KEY_MULTI_CHANNEL_WEIGHT_RECORD = "multi_channel_weight_record";




    public static final String PREF_KEY_HOST_VERSION_REQ_CFG = "host_version_req_cfg";

    public static final String PREF_KEY_HOST_VERSION_REQ_CHANNEL = "host_version_req_channel";

    /**
     * 百度cpu平台唯一标识
     */
    public static final String PREF_KEY_BAIDU_CPU_USER_ID = "baidu_cpu_user_id";
    /**
     * 是否是百度cpu一次打开
     * true 是
     */
    public static final String PREF_KEY_CPU_FIRST_LOAD = "cpu_first_load";

    /**
     * 缓存ip对应的地区信息
     */
    public static final String PREF_KEY_IP_2_REGION = "ip_2_region";



    /**
     * Protected, so outside this package and its subclasses the instance is reached through
     * getInstance.
     */
    protected InfoStreamPreferences(Context context) {
        super(context, PREFERENCE_NAME, 0);
    }

    /**
     * Uses double-checked locking, so only the first caller creates the instance. The Context of
     * that first call is kept, and any Context passed later is ignored.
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

    public void writeChannelResponse(String response) {
        setStringPreferences(PREF_KEY_CHANNEL_RESPONSE, response);
    }

    public String readChannelResponse() {
        // Returns "{}" when nothing is stored, so a caller that parses the text as JSON gets an
        // empty object rather than null. The same holds for the activity-ad and config reads.
        return getStringPreferences(PREF_KEY_CHANNEL_RESPONSE, "{}");
    }

    public void writeActivityAdResponse(String response) {
        setStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, response);
    }

    public String readActivityAdResponse() {
        return getStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, "{}");
    }

    public void writeConfigResponse(String response) {
        setStringPreferences(PREF_KEY_CONFIG_RESPONSE, response);
    }

    public String readConfigResponse() {
        return getStringPreferences(PREF_KEY_CONFIG_RESPONSE, "{}");
    }

    public long getChannelRefreshTime(String channelId) {
        // The key is the prefix plus the channel id, so channel "7" is stored under
        // "pref_key_channel_refresh_time_7". A channel that was never set reads as 0.
        return getLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, 0);
    }

    public void setChannelRefreshTime(String channelId, long refreshTime) {
        setLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, refreshTime);
    }

    public long getLastUploadLogTime() {
        // Reads as 0 until setLastUploadLogTime has stored a value.
        return getLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, 0);
    }

    public void setLastUploadLogTime(long time) {
        setLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, time);
    }

}
