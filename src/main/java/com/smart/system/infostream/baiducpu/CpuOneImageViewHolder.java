/*
 * Binds a list card that shows one image to the right of its title. The constructor gives the
 * image a fixed pixel size and corner radius. addImageViews adds the image to the list the base
 * class collects. initWidgetWithData takes the first URL, from getImageUrls for ads and from
 * getSmallImageUrls otherwise, then calls setImageViews and sets up the title.
 */
package com.smart.system.infostream.baiducpu;

import android.content.Context;
import android.view.View;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.listimageloader.BitmapDisplayManager;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.newscard.item.CardsItemImageView;

import java.util.List;

/**
 * 左文字右图片Holder
 */
public class CpuOneImageViewHolder extends AbsCpuViewHolder {
    /**
     * Fixed-size single image shown to the right of the title.
     */
    private final CardsItemImageView mImageView;   //右图片

    public CpuOneImageViewHolder(Context context, View itemView, BitmapDisplayManager imageHelper,
                                 boolean enableLog, PrireRaPage prireRaPage) {
        super(context, itemView, imageHelper, enableLog, prireRaPage);
        mImageView = (CardsItemImageView) itemView.findViewById(R.id.image_cc);
        // The size comes from dimension resources and is set once here, before any data is bound.
        mImageView.setFixdWidth(context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mImageView.setFixdHeight(context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mImageView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        super.addImageViews(imageViewList);
        imageViewList.add(mImageView);
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem data, int position) {
        super.initWidgetWithData(data, position);
        //百度广告的图片列表为imageUrls，资讯信息流的图片为smallImageUrls
        String mImageUrl = CommonUtils.getListIndex(data.isAd() ? data.getImageUrls() : data.getSmallImageUrls(), 0);
        mImageView.setImagePath(mImageUrl);
        // Runs only after setImagePath, so the view already holds this item's path.
        setImageViews();
        // The title step is skipped when mTitleTextView is null.
        if (mTitleTextView != null) {
            setupTitleView(mTitleTextView, data.getTitle(), mTitleSpanClickListener);
        }
    }

    /**
     * 1001 separates this holder from the three-image holder, which returns 1002.
     */
    public int getType() {
        // Must match the display value used when items are converted.
        return 1001;
    }

}
