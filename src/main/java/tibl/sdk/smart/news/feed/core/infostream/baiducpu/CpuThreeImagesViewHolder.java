/*
 * Binds a feed card that shows three images in a row. The constructor looks up the three image
 * views, sets their corner radii and sizes them to split the row width. initWidgetWithData then
 * gives each view a path from the item's image list, and addImageViews exposes them to the base
 * class for bitmap display.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import tibl.mobile.news.feed.lib.core.infostream.newscard.item.CardsItemImageView;
import tibl.sdk.lib.news.feed.infostream.R;

public class CpuThreeImagesViewHolder extends AbsCpuViewHolder {

    /**
     * The order is fixed: index 0 is the left image, 1 the middle and 2 the right.
     */
    private final CardsItemImageView[] mImageViews = new CardsItemImageView[3];

    public CpuThreeImagesViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean bUseBitmapListDirectly, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, bUseBitmapListDirectly, prireRaPage);
        mImageViews[0] = (CardsItemImageView) itemView.findViewById(R.id.image_left);
        mImageViews[1] = (CardsItemImageView) itemView.findViewById(R.id.image_mid);
        mImageViews[2] = (CardsItemImageView) itemView.findViewById(R.id.image_right);
        // Only the outer two images get mImageCornerRadius, placed in complementary argument
        // positions. The middle image has no rounding.
        mImageViews[0].setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mImageViews[1].setCornerRadius(0);
        mImageViews[2].setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
        setImagesSize();
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem entity, int position) {
        super.initWidgetWithData(entity, position);
        // Ads take their paths from imageList, other items from smallImageList. Each view gets the
        // entry at its own index through CommonUtils.getListIndex.
        List<String> uriList = entity.isAd() ? imageList : smallImageList;
        for (int i = 0; i < mImageViews.length; i++) {
            mImageViews[i].setImagePath(CommonUtils.getListIndex(uriList, i));
        }
        setImageViews();
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> visiableViewList) {
        super.addImageViews(visiableViewList);
        // The base views are added first and then the three images, so the caller handles bitmaps
        // for all of them.
        visiableViewList.addAll(Arrays.asList(mImageViews));
    }

    @Override
    public int getType() {
        // This matches the value CpuUtils.getViewType returns for display 4.
        return 1002;
    }

    private void setImagesSize() {
        int space = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_title_threeImage_marginInImage);
        // Two gaps are taken from the row width and the rest split three ways. For example, width
        // 1000 with space 20 gives (1000 - 40) / 3 = 320, and the height is (int)(320 * 0.6494845)
        // = 207. The width is fixed through setFixdWidth, and only the height goes into the layout
        // params.
        int imageWidth = (int) ((mLayoutChildsWidth - (space * 2)) / 3);
        int imageHeight = (int) (imageWidth * 0.6494845F);

        for (int i = 0; i < mImageViews.length; i++) {
            ViewGroup.LayoutParams sLP = mImageViews[i].getLayoutParams();
            sLP.height = imageHeight;
            mImageViews[i].setLayoutParams(sLP);
            mImageViews[i].setFixdWidth(imageWidth);
            mImageViews[i].setFixdHeight(imageHeight);
        }
    }
}
