/*
 * Interface holding three video channel-name strings, implicitly public static final.
 */
package com.smart.system.infostream.entity;

public interface CsjVideoChannelId {
    String DRAW = "draw";
    String GRID = "grid";
    String DOUBLE_FEED = "double_feed";
}
