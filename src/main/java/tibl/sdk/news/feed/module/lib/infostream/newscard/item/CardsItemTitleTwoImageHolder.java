/*
 * Binds a news card that shows a title above two side-by-side images. The constructor looks up the
 * views, splits the corner radius between the two images, sets a light typeface on the title and
 * sizes both images once from the layout width. setNewsBean then fills the title, the combo box
 * and both image paths, hands loading to the base class through setImageViews, and colors the
 * title by read state.
 */
package tibl.sdk.news.feed.module.lib.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.sdk.news.feed.module.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.FontCacheUtil;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.lib.core.impl.infostream.newscard.DarkModeHelper;
import tibl.sdk.news.feed.module.infostream.R;

public class CardsItemTitleTwoImageHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;
    /**
     * Copied from the constructor's supportLabel argument; it is passed to DarkModeHelper whenever
     * the title color is set.
     */
    private final boolean mDarkMode;

    public CardsItemTitleTwoImageHolder(Context context, View itemView, BitmapDisplayManager manager, boolean supportLabel, PrireRaPage prireRaPage) {
        super(context, itemView, manager, supportLabel, prireRaPage);
        mDarkMode = supportLabel;
        mFirstImage = (CardsItemImageView) (itemView.findViewById(R.id.cards_item_title_twoImage_firstImage));
        mSecondImage = (CardsItemImageView) (itemView.findViewById(R.id.cards_item_title_twoImage_secondImage));
        mType = 3;
        mTitleTextView = (TextView) (itemView.findViewById(R.id.cards_item_title_twoImage_title));
        // The first image takes the radius in the first and third arguments and the second image
        // in the second and fourth, so the rounding is split across the pair.
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mSecondImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        // Runs last because it needs mLayoutChildsWidth and mContext from the base constructor and
        // both image views looked up above.
        initImages();
    }


    private void initImages() {
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        // Each image gets half of the width left after the gap between them, using integer
        // division. For example, a width of 1000 and a margin of 40 give (1000 - 40) / 2 = 480 px.
        // The height is then (int)(480 * 0.6308725) = 302 px, truncated.
        imageParams.width = ((mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2);
        imageParams.height = (int) (imageParams.width * 0.6308725F);
        mFirstImage.setLayoutParams(imageParams);
        // The size is stored on the view itself as well as in its layout params.
        mFirstImage.setFixdHeight(imageParams.height);
        mFirstImage.setFixdWidth(imageParams.width);
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_height =  " + String.valueOf(imageParams.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_width =  " + String.valueOf(imageParams.width));
        RelativeLayout.LayoutParams secondImageParams = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();

        secondImageParams.width = ((mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2);
        secondImageParams.height = (int) (imageParams.width * 0.6308725F);
        // Pins the second image to the parent's end edge; the first keeps its XML position, so the
        // margin stays as a gap between the two.
        secondImageParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        mSecondImage.setLayoutParams(secondImageParams);
        mSecondImage.setFixdHeight(secondImageParams.height);
        mSecondImage.setFixdWidth(secondImageParams.width);
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_height =  " + String.valueOf(imageParams.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_width =  " + String.valueOf(imageParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> viewList) {
        // Order matters: the first image, then the second, matching the paths set in setNewsBean.
        viewList.add(mFirstImage);
        viewList.add(mSecondImage);
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);

        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) (newsCardItem);
        setTextView(newsBean.getTitle());
        fillComBoxView(newsBean);

        // Expects the item to carry at least two image paths; only the first two are shown.
        mFirstImage.setImagePath((String) (newsBean.getImages().get(0)));
        mSecondImage.setImagePath((String) (newsBean.getImages().get(1)));
        setImageViews();

        // The title color follows the read flag and the dark-mode flag on every bind, so a
        // recycled holder never keeps the previous item's color.
        if (newsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext,mTitleTextView,mDarkMode);
        } else {
           DarkModeHelper.setNoReadTextColor(mContext,mTitleTextView,mDarkMode);
        }
    }

    public void setTextView(String str) {
        mTitleTextView.setText(str);
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }

}
