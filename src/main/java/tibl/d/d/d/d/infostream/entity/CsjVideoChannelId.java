/*
 * String constants naming the layouts a video channel can use.
 */
package tibl.d.d.d.d.infostream.entity;

public interface CsjVideoChannelId {
    String GRID = "grid";
    String DOUBLE_FEED = "double_feed";

    String DRAW = "draw";
}
