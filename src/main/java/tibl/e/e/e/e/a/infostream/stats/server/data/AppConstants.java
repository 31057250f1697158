/*
 * Holds the log-upload constants and preference key names. The interval is in milliseconds:
 * 2*60*60*1000 = 7,200,000.
 */
package tibl.e.e.e.e.a.infostream.stats.server.data;

public class AppConstants {
    public static final long DEFAULT_UPLOAD_LOG_INTERVAL = 2 * 60 * 60 * 1000; //默认上报日志间隔2小时
    public static final int MAX_COUNT_FOR_ONETIME = 2000;    //一次性上报日志的最大条数

    public static final String USER_KEY_LAST_UPLOAD_LOG_TIME = "user_key_last_upload_log";  //上次上报日志时间
    public static final String USER_KEY_IMEI_FROM_HELPER = "user_key_imei_from_helper";
}
