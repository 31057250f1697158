/*
 * Binds a news item to a large-image card that can also show an app download bar under the image.
 * The constructor finds the title, count, image, download bar and app-name views, sets their fonts
 * and sizes the image to the full child width. setInfoStreamChannelBean keeps the channel so that
 * its position id can be passed to the download controller. setNewsBean fills the image, the
 * shared extra views and the title, and colours the title and app name by read state. For a
 * download item it then shows the bar and routes clicks and touches to a controller; otherwise it
 * hides the bar and restores the holder's own touch handling.
 */
package ticl.lib.smart.info.sdk.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.core.lib.prirera.keyguard.infostream.appdownload.AppDownloadControlManager;
import ticl.sdk.core.lib.prirera.keyguard.infostream.appdownload.AppDownloadController;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.FontCacheUtil;
import ticl.h.h.h.h.a.infostream.download.DownloadLayout;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayView;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.DarkModeHelper;
import ticl.h.h.h.h.infostream.R$id;

public class CardsItemTitleBigImageHolder extends CardsItemBaseViewHolder {

	private CardsItemImageView mImageView;
	private TextView mCount;
	private boolean mDarkMode = false;
	private RelativeLayout mDownloadLayoutParent;
	private DownloadLayout mDownloadLayout;
	private TextView mAppName;
	private AppDownloadController mController;
	/**
	 * Kept so that setNewsBean can swap the row's touch listener between the download controller
	 * and this holder.
	 */
	private View mItemView;
	/**
	 * Set by setInfoStreamChannelBean and read only when a download item is bound.
	 */
	private MultiChannel mChannelBean;

    public CardsItemTitleBigImageHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage page) {
    	super(context, itemView, bitmapDisplayManager, darkMode, page);
    	mDarkMode = darkMode;
		mItemView = itemView;
		mTitleTextView = (TextView)itemView.findViewById(R$id.cards_item_title_bigImage_Title);
    	mImageView = (CardsItemImageView)itemView.findViewById(R$id.cards_item_title_bigImage_Image);
		mCount = (TextView)itemView.findViewById(R$id.cards_item_title_bigImage_count);
		mDownloadLayoutParent = (RelativeLayout) itemView.findViewById(R$id.cards_bigImage_bottom_layout);
		mDownloadLayout = (DownloadLayout) itemView.findViewById(R$id.cards_bigImage_download_layout);
		mAppName = (TextView) itemView.findViewById(R$id.cards_bigImage_app_name);

		// Type code 2 marks the plain big-image card; the ad variant uses -10.
		mType = 2;

		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
		FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);
		FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);

		initImages();
    }

	private void initImages() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        /* image spans the full child width; height follows a fixed aspect ratio */
		int width = mLayoutChildsWidth;
		lp.width = width;
		lp.height = (int) (width * 0.557047f);
		mImageView.setLayoutParams(lp);
		mImageView.setFixdWidth(lp.width);
		mImageView.setFixdHeight(lp.height);

		mImageView.setCornerRadius(mImageCornerRadius);

		DebugLogUtil.d("Card_image", "TitleBigImage_height =  " + String.valueOf(lp.height));
		DebugLogUtil.d("Card_image", "TitleBigImage_width =  " + String.valueOf(lp.width));
	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> allImageViews) {
		allImageViews.add(mImageView);
	}

	@Override
	public void setInfoStreamChannelBean(MultiChannel channelBean) {
		super.setInfoStreamChannelBean(channelBean);
		mChannelBean = channelBean;
	}

	@Override
    public void setNewsBean(NewsCardItem citem, int position){
		super.setNewsBean(citem, position);
        InfoStreamNewsBean item = (InfoStreamNewsBean)citem;

        mImageView.setImagePath(item.getImages().get(0));
		fillComBoxView(item);
		setImageViews();

		mTitleTextView.setText(item.getTitle());
        if(item.isRead()){
			DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
			// The app name takes the same read colour as the title, even when the bar ends up
			// hidden.
			DarkModeHelper.setAlreadlyReadTextColor(mContext, mAppName, mDarkMode);
        }else{
			DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
			DarkModeHelper.setNoReadTextColor(mContext, mAppName, mDarkMode);
        }

		// The bar needs both a non-null download URL and the download flag; if either is missing,
		// the bar is hidden.
		if (item.getAppDownloadUrl() != null && item.isAppDownload()) {
			mDownloadLayoutParent.setVisibility(View.VISIBLE);
			mAppName.setText(item.getAppName());
			// setInfoStreamChannelBean must have run before a download item is bound, because the
			// channel's position id is read here. The controller field is replaced on every
			// download bind.
			mController = AppDownloadControlManager.getInstance(mContext).
					buildController(item, mChannelBean.getPositionId(), mDownloadLayout);
			// Pushes the controller's current state into the download layout right after the
			// controller is built, so the bar shows that state as soon as it becomes visible.
			mController.setState(mController.getCurrentState(), mDownloadLayout);
			mDownloadLayout.setOnClickListener(mController);
			// The touch listener is set here and reset to the holder's own when a later item
			// hides the bar.
			mItemView.setOnTouchListener(mController);
		} else {
			// GONE removes the bar from the layout, so the card's height no longer includes it.
			mDownloadLayoutParent.setVisibility(View.GONE);
			mItemView.setOnTouchListener(this);
		}

    }

	@Override
	public void setTitleColor(int color) {
		mTitleTextView.setTextColor(color);
	}
}
