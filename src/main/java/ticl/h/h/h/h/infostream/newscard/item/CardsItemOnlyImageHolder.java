/*
 * Binds a news bean to a card that shows only one large image, with no title and no label. The
 * constructor sizes the image to the inherited child width less 1 dp, with a height of about 0.557
 * of that width, and setNewsBean points it at the bean's first image path.
 */
package ticl.h.h.h.h.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayView;

public class CardsItemOnlyImageHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mImageView;

    /**
     * Overridden to report that this card supports no label.
     */
    @Override
    protected boolean supportLabel() {
        return false;
    }


    public CardsItemOnlyImageHolder(Context context, View view, BitmapDisplayManager imageManager,
                                    boolean darkmodeOpen, PrireRaPage prireRaPage) {
        super(context, view, imageManager, darkmodeOpen, prireRaPage);
        mImageView = (CardsItemImageView)view.findViewById(R$id.cards_item_title_only_Image);
        mType = 5;
        initImages();
    }

    private void initImages(){
        // The cast requires the image view's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mImageView.getLayoutParams();
        params.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext,1);
        // Example: a child width of 1080 px with 1 dp = 3 px gives width 1077 and height
        // (int)(1077 × 0.557047) = 599.
        params.height = (int)(params.width * 0.557047F);
        mImageView.setLayoutParams(params);

        // The fixed size is set to the same values as the layout params.
        mImageView.setFixdWidth(params.width);
        mImageView.setFixdHeight(params.height);
        mImageView.setCornerRadius(mImageCornerRadius);

        DebugLogUtil.d("Card_image","OnlyImage_height =  " + String.valueOf(params.height));
        DebugLogUtil.d("Card_image","OnlyImage_width =  " + String.valueOf(params.width));

    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        imageViewList.add(mImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int index) {
        super.setNewsBean(newsBean, index);
        InfoStreamNewsBean inewsBean = (InfoStreamNewsBean) newsBean;
        // Expects at least one image path on the bean.
        mImageView.setImagePath(inewsBean.getImages().get(0));
        setImageViews();
    }

    /**
     * Left empty because this holder looks up no title view, so there is nothing to color.
     */
    @Override
    public void setTitleColor(int id) {

    }
}
