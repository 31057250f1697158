/*
 * Callbacks through which the pager's view receives card views and channel lists, switches between
 * empty, refresh and no-network states, and reports its current page and position id.
 */
package com.smart.system.infostream.newspagercard.presenter;

import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.view2.AbsNewsCardView;

import java.util.List;

public interface NewsCardPagerCallback {
    void setCardViews(List<AbsNewsCardView> list);

    int getCurrentPage();

    void showEmptyView();

    void showRefreshView();

    void showNoNetView();

    void onChannelInfoLoadComplete(List<MultiChannel> channelList);

    void onChannelPagerRefreshed();

    String getPositionId();
}
