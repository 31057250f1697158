/*
 * Holds the loading row at the bottom of the list, whose item view is itself a BottomLoadingView.
 * Each bind reads the state from a BottomBean and passes it to the view. Callers can also push a
 * state directly through the int overload.
 */
package ticl.c.c.c.c.a.infostream.newscard.item;

import android.content.Context;
import android.view.View;

import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.lib.news.feed.sdk.core.infostream.newscard.bean.BottomBean;
import ticl.c.c.c.c.a.infostream.newscard.view.BottomLoadingView;

/**
 * 列表底部的加载更多ViewHolder
 */
public class FootViewHolder extends CardsItemBaseViewHolder {
    private final BottomLoadingView mLoadingView;

    public FootViewHolder(Context context, View v, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, v, bitmapDisplayManager, darkMode, prireRaPage);
        // The cast requires the item view to be a BottomLoadingView.
        mLoadingView = (BottomLoadingView) v;
        mLoadingView.setDarkMode(darkMode);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        updateState(newsBean);
    }

    public void updateState(NewsCardItem newsBean) {
        // Any item that is not a BottomBean, including null, yields state 0.
        int state = 0;
        if (newsBean instanceof BottomBean) {
            final BottomBean bottomBean = (BottomBean) newsBean;
            state = bottomBean.getState();
        }
        if (mLoadingView != null) {
            mLoadingView.updateState(state);
        }
    }

    /**
     * Lets a caller change the shown state without binding a new item.
     */
    public void updateState(int state) {
        if (mLoadingView != null) {
            mLoadingView.updateState(state);
        }
    }

    /**
     * The footer has no images to register.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {

    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }
}
