/*
 * Binds a news card that shows a title above two side-by-side images. The constructor looks up the
 * views, sets complementary corner radii and sizes both images once from the available width.
 * setNewsBean then fills the title, the two image paths and the read or unread title colour on
 * each bind. addImageViews hands both images to the base class so they take part in its image
 * display.
 */
package ticl.c.c.c.c.a.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.lib.smart.info.module.main.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.FontCacheUtil;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.DarkModeHelper;
import ticl.lib.smart.info.module.infostream.R;

/**
 * 卡片类型3
 */
public class CardsItemTitleTwoImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mFirstImage;            //第一张图片View
    private CardsItemImageView mSecondImage;            //第二张图片View
    /**
     * Kept for the read-state colour calls in setNewsBean, which run on every bind.
     */
    private final boolean mDarkMode;

    public CardsItemTitleTwoImageHolder(Context context, View itemView, BitmapDisplayManager mBitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, mBitmapDisplayManager, darkMode, prireRaPage);

        mDarkMode = darkMode;
        mFirstImage = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_twoImage_firstImage);
        mSecondImage = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_twoImage_secondImage);
        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_twoImage_title);
        mType = 3;
        // The radius positions are complementary: the first image takes it in the first and third
        // arguments, and the second image in the second and fourth.
        mFirstImage.setCornerRadius(mImageCornerRadius, 0, mImageCornerRadius , 0);
        mSecondImage.setCornerRadius(0, mImageCornerRadius, 0 , mImageCornerRadius);

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        initImages();
    }

    /**
     * 初始化图片控件
     */
    private void initImages() {
        RelativeLayout.LayoutParams paramsFirst = (RelativeLayout.LayoutParams) mFirstImage.getLayoutParams();
        // Each image gets half of the child width left after the gap between them; with a child
        // width of 700 and a gap of 20 that is (700 - 20) / 2 = 340, and integer division drops
        // any odd pixel.
        paramsFirst.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        // Height follows width by a fixed ratio and is truncated: a width of 340 gives (int)
        // 214.50 = 214.
        paramsFirst.height = (int) (paramsFirst.width * 0.6308725F);
        mFirstImage.setLayoutParams(paramsFirst);
        // The same size is stored in the view itself as well as in its layout params.
        mFirstImage.setFixdHeight(paramsFirst.height);
        mFirstImage.setFixdWidth(paramsFirst.width);
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_height =  " + String.valueOf(paramsFirst.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_width =  " + String.valueOf(paramsFirst.width));


        RelativeLayout.LayoutParams paramsSecond = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        paramsSecond.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        paramsSecond.height = (int) (paramsFirst.width * 0.6308725F);
        // Pins the second image to the parent's end edge, so the gap between the pair is whatever
        // width the two halves leave over.
        paramsSecond.addRule(RelativeLayout.ALIGN_PARENT_END);
        mSecondImage.setLayoutParams(paramsSecond);
        mSecondImage.setFixdHeight(paramsSecond.height);
        mSecondImage.setFixdWidth(paramsSecond.width);
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_height =  " + String.valueOf(paramsFirst.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_width =  " + String.valueOf(paramsFirst.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        list.add(mFirstImage);
        list.add(mSecondImage);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        // The cast requires an InfoStreamNewsBean, and its images list must hold at least two
        // entries or get(1) throws.
        InfoStreamNewsBean bean = (InfoStreamNewsBean) newsBean;
        setTextView(bean.getTitle());
        fillComBoxView(bean);
        mFirstImage.setImagePath(bean.getImages().get(0));
        mSecondImage.setImagePath(bean.getImages().get(1));
        setImageViews();
        // The colour depends on the bean's read flag and on the dark mode chosen at construction.
        if (bean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    /**
     * 标题
     */
    public void setTextView(String title) {
        mTitleTextView.setText(title);
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
