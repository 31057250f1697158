/*
 * Shows the list's bottom loading row. The item view itself is a BottomLoadingView, and each bind
 * or direct call forwards a state number to it. Items that are not BottomBean give state 0.
 */
package tibl.sdk.news.feed.module.lib.infostream.newscard.item;

import android.content.Context;
import android.view.View;

import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.g.g.g.g.a.infostream.newscard.bean.BottomBean;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.BottomLoadingView;

public class FootViewHolder extends CardsItemBaseViewHolder {
    private final BottomLoadingView mLoadingView;

    public FootViewHolder(Context context, View itemView, BitmapDisplayManager manager, boolean supportLabel, PrireRaPage prireRaPage) {
        super(context, itemView, manager, supportLabel, prireRaPage);
        // The item view must be a BottomLoadingView, or this cast fails at construction.
        mLoadingView = (BottomLoadingView) itemView;
        mLoadingView.setDarkMode(supportLabel);
    }

    @Override
    public void setTitleColor(int color) {
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        updateState(newsCardItem);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    public void updateState(NewsCardItem newsCardItem) {
        int state = 0;
        // Any other item type leaves state at 0.
        if ((newsCardItem instanceof BottomBean)) {
            state = ((BottomBean) newsCardItem).getState();
        }
        if (null != mLoadingView) {
            mLoadingView.updateState(state);
        }
    }

    /**
     * Lets callers change the loading state directly, without a bean.
     */
    public void updateState(int state) {

        if (null != mLoadingView) {
            mLoadingView.updateState(state);
        }
    }
}
