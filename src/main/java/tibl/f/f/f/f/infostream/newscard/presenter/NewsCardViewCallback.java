/*
 * Lists what a presenter asks of the news card view: setting the adapter, signalling refresh
 * completion, showing refresh indicators, scrolling, showing the empty view, foreground and resume
 * checks, and the position id.
 */
package tibl.f.f.f.f.infostream.newscard.presenter;

import tibl.sdk.news.feed.core.infostream.newscard.view.RecyclerViewBaseAdapter;

public interface NewsCardViewCallback {

    void setAdapter(RecyclerViewBaseAdapter adapter);

    void setRefreshComplete(String refreshType);

    void scrollToPosition(int position);

    void showEmptyView(boolean hasNewData);

    boolean isForeground();

    boolean isResume();

    void scrollToTopAndShowRefreshView(Object obj);

    void showRefreshView(Object obj);

    String getPositionId();
}
