/*
 * Binds one news item to a card with a title and a single image held at a fixed size. The
 * constructor finds the two views, sets the title font and sizes the image from dimension
 * resources once, so every later bind reuses that size. Each setNewsBean call lets the base class
 * bind first. It then fills in the title, the combo box view and the image path, and colors the
 * title by read state.
 */
package tibl.sdk.news.feed.module.lib.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.FontCacheUtil;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.lib.core.impl.infostream.newscard.DarkModeHelper;
import tibl.news.feed.sdk.core.infostream.R$dimen;
import tibl.news.feed.sdk.core.infostream.R$id;

public class CardsItemLeftTextRightImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mRightImageView;

    private boolean mDarkMode;


    public CardsItemLeftTextRightImageHolder(Context context, View itemView, BitmapDisplayManager bitmapManager,
                                             boolean darkMode, PrireRaPage PrireRaPage) {
        super(context, itemView, bitmapManager,darkMode, PrireRaPage);
        mDarkMode = darkMode;
        mTitleTextView = (TextView) itemView.findViewById(R$id.cards_item_leftText_rightImage_title);
        mRightImageView = (CardsItemImageView) itemView.findViewById(R$id.cards_item_leftText_rightImage_image);
        mType = 6;

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        // getDimension returns a float pixel value and the cast truncates it, so 92.7 px becomes
        // 92. Width and height come from separate resources and can differ.
        mRightImageView.setFixdWidth((int) mContext.getResources().getDimension(R$dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mRightImageView.setFixdHeight((int) mContext.getResources().getDimension(R$dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mRightImageView.setCornerRadius(mImageCornerRadius);

        DebugLogUtil.d("Card_image","rightImage_height =  " + String.valueOf(mRightImageView.getFixedHeight()));
        DebugLogUtil.d("Card_image","rightImage_width =  " + String.valueOf(mRightImageView.getFixedWidth()));
    }


    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        list.add(mRightImageView);

    }

    @Override
    public void setTitleColor(int titleColor) {
        mTitleTextView.setTextColor(titleColor);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int contentLocation) {
        super.setNewsBean(newsBean, contentLocation);
        // This cast throws ClassCastException if the item is not an InfoStreamNewsBean.
        InfoStreamNewsBean rightImageItem = (InfoStreamNewsBean) newsBean;
        DebugLogUtil.d("TextImageHolder", rightImageItem.toString());

        mTitleTextView.setText(rightImageItem.getTitle());
        fillComBoxView(rightImageItem);

        // Only the first image is used, and an empty image list makes get(0) throw, so items bound
        // here need at least one image.
        mRightImageView.setImagePath(rightImageItem.getImages().get(0));
        setImageViews();
        // Both branches set a color, so a reused holder never keeps the previous item's read or
        // unread color.
        if (rightImageItem.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext,mTitleTextView,mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext,mTitleTextView,mDarkMode);
        }

    }

}
