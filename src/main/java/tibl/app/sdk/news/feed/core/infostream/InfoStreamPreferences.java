/*
 * Stores feed state in one SharedPreferences-backed file named "smart_info_preferences" through
 * BasePreferences. Typed helpers cover per-channel refresh times, the last log upload time and
 * three cached server responses (config, channel list, activity ad). The public key constants are
 * for callers that use the inherited generic accessors directly, as LocationManager does with
 * PREF_KEY_IP_2_REGION. One shared instance is created on the first getInstance call.
 */
package tibl.app.sdk.news.feed.core.infostream;

import android.content.Context;

import tibl.app.sdk.news.feed.core.infostream.common.preference.BasePreferences;

/**
 * 本地存储
 */
public class InfoStreamPreferences extends BasePreferences {
    private static final String PREFERENCE_NAME = "smart_info_preferences";
    private static final String PREF_KEY_LAST_UPLOAD_LOG_TIME = "last_upload_log_time";
    /**
     * Prefix of a per-channel key: channel id "1001" is stored under
     * "pref_key_channel_refresh_time_1001".
     */
    private static final String PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX = "pref_key_channel_refresh_time_";
    public static final String PREF_KEY_IP_2_REGION = "ip_2_region";

    private static final String PREF_KEY_CONFIG_RESPONSE = "pref_key_config_response";
    private static final String PREF_KEY_CHANNEL_RESPONSE = "pref_key_channel_response";
    private static final String PREF_KEY_ACTIVITY_AD_RESPONSE = "pref_key_activity_ad_response";
    public static final String PREF_KEY_BAIDU_CPU_USER_ID = "baidu_cpu_user_id";     //百度CPU userid
    public static final String PREF_KEY_CPU_FIRST_LOAD = "cpu_first_load";         //百度CPU是否需要首次加载

    public static final String PREF_KEY_CURRENT_DAY_PAGE = "current_day_page";
    public static final String PREF_KEY_AGGREGATION_RECORD = "aggregation_record";
    public static final String PREF_KEY_HOT_WORDS_CACHE = "hot_words_cache";
    public static final String PREF_KEY_HOT_WORDS_RECORD = "hot_words_record";
    public static final String PREF_KEY_FULLSCREEN_TIPS = "fullscreen_tips";
    //新闻多频道权重上一次更新日期,天数差值
    public static final String PREF_KEY_MULTI_CHANNEL_WEIGHT_RECORD = "multi_channel_weight_record";
    //图文混合类型点击数量记录
    public static final String PREF_KEY_IMG_V_MIXED_CLICK_COUNT = "img_v_mixed_click_count";

    public static final String PREF_KEY_CLICKABLE_TIPS_LAST_ALIVE_DAYS = "clickable_tips_last_alive_days";

    public static final String PREF_KEY_SMALL_VIDEO_CRYSTAL_BALL_EXPAND = "small_video_crystal_ball_expand";

    //插件版本最近配置请求时间
    public static final String PREF_KEY_HOST_VERSION_REQ_CFG = "host_version_req_cfg";
    public static final String PREF_KEY_HOST_VERSION_REQ_CHANNEL = "host_version_req_channel";

    private static InfoStreamPreferences sInfoPreferences;


    /**
     * Double-checked lazy creation; the Context is used only on the first call, and later calls
     * return the existing instance whatever context they pass.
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

    protected InfoStreamPreferences(Context context) {
        super(context, PREFERENCE_NAME, 0);
    }

    public long getChannelRefreshTime(String channelId) {
        // Returns 0L for a channel that has never been refreshed. A null channelId is not
        // rejected: string concatenation turns it into the key suffix "null".
        return getLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, 0L);
    }

    public long getLastUploadLogTime() {
        return getLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, 0L);
    }

    public String readActivityAdResponse() {
        // Defaults to "{}", an empty JSON object, so a caller parsing the result gets an empty
        // object instead of null on first run; the two read methods below use the same default.
        return getStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, "{}");
    }

    public String readChannelResponse() {
        return getStringPreferences(PREF_KEY_CHANNEL_RESPONSE, "{}");
    }

    public String readConfigResponse() {
        return getStringPreferences(PREF_KEY_CONFIG_RESPONSE, "{}");
    }

    /**
     * Uses the same prefix + channelId key as getChannelRefreshTime, so each channel's time
     * overwrites only its own entry.
     */
    public void setChannelRefreshTime(String channelId, long lastRefreshTime){
        setLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, lastRefreshTime);
    }

    public void setLastUploadLogTime(long lastUploadLogTime) {
        setLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, lastUploadLogTime);
    }

    public void writeActivityAdResponse(String activityAdResponseData) {
        setStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, activityAdResponseData);
    }

    public void writeChannelResponse(String channelResponseData) {
        setStringPreferences(PREF_KEY_CHANNEL_RESPONSE, channelResponseData);
    }

    public void writeConfigResponse(String configResponseData) {
        setStringPreferences(PREF_KEY_CONFIG_RESPONSE, configResponseData);
    }
}
