/*
 * Binds a card that shows one full-width image and no title. The constructor sizes the image from
 * the base class's child width and sets the fixed size to the same pixels. setNewsBean binds the
 * base fields, then the first image path, then calls setImageViews. The card turns off labels and
 * direct play, and setTitleColor does nothing because no title view is looked up here.
 */
package com.smart.system.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.listimageloader.BitmapDisplayManager;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.newscard.view.RecyclerViewBaseAdapter;

import java.util.List;

public class CardsItemOnlyImageHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mImageView;

    public CardsItemOnlyImageHolder(Context context, View itemView, BitmapDisplayManager displayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, darkMode, prireRaPage);
        mImageView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_only_Image);
        mType = RecyclerViewBaseAdapter.ITEM_TYPE_ONLY_IMAGE;
        initImages();
    }

    private void initImages() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        // Width is the child width minus 1dp, and height is 0.557047 of that width, truncated. For
        // example, 1080px at density 3 gives a width of 1077 and a height of (int) 599.94 = 599.
        layoutParams.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext, 1);
        layoutParams.height = (int) (layoutParams.width * 0.557047f);
        mImageView.setLayoutParams(layoutParams);
        // The fixed size is copied from the computed layout params, so both carry the same pixel
        // values.
        mImageView.setFixdWidth(layoutParams.width);
        mImageView.setFixdHeight(layoutParams.height);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "OnlyImage_height =  " + String.valueOf(layoutParams.height));
        DebugLogUtil.d("Card_image", "OnlyImage_width =  " + String.valueOf(layoutParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        list.add(mImageView);
    }
    @Override
    public void setTitleColor(int color) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public boolean canPlayDirectly() {
        return false;
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position){
        super.setNewsBean(newsCardItem, position);

        final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
        // The bean must hold at least one image path, or get(0) throws.
        mImageView.setImagePath(newsBean.getImages().get(0));
        setImageViews();
    }
}
