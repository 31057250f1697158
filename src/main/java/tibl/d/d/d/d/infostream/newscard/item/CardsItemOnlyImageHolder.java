/*
 * Binds an image-only card: no title is set here and setTitleColor does nothing. The constructor
 * finds the image view and sizes it once in initImages from the base class's child width.
 * setNewsBean then assigns the first image path and calls setImageViews, and supportLabel returns
 * false for this layout.
 */
package tibl.d.d.d.d.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import tibl.app.smart.news.feed.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.app.smart.news.feed.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.DeviceUtils;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;

public class CardsItemOnlyImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;

    public CardsItemOnlyImageHolder(Context context, View root,
                                    BitmapDisplayManager imageLoader, boolean darkMode,
                                    PrireRaPage infoPage) {
        super(context, root, imageLoader, darkMode, infoPage);

        mImageView = (CardsItemImageView) root
                .findViewById(R.id.cards_item_title_only_Image);
        mType = 5;
        initImages();
    }

    private void initImages() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView
                .getLayoutParams();
        // Width is the child width less 1 dp, and height keeps a fixed ratio: with a child width
        // of 1001 px and 1 dp = 1 px, width is 1000 and height is (int)(1000 * 0.557047) = 557.
        layoutParams.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext,1);
        layoutParams.height = (int) (layoutParams.width * 0.557047f);

        mImageView.setLayoutParams(layoutParams);
        // The same computed pixels go to both the layout params and the view's fixed size, so the
        // two agree.
        mImageView.setFixdWidth(layoutParams.width);
        mImageView.setFixdHeight(layoutParams.height);
        mImageView.setCornerRadius(mImageCornerRadius);

        DebugLogUtil.d("Card_image","OnlyImage_height =  " + String.valueOf(layoutParams.height));
        DebugLogUtil.d("Card_image","OnlyImage_width =  " + String.valueOf(layoutParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        list.add(mImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        // The item needs at least one image in the list, or get(0) throws.
        mImageView.setImagePath(infoStreamNewsBean.getImages().get(0));

        setImageViews();
    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

}
