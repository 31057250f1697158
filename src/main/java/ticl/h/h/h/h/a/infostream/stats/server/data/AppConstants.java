/*
 * Holds shared constants for log uploading: a default interval of 2 * 3600 * 1000 = 7,200,000 ms
 * (two hours), two preference key strings, and a cap of 2000 entries for one upload.
 */
package ticl.h.h.h.h.a.infostream.stats.server.data;

public class AppConstants {

    /**
     * 默认上传日志的时间
     */
    public static final long DEFAULT_UPLOAD_LOG_INTERVAL = 2 * 3600 * 1000;

    /**
     * user_key_imei_from_helper
     */
    public static final String USER_KEY_IMEI_FROM_HELPER = "user_key_imei_from_helper";
    /**
     * user_key_last_upload_log
     */
    public static final String USER_KEY_LAST_UPLOAD_LOG_TIME = "user_key_last_upload_log";

    /**
     * 一次性上传的最大条数
     */
    public static final int MAX_COUNT_FOR_ONETIME = 2000;

}
