/*
 * Binds a text-only news card: the title in Roboto Light plus the base class's combo views, with
 * no images. setNewsBean casts the item to InfoStreamNewsBean, so any other NewsCardItem type
 * fails with a ClassCastException.
 */
package tibl.e.e.e.e.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.common.util.FontCacheUtil;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.newscard.DarkModeHelper;

public class CardsItemPureTextViewHolder extends CardsItemBaseViewHolder{

	private boolean mDarkMode;
	public CardsItemPureTextViewHolder(Context context, View itemView, BitmapDisplayManager imageViewManager,
			boolean darkModel, PrireRaPage prireRaPage) {
		super(context, itemView, imageViewManager, darkModel, prireRaPage);
		mDarkMode = darkModel;
		mTitleTextView = (TextView) itemView.findViewById(R$id.cards_item_puretext_title);
		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
		// Layout code 1, distinct from the other holders here.
		mType = 1;
	}


	@Override
	public void setNewsBean(NewsCardItem newsBean,int position) {
		super.setNewsBean(newsBean,position);
		InfoStreamNewsBean newsBeanTemp=(InfoStreamNewsBean) newsBean;
		mTitleTextView.setText(newsBeanTemp.getTitle());
		fillComBoxView(newsBeanTemp);
		setImageViews();
		// Both branches set a color, so a reused holder never keeps the previous item's read-state
		// color.
		if (newsBeanTemp.isRead()) {
			DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView,
					mDarkMode);
		} else {
			DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView,
					mDarkMode);
		}
	}
	
	@Override
	public void setTitleColor(int color) {
		mTitleTextView.setTextColor(color);
	}

	/**
	 * Contributes no views, since this layout has no images.
	 */
	@Override
	protected void addImageViews(List<BitmapDisplayView> viewList) {
	}
}
