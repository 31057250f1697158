/*
 * Lays out a news card with a title above two side-by-side images. The constructor looks up the
 * views and, through initImages, gives both images the same fixed size, derived from the width
 * shared by the card's children. setNewsBean later fills the title, the two image paths and the
 * read or unread title color. addImageViews passes both images to the base holder.
 */
package com.smart.system.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.FontCacheUtil;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.listimageloader.BitmapDisplayManager;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.newscard.DarkModeHelper;
import com.smart.system.infostream.newscard.view.RecyclerViewBaseAdapter;

import java.util.List;

/**
 * 标题和两个图片组成
 */
public class CardsItemTitleTwoImageHolder extends CardsItemBaseViewHolder {
    /**
     * Holds the left image; its size is fixed once in initImages and is not recomputed when the
     * holder is rebound.
     */
    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;
    /**
     * Kept so setNewsBean can pick the read or unread title color for the current theme.
     */
    private final boolean mDarkMode;

    public CardsItemTitleTwoImageHolder(Context context, View v, BitmapDisplayManager bitmapManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, v, bitmapManager, darkMode, prireRaPage);
        this.mDarkMode = darkMode;

        mFirstImage = (CardsItemImageView) v.findViewById(R.id.cards_item_title_twoImage_firstImage);
        mSecondImage = (CardsItemImageView) v.findViewById(R.id.cards_item_title_twoImage_secondImage);
        mTitleTextView = (TextView) v.findViewById(R.id.cards_item_title_twoImage_title);
        mType = RecyclerViewBaseAdapter.ITEM_TYPE_TITLE_DOUBLE_IMAGE;


        // The first image takes the radius in the first and third positions and the second image
        // takes it in the second and fourth, so the two images never round the same corners.
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mSecondImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);

        /*字体*/
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        // Runs after the views are found, because it reads and rewrites their layout params.
        initImages();

    }

    private void initImages() {
        RelativeLayout.LayoutParams firstImageLp = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        // Each image takes half of the width left after the gap between the images. With
        // mLayoutChildsWidth 1000 and a 20 px gap, the width is 490.
        firstImageLp.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        // The height scales with the width. For a width of 490, 490 × 0.6308725 ≈ 309.1, which the
        // int cast truncates to 309.
        firstImageLp.height = (int) (firstImageLp.width * 0.6308725F);
        mFirstImage.setLayoutParams(firstImageLp);
        // The image view also keeps these sizes itself, not only in its layout params.
        mFirstImage.setFixdHeight(firstImageLp.height);
        mFirstImage.setFixdWidth(firstImageLp.width);

        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_height =  " + String.valueOf(firstImageLp.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_width =  " + String.valueOf(firstImageLp.width));

        RelativeLayout.LayoutParams secondImageLp = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        secondImageLp.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        secondImageLp.height = (int) (firstImageLp.width * 0.6308725F);
        // Pins the second image to the parent's end edge, so the gap between the images is
        // whatever width the two halves leave.
        secondImageLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        mSecondImage.setLayoutParams(secondImageLp);
        mSecondImage.setFixdHeight(secondImageLp.height);
        mSecondImage.setFixdWidth(secondImageLp.width);

        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_height =  " + String.valueOf(firstImageLp.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_width =  " + String.valueOf(firstImageLp.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        // The order of the list follows the order of the images: first, then second.
        imageViews.add(mFirstImage);
        imageViews.add(mSecondImage);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int index) {
        super.setNewsBean(newsBean, index);
        // The cast requires every item bound here to be an InfoStreamNewsBean.
        final InfoStreamNewsBean bean = (InfoStreamNewsBean) newsBean;
        setupTitleView(mTitleTextView, bean.getTitle(), mTitleSpanClickListener);
        fillComBoxView(bean);
        // The bean must carry at least two image paths; only the first two are shown.
        String imgSrc1 = bean.getImages().get(0);
        String imgSrc2 = bean.getImages().get(1);
        mFirstImage.setImagePath(imgSrc1);
        mSecondImage.setImagePath(imgSrc2);
        // Both paths are assigned before this inherited call, so it works with the current item's
        // images.
        setImageViews();

        // The read flag is checked on every bind, so a recycled holder never keeps the previous
        // item's title color.
        if (bean.isRead()) {
            //设置已读view的样式
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
