/*
 * Declares what a news card pager presenter calls back on its view: switching among empty, refresh
 * and no-network states, delivering channels and card views, signalling refresh completion, and
 * reading the current page and position id.
 */
package tibl.f.f.f.f.infostream.newspagercard.presenter;

import java.util.List;

import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.newscard.view.AbsNewsCardView;

public interface NewsCardPagerCallback {

    void showEmptyView();

    void showRefreshView();

    void showNoNetView();

    void onChannelInfoLoadComplete(List<MultiChannel> channels);

    void setCardViews(List<AbsNewsCardView> cardViews);

    void onChannelPagerRefreshed();

    int getCurrentPage();

    String getPositionId();
}
