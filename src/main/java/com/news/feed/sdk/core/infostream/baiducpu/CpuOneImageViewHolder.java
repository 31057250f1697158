/*
 * Binds a feed card that shows one image, at a fixed size from dimension resources, alongside the
 * shared CPU card content. The common fields are set up by AbsCpuViewHolder. This holder picks the
 * first image URL, using the large list for ads and the small list otherwise. It adds its image
 * view to the list the base class collects for image loading.
 */
package com.news.feed.sdk.core.infostream.baiducpu;

import android.content.Context;
import android.view.View;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemImageView;

import java.util.List;

public class CpuOneImageViewHolder extends AbsCpuViewHolder{

    /**
     * 新闻数据中的条目类型.
     */
    @Override
    public int getType() {
        // Fixed card type this holder reports for the news data.
        return 1001;
    }

    private final CardsItemImageView mImageView;

    public CpuOneImageViewHolder(Context context, View view,
                                 BitmapDisplayManager imageManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, view, imageManager, darkMode, prireRaPage);

        mImageView = (CardsItemImageView) view.findViewById(R.id.image_cc);
        // Fixed pixel size and the base holder's corner radius are applied once, so every rebind
        // reuses the same image bounds.
        mImageView.setFixdWidth(context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mImageView.setFixdHeight(context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mImageView.setCornerRadius(mImageCornerRadius);
    }

    /**
     * 通过新闻数据初始化控件.
     *
     */
    @Override
    public void initWidgetWithData(CpuNativeCardItem nrAd, int position) {
        super.initWidgetWithData(nrAd, position);

        // Ads show their first full-size image; other items show their first small image. This
        // matches CpuNativeCardItem.getImageUrlList.
        String imageUrl = nrAd.isAd() ? CommonUtils.getListIndex(nrAd.getImageUrls(), 0)
                : CommonUtils.getListIndex(nrAd.getSmallImageUrls(), 0);
        mImageView.setImagePath(imageUrl);
        // Called after the path is set, so the image views are set up with the new URL.
        setImageViews();
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        // The base class adds its own views first, and this holder's image is appended after them.
        super.addImageViews(imageViews);
        imageViews.add(mImageView); // 右边图片
    }
}
