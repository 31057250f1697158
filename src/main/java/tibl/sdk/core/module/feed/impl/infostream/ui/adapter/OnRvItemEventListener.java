package tibl.sdk.core.module.feed.impl.infostream.ui.adapter;

/**
 * 列表Item点击Listener
 */
public interface OnRvItemEventListener {
    /**
     * Item点击事件
     *
     * @param isLongClick 是否双击
     * @param item        Item对象
     * @param position    位置
     */
    void onItemClick(boolean isLongClick, Object item, int position);

    /**
     * Item曝光事件
     *
     * @param item     Item对象
     * @param position 位置
     */
    void onItemExposure(Object item, int position);
}
