/*
 * Binds one news item to a card with its title text beside a single image. The constructor finds
 * the title and image views, applies the Roboto-Light font and sizes the image from fixed
 * dimension resources. It also rounds the image corners. addImageViews hands that one image to the
 * list it is given. setNewsBean fills the title, calls fillComBoxView, sets the image path and
 * calls setImageViews, then picks the read or unread title color for the stored dark-mode flag.
 */
package tibl.sdk.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.FontCacheUtil;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.news.feed.core.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.infostream.R$dimen;
import tibl.f.f.f.f.infostream.R$id;

/**
 * 新闻列表  左文右图的 Card 的 ViewHolder
 */
public class CardsItemLeftTextRightImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mRightImageView;

    /**
     * Copy of the dark-mode flag given to the constructor, read on every bind to choose the title
     * color.
     */
    private boolean mDarkMode;

    public CardsItemLeftTextRightImageHolder(Context context, View rootView,
                                             BitmapDisplayManager manager, boolean darkModeState, PrireRaPage prireRaPage) {
        super(context, rootView, manager, darkModeState, prireRaPage);
        this.mDarkMode = darkModeState;

        mTitleTextView = (TextView) rootView.findViewById(R$id.cards_item_leftText_rightImage_title);
        mRightImageView = (CardsItemImageView) rootView.findViewById(R$id.cards_item_leftText_rightImage_image);

        mType = 6;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);

        // The fixed size comes from dimension resources truncated to int pixels, so it does not
        // depend on the inherited child width the other image cards use.
        mRightImageView.setFixdWidth((int) mContext.getResources().getDimension(R$dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mRightImageView.setFixdHeight((int) mContext.getResources().getDimension(R$dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mRightImageView.setCornerRadius(mImageCornerRadius);

        DebugLogUtil.d("Card_image", "rightImage_height =  " + String.valueOf(mRightImageView.getFixedHeight()));
        DebugLogUtil.d("Card_image", "rightImage_width =  " + String.valueOf(mRightImageView.getFixedWidth()));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        imageViewList.add(mRightImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        // The cast assumes every item bound here is an InfoStreamNewsBean, and getImages() must
        // hold at least one entry for the get(0) below.
        InfoStreamNewsBean textImageBean = (InfoStreamNewsBean) newsBean;
        DebugLogUtil.d("TextImageHolder", textImageBean.toString());
        mTitleTextView.setText(textImageBean.getTitle());

        fillComBoxView(textImageBean);
        mRightImageView.setImagePath(textImageBean.getImages().get(0));

        // Runs after setImagePath, so the registered image view already carries this item's path.
        setImageViews();
        // Both branches set a color, so a reused holder never keeps the previous item's read
        // color.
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
