/*
 * Binds a news item to a card with a title above three equal images in a row. The constructor
 * finds the images, sets their corner radii, finds the title and sizes all three images from the
 * child width. setNewsBean writes the title through setTitleTextView, fills the shared extra
 * views, sets the three image paths and colours the title by read state. addImageViews adds the
 * images in first, second, third order.
 */
package ticl.lib.smart.info.sdk.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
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

public class CardsItemTitleThreeImageHolder extends CardsItemBaseViewHolder {

	private CardsItemImageView mFirstImage;
	private CardsItemImageView mSecondImage;
	private CardsItemImageView mThreeImage;

	private boolean mDarkMode = false;

    public CardsItemTitleThreeImageHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage page) {
    	super(context, itemView, bitmapDisplayManager, darkMode, page);

		mDarkMode = darkMode;

    	mFirstImage = (CardsItemImageView)itemView.findViewById(R$id.cards_item_title_threeImage_firstImage);
    	mSecondImage = (CardsItemImageView)itemView.findViewById(R$id.cards_item_title_threeImage_secondImage);
    	mThreeImage = (CardsItemImageView)itemView.findViewById(R$id.cards_item_title_threeImage_threeImage);

		// The first and third images get mirrored four-value radius patterns, and the middle image
		// gets no radius call.
		mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
		mThreeImage.setCornerRadius(0);
		mThreeImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);

		mTitleTextView = (TextView)itemView.findViewById(R$id.cards_item_title_threeImage_title);

		mType = 4;

		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);

		initImages();
    }

	private void initImages() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        /* each image takes a third of the child width minus the gaps; height follows a fixed aspect ratio */
		lp.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
		// 320 * 0.6494845 = 207.8, which truncates to 207 px of height.
		lp.height = (int) (lp.width * 0.6494845F);

		RelativeLayout.LayoutParams secondImageLp = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
		secondImageLp.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
		// The height is taken from lp.width, which equals this image's own width, so all three
		// images get the same height.
		secondImageLp.height = (int) (lp.width * 0.6494845F);
		// Centring the middle image and aligning the third to the parent end spreads the leftover
		// gap between the three images.
		secondImageLp.addRule(RelativeLayout.CENTER_HORIZONTAL);

		RelativeLayout.LayoutParams threeImagelp = (RelativeLayout.LayoutParams) mThreeImage.getLayoutParams();
		threeImagelp.width = (mLayoutChildsWidth -  mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
		threeImagelp.height = (int) (lp.width * 0.6494845F);
		threeImagelp.addRule(RelativeLayout.ALIGN_PARENT_END);

		mFirstImage.setLayoutParams(lp);
		mFirstImage.setFixdWidth(lp.width);
		mFirstImage.setFixdHeight(lp.height);

		mSecondImage.setLayoutParams(secondImageLp);
		mSecondImage.setFixdWidth(secondImageLp.width);
		mSecondImage.setFixdHeight(secondImageLp.height);

		mThreeImage.setLayoutParams(threeImagelp);
		mThreeImage.setFixdWidth(threeImagelp.width);
		mThreeImage.setFixdHeight(threeImagelp.height);

		DebugLogUtil.e("Card_image", "threeImage layoutParams.width = " + String.valueOf(lp.width));
		DebugLogUtil.e("Card_image", "threeImage layoutParams height = " + lp.height);
	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> allImageViews) {
		allImageViews.add(mFirstImage);
		allImageViews.add(mSecondImage);
		allImageViews.add(mThreeImage);
	}

	@Override
    public void setNewsBean(NewsCardItem citem, int position){
		super.setNewsBean(citem, position);
        InfoStreamNewsBean item = (InfoStreamNewsBean)citem;

        setTitleTextView(item.getTitle());
		fillComBoxView(item);
        // The list must hold at least three images; indexes 0, 1 and 2 are read, and a shorter
        // list throws IndexOutOfBoundsException.
        mFirstImage.setImagePath(item.getImages().get(0));
        mSecondImage.setImagePath(item.getImages().get(1));
        mThreeImage.setImagePath(item.getImages().get(2));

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

	/**
	 * Public, so callers can replace the title text outside a full bind; it leaves the read-state
	 * colour unchanged.
	 */
	public void setTitleTextView(String title){
    	mTitleTextView.setText(title);
    }
}
