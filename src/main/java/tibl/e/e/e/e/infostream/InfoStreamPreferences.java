/*
 * Stores info-stream state in one named preference store ("smart_info_preferences", mode 0)
 * through the BasePreferences helpers, shared as a lazily created singleton. Public key constants
 * let other classes read and write their own entries through the inherited getters and setters.
 * Private keys are reached only through the typed accessors here: per-channel refresh times, the
 * last log-upload time, and cached raw responses for channels, config and activity ads. A string
 * response that was never written reads back as "{}", and a missing long reads back as 0.
 */
package tibl.e.e.e.e.infostream;

import android.content.Context;

import tibl.e.e.e.e.infostream.common.preference.BasePreferences;

public class InfoStreamPreferences extends BasePreferences {

    private final static String PREFERENCE_NAME = "smart_info_preferences";

    /**
     * The channel title is appended to this prefix, so each channel gets its own key, e.g. "news"
     * is stored under "pref_key_channel_refresh_time_news".
     */
    private final static String PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX = "pref_key_channel_refresh_time_";

    /**
     * 上次上传日志的时间
     */
    private final static String PREF_KEY_LAST_UPLOAD_LOG_TIME = "last_upload_log_time";

    public final static String PREF_KEY_BAIDU_CPU_USER_ID = "baidu_cpu_user_id";

    public final static String PREF_KEY_CPU_FIRST_LOAD = "cpu_first_load";

    public final static String PREF_KEY_CLICKABLE_TIPS_LAST_ALIVE_DAYS = "clickable_tips_last_alive_days";

    public final static String PREF_KEY_AGGREGATION_RECORD = "aggregation_record";
    public final static String PREF_KEY_CURRENT_DAY_PAGE = "current_day_page";
    public final static String PREF_KEY_MULTI_CHANNEL_WEIGHT_RECORD = "multi_channel_weight_record";

    /**热词**/
    public final static String PREF_KEY_HOT_WORDS_RECORD = "hot_words_record";
    public final static String PREF_KEY_HOT_WORDS_CACHE = "hot_words_cache";

    public final static String PREF_KEY_HOST_VERSION_REQ_CFG = "host_version_req_cfg";
    public final static String PREF_KEY_HOST_VERSION_REQ_CHANNEL = "host_version_req_channel";

    /**
     * LocationManager stores its Ip2Region here as Gson JSON and reads it back in its init.
     */
    public final static String PREF_KEY_IP_2_REGION = "ip_2_region";

    public final static String PREF_KEY_SMALL_VIDEO_CRYSTAL_BALL_EXPAND = "small_video_crystal_ball_expand";
    public final static String PREF_KEY_FULLSCREEN_TIPS = "fullscreen_tips";

    public final static String PREF_KEY_IMG_V_MIXED_CLICK_COUNT = "img_v_mixed_click_count";

    private final static String PREF_KEY_CHANNEL_RESPONSE = "pref_key_channel_response";
    private final static String PREF_KEY_CONFIG_RESPONSE = "pref_key_config_response";
    private final static String PREF_KEY_ACTIVITY_AD_RESPONSE = "pref_key_activity_ad_response";

    /**
     * Set once by getInstance and then reused for the life of the process.
     */
    private static InfoStreamPreferences sInfoPreferences;

    protected InfoStreamPreferences(Context context) {
        super(context, PREFERENCE_NAME, 0);
    }

    /**
     * Only the Context passed on the first call reaches the constructor; contexts passed on later
     * calls are ignored.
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

    public void setChannelRefreshTime(String channelTitle, long time) {
        setLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelTitle, time);
    }

    /**
     * Returns 0L when no time has been stored for this channel title.
     */
    public long getChannelRefreshTime(String channelTitle) {
        return getLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelTitle, 0L);
    }

    public long getLastUploadLogTime() {
        return getLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, 0L);
    }

    public void setLastUploadLogTime(long lastUploadLogTime) {
        setLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, lastUploadLogTime);
    }

    /**
     * Falls back to "{}", an empty JSON object, when nothing has been written yet, and the other
     * two read methods do the same.
     */
    public String readActivityAdResponse() {
        return getStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, "{}");
    }


    public void writeActivityAdResponse(String response) {
        setStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, response);
    }


    public String readChannelResponse() {
        return getStringPreferences(PREF_KEY_CHANNEL_RESPONSE, "{}");
    }


    public void writeChannelResponse(String response) {
        setStringPreferences(PREF_KEY_CHANNEL_RESPONSE, response);
    }


    public String readConfigResponse() {
        return getStringPreferences(PREF_KEY_CONFIG_RESPONSE, "{}");
    }


    public void writeConfigResponse(String response) {
        setStringPreferences(PREF_KEY_CONFIG_RESPONSE, response);
    }
}
