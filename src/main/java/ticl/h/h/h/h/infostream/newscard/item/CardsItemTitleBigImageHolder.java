/*
 * Binds a news bean to a card with a title, one full-width image and an optional app-download bar
 * that holds an app name and a DownloadLayout. setInfoStreamChannelBean stores the channel, and
 * setNewsBean later reads its position id to build a download controller, so the channel must be
 * set before any download bean is bound. When the bean has a download url and its download flag is
 * set, the bar is shown. A controller from the shared AppDownloadControlManager then drives the
 * layout's state, its clicks and the whole item's touches. Otherwise the bar is hidden and touches
 * go back to the holder.
 */
package ticl.h.h.h.h.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.appdownload.AppDownloadControlManager;
import ticl.h.h.h.h.infostream.appdownload.AppDownloadController;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.FontCacheUtil;
import ticl.h.h.h.h.infostream.download.DownloadLayout;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.newscard.DarkModeHelper;

public class CardsItemTitleBigImageHolder extends CardsItemBaseViewHolder {
    private CardsItemImageView mImageView;
    private TextView mCount;
    /**
     * Root item view, kept so its touch listener can be switched between the controller and this
     * holder on each bind.
     */
    private View mItemView;
    private DownloadLayout mDownloadLayout;

    private RelativeLayout mDownloadLayoutParent;
    private TextView mAppName;
    /**
     * Controller for the current bean, replaced on every bind that shows the download bar.
     */
    private AppDownloadController mController;
    /**
     * Channel stored by setInfoStreamChannelBean; it stays null until that method is called.
     */
    private MultiChannel mChannelBean;

    private boolean mDarkMode;

    public CardsItemTitleBigImageHolder(Context context, View view, BitmapDisplayManager imageManager,
                                        boolean darkModeOpen, PrireRaPage prireRaPage) {
        super(context, view, imageManager, darkModeOpen,prireRaPage);
        mDarkMode = darkModeOpen;
        mItemView = view;
        mTitleTextView = (TextView)view.findViewById(R$id.cards_item_title_bigImage_Title);
        mImageView = (CardsItemImageView)view.findViewById(R$id.cards_item_title_bigImage_Image);
        mCount = (TextView)view.findViewById(R$id.cards_item_title_bigImage_count);
        mDownloadLayoutParent = (RelativeLayout)view.findViewById(R$id.cards_bigImage_bottom_layout);
        mDownloadLayout = (DownloadLayout) view.findViewById(R$id.cards_bigImage_download_layout);
        mAppName = (TextView)view.findViewById(R$id.cards_bigImage_app_name);
        mType = 2;

        FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf",context);
        FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf",context);
        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf",context);
        initImages();
    }

    private void initImages(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mImageView.getLayoutParams();
        // Uses the full child width, without the 1 dp that the image-only card subtracts. For
        // example, 1080 px gives a height of (int)(1080 × 0.557047) = 601.
        params.width = mLayoutChildsWidth;
        params.height = (int)(params.width * 0.557047F);

        mImageView.setLayoutParams(params);
        mImageView.setFixdWidth(params.width);
        mImageView.setFixdHeight(params.height);
        mImageView.setCornerRadius(mImageCornerRadius);

        DebugLogUtil.d("Card_image","TitleBigImage_height =  " + String.valueOf(params.height));
        DebugLogUtil.d("Card_image","TitleBigImage_width =  " + String.valueOf(params.width));

    }


    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        imageViewList.add(mImageView);
    }


    @Override
    public void setInfoStreamChannelBean(MultiChannel mChannelBean){
        // The base class gets the channel first, then a local copy is kept for setNewsBean.
        super.setInfoStreamChannelBean(mChannelBean);
        this.mChannelBean = mChannelBean;
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int index) {
        super.setNewsBean(newsBean, index);

        InfoStreamNewsBean inewsBean = (InfoStreamNewsBean) newsBean;


        mImageView.setImagePath(inewsBean.getImages().get(0));
        fillComBoxView(inewsBean);
        setImageViews();
        mTitleTextView.setText(inewsBean.getTitle());


        // The app name gets the same read or unread color as the title.
        if (inewsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mAppName, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
            DarkModeHelper.setNoReadTextColor(mContext, mAppName, mDarkMode);
        }

        // Both conditions must hold; a url alone, or the flag alone, keeps the bar hidden.
        if (inewsBean.getAppDownloadUrl() != null && inewsBean.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(inewsBean.getAppName());
            AppDownloadControlManager mManager = AppDownloadControlManager.getInstance(mContext);
            // Reads the channel's position id, so mChannelBean must already be set by
            // setInfoStreamChannelBean, or this throws a NullPointerException.
            mController = mManager.buildController(inewsBean, mChannelBean.getPositionId(), mDownloadLayout);
            // Pushes the controller's current state into the layout, so the view shows this
            // controller's state rather than what it held from an earlier bind.
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            // The controller handles taps on the download layout.
            mDownloadLayout.setOnClickListener(mController);
            // The touch listener is set here and reset to the holder's own when a later item
            // hides the bar.
            mItemView.setOnTouchListener(mController);
        }else {
            // Hiding the bar and restoring this holder as the touch listener undo what an earlier
            // download bean set on the same views.
            mDownloadLayoutParent.setVisibility(View.GONE);
            mItemView.setOnTouchListener(this);
        }

    }

    @Override
    public void setTitleColor(int id) {
        mTitleTextView.setTextColor(id);
    }
}
