package tibl.f.f.f.f.a.infostream.newscard.presenter;

public interface InfoStreamPresenter {
    void onCardCreate();

    /**
     * 当页面进入到当前的 Card 时调用，
     * 例如以下情况会回调此方法
     * 1、新的 Activity 被启动且为透明样式的，无论是用户点击按钮还是系统自动回调，都会导致当前 Card 进入前台
     * 2、新的 Activity 被启动都覆盖当前页面后，被关闭后导致当前 Card 进入到前台
     */
    @Deprecated
    void onCardResume();

    /**
     * 当页面滚动到最底部后调用
     *
     * @param parkViewPosition 锚点头条的位置
     */
    void onCardScrollEnd(int parkViewPosition);

    /**
     * 当页面完成展示时回调
     *
     * @param isForRefresh 是否是刷新加载的
     */
    void onReadyToShow(boolean isForRefresh);

    /**
     * Deprecated like onCardResume; onCardExit carries the exit position instead.
     */
    @Deprecated
    void onCardStop();

    /**
     * 当页面退出时调用，
     * 退出和注销的区别是退出仅仅是暂停当前的工作，
     * 注销时需要释放所有的资源。
     *
     * @param firstVisiblePosition 第一条可见的 item
     */
    void onCardExit(int firstVisiblePosition);

    /**
     * Releases the images held by the card, separate from exit or hide.
     */
    void releaseCardImage();

    /**
     * done and reason come from the caller finishing a pull-down refresh.
     */
    void onCardTopRefresh(boolean done, String reason);

    void onCardBottomRefresh();

    int getDataCount();

    void onCardHide();
}
