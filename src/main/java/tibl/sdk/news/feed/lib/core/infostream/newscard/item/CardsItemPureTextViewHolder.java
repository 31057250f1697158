/*
 * Binds a news item to a text-only card. The constructor finds the title view, sets type code 1
 * and applies the Roboto-Light font. setNewsBean writes the title, calls fillComBoxView and
 * setImageViews, then sets the read or unread title color for the stored dark-mode flag.
 */
package tibl.sdk.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.sdk.core.base.lib.feed.infostream.common.util.FontCacheUtil;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.news.feed.core.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.infostream.R$id;

/**
 * 新闻列表  纯文本 Card 的 ViewHolder
 */
public class CardsItemPureTextViewHolder extends CardsItemBaseViewHolder {

    private boolean mDarkMode;

    public CardsItemPureTextViewHolder(Context context, View rootView,
                                       BitmapDisplayManager bitmapDisplayManager, boolean darkModeState, PrireRaPage prireRaPage) {
        super(context, rootView, bitmapDisplayManager, darkModeState, prireRaPage);
        this.mDarkMode = darkModeState;
        mTitleTextView = (TextView) rootView.findViewById(R$id.cards_item_puretext_title);
        mType = 1;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
    }

    /**
     * Adds nothing, so the list passed in stays unchanged for this card.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        InfoStreamNewsBean bean = (InfoStreamNewsBean) newsCardItem;

        mTitleTextView.setText(bean.getTitle());
        fillComBoxView(bean);
        // Still called with no image views registered, so this card follows the same bind sequence
        // as the image cards.
        setImageViews();

        // Every bind sets one of the two colors, so a reused holder cannot carry over the previous
        // item's read state.
        if (bean.isRead()) {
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
