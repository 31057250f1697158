/*
 * Callbacks through which holders report an item's clicks and exposures, with its bind-time
 * position.
 */
package tibl.d.d.d.d.a.infostream.ui.adapter;

public interface OnRvItemEventListener {

    /**
     * 条目点击事件监听
     */
    void onItemClick(boolean isLongClick, Object item, int position);

    /**
     * 条目曝光事件监听
     */
    void onItemExposure( Object item, int position);
}
