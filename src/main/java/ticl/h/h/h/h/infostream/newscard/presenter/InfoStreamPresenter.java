package ticl.h.h.h.h.infostream.newscard.presenter;

/**
 * Lifecycle callbacks for a news card; onCardResume and onCardStop are deprecated in favour of the
 * show and hide callbacks.
 */
public interface InfoStreamPresenter {
    //卡片首次创建
    void onCardCreate();

    //卡片显示{create->show not show->hide}
    @Deprecated
    void onCardResume();

    /**
     * 卡片隐藏
     * create->show (not hide) show,onStop,hide
     * 1、划走了其他卡片{presenter 隐藏}
     * 2、回桌面{presenter 隐藏}
     * 3、通知栏，冒泡，悬浮条 {presenter 隐藏}
     */
    @Deprecated
    void onCardStop();

    /**
     * 1.{刷新成功或者失败}调用setRefreshComplete
     * 2.下拉刷新会把该消息发给服务端
     */
    void onCardTopRefresh(boolean isCardCreate, String cpsReferer);
    /**
     * 1.{刷新成功或者失败}调用setRefreshComplete
     * 2.上拉加载数据
     */
    void onCardBottomRefresh();

    /**
     * 是否准备完成可以展示了
     * 1、有内容可以展示了
     *
     */
    void onReadyToShow(boolean isCardCreate);

    /**
     * 某个页面滑动到底部，该方法执行是由adapter出发的，上报数据的方式要传入对应的data 和position
     */
    void onCardScrollEnd(int surfaceHeight);

    /**
     * 释放卡片里面占用的图片资源 {页面被销毁 不可见}
     */
    void releaseCardImage();

    //所有子页面退出不可见{有可能还出现在后台}
    void onCardExit(int cardType);

    //卡片将要被隐藏（滑走了其他卡片，回到了桌面，锁屏），{冒泡，通知栏，以及悬浮球在前台时候 不会触发该消息hide)
    void onCardHide();

    /**
     * Number of items the card currently holds.
     */
    int getDataCount();
}
