/*
 * Binds a news card with a title above a full-width image. When the bean is an app download, it
 * also shows a bottom bar with the app name and a download control. The constructor finds the
 * views and sizes the image to the full child width at a fixed ratio. setInfoStreamChannelBean
 * stores the channel, and setNewsBean needs it for download items: it builds a controller from the
 * bean, the channel's position id and the download layout, shows the bar, and routes clicks and
 * card touches to that controller. Otherwise the bar is hidden and touches go back to the holder.
 */
package com.smart.system.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.appdownload.AppDownloadControlManager;
import com.smart.system.infostream.appdownload.AppDownloadController;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.FontCacheUtil;
import com.smart.system.infostream.download.DownloadLayout;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.listimageloader.BitmapDisplayManager;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.newscard.DarkModeHelper;
import com.smart.system.infostream.newscard.view.RecyclerViewBaseAdapter;

import java.util.List;

public class CardsItemTitleBigImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;
    private TextView mCount;
    private final boolean mDarkMode;
    private RelativeLayout mDownloadLayoutParent;
    private DownloadLayout mDownloadLayout;
    private TextView mAppName;
    /**
     * Holds the controller of the last bound download item; binding an item without a download
     * leaves it in place.
     */
    private AppDownloadController mController;
    /**
     * Kept so setNewsBean can switch the whole card's touch listener between the controller and
     * this holder.
     */
    private View mItemView;
    /**
     * Set by setInfoStreamChannelBean. It must be non-null before a download item is bound,
     * because setNewsBean reads its position id there.
     */
    private MultiChannel mChannelBean;

    public CardsItemTitleBigImageHolder(Context context, View itemView, BitmapDisplayManager displayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, darkMode, prireRaPage);
        mDarkMode = darkMode;
        mItemView = itemView;
        mTitleTextView = (TextView) itemView.findViewById(R.id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView) itemView.findViewById(R.id.cards_item_title_bigImage_Image);
        mCount = (TextView) itemView.findViewById(R.id.cards_item_title_bigImage_count);
        mDownloadLayoutParent = (RelativeLayout) itemView.findViewById(R.id.cards_bigImage_bottom_layout);
        mDownloadLayout = (DownloadLayout) itemView.findViewById(R.id.cards_bigImage_download_layout);
        mAppName = (TextView) itemView.findViewById(R.id.cards_bigImage_app_name);
        mType = RecyclerViewBaseAdapter.ITEM_TYPE_TITLE_BIG_IMAGE;
        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);
        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);
        initImages();
    }

    private void initImages() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        // No 1dp is taken off here. A width of 1080 gives a height of (int)(1080 × 0.557047) =
        // 601, and the same pair becomes the fixed size.
        layoutParams.width = mLayoutChildsWidth;
        layoutParams.height = (int) (layoutParams.width * 0.557047f);
        mImageView.setLayoutParams(layoutParams);
        mImageView.setFixdWidth(layoutParams.width);
        mImageView.setFixdHeight(layoutParams.height);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "TitleBigImage_height =  " + String.valueOf(layoutParams.height));
        DebugLogUtil.d("Card_image", "TitleBigImage_width =  " + String.valueOf(layoutParams.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        list.add(mImageView);
    }

    @Override
    public void setInfoStreamChannelBean(MultiChannel bean) {
        super.setInfoStreamChannelBean(bean);
        mChannelBean = bean;
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);

        final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;

        // Needs at least one image path; get(0) throws on an empty list.
        mImageView.setImagePath(newsBean.getImages().get(0));
        fillComBoxView(newsBean);
        setImageViews();
        setupTitleView(mTitleTextView, newsBean.getTitle(), mTitleSpanClickListener);
        // The app name gets the same read color as the title, even when the download bar is
        // hidden.
        if (newsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mAppName, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setNoReadTextColor(mContext, mAppName, mDarkMode);
        }
        // Needs both a non-null download URL and the download flag. A URL with the flag off, or
        // the flag with a null URL, takes the else branch and hides the bar.
        if (newsBean.getAppDownloadUrl() != null && newsBean.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(newsBean.getAppName());
            // A new controller is built on every bind of a download item and replaces the one kept
            // from earlier binds.
            mController = AppDownloadControlManager.getInstance(mContext).buildController(newsBean, mChannelBean.getPositionId(), mDownloadLayout);
            // Pushes the controller's current state onto the layout, so the bar shows that state
            // as soon as the card is bound.
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
            // The touch listener is set in the download branch and reset to the holder's own in
            // the else branch, so it doesn't stay on the reused view.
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
