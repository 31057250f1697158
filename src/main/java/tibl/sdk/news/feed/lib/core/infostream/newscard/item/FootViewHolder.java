/*
 * Drives the list's bottom loading row. The item view itself is the BottomLoadingView, and its
 * state comes either from a BottomBean bound through setNewsBean or from a state key passed
 * straight to updateState.
 */
package tibl.sdk.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;

import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.a.infostream.newscard.bean.BottomBean;
import tibl.f.f.f.f.a.infostream.newscard.view.BottomLoadingView;

public class FootViewHolder extends CardsItemBaseViewHolder {

    private final BottomLoadingView mLoadingView;

    public FootViewHolder(Context context, View cardItemView, BitmapDisplayManager listViewBitmapLoader, boolean darkMode, PrireRaPage channelView) {
        super(context, cardItemView, listViewBitmapLoader, darkMode, channelView);
        // The item view passed in must be a BottomLoadingView, otherwise this cast throws
        // ClassCastException.
        mLoadingView = (BottomLoadingView) cardItemView;
        mLoadingView.setDarkMode(darkMode);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int titleColor) {
    }

    @Override
    public void setNewsBean(NewsCardItem business, int position) {
        super.setNewsBean(business, position);
        updateState(business);
    }

    /**
     * Any item that is not a BottomBean, including null, maps to state 0.
     */
    public void updateState(NewsCardItem business) {
        final int footState;
        if (business instanceof BottomBean) {
            footState = ((BottomBean) business).getState();
        } else {
            footState = 0;
        }
        if (mLoadingView != null) {
            mLoadingView.updateState(footState);
        }
    }

    /**
     * Lets callers change the loading state directly without binding a new item.
     */
    public void updateState(int stateKey) {
        if (mLoadingView != null) {
            mLoadingView.updateState(stateKey);
        }
    }
}
