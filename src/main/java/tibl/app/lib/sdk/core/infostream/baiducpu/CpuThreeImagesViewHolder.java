/*
 * Binds a card that shows three images in a row. The constructor finds the left, middle and right
 * image views, rounds only the outer two and gives all three the same size from the width the base
 * class allows for children. On each bind, initWidgetWithData picks the ad or non-ad image list,
 * gives slot i the list's entry i, and then lets the base class show them. addImageViews adds the
 * three views to the base class's image list.
 */
package tibl.app.lib.sdk.core.infostream.baiducpu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemImageView;

public class CpuThreeImagesViewHolder extends AbsCpuViewHolder{
    private final CardsItemImageView[] mImageViews = new CardsItemImageView[3];

    public CpuThreeImagesViewHolder(Context context, View rootView, BitmapDisplayManager displayManager, boolean enableImageAnimation, PrireRaPage infoPage) {
        super(context, rootView, displayManager, enableImageAnimation,infoPage);
        mImageViews[0] = rootView.findViewById(R.id.image_left);
        mImageViews[1] = rootView.findViewById(R.id.image_mid);
        mImageViews[2] = rootView.findViewById(R.id.image_right);
        // The middle image gets no rounding, and the two outer images take the radius in opposite
        // argument positions, so the row reads as one rounded strip.
        mImageViews[0].setCornerRadius(mImageCornerRadius, 0,mImageCornerRadius,0);
        mImageViews[1].setCornerRadius(0);
        mImageViews[2].setCornerRadius(0,mImageCornerRadius,0,mImageCornerRadius);
        setImagesSize();
    }

    private void setImagesSize() {
        int marginInImageHorizontal = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_title_threeImage_marginInImage);
        // Three images share the width less two gaps. For example, a child width of 990 with a gap
        // of 15 gives (990 - 30) / 3 = 320 per image.
        int width = (mLayoutChildsWidth - marginInImageHorizontal * 2) / 3;
        // The height is a fixed fraction of the width and the cast truncates it, so a width of 320
        // gives 207.
        int height = (int) (width * 0.6494845f);
        for (CardsItemImageView imageView : mImageViews) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
            imageView.setFixdWidth(width);
            imageView.setFixdHeight(height);
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        super.addImageViews(list);
        // The three image views are appended after whatever the base class adds, so its shared
        // image handling also covers them.
        list.addAll(Arrays.asList(mImageViews));
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem item, int position) {
        super.initWidgetWithData(item, position);
        // Ads take their pictures from imageList and all other items from smallImageList.
        List<String> imageList = item.isAd() ? CpuThreeImagesViewHolder.this.imageList : CpuThreeImagesViewHolder.this.smallImageList;
        for (int i = 0; i < mImageViews.length; i++) {
            mImageViews[i].setImagePath(CommonUtils.getListIndex(imageList, i));
        }
        setImageViews();
    }

    @Override
    public int getType() {
        // 1002 is the value CpuUtils.getViewType returns for display type 4, and
        // CpuUtils.getJjType names it "text_three_image".
        return 1002;
    }
}
