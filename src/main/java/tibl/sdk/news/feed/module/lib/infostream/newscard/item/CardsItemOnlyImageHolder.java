/*
 * Binds one news item to a card that shows only an image, with no title text. The image is sized
 * once in the constructor from the base width mLayoutChildsWidth. Each setNewsBean call lets the
 * base class bind first, then sets the first image path and calls setImageViews.
 */
package tibl.sdk.news.feed.module.lib.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.DeviceUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.news.feed.sdk.core.infostream.R$id;

public class CardsItemOnlyImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;

    public CardsItemOnlyImageHolder(Context context, View itemView, BitmapDisplayManager bitmapManager,
                                    boolean darkMode, PrireRaPage PrireRaPage) {
        super(context, itemView, bitmapManager, darkMode, PrireRaPage);
        mImageView = (CardsItemImageView) itemView.findViewById(R$id.cards_item_title_only_Image);
        mType = 5;
        initImages();
    }

    private void initImages() {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        // Width is the base width less the value DeviceUtils.dp2px returns for 1, and height is
        // that width times 0.557047, truncated. With a base width of 1000 and a result of 3, width
        // is 997 and height is 555.
        params.width = mLayoutChildsWidth-(DeviceUtils.dp2px(mContext, 1));
        params.height = (int) (params.width * 0.557047f);


        mImageView.setLayoutParams(params);
        mImageView.setFixdWidth(params.width);
        mImageView.setFixdHeight(params.height);

        mImageView.setCornerRadius(mImageCornerRadius);

        DebugLogUtil.d("Card_image", "OnlyImage_height =  " + String.valueOf(params.height));
        DebugLogUtil.d("Card_image", "OnlyImage_width =  " + String.valueOf(params.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        list.add(mImageView);
    }

    @Override
    public void setTitleColor(int titleColor) {
    }

    /**
     * Answers false to the base class, unlike the other holders here, which keep its default.
     */
    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int contentLocation) {
        super.setNewsBean(newsBean, contentLocation);
        InfoStreamNewsBean titleTextItem = (InfoStreamNewsBean) newsBean;

        // Only the first image is used, and an empty image list makes get(0) throw.
        mImageView.setImagePath(titleTextItem.getImages().get(0));
        setImageViews();
    }
}
