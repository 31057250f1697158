/*
 * Shared constants for the feed library: log tags, file and action names, manifest keys, switches,
 * network and refresh modes, container types and item flags. All of them are compile-time
 * constants except COLORE_ORANGE, which is computed when the class loads.
 */
package tibl.news.feed.sdk.core.infostream;

import android.graphics.Color;

public class InfoStreamConstants{


    /**
     * A six-digit hex string parses to a fully opaque ARGB int.
     */
    public final static int COLORE_ORANGE = Color.parseColor("#EE9647");

    public static final String INFO_STREAM_LIBRARY_NAME = "PrireRa";

    public static final String INFO_STREAM_TAG_NAME = "Smart_InfoStream_Sdk";
    public static final String INFO_STREAM_STATISTICS_TAG = "Smart_InfoStream_Sdk_1034018";
    public static final String INFO_STREAM_ENVIRONMENT_CONFIG = "Smart_System_Environment_Config";

    /**
     * Joins the config folder name and the test file name with PATH_SEPARATOR's slash.
     */
    public static final String TESTING_ENVIRONMENT_FILE_NAME = INFO_STREAM_ENVIRONMENT_CONFIG + "/" + "Smart_InfoStream_SDK_test";

    public static final String ACTION_VIEW_SUFFIX = ".smart.system.info.action.VIEW";

    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    public static final String DOWNLOAD_APP_SUFFIX = ".apk";
    public static final String PATH_SEPARATOR = "/";

    @Deprecated
    public static final String MANIFEST_APP_ID_KEY = "APP_ID_FOR_SMART_LIBS";
    @Deprecated
    public static final String MANIFEST_CHANNEL_KEY = "CHANNEL_FOR_SMART_LIBS";
    public static final String MANIFEST_DOMAIN_KEY = "DOMAIN_FOR_SMART_LIBS";

    /* 300000毫秒，即5分钟，如果网络请求失败，则5分钟后再进行重试 */
    public static final long DEFAULT_RETRY_CYCLE_WHILE_FAILED = 300000;

    public static final String ACTION_ALARM_REQUEST_CONFIG_SUFFIX = ".smart.system.info.action.ALARM_REQUEST_CONFIG";

    // 设置项目 - 是否开启
    public static final int ENABLE  = 1;
    /**
     * DISABLE is 0, so an int field never assigned either value reads as disabled.
     */
    public static final int DISABLE  = 0;
    public static final int COUNT = 20;
    public static final int WAIT_TIME = 21000;
    /**
     * NetWork Net Available
     * 网络联网状态
     */
    public static final int NET_CONDITION_AVAILABLE = 1;
    public static final int NET_CONDITION_IGNORE = 2;
    /**
     * WIFI_ONLY is 0, so an int field never assigned one of these modes reads as Wi-Fi only.
     */
    public static final int NET_CONDITION_WIFI_ONLY = 0;


    // 刷新类型
    public static final String REFRESH_TYPE_BACK = "back_refresh";
    public static final String REFRESH_TYPE_CLICK_BTN = "click_btn_refresh";
    public static final String REFRESH_TYPE_ENTER = "enter_refresh";
    public static final String REFRESH_TYPE_BOTTOM_PULL = "bottom_pull";
    public static final String REFRESH_TYPE_TOP_PULL = "top_refresh";
    public static final String REFRESH_TYPE_CLICK = "click_refresh";
    public static final String REFRESH_TYPE_BOTTOM_COUNT = "count_refresh";
    public static final String REFRESH_TYPE_CHANNEL = "channel_refresh";
    public static final String REFRESH_TYPE_NETWORK = "network_refresh";

    // 信息流的外部容器类型
    public final static int CARD_CONTAINER_TYPE_CARDCONTAINER = 1;
    /**
     * The container types start at 1, so a value of 0 matches neither type.
     */
    public final static int CARD_CONTAINER_TYPE_MULTICHANNEL  = 2;


    public  final static float HOLDER_HEIGHT_WIDTH_PERCENT = 0.557047f;

    //Nb 普通内容
    public static final int NEWS_BEAN_FLAG_CONTENT = 0;
    //Nb 广告
    public static final int NEWS_BEAN_FLAG_AD = 1;
    //Nb 广告，应用下载
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD = 2;

    //Nb 广告，应用下载提示文案正常显示
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_HINT = 1;
    //Nb 广告，应用下载提示文案不显示
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD__NOT_HINT = 0;

    //Nb 广点通广告
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_GDT = 3;


}
