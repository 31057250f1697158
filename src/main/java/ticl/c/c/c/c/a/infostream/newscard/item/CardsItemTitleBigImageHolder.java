/*
 * Binds an item with a title over a full-width image and, for app promotions, a bottom download
 * bar. The constructor finds the title, image, count and download views, sets Roboto Light on the
 * three text views and sizes the image in initImages. For items with a download,
 * setInfoStreamChannelBean must run before setNewsBean, because the controller is built with the
 * stored channel's position id. setNewsBean fills the image, combo box and title, and colours the
 * title and app name by read state. It then either shows the download bar and routes clicks and
 * touches to an AppDownloadController, or hides the bar and makes this holder the touch listener
 * again.
 */
package ticl.c.c.c.c.a.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.appdownload.AppDownloadControlManager;
import ticl.c.c.c.c.a.infostream.appdownload.AppDownloadController;
import ticl.client.lib.core.feed.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.FontCacheUtil;
import ticl.client.lib.core.feed.app.infostream.download.DownloadLayout;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.DarkModeHelper;
import ticl.client.lib.core.feed.infostream.R;

public class CardsItemTitleBigImageHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mImageView;
    private TextView mCount;

    /*------------------- App download ----------------------*/
    private RelativeLayout mDownloadLayoutParent;
    private DownloadLayout mDownloadLayout;
    /**
     * Controller for the current item's download. It is rebuilt on every bind that shows the bar
     * and left unchanged when the bar is hidden.
     */
    private AppDownloadController mController;
    private TextView mAppName;
    /**
     * Channel last passed to setInfoStreamChannelBean; null until that call.
     */
    private MultiChannel mChannelBean;
    private boolean mDarkMode = false;
    /**
     * Root row view, kept so setNewsBean can swap its touch listener for each item.
     */
    private View mItemView = null;

    public CardsItemTitleBigImageHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage parent) {
        super(context, itemView, bitmapDisplayManager, darkMode, parent);
        mDarkMode = darkMode;
        mItemView = itemView;
        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_bigImage_Image);
        mCount = (TextView) itemView.findViewById(R.id.cards_item_title_bigImage_count);
        mDownloadLayoutParent = (RelativeLayout) itemView.findViewById(R.id.cards_bigImage_bottom_layout);
        mDownloadLayout = (DownloadLayout) itemView.findViewById(R.id.cards_bigImage_download_layout);
        mAppName = (TextView) itemView.findViewById(R.id.cards_bigImage_app_name);

        mType = 2;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);
        initImages();
    }

    /**
     * Uses the full base child width with no 1 dp reduction, so 1000 px wide gives (int)(1000 *
     * 0.557047F) = 557 px high. The layout params and the fixed size get the same values.
     */
    private void initImages() {
        RelativeLayout.LayoutParams onlyImageLp = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        onlyImageLp.width = mLayoutChildsWidth;
        onlyImageLp.height = (int) (onlyImageLp.width * 0.557047F);
        mImageView.setLayoutParams(onlyImageLp);

        mImageView.setFixdWidth(onlyImageLp.width);
        mImageView.setFixdHeight(onlyImageLp.height);

        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "TitleBigImage_height =  " + String.valueOf(onlyImageLp.height));
        DebugLogUtil.d("Card_image", "TitleBigImage_width =  " + String.valueOf(onlyImageLp.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mImageView);
    }

    @Override
    public void setInfoStreamChannelBean(MultiChannel channelBean) {
        // Calls super first, then keeps its own reference for building download controllers.
        super.setInfoStreamChannelBean(channelBean);
        mChannelBean = channelBean;
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int itemPosition) {
        super.setNewsBean(bean, itemPosition);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) bean;
        mImageView.setImagePath(infoStreamNewsBean.getImages().get(0));
        fillComBoxView(infoStreamNewsBean);
        setImageViews();
        mTitleTextView.setText(infoStreamNewsBean.getTitle());
        // The app name is coloured along with the title, so both follow read state.
        if (infoStreamNewsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mAppName, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setNoReadTextColor(mContext, mAppName, mDarkMode);
        }

        //App Download part
        if (infoStreamNewsBean.getAppDownloadUrl() != null && infoStreamNewsBean.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(infoStreamNewsBean.getAppName());
            // mChannelBean must already be set; if setInfoStreamChannelBean was never called, this
            // line throws NullPointerException.
            mController = AppDownloadControlManager.getInstance(mContext).buildController(infoStreamNewsBean, mChannelBean.getPositionId(), mDownloadLayout);
            // Passes the controller's own current state back to it together with the layout, so
            // the bar reflects that state when the row is bound.
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
            // The touch listener is set here and reset to the holder's own when a later item
            // hides the bar.
            mItemView.setOnTouchListener(mController);
        } else {
            // Uses GONE rather than INVISIBLE, so the bar takes no space on items without a
            // download.
            mDownloadLayoutParent.setVisibility(View.GONE);
            // The holder itself serves as the row's touch listener whenever no download controller
            // applies.
            mItemView.setOnTouchListener(this);
        }

    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
