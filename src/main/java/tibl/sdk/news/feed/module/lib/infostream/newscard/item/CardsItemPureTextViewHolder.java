/*
 * Binds one news item to a text-only card. The constructor finds the title view and sets its font.
 * Each setNewsBean call lets the base class bind first, then sets the title and combo box view,
 * calls setImageViews and colors the title by read state.
 */
package tibl.sdk.news.feed.module.lib.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.app.sdk.feed.lib.core.infostream.common.util.FontCacheUtil;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.lib.core.impl.infostream.newscard.DarkModeHelper;
import tibl.news.feed.sdk.core.infostream.R$id;

public class CardsItemPureTextViewHolder extends CardsItemBaseViewHolder {

    private boolean mDarkMode;

    public CardsItemPureTextViewHolder(Context context, View itemView, BitmapDisplayManager bitmapManager,
                                       boolean darkMode, PrireRaPage PrireRaPage) {
        super(context, itemView, bitmapManager, darkMode, PrireRaPage);
        mDarkMode = darkMode;
        mTitleTextView = (TextView) itemView.findViewById(R$id.cards_item_puretext_title);
        mType = 1;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
    }

    @Override
    public void setTitleColor(int titleColor) {
        mTitleTextView.setTextColor(titleColor);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int contentLocation) {
        super.setNewsBean(newsBean, contentLocation);
        // This cast throws ClassCastException if the item is not an InfoStreamNewsBean.
        InfoStreamNewsBean titleTextItem = (InfoStreamNewsBean) newsBean;

        mTitleTextView.setText(titleTextItem.getTitle());

        fillComBoxView(titleTextItem);
        // Called even though this card contributes no image views through addImageViews.
        setImageViews();

        // Both branches set a color, so a reused holder never keeps the previous item's read or
        // unread color.
        if (titleTextItem.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext,mTitleTextView,mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext,mTitleTextView,mDarkMode);
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {

    }
}
