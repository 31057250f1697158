/*
 * Binds a Baidu card that shows a single image to its list item view. The image view is given a
 * fixed width and height from dimension resources and the shared corner radius. On binding, the
 * base holder fills the common widgets and this holder sets the first image URL. It then calls
 * setImageViews(), whose view list includes this image through addImageViews().
 */
package ticl.sdk.core.base.lib.impl.infostream.baiducpu;

import android.content.Context;
import android.view.View;

import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayView;
import ticl.lib.smart.info.sdk.core.infostream.newscard.item.CardsItemImageView;
import ticl.h.h.h.h.infostream.R$dimen;
import ticl.h.h.h.h.infostream.R$id;

public class CpuOneImageViewHolder extends AbsCpuViewHolder {

    private final CardsItemImageView mImageView;

    public CpuOneImageViewHolder(Context context, View itemView, BitmapDisplayManager bitmapManager,
                                 boolean openNewsDetailPage, PrireRaPage fromWhich) {
        super(context, itemView, bitmapManager, openNewsDetailPage, fromWhich);
        mImageView = (CardsItemImageView) itemView.findViewById(R$id.image_cc);
        mImageView.setFixdWidth(context.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mImageView.setFixdHeight(context.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mImageView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        super.addImageViews(imageViews);
        // Appended after the base holder's views so the shared image handling covers this view
        // too.
        imageViews.add(mImageView);
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem item, int position) {
        super.initWidgetWithData(item, position);
        // Ads take the first full image and every other item takes the first small image.
        List<String> imageUrls = item.isAd() ? item.getImageUrls() : item.getSmallImageUrls();
        String imageUrl = CommonUtils.getListIndex(imageUrls, 0);
        mImageView.setImagePath(imageUrl);

        setImageViews();
    }

    @Override
    public int getType() {
        return 1001;
    }
}
