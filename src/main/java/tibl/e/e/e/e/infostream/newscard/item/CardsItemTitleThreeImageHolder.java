/*
 * Binds a news card with a title above a row of three equal images. initImages computes one cell
 * width from the child width minus a margin read from dimension resources. It gives all three
 * images that width and a 0.6494845 height ratio, centers the second image and puts the third at
 * the parent's end. setNewsBean then loads the bean's first three image paths, in order, into the
 * three views.
 */
package tibl.e.e.e.e.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.e.e.e.e.infostream.R$dimen;
import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.FontCacheUtil;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.newscard.DarkModeHelper;

public class CardsItemTitleThreeImageHolder extends CardsItemBaseViewHolder {

	private CardsItemImageView mFirstImage;
	private CardsItemImageView mSecondImage;
	private CardsItemImageView mThreeImage;
	private final boolean mDarkMode;

	public CardsItemTitleThreeImageHolder(Context context, View itemView, BitmapDisplayManager imageViewManager,
			boolean darkModel, PrireRaPage prireRaPage) {
		super(context, itemView, imageViewManager, darkModel, prireRaPage);
		mDarkMode = darkModel;
		mFirstImage = (CardsItemImageView) itemView.findViewById(R$id.cards_item_title_threeImage_firstImage);
		mSecondImage = (CardsItemImageView) itemView.findViewById(R$id.cards_item_title_threeImage_secondImage);
		mThreeImage = (CardsItemImageView) itemView.findViewById(R$id.cards_item_title_threeImage_threeImage);
		// The first and third images each get the radius on two of their four corners, in opposite
		// argument positions; the middle image gets no radius set here.
		mFirstImage.setCornerRadius(mImageCornerRadius,0,mImageCornerRadius,0);
		mThreeImage.setCornerRadius(0);
		mThreeImage.setCornerRadius(0,mImageCornerRadius,0,mImageCornerRadius);
		mTitleTextView = (TextView) itemView.findViewById(R$id.cards_item_title_threeImage_title);
		mType = 4;
		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
		initImages();
	}

	private void initImages() {
		RelativeLayout.LayoutParams firstlayoutParams = (RelativeLayout.LayoutParams)mFirstImage.getLayoutParams();
		// Integer division splits the remaining width into three: with a 1000px child width and a
		// 30px margin, each cell is 970/3 = 323px wide.
		int width = (mLayoutChildsWidth-mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_threeImage_marginInImage))/3;
		firstlayoutParams.width = width;
		// 323 x 0.6494845 = 209.78, truncated to 209.
		firstlayoutParams.height = (int)(width*0.6494845F);
		RelativeLayout.LayoutParams secondlayoutParams = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
		secondlayoutParams.width = width;
		// The second and third heights use the first image's width, which equals width, so all
		// three heights match.
		secondlayoutParams.height=(int)(firstlayoutParams.width*0.6494845F);
		secondlayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		RelativeLayout.LayoutParams threelayoutParams = (RelativeLayout.LayoutParams) mThreeImage.getLayoutParams();
		threelayoutParams.width =  width;
		threelayoutParams.height=(int)(firstlayoutParams.width*0.6494845F);
		threelayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END,RelativeLayout.TRUE);
		// Each view gets its layout params, and its fixed width and height repeat that layout
		// size.
		mFirstImage.setLayoutParams(firstlayoutParams);
		mFirstImage.setFixdWidth(firstlayoutParams.width);
		mFirstImage.setFixdHeight(firstlayoutParams.height);
		mSecondImage.setLayoutParams(secondlayoutParams);
		mSecondImage.setFixdWidth(secondlayoutParams.width);
		mSecondImage.setFixdHeight(secondlayoutParams.height);
		mThreeImage.setLayoutParams(threelayoutParams);
		mThreeImage.setFixdWidth(threelayoutParams.width);
		mThreeImage.setFixdHeight(threelayoutParams.height);
		DebugLogUtil.e("Card_image","threeImage layoutParams.width = " + String.valueOf(firstlayoutParams.width));
		DebugLogUtil.e("Card_image","threeImage layoutParams height = " + firstlayoutParams.height);
		
	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> viewList) {
		// Order matches the first, second and third image paths set in setNewsBean.
		viewList.add(mFirstImage);
		viewList.add(mSecondImage);
		viewList.add(mThreeImage);
	}

	@Override
	public void setNewsBean(NewsCardItem newsBean,int position) {
		super.setNewsBean(newsBean,position);
		InfoStreamNewsBean newsBeanTemp = (InfoStreamNewsBean) newsBean;
		setTitleTextView(newsBeanTemp.getTitle());
		fillComBoxView(newsBeanTemp);
		// The bean must hold at least three image paths; any beyond the third are ignored.
		mFirstImage.setImagePath(newsBeanTemp.getImages().get(0));
		mSecondImage.setImagePath(newsBeanTemp.getImages().get(1));
		mThreeImage.setImagePath(newsBeanTemp.getImages().get(2));
		setImageViews();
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

	/**
	 * Public setter for the title text, used by setNewsBean.
	 */
	public void setTitleTextView(String title){
		mTitleTextView.setText(title);
	}
	
	
}
