/*
 * Defines the lifecycle and refresh callbacks a news card presenter handles, from creation through
 * top and bottom refresh and scrolling to exit with a cleanup reason code.
 */
package tibl.g.g.g.g.a.infostream.newscard.presenter;

public interface InfoStreamPresenter {
    void onCardCreate();

    @Deprecated
    void onCardResume();

    void onCardHide();

    @Deprecated
    void onCardStop();

    void onCardExit(int cleanReason);

    void onCardTopRefresh(boolean showRefreshView, String from);

    void onCardBottomRefresh();

    void releaseCardImage();

    int getDataCount();

    void onCardScrollEnd(int lastCompletelyVisibleItemPosition);

    void onReadyToShow(boolean pullToRefreshOpen);
}
