/*
 * Binds a news item to a large-image card with a title and a count text view. The constructor
 * finds the views, sets the font on the title and the count, and sizes the image from the
 * inherited child width. setNewsBean sets the image path and fills the shared extra views, then
 * writes the title and colours it by read state. The count view gets a font, but this class never
 * sets its text.
 */
package ticl.lib.smart.info.sdk.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.DeviceUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.FontCacheUtil;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayView;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.DarkModeHelper;
import ticl.h.h.h.h.infostream.R$id;

public class CardsItemTitleBigImageADHolder extends CardsItemBaseViewHolder {

	private CardsItemImageView mImageView;
	private TextView mCount;
	private boolean mDarkMode = false;

    public CardsItemTitleBigImageADHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage page) {
    	super(context, itemView, bitmapDisplayManager, darkMode, page);
    	mDarkMode = darkMode;
		mTitleTextView = (TextView)itemView.findViewById(R$id.cards_item_title_bigImage_Title);
    	mImageView = (CardsItemImageView)itemView.findViewById(R$id.cards_item_title_bigImage_Image);
		mCount = (TextView)itemView.findViewById(R$id.cards_item_title_bigImage_count);

		// Type code -10 sets this holder apart from the non-ad big-image holder, which uses 2.
		mType = -10;

		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
		FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);

		initImages();
    }

	private void initImages() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        /* image spans the child width minus 1dp; height follows a fixed aspect ratio */
		int width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext, 1);
		lp.width = width;
		// Worked example: a child width of 1001 px minus 1dp (1 px at a density of 1) gives a
		// width of 1000 and a height of (int)(1000 * 0.557047) = 557.
		lp.height = (int) (width * 0.557047f);
		mImageView.setLayoutParams(lp);
		// Unlike the other image holders here, the fixed width and height are set to 0 rather than
		// to the computed layout size.
		mImageView.setFixdWidth(0);
		mImageView.setFixdHeight(0);

		mImageView.setCornerRadius(mImageCornerRadius);

        DebugLogUtil.d("Card_image", "TitleBigImage_height =  " + String.valueOf(lp.height));
        DebugLogUtil.d("Card_image", "TitleBigImage_width =  " + String.valueOf(lp.width));
	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> allImageViews) {
		allImageViews.add(mImageView);
	}

	@Override
    public void setNewsBean(NewsCardItem citem, int position){
		super.setNewsBean(citem, position);
        InfoStreamNewsBean item = (InfoStreamNewsBean)citem;

        // The item must carry at least one image; only index 0 is read.
        mImageView.setImagePath(item.getImages().get(0));
		fillComBoxView(item);
		setImageViews();

		mTitleTextView.setText(item.getTitle());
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
