/*
 * Groups three string constants naming video channel display modes, each described by its own
 * comment.
 */
package ticl.h.h.h.h.a.infostream.entity;

public interface CsjVideoChannelId {
    // 自动播放信息流
    String DOUBLE_FEED = "double_feed";
    // 视频电影院(含自动播放)
    String DRAW = "draw";
    // 手动播放模式信息流
    String GRID = "grid";
}
