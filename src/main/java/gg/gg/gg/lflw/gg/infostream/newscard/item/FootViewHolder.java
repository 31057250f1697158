/*
 * Binds the list footer: the item view itself is the BottomLoadingView, and each bind pushes the
 * state from a BottomBean into it, falling back to state 0 for any other item.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.item;

import android.content.Context;
import android.view.View;

import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.newscard.bean.BottomBean;
import gg.gg.gg.lflw.gg.infostream.newscard.view.BottomLoadingView;

import java.util.List;

public class FootViewHolder extends CardsItemBaseViewHolder {

    private final BottomLoadingView mLoadingView;

    public FootViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean isDarkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, isDarkMode, prireRaPage);
        // The cast requires the footer layout's root to be a BottomLoadingView; any other view
        // throws ClassCastException.
        mLoadingView = (BottomLoadingView) itemView;
        mLoadingView.setDarkMode(isDarkMode);
    }

    /**
     * Items that are not a BottomBean, including null, reset the view to state 0.
     */
    public void updateState(NewsCardItem newsCardItem) {
        int newState = 0;
        if (newsCardItem instanceof BottomBean) {
            newState = ((BottomBean) newsCardItem).getState();
        }

        if (mLoadingView != null) {
            mLoadingView.updateState(newState);
        }
    }

    /**
     * Sets a state directly, without a bound item.
     */
    public void updateState(int newState) {
        if (mLoadingView != null) {
            mLoadingView.updateState(newState);
        }
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        updateState(newsBean);
    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

    }

}
