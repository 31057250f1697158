/*
 * String constants naming the video channel layout modes.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

public interface CsjVideoChannelId {
    //全部（网格+大图）
    String DRAW = "draw";
    //网格频道
    String GRID = "grid";
    //大图
    String DOUBLE_FEED = "double_feed";
}
