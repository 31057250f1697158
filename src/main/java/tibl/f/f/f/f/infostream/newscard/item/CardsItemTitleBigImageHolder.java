/*
 * Binds a large-image card that can also carry an app-download bar. The constructor finds the
 * title, image, count, download bar, its DownloadLayout and the app-name view, sets fonts, and
 * sizes the image to the full child width. setInfoStreamChannelBean stores the channel, which
 * setNewsBean later needs for the download position id. On each bind the title and app name get
 * read or unread colors. The download bar is then either shown with a controller from
 * AppDownloadControlManager, or hidden with the holder's own touch listener restored.
 */
package tibl.f.f.f.f.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.f.f.f.f.infostream.R$id;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.app.core.lock.screen.infostream.appdownload.AppDownloadControlManager;
import tibl.app.core.lock.screen.infostream.appdownload.AppDownloadController;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.FontCacheUtil;
import tibl.f.f.f.f.infostream.download.DownloadLayout;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.infostream.newscard.DarkModeHelper;

/**
 * 大图卡片布局
 */

public class CardsItemTitleBigImageHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mImageView;

    private TextView mCount;

    private boolean mDarkMode;

    /**
     * Root view of the card, kept so the touch listener can be switched per item in setNewsBean.
     */
    private View mItemView;
    private RelativeLayout mDownloadLayoutParent;
    private DownloadLayout mDownloadLayout;
    private TextView mAppName;
    /**
     * Set through setInfoStreamChannelBean. It must be non-null before an app-download item is
     * bound, or getPositionId throws.
     */
    private MultiChannel mChannelBean;
    /**
     * Controller built for the last bound download item. It is replaced on every such bind and
     * left unchanged when the bar is hidden.
     */
    private AppDownloadController mController;

    public CardsItemTitleBigImageHolder(Context context, View parent, BitmapDisplayManager bitmapDisplayManager, boolean isDarkMode, PrireRaPage mPrireRaPage) {
        super(context, parent, bitmapDisplayManager, isDarkMode, mPrireRaPage);
        mDarkMode = isDarkMode;
        mItemView = parent;
        mTitleTextView = (TextView) parent.findViewById(R$id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView) parent.findViewById(R$id.cards_item_title_bigImage_Image);
        mCount = (TextView) parent.findViewById(R$id.cards_item_title_bigImage_count);
        mDownloadLayoutParent = (RelativeLayout) parent.findViewById(R$id.cards_bigImage_bottom_layout);
        mDownloadLayout = (DownloadLayout) parent.findViewById(R$id.cards_bigImage_download_layout);
        mAppName = (TextView) parent.findViewById(R$id.cards_bigImage_app_name);
        mType = 2;
        FontCacheUtil.setTextAppearance(mTitleTextView,"fonts/Roboto-Light.ttf",context);
        FontCacheUtil.setTextAppearance(mCount,"fonts/Roboto-Light.ttf",context);
        FontCacheUtil.setTextAppearance(mAppName,"fonts/Roboto-Light.ttf",context);
        initImages();
    }

    /**
     * Unlike the image-only card, no 1 dp is taken off: width is the full mLayoutChildsWidth and
     * height is 0.557047 of it. For example, 1080 gives (int) 601.61 = 601. The fixed size matches
     * the layout params.
     */
    private void initImages() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        layoutParams.width = (mLayoutChildsWidth);
        layoutParams.height = (int) (layoutParams.width * 0.557047f);
        mImageView.setLayoutParams(layoutParams);
        mImageView.setFixdWidth(layoutParams.width);
        mImageView.setFixdHeight(layoutParams.height);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image","TitleBigImage_height =  " + String.valueOf(layoutParams.height));
        DebugLogUtil.d("Card_image","TitleBigImage_width =  " + String.valueOf(layoutParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mImageView);
    }

    /**
     * Keeps the channel after the base class has handled it. Call this before setNewsBean for any
     * item that shows the download bar.
     */
    @Override
    public void setInfoStreamChannelBean(MultiChannel infoStreamChannelBean) {
        super.setInfoStreamChannelBean(infoStreamChannelBean);
        mChannelBean = infoStreamChannelBean;
    }

    /**
     * Needs an InfoStreamNewsBean with at least one image, because get(0) throws on an empty list.
     */
    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        mImageView.setImagePath(infoStreamNewsBean.getImages().get(0));
        fillComBoxView(infoStreamNewsBean);
        setImageViews();
        mTitleTextView.setText(infoStreamNewsBean.getTitle());

        // The app-name view gets the same read or unread color as the title on every bind, whether
        // or not the bar is shown.
        if(infoStreamNewsBean.isRead()){
            DarkModeHelper.setAlreadlyReadTextColor(mContext,mTitleTextView,mDarkMode);
            DarkModeHelper.setAlreadlyReadTextColor(mContext,mAppName,mDarkMode);
        }else{
            DarkModeHelper.setNoReadTextColor(mContext,mTitleTextView,mDarkMode);
            DarkModeHelper.setNoReadTextColor(mContext,mAppName,mDarkMode);
        }

        // The bar appears only when the item has a non-null download URL and is flagged as an app
        // download. If either condition is missing, the bar is hidden.
        if (infoStreamNewsBean.getAppDownloadUrl() != null && infoStreamNewsBean.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(infoStreamNewsBean.getAppName());
            // A new controller is built on each bind from the item, the channel's position id and
            // the DownloadLayout. setState then draws the layout in the controller's current
            // state, and the same controller handles clicks on the layout.
            mController = AppDownloadControlManager.getInstance(mContext).buildController(infoStreamNewsBean, mChannelBean.getPositionId(), mDownloadLayout);
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
            // The touch listener is set in this branch and reset to the holder's own when the bar
            // is hidden, so a listener set for an earlier item doesn't stay on the card.
            mItemView.setOnTouchListener(mController);
        } else {
            mDownloadLayoutParent.setVisibility(View.GONE);
            mItemView.setOnTouchListener(this);
        }

    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
