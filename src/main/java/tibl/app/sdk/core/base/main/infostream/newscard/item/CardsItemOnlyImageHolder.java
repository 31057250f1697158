/*
 * Binds a news card that is nothing but one large image, with no title and no label. The
 * constructor sizes the image once from the shared child width. setNewsBean only sets the first
 * image path and calls setImageViews. The title color hook does nothing, and supportLabel returns
 * false.
 */
package tibl.app.sdk.core.base.main.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.DeviceUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.R;

public class CardsItemOnlyImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;

    public CardsItemOnlyImageHolder(Context context, View itemView,
                                    BitmapDisplayManager bitmapDisplayManager, boolean darkMode,
                                    PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        mImageView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_only_Image);
        mType = 5;
        initImages();
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    private void initImages() {
        // Runs once from the constructor, so the size stays fixed for the holder's life. The
        // view's params must be RelativeLayout params or the cast throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView
                .getLayoutParams();
        int pading = DeviceUtils.dp2px(mContext, 1);
        layoutParams.width = mLayoutChildsWidth - pading;
        // The height is 0.557047 times the width, truncated. With a child width of 1000 and a
        // padding of 3 pixels, the width is 997 and the height is (int)555.38 = 555.
        layoutParams.height = (int) (0.557047f * layoutParams.width);
        mImageView.setLayoutParams(layoutParams);
        // The computed layout size is also passed as the fixed size, so the two always match.
        mImageView.setFixdWidth(layoutParams.width);
        mImageView.setFixdHeight(layoutParams.height);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image",
                "OnlyImage_height =  " + String.valueOf(layoutParams.height));
        DebugLogUtil.d("Card_image",
                "OnlyImage_width =  " + String.valueOf(layoutParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> images) {
        images.add(mImageView);
    }

    @Override
    public void setTitleColor(int color) {
        //do nothing here
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int pos) {
        super.setNewsBean(bean, pos);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) bean;
        // Only index 0 is read; the bean needs at least one image path, because nothing checks the
        // list size.
        mImageView.setImagePath(newsBean.getImages().get(0));
        setImageViews();
    }
}
