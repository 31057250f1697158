/*
 * Holds upload constants: a 7,200,000 ms (two-hour) interval, two string keys and a limit of 2000.
 */
package ticl.h.h.h.h.infostream.stats.server.data;

public class AppConstants {
    public static final long DEFAULT_UPLOAD_LOG_INTERVAL = 2 * 60 * 60 * 1000;
    public static final String USER_KEY_LAST_UPLOAD_LOG_TIME = "user_key_last_upload_log";
    public static final int MAX_COUNT_FOR_ONETIME = 2000;
    public static final String USER_KEY_IMEI_FROM_HELPER = "user_key_imei_from_helper";
}
