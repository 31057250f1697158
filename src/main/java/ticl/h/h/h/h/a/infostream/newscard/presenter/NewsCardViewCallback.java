/*
 * Declares what a presenter may ask of the news card view: set its adapter, finish or show
 * refresh, scroll, toggle the empty view, and report its foreground state, resume state and
 * position id.
 */
package ticl.h.h.h.h.a.infostream.newscard.presenter;

import ticl.h.h.h.h.a.infostream.newscard.view.RecyclerViewBaseAdapter;

/**
 * 资讯卡片View
 */

public interface NewsCardViewCallback {

    void setAdapter(RecyclerViewBaseAdapter adapter);

    void setRefreshComplete(String loadTag);

    void showRefreshView(Object linearLayoutManager);

    void scrollToPosition(int position);

    //滚动到顶部并显示刷新view
    void scrollToTopAndShowRefreshView(Object linearLayoutManager);
    void showEmptyView(boolean isShow);

    boolean isForeground();
    boolean isResume();

    String getPositionId();
}
