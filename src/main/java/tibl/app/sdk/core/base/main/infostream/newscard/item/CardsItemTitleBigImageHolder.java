/*
 * Binds a card with a title above one full-width image, which can also show an app download bar
 * under the image. The constructor finds the title, image, count and download views, sets their
 * fonts and sizes the image to the full shared child width. setInfoStreamChannelBean stores the
 * channel, and setNewsBean later reads the channel's position id to build an
 * AppDownloadController. The channel must therefore be set before binding any item that has a
 * download. On each bind the holder either shows the bar, routing clicks on it and touches on the
 * whole card to the controller, or hides the bar and takes the card's touches back.
 */
package tibl.app.sdk.core.base.main.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.news.feed.infostream.appdownload.AppDownloadControlManager;
import tibl.sdk.lib.core.news.feed.infostream.appdownload.AppDownloadController;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.FontCacheUtil;
import tibl.e.e.e.e.a.infostream.download.DownloadLayout;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import app.news.feed.sdk.lib.core.infostream.newscard.DarkModeHelper;
import tibl.e.e.e.e.infostream.R;

public class CardsItemTitleBigImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;
    private TextView mCount;
    private boolean mDarkMode;
    private RelativeLayout mDownloadLayoutParent;
    private DownloadLayout mDownloadLayout;
    private TextView mAppName;
    /**
     * Replaced on every bind of a download item and left as it was when the bar is hidden.
     */
    private AppDownloadController mController;
    /**
     * Set only through setInfoStreamChannelBean and null until then; setNewsBean dereferences it
     * for download items.
     */
    private MultiChannel mChannelBean;
    /**
     * Kept so each bind can switch the whole card's touch listener between the controller and this
     * holder.
     */
    private View mItemView;

    public CardsItemTitleBigImageHolder(Context context, View itemView,
                                        BitmapDisplayManager bitmapDisplayManager, boolean darkMode,
                                        PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        mDarkMode = darkMode;
        mItemView = itemView;
        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView)itemView.findViewById(R.id.cards_item_title_bigImage_Image);
        mCount = (TextView)itemView.findViewById(R.id.cards_item_title_bigImage_count);
        mDownloadLayoutParent = (RelativeLayout)itemView.findViewById(R.id.cards_bigImage_bottom_layout);
        mDownloadLayout = (DownloadLayout)itemView.findViewById(R.id.cards_bigImage_download_layout);
        mAppName = (TextView) itemView.findViewById(R.id.cards_bigImage_app_name);

        mType = 2;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mCount,"fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mAppName,"fonts/Roboto-Light.ttf", context);
        initImages();
    }

    private void initImages() {
        RelativeLayout.LayoutParams igParams = (RelativeLayout.LayoutParams) mImageView
                .getLayoutParams();
        // With no padding, the image spans the whole child width: 1000 pixels gives a width of
        // 1000 and a height of (int)557.047 = 557.
        int pading = 0;
        igParams.width = mLayoutChildsWidth - pading;
        igParams.height =  (int)(0.557047f * igParams.width);
        mImageView.setLayoutParams(igParams);
        mImageView.setFixdWidth(igParams.width);
        mImageView.setFixdHeight(igParams.height);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image",
                "TitleBigImage_height =  " + String.valueOf(igParams.height));
        DebugLogUtil.d("Card_image",
                "TitleBigImage_width =  " + String.valueOf(igParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> images) {
        images.add(mImageView);
    }

    @Override
    public void setInfoStreamChannelBean(MultiChannel bean) {
        super.setInfoStreamChannelBean(bean);
        mChannelBean = bean;
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int pos) {
        super.setNewsBean(bean, pos);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean)bean;
        mImageView.setImagePath(newsBean.getImages().get(0));
        fillComBoxView(newsBean);
        setImageViews();
        mTitleTextView.setText(newsBean.getTitle());
        // The app name gets the same read or unread color as the title, even when the download bar
        // is hidden.
        if (newsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mAppName, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setNoReadTextColor(mContext, mAppName, mDarkMode);
        }
        // The bar needs both a non-null download URL and the download flag; if either is missing,
        // the bar is hidden.
        if (newsBean.getAppDownloadUrl() != null && newsBean.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(newsBean.getAppName());
            // Throws NullPointerException if no channel has been set on this holder, because
            // mChannelBean is still null.
            mController = AppDownloadControlManager.getInstance(mContext).buildController(newsBean, mChannelBean.getPositionId(), mDownloadLayout);
            // Pushes the controller's current state onto the layout right away, so the bar shows
            // that state as soon as the item is bound.
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
            // The touch listener is set here and reset to the holder's own when a later item
            // hides the bar.
            mItemView.setOnTouchListener(mController);
        }else {
            // Hiding the bar here stops a holder that last showed a download item from leaving its
            // bar visible for this one.
            mDownloadLayoutParent.setVisibility(View.GONE);
            mItemView.setOnTouchListener(this);
        }
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
