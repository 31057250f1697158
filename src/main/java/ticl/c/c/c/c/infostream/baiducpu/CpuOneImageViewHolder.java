/*
 * Binds a card that shows a single image. The constructor sizes the image view to fixed dimensions
 * with the base corner radius. addImageViews registers it alongside the base class's views, and
 * initWidgetWithData sets its path from the first URL before calling setImageViews.
 */
package ticl.c.c.c.c.infostream.baiducpu;

import android.content.Context;
import android.view.View;

import java.util.List;

import ticl.app.core.lib.sdk.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemImageView;

public class CpuOneImageViewHolder extends AbsCpuViewHolder {

    private final CardsItemImageView mImageView;

    public CpuOneImageViewHolder(Context context, View view, BitmapDisplayManager bitmapDisplayManager, boolean isAppMarketAuditMode, PrireRaPage page) {
        super(context, view, bitmapDisplayManager, isAppMarketAuditMode, page);
        mImageView = (CardsItemImageView) view.findViewById(R.id.image_cc);
        mImageView.setFixdWidth(context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mImageView.setFixdHeight(context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mImageView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        super.addImageViews(imageViews);
        imageViews.add(mImageView);
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem item, int position) {
        super.initWidgetWithData(item, position);
        List<String> urls;
        // Ads use the full image list and other items the small-image list; unlike
        // getImageUrlList, image-type items here take small images.
        if (item.isAd()) {
            urls = item.getImageUrls();
        } else {
            urls = item.getSmallImageUrls();
        }
        // Only the first URL is used, even when the list holds several.
        String url = CommonUtils.getListIndex(urls, 0);
        mImageView.setImagePath(url);
        // Runs after the path is set, so the registered view already carries this item's URL.
        setImageViews();
    }

    @Override
    public int getType() {
        return 1001;
    }
}
