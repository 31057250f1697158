/*
 * Binds an item to a card with a title above three images in a row. The constructor finds the
 * three image views and the title, sets the corner radii, applies the Roboto-Light font and sizes
 * all three equally in initImages. addImageViews registers the three images in first, second,
 * third order. setNewsBean sets the title through setTitleTextView, calls fillComBoxView and
 * assigns the first three image paths. It then calls setImageViews and sets the read or unread
 * title color.
 */
package tibl.sdk.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.FontCacheUtil;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.news.feed.core.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.infostream.R$dimen;
import tibl.f.f.f.f.infostream.R$id;

/**
 * 新闻列表  图文（三张图）的 Card 的 ViewHolder
 */
public class CardsItemTitleThreeImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;
    private CardsItemImageView mThreeImage;

    private boolean mDarkMode;

    public CardsItemTitleThreeImageHolder(Context context, View rootView,
                                          BitmapDisplayManager bitmapDisplayManager, boolean darkModeState, PrireRaPage prireRaPage) {
        super(context, rootView, bitmapDisplayManager, darkModeState, prireRaPage);
        this.mDarkMode = darkModeState;

        mFirstImage = (CardsItemImageView) rootView.findViewById(R$id.cards_item_title_threeImage_firstImage);
        mSecondImage = (CardsItemImageView) rootView.findViewById(R$id.cards_item_title_threeImage_secondImage);
        mThreeImage = (CardsItemImageView) rootView.findViewById(R$id.cards_item_title_threeImage_threeImage);
        // The four-value calls round two corners of the first and third images with
        // mImageCornerRadius and leave the rest at 0, in mirrored positions. The second image gets
        // no radius in this constructor.
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mThreeImage.setCornerRadius(0);
        // Comes after setCornerRadius(0), so the third image ends with these four values.
        mThreeImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
        mTitleTextView = (TextView) rootView.findViewById(R$id.cards_item_title_threeImage_title);
        mType = 4;

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);

        initImages();
    }

    /**
     * 初始化图片
     * Initialize the image
     */
    @SuppressWarnings("WrongConstant")
    private void initImages() {
        RelativeLayout.LayoutParams mediaContentlayoutParams = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        // Each width is the child width minus the gap dimension, divided by 3 with integer
        // division; height is width times 0.6494845, truncated. For 1080 and a 30px gap, the width
        // is 350 and the height 227. For 1000 and 20px, the remainder of 980 / 3 is dropped,
        // giving a width of 326 and a height of 211.
        mediaContentlayoutParams.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        mediaContentlayoutParams.height = (int) (0.6494845f * mediaContentlayoutParams.width);

        RelativeLayout.LayoutParams mediaContentlayoutParams_second = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        mediaContentlayoutParams_second.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        // The second and third heights are computed from the first image's width, which equals
        // their own because all three widths use the same expression.
        mediaContentlayoutParams_second.height = (int) (0.6494845f * mediaContentlayoutParams.width);
        // The second image is centered and the third aligned to the parent end. The first keeps
        // whatever rules its params already hold.
        mediaContentlayoutParams_second.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams mediaContentlayoutParams_three = (RelativeLayout.LayoutParams) mThreeImage.getLayoutParams();
        mediaContentlayoutParams_three.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        mediaContentlayoutParams_three.height = (int) (0.6494845f * mediaContentlayoutParams.width);
        mediaContentlayoutParams_three.addRule(RelativeLayout.ALIGN_PARENT_END);

        // Each image gets its own layout params and the same width and height as its fixed size.
        mFirstImage.setLayoutParams(mediaContentlayoutParams);
        mFirstImage.setFixdWidth(mediaContentlayoutParams.width);
        mFirstImage.setFixdHeight(mediaContentlayoutParams.height);

        mSecondImage.setLayoutParams(mediaContentlayoutParams_second);
        mSecondImage.setFixdWidth(mediaContentlayoutParams_second.width);
        mSecondImage.setFixdHeight(mediaContentlayoutParams_second.height);

        mThreeImage.setLayoutParams(mediaContentlayoutParams_three);
        mThreeImage.setFixdWidth(mediaContentlayoutParams_three.width);
        mThreeImage.setFixdHeight(mediaContentlayoutParams_three.height);

        // Only the first image's size is logged, and the other two share it.
        DebugLogUtil.e("Card_image", "threeImage layoutParams.width = " + String.valueOf(mediaContentlayoutParams.width));
        DebugLogUtil.e("Card_image", "threeImage layoutParams height = " + mediaContentlayoutParams.height);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        imageViewList.add(mFirstImage);
        imageViewList.add(mSecondImage);
        imageViewList.add(mThreeImage);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean,int position) {
        super.setNewsBean(newsBean,position);
        InfoStreamNewsBean textImageBean = (InfoStreamNewsBean) newsBean;

        setTitleTextView(textImageBean.getTitle());

        fillComBoxView(textImageBean);

        // getImages() must hold at least three entries, or get(1) or get(2) throws
        // IndexOutOfBoundsException. All three paths are set before setImageViews() runs.
        mFirstImage.setImagePath(textImageBean.getImages().get(0));
        mSecondImage.setImagePath(textImageBean.getImages().get(1));
        mThreeImage.setImagePath(textImageBean.getImages().get(2));
        setImageViews();

        if (textImageBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    /**
     * 设置标题
     * Set the news title
     */
    public void setTitleTextView(String info) {
        // Writes the text as given and leaves its color alone; setNewsBean sets the color after
        // this call.
        mTitleTextView.setText(info);
    }
}
