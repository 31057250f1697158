/*
 * Callbacks a news card presenter uses to drive its list view: showing and ending the refresh
 * indicator, the empty placeholder, scrolling, attaching the adapter, and queries for the position
 * id and the resume and foreground state.
 */
package com.smart.system.infostream.newscard.presenter;

import com.smart.system.infostream.ui.newscard.RecyclerViewAdapter;

public interface NewsCardViewCallback {
    /**
     * 显示刷新View
     */
    void showRefreshView(Object mAdapterDataList);

    /**
     * 滚动到顶部并显示刷新效果
     */
    void scrollToTopAndShowRefreshView(Object mAdapterDataList);

    /**
     * 刷新结束
     */
    void setRefreshComplete(String logId);

    /**
     * 显示空白,无数据占位图
     */
    void showEmptyView(boolean b);

    /**
     * 滚动到指定位置
     */
    void scrollToPosition(int position);

    void setAdapter(RecyclerViewAdapter mAdapter);

    String getPositionId();

    boolean isResume();

    boolean isForeground();
}
