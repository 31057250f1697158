/*
 * Lists the callbacks a news card presenter receives: creation, top and bottom refreshes, hiding,
 * scroll end, exit, image release, data count and readiness to show.
 */
package tibl.f.f.f.f.infostream.newscard.presenter;

public interface InfoStreamPresenter {
    void onCardCreate();

    void onCardTopRefresh(boolean isUseCache, String preloadArcVideoId);

    void onCardBottomRefresh();

    void onCardHide();

    @Deprecated
    void onCardResume();

    void onCardScrollEnd(int newsCardItemIndex);

    void onCardExit(int newsCardItemIndex);

    void releaseCardImage();

    int getDataCount();

    @Deprecated
    void onCardStop();

    void onReadyToShow(boolean bIsReadyToShow);
}
