/*
 * Binds an item with a title over a row of three equal images. The constructor finds the three
 * image views, sets corner radii on the first and last, sets the title font and sizes all three in
 * initImages. setNewsBean sets the title through setTitleTextView, fills the combo box, and
 * assigns images 0, 1 and 2 to the first, second and third views. It then calls setImageViews and
 * colours the title by read state. addImageViews lists the views in the same first-to-third order.
 */
package ticl.c.c.c.c.a.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.client.lib.core.feed.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.FontCacheUtil;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.DarkModeHelper;
import ticl.client.lib.core.feed.infostream.R;

public class CardsItemTitleThreeImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;
    private CardsItemImageView mThreeImage;
    /**
     * Final copy of the dark-mode flag, used for title colouring.
     */
    private final boolean mDarkMode;

    public CardsItemTitleThreeImageHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage parent) {
        super(context, itemView, bitmapDisplayManager, darkMode, parent);
        mDarkMode = darkMode;
        mFirstImage = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_threeImage_firstImage);
        mSecondImage = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_threeImage_secondImage);
        mThreeImage = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_threeImage_threeImage);
        int cornerradius = mImageCornerRadius;
        // The first image gets the radius in its first and third corner arguments, and the third
        // image in its second and fourth. The middle image gets no radius call.
        mFirstImage.setCornerRadius(cornerradius, 0, cornerradius, 0);
        mThreeImage.setCornerRadius(0);
        cornerradius = mImageCornerRadius;
        mThreeImage.setCornerRadius(0, cornerradius, 0, cornerradius);

        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_threeImage_title);
        // Type value stored in the base class field for this holder.
        mType = 4;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        initImages();
    }

    private void initImages() {
        RelativeLayout.LayoutParams firstImageLp = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        // Each width is the child width minus the gap dimension, split three ways with integer
        // division. For example, 1000 px with a 30 px gap gives 970 / 3 = 323 px wide and
        // (int)(323 * 0.6494845F) = 209 px high; the remainder pixel is dropped.
        firstImageLp.width = (mLayoutChildsWidth - (int) mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        firstImageLp.height = (int) (firstImageLp.width * 0.6494845F);

        RelativeLayout.LayoutParams secondImageLp = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        secondImageLp.width = (mLayoutChildsWidth - (int) mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        // All three heights use firstImageLp.width, which equals each view's width because all
        // three come from the same formula.
        secondImageLp.height = (int) (firstImageLp.width * 0.6494845F);
        // Centres the middle image; the third is pinned to the parent's end, and the first keeps
        // its layout position.
        secondImageLp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams threeImageLp = (RelativeLayout.LayoutParams) mThreeImage.getLayoutParams();
        threeImageLp.width = (mLayoutChildsWidth - (int) mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        threeImageLp.height = (int) (firstImageLp.width * 0.6494845F);

        threeImageLp.addRule(RelativeLayout.ALIGN_PARENT_END);

        // Each view gets the same numbers for its layout params and its fixed size.
        mFirstImage.setLayoutParams(firstImageLp);
        mFirstImage.setFixdWidth(firstImageLp.width);
        mFirstImage.setFixdHeight(firstImageLp.height);

        mSecondImage.setLayoutParams(secondImageLp);
        mSecondImage.setFixdWidth(secondImageLp.width);
        mSecondImage.setFixdHeight(secondImageLp.height);

        mThreeImage.setLayoutParams(threeImageLp);
        mThreeImage.setFixdWidth(threeImageLp.width);
        mThreeImage.setFixdHeight(threeImageLp.height);

        DebugLogUtil.e("Card_image", "threeImage layoutParams.width = " + String.valueOf(firstImageLp.width));
        DebugLogUtil.e("Card_image", "threeImage layoutParams height = " + firstImageLp.height);

    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        // This order matches the image index order used in setNewsBean.
        imageViews.add(mFirstImage);
        imageViews.add(mSecondImage);
        imageViews.add(mThreeImage);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int itemPosition) {
        super.setNewsBean(bean, itemPosition);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) bean;
        setTitleTextView(infoStreamNewsBean.getTitle());
        fillComBoxView(infoStreamNewsBean);
        // Needs at least three image paths, since fewer makes get throw IndexOutOfBoundsException;
        // extra paths are ignored.
        mFirstImage.setImagePath(infoStreamNewsBean.getImages().get(0));
        mSecondImage.setImagePath(infoStreamNewsBean.getImages().get(1));
        mThreeImage.setImagePath(infoStreamNewsBean.getImages().get(2));

        setImageViews();
        // Read state picks the already-read or unread colour under the stored dark-mode flag.
        if (infoStreamNewsBean.isRead()) {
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
     * Public setter that setNewsBean also uses; callers can change the title text without binding
     * a whole item again.
     */
    public void setTitleTextView(String title) {
        mTitleTextView.setText(title);
    }
}
