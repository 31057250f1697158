/*
 * Constants for stats uploading: an item cap per upload, the default log upload interval and two
 * key strings.
 */
package gg.gg.gg.lflw.gg.a.infostream.stats.server.data;

/**
 * 常量类
 */

public class AppConstants {

    /** 一次上传会话统计项数量的最大值 */
    public static final int MAX_COUNT_FOR_ONETIME = 2000;
    /**
     * That is 7,200,000 ms, or two hours.
     */
    public static final long      DEFAULT_UPLOAD_LOG_INTERVAL   = 2 * 60 * 60 * 1000;

    public static final String USER_KEY_LAST_UPLOAD_LOG_TIME = "user_key_last_upload_log";
    public static final String USER_KEY_IMEI_FROM_HELPER     = "user_key_imei_from_helper";

}
