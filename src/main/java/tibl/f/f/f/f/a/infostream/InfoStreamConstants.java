/*
 * Shared constants for the info-stream code: enable flags, config paths, intent action suffixes,
 * logging tags, refresh-type request values, network conditions, content and ad type codes, and
 * card container kinds. Nearly all are compile-time constants that get inlined into callers.
 * COLORE_ORANGE is the exception: it is computed when the class loads.
 */
package tibl.f.f.f.f.a.infostream;

import android.graphics.Color;

public class InfoStreamConstants {
    /**
     * DISABLE and ENABLE are the 0 and 1 pair for on/off switches.
     */
    public static final int DISABLE = 0;
    public static final int ENABLE = 1;
    public static final String PATH_SEPARATOR = "/";
    /**
     * 测试环境配置文件路径
     */
    public static final String INFO_STREAM_ENVIRONMENT_CONFIG = "Smart_System_Environment_Config";
    /**
     * Concatenation yields "Smart_System_Environment_Config/Smart_InfoStream_SDK_test", a path one
     * level below the environment config folder.
     */
    public static final String TESTING_ENVIRONMENT_FILE_NAME = INFO_STREAM_ENVIRONMENT_CONFIG + PATH_SEPARATOR + "Smart_InfoStream_SDK_test";     //测试环境配置文件路径
    public static final String INFO_STREAM_LIBRARY_NAME = "PrireRa";    //  后台规划的应用的包名
    /**
     * App下载的action后缀
     */
    public static final String ACTION_VIEW_SUFFIX = ".smart.system.info.action.VIEW";
    /**
     * alarm广播请求配置信息的action后缀
     */
    public static final String ACTION_ALARM_REQUEST_CONFIG_SUFFIX = ".smart.system.info.action.ALARM_REQUEST_CONFIG";
    /**
     * 运营文档编号
     */
    public static final String INFO_STREAM_STATISTICS_TAG = "Smart_InfoStream_Sdk_1034018";
    /**
     * Logcat,Umeng等使用的用于关键字过滤的TAG
     */
    public static final String INFO_STREAM_TAG_NAME = "Smart_InfoStream_Sdk";
    /**
     * cp版本请求参数
     */
    public static final String REFRESH_TYPE_BACK = "back_refresh";              //短时间内自动返回刷新
    public static final String REFRESH_TYPE_BOTTOM_COUNT = "count_refresh";     //自动底部刷新（像计划任务一样）
    public static final String REFRESH_TYPE_BOTTOM_PULL = "bottom_pull";        //底部拉动刷新
    public static final String REFRESH_TYPE_CHANNEL = "channel_refresh";        //点击频道刷新
    public static final String REFRESH_TYPE_CLICK = "click_refresh";            //点击刷新（类似滚轮，下滑刷新滑动条加载）
    public static final String REFRESH_TYPE_CLICK_BTN = "click_btn_refresh";    //点击刷新(固定可以刷新)
    public static final String REFRESH_TYPE_ENTER = "enter_refresh";            //桌面进入刷新
    public static final String REFRESH_TYPE_NETWORK = "network_refresh";        //网络变化刷新
    public static final String REFRESH_TYPE_TOP_PULL = "top_refresh";           //顶部下拉刷新
    public static final int COUNT = 20;
    /**
     * Multiplying a width by this factor gives a height a little over half of it, e.g. 1000 ×
     * 0.557047 ≈ 557.
     */
    public static final float HOLDER_HEIGHT_WIDTH_PERCENT = 0.557047f;
    /**
     * Evaluates to 21 × 1000 = 21000.
     */
    public static final int WAIT_TIME = 21 * 1000;
    /**
     * Color.parseColor runs once during class initialisation and throws IllegalArgumentException
     * on a malformed string, so a bad edit here breaks loading the whole class.
     */
    public static final int COLORE_ORANGE = Color.parseColor("#EE9647");    //全局标题颜色
    /**
     * 1000 × 60 × 5 = 300000, which is five minutes when read as milliseconds.
     */
    public static final long DEFAULT_RETRY_CYCLE_WHILE_FAILED = 1000 * 60 * 5;  //获取失败后，执行下一次任务的时间间隔
    @Deprecated
    public static final String MANIFEST_CHANNEL_KEY = "CHANNEL_FOR_SMART_LIBS";
    @Deprecated
    public static final String MANIFEST_APP_ID_KEY = "APP_ID_FOR_SMART_LIBS";
    /**
     * Unlike the two keys above, this manifest key is not deprecated.
     */
    public static final String MANIFEST_DOMAIN_KEY = "DOMAIN_FOR_SMART_LIBS";
    public static final String DOWNLOAD_APP_SUFFIX = ".apk";
    /**
     * The standard MIME type for Android package archives. It pairs with the ".apk" suffix above.
     */
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    /**
     * The three network conditions 0, 1 and 2 are distinct values and must stay so.
     */
    public static final int NET_CONDITION_WIFI_ONLY = 0;                        //appIsNetAvailable: 0. info-stream跟随LAUNCHER，Wifi环境下加载，移动App时（主界面为AGGREGATION时）最新新闻：No key, no data
    public static final int NET_CONDITION_AVAILABLE = 1;                        //appIsNetAvailable: 1. info-stream跟随LAUNCHER，Wi-Fi和流量下加载，流量环境下显示提示
    public static final int NET_CONDITION_IGNORE = 2;                           //appIsNetAvailable: 2. INFOSTREAM独立模式，Wi-Fi和流量下加载
    /**
     * The content and ad codes overlap: AD and AD_APP_DOWNLOAD_HINT both equal 1, and CONTENT and
     * AD_APP_DOWNLOAD__NOT_HINT both equal 0. Compare each field only against the constants of its
     * own group.
     */
    public static final int NEWS_BEAN_FLAG_CONTENT = 0;    //内容类型: 新闻类型
    public static final int NEWS_BEAN_FLAG_AD = 1;    //内容类型: 广告类型
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_HINT = 1;    //广告类型为App下载类型，是带下载图标的版本
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD__NOT_HINT = 0;
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD = 2;
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_GDT = 3;    //广告类型为App下载类型，是广点通GDT版本

    /**
     * 多频道卡连的类型
     */
    public static final int CARD_CONTAINER_TYPE_CARDCONTAINER = 1;   //手动控制
    /**
     * The two container kinds are 1 and 2, so 0 matches neither.
     */
    public static final int CARD_CONTAINER_TYPE_MULTICHANNEL = 2;    //频道滚动控制


}
