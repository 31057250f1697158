/*
 * Lets the presenter drive the pager view: it shows status screens, installs the replacement card
 * list, and reports the current page index and the position id used for lookups.
 */
package tibl.e.e.e.e.infostream.newspagercard.presenter;

import java.util.List;

import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.newscard.view.AbsNewsCardView;

/**
 * 对应View接口
 */

public interface NewsCardPagerCallback {
    //频道改变（刷新）
    void onChannelPagerRefreshed();

    //无网络
    void showNoNetView();

    //暂无内容
    void showEmptyView();

    //设置卡片组
    void setCardViews(List<AbsNewsCardView> cards);

    //显示刷新view
    void showRefreshView();

    //获取当前页
    int getCurrentPage();


    /**
     * Called on the main thread with the sorted channel list, before any cards are rebuilt from
     * it.
     */
    void onChannelInfoLoadComplete(List<MultiChannel> multiChannels);

    /**
     * Passed to the channel fetch, the native data loader and the preload filter; it is also read
     * from the worker thread.
     */
    String getPositionId();

}
