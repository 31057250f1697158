/*
 * Shared constants for the info stream: log tags, environment config paths, int codes for
 * switches, network conditions, news item kinds and card containers, intent action suffixes,
 * manifest keys, refresh-type strings and download markers. The retry interval 5 * 60 * 1000 works
 * out to 300000 ms, five minutes. COLORE_ORANGE is the only value parsed at run time; it is parsed
 * from its hex string when the class initialises.
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

import android.graphics.Color;

public class InfoStreamConstants {
    public static final String INFO_STREAM_TAG_NAME = "Smart_InfoStream_Sdk";
    public static final String INFO_STREAM_STATISTICS_TAG = "Smart_InfoStream_Sdk_1034018";
    public static final String INFO_STREAM_LIBRARY_NAME = "PrireRa";
    /**
     * The path is INFO_STREAM_ENVIRONMENT_CONFIG plus PATH_SEPARATOR plus a file name, written out
     * as one literal. Renaming the folder or changing the separator means editing this string too.
     */
    public static final String TESTING_ENVIRONMENT_FILE_NAME = "Smart_System_Environment_Config/Smart_InfoStream_SDK_test";
    public static final String INFO_STREAM_ENVIRONMENT_CONFIG = "Smart_System_Environment_Config";
    /**
     * 默认网络不稳定时重试请求的间隔 单位为毫秒
     */
    public static final long DEFAULT_RETRY_CYCLE_WHILE_FAILED = 5 * 60 * 1000;
    /**
     * 禁用
     */
    public static final int DISABLE = 0;
    public static final float HOLDER_HEIGHT_WIDTH_PERCENT = 0.557047f;
    /**
     * WIFI环境下加载资讯卡片
     */
    public static final int NET_CONDITION_WIFI_ONLY = 0;
    /**
     * Int codes are not unique across groups. ENABLE, NET_CONDITION_AVAILABLE, NEWS_BEAN_FLAG_AD
     * and NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_HINT all equal 1, and DISABLE, NET_CONDITION_WIFI_ONLY
     * and NEWS_BEAN_FLAG_CONTENT all equal 0, so a value means nothing outside its own group.
     */
    public static final int ENABLE = 1;
    /**
     * 该新闻不是广告
     */
    public static final int NEWS_BEAN_FLAG_CONTENT = 0;
    /**
     * 该新闻是广告
     */
    public static final int NEWS_BEAN_FLAG_AD = 1;
    /**
     * 该广告是下载类广告
     */
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD = 2;
    /**
     * 该广告是下载类广告 且 要弹框提示
     */
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_HINT = 1;
    /**
     * 该广告是下载类广告 且 不要弹框提示
     */
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD__NOT_HINT = 0;
    /**
     * 该广告是广点通下载类广告
     */
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_GDT = 3;
    /**
     * 卡片容器类型：card_container
     */
    public static final int CARD_CONTAINER_TYPE_CARDCONTAINER = 1;

    /**
     * 卡片容器类型：multi_channel_container
     */
    public static final int CARD_CONTAINER_TYPE_MULTICHANNEL = 2;

    /**
     * 手机已连接到可用的网络
     */
    public static final int NET_CONDITION_AVAILABLE = 1;

    /**
     * 忽略网络环境限制，强制加载
     */
    public static final int NET_CONDITION_IGNORE = 2;
    /**
     * Both values start with a dot and are suffixes rather than complete action strings; a prefix
     * must be prepended to form the full action.
     */
    public static final String ACTION_VIEW_SUFFIX = ".smart.system.info.action.VIEW";
    public static final String ACTION_ALARM_REQUEST_CONFIG_SUFFIX = ".smart.system.info.action.ALARM_REQUEST_CONFIG";
    public static final int COUNT = 20;
    public static final int WAIT_TIME = 21000;
    /**
     * 文件分隔符
     */
    public static final String PATH_SEPARATOR = "/";
    /**
     * MANIFEST_DOMAIN_KEY below is the only manifest key here that is not deprecated.
     */
    @Deprecated
    public static final String MANIFEST_APP_ID_KEY = "APP_ID_FOR_SMART_LIBS";
    @Deprecated
    public static final String MANIFEST_CHANNEL_KEY = "CHANNEL_FOR_SMART_LIBS";
    /**
     * 域名
     */
    public static final String MANIFEST_DOMAIN_KEY = "DOMAIN_FOR_SMART_LIBS";
    //刷新类型
    public static final String REFRESH_TYPE_CLICK_BTN = "click_btn_refresh";
    /**
     * Some values differ from their constant names: REFRESH_TYPE_TOP_PULL is "top_refresh" and
     * REFRESH_TYPE_BOTTOM_COUNT is "count_refresh". Refer to the constants rather than building
     * the strings from names.
     */
    public static final String REFRESH_TYPE_CLICK = "click_refresh";
    public static final String REFRESH_TYPE_ENTER = "enter_refresh";
    public static final String REFRESH_TYPE_TOP_PULL = "top_refresh";
    public static final String REFRESH_TYPE_BOTTOM_PULL = "bottom_pull";
    public static final String REFRESH_TYPE_BOTTOM_COUNT = "count_refresh";
    public static final String REFRESH_TYPE_BACK = "back_refresh";
    public static final String REFRESH_TYPE_CHANNEL = "channel_refresh";
    public static final String REFRESH_TYPE_NETWORK = "network_refresh";
    /**
     * Url为APK末尾后缀
     */
    public static final String DOWNLOAD_APP_SUFFIX = ".apk";
    /**
     * APK 的 MIME TYPE
     */
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    /**
     * 十六进制颜色 #EE9647
     */
    public static final int COLORE_ORANGE = Color.parseColor("#EE9647");

}
