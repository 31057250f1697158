/*
 * Lets a news card pager presenter drive its view. It switches between the empty, refresh and
 * no-network states, passes loaded channels and card views, reports a finished refresh, and asks
 * for the current page and position id.
 */
package tibl.b.b.b.b.a.infostream.newspagercard.presenter;

import java.util.List;

import tibl.b.b.b.b.a.infostream.entity.MultiChannel;
import tibl.b.b.b.b.a.infostream.newscard.view.AbsNewsCardView;

public interface NewsCardPagerCallback {

    void showEmptyView();

    void showRefreshView();

    void showNoNetView();

    void onChannelInfoLoadComplete(List<MultiChannel> multiChannelList);

    void setCardViews(List<AbsNewsCardView> cardViewList);

    void onChannelPagerRefreshed();

    int getCurrentPage();

    String getPositionId();
}
