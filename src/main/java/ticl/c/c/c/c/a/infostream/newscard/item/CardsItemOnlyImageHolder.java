/*
 * Binds an item that shows only one large image, with no title. The constructor finds the image
 * view and sizes it once in initImages from the base class's child width, so every later bind
 * reuses that size. setNewsBean sets the first image path and calls setImageViews. The holder
 * answers false to supportLabel and ignores title colour.
 */
package ticl.c.c.c.c.a.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.client.lib.core.feed.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.client.lib.core.feed.infostream.R;

public class CardsItemOnlyImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;

    public CardsItemOnlyImageHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage parent) {
        super(context, itemView, bitmapDisplayManager, darkMode, parent);
        mImageView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_only_Image);
        // Type value stored in the base class field for this holder.
        mType = 5;
        initImages();
    }

    /**
     * Sets the layout params and the fixed size to the same numbers. With a child width of 1000
     * and dp2px(1) returning 3, the width is 997 and the height is (int)(997 * 0.557047F) = 555.
     */
    private void initImages() {
        RelativeLayout.LayoutParams onlyImageLp = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        onlyImageLp.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext, 1);
        onlyImageLp.height = (int) (onlyImageLp.width * 0.557047F);
        mImageView.setLayoutParams(onlyImageLp);
        mImageView.setFixdWidth(onlyImageLp.width);
        mImageView.setFixdHeight(onlyImageLp.height);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "OnlyImage_height =  " + String.valueOf(onlyImageLp.height));
        DebugLogUtil.d("Card_image", "OnlyImage_width =  " + String.valueOf(onlyImageLp.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mImageView);
    }

    /**
     * Returns false for this image-only card.
     */
    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int itemPosition) {
        super.setNewsBean(bean, itemPosition);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) bean;
        // An empty image list makes get(0) throw IndexOutOfBoundsException; any further images are
        // ignored.
        mImageView.setImagePath(infoStreamNewsBean.getImages().get(0));
        setImageViews();
    }

    /**
     * Left empty because this holder never assigns mTitleTextView, so it has no title to colour.
     */
    @Override
    public void setTitleColor(int color) {
    }
}
