/*
 * Binds an item showing a title over one wide image, plus a count view, with mType set to -10. The
 * constructor finds the title, image and count views, gives the title and count the Roboto Light
 * font, and sizes the image once in initImages. setNewsBean sets the first image path, fills the
 * combo box, calls setImageViews, and then sets the title text and its read-state colour. Unlike
 * the type 2 big-image holder, it has no download bar and never changes the row's touch listener.
 */
package ticl.c.c.c.c.a.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.client.lib.core.feed.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.a.infostream.common.util.FontCacheUtil;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.DarkModeHelper;
import ticl.client.lib.core.feed.infostream.R;

public class CardsItemTitleBigImageADHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;
    /**
     * Count text view. This class sets its font but never its text.
     */
    private TextView mCount;
    /**
     * Final copy of the dark-mode flag, used only for title colouring.
     */
    private final boolean mDarkMode;

    public CardsItemTitleBigImageADHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage parent) {
        super(context, itemView, bitmapDisplayManager, darkMode, parent);
        mDarkMode = darkMode;
        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_bigImage_Image);
        mCount = (TextView) itemView.findViewById(R.id.cards_item_title_bigImage_count);
        mType = -10;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);
        initImages();
    }

    /**
     * The width is the base child width minus dp2px(1), and the height is (int)(width *
     * 0.557047F), so a width of 997 gives 555. The layout params get these numbers, while the
     * fixed width and height are set to 0.
     */
    private void initImages() {
        RelativeLayout.LayoutParams onlyImageLp = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        onlyImageLp.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext, 1);
        onlyImageLp.height = (int) (onlyImageLp.width * 0.557047F);
        mImageView.setLayoutParams(onlyImageLp);

        mImageView.setFixdWidth(0);
        mImageView.setFixdHeight(0);

        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "TitleBigImage_height =  " + String.valueOf(onlyImageLp.height));
        DebugLogUtil.d("Card_image", "TitleBigImage_width =  " + String.valueOf(onlyImageLp.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int itemPosition) {
        super.setNewsBean(bean, itemPosition);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) bean;
        // Only images.get(0) is shown; an empty list throws IndexOutOfBoundsException.
        mImageView.setImagePath(infoStreamNewsBean.getImages().get(0));
        fillComBoxView(infoStreamNewsBean);
        setImageViews();
        mTitleTextView.setText(infoStreamNewsBean.getTitle());
        // Read state picks the already-read or unread colour under the stored dark-mode flag.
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
}
