/*
 * Binds a card with a title and three equal images in a row. The constructor sets the corner
 * radii, and initImages divides mLayoutChildsWidth minus one margin dimension into three widths
 * with one shared height. Those values go into each view's layout params and fixed size.
 * setNewsBean writes the title, fills the combined info row, assigns the first three image paths
 * and sets the read or unread colour. addImageViews lists the views in first, second, third order.
 */
package tibl.mobile.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.mobile.news.feed.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.FontCacheUtil;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.lib.news.core.impl.infostream.newscard.DarkModeHelper;
import tibl.mobile.news.feed.lib.infostream.R;

/**
 * 包含三张图片的卡片样式
 * 
 *
 */
public class CardsItemTitleThreeImageHolder extends CardsItemBaseViewHolder {
	private final boolean mDarkMode;
	private CardsItemImageView mFirstImage;
	private CardsItemImageView mSecondImage;
	private CardsItemImageView mThreeImage;

	public CardsItemTitleThreeImageHolder(Context context, View root, BitmapDisplayManager imageLoader,
			boolean darkmode, PrireRaPage outter) {
		super(context, root, imageLoader,darkmode,outter);
		mDarkMode = darkmode;
		mFirstImage = (CardsItemImageView) root.findViewById(R.id.cards_item_title_threeImage_firstImage);
		mSecondImage = (CardsItemImageView) root.findViewById(R.id.cards_item_title_threeImage_secondImage);
		mThreeImage = (CardsItemImageView) root.findViewById(R.id.cards_item_title_threeImage_threeImage);
		  // The first image gets the radius in the first and third argument positions and the
		  // third image gets it in the second and fourth. The middle image gets no radius here.
		  mFirstImage.setCornerRadius(mImageCornerRadius, 0,
		  mImageCornerRadius, 0);
		  mThreeImage.setCornerRadius(0);
		  mThreeImage.setCornerRadius(0,mImageCornerRadius,0,mImageCornerRadius);
		mTitleTextView = (TextView) root.findViewById(R.id.cards_item_title_threeImage_title);
		mType = 4;
		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
		initImages();
	}

	/**
	 * With mLayoutChildsWidth 1000 and a margin of 40 px, each width is (1000 - 40) / 3 = 320 and
	 * the height is (int)(320 × 0.6494845) = 207. Integer division drops any remainder, so 961 / 3
	 * is also 320.
	 */
	private void initImages() {
		RelativeLayout.LayoutParams firstRllp = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
		// The margin dimension is taken once from the total width, not once per image.
		firstRllp.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(
				R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
		firstRllp.height = (int) (firstRllp.width * 0.6494845F);
		
		RelativeLayout.LayoutParams secondRllp = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
		secondRllp.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(
				R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
		// The second and third heights use the first image's width, which equals theirs because
		// all three widths come from the same expression.
		secondRllp.height = (int) (firstRllp.width * 0.6494845F);
		// Centres the middle image horizontally inside the RelativeLayout.
		secondRllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		RelativeLayout.LayoutParams threeRllp = (RelativeLayout.LayoutParams) mThreeImage.getLayoutParams();
		threeRllp.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(
				R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
		threeRllp.height = (int) (firstRllp.width * 0.6494845F);
		// Pins the third image to the parent's end edge, so the gaps are whatever space is left
		// around the three fixed widths.
		threeRllp.addRule(RelativeLayout.ALIGN_PARENT_END);

		// Each image's layout params and fixed size receive the same width and height.
		mFirstImage.setLayoutParams(firstRllp);
		mFirstImage.setFixdWidth((firstRllp.width));
		mFirstImage.setFixdHeight((firstRllp.height));
		mSecondImage.setLayoutParams(secondRllp);
		mSecondImage.setFixdWidth((secondRllp.width));
		mSecondImage.setFixdHeight((secondRllp.height));
		mThreeImage.setLayoutParams(threeRllp);
		mThreeImage.setFixdWidth((threeRllp.width));
		mThreeImage.setFixdHeight((threeRllp.height));
		DebugLogUtil.e("Card_image", "threeImage layoutParams.width = " + String.valueOf(firstRllp.width));
        DebugLogUtil.e("Card_image", "threeImage layoutParams height = " + firstRllp.height);
	}

	@Override
    protected void addImageViews(List<BitmapDisplayView> datas) {
        datas.add(mFirstImage);
        datas.add(mSecondImage);
        datas.add(mThreeImage);
    }
	@Override
	public void setNewsBean(NewsCardItem bean,int pos) {
		super.setNewsBean(bean,pos);
		InfoStreamNewsBean newsBean = (InfoStreamNewsBean) bean;
		setTitleTextView(newsBean.getTitle());

		// 画组合信息
		fillComBoxView(newsBean);

		// Needs at least three images: get(1) or get(2) throws IndexOutOfBoundsException for a
		// shorter list, and images after the third are ignored.
		mFirstImage.setImagePath((newsBean.getImages().get(0)));
		mSecondImage.setImagePath((newsBean.getImages().get(1)));
        mThreeImage.setImagePath((newsBean.getImages().get(2)));
        setImageViews();
        //标题颜色
        if (newsBean.isRead()) {
        	DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView,mDarkMode);
		} else {
			DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView,mDarkMode);
		}
		
		
	}
	@Override
	public void setTitleColor(int normal) {
		mTitleTextView.setTextColor(normal);
	}

	/**
	 * Sets only the title text; the next setNewsBean overwrites it with the item's title.
	 */
	public void setTitleTextView(String title) {
		mTitleTextView.setText(title);
	}

}
