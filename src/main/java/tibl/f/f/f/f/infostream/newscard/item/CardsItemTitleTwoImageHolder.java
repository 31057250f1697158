/*
 * Binds a news item that shows a title above two side-by-side images. The constructor looks up the
 * views and gives the two images opposite rounded corners. It also sets the title font and sizes
 * both images once from the inherited row width. For each bound item, setNewsBean fills the title,
 * calls fillComBoxView, sets both image paths, and picks the title color from the item's read
 * state.
 */
package tibl.f.f.f.f.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.f.f.f.f.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.FontCacheUtil;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.infostream.newscard.DarkModeHelper;

/**
 * 双图新闻ItemHolder
 */

public class CardsItemTitleTwoImageHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mFirstImage, mSecondImage;
    private final boolean mDarkMode;

    public CardsItemTitleTwoImageHolder(Context context, View root, BitmapDisplayManager displayManager, boolean darkMode, PrireRaPage refPage) {
        super(context, root, displayManager,darkMode,refPage);
        mDarkMode = darkMode;
        mFirstImage = (CardsItemImageView) root.findViewById(R.id.cards_item_title_twoImage_firstImage);
        mSecondImage = (CardsItemImageView) root.findViewById(R.id.cards_item_title_twoImage_secondImage);
        mTitleTextView = (TextView) root.findViewById(R.id.cards_item_title_twoImage_title);
        mType = 3;
        // The first image gets the radius in the first and third corner slots, the second image in
        // the second and fourth, so the two round opposite corners.
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius,0);
        mSecondImage.setCornerRadius(0,mImageCornerRadius,0,mImageCornerRadius);
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);

        // Sizing reads the layout params of both image views found above, so it must run after the
        // lookups.
        initImages();
    }

    private void initImages() {
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        // Each image gets half of the row width left after the inner margin; for example, a width
        // of 1000 px and a margin of 20 px give (1000 - 20) / 2 = 490 px, and the height becomes
        // (int)(490 * 0.6308725) = 309 px.
        layoutParams1.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        layoutParams1.height = (int) (layoutParams1.width*0.6308725f);
        mFirstImage.setLayoutParams(layoutParams1);
        // The computed size is passed to the image view as well as its layout params, so both hold
        // the same values.
        mFirstImage.setFixdHeight(layoutParams1.height);
        mFirstImage.setFixdWidth(layoutParams1.width);
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_height =  " + String.valueOf(layoutParams1.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_width =  " + String.valueOf(layoutParams1.width));

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        layoutParams2.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        // Height is derived from the first image's width, which equals the width just computed, so
        // both images get the same size.
        layoutParams2.height = (int) (layoutParams1.width*0.6308725f);
        // Pins the second image to the parent's end edge.
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_END);
        mSecondImage.setLayoutParams(layoutParams2);
        mSecondImage.setFixdHeight(layoutParams2.height);
        mSecondImage.setFixdWidth(layoutParams2.width);
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_height =  " + String.valueOf(layoutParams1.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_width =  " + String.valueOf(layoutParams1.width));

    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        // The item must be an InfoStreamNewsBean with at least two images; otherwise the cast or
        // List.get(1) throws.
        InfoStreamNewsBean bean = (InfoStreamNewsBean) newsBean;
        setTextView(bean.getTitle());
        fillComBoxView(bean);
        mFirstImage.setImagePath((String) bean.getImages().get(0));
        mSecondImage.setImagePath((String) bean.getImages().get(1));
        setImageViews();
		// The read flag selects the title color, and the holder's dark-mode flag is passed to the
		// helper in both cases.
		if(bean.isRead()){
            DarkModeHelper.setAlreadlyReadTextColor(mContext,mTitleTextView,mDarkMode);
        }else{
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

	/**
     * 设置文字
     *
     * @param title
     */
    public void setTextView(String title) {
        mTitleTextView.setText(title);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list){
		// Adds the first image and then the second to the caller's list.
		list.add(mFirstImage);
		list.add(mSecondImage);
    }
	
	@Override
	public void setTitleColor(int color) {
		mTitleTextView.setTextColor(color);
	}
}
