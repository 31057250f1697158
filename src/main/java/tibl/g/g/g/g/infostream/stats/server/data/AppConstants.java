/*
 * Holds stats upload settings: a two-hour interval in milliseconds, 1000*60*60*2 = 7,200,000, two
 * key strings and a count limit.
 */
package tibl.g.g.g.g.infostream.stats.server.data;

public class AppConstants {

    // 2 hours
    public static final long DEFAULT_UPLOAD_LOG_INTERVAL = 1000 * 60 * 60 * 2;
    public static final String USER_KEY_LAST_UPLOAD_LOG_TIME = "user_key_last_upload_log";
    public static final String USER_KEY_IMEI_FROM_HELPER = "user_key_imei_from_helper";
    public static final int MAX_COUNT_FOR_ONETIME = 2000;
}
