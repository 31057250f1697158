/*
 * Binds a feed card that shows three thumbnails in one row. The constructor finds the left, middle
 * and right image views and gives them corner radii: the left and right images get
 * mImageCornerRadius in opposite slots, and the middle one gets none. It then sizes all three
 * equally from the width the base class provides. initWidgetWithData binds the base fields first,
 * gives each view one thumbnail path, and then has the base class display them. addImageViews adds
 * the three views to the list the base class collects.
 */
package tibl.sdk.core.feed.lib.app.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemImageView;
import tibl.sdk.core.feed.lib.infostream.R;

/**
 *
 * 三图资讯样式
 */
public class CpuThreeImagesViewHolder extends AbsCpuViewHolder {
	/**
	 * Slots are fixed as left, middle, right, and index i here receives thumbnail i in
	 * initWidgetWithData.
	 */
	private final CardsItemImageView[] mImageViews = new CardsItemImageView[3];

	public CpuThreeImagesViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean autoPauseVideo, PrireRaPage newsPage) {
		super(context, itemView, bitmapDisplayManager, autoPauseVideo, newsPage);
		mImageViews[0] = itemView.findViewById(R.id.image_left);
		mImageViews[1] = itemView.findViewById(R.id.image_mid);
		mImageViews[2] = itemView.findViewById(R.id.image_right);
		mImageViews[0].setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
		mImageViews[1].setCornerRadius(0);
		mImageViews[2].setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
		// Runs after super(), because it reads mContext and mLayoutChildsWidth, which the base
		// constructor sets.
		setImagesSize();
	}

	private void setImagesSize() {
		int marginInImage = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_title_threeImage_marginInImage);
		// The two gaps between three images are removed first, then integer division splits the
		// rest: a width of 1000 and a margin of 20 give (1000 - 40) / 3 = 320, and the height is
		// (int) (320 * 0.6494845) = 207.
		int width = (mLayoutChildsWidth - marginInImage * 2) / 3;
		int height = (int) (width * 0.6494845f);
		for (CardsItemImageView imageView : mImageViews) {
			ViewGroup.LayoutParams imageParam = imageView.getLayoutParams();
			imageParam.height = height;
			imageView.setLayoutParams(imageParam);
			// Only the layout height is changed; the width reaches the view through its fixed-size
			// setters.
			imageView.setFixdWidth(width);
			imageView.setFixdHeight(height);
		}
	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> imageViews) {
		super.addImageViews(imageViews);
		// Entries from the base class come first, followed by left, middle and right.
		imageViews.addAll(Arrays.asList(mImageViews));
	}

	@Override
	public void initWidgetWithData(CpuNativeCardItem newsItem, int position) {
		super.initWidgetWithData(newsItem, position);
		// Ads take their thumbnails from imageList and other items from smallImageList; both lists
		// are filled by the base class binding that runs just above.
		List<String> thumbnailList = newsItem.isAd() ? imageList : smallImageList;
		for (int i = 0; i < mImageViews.length; i++) {
			mImageViews[i].setImagePath(CommonUtils.getListIndex(thumbnailList, i));
		}
		// Called after every path is assigned, so the display step uses this item's images and not
		// the ones left from a recycled item.
		setImageViews();
	}

	@Override
	public int getType() {
		// Matches CpuUtils.getViewType, which returns 1002 for display code 4.
		return 1002;
	}

}
