/*
 * Binds a news item with a title and three images to a card. The constructor places three image
 * views of equal width across the row, sets corner radii on the outer two and sets the title font.
 * Each setNewsBean call lets the base class bind first. It then sets the title and combo box view,
 * gives each view the image at the matching index and colors the title by read state.
 * addImageViews lists the views in the same first, second, third order.
 */
package tibl.sdk.news.feed.module.lib.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.FontCacheUtil;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.lib.core.impl.infostream.newscard.DarkModeHelper;
import tibl.news.feed.sdk.core.infostream.R$dimen;
import tibl.news.feed.sdk.core.infostream.R$id;

public class CardsItemTitleThreeImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;
    private CardsItemImageView mThreeImage;

    private final boolean mDarkMode;

    public CardsItemTitleThreeImageHolder(Context context, View itemView, BitmapDisplayManager bitmapManager,
                                          boolean darkMode, PrireRaPage PrireRaPage) {
        super(context, itemView, bitmapManager, darkMode,PrireRaPage);
        mDarkMode = darkMode;
        mFirstImage = (CardsItemImageView) itemView.findViewById(R$id.cards_item_title_threeImage_firstImage);
        mSecondImage = (CardsItemImageView) itemView.findViewById(R$id.cards_item_title_threeImage_secondImage);
        mThreeImage = (CardsItemImageView) itemView.findViewById(R$id.cards_item_title_threeImage_threeImage);
        // The first and third views get mImageCornerRadius in opposite argument positions. The
        // middle view gets no corner radius call at all.
        mFirstImage.setCornerRadius(mImageCornerRadius,0,mImageCornerRadius,0);
        mThreeImage.setCornerRadius(0);
        // Comes after setCornerRadius(0), so on this view the four-value radii are the last ones
        // set.
        mThreeImage.setCornerRadius(0,mImageCornerRadius,0,mImageCornerRadius);
        mTitleTextView = (TextView) itemView.findViewById(R$id.cards_item_title_threeImage_title);

        mType = 4;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        initImages();

    }

    private void initImages() {
        // getDimensionPixelOffset truncates the dimension to whole pixels. spec is taken from the
        // base width once, before the width is split three ways.
        final int spec = mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_title_threeImage_marginInImage);
        RelativeLayout.LayoutParams firstImageParams = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        // Integer division: a base width of 1000 and spec of 10 give 990 / 3 = 330 each, and
        // height (int)(330 * 0.6494845) = 214. Any remainder pixels are dropped.
        firstImageParams.width = (mLayoutChildsWidth - spec) / 3;
        firstImageParams.height = (int) (firstImageParams.width * 0.6494845f);

        //设置中间图片的布局大小
        RelativeLayout.LayoutParams secondImageParams = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        secondImageParams.width = (mLayoutChildsWidth - spec) / 3;
        // Uses the first image's width, which equals this one's since all three widths come from
        // the same expression, so all three heights match.
        secondImageParams.height = (int) (firstImageParams.width * 0.6494845f);

        RelativeLayout.LayoutParams threeImageParams = (RelativeLayout.LayoutParams) mThreeImage.getLayoutParams();
        //设置右边图片的大小
        threeImageParams.width = (mLayoutChildsWidth - spec) / 3;
        threeImageParams.height = (int) (firstImageParams.width * 0.6494845f);
        //设置此图片在Relative布局的中间
        secondImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        //设置此图片在Relative布局的右边
        threeImageParams.addRule(RelativeLayout.ALIGN_PARENT_END);

        // By this point the middle view is centered and the third is aligned to the parent end.
        // The first view's rules are left as the layout defined them.
        mFirstImage.setLayoutParams(firstImageParams);
        mFirstImage.setFixdWidth(firstImageParams.width);
        mFirstImage.setFixdHeight(firstImageParams.height);

        mSecondImage.setLayoutParams(secondImageParams);
        mSecondImage.setFixdWidth(secondImageParams.width);
        mSecondImage.setFixdHeight(secondImageParams.height);

        mThreeImage.setLayoutParams(threeImageParams);
        mThreeImage.setFixdWidth(threeImageParams.width);
        mThreeImage.setFixdHeight(threeImageParams.height);
        DebugLogUtil.e("Card_image","threeImage layoutParams.width = " + String.valueOf(firstImageParams.width));
        DebugLogUtil.e("Card_image","threeImage layoutParams height = " + firstImageParams.height);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        list.add(mFirstImage);
        list.add(mSecondImage);
        list.add(mThreeImage);
    }

    @Override
    public void setTitleColor(int titleColor) {
        mTitleTextView.setTextColor(titleColor);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int contentLocation) {
        super.setNewsBean(newsBean, contentLocation);
        InfoStreamNewsBean titleTextItem = (InfoStreamNewsBean) newsBean;
        setTitleTextView(titleTextItem.getTitle());
        fillComBoxView(titleTextItem);

        // The item must carry at least three images, or get(1) or get(2) throws. Any images after
        // the third are ignored.
        mFirstImage.setImagePath(titleTextItem.getImages().get(0));
        mSecondImage.setImagePath(titleTextItem.getImages().get(1));
        mThreeImage.setImagePath(titleTextItem.getImages().get(2));
        setImageViews();
        // Both branches set a color, so a reused holder never keeps the previous item's color.
        if (titleTextItem.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext,mTitleTextView,mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext,mTitleTextView,mDarkMode);
        }

    }

    public void setTitleTextView(String title) {
        mTitleTextView.setText(title);
    }

}
