/*
 * Binds a news item that has a title and two images into one card row. The constructor finds the
 * title and both image views, sets their corner radii and the title font, and then sizes the two
 * images side by side from the available row width. Each bind sets the title, fills the shared row
 * views, gives each image a path from the item's image list, hands the images to the base class
 * for display, and picks the title colour from the item's read flag and the dark-mode setting.
 */
package tibl.app.sdk.core.base.main.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.FontCacheUtil;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import app.news.feed.sdk.lib.core.infostream.newscard.DarkModeHelper;
import tibl.e.e.e.e.infostream.R$dimen;
import tibl.e.e.e.e.infostream.R$id;

/**
 * 类描述:标题两图新闻的ViewHolder
 */
public class CardsItemTitleTwoImageHolder extends CardsItemBaseViewHolder {

    /**
     * Kept so each bind can pick the read or unread title colour for the matching theme.
     */
    private final boolean mDarkMode;
    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;

    public CardsItemTitleTwoImageHolder(Context context, View convertView, BitmapDisplayManager bitmapDisplayManager, boolean isDarkMode, PrireRaPage prireRaPage) {
        super(context, convertView, bitmapDisplayManager, isDarkMode, prireRaPage);
        mDarkMode = isDarkMode;

        mFirstImage = (CardsItemImageView) convertView.findViewById(R$id.cards_item_title_twoImage_firstImage);
        mSecondImage = (CardsItemImageView) convertView.findViewById(R$id.cards_item_title_twoImage_secondImage);
        mTitleTextView = (TextView) convertView.findViewById(R$id.cards_item_title_twoImage_title);
        mType = 3;
        // The two images get the radius in complementary argument slots, so each corner value is
        // set on just one of them.
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mSecondImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);

        // This must run after both image views are found, because it rewrites their layout params.
        initImages();
    }

    /**
     * Each image takes half of the row width that is left after the gap between them. With
     * mLayoutChildsWidth 700 and a gap of 20, each width is (700 - 20) / 2 = 340 and each height
     * is (int) (340 * 0.6308725) = 214. The fixed width and height are also passed to each image
     * view.
     */
    private void initImages() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        int width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        layoutParams.width = width;
        layoutParams.height = (int) (layoutParams.width * 0.6308725F);
        mFirstImage.setLayoutParams(layoutParams);
        mFirstImage.setFixdHeight(layoutParams.height);
        mFirstImage.setFixdWidth(layoutParams.width);
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_height =  " + String.valueOf(layoutParams.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_width =  " + String.valueOf(layoutParams.width));
        RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        secondParams.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        // This uses the first image's width, which equals secondParams.width, so both images get
        // the same height.
        secondParams.height = (int) (layoutParams.width * 0.6308725F);
        // Places the second image at the end edge of the parent, which leaves the margin gap
        // between the two images.
        secondParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        mSecondImage.setLayoutParams(secondParams);
        mSecondImage.setFixdHeight(secondParams.height);
        mSecondImage.setFixdWidth(secondParams.width);
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_height =  " + String.valueOf(layoutParams.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_width =  " + String.valueOf(layoutParams.width));

    }


    /**
     * Registers both images with the list the base class fills, in the same order their paths are
     * set in setNewsBean.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        imageViewList.add(mFirstImage);
        imageViewList.add(mSecondImage);
    }

    @Override
    public void setNewsBean(NewsCardItem data, int position) {
        super.setNewsBean(data, position);
        // The cast fails unless the item is an InfoStreamNewsBean.
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) data;

        setTextView(newsBean.getTitle());
        fillComBoxView(newsBean);

        List<String> images = newsBean.getImages();
        // The list must hold at least two entries, or get(1) throws IndexOutOfBoundsException.
        mFirstImage.setImagePath(images.get(0));
        mSecondImage.setImagePath(images.get(1));
        // Runs after both paths are set, so the display step sees the current item's images and
        // not those of a recycled row.
        setImageViews();

        // Both branches set the colour, so a recycled row never keeps the previous item's read
        // state.
        if (newsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    public void setTextView(String title) {
        mTitleTextView.setText(title);
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }

}
