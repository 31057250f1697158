/*
 * Binds a card with a title above three images in a row. The constructor finds the three image
 * views, sets corner radii on the first and last, applies the title font and sizes all three in
 * initImages so they share one width and height. setNewsBean sets the title and fills the shared
 * bottom box. It then assigns the first three image paths in order, calls setImageViews only after
 * that, and finally applies the read-state title color. addImageViews registers the views in
 * first, second, third order.
 */
package tibl.d.d.d.d.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.app.smart.news.feed.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.app.smart.news.feed.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.FontCacheUtil;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;
import tibl.d.d.d.d.infostream.newscard.DarkModeHelper;

public class CardsItemTitleThreeImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mFirstImage, mSecondImage, mThreeImage;

    private final boolean mDarkMode;

    public CardsItemTitleThreeImageHolder(Context context, View root,
            BitmapDisplayManager imageLoader, boolean darkMode, PrireRaPage infoPage) {
        super(context, root, imageLoader, darkMode, infoPage);

        mDarkMode = darkMode;
        mFirstImage = (CardsItemImageView) root
                .findViewById(R.id.cards_item_title_threeImage_firstImage);
        mSecondImage = (CardsItemImageView) root
                .findViewById(R.id.cards_item_title_threeImage_secondImage);
        mThreeImage = (CardsItemImageView) root
                .findViewById(R.id.cards_item_title_threeImage_threeImage);

        // The first image gets the radius on the first and third arguments and the third image on
        // the second and fourth; the middle image gets no radius call in this constructor.
        mFirstImage.setCornerRadius(mImageCornerRadius , 0 , mImageCornerRadius, 0);
        mThreeImage.setCornerRadius(0);
        mThreeImage.setCornerRadius(0 , mImageCornerRadius , 0 , mImageCornerRadius);
        mTitleTextView = (TextView) root
                .findViewById(R.id.cards_item_title_threeImage_title);
        mType = 4;
        FontCacheUtil.setTextAppearance(mTitleTextView ,"fonts/Roboto-Light.ttf",context);
        initImages();
    }

    private void initImages() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFirstImage
                .getLayoutParams();
        // Width is the child width less the in-between margin, split three ways by integer
        // division: a 1000 px child width and a 40 px margin give (1000 - 40) / 3 = 320, and the
        // height is (int)(320 * 0.6494845) = 207.
        layoutParams.width = (mLayoutChildsWidth - mContext.getResources()
                .getDimensionPixelOffset(
                        R.dimen.smart_info_card_item_title_threeImage_marginInImage))
                / 3;
        layoutParams.height = (int) (layoutParams.width * 0.6494845F);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mSecondImage
                .getLayoutParams();
        layoutParams2.width = (mLayoutChildsWidth - mContext.getResources()
                .getDimensionPixelOffset(
                        R.dimen.smart_info_card_item_title_threeImage_marginInImage))
                / 3;
        // The height reads the first image's width, which the same formula has just made equal to
        // this one, so all three heights match.
        layoutParams2.height = (int) (layoutParams.width * 0.6494845F);
        // The second view is centered and the third is aligned to the parent's end, so the three
        // spread across the row; the first keeps the position its layout gives it.
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) mThreeImage
                .getLayoutParams();
        layoutParams3.width = (mLayoutChildsWidth - mContext.getResources()
                .getDimensionPixelOffset(
                        R.dimen.smart_info_card_item_title_threeImage_marginInImage))
                / 3;
        layoutParams3.height = (int) (layoutParams.width * 0.6494845F);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_END);

        // Each view gets its layout params, plus the same pixels as its fixed size.
        mFirstImage.setLayoutParams(layoutParams);
        mFirstImage.setFixdWidth(layoutParams.width);
        mFirstImage.setFixdHeight(layoutParams.height);
        mSecondImage.setLayoutParams(layoutParams2);
        mSecondImage.setFixdWidth(layoutParams2.width);
        mSecondImage.setFixdHeight(layoutParams2.height);
        mThreeImage.setLayoutParams(layoutParams3);
        mThreeImage.setFixdWidth(layoutParams3.width);
        mThreeImage.setFixdHeight(layoutParams3.height);
        DebugLogUtil.e("Card_image", "threeImage layoutParams.width = " + String.valueOf(layoutParams.width));
        DebugLogUtil.e("Card_image", "threeImage layoutParams height = " + layoutParams.height);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        list.add(mFirstImage);
        list.add(mSecondImage);
        list.add(mThreeImage);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        setTitleTextView(infoStreamNewsBean.getTitle());
        fillComBoxView(infoStreamNewsBean);

        // set image
        mFirstImage.setImagePath(infoStreamNewsBean.getImages().get(0));
        // Together with the line above, this needs at least three images; a shorter list makes
        // List.get throw.
        mSecondImage.setImagePath(infoStreamNewsBean.getImages().get(1));
        mThreeImage.setImagePath(infoStreamNewsBean.getImages().get(2));

        setImageViews();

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
     * setNewsBean calls this setter; it sets only the text and leaves the color to the read-state
     * step.
     */
    public void setTitleTextView(String title) {
        mTitleTextView.setText(title);
    }
}
