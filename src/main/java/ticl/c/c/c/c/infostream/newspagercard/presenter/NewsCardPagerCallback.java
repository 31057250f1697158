/*
 * Contract between the pager presenter and its view. The presenter pushes channel lists and card
 * views and switches among the no-network, empty and loading states; the view reports the current
 * page and the position id.
 */
package ticl.c.c.c.c.infostream.newspagercard.presenter;

import java.util.List;

import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.newscard.view.AbsNewsCardView;

public interface NewsCardPagerCallback {
    void onChannelInfoLoadComplete(List<MultiChannel> channelBeans);

    void onChannelPagerRefreshed();

    void setCardViews(List<AbsNewsCardView> cards);

    void showNoNetView();

    void showEmptyView();

    void showRefreshView();

    /**
     * The presenter uses this as an index into its card list and skips some per-card calls when it
     * is negative.
     */
    int getCurrentPage();

    String getPositionId();
}
