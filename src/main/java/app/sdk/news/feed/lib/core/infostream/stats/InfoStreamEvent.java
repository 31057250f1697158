/*
 * Integer identifiers for info-stream statistics events, such as refresh, exposure, click, scroll,
 * request and channel switch, plus ad, download, video and config-request events. The values run
 * 8010001 to 8010011 with no gaps.
 */
package app.sdk.news.feed.lib.core.infostream.stats;

public class InfoStreamEvent {

    /**
     * Each constant must stay distinct, because the number alone identifies the event type.
     */
    public static final int EVENT_INFO_STREAM_REFRESH = 8010001;
    public static final int EVENT_INFO_STREAM_EXPOSURE = 8010002;
    public static final int EVENT_INFO_STREAM_CLICK = 8010003;
    public static final int EVENT_INFO_STREAM_SCROLL_VER = 8010004;
    public static final int EVENT_INFO_STREAM_REQUEST = 8010005;
    public static final int EVENT_INFO_STREAM_SWITCH = 8010006;

    public static final int EVENT_AD_EXPOSURE = 8010007; // 广告曝光
    public static final int EVENT_AD_CLICK = 8010008; // 广告点击
    public static final int EVENT_APP_DOWNLOAD = 8010009; // App下载
    public static final int EVENT_LIST_VIDEO_PLAYING = 8010010; // 视频播放
    public static final int EVENT_INFO_STREAM_CONFIG_REQUEST = 8010011; // Info config请求
}
