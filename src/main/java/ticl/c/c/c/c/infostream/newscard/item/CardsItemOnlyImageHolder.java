/*
 * Binds a news item that is shown as one wide image with no title text. The constructor sizes the
 * image once from the card's child width, and setNewsBean only sets the image path and calls
 * setImageViews. supportLabel returns false for this layout, and setTitleColor does nothing
 * because no title view is bound.
 */
package ticl.c.c.c.c.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;

public class CardsItemOnlyImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;

    public CardsItemOnlyImageHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage mInfoPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, mInfoPage);
        // mTitleTextView is never assigned in this holder, since the layout only has the image.
        mImageView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_only_Image);
        mType = 5;
        initImages();
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    private void initImages() {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        // Width is the card child width minus 1 dp in pixels, and height is that width times
        // 0.557047, truncated. For example, 1000 − 3 = 997 gives (int) 555.37 = 555.
        param.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext, 1);
        param.height = (int) (param.width * 0.557047f);
        mImageView.setLayoutParams(param);
        // The fixed width and height get the same numbers as the layout params, so both describe
        // one size.
        mImageView.setFixdWidth(param.width);
        mImageView.setFixdHeight(param.height);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "OnlyImage_height =  " + String.valueOf(param.height));
        DebugLogUtil.d("Card_image", "OnlyImage_width =  " + String.valueOf(param.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmpDisplayViews) {
        bitmpDisplayViews.add(mImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int channelId) {
        super.setNewsBean(bean, channelId);
        InfoStreamNewsBean mNewsbean = (InfoStreamNewsBean) bean;
        // Only the first image is used; an empty image list throws IndexOutOfBoundsException here.
        mImageView.setImagePath(mNewsbean.getImages().get(0));
        setImageViews();
    }

    /**
     * Left empty because this layout has no title text to recolor.
     */
    @Override
    public void setTitleColor(int colorId) {
    }
}
