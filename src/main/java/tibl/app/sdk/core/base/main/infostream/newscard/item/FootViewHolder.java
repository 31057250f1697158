/*
 * Shows the loading footer at the bottom of the list. The convert view must itself be a
 * BottomLoadingView, and it takes the dark-mode flag once when constructed. Each bind, or a direct
 * updateState call, passes a state integer to that view.
 */
package tibl.app.sdk.core.base.main.infostream.newscard.item;

import android.content.Context;
import android.view.View;

import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.core.lib.module.app.infostream.newscard.bean.BottomBean;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.BottomLoadingView;

public class FootViewHolder extends CardsItemBaseViewHolder {
    private final BottomLoadingView mLoadingView;

    public FootViewHolder(Context context, View convertView, BitmapDisplayManager bitmapDisplayManager, boolean isDarkMode, PrireRaPage prireRaPage) {
        super(context, convertView, bitmapDisplayManager, isDarkMode, prireRaPage);
        // The cast fails unless the footer layout's root view is a BottomLoadingView.
        mLoadingView = (BottomLoadingView) convertView;
        mLoadingView.setDarkMode(isDarkMode);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
    }

    @Override
    public void setNewsBean(NewsCardItem data, int position) {
        super.setNewsBean(data, position);
        updateState(data);
    }

    /**
     * 更新底部加载条的状态
     */
    public void updateState(NewsCardItem footerNewsItemBean) {
        // Stays 0 when the item is not a BottomBean, including null, so the view then gets state
        // 0.
        int status = 0;
        if (footerNewsItemBean instanceof BottomBean) {
            BottomBean footerNewsItemBean1 = (BottomBean) footerNewsItemBean;
            status = footerNewsItemBean1.getState();
        }
        if (mLoadingView != null) {
            mLoadingView.updateState(status);
        }
    }

    /**
     * Lets the caller set the state directly, without binding a new item.
     */
    public void updateState(int status) {
        if (mLoadingView != null) {
            mLoadingView.updateState(status);
        }
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int color) {

    }
}
