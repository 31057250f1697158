/*
 * Drives the loading footer at the end of the list. The row view itself must be a
 * BottomLoadingView. Each bind passes a state to it, taken from a BottomBean, or 0 for any other
 * item.
 */
package tibl.d.d.d.d.infostream.newscard.item;

import android.content.Context;
import android.view.View;

import java.util.List;

import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;
import tibl.d.d.d.d.infostream.newscard.bean.BottomBean;
import tibl.sdk.lib.content.feed.infostream.newscard.view.BottomLoadingView;

public class FootViewHolder extends CardsItemBaseViewHolder{

    private final BottomLoadingView mLoadingView;

    public FootViewHolder(Context context, View itemView, BitmapDisplayManager bitmapManager, boolean darkMode, PrireRaPage pageParams) {
        super(context, itemView, bitmapManager, darkMode, pageParams);

        // Throws ClassCastException if the inflated row is not a BottomLoadingView.
        mLoadingView = (BottomLoadingView) itemView;
        mLoadingView.setDarkMode(darkMode);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

    }

    @Override
    public void setNewsBean(NewsCardItem itemEntry, int adapterPosition) {
        super.setNewsBean(itemEntry, adapterPosition);
        updateState(itemEntry);
    }

    @Override
    public void setTitleColor(int color) {

    }

    /**
     * Any item that is not a BottomBean, including null, resets the footer to state 0.
     */
    public void updateState(NewsCardItem itemEntry){
        int state = 0;
        if(itemEntry instanceof BottomBean){
            BottomBean bean = (BottomBean) itemEntry;
            state = bean.getState();
        }
        if(mLoadingView != null){
            mLoadingView.updateState(state);
        }
    }

    /**
     * Lets callers change the footer state directly, without binding a new item.
     */
    public void updateState(int state){
        if(mLoadingView != null){
            mLoadingView.updateState(state);
        }
    }

}
