/*
 * Binds a news card whose title sits beside one image on the right. The constructor looks up both
 * views, applies the Roboto Light font to the title, and fixes the image to a size read from
 * dimension resources. Each time the holder is reused for another item, setNewsBean fills in the
 * title, the combo views, the image path and the read-state color. The image view reaches the base
 * class through addImageViews.
 */
package tibl.e.e.e.e.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tibl.e.e.e.e.infostream.R$dimen;
import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.FontCacheUtil;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.newscard.DarkModeHelper;

public class CardsItemLeftTextRightImageHolder extends CardsItemBaseViewHolder {

	private CardsItemImageView mRightImageView;
	/**
	 * Copy of the constructor's dark-mode flag, used only to pick the title color in setNewsBean.
	 */
	private boolean mDarkMode;

	public CardsItemLeftTextRightImageHolder(Context context, View itemView, BitmapDisplayManager imageViewManager,
			boolean darkModel, PrireRaPage prireRaPage) {
		super(context, itemView, imageViewManager, darkModel, prireRaPage);
		mDarkMode = darkModel;
		mTitleTextView = (TextView) itemView.findViewById(R$id.cards_item_leftText_rightImage_title);
		mRightImageView = (CardsItemImageView) itemView.findViewById(R$id.cards_item_leftText_rightImage_image);
		// Layout code for this holder; each holder shown here uses a different value.
		mType = 6;
		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
		// getDimension returns a float in pixels and the cast truncates it, so 90.7px becomes 90.
		int rightImageWidth = (int) mContext.getResources().getDimension(R$dimen.smart_info_card_item_leftTitle_rightImage_image_width);
		int rightImageHeight = (int) mContext.getResources().getDimension(R$dimen.smart_info_card_item_leftTitle_rightImage_image_height);
		mRightImageView.setFixdWidth(rightImageWidth);
		mRightImageView.setFixdHeight(rightImageHeight);
		mRightImageView.setCornerRadius(mImageCornerRadius);
		DebugLogUtil.d("Card_image","rightImage_height =  " + String.valueOf(mRightImageView.getFixedHeight()));
		DebugLogUtil.d("Card_image","rightImage_width =  " + String.valueOf(mRightImageView.getFixedWidth()));
	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> viewList) {
		viewList.add(mRightImageView);
	}

	@Override
	public void setNewsBean(NewsCardItem newsBean,int position) {
		super.setNewsBean(newsBean,position);
		InfoStreamNewsBean newsBeanTemp = (InfoStreamNewsBean)newsBean;
		DebugLogUtil.d("TextImageHolder",newsBeanTemp.toString());
		mTitleTextView.setText(newsBeanTemp.getTitle());
		fillComBoxView(newsBeanTemp);
		// The bean must carry at least one image path. Only the first is shown, and it is set
		// before setImageViews so the view has the current item's URL.
		String url = newsBeanTemp.getImages().get(0);
		mRightImageView.setImagePath(url);
		setImageViews();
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
}
