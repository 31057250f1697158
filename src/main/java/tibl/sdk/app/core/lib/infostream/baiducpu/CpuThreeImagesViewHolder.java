/*
 * Shows one news or ad card with three images side by side. The constructor finds the three views,
 * rounds the corners of the end images and gives every image the same computed size.
 * initWidgetWithData then fills them from the item's image paths. getType returns 1002, the id
 * CpuUtils.getViewType gives for model type 4.
 */
package tibl.sdk.app.core.lib.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemImageView;

public class CpuThreeImagesViewHolder extends AbsCpuViewHolder {
    /**
     * Fixed order: left, middle, right. The index matches the position of the path in the item's
     * image list.
     */
    private final CardsItemImageView[] mImageViews = new CardsItemImageView[3];

    public CpuThreeImagesViewHolder(Context context, View itemView, BitmapDisplayManager bitmapManager, boolean isCpuChannel, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapManager, isCpuChannel, prireRaPage);
        mImageViews[0] = itemView.findViewById(R.id.image_left);
        mImageViews[1] = itemView.findViewById(R.id.image_mid);
        mImageViews[2] = itemView.findViewById(R.id.image_right);

        // The left and right images get mImageCornerRadius on opposite sides, and the middle image
        // stays square, so the row reads as one rounded strip.
        mImageViews[0].setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mImageViews[1].setCornerRadius(0);
        mImageViews[2].setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);

        setImagesSize();
    }

    /**
     * Two gaps separate three images, so the width is split after subtracting two margins. For
     * example, with a width of 1000 and a margin of 20, the width is (1000 − 40) / 3 = 320. The
     * height is then (int)(0.6494845… × 320) = 207, and integer division and the cast both
     * truncate.
     */
    private void setImagesSize() {
        int marginInImage = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_title_threeImage_marginInImage);
        int imageWidth = (mLayoutChildsWidth - (marginInImage * 2)) / 3;
        int imageHeight = (int) (0.6494845360824741f * imageWidth);
        for (CardsItemImageView imageView : mImageViews) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = imageHeight;
            imageView.setLayoutParams(layoutParams);
            imageView.setFixdWidth(imageWidth);
            imageView.setFixdHeight(imageHeight);
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        super.addImageViews(imageViews);
        imageViews.addAll(Arrays.asList(mImageViews));
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem cpuNativeCardItem, int order) {
        // The base class binds first, which fills imageList and smallImageList. Ads use the full
        // image list and other items use the small one. setImageViews runs only after all three
        // paths are set.
        super.initWidgetWithData(cpuNativeCardItem, order);
        List<String> imagePaths = cpuNativeCardItem.isAd() ? imageList : smallImageList;
        for (int i = 0; i < mImageViews.length; i++) {
            mImageViews[i].setImagePath(CommonUtils.getListIndex(imagePaths, i));
        }
        setImageViews();
    }

    @Override
    public int getType() {
        return 1002;
    }
}
