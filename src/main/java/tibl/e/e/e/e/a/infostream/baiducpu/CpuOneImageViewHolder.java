/*
 * View holder for a feed card with a single image. The constructor finds the image view, fixes its
 * size from dimension resources and applies the base class's corner radius. addImageViews adds it
 * to the base class's image list. On binding, the first full image is chosen for ads and the first
 * small image otherwise, and setImageViews is run after the path is set. getType reports the fixed
 * value 1001.
 */
package tibl.e.e.e.e.a.infostream.baiducpu;

import android.content.Context;
import android.view.View;

import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemImageView;
import tibl.e.e.e.e.infostream.R$dimen;
import tibl.e.e.e.e.infostream.R$id;

public class CpuOneImageViewHolder extends AbsCpuViewHolder{
    private final CardsItemImageView mImageView;

    public CpuOneImageViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean isMoreNews, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, isMoreNews, prireRaPage);

        mImageView = (CardsItemImageView) itemView.findViewById(R$id.image_cc);
        mImageView.setFixdWidth(context.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mImageView.setFixdHeight(context.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_leftTitle_rightImage_image_height));

        // mImageCornerRadius is set by the super constructor, which runs first.
        mImageView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        super.addImageViews(imageViews);
        imageViews.add(mImageView);
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem data, int position) {
        super.initWidgetWithData(data, position);

        // This picks its images differently from CpuNativeCardItem.getImageUrlList: non-ad
        // image-type items use small images here rather than full ones.
        List<String> images = data.isAd() ? data.getImageUrls() : data.getSmallImageUrls();
        String image = CommonUtils.getListIndex(images, 0);
        mImageView.setImagePath(image);

        // Runs after the path is set, so the base class works with the updated image.
        setImageViews();
    }

    @Override
    public int getType() {
        return 1001;
    }

}
