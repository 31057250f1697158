/*
 * Interface a presenter calls to switch the view between empty, refresh and no-network states,
 * deliver loaded channels and card views, and read back its current page and position id.
 */
package tibl.f.f.f.f.a.infostream.newspagercard.presenter;

import java.util.List;

import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.newscard.view.AbsNewsCardView;

public interface NewsCardPagerCallback {
    void showEmptyView();

    void showRefreshView();

    void showNoNetView();

    void onChannelInfoLoadComplete(List<MultiChannel> multiChannelList);

    void setCardViews(List<AbsNewsCardView> cardViews);

    void onChannelPagerRefreshed();

    int getCurrentPage();

    String getPositionId();
}
