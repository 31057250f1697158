/*
 * Binds an item as a title above a row of three equal images. The constructor finds the three
 * images and the title, and gives corner radii only to the first and third images. It sets the
 * title font and calls initImages, which splits the row child width, less a margin dimension, into
 * three equal widths with a fixed height ratio. setNewsBean runs the base binding, sets the title
 * through setTitleTextView and fills the box view. It then assigns the first three image paths in
 * order, calls setImageViews and colors the title by read state.
 */
package tibl.sdk.news.feed.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.R$dimen;
import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.FontCacheUtil;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.lib.core.infostream.newscard.DarkModeHelper;

/**
 * CardsItemTitleThreeImageHolder specific for Title and Three Images style
 */
public class CardsItemTitleThreeImageHolder extends CardsItemBaseViewHolder {
    /**
     * Images in layout order; addImageViews and setNewsBean both use them as first, second, third.
     */
    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;
    private CardsItemImageView mThreeImage;

    /**
     * Final dark-mode flag used when choosing the title color.
     */
    private final boolean  mDarkMode;

    public CardsItemTitleThreeImageHolder(
            Context context,
            View itemView,
            BitmapDisplayManager bitmapManager, boolean isDarkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapManager, isDarkMode, prireRaPage);
        mDarkMode = isDarkMode;
        mFirstImage =
                (CardsItemImageView)itemView.findViewById(R$id.cards_item_title_threeImage_firstImage);
        mSecondImage =
                (CardsItemImageView)itemView.findViewById(R$id.cards_item_title_threeImage_secondImage);
        mThreeImage =
                (CardsItemImageView)itemView.findViewById(R$id.cards_item_title_threeImage_threeImage);
        // The first image gets the radius in the first and third positions of the four-value
        // overload, and the third image in the second and fourth. The middle image's corners are
        // not set here.
        int rs = mImageCornerRadius;
        mFirstImage.setCornerRadius(rs,0,rs,0);
        // This single-value call comes first, and the four-value call after it sets the third
        // image's final corners.
        mThreeImage.setCornerRadius(0);
        mThreeImage.setCornerRadius(0,rs,0,rs);

        mTitleTextView =
                (TextView)itemView.findViewById(R$id.cards_item_title_threeImage_title);
        // Type value 4, distinct from the other holders in this package.
        mType = 4;

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        initImages();
    }

    /**
     * Example: a child width of 1000 px and a margin of 40 px give each image width (1000 − 40) /
     * 3 = 320 and height (int)(320 × 0.6494845) = 207. Integer division drops the remainder, so
     * 1001 px also gives 320.
     */
    private void initImages() {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        layoutParams.width = (mLayoutChildsWidth -
                mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        layoutParams.height = (int) (layoutParams.width * 0.6494845f);

        RelativeLayout.LayoutParams secondParams =
                (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        secondParams.width = (mLayoutChildsWidth -
                mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        // The second and third heights use the first image's width. All three widths come from the
        // same expression, so the three heights match.
        secondParams.height = (int) (layoutParams.width * 0.6494845f);
        // The middle image is centered in the parent and the third is aligned to the parent's end.
        secondParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams threeParams =
                (RelativeLayout.LayoutParams) mThreeImage.getLayoutParams();
        threeParams.width = (mLayoutChildsWidth -
                mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        threeParams.height = (int) (layoutParams.width * 0.6494845f);;
        threeParams.addRule(RelativeLayout.ALIGN_PARENT_END);

        // Each image's fixed width and height are set to the same values as its layout size.
        mFirstImage.setLayoutParams(layoutParams);
        mFirstImage.setFixdWidth(layoutParams.width);
        mFirstImage.setFixdHeight(layoutParams.height);
        mSecondImage.setLayoutParams(secondParams);
        mSecondImage.setFixdWidth(secondParams.width);
        mSecondImage.setFixdHeight(secondParams.height);
        mThreeImage.setLayoutParams(threeParams);
        mThreeImage.setFixdWidth(threeParams.width);
        mThreeImage.setFixdHeight(threeParams.height);

        DebugLogUtil.e("Card_image", "threeImage layoutParams.width = " +
                String.valueOf(layoutParams.width));
        DebugLogUtil.e("Card_image", "threeImage layoutParams height = " +
                layoutParams.height);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mFirstImage);
        imageViews.add(mSecondImage);
        imageViews.add(mThreeImage);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int pos) {
        super.setNewsBean(bean, pos);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) bean;
        //set title text
        String title = newsBean.getTitle();
        setTitleTextView(title);
        fillComBoxView(newsBean);

        //set image
        mFirstImage.setImagePath(newsBean.getImages().get(0));
        mSecondImage.setImagePath(newsBean.getImages().get(1));
        mThreeImage.setImagePath(newsBean.getImages().get(2));

        setImageViews();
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

    /**
     * Public setter for the title text, also used by setNewsBean. The color is left to the
     * read-state branch or to setTitleColor.
     */
    public void setTitleTextView(String title) {
        mTitleTextView.setText(title);
    }
}
