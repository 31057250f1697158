/*
 * Binds one news item to a card with a title, a single full-width image, a count text and an
 * optional app-download bar. The constructor finds the views, applies the Roboto-Light font and
 * sizes the image once from the width held by CardsItemBaseViewHolder. setNewsBean then fills the
 * views for each item that is bound. setInfoStreamChannelBean must store the channel before
 * setNewsBean binds an item with a download, because the controller is built from that channel's
 * position id.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.appdownload.AppDownloadControlManager;
import gg.gg.gg.lflw.gg.infostream.appdownload.AppDownloadController;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.FontCacheUtil;
import gg.gg.gg.lflw.gg.infostream.download.DownloadLayout;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.newscard.DarkModeHelper;

import java.util.List;

public class CardsItemTitleBigImageHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mImageView;
    private TextView mCount;
    private View mItemView;
    private boolean mDarkMode;

    private RelativeLayout mDownloadLayoutParent;
    private DownloadLayout mDownloadLayout;
    private TextView mAppName;


    public CardsItemTitleBigImageHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        mDarkMode = darkMode;
        mItemView = itemView;
        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_bigImage_Image);
        mCount = (TextView) itemView.findViewById(R.id.cards_item_title_bigImage_count);

        mDownloadLayoutParent = (RelativeLayout) itemView.findViewById(R.id.cards_bigImage_bottom_layout);
        mDownloadLayout = (DownloadLayout) itemView.findViewById(R.id.cards_bigImage_download_layout);
        mAppName = (TextView) itemView.findViewById(R.id.cards_bigImage_app_name);

        // Each holder in this package writes its own value into this base field: 2 here, 3 for the
        // two-image card and 4 for the three-image card.
        super.mType = 2;

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);

        initImages();
    }

    /**
     * Sets the image to the full child width and derives its height from that width. For example,
     * a width of 1000 px gives (int)(1000 × 0.557047) = 557 px. The same width and height are also
     * passed to setFixdWidth and setFixdHeight.
     */
    private void initImages() {
        float imageHeight = 0.557047F;
        RelativeLayout.LayoutParams itemLayout = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        itemLayout.width = mLayoutChildsWidth;
        itemLayout.height = (int) (itemLayout.width * imageHeight);
        mImageView.setLayoutParams(itemLayout);
        mImageView.setFixdWidth(itemLayout.width);
        mImageView.setFixdHeight(itemLayout.height);
        mImageView.setCornerRadius(mImageCornerRadius);


        DebugLogUtil.d("Card_image", "TitleBigImage_height =  " + String.valueOf(itemLayout.height));
        DebugLogUtil.d("Card_image", "TitleBigImage_width =  " + String.valueOf(itemLayout.width));
    }

    @Override
    public void setNewsBean(final NewsCardItem newsCardItem, final int position) {
        super.setNewsBean(newsCardItem, position);
        InfoStreamNewsBean beans = (InfoStreamNewsBean) newsCardItem;
        mImageView.setImagePath(beans.getImages().get(0));
        fillComBoxView(beans);
        setImageViews();
        mTitleTextView.setText(beans.getTitle());

        // The title and the app name switch together between the read and unread colours, and each
        // colour is chosen for the current dark-mode flag.
        if (beans.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mAppName, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setNoReadTextColor(mContext, mAppName, mDarkMode);
        }

        // The bar appears only when a download URL is present and the item is also flagged as an
        // app download. If either is missing, the bar is hidden.
        if (beans.getAppDownloadUrl() != null && beans.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(beans.getAppName());
            // Builds a controller from this item, the stored channel's position id and the bar's
            // layout, using the shared AppDownloadControlManager instance.
            mController = AppDownloadControlManager.getInstance(mContext).buildController(beans, mChannelBean.getPositionId(), mDownloadLayout);

            // Re-applies the controller's current state to the layout, so a reused bar shows this
            // item's state rather than a previous item's.
            mController.setState(mController.getCurrentState(), mDownloadLayout);

            mDownloadLayout.setOnClickListener(mController);
            // The touch listener is set here and reset to the holder's own when a later item
            // hides the bar.
            mItemView.setOnTouchListener(mController);
        } else {
            // The bar must be hidden explicitly here; otherwise a download bar set up for an
            // earlier item would stay visible on a card that has no download.
            mDownloadLayoutParent.setVisibility(View.GONE);
            mItemView.setOnTouchListener(this);
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mImageView);
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    /**
     * Holds the controller for the most recent item bound with a download bar; it is used as both
     * the click listener and the touch listener.
     */
    private AppDownloadController mController;
    /**
     * Stores the channel saved by setInfoStreamChannelBean; setNewsBean reads its position id when
     * it builds a controller.
     */
    private MultiChannel mChannelBean;

    @Override
    public void setInfoStreamChannelBean(MultiChannel mChannelBean) {
        super.setInfoStreamChannelBean(mChannelBean);
        this.mChannelBean = mChannelBean;
    }
}
