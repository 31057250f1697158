/*
 * String ids for the video channel layouts: grid, double-column feed and draw.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

public interface CsjVideoChannelId {

    //信息流网格列表
    String GRID = "grid";
    //信息流双列
    String DOUBLE_FEED = "double_feed";
    /**
     * Draw 视频流
     */
    String DRAW = "draw";
}
