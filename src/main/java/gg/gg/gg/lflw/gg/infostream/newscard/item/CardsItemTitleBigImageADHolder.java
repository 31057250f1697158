/*
 * Card holder for an item with a title, one big image and a count text view. It uses the same
 * full-width sizing as the image-only card, but gives the image view a fixed size of 0 by 0. A
 * bind sets the first image path before filling the combo views and calling setImageViews, then
 * sets the title text and its read-state color for the dark or light scheme.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.FontCacheUtil;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.newscard.DarkModeHelper;

import java.util.List;

public class CardsItemTitleBigImageADHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mImageView;
    /**
     * Count text view from the layout, given the same light font as the title.
     */
    private TextView mCount;
    private final boolean mDarkMode;


    public CardsItemTitleBigImageADHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        this.mDarkMode = darkMode;
        mTitleTextView = itemView.findViewById(R.id.cards_item_title_bigImage_Title);
        mImageView = itemView.findViewById(R.id.cards_item_title_bigImage_Image);
        mCount = itemView.findViewById(R.id.cards_item_title_bigImage_count);
        mType = -10;

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);

        initImages();
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmapDisplayViewList) {
        bitmapDisplayViewList.add(mImageView);
    }

    /**
     * Same sizing rule as the image-only card. For example, a 1000 px child width at density 3
     * gives 997 px wide and (int)(997 * 0.557047) = 555 px high.
     */
    private void initImages(){
        float CARD_IMAGE_HEIGHT_WIDTH_RATIO = 0.557047f;
        // The cast requires the image's parent to be a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)mImageView.getLayoutParams();
        imageParams.width = this.mLayoutChildsWidth - DeviceUtils.dp2px(this.mContext, 1);
        imageParams.height = (int)((float)imageParams.width * CARD_IMAGE_HEIGHT_WIDTH_RATIO);
        mImageView.setLayoutParams(imageParams);
        // The fixed size stays 0 instead of the layout size, so getFixedWidth and getFixedHeight
        // report 0 for this card, unlike in the image-only card.
        mImageView.setFixdWidth(0);
        mImageView.setFixdHeight(0);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "TitleBigImage_height =  " + String.valueOf(imageParams.height));
        DebugLogUtil.d("Card_image", "TitleBigImage_width =  " + String.valueOf(imageParams.width));
    }

    @Override
    public void setTitleColor(int titleColor) {
        mTitleTextView.setTextColor(titleColor);
    }

    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        InfoStreamNewsBean itemInfo = (InfoStreamNewsBean)newsCardItem;
        // The path is set before setImageViews so that loading uses this item's first image;
        // get(0) requires at least one image path.
        mImageView.setImagePath(itemInfo.getImages().get(0));
        fillComBoxView(itemInfo);
        setImageViews();
        // The title text is set after image loading starts; its color then follows the read state,
        // chosen for mDarkMode.
        mTitleTextView.setText(itemInfo.getTitle());
        if(itemInfo.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }
}
