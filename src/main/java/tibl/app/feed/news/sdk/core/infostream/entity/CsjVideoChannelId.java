/*
 * String constants naming the video channel layout variants.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

public interface CsjVideoChannelId {
    String GRID = "grid";
    String DRAW = "draw";
    String DOUBLE_FEED = "double_feed";

}
