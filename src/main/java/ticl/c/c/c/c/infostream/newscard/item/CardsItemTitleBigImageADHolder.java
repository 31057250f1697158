/*
 * Binds an ad-style news item shown as a title above one wide image, with a count text view. The
 * constructor finds the views, sets fonts on the title and the count, and sizes the image from the
 * card's child width. setNewsBean sets the image path, fills the shared row content, runs
 * setImageViews, and then sets the title and its read-state color. Unlike
 * CardsItemTitleBigImageHolder it has no download bar, and it leaves the image view's fixed width
 * and height at zero.
 */
package ticl.c.c.c.c.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.DeviceUtils;
import ticl.app.core.lib.sdk.infostream.common.util.FontCacheUtil;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;
import ticl.lib.smart.system.sdk.infostream.newscard.DarkModeHelper;

public class CardsItemTitleBigImageADHolder extends
        CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;

    private TextView mCount;

    /**
     * Final, so the theme chosen at construction cannot change for this holder.
     */
    private final boolean mDarkMode;

    public CardsItemTitleBigImageADHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager,
                                          boolean darkMode, PrireRaPage infoPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, infoPage);
        mDarkMode = darkMode;

        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_bigImage_Image);
        mCount = (TextView) itemView.findViewById(R.id.cards_item_title_bigImage_count);
        // Negative type code, set apart from the positive codes the other holders use.
        mType = -10;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        // mCount only gets a font in this class; nothing here sets its text.
        FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);
        initImages();
    }

    private void initImages() {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        // Width is the card child width minus 1 dp in pixels, and height is width times 0.557047,
        // truncated. For example, 1000 − 3 = 997 gives a height of 555.
        param.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext, 1);
        param.height = (int) (param.width * 0.557047f);
        mImageView.setLayoutParams(param);
        // Fixed width and height are zero here while the layout params carry the computed size;
        // CardsItemTitleBigImageHolder passes the computed size instead.
        mImageView.setFixdWidth(0);
        mImageView.setFixdHeight(0);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "TitleBigImage_height =  " + String.valueOf(param.height));
        DebugLogUtil.d("Card_image", "TitleBigImage_width =  " + String.valueOf(param.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmpDisplayViews) {
        bitmpDisplayViews.add(mImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int channelId) {
        super.setNewsBean(bean, channelId);
        InfoStreamNewsBean mNewsbean = (InfoStreamNewsBean) bean;
        // Requires at least one image; get(0) throws IndexOutOfBoundsException on an empty list.
        mImageView.setImagePath(mNewsbean.getImages().get(0));
        fillComBoxView(mNewsbean);
        setImageViews();
        mTitleTextView.setText(mNewsbean.getTitle());
        if (mNewsbean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView,
                    mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView,
                    mDarkMode);
        }
    }

    @Override
    public void setTitleColor(int colorId) {
        mTitleTextView.setTextColor(colorId);
    }
}
