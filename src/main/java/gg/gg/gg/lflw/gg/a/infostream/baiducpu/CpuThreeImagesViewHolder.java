/*
 * Binds a news card that shows three images in one row. The constructor finds the left, middle and
 * right image views, sets their corner radii and sizes each one to a third of the width it is
 * given. initWidgetWithData fills the three views from the item's image URL list. addImageViews
 * appends them to the list the parent collects, after the parent's own views.
 */
package gg.gg.gg.lflw.gg.a.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemImageView;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.Arrays;
import java.util.List;

/**
 * 新闻卡片：三图风格
 */

public class CpuThreeImagesViewHolder extends AbsCpuViewHolder {

    /**
     * Holds left, middle and right in that order; index i is matched with image URL i in
     * initWidgetWithData.
     */
    private final CardsItemImageView[] mImageViews = new CardsItemImageView[3];

    public CpuThreeImagesViewHolder(Context context, View convertView, BitmapDisplayManager manager, boolean darkMode, PrireRaPage infoPage) {
        super(context, convertView, manager, darkMode, infoPage);

        mImageViews[0] = (CardsItemImageView) convertView.findViewById(R.id.image_left);
        mImageViews[1] = (CardsItemImageView) convertView.findViewById(R.id.image_mid);
        mImageViews[2] = (CardsItemImageView) convertView.findViewById(R.id.image_right);

        // Only the two end images get mImageCornerRadius, on complementary argument slots, and the
        // middle one gets none, so the row reads as one strip with rounded ends.
        mImageViews[0].setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mImageViews[1].setCornerRadius(0);
        mImageViews[2].setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);

        // Must run after the three views are found, since it writes their layout params; it relies
        // on mLayoutChildsWidth set by the super constructor.
        setImagesSize();
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem nrAd, int position) {
        super.initWidgetWithData(nrAd, position);

        // Ad items take their URLs from imageList and news items from smallImageList.
        List<String> imageUrls = nrAd.isAd() ? imageList : smallImageList;
        for (int i = 0; i < mImageViews.length; i++) {
            CardsItemImageView iv = mImageViews[i];
            iv.setImagePath(CommonUtils.getListIndex(imageUrls, i));
        }

        // Called after all three paths are set, so the views are refreshed with the new images.
        setImageViews();
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        super.addImageViews(list);

        list.addAll(Arrays.asList(mImageViews));
    }

    @Override
    public int getType() {
        // 1002 is the value CpuUtils.getViewType returns for item type 4, and getJjType maps it to
        // "text_three_image".
        return 1002;
    }

    private void setImagesSize() {
        // Image height is about 0.65 times its width.
        float heightWidthPercent = 0.6494845F;

        int itemSpace = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_title_threeImage_marginInImage);
        // Two gaps sit between three images. Example: width 1000 and gap 20 give (1000 - 40) / 3 =
        // 320, and height (int)(320 * 0.6494845) = 207; integer division drops any remainder.
        int itemWidth = (mLayoutChildsWidth - itemSpace*2) / 3;
        int itemHeight = (int) (itemWidth * heightWidthPercent);

        for (CardsItemImageView iv : mImageViews) {
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.height = itemHeight;
            iv.setLayoutParams(lp);

            // Only the height goes into LayoutParams; the computed width reaches the view only
            // through these fixed-size setters.
            iv.setFixdWidth(itemWidth);
            iv.setFixdHeight(itemHeight);
        }
    }
}
