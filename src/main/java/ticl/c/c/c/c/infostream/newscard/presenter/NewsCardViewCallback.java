/*
 * Declares what a presenter can ask of the news card view: adapter, refresh completion, scrolling,
 * refresh and empty states, position id, and resume/foreground status.
 */
package ticl.c.c.c.c.infostream.newscard.presenter;

import ticl.c.c.c.c.infostream.newscard.view.RecyclerViewBaseAdapter;

/**
 * 新闻卡片的视图接口
 */

public interface NewsCardViewCallback {

    void setAdapter(RecyclerViewBaseAdapter adapter);

    void setRefreshComplete(String refreshTip);

    void scrollToPosition(int pos);

    void showRefreshView(Object list);

    void scrollToTopAndShowRefreshView(Object list);

    String getPositionId();

    void showEmptyView(boolean showEmpty);

    boolean isResume();

    boolean isForeground();

}
