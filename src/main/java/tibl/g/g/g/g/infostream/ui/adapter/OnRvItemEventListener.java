/*
 * Click and exposure callbacks that list holders send for an item.
 */
package tibl.g.g.g.g.infostream.ui.adapter;

/**
 * description：List Adapter的事件监听器
 */

public interface OnRvItemEventListener {
    void onItemClick(boolean fromAd, Object item, int position);

    void onItemExposure(Object item, int position);
}
