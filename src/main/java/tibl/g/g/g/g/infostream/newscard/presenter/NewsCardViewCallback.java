package tibl.g.g.g.g.infostream.newscard.presenter;

import tibl.sdk.news.feed.core.infostream.newscard.view2.RecyclerViewBaseAdapter;

/**
 * 新闻卡片View与Presenter交互定义
 */
public interface NewsCardViewCallback {

    /**
     * 设置adapter
     */
    void setAdapter(RecyclerViewBaseAdapter adapter);

    /**
     * 展示刷新View
     */
    void showRefreshView(Object detailUrl);

    /**
     * 置顶并展示刷新View
     */
    void scrollToTopAndShowRefreshView(Object detailUrl);

    /**
     * 滚动至position所在位置
     */
    void scrollToPosition(int position);

    /**
     * 设置刷新完成，并展示提示信息
     */
    void setRefreshComplete(String msg);

    /**
     * 展示或隐藏空页面
     */
    void showEmptyView(boolean show);

    /**
     * 是否处于resume状态
     */
    boolean isResume();

    /**
     * 是否在前台展示该view
     */
    boolean isForeground();

    /**
     * 获取当前卡片所属的PositionId
     */
    String getPositionId();
}
