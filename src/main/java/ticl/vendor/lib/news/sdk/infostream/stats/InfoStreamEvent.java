/*
 * Integer IDs for info-stream statistics events, numbered consecutively from 8010001 to 8010011.
 * They cover feed refresh, requests, scrolling and tab switches, card exposure and clicks, ad
 * exposure and clicks, app downloads, in-list video playback and config requests.
 */
package ticl.vendor.lib.news.sdk.infostream.stats;

public class InfoStreamEvent {
    public static final int EVENT_INFO_STREAM_REFRESH = 8010001; // 刷新一次Feeds流卡片
    public static final int EVENT_INFO_STREAM_EXPOSURE = 8010002; // 曝光一个新闻卡片
    public static final int EVENT_INFO_STREAM_CLICK = 8010003; // 点击一个新闻卡片
    public static final int EVENT_INFO_STREAM_SCROLL_VER = 8010004; // newsfeeds的竖直滚动
    public static final int EVENT_INFO_STREAM_REQUEST = 8010005; // 请求Feeds一次
    public static final int EVENT_INFO_STREAM_SWITCH = 8010006; //  newsfeeds tab切换
    public static final int EVENT_AD_EXPOSURE = 8010007; // 广告曝光
    public static final int EVENT_AD_CLICK = 8010008; // 广告点击
    public static final int EVENT_APP_DOWNLOAD = 8010009; // app下载
    public static final int EVENT_LIST_VIDEO_PLAYING = 8010010; // 在视频列表中播放视频
    public static final int EVENT_INFO_STREAM_CONFIG_REQUEST = 8010011; // 配置请求
}
