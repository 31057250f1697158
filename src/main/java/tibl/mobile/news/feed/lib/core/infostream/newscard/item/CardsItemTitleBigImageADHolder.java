/*
 * Binds a card with a title, one large image and a count text view. The constructor looks up the
 * views, applies the light font to both text views and sizes the image from mLayoutChildsWidth.
 * setNewsBean sets the first image path, fills the combined info row, calls setImageViews, and
 * then writes the title with its read or unread colour for the dark-mode flag.
 */
package tibl.mobile.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.mobile.news.feed.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.DeviceUtils;
import tibl.d.d.d.d.a.infostream.common.util.FontCacheUtil;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.lib.news.core.impl.infostream.newscard.DarkModeHelper;
import tibl.mobile.news.feed.lib.infostream.R;

public class CardsItemTitleBigImageADHolder extends CardsItemBaseViewHolder {
	private CardsItemImageView mImageView;
	private TextView mCount;
	/**
	 * Final and set once in the constructor; every bind uses it to choose the title colour.
	 */
	private final boolean mDarkMode;

	public CardsItemTitleBigImageADHolder(Context context, View root, BitmapDisplayManager imageLoader, boolean dark_mode,PrireRaPage outter) {
		super(context, root, imageLoader,dark_mode,outter);
		mDarkMode = dark_mode;
		mTitleTextView = (TextView) root.findViewById(R.id.cards_item_title_bigImage_Title);
		mImageView = (CardsItemImageView) root.findViewById(R.id.cards_item_title_bigImage_Image);
		mCount = (TextView) root.findViewById(R.id.cards_item_title_bigImage_count);
		// Type code -10 is the only negative value among the holders shown here.
		mType = -10;
		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
		FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);
		initImages();
	}

	/**
	 * The width is mLayoutChildsWidth minus DeviceUtils.dp2px(mContext, 1), and the height is that
	 * width times 0.557047, truncated. For example, 1000 with a dp2px result of 3 gives 997 by
	 * 555.
	 */
	private void initImages() {
		RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
		imageLayoutParams.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext, 1);
		imageLayoutParams.height = (int) (imageLayoutParams.width * 0.557047f);
		mImageView.setLayoutParams(imageLayoutParams);
		// The fixed width and height are set to 0 here, while the layout params above hold the
		// computed size. The other large-image holders pass the computed values instead.
		mImageView.setFixdWidth(0);
		mImageView.setFixdHeight(0);
		mImageView.setCornerRadius(mImageCornerRadius);
		DebugLogUtil.d("Card_image","TitleBigImage_height =  "+ String.valueOf(imageLayoutParams.height));
		DebugLogUtil.d("Card_image","TitleBigImage_width =  "+ String.valueOf(imageLayoutParams.width));
	}

	@Override
    protected void addImageViews(List<BitmapDisplayView> datas) {
        datas.add(mImageView);
    }
	@Override
	public void setNewsBean(NewsCardItem bean,int pos) {
		super.setNewsBean(bean,pos);
		InfoStreamNewsBean newsBean = (InfoStreamNewsBean) bean;
		// Throws IndexOutOfBoundsException when the item has no images; only the first is used.
		mImageView.setImagePath((newsBean.getImages().get(0)));
		fillComBoxView(newsBean);
        setImageViews();
		mTitleTextView.setText(newsBean.getTitle());
		// Both branches set a colour, so a recycled holder never keeps the last item's read
		// colour.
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

}
