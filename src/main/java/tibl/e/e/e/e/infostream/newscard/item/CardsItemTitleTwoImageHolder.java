/*
 * Binds a news card showing a title and two side-by-side images. The constructor finds the views,
 * gives the images complementary corner radii, sets the title font and sizes both images as equal
 * halves of the inherited child width. setNewsBean then fills the title, the combo box view, both
 * image paths and the read-state colour. addImageViews hands both images to the list the base
 * class supplies.
 */
package tibl.e.e.e.e.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.e.e.e.e.infostream.R$dimen;
import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.FontCacheUtil;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.newscard.DarkModeHelper;

/**
 * 两图文
 */

public class CardsItemTitleTwoImageHolder extends CardsItemBaseViewHolder{
    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;

    /**
     * Kept so setNewsBean can pass the same dark-mode flag to the read and unread colour helpers
     * each time an item is bound.
     */
    private final boolean mDarkMode;

    public CardsItemTitleTwoImageHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode,
                                        PrireRaPage prireRaPage) {
        super(context, itemView,bitmapDisplayManager, darkMode, prireRaPage);
        mDarkMode = darkMode;
        mFirstImage = (CardsItemImageView) itemView.findViewById(R$id.cards_item_title_twoImage_firstImage);
        mSecondImage = (CardsItemImageView) itemView.findViewById(R$id.cards_item_title_twoImage_secondImage);
        mTitleTextView = (TextView) itemView.findViewById(R$id.cards_item_title_twoImage_title);
        this.mType = 3;
        // The two images take the inherited radius in complementary argument slots: the first and
        // third for the first image, the second and fourth for the second.
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mSecondImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        // Must run after both images are found, because it reads and rewrites their layout params.
        initImages();
    }

    private void initImages(){
        RelativeLayout.LayoutParams firstImageParams = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        // Each image gets half of the child width left after the gap dimension. For example, 1000
        // px with a 20 px gap gives 490 px wide, and 490 × 0.6308725 truncates to 309 px tall.
        int width = (int)((mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2);
        firstImageParams.width = width;
        firstImageParams.height = (int)(width * 0.6308725F);
        mFirstImage.setLayoutParams(firstImageParams);
        mFirstImage.setFixdHeight(firstImageParams.height);
        mFirstImage.setFixdWidth(firstImageParams.width);
        DebugLogUtil.d("Card_image","TitleTwoImage firstImage_height =  " + String.valueOf(firstImageParams.height));
        DebugLogUtil.d("Card_image","TitleTwoImage firstImage_width =  " + String.valueOf(firstImageParams.width));

        RelativeLayout.LayoutParams secondImageParams = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        // Same formula as the first image, and the height is taken from the first image's width,
        // so both images always match in size.
        secondImageParams.width = (int)((mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2);
        secondImageParams.height = (int)(firstImageParams.width * 0.6308725F);
        // Pins the second image to the parent's end edge, so the gap falls between the two images.
        secondImageParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        mSecondImage.setLayoutParams(secondImageParams);
        mSecondImage.setFixdHeight(secondImageParams.height);
        mSecondImage.setFixdWidth(secondImageParams.width);
        DebugLogUtil.d("Card_image","TitleTwoImage secondImage_height =  " + String.valueOf(firstImageParams.height));
        DebugLogUtil.d("Card_image","TitleTwoImage secondImage_width =  " + String.valueOf(firstImageParams.width));

    }

    /**
     * Adds the first image, then the second, in that order.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> displayViews) {
        displayViews.add(mFirstImage);
        displayViews.add(mSecondImage);
    }

    @Override
    public void setTitleColor(int color){
        mTitleTextView.setTextColor(color);
    }

    public void setTextView(String title){
        mTitleTextView.setText(title);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int dataposition) {
        super.setNewsBean(newsBean,dataposition);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        setTextView(infoStreamNewsBean.getTitle());
        fillComBoxView(infoStreamNewsBean);
        mFirstImage.setImagePath(infoStreamNewsBean.getImages().get(0));
        mSecondImage.setImagePath(infoStreamNewsBean.getImages().get(1));
        setImageViews();
        // Read items get the already-read title colour and others the unread colour, both using
        // the dark-mode flag captured at construction.
        if (infoStreamNewsBean.isRead()){
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }
}
