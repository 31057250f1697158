package tibl.sdk.lib.news.feed.core.infostream.stats;

/**
 * 资讯事件.
 */
public class InfoStreamEvent {
    /** InfoStream 刷新事件 */
    public static final int EVENT_INFO_STREAM_REFRESH = 8010001;
    /** InfoStream 曝光*/
    public static final int EVENT_INFO_STREAM_EXPOSURE = 8010002;
    /** InfoStream 点击*/
    public static final int EVENT_INFO_STREAM_CLICK = 8010003;
    /** InfoStream 上下滚动事件*/
    public static final int EVENT_INFO_STREAM_SCROLL_VER = 8010004;
    /** InfoStream 请求事件*/
    public static final int EVENT_INFO_STREAM_REQUEST = 8010005;
    /** InfoStream 切换请求渠道*/
    public static final int EVENT_INFO_STREAM_SWITCH = 8010006;
    /** 广告曝光事件*/
    public static final int EVENT_AD_EXPOSURE = 8010007;
    /** 广告点击事件*/
    public static final int EVENT_AD_CLICK = 8010008;
    /** app下载事件*/
    public static final int EVENT_APP_DOWNLOAD = 8010009;
    /** 信息流视频图片列表展示视频事件*/
    public static final int EVENT_LIST_VIDEO_PLAYING = 8010010;
    /** InfoStream 配置请求事件*/
    public static final int EVENT_INFO_STREAM_CONFIG_REQUEST = 8010011;

}
