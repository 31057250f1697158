/*
 * Shows a feed card with three images side by side. The constructor looks up the three image views
 * and rounds only the outer corners, so the row reads as one strip. It then gives every image the
 * same size, derived from the width shared by the card's children. addImageViews appends the three
 * views to the display list after the superclass's own entries. initWidgetWithData picks the image
 * list by whether the item is an ad, fills one image per slot and then calls setImageViews.
 */
package tibl.e.e.e.e.a.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemImageView;
import tibl.e.e.e.e.infostream.R;

/**
 * 包含3张图片（高宽比≈0.65）的布局
 */
public class CpuThreeImagesViewHolder extends AbsCpuViewHolder {
	
	/**
	 * Always three slots: index 0 is left, 1 is middle and 2 is right; binding and sizing both
	 * loop over this array.
	 */
	private final CardsItemImageView[] mImageViews = new CardsItemImageView[3];

	public CpuThreeImagesViewHolder(Context context, View parent, BitmapDisplayManager mLoader, boolean imageShowBottom, PrireRaPage page) {
		super(context, parent, mLoader, imageShowBottom, page);
		
		mImageViews[0] = (CardsItemImageView) parent.findViewById(R.id.image_left);
		mImageViews[1] = (CardsItemImageView) parent.findViewById(R.id.image_mid);
		mImageViews[2] = (CardsItemImageView) parent.findViewById(R.id.image_right);
		// The left and right images take the radius in mirrored argument positions, and the middle
		// image gets none.
		mImageViews[0].setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
		mImageViews[1].setCornerRadius(0);
		mImageViews[2].setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
		
		setImagesSize();
	}

	private void setImagesSize() {
        int marginInImage = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_title_threeImage_marginInImage);
        // Three images leave two gaps. For example, a 1000 px row with an 8 px gap gives (1000 -
        // 16) / 3 = 328 px each, because integer division drops any remainder.
        int width = (mLayoutChildsWidth-marginInImage*2)/3;
        // Continuing the example, 328 * 0.6494845 is about 213.03, which the cast truncates to 213
        // px.
        int height = (int)(width*0.6494845f);
        for(CardsItemImageView imageView : mImageViews) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
            // The height is written to the layout params and also passed to the view as a fixed
            // size, so both agree.
            imageView.setFixdWidth(width);
            imageView.setFixdHeight(height);
        }
    }
	
	@Override
    protected void addImageViews(List<BitmapDisplayView> displayViews) {
        super.addImageViews(displayViews);
        displayViews.addAll(Arrays.asList(mImageViews));
    }
	
	@Override
	public void initWidgetWithData(CpuNativeCardItem cardItem, int listIndex) {
		super.initWidgetWithData(cardItem, listIndex);
		// Ad items draw from imageList and all other items from smallImageList.
		List<String> imageList = cardItem.isAd() ? this.imageList : this.smallImageList;
		for(int i = 0; i < mImageViews.length; i++){
			// Slot i takes entry i of the chosen list.
			mImageViews[i].setImagePath(CommonUtils.getListIndex(imageList, i));
		}
        // Runs only after every slot has its new path.
        setImageViews();
	}
	
	@Override
	public int getType() {
        // 1002 is the value CpuUtils.getViewType returns for the three-image layout, and getJjType
        // maps it to "text_three_image".
        return 1002;
    }
}
