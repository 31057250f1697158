/*
 * Binds a feed card that shows three images in a row. The constructor finds the left, middle and
 * right image views, rounds only the row's ends and sizes all three from the base class's
 * mLayoutChildsWidth. initWidgetWithData lets the base class bind shared fields, then fills each
 * image from the item's image list and calls setImageViews. getType returns 1002, the view type
 * CpuUtils.getViewType gives for display code 4.
 */
package ticl.sdk.content.feed.news.module.infostream.baiducpu;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemImageView;
import ticl.c.c.c.c.infostream.R$dimen;
import ticl.c.c.c.c.infostream.R$id;

public class CpuThreeImagesViewHolder extends ticl.sdk.content.feed.news.module.infostream.baiducpu.AbsCpuViewHolder {
    private final CardsItemImageView[] mImageViews = new CardsItemImageView[3];

    public CpuThreeImagesViewHolder(Context context, View root, BitmapDisplayManager displayManager,
                                    boolean bCardsListItemShowCircle,
                                    PrireRaPage prireRaPage) {
        super(context, root, displayManager, bCardsListItemShowCircle, prireRaPage);
        mImageViews[0] = root.findViewById(R$id.image_left);
        mImageViews[1] = root.findViewById(R$id.image_mid);
        mImageViews[2] = root.findViewById(R$id.image_right);

        // The left view gets the radius in the first and third slots, and the right view in the
        // second and fourth. The middle view has no rounding.
        mImageViews[0].setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mImageViews[1].setCornerRadius(0);
        mImageViews[2].setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);

        setImagesSize();
    }

    private void setImagesSize() {
        Resources res = mContext.getResources();
        int imageViewMargin = res.getDimensionPixelSize(R$dimen.smart_info_card_item_title_threeImage_marginInImage);
        // The two margins are the gaps between three images. For example, width 1000 and margin 10
        // give (1000 - 20) / 3 = 326, and height (int)(326 * 0.6494845) = 211.
        int imageViewWidth = (mLayoutChildsWidth - imageViewMargin * 2) / 3;
        int imageViewHeight = (int) (imageViewWidth * 0.6494845f);
        for (CardsItemImageView imageView : mImageViews) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = imageViewHeight;
            imageView.setLayoutParams(layoutParams);
            imageView.setFixdWidth(imageViewWidth);
            imageView.setFixdHeight(imageViewHeight);
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        super.addImageViews(imageViews);
        // Appends the three views after whatever the base class adds, so the list covers every
        // image this holder shows.
        imageViews.addAll(Arrays.asList(mImageViews));
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem item, int position) {
        super.initWidgetWithData(item, position);

        // Ads draw from imageList, other items from smallImageList. Each view gets the entry at
        // its own index, 0 to 2.
        final List<String> datas = (item.isAd() ? imageList : smallImageList);
        for (int i = 0; i < mImageViews.length; i++) {
            mImageViews[i].setImagePath(CommonUtils.getListIndex(datas, i));
        }

        setImageViews();
    }

    @Override
    public int getType() {
        return 1002;
    }
}
