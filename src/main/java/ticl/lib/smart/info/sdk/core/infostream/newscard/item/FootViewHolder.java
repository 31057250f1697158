/*
 * Binds the list's footer item, whose item view is itself a BottomLoadingView showing a loading
 * state. The state is read from a BottomBean on bind, or a caller can push it directly as an int.
 */
package ticl.lib.smart.info.sdk.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;

import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.a.infostream.newscard.bean.BottomBean;
import ticl.h.h.h.h.a.infostream.newscard.view.BottomLoadingView;

/**
 * 底部加载动画卡片
 */
public class FootViewHolder extends CardsItemBaseViewHolder {

    /**
     * 加载动画View
     */
    private final BottomLoadingView mLoadingView;

    public FootViewHolder(Context context, View itemView, BitmapDisplayManager displayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, darkMode, prireRaPage);
        // The item view must be a BottomLoadingView; any other view throws ClassCastException
        // here.
        mLoadingView = (BottomLoadingView) itemView;
        mLoadingView.setDarkMode(darkMode);
    }

    @Override
    public void setNewsBean(NewsCardItem cardItem, int position) {
        super.setNewsBean(cardItem, position);
        updateState(cardItem);
    }

    public void updateState(final NewsCardItem item) {
        // Any item that is not a BottomBean, including null, maps to state 0.
        final int state = (item instanceof BottomBean)
                ? ((BottomBean) item).getState() : 0;

        if (mLoadingView != null) {
            mLoadingView.updateState(state);
        }

    }

    /**
     * Lets callers change the footer state without building an item.
     */
    public void updateState(final int state) {
        if (mLoadingView != null) {
            mLoadingView.updateState(state);
        }

    }

    /**
     * The footer has no images, title color or label, so these overrides do nothing.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int color) {

    }
}
