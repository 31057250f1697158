/*
 * Constants for log uploading: the default interval is 2 × 60 × 60 × 1000 = 7,200,000 ms,
 * MAX_COUNT_FOR_ONETIME is 2000, and two strings serve as preference keys.
 */
package tibl.f.f.f.f.a.infostream.stats.server.data;

public class AppConstants {

    /**
     * 默认上传日志间隔时间2小时
     */
    public static final long DEFAULT_UPLOAD_LOG_INTERVAL = 2 * 60 * 60 * 1000L;
    public static final int MAX_COUNT_FOR_ONETIME = 2000;

    /**
     * 项目中的Smart统计SP 中存上一次更新日志的时间SP的Key
     */
    public static final String USER_KEY_LAST_UPLOAD_LOG_TIME = "user_key_last_upload_log";

    public static final String USER_KEY_IMEI_FROM_HELPER = "user_key_imei_from_helper";
}
