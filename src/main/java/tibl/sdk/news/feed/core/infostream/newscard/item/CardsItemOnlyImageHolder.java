/*
 * Binds an item that shows only one wide image and no title. initImages, called once from the
 * constructor, sizes the image from the row's child width minus one dp and a fixed height-to-width
 * ratio, and stores that size on the image view as its fixed size. setNewsBean runs the base
 * binding, sets the first image path and calls setImageViews. The title color hook does nothing,
 * and supportLabel returns false.
 */
package tibl.sdk.news.feed.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.DeviceUtils;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;

/**
 * CardsItemOnlyImageHolder specific for Only Image style
 */
public class CardsItemOnlyImageHolder extends CardsItemBaseViewHolder {
    /**
     * Single image view, sized once in initImages.
     */
    private CardsItemImageView mImageView;

    public CardsItemOnlyImageHolder(
            Context context,
            View itemView,
            BitmapDisplayManager bitmapManager,
            boolean isDarkMode,
            PrireRaPage prireRaPage) {
        super(context, itemView, bitmapManager, isDarkMode, prireRaPage);
        mImageView = (CardsItemImageView)itemView.findViewById(
                R$id.cards_item_title_only_Image);

        // Type value 5, distinct from the other holders in this package.
        mType = 5;
        initImages();
    }

    /**
     * Must run after the super constructor, since mLayoutChildsWidth and mContext both feed the
     * size. Example: a child width of 1000 px, at a density where 1 dp is 3 px, gives width 997
     * and height (int)(997 × 0.557047) = 555. The cast of getLayoutParams assumes the image sits
     * in a RelativeLayout.
     */
    private void initImages() {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        layoutParams.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext,
                1);
        layoutParams.height = (int) (layoutParams.width * 0.557047f);
        mImageView.setLayoutParams(layoutParams);
        mImageView.setFixdWidth(layoutParams.width);
        mImageView.setFixdHeight(layoutParams.height);
        mImageView.setCornerRadius(mImageCornerRadius);

        DebugLogUtil.d("Card_image", "OnlyImage_height =  " +
                String.valueOf(layoutParams.height));
        DebugLogUtil.d("Card_image", "OnlyImage_width =  " +
                String.valueOf(layoutParams.width));
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int color) {
        // do nothing
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int pos) {
        super.setNewsBean(bean, pos);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) bean;
        mImageView.setImagePath(newsBean.getImages().get(0));
        setImageViews();
    }
}
