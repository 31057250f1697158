/*
 * Shows the list footer's loading state. The item view is itself a BottomLoadingView, switched to
 * dark mode at construction when night mode is on. Each bind reads the state from a BottomBean
 * item, using 0 for any other item, and forwards it to that view.
 */
package sdk.feed.bundle.host.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.a.infostream.newscard.bean.BottomBean;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.BottomLoadingView;

import java.util.List;

public class FootViewHolder extends CardsItemBaseViewHolder {
    private final BottomLoadingView mLoadingView;

    public FootViewHolder(Context context, View itemView, BitmapDisplayManager displayManager,
                          boolean nightMode, PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, nightMode, prireRaPage);
        // The item view must be a BottomLoadingView, or this cast throws.
        mLoadingView = (BottomLoadingView) itemView;
        mLoadingView.setDarkMode(nightMode);
    }

    @Override
    public void setTitleColor(int titleColor) {

    }

    /**
     * Items that are not a BottomBean, including null, fall back to state 0.
     */
    public void updateState(NewsCardItem item) {
        int state = 0;
        if (item instanceof BottomBean) {
            state = ((BottomBean) item).getState();
        }
        if (mLoadingView != null) {
            mLoadingView.updateState(state);
        }
    }

    /**
     * Sets a state directly, without a bound item.
     */
    public void updateState(int state) {
        if (mLoadingView != null) {
            mLoadingView.updateState(state);
        }
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int pos) {
        super.setNewsBean(newsBean, pos);
        // Each bind refreshes the loading view from the item's state.
        updateState(newsBean);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }
}
