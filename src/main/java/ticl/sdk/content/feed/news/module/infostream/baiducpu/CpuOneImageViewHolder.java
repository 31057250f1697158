/*
 * View holder for a card with one fixed-size image next to the title. The constructor sizes the
 * image from dimension resources and applies the base class's corner radius. addImageViews
 * registers the view in the base class's image list, so setImageViews loads it with the others.
 * Binding reports type 1001 and shows the first URL: full-size images for ads, small images
 * otherwise.
 */
package ticl.sdk.content.feed.news.module.infostream.baiducpu;

import android.content.Context;
import android.view.View;

import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemImageView;
import ticl.sdk.content.feed.news.infostream.R;

public class CpuOneImageViewHolder extends AbsCpuViewHolder {
    private final CardsItemImageView mImageView;

    public CpuOneImageViewHolder(Context context, View root, BitmapDisplayManager bitmapDisplayManager, boolean flavor,
                                 PrireRaPage prireRaPage) {
        super(context, root, bitmapDisplayManager, flavor, prireRaPage);
        mImageView = (CardsItemImageView) root.findViewById(R.id.image_cc);
        mImageView.setFixdWidth(context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mImageView.setFixdHeight(context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mImageView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        super.addImageViews(list);
        list.add(mImageView);
    }

    @Override
    public int getType() {
        return 1001;
    }

    @Override
    public void initWidgetWithData(final CpuNativeCardItem data, int position) {
        super.initWidgetWithData(data, position);
        List<String> urls = data.isAd() ? data.getImageUrls() : data.getSmallImageUrls();
        // The view is given the first URL of the chosen list, as returned by
        // CommonUtils.getListIndex.
        String url0 = CommonUtils.getListIndex(urls, 0);
        mImageView.setImagePath(url0);
        // Called after the path is set, so the base loading picks up the new URL.
        setImageViews();
    }

}
