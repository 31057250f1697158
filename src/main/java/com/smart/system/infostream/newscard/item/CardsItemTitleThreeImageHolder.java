/*
 * Binds a card with a title above three equal images in a row. The constructor gives the first and
 * last images mirrored corner radii, then sizes all three from the child width. setNewsBean binds
 * the base fields, the title and the comment and source row, then the first three image paths in
 * order. addImageViews reports the views in that same order. The title color follows read state
 * and dark mode.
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

public class CardsItemTitleThreeImageHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;
    private CardsItemImageView mThreeImage;
    private final boolean mDarkMode;

    public CardsItemTitleThreeImageHolder(Context context, View itemView,
                                          BitmapDisplayManager displayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, darkMode, prireRaPage);
        mDarkMode = darkMode;
        mFirstImage = (CardsItemImageView) itemView
                .findViewById(R.id.cards_item_title_threeImage_firstImage);
        mSecondImage = (CardsItemImageView) itemView
                .findViewById(R.id.cards_item_title_threeImage_secondImage);
        mThreeImage = (CardsItemImageView) itemView
                .findViewById(R.id.cards_item_title_threeImage_threeImage);
        // The first image gets the radius in the first and third argument positions, and the last
        // image in the second and fourth, so the two mirror each other. The middle image has no
        // radius set here.
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mThreeImage.setCornerRadius(0);
        mThreeImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
        mTitleTextView = (TextView) itemView
                .findViewById(R.id.cards_item_title_threeImage_title);
        mType = RecyclerViewBaseAdapter.ITEM_TYPE_TITLE_THREE_IMAGE;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        initImages();

    }

    private void initImages() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFirstImage
                .getLayoutParams();
        // Each width is the child width less one margin dimension, split three ways with integer
        // division. For example, 1000 less 30 gives 970 / 3 = 323, and the leftover pixel is
        // dropped.
        layoutParams.width = (mLayoutChildsWidth - mContext.getResources()
                .getDimensionPixelOffset(R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        // 323 × 0.6494845 = 209.78, truncated to 209.
        layoutParams.height = (int) (layoutParams.width * 0.6494845f);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mSecondImage
                .getLayoutParams();
        layoutParams1.width = (mLayoutChildsWidth - mContext.getResources()
                .getDimensionPixelOffset(R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        // Uses the first image's width, which equals this one because the same formula produced
        // it, so all three heights match.
        layoutParams1.height = (int) (layoutParams.width * 0.6494845f);
        // The middle view is centered and the last is aligned to the parent end; the first keeps
        // the position its layout gives it.
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);


        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mThreeImage
                .getLayoutParams();
        layoutParams2.width = (mLayoutChildsWidth - mContext.getResources()
                .getDimensionPixelOffset(R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        layoutParams2.height = (int) (layoutParams.width * 0.6494845f);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_END);

        // Params are applied only after all three are computed, and each fixed size is copied from
        // that view's own params.
        mFirstImage.setLayoutParams(layoutParams);
        mFirstImage.setFixdWidth(layoutParams.width);
        mFirstImage.setFixdHeight(layoutParams.height);
        mSecondImage.setLayoutParams(layoutParams1);
        mSecondImage.setFixdWidth(layoutParams1.width);
        mSecondImage.setFixdHeight(layoutParams1.height);
        mThreeImage.setLayoutParams(layoutParams2);
        mThreeImage.setFixdWidth(layoutParams2.width);
        mThreeImage.setFixdHeight(layoutParams2.height);
        DebugLogUtil.e("Card_image", "threeImage layoutParams.width = " + String.valueOf(layoutParams.width));
        DebugLogUtil.e("Card_image", "threeImage layoutParams height = " + layoutParams.height);

    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        // The order matches the image paths bound in setNewsBean: index 0, 1 and 2.
        list.add(mFirstImage);
        list.add(mSecondImage);
        list.add(mThreeImage);
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
        setupTitleView(mTitleTextView, newsBean.getTitle(), mTitleSpanClickListener);
        fillComBoxView(newsBean);
        // The bean must carry at least three image paths. A shorter list makes get(1) or get(2)
        // throw after the title and the comment row are already bound.
        mFirstImage.setImagePath(newsBean.getImages().get(0));
        mSecondImage.setImagePath(newsBean.getImages().get(1));
        mThreeImage.setImagePath(newsBean.getImages().get(2));

        setImageViews();
        if (newsBean.isRead()) {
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
