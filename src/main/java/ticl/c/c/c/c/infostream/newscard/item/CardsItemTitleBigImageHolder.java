/*
 * Binds a news item shown as a title over one full-width image, with an optional app download bar
 * below it. The constructor finds the title, image, count and download views, sets fonts and sizes
 * the image. setInfoStreamChannelBean stores the channel whose position id setNewsBean needs when
 * it builds a download controller, so the channel must be set before an item with a download is
 * bound. When an item has both a download URL and the download flag, a controller from
 * AppDownloadControlManager drives the bar's state, its clicks and the row's touches; otherwise
 * the bar is hidden and the holder takes the touches back.
 */
package ticl.c.c.c.c.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.appdownload.AppDownloadControlManager;
import ticl.c.c.c.c.infostream.appdownload.AppDownloadController;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.FontCacheUtil;
import ticl.c.c.c.c.infostream.download.DownloadLayout;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;
import ticl.lib.smart.system.sdk.infostream.newscard.DarkModeHelper;

public class CardsItemTitleBigImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;
    private RelativeLayout mDownloadLayoutParent;
    private TextView mAppName;
    private DownloadLayout mDownloadLayout;
    private TextView mCount;
    /**
     * Replaced on every bind of a download item; it keeps the controller of the last such item.
     */
    private AppDownloadController mController;
    /**
     * Set only through setInfoStreamChannelBean. If that was never called it stays null, and
     * binding a download item then throws NullPointerException at getPositionId.
     */
    private MultiChannel mChannelBean;
    private boolean mDarkMode;
    /**
     * Kept so setNewsBean can switch the row's touch listener on each bind.
     */
    private View mItemView;

    public CardsItemTitleBigImageHolder(Context context, View itemView,
                                        BitmapDisplayManager bitmapDisplayManager, boolean darkModel,
                                        PrireRaPage mInfoPage) {
        super(context, itemView, bitmapDisplayManager, darkModel, mInfoPage);
        mDarkMode = darkModel;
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

    private void initImages() {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        // Uses the full child width, without the 1 dp cut the image-only and ad holders make. For
        // example, 1000 gives a height of (int) 557.047 = 557.
        param.width = mLayoutChildsWidth;
        param.height = (int) (param.width * 0.557047f);
        mImageView.setLayoutParams(param);
        mImageView.setFixdWidth(param.width);
        mImageView.setFixdHeight(param.height);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "TitleBigImage_height =  " + String.valueOf(param.height));
        DebugLogUtil.d("Card_image", "TitleBigImage_width =  " + String.valueOf(param.width));
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmpDisplayViews) {
        bitmpDisplayViews.add(mImageView);
    }

    @Override
    public void setInfoStreamChannelBean(MultiChannel bean) {
        super.setInfoStreamChannelBean(bean);
        mChannelBean = bean;
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int channelId) {
        super.setNewsBean(bean, channelId);
        InfoStreamNewsBean mNewsbean = (InfoStreamNewsBean) bean;
        // Requires at least one image; get(0) throws IndexOutOfBoundsException on an empty list.
        mImageView.setImagePath(mNewsbean.getImages().get(0));
        fillComBoxView(mNewsbean);
        setImageViews();
        mTitleTextView.setText(mNewsbean.getTitle());
        if (mNewsbean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView,
                    mDarkMode);
            // The app name takes the same read or unread color as the title, so both fade together
            // once the item is read.
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mAppName,
                    mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView,
                    mDarkMode);
            DarkModeHelper.setNoReadTextColor(mContext, mAppName,
                    mDarkMode);
        }
        // Both checks must pass: a URL with the flag false, or the flag with a null URL, hides the
        // bar.
        if (mNewsbean.getAppDownloadUrl() != null && mNewsbean.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(mNewsbean.getAppName());
            // A new controller is built on each bind for this item, channel position and layout.
            mController = AppDownloadControlManager.getInstance(mContext).buildController(mNewsbean, mChannelBean.getPositionId(), mDownloadLayout);
            // Writes the controller's current state back onto the layout, so the bar shows this
            // item's download state and not whatever an earlier item left on it.
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            // The same controller handles clicks on the download layout and touches on the whole
            // row.
            mDownloadLayout.setOnClickListener(mController);
            // The touch listener is set here and reset to the holder's own when a later item
            // hides the bar.
            mItemView.setOnTouchListener(mController);
        } else {
            // Hiding the bar and restoring this holder as the touch listener together undo what
            // the download branch set for an earlier item.
            mDownloadLayoutParent.setVisibility(View.GONE);
            mItemView.setOnTouchListener(this);
        }
    }

    @Override
    public void setTitleColor(int colorId) {
        mTitleTextView.setTextColor(colorId);
    }
}
