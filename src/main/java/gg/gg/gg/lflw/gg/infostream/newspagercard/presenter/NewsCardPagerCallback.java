/*
 * Declares what an implementer must provide: three methods that show a view state, three that
 * receive channel data, card views or a refresh notice, and two that report the current page and a
 * position id.
 */
package gg.gg.gg.lflw.gg.infostream.newspagercard.presenter;

import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.infostream.newscard.view.AbsNewsCardView;

import java.util.List;

public interface NewsCardPagerCallback {
    void showEmptyView();

    void showRefreshView();

    void showNoNetView();

    void onChannelInfoLoadComplete(List<MultiChannel> data);

    void setCardViews(List<AbsNewsCardView> cardViews);

    void onChannelPagerRefreshed();

    int getCurrentPage();

    String getPositionId();
}
