package tibl.app.sdk.lib.core.infostream.stats;

/**
 * InfoStream统计事件ID
 */
public class InfoStreamEvent {
    /**
     * InfoStream刷新
     */
    public static final int EVENT_INFO_STREAM_REFRESH = 8010001;

    /**
     * InfoStream展示
     */
    public static final int EVENT_INFO_STREAM_EXPOSURE = 8010002;

    /**
     * InfoStream点击
     */
    public static final int EVENT_INFO_STREAM_CLICK = 8010003;

    /**
     * InfoStream纵向滑动
     */

    public static final int EVENT_INFO_STREAM_SCROLL_VER = 8010004;


    /**
     * infoStream请求
     */
    public static final int EVENT_INFO_STREAM_REQUEST = 8010005;

    /**
     * infoStream切换
     */
    public static final int EVENT_INFO_STREAM_SWITCH = 8010006;

    /**
     * 广告展示
     */
    public static final int EVENT_AD_EXPOSURE = 8010007;

    /**
     * 广告点击
     */
    public static final int EVENT_AD_CLICK = 8010008;

    /**
     * 应用下载事件
     */
    public static final int EVENT_APP_DOWNLOAD = 8010009;

    /**
     * 列表视频播放
     */
    public static final int EVENT_LIST_VIDEO_PLAYING = 8010010;

    /**
     * 配置信息请求
     */
    public static final int EVENT_INFO_STREAM_CONFIG_REQUEST = 8010011;
}
