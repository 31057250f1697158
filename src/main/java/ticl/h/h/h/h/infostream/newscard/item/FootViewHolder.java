/*
 * Shows a BottomLoadingView footer at the end of the card list, driven by a state number taken
 * from a BottomBean. It registers no images, shows no label and ignores title color. setNewsBean
 * and both updateState overloads all end in BottomLoadingView.updateState.
 */
package ticl.h.h.h.h.infostream.newscard.item;

import android.content.Context;
import android.view.View;

import java.util.List;

import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.newscard.bean.BottomBean;
import ticl.h.h.h.h.infostream.newscard.view.BottomLoadingView;

public class FootViewHolder extends CardsItemBaseViewHolder {
    private final BottomLoadingView mLoadingView;


    public FootViewHolder(Context context, View view, BitmapDisplayManager imageDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, view, imageDisplayManager, darkMode, prireRaPage);
        // The holder's root view must itself be a BottomLoadingView, or this cast throws.
        mLoadingView = (BottomLoadingView) view;
        mLoadingView.setDarkMode(darkMode);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int position) {
        super.setNewsBean(bean, position);
        updateState(bean);
    }

    public void updateState(NewsCardItem bean) {
        // Any item that is not a BottomBean maps to state 0.
        int state = bean instanceof BottomBean ? ((BottomBean) bean).getState() : 0;
        if (mLoadingView != null) {
            mLoadingView.updateState(state);
        }
    }

    /**
     * Lets callers change the footer state directly, without a bean.
     */
    public void updateState(int state) {
        if (mLoadingView != null) {
            mLoadingView.updateState(state);
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int color) {

    }
}
