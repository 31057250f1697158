/*
 * Binds one news item into a card row that has a title beside a single image sized from fixed
 * dimension resources. The constructor finds the title and image views, sets the title font, and
 * fixes the image size and corner radius once. setNewsBean then sets the title, fills the shared
 * row content through fillComBoxView, gives the image view the item's first image path, calls
 * setImageViews, and colors the title by read state. addImageViews is how the base class receives
 * the one image view this layout owns.
 */
package ticl.c.c.c.c.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.FontCacheUtil;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;
import ticl.lib.smart.system.sdk.infostream.newscard.DarkModeHelper;

public class CardsItemLeftTextRightImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mRightImageView;

    /**
     * Dark mode flag captured at construction and passed to every read and unread color call, so
     * the title colors follow the theme the holder was built with.
     */
    private boolean mDarkMode;

    public CardsItemLeftTextRightImageHolder(Context context, View itemView,
                                             BitmapDisplayManager bitmapDisplayManager,
                                             boolean darkMode, PrireRaPage mInfoPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, mInfoPage);
        mDarkMode = darkMode;
        mTitleTextView = (TextView) itemView
                .findViewById(R.id.cards_item_leftText_rightImage_title);
        mRightImageView = (CardsItemImageView) itemView
                .findViewById(R.id.cards_item_leftText_rightImage_image);
        // Layout type code for this holder; the sibling holders each set their own value (pure
        // text 1, big image 2, three images 4, image only 5).
        mType = 6;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        // getDimension returns pixels as a float and the int cast truncates, so for example 120.75
        // becomes 120 for both width and height.
        mRightImageView.setFixdWidth((int)  mContext.getResources().getDimension(R.dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mRightImageView.setFixdHeight((int) mContext.getResources().getDimension(R.dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mRightImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "rightImage_height =  " + String.valueOf(mRightImageView.getFixedHeight()));
        DebugLogUtil.d("Card_image", "rightImage_width =  " + String.valueOf(mRightImageView.getFixedWidth()));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmpDisplayViews) {
        bitmpDisplayViews.add(mRightImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int channelId) {
        super.setNewsBean(bean, channelId);
        // The cast throws ClassCastException if a NewsCardItem of another kind is bound to this
        // holder.
        InfoStreamNewsBean mNewsbean = (InfoStreamNewsBean) bean;
        DebugLogUtil.d("TextImageHolder", mNewsbean.toString());
        mTitleTextView.setText(mNewsbean.getTitle());

        fillComBoxView(mNewsbean);
        // Only the first image is shown; get(0) throws IndexOutOfBoundsException when the item's
        // image list is empty.
        mRightImageView.setImagePath(mNewsbean.getImages().get(0));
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
     * The value goes straight to setTextColor, so callers must pass a resolved color and not a
     * resource id.
     */
    @Override
    public void setTitleColor(int colorId) {
        mTitleTextView.setTextColor(colorId);
    }
}
