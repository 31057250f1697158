/*
 * Lifecycle and refresh callbacks that a news card sends to its presenter. They cover creation,
 * pull-to-refresh, load-more at the bottom, hide, exit, scroll end, readiness to show, and image
 * release.
 */
package tibl.e.e.e.e.a.infostream.newscard.presenter;

public interface InfoStreamPresenter {


    void onCardCreate();

    /**
     * 向下刷新，获取新闻资讯
     */
    void onCardTopRefresh(boolean autoRefresh, String refreshType);

    /**
     * 向上滑动到底部，加载更多
     */
    void onCardBottomRefresh();

    /**
     * Card 显示，常态，等待显示
     */
    @Deprecated
    void onCardResume();

    /**
     * Card 隐藏
     */
    void onCardHide();

    /**
     * Card 结束显示
     */
    @Deprecated
    void onCardStop();

    /**
     * Card 退出
     */
    void onCardExit(int closeMode);

    void releaseCardImage();

    /**
     * 卡片滑动到底部结束
     */
    void onCardScrollEnd(int maxReadNewsIndex);

    /**
     * 是否可以显示信息流卡片
     */
    void onReadyToShow(boolean isReadyToShow);

    /**
     * Reports how many data items the presenter currently holds.
     */
    int getDataCount();
}
