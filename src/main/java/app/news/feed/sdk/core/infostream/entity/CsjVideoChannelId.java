/*
 * String ids that choose a video channel's list layout.
 */
package app.news.feed.sdk.core.infostream.entity;

public interface CsjVideoChannelId {

    /**
     * 双列
     */
    String GRID = "grid";

    /**
     * 单列
     */
    String DRAW = "draw";

    String DOUBLE_FEED = "double_feed";
}
