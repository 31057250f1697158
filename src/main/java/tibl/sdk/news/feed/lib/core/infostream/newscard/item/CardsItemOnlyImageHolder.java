/*
 * Binds a news item to a card that shows only one wide image and no title. The constructor finds
 * the image view and sizes it once from the inherited child width. setNewsBean sets the first
 * image path and then calls setImageViews. addImageViews supplies the single image to the list it
 * is given.
 */
package tibl.sdk.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.DeviceUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.infostream.R$id;

/**
 * 新闻列表  纯图片的 Card 的 ViewHolder
 */
public class CardsItemOnlyImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;

    public CardsItemOnlyImageHolder(Context context, View rootView,
                                    BitmapDisplayManager bitmapDisplayManager, boolean darkModeState, PrireRaPage prireRaPage) {
        super(context, rootView, bitmapDisplayManager, darkModeState, prireRaPage);

        mImageView = (CardsItemImageView) rootView.findViewById(R$id.cards_item_title_only_Image);

        mType = 5;

        initImages();
    }

    @SuppressWarnings("WrongConstant")
    private void initImages() {
        RelativeLayout.LayoutParams  mediaContentlayoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        // Width is the child width minus 1dp, and height is 0.557047 times that width, truncated
        // to int. With a child width of 1080 and 1dp equal to 3px, the width is 1077 and the
        // height 599.
        mediaContentlayoutParams.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext, 1);
        mediaContentlayoutParams.height = (int)(0.557047f * mediaContentlayoutParams.width);
        mImageView.setLayoutParams(mediaContentlayoutParams);

        // The same pixel size is passed as the view's fixed size, so it matches the layout params
        // just applied.
        mImageView.setFixdWidth(mediaContentlayoutParams.width);
        mImageView.setFixdHeight(mediaContentlayoutParams.height);
        mImageView.setCornerRadius(mImageCornerRadius);

        DebugLogUtil.d("Card_image", "OnlyImage_height =  " + String.valueOf(mediaContentlayoutParams.height));
        DebugLogUtil.d("Card_image", "OnlyImage_width =  " + String.valueOf(mediaContentlayoutParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        imageViewList.add(mImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        InfoStreamNewsBean textImageBean = (InfoStreamNewsBean) newsBean;

        // getImages() must hold at least one entry, otherwise get(0) throws
        // IndexOutOfBoundsException.
        mImageView.setImagePath(textImageBean.getImages().get(0));

        setImageViews();
    }

    /**
     * No title view is bound in this holder, so a requested title color has nothing to apply to.
     */
    @Override
    public void setTitleColor(int color) {
    }

    /**
     * Returns false for this card type, replacing the base class's answer.
     */
    @Override
    protected boolean supportLabel() {
        return false;
    }
}
