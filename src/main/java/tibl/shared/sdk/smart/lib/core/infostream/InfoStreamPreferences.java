/*
 * Stores info stream state in the preferences store named smart_info_preferences, opened with
 * Context.MODE_PRIVATE, through one shared instance built on BasePreferences. Cached config,
 * channel and activity-ad responses are kept as JSON strings that read back as "{}" until written,
 * and per-channel refresh times live under a fixed prefix plus the channel id. Public key
 * constants let other classes use the inherited accessors directly, as LocationManager does for
 * the IP region.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

import android.content.Context;

import tibl.g.g.g.g.a.infostream.common.preference.BasePreferences;

/**
 * 存取配置项的相关数据
 */

public class InfoStreamPreferences extends BasePreferences {

    /**
     * Created on the first getInstance call; only the Context passed then builds the store, and
     * later calls ignore their argument.
     */
    private static InfoStreamPreferences sInfoPreferences = null;

    private final static String PREFERENCE_NAME = "smart_info_preferences";

    private final static String PREF_KEY_ACTIVITY_AD_RESPONSE = "pref_key_activity_ad_response";
    private final static String PREF_KEY_CHANNEL_RESPONSE = "pref_key_channel_response";
    private final static String PREF_KEY_CONFIG_RESPONSE = "pref_key_config_response";
    private final static String PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX = "pref_key_channel_refresh_time_";
    public static final String PREF_KEY_SMALL_VIDEO_CRYSTAL_BALL_EXPAND = "small_video_crystal_ball_expand";
    public static final String PREF_KEY_HOST_VERSION_REQ_CFG = "host_version_req_cfg";
    public static final String PREF_KEY_HOST_VERSION_REQ_CHANNEL = "host_version_req_channel";
    public static final String PREF_KEY_CLICKABLE_TIPS_LAST_ALIVE_DAYS = "clickable_tips_last_alive_days";
    public static final String PREF_KEY_MULTI_CHANNEL_WEIGHT_RECORD = "multi_channel_weight_record";

    public static final String PREF_KEY_BAIDU_CPU_USER_ID = "baidu_cpu_user_id";
    public static final String PREF_KEY_CPU_FIRST_LOAD = "cpu_first_load";
    public static final String PREF_KEY_IMG_V_MIXED_CLICK_COUNT = "img_v_mixed_click_count";

    public static final String PREF_KEY_FULLSCREEN_TIPS = "fullscreen_tips";

    /**
     * 热词记录
     */
    public static final String PREF_KEY_HOT_WORDS_RECORD = "hot_words_record";

    public static final String PREF_KEY_IP_2_REGION = "ip_2_region";
    /**
     * 热词缓存
     */
    public static final String PREF_KEY_HOT_WORDS_CACHE = "hot_words_cache";
    public static final String PREF_KEY_AGGREGATION_RECORD = "aggregation_record";

    public static final String PREF_KEY_CURRENT_DAY_PAGE = "current_day_page";
    /**
     * 最后一次上传日志 的时间
     */
    private static final String PREF_KEY_LAST_UPLOAD_LOG_TIME = "last_upload_log_time";

    /**
     * Protected rather than private, so subclasses can create instances outside getInstance.
     */
    protected InfoStreamPreferences(final Context context) {
        super(context, PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static InfoStreamPreferences getInstance(final Context context) {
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
        // The key is the prefix plus channelId, so channel "news" maps to
        // pref_key_channel_refresh_time_news and a null id becomes the suffix "null". Returns 0
        // when nothing was stored for that channel.
        return getLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, 0L);
    }

    /**
     * 最后一次的上传日志的时间
     */
    public long getLastUploadLogTime() {
        // 0 when no upload time has been saved.
        return getLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, 0L);
    }

    public String readActivityAdResponse() {
        // Defaults to "{}" so a caller parsing the result as JSON gets an empty object rather than
        // null before the first write; the other two read methods do the same.
        return getStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, "{}");
    }

    public String readChannelResponse() {
        return getStringPreferences(PREF_KEY_CHANNEL_RESPONSE, "{}");
    }

    public String readConfigResponse() {
        return getStringPreferences(PREF_KEY_CONFIG_RESPONSE, "{}");
    }

    public void setChannelRefreshTime(String channelId, long refreshTime) {
        // Uses the same prefix-plus-id key as getChannelRefreshTime, so both must be given
        // identical channel ids to match.
        setLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, refreshTime);
    }

    /**
     * 设置最后一次的上传日志的时间
     */
    public void setLastUploadLogTime(long refreshTime) {
        setLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, refreshTime);
    }

    public void writeActivityAdResponse(String adResponse) {
        // Overwrites the previous cached response in full; there is one slot per response type.
        setStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, adResponse);
    }

    public void writeChannelResponse(String channelResponse) {
        setStringPreferences(PREF_KEY_CHANNEL_RESPONSE, channelResponse);
    }

    public void writeConfigResponse(String configResponse) {
        setStringPreferences(PREF_KEY_CONFIG_RESPONSE, configResponse);
    }

}
