/*
 * Binds a news item that has a title and two images to a card view. The constructor looks up the
 * two image views and the title view, gives each image the corner radius in complementary argument
 * positions, sets a light Roboto font on the title, and then sizes both images to split the row
 * width. setNewsBean fills the title and the shared base widgets, assigns the first two image
 * paths, calls setImageViews, and colours the title by whether the item was read. addImageViews
 * adds both images to the list the base class supplies.
 */
package tibl.sdk.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.FontCacheUtil;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.news.feed.core.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.infostream.R;

/**
 * 双图标题卡片
 */
public class CardsItemTitleTwoImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;
    /**
     * Kept so the read and unread title colours in setNewsBean follow the same dark mode the card
     * was built with.
     */
    private final boolean mDarkMode;

    public CardsItemTitleTwoImageHolder(Context context, View cardItemView, BitmapDisplayManager listViewBitmapLoader, boolean darkMode, PrireRaPage channelView) {
        super(context, cardItemView, listViewBitmapLoader, darkMode, channelView);
        mDarkMode = darkMode;
        mFirstImage = cardItemView.findViewById(R.id.cards_item_title_twoImage_firstImage);
        mSecondImage = cardItemView.findViewById(R.id.cards_item_title_twoImage_secondImage);
        mTitleTextView = cardItemView.findViewById(R.id.cards_item_title_twoImage_title);
        mType = 3;
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mSecondImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        initImages();
    }

    private void initImages() {
        RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        // Each image takes half of the row width left after the gap between the images, with
        // integer division. For example, a child width of 1000 px and a 20 px gap give (1000 - 20)
        // / 2 = 490 px.
        firstLayoutParams.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        // The height follows a fixed aspect ratio and is truncated to int. For example, 490 *
        // 0.6308725 is about 309.1, which becomes 309 px.
        firstLayoutParams.height = (int) (firstLayoutParams.width * 0.6308725F);
        mFirstImage.setLayoutParams(firstLayoutParams);
        // The fixed size is also stored on the image view itself, not only in the layout params.
        mFirstImage.setFixdHeight(firstLayoutParams.height);
        mFirstImage.setFixdWidth(firstLayoutParams.width);
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_height =  " + String.valueOf(firstLayoutParams.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_width =  " + String.valueOf(firstLayoutParams.width));

        RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        secondLayoutParams.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        // The height is computed from the first image's width, which equals this image's width
        // because both use the same formula, so the two heights match.
        secondLayoutParams.height = (int) (firstLayoutParams.width * 0.6308725F);
        // Pins the second image to the parent's end edge so the two images sit at opposite ends of
        // the row.
        secondLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        mSecondImage.setLayoutParams(secondLayoutParams);
        mSecondImage.setFixdHeight(secondLayoutParams.height);
        mSecondImage.setFixdWidth(secondLayoutParams.width);
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_height =  " + String.valueOf(firstLayoutParams.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_width =  " + String.valueOf(firstLayoutParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        list.add(mFirstImage);
        list.add(mSecondImage);
    }

    @Override
    public void setNewsBean(NewsCardItem business, int position) {
        super.setNewsBean(business, position);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) business;
        setTextView(newsBean.getTitle());
        fillComBoxView(newsBean);
        // The item must carry at least two image paths; get(1) throws IndexOutOfBoundsException
        // when fewer are present.
        mFirstImage.setImagePath(newsBean.getImages().get(0));
        mSecondImage.setImagePath(newsBean.getImages().get(1));
        setImageViews();
        // The read flag chooses between two title colours, and both helpers take the dark mode
        // flag.
        if (newsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView,mDarkMode);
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
