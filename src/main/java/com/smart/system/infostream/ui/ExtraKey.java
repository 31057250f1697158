/*
 * String keys for extras on click handling, click area and favorite status.
 */
package com.smart.system.infostream.ui;

public interface ExtraKey {
    String CLICK_HAS_HANDLED = "click_has_handled";
    // 点击区域
    String CLICK_AREA = "click_area";
    String FAVORITE_STATUS = "favorite_status";
}
