/*
 * View holder for a list card with the title on the left and one image on the right, bound from a
 * CpuNativeCardItem. The constructor fixes the image size from dimension resources and applies the
 * base class corner radius. addImageViews registers the image with the base class, and binding
 * sets the first image URL before handing the views back through setImageViews.
 */
package ticl.h.h.h.h.infostream.baiducpu;

import android.content.Context;
import android.view.View;

import java.util.List;

import ticl.h.h.h.h.infostream.R$dimen;
import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemImageView;

/**
 * 左标题右一图
 */
public class CpuOneImageViewHolder extends AbsCpuViewHolder {

    private final CardsItemImageView mImageView;

    public CpuOneImageViewHolder(final Context context, final View itemView, final BitmapDisplayManager bitmapDisplayManager,
                                 final boolean isInNormalCard, final PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, isInNormalCard, prireRaPage);
        // The layout must contain an image_cc view of type CardsItemImageView, or this cast fails.
        mImageView = (CardsItemImageView) itemView.findViewById(R$id.image_cc);

        int imageWidth = context.getResources().getDimensionPixelSize(
                R$dimen.smart_info_card_item_leftTitle_rightImage_image_width);
        mImageView.setFixdWidth(imageWidth);
        int imageHeight = context.getResources().getDimensionPixelSize(
                R$dimen.smart_info_card_item_leftTitle_rightImage_image_height);
        mImageView.setFixdHeight(imageHeight);
        mImageView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        super.addImageViews(imageViews);
        // Adds the single image after the base class views, so the shared image loading covers it.
        imageViews.add(mImageView);
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem item, int position) {
        super.initWidgetWithData(item, position);
        // Only ads use the full image list here; image-type news items still use the small-image
        // list, unlike getImageUrlList.
        final List<String> imageUrls = item.isAd() ? item.getImageUrls() : item.getSmallImageUrls();
        String url = CommonUtils.getListIndex(imageUrls, 0);
        mImageView.setImagePath(url);
        // Called after the path is set, so the base class works with the new URL.
        setImageViews();
    }

    @Override
    public int getType() {
        return 1001;
    }
}
