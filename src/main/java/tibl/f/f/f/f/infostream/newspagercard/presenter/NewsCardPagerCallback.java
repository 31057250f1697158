/*
 * Declares what the pager presenter needs from its view: the position id and current page index it
 * reads, and the callbacks it fires for loaded channels, new card lists, and the refresh,
 * no-network and empty states.
 */
package tibl.f.f.f.f.infostream.newspagercard.presenter;

import java.util.List;

import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.sdk.news.feed.core.infostream.newscard.view.AbsNewsCardView;

public interface NewsCardPagerCallback {
    String getPositionId();

    int getCurrentPage();

    void onChannelInfoLoadComplete(List<MultiChannel> channelList);

    void setCardViews(List<AbsNewsCardView> cards);

    void showRefreshView();

    void showNoNetView();

    void showEmptyView();

    void onChannelPagerRefreshed();
}
