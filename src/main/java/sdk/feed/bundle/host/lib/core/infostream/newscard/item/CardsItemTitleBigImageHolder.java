/*
 * Binds a news item shown as a title over one full-width image, with an optional app-download bar
 * beneath it. The constructor looks up the child views, applies the Roboto Light font and sizes
 * the image once; setNewsBean then refills them each time the holder is bound to an item.
 * setInfoStreamChannelBean stores the channel whose position id the download controller needs, so
 * it must run before setNewsBean binds a download item. addImageViews hands the single image to
 * the base class, which loads it during setImageViews.
 */
package sdk.feed.bundle.host.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.a.infostream.appdownload.AppDownloadControlManager;
import gg.gg.gg.lflw.gg.a.infostream.appdownload.AppDownloadController;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.FontCacheUtil;
import gg.gg.gg.lflw.gg.a.infostream.download.DownloadLayout;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.a.infostream.newscard.DarkModeHelper;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.List;

/**
 * 标题 + 大图新闻项holder对象
 */
public class CardsItemTitleBigImageHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mImageView;

    private TextView mCount;

    private DownloadLayout mDownloadLayout;

    /**
     * Container of the app name and download button; it is shown only for items that are app
     * downloads.
     */
    private RelativeLayout mDownloadLayoutParent;

    /**
     * Night-mode flag from the constructor, passed to DarkModeHelper so read and unread text
     * colours match the theme.
     */
    private boolean mDarkMode;

    private TextView mAppName;

    /**
     * Controller built for the current download item; it is replaced on each bind of a download
     * item and left untouched otherwise.
     */
    private AppDownloadController mController;

    /**
     * Channel kept from setInfoStreamChannelBean; it is read only when binding a download item, so
     * it must be set before that bind.
     */
    private MultiChannel mChannelBean;

    private View mItemView;

    public CardsItemTitleBigImageHolder(Context context, View itemView, BitmapDisplayManager downloadDisplayManager,
                                        boolean isNight, PrireRaPage infoStreamUIHandler) {

        super(context, itemView, downloadDisplayManager, isNight, infoStreamUIHandler);
        mDarkMode = isNight;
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
     * Makes the image span the whole child width, with height = width × 0.557047, truncated to
     * int. For example, a 1080 px width gives 601 px (601.61 truncated). The same fixed size is
     * also stored on the image view.
     */
    private void initImages() {
        float Scale = 0.557047f;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        lp.width = mLayoutChildsWidth;
        lp.height = (int) (lp.width * Scale);
        mImageView.setLayoutParams(lp);
        mImageView.setFixdWidth(lp.width);
        mImageView.setFixdHeight(lp.height);
        mImageView.setCornerRadius(mImageCornerRadius);
        DebugLogUtil.d("Card_image", "TitleBigImage_height =  " + String.valueOf(lp.height));
        DebugLogUtil.d("Card_image", "TitleBigImage_width =  " + String.valueOf(lp.width));
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
        mImageView.setImagePath(newsBean.getImages().get(0));
        fillComBoxView(newsBean);
        setImageViews();
        mTitleTextView.setText(newsBean.getTitle());
        // Both the title and the app name follow the read state, so a download item's name dims
        // together with its title.
        if (newsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mAppName, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setNoReadTextColor(mContext, mAppName, mDarkMode);
        }

        // The bar's visibility and the touch listener are reset in both branches because a holder
        // is rebound to different items. Without the else branch, a holder that last showed a
        // download item would keep its bar and its controller.
        if (newsBean.getAppDownloadUrl() != null && newsBean.isAppDownload()) {  //是否下载应用
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(newsBean.getAppName());
            mController = AppDownloadControlManager.getInstance(mContext).buildController(newsBean, mChannelBean.getPositionId(), mDownloadLayout);
            // Pushes the controller's existing state into the layout, so the button shows that
            // state instead of whatever the reused layout last displayed.
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
            // Touches on the whole item, not just the button, are routed to the controller.
            mItemView.setOnTouchListener(mController);
        } else {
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

    @Override
    public void setInfoStreamChannelBean(MultiChannel infoStreamChannelBean) {
        super.setInfoStreamChannelBean(infoStreamChannelBean);
        // Keeps its own reference, besides the base class's, so the download branch of setNewsBean
        // can read the position id.
        mChannelBean = infoStreamChannelBean;
    }
}
