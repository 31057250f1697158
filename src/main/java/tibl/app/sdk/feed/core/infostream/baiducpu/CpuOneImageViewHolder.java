/*
 * Binds feed cards that show one image beside the text, reporting type 1001. The constructor sizes
 * the image view from resources and applies the base class's corner radius. addImageViews adds
 * this view to the base's list. initWidgetWithData sets the first URL, taking it from the full
 * image list for ads and the small-image list for other items.
 */
package tibl.app.sdk.feed.core.infostream.baiducpu;

import android.content.Context;
import android.view.View;

import java.util.List;

import tibl.app.sdk.feed.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemImageView;

public class CpuOneImageViewHolder extends AbsCpuViewHolder {
    private final CardsItemImageView mImageView;

    public CpuOneImageViewHolder(Context context, View itemView,
                                 BitmapDisplayManager displayManager,
                                 boolean fixedImageSize,
                                 PrireRaPage prireRaStreamPage) {
        super(context, itemView, displayManager, fixedImageSize, prireRaStreamPage);


        mImageView = (CardsItemImageView) itemView.findViewById(R.id.image_cc);
        // Width and height come from dimension resources, so every card of this type uses the same
        // image size.
        mImageView.setFixdWidth(context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mImageView.setFixdHeight(context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mImageView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    public int getType() {
        return 1001;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> arrayList) {
        super.addImageViews(arrayList);
        // The base views are added first, and then this image, so the base can handle it with its
        // own views.
        arrayList.add(mImageView);
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem item, int position) {
        super.initWidgetWithData(item, position);

        // Unlike CpuNativeCardItem.getImageUrlList, non-ad image items here also use the
        // small-image list.
        List<String> urls = item.isAd() ? item.getImageUrls() : item.getSmallImageUrls();
        String imageUrl = CommonUtils.getListIndex(urls, 0);
        mImageView.setImagePath(imageUrl);

        setImageViews();
    }
}
