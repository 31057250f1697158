/*
 * Binds a news item shown as a title above three images placed side by side. The constructor finds
 * the views, rounds the first and third images on complementary corner positions, sets the font
 * and computes equal image sizes once. setNewsBean then sets the title, the combo view, three
 * image paths and the read-state colour on every bind. addImageViews gives the base class the
 * three images in order, first to third.
 */
package sdk.feed.bundle.host.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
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
 * 标题 + 三图新闻项holder对象.
 */
public class CardsItemTitleThreeImageHolder extends CardsItemBaseViewHolder {

	/**
	 * 图片控件
	 */
	private CardsItemImageView mImageView1;
	private CardsItemImageView mImageView2;
	private CardsItemImageView mImageView3;

	/**
	 * Night-mode flag used only to choose the read or unread title colour.
	 */
	private final boolean mDarkMode;

	public CardsItemTitleThreeImageHolder(Context context, View itemView, BitmapDisplayManager downloadDisplayManager, boolean isNight, PrireRaPage infoStreamUIHandler) {
		super(context, itemView, downloadDisplayManager, isNight, infoStreamUIHandler);
		mDarkMode = isNight;
		mImageView1 = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_threeImage_firstImage);
		mImageView2 = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_threeImage_secondImage);
		mImageView3 = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_threeImage_threeImage);
		mImageView1.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
		mImageView3.setCornerRadius(0);
		// This four-argument call sets the per-corner radii that the third image ends up with, the
		// mirror of the first image's pattern.
		mImageView3.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
		mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_threeImage_title);
		mType = 4;
		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
		initImages();
	}

	@Override
	public void setNewsBean(NewsCardItem newsCardItem, int position) {
		super.setNewsBean(newsCardItem, position);
		InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
		setTitleTextView(newsBean.getTitle());
		fillComBoxView(newsBean);
		mImageView1.setImagePath(newsBean.getImages().get(0));
		mImageView2.setImagePath(newsBean.getImages().get(1));
		mImageView3.setImagePath(newsBean.getImages().get(2));
		setImageViews();
		if (newsBean.isRead()) {
			DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
		} else {
			DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
		}

	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> imageViews) {
		imageViews.add(mImageView1);
		imageViews.add(mImageView2);
		imageViews.add(mImageView3);
	}

	@Override
	public void setTitleColor(int color) {
		mTitleTextView.setTextColor(color);
	}

	public void setTitleTextView(String titleText) {
		mTitleTextView.setText(titleText);
	}

	/**
	 * Subtracts the inter-image margin resource from the child width and integer-divides the rest
	 * into thirds, then sets height = width × 0.6494845, truncated. For example, a 1000 px width
	 * and a 40 px margin give images 320 px wide and 207 px high (207.83). All three heights use
	 * lp1.width, which gives the same result because the three widths are equal.
	 */
	private void initImages() {
		float Scale = 0.6494845f;
		RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) mImageView1.getLayoutParams();
		lp1.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
		lp1.height = (int) (lp1.width * Scale);
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) mImageView2.getLayoutParams();
		lp2.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
		lp2.height = (int) (lp1.width * Scale);
		// The second image is centred and the third is aligned to the parent's end, so the width
		// left over after the three images becomes the two gaps.
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) mImageView3.getLayoutParams();
		lp3.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
		lp3.height = (int) (lp1.width * Scale);
		lp3.addRule(RelativeLayout.ALIGN_PARENT_END);
		mImageView1.setLayoutParams(lp1);
		mImageView1.setFixdWidth(lp1.width);
		mImageView1.setFixdHeight(lp1.height);
		mImageView2.setLayoutParams(lp2);
		mImageView2.setFixdWidth(lp2.width);
		mImageView2.setFixdHeight(lp2.height);
		mImageView3.setLayoutParams(lp3);
		mImageView3.setFixdWidth(lp3.width);
		mImageView3.setFixdHeight(lp3.height);
		DebugLogUtil.e("Card_image", "threeImage layoutParams.width = " + String.valueOf(lp1.width));
		DebugLogUtil.e("Card_image", "threeImage layoutParams height = " + lp1.height);

	}

}
