package tibl.sdk.core.lib.base.app.infostream.newscard.presenter;

/**
 * 信息流Presenter抽象
 *
 */
public interface InfoStreamPresenter {

    /**
     * 表示信息流可见性变化时的调用
     * onReadyToShow(false) 表示信息流不显示
     * onReadyToShow(true) 表示信息流可见
     * onCardScrollEnd 表示滚动结束后最上方可见的position
     */
    void onReadyToShow(boolean isVisible);

    /**
     * Number of items the presenter currently holds.
     */
    int getDataCount();

    @Deprecated
    void onCardResume();

    @Deprecated
    void onCardStop();

    /**
     * display whether the infostream is visible , invoking when inflate,view changed from invisible to visible
     */

    void onCardCreate();

    /**
     * view changed from visible to invisible,expose onExit event
     */
    void onCardHide();

    /**
     * display whether the infostream is visible , invoking when inflate,view changed from visible to invisible,expose onExit event
     */
    void onCardExit(int position);

    /**
     * invoked when scroll is still
     */
    void onCardScrollEnd(int firstVisibleItemPosition);

    /**
     * popNotify and scene are passed through by the caller to describe why the top refresh
     * happened.
     */
    void onCardTopRefresh(boolean popNotify, String scene);

    void onCardBottomRefresh();

    /**
     * release the minor card,bigpic card,groupimage cardview's image
     */
    void releaseCardImage();
}
