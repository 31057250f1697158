/*
 * Binds a news item to a card row that shows its title beside one fixed-size image. The
 * constructor looks up the title and image views, sets the title font and fixes the image size
 * from dimension resources. setNewsBean then fills the title, the shared extra views and the image
 * path from the item, and colours the title by its read state. addImageViews puts the single image
 * view into the list the caller passes in.
 */
package ticl.lib.smart.info.sdk.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.FontCacheUtil;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayView;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.DarkModeHelper;
import ticl.h.h.h.h.infostream.R$dimen;
import ticl.h.h.h.h.infostream.R$id;

public class CardsItemLeftTextRightImageHolder extends CardsItemBaseViewHolder {

	/**
	 * Copy of the constructor's dark-mode flag, read on every bind to choose the read or unread
	 * title colour.
	 */
	private boolean mDarkMode = false;
	private CardsItemImageView mRightImageView;

    public CardsItemLeftTextRightImageHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage page) {
    	super(context, itemView, bitmapDisplayManager, darkMode, page);
    	mDarkMode = darkMode;
    	mTitleTextView = (TextView)itemView.findViewById(R$id.cards_item_leftText_rightImage_title);
		mRightImageView = (CardsItemImageView)itemView.findViewById(R$id.cards_item_leftText_rightImage_image);

		// Type code 6 marks this card layout; the other holders here use 1, 2, 4, 5 and -10.
		mType = 6;

		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);

		// getDimension returns a float in pixels and the cast truncates it, so 72.6 becomes 72.
		mRightImageView.setFixdWidth((int)mContext.getResources().getDimension(R$dimen.smart_info_card_item_leftTitle_rightImage_image_width));
		mRightImageView.setFixdHeight((int) mContext.getResources().getDimension(R$dimen.smart_info_card_item_leftTitle_rightImage_image_height));
		mRightImageView.setCornerRadius(mImageCornerRadius);

		DebugLogUtil.d("Card_image", "rightImage_height =  " + String.valueOf(mRightImageView.getFixedHeight()));
		DebugLogUtil.d("Card_image", "rightImage_width =  " + String.valueOf(mRightImageView.getFixedWidth()));
	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> allImageViews) {
		allImageViews.add(mRightImageView);
	}

	@Override
    public void setNewsBean(NewsCardItem citem, int position){
		super.setNewsBean(citem, position);
        // The cast assumes each item bound here is an InfoStreamNewsBean; any other NewsCardItem
        // throws ClassCastException.
        InfoStreamNewsBean item = (InfoStreamNewsBean)citem;

		DebugLogUtil.d("TextImageHolder", item.toString());

        mTitleTextView.setText(item.getTitle());
		fillComBoxView(item);
        // Only the first image is used, so the item's image list must hold at least one entry.
        mRightImageView.setImagePath(item.getImages().get(0));

		setImageViews();

        if(item.isRead()){
			DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        }else{
			DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

	@Override
	public void setTitleColor(int color) {
		mTitleTextView.setTextColor(color);
	}
}
