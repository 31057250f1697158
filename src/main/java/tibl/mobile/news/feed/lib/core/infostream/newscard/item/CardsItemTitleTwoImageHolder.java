/*
 * Binds a news card that shows a title above two images of equal size placed side by side. The
 * constructor looks up the two image views and the title, gives the images mirrored corner-radius
 * patterns, and fixes their pixel sizes from the base class's row width before any data arrives.
 * setNewsBean fills the title and the base class's fillComBoxView row, hands the first two image
 * paths to the views, and starts loading through the base class. It then colors the title by read
 * state. addImageViews is how the base class learns which two views to load into.
 */
package tibl.mobile.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import app.smart.info.sdk.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.FontCacheUtil;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.lib.news.core.impl.infostream.newscard.DarkModeHelper;
import app.smart.info.sdk.feed.infostream.R;

public class CardsItemTitleTwoImageHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;
    /**
     * Kept so the read and unread title colors can be picked in their dark or light variant on
     * every bind.
     */
    private final boolean mDarkMode;

    public CardsItemTitleTwoImageHolder(Context context, View layoutView, BitmapDisplayManager bitmapDisplayManager, boolean isDarkMode, PrireRaPage prireRaPage) {
        super(context, layoutView, bitmapDisplayManager, isDarkMode, prireRaPage);

        this.mDarkMode = isDarkMode;
        mFirstImage = (CardsItemImageView) layoutView.findViewById(R.id.cards_item_title_twoImage_firstImage);
        mSecondImage = (CardsItemImageView) layoutView.findViewById(R.id.cards_item_title_twoImage_secondImage);
        mTitleTextView = (TextView) layoutView.findViewById(R.id.cards_item_title_twoImage_title);

        mType = 3;
        // The two images take mirrored radius patterns: each has zero wherever the other has
        // mImageCornerRadius, so the pair gets rounded corners only on opposite positions.
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mSecondImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);

        // Sizes are computed once, here, from the base class's mLayoutChildsWidth; binding new
        // data later never changes them.
        initImages();
    }

    /**
     * 初始化图片尺寸
     */
    private void initImages() {
        initFirstImage();
        initSecondImage();
    }

    private void initFirstImage() {
        RelativeLayout.LayoutParams firstImageLayoutParams = ((RelativeLayout.LayoutParams) mFirstImage.getLayoutParams());
        // Width is half of what is left after the gap between the images, e.g. row 1000 px and gap
        // 20 px give (1000 - 20) / 2 = 490 px, and height (int) (490 * 0.6308725) = 309 px.
        int firstImageWidth = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        int firstImage_height = (int) (firstImageWidth * 0.6308725F);
        firstImageLayoutParams.width = firstImageWidth;
        firstImageLayoutParams.height = firstImage_height;
        mFirstImage.setLayoutParams(firstImageLayoutParams);
        // The image view is also told the same fixed size as its layout params, so both agree on
        // the box the picture is drawn into.
        mFirstImage.setFixdHeight(firstImageLayoutParams.height);
        mFirstImage.setFixdWidth(firstImageLayoutParams.width);

        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_height =  " + String.valueOf(firstImageLayoutParams.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_width =  " + String.valueOf(firstImageLayoutParams.width));
    }

    private void initSecondImage() {
        RelativeLayout.LayoutParams secondImageLayoutParams = ((RelativeLayout.LayoutParams) mSecondImage.getLayoutParams());
        int secondImageWidth = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        int secondImage_height = (int) (secondImageWidth * 0.6308725F);
        secondImageLayoutParams.width = secondImageWidth;
        secondImageLayoutParams.height = secondImage_height;
        // Pinning the second image to the parent's end edge, with both widths equal, leaves
        // exactly the margin dimension between the two images.
        secondImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        mSecondImage.setLayoutParams(secondImageLayoutParams);
        mSecondImage.setFixdHeight(secondImageLayoutParams.height);
        mSecondImage.setFixdWidth(secondImageLayoutParams.width);

        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_height =  " + String.valueOf(secondImageLayoutParams.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_width =  " + String.valueOf(secondImageLayoutParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> views) {
        views.add(mFirstImage);
        views.add(mSecondImage);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int scrollState) {
        super.setNewsBean(newsBean, scrollState);
        // The cast assumes every item routed to this holder is an InfoStreamNewsBean.
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        setTextView(infoStreamNewsBean.getTitle());
        fillComBoxView(infoStreamNewsBean);

        // Only the first two paths are used, and the list must hold at least two, since get(1)
        // throws on a shorter list.
        mFirstImage.setImagePath(infoStreamNewsBean.getImages().get(0));
        mSecondImage.setImagePath(infoStreamNewsBean.getImages().get(1));
        // Must run after both paths are set, because loading works on the views handed over in
        // addImageViews.
        setImageViews();//加载图片view
        // The title color is reset on every bind, so a recycled holder never keeps the previous
        // item's read color.
        if (infoStreamNewsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    public void setTextView(String content) {
        mTitleTextView.setText(content);
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
