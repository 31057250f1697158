/*
 * Binds a news item with a title above one large image. The constructor finds the title, image and
 * count views, sets the fonts and sizes the image from the layout width with a fixed ratio.
 * setNewsBean sets the first image path, fills the combo box and lets the base class handle
 * images. It then sets the title and its read or unread color.
 */
package sdk.feed.bundle.host.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.FontCacheUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.a.infostream.newscard.DarkModeHelper;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.List;

/**
 * 上标题下大图新闻
 *
 */
public class CardsItemTitleBigImageADHolder extends CardsItemBaseViewHolder {

	private CardsItemImageView mImageView;
	private final boolean mDarkMode;

	private TextView mCount;

	public CardsItemTitleBigImageADHolder(Context context, View itemView, BitmapDisplayManager imageManager, boolean darkMode, PrireRaPage channelPage) {
		super(context, itemView, imageManager, darkMode, channelPage);

		mDarkMode = darkMode;

		mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_bigImage_Title);
		mImageView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_bigImage_Image);
		mCount = (TextView) itemView.findViewById(R.id.cards_item_title_bigImage_count);

		mType = -10;

		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
		FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);

		initImages();
	}

	private void initImages() {
		// Same ratio as the image-only card: a 1080 px layout width minus a 3 px one-dp step gives
		// 1077 by 599.
		float i_h_w_ratio = 0.557047f;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mImageView.getLayoutParams();
		params.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext, 1);
		params.height = (int) (i_h_w_ratio*params.width);
		mImageView.setLayoutParams(params);
		// The loader is told a fixed size of 0 by 0, unlike the image-only card, which reports its
		// laid-out size.
		mImageView.setFixdWidth(0);
		mImageView.setFixdHeight(0);
		mImageView.setCornerRadius(mImageCornerRadius);

		DebugLogUtil.d("Card_image", "TitleBigImage_height =  " + String.valueOf(params.height));
		DebugLogUtil.d("Card_image", "TitleBigImage_width =  " + String.valueOf(params.width));
	}

	@Override
	public void setNewsBean(NewsCardItem newsBean, int posistion) {
		super.setNewsBean(newsBean, posistion);

		InfoStreamNewsBean newsitem = (InfoStreamNewsBean) newsBean;

		// Requires at least one image, since get(0) throws on an empty list. The path is set
		// before setImageViews, so the view holds it when image handling starts.
		mImageView.setImagePath(newsitem.getImages().get(0));

		fillComBoxView(newsitem);

		setImageViews();

		mTitleTextView.setText(newsitem.getTitle());

		// The dark mode flag chooses the palette for both the read and unread colors.
		if (newsitem.isRead()){
			DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView,mDarkMode);
		} else {
			DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView,mDarkMode);
		}
	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> images) {
		images.add(mImageView);
	}

	@Override
	public void setTitleColor(int color) {
		mTitleTextView.setTextColor(color);
	}
}
