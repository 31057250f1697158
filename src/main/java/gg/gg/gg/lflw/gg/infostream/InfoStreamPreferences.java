/*
 * Stores the info-stream library's persistent state in one private SharedPreferences file reached
 * through a lazily created singleton. It holds cached raw server responses, per-channel refresh
 * times, the last log upload time, and a set of public keys that other classes read and write
 * through the inherited generic getters and setters.
 */
package gg.gg.gg.lflw.gg.infostream;

import android.content.Context;

import gg.gg.gg.lflw.gg.infostream.common.preference.BasePreferences;

public class InfoStreamPreferences extends BasePreferences {

    /**
     * Every key below lives in this one preferences file, opened in MODE_PRIVATE.
     */
    private static final String PREFERENCE_NAME = "smart_info_preferences";

    private static final String PREF_KEY_CONFIG_RESPONSE = "pref_key_config_response";
    private static final String PREF_KEY_CHANNEL_RESPONSE = "pref_key_channel_response";
    private static final String PREF_KEY_ACTIVITY_AD_RESPONSE = "pref_key_activity_ad_response";
    /**
     * A channel id is appended to this prefix, so each channel gets its own key; channel "123"
     * uses "pref_key_channel_refresh_time_123".
     */
    private static final String PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX = "pref_key_channel_refresh_time_";
    //日志上传的最后一次时间
    private static final String PREF_KEY_LAST_UPLOAD_LOG_TIME = "last_upload_log_time";

    /**
     * These keys are public because other classes use them directly; LocationManager, for example,
     * stores its region JSON under PREF_KEY_IP_2_REGION.
     */
    public static final String PREF_KEY_CURRENT_DAY_PAGE = "current_day_page";
    //百度cpu userId
    public static final String PREF_KEY_BAIDU_CPU_USER_ID = "baidu_cpu_user_id";
    //多频道权重记录
    public static final String PREF_KEY_MULTI_CHANNEL_WEIGHT_RECORD = "multi_channel_weight_record";

    public static final String PREF_KEY_HOST_VERSION_REQ_CFG = "host_version_req_cfg";
    public static final String PREF_KEY_HOST_VERSION_REQ_CHANNEL = "host_version_req_channel";

    public static final String PREF_KEY_CPU_FIRST_LOAD = "cpu_first_load";

    //小视频水晶球展开
    public static final String PREF_KEY_SMALL_VIDEO_CRYSTAL_BALL_EXPAND = "small_video_crystal_ball_expand";

    //视频提醒
    public static final String PREF_KEY_CLICKABLE_TIPS_LAST_ALIVE_DAYS = "clickable_tips_last_alive_days";
    //当前Ip所属region
    public static final String PREF_KEY_IP_2_REGION = "ip_2_region";
    //图集和小视频在主频道内穿插的item点击数
    public static final String PREF_KEY_IMG_V_MIXED_CLICK_COUNT = "img_v_mixed_click_count";
    //模式2 聚合 记录
    public static final String PREF_KEY_AGGREGATION_RECORD = "aggregation_record";

    //搜索热词记录
    public static final String PREF_KEY_HOT_WORDS_RECORD = "hot_words_record";
    //搜索热词缓存
    public static final String PREF_KEY_HOT_WORDS_CACHE = "hot_words_cache";
    //Tips展示位于屏幕上半部
    public static final String PREF_KEY_FULLSCREEN_TIPS = "fullscreen_tips";
    private static InfoStreamPreferences sInfoPreferences;

    /**
     * Only the first call's context is used to build the instance; contexts passed on later calls
     * are ignored.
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

    /**
     * Stores the raw response text unchanged; parsing is left to the caller.
     */
    public void writeConfigResponse(String rawStr) {
        setStringPreferences(PREF_KEY_CONFIG_RESPONSE, rawStr);
    }

    public String readConfigResponse() {
        // Falls back to "{}" when nothing is stored, so callers always get text they can parse as
        // an empty JSON object. The other two read methods below do the same.
        return getStringPreferences(PREF_KEY_CONFIG_RESPONSE, "{}");
    }

    public void writeChannelResponse(String rawStr) {
        setStringPreferences(PREF_KEY_CHANNEL_RESPONSE, rawStr);
    }

    public String readChannelResponse() {
        return getStringPreferences(PREF_KEY_CHANNEL_RESPONSE, "{}");
    }

    public void writeActivityAdResponse(String rawStr) {
        setStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, rawStr);
    }

    public String readActivityAdResponse() {
        return getStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, "{}");
    }


    public void setChannelRefreshTime(String channelId, long time) {
        setLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, time);
    }

    public long getChannelRefreshTime(String channelId) {
        // Returns 0 for a channel that has never been refreshed, so any age check sees it as long
        // out of date.
        return getLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, 0);
    }

    public long getLastUploadLogTime() {
        // Returns 0 before the first upload is recorded.
        return getLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, 0);
    }

    public void setLastUploadLogTime(long time) {
        setLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, time);
    }
}
