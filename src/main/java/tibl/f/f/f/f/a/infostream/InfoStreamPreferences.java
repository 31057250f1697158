/*
 * Process-wide wrapper over the private preferences file "smart_info_preferences". It stores
 * cached JSON responses (config, channel, activity ad), a refresh timestamp per channel and the
 * last log upload time, and it exposes the key names for other readers through the BasePreferences
 * accessors. JSON reads default to "{}", so a caller parsing the result gets an empty object
 * rather than a missing value when nothing was saved. Get the instance through getInstance.
 */
package tibl.f.f.f.f.a.infostream;

import android.content.Context;

import tibl.f.f.f.f.a.infostream.common.preference.BasePreferences;

public class InfoStreamPreferences extends BasePreferences {

    public static final String PREF_KEY_BAIDU_CPU_USER_ID = "baidu_cpu_user_id";
    public static final String PREF_KEY_HOT_WORDS_CACHE = "hot_words_cache";
    public static final String PREF_KEY_IMG_V_MIXED_CLICK_COUNT = "img_v_mixed_click_count";
    /**
     * 保存小视频新闻runtime的enable的
     */
    public static final String PREF_KEY_SMALL_VIDEO_CRYSTAL_BALL_EXPAND = "small_video_crystal_ball_expand";
    /**
     * 如果是首次加载，则需要更新分区加载策略
     */
    public static final String PREF_KEY_CPU_FIRST_LOAD = "cpu_first_load";
    public static final String PREF_KEY_IP_2_REGION = "ip_2_region";
    /**
     * 多频道合并显示缓存 一天多页的情况下，第二页始终在第一页下面。
     */
    public final static String PREF_KEY_MULTI_CHANNEL_WEIGHT_RECORD = "multi_channel_weight_record";
    public final static String PREF_KEY_CURRENT_DAY_PAGE = "current_day_page";
    public static final String PREF_KEY_FULLSCREEN_TIPS = "fullscreen_tips";
    /**
     * 可点击tips sdk上次存活时间
     */
    public static final String PREF_KEY_CLICKABLE_TIPS_LAST_ALIVE_DAYS = "clickable_tips_last_alive_days";
    /**
     * This key and the other private keys below are reached only through this class's typed read
     * and write methods.
     */
    private static final String PREF_KEY_CHANNEL_RESPONSE = "pref_key_channel_response";
    //  热词
    public static final String PREF_KEY_HOT_WORDS_RECORD = "hot_words_record";
    /**
     * 版本请求参数记录
     */
    public static final String PREF_KEY_AGGREGATION_RECORD = "aggregation_record";
    public static final String PREF_KEY_HOST_VERSION_REQ_CFG = "host_version_req_cfg";
    public static final String PREF_KEY_HOST_VERSION_REQ_CHANNEL = "host_version_req_channel";
    private static final String PREF_KEY_ACTIVITY_AD_RESPONSE = "pref_key_activity_ad_response";
    /**
     * Prefix joined with a channel id, giving one stored entry per channel.
     */
    private static final String PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX = "pref_key_channel_refresh_time_";
    private static final String PREFERENCE_NAME = "smart_info_preferences";
    private static final String PREF_KEY_LAST_UPLOAD_LOG_TIME = "last_upload_log_time";
    private static final String PREF_KEY_CONFIG_RESPONSE = "pref_key_config_response";
    /**
     * Created lazily by getInstance and then shared for the life of the process.
     */
    private static InfoStreamPreferences sInfoPreferences = null;

    /**
     * Opens the file in MODE_PRIVATE, so only this app can read it.
     */
    protected InfoStreamPreferences(Context context) {
        super(context, PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Uses double-checked locking so creation happens at most once. The Context from the first
     * call is the one stored, and contexts passed on later calls are ignored.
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
     * For channel "news" the key is "pref_key_channel_refresh_time_news". A null id becomes the
     * literal "null" through string concatenation. The method returns 0 if the channel was never
     * refreshed.
     */
    public long getChannelRefreshTime(String channelId) {
        return getLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, 0L);
    }

    /**
     * 获取配置response
     */
    public String readConfigResponse() {
        // Returns "{}" until writeConfigResponse has stored something.
        return getStringPreferences(PREF_KEY_CONFIG_RESPONSE, "{}");
    }

    /**
     * 写入配置response
     */
    public void writeConfigResponse(String configResponse) {
        setStringPreferences(PREF_KEY_CONFIG_RESPONSE, configResponse);
    }

    /**
     * 获取频道response
     */
    public String readChannelResponse() {
        // Returns "{}" until writeChannelResponse has stored something.
        return getStringPreferences(PREF_KEY_CHANNEL_RESPONSE, "{}");
    }

    /**
     * 写入频道response
     */
    public void writeChannelResponse(String channelResponse) {
        setStringPreferences(PREF_KEY_CHANNEL_RESPONSE, channelResponse);
    }

    /**
     * 获取活动广告信息response
     */
    public String readActivityAdResponse() {
        // Returns "{}" until writeActivityAdResponse has stored something.
        return getStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, "{}");
    }

    /**
     * 写入活动广告信息response
     */
    public void writeActivityAdResponse(String activityAdResponse) {
        setStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, activityAdResponse);
    }

    public long getLastUploadLogTime() {
        // Returns 0 until setLastUploadLogTime is called, so any elapsed-time check against it
        // sees a very large gap.
        return getLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, 0);
    }

    public void setLastUploadLogTime(long time) {
        setLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, time);
    }

    /**
     * Builds the same key as getChannelRefreshTime, so a stored value is read back per channel.
     * Each new channel id adds a new entry.
     */
    public void setChannelRefreshTime(String channelId, long time) {
        setLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, time);
    }
}
