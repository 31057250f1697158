/*
 * Keeps the info-stream module's saved settings in one preference store, opened under
 * PREFERENCE_NAME with mode 0 and reached through one lazily created shared instance. Typed
 * get/set pairs wrap the BasePreferences accessors. Timestamps read as 0 when absent, and cached
 * network responses read as the JSON text "{}", so a read before any write gives an empty object
 * rather than null. The public key constants let other classes use their own entries through the
 * inherited accessors, as LocationManager does with the IP-to-region key.
 */
package ticl.h.h.h.h.infostream;

import android.content.Context;

import ticl.h.h.h.h.infostream.common.preference.BasePreferences;

public class InfoStreamPreferences extends BasePreferences{
    /**
     * Set once by getInstance and never cleared, so it keeps the first Context passed in for the
     * life of the process.
     */
    private static InfoStreamPreferences sInfoPreferences = null;
    private static final String PREFERENCE_NAME = "smart_info_preferences";

    public static final String PREF_KEY_CPU_FIRST_LOAD = "cpu_first_load";
    public static final String PREF_KEY_HOST_VERSION_REQ_CHANNEL = "host_version_req_channel";
    public static final String PREF_KEY_HOST_VERSION_REQ_CFG = "host_version_req_cfg";
    public static final String PREF_KEY_BAIDU_CPU_USER_ID = "baidu_cpu_user_id";
    public static final String PREF_KEY_CURRENT_DAY_PAGE = "current_day_page";
    public static final String PREF_KEY_HOT_WORDS_CACHE = "hot_words_cache";
    public static final String PREF_KEY_HOT_WORDS_RECORD = "hot_words_record";
    public static final String PREF_KEY_CLICKABLE_TIPS_LAST_ALIVE_DAYS = "clickable_tips_last_alive_days";
    public static final String PREF_KEY_IMG_V_MIXED_CLICK_COUNT = "img_v_mixed_click_count";
    public static final String PREF_KEY_MULTI_CHANNEL_WEIGHT_RECORD = "multi_channel_weight_record";
    public static final String PREF_KEY_IP_2_REGION = "ip_2_region";
    public static final String PREF_KEY_SMALL_VIDEO_CRYSTAL_BALL_EXPAND = "small_video_crystal_ball_expand";
    public static final String PREF_KEY_FULLSCREEN_TIPS = "fullscreen_tips";

    // 聚合记录
    public static final String PREF_KEY_AGGREGATION_RECORD = "aggregation_record";

    private static final String PREF_KEY_ACTIVITY_AD_RESPONSE = "pref_key_activity_ad_response";
    private static final String PREF_KEY_CHANNEL_RESPONSE = "pref_key_channel_response";
    private static final String PREF_KEY_CONFIG_RESPONSE = "pref_key_config_response";
    /**
     * Joined with a channel id to make one refresh-time key per channel, e.g. channel "news" is
     * stored under "pref_key_channel_refresh_time_news".
     */
    private static final String PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX = "pref_key_channel_refresh_time_";
    private static final String PREF_KEY_LAST_UPLOAD_LOG_TIME = "last_upload_log_time";

    protected InfoStreamPreferences(Context context) {
        super(context, PREFERENCE_NAME, 0);
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building one. Only the context
     * from the first creating call is used; later context arguments are ignored.
     */
    public static InfoStreamPreferences getInstance(Context context){
        if(null == sInfoPreferences){
            synchronized (InfoStreamPreferences.class){
                if(null == sInfoPreferences){
                    sInfoPreferences = new InfoStreamPreferences(context);
                }
            }
        }
        return sInfoPreferences;
    }

    public long getChannelRefreshTime(String channelId){
        // A channel that has never been stored yields 0.
        long time = getLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX + channelId, 0);
        return time;
    }

    public long getLastUploadLogTime (){
        long time = getLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, 0);
        return time;
    }

    public String readActivityAdResponse (){
        // With the "{}" default, a response that was never written still reads as an empty JSON
        // object.
        String userId = getStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE,"{}");
        return userId;
    }

    public String readChannelResponse (){
        String userId = getStringPreferences(PREF_KEY_CHANNEL_RESPONSE,"{}");
        return userId;
    }

    public String readConfigResponse (){
        String userId = getStringPreferences(PREF_KEY_CONFIG_RESPONSE,"{}");
        return userId;
    }

    /**
     * Builds the key with the same prefix as getChannelRefreshTime, so both must get identical
     * channel ids to reach the same entry.
     */
    public void setChannelRefreshTime(String channelId, long time){
        setLongPreferences(PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX +channelId, time);
    }

    public void setLastUploadLogTime(long time){
        setLongPreferences(PREF_KEY_LAST_UPLOAD_LOG_TIME, time);
    }

    public void writeActivityAdResponse (String response){
        setStringPreferences(PREF_KEY_ACTIVITY_AD_RESPONSE, response);
    }

    public void writeChannelResponse (String response){
        setStringPreferences(PREF_KEY_CHANNEL_RESPONSE, response);
    }

    public void writeConfigResponse(String response){
        setStringPreferences(PREF_KEY_CONFIG_RESPONSE, response);
    }
}
