/*
 * Binds one video news card in the feed list to a SmartVideoView player and reacts to its playback
 * events with stats, monitor reports and two kinds of ads. setInfoStreamChannelBean must supply
 * the channel before setNewsBean runs. setNewsBean then picks the layout, title placement,
 * direct-play and fullscreen support, sets up the player and clears any leftover bottom ad. When
 * playback really starts, loadBottomAdWhenVideoStart may post loadBottomAd, which fills an ad
 * under the video with a grow animation and can repeat and shake. Pause, completion, reset and
 * recycling cancel those posts and remove the ad, and pause and completion also request an
 * interstitial ad inside the player. The player's tag holds the bound bean, and async ad results
 * are dropped when it no longer matches.
 */
package tibl.d.d.d.d.infostream.newscard.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.DensityUtils;
import com.smart.system.videoplayer.OnSmartVideoEventListener;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartDataSource;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.SmartVideoView;
import com.smart.system.webview.common.util.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tibl.d.d.d.d.infostream.AdSdKWrapper;
import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaEventCallback;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.PrireRaWidgetParams;
import tibl.lib.sdk.core.module.infostream.appdownload.AppDownloadControlManager;
import tibl.lib.sdk.core.module.infostream.appdownload.AppDownloadController;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.base.infostream.common.util.FontCacheUtil;
import tibl.sdk.lib.core.app.infostream.db.DbUtils;
import tibl.d.d.d.d.infostream.download.DownloadLayout;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.news.feed.core.infostream.macroreplace.MacroReplaceBean;
import tibl.d.d.d.d.infostream.newscard.ClickableTipsUtils;
import tibl.d.d.d.d.infostream.newscard.DarkModeHelper;
import tibl.d.d.d.d.infostream.newscard.FnRunnable;
import tibl.d.d.d.d.infostream.newscard.FullscreenTipsUtils;
import tibl.d.d.d.d.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.d.d.d.d.infostream.newscard.presenter.MonitorReportManager;
import tibl.d.d.d.d.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.sdk.lib.content.feed.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.sdk.lib.content.feed.infostream.newscard.view.PrireRaRecyclerView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.VideoBottomAdFrameLayout;
import tibl.d.d.d.d.infostream.stats.DataMap;
import tibl.d.d.d.d.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.d.d.d.d.infostream.stats.PrireRaStatsUtils;
import tibl.d.d.d.d.infostream.stats.StatsAgent;
import com.smart.system.infostream.ui2.OnCustomClickListener;
import tibl.d.d.d.d.infostream.widget.ImageViewWrapper;

/**
 * Serves as the player's event listener, the interstitial ad place's callback and the list's
 * video-holder contract, so the player and the list drive this holder only through these
 * interfaces.
 */
public class CardsItemVideoHolder extends CardsItemBaseViewHolder implements OnSmartVideoEventListener, 
	SmartVideoViewAdPlace.Callback, IVideoViewHolder {

	/**
	 * Channel config that supplies layout style, play flags and ad ids. It is read without a null
	 * check in setNewsBean, so setInfoStreamChannelBean has to run before each bind.
	 */
	private MultiChannel mChannelBean;
	private SmartVideoView mSmartVideoView;
	private VideoBottomAdFrameLayout mBottomAdParent; // 视频底部广告布局父布局
	private FrameLayout mFlTitleView;
	private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
	/**
	 * Bean currently bound. It is also stored as the player's tag, which isBind compares against
	 * to tell whether an async ad result still belongs to this holder.
	 */
	private InfoStreamNewsBean mInfoStreamNewsBean;
	/**
	 * True only when the bean has a play URL and audit mode, the channel's direct-play flag or the
	 * stream's force-play flag allows it. When false, onClickStart turns a tap into an item click
	 * instead of playing.
	 */
	private boolean mDirectPlay; // 是否可以在列表中直接播放
	/**
	 * True for ad or app-download beans; it turns off fullscreen, the relation entry and the extra
	 * click map.
	 */
	private boolean mIsAd;
	private boolean mIsAppMarketAuditMode = false;
	private ImageViewWrapper mImageViewWrapper;
	/**
	 * Key for this holder in ClickableTipsUtils and the TAG suffix; taken once from hashCode so it
	 * stays fixed for the instance.
	 */
	private final int mViewHolderId = hashCode();
	private String TAG = "CardsItemVideoHolder-" + Integer.toHexString(mViewHolderId);
	private AdBaseView mBottomAdView;
	/**
	 * List mode puts these paddings on the inner views, card mode puts them on itemView.
	 */
	private final int mPaddingStartOrEnd;
	private final int mPaddingTopOrBottom;

	/**
	 * Posted on itemView to load the bottom ad. Its argument is the repeat count, 0 for the first
	 * load and one higher for each timed repeat, which also goes to the impression stat.
	 */
	private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
		@Override
		protected void call(@NonNull Integer repeat) {
			loadBottomAd(mChannelBean, mInfoStreamNewsBean, repeat);
		}
	};

	/**
	 * Set while the bottom ad grows in or shrinks out; startBottomAdAnimator skips the shake while
	 * it is set.
	 */
	private boolean mIsShowOrHideAnimRunning = false;

	public CardsItemVideoHolder(Context context, View view,
			BitmapDisplayManager bitmapDisplayManager, boolean isListMode, PrireRaPage prireRaPage) {
		super(context, view, bitmapDisplayManager, isListMode, prireRaPage);
		mFlTitleView = view.findViewById(R.id.flTitle);
		mTitleTextView = view.findViewById(R.id.tvTitle);
		mSmartVideoView = view.findViewById(R.id.cards_item_videoplayer);
		mBottomAdParent = view.findViewById(R.id.vpBottomAd);
		// Fixes the player at a 16:9 shape.
		mSmartVideoView.setCornerRadius(mImageCornerRadius);
		mSmartVideoView.heightRatio = 9;
		mSmartVideoView.widthRatio = 16;
		// Wraps the player's thumbnail so the base image loader fills it through addImageViews.
		mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
		mType = 9;
		mDownloadLayoutParent = view.findViewById(R.id.cards_video_bottom_layout);
		mDownloadLayout = view.findViewById(R.id.cards_video_download_layout);
		mAppName = view.findViewById(R.id.cards_video_app_name);
		// Draws interstitial ads over the player and calls back into this holder.
		mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);
		FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);
		// Needs the player's layout params, so it runs after the player view is found.
		initImages();
		mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
		mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
		// Audit mode is read once per holder, so a later config change is not seen by holders
		// already built.
		mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> list) {
		// The thumbnail is the only image this holder hands to the base image pipeline.
		list.add(mImageViewWrapper);
	}

	/**
	 * Left empty, so a title color set through this method has no effect in this holder.
	 */
	@Override
	public void setTitleColor(int textColor) {

	}

	public void setTitleTextView(String title) {

	}

	private AppDownloadController mController;

	private RelativeLayout mDownloadLayoutParent;
	private DownloadLayout mDownloadLayout;
	private TextView mAppName;

	@Override
	public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
		super.setViewTextSize(prireRaWidgetParams);
		// The player's own title view, used when the title sits on the video, gets the same size
		// as the list title.
		CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), prireRaWidgetParams.getTextSizeTitle());
	}

	@Override
	public void setNewsBean(NewsCardItem newsCardItem, int position) {
		super.setNewsBean(newsCardItem, position);
		// The cast means only InfoStreamNewsBean items may be bound to this holder; any other item
		// type throws ClassCastException.
		final InfoStreamNewsBean curNews = (InfoStreamNewsBean) newsCardItem;
		this.mInfoStreamNewsBean = curNews;
		// Set here and again after setUp; isBind compares against this tag.
		mSmartVideoView.setTag(curNews);
		this.mTitleTextView.setText(curNews.getTitle());
		fillComBoxView(curNews);

		/** 根据频道信息 展示 标题在视频上层 */
		boolean titleOnVideo = mChannelBean.getVideoLayoutStyle() == 4
				|| mChannelBean.getVideoLayoutStyle() == 3;
		// 设置标题控件显隐
		boolean hideTitleTextView = false;
		// Layout styles 3 and 4 draw the title over the video, so the separate title view is
		// hidden.
		if (titleOnVideo) {
			hideTitleTextView = true;
			mTitleTextView.setVisibility(View.GONE);
		} else {
			mTitleTextView.setVisibility(View.VISIBLE);
			hideTitleTextView = false;
		}

		boolean isListMode = mChannelBean.getVideoLayoutStyle() == 4
				|| mChannelBean.getVideoLayoutStyle() == 2;

		// Styles 2 and 4 stretch the player edge to edge without rounded corners. For example,
		// style 4 also hides the title, so the top padding becomes 0; style 2 keeps the top
		// padding and insets the title instead.
		if (isListMode) {
			// 设置播放器显示为单个的播放框，撑满屏幕
			itemView.setPadding(0, hideTitleTextView ? 0 : mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
			mComBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
			if (mComBoxTop != null) {
				mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
			}
			mSmartVideoView.setRoundShapeEnable(false);

			// 设置标题和，底部广告位的模块间距
			if (!hideTitleTextView) {
				mTitleTextView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
			}
		} else {
			// 设置播放器显示为个模块一样，距离边缘有个间距
			itemView.setPadding(mPaddingStartOrEnd, mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);
			mComBoxView.setPadding(0, 0, 0, 0);
			if (mComBoxTop != null) {
				mComBoxTop.setPadding(0, 0, 0, 0);
			}
			mSmartVideoView.setRoundShapeEnable(true);
		}

		// Takes the first image as the thumbnail; an empty image list throws
		// IndexOutOfBoundsException.
		String imagePath = curNews.getImages().get(0);
		mImageViewWrapper.setImagePath(imagePath);
		setImageViews();
		String playUrl = curNews.getVideo();
		mIsAd = curNews.isAd() || curNews.isAppDownload();
		// An empty play URL always gives false, whatever the flags say.
		mDirectPlay = !TextUtils.isEmpty(playUrl) && (mIsAppMarketAuditMode || mChannelBean.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo());
		// Delays hiding the title only when auto-play is on for both the channel and globally, the
		// card can play in place and the title is drawn on the video.
		mSmartVideoView.setDelayHideTitle(mChannelBean.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && hideTitleTextView);
		// 审核状态下，不响应 视频播放区域的 点击事件
		this.itemView.setOnClickListener((mIsAppMarketAuditMode && mDirectPlay) ? null : this);
		DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "title:%s directPlay:%d, playUrl:%s, clickUrl:%s",
				curNews.getTitle(), curNews.getDirectPlay(), playUrl, curNews.getClickUrl()));
		// In audit mode the title does nothing on tap; otherwise the tap goes to the list's item
		// click listener, and the item is marked read and recolored the first time.
		if (mIsAppMarketAuditMode) {
			this.mTitleTextView.setOnClickListener(null);
		} else {
			this.mTitleTextView.setOnClickListener(new OnCustomClickListener() {
				@Override
				public void onSingleClick(View view) {
					ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
					RecyclerViewBaseAdapter.OnItemClickListener listener = getAdapter().getOnItemClickListener();
					DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + listener);
					// 标题点击交给列表的点击回调处理
					if (listener != null) {
						listener.onItemClick(itemView, mPosition, curNews, false, getItemClickExtraMap(null));

						if (!curNews.isRead()) {
							DarkModeHelper.setHolderTitleColor(mContext, CardsItemVideoHolder.this, mDarkMode);
							curNews.setRead(true);
						}
					}
				}
			});
		}

		// 可全屏
		boolean supportFullscreen = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 && mDirectPlay && !mIsAd;
		mSmartVideoView.setSupportFullscreen(supportFullscreen);
		// With style 2, the fullscreen button is routed to onClick, which opens the detail page
		// instead.
		if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
			mSmartVideoView.getFullscreenButton().setOnClickListener(this);
		}

		// Related videos are offered only for non-ads that have a click URL.
		boolean supportRelation = !mIsAd && !TextUtils.isEmpty(curNews.getClickUrl());
		SmartDataSource source = new SmartDataSource(
				playUrl,
				curNews.getTitle(),
				hideTitleTextView,
				curNews.getVideoDuration()).setSupportRelation(supportRelation);

		mSmartVideoView.setUp(source);
		mSmartVideoView.setTag(curNews);
		mSmartVideoView.setOnSmartVideoEventListener(this);

		// 广告下载风格布局
		if (curNews.getAppDownloadUrl() != null && curNews.isAppDownload()) {
			mDownloadLayoutParent.setVisibility(View.VISIBLE);
			// 应用名字
			mAppName.setText(curNews.getAppName());
			// 按钮逻辑
			mController =AppDownloadControlManager.getInstance(mContext).buildController(curNews, mChannelBean.getPositionId(), mDownloadLayout);
			mController.setState(mController.getCurrentState(), mDownloadLayout);
			mDownloadLayout.setOnClickListener(mController);

		} else {
			mDownloadLayoutParent.setVisibility(View.GONE);
		}

		// 复位布局，避免item复用时重复添加广告导致
		resetVpBottomAd();
	}

	@Override
	public boolean hasSmartVideoViewFocus() {
		// True only when this player is the global current player and its state is not 6.
		SmartAbsVideoView focusVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
		return focusVideoView != null && (mSmartVideoView == focusVideoView) && focusVideoView.getState() != 6;
	}

	@Override
	public void releaseVideoIfPlaying() {
		DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
		SmartAbsVideoView.releaseVideo(mSmartVideoView);
	}

	@Override
	public boolean canPlayDirectly() {
		return mDirectPlay;
	}

	/**
	 * Clears the tag first so in-flight ad callbacks fail isBind. It then releases the player,
	 * cancels both posted runnables and drops the bottom ad, the interstitial ad and the tips
	 * without animation.
	 */
	@Override
	public void onViewRecycled() {
		super.onViewRecycled();
		DebugLogUtil.d(TAG, "onViewRecycled");
		mSmartVideoView.setTag(null);
		SmartAbsVideoView.releaseVideo(mSmartVideoView);
		CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
		CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
		removeBottomAd(false, false);
		removeInterstitialAd();
		ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
		// Only the fullscreen button is handled here, and only for style 2. It marks the tip as
		// clicked, removes it, opens the item with area "FullscreenBtn" and logs the click.
		if (view == mSmartVideoView.getFullscreenButton()) {
			DebugLogUtil.d(TAG, "fullscreen Button click");
			if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
				FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
				mSmartVideoView.removeFullscreenTips();

				RecyclerViewBaseAdapter.OnItemClickListener listener = getAdapter().getOnItemClickListener();
				if (listener != null) {
					listener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, false, getItemClickExtraMap("FullscreenBtn"));
				}

				InfoStreamStatisticsPolicy.list_full_btn_click(2, mChannelBean.getPositionId(), mChannelBean.getId());
			}
		}
	}

	@Override
	protected Map<String, Object> getItemClickExtraMap(String itemClickArea) {
		Map<String, Object> extraMap = null;
		if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
			extraMap = new HashMap<>();
			extraMap.put("DetailFullscreen", true);
			extraMap.put("ItemClickArea", itemClickArea == null ? "Others" : itemClickArea);
		}
		return extraMap;
	}

	@Override
	public boolean backPress() {
		return false;
	}

	@Override
	public void showClickableTips() {
		// Non-ads always get the tip; ads get it only when they play in place.
		if (!mIsAd || mDirectPlay) { // 直接播放的广告也展示可点击提示
			ClickableTipsUtils.getInstance().addClickableTipsView(mContext.getApplicationContext(), mViewHolderId, mFlTitleView);
		}
	}

	@Override
	public void hideClickableTips() {
		ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
	}

	@Override
	public boolean isClickableTipsShowing() {
		// True when the tips helper currently holds this holder's id.
		return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
	}

	@Override
	public boolean onClickStart() {
		DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
		// Cards that can't play in place turn the tap into an item click.
		if (!mDirectPlay) {
			itemView.performClick();
			return true;
		} else {    // 可以播放的情况直接播放，不用跳转详情页
			if (mChannelBean != null && mInfoStreamNewsBean != null) {
				PrireRaStatsUtils.smart_info_video_direct_play(mChannelBean, mInfoStreamNewsBean.getCpChannelId(),
						mInfoStreamNewsBean.getAccessCp());

				// The click monitor is sent only once per bean and only when it has monitor URLs;
				// the position is passed into the macro bean.
				if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
					MonitorReportManager.getInstance().reportClick(
							mInfoStreamNewsBean,
							new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list"));
				}

				// 插入最近观看数据库，只有非广告数据才支持插入
				if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList()
						&& !mInfoStreamNewsBean.isAd())
					DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
			}
			
			ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
			
			// With style 2 the fullscreen tip shows over the playing video if the tips helper
			// allows it; tapping it removes the tip and records that it was closed.
			if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2
					&& FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) { // 播放情况下，如果需要展示全屏文案，则展示
				mSmartVideoView.showFullscreenTips(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mSmartVideoView.removeFullscreenTips();
						FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(false, true);
					}
				});
			}
		}
		return false;
	}
	
	@Override
	public void onControlPanelVisibilityChanged(boolean visible) {
		// Logs a fullscreen-button exposure each time the controls appear, for style 2 only.
		if (visible && mChannelBean != null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
			InfoStreamStatisticsPolicy.list_full_btn_exp(2, mChannelBean.getPositionId(), mChannelBean.getId());
		}
	}

	@Override
	public boolean onClickRelation() {
		DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
		RecyclerViewBaseAdapter.OnItemClickListener listener = getAdapter().getOnItemClickListener();
		if (listener != null) {
			listener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
		}
		return false;
	}

	@Override
	public void onProgressChanged(int progress, long total, long duration) {

	}

	@Override
	public void onVideoPlayerAutoComplete(boolean isFullScreen, long playedDuration) {
		DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", isFullScreen, playedDuration));
		itemView.removeCallbacks(mLoadBottomAdRunnable);
		removeBottomAd(true, false);
		if (mChannelBean != null && mInfoStreamNewsBean != null) {

			if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
				loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 2);
			}

			// Non-ad items count as type 2, ads as type 1.
			int videoType = mInfoStreamNewsBean == null || !mInfoStreamNewsBean.isAd()
					? 2 : 1;

			PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(),
					mInfoStreamNewsBean.getCpKey(), isFullScreen, playedDuration, videoType);
			PrireRaStatsUtils.smart_info_video_complete(mChannelBean, mInfoStreamNewsBean.getCpKey(), videoType);
			// The key is the hex identity hash of the bean, so completion and reset of the same
			// bean instance report the same key.
			notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)),
					playedDuration, mSmartVideoView.getRealPlayDuration());

			// The video-end report is sent only once per bean and only when it has report URLs;
			// the played duration fills the macro.
			if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
				MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean,
						new MacroReplaceBean().setVideoEnd(String.valueOf(playedDuration)).setVideoState("0"));
			}
		}
	}

	@Override
	public void onPlayerWindowChanged(int mode) {

	}

	@Override
	public void onVideoPlayerRealStart() {
		DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
		// The bottom ad is only considered once playback has really started.
		loadBottomAdWhenVideoStart();
	}

	@Override
	public void onVideoPlayerPaused() {
		DebugLogUtil.d(TAG, "onVideoPlayerPaused");
		itemView.removeCallbacks(mLoadBottomAdRunnable);
		removeBottomAd(true, false);
		if (mChannelBean != null && mInfoStreamNewsBean != null && !mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
			loadInterstitialAd(mChannelBean, mInfoStreamNewsBean,
					1);
		}
		int videoType = mInfoStreamNewsBean == null || !mInfoStreamNewsBean.isAd()
				? 2 : 1;
		PrireRaStatsUtils.smart_info_video_paused(mChannelBean,  mInfoStreamNewsBean.getCpKey(), videoType);
	}

	@Override
	public void onVideoPlayerReset(boolean isFullScreen, long duration) {
		DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", isFullScreen, duration));
		itemView.removeCallbacks(mLoadBottomAdRunnable);
		removeInterstitialAd();

		if (mChannelBean != null && mInfoStreamNewsBean != null) {
			int videoType = mInfoStreamNewsBean == null || !mInfoStreamNewsBean.isAd()
					? 2 : 1;

			PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(),
					isFullScreen, duration, videoType);
			notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)),
					duration, mSmartVideoView.getRealPlayDuration());

			if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
				MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean,
						new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState("1"));

			}
		}

	}

	@Override
	public void onSlowPlayStatusChanged(boolean isSlow) {

	}

	@Override
	public void playIfNeed() {
		DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState() + ", mDirectPlay:" + mDirectPlay);
		if (mDirectPlay) {
			removeInterstitialAd();
		 	mSmartVideoView.autoPlayIfNeed();
		}
	}

	private void initImages() {
		// The thumbnail is decoded to the card's child width and the player's layout height.
		int width = mLayoutChildsWidth; // 图片宽
		int height = mSmartVideoView.getLayoutParams().height; // 图片高度
		mImageViewWrapper.setFixdWidth(width);
		mImageViewWrapper.setFixdHeight(height);
		DebugLogUtil.d(TAG, "initImages video_height =  " + height);
		DebugLogUtil.d(TAG, "initImages video_width =  " + width);
	}

	@Override
	public void onClickAdClose() {
	}

	@Override
	public void onClickAdStart() {

	}

	@Override
	public void setInfoStreamChannelBean(MultiChannel channelBean) {
		super.setInfoStreamChannelBean(channelBean);
		this.mChannelBean = channelBean;
	}

	/**
	 * Asks for one bottom ad sized to the player's measured width in dp with height 0, and returns
	 * without a request when the channel has no bottom ad id.
	 */
	private void loadBottomAd(final MultiChannel channel, final InfoStreamNewsBean newsBean, final int repeat) {
		final String adId = channel.getVideoBottomAdId();
		DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId
				+ ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);
		if (TextUtils.isEmpty(adId)) return;
		int atWidth = mSmartVideoView.getMeasuredWidth();
		AdSdKWrapper.getInstance().loadListAd(mContext, channel.getPositionId(), adId,
				1, false,
			new AdSdKWrapper.ListAdCallback() {
				@Override
				public void loadAdSuccess(final List<AdBaseView> reqAdNum) {
					// The holder may have been rebound or recycled while the request was pending;
					// results for another bean are dropped.
					final boolean isBinding = isBind(mSmartVideoView, newsBean);
					long interval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
					DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum + ", isBinding:" + isBinding
							+ ", repeatInterval:" + interval);
					if (isBinding) {
						AdBaseView adView = CommonUtils.getListIndex(reqAdNum, 0);
						// With logcat debugging on, an empty result is replaced by a placeholder
						// so the layout can still be checked.
						if (adView == null && DebugLogUtil.isLogcatEnable()) {
							adView = createBottomAd();
						}
						if (adView != null) {
							final AdBaseView finalAdView = adView;
							// The old ad shrinks out first and the new one is filled in the end
							// callback, so the two never share the parent.
							removeBottomAd(true, false, new FnRunnable<Void>() {
								@Override
								protected void call(@NonNull Void arg) {
									fillBottomAd(finalAdView, channel, newsBean, repeat);
									startBottomAdAnimator(false);
								}
							});
						}

						// The repeat is scheduled whenever the bean is still bound and the
						// interval is positive, even if no ad came back. For example, an interval
						// of 30000 ms from a first load posts repeat 1 thirty seconds later.
						if (interval > 0) {
							CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable
									.setArg(repeat +  1), interval);
						}
					}
				}

				@Override
				public void removeView(AdBaseView view) {
					removeBottomAd(true, false);
				}
			},
			new AdPosition.Builder()
					.setWidth(DeviceUtils.px2dp(mContext, atWidth))
					.setHeight(0)
					.build());
	}

	/**
	 * Adds the ad hidden (invisible, alpha 0, shifted up by 200dp) and waits for it to lay out.
	 * Then it grows the parent from 0 to the measured height, at least 93dp, over 340 ms while
	 * fading in.
	 */
	private void fillBottomAd(@NonNull final AdBaseView newAdView, final MultiChannel channel,
							  final InfoStreamNewsBean newsBean,
							  final int repeat) {
		int minHeight = DeviceUtils.dp2px(mContext, 93);
		// The array lets the runnable below remove the layout listener that is created after it.
		final View.OnLayoutChangeListener[] listenerHolder = new View.OnLayoutChangeListener[1];
		final FnRunnable<Integer> runnable = new FnRunnable<Integer>() {
			@Override
			protected void call(@NonNull final Integer height) {
				DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + height);
				newAdView.removeOnLayoutChangeListener(listenerHolder[0]);
				ValueAnimator animator = ValueAnimator.ofInt(0, height);
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						ViewGroup.MarginLayoutParams params =
								(ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
						params.height = (int) animation.getAnimatedValue();
						mBottomAdParent.setLayoutParams(params);
						mBottomAdParent.setAlpha(animation.getAnimatedFraction());
					}
				});

				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(Animator animation) {
						mIsShowOrHideAnimRunning = true;
						mBottomAdParent.setVisibility(View.VISIBLE);
						// The top margin drops to 0 as the grow starts, so the ad sits in place
						// inside the opening parent.
						ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) newAdView.getLayoutParams();
						topParams.topMargin = 0;
						newAdView.setLayoutParams(topParams);
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						ViewGroup.LayoutParams params = mBottomAdParent.getLayoutParams();
						// After the grow, the height returns to wrap_content so later size changes
						// of the ad still apply.
						params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
						mBottomAdParent.setLayoutParams(params);
						mIsShowOrHideAnimRunning = false;
					}
				});
				animator.setDuration(340);
				animator.start();
			}
		};

		newAdView.addOnLayoutChangeListener(listenerHolder[0] = new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right,
									   int bottom, int oldLeft, int oldTop,
									   int oldRight, int oldBottom) {
				int height = bottom - top;
				DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
				if (height > 0) {
					// For example, with 93dp equal to 280 px, an ad laid out 200 px tall grows to
					// 280 px and one 400 px tall grows to 400 px.
					int height1 = Math.max(minHeight, height);
					// Each layout pass restarts the 500 ms wait, so only the settled height is
					// animated.
					mBottomAdParent.removeCallbacks(runnable);
					mBottomAdParent.postDelayed(runnable.setArg(height1),500);
				}
			}
		});

		mBottomAdParent.setVisibility(View.INVISIBLE);
		newAdView.setShowedOnScreen(true);
		mBottomAdView = newAdView;
		mBottomAdParent.removeAllViews();
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = -DeviceUtils.dp2px(mContext, 200);
		mBottomAdParent.addView(newAdView, params);
		mBottomAdParent.setAlpha(0F);
		PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channel, repeat);
		// Records this position per channel id; loadBottomAdWhenVideoStart counts the distance
		// from it.
		InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channel.getId(), mPosition);
	}

	/**
	 * Debug placeholder for the bottom ad, padded 100 px above and below its text.
	 */
	private AdBaseView createBottomAd() {
		AdBaseView adView = new AdBaseView<>(mContext);
		adView.setBackgroundColor(0xFFFFFFFF);

		TextView adTv = new TextView(mContext);
		adTv.setGravity(Gravity.CENTER);
		adTv.setText("这是一个广告");
		int row = 100;
		adTv.setPadding( 0, row, 0, row);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		adView.addView(adTv, params);
		return adView;
	}

	/**
	 * Debug placeholder for the interstitial, filling its parent.
	 */
	private AdBaseView createInterstitialAd() {
		AdBaseView adView = new AdBaseView<>(mContext);
		adView.setBackgroundColor(0xFFFFFFFF);

		TextView adTv = new TextView(mContext);
		adTv.setGravity(Gravity.CENTER);
		adTv.setText("这是一个广告");
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		adView.addView(adTv, params);
		ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		adView.setLayoutParams(params1);
		return adView;
	}
	
	/**
	 * Notifies both the stream-wide video listener and the page's event callback; either one may
	 * be absent and is then skipped.
	 */
	public static void notifyVideoPlayComplete(PrireRaWidgetParams prireRaWidgetParams, String vKey, long totalDuration, long realPlayDuration) {
		PrireRaStream.OnVideoEventListener onVideoEventListener = PrireRaStream.getInstance().getOnVideoEventListener();
		if (onVideoEventListener != null) {
			onVideoEventListener.onVideoPlayComplete(vKey, totalDuration, realPlayDuration);
		}
		if (prireRaWidgetParams != null) {
			PrireRaEventCallback prireRaEventCallback = prireRaWidgetParams.getPrireRaEventCallback();
			if (prireRaEventCallback != null) {
				prireRaEventCallback.onVideoPlayComplete(vKey, totalDuration, realPlayDuration);
			}
		}
	}

	/**
	 * Removes the ad place only when it currently holds an ad view.
	 */
	private void removeInterstitialAd() {
		AdBaseView adBaseView = mSmartVideoViewAdPlace.getAdBaseView();
		if (adBaseView != null) {
			mSmartVideoViewAdPlace.removeAdPlace();
		}
	}

	private void loadInterstitialAd(final MultiChannel channel,
									final InfoStreamNewsBean newsBean,
									final int scene
									) {
		String adId = channel.getInterstitialADPlaceId();
		DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + scene + ", adId:" + adId);
		if (TextUtils.isEmpty(adId)) return;
		// The request uses the hosting activity, sized to the player's measured width and height
		// in dp.
		Activity rootActivity = SmartVideoUtils.scanForActivity(mContext);
		int atWidth = mSmartVideoView.getMeasuredWidth();
		int atHeight = mSmartVideoView.getMeasuredHeight();
		AdSdKWrapper.getInstance().loadListAd(rootActivity, channel.getPositionId(), channel.getInterstitialADPlaceId(),
			1, false, new AdSdKWrapper.ListAdCallback() {
				@Override
				public void loadAdSuccess(List<AdBaseView> reqAdNum) {
					DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
					if (!CommonUtils.isEmpty(reqAdNum)) {
						AdBaseView adView = reqAdNum.get(0);
						fillInterstitialAd(adView, channel, newsBean, scene);
					} else if (DebugLogUtil.isLogcatEnable()) {
						AdBaseView adView = createInterstitialAd();
						fillInterstitialAd(adView, channel, newsBean, scene);
					}
				}

				@Override
				public void removeView(AdBaseView view) {

				}
			},
			new AdPosition.Builder()
				.setWidth(DeviceUtils.px2dp(mContext, atWidth))
				.setHeight(DeviceUtils.px2dp(mContext, atHeight))
				.build());
	}

	private void fillInterstitialAd(@NonNull AdBaseView newAdView,
									final MultiChannel channel,
									final InfoStreamNewsBean newsBean,
									final int scene) {
		// Dropped when the bean was rebound while the request was pending. The exposure stat is
		// sent only when the ad place accepts the view for this scene.
		final boolean isBinding = isBind(mSmartVideoView, newsBean);
		DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBinding);
		if (isBinding) {
			boolean ret = mSmartVideoViewAdPlace.addAdPlace(newAdView, scene);
			DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + ret);
			if (ret) {
				newAdView.setShowedOnScreen(true);
				// 上报曝光
				StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp",
						DataMap.get()
								.append("sv", "tibl.d.d.d.d.infostream.BuildConfig.VERSION_NAME")
								.append("pid", channel.getPositionId())
								.append("cid", channel.getId())
								.append("adScene", scene)
								.append("adId", channel.getInterstitialADPlaceId()));
			}
		}
	}

	/**
	 * Compares by reference, so only the same bean instance counts, and a null bean never does.
	 */
	private static boolean isBind(View v, InfoStreamNewsBean newsBean) {
		return v.getTag() == newsBean && newsBean != null;
	}

	/**
	 * Reposts itself through startBottomAdAnimator(true), so the shake repeats until it is
	 * cancelled or the ad is gone.
	 */
	private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
		@Override
		protected void call(@NonNull Integer integer) {
			startBottomAdAnimator(true);
		}
	};

	/**
	 * After a fill (false) it only schedules the next run. Each later run shakes the ad 0, -3dp,
	 * 0, 3dp, 0 over 200 ms, three times in all, then reposts. It stops when the interval is not
	 * positive or no ad is shown.
	 */
	private void startBottomAdAnimator(boolean startImmediately) {
		long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
		DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + startImmediately
				+ ", animInterval:" + animInterval
				+ ", mBottomAdView:" + mBottomAdView);
		if (animInterval <= 0 || mBottomAdView == null) return;

		if (startImmediately && !mIsShowOrHideAnimRunning) {
			int offset = DensityUtils.dp2px(getContext(), 3);
			ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomAdParent, "translationX", 0, -offset,
					0, offset, 0).setDuration(200);
			animator.setRepeatCount(2);
			animator.setRepeatMode(ObjectAnimator.RESTART);
			animator.start();
		}

		CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);
	}

	/**
	 * Destroys the first child if it is an ad view, then empties and hides the parent; does
	 * nothing when the parent is already empty.
	 */
	private void resetVpBottomAd() {
		if (mBottomAdParent.getChildCount() > 0) {
			View view = mBottomAdParent.getChildAt(0);
			if (view instanceof AdBaseView) {
				((AdBaseView) view).onDestroy();
			}
			mBottomAdParent.removeAllViews();
			mBottomAdParent.setVisibility(View.GONE);
		}
	}

	@Override
	public void removeBottomAd(boolean withAnim, boolean holdRvPosition) {
		removeBottomAd(withAnim, holdRvPosition, null);
	}

	/**
	 * Cancels the shake and clears mBottomAdView before animating, so a second call runs the end
	 * callback at once. The end callback runs after the ad is gone, with or without animation.
	 */
	private void removeBottomAd(boolean withAnim,
								boolean holdRvPosition,
								@Nullable FnRunnable<Void> end) {
		CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
		AdBaseView adView = mBottomAdView;
		if (adView == null) {
			if (end != null) {
				end.run();
			}
			return;
		}
		mBottomAdView = null;
		// Assumes the adapter's list is a PrireRaRecyclerView.
		final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
		DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnim + ", holdRvPosition:" + holdRvPosition);
		// While shrinking, touches are blocked and scrolling is passive. With holdRvPosition, the
		// list scrolls by each step's height change, for example -60 px when the parent goes from
		// 300 to 240 px, to keep the content still.
		if (withAnim) {
			rv.setDisableTouch("removeBottomAd", true);
			rv.setScrollingPassive(true);
			int lastValue = mBottomAdParent.getMeasuredHeight();
			int fromHeight = lastValue;
			ValueAnimator animator = ValueAnimator.ofInt(fromHeight, 0);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				private int last = fromHeight;

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int value = (int) animation.getAnimatedValue();
					float fraction = animation.getAnimatedFraction();
					ViewGroup.LayoutParams params = mBottomAdParent.getLayoutParams();
					params.height = value;
					mBottomAdParent.setLayoutParams(params);
					mBottomAdParent.setAlpha(1 - fraction);
					if (holdRvPosition) {
						int d = value - last;
						last = value;
						rv.doScrollByPassive(0, d);
						DebugLogUtil.d(TAG, "removeBottomAd d:" + d);
					}
				}
			});
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					mBottomAdParent.removeAllViews();
					mBottomAdParent.setVisibility(View.GONE);
					adView.onDestroy();
					rv.setDisableTouch("removeBottomAd", false);
					rv.setScrollingPassive(false);
					mIsShowOrHideAnimRunning = false;
					if (end != null) {
						end.run();
					}
				}

				@Override
				public void onAnimationStart(Animator animation) {
					mIsShowOrHideAnimRunning = true;
				}
			});
			animator.setDuration(340);
			animator.start();
		} else {
			mBottomAdParent.removeAllViews();
			mBottomAdParent.setVisibility(View.GONE);
			adView.onDestroy();
			if (end != null) {
				end.run();
			}
		}
	}

	/**
	 * Skips ad items, position 0, audit mode and channels without a bottom ad id.
	 */
	private void loadBottomAdWhenVideoStart() {
		if (TextUtils.isEmpty(mChannelBean.getVideoBottomAdId())
				|| mInfoStreamNewsBean.isAd()
				|| mPosition == 0
				|| mIsAppMarketAuditMode) {
			return;
		}

		itemView.removeCallbacks(mLoadBottomAdRunnable);
		int loadAdRule = InfoStreamManager.getInstance().getConfigResponse().getData()
				.getVBottomAdCfg().getAdInsertRule();
		long delay = InfoStreamManager.getInstance().getConfigResponse().getData()
				.getVBottomAdCfg().getAdFirstShowDelay();
		Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mChannelBean.getId());
		DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition
				+ ", mPosition:" + mPosition
				+ ", insertRule:" + loadAdRule);
		// Rule 0 schedules a load after the first-show delay on every real start.
		if (loadAdRule == 0) {
			CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
			return;
		}

		// With a positive rule and no earlier ad in this channel, or the earlier ad at this same
		// position, a load is scheduled at once.
		if (loadAdRule > 0) {
			if (lastPosition == null) {
				CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
				return;
			}

			// The Integer is unboxed, so positions are compared by value.
			if (lastPosition == mPosition) {
				CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
				return;
			}

			List<NewsCardItem> list = mAdapter.getData();
			int count = 0;

			int start = Math.min(mPosition, lastPosition);
			int end = Math.max(mPosition, lastPosition);

			boolean hit = false;
			// 统计上次底部广告位置与当前位置之间的非广告视频条数
			if (!CommonUtils.isEmpty(list)) {
				// Counts non-ad items with display 1003 or 9 strictly between the two positions.
				// For example, last 2, current 8, rule 3: items 3 to 7 are checked; if 4, 5 and 6
				// qualify, the count reaches 3 at i=6 and the ad loads. With fewer, nothing is
				// scheduled.
				for (int i = start + 1; i < end; i++) {
					NewsCardItem cardItem = CommonUtils.getListIndex(list, i);
					if (cardItem instanceof InfoStreamNewsBean) {
						InfoStreamNewsBean newsBean = (InfoStreamNewsBean) cardItem;
						if ((newsBean.getDisplay() == 1003
								|| newsBean.getDisplay() == 9) && !newsBean.isAd()) {
							count++ ;
						}
					}

					if (count >= loadAdRule) {
						hit = true;
						break;
					}
				}
			}

			DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition
					+ ", mPosition:" + mPosition
					+ ", insertRule:" + loadAdRule
					+ ", count:" + count
					+ ", start:" + start
					+ ", end:" + end);
			if (hit) {
				CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
			}
		}
	}
}
