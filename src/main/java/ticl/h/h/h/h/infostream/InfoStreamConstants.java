/*
 * Constants shared by the info-stream library: action and file suffixes, manifest metadata keys,
 * item flags, refresh-type tags, network conditions, config paths and timing values, plus one
 * color resolved when the class loads.
 */
package ticl.h.h.h.h.infostream;

import android.graphics.Color;

public class InfoStreamConstants {

    /**
     * Both action values start with a dot, so each is joined after another string to form a full
     * dotted action name.
     */
    public static final String ACTION_ALARM_REQUEST_CONFIG_SUFFIX = ".smart.system.info.action.ALARM_REQUEST_CONFIG";
    public static final String ACTION_VIEW_SUFFIX = ".smart.system.info.action.VIEW";
    //卡片样式
    public static final int CARD_CONTAINER_TYPE_CARDCONTAINER = 1, CARD_CONTAINER_TYPE_MULTICHANNEL = 2;
    /**
     * Assigned in the static block because Color.parseColor runs at runtime. Unlike the other ints
     * here, it is not a compile-time constant, so it cannot be used as a switch case label.
     */
    public static final int COLORE_ORANGE;
    public static final int COUNT = 20;
    //请求失败后的重试周期
    public static final long DEFAULT_RETRY_CYCLE_WHILE_FAILED = 300000;
    public static final String DOWNLOAD_APP_SUFFIX = ".apk", APK_MIME_TYPE = "application/vnd.android.package-archive";
    public static final int ENABLE = 1, DISABLE = 0;
    // 环境配置的文件夹名称
    public static final String INFO_STREAM_ENVIRONMENT_CONFIG = "Smart_System_Environment_Config";
    //信息流 的库名字.
    public static final String INFO_STREAM_LIBRARY_NAME = "PrireRa";
    //信息流 统计参数TAG
    public static final String INFO_STREAM_STATISTICS_TAG = "Smart_InfoStream_Sdk_1034018", INFO_STREAM_TAG_NAME = "Smart_InfoStream_Sdk";
    //信息流 等待时间
    public static final int WAIT_TIME = 21000;
    @Deprecated
    public static final String MANIFEST_APP_ID_KEY = "APP_ID_FOR_SMART_LIBS", MANIFEST_CHANNEL_KEY = "CHANNEL_FOR_SMART_LIBS";
    public static final String MANIFEST_DOMAIN_KEY = "DOMAIN_FOR_SMART_LIBS";
    // 新闻条目的样式：广告、新闻内容
    public static final int NEWS_BEAN_FLAG_AD = 1, NEWS_BEAN_FLAG_CONTENT = 0;
    /**
     * These values overlap with other groups here: 1 and 0 are also NEWS_BEAN_FLAG_AD and
     * NEWS_BEAN_FLAG_CONTENT. A bare int therefore does not show which group it belongs to.
     */
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD = 2, NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_GDT = 3, NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_HINT = 1, NEWS_BEAN_FLAG_AD_APP_DOWNLOAD__NOT_HINT = 0;
    public static final String PATH_SEPARATOR = "/", REFRESH_TYPE_BACK = "back_refresh", REFRESH_TYPE_BOTTOM_COUNT = "count_refresh", REFRESH_TYPE_BOTTOM_PULL = "bottom_pull", REFRESH_TYPE_CHANNEL = "channel_refresh", REFRESH_TYPE_CLICK = "click_refresh", REFRESH_TYPE_CLICK_BTN = "click_btn_refresh", REFRESH_TYPE_ENTER = "enter_refresh", REFRESH_TYPE_NETWORK = "network_refresh", REFRESH_TYPE_TOP_PULL = "top_refresh";
    /**
     * 测试环境配置的文件名
     */
    public static final String TESTING_ENVIRONMENT_FILE_NAME = INFO_STREAM_ENVIRONMENT_CONFIG + "/" + "Smart_InfoStream_SDK_test";
    //网络条件
    public static final int NET_CONDITION_AVAILABLE = 1, NET_CONDITION_IGNORE = 2, NET_CONDITION_WIFI_ONLY = 0;

    static {
        COLORE_ORANGE = Color.parseColor("#EE9647");
    }
}
