/*
 * Binds the big-image card variant that uses layout code -10: a title, a count text view and one
 * wide image. initImages sizes the image from the base class's child width minus 1dp. Unlike the
 * other holders here, it gives the image view a fixed width and height of zero. setNewsBean sets
 * the image path and combo views before setImageViews, then sets the title and its read-state
 * color.
 */
package tibl.e.e.e.e.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.DeviceUtils;
import tibl.e.e.e.e.infostream.common.util.FontCacheUtil;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.newscard.DarkModeHelper;

public class CardsItemTitleBigImageADHolder extends CardsItemBaseViewHolder{

	private CardsItemImageView mImageView;

	private final boolean mDarkMode;
	// 播放次数
	private TextView mCount;

	public CardsItemTitleBigImageADHolder(Context context, View itemView, BitmapDisplayManager imageViewManager,
			boolean darkModel, PrireRaPage prireRaPage) {
		super(context, itemView, imageViewManager, darkModel, prireRaPage);
		mDarkMode = darkModel;
		mTitleTextView = (TextView) itemView.findViewById(R$id.cards_item_title_bigImage_Title);
		mImageView = (CardsItemImageView)itemView.findViewById(R$id.cards_item_title_bigImage_Image);
		mCount=(TextView)itemView.findViewById(R$id.cards_item_title_bigImage_count);
		mType = -10;
		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
		FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);
		initImages();
	}
	/**
	 * 初始化图片
	 */
	private void initImages(){
		RelativeLayout.LayoutParams imageViewLayoutParams=(RelativeLayout.LayoutParams) mImageView.getLayoutParams();
		int width=mLayoutChildsWidth-DeviceUtils.dp2px(mContext, 1);
		imageViewLayoutParams.width=width;
		// Same 0.557047 ratio as the plain image card: a 720px width gives a height of (int)401.07
		// = 401.
		imageViewLayoutParams.height=(int)(width*0.557047F);
		mImageView.setLayoutParams(imageViewLayoutParams);
		
		// The computed size lives only in the layout params; the image view's own fixed width and
		// height are left at zero.
		mImageView.setFixdWidth(0);
		mImageView.setFixdHeight(0);
		mImageView.setCornerRadius(mImageCornerRadius);
		DebugLogUtil.d("Card_image","TitleBigImage_height =  " + String.valueOf(imageViewLayoutParams.height));
		DebugLogUtil.d("Card_image","TitleBigImage_width =  " + String.valueOf(imageViewLayoutParams.width));
	}
	
	@Override
	protected void addImageViews(List<BitmapDisplayView> viewList) {
		viewList.add(mImageView);
	}

	@Override
	public void setNewsBean(NewsCardItem newsBean, int position) {
		super.setNewsBean(newsBean, position);
		InfoStreamNewsBean newsBeanTemp=(InfoStreamNewsBean) newsBean;
		// Needs at least one image path in the bean, and the cast requires an InfoStreamNewsBean.
		mImageView.setImagePath(newsBeanTemp.getImages().get(0));
		fillComBoxView(newsBeanTemp);
		setImageViews();
		mTitleTextView.setText(newsBeanTemp.getTitle());
		if (newsBeanTemp.isRead()) {
			DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView,
					mDarkMode);
		} else {
			DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView,
					mDarkMode);
		}
	}

	@Override
	public void setTitleColor(int color) {
		mTitleTextView.setTextColor(color);
	}
}
