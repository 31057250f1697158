/*
 * Binds a CPU card that shows a single image at a fixed width and height taken from dimension
 * resources, with the base class's corner radius. Ads show the first full-size image URL and other
 * items the first small image URL. The image view is passed to the base class through
 * addImageViews so that setImageViews can handle it together with any views the base class adds.
 */
package gg.gg.gg.lflw.gg.a.infostream.baiducpu;

import android.content.Context;
import android.view.View;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemImageView;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.List;

public class CpuOneImageViewHolder extends AbsCpuViewHolder {

    private final CardsItemImageView mImageView;

    public CpuOneImageViewHolder(Context context, View view, BitmapDisplayManager imageManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, view, imageManager, darkMode, prireRaPage);
        mImageView = (CardsItemImageView) view.findViewById(R.id.image_cc);
        mImageView.setFixdWidth(context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mImageView.setFixdHeight(context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mImageView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem nrAd, int position) {
        super.initWidgetWithData(nrAd, position);

        // getListIndex is used to fetch index 0, and its result is passed on as the image path.
        String imageUrl = nrAd.isAd() ? CommonUtils.getListIndex(nrAd.getImageUrls(), 0) : CommonUtils.getListIndex(nrAd.getSmallImageUrls(), 0);
        mImageView.setImagePath(imageUrl);

        // This must run after the image path is set, so the view is handled with its new URL.
        setImageViews();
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

}
