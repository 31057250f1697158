package ticl.sdk.core.common.lib.app.infostream.stats;

/**
 * Integer codes for info stream and ad events. Each constant has a distinct value, from 8010001 to
 * 8010011.
 */
public class InfoStreamEvent {
    /**
     * 信息流 刷新
     */
    public final static int EVENT_INFO_STREAM_REFRESH = 8010001;
    /**
     * 信息流 曝光
     */
    public final static int EVENT_INFO_STREAM_EXPOSURE = 8010002;
    /**
     * 信息流 点击
     */
    public final static int EVENT_INFO_STREAM_CLICK = 8010003;
    /**
     * 信息流 滑动
     */
    public final static int EVENT_INFO_STREAM_SCROLL_VER = 8010004;
    /**
     * 信息流 请求
     */
    public final static int EVENT_INFO_STREAM_REQUEST = 8010005;
    /**
     * 信息流 更换频道
     */
    public final static int EVENT_INFO_STREAM_SWITCH = 8010006;
    /**
     * 广告 曝光
     */
    public final static int EVENT_AD_EXPOSURE = 8010007;
    /**
     * 广告 点击
     */
    public final static int EVENT_AD_CLICK = 8010008;
    /**
     * 应用 下载
     */
    public final static int EVENT_APP_DOWNLOAD = 8010009;
    /**
     * 信息流 列表页视频播放
     */
    public final static int EVENT_LIST_VIDEO_PLAYING = 8010010;
    /**
     * 信息流 配置请求
     */
    public final static int EVENT_INFO_STREAM_CONFIG_REQUEST = 8010011;

}
