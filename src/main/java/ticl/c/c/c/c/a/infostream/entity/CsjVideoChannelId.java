package ticl.c.c.c.c.a.infostream.entity;

/**
 * 穿山甲视频频道ID
 */
public interface CsjVideoChannelId {
    /**
     * 精选  双列样式
     */
    String GRID = "grid";
    /**
     * 作用是：推荐双列样式
     */
    String DOUBLE_FEED = "double_feed";
    /**
     * 作用是：沉浸式
     */
    String DRAW = "draw";
}
