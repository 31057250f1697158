/*
 * Binds a news item to a card with the title on the left and one image on the right. The
 * constructor finds both views, applies the font and gives the image view a fixed size from
 * dimension resources. setNewsBean fills the title, combo box and image path, then lets the base
 * class handle images through addImageViews. It picks the title color from the read flag and dark
 * mode.
 */
package sdk.feed.bundle.host.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.FontCacheUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.a.infostream.newscard.DarkModeHelper;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.List;

/**
 * 左标题右单图新闻
 *
 */
public class CardsItemLeftTextRightImageHolder extends CardsItemBaseViewHolder {

	private CardsItemImageView mRightImageView;

	/**
	 * Kept so setNewsBean can choose the read and unread title colors.
	 */
	private boolean mDarkMode;

	public CardsItemLeftTextRightImageHolder(Context context, View itemView, BitmapDisplayManager imageManager, boolean darkMode, PrireRaPage channelPage) {
		super(context, itemView, imageManager, darkMode, channelPage);

		mDarkMode = darkMode;

		mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_leftText_rightImage_title);
		mRightImageView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_leftText_rightImage_image);

		mType = 6;

		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);

		// This fixed size is what the view reports to the image loader; the dimension values are
		// truncated to whole pixels.
		mRightImageView.setFixdWidth((int) mContext.getResources().getDimension(R.dimen.smart_info_card_item_leftTitle_rightImage_image_width));
		mRightImageView.setFixdHeight((int) mContext.getResources().getDimension(R.dimen.smart_info_card_item_leftTitle_rightImage_image_height));
		mRightImageView.setCornerRadius(mImageCornerRadius);
		DebugLogUtil.d("Card_image", "rightImage_height =  " + String.valueOf(mRightImageView.getFixedHeight()));
		DebugLogUtil.d("Card_image", "rightImage_width =  " + String.valueOf(mRightImageView.getFixedWidth()));
	}

	@Override
	public void setNewsBean(NewsCardItem newsBean, int posistion) {
		// Base binding runs first, before this holder fills its own views.
		super.setNewsBean(newsBean, posistion);

		InfoStreamNewsBean newsitem = (InfoStreamNewsBean) newsBean;

		DebugLogUtil.d("TextImageHolder",newsitem.toString());
		mTitleTextView.setText(newsitem.getTitle());

		fillComBoxView(newsitem);

		// Takes the first image, so the item must carry at least one image or get(0) throws
		// IndexOutOfBoundsException.
		mRightImageView.setImagePath(newsitem.getImages().get(0));

		// The path is set just before this call, so the image view already reports the new path
		// when image handling starts.
		setImageViews();

		// Read items get the read color; the dark mode flag picks the palette in both cases.
		if (newsitem.isRead()) {
			DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
		} else {
			DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
		}

	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> images) {
		images.add(mRightImageView);
	}

	@Override
	public void setTitleColor(int color) {
		mTitleTextView.setTextColor(color);
	}
}
