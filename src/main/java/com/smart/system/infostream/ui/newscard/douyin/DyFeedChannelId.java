/*
 * Identifiers for the single-column draw feed and the double-column feed.
 */
package com.smart.system.infostream.ui.newscard.douyin;

public interface DyFeedChannelId {

    /**
     * 单列流抖音接口
     */
    String DRAW = "draw";

    /**
     * 双列流自定义接口
     */
    String DOUBLE_FEED = "double_feed";
}
