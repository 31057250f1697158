package tibl.g.g.g.g.infostream.entity;

/**
 * 穿山甲短视频频道ID
 */
public interface CsjVideoChannelId {
    /**双列短视频*/
    String DOUBLE_FEED = "double_feed";
    /**网格短视频*/
    String GRID = "grid";
    /**沉浸式短视频*/
    String DRAW = "draw";
}
