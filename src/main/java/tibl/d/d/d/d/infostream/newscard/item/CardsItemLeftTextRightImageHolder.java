/*
 * Binds a news item to a card whose title text sits beside a single image. The constructor looks
 * up the title and image views, applies the Roboto Light font and fixes the image size from
 * dimension resources. setNewsBean then fills the title, the shared bottom box, the image path and
 * the read-state color. The image view reaches the base class through addImageViews, and
 * setImageViews is called only after the path has been assigned.
 */
package tibl.d.d.d.d.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tibl.app.smart.news.feed.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.app.smart.news.feed.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.FontCacheUtil;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;
import tibl.d.d.d.d.infostream.newscard.DarkModeHelper;

public class CardsItemLeftTextRightImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mRightImageView;

    /**
     * Copy of the constructor's dark-mode flag, passed to DarkModeHelper whenever the title color
     * is chosen by read state.
     */
    private boolean mDarkMode;

    public CardsItemLeftTextRightImageHolder(Context context, View root,
            BitmapDisplayManager imageLoader, boolean darkMode,
            PrireRaPage infoPage) {
        super(context, root, imageLoader, darkMode, infoPage);

        mDarkMode = darkMode;
        mTitleTextView = (TextView) root
                .findViewById(R.id.cards_item_leftText_rightImage_title);
        mRightImageView = (CardsItemImageView) root
                .findViewById(R.id.cards_item_leftText_rightImage_image);
        mType = 6;
        FontCacheUtil.setTextAppearance(mTitleTextView ,"fonts/Roboto-Light.ttf",context);
        // getDimension returns a float that the cast truncates, so a resolved width of 96.7 px
        // becomes 96; the height below is truncated the same way.
        mRightImageView.setFixdWidth((int) mContext.getResources().getDimension(
                R.dimen.smart_info_card_item_leftTitle_rightImage_image_width));
        mRightImageView.setFixdHeight((int) mContext.getResources().getDimension(
                R.dimen.smart_info_card_item_leftTitle_rightImage_image_height));
        mRightImageView.setCornerRadius(mImageCornerRadius);

        DebugLogUtil.d("Card_image","rightImage_height =  " + String.valueOf(mRightImageView.getFixedHeight()));
        DebugLogUtil.d("Card_image","rightImage_width =  " + String.valueOf(mRightImageView.getFixedWidth()));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        list.add(mRightImageView);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        DebugLogUtil.d("TextImageHolder",infoStreamNewsBean.toString());
        mTitleTextView.setText(infoStreamNewsBean.getTitle());
        fillComBoxView(infoStreamNewsBean);
        // Only the first entry of getImages is shown, so the item needs at least one image or
        // List.get throws.
        mRightImageView.setImagePath(infoStreamNewsBean.getImages().get(0));
        setImageViews();

        // Read items take the already-read color and unread ones the unread color, each matched to
        // the dark-mode flag.
        if (infoStreamNewsBean.isRead()) {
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
