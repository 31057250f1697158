/*
 * Holds shared constants for the feed: log and config names, timing values, refresh-trigger
 * labels, news item type codes, manifest metadata keys, network-loading modes, on/off values and
 * card container modes. It has no behaviour; the values matter only where other code compares
 * against them or stores them.
 */
package tibl.app.sdk.news.feed.core.infostream;

import android.graphics.Color;

public class InfoStreamConstants {
    public static final String INFO_STREAM_STATISTICS_TAG = "Smart_InfoStream_Sdk_1034018";
    public static final String INFO_STREAM_TAG_NAME = "Smart_InfoStream_Sdk";
    public static final String INFO_STREAM_ENVIRONMENT_CONFIG = "Smart_System_Environment_Config";
    /**
     * Joins the two names with "/", giving
     * "Smart_System_Environment_Config/Smart_InfoStream_SDK_test".
     */
    public static final String TESTING_ENVIRONMENT_FILE_NAME = INFO_STREAM_ENVIRONMENT_CONFIG + "/Smart_InfoStream_SDK_test";
    public static final String INFO_STREAM_LIBRARY_NAME = "PrireRa";

    /**
     * 5 * 60 * 1000 = 300,000 ms, i.e. five minutes; the long type keeps it ready for millisecond
     * time arithmetic.
     */
    public static final long DEFAULT_RETRY_CYCLE_WHILE_FAILED = 5 * 60 * 1000;
    public static final String PATH_SEPARATOR = "/";
    /**
     * Color.parseColor runs once, when the class is initialised, and stores the packed ARGB int.
     */
    public static final int COLORE_ORANGE = Color.parseColor("#EE9647");
    public static final int COUNT = 20;
    /**
     * Begins with a dot so it can be appended to a prefix to form a full action string;
     * ACTION_VIEW_SUFFIX follows the same pattern.
     */
    public static final String ACTION_ALARM_REQUEST_CONFIG_SUFFIX = ".smart.system.info.action.ALARM_REQUEST_CONFIG";
    public static final float HOLDER_HEIGHT_WIDTH_PERCENT = 0.557047f;
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    public static final String DOWNLOAD_APP_SUFFIX = ".apk";
    public static final String ACTION_VIEW_SUFFIX = ".smart.system.info.action.VIEW";
    public static final int WAIT_TIME = 21000;

    /**
     * Each refresh type is a fixed label naming what triggered a refresh; the trailing notes say
     * which trigger.
     */
    public static final String REFRESH_TYPE_CHANNEL = "channel_refresh";//切换频道触发刷新
    public static final String REFRESH_TYPE_BOTTOM_PULL = "bottom_pull";//底部上拉触发刷新
    public static final String REFRESH_TYPE_TOP_PULL = "top_refresh";//顶部下拉触发刷新
    public static final String REFRESH_TYPE_BACK = "back_refresh";//回退到信息流列表页触发刷新
    public static final String REFRESH_TYPE_BOTTOM_COUNT = "count_refresh";//底部上拉达到刷新次数触发刷新
    public static final String REFRESH_TYPE_CLICK = "click_refresh";//点击信息流列表空白处触发刷新
    public static final String REFRESH_TYPE_CLICK_BTN = "click_btn_refresh";//点击刷新按钮触发刷新
    public static final String REFRESH_TYPE_NETWORK = "network_refresh";//网络连接成功触发刷新
    public static final String REFRESH_TYPE_ENTER = "enter_refresh";//进入信息流触发刷新

    /**
     * Four distinct codes, 0 through 3, for a news item: plain content, ad, app-download ad, and
     * the GDT app-download ad.
     */
    public static final int NEWS_BEAN_FLAG_CONTENT = 0x0000;
    public static final int NEWS_BEAN_FLAG_AD = 0x0001;
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD = 0x0002;
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_GDT = 0x0003;

    /**
     * These two reuse the values 0 and 1 that the content and ad codes above also use, so which
     * meaning applies depends on the field being read, not on the number.
     */
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD__NOT_HINT = 0x0000;
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_HINT = 0x0001;

    @Deprecated
    public static final String MANIFEST_APP_ID_KEY = "APP_ID_FOR_SMART_LIBS";
    @Deprecated
    public static final String MANIFEST_CHANNEL_KEY = "CHANNEL_FOR_SMART_LIBS";
    public static final String MANIFEST_DOMAIN_KEY = "DOMAIN_FOR_SMART_LIBS";
    /**
     * Three mutually exclusive loading modes, 0 to 2, ordered from most to least restrictive about
     * the network.
     */
    public static final int NET_CONDITION_WIFI_ONLY = 0;    //仅WIFI下加载
    public static final int NET_CONDITION_AVAILABLE = 1;    //有网络就加载
    public static final int NET_CONDITION_IGNORE = 2;       //无论网络都加载
    public static final int ENABLE = 1;
    public static final int DISABLE = 0;

    //卡片容器模式
    public static final int CARD_CONTAINER_TYPE_MULTICHANNEL = 2;
    public static final int CARD_CONTAINER_TYPE_CARDCONTAINER = 1;
}
