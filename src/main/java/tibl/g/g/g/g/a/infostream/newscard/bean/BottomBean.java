/*
 * Footer item for a news card list; its state picks which footer to show: loading, no network,
 * load failed, load-more prompt or none.
 */
package tibl.g.g.g.g.a.infostream.newscard.bean;

import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;

public class BottomBean extends NewsCardItem {

    public static final int STATE_LOADING = 0;  // 初始状态
    public static final int STATE_NO_NET = 1;   // 无网
    public static final int STATE_LOAD_FAIL = 2; // 没有更多数据
    public static final int STATE_CLICK_LOAD_MORE = 3; // 可点击加载更多
    public static final int STATE_NONE = -1; // 没有脚布局
    private int mState = STATE_LOADING;

    /**
     * Marks the item as ITEM_TYPE_FOOTER through the inherited dataType, so it is told apart from
     * content cards; the given state replaces the loading default.
     */
    public BottomBean(int state) {
        mState = state;
        dataType = ItemViewType.ITEM_TYPE_FOOTER;
    }


    public int getState() {
        return mState;
    }

    public void setState(int state) {
        this.mState = state;
    }

}
