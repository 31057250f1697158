/*
 * Binds a big-image news card that can also show an app-download bar under the image. The
 * constructor finds the title, count, image, download layout and app-name views, styles the text
 * views, and sizes the image to the full child width. setInfoStreamChannelBean stores the channel
 * so that setNewsBean can pass its position id when it builds a download controller. For items
 * without a download, the bar is hidden and the item view's touch handling goes back to the holder
 * itself.
 */
package tibl.e.e.e.e.infostream.newscard.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.appdownload.AppDownloadControlManager;
import tibl.e.e.e.e.infostream.appdownload.AppDownloadController;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.FontCacheUtil;
import tibl.e.e.e.e.infostream.download.DownloadLayout;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.newscard.DarkModeHelper;

public class CardsItemTitleBigImageHolder extends CardsItemBaseViewHolder{

	private CardsItemImageView mImageView;

	private final boolean mDarkMode;

	private TextView mCount;
	private DownloadLayout mDownloadLayout;
	private RelativeLayout mDownloadLayoutParent;
	private TextView mAppName;
	/**
	 * Kept so setNewsBean can swap the item view's touch listener between the controller and this
	 * holder.
	 */
	private View mItemView;
	/**
	 * Rebuilt on each bind of a download item, and serves as both click and touch listener.
	 */
	private AppDownloadController mController;
	/**
	 * Must be set through setInfoStreamChannelBean before a download item is bound, since
	 * setNewsBean reads its position id.
	 */
	private MultiChannel mChannelBean;
	
	public CardsItemTitleBigImageHolder(Context context, View itemView, BitmapDisplayManager imageViewManager,
			boolean darkModel, PrireRaPage prireRaPage) {
		super(context, itemView, imageViewManager, darkModel, prireRaPage);
		mDarkMode = darkModel;
		mItemView = itemView;
		mTitleTextView = (TextView) itemView.findViewById(R$id.cards_item_title_bigImage_Title);
		mImageView = (CardsItemImageView)itemView.findViewById(R$id.cards_item_title_bigImage_Image);
		mCount=(TextView)itemView.findViewById(R$id.cards_item_title_bigImage_count);
		mDownloadLayoutParent = (RelativeLayout)itemView.findViewById(R$id.cards_bigImage_bottom_layout);
		mDownloadLayout = (DownloadLayout)itemView.findViewById(R$id.cards_bigImage_download_layout);
		mAppName = (TextView)itemView.findViewById(R$id.cards_bigImage_app_name);
		mType = 2;
		FontCacheUtil.setTextAppearance(mTitleTextView, "fonts/Roboto-Light.ttf", context);
		FontCacheUtil.setTextAppearance(mCount, "fonts/Roboto-Light.ttf", context);
		FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);
		initImages();
	}
	/**
	 * 初始化图片
	 */
	private void initImages(){
		RelativeLayout.LayoutParams imageViewLayoutParams=(RelativeLayout.LayoutParams) mImageView.getLayoutParams();
		// Unlike the other single-image holders, no 1dp is taken off: a 1000px child width gives a
		// 1000 x (int)557.047 = 557 image.
		int width=mLayoutChildsWidth;
		imageViewLayoutParams.width=width;
		imageViewLayoutParams.height=(int)(width*0.557047F);
		mImageView.setLayoutParams(imageViewLayoutParams);
		
		mImageView.setFixdWidth(imageViewLayoutParams.width);
		mImageView.setFixdHeight(imageViewLayoutParams.height);
		mImageView.setCornerRadius(mImageCornerRadius);
		DebugLogUtil.d("Card_image","TitleBigImage_height =  " + String.valueOf(imageViewLayoutParams.height));
		DebugLogUtil.d("Card_image","TitleBigImage_width =  " + String.valueOf(imageViewLayoutParams.width));
	}
	
	@Override
	protected void addImageViews(List<BitmapDisplayView> viewList) {
		viewList.add(mImageView);
	}

	@Override
	public void setInfoStreamChannelBean(MultiChannel channelBean) {
		super.setInfoStreamChannelBean(channelBean);
		mChannelBean = channelBean;
	}
	@Override
	public void setNewsBean(NewsCardItem newsBean, int position) {
		super.setNewsBean(newsBean, position);
		InfoStreamNewsBean newsBeanTemp=(InfoStreamNewsBean) newsBean;
		// Requires at least one image path in the bean.
		mImageView.setImagePath(newsBeanTemp.getImages().get(0));
		fillComBoxView(newsBeanTemp);
		setImageViews();
		mTitleTextView.setText(newsBeanTemp.getTitle());
		if (newsBeanTemp.isRead()) {
			DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView,
					mDarkMode);
			// The app name follows the title's read-state color.
			DarkModeHelper.setAlreadlyReadTextColor(mContext, mAppName, mDarkMode);
		} else {
			DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView,
					mDarkMode);
			DarkModeHelper.setNoReadTextColor(mContext, mAppName, mDarkMode);
		}
		// The bar shows only when the bean has a non-null download URL and its download flag is
		// set; otherwise it is hidden.
		if (newsBeanTemp.getAppDownloadUrl() != null && newsBeanTemp.isAppDownload()) {
			mDownloadLayoutParent.setVisibility(View.VISIBLE);
			mAppName.setText(newsBeanTemp.getAppName());
			mController = AppDownloadControlManager.getInstance(mContext).buildController(newsBeanTemp, mChannelBean.getPositionId(), mDownloadLayout);
			// Pushes the controller's current state onto the download layout, which may still show
			// the previous item's state after reuse.
			mController.setState(mController.getCurrentState(), mDownloadLayout);
			mDownloadLayout.setOnClickListener(mController);
			// The touch listener is set here and reset to the holder's own when a later item
			// hides the bar.
			mItemView.setOnTouchListener(mController);
		}else {
			mDownloadLayoutParent.setVisibility(View.GONE);
			mItemView.setOnTouchListener(this);
		}
	}

	@Override
	public void setTitleColor(int color) {
		mTitleTextView.setTextColor(color);
	}
}
