/*
 * Card holder that shows one full-width image, with no title color and no label support. The
 * constructor sizes the image once, from mLayoutChildsWidth and a fixed height-to-width ratio, and
 * stores that size as the view's fixed size. Each bind only sets the first image path and calls
 * the base setImageViews.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.DeviceUtils;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;

import java.util.List;

public class CardsItemOnlyImageHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mImageView;
    public CardsItemOnlyImageHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        mImageView = itemView.findViewById(R.id.cards_item_title_only_Image);
        mType = 5;
        initImages();
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmapDisplayViewList) {
        bitmapDisplayViewList.add(mImageView);
    }

    /**
     * Width is the child layout width minus 1 dp, and height is that width times 0.557047,
     * truncated. For example, a 720 px width at density 2 gives 718 px wide and (int)(718 *
     * 0.557047) = 399 px high.
     */
    private void initImages(){
        float CARD_IMAGE_HEIGHT_WIDTH_RATIO = 0.557047f;
        // The cast requires the image's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)mImageView.getLayoutParams();
        imageParams.width = this.mLayoutChildsWidth - DeviceUtils.dp2px(this.mContext, 1);
        imageParams.height = (int) ((float)imageParams.width * CARD_IMAGE_HEIGHT_WIDTH_RATIO);
        mImageView.setLayoutParams(imageParams);
        // The same pixel size becomes the fixed size that the image view reports to the loader.
        mImageView.setFixdWidth(imageParams.width);
        mImageView.setFixdHeight(imageParams.height);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "OnlyImage_height =  " + String.valueOf(imageParams.height));
        DebugLogUtil.d("Card_image", "OnlyImage_width =  " + String.valueOf(imageParams.width));
    }

    /**
     * Nothing to color, because this holder never assigns mTitleTextView.
     */
    @Override
    public void setTitleColor(int titleColor) {
    }

    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        InfoStreamNewsBean itemInfo = (InfoStreamNewsBean)newsCardItem;
        // Only the first image is used, and an empty image list throws at get(0).
        mImageView.setImagePath(itemInfo.getImages().get(0));
        setImageViews();
    }

}
