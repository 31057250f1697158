/*
 * Binds a news item to a card with the title on the left and one fixed-size image on the right.
 * The constructor looks up both views, applies the Roboto Light font to the title, and gives the
 * image a fixed size from dimension resources plus the shared corner radius. setNewsBean then
 * fills the title, the shared info row via fillComBoxView, the image path, and the read or unread
 * title color. The image is handed to the base class through addImageViews.
 */
package tibl.f.f.f.f.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tibl.f.f.f.f.infostream.R$dimen;
import tibl.f.f.f.f.infostream.R$id;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.FontCacheUtil;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.infostream.newscard.DarkModeHelper;

/**
 * 新闻资讯卡片布局
 */

public class CardsItemLeftTextRightImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mRightImageView;

    /**
     * Dark-mode flag kept from the constructor so setNewsBean can pass it to DarkModeHelper on
     * every bind.
     */
    private boolean mDarkMode;

    public CardsItemLeftTextRightImageHolder(Context context, View parent, BitmapDisplayManager bitmapDisplayManager, boolean isDarkMode, PrireRaPage mPrireRaPage) {
        super(context, parent, bitmapDisplayManager, isDarkMode, mPrireRaPage);
        mDarkMode = isDarkMode;
        mTitleTextView = (TextView) parent.findViewById(R$id.cards_item_leftText_rightImage_title);
        mRightImageView = (CardsItemImageView) parent.findViewById(R$id.cards_item_leftText_rightImage_image);
        mType = 6;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        // getDimension returns a float pixel size, and the cast truncates it, so 96.75 becomes 96.
        mRightImageView.setFixdWidth((int) mContext.getResources().getDimension(R$dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mRightImageView.setFixdHeight((int)mContext.getResources().getDimension(R$dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mRightImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image","rightImage_height =  " + String.valueOf(mRightImageView.getFixedHeight()));
        DebugLogUtil.d("Card_image","rightImage_width =  " + String.valueOf(mRightImageView.getFixedWidth()));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mRightImageView);
    }

    /**
     * Requires the item to be an InfoStreamNewsBean with at least one image, or the cast or get(0)
     * throws. Only the first image is shown, and its path is set before setImageViews runs.
     */
    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        DebugLogUtil.d("TextImageHolder", infoStreamNewsBean.toString());
        mTitleTextView.setText(infoStreamNewsBean.getTitle());
        fillComBoxView(infoStreamNewsBean);
        mRightImageView.setImagePath(infoStreamNewsBean.getImages().get(0));
        setImageViews();
        // Both branches set a color, so a reused holder never keeps the previous item's read
        // color.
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
