/*
 * Binds an image-only card: a single full-width picture with no title. The constructor sizes the
 * image once from the base class's child width, and setNewsBean sets only its path. supportLabel
 * returns false and setTitleColor does nothing, since no title view is looked up here.
 */
package tibl.f.f.f.f.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import tibl.f.f.f.f.infostream.R$id;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.DeviceUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayView;

/**
 * 图片式卡片
 */

public class CardsItemOnlyImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;

    public CardsItemOnlyImageHolder(Context context, View parent, BitmapDisplayManager bitmapDisplayManager, boolean isDarkMode, PrireRaPage mPrireRaPage) {
        super(context, parent, bitmapDisplayManager, isDarkMode, mPrireRaPage);
        mImageView = (CardsItemImageView) parent.findViewById(R$id.cards_item_title_only_Image);
        mType = 5;
        initImages();
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int color) {
    }

    /**
     * Width is the child width minus 1 dp, and height is 0.557047 of that width. With
     * mLayoutChildsWidth 1000 and 1 dp = 3 px, width is 997 and height is (int) 555.38 = 555. The
     * same values go to both the layout params and the fixed size, so layout and image sizing
     * agree.
     */
    private void initImages() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        layoutParams.width = (mLayoutChildsWidth - DeviceUtils.dp2px(mContext, 1));
        layoutParams.height = (int) (layoutParams.width * 0.557047f);
        mImageView.setLayoutParams(layoutParams);
        mImageView.setFixdWidth(layoutParams.width);
        mImageView.setFixdHeight(layoutParams.height);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "OnlyImage_height =  " + String.valueOf(layoutParams.height));
        DebugLogUtil.d("Card_image", "OnlyImage_width =  " + String.valueOf(layoutParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mImageView);
    }

    /**
     * Expects an InfoStreamNewsBean whose image list is not empty. Only entry 0 is used, and
     * nothing else of the item is drawn by this override.
     */
    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        mImageView.setImagePath(infoStreamNewsBean.getImages().get(0));
        setImageViews();

    }
}
