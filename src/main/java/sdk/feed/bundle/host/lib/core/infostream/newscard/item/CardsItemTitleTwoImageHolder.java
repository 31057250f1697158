/*
 * Binds a news item shown as a title with two images side by side. The constructor finds the
 * views, rounds the two images on complementary corner positions, sets the font and sizes both
 * images once. setNewsBean refills the title, the combo view, two image paths and the read-state
 * colour on every bind. addImageViews passes the first image and then the second to the base class
 * for loading.
 */
package sdk.feed.bundle.host.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.FontCacheUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.a.infostream.newscard.DarkModeHelper;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.List;

/**
 * 标题 + 双图新闻项holder对象
 */
public class CardsItemTitleTwoImageHolder extends CardsItemBaseViewHolder {

    /**
     * 图片控件
     */
    private CardsItemImageView mFirstImage;

    private CardsItemImageView mSecondImage;

    /**
     * Night-mode flag used only to pick the read or unread title colour.
     */
    private final boolean mDarkMode;

    public CardsItemTitleTwoImageHolder(Context context, View itemView, BitmapDisplayManager downloadDisplayManager,
                                        boolean isNight, PrireRaPage infoStreamUIHandler) {

        super(context, itemView, downloadDisplayManager, isNight, infoStreamUIHandler);
        mDarkMode = isNight;
        mFirstImage = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_twoImage_firstImage);
        mSecondImage = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_twoImage_secondImage);
        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_twoImage_title);
        mType = 3;
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius, 0);
        mSecondImage.setCornerRadius(0, mImageCornerRadius, 0, mImageCornerRadius);
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        initImages();
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
        setTextView(newsBean.getTitle());
        fillComBoxView(newsBean);
        mFirstImage.setImagePath(newsBean.getImages().get(0));
        mSecondImage.setImagePath(newsBean.getImages().get(1));
        setImageViews();
        if (newsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mFirstImage);
        imageViews.add(mSecondImage);
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    /**
     * Sets only the text; the colour is applied afterwards in setNewsBean according to the read
     * state.
     */
    public void setTextView(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * Each image gets half of the child width minus the margin resource, by integer division, and
     * height = width × 0.6308725, truncated. For example, a 1000 px width and a 30 px margin give
     * 485 × 305 (305.97 truncated). The second height is computed from lp1.width, which equals
     * lp2.width.
     */
    private void initImages() {
        float Scale = 0.6308725f;
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        lp1.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        lp1.height = (int) (lp1.width * Scale);
        mFirstImage.setLayoutParams(lp1);
        mFirstImage.setFixdHeight(lp1.height);
        mFirstImage.setFixdWidth(lp1.width);
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_height =  " + String.valueOf(lp1.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_width =  " + String.valueOf(lp1.width));

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        lp2.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        lp2.height = (int) (lp1.width * Scale);
        // Only the second image is pinned to the parent's end, so the space between the two images
        // is whatever width remains after both.
        lp2.addRule(RelativeLayout.ALIGN_PARENT_END);
        mSecondImage.setLayoutParams(lp2);
        mSecondImage.setFixdHeight(lp2.height);
        mSecondImage.setFixdWidth(lp2.width);
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_height =  " + String.valueOf(lp1.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_width =  " + String.valueOf(lp1.width));
    }

}
