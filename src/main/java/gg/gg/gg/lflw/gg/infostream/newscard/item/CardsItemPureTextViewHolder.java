/*
 * Card holder for title-only items. It assigns the title view with a light font and adds no image
 * views. On bind it sets the title text, fills the combo views, and colors the title by read state
 * for the dark or light scheme chosen at construction.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.common.util.FontCacheUtil;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.newscard.DarkModeHelper;

import java.util.List;

public class CardsItemPureTextViewHolder extends CardsItemBaseViewHolder {
    private boolean mDarkMode;

    public CardsItemPureTextViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        mDarkMode = darkMode;
        mTitleTextView = itemView.findViewById(R.id.cards_item_puretext_title);

        // Light font from assets, applied once per holder through the font cache.
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        super.mType = 1;
    }

    /**
     * No views are added, so this holder contributes nothing to the list used for image binding.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmapDisplayViewList) {
    }

    @Override
    public void setTitleColor(int titleColor) {
        mTitleTextView.setTextColor(titleColor);
    }

    /**
     * The item must be an InfoStreamNewsBean, or the cast below throws ClassCastException.
     */
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        InfoStreamNewsBean itemInfo = (InfoStreamNewsBean)newsCardItem;
        mTitleTextView.setText(itemInfo.getTitle());
        fillComBoxView(itemInfo);
        // Kept in the same bind order as the image holders, even though this holder adds no image
        // views of its own.
        setImageViews();
        // The read state picks between the read and unread title colors, each chosen for
        // mDarkMode.
        if(itemInfo.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }
}
