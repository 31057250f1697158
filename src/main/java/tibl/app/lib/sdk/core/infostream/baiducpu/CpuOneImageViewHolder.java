/*
 * View holder for the card layout with one image. The constructor finds the image view, fixes its
 * pixel size from dimension resources and applies the base class corner radius. addImageViews adds
 * that view to the list the base class gathers. Binding lets the base fill the shared widgets,
 * then sets the first image URL and hands the views to setImageViews.
 */
package tibl.app.lib.sdk.core.infostream.baiducpu;

import android.content.Context;
import android.view.View;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.R$dimen;
import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemImageView;

public class CpuOneImageViewHolder extends AbsCpuViewHolder {
    private final CardsItemImageView mImageView;

    public CpuOneImageViewHolder(Context context, View itemView, BitmapDisplayManager bdm, boolean isAppMarketAuditMode, PrireRaPage prireRaPage) {
        super(context, itemView, bdm, isAppMarketAuditMode, prireRaPage);
        mImageView = (CardsItemImageView) itemView.findViewById(R$id.image_cc);
        mImageView.setFixdWidth(context.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mImageView.setFixdHeight(context.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mImageView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        super.addImageViews(imageViews);
        imageViews.add(mImageView);
    }

    @Override
    public int getType() {
        return 1001;
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem item, int position) {
        super.initWidgetWithData(item, position);
        // Ads use full-size images and everything else uses small ones. Unlike getImageUrlList, a
        // non-ad "image" item still takes the small list here.
        List<String> urls = item.isAd() ? item.getImageUrls() : item.getSmallImageUrls();
        // Only the first URL is shown, since this layout has a single image slot.
        String path = CommonUtils.getListIndex(urls, 0);
        mImageView.setImagePath(path);
        // Called after the path is set, so the image view already holds its path when the base
        // class processes it.
        setImageViews();
    }
}
