/*
 * Lays out and fills a feed card that shows three images side by side. The constructor finds the
 * three image views, rounds only the outer two, and sizes all three from the inherited row width
 * before any data arrives. initWidgetWithData then gives each view one image path and calls the
 * inherited setImageViews. addImageViews puts the three views into the list the base class builds,
 * and getType reports 1002, the code CpuUtils.getViewType gives for display 4.
 */
package ticl.sdk.core.base.lib.impl.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayView;
import ticl.lib.smart.info.sdk.core.infostream.newscard.item.CardsItemImageView;
import ticl.sdk.core.base.lib.infostream.R$dimen;
import ticl.sdk.core.base.lib.infostream.R$id;

public class CpuThreeImagesViewHolder extends AbsCpuViewHolder {
    /**
     * Slot 0 is the left image, 1 the middle and 2 the right; initWidgetWithData relies on this
     * order to match image list indexes.
     */
    private final CardsItemImageView[] mImageViews = new CardsItemImageView[3];

    public CpuThreeImagesViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayer, boolean useCommonBg, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayer, useCommonBg, prireRaPage);
        mImageViews[0] = (CardsItemImageView) itemView.findViewById(R$id.image_left);
        mImageViews[1] = (CardsItemImageView) itemView.findViewById(R$id.image_mid);
        mImageViews[2] = (CardsItemImageView) itemView.findViewById(R$id.image_right);
        // Only slots 0 and 2 get mImageCornerRadius, each in two of the four argument positions,
        // while the middle slot gets zero on every corner.
        mImageViews[0].setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mImageViews[1].setCornerRadius(0);
        mImageViews[2].setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
        setImagesSize();
    }

    private void setImagesSize() {
        int gap = mContext.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_title_threeImage_marginInImage);
        // Two gaps separate three images, so both are taken off before dividing; for example a
        // width of 1000 and a gap of 10 give (1000 - 20) / 3 = 326 and a height of (int) (326 *
        // 0.6494845) = 211.
        int width = (mLayoutChildsWidth - 2 * gap) / 3;
        int height = (int) (width * 0.6494845F);
        for (CardsItemImageView view : mImageViews) {
            // The height goes into the layout params, and both sizes also go to the view's
            // fixed-size setters.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.setFixdWidth(width);
            view.setFixdHeight(height);
        }
    }
    /**
     * Appends the three image views after the views the base class adds.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        super.addImageViews(list);
        list.addAll(Arrays.asList(mImageViews));
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem item, int position) {
        super.initWidgetWithData(item, position);
        // Ads take paths from imageList, other items from smallImageList; index i of the chosen
        // list feeds slot i.
        List<String> realImageList = item.isAd()? imageList:smallImageList;
        for (int i = 0 ; i < mImageViews.length ; i++) {
            mImageViews[i].setImagePath(CommonUtils.getListIndex(realImageList, i));
        }
        setImageViews();
    }

    @Override
    public int getType() {
        return 1002;
    }
}
