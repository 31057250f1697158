/*
 * Binds a news bean to a card that shows only a title. The constructor finds the title view in the
 * pure-text layout, gives it the Roboto Light font and sets the card type. setNewsBean runs the
 * base binding, then fills the title and the comment/source box, and finally sets the read colour.
 */
package com.smart.system.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.util.FontCacheUtil;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.listimageloader.BitmapDisplayManager;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.newscard.DarkModeHelper;
import com.smart.system.infostream.newscard.view.RecyclerViewBaseAdapter;

import java.util.List;

/**
 * Card with a title and no images; mType is 1.
 */
public class CardsItemPureTextViewHolder extends CardsItemBaseViewHolder {

    /**
     * Copy of the dark-mode flag, used by the read and unread colour calls.
     */
    private boolean mDarkMode;

    public CardsItemPureTextViewHolder(Context context, View itemView, BitmapDisplayManager displayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, darkMode, prireRaPage);
        mDarkMode = darkMode;
        // The itemView must come from the pure-text layout, or this lookup returns null and later
        // title calls throw.
        mTitleTextView =  (TextView) itemView.findViewById(R.id.cards_item_puretext_title);
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        mType = RecyclerViewBaseAdapter.ITEM_TYPE_ONLY_TEXT;
    }

    /**
     * Adds no view, so setImageViews has nothing to load for this card.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {

    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        // Throws ClassCastException if the item is not an InfoStreamNewsBean.
        final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
        setupTitleView(mTitleTextView, newsBean.getTitle(), mTitleSpanClickListener);
        fillComBoxView(newsBean);
        // This is still called after fillComBoxView, which keeps the bind order the same as in the
        // image holders.
        setImageViews();
        // The read or unread title colour is chosen for the current dark-mode flag on every bind.
        if (newsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    @Override
    public void setTitleColor(int color) {
        // The next setNewsBean replaces this colour with the read or unread colour.
        mTitleTextView.setTextColor(color);
    }
}
