/*
 * Binds a news card that shows three images side by side, the layout for view type 1002. The
 * constructor finds the three image views and rounds only the outer corners of the row. It then
 * sizes each image from the inherited layout width. At binding, each view gets one image path, and
 * the views go to the shared display logic through addImageViews and setImageViews.
 */
package ticl.h.h.h.h.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import ticl.smart.sdk.news.lib.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemImageView;

public class CpuThreeImagesViewHolder extends AbsCpuViewHolder {

    /**
     * The array always holds three views, in left, middle and right order, and view i shows entry
     * i of the chosen image list.
     */
    private final CardsItemImageView[] mImageViews = new CardsItemImageView[3];

    public CpuThreeImagesViewHolder(Context context,
                                    View itemView,
                                    BitmapDisplayManager imageViewLoader,
                                    boolean checkErrorCache, PrireRaPage channel) {
        super(context, itemView, imageViewLoader, checkErrorCache, channel);

        mImageViews[0] = itemView.findViewById(R.id.image_left);
        mImageViews[1] = itemView.findViewById(R.id.image_mid);
        mImageViews[2] = itemView.findViewById(R.id.image_right);

        // Only the left edges of the left image and the right edges of the right image get the
        // inherited radius, so only the row's outer corners are rounded; the middle image stays
        // square.
        mImageViews[0].setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mImageViews[1].setCornerRadius(0);
        mImageViews[2].setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);

        setImagesSize();

    }

    private void setImagesSize() {
        int marginInImage = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_title_threeImage_marginInImage);
        // The two gaps are taken off before splitting, and both divisions truncate. For example,
        // with a width of 1000 and a margin of 10, itemWidth is 980 / 3 = 326 and itemHeight is
        // (int) (326 * 0.6494845) = 211.
        int itemWidth = (mLayoutChildsWidth - 2 * marginInImage) / 3;
        int itemHeight = (int) (itemWidth * 0.6494845f);
        for (CardsItemImageView im : mImageViews) {
            ViewGroup.LayoutParams clp = im.getLayoutParams();
            clp.height = itemHeight;
            im.setLayoutParams(clp);

            im.setFixdWidth(itemWidth);
            im.setFixdHeight(itemHeight);
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        super.addImageViews(list);
        // These views are appended after the base class's own views, so the shared loader handles
        // these three as well.
        list.addAll(Arrays.asList(mImageViews));
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem item, int pos) {
        super.initWidgetWithData(item, pos);
        // Ads take their paths from imageList and all other items from smallImageList; each view i
        // is given the entry read at index i.
        List<String> imgs = item.isAd() ? imageList : smallImageList;
        for (int i = 0; i < mImageViews.length; i++) {
            mImageViews[i].setImagePath(CommonUtils.getListIndex(imgs, i));
        }
        setImageViews();

    }

    @Override
    public int getType() {
        return 1002;
    }

}
