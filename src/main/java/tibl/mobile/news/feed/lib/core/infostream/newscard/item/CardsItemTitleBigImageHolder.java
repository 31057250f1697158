/*
 * Binds a large-image news card that can also show an app download bar. The constructor finds the
 * title, image, count, download bar and app name views, applies the light font to the three text
 * views, and sizes the image to the full mLayoutChildsWidth. setInfoStreamChannelBean stores the
 * channel that setNewsBean later uses to build an AppDownloadController. Items without a download
 * hide the bar and use the holder itself as the card's touch listener.
 */
package tibl.mobile.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.d.d.d.d.a.infostream.appdownload.AppDownloadControlManager;
import tibl.d.d.d.d.a.infostream.appdownload.AppDownloadController;
import tibl.mobile.news.feed.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.FontCacheUtil;
import tibl.mobile.news.feed.lib.core.infostream.download.DownloadLayout;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.lib.news.core.impl.infostream.newscard.DarkModeHelper;
import tibl.mobile.news.feed.lib.infostream.R;

/**
 *标题大图样式
 * 
 *
 */
public class CardsItemTitleBigImageHolder extends CardsItemBaseViewHolder {
	private CardsItemImageView mImageView;
	private boolean mDarkMode;
	private TextView mCount;
	private RelativeLayout mDownloadLayoutParent;
	private DownloadLayout mDownloadLayout;
	/**
	 * Controller from the last bound download item; it is replaced on each such bind and left
	 * untouched for other items.
	 */
	private AppDownloadController mController;
	private TextView mAppName;
	/**
	 * Null until setInfoStreamChannelBean runs, so a download item bound before that call throws
	 * NullPointerException at getPositionId.
	 */
	private MultiChannel mChannelBean;
	/**
	 * The root view is kept so its touch listener can be switched for each item.
	 */
	private View mItemView;

	public CardsItemTitleBigImageHolder(Context context, View root, BitmapDisplayManager imageLoader,
			boolean darkmode, PrireRaPage outter) {
		super(context, root, imageLoader,darkmode,outter);
		mDarkMode = darkmode;
		mItemView = root;
		mTitleTextView = (TextView) root.findViewById(R.id.cards_item_title_bigImage_Title);
		mImageView = (CardsItemImageView) root.findViewById(R.id.cards_item_title_bigImage_Image);
		mCount = (TextView) root.findViewById(R.id.cards_item_title_bigImage_count);
		mDownloadLayoutParent = (RelativeLayout) root.findViewById(R.id.cards_bigImage_bottom_layout);
		mDownloadLayout = (DownloadLayout) root.findViewById(R.id.cards_bigImage_download_layout);
		mAppName = (TextView) root.findViewById(R.id.cards_bigImage_app_name);
		mType = 2;
		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
		FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);
		FontCacheUtil.setTextAppearance(mAppName,"fonts/Roboto-Light.ttf",context);
		initImages();
	}

	/**
	 * Uses the full width with no dp2px subtraction. For example, 1000 gives 1000 by 557, because
	 * 1000 × 0.557047 = 557.047 is truncated.
	 */
	private void initImages() {
		RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
		imageLayoutParams.width = mLayoutChildsWidth;
		imageLayoutParams.height = (int) (imageLayoutParams.width * 0.557047f);
		mImageView.setLayoutParams(imageLayoutParams);
		mImageView.setFixdWidth(imageLayoutParams.width);
		mImageView.setFixdHeight(imageLayoutParams.height);
		mImageView.setCornerRadius(mImageCornerRadius);
		DebugLogUtil.d("Card_image","TitleBigImage_height =  "+ String.valueOf(
				imageLayoutParams.height));
		DebugLogUtil.d("Card_image","TitleBigImage_width =  "+ String.valueOf(
				imageLayoutParams.width));
	}

	@Override
    protected void addImageViews(List<BitmapDisplayView> datas) {
        datas.add(mImageView);
    }
	@Override
	public void setInfoStreamChannelBean(MultiChannel bean) {
		super.setInfoStreamChannelBean(bean);
		mChannelBean = bean;
	}

	@Override
	public void setNewsBean(NewsCardItem bean,int pos) {
		super.setNewsBean(bean,pos);
		InfoStreamNewsBean newsBean = (InfoStreamNewsBean) bean;
		// Throws IndexOutOfBoundsException when the item has no images.
		mImageView.setImagePath((newsBean.getImages().get(0)));
		fillComBoxView(newsBean);
        setImageViews();
		mTitleTextView.setText(newsBean.getTitle());
		// The app name takes the same read or unread colour as the title, even when its bar ends
		// up hidden.
		if (newsBean.isRead()) {
        	DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView,mDarkMode);
        	DarkModeHelper.setAlreadlyReadTextColor(mContext, mAppName,mDarkMode);
		} else {
			DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView,mDarkMode);
			DarkModeHelper.setNoReadTextColor(mContext, mAppName,mDarkMode);
		}
		//仅在有应用下载时展示下载栏
		if (newsBean.getAppDownloadUrl() != null&&newsBean.isAppDownload()) {
			mDownloadLayoutParent.setVisibility(View.VISIBLE);
			mAppName.setText(newsBean.getAppName());
			// mChannelBean must already be set through setInfoStreamChannelBean, or getPositionId
			// throws NullPointerException.
			mController = AppDownloadControlManager.getInstance(mContext).buildController(newsBean,mChannelBean.getPositionId(), mDownloadLayout);
			// Writes the controller's current state back into the layout so the bar shows that
			// state as soon as the item is bound.
			mController.setState((mController.getCurrentState()),mDownloadLayout);
			// 绑定按钮点击事件
			mDownloadLayout.setOnClickListener(mController);
			// The controller becomes both the bar's click listener and the whole card's touch
			// listener.
			mItemView.setOnTouchListener(mController);
		}else {
			mDownloadLayoutParent.setVisibility(View.GONE);
			// Puts the holder back as the touch listener, replacing a controller left by a
			// download item this holder showed before.
			mItemView.setOnTouchListener(this);
		}
		
	}

	@Override
	public void setTitleColor(int normal) {
		mTitleTextView.setTextColor(normal);
	}

}
