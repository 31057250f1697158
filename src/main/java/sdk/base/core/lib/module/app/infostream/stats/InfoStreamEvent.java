/*
 * Holds the integer event identifiers reported for feed refresh, exposure, clicks, scrolling,
 * requests, ads, downloads, video playback and config requests.
 */
package sdk.base.core.lib.module.app.infostream.stats;

public class InfoStreamEvent {

    public static final int EVENT_INFO_STREAM_REFRESH = 8010001;//刷新咨询流
    public static final int EVENT_INFO_STREAM_EXPOSURE = 8010002;//咨询流样式频道曝光事件
    public static final int EVENT_INFO_STREAM_CLICK = 8010003;//点击咨询流
    public static final int EVENT_INFO_STREAM_SCROLL_VER = 8010004;//上下滑动咨询流
    public static final int EVENT_INFO_STREAM_REQUEST = 8010005;//请求咨询流
    public static final int EVENT_INFO_STREAM_SWITCH = 8010006;//底部点击切换刷
    public static final int EVENT_AD_EXPOSURE = 8010007;//广告曝光
    public static final int EVENT_AD_CLICK = 8010008;//广告点击
    public static final int EVENT_APP_DOWNLOAD = 8010009;//应用下载
    public static final int EVENT_LIST_VIDEO_PLAYING = 8010010;//流视频播放完成事件
    /**
     * Each identifier must stay distinct from the others, since it alone names the event being
     * reported.
     */
    public static final  int  EVENT_INFO_STREAM_CONFIG_REQUEST = 8010011; // 配置请求
}
