/*
 * Declares the callbacks a news card sends its presenter: card creation, hiding, image release,
 * pull-down and pull-up refresh, scroll end and scroll exit. It also has a data count query and a
 * ready-to-show flag, and marks resume and stop as deprecated.
 */
package ticl.core.sdk.lib.module.app.infostream.newscard.presenter;

public interface InfoStreamPresenter {


    /**
     * 卡片创建
     */
    void onCardCreate();

    /**
     * 卡片resume
     */
    @Deprecated
    void onCardResume();

    /**
     * 卡片stop
     */
    @Deprecated
    void onCardStop();

    /**
     * 释放图片内存
     */
    void releaseCardImage();

    /**
     * 卡片隐藏
     */
    void onCardHide();

    /**
     * 下拉更新
     */
    void onCardTopRefresh(boolean showMaskView, String displayRefreshText);

    /**
     * 上拉加载更多
     */
    void onCardBottomRefresh();

    /**
     * 滚动到最后位置
     */
    void onCardScrollEnd(int position);

    /**
     * 卡片页面滚动退出
     */
    void onCardExit(int scrollState);



    int getDataCount();

    void onReadyToShow(boolean toShow);

}
