/*
 * Binds a news item that shows only one large image and has no title view of its own. The
 * constructor sizes the image from the base class's mLayoutChildsWidth with a fixed aspect ratio,
 * and setNewsBean sets the first image path and then calls setImageViews. The label is switched
 * off and setTitleColor does nothing.
 */
package tibl.mobile.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.mobile.news.feed.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.DeviceUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import tibl.mobile.news.feed.lib.infostream.R;

/**
 *单张大图样式
 * 
 *
 */
public class CardsItemOnlyImageHolder extends CardsItemBaseViewHolder {
	private CardsItemImageView mImageView;

	public CardsItemOnlyImageHolder(Context context, View root, BitmapDisplayManager imageLoader,
			 boolean dark_mode, PrireRaPage outter) {
		super(context, root, imageLoader,dark_mode,outter);
		mImageView = (CardsItemImageView) root.findViewById(R.id.cards_item_title_only_Image);
		mType = 5;
		initImages();
	}

	/**
	 * The width is mLayoutChildsWidth minus DeviceUtils.dp2px(mContext, 1), and the height is that
	 * width times 0.557047, truncated. For example, 1000 with a dp2px result of 3 gives 997 by
	 * 555. The same pair goes into the layout params and into the view's fixed size.
	 */
	private void initImages() {
		// The cast assumes the image's parent is a RelativeLayout; any other params type throws
		// ClassCastException.
		RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
		imageLayoutParams.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext, 1) ;
		imageLayoutParams.height = (int) (imageLayoutParams.width * 0.557047f);
		mImageView.setLayoutParams(imageLayoutParams);
		mImageView.setFixdWidth(imageLayoutParams.width);
		mImageView.setFixdHeight(imageLayoutParams.height);
		mImageView.setCornerRadius(mImageCornerRadius);
		DebugLogUtil.d("Card_image","OnlyImage_height =  "+ String.valueOf(
				imageLayoutParams.height));
		DebugLogUtil.d("Card_image","OnlyImage_width =  "+ String.valueOf(
				imageLayoutParams.width));
	}

	@Override
    protected void addImageViews(List<BitmapDisplayView> datas) {
        datas.add(mImageView);
    }
	@Override
	public void setNewsBean(NewsCardItem bean,int pos) {
		super.setNewsBean(bean,pos);
		InfoStreamNewsBean newsBean = (InfoStreamNewsBean) bean;
		// Throws IndexOutOfBoundsException if the item has no images; only the first one is shown.
		mImageView.setImagePath((newsBean.getImages().get(0)));
		setImageViews();
	}
	/**
	 * Empty because this layout never assigns mTitleTextView, so there is no title to colour.
	 */
	@Override
	public void setTitleColor(int normal) {
		
	}
	@Override
	protected boolean supportLabel() {
		return false;
	}
	

}
