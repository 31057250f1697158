/*
 * Binds an advertisement-style item shown as a title over one full-width image, plus a count text.
 * initImages, called once from the constructor, sets the image's layout size from the row child
 * width minus one dp and a fixed ratio. It sets the image view's fixed width and height to zero.
 * setNewsBean runs the base binding, sets the first image path, fills the box view and calls
 * setImageViews, then sets the title and colors it by read state. The count view only gets its
 * font here; nothing in this class sets its text.
 */
package tibl.sdk.news.feed.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.DeviceUtils;
import tibl.g.g.g.g.infostream.common.util.FontCacheUtil;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.lib.core.infostream.newscard.DarkModeHelper;

/**
 * CardsItemTitleBigImageADHolder specific for Title and Big Image ad style
 */
public class CardsItemTitleBigImageADHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mImageView;
    /**
     * Count text view; only its font is set in this class.
     */
    private TextView mCount;
    /**
     * Final copy of the dark-mode flag, used for the title colors.
     */
    private final boolean  mDarkMode;


    public CardsItemTitleBigImageADHolder(
            Context context, View itemView, BitmapDisplayManager bitmapManager, boolean isDarkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapManager, isDarkMode, prireRaPage);
        mDarkMode = isDarkMode;
        mTitleTextView = (TextView)itemView.findViewById(R$id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView)itemView.findViewById(R$id.cards_item_title_bigImage_Image);
        mCount = (TextView)itemView.findViewById(R$id.cards_item_title_bigImage_count);

        // Negative type value -10, distinct from the other holders in this package.
        mType = -10;

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);

        initImages();
    }

    /**
     * Example: a child width of 721 px, with 1 dp equal to 2 px, gives width 719 and height
     * (int)(719 × 0.557047) = 400. The cast assumes the image's parent is a RelativeLayout.
     */
    private void initImages() {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        layoutParams.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext,
                1);
        layoutParams.height = (int) (layoutParams.width * 0.557047f);
        mImageView.setLayoutParams(layoutParams);
        // Unlike the layout size just computed, the fixed width and height handed to the image
        // view are zero.
        mImageView.setFixdWidth(0);
        mImageView.setFixdHeight(0);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "TitleBigImage_height =  " +
                String.valueOf(layoutParams.height));
        DebugLogUtil.d("Card_image", "TitleBigImage_width =  " +
                String.valueOf(layoutParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int pos) {
        super.setNewsBean(bean, pos);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) bean;
        //set imageView
        mImageView.setImagePath(newsBean.getImages().get(0));
        fillComBoxView(newsBean);
        setImageViews();
        //set title text
        String title = newsBean.getTitle();
        mTitleTextView.setText(title);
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
