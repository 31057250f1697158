package tibl.sdk.lib.core.ext.app.infostream.entity;

/**
 * 穿山甲视频频道id
 */
public interface CsjVideoChannelId {
    /**
     * 单列
     */
    String DRAW = "draw";
    /**
     * 双列
     */
    String DOUBLE_FEED = "double_feed";
    /**
     * 九宫格
     */
    String GRID = "grid";
}
