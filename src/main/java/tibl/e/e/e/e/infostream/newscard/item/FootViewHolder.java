/*
 * Shows the list footer's loading state. The item view is itself the BottomLoadingView, and
 * binding an item forwards its state to that view. The holder adds no images, ignores title colour
 * and opts out of labels.
 */
package tibl.e.e.e.e.infostream.newscard.item;

import android.content.Context;
import android.view.View;

import java.util.List;

import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.newscard.bean.BottomBean;
import tibl.e.e.e.e.infostream.newscard.view.BottomLoadingView;

/**
 * 更新状态
 */

public class FootViewHolder extends CardsItemBaseViewHolder {
    private final BottomLoadingView mLoadingView;
    public FootViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView,bitmapDisplayManager, darkMode, prireRaPage);
        // The whole item view must be a BottomLoadingView, or this cast fails.
        mLoadingView = (BottomLoadingView) itemView;
        mLoadingView.setDarkMode(darkMode);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> displayViews) {

    }

    @Override
    public void setTitleColor(int color){

    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int dataposition) {
        super.setNewsBean(newsBean,dataposition);
        updateState(newsBean);
    }

    public void updateState(NewsCardItem newsBean){
        // Falls back to state 0 when the item isn't a BottomBean, including a null item.
        int state = 0;
        if (newsBean instanceof BottomBean){
            state = ((BottomBean) newsBean).getState();
        }
        if(mLoadingView != null){
            mLoadingView.updateState(state);
        }
    }

    /**
     * Lets callers change the footer state directly without binding a new item.
     */
    public void updateState(int state) {
        if(mLoadingView != null){
            mLoadingView.updateState(state);
        }
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }
}
