/*
 * Binds a news item with a title and one large image to a card. For items marked as app downloads,
 * it also shows a download bar with the app name. The constructor finds the views, sets fonts and
 * sizes the image to the full base width once. setInfoStreamChannelBean stores the channel whose
 * position id the download controller needs, so it has to run before setNewsBean binds a download
 * item. Each bind either builds a controller from AppDownloadControlManager and routes bar clicks
 * and card touches to it, or hides the bar and gives touch handling back to the holder.
 */
package tibl.sdk.news.feed.module.lib.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.sdk.smart.info.widget.core.infostream.appdownload.AppDownloadControlManager;
import tibl.sdk.smart.info.widget.core.infostream.appdownload.AppDownloadController;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.FontCacheUtil;
import tibl.g.g.g.g.a.infostream.download.DownloadLayout;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.lib.core.impl.infostream.newscard.DarkModeHelper;
import tibl.news.feed.sdk.core.infostream.R$id;

public class CardsItemTitleBigImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;
    private TextView mCount;
    private DownloadLayout mDownloadLayout;
    private RelativeLayout mDownloadLayoutParent;

    private TextView mAppName;

    private MultiChannel mChannelBean;
    /**
     * Kept so setNewsBean can swap the card's touch listener between the controller and this
     * holder.
     */
    private View mItemView;

    /**
     * Rebuilt on each bind of a download item, replacing the previous controller.
     */
    private AppDownloadController mController;

    private boolean mDarkMode;

    public CardsItemTitleBigImageHolder(Context context, View itemView, BitmapDisplayManager bitmapManager,
                                        boolean darkMode, PrireRaPage PrireRaPage) {
        super(context, itemView, bitmapManager, darkMode,PrireRaPage);
        mDarkMode = darkMode;
        mItemView = itemView;
        mTitleTextView = (TextView) itemView.findViewById(R$id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView) itemView.findViewById(R$id.cards_item_title_bigImage_Image);

        mCount = (TextView) itemView.findViewById(R$id.cards_item_title_bigImage_count);

        mDownloadLayoutParent = (RelativeLayout) itemView.findViewById(R$id.cards_bigImage_bottom_layout);
        mDownloadLayout = (DownloadLayout) itemView.findViewById(R$id.cards_bigImage_download_layout);
        mAppName = (TextView) itemView.findViewById(R$id.cards_bigImage_app_name);

        mType = 2;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);

        initImages();
    }

    private void initImages() {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        // The full base width is used with nothing subtracted, so a base width of 1000 gives a
        // height of (int) 557.047 = 557.
        params.width = mLayoutChildsWidth;
        params.height = (int) (params.width * 0.557047f);


        mImageView.setLayoutParams(params);
        mImageView.setFixdWidth(params.width);
        mImageView.setFixdHeight(params.height);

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
    public void setInfoStreamChannelBean(MultiChannel channelBean) {
        super.setInfoStreamChannelBean(channelBean);
        // setNewsBean reads this field's position id when the item is an app download, so if this
        // field is still null then, it throws NullPointerException.
        this.mChannelBean = channelBean;
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int contentLocation) {
        super.setNewsBean(newsBean, contentLocation);
        InfoStreamNewsBean titleTextItem = (InfoStreamNewsBean) newsBean;

        // Only the first image is used, and an empty image list makes get(0) throw.
        mImageView.setImagePath(titleTextItem.getImages().get(0));
        fillComBoxView(titleTextItem);
        setImageViews();
        mTitleTextView.setText(titleTextItem.getTitle());

        // The app name is colored by read state even when the download bar ends up hidden.
        if (titleTextItem.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mAppName, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setNoReadTextColor(mContext, mAppName, mDarkMode);
        }

        // The bar shows only when the download url is non-null and the isAppDownload flag is set;
        // otherwise it is hidden.
        if (titleTextItem.getAppDownloadUrl() != null && titleTextItem.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(titleTextItem.getAppName());

            AppDownloadControlManager appDownloadControlManager = AppDownloadControlManager.getInstance(mContext);
            mController = appDownloadControlManager.buildController(titleTextItem, mChannelBean.getPositionId(), mDownloadLayout);
            // Pushes the controller's own current state into the layout at bind time, before the
            // controller takes over clicks and touches.
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
            // The touch listener is set here and reset to the holder's own when a later item
            // hides the bar.
            mItemView.setOnTouchListener(mController);

        } else {
            // Hiding the bar and restoring this holder as touch listener undoes what a previous
            // download item set on the same views.
            mDownloadLayoutParent.setVisibility(View.GONE);
            mItemView.setOnTouchListener(this);
        }
    }

}
