/*
 * Binds a title over one full-width image, with an optional app-download bar below it. The
 * constructor looks up the title, image, count, bar, download button and app name views, sets
 * fonts, and sizes the image from the full row child width. setInfoStreamChannelBean keeps the
 * channel so that setNewsBean can pass its position id to AppDownloadControlManager when it builds
 * a controller for a downloadable item. It must therefore be called before any such item is bound.
 * On each bind the holder either shows the bar and routes clicks and row touches through a new
 * controller, or hides the bar and sets itself as the touch listener.
 */
package tibl.sdk.news.feed.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.keyguard.smart.info.sdk.infostream.appdownload.AppDownloadControlManager;
import tibl.keyguard.smart.info.sdk.infostream.appdownload.AppDownloadController;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.FontCacheUtil;
import tibl.g.g.g.g.infostream.download.DownloadLayout;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.lib.core.infostream.newscard.DarkModeHelper;

/**
 * CardsItemTitleBigImageHolder specific for Title and Big Image style
 */
public class CardsItemTitleBigImageHolder extends CardsItemBaseViewHolder {

    /**
     * Single large image, sized once in initImages.
     */
    private CardsItemImageView mImageView;
    private TextView mCount;
    /**
     * Download button view, handed to the controller both when it is built and when its state is
     * applied.
     */
    private DownloadLayout mDownloadLayout;
    /**
     * Container of the download bar, switched between VISIBLE and GONE on every bind.
     */
    private RelativeLayout mDownloadLayoutParent;
    private TextView mAppName;
    /**
     * Controller for the last downloadable item bound. It is replaced on each such bind and left
     * as is when the bar is hidden.
     */
    private AppDownloadController mController;
    private boolean  mDarkMode;
    /**
     * Kept so setNewsBean can swap the row's touch listener.
     */
    private  View mItemView;
    /**
     * Channel from setInfoStreamChannelBean; null until that method is called.
     */
    private MultiChannel mChannelBean;


    public CardsItemTitleBigImageHolder(
            Context context, View itemView, BitmapDisplayManager bitmapManager, boolean isDarkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapManager, isDarkMode, prireRaPage);
        mDarkMode = isDarkMode;
        mItemView = itemView;
        mTitleTextView = (TextView)itemView.findViewById(R$id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView)itemView.findViewById(R$id.cards_item_title_bigImage_Image);
        mCount = (TextView)itemView.findViewById(R$id.cards_item_title_bigImage_count);
        mDownloadLayoutParent = (RelativeLayout)itemView.findViewById(R$id.cards_bigImage_bottom_layout);
        mDownloadLayout = (DownloadLayout)itemView.findViewById(R$id.cards_bigImage_download_layout);
        mAppName = (TextView)itemView.findViewById(R$id.cards_bigImage_app_name);

        // Type value 2, distinct from the other holders in this package.
        mType = 2;

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);

        initImages();
    }

    /**
     * Unlike the ad and image-only holders, no dp is subtracted here. A child width of 1000 px
     * gives width 1000 and height (int)(1000 × 0.557047) = 557, and both are also stored as the
     * fixed size.
     */
    private void initImages() {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        layoutParams.width = mLayoutChildsWidth;
        layoutParams.height = (int) (layoutParams.width * 0.557047f);
        mImageView.setLayoutParams(layoutParams);
        mImageView.setFixdWidth(layoutParams.width);
        mImageView.setFixdHeight(layoutParams.height);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "TitleBigImage_height =  " +
                String.valueOf(layoutParams.height));
        DebugLogUtil.d("Card_image", "TitleBigImage_width =  " +
                String.valueOf(layoutParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mImageView);
    }

    @Override
    public void setInfoStreamChannelBean(MultiChannel mChannelBean) {
        super.setInfoStreamChannelBean(mChannelBean);
        this.mChannelBean = mChannelBean;
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int pos) {
        super.setNewsBean(bean, pos);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) bean;
        //set imageView
        mImageView.setImagePath(newsBean.getImages().get(0));
        fillComBoxView(newsBean);
        setImageViews();
        //set title text
        String title = newsBean.getTitle();
        mTitleTextView.setText(title);
        if (newsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mAppName, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setNoReadTextColor(mContext, mAppName, mDarkMode);
        }

        // The bar shows only when a download URL is present and the item is flagged as an app
        // download; either one alone hides it.
        if (newsBean.getAppDownloadUrl() != null && newsBean.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(newsBean.getAppName());
            // mChannelBean must be set by now, or getPositionId throws NullPointerException.
            mController = AppDownloadControlManager.getInstance(mContext).buildController(newsBean, mChannelBean.getPositionId(), mDownloadLayout);
            // Applies the controller's current state to the button at once, so the button reflects
            // this controller's state as soon as the item is bound.
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
            // The touch listener is set here and reset to the holder's own when a later item
            // hides the bar.
            mItemView.setOnTouchListener(mController);
        } else {
            mDownloadLayoutParent.setVisibility(View.GONE);
            // Passing the holder here means it is a View.OnTouchListener; this replaces any
            // controller listener set for an earlier item.
            mItemView.setOnTouchListener(this);
        }
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
