/*
 * Binds a news card that shows a title above two side-by-side images. The constructor finds the
 * views, gives the two images mirrored corner rounding, sets a light Roboto font on the title, and
 * sizes both images once from the base class's mLayoutChildsWidth. setNewsBean fills the title,
 * calls the base fillComBoxView, assigns the two image paths and calls the base setImageViews,
 * then colors the title by read state. addImageViews gives both image views to the base holder.
 */
package tibl.d.d.d.d.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.d.d.d.d.infostream.R$dimen;
import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.FontCacheUtil;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;
import tibl.d.d.d.d.infostream.newscard.DarkModeHelper;

public class CardsItemTitleTwoImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;

    /**
     * Kept here so the title color can follow the dark-mode flag on every bind.
     */
    private final boolean mDarkMode;

    public CardsItemTitleTwoImageHolder(Context context, View itemView, BitmapDisplayManager bitmapManager, boolean darkMode, PrireRaPage pageParams) {
        super(context, itemView, bitmapManager, darkMode, pageParams);
        mDarkMode = darkMode;
        mFirstImage = itemView.findViewById(R$id.cards_item_title_twoImage_firstImage);
        mSecondImage = itemView.findViewById(R$id.cards_item_title_twoImage_secondImage);

        mTitleTextView = itemView.findViewById(R$id.cards_item_title_twoImage_title);

        mType = 3;

        // The corner arguments are mirrored between the two images, so each image is rounded only
        // where the other is square.
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mSecondImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);

        // Runs after super so that mLayoutChildsWidth, mContext and mImageCornerRadius from the
        // base constructor are available; sizes are fixed once per holder, not per bind.
        initImages();
    }

    private void initImages() {
        RelativeLayout.LayoutParams mFirstImageLp = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        // Each image gets half of the child width after the gap between them is removed. Example:
        // a width of 1000 px and a 20 px gap give (1000 - 20) / 2 = 490 px per image.
        mFirstImageLp.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(
                R$dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        // Height is the width times 0.6308725, truncated by the int cast: 490 * 0.6308725 =
        // 309.13, so 309 px.
        mFirstImageLp.height = (int) (mFirstImageLp.width * 0.6308725f);
        mFirstImage.setLayoutParams(mFirstImageLp);

        // The image view is also given the computed size directly, as well as through its layout
        // params.
        mFirstImage.setFixdHeight(mFirstImageLp.height);
        mFirstImage.setFixdWidth(mFirstImageLp.width);
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_height =  " + String.valueOf(mFirstImageLp.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_width =  " + String.valueOf(mFirstImageLp.width));
        RelativeLayout.LayoutParams mSecondImageLp = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        mSecondImageLp.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(
                R$dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        // Both images share the same width, so this gives the same height as the first image.
        mSecondImageLp.height = (int) (mFirstImageLp.width * 0.6308725f);
        // Pins the second image to the parent's end edge, so the leftover gap lies between the two
        // images.
        mSecondImageLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        mSecondImage.setLayoutParams(mSecondImageLp);

        mSecondImage.setFixdHeight(mSecondImageLp.height);
        mSecondImage.setFixdWidth(mSecondImageLp.width);
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_height =  " + String.valueOf(mFirstImageLp.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_width =  " + String.valueOf(mFirstImageLp.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mFirstImage);
        imageViews.add(mSecondImage);
    }

    @Override
    public void setNewsBean(NewsCardItem itemEntry, int adapterPosition) {
        super.setNewsBean(itemEntry, adapterPosition);
        // The item must be an InfoStreamNewsBean; any other NewsCardItem type throws
        // ClassCastException here.
        InfoStreamNewsBean itemNews = (InfoStreamNewsBean) itemEntry;

        setTextView(itemNews.getTitle());
        fillComBoxView(itemNews);

        // The item needs at least two image paths; fewer makes List.get throw
        // IndexOutOfBoundsException.
        mFirstImage.setImagePath(itemNews.getImages().get(0));
        mSecondImage.setImagePath(itemNews.getImages().get(1));

        // Called only after both paths are set, so the base class works with this item's paths.
        setImageViews();

        // 设置文字颜色
        if (itemNews.isRead()) {
            // Read and unread titles get different colors, each chosen by DarkModeHelper for this
            // holder's dark-mode flag.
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
