/*
 * Binds a feed card that shows three images side by side. The constructor finds the three image
 * views, gives the two outer ones rounded corners on opposite sides and sizes all three from the
 * base holder's layout width. Binding an item sets their image paths, and addImageViews()
 * registers them with the base class for display. getType() returns 1002, the value
 * CpuUtils.getViewType() gives for display 4.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemImageView;
import tibl.f.f.f.f.infostream.R;

public class CpuThreeImagesViewHolder extends AbsCpuViewHolder {

    private final CardsItemImageView[] mImageViews = new CardsItemImageView[3];

    public CpuThreeImagesViewHolder(Context context, View convertView, BitmapDisplayManager bitmapDisplayManager, boolean forAd, PrireRaPage page) {
        super(context, convertView, bitmapDisplayManager, forAd, page);

        mImageViews[0] = (CardsItemImageView) convertView.findViewById(R.id.image_left);
        mImageViews[1] = (CardsItemImageView) convertView.findViewById(R.id.image_mid);
        mImageViews[2] = (CardsItemImageView) convertView.findViewById(R.id.image_right);

        // The two outer images take mImageCornerRadius in mirrored positions and the middle one
        // none, so together the row looks like one rounded strip.
        mImageViews[0].setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mImageViews[1].setCornerRadius(0);
        mImageViews[2].setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);

        setImagesSize();
    }

    private void setImagesSize() {
        int marginInImage = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_title_threeImage_marginInImage);
        // Two gaps separate three images, so each width is (total - 2 * gap) / 3. For example,
        // 1000 px and a 20 px gap give 320 px, and 320 * 0.6494845 = 207.8, which truncates to a
        // height of 207 px.
        int imageWidth = (int) ((mLayoutChildsWidth - marginInImage * 2) / 3);
        // height-to-width ratio of each image
        int imageHeight = (int) (imageWidth * 0.6494845F);

        for (CardsItemImageView view : mImageViews) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = imageHeight;
            view.setLayoutParams(params);
            view.setFixdWidth(imageWidth);
            view.setFixdHeight(imageHeight);
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> displayViewList) {
        super.addImageViews(displayViewList);
        // Adds the three images after the base class's views, so they are displayed together with
        // them.
        displayViewList.addAll(Arrays.asList(mImageViews));
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem entry, int position) {
        super.initWidgetWithData(entry, position);

        // Ads take their images from imageList and other items from smallImageList. Slot i gets
        // the i-th entry of the chosen list.
        List<String> imageUrls = entry.isAd() ? imageList : smallImageList;
        for (int i = 0; i < mImageViews.length; i++) {
            String url = CommonUtils.getListIndex(imageUrls, i);
            mImageViews[i].setImagePath(url);
        }
        // Runs after all three paths are set, so the images are displayed with the new item's
        // URLs.
        setImageViews();
    }

    @Override
    public int getType() {
        return 1002;
    }
}
