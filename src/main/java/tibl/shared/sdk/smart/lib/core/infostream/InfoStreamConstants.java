/*
 * Collects shared compile-time values for the info stream library: log tags, manifest metadata
 * keys, intent action suffixes, refresh-type strings, item-type flags, retry timing and
 * network-condition codes.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

import android.graphics.Color;

public class InfoStreamConstants {

    public final static int ENABLE = 1;
    public final static int DISABLE = 0;

    public final static String PATH_SEPARATOR = "/";

    public final static String INFO_STREAM_TAG_NAME = "Smart_InfoStream_Sdk";
    public final static String INFO_STREAM_STATISTICS_TAG = "Smart_InfoStream_Sdk_1034018";
    public final static String INFO_STREAM_LIBRARY_NAME = "PrireRa";
    public static final String INFO_STREAM_ENVIRONMENT_CONFIG = "Smart_System_Environment_Config";
    /**
     * Concatenates to the relative path Smart_System_Environment_Config/Smart_InfoStream_SDK_test,
     * built from the directory constant and PATH_SEPARATOR.
     */
    public static final String TESTING_ENVIRONMENT_FILE_NAME = INFO_STREAM_ENVIRONMENT_CONFIG + PATH_SEPARATOR + "Smart_InfoStream_SDK_test";
    /**
     * MANIFEST_DOMAIN_KEY below is the only one of the three manifest keys not deprecated.
     */
    @Deprecated
    public final static String MANIFEST_APP_ID_KEY = "APP_ID_FOR_SMART_LIBS";
    @Deprecated
    public final static String MANIFEST_CHANNEL_KEY = "CHANNEL_FOR_SMART_LIBS";

    public final static String MANIFEST_DOMAIN_KEY = "DOMAIN_FOR_SMART_LIBS";

    /**
     * Both action strings begin with a dot and are suffixes, so neither is a complete intent
     * action on its own.
     */
    public final static String ACTION_VIEW_SUFFIX = ".smart.system.info.action.VIEW";
    public final static String ACTION_ALARM_REQUEST_CONFIG_SUFFIX = ".smart.system.info.action.ALARM_REQUEST_CONFIG";
    public final static String DOWNLOAD_APP_SUFFIX = ".apk";
    public final static String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * 21 * 1000 evaluates to the int 21000.
     */
    public final static int WAIT_TIME = 21 * 1000;

    public final static int NEWS_BEAN_FLAG_CONTENT = 0;
    public final static int NEWS_BEAN_FLAG_AD = 1;
    public final static int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD = 2;
    public final static int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_GDT = 3;
    /**
     * The download-hint pair is a separate scale that reuses 0 and 1, overlapping
     * NEWS_BEAN_FLAG_CONTENT and NEWS_BEAN_FLAG_AD, so hint values must only be compared with each
     * other.
     */
    public final static int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD__NOT_HINT = 0;
    public final static int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_HINT = 1;

    public final static float HOLDER_HEIGHT_WIDTH_PERCENT = 0.557047f;

    public final static int COUNT = 20;

    //刷新类型，"enter_refresh"：进入刷新，"top_refresh"：顶部下拉刷新，"bottom_pull"：底部上拉
    //加载刷新，"back_refresh":返回刷新, "channel_refresh"：切换频道刷新
    public final static String REFRESH_TYPE_ENTER = "enter_refresh";
    public final static String REFRESH_TYPE_TOP_PULL = "top_refresh";
    public final static String REFRESH_TYPE_BOTTOM_PULL = "bottom_pull";
    public final static String REFRESH_TYPE_BACK = "back_refresh";
    /**
     * count_refresh, click_refresh, click_btn_refresh and network_refresh are not covered by the
     * comment above; like the rest they are plain string tags matched by value.
     */
    public final static String REFRESH_TYPE_BOTTOM_COUNT = "count_refresh";
    public final static String REFRESH_TYPE_CHANNEL = "channel_refresh";
    public final static String REFRESH_TYPE_CLICK = "click_refresh";
    public final static String REFRESH_TYPE_CLICK_BTN = "click_btn_refresh";
    public final static String REFRESH_TYPE_NETWORK = "network_refresh";

    /**
     * 5 * 60 * 1000L = 300000, which is five minutes read as milliseconds; the L suffix makes the
     * product a long.
     */
    public final static long DEFAULT_RETRY_CYCLE_WHILE_FAILED = 5 * 60 * 1000L;

    public final static int CARD_CONTAINER_TYPE_CARDCONTAINER = 1;
    public final static int CARD_CONTAINER_TYPE_MULTICHANNEL = 2;

    public final static int NET_CONDITION_WIFI_ONLY = 0;
    public final static int NET_CONDITION_AVAILABLE = 1;
    public final static int NET_CONDITION_IGNORE = 2;

    /**
     * 橙色
     */
    public final static int COLORE_ORANGE = Color.parseColor("#EE9647");

}
