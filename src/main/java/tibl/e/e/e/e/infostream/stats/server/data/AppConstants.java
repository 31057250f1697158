/*
 * Holds constants for stats log uploading: a default interval of 2 * 60 * 60 * 1000 = 7,200,000, a
 * per-upload event cap, and two key strings.
 */
package tibl.e.e.e.e.infostream.stats.server.data;

public class AppConstants {
    //app 默认上传日志时间间隔
    public static final long DEFAULT_UPLOAD_LOG_INTERVAL = 2 * 60 * 60 * 1000;
    //每次上传最多容纳的事件数
    public static final int MAX_COUNT_FOR_ONETIME = 2000;
    public static final String USER_KEY_LAST_UPLOAD_LOG_TIME = "user_key_last_upload_log";
    public static final String USER_KEY_IMEI_FROM_HELPER = "user_key_imei_from_helper";
}
