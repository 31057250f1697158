/*
 * Binds a card with a title and a large image. It uses the same layout ids as the big-image card
 * but looks up no download bar. It gives the image a fixed size of 0 while the layout params get
 * the computed size. setNewsBean sets the image path, fills the shared info row, runs
 * setImageViews, then sets the title and its read or unread color.
 */
package tibl.f.f.f.f.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.f.f.f.f.infostream.R$id;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.DeviceUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.FontCacheUtil;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.infostream.newscard.DarkModeHelper;

public class CardsItemTitleBigImageADHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mImageView;

    /**
     * Count text view: only its font is set in this class, and no text is written to it here.
     */
    private TextView mCount;

    private final boolean mDarkMode;


    public CardsItemTitleBigImageADHolder(Context context, View parent, BitmapDisplayManager bitmapDisplayManager, boolean isDarkMode, PrireRaPage mPrireRaPage) {
        super(context, parent, bitmapDisplayManager, isDarkMode, mPrireRaPage);
        mDarkMode = isDarkMode;
        mTitleTextView = (TextView) parent.findViewById(R$id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView) parent.findViewById(R$id.cards_item_title_bigImage_Image);
        mCount = (TextView) parent.findViewById(R$id.cards_item_title_bigImage_count);
        mType = -10;
        FontCacheUtil.setTextAppearance(mTitleTextView,"fonts/Roboto-Light.ttf",context);
        FontCacheUtil.setTextAppearance(mCount,"fonts/Roboto-Light.ttf",context);
        initImages();
    }

    /**
     * Layout width is the child width minus 1 dp, and height is 0.557047 of it. For example, 1000
     * px with 1 dp = 2 px gives 998 by (int) 555.93 = 555. Unlike the other image holders,
     * setFixdWidth and setFixdHeight receive 0 here.
     */
    private void initImages() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        layoutParams.width = (mLayoutChildsWidth - DeviceUtils.dp2px(mContext, 1));
        layoutParams.height = (int) (layoutParams.width * 0.557047f);
        mImageView.setLayoutParams(layoutParams);
        mImageView.setFixdWidth(0);
        mImageView.setFixdHeight(0);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image","TitleBigImage_height =  " + String.valueOf(layoutParams.height));
        DebugLogUtil.d("Card_image","TitleBigImage_width =  " + String.valueOf(layoutParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mImageView);
    }

    /**
     * Needs an InfoStreamNewsBean with a non-empty image list, since get(0) throws on an empty
     * one. Only the first image is used.
     */
    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        mImageView.setImagePath(infoStreamNewsBean.getImages().get(0));
        fillComBoxView(infoStreamNewsBean);
        setImageViews();
        mTitleTextView.setText(infoStreamNewsBean.getTitle());
        // Read state picks the title color on every bind, so a reused holder is reset either way.
        if(infoStreamNewsBean.isRead()){
            DarkModeHelper.setAlreadlyReadTextColor(mContext,mTitleTextView,mDarkMode);
        }else{
            DarkModeHelper.setNoReadTextColor(mContext,mTitleTextView,mDarkMode);
        }
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
