/*
 * Lets a presenter drive a news card view: show or hide the empty view, end a refresh with a tip,
 * show the refresh indicator (optionally after scrolling to the top), set the adapter and scroll
 * to a position. It also lets the presenter ask for the position id and whether the view is
 * resumed or in the foreground.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.presenter;

import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.RecyclerViewBaseAdapter;

public interface NewsCardViewCallback {
    /**
     * 是否显示空页面
     */
    void showEmptyView(boolean show);

    /**
     * 设置刷新完成
     *
     * @param toastTip 显示提示
     */
    void setRefreshComplete(String toastTip);

    /**
     * 下拉刷新
     */
    void showRefreshView(Object object);

    /**
     * 滚动到顶部，并且显示刷新view
     */
    void scrollToTopAndShowRefreshView(Object object);
    /**
     * 设置adapter
     */
    void setAdapter(RecyclerViewBaseAdapter adapter);

    /**
     * 滚动到对应位置
     *
     * @param childPos 位置
     */
    void scrollToPosition(int childPos);

    String getPositionId();

    /**
     * 当前是否Resume
     *
     * @return 是否处于Resume状态
     */
    boolean isResume();

    /**
     * 是否可见
     */
    boolean isForeground();
}
