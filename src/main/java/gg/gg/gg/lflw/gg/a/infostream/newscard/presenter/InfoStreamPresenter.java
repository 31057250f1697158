package gg.gg.gg.lflw.gg.a.infostream.newscard.presenter;

/**
 * Lifecycle and refresh callbacks for one news card. onCardResume and onCardStop are deprecated,
 * so new code should use onReadyToShow and onCardHide.
 */
public interface InfoStreamPresenter {

    /**
     * 卡片resume
     */
    @Deprecated
    void onCardResume();

    /**
     * 卡片顶部刷新
     *
     * @param needScrollToTop 是否需要滚动到顶部
     * @param refreshType     刷新类型
     */
    void onCardTopRefresh(boolean needScrollToTop, String refreshType);

    /**
     * 卡片底部刷新
     */
    void onCardBottomRefresh();

    /**
     * 卡片退出
     *
     * @param elapsedTime 卡片展示的时长
     */
    void onCardExit(int elapsedTime);

    /**
     * 卡片滚动到底部
     *
     * @param childPos 位置
     */
    void onCardScrollEnd(int childPos);

    /**
     * 用于释放卡片图片资源
     */
    void releaseCardImage();

    /**
     * 卡片创建
     */
    void onCardCreate();

    /**
     * 准备展示
     *
     * @param pageSelected 页面是否被选中
     */
    void onReadyToShow(boolean pageSelected);

    /**
     * 卡片不可见回调接口
     */
    void onCardHide();

    /**
     * 卡片不可见（资源释放）
     */
    @Deprecated
    void onCardStop();

    /**
     * 内容数量
     *
     * @return 数量
     */
    int getDataCount();
}
