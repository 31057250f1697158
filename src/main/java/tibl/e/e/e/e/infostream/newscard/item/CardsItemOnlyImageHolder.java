/*
 * Binds a news card that shows only one wide image and no title. initImages sizes the image once,
 * in the constructor, from the base class's child width. setNewsBean then swaps in the first image
 * path of each bound item.
 */
package tibl.e.e.e.e.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.DeviceUtils;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayView;

public class CardsItemOnlyImageHolder extends CardsItemBaseViewHolder{
	
	private CardsItemImageView mImageView;

	public CardsItemOnlyImageHolder(Context context, View itemView, BitmapDisplayManager imageViewManager,
			boolean darkModel, PrireRaPage prireRaPage) {
		super(context, itemView, imageViewManager, darkModel, prireRaPage);
		mImageView = (CardsItemImageView)itemView.findViewById(R$id.cards_item_title_only_Image);

		mType = 5;
		initImages();
	}
	/**
	 * 初始化图片
	 */
	private void initImages(){
		// The cast assumes the image sits in a RelativeLayout. Width is the child width less 1dp,
		// and height keeps a 0.557047 ratio: if 1dp is 3px and the child width is 1000, width is
		// 997 and height is (int)555.37 = 555.
		RelativeLayout.LayoutParams imageViewLayoutParams=(RelativeLayout.LayoutParams) mImageView.getLayoutParams();
		int width=mLayoutChildsWidth-DeviceUtils.dp2px(mContext, 1);
		imageViewLayoutParams.width=width;
		imageViewLayoutParams.height=(int)(width*0.557047F);
		mImageView.setLayoutParams(imageViewLayoutParams);
		// The fixed size handed to the image view matches its layout size.
		mImageView.setFixdWidth(imageViewLayoutParams.width);
		mImageView.setFixdHeight(imageViewLayoutParams.height);
		mImageView.setCornerRadius(mImageCornerRadius);
		DebugLogUtil.d("Card_image","OnlyImage_height =  " + String.valueOf(imageViewLayoutParams.height));
		DebugLogUtil.d("Card_image","OnlyImage_width =  " + String.valueOf(imageViewLayoutParams.width));
	}

	/**
	 * Left empty because this layout has no title view to recolor.
	 */
	@Override
	public void setTitleColor(int color) {
	}
	
	@Override
	protected boolean supportLabel() {
		return false;
	}

	@Override
	public void setNewsBean(NewsCardItem newsBean,int position) {
		super.setNewsBean(newsBean,position);
		InfoStreamNewsBean newsBeanTemp=(InfoStreamNewsBean) newsBean;
		mImageView.setImagePath(newsBeanTemp.getImages().get(0));
		setImageViews();
	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> viewList) {
		viewList.add(mImageView);
	}

}
