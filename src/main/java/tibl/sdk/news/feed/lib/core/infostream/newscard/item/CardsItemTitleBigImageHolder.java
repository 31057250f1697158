/*
 * Binds an item to a card with a title, one full-width image and an optional app-download bar. The
 * constructor collects the views, applies the Roboto-Light font to the title, count and app name,
 * and sizes the image once. setInfoStreamChannelBean keeps the channel for later. setNewsBean
 * fills the image, title and colors, then either shows the bar with a controller from
 * AppDownloadControlManager or hides it. The root view's touch listener switches with the bar: the
 * controller while the bar shows, the holder itself otherwise.
 */
package tibl.sdk.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.system.keyguard.smart.info.core.infostream.appdownload.AppDownloadControlManager;
import tibl.system.keyguard.smart.info.core.infostream.appdownload.AppDownloadController;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.FontCacheUtil;
import tibl.f.f.f.f.a.infostream.download.DownloadLayout;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.news.feed.core.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.infostream.R$id;

/**
 * 新闻列表  图片大 的 Card 的 ViewHolder
 */
public class CardsItemTitleBigImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;
    private boolean mDarkMode;
    private TextView mCount;
    private RelativeLayout mDownloadLayoutParent;
    private DownloadLayout mDownloadLayout;
    private TextView mAppName;
    private View mItemView;
    /**
     * Channel stored by setInfoStreamChannelBean. Its position id is read when a download
     * controller is built, so that call must come before setNewsBean binds a downloadable item, or
     * getPositionId() throws NullPointerException.
     */
    private MultiChannel mChannelBean;
    /**
     * Controller for the latest downloadable item. It is replaced on each such bind and left
     * untouched when the bar is hidden.
     */
    private AppDownloadController mController;

    public CardsItemTitleBigImageHolder(Context context, View rootView, BitmapDisplayManager bitmapDisplayManager, boolean darkModeState, PrireRaPage prireRaPage) {
        super(context, rootView, bitmapDisplayManager, darkModeState, prireRaPage);

        this.mDarkMode = darkModeState;
        mItemView = rootView;
        mTitleTextView = (TextView) rootView.findViewById(R$id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView) rootView.findViewById(R$id.cards_item_title_bigImage_Image);
        mCount = (TextView) rootView.findViewById(R$id.cards_item_title_bigImage_count);

        // show download layout
        mDownloadLayoutParent = (RelativeLayout) rootView.findViewById(R$id.cards_bigImage_bottom_layout);
        mDownloadLayout = (DownloadLayout) rootView.findViewById(R$id.cards_bigImage_download_layout);
        mAppName = (TextView) rootView.findViewById(R$id.cards_bigImage_app_name);

        mType = 2;

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);

        initImages();
    }

    /**
     * 初始化图片
     */
    private void initImages() {
        RelativeLayout.LayoutParams mediaContentlayoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        // Uses the full child width, without the 1dp trim of the other single-image cards. Height
        // is width times 0.557047, truncated, so a width of 1080 gives a height of 601.
        mediaContentlayoutParams.width = mLayoutChildsWidth ;
        mediaContentlayoutParams.height = (int) (0.557047f * mediaContentlayoutParams.width);
        mImageView.setLayoutParams(mediaContentlayoutParams);
        mImageView.setFixdWidth(mediaContentlayoutParams.width);
        mImageView.setFixdHeight(mediaContentlayoutParams.height);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "TitleBigImage_height =  "+String.valueOf(mediaContentlayoutParams.height));
        DebugLogUtil.d("Card_image","TitleBigImage_width =  "+String.valueOf(mediaContentlayoutParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        imageViewList.add(mImageView);
    }

    @Override
    public void setInfoStreamChannelBean(MultiChannel bean) {
        super.setInfoStreamChannelBean(bean);
        mChannelBean = bean;
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean,int position) {
        super.setNewsBean(newsBean,position);

        InfoStreamNewsBean textImageBean = (InfoStreamNewsBean) newsBean;
        // getImages() must hold at least one entry, or get(0) throws IndexOutOfBoundsException.
        mImageView.setImagePath(textImageBean.getImages().get(0));

        fillComBoxView(textImageBean);
        setImageViews();
        mTitleTextView.setText(textImageBean.getTitle());

        if (textImageBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
            // The app name gets the same read or unread color as the title, even when the download
            // bar ends up hidden.
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mAppName, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setNoReadTextColor(mContext, mAppName, mDarkMode);
        }

        // show download
        if (textImageBean.getAppDownloadUrl() != null && textImageBean.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(textImageBean.getAppName());
            mController = AppDownloadControlManager.getInstance(mContext).buildController(textImageBean, mChannelBean.getPositionId(),
                    mDownloadLayout);
            // Pushes the controller's current state onto the layout at once, so the bar shows that
            // state as soon as it is bound.
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            // The same controller receives clicks on the download layout.
            mDownloadLayout.setOnClickListener(mController);
            // The touch listener is set here and reset to the holder's own when a later item
            // hides the bar.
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
