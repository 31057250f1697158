/*
 * Binds a text-only card: the title in the Roboto Light font plus the shared info row filled by
 * fillComBoxView, colored by read state and dark mode. addImageViews contributes nothing, so the
 * base image handling works on an empty set.
 */
package tibl.f.f.f.f.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tibl.f.f.f.f.infostream.R$id;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.sdk.feed.core.lib.infostream.common.util.FontCacheUtil;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.infostream.newscard.DarkModeHelper;

/**
 * 纯文字卡片布局
 */

public class CardsItemPureTextViewHolder extends CardsItemBaseViewHolder {

    private boolean mDarkMode;

    public CardsItemPureTextViewHolder(Context context, View parent, BitmapDisplayManager bitmapDisplayManager, boolean isDarkMode, PrireRaPage mPrireRaPage) {
        super(context, parent, bitmapDisplayManager, isDarkMode, mPrireRaPage);
        mDarkMode = isDarkMode;

        mTitleTextView = (TextView) parent.findViewById(R$id.cards_item_puretext_title);
        FontCacheUtil.setTextAppearance(mTitleTextView,"fonts/Roboto-Light.ttf",context);
        mType = 1;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        // No Image
    }

    /**
     * Casts to InfoStreamNewsBean, so any other NewsCardItem type throws here. setImageViews is
     * still called even though this card adds no images.
     */
    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        mTitleTextView.setText(infoStreamNewsBean.getTitle());
        fillComBoxView(infoStreamNewsBean);
        setImageViews();
        // Every bind sets either the read or the unread color, so a recycled holder does not carry
        // over the last item's color.
        if(infoStreamNewsBean.isRead()){
            DarkModeHelper.setAlreadlyReadTextColor(mContext,mTitleTextView,mDarkMode);
        }else{
            DarkModeHelper.setNoReadTextColor(mContext,mTitleTextView,mDarkMode);
        }
    }

    @Override
    public void setTitleColor(int color) {
       mTitleTextView.setTextColor(color);
    }
}
