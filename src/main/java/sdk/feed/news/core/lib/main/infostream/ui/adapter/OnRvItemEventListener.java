package sdk.feed.news.core.lib.main.infostream.ui.adapter;

/**
 * Item events from holders in BaseMultiItemAdapter.
 */
public interface OnRvItemEventListener {

    // item 点击事件
    void onItemClick(boolean isLongClick, Object item, int position);

    // 当 item 出现在屏幕上时，会调用到这个方法
    void onItemExposure(Object item, int position);
}
