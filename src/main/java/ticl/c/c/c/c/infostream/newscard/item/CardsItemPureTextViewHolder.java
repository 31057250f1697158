/*
 * Binds a news item that shows only a title and the shared row content, with no images. The
 * constructor finds the title view and sets its font. setNewsBean sets the text, fills the row
 * through fillComBoxView, calls setImageViews, and picks the read or unread title color using the
 * dark mode flag given at construction.
 */
package ticl.c.c.c.c.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.app.core.lib.sdk.infostream.common.util.FontCacheUtil;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;
import ticl.lib.smart.system.sdk.infostream.newscard.DarkModeHelper;

public class CardsItemPureTextViewHolder extends CardsItemBaseViewHolder {

    private boolean mDarkMode;

    public CardsItemPureTextViewHolder(Context context, View itemView,
                                       BitmapDisplayManager bitmapDisplayManager,
                                       boolean darkModel, PrireRaPage mInfoPage) {
        super(context, itemView, bitmapDisplayManager, darkModel, mInfoPage);
        mDarkMode = darkModel;
        mTitleTextView = (TextView) itemView
                .findViewById(R.id.cards_item_puretext_title);
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        // Type code 1 marks the text-only layout among the sibling holders.
        mType = 1;
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int channelId) {
        super.setNewsBean(bean, channelId);
        InfoStreamNewsBean mNewsbean = (InfoStreamNewsBean) bean;
        mTitleTextView.setText(mNewsbean.getTitle());

        fillComBoxView(mNewsbean);
        // Called even though addImageViews adds nothing here, keeping the same binding steps as
        // the image holders.
        setImageViews();
        // next if for set text color
        if (mNewsbean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView,
                    mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView,
                    mDarkMode);
        }
    }

    /**
     * Adds nothing, so the base class's image list gets no views from this holder.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmapDisplayViews) {
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
