/*
 * Binds a news item to a card that shows only one wide image and no title text. The constructor
 * sizes the image once from the child width inherited from the base class. setNewsBean then sets
 * the image path from the item's first image. supportLabel answers false for this card, and
 * setTitleColor is left empty because no title view is looked up here.
 */
package ticl.lib.smart.info.sdk.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.R$id;

public class CardsItemOnlyImageHolder extends CardsItemBaseViewHolder {

	private CardsItemImageView mImageView;

    public CardsItemOnlyImageHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage page) {
    	super(context, itemView, bitmapDisplayManager, darkMode, page);

    	mImageView = (CardsItemImageView)itemView.findViewById(R$id.cards_item_title_only_Image);
		mType = 5;

		initImages();
    }


	private void initImages() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        /* image spans the child width minus 1dp; height follows a fixed aspect ratio */
		int width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext, 1);
		lp.width = width;
		// Worked example: a width of 1000 px gives (int)(1000 * 0.557047) = 557 px of height, and
		// the same value is stored as the view's fixed height.
		lp.height = (int) (width * 0.557047f);
		mImageView.setLayoutParams(lp);
		// The fixed size matches the layout params, so the stored size and the laid-out size
		// agree.
		mImageView.setFixdWidth(width);
		mImageView.setFixdHeight((int) (width * 0.557047f));

		mImageView.setCornerRadius(mImageCornerRadius);

		DebugLogUtil.d("Card_image", "OnlyImage_height =  " + String.valueOf(lp.height));
		DebugLogUtil.d("Card_image", "OnlyImage_width =  " + String.valueOf(lp.width));
	}

	@Override
	protected boolean supportLabel() {
    	return false;
	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> allImageViews) {
		allImageViews.add(mImageView);
	}

	@Override
    public void setNewsBean(NewsCardItem citem, int position){
		super.setNewsBean(citem, position);
        InfoStreamNewsBean item = (InfoStreamNewsBean)citem;

        // The item's image list must hold at least one entry; the title is not shown on this card.
        mImageView.setImagePath(item.getImages().get(0));
		setImageViews();
    }


	@Override
	public void setTitleColor(int color) {
	}
}
