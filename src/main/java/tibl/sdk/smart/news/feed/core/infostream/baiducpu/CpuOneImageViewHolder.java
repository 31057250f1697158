/*
 * Binds a Baidu card shown with one image. The constructor gives the image view a fixed size from
 * dimension resources and the shared corner radius. addImageViews adds it to the base class's
 * image list, and initWidgetWithData picks the first full image for ads or the first small image
 * otherwise, then calls setImageViews.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu;

import android.content.Context;
import android.view.View;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import tibl.mobile.news.feed.lib.core.infostream.newscard.item.CardsItemImageView;
import tibl.sdk.smart.news.feed.infostream.R;

/**
 * TYPE_CPU_ONE_IMAGE 单图
 */
public class CpuOneImageViewHolder extends AbsCpuViewHolder {
    private final CardsItemImageView mImageView;

    public CpuOneImageViewHolder(Context context, View itemView, BitmapDisplayManager manager, boolean useAppCacheService, PrireRaPage from) {
        super(context, itemView, manager, useAppCacheService, from);
        mImageView = (CardsItemImageView) itemView.findViewById(R.id.image_cc);
        mImageView.setFixdWidth(context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mImageView.setFixdHeight(context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mImageView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    public int getType() {
        // Fixed view-type code 1001 for this holder.
        return 1001;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        super.addImageViews(imageViews);
        imageViews.add(mImageView);
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem newsItem, int position) {
        super.initWidgetWithData(newsItem, position);

        String imgUrl = null;
        // Uses the same ad-or-not image choice as CpuNativeCardItem.getImageUrlList, but only the
        // first URL.
        if(newsItem.isAd()) {
            imgUrl = CommonUtils.getListIndex(newsItem.getImageUrls(), 0);
        }else {
            imgUrl = CommonUtils.getListIndex(newsItem.getSmallImageUrls(), 0);
        }

        mImageView.setImagePath(imgUrl);
        setImageViews();
    }
}
