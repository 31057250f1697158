/*
 * Calls a presenter makes on the news card view: position id, adapter setup, refresh and empty
 * states, visibility checks and scrolling.
 */
package tibl.f.f.f.f.a.infostream.newscard.presenter;

import tibl.f.f.f.f.a.infostream.newscard.view.RecyclerViewBaseAdapter;

public interface NewsCardViewCallback {
    String getPositionId();

    void setAdapter(RecyclerViewBaseAdapter adapter);

    void setRefreshComplete(String msg);

    void showEmptyView(boolean show);

    boolean isResume();

    void showRefreshView(Object data);

    void scrollToTopAndShowRefreshView(Object data);

    boolean isForeground();

    void scrollToPosition(int index);
}
