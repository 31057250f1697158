/*
 * Holds the integer IDs that identify info-stream events, covering feed activity, ad activity and
 * config requests. The values run consecutively from 8010001 to 8010011, each used once, so each
 * ID stands for exactly one event.
 */
package gg.gg.gg.lflw.gg.a.infostream.stats;

public class InfoStreamEvent {

    //infostream 刷新数据新事件
    public static final int EVENT_INFO_STREAM_REFRESH = 8010001;

    //曝光
    public static final int EVENT_INFO_STREAM_EXPOSURE = 8010002;

    //点击
    public static final int EVENT_INFO_STREAM_CLICK = 8010003;

    //滚动
    public static final int EVENT_INFO_STREAM_SCROLL_VER = 8010004;

    //请求
    public static final int EVENT_INFO_STREAM_REQUEST = 8010005;

    //切换频道
    public static final int EVENT_INFO_STREAM_SWITCH = 8010006;

    //广告曝光
    public static final int EVENT_AD_EXPOSURE = 8010007;

    //广告点击
    public static final int EVENT_AD_CLICK = 8010008;

    //广告app下载
    public static final int EVENT_APP_DOWNLOAD = 8010009;

    //列表视频播放
    public static final int EVENT_LIST_VIDEO_PLAYING = 8010010;

    //请求配置
    public static final int EVENT_INFO_STREAM_CONFIG_REQUEST = 8010011;

}
