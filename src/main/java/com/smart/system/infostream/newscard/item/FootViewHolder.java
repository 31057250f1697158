/*
 * Binds the list's footer row, whose root view is itself the loading indicator. Each bind reads
 * the state from a BottomBean item, or falls back to the loading state. A second updateState
 * overload lets callers change the state directly without a bean.
 */
package com.smart.system.infostream.newscard.item;

import android.content.Context;
import android.view.View;

import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.listimageloader.BitmapDisplayManager;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.newscard.bean.BottomBean;
import com.smart.system.infostream.newscard.view.BottomLoadingView;

import java.util.List;

/**
 * Item footer，底部加载状态视图
 */
public class FootViewHolder extends CardsItemBaseViewHolder {

    private final BottomLoadingView mLoadingView;

    public FootViewHolder(Context context, View v, BitmapDisplayManager bitmapManager, boolean isDarkMode, PrireRaPage prireRaPage) {
        super(context, v, bitmapManager, isDarkMode, prireRaPage);
        // The layout's root must be a BottomLoadingView, or this cast throws.
        mLoadingView = (BottomLoadingView) v;
        mLoadingView.setDarkMode(isDarkMode);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int index) {
        super.setNewsBean(newsBean, index);
        updateState(newsBean);
    }

    public void updateState(NewsCardItem newsItem) {
        // Any item that is not a BottomBean, null included, shows the loading state.
        int state = BottomBean.STATE_LOADING;
        if (newsItem instanceof BottomBean) {
            BottomBean bottomBean = (BottomBean) newsItem;
            state = bottomBean.getState();
        }
        // Guards both overloads, since either may be called outside the bind path.
        if (mLoadingView != null) {
            mLoadingView.updateState(state);
        }
    }

    public void updateState(int state) {
        if (mLoadingView != null) {
            mLoadingView.updateState(state);
        }
    }

    @Override
    public boolean canPlayDirectly() {
        // A footer never plays video directly.
        return false;
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int color) {

    }
}
