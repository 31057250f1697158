/*
 * Holds preference keys and upload limits; the default interval is 2 × 60 × 60 × 1000 = 7,200,000
 * ms, two hours.
 */
package tibl.f.f.f.f.infostream.stats.server.data;

public class AppConstants {
    public static final String USER_KEY_IMEI_FROM_HELPER = "user_key_imei_from_helper";
    public static final String USER_KEY_LAST_UPLOAD_LOG_TIME = "user_key_last_upload_log";

    /**
     * 默认日志上传时间间隔（毫秒）。
     */
    public static final long DEFAULT_UPLOAD_LOG_INTERVAL = 2 * 60 * 60 * 1000;

    public static final int MAX_COUNT_FOR_ONETIME = 2000;
}
