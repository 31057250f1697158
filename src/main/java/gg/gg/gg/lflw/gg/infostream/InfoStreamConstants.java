/*
 * Holds shared constants for the info-stream library: manifest keys, config paths, intent action
 * suffixes, network conditions, refresh-type labels, news item flags, a colour and a layout ratio.
 * Some are built from other constants when the class loads.
 */
package gg.gg.gg.lflw.gg.infostream;

import android.graphics.Color;

public class InfoStreamConstants {

    @Deprecated
    public static final String MANIFEST_APP_ID_KEY = "APP_ID_FOR_SMART_LIBS";
    @Deprecated
    public static final String MANIFEST_CHANNEL_KEY = "CHANNEL_FOR_SMART_LIBS";
    public static final String MANIFEST_DOMAIN_KEY = "DOMAIN_FOR_SMART_LIBS";

    public static final String INFO_STREAM_LIBRARY_NAME = "PrireRa";

    public static final String PATH_SEPARATOR = "/";

    public static final String INFO_STREAM_ENVIRONMENT_CONFIG = "Smart_System_Environment_Config";
    /**
     * Resolves to "Smart_System_Environment_Config/Smart_InfoStream_SDK_test".
     */
    public static final String TESTING_ENVIRONMENT_FILE_NAME = INFO_STREAM_ENVIRONMENT_CONFIG + PATH_SEPARATOR + "Smart_InfoStream_SDK_test";

    public static final String INFO_STREAM_TAG_NAME = "Smart_InfoStream_Sdk";

    /**
     * Evaluates to "Smart_InfoStream_Sdk_1034018", the same number as VERSION_CODE in BuildConfig;
     * the literal must be changed by hand to stay in step.
     */
    public static final String INFO_STREAM_STATISTICS_TAG = INFO_STREAM_TAG_NAME + "_" + "1034018";

    public static final String ACTION_VIEW_SUFFIX = ".smart.system.info.action.VIEW";
    public static final String ACTION_ALARM_REQUEST_CONFIG_SUFFIX = ".smart.system.info.action.ALARM_REQUEST_CONFIG";

    /**
     * 5 × 60 × 1000 = 300,000 ms, i.e. five minutes.
     */
    public static final long DEFAULT_RETRY_CYCLE_WHILE_FAILED = 5 * 60 * 1000L;

    //网络条件
    public static final int NET_CONDITION_WIFI_ONLY = 0;
    public static final int NET_CONDITION_AVAILABLE = 1;//可上网都下载
    public static final int NET_CONDITION_IGNORE = 2; // 忽略本条件，根据其它条件判定

    /**
     * Generic switch values, 0 for off and 1 for on.
     */
    public static final int DISABLE = 0;
    public static final int ENABLE = 1;

    /**
     * A plain count of 20 with no unit of its own.
     */
    public static final int COUNT = 20;

    /**
     * 21 × 1000 = 21,000 ms.
     */
    public static final int WAIT_TIME = 21 * 1000;

    /**
     * 刷新类型
     */
    public static final String REFRESH_TYPE_ENTER = "enter_refresh";
    public static final String REFRESH_TYPE_CLICK = "click_refresh";
    public static final String REFRESH_TYPE_CLICK_BTN = "click_btn_refresh";
    public static final String REFRESH_TYPE_TOP_PULL = "top_refresh";
    public static final String REFRESH_TYPE_BOTTOM_COUNT = "count_refresh";
    public static final String REFRESH_TYPE_BOTTOM_PULL = "bottom_pull";
    public static final String REFRESH_TYPE_NETWORK = "network_refresh";
    public static final String REFRESH_TYPE_CHANNEL = "channel_refresh";
    public static final String REFRESH_TYPE_BACK = "back_refresh";


    /**
     * cardContainer
     */

    public static final int CARD_CONTAINER_TYPE_CARDCONTAINER = 1;
    public static final int CARD_CONTAINER_TYPE_MULTICHANNEL = 2;

    /**
     * newsbean flag
     */
    public static final int NEWS_BEAN_FLAG_CONTENT = 0;
    public static final int NEWS_BEAN_FLAG_AD = 1;
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD = 2;
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_GDT = 3;

    /**
     * A separate hint flag of 1 or 0; its values overlap the item kinds above, so it must not be
     * compared against them.
     */
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_HINT = 1;
    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD__NOT_HINT = 0;

    /**
     * Together with the MIME type, lets downloaded packages be recognised and opened as Android
     * installers.
     */
    public static final String DOWNLOAD_APP_SUFFIX = ".apk";
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * color start
     */
    public static final int COLORE_ORANGE = Color.parseColor("#EE9647");

    /**
     * color end
     */


    //高宽比 百分比
    public static final float HOLDER_HEIGHT_WIDTH_PERCENT = 0.557047f;

}
