/*
 * Footer row of the card list. It treats its root view as a BottomLoadingView and forwards a
 * loading state to it, either read from a BottomBean item or passed in directly. It adds no image
 * views, reports no label support and ignores title color.
 */
package tibl.f.f.f.f.infostream.newscard.item;

import android.content.Context;
import android.view.View;

import java.util.List;

import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.infostream.newscard.bean.BottomBean;
import tibl.sdk.news.feed.core.infostream.newscard.view.BottomLoadingView;

/**
 *
 底部栏
 *
 */
public class FootViewHolder extends CardsItemBaseViewHolder {
	private final BottomLoadingView mLoadingView;

	public FootViewHolder(Context context, View root, BitmapDisplayManager displayManager,
			boolean darkMode, PrireRaPage refPage) {
		super(context, root, displayManager, darkMode, refPage);
        // The root view itself must be a BottomLoadingView, or this cast throws.
        mLoadingView = (BottomLoadingView) root;
        mLoadingView.setDarkMode(darkMode);
	}

	@Override
	public void setNewsBean(NewsCardItem newsBean, int position) {
		super.setNewsBean(newsBean, position);
		updateState(newsBean);
	}

    public void updateState(NewsCardItem newsBean) {
        // Any item that is not a BottomBean, including null, falls back to state 0.
        int state = 0;
        if (newsBean instanceof BottomBean) {
            state = ((BottomBean) newsBean).getState();
        }
        if (mLoadingView != null) {
            mLoadingView.updateState(state);
        }
    }

	/**
	 * Lets callers push a new state without binding an item.
	 */
	public void updateState(int state) {
		if (mLoadingView != null) {
            mLoadingView.updateState(state);
		}
	}

	/**
	 * The footer has no images, so nothing is added.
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

} // FootViewHolder end
