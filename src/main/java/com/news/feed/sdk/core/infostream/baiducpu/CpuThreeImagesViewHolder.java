/*
 * Binds a feed card that shows three images side by side. The constructor finds the three image
 * views, rounds the outer corners and sizes each image to a third of the row. initWidgetWithData
 * then fills the views from one of two URL lists kept by the base class. addImageViews hands the
 * views to the base class along with its own.
 */
package com.news.feed.sdk.core.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 【ViewHolder】三联图
 */
public class CpuThreeImagesViewHolder extends AbsCpuViewHolder {

    /**
     * Indexed left, middle, right; the constructor and the loops below rely on this fixed order.
     */
    private final CardsItemImageView[] mImageViews = new CardsItemImageView[3];

    public CpuThreeImagesViewHolder(Context context, View view,
                                    BitmapDisplayManager imageManager, boolean darkMode, PrireRaPage infoPage) {
        super(context, view, imageManager, darkMode, infoPage);

        mImageViews[0] = (CardsItemImageView) view.findViewById(R.id.image_left);
        mImageViews[1] = (CardsItemImageView) view.findViewById(R.id.image_mid);
        mImageViews[2] = (CardsItemImageView) view.findViewById(R.id.image_right);
        // Left and right images take the radius in mirrored argument positions and the middle one
        // takes none, so only the outer corners of the row are rounded.
        mImageViews[0].setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mImageViews[1].setCornerRadius(0);
        mImageViews[2].setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
        setImagesSize();
    }

    @Override
    public void initWidgetWithData(final CpuNativeCardItem nrAd, int position) {
        super.initWidgetWithData(nrAd, position);

        // Ads read imageList and other items read smallImageList; index i of the chosen list goes
        // to mImageViews[i].
        final List<String> imageUrls = nrAd.isAd() ? imageList : smallImageList;

        for (int i = 0; i < mImageViews.length; i++) {
            final CardsItemImageView iv = mImageViews[i];
            iv.setImagePath(CommonUtils.getListIndex(imageUrls, i));
        }

        setImageViews();
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        super.addImageViews(list);
        list.addAll(Arrays.asList(mImageViews));
    }

    @Override
    public int getType() {
        // Matches the 1002 that CpuUtils.getViewType returns for item view type 4.
        return 1002;
    }

    private void setImagesSize() {
        final float heightWidthPercent = 0.6494845F;
        int itemSpace = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_title_threeImage_marginInImage);
        // Two gaps separate three images. With a row width of 320 and a gap of 10, each image is
        // (320 - 20) / 3 = 100 wide and (int)(100 * 0.6494845) = 64 high.
        int itemWidth = (mLayoutChildsWidth - 2 * itemSpace) / 3;
        int itemHeight = (int) (itemWidth * heightWidthPercent);
        for (CardsItemImageView iv : mImageViews) {
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.height = itemHeight;
            iv.setLayoutParams(lp);
            iv.setFixdWidth(itemWidth);
            iv.setFixdHeight(itemHeight);
        }

    }

}
