/*
 * Binds a news card whose title sits beside a single right-hand image. The constructor finds the
 * title and image views, tags the holder with the text-image item type, and fixes the image's size
 * from dimension resources. setNewsBean lets the base class bind first, then fills the title, the
 * comment and source row and the image path, and calls setImageViews. addImageViews reports the
 * one image view to the base class. The title color follows the bean's read flag and the dark-mode
 * flag.
 */
package com.smart.system.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.FontCacheUtil;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.listimageloader.BitmapDisplayManager;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.newscard.DarkModeHelper;
import com.smart.system.infostream.newscard.view.RecyclerViewBaseAdapter;

import java.util.List;

public class CardsItemLeftTextRightImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mRightImageView;
    /**
     * Captured at construction so the read and unread title colors in setNewsBean pick the dark or
     * light variant.
     */
    private boolean mDarkMode;

    public CardsItemLeftTextRightImageHolder(Context context, View itemView,BitmapDisplayManager displayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView,displayManager, darkMode, prireRaPage);
        mDarkMode = darkMode;

        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_leftText_rightImage_title);
        mRightImageView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_leftText_rightImage_image);
        mType = RecyclerViewBaseAdapter.ITEM_TYPE_TEXT_IMAGE;

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        // getDimension returns a float pixel size and the cast truncates it, so 90.75px becomes
        // 90.
        mRightImageView.setFixdWidth((int)mContext.getResources().getDimension(R.dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mRightImageView.setFixdHeight((int)mContext.getResources().getDimension(R.dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mRightImageView.setCornerRadius(mImageCornerRadius);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        list.add(mRightImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
        DebugLogUtil.d("TextImageHolder", newsBean.toString());
        //标题
        setupTitleView(mTitleTextView, newsBean.getTitle(), mTitleSpanClickListener);
        //评论和来源
        fillComBoxView(newsBean);
        // Only the first image path is used; the bean must carry at least one, or get(0) throws.
        mRightImageView.setImagePath(newsBean.getImages().get(0));
        setImageViews();
        // Read state changes only the title color; the image and the comment row are bound the
        // same way in both cases.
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
