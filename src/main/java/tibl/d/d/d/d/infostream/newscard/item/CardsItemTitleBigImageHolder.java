/*
 * Binds a big-image card that can also carry an app download bar. The constructor collects the
 * title, image, count, app-name and download views, applies Roboto Light to the three text views,
 * and sizes the image in initImages. setInfoStreamChannelBean stores the channel so that
 * setNewsBean can pass its position id when a controller is built. setNewsBean fills the image,
 * box, title and read colors. It then either hides the bar and routes card touches to the holder,
 * or shows the bar, builds an AppDownloadController and routes both bar clicks and card touches to
 * that controller.
 */
package tibl.d.d.d.d.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.app.smart.news.feed.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.lib.sdk.core.module.infostream.appdownload.AppDownloadControlManager;
import tibl.lib.sdk.core.module.infostream.appdownload.AppDownloadController;
import tibl.app.smart.news.feed.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.FontCacheUtil;
import tibl.app.smart.news.feed.infostream.download.DownloadLayout;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;
import tibl.d.d.d.d.infostream.newscard.DarkModeHelper;

public class CardsItemTitleBigImageHolder extends CardsItemBaseViewHolder {

    private CardsItemImageView mImageView;

    private TextView mCount;
    private RelativeLayout mDownloadLayoutParent;
    private DownloadLayout mDownloadLayout;
    private TextView mAppName;

    private boolean mDarkMode = false;
    /**
     * The root view, kept so setNewsBean can swap which listener receives touches on the whole
     * card.
     */
    private View mItemView;
    /**
     * Controller built for the current item in the download case; it is replaced each time a
     * download item is bound and left as is otherwise.
     */
    private AppDownloadController mController;
    /**
     * Set by setInfoStreamChannelBean; it must be non-null before a download item is bound, since
     * its position id is read there.
     */
    private MultiChannel mChannelBean;

    public CardsItemTitleBigImageHolder(Context context, View root,
                                        BitmapDisplayManager imageLoader, boolean darkMode,
                                        PrireRaPage infoPage) {
        super(context, root, imageLoader, darkMode, infoPage);
        mDarkMode = darkMode;
        mItemView = root;
        mTitleTextView = (TextView) root
                .findViewById(R.id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView) root
                .findViewById(R.id.cards_item_title_bigImage_Image);
        mCount = (TextView) root.findViewById(R.id.cards_item_title_bigImage_count);

        mDownloadLayoutParent = (RelativeLayout) root.findViewById(R.id.cards_bigImage_bottom_layout);
        mDownloadLayout = (DownloadLayout) root.findViewById(R.id.cards_bigImage_download_layout);
        mAppName = (TextView) root.findViewById(R.id.cards_bigImage_app_name);

        mType = 2;
        FontCacheUtil.setTextAppearance(mTitleTextView ,"fonts/Roboto-Light.ttf",context);
        FontCacheUtil.setTextAppearance(mCount ,"fonts/Roboto-Light.ttf",context);
        FontCacheUtil.setTextAppearance(mAppName ,"fonts/Roboto-Light.ttf",context);
        initImages();
    }

    private void initImages() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView
                .getLayoutParams();
        // The full child width is used with no 1 dp trim: a 720 px width gives (int)(720 *
        // 0.557047) = 401 px of height, and both values also become the view's fixed size.
        layoutParams.width = mLayoutChildsWidth;
        layoutParams.height = (int) (layoutParams.width * 0.557047f);

        mImageView.setLayoutParams(layoutParams);
        mImageView.setFixdWidth(layoutParams.width);
        mImageView.setFixdHeight(layoutParams.height);
        mImageView.setCornerRadius(mImageCornerRadius);

        DebugLogUtil.d("Card_image","TitleBigImage_height =  " + String.valueOf(layoutParams.height));
        DebugLogUtil.d("Card_image","TitleBigImage_width =  " + String.valueOf(layoutParams.width));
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
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsBean;

        // set image
        mImageView.setImagePath(infoStreamNewsBean.getImages().get(0));

        fillComBoxView(infoStreamNewsBean);
        setImageViews();
        // set title
        mTitleTextView.setText(infoStreamNewsBean.getTitle());
        if (infoStreamNewsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
            // The app name follows the same read-state color as the title.
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mAppName, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setNoReadTextColor(mContext, mAppName, mDarkMode);
        }
        // The bar appears only when the item has a non-null download URL and its download flag is
        // set; if either is missing, the card takes the plain path.
        if(infoStreamNewsBean.getAppDownloadUrl()==null||!infoStreamNewsBean.isAppDownload()){
            mDownloadLayoutParent.setVisibility(View.GONE);
            // Resetting the listener to the holder matters because setNewsBean can run again on
            // the same holder: a card bound earlier to a download item would otherwise keep
            // forwarding touches to that item's controller.
            mItemView.setOnTouchListener(this);
        }else{
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(infoStreamNewsBean.getAppName());
            mController= AppDownloadControlManager.getInstance(mContext).buildController(infoStreamNewsBean,
                mChannelBean.getPositionId(),mDownloadLayout);
            // Pushes the controller's current state into the layout so the bar matches it as soon
            // as it is shown.
            mController.setState(mController.getCurrentState(),mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
            // The whole card reports touches to the controller until a later item hides the bar.
            mItemView.setOnTouchListener(mController);
        }

    }

    @Override
    public void setTitleColor(int color) {
        mTitleTextView.setTextColor(color);
    }
}
