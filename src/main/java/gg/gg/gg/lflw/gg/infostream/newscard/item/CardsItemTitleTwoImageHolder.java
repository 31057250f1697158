/*
 * Binds a news item to a card with a title above two side-by-side images. The constructor finds
 * the views, gives both images corner radii, sets the Roboto-Light font and sizes both images once
 * from the base width. setNewsBean then sets the title, both image paths and the read or unread
 * title colour for each item.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.FontCacheUtil;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.newscard.DarkModeHelper;

import java.util.List;

public class CardsItemTitleTwoImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;
    private final boolean mDarkMode;

    public CardsItemTitleTwoImageHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        mDarkMode = darkMode;
        mFirstImage = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_twoImage_firstImage);
        mSecondImage = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_twoImage_secondImage);
        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_twoImage_title);

        // The value 3 distinguishes this holder from the big-image holder (2) and the three-image
        // holder (4).
        super.mType = 3;

        // The two images take the radius in complementary argument positions of the four-value
        // call.
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mSecondImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);

        initImages();
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, final int position) {
        super.setNewsBean(newsCardItem, position);
        InfoStreamNewsBean beans = (InfoStreamNewsBean) newsCardItem;
        setTextView(beans.getTitle());
        fillComBoxView(beans);
        mFirstImage.setImagePath(beans.getImages().get(0));
        mSecondImage.setImagePath(beans.getImages().get(1));
        setImageViews();

        if (beans.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mFirstImage);
        imageViews.add(mSecondImage);
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    public void setTextView(String text) {
        mTitleTextView.setText(text);
    }

    /**
     * Halves the child width after removing the gap dimension. For example, 1000 px with a 40 px
     * gap gives 480 px per image and a height of (int)(480 × 0.6308725) = 302 px. Integer division
     * drops an odd leftover pixel.
     */
    private void initImages() {
        float size = 0.6308725F;
        RelativeLayout.LayoutParams firstItemLayout = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        firstItemLayout.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        firstItemLayout.height = (int) ((firstItemLayout.width) * size);
        mFirstImage.setLayoutParams(firstItemLayout);
        mFirstImage.setFixdHeight(firstItemLayout.height);
        mFirstImage.setFixdWidth(firstItemLayout.width);
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_height =  " + String.valueOf(firstItemLayout.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_width =  " + String.valueOf(firstItemLayout.width));


        RelativeLayout.LayoutParams secondItemLayout = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        secondItemLayout.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        // The height is taken from the first image's width, which equals this one because both
        // widths use the same formula.
        secondItemLayout.height = (int) ((firstItemLayout.width) * size);
        // Pinning the second image to the parent's end leaves the gap between the two images,
        // since the first image is not moved.
        secondItemLayout.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        mSecondImage.setLayoutParams(secondItemLayout);
        mSecondImage.setFixdHeight(secondItemLayout.height);
        mSecondImage.setFixdWidth(secondItemLayout.width);
        // These log lines print the first image's size, which matches the second image's size
        // because both are computed the same way.
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_height =  " + String.valueOf(firstItemLayout.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_width =  " + String.valueOf(firstItemLayout.width));
    }

}
