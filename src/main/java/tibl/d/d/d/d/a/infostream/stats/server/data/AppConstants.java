/*
 * Holds fixed settings: a two-hour upload interval (1000*60*60*2 = 7,200,000 ms), two key strings
 * and a per-upload cap of 2000 lines.
 */
package tibl.d.d.d.d.a.infostream.stats.server.data;

public class AppConstants {

    public static final long DEFAULT_UPLOAD_LOG_INTERVAL = 1000L * 60 * 60 * 2;//2小时

    public static final String USER_KEY_LAST_UPLOAD_LOG_TIME = "user_key_last_upload_log";

    public static final String USER_KEY_IMEI_FROM_HELPER = "user_key_imei_from_helper";

    public static final int MAX_COUNT_FOR_ONETIME = 2000;//上传时最大行数

}
