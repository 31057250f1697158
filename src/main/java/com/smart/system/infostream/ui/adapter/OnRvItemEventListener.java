/*
 * Callbacks for item clicks, long or short, and item exposures, each given the item and its bound
 * position.
 */
package com.smart.system.infostream.ui.adapter;

public interface OnRvItemEventListener {
    /**
     * 条目点击事件
     */
    void onItemClick(boolean longClick,Object item, int position);

    /**
     * 条目曝光事件
     */
    void onItemExposure(Object item, int position);
}
