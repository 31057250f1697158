package tibl.e.e.e.e.infostream.newscard.presenter;

/**
 * Lifecycle and refresh hooks that the news card view drives on its presenter.
 */
public interface InfoStreamPresenter {
    /**
     * 获取资讯流数据的条数
     * @return 获取到资讯流数据的条数
     */
    int getDataCount();

    /**
     * 上拉刷新
     */
    void onCardBottomRefresh();

    /**
     * 创建卡片
     */
    void onCardCreate();

    /**
     * 退出卡片时候调用
     * @param readingTimeLength 阅读时长
     */
    void onCardExit(int readingTimeLength);

    /**
     * Called when the card becomes hidden.
     */
    void onCardHide();

    /**
     * 卡片从后台回来
     */
    @Deprecated
    void onCardResume();

    /**
     * 卡片由前台到后台
     */
    @Deprecated
    void onCardStop();

    /**
     * 下拉刷新
     * @param isSwipeRefresh 是否为下拉刷新
     * @param refreshRefrom 调用刷新的场景
     */
    void onCardTopRefresh(boolean isSwipeRefresh, String refreshRefrom);

    /**
     * 卡片是否准备好展示
     * @param isReady 准备情况
     */
    void onReadyToShow(boolean isReady);

    /**
     * 释放卡片图片资源
     */
    void releaseCardImage();

    /**
     * 卡片滚动结束
     */
    void onCardScrollEnd(int readingTimeLength);
}
