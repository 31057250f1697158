/*
 * Declares the callbacks a news card drives on its presenter: top and bottom refresh, lifecycle
 * events, scroll end, show readiness, data count and image release.
 */
package ticl.h.h.h.h.a.infostream.newscard.presenter;

public interface InfoStreamPresenter {

    void onCardTopRefresh(boolean supportRefresh,String loadTag);
    void onCardBottomRefresh();
    void onCardCreate();
    void onCardExit(int type);
    void onCardHide();

    void onCardScrollEnd(int type);

    @Deprecated
    void onCardResume();
    @Deprecated
    void onCardStop();
    void onReadyToShow(boolean isReadyToShow);

    int getDataCount();

    void releaseCardImage();


}
