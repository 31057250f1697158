/*
 * Holds shared constants for the stats log upload: two preference key names, a per-upload entry
 * cap, and a default upload interval.
 */
package tibl.d.d.d.d.infostream.stats.server.data;

public class AppConstants {
    public static final String USER_KEY_IMEI_FROM_HELPER = "user_key_imei_from_helper";
    public static final String USER_KEY_LAST_UPLOAD_LOG_TIME = "user_key_last_upload_log";
    public static final int MAX_COUNT_FOR_ONETIME = 2000; //每次日志最大2000条
    public static final long DEFAULT_UPLOAD_LOG_INTERVAL = 7200000L;// 间隔两小时
}
