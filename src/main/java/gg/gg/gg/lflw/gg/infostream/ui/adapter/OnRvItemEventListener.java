package gg.gg.gg.lflw.gg.infostream.ui.adapter;

/**
 * Callbacks from BaseViewHolder, carrying the bound item and its bind-time position.
 */
public interface OnRvItemEventListener {

    /**
     * 当子条目被点击的时候
     *
     * @param clickHasHandled 当前条目的点击事件是否已经被处理过
     * @param item            子条目中附带的数据
     * @param position        子条目所在的位置
     */
    void onItemClick(boolean clickHasHandled, Object item, int position);

    /**
     * 当条目曝光时调用
     */
    void onItemExposure(Object item, int position);


}
