/*
 * Integer codes naming info-stream and ad events such as refresh, exposure, click, scroll,
 * request, tab switch, download, video playback and config request, all in one consecutive 80100xx
 * range.
 */
package com.smart.system.infostream.stats;

/**
 * Holds only constants. Each code is distinct, so a new event needs an unused number in this range
 * to stay distinguishable from the existing ones.
 */
public class InfoStreamEvent {
    /**
     * 信息流刷新
     */
    public static final int EVENT_INFO_STREAM_REFRESH  = 8010001;
    /**
     * 信息流展现
     */
    public static final int EVENT_INFO_STREAM_EXPOSURE = 8010002;
    /**
     * 点击
     */
    public static final int EVENT_INFO_STREAM_CLICK    = 8010003;
    /**
     * 信息流垂直滚动
     */
    public static final int EVENT_INFO_STREAM_SCROLL_VER = 8010004;
    /**
     * 发出信息流请求
     */
    public static final int EVENT_INFO_STREAM_REQUEST    = 8010005;
    /**
     * 切换信息流标签
     */
    public static final int EVENT_INFO_STREAM_SWITCH     = 8010006;
    /**
     * 广告展现
     */
    public static final int EVENT_AD_EXPOSURE            = 8010007;
    /**
     * 广告点击
     */
    public static final int EVENT_AD_CLICK               = 8010008;
    /**
     * 应用下载
     */
    public static final int EVENT_APP_DOWNLOAD           = 8010009;
    /**
     * 列表视频播放
     */
    public static final int EVENT_LIST_VIDEO_PLAYING     = 8010010;

    /**
     * 信息流配置请求
     */
    public static final int EVENT_INFO_STREAM_CONFIG_REQUEST = 8010011;


}
