/*
 * Binds a title card with three images in a row. The constructor gives the first and third images
 * corner radii in opposite slots, sets the title font, and sizes all three images once from the
 * child width. addImageViews hands the images to the base class in first, second, third order.
 * setNewsBean sets the title, the shared info row and one path per image from the item's first
 * three entries, then runs setImageViews and applies the read or unread title color.
 */
package tibl.f.f.f.f.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.f.f.f.f.infostream.R$dimen;
import tibl.f.f.f.f.infostream.R$id;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.FontCacheUtil;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.infostream.newscard.DarkModeHelper;

/**
 * 三图式卡片
 */

public class CardsItemTitleThreeImageHolder extends CardsItemBaseViewHolder {

    private final boolean mDarkMode;
    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;
    private CardsItemImageView mThreeImage;

    public CardsItemTitleThreeImageHolder(Context context, View parent, BitmapDisplayManager bitmapDisplayManager, boolean isDarkMode, PrireRaPage mPrireRaPage) {
        super(context, parent, bitmapDisplayManager, isDarkMode, mPrireRaPage);

        mDarkMode = isDarkMode;
        mFirstImage = (CardsItemImageView) parent.findViewById(R$id.cards_item_title_threeImage_firstImage);
        mSecondImage = (CardsItemImageView) parent.findViewById(R$id.cards_item_title_threeImage_secondImage);
        mThreeImage = (CardsItemImageView) parent.findViewById(R$id.cards_item_title_threeImage_threeImage);
        // The four-value setter takes one radius per slot. The first image gets mImageCornerRadius
        // in slots one and three and the third image in slots two and four. The middle image gets
        // no radius in this constructor.
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mThreeImage.setCornerRadius(0);
        mThreeImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
        mTitleTextView = (TextView) parent.findViewById(R$id.cards_item_title_threeImage_title);
        mType = 4;
        FontCacheUtil.setTextAppearance(mTitleTextView,"fonts/Roboto-Light.ttf",context);
        initImages();

    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mFirstImage);
        imageViews.add(mSecondImage);
        imageViews.add(mThreeImage);
    }

    /**
     * Each width is (child width − image margin) / 3 with integer division, so 1000 px with a 40
     * px margin gives 320. Each height is 0.6494845 of the first image's width: (int) 207.83 =
     * 207. All widths use the same formula, so all three images end up the same size. The second
     * image is centered horizontally and the third is aligned to the parent's end.
     */
    private void initImages() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        layoutParams.width =
                (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        layoutParams.height = (int) (layoutParams.width * 0.6494845f);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        params.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        params.height = (int) (layoutParams.width * 0.6494845f);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mThreeImage.getLayoutParams();
        params2.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_threeImage_marginInImage)) / 3;
        params2.height = (int) (layoutParams.width * 0.6494845f);
        params2.addRule(RelativeLayout.ALIGN_PARENT_END);

        // Layout params and fixed sizes are applied together, so each image's fixed size equals
        // its laid-out size.
        mFirstImage.setLayoutParams(layoutParams);
        mFirstImage.setFixdWidth(layoutParams.width);
        mFirstImage.setFixdHeight(layoutParams.height);
        mSecondImage.setLayoutParams(params);
        mSecondImage.setFixdWidth(params.width);
        mSecondImage.setFixdHeight(params.height);
        mThreeImage.setLayoutParams(params2);
        mThreeImage.setFixdWidth(params2.width);
        mThreeImage.setFixdHeight(params2.height);
        DebugLogUtil.e("Card_image", "threeImage layoutParams.width = " + String.valueOf(layoutParams.width));
        DebugLogUtil.e("Card_image", "threeImage layoutParams height = " + layoutParams.height);
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    /**
     * Public setter that setNewsBean also uses. It writes the text only and leaves the color to
     * the read-state branch.
     */
    public void setTitleTextView(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * Requires an InfoStreamNewsBean with at least three images, since get(1) or get(2) throws on
     * a shorter list. Any images past the third are ignored.
     */
    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        setTitleTextView(infoStreamNewsBean.getTitle());
        fillComBoxView(infoStreamNewsBean);
        mFirstImage.setImagePath(infoStreamNewsBean.getImages().get(0));
        mSecondImage.setImagePath(infoStreamNewsBean.getImages().get(1));
        mThreeImage.setImagePath(infoStreamNewsBean.getImages().get(2));
        setImageViews();
        // Read state sets the title color on every bind, so a recycled holder is always recolored.
        if(infoStreamNewsBean.isRead()){
            DarkModeHelper.setAlreadlyReadTextColor(mContext,mTitleTextView,mDarkMode);
        }else{
            DarkModeHelper.setNoReadTextColor(mContext,mTitleTextView,mDarkMode);
        }
    }

}
