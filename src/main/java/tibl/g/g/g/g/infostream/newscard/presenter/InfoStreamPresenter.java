package tibl.g.g.g.g.infostream.newscard.presenter;

/**
 * 功能描述：资讯流新闻卡片Presenter
 */
public interface InfoStreamPresenter {

    /**
     * 创建
     */
    void onCardCreate();

    /**
     * 进入当前频道
     */
    @Deprecated
    void onCardResume();

    /**
     * 切换到别的频道
     */
    @Deprecated
    void onCardStop();

    /**
     * 刷新卡片顶部新闻
     *
     * @param isVibrate 是否震动
     */
    void onCardTopRefresh(boolean isVibrate, String refreshToast);

    /**
     * 卡片底部刷新新闻
     */
    void onCardBottomRefresh();

    /**
     * 准备展示卡片
     */
    void onReadyToShow(boolean show);

    /**
     * 新闻卡片被切换或被遮住
     */
    void onCardHide();

    /**
     * 退出当前页面
     */
    void onCardExit(int clickRefreshType);

    /**
     * 卡片退出回收图片
     */
    void releaseCardImage();

    /**
     * 获取新闻条数
     */
    int getDataCount();

    /**
     * 卡片滚动结束
     */
    void onCardScrollEnd(int dy);

}
