/*
 * Footer item for the news-card list: its data type is ITEM_TYPE_FOOTER, and it carries one STATE_
 * value, set by the constructor and changed later with setState.
 */
package tibl.d.d.d.d.infostream.newscard.bean;

import tibl.d.d.d.d.infostream.entity.NewsCardItem;

/**
 * 类描述：尾部信息流item
 */
public class BottomBean extends NewsCardItem {

    public final static int STATE_NONE = -1;
    public final static int STATE_LOADING = 0;
    public final static int STATE_NO_NET = 1;
    public final static int STATE_LOAD_FAIL = 2;
    public final static int STATE_CLICK_LOAD_MORE = 3;

    private int mState = STATE_LOADING;

    /**
     * The constructor's state replaces the field's STATE_LOADING default, so that default never
     * reaches a caller.
     */
    public BottomBean(int state) {
        mState = state;
        this.dataType = ItemViewType.ITEM_TYPE_FOOTER;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }
}
