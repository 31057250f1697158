/*
 * Binds a news item shown as a title above three equal images in one row. The constructor finds
 * the images and the title, rounds the outer corners of the first and third images, sets the font
 * and sizes all three images. setNewsBean sets the title, fills the shared row content, gives the
 * three image views the item's first three image paths in order, calls setImageViews, and colors
 * the title by read state. addImageViews hands the base class the three views in the same order as
 * those paths.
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
import ticl.app.core.lib.sdk.infostream.common.util.FontCacheUtil;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;
import ticl.lib.smart.system.sdk.infostream.newscard.DarkModeHelper;

public class CardsItemTitleThreeImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;
    private CardsItemImageView mThreeImage;

    private final boolean mDarkMode;


    public CardsItemTitleThreeImageHolder(Context context, View itemView,
                                          BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage mInfoPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, mInfoPage);
        mDarkMode = darkMode;

        mFirstImage = (CardsItemImageView) itemView
                .findViewById(R.id.cards_item_title_threeImage_firstImage);
        mSecondImage = (CardsItemImageView) itemView
                .findViewById(R.id.cards_item_title_threeImage_secondImage);
        mThreeImage = (CardsItemImageView)  itemView
                .findViewById(R.id.cards_item_title_threeImage_threeImage);

        // The first image gets the radius in the first and third argument positions and the third
        // image in the second and fourth; this class sets no radius on the middle image.
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mThreeImage.setCornerRadius(0);
        mThreeImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);

        mTitleTextView = (TextView) itemView
                .findViewById(R.id.cards_item_title_threeImage_title);
        mType = 4;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        initImages();
    }

    private void initImages() {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        // Each image gets a third of the child width after subtracting the between-image margin
        // dimension, using integer division. For example, (1000 − 20) / 3 = 326, and the remainder
        // is dropped.
        param.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        // Height is width times 0.6494845, truncated. For example, 326 gives (int) 211.73 = 211.
        param.height =(int) (param.width * 0.6494845f);
        RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        param2.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        // Reads param.width and not param2.width; all three widths come from the same expression,
        // so the heights match.
        param2.height =(int) (param.width * 0.6494845f);
        // The middle image is centered and the third is pinned to the parent's end; the first
        // keeps its layout position.
        param2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) mThreeImage.getLayoutParams();
        param3.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        param3.height = (int) (param.width * 0.6494845f);
        param3.addRule(RelativeLayout.ALIGN_PARENT_END);
        mFirstImage.setLayoutParams(param);
        mFirstImage.setFixdWidth(param.width);
        mFirstImage.setFixdHeight(param.height);
        mSecondImage.setLayoutParams(param2);
        mSecondImage.setFixdWidth(param2.width);
        mSecondImage.setFixdHeight(param2.height);
        mThreeImage.setLayoutParams(param3);
        mThreeImage.setFixdWidth(param3.width);
        mThreeImage.setFixdHeight(param3.height);
        // Logs only the first image's size, since all three are computed the same way.
        DebugLogUtil.e("Card_image", "threeImage layoutParams.width = " + String.valueOf(param.width));
        DebugLogUtil.e("Card_image", "threeImage layoutParams height = " + param.height);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmpDisplayViews) {
        // The order here matches image indexes 0, 1 and 2 as assigned in setNewsBean.
        bitmpDisplayViews.add(mFirstImage);
        bitmpDisplayViews.add(mSecondImage);
        bitmpDisplayViews.add(mThreeImage);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int channelId) {
        super.setNewsBean(bean, channelId);
        InfoStreamNewsBean mNewsbean = (InfoStreamNewsBean) bean;

        setTitleTextView(mNewsbean.getTitle());

        fillComBoxView(mNewsbean);
        // Needs at least three images; a shorter list throws IndexOutOfBoundsException at the
        // first missing index.
        mFirstImage.setImagePath(mNewsbean.getImages().get(0));
        mSecondImage.setImagePath(mNewsbean.getImages().get(1));
        mThreeImage.setImagePath(mNewsbean.getImages().get(2));
        setImageViews();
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

    /**
     * Public setter that setNewsBean also uses to place the item's title.
     */
    public void setTitleTextView(String str) {
        mTitleTextView.setText(str);
    }
}
