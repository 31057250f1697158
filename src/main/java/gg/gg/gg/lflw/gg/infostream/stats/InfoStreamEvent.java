/*
 * Holds int ids for feed statistics events: refresh, exposure, click, scroll, request, switch, ad
 * exposure and click, download, video playing and config request.
 */
package gg.gg.gg.lflw.gg.infostream.stats;

public class InfoStreamEvent {

    public static final int EVENT_INFO_STREAM_REFRESH = 8010001;  //信息流刷新次数统计
    public static final int EVENT_INFO_STREAM_EXPOSURE = 8010002; //信息流内日常资讯、快讯、热点暴光
    public static final int EVENT_INFO_STREAM_CLICK = 8010003; //信息流内日常资讯、快讯、热点点击
    public static final int EVENT_INFO_STREAM_SCROLL_VER = 8010004;
    public static final int EVENT_INFO_STREAM_REQUEST = 8010005; //信息流发起请求后响应的情况
    public static final int EVENT_INFO_STREAM_SWITCH = 8010006; //信息流系统开关
    public static final int EVENT_AD_EXPOSURE = 8010007;  //广告暴光
    public static final int EVENT_AD_CLICK = 8010008;  //广告点击
    public static final int EVENT_APP_DOWNLOAD = 8010009;  //下载事件
    public static final int EVENT_LIST_VIDEO_PLAYING = 8010010;  //列表页视频播放
    /**
     * Ids run one after another from 8010001 to 8010011. Each id is distinct, so a reported event
     * can be told apart by its id alone.
     */
    public static final int EVENT_INFO_STREAM_CONFIG_REQUEST = 8010011;  //配置拉取信息统计
}
