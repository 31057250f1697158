/*
 * Binds a video feed item to an in-list video player and reacts to the player's events with stats,
 * monitor reports and two kinds of ads: a bottom ad in a container under the video, and an
 * interstitial placed over the player. setNewsBean stores the item and tags the player with it,
 * and initWidgetWithData then sets padding, click handlers, fullscreen support and the player's
 * data source. When playback really starts, loadBottomAdWhenVideoStart may post
 * mLoadBottomAdRunnable, which runs loadBottomAd; that swaps the old ad out through
 * removeBottomAd, then fillBottomAd and an animated reveal show the new one. Ad callbacks arrive
 * later, so isBind compares the player's tag with the item before any ad is shown. onViewRecycled
 * cancels the posted runnables and removes every ad.
 */
package tibl.e.e.e.e.a.infostream.baiducpu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import tibl.app.sdk.news.feed.core.infostream.AdSdKWrapper;
import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.app.sdk.news.feed.core.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.db.DbUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.a.infostream.macroreplace.MacroReplaceBean;
import app.news.feed.sdk.lib.core.infostream.newscard.ClickableTipsUtils;
import app.news.feed.sdk.lib.core.infostream.newscard.DarkModeHelper;
import app.news.feed.sdk.lib.core.infostream.newscard.FnRunnable;
import app.news.feed.sdk.lib.core.infostream.newscard.FullscreenTipsUtils;
import tibl.app.sdk.core.base.main.infostream.newscard.item.IVideoViewHolder;
import tibl.e.e.e.e.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.e.e.e.e.a.infostream.newscard.presenter.MonitorReportManager;
import tibl.e.e.e.e.a.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.PrireRaRecyclerView;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.VideoBottomAdFrameLayout;
import sdk.base.core.lib.module.app.infostream.stats.DataMap;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;
import sdk.base.core.lib.module.app.infostream.stats.PrireRaStatsUtils;
import sdk.base.core.lib.module.app.infostream.stats.StatsAgent;
import tibl.e.e.e.e.a.infostream.ui.OnCustomClickListener;
import tibl.e.e.e.e.a.infostream.widget.ImageViewWrapper;
import tibl.e.e.e.e.infostream.R;

/**
 * 视频新闻 ViewHolder
 */
public class CpuVideoViewHolder extends AbsCpuViewHolder implements OnSmartVideoEventListener, IVideoViewHolder,
		SmartVideoViewAdPlace.Callback {

	/**
	 * Built in the constructor from this holder's hash code, so log lines from different rows can
	 * be told apart.
	 */
	private String TAG ;

	/**
	 * The hash code of this holder, used as the key in ClickableTipsUtils to add, remove and check
	 * the tips shown for this row.
	 */
	private final int mViewHolderId;

	/**
	 * Loaded from dimension resources; initWidgetWithData moves them between the row, the boxes
	 * and the title depending on the layout style.
	 */
	private final int mPaddingStartOrEnd;
	private final int mPaddingTopOrBottom;

	private final SmartVideoView mSmartVideoView;
	private ImageViewWrapper mImageViewWrapper;
	private FrameLayout mFlTitleView;

	/**
	 * Recomputed on each bind; it gates canPlayDirectly, playIfNeed, onClickStart,
	 * showClickableTips and fullscreen support.
	 */
	private boolean mDirectPlay;
	/**
	 * Set in setNewsBean and read by the player callbacks; onClick casts it to CpuNativeCardItem.
	 */
	private InfoStreamNewsBean mInfoStreamNewsBean;
	/**
	 * Hosts the interstitial ad view over the player; fillInterstitialAd adds to it and
	 * removeInterstitialAd clears it.
	 */
	private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
	/**
	 * True while a bottom ad show or hide animation runs; startBottomAdAnimator skips the shake
	 * while it is set.
	 */
	private boolean mIsShowOrHideAnimRunning = false;

	/**
	 * Read once from the config response; when true, ads are skipped, the title takes no clicks,
	 * and a directly playing row takes no row clicks.
	 */
	private boolean mIsAppMarketAuditMode = false;
	/**
	 * Container under the video that holds the bottom ad.
	 */
	private VideoBottomAdFrameLayout mBottomAdParent;
	/**
	 * The bottom ad currently shown, or null; removeBottomAd sets it to null before it animates
	 * the view away.
	 */
	private AdBaseView mBottomAdView;

	/**
	 * Posted on itemView with the repeat count as its argument; it reads mMultiChannel and
	 * mInfoStreamNewsBean when it runs, not when it is posted.
	 */
	private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
		@Override
		protected void call(@NonNull Integer repeat) {
			loadBottomAd(mMultiChannel, mInfoStreamNewsBean, repeat);
		}
	};

	/**
	 * Shakes the bottom ad; startBottomAdAnimator reposts it after each run, so the cycle goes on
	 * until its callbacks are removed or no ad is shown.
	 */
	private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
		@Override
		protected void call(@NonNull Integer arg) {
			startBottomAdAnimator(true);
		}
	};
	/**
	 * Whether the bound item is an ad, set in initWidgetWithData.
	 */
	private boolean mIsAd;

	public CpuVideoViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager,
							  boolean isListMode, PrireRaPage prireRaPage) {
		super(context, itemView, bitmapDisplayManager, isListMode, prireRaPage);
		mViewHolderId = hashCode();
		TAG = "CpuVideoViewHolder-" + Integer.toHexString(mViewHolderId);
		mFlTitleView = itemView.findViewById(R.id.flTitle);
		mSmartVideoView = itemView.findViewById(R.id.cards_item_videoplayer);
		mBottomAdParent = itemView.findViewById(R.id.vpBottomAd);
		// The player uses the shared corner radius and a fixed 16:9 aspect ratio.
		mSmartVideoView.setCornerRadius(mImageCornerRadius);
		mSmartVideoView.widthRatio = 16;
		mSmartVideoView.heightRatio = 9;
		// Wraps the player's thumbnail so the base class's image loading also fills the video
		// cover; its size is fixed to the row's child width and the height declared in the layout
		// params.
		mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
		ViewGroup.LayoutParams lp = mSmartVideoView.getLayoutParams();
		int w = mLayoutChildsWidth;
		int h = lp.height;
		mImageViewWrapper.setFixdWidth(w);
		mImageViewWrapper.setFixdHeight(h);

		mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);

		mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
		mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
		// The chained calls expect the config response and its data to be loaded before any holder
		// is created.
		mIsAppMarketAuditMode = InfoStreamManager.getInstance()
				.getConfigResponse().getData().isAppMarketAuditMode();
	}

	/**
	 * True only when the view's tag is the same object as the bean; a null bean gives false. Async
	 * ad callbacks use it to drop results once the row shows another item or has been recycled.
	 */
	private static boolean isBind(View view, InfoStreamNewsBean bean) {
		return view.getTag() == bean && bean != null;
	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> imageViews) {
		// Adds the thumbnail wrapper to the list filled by the base class, so the video cover
		// loads like the other images.
		super.addImageViews(imageViews);
		imageViews.add(mImageViewWrapper);
	}

	@Override
	public boolean canPlayDirectly() {
		return mDirectPlay;
	}

	/**
	 * Returns null unless the item is not an ad and the fullscreen style is 2; the map then asks
	 * for a fullscreen detail page and names the click area. Example: the fullscreen button passes
	 * "FullscreenBtn", while the title and relation clicks pass null, which becomes "Others".
	 */
	@Override
	protected Map<String, Object> getItemClickExtraMap(@Nullable String detail) {
		Map<String, Object> extra = null;
		if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
			extra = new HashMap<>();
			extra.put("DetailFullscreen", true);
			extra.put("ItemClickArea", (detail == null) ? "Others" : detail);
		}
		return extra;
	}

	/**
	 * True when this holder's player is the global current player and its state is not 6.
	 */
	@Override
	public boolean hasSmartVideoViewFocus() {
		SmartAbsVideoView video = SmartAbsVideoView.getCurrentSmartAbsVideoView();
		return (video != null) && mSmartVideoView == video && video.getState() != 6;
	}

	@Override
	public void hideClickableTips() {
		ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
	}

	@Override
	public void initWidgetWithData(final CpuNativeCardItem nrAd, final int position) {
		boolean hideTitle;
		boolean isNoBox;

		super.initWidgetWithData(nrAd, position);
		// Layout styles 3 and 4 hide the list title.
		hideTitle = mMultiChannel.getVideoLayoutStyle() == 4 || mMultiChannel.getVideoLayoutStyle() == 3;
		if (hideTitle) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
		}

		// Styles 2 and 4 run the video edge to edge: the row loses side padding, the boxes and the
		// title take it instead, and rounded corners are off. Example: style 4 also drops the top
		// padding, because its title is hidden.
		isNoBox = (mMultiChannel.getVideoLayoutStyle() == 4) || (mMultiChannel.getVideoLayoutStyle() == 2);
		if (isNoBox) {
			itemView.setPadding(0, hideTitle ? 0 : mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
			mCommonBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
			if (mComBoxTop != null) {
				mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
			}
			if (mComBoxDownload != null) {
				mComBoxDownload.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
			}
			mSmartVideoView.setRoundShapeEnable(false);
			if (!hideTitle) {
				titleView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
			}

		} else {
			// Boxed styles pad the whole row and keep rounded corners.
			itemView.setPadding(mPaddingStartOrEnd, mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);
			mCommonBoxView.setPadding(0, 0, 0, 0);
			if (mComBoxTop != null) {
				mComBoxTop.setPadding(0, 0, 0, 0);
			}

			if (mComBoxDownload != null) {
				mComBoxDownload.setPadding(0, 0, 0, 0);
			}
			mSmartVideoView.setRoundShapeEnable(true);
		}
		final String url = nrAd.getVUrl();
		final boolean ad = nrAd.isAd();
		mIsAd = ad;
		// Direct play needs a video URL and any one of: a direct-play channel, audit mode, or
		// forced list play. Example: an empty URL on a direct-play channel gives false.
		mDirectPlay = !TextUtils.isEmpty(url) && (mMultiChannel.isDirPlayChannel()
				|| mIsAppMarketAuditMode || PrireRaStream.getInstance().isListPageForcePlayVideo());

		// In audit mode a directly playing row ignores row taps; otherwise this holder's onClick
		// handles them.
		this.itemView.setOnClickListener(mIsAppMarketAuditMode && mDirectPlay ? null : this);
		// The player delays hiding its title only when auto-play is on for the channel and
		// globally, the row plays directly and the list title is hidden.
		mSmartVideoView.setDelayHideTitle(mMultiChannel.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && hideTitle);
		String imageUrl = null;
		// Ads show their first image as the cover; other items use the thumbnail URL.
		if (ad) {
			imageUrl = CommonUtils.getListIndex(nrAd.getImageUrlList(), 0);
		} else {
			imageUrl = nrAd.getThumbUrl();
		}
		if (mIsAppMarketAuditMode) {
			titleView.setOnClickListener(null);
		} else {
			// A title tap closes the clickable tips, forwards to the adapter's item listener with
			// the relation flag false, and recolours the title as read the first time.
			titleView.setOnClickListener(new OnCustomClickListener() {
				@Override
				public void onSingleClick(View v) {
					DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay);
					DebugLogUtil.d(TAG, "点击标题 getContentClickUrl：" + nrAd.getContentClickUrl());
					ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
					RecyclerViewBaseAdapter.OnItemClickListener listener = getAdapter().getOnItemClickListener();
					DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay +" OnItemClickListener=" + listener);
					if (listener != null) {
						listener.onItemClick(itemView, position, nrAd, false, getItemClickExtraMap(null));
						if (!nrAd.isRead()) {
							DarkModeHelper.setHolderTitleColor(mContext, CpuVideoViewHolder.this,
									mDarkMode);
							nrAd.setRead(true);
						}
					}
				}
			});
		}
		// Fullscreen is offered only for a nonzero fullscreen style, direct play and a non-ad
		// item.
		boolean supportFullscreen = (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0) && mDirectPlay && !ad;
		mSmartVideoView.setSupportFullscreen(supportFullscreen);
		// In style 2 the fullscreen button is routed to onClick, which opens the detail page
		// instead of the player's own fullscreen.
		if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
			mSmartVideoView.getFullscreenButton().setOnClickListener(this);
		}
		// The relation feature is on only for non-ad items that have a click URL.
		boolean isSupportRelation = !ad && (!TextUtils.isEmpty(nrAd.getClickUrl()));
		SmartDataSource smartDataSource = new SmartDataSource(nrAd.getVUrl(), nrAd.getTitle(),
				hideTitle, nrAd.getVideoDuration()).setSupportRelation(isSupportRelation);
		mSmartVideoView.setUp(smartDataSource);
		// This tag is what isBind compares against in the ad callbacks.
		mSmartVideoView.setTag(nrAd);
		mSmartVideoView.setOnSmartVideoEventListener(this);
		mImageViewWrapper.setImagePath(imageUrl);

		setImageViews();
	}

	@Override
	public boolean isClickableTipsShowing() {
		// True when the tips currently registered belong to this holder's id.
		return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
	}

	@Override
	public boolean isVideoPlaying() {
		// True when this holder's player is the current one and its state is 4 or 1.
		SmartAbsVideoView video = SmartAbsVideoView.getCurrentSmartAbsVideoView();
		return (video != null) && mSmartVideoView == video && (video.getState() == 4
				|| video.getState() == 1);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// 任何地方点击都关闭用户点击场景数据
		ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);

		// The fullscreen button acts only in style 2: it records the tap for the tips, removes the
		// tips, opens the detail page with the "FullscreenBtn" area and reports a click stat.
		if (v == mSmartVideoView.getFullscreenButton()) {
			DebugLogUtil.d(TAG, "fullscreen Button click");
			if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
				FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
				mSmartVideoView.removeFullscreenTips();
				CpuNativeCardItem infoStreamNewsBean = (CpuNativeCardItem) mInfoStreamNewsBean;
				RecyclerViewBaseAdapter.OnItemClickListener listener = getAdapter().getOnItemClickListener();
				if (listener != null) {
					listener.onItemClick(itemView, mPosition, infoStreamNewsBean, false, getItemClickExtraMap("FullscreenBtn"));
				}
				InfoStreamStatisticsPolicy.list_full_btn_click(2,
						mMultiChannel.getPositionId(), mMultiChannel.getId());
			}
		}
	}

	/**
	 * Forwards to the item listener with the relation flag true and returns false.
	 */
	@Override
	public boolean onClickRelation() {
		DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
		RecyclerViewBaseAdapter.OnItemClickListener listener = getAdapter().getOnItemClickListener();
		if (listener != null) {
			listener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
		}
		return false;
	}

	/**
	 * Without direct play, the start tap becomes a row click and true is returned. Otherwise it
	 * reports the direct-play stat, the first click monitor, history for non-ad items when the
	 * history list is on, and the fullscreen tips, then returns false.
	 */
	@Override
	public boolean onClickStart() {
		DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
		if (!mDirectPlay) {
			itemView.performClick();
			return true;
		}
		if (mMultiChannel != null && mInfoStreamNewsBean != null) {
			PrireRaStatsUtils.smart_info_video_direct_play(mMultiChannel,
					mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());
			// The click monitor is sent only if not sent before for this bean and only when it has
			// monitor URLs.
			if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
				MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean,
						new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list"));
			}
			if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList()) {
				if (!mInfoStreamNewsBean.isAd()) {
					DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
				}
			}
		}
		// 如果 Clickable Tips 正在显示，需要隐藏
		ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);

		// Fullscreen tips show in the player only for style 2 when the tips utility allows it;
		// tapping them removes them and records the tap.
		if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2
				&& FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
			mSmartVideoView.showFullscreenTips(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSmartVideoView.removeFullscreenTips();
					FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(false, true);
				}
			});
		}
		return false;
	}

	@Override
	public void onControlPanelVisibilityChanged(boolean visible) {
		// Reports a fullscreen-button exposure each time the controls appear in style 2.
		if (visible && mMultiChannel != null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
			InfoStreamStatisticsPolicy.list_full_btn_exp(2,
					mMultiChannel.getPositionId(), mMultiChannel.getId());
		}
	}

	@Override
	public void onVideoPlayerAutoComplete(final boolean isFullscreen, final long position) {
		DebugLogUtil.d(TAG, String.format(Locale.getDefault(),
				"onVideoPlayerAutoComplete fullscreen:%s, duration:%d", isFullscreen, position));
		// Completion cancels any pending bottom ad load and hides the current one with animation
		// before the interstitial for scene 2 is requested.
		itemView.removeCallbacks(mLoadBottomAdRunnable);
		removeBottomAd(true, false);
		if (mMultiChannel != null && mInfoStreamNewsBean != null) {
			if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
				loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 2);
			}
			// Ad items report type 1 and other items type 2; the pause and reset handlers use the
			// same rule.
			int adType = (mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd()) ? 1 : 2;
			PrireRaStatsUtils.smart_info_video_playing(mMultiChannel,
					mInfoStreamNewsBean.getAccessCp(),
					mInfoStreamNewsBean.getCpKey(), isFullscreen, position, adType);
			PrireRaStatsUtils.smart_info_video_complete(mMultiChannel, mInfoStreamNewsBean.getCpKey(), adType);

			// The video-end monitor is sent once per bean, with the end position and state "0" on
			// completion.
			if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
				MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean,
						new MacroReplaceBean().setVideoEnd(String.valueOf(position)).setVideoState("0"));
			}
		}
	}

	@Override
	public void onVideoPlayerPaused() {
		DebugLogUtil.d(TAG, "onVideoPlayerPaused");
		// Pausing tears down the bottom ad the same way as completion but requests the
		// interstitial for scene 1.
		itemView.removeCallbacks(mLoadBottomAdRunnable);
		removeBottomAd(true, false);
		if (mMultiChannel != null && mInfoStreamNewsBean != null) {
			if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
				loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 1);
			}
		}
		int adType = (mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd()) ? 1 : 2;
		PrireRaStatsUtils.smart_info_video_paused(mMultiChannel, mInfoStreamNewsBean.getCpKey(), adType);

	}

	/**
	 * 取得起播事件
	 */
	@Override
	public void onVideoPlayerRealStart() {
		DebugLogUtil.d(TAG, "onVideoPlayerRealStart" + " mPosition:" + mPosition);
		// Real start is the only event that begins the bottom ad schedule.
		loadBottomAdWhenVideoStart();
	}

	@Override
	public void onVideoPlayerReset(boolean isFullscreen, final long position) {
		DebugLogUtil.d(TAG, String.format(Locale.getDefault(),
				"onVideoPlayerReset fullscreen:%s, duration:%d", isFullscreen, position));
		// Reset removes the interstitial but leaves the bottom ad; its video-end report uses state
		// "1".
		itemView.removeCallbacks(mLoadBottomAdRunnable);
		removeInterstitialAd();
		if (mMultiChannel != null && mInfoStreamNewsBean != null) {
			int adType = (mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd()) ? 1 : 2;
			PrireRaStatsUtils.smart_info_video_playing(mMultiChannel,
					mInfoStreamNewsBean.getAccessCp(),
					mInfoStreamNewsBean.getCpKey(), isFullscreen, position, adType);
			if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
				MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean,
						new MacroReplaceBean().setVideoEnd(String.valueOf(position)).setVideoState("1"));
			}
		}
	}

	@Override
	public void onViewRecycled() {
		super.onViewRecycled();
		DebugLogUtil.d(TAG, "onViewRecycled");
		// The tag is cleared first so pending ad callbacks fail isBind and discard their results.
		mSmartVideoView.setTag(null);
		SmartAbsVideoView.releaseVideo(mSmartVideoView);
		CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
		CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
		// The bottom ad is removed without animation, because the view is being recycled.
		removeBottomAd(false, false);
		removeInterstitialAd();
		ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
	}

	@Override
	public void playIfNeed() {
		DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState() +
				", mDirectPlay:" + mDirectPlay);
		// The interstitial is removed before auto-play so it does not stay over the playing video.
		if (mDirectPlay) {
			removeInterstitialAd();
			mSmartVideoView.autoPlayIfNeed();
		}
	}

	@Override
	public void releaseVideoIfPlaying() {
		DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
		SmartAbsVideoView.releaseVideo(mSmartVideoView);
	}

	@Override
	public void onClickAdStart() {

	}

	@Override
	public void onClickAdClose() {

	}

	@Override
	public void removeBottomAd(boolean withAnim, boolean holdRvPosition) {
		// Public form with no end action.
		removeBottomAd(withAnim, holdRvPosition, null);
	}

	@Override
	public void setNewsBean(NewsCardItem newsBean, int position) {
		super.setNewsBean(newsBean, position);
		// Stores the bean and tags the player with it; resetVpBottomAd then clears any ad view
		// this recycled container still holds from an earlier item.
		mInfoStreamNewsBean = (InfoStreamNewsBean) newsBean;
		mSmartVideoView.setTag(mInfoStreamNewsBean);
		super.setNewsBean(newsBean, position);
		resetVpBottomAd();
	}

	@Override
	public void onPlayerWindowChanged(int windowState) {

	}

	@Override
	public void onSlowPlayStatusChanged(boolean isSlowPlaying) {

	}

	@Override
	public void onProgressChanged(int percent, long duration, long position) {

	}

	@Override
	public int getType() {
		// Returns 1003, one of the two display values loadBottomAdWhenVideoStart counts when
		// spacing bottom ads.
		return 1003;
	}

	@Override
	public void setViewTextSize(PrireRaWidgetParams params) {
		super.setViewTextSize(params);
		// The player's own title follows the configured title size too.
		CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), params.getTextSizeTitle());
	}

	@Override
	public boolean backPress() {
		return false;
	}

	@Override
	public void showClickableTips() {
		// 非广告或者广告视频直接播放时才展示 “可点击” 场景
		if (!mIsAd || mDirectPlay) {
			ClickableTipsUtils.getInstance().addClickableTipsView(
					mContext.getApplicationContext(), mViewHolderId, mFlTitleView);
		}
	}

	/**
	 * Placeholder bottom ad, used only when no ad arrives and logcat debugging is enabled; it has
	 * 100 px vertical padding.
	 */
	private AdBaseView createBottomAd() {
		AdBaseView adView = new AdBaseView(mContext);
		adView.setBackgroundColor(Color.WHITE);

		TextView textView = new TextView(mContext);
		textView.setGravity(Gravity.CENTER);
		textView.setText("这是一个广告");
		textView.setPadding(0, 100, 0, 100);
		adView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return adView;
	}

	/**
	 * Placeholder interstitial that fills its parent, used under the same debug condition.
	 */
	private AdBaseView createInterstitialAd() {
		AdBaseView adView = new AdBaseView(mContext);
		adView.setBackgroundColor(Color.WHITE);

		TextView textView = new TextView(mContext);
		textView.setGravity(Gravity.CENTER);
		textView.setText("这是一个广告");
		adView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return adView;
	}

	/**
	 * Adds the ad invisibly, shifted up 200 dp and with alpha 0, and waits for its first layout
	 * with a real height. The animation then grows the container from 0 to that height and fades
	 * it in over BOTTOM_AD_ANIM_DURATION. It also records an impression and this row as the
	 * channel's last bottom ad position.
	 */
	private void fillBottomAd(@NonNull final AdBaseView adView, final MultiChannel
			InfoStreamChannel, final InfoStreamNewsBean InfoStreamNewsBean, final int repeat) {
		final int minHeight = DeviceUtils.dp2px(mContext, 93);
		// A one-slot array lets the runnable remove the listener that is assigned to it later.
		final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
		final FnRunnable<Integer> runnableAnim = new FnRunnable<Integer>() {
			@Override
			protected void call(@NonNull final Integer height) {
				DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + height);
				// The listener is removed on the first run so later layout passes do not restart
				// the reveal.
				adView.removeOnLayoutChangeListener(layoutListener[0]);
				ValueAnimator animator = ValueAnimator.ofInt(0, height);
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
								mBottomAdParent.getLayoutParams();
						lp.height = (Integer) animation.getAnimatedValue();
						mBottomAdParent.setLayoutParams(lp);
						// 进度从 [0, 1] 映射到 alpha，
						// 对应 alpha [0f, 1f]
						float fraction = animation.getAnimatedFraction();
						mBottomAdParent.setAlpha(fraction);
					}
				});
				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(Animator animation) {
						// The negative top margin is cleared as the reveal starts, so the ad sits
						// inside the growing container.
						mIsShowOrHideAnimRunning = true;
						mBottomAdParent.setVisibility(View.VISIBLE);
						ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
						lp.topMargin = 0;
						adView.setLayoutParams(lp);
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
						// After the reveal the container returns to WRAP_CONTENT and follows the
						// ad's own height.
						lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
						mBottomAdParent.setLayoutParams(lp);
						mIsShowOrHideAnimRunning = false;
					}
				});
				animator.setDuration(BOTTOM_AD_ANIM_DURATION);
				animator.start();
			}
		};
		adView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				int height = bottom - top;
				DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
				// Zero-height layouts are ignored. Example: a 60 dp ad grows to 93 dp, while a 120
				// dp ad keeps 120 dp.
				if (height > 0) {
					// 如果高度小于 93 dp，补成 93
					height = Math.max(minHeight, height);
					// Each new layout cancels the pending reveal and posts it again 500 ms later,
					// so only the last height in a burst of layouts is used.
					mBottomAdParent.removeCallbacks(runnableAnim);
					mBottomAdParent.postDelayed(runnableAnim.setArg(height), 500);
				}
			}
		});
		mBottomAdParent.setVisibility(View.INVISIBLE);
		adView.setShowedOnScreen(true);
		mBottomAdView = adView;
		mBottomAdParent.removeAllViews();
		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = -DeviceUtils.dp2px(mContext, 200);
		mBottomAdParent.addView(adView, layoutParams);
		mBottomAdParent.setAlpha(0f);
		PrireRaStatsUtils.smart_info_video_bottom_ad_impression(InfoStreamChannel, repeat);
		// Keyed by channel id; loadBottomAdWhenVideoStart reads it to space bottom ads apart.
		InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(InfoStreamChannel.getId(), mPosition);
	}

	/**
	 * Adds the interstitial only while the row still shows the same item; the exposure stat is
	 * sent only when the ad place accepts the view.
	 */
	private void fillInterstitialAd(@NonNull final AdBaseView adView, final MultiChannel InfoStreamChannel,
									final InfoStreamNewsBean InfoStreamNewsBean, final int adScene) {
		boolean bind = isBind(mSmartVideoView, InfoStreamNewsBean);
		DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + bind);
		if (bind) {
			boolean ret = mSmartVideoViewAdPlace.addAdPlace(adView, adScene);
			DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + ret);
			if (ret) {
				adView.setShowedOnScreen(true);
				StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp",
						DataMap.get()
								.append("sv", "1.34.18")
								.append("pid", InfoStreamChannel.getPositionId())
								.append("cid", InfoStreamChannel.getId())
								.append("adScene", adScene)
								.append("adId", InfoStreamChannel.getInterstitialADPlaceId()));
			}
		}
	}

	/**
	 * Returns early when the channel has no bottom ad id. It requests one ad sized to the player's
	 * measured width in dp, with height 0.
	 */
	private void loadBottomAd(final MultiChannel InfoStreamChannelArg,
							  final InfoStreamNewsBean InfoStreamNewsBean, final int repeat) {
		final MultiChannel InfoStreamChannel = InfoStreamChannelArg;
		final String adId = InfoStreamChannel.getVideoBottomAdId();
		DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView +
				", repeat:" + repeat);
		if (TextUtils.isEmpty(adId)) {
			return;
		}
		int px = mSmartVideoView.getMeasuredWidth();
		int dp = DeviceUtils.px2dp(mContext, px);
		AdSdKWrapper.getInstance().loadListAd(mContext, InfoStreamChannel.getPositionId(), adId,
				1, false, new AdSdKWrapper.ListAdCallback() {
					@Override
					public void removeView(AdBaseView adView) {
						// When the ad asks to be removed, it is hidden with animation.
						removeBottomAd(true, false);
					}

					@Override
					public void loadAdSuccess(List<AdBaseView> reqAdNum) {
						boolean isBinding = isBind(mSmartVideoView, InfoStreamNewsBean);
						long adRepeatInterval = InfoStreamManager.getInstance()
								.getConfig().getVBottomAdCfg().getAdRepeatDelay();
						DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum
								+ ", isBinding:" + isBinding + ", repeatInterval:" +
								adRepeatInterval);
						// Results for a row that has moved to another item are dropped entirely,
						// and no repeat is scheduled.
						if (isBinding) {
							// 拿到广告了，就把原先显示的广告移除
							AdBaseView listIndex = CommonUtils.getListIndex(reqAdNum, 0);
							// An empty result keeps the current ad; the placeholder stands in only
							// under debug logging.
							if (listIndex == null && DebugLogUtil.isLogcatEnable()) {
								listIndex = createBottomAd();
							}
							// 没拿到就不移除之前的广告，不然就没有了
							if (listIndex != null) {
								final AdBaseView finalAdView = listIndex;
								// The old ad is removed first, and the new one is filled only when
								// that removal ends, or at once if none was shown.
								removeBottomAd(true, false, new FnRunnable<Void>() {
									@Override
									protected void call(@NonNull Void arg) {
										fillBottomAd(finalAdView, InfoStreamChannel, InfoStreamNewsBean, repeat);
										// false skips an immediate shake and only schedules the
										// first one after the shake interval.
										startBottomAdAnimator(false);
									}
								});
							}
							// 按间隔重复加载底部广告
							if (adRepeatInterval > 0) {
								CommonUtils.removeAndPostDelayed(itemView,
										mLoadBottomAdRunnable.setArg(repeat + 1), adRepeatInterval);
							}
						}
					}
				}, new AdPosition.Builder().setWidth(dp).setHeight(0).build());
	}

	private void loadBottomAdWhenVideoStart() {
		final MultiChannel InfoStreamChannel = mMultiChannel;
		// No bottom ad for ad items, the first position, audit mode or a channel without a bottom
		// ad id.
		if (TextUtils.isEmpty(InfoStreamChannel.getVideoBottomAdId())
				|| mInfoStreamNewsBean.isAd() || mPosition == 0 || mIsAppMarketAuditMode) {
			return;
		}
		itemView.removeCallbacks(mLoadBottomAdRunnable);
		int adInsertRule = InfoStreamManager.getInstance().getConfigResponse()
				.getData().getVBottomAdCfg().getAdInsertRule();		// 插入规则
		long adFirstShowDelay = InfoStreamManager.getInstance().getConfigResponse()
				.getData().getVBottomAdCfg().getAdFirstShowDelay();	// 播放开始到，加载第一个广告的时延
		Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION
				.get(InfoStreamChannel.getId());
		DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition +
				", mPosition:" + mPosition + ", insertRule:" + adInsertRule);
		// Rule 0 always schedules the first load after adFirstShowDelay; a negative rule schedules
		// nothing.
		if (adInsertRule == 0) {	// 优先展示
			CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0),
					adFirstShowDelay);
		} else if (adInsertRule > 0) {	// 规则插入
			// With a positive rule, a load is scheduled if the channel has no earlier bottom ad or
			// it was at this same position.
			if (lastPosition == null) {
				CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0),
						adFirstShowDelay);
			} else if (lastPosition == mPosition){	// 与上次展示广告的位置相同
				CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0),
						adFirstShowDelay);
			} else {
				// Otherwise it counts items strictly between the two positions and stops once the
				// count reaches the rule. Example: last 3, current 10, rule 2 scans positions 4 to
				// 9 and needs two non-ad items with display 1003 or 9.
				List<NewsCardItem> data = mAdapter.getData();
				boolean canShowAd = false;
				int count = 0;
				int start = Math.min(mPosition, lastPosition);
				int end = Math.max(mPosition, lastPosition);
				if (!CommonUtils.isEmpty(data)) {
					for (int i = start + 1; i < end; i++) {
						Object adapterItem = CommonUtils.getListIndex(data, i);
						if (adapterItem instanceof InfoStreamNewsBean) {
							InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) adapterItem;
							// 只统计 display 为 1003 或 9 的非广告条目
							int viewType = infoStreamNewsBean.getDisplay();
							if ((viewType == 1003
									|| viewType == 9)
									&& !infoStreamNewsBean.isAd()) {
								count++;
							}
						}
						if (count >= adInsertRule) {
							canShowAd = true;
							break;
						}
					}
				}
				DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition +
						", mPosition:" + mPosition + ", insertRule:" + adInsertRule
						+ ", count:" + count + ", start:" + start + ", end:" + end);
				if (canShowAd) {
					CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0),
							adFirstShowDelay);
				}
			}
		}
	}

	/**
	 * Requests one interstitial sized to the player's measured width and height in dp, using the
	 * Activity found from the context; an empty id skips the request.
	 */
	private void loadInterstitialAd(final MultiChannel InfoStreamChannel,
									final InfoStreamNewsBean InfoStreamNewsBean, final int scene) {
		String adId = InfoStreamChannel.getInterstitialADPlaceId();
		DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + scene + ", adId:" + adId);
		if (!TextUtils.isEmpty(adId)) {
			Activity activity = SmartVideoUtils.scanForActivity(mContext);
			int px = mSmartVideoView.getMeasuredWidth();
			int dp = DeviceUtils.px2dp(mContext, px);
			int px2 = mSmartVideoView.getMeasuredHeight();
			int dp2 = DeviceUtils.px2dp(mContext, px2);
			AdSdKWrapper.getInstance().loadListAd(activity, InfoStreamChannel.getPositionId(),
					InfoStreamChannel.getInterstitialADPlaceId(),
					1,
					false,
					new AdSdKWrapper.ListAdCallback() {
						@Override
						public void removeView(AdBaseView adView) {

						}

						@Override
						public void loadAdSuccess(List<AdBaseView> reqAdNum) {
							DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
							if (!CommonUtils.isEmpty(reqAdNum)) {
								fillInterstitialAd(reqAdNum.get(0), InfoStreamChannel, InfoStreamNewsBean, scene);
							}else {
								if (DebugLogUtil.isLogcatEnable()) {
									AdBaseView adView = createInterstitialAd();
									fillInterstitialAd(adView, InfoStreamChannel, InfoStreamNewsBean, scene);
								}
							}
						}

					},
					new AdPosition.Builder()
							.setWidth(dp)
							.setHeight(dp2)
							.build());

		}
	}

	/**
	 * Always cancels the shake first. With no ad shown, endAction runs at once. Because
	 * mBottomAdView is cleared before the animation, a second call during it finds null and
	 * returns at once.
	 */
	private void removeBottomAd(boolean withAnim, final boolean holdRvPosition,
								@Nullable final FnRunnable<Void> endAction) {
		CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
		final AdBaseView adView = mBottomAdView;
		if (adView == null) {
			if (endAction != null) {
				endAction.run();
			}
			return;
		}
		mBottomAdView = null;
		final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
		DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnim +
				", holdRvPosition:" + holdRvPosition);
		if (withAnim) {
			// During the animated removal the list ignores touches and scrolls passively; the
			// animation end restores both.
			rv.setDisableTouch("removeBottomAd", true);
			rv.setScrollingPassive(true);
			// Height goes from the measured height to 0 and alpha from 1 to 0 over
			// BOTTOM_AD_ANIM_DURATION.
			final int fromHeight = mBottomAdParent.getMeasuredHeight();
			ValueAnimator animator = ValueAnimator.ofInt(fromHeight, 0);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				private int last = fromHeight;
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int value = (Integer) animation.getAnimatedValue();
					float fraction = animation.getAnimatedFraction();
					ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
					lp.height = value;
					mBottomAdParent.setLayoutParams(lp);
					// 进度从 [0, 1] 映射到 alpha，对应 alpha [1f, 0f]
					mBottomAdParent.setAlpha(1f - fraction);
					// With holdRvPosition, the list is scrolled by each frame's height change.
					// Example: 300 to 280 px scrolls by -20.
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
				public void onAnimationStart(Animator animation) {
					mIsShowOrHideAnimRunning = true;
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// The container is emptied and hidden and the ad destroyed before endAction
					// runs, so the next ad is filled into an empty container.
					mBottomAdParent.removeAllViews();
					mBottomAdParent.setVisibility(View.GONE);
					adView.onDestroy();
					rv.setDisableTouch("removeBottomAd", false);
					rv.setScrollingPassive(false);
					mIsShowOrHideAnimRunning = false;
					if (endAction != null) {
						endAction.run();
					}
				}
			});
			animator.setDuration(BOTTOM_AD_ANIM_DURATION);
			animator.start();
		}else {
			mBottomAdParent.removeAllViews();
			mBottomAdParent.setVisibility(View.GONE);
			adView.onDestroy();
			if (endAction != null) {
				endAction.run();
			}
		}
	}

	/**
	 * Only removes the ad place when it holds an ad view.
	 */
	private void removeInterstitialAd() {
		if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
			mSmartVideoViewAdPlace.removeAdPlace();
		}
	}

	private void resetVpBottomAd() {
		// Destroys a leftover ad child and hides the container; mBottomAdView is not touched here.
		if (mBottomAdParent.getChildCount() > 0) {
			View child = mBottomAdParent.getChildAt(0);
			if (child instanceof AdBaseView) {
				((AdBaseView) child).onDestroy();
			}
			mBottomAdParent.removeAllViews();
			mBottomAdParent.setVisibility(View.GONE);
		}
	}

	/**
	 * Works only when the shake interval is positive and an ad is shown. Each run reposts itself
	 * after the interval, so the shake repeats until removeBottomAd or onViewRecycled cancels it.
	 */
	private void startBottomAdAnimator(boolean immediately) {
		long animInterval = InfoStreamManager.getInstance().getConfig()
				.getVBottomAdCfg().getAdShakeInterval();
		DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + immediately + ", animInterval:"
				+ animInterval + ", mBottomAdView:" + mBottomAdView);
		if (animInterval > 0 && mBottomAdView != null) {
			// The shake moves the container through 0, -3 dp, 0, +3 dp, 0 in 200 ms and repeats
			// twice, three passes in all; it is skipped while a show or hide animation runs.
			if (immediately && !mIsShowOrHideAnimRunning) {
				int offset = DensityUtils.dp2px(getContext(), 3);
				ObjectAnimator animator = ObjectAnimator
						.ofFloat(mBottomAdParent, "translationX", 0, -offset, 0, offset, 0)
						.setDuration(200);
				animator.setRepeatCount(2);
				animator.setRepeatMode(ValueAnimator.RESTART);
				animator.start();
			}
			CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);
		}
	}

	/**
	 * Length in milliseconds of both the reveal and the removal animations of the bottom ad.
	 */
	public static final int BOTTOM_AD_ANIM_DURATION = 340;
}
