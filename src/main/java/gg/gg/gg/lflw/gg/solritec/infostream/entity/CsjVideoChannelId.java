package gg.gg.gg.lflw.gg.solritec.infostream.entity;

/**
 * 头条小视频-频道ID
 */
public interface CsjVideoChannelId {
    /**
     * 标签聚类流
     */
    String GRID = "grid";

    /**
     * 单列直滑流
     */
    String DRAW = "draw";

    /**
     * 双列直滑流
     */
    String DOUBLE_FEED = "double_feed";
}
