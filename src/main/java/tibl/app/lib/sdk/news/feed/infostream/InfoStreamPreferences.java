/*
 * Stores the info stream's small persistent state in one private preferences file through
 * BasePreferences, behind a lazily created single instance. Typed methods cover per-channel
 * refresh times, the last log upload time and three cached JSON responses. The public keys are for
 * callers that read and write through the inherited string methods directly, as LocationManager
 * does with the region record. Numeric reads default to 0 and JSON reads to "{}", so a fresh
 * install yields empty values rather than null.
 */
package tibl.app.lib.sdk.news.feed.infostream;

import android.content.Context;

import tibl.app.lib.sdk.news.feed.infostream.common.preference.BasePreferences;

public class InfoStreamPreferences extends BasePreferences {
    public static final String PREF_KEY_AGGREGATION_RECORD = "aggregation_record";
    public static final String PREF_KEY_CPU_FIRST_LOAD = "cpu_first_load";
    public static final String PREF_KEY_MULTI_CHANNEL_WEIGHT_RECORD = "multi_channel_weight_record";
    public static final String PREF_KEY_BAIDU_CPU_USER_ID = "baidu_cpu_user_id";
    public static final String PREF_KEY_HOST_VERSION_REQ_CHANNEL = "host_version_req_channel";
    public static final String PREF_KEY_HOT_WORDS_RECORD = "hot_words_record";
    public static final String PREF_KEY_HOT_WORDS_CACHE = "hot_words_cache";
    public static final String PREF_KEY_FULLSCREEN_TIPS = "fullscreen_tips";
    public static final String PREF_KEY_CLICKABLE_TIPS_LAST_ALIVE_DAYS = "clickable_tips_last_alive_days";
    public static final String PREF_KEY_IP_2_REGION = "ip_2_region";
    public static final String PREF_KEY_IMG_V_MIXED_CLICK_COUNT = "img_v_mixed_click_count";
    public static final String PREF_KEY_CURRENT_DAY_PAGE = "current_day_page";
    /**
     * File name of the backing preferences; renaming it means values stored under the old name are
     * no longer read.
     */
    private static final String PREFERENCE_NAME = "smart_info_preferences";
    /**
     * Per-channel key prefix: channelId "news" gives key "pref_key_channel_refresh_time_news", and
     * a null channelId gives "pref_key_channel_refresh_time_null" by string concatenation.
     */
    private static final String PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX = "pref_key_channel_refresh_time_";
    private static final String PREF_KEY_LAST_UPLOAD_LOG_TIME = "last_upload_log_time";
    private static final String PREF_KEY_CHANNEL_RESPONSE = "pref_key_channel_response";
    private static final String PREF_KEY_CONFIG_RESPONSE = "pref_key_config_response";
    private static final String PREF_KEY_ACTIVITY_AD_RESPONSE = "pref_key_activity_ad_response";

    public static final String PREF_KEY_HOST_VERSION_REQ_CFG = "host_version_req_cfg";
    public static final String PREF_KEY_SMALL_VIDEO_CRYSTAL_BALL_EXPAND = "small_video_crystal_ball_expand";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static InfoStreamPreferences sInfoPreferences;

    protected InfoStreamPreferences(Context context) {
        super(context, PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's Context is used; later calls return the same instance and ignore
     * their argument.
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
        // Returns 0 for a channel whose time was never stored.
        return getLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, 0);
    }

    public void setChannelRefreshTime(String channelId, long time) {
        setLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, time);
    }

    public long getLastUploadLogTime() {
        return getLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, 0);
    }

    public void setLastUploadLogTime(long lastTime) {
        setLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, lastTime);
    }

    public String readChannelResponse() {
        // Defaults to "{}" so a caller parsing the cached response gets an empty JSON object
        // instead of null before the first write.
        return getStringPreferences(PREF_KEY_CHANNEL_RESPONSE, "{}");
    }

    public void writeChannelResponse(String channelResponse) {
        setStringPreferences(PREF_KEY_CHANNEL_RESPONSE, channelResponse);
    }

    public String readConfigResponse() {
        return getStringPreferences(PREF_KEY_CONFIG_RESPONSE, "{}");
    }

    public void writeConfigResponse(String configResponse) {
        setStringPreferences(PREF_KEY_CONFIG_RESPONSE, configResponse);
    }

    public String readActivityAdResponse() {
        return getStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, "{}");
    }

    public void writeActivityAdResponse(String activityAdResponse) {
        setStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, activityAdResponse);
    }
}
