/*
 * Footer list item that records the load state shown at the end of the news feed as one of the
 * STATE_ constants. The constructor sets dataType to ITEM_TYPE_FOOTER, so the item is handled as
 * the footer card.
 */
package tibl.g.g.g.g.infostream.newscard.bean;

import tibl.g.g.g.g.infostream.entity.NewsCardItem;

/**
 * 到底了
 */
public class BottomBean extends NewsCardItem {

    //无此状态： 到底了
    public static final int STATE_NONE = -1;
    //加载中
    public static final int STATE_LOADING = 0;
    //网络异常
    public static final int STATE_NO_NET = 1;
    //加载失败
    public static final int STATE_LOAD_FAIL = 2;
    //点击加载更多
    public static final int STATE_CLICK_LOAD_MORE = 3;


    private int mState = STATE_LOADING;

    public BottomBean(int state) {
        mState = state;
        dataType = ItemViewType.ITEM_TYPE_FOOTER;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state){
        this.mState = state;
    }

}
