/*
 * Declares the lifecycle and refresh callbacks a news card forwards to its presenter, plus
 * item-count and image-release calls; resume and stop are deprecated.
 */
package ticl.c.c.c.c.infostream.newscard.presenter;

/**
 * InfoStream 数据流分发接口，确保不同入口可以通过同一套调用流程
 */

public interface InfoStreamPresenter {

    void onCardCreate();

    @Deprecated
    void onCardResume();

    @Deprecated
    void onCardStop();

    void onCardHide();

    void onCardExit(int effectiveTimes);

    void onCardTopRefresh(boolean isAuto,String refreshType);

    void onCardBottomRefresh();

    void onCardScrollEnd(int refreshType);

    void onReadyToShow(boolean isFirstPage);

    int getDataCount();

    void releaseCardImage();
}
