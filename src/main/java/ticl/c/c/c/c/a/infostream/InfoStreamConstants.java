/*
 * Shared constants for the info-stream library: library names and log tags, config file paths,
 * intent-action suffixes, news-bean flags, timing values, network conditions, refresh-type labels
 * and host manifest keys.
 */
package ticl.c.c.c.c.a.infostream;

import android.graphics.Color;

public class InfoStreamConstants {
    public static final String INFO_STREAM_LIBRARY_NAME = "PrireRa";
    public static final String INFO_STREAM_STATISTICS_TAG = "Smart_InfoStream_Sdk_1034018";
    public static final String INFO_STREAM_TAG_NAME = "Smart_InfoStream_Sdk";
    public static final String INFO_STREAM_ENVIRONMENT_CONFIG = "Smart_System_Environment_Config";
    /**
     * Built by concatenation, so it resolves to
     * "Smart_System_Environment_Config/Smart_InfoStream_SDK_test" and changes whenever the
     * environment config name changes.
     */
    public static final String TESTING_ENVIRONMENT_FILE_NAME = INFO_STREAM_ENVIRONMENT_CONFIG + "/Smart_InfoStream_SDK_test";
    public static final String DOWNLOAD_APP_SUFFIX = ".apk";
    public static final String ACTION_VIEW_SUFFIX = ".smart.system.info.action.VIEW";

    public static final String PATH_SEPARATOR = "/";
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    /**
     * Values 0 to 3 classify a news bean as content or a kind of ad; the download-hint flags below
     * reuse 0 and 1, so the two sets overlap in value and should not be compared with each other.
     */
    public static final int NEWS_BEAN_FLAG_CONTENT = 0;
    public static final int NEWS_BEAN_FLAG_AD = 1;
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD = 2;
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_GDT = 3;
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD__NOT_HINT = 0;
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_HINT = 1;
    /**
     * 5 * 60 * 1000 = 300000 ms; it is typed long, while WAIT_TIME is an int.
     */
    public static final long DEFAULT_RETRY_CYCLE_WHILE_FAILED = 5 * 60 * 1000;//重试间隔
    /**
     * 21 * 1000 = 21000 ms.
     */
    public static final int WAIT_TIME = 21 * 1000;
    public static final float HOLDER_HEIGHT_WIDTH_PERCENT = 0.557047f;
    public static final int CARD_CONTAINER_TYPE_CARDCONTAINER = 1;
    public static final int CARD_CONTAINER_TYPE_MULTICHANNEL = 2;
    /**
     * The three network conditions take the values 0, 1 and 2.
     */
    public static final int NET_CONDITION_WIFI_ONLY = 0;
    public static final int NET_CONDITION_AVAILABLE = 1;
    public static final int NET_CONDITION_IGNORE = 2;
    /**
     * ENABLE and DISABLE share one declaration, with values 1 and 0.
     */
    public static final int ENABLE = 1, DISABLE = 0;
    public static final int COUNT = 20;
    /**
     * Parsed once, when the class loads, into an opaque ARGB int.
     */
    public static final int COLORE_ORANGE = Color.parseColor("#EE9647");

    public static final String ACTION_ALARM_REQUEST_CONFIG_SUFFIX = ".smart.system.info.action.ALARM_REQUEST_CONFIG";


    /**
     * The refresh-type labels are plain strings whose naming is not uniform ("top_refresh" but
     * "bottom_pull"), so compare against these constants rather than retyping the values.
     */
    public static final String REFRESH_TYPE_TOP_PULL = "top_refresh" ;//顶部下拉刷新
    public static final String REFRESH_TYPE_BOTTOM_PULL = "bottom_pull" ;//底部上拉刷新
    public static final String REFRESH_TYPE_CLICK_BTN = "click_btn_refresh";//点击刷新按钮刷新
    public static final String REFRESH_TYPE_CLICK ="click_refresh"; //点击刷新
    public static final String REFRESH_TYPE_ENTER = "enter_refresh";//进入信息流刷新
    public static final String REFRESH_TYPE_BACK="back_refresh";//返回刷新
    public static final String REFRESH_TYPE_CHANNEL="channel_refresh";//切换频道刷新
    public static final String REFRESH_TYPE_NETWORK = "network_refresh";//网络恢复刷新
    public static final String REFRESH_TYPE_BOTTOM_COUNT = "count_refresh";//底部条数刷新

    /**
     * Two of the three manifest keys are deprecated; only MANIFEST_DOMAIN_KEY is not.
     */
    @Deprecated
    public static final String MANIFEST_CHANNEL_KEY = "CHANNEL_FOR_SMART_LIBS";//宿主在manifest中配置字段名称
    @Deprecated
    public static final String MANIFEST_APP_ID_KEY = "APP_ID_FOR_SMART_LIBS";//宿主在manifest中配置字段名称
    public static final String MANIFEST_DOMAIN_KEY = "DOMAIN_FOR_SMART_LIBS";//宿主在manifest中配置字段名称
}
