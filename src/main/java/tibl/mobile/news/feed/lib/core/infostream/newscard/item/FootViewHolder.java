/*
 * Binds the list's footer row, whose layout view is itself a BottomLoadingView. Each bind pushes a
 * state number taken from a BottomBean to that view, and updateState(int) lets callers change the
 * state without a new item.
 */
package tibl.mobile.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import tibl.d.d.d.d.a.infostream.newscard.bean.BottomBean;
import com.smart.system.infostream.newscard.view2.BottomLoadingView;

public class FootViewHolder extends CardsItemBaseViewHolder{
    private final BottomLoadingView mLoadingView;

    public FootViewHolder(Context context, View layoutView, BitmapDisplayManager bitmapDisplayManager,boolean isDarkMode,PrireRaPage prireRaPage)
    {
        super(context, layoutView, bitmapDisplayManager,isDarkMode,prireRaPage);
        // The layout view must be a BottomLoadingView, or this cast throws ClassCastException.
        mLoadingView = (BottomLoadingView) layoutView;
        mLoadingView.setDarkMode(isDarkMode);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> views) {

    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int scrollState) {
        super.setNewsBean(newsBean, scrollState);
        updateState(newsBean);
    }
    public void updateState(NewsCardItem newsBean)
    {
        // Any item that is not a BottomBean, including null, resets the view to state 0.
        int state = 0;
        if(newsBean instanceof BottomBean)
        {
            state = ((BottomBean)newsBean).getState();
        }

        if(mLoadingView != null)
        {
            mLoadingView.updateState(state);
        }
    }

    /**
     * Changes the footer state directly, without needing an item.
     */
    public void updateState(int state)
    {
        if(mLoadingView != null)
        {
            mLoadingView.updateState(state);
        }
    }
    @Override
    protected boolean supportLabel() {
        return false;
    }
}
