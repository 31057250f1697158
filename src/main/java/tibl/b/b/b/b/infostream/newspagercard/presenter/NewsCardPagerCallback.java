/*
 * Declares the callbacks for switching between empty, refresh and no-network views, receiving
 * loaded channels and card views, and reporting current page and position id.
 */
package tibl.b.b.b.b.infostream.newspagercard.presenter;

import java.util.List;

import tibl.b.b.b.b.infostream.entity.MultiChannel;
import tibl.b.b.b.b.infostream.newscard.view.AbsNewsCardView;

public interface NewsCardPagerCallback {

    void showEmptyView();

    void showRefreshView();

    void showNoNetView();

    void onChannelInfoLoadComplete(List<MultiChannel> resultList);

    void setCardViews(List<AbsNewsCardView> cardViews);

    void onChannelPagerRefreshed();

    int getCurrentPage();

    String getPositionId();

}
