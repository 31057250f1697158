/*
 * Binds a news bean to a text-only card: a title in a light Roboto font plus the shared views
 * filled by fillComBoxView, with no images. The title color depends on the bean's read state and
 * on the dark-mode flag given at construction.
 */
package ticl.h.h.h.h.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.app.sdk.lib.core.infostream.common.util.FontCacheUtil;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.newscard.DarkModeHelper;

public class CardsItemPureTextViewHolder extends CardsItemBaseViewHolder {
    /**
     * Kept for the DarkModeHelper calls in setNewsBean.
     */
    private boolean mDarkMode;

    public CardsItemPureTextViewHolder(Context context, View view, BitmapDisplayManager imageManager,boolean darkMode,
                                       PrireRaPage prireRaPage) {
        super(context, view, imageManager,darkMode,prireRaPage);
        mDarkMode = darkMode;
        mTitleTextView = (TextView)view.findViewById(R$id.cards_item_puretext_title);
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf",context);
        mType = 1;
    }


    @Override
    public void setNewsBean(NewsCardItem newsBean, int index) {
        super.setNewsBean(newsBean, index);
        InfoStreamNewsBean inewsBean = (InfoStreamNewsBean) newsBean;
        mTitleTextView.setText(inewsBean.getTitle());
        fillComBoxView(inewsBean);
        // Still called, even though this card adds no views in addImageViews.
        setImageViews();
        // Both branches set a color, so rebinding to a bean with a different read state always
        // updates the title.
        if (inewsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        }else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    /**
     * Adds nothing, because a pure-text card has no image views to hand over.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        //do nothing.
    }

    @Override
    public void setTitleColor(int id) {
        mTitleTextView.setTextColor(id);
    }
}
