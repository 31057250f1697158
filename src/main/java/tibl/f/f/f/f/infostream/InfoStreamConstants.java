/*
 * Shared constants for the info-stream library: log and statistics tags, configuration file paths,
 * reporting network conditions, item flag values, intent action suffixes, refresh-type strings and
 * layout values. Many int constants are plain codes that reuse small numbers across groups. For
 * example, 1 is ENABLE, NET_CONDITION_AVAILABLE, NEWS_BEAN_FLAG_AD,
 * NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_HINT and CARD_CONTAINER_TYPE_CARDCONTAINER. A value therefore
 * only has meaning next to the field it was read from.
 */
package tibl.f.f.f.f.infostream;

import android.graphics.Color;

public class InfoStreamConstants {
    /**
     * 组件库和统计的标签名
     */
    public static final String INFO_STREAM_TAG_NAME = "Smart_InfoStream_Sdk";
    /**
     * 组件库统计标签
     */
    public static final String INFO_STREAM_STATISTICS_TAG = "Smart_InfoStream_Sdk_1034018";
    /**
     * 该常量用于管理测试环境的配置文件
     */
    public static final String INFO_STREAM_ENVIRONMENT_CONFIG = "Smart_System_Environment_Config";
    /**
     * 该常量用于存储测试环境的设置
     */
    public static final String TESTING_ENVIRONMENT_FILE_NAME = "Smart_System_Environment_Config/Smart_InfoStream_SDK_test";
    /**
     * 路径分隔符
     */
    public static final String PATH_SEPARATOR = "/";
    /**
     * 计数上限
     */
    public static final int COUNT = 20;
    /**
     * 等待时长
     */
    public static final int WAIT_TIME = 21000;
    /**
     * 上报网络条件：仅在wifi下上报
     */
    public static final int NET_CONDITION_WIFI_ONLY = 0;
    /**
     * 上报网络条件：有网络
     */
    public static final int NET_CONDITION_AVAILABLE = 1;
    /**
     * 上报网络条件：忽略网络
     */
    public static final int NET_CONDITION_IGNORE = 2;
    /**
     * 失败后默认的重试周期：5分钟
     */
    public static final long DEFAULT_RETRY_CYCLE_WHILE_FAILED = 1000 * 60 * 5;
    /**
     * Values for field between native response block
     */
    public static final int ENABLE = 1;
    /**
     * Paired with ENABLE; these are the only two values defined for such on/off fields.
     */
    public static final int DISABLE = 0;
    /**
     * Values for flag between native response block
     */
    public static final int NEWS_BEAN_FLAG_CONTENT = 0;
    /**
     * banner广告，channel广告
     */
    public static final int NEWS_BEAN_FLAG_AD = 1;
    /**
     * 应用下载广告标记
     */
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD = 2;

    /**
     * 无提示App下载广告标记
     */
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD__NOT_HINT = 0;
    /**
     * 带提示App下载广告标记
     */
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_HINT = 1;

    /**
     * App下载广告来源标记，表示该广告是由GDT提供 且为应用下载
     */
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_GDT = 3;
    /**
     * Both action strings begin with a dot, so they are suffixes rather than complete action
     * names.
     */
    public static final String ACTION_VIEW_SUFFIX = ".smart.system.info.action.VIEW";
    public static final String ACTION_ALARM_REQUEST_CONFIG_SUFFIX = ".smart.system.info.action.ALARM_REQUEST_CONFIG";
    /**
     * Includes the dot, so a name such as app.apk matches, while a name that merely ends in the
     * letters apk does not.
     */
    public static final String DOWNLOAD_APP_SUFFIX = ".apk";
    /**
     * Standard MIME type registered for Android package archives.
     */
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    /**
     * 刷新方式：点击刷新
     */
    public static final String REFRESH_TYPE_CLICK = "click_refresh";
    /**
     * 刷新方式：点击按钮刷新
     */
    public static final String REFRESH_TYPE_CLICK_BTN = "click_btn_refresh";

    /**
     * 刷新方式：进入资讯页刷新
     */
    public static final String REFRESH_TYPE_ENTER = "enter_refresh";
    /**
     * 刷新方式：从背景切换到前景刷新
     */
    public static final String REFRESH_TYPE_BACK = "back_refresh";
    /**
     * 刷新方式：切换频道刷新
     */
    public static final String REFRESH_TYPE_CHANNEL = "channel_refresh";
    /**
     * 刷新方式：网络异常时重试刷新
     */
    public static final String REFRESH_TYPE_NETWORK = "network_refresh";

    /**
     * 刷新方式：顶部，下拉刷新
     */
    public static final String REFRESH_TYPE_TOP_PULL = "top_refresh";
    /**
     * 刷新方式：底部，上拉加载
     */
    public static final String REFRESH_TYPE_BOTTOM_PULL = "bottom_pull";
    /**
     * 刷新方式：底部自动刷新
     */
    public static final String REFRESH_TYPE_BOTTOM_COUNT = "count_refresh";
    /**
     * Holder high[width] percent
     */
    public static final float HOLDER_HEIGHT_WIDTH_PERCENT = 0.557047f;

    /**
     * 卡片容器类型
     */
    public static final int CARD_CONTAINER_TYPE_CARDCONTAINER = 1;
    /**
     * Second card container type; together with CARD_CONTAINER_TYPE_CARDCONTAINER these are the
     * only two defined.
     */
    public static final int CARD_CONTAINER_TYPE_MULTICHANNEL = 2;
    /**
     * Computed when the class initializes, by parsing the hex string into a packed ARGB int. It is
     * not a constant expression, so unlike the int constants above it cannot be used as a switch
     * case label.
     */
    public static final int COLORE_ORANGE = Color.parseColor("#EE9647");

    @Deprecated
    public static final String MANIFEST_CHANNEL_KEY = "CHANNEL_FOR_SMART_LIBS";
    @Deprecated
    public static final String MANIFEST_APP_ID_KEY = "APP_ID_FOR_SMART_LIBS";
    /**
     * The only manifest key name here that is not marked deprecated; all three share the
     * _FOR_SMART_LIBS suffix.
     */
    public static final String MANIFEST_DOMAIN_KEY = "DOMAIN_FOR_SMART_LIBS";

    /**
     * 组件库名称
     */
    public static final String INFO_STREAM_LIBRARY_NAME = "PrireRa";
}
