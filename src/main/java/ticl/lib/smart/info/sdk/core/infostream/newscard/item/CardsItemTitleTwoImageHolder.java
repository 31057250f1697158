/*
 * Binds a news card that shows a title above two side-by-side images. The constructor finds the
 * title and both image views, rounds their corners, applies a font to the title and sizes both
 * images once through initImages. setNewsBean runs on each bind and fills the title, the shared
 * card fields, the two image paths and the read-state title color. The image sizes depend only on
 * the inherited mLayoutChildsWidth and a dimension resource, so they stay fixed for the holder's
 * lifetime.
 */
package ticl.lib.smart.info.sdk.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.FontCacheUtil;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayView;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.DarkModeHelper;
import ticl.h.h.h.h.infostream.R;

public class CardsItemTitleTwoImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;
    private final boolean mDarkMode;

    public CardsItemTitleTwoImageHolder(Context context, View itemView, BitmapDisplayManager displayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, darkMode, prireRaPage);
        mDarkMode = darkMode;

        //findview
        this.mFirstImage = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_twoImage_firstImage);
        this.mSecondImage = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_twoImage_secondImage);
        this.mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_twoImage_title);

        mType = 3;

        // The two calls pass the radius in mirrored argument positions, so the corners rounded on
        // one image are left square on the other.
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mSecondImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);

        // Must run after the views are found above, because it reads and rewrites their layout
        // params.
        initImages();
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        // Hands both images to the list supplied by the base class, the first image before the
        // second.
        list.add(mFirstImage);
        list.add(mSecondImage);
    }

    private void initImages() {
        /*firstImage init*/
        // each image takes half of the remaining width, height is a fixed ratio of the width
        RelativeLayout.LayoutParams imageViewFirstLP = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        // Width is half of what is left after one inner margin. With mLayoutChildsWidth 820 and a
        // 20 px margin, (820 - 20) / 2 = 400, and integer division drops any odd remainder.
        imageViewFirstLP.width = ((this.mLayoutChildsWidth - mContext.getResources()
                .getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2);
        // Height keeps a fixed ratio to the width: 400 * 0.6308725 = 252.35, which the int cast
        // truncates to 252.
        imageViewFirstLP.height = (int) ((float) imageViewFirstLP.width * 0.6308725F);
        mFirstImage.setLayoutParams(imageViewFirstLP);
        // The computed size is passed to the image view itself as well as to its layout params.
        mFirstImage.setFixdHeight(imageViewFirstLP.height);
        mFirstImage.setFixdWidth(imageViewFirstLP.width);

        DebugLogUtil.d("Card_image","TitleTwoImage firstImage_height =  "+String.valueOf(imageViewFirstLP.height));
        DebugLogUtil.d("Card_image","TitleTwoImage firstImage_width =  "+String.valueOf(imageViewFirstLP.width));

        /*secondImage init*/

        RelativeLayout.LayoutParams imageViewSecondLP = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        imageViewSecondLP.width = ((this.mLayoutChildsWidth - mContext.getResources()
                .getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2);
        imageViewSecondLP.height = (int) ((float) imageViewFirstLP.width * 0.6308725F);
        //AddRule
        imageViewSecondLP.addRule(RelativeLayout.ALIGN_PARENT_END);
        mSecondImage.setLayoutParams(imageViewSecondLP);
        mSecondImage.setFixdHeight(imageViewSecondLP.height);
        mSecondImage.setFixdWidth(imageViewSecondLP.width);

        DebugLogUtil.d("Card_image","TitleTwoImage secondImage_height =  "+String.valueOf(imageViewFirstLP.height));
        DebugLogUtil.d("Card_image","TitleTwoImage secondImage_width =  "+String.valueOf(imageViewFirstLP.width));
    }

    @Override
    public void setNewsBean(NewsCardItem cardItem, int position) {
        super.setNewsBean(cardItem, position);
        // The cast throws ClassCastException if this holder is bound to any other item type.
        InfoStreamNewsBean bean = (InfoStreamNewsBean) cardItem;

        //fill Content
        setTextView(bean.getTitle());
        fillComBoxView(bean);
        // Expects at least two image paths; get(1) throws IndexOutOfBoundsException on a shorter
        // list.
        mFirstImage.setImagePath(bean.getImages().get(0));
        mSecondImage.setImagePath(bean.getImages().get(1));

        setImageViews();

        // The title color is reapplied on every bind, so a recycled holder does not keep the
        // previous item's read state.
        if (bean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext,mTitleTextView,mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext,mTitleTextView,mDarkMode);
        }
    }

    public void setTextView(String title) {
        this.mTitleTextView.setText(title);
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
