/*
 * Binds a news card that shows a title over two side-by-side images. The constructor finds the
 * views, gives the two images mirrored corner radii and sizes both images once from the layout
 * width. setNewsBean then fills the title, the common box and both image paths, and picks a title
 * color from the read state. addImageViews hands the two images to the base class.
 */
package ticl.h.h.h.h.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.FontCacheUtil;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.newscard.DarkModeHelper;

public class CardsItemTitleTwoImageHolder extends CardsItemBaseViewHolder {
	private CardsItemImageView mFirstImage, mSecondImage;
	
	/**
	 * Also passed to super; kept here so setNewsBean can choose the read or unread title color for
	 * dark or light mode.
	 */
	private final boolean mDarkMode;
	
	public CardsItemTitleTwoImageHolder(Context context, View view,
			BitmapDisplayManager imageDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
		super(context, view, imageDisplayManager, darkMode, prireRaPage);
		mDarkMode = darkMode;
		mFirstImage = view.findViewById(R.id.cards_item_title_twoImage_firstImage);
		mSecondImage = view.findViewById(R.id.cards_item_title_twoImage_secondImage);
		mTitleTextView = view.findViewById(R.id.cards_item_title_twoImage_title);
		mType = 3;
		// The two images get mirrored radius arguments, (r,0,r,0) and (0,r,0,r), so every position
		// that is rounded on one image is square on the other.
		mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
		mSecondImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
		// Sizing happens once per holder, not on each bind, so every item bound to this holder
		// reuses the same image dimensions.
		initImages();
	}
	
	private void initImages(){
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
		// Each image takes half of the width left after the gap between the images, using integer
		// division: a width of 700 and a gap of 20 give (700 - 20) / 2 = 340.
		layoutParams.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
		// Height is the width times a fixed factor, truncated: 340 * 0.6308725 is about 214.5, so
		// the height is 214.
		layoutParams.height = (int) (layoutParams.width * 0.6308725F);
		mFirstImage.setLayoutParams(layoutParams);
		// The image view also receives the same fixed size directly, matching its layout params.
		mFirstImage.setFixdHeight(layoutParams.height);
		mFirstImage.setFixdWidth(layoutParams.width);
		DebugLogUtil.d("Card_image","TitleTwoImage firstImage_height =  " + String.valueOf(layoutParams.height));
		DebugLogUtil.d("Card_image","TitleTwoImage firstImage_width =  " + String.valueOf(layoutParams.width));
		
		layoutParams = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
		layoutParams.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
		layoutParams.height = (int) (layoutParams.width * 0.6308725F);
		// Only the second image gets this rule, which pushes it to the end edge; the first image
		// keeps its layout position, so the gap falls between the two.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
		mSecondImage.setLayoutParams(layoutParams);
		mSecondImage.setFixdHeight(layoutParams.height);
		mSecondImage.setFixdWidth(layoutParams.width);
		DebugLogUtil.d("Card_image","TitleTwoImage secondImage_height =  " + String.valueOf(layoutParams.height));
		DebugLogUtil.d("Card_image","TitleTwoImage secondImage_width =  " + String.valueOf(layoutParams.width));
	}
	
	@Override
	protected void addImageViews(List<BitmapDisplayView> imageViewList) {
		imageViewList.add(mFirstImage);
		imageViewList.add(mSecondImage);
	}

	@Override
	public void setNewsBean(NewsCardItem bean, int position) {
		super.setNewsBean(bean, position);
		// The bean must be an InfoStreamNewsBean with at least two images, or the cast or get(1)
		// throws.
		InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean)bean;
		setTextView(infoStreamNewsBean.getTitle());
		fillComBoxView(infoStreamNewsBean);
		mFirstImage.setImagePath(infoStreamNewsBean.getImages().get(0));
		mSecondImage.setImagePath(infoStreamNewsBean.getImages().get(1));
		// Both image paths are assigned before setImageViews is called.
		setImageViews();
		// A color is set in both branches, so a color from an earlier bind never carries over to a
		// new item.
		if(infoStreamNewsBean.isRead()){
			DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
		}else{
			DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
		}
	}

	public void setTextView(String title) {
		mTitleTextView.setText(title);
	}

	@Override
	public void setTitleColor(int color) {
		mTitleTextView.setTextColor(color);
	}
	
}
