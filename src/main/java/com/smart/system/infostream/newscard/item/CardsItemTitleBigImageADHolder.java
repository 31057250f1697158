/*
 * Binds an advertising card with a title over one large image, plus a count text view. The
 * constructor finds the views, applies a font to the title and the count, and sizes the image to
 * the child width less 1dp at a fixed height ratio. setNewsBean binds the base fields, then the
 * image path, the comment and source row, the image views and the title, and last colors the title
 * by read state and dark mode. The computed size goes only into the layout params; the fixed width
 * and height are set to 0.
 */
package com.smart.system.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.common.util.FontCacheUtil;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.listimageloader.BitmapDisplayManager;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.newscard.DarkModeHelper;
import com.smart.system.infostream.newscard.view.RecyclerViewBaseAdapter;

import java.util.List;

/***
 * 广告
 */
public class CardsItemTitleBigImageADHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;
    /**
     * Only given a font here; setNewsBean never sets its text.
     */
    private TextView mCount;
    /**
     * Final and captured at construction; it decides which read or unread title color
     * DarkModeHelper applies.
     */
    private final boolean mDarkMode;

    public CardsItemTitleBigImageADHolder(Context context, View itemView, BitmapDisplayManager displayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, darkMode, prireRaPage);
        mDarkMode = darkMode;
        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_bigImage_Image);
        mCount = (TextView) itemView.findViewById(R.id.cards_item_title_bigImage_count);
        mType = RecyclerViewBaseAdapter.ITEM_TYPE_TITLE_BIG_IMAGE_AD;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);
        initImages();
    }

    private void initImages() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        // Example: 1080 minus a 1dp of 3px gives a width of 1077, and the height is (int)(1077 ×
        // 0.557047) = 599.
        layoutParams.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext, 1);
        layoutParams.height = (int) (layoutParams.width * 0.557047f);
        mImageView.setLayoutParams(layoutParams);
        // Set to 0 rather than to the computed layout size; only the layout params carry the 1077
        // by 599 figures.
        mImageView.setFixdWidth(0);
        mImageView.setFixdHeight(0);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "TitleBigImage_height =  " + String.valueOf(layoutParams.height));
        DebugLogUtil.d("Card_image", "TitleBigImage_width =  " + String.valueOf(layoutParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        list.add(mImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);

        final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;

        // Requires at least one image path; get(0) throws on an empty list.
        mImageView.setImagePath(newsBean.getImages().get(0));
        fillComBoxView(newsBean);
        setImageViews();
        setupTitleView(mTitleTextView, newsBean.getTitle(), mTitleSpanClickListener);
        if (newsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
