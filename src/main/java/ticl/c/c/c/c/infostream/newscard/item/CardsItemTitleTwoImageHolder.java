/*
 * Binds a news card that shows a title above two images placed side by side. The constructor finds
 * the views, gives each image its corner radius, applies a title font and sizes both images once
 * through initImages. For each bound item, setNewsBean fills the title, the combo view and both
 * image paths, then colours the title by its read state. addImageViews hands both images to the
 * base holder's image list.
 */
package ticl.c.c.c.c.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ticl.sdk.news.feed.lib.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.sdk.news.feed.lib.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.FontCacheUtil;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;
import ticl.lib.smart.system.sdk.infostream.newscard.DarkModeHelper;

public class CardsItemTitleTwoImageHolder extends CardsItemBaseViewHolder {
    private final boolean mDarkMode;
    private CardsItemImageView mFirstImage;
    private CardsItemImageView mSecondImage;

    public CardsItemTitleTwoImageHolder(final Context context, final View itemView, BitmapDisplayManager displayImage, boolean isDarkMode, final PrireRaPage prireRaPage) {
        super(context, itemView, displayImage, isDarkMode, prireRaPage);
        mDarkMode = isDarkMode;
        mFirstImage = (CardsItemImageView) itemView
                .findViewById(R.id.cards_item_title_twoImage_firstImage);
        mSecondImage = (CardsItemImageView) itemView
                .findViewById(R.id.cards_item_title_twoImage_secondImage);
        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_twoImage_title);

        mType = 3;

        // 设置imageView圆角
        int cornerRadius = mImageCornerRadius;
        // Both images get the same radius, but the zeros sit in opposite argument positions, so
        // the corners left square differ between the first and the second image.
        mFirstImage.setCornerRadius(cornerRadius, 0, cornerRadius, 0);
        cornerRadius = mImageCornerRadius;
        mSecondImage.setCornerRadius(0, cornerRadius, 0, cornerRadius);
        // 标题设置字体
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        // This runs only after both image fields are assigned, because initImages dereferences
        // them.
        initImages();
    }

    /**
     * 设置两张图片的大小<br>
     * 图片的宽：可用宽度减去图片之间的间距后平分<br>
     * 图片的高：图片的宽乘以固定比例 0.6308725
     */
    private void initImages() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFirstImage
                .getLayoutParams();
        // Example: with 1000 px available and a 20 px gap, each width is (1000 - 20) / 2 = 490 and
        // the height is (int)(490 * 0.6308725) = 309.
        layoutParams.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        layoutParams.height = (int) (layoutParams.width * 0.6308725F);
        mFirstImage.setLayoutParams(layoutParams);
        // The computed size also goes to the view itself through setFixdHeight and setFixdWidth,
        // not only into its layout params.
        mFirstImage.setFixdHeight(layoutParams.height);
        mFirstImage.setFixdWidth(layoutParams.width);

        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_height =  " + String.valueOf(layoutParams.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage firstImage_width =  " + String.valueOf(layoutParams.width));

        layoutParams = (RelativeLayout.LayoutParams) mSecondImage.getLayoutParams();
        layoutParams.width = (mLayoutChildsWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_title_twoImage_marginInImage)) / 2;
        layoutParams.height = (int) (layoutParams.width * 0.6308725F);
        // Only the second image is pinned to the parent's end edge, so the margin subtracted above
        // ends up between the images when the first sits at the start.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        mSecondImage.setLayoutParams(layoutParams);
        mSecondImage.setFixdHeight(layoutParams.height);
        mSecondImage.setFixdWidth(layoutParams.width);

        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_height =  " + String.valueOf(layoutParams.height));
        DebugLogUtil.d("Card_image", "TitleTwoImage secondImage_width =  " + String.valueOf(layoutParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        // Registers both image views in the base holder's list, first image before second.
        list.add(mFirstImage);
        list.add(mSecondImage);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int position) {
        super.setNewsBean(bean, position);

        // The cast assumes the bound item is an InfoStreamNewsBean; any other NewsCardItem throws
        // ClassCastException.
        InfoStreamNewsBean vBean = (InfoStreamNewsBean) bean;

        // 标题文字
        setTextView(vBean.getTitle());

        fillComBoxView(vBean);

        // The bean must carry at least two images: get(0) and get(1) throw
        // IndexOutOfBoundsException on a shorter list, and any further images are ignored.
        mFirstImage.setImagePath((String) vBean.getImages().get(0));
        mSecondImage.setImagePath((String) vBean.getImages().get(1));
        setImageViews();

        // Read items get the already-read title colour and unread ones the normal colour, both
        // chosen by DarkModeHelper using the holder's dark mode flag.
        if (vBean.isRead()) {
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
