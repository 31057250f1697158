package com.smart.system.infostream2;

import android.graphics.Color;

public class InfoStreamConstants {
    public static final String INFO_STREAM_LIBRARY_NAME = "PrireRa";
    public static final String PATH_SEPARATOR = "/";
    public static final String INFO_STREAM_ENVIRONMENT_CONFIG = "Smart_System_Environment_Config";
    /**
     * Resolves to a path of the config folder name, a separator and the test file name.
     */
    public static final String TESTING_ENVIRONMENT_FILE_NAME = INFO_STREAM_ENVIRONMENT_CONFIG + PATH_SEPARATOR + "Smart_InfoStream_SDK_test";
    public static final String INFO_STREAM_TAG_NAME = "Smart_InfoStream_Sdk";
    public static final String INFO_STREAM_STATISTICS_TAG = "Smart_InfoStream_Sdk_1034018";

    public static final String ACTION_VIEW_SUFFIX = ".smart.system.info.action.VIEW";
    public static final String ACTION_ALARM_REQUEST_CONFIG_SUFFIX = ".smart.system.info.action.ALARM_REQUEST_CONFIG";

    @Deprecated
    public static final String MANIFEST_APP_ID_KEY = "APP_ID_FOR_SMART_LIBS";
    @Deprecated
    public static final String MANIFEST_CHANNEL_KEY = "CHANNEL_FOR_SMART_LIBS";
    public static final String MANIFEST_DOMAIN_KEY = "DOMAIN_FOR_SMART_LIBS";

    /**
     * 5 * 60 * 1000 = 300000 ms, i.e. five minutes.
     */
    public static final long DEFAULT_RETRY_CYCLE_WHILE_FAILED = 5 * 60 * 1000L; //失败后重试的周期，默认5分钟

    /**
     * Network conditions under which a request may be sent; 0 is the strictest.
     */
    public static final int NET_CONDITION_WIFI_ONLY = 0; //WIFI 才请求
    public static final int NET_CONDITION_AVAILABLE = 1; // 只要有网络时才请求
    public static final int NET_CONDITION_IGNORE = 2; // 忽略，不判断网络情况，自行解决

    public static final int DISABLE = 0;
    public static final int ENABLE = 1;

    public final static int COUNT = 20;

    // 默认21秒超时
    public final static int WAIT_TIME = 21000;
    public static final String REFRESH_TYPE_ENTER = "enter_refresh"; //进入刷新
    public static final String REFRESH_TYPE_CLICK = "click_refresh"; //点击刷新
    public static final String REFRESH_TYPE_CLICK_BTN = "click_btn_refresh"; //点击刷新按钮刷新
    public static final String REFRESH_TYPE_TOP_PULL = "top_refresh"; //顶部下拉刷新
    public static final String REFRESH_TYPE_BOTTOM_COUNT = "count_refresh";//计数刷新
    public static final String REFRESH_TYPE_BOTTOM_PULL = "bottom_pull";//底部上拉刷新
    public static final String REFRESH_TYPE_NETWORK = "network_refresh";//网络切换刷新
    public static final String REFRESH_TYPE_CHANNEL = "channel_refresh";//频道切换刷新
    public static final String REFRESH_TYPE_BACK = "back_refresh";//返回刷新


    public static final int CARD_CONTAINER_TYPE_CARDCONTAINER = 1;//半屏模式
    public static final int CARD_CONTAINER_TYPE_MULTICHANNEL = 2;//全屏模式

    public static final int NEWS_BEAN_FLAG_CONTENT = 0;//新闻
    public static final int NEWS_BEAN_FLAG_AD = 1;//广告
    /**
     * The hint flags reuse the values 1 and 0, so they overlap NEWS_BEAN_FLAG_AD and
     * NEWS_BEAN_FLAG_CONTENT and must be read in their own field's context.
     */
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD = 2, NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_GDT = 3, // GDT 特殊下载任务
    NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_HINT = 1, NEWS_BEAN_FLAG_AD_APP_DOWNLOAD__NOT_HINT = 0;

    public static final String DOWNLOAD_APP_SUFFIX = ".apk";

    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * Height-to-width ratio for item holders; a 1000 px wide holder is about 557 px tall.
     */
    public static final float HOLDER_HEIGHT_WIDTH_PERCENT = 0.557047F;

    public static final int COLORE_ORANGE = Color.parseColor("#EE9647");
}
