/*
 * Upload batch limit, default upload interval and preference key names for stats logging.
 */
package gg.gg.gg.lflw.gg.infostream.stats.server.data;

public class AppConstants {

    public static final int MAX_COUNT_FOR_ONETIME = 2000;    // 本地数据每次最多上传的条数
    /**
     * 60 * 60 * 1000 * 2 = 7,200,000 ms, two hours, which fits in int before it widens to long.
     */
    public static final long DEFAULT_UPLOAD_LOG_INTERVAL = 60 * 60 * 1000 * 2;  // [默认]服务端数据两次上传的间隔
    public static final String USER_KEY_LAST_UPLOAD_LOG_TIME = "user_key_last_upload_log";

    public static final String USER_KEY_IMEI_FROM_HELPER = "user_key_imei_from_helper";

}
