/*
 * Shared constants for the information stream: counts and timings, manifest key names,
 * refresh-type labels and the two card-container render types. Some refresh-type values differ
 * from their constant names, for example REFRESH_TYPE_TOP_PULL is "top_refresh" and
 * REFRESH_TYPE_BOTTOM_COUNT is "count_refresh", so trace stats by value.
 */
package com.smart.system.infostream;

import android.graphics.Color;

public class InfoStreamConstants {
    public static final int WAIT_TIME = 21 * 1000;
    public static final String PATH_SEPARATOR = "/";
    public static final int COUNT = 20;
    /** Text colour of the app-download button. */
    public static final int COLORE_ORANGE = Color.parseColor("#EE9647");

    /**
     * These two keys are deprecated while MANIFEST_DOMAIN_KEY below is not.
     */
    @Deprecated
    public static final String MANIFEST_CHANNEL_KEY = "CHANNEL_FOR_SMART_LIBS";
    @Deprecated
    public static final String MANIFEST_APP_ID_KEY = "APP_ID_FOR_SMART_LIBS";
    public static final String MANIFEST_DOMAIN_KEY = "DOMAIN_FOR_SMART_LIBS";
    public final static float HOLDER_HEIGHT_WIDTH_PERCENT = 0.557047F;
    /** 刷新类型：刷新按钮 */
    public static final String REFRESH_TYPE_CLICK_BTN = "click_btn_refresh";
    /** 刷新类型：点击刷新 */
    public static final String REFRESH_TYPE_CLICK = "click_refresh";
    /** 刷新类型：网络刷新 */
    public static final String REFRESH_TYPE_NETWORK = "network_refresh";
    /** 刷新类型：频道刷新 */
    public static final String REFRESH_TYPE_CHANNEL = "channel_refresh";
    /** 刷新类型：进入刷新 */
    public static final String REFRESH_TYPE_ENTER = "enter_refresh";
    /** 刷新类型：返回刷新 */
    public static final String REFRESH_TYPE_BACK = "back_refresh";
    /** 刷新类型：顶部下拉刷新 */
    public static final String REFRESH_TYPE_TOP_PULL = "top_refresh";
    /** 刷新类型：底部上拉刷新 */
    public static final String REFRESH_TYPE_BOTTOM_PULL = "bottom_pull";
    /** 刷新类型：计数刷新 */
    public static final String REFRESH_TYPE_BOTTOM_COUNT = "count_refresh";

    /**
     * 渲染器卡片容器类型:类型是cardContainer渲染
     */
    public final static int CARD_CONTAINER_TYPE_CARDCONTAINER = 1;
    /**
     * 渲染器卡片容器类型:类型是和新闻一样多渠道渲染
     */
    public final static int CARD_CONTAINER_TYPE_MULTICHANNEL = 2;
}
