/*
 * Integer event codes for the information feed, as public static constants covering feed refresh,
 * exposure, clicks, scrolling, requests, ads, downloads, video playback and config requests.
 */
package tibl.f.f.f.f.infostream.stats;

/**
 * Codes run consecutively from 8010001 to 8010011, one per event with no repeats, so any new event
 * needs a value not already taken here.
 */
public class InfoStreamEvent {
    /**
     * 资讯流刷新
     */
    public static final int EVENT_INFO_STREAM_REFRESH = 8010001;
    /**
     * 资讯流曝光
     */
    public static final int EVENT_INFO_STREAM_EXPOSURE = 8010002;
    /**
     * 资讯流点击
     */
    public static final int EVENT_INFO_STREAM_CLICK = 8010003;
    /**
     * 资讯流垂直滑动
     */
    public static final int EVENT_INFO_STREAM_SCROLL_VER = 8010004;
    /**
     * 资讯流请求
     */
    public static final int EVENT_INFO_STREAM_REQUEST = 8010005;
    /**
     * 资讯流切换
     */
    public static final int EVENT_INFO_STREAM_SWITCH = 8010006;
    /**
     * 广告曝光
     */
    public static final int EVENT_AD_EXPOSURE = 8010007;
    /**
     * 广告点击
     */
    public static final int EVENT_AD_CLICK = 8010008;
    /**
     * 下载点击
     */
    public static final int EVENT_APP_DOWNLOAD = 8010009;
    /**
     * Feed流生命周期内视频开始播放
     */
    public static final int EVENT_LIST_VIDEO_PLAYING = 8010010;

    /**
     * 资讯流配置请求
     */
    public static final int EVENT_INFO_STREAM_CONFIG_REQUEST = 8010011;
}
