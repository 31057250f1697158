/*
 * Binds an item to a card with a title and one full-width image, using type code -10. The
 * constructor finds the title, image and count views, applies the Roboto-Light font to the title
 * and count, and sizes the image once in initImages. setNewsBean sets the first image path, calls
 * fillComBoxView and setImageViews, then writes the title and its read or unread color.
 */
package tibl.sdk.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.DeviceUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.FontCacheUtil;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.news.feed.core.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.infostream.R$id;

/**
 * 新闻列表  广告的 Card 的 ViewHolder
 */
public class CardsItemTitleBigImageADHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;

    private boolean mDarkMode;

    private TextView mCount;

    public CardsItemTitleBigImageADHolder(Context context, View rootView,
                                          BitmapDisplayManager bitmapDisplayManager, boolean darkModeState, PrireRaPage prireRaPage) {
        super(context, rootView, bitmapDisplayManager, darkModeState, prireRaPage);
        this.mDarkMode = darkModeState;

        mTitleTextView = (TextView) rootView.findViewById(R$id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView) rootView.findViewById(R$id.cards_item_title_bigImage_Image);
        mCount = (TextView) rootView.findViewById(R$id.cards_item_title_bigImage_count);

        mType = -10;

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);

        initImages();
    }

    @SuppressWarnings("WrongConstant")
    private void initImages() {
        RelativeLayout.LayoutParams mediaContentlayoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        // Width is the child width less 1dp, and height is that width times 0.557047, truncated. A
        // width of 1000 gives a height of 557.
        mediaContentlayoutParams.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext, 1);
        mediaContentlayoutParams.height = (int) (0.557047f * mediaContentlayoutParams.width);
        mImageView.setLayoutParams(mediaContentlayoutParams);
        // The fixed size given to the image view here is 0 by 0, not the computed size; only the
        // layout params carry the computed dimensions.
        mImageView.setFixdWidth(0);
        mImageView.setFixdHeight(0);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "TitleBigImage_height =  " + String.valueOf(mediaContentlayoutParams.height));
        DebugLogUtil.d("Card_image", "TitleBigImage_width =  " + String.valueOf(mediaContentlayoutParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        imageViewList.add(mImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        InfoStreamNewsBean textImageBean = (InfoStreamNewsBean) newsBean;

        // getImages() must hold at least one entry. The path is set before setImageViews() so the
        // view holds this item's path when that call runs.
        mImageView.setImagePath(textImageBean.getImages().get(0));
        fillComBoxView(textImageBean);
        setImageViews();
        mTitleTextView.setText(textImageBean.getTitle());
        // The title color depends on both the item's read flag and the dark-mode flag stored at
        // construction, and each branch sets one, so a reused holder gets a fresh color.
        if(textImageBean.isRead()){
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView,mDarkMode);
        }else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView,mDarkMode);
        }
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
