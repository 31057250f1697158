/*
 * Binds a feed row that shows one image. The constructor finds the image view, fixes its size from
 * dimension resources, applies the base class's corner radius, and registers the view in the image
 * list the base class manages. Binding lets the base class fill the shared widgets, then sets the
 * first URL from the chosen list and calls setImageViews. Unlike
 * CpuNativeCardItem.getImageUrlList, gallery items here still use small images.
 */
package tibl.e.e.e.e.infostream.baiducpu;

import android.content.Context;
import android.view.View;

import java.util.List;

import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemImageView;

/**
 * 单图布局 CpuOneImageViewHolder
 */
public class CpuOneImageViewHolder extends AbsCpuViewHolder {

    private final CardsItemImageView mImageView;

    public CpuOneImageViewHolder(Context context, View rowView, BitmapDisplayManager imageLoader,
                                 boolean canLoadImg, PrireRaPage prireRaPage) {
        super(context, rowView, imageLoader, canLoadImg, prireRaPage);
        // The row layout must contain image_cc as a CardsItemImageView, or the cast or the calls
        // below fail.
        mImageView = (CardsItemImageView) rowView
                .findViewById(R.id.image_cc);
        mImageView.setFixdWidth(context.getResources().getDimensionPixelSize(
                R.dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mImageView.setFixdHeight(context.getResources().getDimensionPixelSize(
                R.dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mImageView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    public int getType() {
        return 1001;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        // The base class's views are added first, and this image is added after them.
        super.addImageViews(imageViews);
        imageViews.add(mImageView);
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem bindData, int position) {
        super.initWidgetWithData(bindData, position);
        // 广告取大图，其它取小图
        List<String> bigImageUrl = bindData.isAd() ? bindData.getImageUrls() : bindData.getSmallImageUrls();
        String url = CommonUtils.getListIndex(bigImageUrl, 0);
        mImageView.setImagePath(url);
        // Runs after the path is set, so the image views pick up the new URL.
        setImageViews();
    }

}
