/*
 * Declares the callbacks a news card view implements: reporting its position ID and foreground or
 * resumed state, taking an adapter, scrolling, and showing refresh, completion and empty views.
 */
package ticl.h.h.h.h.infostream.newscard.presenter;

import ticl.h.h.h.h.infostream.newscard.view.RecyclerViewBaseAdapter;

public interface NewsCardViewCallback {

    String getPositionId();
    boolean isForeground();//是不是处于前台
    boolean isResume();
    void setAdapter(RecyclerViewBaseAdapter adapter);
    void scrollToPosition(int position);
    void setRefreshComplete(String msg);
    void showRefreshView(Object obj);
    void showEmptyView(boolean show);
    void scrollToTopAndShowRefreshView(Object obj);
}
