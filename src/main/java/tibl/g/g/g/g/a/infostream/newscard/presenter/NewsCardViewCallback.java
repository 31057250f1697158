/*
 * Defines what a presenter may ask of the news card view: empty and refresh indicators, scrolling,
 * foreground and resume state, adapter binding and the position id.
 */
package tibl.g.g.g.g.a.infostream.newscard.presenter;

import tibl.smart.info.feed.sdk.core.infostream.newscard.view.RecyclerViewBaseAdapter;

public interface NewsCardViewCallback {
    void showEmptyView(boolean loadMore);

    void scrollToPosition(int position);

    void scrollToTopAndShowRefreshView(Object context);

    void showRefreshView(Object context);

    void setRefreshComplete(String from);

    boolean isForeground();

    boolean isResume();

    void setAdapter(RecyclerViewBaseAdapter adapter);

    String getPositionId();
}
