/*
 * Binds a text-only news card. It sets the title with the light font, fills the combined info row,
 * and picks a read or unread title colour for the dark-mode flag. addImageViews adds nothing, so
 * this holder gives setImageViews no image views to work on.
 */
package tibl.mobile.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.d.d.d.d.a.infostream.common.util.FontCacheUtil;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.lib.news.core.impl.infostream.newscard.DarkModeHelper;
import tibl.mobile.news.feed.lib.infostream.R;

/**
 * 纯文本卡片样式
 * 
 *
 */
public class CardsItemPureTextViewHolder extends CardsItemBaseViewHolder {
	private boolean mDarkMode;

	public CardsItemPureTextViewHolder(Context context, View root, BitmapDisplayManager imageLoader, boolean dark_mode,PrireRaPage outter) {
		super(context, root, imageLoader,dark_mode,outter);
		// Kept so every bind can pass the same dark-mode flag to DarkModeHelper.
		mDarkMode = dark_mode;
		mTitleTextView = (TextView) root.findViewById(R.id.cards_item_puretext_title);
		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
		mType = 1;
	}

	

	@Override
	public void setNewsBean(NewsCardItem bean,int pos) {
		super.setNewsBean(bean,pos);
		// The cast throws ClassCastException unless the item is an InfoStreamNewsBean.
		InfoStreamNewsBean newsBean = (InfoStreamNewsBean) bean;
		mTitleTextView.setText(newsBean.getTitle());
		fillComBoxView(newsBean);
        setImageViews();
        // The colour is rewritten on each bind, so a recycled holder does not keep the previous
        // item's read state.
        if (newsBean.isRead()) {
        	DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView,mDarkMode);
		} else {
			DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView,mDarkMode);
		}
		
	}



	/**
	 * Sets the colour directly; the next setNewsBean overrides it.
	 */
	@Override
	public void setTitleColor(int normal) {
		mTitleTextView.setTextColor(normal);
	}



	/**
	 * Adds nothing because this layout has no image views.
	 */
	@Override
	protected void addImageViews(List<BitmapDisplayView> datas) {
		
	}

	

}
