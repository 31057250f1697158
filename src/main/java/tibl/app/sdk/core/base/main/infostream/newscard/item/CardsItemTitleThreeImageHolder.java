/*
 * Binds a news card with a title and three equal images in a row. The constructor gives the first
 * and last images mirrored corner radii and the middle one none, finds the title, and calls
 * initImages. initImages sizes all three images alike, centers the second and pins the third to
 * the parent's end. setNewsBean writes the title through setTitleTextView, fills the shared bottom
 * row and sets image paths from indices 0 to 2, so every bound bean needs at least three images.
 * addImageViews adds the images left to right.
 */
package tibl.app.sdk.core.base.main.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.FontCacheUtil;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import app.news.feed.sdk.lib.core.infostream.newscard.DarkModeHelper;
import tibl.e.e.e.e.infostream.R;

public class CardsItemTitleThreeImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;
    private CardsItemImageView mThreeImage;
    private final boolean mDarkMode;

    public CardsItemTitleThreeImageHolder(Context context, View itemView,
                                          BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        this.mDarkMode = darkMode;
        mFirstImage = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_threeImage_firstImage);
        mSecondImage = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_threeImage_secondImage);
        mThreeImage = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_threeImage_threeImage);
        // The first and third images get the radius in mirrored argument slots: first and third
        // here, second and fourth for the last image.
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        // The middle image has no rounded corners.
        mSecondImage.setCornerRadius(0);
        mThreeImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_threeImage_title);
        mType = 4;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        initImages();
    }

    private void initImages() {
        RelativeLayout.LayoutParams firstLayout = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        // Each image gets a third of the child width minus the in-image margin, using integer
        // division. A child width of 1000 and a margin of 40 give 960 / 3 = 320, and any remainder
        // of one or two pixels is dropped.
        int width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(
                R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        firstLayout.width = width;
        // Heights are 0.6494845 times the width, truncated, so a width of 320 gives (int)207.835 =
        // 207.
        float height2width = 0.6494845f;
        firstLayout.height = (int) (height2width * width);
        RelativeLayout.LayoutParams secondLayout = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        // This uses the same formula as the first width, so all three widths are equal.
        secondLayout.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(
                R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        // Uses the first image's width, which equals this one, so all three heights are equal as
        // well.
        secondLayout.height = (int) (height2width * firstLayout.width);
        // Only the second and third images get placement rules here; the first keeps whatever
        // position its existing params give it.
        secondLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams threeLayout = (RelativeLayout.LayoutParams) mThreeImage.getLayoutParams();
        threeLayout.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(
                R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        threeLayout.height = (int) (height2width * firstLayout.width);
        threeLayout.addRule(RelativeLayout.ALIGN_PARENT_END);
        // The params are applied only after all three are computed, and each image's fixed size is
        // set to its layout size.
        mFirstImage.setLayoutParams(firstLayout);
        mFirstImage.setFixdWidth(firstLayout.width);
        mFirstImage.setFixdHeight(firstLayout.height);
        mSecondImage.setLayoutParams(secondLayout);
        mSecondImage.setFixdWidth(secondLayout.width);
        mSecondImage.setFixdHeight(secondLayout.height);
        mThreeImage.setLayoutParams(threeLayout);
        mThreeImage.setFixdWidth(threeLayout.width);
        mThreeImage.setFixdHeight(threeLayout.height);
        DebugLogUtil.e("Card_image",
                "threeImage layoutParams.width = " + String.valueOf(firstLayout.width));
        DebugLogUtil.e("Card_image",
                "threeImage layoutParams height = " + firstLayout.height);

    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> images) {
        // Added left, middle, right, the same order as image indices 0, 1 and 2 in setNewsBean.
        images.add(mFirstImage);
        images.add(mSecondImage);
        images.add(mThreeImage);
    }

    @Override
    public void setNewsBean(NewsCardItem newsItem, int pos) {
        super.setNewsBean(newsItem, pos);
        InfoStreamNewsBean bean = (InfoStreamNewsBean)newsItem;
        setTitleTextView(bean.getTitle());
        fillComBoxView(bean);
        // Nothing checks the list size, so a bean with fewer than three image paths makes one of
        // these get calls fail.
        mFirstImage.setImagePath(bean.getImages().get(0));
        mSecondImage.setImagePath(bean.getImages().get(1));
        mThreeImage.setImagePath(bean.getImages().get(2));
        setImageViews();
        if (bean.isRead()){
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        }else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    /**
     * setNewsBean sets the bean title through this method, and any caller holding the holder can
     * replace the text the same way.
     */
    public void setTitleTextView(String str) {
        mTitleTextView.setText(str);
    }
}
