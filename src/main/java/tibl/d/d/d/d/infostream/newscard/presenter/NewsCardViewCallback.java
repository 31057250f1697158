/*
 * Declares the view operations a news-card presenter calls back into: setting the adapter,
 * scrolling, showing refresh and empty states, and reporting resume, foreground and position id.
 */
package tibl.d.d.d.d.infostream.newscard.presenter;

import tibl.sdk.lib.content.feed.infostream.newscard.view.RecyclerViewBaseAdapter;

public interface NewsCardViewCallback {

    void setAdapter(RecyclerViewBaseAdapter adapter);

    void scrollToPosition(int pos);

    void setRefreshComplete(String tip);

    void showEmptyView(boolean showOrHide);

    void scrollToTopAndShowRefreshView(Object controlView);


    void showRefreshView(Object controlView);

    boolean isResume();

    String getPositionId();

    boolean isForeground();
}
