/*
 * Binds a text-only card: the title in Roboto Light, the shared bottom box via fillComBoxView, and
 * a title color picked from the item's read flag and the dark-mode setting. addImageViews adds
 * nothing, so this holder supplies no image views to the base class, yet setNewsBean still calls
 * setImageViews like the other holders.
 */
package tibl.d.d.d.d.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tibl.app.smart.news.feed.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.sdk.core.lib.base.infostream.common.util.FontCacheUtil;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;
import tibl.d.d.d.d.infostream.newscard.DarkModeHelper;

public class CardsItemPureTextViewHolder extends CardsItemBaseViewHolder {

    /**
     * Kept from the constructor for DarkModeHelper's read and unread colors.
     */
    private boolean mDarkMode;

    public CardsItemPureTextViewHolder(Context context, View root,
            BitmapDisplayManager imageLoader, boolean darkMode,
            PrireRaPage infoPage) {
        super(context, root, imageLoader, darkMode, infoPage);

        mDarkMode = darkMode;
        mTitleTextView = (TextView) root.findViewById(R.id.cards_item_puretext_title);
        FontCacheUtil.setTextAppearance(mTitleTextView ,"fonts/Roboto-Light.ttf",context);
        mType = 1;
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        mTitleTextView.setText(infoStreamNewsBean.getTitle());

        fillComBoxView(infoStreamNewsBean);
        setImageViews();
        // The color is chosen after the new title text is set, so it applies to this item's read
        // state rather than the previous one.
        if (infoStreamNewsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    /**
     * Left empty because the layout has no image; the list passed in is left unchanged.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }

}
