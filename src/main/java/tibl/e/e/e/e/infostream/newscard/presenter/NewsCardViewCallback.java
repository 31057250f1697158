/*
 * Declares what a presenter may call on a news card view: setting the adapter, showing refresh and
 * empty states, scrolling, querying foreground and resume state, and reading the position id.
 */
package tibl.e.e.e.e.infostream.newscard.presenter;

import tibl.e.e.e.e.infostream.newscard.view.RecyclerViewBaseAdapter;

public interface NewsCardViewCallback {
    void setAdapter(RecyclerViewBaseAdapter adapter);
    void setRefreshComplete(String highlightPortAction);
    void showEmptyView(boolean needShowEmpty);
    void showRefreshView(Object obj);
    void scrollToTopAndShowRefreshView(Object obj);
    void scrollToPosition(int index);
    boolean isForeground();
    boolean isResume();
    String getPositionId();
}
