/*
 * Binds a card with a title above one wide image, using mType -10 and the same view ids as the
 * non-AD big-image holder, but without its download bar or touch-listener switching. The
 * constructor finds the title, image and count views, sets their fonts and sizes the image from
 * the shared child width. Each setNewsBean call sets the first image path, fills the shared bottom
 * row, calls setImageViews, writes the title and colors it by read state.
 */
package tibl.app.sdk.core.base.main.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.DeviceUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.FontCacheUtil;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import app.news.feed.sdk.lib.core.infostream.newscard.DarkModeHelper;
import tibl.e.e.e.e.infostream.R;

public class CardsItemTitleBigImageADHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;
    private TextView mCount;
    /**
     * Final because it is set only in the constructor; each bind reads it to pick the title color.
     */
    private final boolean mDarkMode;

    public CardsItemTitleBigImageADHolder(Context context, View itemView,
                                          BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        this.mDarkMode = darkMode;
        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView)itemView.findViewById(R.id.cards_item_title_bigImage_Image);
        mCount = (TextView)itemView.findViewById(R.id.cards_item_title_bigImage_count);
        mType = -10;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);
        initImages();
    }

    private void initImages() {
        RelativeLayout.LayoutParams igParams = (RelativeLayout.LayoutParams) mImageView
                .getLayoutParams();
        // Unlike the non-AD big-image holder, this one subtracts the pixels from
        // DeviceUtils.dp2px(mContext, 1). With a child width of 1000 and 3 pixels, the width is
        // 997 and the height is (int)(0.557047 * 997) = 555.
        int pading = DeviceUtils.dp2px(mContext, 1);
        igParams.width = mLayoutChildsWidth - pading;
        igParams.height =  (int)(0.557047f * igParams.width);
        mImageView.setLayoutParams(igParams);
        // Unlike every other image holder shown, this one passes 0 as the fixed width and height
        // instead of the computed size. The size computed above reaches the view only through its
        // layout params.
        mImageView.setFixdWidth(0);
        mImageView.setFixdHeight(0);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "TitleBigImage_height =  " + String.valueOf(igParams.height));
        DebugLogUtil.d("Card_image", "TitleBigImage_width =  " + String.valueOf(igParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> images) {
        images.add(mImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int pos) {
        super.setNewsBean(bean, pos);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean)bean;
        // Only index 0 is read, with no size check, so the bean must hold at least one image path.
        mImageView.setImagePath(newsBean.getImages().get(0));
        fillComBoxView(newsBean);
        setImageViews();
        mTitleTextView.setText(newsBean.getTitle());
        // Both branches assign a color, so a rebound holder never carries over the last item's
        // read shade.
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
