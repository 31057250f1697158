/*
 * Binds a text-only news item: a title in Roboto Light plus the base class's combo-box area, with
 * no images. setNewsBean sets the title, fills the combo box, still calls setImageViews like the
 * other holders, and then colours the title by read state.
 */
package ticl.c.c.c.c.a.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.common.util.FontCacheUtil;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.DarkModeHelper;
import ticl.client.lib.core.feed.infostream.R;

public class CardsItemPureTextViewHolder extends CardsItemBaseViewHolder {

    /**
     * Kept for choosing the read and unread colours in setNewsBean.
     */
    private boolean mDarkMode = false;

    public CardsItemPureTextViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage parent) {
        super(context, itemView, bitmapDisplayManager, darkMode, parent);
        mDarkMode = darkMode;
        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_puretext_title);
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        // Type value stored in the base class field for this holder.
        mType = 1;
    }

    /**
     * Adds nothing, since this layout has no image views.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

    }

    @Override
    public void setNewsBean(NewsCardItem bean, int itemPosition) {
        super.setNewsBean(bean, itemPosition);
        // Throws ClassCastException if the item is not an InfoStreamNewsBean.
        InfoStreamNewsBean textImageBean = (InfoStreamNewsBean) bean;
        mTitleTextView.setText(textImageBean.getTitle());
        fillComBoxView(textImageBean);
        setImageViews();
        // Read items get the already-read colour and unread ones the normal colour, both for the
        // dark-mode setting fixed at construction.
        if (textImageBean.isRead()) {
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
