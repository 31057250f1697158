/*
 * Binds a news item to a card layout with a title text and a single image. The constructor looks
 * up both views, applies the light font to the title, and gives the image a fixed size from two
 * dimension resources. setNewsBean fills in the title, the combined info row, the image path and a
 * read or unread title colour chosen with the dark-mode flag. addImageViews hands the one image
 * view to the base class's list.
 */
package tibl.mobile.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.mobile.news.feed.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.FontCacheUtil;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.lib.news.core.impl.infostream.newscard.DarkModeHelper;
import tibl.mobile.news.feed.lib.infostream.R;

public class CardsItemLeftTextRightImageHolder extends CardsItemBaseViewHolder {
	private CardsItemImageView mRightImageView;
	/**
	 * Dark-mode flag kept from the constructor and passed to DarkModeHelper on every bind to pick
	 * the title colour.
	 */
	private boolean mDarkMode;
	public CardsItemLeftTextRightImageHolder(Context context, View root, BitmapDisplayManager imageLoader,
			boolean dark_mode, PrireRaPage outter) {
		super(context, root, imageLoader,dark_mode,outter);
		mDarkMode = dark_mode;
		mTitleTextView = (TextView) root.findViewById(R.id.cards_item_leftText_rightImage_title);
		mRightImageView = (CardsItemImageView) root.findViewById(R.id.cards_item_leftText_rightImage_image);
		mType = 6;
		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
		// getDimension returns a float that the cast truncates, so 97.5 becomes 97; setNewsBean
		// never changes this size afterwards.
		mRightImageView.setFixdWidth((int) mContext.getResources().getDimension(
         R.dimen.smart_info_card_item_leftTitle_rightImage_image_width));
		mRightImageView.setFixdHeight((int) mContext.getResources().getDimension(
           R.dimen.smart_info_card_item_leftTitle_rightImage_image_height));	
		mRightImageView.setCornerRadius(mImageCornerRadius);
		DebugLogUtil.d("Card_image","rightImage_height =  "+ String.valueOf(
				mRightImageView.getFixedHeight()));
		DebugLogUtil.d("Card_image","rightImage_width =  "+ String.valueOf(
				mRightImageView.getFixedWidth()));
	}
	@Override
    protected void addImageViews(List<BitmapDisplayView> datas) {
        datas.add(mRightImageView);
    }
	@Override
	public void setNewsBean(NewsCardItem bean,int pos) {
		super.setNewsBean(bean,pos);
		// The cast throws ClassCastException for any other NewsCardItem subtype, so only
		// InfoStreamNewsBean items may be bound here.
		InfoStreamNewsBean newsBean = (InfoStreamNewsBean) bean;
		DebugLogUtil.d("TextImageHolder", newsBean.toString());
		mTitleTextView.setText(newsBean.getTitle());
		fillComBoxView(newsBean);
        // Needs a non-empty image list: get(0) throws IndexOutOfBoundsException when getImages()
        // is empty, and any further images are ignored.
        mRightImageView.setImagePath(((InfoStreamNewsBean)bean).getImages().get(0));
        setImageViews();
        // One of the two colours is set on every bind, so a colour left by an earlier item is
        // always replaced.
        if (newsBean.isRead()) {
        	DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView,mDarkMode);
		} else {
			DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView,mDarkMode);
		}
		
	}
	/**
	 * Applies the given colour directly; the next setNewsBean replaces it with the read or unread
	 * colour.
	 */
	@Override
	public void setTitleColor(int normal) {
		mTitleTextView.setTextColor(normal);
	}

}
