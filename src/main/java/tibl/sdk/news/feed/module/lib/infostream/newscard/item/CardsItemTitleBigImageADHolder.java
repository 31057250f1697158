/*
 * Binds a news item with a title and one large image to a card, using the same sizing formula as
 * the image-only holder. The constructor finds the title, image and count views, gives both text
 * views a font and sizes the image once from the base width. Each setNewsBean call lets the base
 * class bind first. It then sets the image path, combo box view, image views, title and read-state
 * color.
 */
package tibl.sdk.news.feed.module.lib.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.DeviceUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.FontCacheUtil;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.lib.core.impl.infostream.newscard.DarkModeHelper;
import tibl.news.feed.sdk.core.infostream.R$id;

public class CardsItemTitleBigImageADHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;
    private TextView mCount;

    private final boolean mDarkMode;

    public CardsItemTitleBigImageADHolder(Context context, View itemView, BitmapDisplayManager bitmapManager,
                                          boolean darkMode, PrireRaPage PrireRaPage) {
        super(context, itemView, bitmapManager, darkMode, PrireRaPage);
        mDarkMode = darkMode;
        mTitleTextView = (TextView) itemView.findViewById(R$id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView) itemView.findViewById(R$id.cards_item_title_bigImage_Image);

        mCount = (TextView) itemView.findViewById(R$id.cards_item_title_bigImage_count);

        mType = -10;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);

        initImages();
    }

    private void initImages() {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();

        // Width is the base width less the value DeviceUtils.dp2px returns for 1, and height is
        // that width times 0.557047, truncated. A base width of 1080 and a result of 3 give width
        // 1077 and height 599.
        params.width = mLayoutChildsWidth-(DeviceUtils.dp2px(mContext, 1));
        params.height = (int) (params.width * 0.557047f);


        mImageView.setLayoutParams(params);
        // Unlike the layout params, the fixed size is passed as 0 for both sides here, so the
        // computed size lives only in the layout params.
        mImageView.setFixdWidth(0);
        mImageView.setFixdHeight(0);

        mImageView.setCornerRadius(mImageCornerRadius);

        DebugLogUtil.d("Card_image", "TitleBigImage_height =  " + String.valueOf(params.height));
        DebugLogUtil.d("Card_image", "TitleBigImage_width =  " + String.valueOf(params.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        list.add(mImageView);
    }

    @Override
    public void setTitleColor(int titleColor) {
        mTitleTextView.setTextColor(titleColor);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int contentLocation) {
        super.setNewsBean(newsBean, contentLocation);
        InfoStreamNewsBean titleTextItem = (InfoStreamNewsBean) newsBean;

        // Only the first image is used, and an empty image list makes get(0) throw. The path is
        // set before setImageViews runs.
        mImageView.setImagePath(titleTextItem.getImages().get(0));
        fillComBoxView(titleTextItem);
        setImageViews();
        mTitleTextView.setText(titleTextItem.getTitle());

        // Both branches set a color, so a reused holder never keeps the previous item's color.
        if (titleTextItem.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

}
