/*
 * View-side contract driven by the pager presenter: the view reports its current page and position
 * id, and receives card lists, channel lists, and refresh, empty or no-network states.
 */
package ticl.module.sdk.lib.core.app.infostream.newspagercard.presenter;

import java.util.List;

import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.newscard.view.AbsNewsCardView;

public interface NewsCardPagerCallback {

    void setCardViews(List<AbsNewsCardView> cards);

    void onChannelInfoLoadComplete(List<MultiChannel> channelBeans);

    int getCurrentPage();

    void onChannelPagerRefreshed();

    void showNoNetView();

    void showEmptyView();

    void showRefreshView();

    String getPositionId();
}
