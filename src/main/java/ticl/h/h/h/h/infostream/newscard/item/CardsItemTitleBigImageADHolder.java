/*
 * Binds a news bean to a card with a title, a count text and one wide image. The constructor finds
 * the views, gives both texts a light Roboto font and sizes the image to the inherited child width
 * less 1 dp, with a height ratio of about 0.557. setNewsBean runs the base binding, then assigns
 * the first image path, fills the shared views through fillComBoxView, sets the title and colors
 * it by read state.
 */
package ticl.h.h.h.h.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.DeviceUtils;
import ticl.app.sdk.lib.core.infostream.common.util.FontCacheUtil;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.newscard.DarkModeHelper;

public class CardsItemTitleBigImageADHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mImageView;
    /**
     * Count text view; this class sets only its font and never its text.
     */
    private TextView mCount;

    /**
     * Final, so the flag stays fixed for the holder's life; it is read only in setNewsBean.
     */
    private final boolean mDarkMode;

    public CardsItemTitleBigImageADHolder(Context context, View view, BitmapDisplayManager imageManager,
                                          boolean darkModeOpen, PrireRaPage prireRaPage) {
        super(context, view, imageManager, darkModeOpen,prireRaPage);
        mDarkMode = darkModeOpen;
        mTitleTextView = (TextView)view.findViewById(R$id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView)view.findViewById(R$id.cards_item_title_bigImage_Image);
        mCount = (TextView)view.findViewById(R$id.cards_item_title_bigImage_count);

        // A negative value, while the other card holders in this package use positive ones.
        mType = -10;

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf",context);
        FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf",context);
        initImages();
    }

    private void initImages(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mImageView.getLayoutParams();
        // Example: a child width of 1080 px with 1 dp = 3 px gives width 1077 and height
        // (int)(1077 × 0.557047) = 599.
        params.width = mLayoutChildsWidth - DeviceUtils.dp2px(mContext,1);
        params.height = (int)(params.width * 0.557047F);

        mImageView.setLayoutParams(params);
        // The fixed width and height are set to zero here, while the layout params carry the
        // computed size.
        mImageView.setFixdWidth(0);
        mImageView.setFixdHeight(0);
        mImageView.setCornerRadius(mImageCornerRadius);

        DebugLogUtil.d("Card_image","TitleBigImage_height =  " + String.valueOf(params.height));
        DebugLogUtil.d("Card_image","TitleBigImage_width =  " + String.valueOf(params.width));

    }


    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        imageViewList.add(mImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int index) {
        super.setNewsBean(newsBean, index);
        InfoStreamNewsBean inewsBean = (InfoStreamNewsBean) newsBean;
        // Needs at least one image path on the bean.
        mImageView.setImagePath(inewsBean.getImages().get(0));
        fillComBoxView(inewsBean);
        setImageViews();
        mTitleTextView.setText(inewsBean.getTitle());

        // Read state picks the title color; both branches set one, so rebinding never keeps the
        // old color.
        if (inewsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        }else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }

    }

    @Override
    public void setTitleColor(int id) {
        mTitleTextView.setTextColor(id);
    }
}
