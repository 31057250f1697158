/*
 * View holder for a Baidu card with the title on the left and one image on the right. The
 * constructor sizes the single image view from dimension resources and rounds it with the base
 * class's corner radius. addImageViews adds that view to the list the base class manages. When
 * binding, the first URL from the item's image list becomes the image path, and setImageViews then
 * refreshes the registered views.
 */
package tibl.sdk.core.feed.lib.app.infostream.baiducpu;

import android.content.Context;
import android.view.View;

import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemImageView;
import tibl.news.feed.sdk.core.infostream.R$dimen;
import tibl.news.feed.sdk.core.infostream.R$id;

/**
 * Description: 百度API -- 左标题右图
 */

public class CpuOneImageViewHolder extends AbsCpuViewHolder {
    private final CardsItemImageView mImageView;

    public CpuOneImageViewHolder(Context context, View convertView, BitmapDisplayManager imageLoader, boolean showTitleImg, PrireRaPage context1) {
        super(context, convertView, imageLoader, showTitleImg, context1);

        // The width and height are fixed before binding, so layout does not wait for the bitmap.
        mImageView = (CardsItemImageView) convertView.findViewById(R$id.image_cc);
        mImageView.setFixdWidth(context.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mImageView.setFixdHeight(context.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mImageView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        // The base class's views are added first, then this holder's single image.
        super.addImageViews(imageViews);
        imageViews.add(mImageView);
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem cardItem, int adapterPosition) {
        super.initWidgetWithData(cardItem, adapterPosition);

        // Ads take the full image list and other items the small-image list. This differs from
        // CpuNativeCardItem.getImageUrlList, which also gives full images to items of type
        // "image".
        List<String> imageUrlList = cardItem.isAd() ? cardItem.getImageUrls() : cardItem.getSmallImageUrls();
        String oneImgURL = CommonUtils.getListIndex(imageUrlList, 0);

        mImageView.setImagePath(oneImgURL);
        setImageViews();
    }

    @Override
    public int getType() {
        return 1001;
    }
}
