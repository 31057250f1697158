/*
 * Binds a news card that shows a title on the left and a single image on the right. The
 * constructor looks up both views, sets the title font, fixes the image size from two dimension
 * resources and applies the corner radius. Each setNewsBean call writes the title, fills the
 * shared bottom row through fillComBoxView, sets the first image path, calls setImageViews and
 * colors the title by read state. addImageViews puts the one image view into the list it is given,
 * and setTitleColor recolors only the title.
 */
package tibl.app.sdk.core.base.main.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.FontCacheUtil;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import app.news.feed.sdk.lib.core.infostream.newscard.DarkModeHelper;
import tibl.e.e.e.e.infostream.R;

public class CardsItemLeftTextRightImageHolder extends CardsItemBaseViewHolder {

    /**
     * Kept so that each setNewsBean call can pick the read or unread title color for the current
     * theme.
     */
    private boolean mDarkMode;
    private CardsItemImageView mRightImageView;

    public CardsItemLeftTextRightImageHolder(Context context, View itemView,
                                             BitmapDisplayManager bitmapDisplayManager, boolean darkMode,
                                             PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        this.mDarkMode = darkMode;
        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_leftText_rightImage_title);
        mRightImageView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_leftText_rightImage_image);
        // Each holder shown sets its own distinct mType value; this one uses 6.
        mType = 6;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        // getDimension returns a float and the cast truncates it, so 120.8 pixels becomes a fixed
        // width of 120; the height on the next line is truncated the same way.
        mRightImageView.setFixdWidth((int) mContext.getResources().getDimension(R.dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mRightImageView.setFixdHeight((int) mContext.getResources().getDimension(R.dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mRightImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "rightImage_height =  " + String.valueOf(mRightImageView.getFixedHeight()));
        DebugLogUtil.d("Card_image", "rightImage_width =  " + String.valueOf(mRightImageView.getFixedWidth()));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> images) {
        images.add(mRightImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int pos) {
        super.setNewsBean(bean, pos);
        // The cast throws ClassCastException if the item is any other NewsCardItem type.
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean)bean;
        DebugLogUtil.d("TextImageHolder", newsBean.toString());
        mTitleTextView.setText(newsBean.getTitle());
        fillComBoxView(newsBean);
        // Only index 0 is read and there is no size check, so the bean must carry at least one
        // image path.
        mRightImageView.setImagePath(newsBean.getImages().get(0));
        setImageViews();
        // Both branches set a color, so a holder bound again to a new item never keeps the
        // previous item's shade.
        if (newsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
