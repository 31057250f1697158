/*
 * Operations a presenter calls on the news card view: install an adapter, supply the position id,
 * toggle the empty view, end a refresh with a message, show refresh hints, scroll, and query
 * resume and foreground state.
 */
package ticl.core.sdk.lib.module.app.infostream.newscard.presenter;

import ticl.c.c.c.c.a.infostream.newscard.view.RecyclerViewBaseAdapter;

public interface NewsCardViewCallback {

    void setAdapter(RecyclerViewBaseAdapter adapter);

    String getPositionId();

    void showEmptyView(boolean show);

    void setRefreshComplete(String callbackErrorMsg);

    void showRefreshView(Object dataItem);

    void scrollToPosition(int position);

    void scrollToTopAndShowRefreshView(Object dataItem);

    boolean isResume();

    boolean isForeground();
}
