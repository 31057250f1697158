/*
 * Contract the presenter drives on the main thread: the view reports its current page and position
 * id, and receives state switches (no network, refreshing, empty), loaded channels and the built
 * card list.
 */
package tibl.e.e.e.e.a.infostream.newspagercard.presenter;

import java.util.List;

import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.AbsNewsCardView;

public interface NewsCardPagerCallback {

    void showNoNetView();
    
    void showRefreshView();

    void showEmptyView();

    void onChannelPagerRefreshed();

    void setCardViews(List<AbsNewsCardView> cards);

    int getCurrentPage();
    
    void onChannelInfoLoadComplete(List<MultiChannel> channels);
    
    String getPositionId();

}
