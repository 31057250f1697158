package tibl.base.lib.sdk.core.infostream.ui.adapter;

/**
 * 通用item的事件回调
 */

public interface OnRvItemEventListener {

    /**
     * 点击效果
     *
     * @param longClick item 是否是长按
     * @param item      点击列表数据
     * @param position  点击item的索引
     */
    void onItemClick(boolean longClick, Object item, int position);


    /**
     * 列表数据完成曝光操作
     */
    void onItemExposure(Object laneItem, int position);


}
