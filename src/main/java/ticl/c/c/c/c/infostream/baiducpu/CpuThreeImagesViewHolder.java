/*
 * Binds a feed card that shows three images side by side. The constructor finds the left, middle
 * and right image views, rounds the corners of the outer two while leaving the middle one square,
 * and sizes all three from the row width. addImageViews appends the three views to the list the
 * base class collects, and initWidgetWithData sets their image paths from the item before calling
 * setImageViews.
 */
package ticl.c.c.c.c.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import ticl.c.c.c.c.infostream.R$dimen;
import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemImageView;

public class CpuThreeImagesViewHolder extends AbsCpuViewHolder {

    /**
     * Fixed at three slots: index 0 is left, 1 is middle and 2 is right, and the same index picks
     * the matching entry from the image list in initWidgetWithData.
     */
    private final CardsItemImageView[] mImageViews = new CardsItemImageView[3];

    public CpuThreeImagesViewHolder(Context context, View itemView,
                                    BitmapDisplayManager imageLoader, boolean isSingleColumn,
                                    PrireRaPage channelView) {
        super(context, itemView, imageLoader, isSingleColumn, channelView);
        mImageViews[0] = (CardsItemImageView) itemView.findViewById(R$id.image_left);
        mImageViews[1] = (CardsItemImageView) itemView.findViewById(R$id.image_mid);
        mImageViews[2] = (CardsItemImageView) itemView.findViewById(R$id.image_right);
        //image左角
        mImageViews[0].setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        //image中间
        mImageViews[1].setCornerRadius(0);
        //image右角
        mImageViews[2].setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);

        // Runs after super, because it reads mContext and mLayoutChildsWidth, and after the three
        // views are found, because it changes their layout params.
        setImagesSize();
    }

    private void setImagesSize() {
        int gapInImage = mContext.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_title_threeImage_marginInImage);
        // Two gaps sit between three images. For example, a 1000 px row with a 10 px gap gives
        // (1000 - 20) / 3 = 326 px, and the height is (int) (326 * 0.6494845) = 211 px.
        int imageWidth = (mLayoutChildsWidth - gapInImage * 2) / 3;
        int imageHeight = (int) (imageWidth * 0.6494845F);
        for (int i = 0; i < mImageViews.length; i++) {
            CardsItemImageView imageView = mImageViews[i];
            // Only the height goes into the layout params; the fixed width and height go to the
            // image view itself through setFixdWidth and setFixdHeight.
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.height = imageHeight;
            imageView.setLayoutParams(lp);
            imageView.setFixdWidth(imageWidth);
            imageView.setFixdHeight(imageHeight);
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        super.addImageViews(imageViewList);
        imageViewList.addAll(Arrays.asList(mImageViews));
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem item, int position) {
        super.initWidgetWithData(item, position);

        // Ads take their images from imageList and other items from smallImageList; slot i gets
        // the entry at index i.
        List<String> imageList = item.isAd() ? this.imageList : smallImageList;
        for (int i = 0; i < mImageViews.length; i++) {
            mImageViews[i].setImagePath(CommonUtils.getListIndex(imageList, i));
        }
        setImageViews();
    }

    @Override
    public int getType() {
        // Matches the code that CpuUtils.getViewType returns for type 4.
        return 1002;
    }
}
