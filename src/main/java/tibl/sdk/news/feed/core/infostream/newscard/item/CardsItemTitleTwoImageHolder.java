/*
 * Binds a feed card made of a title above two images placed side by side. The constructor looks up
 * the views, rounds the corners of the image pair, sets the title font and sizes both images once
 * from the row width. setNewsBean then fills the title, the two image paths and the read or unread
 * title colour for each item. addImageViews hands both images to the base class, which uses them
 * for image loading.
 */
package tibl.sdk.news.feed.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.R$dimen;
import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.FontCacheUtil;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.lib.core.infostream.newscard.DarkModeHelper;

public class CardsItemTitleTwoImageHolder extends CardsItemBaseViewHolder{
    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;
    private final boolean mDarkMode;

    public CardsItemTitleTwoImageHolder(Context context, View itemLayoutView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemLayoutView, bitmapDisplayManager, darkMode, prireRaPage);
        mDarkMode = darkMode;
        mFirstImage = (CardsItemImageView) itemLayoutView.findViewById(R$id.cards_item_title_twoImage_firstImage);
        mSecondImage = (CardsItemImageView) itemLayoutView.findViewById(R$id.cards_item_title_twoImage_secondImage);
        mTitleTextView = (TextView) itemLayoutView.findViewById(R$id.cards_item_title_twoImage_title);
        mType = 3;
        int r = mImageCornerRadius;
        // The two images take complementary corner slots, so each radius position is set on
        // exactly one image of the pair.
        mFirstImage.setCornerRadius(r, 0, r , 0);
        r = mImageCornerRadius;
        mSecondImage.setCornerRadius(0, r , 0, r);
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf",context);
        initImages();
    }

    private void initImages(){
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        // Each image gets half of the row width left after the gap between the images, and the
        // result is truncated. Example: a width of 1000 and a gap of 20 give 490, and the height
        // is then 490 * 0.6308725 = 309.13, truncated to 309.
        lp.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        lp.height = (int) (lp.width * 0.6308725f);//单张占据的比例
        mFirstImage.setLayoutParams(lp);
        mFirstImage.setFixdHeight(lp.height);
        mFirstImage.setFixdWidth(lp.width);
        DebugLogUtil.d("Card_image","TitleTwoImage firstImage_height =  "+String.valueOf(lp.height));
        DebugLogUtil.d("Card_image","TitleTwoImage firstImage_width =  "+String.valueOf(lp.width));

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        lp2.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        // This height is derived from the first image's width, which equals lp2.width because both
        // use the same formula, so the two images always have the same height.
        lp2.height = (int) (lp.width * 0.6308725f);
        // Pins the second image to the end edge, so the leftover gap falls between the two images.
        lp2.addRule(RelativeLayout.ALIGN_PARENT_END);
        mSecondImage.setLayoutParams(lp2);
        mSecondImage.setFixdHeight(lp2.height);
        mSecondImage.setFixdWidth(lp2.width);
        DebugLogUtil.d("Card_image","TitleTwoImage secondImage_height =  "+String.valueOf(lp.height));
        DebugLogUtil.d("Card_image","TitleTwoImage secondImage_width =  "+String.valueOf(lp.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        imageViewList.add(mFirstImage);
        imageViewList.add(mSecondImage);
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardBean, int position) {
        super.setNewsBean(newsCardBean, position);

        // The item must be an InfoStreamNewsBean, or this cast throws ClassCastException.
        InfoStreamNewsBean prireRaNewsCardBean = (InfoStreamNewsBean) newsCardBean;
        setTextView(prireRaNewsCardBean.getTitle());
        fillComBoxView(prireRaNewsCardBean);
        // The item needs at least two image paths; with fewer, get(1) throws
        // IndexOutOfBoundsException.
        mFirstImage.setImagePath(prireRaNewsCardBean.getImages().get(0));
        mSecondImage.setImagePath(prireRaNewsCardBean.getImages().get(1));
        setImageViews();
        // Read items and unread items get different title colours, chosen according to dark mode.
        if(prireRaNewsCardBean.isRead()){
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    public void setTextView(String title) {
        mTitleTextView.setText(title);
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
