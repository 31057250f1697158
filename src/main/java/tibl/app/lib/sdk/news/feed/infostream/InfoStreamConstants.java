/*
 * Shared constants for the info stream: item-type flags, refresh-trigger labels, manifest key
 * names, network-condition and switch values, file and tag names, and timing and layout numbers.
 * All are static fields, so no instance is needed. Only the orange colour and the test file path
 * are computed; the rest are literals.
 */
package tibl.app.lib.sdk.news.feed.infostream;

import android.graphics.Color;

public class InfoStreamConstants {
    public static final int NEWS_BEAN_FLAG_CONTENT = 0;        // NewsBean Flag 资讯
    public static final int NEWS_BEAN_FLAG_AD = 1;             // NewsBean Flag 广告
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD = 2;   // NewsBean Flag 是否是APP应用下载广告
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_GDT = 3;// 广点通 NewsBean Flag 是否是APP应用下载广告
    /**
     * The hint flags reuse the numbers 0 and 1 of the content and ad flags, so a value alone
     * cannot tell which group it came from; compare each only with its own group.
     */
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD__NOT_HINT = 0;      // NewsBean Flag 没有应用安装提示
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_HINT = 1;      // NewsBean Flag 应用安装提示
    public static final String REFRESH_TYPE_ENTER = "enter_refresh";
    public static final String REFRESH_TYPE_BACK = "back_refresh";
    public static final String REFRESH_TYPE_CLICK = "click_refresh";
    public static final String REFRESH_TYPE_CLICK_BTN = "click_btn_refresh";
    public static final String REFRESH_TYPE_NETWORK = "network_refresh";
    public static final String REFRESH_TYPE_TOP_PULL = "top_refresh";
    public static final String REFRESH_TYPE_BOTTOM_PULL = "bottom_pull";
    public static final String REFRESH_TYPE_BOTTOM_COUNT = "count_refresh";
    public static final String REFRESH_TYPE_CHANNEL = "channel_refresh";
    @Deprecated
    public static final String MANIFEST_APP_ID_KEY = "APP_ID_FOR_SMART_LIBS";
    @Deprecated
    public static final String MANIFEST_CHANNEL_KEY = "CHANNEL_FOR_SMART_LIBS";
    public static final String MANIFEST_DOMAIN_KEY = "DOMAIN_FOR_SMART_LIBS";
    public static final int CARD_CONTAINER_TYPE_CARDCONTAINER = 1;  // 来源：普通CardContainer
    public static final int CARD_CONTAINER_TYPE_MULTICHANNEL = 2;   // 来源：多频道CardContainer
    /**
     * 5 × 60 × 1000 = 300,000 milliseconds, held as a long to match millisecond timestamps.
     */
    public static final long DEFAULT_RETRY_CYCLE_WHILE_FAILED = 5 * 60 * 1000;   // 5分钟
    public static final int NET_CONDITION_WIFI_ONLY = 0;
    public static final int NET_CONDITION_AVAILABLE = 1;
    public static final int NET_CONDITION_IGNORE = 2;
    public static final int DISABLE = 0;
    public static final int ENABLE = 1;
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    public static final String DOWNLOAD_APP_SUFFIX = ".apk";
    public static final String INFO_STREAM_STATISTICS_TAG = "Smart_InfoStream_Sdk_1034018";
    public static final String INFO_STREAM_TAG_NAME = "Smart_InfoStream_Sdk";
    public static final String INFO_STREAM_LIBRARY_NAME = "PrireRa";
    public static final String INFO_STREAM_ENVIRONMENT_CONFIG = "Smart_System_Environment_Config";
    /**
     * Built by concatenation: the config folder name, a slash, then the file name, giving the
     * relative path Smart_System_Environment_Config/Smart_InfoStream_SDK_test.
     */
    public static final String TESTING_ENVIRONMENT_FILE_NAME = INFO_STREAM_ENVIRONMENT_CONFIG + "/Smart_InfoStream_SDK_test";
    public static final float HOLDER_HEIGHT_WIDTH_PERCENT = 0.557047f;// 默认的图片宽高比为0.557047
    public static final String PATH_SEPARATOR = "/";
    public static final int WAIT_TIME = 21000;//等待时间
    public static final int COUNT = 20;
    /**
     * Unlike the other fields this is not a compile-time constant: Color.parseColor runs when the
     * class is first loaded and yields the opaque ARGB value 0xFFEE9647.
     */
    public static final int COLORE_ORANGE = Color.parseColor("#EE9647");
    /**
     * Both action strings begin with a dot, so any prefix joined to them needs no separator.
     */
    public static final String ACTION_ALARM_REQUEST_CONFIG_SUFFIX  = ".smart.system.info.action.ALARM_REQUEST_CONFIG";
    public static final String ACTION_VIEW_SUFFIX = ".smart.system.info.action.VIEW";
}
