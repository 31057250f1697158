/*
 * Binds a news bean to a card with a title above a row of three equal images. The constructor
 * finds the views, sets corner radii, the title font and the type. initImages then splits the
 * inherited child width, less a margin dimension, into three equal widths with a height ratio of
 * about 0.649, and places the second image at the center and the third at the end. setNewsBean
 * sets the title through setTitleTextView, fills the shared views through fillComBoxView and
 * assigns the bean's first three image paths.
 */
package ticl.h.h.h.h.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ticl.h.h.h.h.infostream.R$dimen;
import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.FontCacheUtil;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.newscard.DarkModeHelper;

/**
 * Use for news card which has a top title text view, and bottom three image view.
 *
 */
public class CardsItemTitleThreeImageHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;
    private CardsItemImageView mThreeImage;


    /**
     * Final, so the flag is fixed for the holder's life; it is read only in setNewsBean.
     */
    private final boolean mDarkMode;

    public CardsItemTitleThreeImageHolder(Context context, View view, BitmapDisplayManager imageManager,
                                          boolean darkModeOpen, PrireRaPage prireRaPage) {
        super(context, view, imageManager, darkModeOpen,prireRaPage);
        mDarkMode = darkModeOpen;
        mFirstImage = (CardsItemImageView)view.findViewById(R$id.cards_item_title_threeImage_firstImage);
        mSecondImage = (CardsItemImageView)view.findViewById(R$id.cards_item_title_threeImage_secondImage);
        mThreeImage = (CardsItemImageView)view.findViewById(R$id.cards_item_title_threeImage_threeImage);
        //set corner radius
        mFirstImage.setCornerRadius(mImageCornerRadius,0,mImageCornerRadius,0);
        // The third image's all-corner radius is cleared to 0, and then the four-argument form
        // puts the radius in the two positions the first image leaves at 0. The middle image gets
        // no radius here.
        mThreeImage.setCornerRadius(0);
        mThreeImage.setCornerRadius(0,mImageCornerRadius,0,mImageCornerRadius);

        mTitleTextView = (TextView)view.findViewById(R$id.cards_item_title_threeImage_title);
        mType = 4;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf",context);
        initImages();
    }

    private void initImages(){

        RelativeLayout.LayoutParams firstImageParams = (RelativeLayout.LayoutParams)mFirstImage.getLayoutParams();
        // Example: a child width of 1080 px and a 30 px margin give (1080 − 30) / 3 = 350 px, and
        // a height of (int)(350 × 0.6494845) = 227. Integer division drops any remainder.
        firstImageParams.width = (mLayoutChildsWidth - (mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_threeImage_marginInImage))) / 3;
        firstImageParams.height = (int)(firstImageParams.width * 0.6494845F);

        RelativeLayout.LayoutParams secondImageParams = (RelativeLayout.LayoutParams)mSecondImage.getLayoutParams();
        secondImageParams.width = (mLayoutChildsWidth - (mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_threeImage_marginInImage))) / 3;
        // The height comes from the first image's width, which equals this width, so all three
        // heights match.
        secondImageParams.height = (int)(firstImageParams.width * 0.6494845F);
        // With the second image centered and the third pinned to the end, the margin left over
        // from the three widths becomes the space between the images.
        secondImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);


        RelativeLayout.LayoutParams threeAmageParams = (RelativeLayout.LayoutParams)mThreeImage.getLayoutParams();
        threeAmageParams.width = (mLayoutChildsWidth - (mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_threeImage_marginInImage))) / 3;
        threeAmageParams.height = (int)(firstImageParams.width * 0.6494845F);
        threeAmageParams.addRule(RelativeLayout.ALIGN_PARENT_END);


        // Each image's fixed size is set to the same values as its layout params.
        mFirstImage.setLayoutParams(firstImageParams);
        mFirstImage.setFixdWidth(firstImageParams.width);
        mFirstImage.setFixdHeight(firstImageParams.height);



        mSecondImage.setLayoutParams(secondImageParams);
        mSecondImage.setFixdWidth(secondImageParams.width);
        mSecondImage.setFixdHeight(secondImageParams.height);



        mThreeImage.setLayoutParams(threeAmageParams);
        mThreeImage.setFixdWidth(threeAmageParams.width);
        mThreeImage.setFixdHeight(threeAmageParams.height);


        // Only the first image's size is logged, since all three share it.
        DebugLogUtil.e("Card_image","threeImage layoutParams.width = " + String.valueOf(firstImageParams.width));
        DebugLogUtil.e("Card_image","threeImage layoutParams height = " + firstImageParams.height);
    }


    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        imageViewList.add(mFirstImage);
        imageViewList.add(mSecondImage);
        imageViewList.add(mThreeImage);
    }


    @Override
    public void setNewsBean(NewsCardItem newsBean, int index) {
        super.setNewsBean(newsBean, index);
        InfoStreamNewsBean inewsBean = (InfoStreamNewsBean) newsBean;
        setTitleTextView(inewsBean.getTitle());
        fillComBoxView(inewsBean);
        // Needs at least three image paths on the bean; any paths after the third are not shown.
        mFirstImage.setImagePath(inewsBean.getImages().get(0));
        mSecondImage.setImagePath(inewsBean.getImages().get(1));
        mThreeImage.setImagePath(inewsBean.getImages().get(2));
        setImageViews();

        // Both branches set a color, so rebinding never keeps the previous title color.
        if (inewsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        }else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    @Override
    public void setTitleColor(int id) {
        mTitleTextView.setTextColor(id);
    }


    /**
     * Set the title text view's content.
     * @param title Title text view's content.
     */
    public void setTitleTextView(String title) {
        mTitleTextView.setText(title);
    }
}
