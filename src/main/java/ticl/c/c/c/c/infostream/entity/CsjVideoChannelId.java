package ticl.c.c.c.c.infostream.entity;

/**
 * csj绑定视频流频道id
 */
public interface CsjVideoChannelId {

    // 全屏
    String DRAW = "draw";

    // 网格
    String GRID = "grid";

    // 双列
    String DOUBLE_FEED = "double_feed";

}
