/*
 * Holds the view for a card that shows one image. The constructor finds the image view and fixes
 * its width, height and corner radius from resources. `addImageViews` adds that view to the base
 * class's image list. `initWidgetWithData` fills the base widgets, sets the image path, then calls
 * `setImageViews`.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu2;

import android.content.Context;
import android.view.View;

import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemImageView;
import tibl.f.f.f.f.infostream.R$dimen;
import tibl.f.f.f.f.infostream.R$id;

public class CpuOneImageViewHolder extends AbsCpuViewHolder {
    private final CardsItemImageView mImageView;

    public CpuOneImageViewHolder(Context context, View itemView, BitmapDisplayManager displayManager, boolean update, PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, update, prireRaPage);
        mImageView = (CardsItemImageView) itemView.findViewById(R$id.image_cc);
        // Width and height come from dimension resources, so each bound card uses the same image
        // size.
        mImageView.setFixdWidth(context.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mImageView.setFixdHeight(context.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_leftTitle_rightImage_image_height));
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
    public void initWidgetWithData(CpuNativeCardItem item, int pos) {
        super.initWidgetWithData(item, pos);
        List<String> strings;
        // Ads take the full image list and other records take the small one. Unlike
        // `getImageUrlList`, a non-ad "image"-type record gets the small list here.
        if (item.isAd()) {
            strings = item.getImageUrls();
        } else {
            strings = item.getSmallImageUrls();
        }
        // Only the first URL of the chosen list is shown.
        String url = CommonUtils.getListIndex(strings, 0);
        mImageView.setImagePath(url);
        // Called after the path is set, so it acts on the image views registered in
        // `addImageViews`, including the one just updated.
        setImageViews();
    }
}
