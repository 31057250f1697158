/*
 * String constants for three video channel layouts.
 */
package ticl.h.h.h.h.infostream.entity;

public interface CsjVideoChannelId {
    //网格模式
    String GRID = "grid";

    //双列模式
    String DOUBLE_FEED = "double_feed";

    //单列模式
    String DRAW = "draw";
}
