/*
 * Declares the callbacks a news card pager presenter uses to show the empty, refresh or no-network
 * view, hand over loaded channels and card views, and ask for the current page and position id.
 */
package tibc.a.a.a.a.infostream.newspagercard.presenter;

import java.util.List;

import tibc.a.a.a.a.infostream.entity.MultiChannel;
import tibc.a.a.a.a.infostream.newscard.view.AbsNewsCardView;

public interface NewsCardPagerCallback {

    /**
     * 显示没有数据的view
     */
    void showEmptyView();

    /**
     * 显示刷新数据的view
     */
    void showRefreshView();

    /**
     * 显示没有网络的view
     */
    void showNoNetView();

    void onChannelInfoLoadComplete(List<MultiChannel> channels);

    void setCardViews(List<AbsNewsCardView> cardViewsIn);

    void onChannelPagerRefreshed();

    int getCurrentPage();

    String getPositionId();

}
