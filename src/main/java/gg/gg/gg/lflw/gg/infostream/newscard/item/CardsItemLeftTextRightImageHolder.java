/*
 * Binds an InfoStreamNewsBean to a card with the title on the left and one image on the right. The
 * constructor fixes the image size from dimension resources and applies the base corner radius.
 * setNewsBean runs the base binding, fills the title and combo views, passes the first image path
 * to the image view, and calls the base setImageViews. It then colors the title by read state, in
 * the dark or light scheme chosen at construction.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.FontCacheUtil;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.newscard.DarkModeHelper;

import java.util.List;

public class CardsItemLeftTextRightImageHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mRightImageView;
    private boolean mDarkMode;

    public CardsItemLeftTextRightImageHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);

        this.mDarkMode = darkMode;
        mTitleTextView = itemView.findViewById(R.id.cards_item_leftText_rightImage_title);
        mRightImageView = itemView.findViewById(R.id.cards_item_leftText_rightImage_image);
        mType = 6;

        // Gives the title a light font loaded from assets through the shared font cache.
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);

        // getDimension returns pixels as a float, and the cast truncates it, so 107.5 becomes 107.
        // The view then reports these values as its fixed size.
        mRightImageView.setFixdWidth((int)mContext.getResources().getDimension(R.dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mRightImageView.setFixdHeight((int)mContext.getResources().getDimension(R.dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mRightImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "rightImage_height =  " + String.valueOf(mRightImageView.getFixedHeight()));
        DebugLogUtil.d("Card_image", "rightImage_width =  " + String.valueOf(mRightImageView.getFixedWidth()));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmapDisplayViewList) {
        // The right image is the only view this holder adds to the list.
        bitmapDisplayViewList.add(mRightImageView);
    }

    @Override
    public void setTitleColor(int titleColor) {
        mTitleTextView.setTextColor(titleColor);
    }

    /**
     * The item must be an InfoStreamNewsBean; any other NewsCardItem type throws
     * ClassCastException at the cast below.
     */
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        InfoStreamNewsBean itemInfo = (InfoStreamNewsBean)newsCardItem;
        DebugLogUtil.d("TextImageHolder", itemInfo.toString());
        mTitleTextView.setText(itemInfo.getTitle());
        fillComBoxView(itemInfo);
        // Only the first image is used, and get(0) throws on an empty list, so every item bound
        // here needs at least one image path.
        mRightImageView.setImagePath(itemInfo.getImages().get(0));
        // Runs after the path is set, so the image view holds this item's path when loading
        // starts.
        setImageViews();
        // Read items get the read color and unread items the unread color, each chosen for
        // mDarkMode.
        if(itemInfo.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

}
