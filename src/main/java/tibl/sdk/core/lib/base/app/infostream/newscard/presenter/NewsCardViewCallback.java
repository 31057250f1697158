/*
 * Declares the view operations that the news card code calls back into: refresh indicators,
 * scrolling, adapter and empty-view setup, plus queries for resume state, foreground state and
 * position id.
 */
package tibl.sdk.core.lib.base.app.infostream.newscard.presenter;

import com.smart.system.infostream.newscard.view2.RecyclerViewBaseAdapter;

/**
 * 视图变化回调类
 *
 *
 */
public interface NewsCardViewCallback {

    void setRefreshComplete(String msg);

    void showRefreshView(Object cId);

    void scrollToTopAndShowRefreshView(Object cId);

    void setAdapter(RecyclerViewBaseAdapter adapter);

    boolean isResume();

    void scrollToPosition(int pos);

    boolean isForeground();

    void showEmptyView(boolean isShow);

    /**
     * 获取 位置信息
     *
     * @return String
     */
    String getPositionId();
}
