/*
 * String channel-id constants shared through implicitly static final interface fields.
 */
package tibl.f.f.f.f.infostream.entity;

public interface CsjVideoChannelId {
    String DOUBLE_FEED = "double_feed";
    String DRAW = "draw";
    String GRID = "grid";
}
