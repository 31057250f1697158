/*
 * Binds a text-only news card. The constructor looks up the title and sets its font. setNewsBean
 * writes the title, fills the shared bottom row, calls setImageViews and colors the title by read
 * state. addImageViews adds nothing, so this holder contributes no image views.
 */
package tibl.app.sdk.core.base.main.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.smart.libs.sdk.module.core.infostream.common.util.FontCacheUtil;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import app.news.feed.sdk.lib.core.infostream.newscard.DarkModeHelper;
import tibl.e.e.e.e.infostream.R;

public class CardsItemPureTextViewHolder extends CardsItemBaseViewHolder {

    /**
     * Read on each bind to choose the read or unread title color for the current theme.
     */
    private boolean mDarkMode;

    public CardsItemPureTextViewHolder(Context context, View itemView,
                                       BitmapDisplayManager bitmapDisplayManager, boolean darkMode,
                                       PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        this.mDarkMode = darkMode;
        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_puretext_title);
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        mType = 1;
    }

    @Override
    public void setNewsBean(NewsCardItem newBean, int pos) {
        super.setNewsBean(newBean, pos);
        // The cast throws ClassCastException for any other NewsCardItem type. The image list is
        // never read, so a bean without images still binds.
        final InfoStreamNewsBean bean = (InfoStreamNewsBean)newBean;
        mTitleTextView.setText(bean.getTitle());
        fillComBoxView(bean);
        setImageViews();
        // Setting a color in both branches means a rebound holder drops the previous item's shade.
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

    @Override
    protected void addImageViews(List<BitmapDisplayView> images) {
        //do nothing here
    }

}
