/*
 * View-side operations a presenter calls on the news card: the position id, foreground and resume
 * checks, scrolling, adapter binding, refresh indicators and the empty view.
 */
package tibl.e.e.e.e.a.infostream.newscard.presenter;

import tibl.ext.lib.sdk.core.app.infostream.newscard.view.RecyclerViewBaseAdapter;

/**
 * 卡片视图交互
 */
public interface NewsCardViewCallback {

    String getPositionId();

    /**
     * 是否处于前台可见
     *
     * @return
     */
    boolean isForeground();

    boolean isResume();

    void scrollToPosition(int position);

    void scrollToTopAndShowRefreshView(Object refreshObj);

    void setAdapter(RecyclerViewBaseAdapter adapter);

    void setRefreshComplete(String refreshTitle);

    void showEmptyView(boolean isNeedOnRefresh);

    void showRefreshView(Object object);
}
