/*
 * Binds the list's bottom loading row, whose item view is itself a BottomLoadingView. The view is
 * set to the holder's dark mode once, at construction. Its state comes either from a BottomBean
 * when an item is bound, or directly through updateState(int).
 */
package ticl.c.c.c.c.infostream.newscard.item;

import android.content.Context;
import android.view.View;

import java.util.List;

import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;
import ticl.c.c.c.c.infostream.newscard.bean.BottomBean;
import ticl.c.c.c.c.infostream.newscard.view.BottomLoadingView;

/**
 * 底部视图
 */
public class FootViewHolder extends CardsItemBaseViewHolder {
    private final BottomLoadingView mLoadingView;

    public FootViewHolder(final Context context, final View itemView, BitmapDisplayManager displayImage, final boolean isDarkMode, final PrireRaPage prireRaPage) {
        super(context, itemView, displayImage, isDarkMode, prireRaPage);
        // The item view must be a BottomLoadingView; otherwise this cast throws
        // ClassCastException.
        mLoadingView = (BottomLoadingView) itemView;

        mLoadingView.setDarkMode(isDarkMode);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int position) {
        super.setNewsBean(bean, position);

        updateState(bean);
    }

    public void updateState(NewsCardItem bean) {
        // Items that are not a BottomBean fall back to state 0.
        int state = 0;
        if (bean instanceof BottomBean) {
            state = ((BottomBean) bean).getState();
        }

        if (mLoadingView != null) {
            mLoadingView.updateState(state);
        }
    }

    /**
     * Lets callers change the loading state without binding a new item.
     */
    public void updateState(int state) {
        if (mLoadingView != null) {
            mLoadingView.updateState(state);
        }
    }

    @Override
    public void setTitleColor(int color) {

    }

}
