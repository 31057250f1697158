/*
 * Binds a news bean to a card with a title on the left and one fixed-size image on the right. The
 * constructor finds both views, gives the title a light Roboto font and sizes the image from two
 * dimension resources. setNewsBean first runs the base binding, then sets the title, fills the
 * shared views through fillComBoxView, points the image at the bean's first image path and colors
 * the title by read state.
 */
package ticl.h.h.h.h.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import ticl.h.h.h.h.infostream.R$dimen;
import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.FontCacheUtil;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.newscard.DarkModeHelper;

public class CardsItemLeftTextRightImageHolder extends CardsItemBaseViewHolder {
    /**
     * Copy of the dark-mode flag passed to the constructor, read when the title color is chosen in
     * setNewsBean.
     */
    private boolean mDarkMode;
    private CardsItemImageView mRightImageView;

    public CardsItemLeftTextRightImageHolder(Context context, View view, BitmapDisplayManager imageManager,
                                    boolean darkmodeOpen, PrireRaPage prireRaPage) {
        super(context, view, imageManager, darkmodeOpen, prireRaPage);
        mDarkMode = darkmodeOpen;
        mTitleTextView = (TextView)view.findViewById(R$id.cards_item_leftText_rightImage_title);
        mRightImageView = (CardsItemImageView) view.findViewById(R$id.cards_item_leftText_rightImage_image);
        mType = 6;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf",context);

        // The image keeps its layout params as inflated; only its fixed size is set, from resource
        // dimensions cut to whole pixels by the int cast.
        mRightImageView.setFixdWidth((int)mContext.getResources().getDimension(R$dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mRightImageView.setFixdHeight((int)mContext.getResources().getDimension(R$dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mRightImageView.setCornerRadius(mImageCornerRadius);

        DebugLogUtil.d("Card_image","rightImage_height =  " + String.valueOf(mRightImageView.getFixedHeight()));
        DebugLogUtil.d("Card_image","rightImage_width =  " + String.valueOf(mRightImageView.getFixedWidth()));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        imageViewList.add(mRightImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int index) {
        super.setNewsBean(newsBean, index);
        InfoStreamNewsBean inewsBean = (InfoStreamNewsBean) newsBean;
        DebugLogUtil.d("TextImageHolder", inewsBean.toString());
        mTitleTextView.setText(inewsBean.getTitle());
        fillComBoxView(inewsBean);
        // Expects the bean to carry at least one image path; only the first one is shown.
        mRightImageView.setImagePath(inewsBean.getImages().get(0));
        setImageViews();
        // Both branches set a color, so binding the holder again to another bean never keeps the
        // previous item's title color.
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
