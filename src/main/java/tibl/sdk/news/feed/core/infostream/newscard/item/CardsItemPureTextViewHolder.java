/*
 * Binds an item as a title-only card with no images. The constructor finds the title view and sets
 * its font. setNewsBean runs the base binding, sets the title, fills the box view, calls
 * setImageViews and colors the title by read state and dark mode.
 */
package tibl.sdk.news.feed.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.common.util.FontCacheUtil;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.lib.core.infostream.newscard.DarkModeHelper;

/**
 * CardsItemPureTextViewHolder specific for Pure text style
 */
public class CardsItemPureTextViewHolder extends CardsItemBaseViewHolder {
    /**
     * Dark-mode flag from the constructor, used when choosing read and unread title colors.
     */
    private boolean mDarkMode;
    public CardsItemPureTextViewHolder(
            Context context, View itemView, BitmapDisplayManager bitmapManager,
            boolean isDarkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapManager, isDarkMode, prireRaPage);
        mDarkMode = isDarkMode;
        mTitleTextView = (TextView)itemView.findViewById(R$id.cards_item_puretext_title);
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        // Type value 1, distinct from the other holders in this package.
        mType = 1;
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int pos) {
        super.setNewsBean(bean, pos);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) bean;
        String title = newsBean.getTitle();
        mTitleTextView.setText(title);
        fillComBoxView(newsBean);
        setImageViews();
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

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        // do nothing
    }
}
