/*
 * Binds a news item into a card row whose title text sits beside a single image on the right. The
 * constructor looks up both views and gives the title a font from the app's assets. It also fixes
 * the image size from two dimension resources and the shared corner radius, so the size does not
 * depend on the item. setNewsBean runs the base binding first, fills the title and the box view,
 * and points the image at the item's first image path. It then calls setImageViews and recolors
 * the title by read state and dark mode.
 */
package tibl.sdk.news.feed.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.R$dimen;
import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.FontCacheUtil;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.lib.core.infostream.newscard.DarkModeHelper;

/**
 * CardsItemLeftTextRightImageHolder specific for Left Text and Right Image style
 */
public class CardsItemLeftTextRightImageHolder extends CardsItemBaseViewHolder {

    /**
     * Image view whose fixed width and height come from dimension resources rather than from the
     * row width.
     */
    private CardsItemImageView mRightImageView;

    /**
     * Copy of the constructor's dark-mode flag, passed to DarkModeHelper each time the title color
     * is chosen.
     */
    private boolean mDarkMode;

    public CardsItemLeftTextRightImageHolder(
            Context context,
            View itemView,
            BitmapDisplayManager bitmapManager,
            boolean isDarkMode,
            PrireRaPage prireRaPage) {
        super(context, itemView, bitmapManager, isDarkMode, prireRaPage);
        mDarkMode = isDarkMode;
        mTitleTextView =
                (TextView)itemView.findViewById(R$id.cards_item_leftText_rightImage_title);
        mRightImageView =
                (CardsItemImageView)itemView.findViewById(R$id.cards_item_leftText_rightImage_image);
        // Each holder in this package sets a different mType value; this one is 6.
        mType = 6;

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);

        // getDimension returns a float in pixels and the cast truncates it, so a dimension of 96.5
        // px gives a fixed width of 96.
        mRightImageView.setFixdWidth((int)mContext.getResources().getDimension(
                R$dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mRightImageView.setFixdHeight((int)mContext.getResources().getDimension(
                R$dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mRightImageView.setCornerRadius(mImageCornerRadius);

        DebugLogUtil.d("Card_image", "rightImage_height =  " +
                String.valueOf(mRightImageView.getFixedHeight()));
        DebugLogUtil.d("Card_image", "rightImage_width =  " +
                String.valueOf(mRightImageView.getFixedWidth()));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mRightImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int pos) {
        super.setNewsBean(bean, pos);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) bean;
        DebugLogUtil.d("TextImageHolder", newsBean.toString());
        String title = newsBean.getTitle();
        mTitleTextView.setText(title);
        fillComBoxView(newsBean);

        mRightImageView.setImagePath(newsBean.getImages().get(0));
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
}
