/*
 * Shows a feed card with one image. The constructor finds the image view, sets its fixed size from
 * dimension resources and its corner radius, and adds it to the base class's image list through
 * addImageViews. Binding then puts the first URL on the view and calls setImageViews.
 */
package tibl.sdk.app.core.lib.infostream.baiducpu;

import android.content.Context;
import android.view.View;

import java.util.List;

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemImageView;

public class CpuOneImageViewHolder extends AbsCpuViewHolder{
    private final CardsItemImageView mImageView;

    public CpuOneImageViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager,  boolean isChannelList, PrireRaPage mContainer) {
        super(context, itemView, bitmapDisplayManager , isChannelList, mContainer);
        mImageView = (CardsItemImageView) itemView.findViewById(R.id.image_cc);
        mImageView.setFixdWidth(context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mImageView.setFixdHeight(context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mImageView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imgViewList) {
        super.addImageViews(imgViewList);
        imgViewList.add(mImageView);
    }

    @Override
    public int getType() {
        return 1001;
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem cardItem, int position) {
        super.initWidgetWithData(cardItem, position);
        // Unlike getImageUrlList, a non-ad image-type item uses the small image list here; only
        // ads use the full list.
        List<String> mImagePath = cardItem.isAd() ? cardItem.getImageUrls() : cardItem.getSmallImageUrls();
        String image = CommonUtils.getListIndex(mImagePath, 0);
        mImageView.setImagePath(image);

        // Called after the path is set, so the base class loads the newly assigned image.
        setImageViews();
    }
}
