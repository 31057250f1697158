/*
 * Holds the feed's footer row, which is itself a BottomLoadingView, and passes a loading state to
 * it. Binding a BottomBean shows that bean's state. Any other item, or null, falls back to state 0
 * because instanceof is false for it. The dark-mode flag is applied once, in the constructor.
 */
package tibl.sdk.news.feed.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;
import tibl.g.g.g.g.infostream.newscard.bean.BottomBean;
import tibl.sdk.news.feed.core.infostream.newscard.view2.BottomLoadingView;

public class FootViewHolder extends CardsItemBaseViewHolder{
    private final BottomLoadingView mLoadingView;

    public FootViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        // The item view must be a BottomLoadingView, or this cast throws ClassCastException.
        mLoadingView = (BottomLoadingView) itemView;
        mLoadingView.setDarkMode(darkMode);
    }

    /**
     * Left empty because the footer has no images to load.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardBean, int position) {
        super.setNewsBean(newsCardBean, position);
        updateState(newsCardBean);
    }

    /**
     * Lets callers refresh the footer from an item without binding it again.
     */
    public void updateState(NewsCardItem newsCardItem) {
        final int newState;
        if (newsCardItem instanceof BottomBean) {
            newState = ((BottomBean) newsCardItem).getState();
        } else {
            newState = 0;
        }
        updateState(newState);
    }

    public void updateState(int newState) {
        // Callers can also pass a raw state directly, and it reaches the loading view as given.
        if (mLoadingView != null) {
            mLoadingView.updateState(newState);
        }
    }

    @Override
    public void setTitleColor(int color) {

    }
}
