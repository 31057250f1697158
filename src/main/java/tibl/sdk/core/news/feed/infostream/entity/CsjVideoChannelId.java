/*
 * Sub-channel id strings held as interface constants.
 */
package tibl.sdk.core.news.feed.infostream.entity;

/**
 * dp频道对应的子频道id。
 */
public interface CsjVideoChannelId {
    String DRAW = "draw";
    String DOUBLE_FEED = "double_feed";
    String GRID = "grid";
}
