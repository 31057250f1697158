/*
 * Binds a feed card that shows three images side by side. The constructor finds the three image
 * views, rounds only the outer corners of the row, and sizes the views from the inherited
 * mLayoutChildsWidth. For each item, initWidgetWithData gives every view one image path and then
 * calls setImageViews. addImageViews adds the three views to the base class's list of image views.
 */
package tibl.e.e.e.e.infostream.baiducpu;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import tibl.e.e.e.e.infostream.R$dimen;
import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemImageView;

public class CpuThreeImagesViewHolder extends AbsCpuViewHolder {

    /**
     * Always three entries: index 0 is the left view, 1 the middle and 2 the right, matching the
     * corner pattern and the URL indexes used in initWidgetWithData.
     */
    private final CardsItemImageView[] mImageViews = new CardsItemImageView[3];

    public CpuThreeImagesViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean moveToCenter, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, moveToCenter, prireRaPage);

        mImageViews[0] = (CardsItemImageView) itemView.findViewById(R$id.image_left);
        mImageViews[1] = (CardsItemImageView) itemView.findViewById(R$id.image_mid);
        mImageViews[2] = (CardsItemImageView) itemView.findViewById(R$id.image_right);

        // Only the outer ends of the row are rounded: the middle view gets radius 0, and the left
        // and right views put the radius in mirrored argument positions.
        mImageViews[0].setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mImageViews[1].setCornerRadius(0);
        mImageViews[2].setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
        // Runs after all three lookups because it reads each view's layout params.
        setImagesSize();
    }

    private void setImagesSize() {
        Resources res = mContext.getResources();
        int imageGap = res.getDimensionPixelSize(R$dimen.smart_info_card_item_title_threeImage_marginInImage);
        // The width is split between three images and two gaps, with integer division dropping the
        // remainder. For example, a width of 1000 and a gap of 10 give (1000 - 20) / 3 = 326, and
        // a height of 326 * 0.6494845 = 211.73, truncated to 211.
        int imageWidth = (mLayoutChildsWidth - imageGap * 2) / 3;
        int imageHeight = (int) (imageWidth * 0.6494845F);

        for (CardsItemImageView imageView : mImageViews) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Only the height is written into the layout params; both computed sizes also go to
            // the view's fixed-size setters.
            layoutParams.height = imageHeight;
            imageView.setLayoutParams(layoutParams);
            imageView.setFixdWidth(imageWidth);
            imageView.setFixdHeight(imageHeight);
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> allImageViews) {
        super.addImageViews(allImageViews);
        // The three views are appended after those added by the base class, in left, middle, right
        // order.
        allImageViews.addAll(Arrays.asList(mImageViews));
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem newsBean, int itemPosition) {
        super.initWidgetWithData(newsBean, itemPosition);

        // Ads take their URLs from imageList and other items from smallImageList. Each view gets
        // the entry at its own index, so list order maps onto left, middle and right.
        List<String> imageUrls = newsBean.isAd() ? imageList : smallImageList;
        for (int i = 0; i < mImageViews.length; i++) {
            mImageViews[i].setImagePath(CommonUtils.getListIndex(imageUrls, i));
        }
        // Called only after all three paths are set.
        setImageViews();
    }

    @Override
    public int getType() {
        // CpuUtils.getViewType returns this code for display 4, and CpuUtils.getJjType maps it to
        // "text_three_image".
        return 1002;
    }
}
