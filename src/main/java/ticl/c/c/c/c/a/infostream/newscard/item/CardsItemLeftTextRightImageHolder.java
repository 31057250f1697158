/*
 * Binds a news item to a card row with a title on the left and one image on the right. The
 * constructor finds the title and image views, gives the title the Roboto Light font and fixes the
 * image's size from two dimension resources. setNewsBean fills the title, the base class's
 * combo-box area and the image path, calls setImageViews, and then colours the title by read
 * state. addImageViews hands the single image view to the list the base class passes in.
 */
package ticl.c.c.c.c.a.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.client.lib.core.feed.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.FontCacheUtil;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.DarkModeHelper;
import ticl.client.lib.core.feed.infostream.R;

public class CardsItemLeftTextRightImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mRightImageView;
    /**
     * Copy of the constructor's darkMode flag, used to pick the read and unread title colours.
     */
    private boolean mDarkMode = false;

    public CardsItemLeftTextRightImageHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage parent) {
        super(context, itemView, bitmapDisplayManager, darkMode, parent);
        mDarkMode = darkMode;
        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_leftText_rightImage_title);
        mRightImageView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_leftText_rightImage_image);
        // Type value this holder stores in the base class field.
        mType = 6;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        // getDimension returns pixels as a float and the cast drops the fraction, so 90.75 px
        // becomes a fixed width of 90.
        mRightImageView.setFixdWidth((int) mContext.getResources().getDimension(R.dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mRightImageView.setFixdHeight((int) mContext.getResources().getDimension(R.dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mRightImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "rightImage_height =  " + String.valueOf(mRightImageView.getFixedHeight()));
        DebugLogUtil.d("Card_image", "rightImage_width =  " + String.valueOf(mRightImageView.getFixedWidth()));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mRightImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int itemPosition) {
        super.setNewsBean(bean, itemPosition);
        // The cast throws ClassCastException when the item is not an InfoStreamNewsBean.
        InfoStreamNewsBean textImageBean = (InfoStreamNewsBean) bean;
        DebugLogUtil.d("TextImageHolder", textImageBean.toString());
        mTitleTextView.setText(textImageBean.getTitle());
        fillComBoxView(textImageBean);
        // Only the first image is used; an empty image list makes get(0) throw
        // IndexOutOfBoundsException.
        mRightImageView.setImagePath(textImageBean.getImages().get(0));

        setImageViews();

        // Read items get the already-read colour and unread ones the normal colour, both chosen
        // for the dark-mode flag fixed at construction.
        if (textImageBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    /**
     * Sets a direct colour, replacing whatever the read-state colouring applied on the last bind.
     */
    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
