/*
 * Callback through which the caller switches the pager between empty, refresh and no-network
 * states, passes loaded channels and card views, and reads the current page and position id.
 */
package tibc.a.a.a.a.a.infostream.newspagercard.presenter;

import java.util.List;

import tibc.a.a.a.a.a.infostream.entity.MultiChannel;
import tibc.a.a.a.a.a.infostream.newscard.view.AbsNewsCardView;

public
interface NewsCardPagerCallback {
    void showEmptyView();

    void showRefreshView();

    void showNoNetView();

    void onChannelInfoLoadComplete(List<MultiChannel> channels);

    void setCardViews(List<AbsNewsCardView> cardViews);

    void onChannelPagerRefreshed();

    int getCurrentPage();

    String getPositionId();
}
