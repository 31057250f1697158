/*
 * Binds a news item to a card with a title above a row of three equally sized images. The
 * constructor finds the views, gives the first and third images corner radii, applies the
 * Roboto-Light font and sizes the images once. setNewsBean then sets the title, the three image
 * paths and the read or unread title colour for each item.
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

public class CardsItemTitleThreeImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;
    private CardsItemImageView mThreeImage;
    private final boolean mDarkMode;

    public CardsItemTitleThreeImageHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        mDarkMode = darkMode;

        mFirstImage = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_threeImage_firstImage);
        mSecondImage = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_threeImage_secondImage);
        mThreeImage = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_threeImage_threeImage);

        // The first and third images take the radius in complementary argument positions, and the
        // middle image gets no radius.
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mThreeImage.setCornerRadius(0);
        mThreeImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);

        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_threeImage_title);

        // The value 4 distinguishes this layout from the big-image holder (2) and the two-image
        // holder (3).
        super.mType = 4;

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);

        initImages();
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, final int position) {
        super.setNewsBean(newsCardItem, position);
        InfoStreamNewsBean beans = (InfoStreamNewsBean) newsCardItem;
        setTitleTextView(beans.getTitle());
        fillComBoxView(beans);
        mFirstImage.setImagePath(beans.getImages().get(0));
        mSecondImage.setImagePath(beans.getImages().get(1));
        mThreeImage.setImagePath(beans.getImages().get(2));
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
        imageViews.add(mThreeImage);
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    public void setTitleTextView(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * Subtracts the gap dimension once from the child width and splits the remainder into three
     * equal widths. For example, 1000 px with a 40 px gap gives 960 / 3 = 320 px per image and a
     * height of (int)(320 × 0.6494845) = 207 px. Integer division drops any remainder, so up to 2
     * px can go unused.
     */
    private void initImages() {
        float size = 0.6494845F;
        RelativeLayout.LayoutParams firstItemLayout = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        firstItemLayout.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        firstItemLayout.height = (int) ((firstItemLayout.width) * size);

        RelativeLayout.LayoutParams secondItemLayout = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        secondItemLayout.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        // All three heights come from the first image's width, which equals the others because
        // every width uses the same formula.
        secondItemLayout.height = (int) (firstItemLayout.width * size);
        // The second image is centred and the third is pinned to the end, so the three images
        // spread across the row.
        secondItemLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        RelativeLayout.LayoutParams thirdItemLayout = (RelativeLayout.LayoutParams) mThreeImage.getLayoutParams();
        thirdItemLayout.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        thirdItemLayout.height = (int) (firstItemLayout.width * size);
        thirdItemLayout.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);

        mFirstImage.setLayoutParams(firstItemLayout);
        mFirstImage.setFixdWidth(firstItemLayout.width);
        mFirstImage.setFixdHeight(firstItemLayout.height);

        mSecondImage.setLayoutParams(secondItemLayout);
        mSecondImage.setFixdWidth(secondItemLayout.width);
        mSecondImage.setFixdHeight(secondItemLayout.height);

        mThreeImage.setLayoutParams(thirdItemLayout);
        mThreeImage.setFixdWidth(thirdItemLayout.width);
        mThreeImage.setFixdHeight(thirdItemLayout.height);

        DebugLogUtil.e("Card_image", "threeImage layoutParams.width = " + String.valueOf(firstItemLayout.width));
        DebugLogUtil.e("Card_image", "threeImage layoutParams height = " + firstItemLayout.height);
    }

}
