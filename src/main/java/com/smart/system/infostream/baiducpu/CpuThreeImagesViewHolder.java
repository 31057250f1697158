/*
 * Binds a card that shows three images side by side in a list. The constructor looks up the three
 * image views, gives only the outer ones a corner radius, and sizes all three equally from the
 * base class's child width. When an item is bound, the base class binds first. Then this holder
 * picks the URL list by whether the item is an ad, gives each view its URL and calls
 * setImageViews.
 */
package com.smart.system.infostream.baiducpu;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.listimageloader.BitmapDisplayManager;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.newscard.item.CardsItemImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 三图Holder
 */
public class CpuThreeImagesViewHolder extends AbsCpuViewHolder {
    private final CardsItemImageView[] mImageViews;   // 图片区域

    public CpuThreeImagesViewHolder(Context context, View itemView, BitmapDisplayManager imageHelper,
                                    boolean enableLog, PrireRaPage prireRaPage) {
        super(context, itemView, imageHelper, enableLog, prireRaPage);
        // The array order matters: left, middle and right, which matches the URL indices used when
        // binding.
        mImageViews = new CardsItemImageView[3];
        mImageViews[0] = (CardsItemImageView) itemView.findViewById(R.id.image_left);
        mImageViews[1] = (CardsItemImageView) itemView.findViewById(R.id.image_mid);
        mImageViews[2] = (CardsItemImageView) itemView.findViewById(R.id.image_right);
        // Only the outer views get a radius and the middle one gets none, so the row keeps rounded
        // ends.
        mImageViews[0].setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mImageViews[1].setCornerRadius(0);
        mImageViews[2].setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
        setImagesSize();
    }

    private void setImagesSize() {
        Resources resources = mContext.getResources();
        int marginInImage = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_title_threeImage_marginInImage);
        // Two gaps separate three images. For example, with a child width of 1000 and a margin of
        // 10, the width is (1000 - 20) / 3 = 326 by integer division, and the height is (int)(326
        // * 0.6494845) = 211.
        int width = (mLayoutChildsWidth - marginInImage * 2) / 3;
        int height = (int) (width * 0.6494845F);
        for (CardsItemImageView imageView : mImageViews){
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Only the height goes into the layout params; the width is enforced through
            // setFixdWidth.
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
            imageView.setFixdWidth(width);
            imageView.setFixdHeight(height);
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        super.addImageViews(imageViewList);
        // The base class's own views are added first, then these three in left, middle, right
        // order.
        imageViewList.addAll(Arrays.asList(mImageViews));
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem data, int position) {
        super.initWidgetWithData(data, position);
        //百度广告的图片列表为imageUrls，资讯信息流的图片为smallImageUrls
        List<String> imageList = data.isAd() ? this.imageList : this.smallImageList;
        // View i gets the URL at index i of the chosen list.
        for (int i = 0; i < mImageViews.length; i++) {
            mImageViews[i].setImagePath(CommonUtils.getListIndex(imageList, i));
        }

        setImageViews();

        // The title is bound only when the layout provides a title view.
        if (mTitleTextView != null) {
            setupTitleView(mTitleTextView, data.getTitle(), mTitleSpanClickListener);
        }
    }

    public int getType() {
        return 1002;
    }
}
