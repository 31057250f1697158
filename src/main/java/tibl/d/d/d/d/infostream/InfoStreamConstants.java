/*
 * Shared constants for the feed library: type codes, refresh-type labels, millisecond timings, a
 * layout ratio, and keys and names for actions, manifest entries and configuration files.
 * COLORE_ORANGE is the only one that needs work when the class loads, because its hex string is
 * parsed then.
 */
package tibl.d.d.d.d.infostream;

import android.graphics.Color;

public class InfoStreamConstants {
    public static final int CARD_CONTAINER_TYPE_CARDCONTAINER = 1;
    public static final int CARD_CONTAINER_TYPE_MULTICHANNEL = 2;

    public static final int NEWS_BEAN_FLAG_CONTENT = 0;
    public static final int NEWS_BEAN_FLAG_AD = 1;
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD = 2;
    /**
     * HINT and NOT_HINT reuse the values 1 and 0 already taken by NEWS_BEAN_FLAG_AD and
     * NEWS_BEAN_FLAG_CONTENT. A single int field holding both groups would therefore be ambiguous.
     */
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_HINT = 1;
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD__NOT_HINT = 0;
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_GDT = 3;//广点通广告


    /**
     * Evaluates to 300000 milliseconds.
     */
    public static final long DEFAULT_RETRY_CYCLE_WHILE_FAILED = 5 * 60 * 1000; // 默认5分钟
    public static final String PATH_SEPARATOR = "/";
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    /**
     * Equals INFO_STREAM_TAG_NAME followed by an underscore and a numeric suffix.
     */
    public static final String INFO_STREAM_STATISTICS_TAG = "Smart_InfoStream_Sdk_1034018";
    public static final String INFO_STREAM_LIBRARY_NAME = "PrireRa";

    //network condition
    public static final int NET_CONDITION_WIFI_ONLY = 0;
    public static final int NET_CONDITION_AVAILABLE = 1;
    public static final int NET_CONDITION_IGNORE = 2;
    //刷新类型
    public static final String REFRESH_TYPE_TOP_PULL = "top_refresh";
    public static final String REFRESH_TYPE_ENTER = "enter_refresh";
    public static final String REFRESH_TYPE_NETWORK = "network_refresh";
    public static final String REFRESH_TYPE_CLICK = "click_refresh";
    public static final String REFRESH_TYPE_CHANNEL = "channel_refresh";
    public static final String REFRESH_TYPE_BOTTOM_PULL = "bottom_pull";
    public static final String REFRESH_TYPE_BOTTOM_COUNT = "count_refresh";
    public static final String REFRESH_TYPE_BACK = "back_refresh";
    public static final String REFRESH_TYPE_CLICK_BTN = "click_btn_refresh";
    public static final int DISABLE = 0;
    public static final int ENABLE = 1;
    /**
     * Evaluates to 21000 milliseconds.
     */
    public static final int WAIT_TIME = 21 * 1000; // 21 SECOND
    /**
     * Height as a fraction of width, so a holder 1080 px wide gets about 601.6 px of height before
     * rounding.
     */
    public static final float HOLDER_HEIGHT_WIDTH_PERCENT = 0.557047f;
    public final static int COLORE_ORANGE = Color.parseColor("#ee9647");
    public final static int COUNT = 20;
    public static final String ACTION_ALARM_REQUEST_CONFIG_SUFFIX = ".smart.system.info.action.ALARM_REQUEST_CONFIG";
    public static final String ACTION_VIEW_SUFFIX = ".smart.system.info.action.VIEW";
    public static final String DOWNLOAD_APP_SUFFIX = ".apk";
    public final static String INFO_STREAM_ENVIRONMENT_CONFIG = "Smart_System_Environment_Config";
    /**
     * Equals INFO_STREAM_ENVIRONMENT_CONFIG plus PATH_SEPARATOR plus a file name, which makes it a
     * relative path to a file inside that directory.
     */
    public final static String TESTING_ENVIRONMENT_FILE_NAME = "Smart_System_Environment_Config/Smart_InfoStream_SDK_test";
    public static final String INFO_STREAM_TAG_NAME = "Smart_InfoStream_Sdk";
    /**
     * Both this key and MANIFEST_CHANNEL_KEY are deprecated; MANIFEST_DOMAIN_KEY is the only
     * manifest key not marked deprecated.
     */
    @Deprecated
    public static final String MANIFEST_APP_ID_KEY = "APP_ID_FOR_SMART_LIBS";
    @Deprecated
    public static final String MANIFEST_CHANNEL_KEY = "CHANNEL_FOR_SMART_LIBS";
    public static final String MANIFEST_DOMAIN_KEY = "DOMAIN_FOR_SMART_LIBS";
}
