/*
 * List item for the bottom of the feed that holds one of the STATE_ loading constants.
 */
package com.smart.system.infostream.newscard.bean;

import com.smart.system.infostream.entity.NewsCardItem;

/**
 *
 * 页面底部的 'Loading'
 *
 */
public class BottomBean extends NewsCardItem {

    public static final int STATE_NONE = -1;
    public static final int STATE_LOADING = 0;
    public static final int STATE_NO_NET = 1;
    public static final int STATE_LOAD_FAIL = 2;
    public static final int STATE_CLICK_LOAD_MORE = 3;

    private int mState = STATE_LOADING;

    public BottomBean(int state){
        mState = state;
        // 14 is the value of ItemViewType.ITEM_TYPE_FOOTER, so this item is typed as the footer.
        dataType = 14;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }
}
