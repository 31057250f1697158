/*
 * Binds one news item to an inline video player with its title, info row, an optional app-download
 * bar, and two ad slots: an overlay ad on the player and an animated banner below it. setNewsBean
 * sets the layout, click handling, fullscreen support and the player's data source, then clears
 * any banner left in the slot. Player callbacks drive the ads. Real start schedules a banner load
 * through mLoadBottomAdRunnable, subject to the channel's spacing rule. Pause and completion
 * animate the banner out and request an overlay ad, and reset removes the overlay and reports play
 * statistics. The player's tag holds the bound news object, and the async ad callbacks check it so
 * results that arrive after a rebind or recycle are dropped.
 */
package ticl.c.c.c.c.infostream.newscard.item;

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

import ticl.c.c.c.c.infostream.AdSdKWrapper;
import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaEventCallback;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.PrireRaWidgetParams;
import ticl.c.c.c.c.infostream.appdownload.AppDownloadControlManager;
import ticl.c.c.c.c.infostream.appdownload.AppDownloadController;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.app.core.lib.sdk.infostream.common.util.FontCacheUtil;
import ticl.sdk.smart.news.lib.infostream.db.DbUtils;
import ticl.c.c.c.c.infostream.download.DownloadLayout;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;
import ticl.c.c.c.c.infostream.macroreplace.MacroReplaceBean;
import ticl.lib.smart.system.sdk.infostream.newscard.ClickableTipsUtils;
import ticl.lib.smart.system.sdk.infostream.newscard.DarkModeHelper;
import ticl.lib.smart.system.sdk.infostream.newscard.FnRunnable;
import ticl.lib.smart.system.sdk.infostream.newscard.FullscreenTipsUtils;
import ticl.c.c.c.c.infostream.newscard.presenter.InfoStreamPresenterImpl;
import ticl.c.c.c.c.infostream.newscard.presenter.MonitorReportManager;
import ticl.c.c.c.c.infostream.newscard.presenter.SmartVideoViewAdPlace;
import ticl.c.c.c.c.infostream.newscard.view.RecyclerViewBaseAdapter;
import ticl.c.c.c.c.infostream.newscard.view.PrireRaRecyclerView;
import ticl.c.c.c.c.infostream.newscard.view.VideoBottomAdFrameLayout;
import ticl.c.c.c.c.infostream.stats.DataMap;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.c.c.c.c.infostream.stats.PrireRaStatsUtils;
import ticl.c.c.c.c.infostream.stats.StatsAgent;
import ticl.sdk.core.lib.base.infostream.ui.OnCustomClickListener;
import ticl.app.sdk.core.lib.infostream.widget.ImageViewWrapper;

/**
 * Implements the player event listener, the overlay ad place callback and IVideoViewHolder, so
 * list-level code can drive autoplay, playback queries and banner removal on this holder.
 */
public class CardsItemVideoHolder extends CardsItemBaseViewHolder
		implements OnSmartVideoEventListener, SmartVideoViewAdPlace.Callback, IVideoViewHolder {

	/**
	 * Container that showClickableTips attaches the tips view to, keyed by mViewHolderId.
	 */
	private FrameLayout mFlTitleView;

	/**
	 * Wraps the player's thumbnail so the base holder's bitmap loader fills it through
	 * addImageViews, using the fixed size set in initImages.
	 */
	private ImageViewWrapper mImageViewWrapper;
	private SmartVideoView mSmartVideoView;
	/**
	 * True when the item has a video URL and one of these holds: audit mode, a direct-play
	 * channel, or forced list playback. When false, tapping start opens the item like a card click
	 * instead of playing inline.
	 */
	private boolean     mDirectPlay;
	/**
	 * Set for ad and app-download items; it disables fullscreen and related recommendations and
	 * limits clickable tips.
	 */
	private boolean     mIsAd;
	private RelativeLayout mDownloadLayoutParent;
	private DownloadLayout mDownloadLayout;
	private AppDownloadController mController;
	private TextView mAppName;
	/**
	 * Paddings are read once from resources and reapplied on every bind, depending on whether the
	 * channel uses a cover style.
	 */
	private final int mPaddingStartOrEnd;
	private final int mPaddingTopOrBottom;

	/**
	 * The banner currently in the slot, or null. removeBottomAd clears it before removing the
	 * view, so a repeated call finds null and only runs its callback.
	 */
	private @Nullable AdBaseView mBottomAdView;

	private VideoBottomAdFrameLayout mBottomAdParent;

	private InfoStreamNewsBean mInfoStreamNewsBean;

	/**
	 * True while the banner's show or hide height animation runs; startBottomAdAnimator skips a
	 * shake in that window but keeps its schedule.
	 */
	private boolean mIsShowOrHideAnimRunning = false;

	/**
	 * Read from config once per holder, so a later config change only reaches holders created
	 * afterwards. When set, it suppresses title clicks, banner ads and overlay ads.
	 */
	private boolean mIsAppMarketAuditMode = false;

	private MultiChannel mChannelBean;

	/**
	 * Posted on itemView to load a banner. The argument is the repeat count: 0 for a first load,
	 * and one more than the previous load for each scheduled reload.
	 */
	private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
		@Override
		protected void call(@NonNull Integer repeat) {
			loadBottomAd(mChannelBean, mInfoStreamNewsBean, repeat);
		}
	};

	/**
	 * Reposted on every shake interval by startBottomAdAnimator to keep the shake loop going;
	 * removeBottomAd and onViewRecycled cancel it.
	 */
	private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
		@Override
		protected void call(@NonNull Integer arg) {
			startBottomAdAnimator(true);
		}
	};

	/**
	 * Owns the overlay ad shown on top of the player; it is created once per holder and reused
	 * across binds.
	 */
	private SmartVideoViewAdPlace mSmartVideoViewAdPlace;

	/**
	 * Identity hash of this holder, used as the key for ClickableTipsUtils and inside TAG so that
	 * log lines from different holders can be told apart.
	 */
	private final int mViewHolderId;

	private String TAG;

	/**
	 * Placeholder banner used only when debug logging is on and the SDK returns no ad. The 100 px
	 * vertical padding gives it a non-zero height, so the layout listener in fillBottomAd goes on
	 * to animate it in.
	 */
	private AdBaseView createBottomAd() {

		AdBaseView bottomAdView = new AdBaseView<>(mContext);
		bottomAdView.setBackgroundColor(Color.WHITE);

		TextView textView = new TextView(mContext);
		textView.setGravity(Gravity.CENTER);
		textView.setText("这是一个广告");
		textView.setPadding(0, 100, 0, 100);
		bottomAdView.addView(textView, new ViewGroup.LayoutParams(-1, -1));

		return bottomAdView;
	}

	/**
	 * Placeholder overlay ad that fills its parent; it is used only with debug logging when no
	 * overlay ad is returned.
	 */
	private AdBaseView createInterstitialAd() {

		AdBaseView interstitialAdView = new AdBaseView<>(mContext);
		interstitialAdView.setBackgroundColor(Color.WHITE);

		TextView textView = new TextView(mContext);
		textView.setGravity(Gravity.CENTER);
		textView.setText("这是一个广告");
		interstitialAdView.addView(textView, new ViewGroup.LayoutParams(-1, -1));
		interstitialAdView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

		return interstitialAdView;
	}

	public CardsItemVideoHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager,
								boolean isHasThumbnail, PrireRaPage prireRaPage) {
		super(context, itemView, bitmapDisplayManager, isHasThumbnail, prireRaPage);

		mViewHolderId = this.hashCode();
		TAG = "CardsItemVideoHolder-" + Integer.toHexString(mViewHolderId);

		mFlTitleView = itemView.findViewById(R.id.flTitle);
		mTitleTextView = itemView.findViewById(R.id.tvTitle);

		mSmartVideoView = itemView.findViewById(R.id.cards_item_videoplayer);
		mBottomAdParent = itemView.findViewById(R.id.vpBottomAd);
		mSmartVideoView.setCornerRadius(mImageCornerRadius);
		// Gives the player a 16:9 aspect ratio.
		mSmartVideoView.heightRatio = 9;
		mSmartVideoView.widthRatio = 16;
		mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
		mType = 9;

		mDownloadLayoutParent = itemView.findViewById(R.id.cards_video_bottom_layout);
		mDownloadLayout = itemView.findViewById(R.id.cards_video_download_layout);
		mAppName = itemView.findViewById(R.id.cards_video_app_name);

		// The ad place is bound to this holder's player, and this holder receives its callbacks.
		mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);

		FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);

		initImages();

		mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
		mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);

		mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
	}

	/**
	 * Fixes the thumbnail's decode size: the width comes from the base holder's child width, and
	 * the height from the player's layout params as declared in the layout.
	 */
	private void initImages() {
		ViewGroup.LayoutParams layoutParams = mSmartVideoView.getLayoutParams();
		int width = mLayoutChildsWidth;
		int height = layoutParams.height;
		mImageViewWrapper.setFixdWidth(width);
		mImageViewWrapper.setFixdHeight(height);
		DebugLogUtil.d(TAG, "initImages video_height =  " + height);
		DebugLogUtil.d(TAG, "initImages video_width =  " + width);
	}

	@Override
	public void setInfoStreamChannelBean(MultiChannel channelBean) {
		super.setInfoStreamChannelBean(channelBean);
		this.mChannelBean = channelBean;
	}

	/**
	 * Casts to InfoStreamNewsBean, so only items of that type may be bound here. mChannelBean is
	 * dereferenced below, so setInfoStreamChannelBean must have run first.
	 */
	@Override
	public void setNewsBean(NewsCardItem news, final int position) {
		super.setNewsBean(news, position);

		final InfoStreamNewsBean mNewsBean = (InfoStreamNewsBean) news;

		mInfoStreamNewsBean = mNewsBean;

		// The tag is the binding marker: isBind compares it by reference with the news object
		// captured by async ad requests.
		mSmartVideoView.setTag(mNewsBean);

		mTitleTextView.setText(mNewsBean.getTitle());
		fillComBoxView(mNewsBean);

		// Layout styles 3 and 4 hide the title, and styles 2 and 4 are cover styles. For example,
		// style 4 hides the title, drops the top padding and turns off rounded corners, while
		// style 3 hides the title but keeps full padding and a rounded player.
		boolean isHideTitle = (mChannelBean.getVideoLayoutStyle() == 4)||(mChannelBean.getVideoLayoutStyle() == 3);
		if (isHideTitle) {
			mTitleTextView.setVisibility(View.GONE);
		} else {
			mTitleTextView.setVisibility(View.VISIBLE);
		}

		boolean isCoverImgStyle = ((mChannelBean.getVideoLayoutStyle() == 4)||(mChannelBean.getVideoLayoutStyle() == 2));
		if(isCoverImgStyle){
			//封面和内容无padding，但文字部分保留
			this.itemView.setPadding(0, isHideTitle?0:mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
			mComBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
			if (mComBoxTop != null){
				mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
			}
			mSmartVideoView.setRoundShapeEnable(false);
			if (!isHideTitle){
				mTitleTextView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
			}
		} else{
			//整体有padding，文字部分无padding
			this.itemView.setPadding(mPaddingStartOrEnd, mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);
			mComBoxView.setPadding(0, 0, 0, 0);
			if (mComBoxTop != null){
				mComBoxTop.setPadding(0, 0, 0, 0);
			}
			mSmartVideoView.setRoundShapeEnable(true);
		}

		// Only the first image is used as the cover, so getImages() must hold at least one entry.
		String imagePath = (String) mNewsBean.getImages().get(0);
		mImageViewWrapper.setImagePath(imagePath);

		setImageViews();

		String videoUrl = mNewsBean.getVideo();
		mIsAd = mNewsBean.isAd() || mNewsBean.isAppDownload();//是否应用下载
		// Example: a non-empty URL in a channel that is not direct-play, with no forced playback
		// and no audit mode, gives false, so onClickStart turns taps into item clicks.
		mDirectPlay = !TextUtils.isEmpty(videoUrl) &&
				(mIsAppMarketAuditMode
						|| mChannelBean.isDirPlayChannel()
						|| PrireRaStream.getInstance().isListPageForcePlayVideo());

		// The title is hidden after a delay only when the channel and the global setting both
		// autoplay, the item plays directly, and the card hides its title.
		boolean isDelayHideTitle = mChannelBean.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && isHideTitle;
		mSmartVideoView.setDelayHideTitle(isDelayHideTitle);

		// In audit mode with direct play, the card body has no click listener, so only the player
		// reacts to taps. Otherwise taps go to onClick.
		this.itemView.setOnClickListener((mIsAppMarketAuditMode && mDirectPlay)?null:this);

		DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "title:%s directPlay:%d, playUrl:%s, clickUrl:%s", mNewsBean.getTitle(), mNewsBean.getDirectPlay(), videoUrl, mNewsBean.getClickUrl()));

		//标题点击
		if (mIsAppMarketAuditMode) {
			mTitleTextView.setOnClickListener(null);
		} else {
			// A title tap dismisses the tips and opens the item through the adapter listener with
			// the relation flag false. The item is marked read and its title recoloured only when
			// a listener exists.
			mTitleTextView.setOnClickListener(new OnCustomClickListener() {
				@Override
				public void onSingleClick(View v) {
					ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
					RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
					DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + onItemClickListener);
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(itemView, mPosition, mNewsBean, false, getItemClickExtraMap(null));
						if (!mNewsBean.isRead()) {
							DarkModeHelper.setHolderTitleColor(mContext, CardsItemVideoHolder.this, mDarkMode);
							mNewsBean.setRead(true);
						}
					}
				}
			});
		}

		//全屏播放
		boolean supportVideoFullscreen = (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 && mDirectPlay && !mIsAd);
		mSmartVideoView.setSupportFullscreen(supportVideoFullscreen);

		// With style 2, the fullscreen button click goes to onClick, which opens the item through
		// the adapter listener with the DetailFullscreen extra.
		if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
			mSmartVideoView.getFullscreenButton().setOnClickListener(this);
		}

		//相关推荐
		boolean supportRelation = !mIsAd && !TextUtils.isEmpty(mNewsBean.getClickUrl());

		//数据源
		SmartDataSource source = new SmartDataSource(videoUrl, mNewsBean.getTitle(), isHideTitle, mNewsBean.getVideoDuration());
		source.setSupportRelation(supportRelation);

		mSmartVideoView.setUp(source);
		mSmartVideoView.setTag(mNewsBean);
		mSmartVideoView.setOnSmartVideoEventListener(this);

		//应用下载模块
		if (mNewsBean.getAppDownloadUrl() != null && mNewsBean.isAppDownload()) {
			mDownloadLayoutParent.setVisibility(View.VISIBLE);
			mAppName.setText(mNewsBean.getAppName());
			mController = AppDownloadControlManager.getInstance(mContext).buildController(mNewsBean, mChannelBean.getPositionId(), mDownloadLayout);
			int state = mController.getCurrentState();
			mController.setState(state, mDownloadLayout);
			mDownloadLayout.setOnClickListener(mController);
		} else {
			mDownloadLayoutParent.setVisibility(View.GONE);
		}

		// Destroys and detaches any banner view still in the slot from a previous item and hides
		// the slot; it does nothing when the slot is empty.
		resetVpBottomAd();
	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> list) {
		list.add(mImageViewWrapper);
	}

	/**
	 * Returns null except for non-ad items with fullscreen style 2. A null itemArea is recorded as
	 * "Others"; for example, the fullscreen button passes "FullscreenBtn".
	 */
	@Override
	protected Map<String, Object> getItemClickExtraMap(final String itemArea) {
		Map<String, Object> extraMap = null;

		if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
			//竖板点击全屏或标题
			extraMap = new HashMap<>();
			extraMap.put("DetailFullscreen", true);
			extraMap.put("ItemClickArea", itemArea == null?"Others":itemArea);
		}

		return extraMap;
	}

	/**
	 * Compares by reference, so the check fails after the holder is rebound to another item or
	 * recycled (tag null); a null item is never treated as bound.
	 */
	private static boolean isBind(View view, InfoStreamNewsBean news) {
		return view.getTag() == news && news != null;
	}

	/**
	 * The overlay is added only if the holder still shows the requested item. The exposure event
	 * is sent only when the ad place accepted the view.
	 */
	private void fillInterstitialAd(@NonNull AdBaseView interstitialAdBaseView, final MultiChannel mChannel, final InfoStreamNewsBean mNewsBean, int interstitialAdType) {
		boolean isBind = isBind(mSmartVideoView, mNewsBean);
		DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBind);
		if (isBind) {
			boolean addRet = mSmartVideoViewAdPlace.addAdPlace(interstitialAdBaseView, interstitialAdType);
			DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + addRet);
			if (addRet) {
				interstitialAdBaseView.setShowedOnScreen(true);
				//插屏广告曝光
				StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp", DataMap.get()
                        .append("sv", "ticl.c.c.c.c.infostream.BuildConfig.VERSION_NAME")
                        .append("pid", mChannel.getPositionId()).append("cid", mChannel.getId())
                        .append("adScene", interstitialAdType).append("adId", mChannel.getInterstitialADPlaceId()));
			}
		}
	}

	/**
	 * Requests one ad, sized in dp from the player's measured size, and does nothing when the
	 * channel has no overlay placement id. Callers pass scene 1 on pause and 2 on auto-complete.
	 */
	private void loadInterstitialAd(final MultiChannel mChannel, final InfoStreamNewsBean mNewsBean, int interstitialAdType) {
		final String adId = mChannel.getInterstitialADPlaceId();
		DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + interstitialAdType + ", adId:" + adId);
		if (!TextUtils.isEmpty(adId)) {
			Activity activity = SmartVideoUtils.scanForActivity(mContext);
			int vw = mSmartVideoView.getMeasuredWidth();
			int vh = mSmartVideoView.getMeasuredHeight();
			AdSdKWrapper.getInstance().loadListAd(activity, mChannel.getPositionId(), mChannel.getInterstitialADPlaceId(), 1, false,
					new AdSdKWrapper.ListAdCallback() {
						@Override
						public void loadAdSuccess(List<AdBaseView> reqAdNum) {
							DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
							// An empty result falls back to the placeholder only when debug
							// logging is on; otherwise nothing is shown.
							if (!CommonUtils.isEmpty(reqAdNum)) {
								fillInterstitialAd(reqAdNum.get(0), mChannel, mNewsBean, interstitialAdType);
							} else {
								if (DebugLogUtil.isLogcatEnable()){
									//如果调试环境 ， 展示无填充自定义广告
									AdBaseView adBaseView = createInterstitialAd();
									fillInterstitialAd(adBaseView, mChannel, mNewsBean, interstitialAdType);
								}
							}
						}

						@Override
						public void removeView(AdBaseView adSdk) {
						}
					},
					new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, vw)).setHeight(DeviceUtils.px2dp(mContext, vh)).build()
			);
		}
	}

	/**
	 * The repeat value is passed through to the impression statistic and incremented for each
	 * scheduled reload. The request gives only a width; the height is 0.
	 */
	private void loadBottomAd(final MultiChannel mChannel, final InfoStreamNewsBean mNewsBean, final int repeat) {
		final String adId = mChannel.getVideoBottomAdId();
		DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);
		if (TextUtils.isEmpty(adId)) {
			return;
		}

		int vw = mSmartVideoView.getMeasuredWidth();
		int exposureNum = 1;
		boolean retain = false;
		AdSdKWrapper.getInstance().loadListAd(mContext, mChannel.getPositionId(), adId, exposureNum, retain,
				new AdSdKWrapper.ListAdCallback() {
					@Override
					public void loadAdSuccess(List<AdBaseView> reqAdNum) {
						// The reload interval is read when the response arrives, so a config
						// change applies to the next reload.
						boolean isBind = isBind(mSmartVideoView, mNewsBean);
						long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
						DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum + ", isBinding:" + isBind + ", repeatInterval:" + repeatInterval);
						if (isBind) {
							AdBaseView adBaseView = CommonUtils.getListIndex(reqAdNum, 0);
							// A missing first ad falls back to the placeholder only when debug
							// logging is on.
							if (adBaseView == null&& DebugLogUtil.isLogcatEnable()){
								adBaseView = createBottomAd();
							}

							final AdBaseView finalAdBaseView = adBaseView;
							if (adBaseView != null) {
								// The old banner is animated out first. The new one is filled, and
								// the shake schedule started, only in the end callback, which runs
								// at once when no banner is showing.
								removeBottomAd(true, false, new FnRunnable<Void>() {
									@Override
									protected void call(@NonNull Void arg) {
                                        fillBottomAd(finalAdBaseView, mChannel, mNewsBean, repeat);
										// false schedules the first shake one interval later
										// instead of shaking now.
										startBottomAdAnimator(false);
									}
								});
							}

							//再次加载广告
							if (repeatInterval > 0) {
								CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeat + 1), repeatInterval);
							}
						}
					}

					// When the SDK withdraws the ad, the banner is animated out like a pause would
					// do it.
					@Override
					public void removeView(AdBaseView adSdk) {
						removeBottomAd(true, false);
					}
				},
				new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, vw)).setHeight(0).build());
	}

	/**
	 * Attaches the ad invisibly and shifted upward, waits for it to lay out with a real height,
	 * then grows the container from 0 to that height over 340 ms while fading it in. At the end it
	 * switches to WRAP_CONTENT.
	 */
	private void fillBottomAd(@NonNull final AdBaseView adBaseView, final MultiChannel channel, final InfoStreamNewsBean news, final int repeat) {
		final int minBottomAdHeight = DeviceUtils.dp2px(mContext, 93);
		// A one-element array lets the runnable, declared first, remove the listener that is
		// created after it.
		final View.OnLayoutChangeListener[] oclArr = new View.OnLayoutChangeListener[1];

		final FnRunnable<Integer> runnableAnim = new FnRunnable<Integer>() {
			@Override
			protected void call(@NonNull Integer height) {
				DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + height);
				// Removing the listener stops later layout passes from starting the show animation
				// again.
				adBaseView.removeOnLayoutChangeListener(oclArr[0]);

				final int finalHeight = height;
				ValueAnimator animator = ValueAnimator.ofInt(0, finalHeight);
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)mBottomAdParent.getLayoutParams();
						lp.height = (Integer)animation.getAnimatedValue();
						mBottomAdParent.setLayoutParams(lp);
						mBottomAdParent.setAlpha(animation.getAnimatedFraction());
					}
				});

				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(Animator animation) {
						mIsShowOrHideAnimRunning = true;
						mBottomAdParent.setVisibility(View.VISIBLE);

						//动画展示时 需要把广告的topMargin清0
						ViewGroup.MarginLayoutParams adLp = (ViewGroup.MarginLayoutParams) adBaseView.getLayoutParams();
						// The topMargin set during attach is cleared here so the ad sits inside
						// the growing container.
						adLp.topMargin = 0;
						adBaseView.setLayoutParams(adLp);
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						//修改高度为wrap模式
						ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
						// WRAP_CONTENT after the animation lets the container follow later size
						// changes of the ad.
						lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
						mBottomAdParent.setLayoutParams(lp);
						mIsShowOrHideAnimRunning = false;
					}
				});
				animator.setDuration(340);
				animator.start();
			}
		};

		//蛮力获取广告布局的高度
		oclArr[0] = new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Heights are clamped to at least 93 dp; for example, a 60 dp layout animates to
				// 93 dp. Each new layout cancels the pending runnable and reposts it 500 ms later,
				// so only the last height after a quiet period starts the animation.
				int height = bottom - top;
				DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);

				if (height > 0) {
					height = Math.max(minBottomAdHeight, height);
					mBottomAdParent.removeCallbacks(runnableAnim);
					mBottomAdParent.postDelayed(runnableAnim.setArg(height), 500);//连续回调 延迟动画
				}
			}
		};
		adBaseView.addOnLayoutChangeListener(oclArr[0]);
		// INVISIBLE rather than GONE, so the ad is still measured and laid out and the listener
		// can read its height.
		mBottomAdParent.setVisibility(View.INVISIBLE);
		adBaseView.setShowedOnScreen(true);
		// Recorded before the show animation runs, so removeBottomAd can remove the ad even while
		// it is still hidden.
		mBottomAdView = adBaseView;
		mBottomAdParent.removeAllViews();
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT);

		//先上移到可视区域外，动画开始时再清零
		lp.topMargin = -DeviceUtils.dp2px(mContext, 200);
		mBottomAdParent.addView(adBaseView, lp);
		mBottomAdParent.setAlpha(0);

		//展现曝光
		PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channel, repeat);
		InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channel.getId(), mPosition);
	}

	//触发底部广告展示时机
	private void loadBottomAdWhenVideoStart() {

		if (TextUtils.isEmpty(mChannelBean.getVideoBottomAdId()) || mInfoStreamNewsBean.isAd() || mPosition == 0 || mIsAppMarketAuditMode) {
			return;
		}

		itemView.removeCallbacks(mLoadBottomAdRunnable);

		//距离上一个广告间隔
		int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();

		//初次展示延迟时间
		long firstShowDelay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();


		Integer lastPos = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mChannelBean.getId());
		DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPos + ", mPosition:" + mPosition + ", insertRule:" + insertRule);

		if (insertRule == 0) {
			CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
		} else if (insertRule > 0) {
			if (lastPos == null) {
				CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
			} else if (lastPos == mPosition){
				CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
			} else {
				// Example: lastPos 2, mPosition 7, insertRule 3. Indexes 3 to 6 are scanned; if 3,
				// 4 and 5 are non-ad items with display 1003 or 9, count reaches 3 at index 5 and
				// the load is scheduled.
				List<NewsCardItem> data = mAdapter.getData();
				int start = Math.min(mPosition, lastPos);
				int end = Math.max(mPosition, lastPos);

				int count = 0;
				boolean isInsertAd = false;
				if (!CommonUtils.isEmpty(data)) {
					for (int i = start + 1; i < end; i++) {
						NewsCardItem newCardItem = CommonUtils.getListIndex(data, i);
						if (newCardItem instanceof InfoStreamNewsBean) {
							InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newCardItem;
							if ((newsBean.getDisplay() == 1003 || newsBean.getDisplay() == 9) && !newsBean.isAd()) {
								count ++;
							}
						}

						if (count >= insertRule) {
							isInsertAd = true;
							break;
						}
					}
				}
				DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPos + ", mPosition:" + mPosition + ", insertRule:" + insertRule + ", count:" + count + ", start:" + start + ", end:" + end);
				if (isInsertAd) {
					CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
				}
			}
		}
	}

	//底部广告周期性抖动动画
	private void startBottomAdAnimator(boolean isLoop) {

		long loopTime = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
		DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + isLoop + ", animInterval:" + loopTime + ", mBottomAdView:" + mBottomAdView);

		if (loopTime <= 0 || mBottomAdView == null) {
			return;
		}

		if(isLoop && !mIsShowOrHideAnimRunning){
			int height = DensityUtils.dp2px(getContext(), 3);
			ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomAdParent, "translationX",
					0f, -height, 0f, height, 0f);
			animator.setDuration(200);
			animator.setRepeatCount(2);
			animator.setRepeatMode(ValueAnimator.RESTART);
			animator.start();
		}

		CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, loopTime);
	}

	@Override
	public void onPlayerWindowChanged(int screenMode) {
	}

	/**
	 * Each time the control panel appears in fullscreen style 2, the fullscreen button's exposure
	 * is recorded.
	 */
	@Override
	public void onControlPanelVisibilityChanged(boolean isVisible) {
		if (isVisible && mChannelBean != null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
			//竖板全屏按钮曝光
			InfoStreamStatisticsPolicy.list_full_btn_exp(2, mChannelBean.getPositionId(), mChannelBean.getId());
		}
	}

	@Override
	public void onProgressChanged(int curPosition, long videoDuration, long totalDuration) {
	}

	/**
	 * Card taps go to the base handler and dismiss the tips. A fullscreen button tap in style 2
	 * also marks the tips as clicked, removes them, opens the item with the FullscreenBtn extra
	 * and records the click.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
		if (view == mSmartVideoView.getFullscreenButton()) {
			DebugLogUtil.d(TAG, "fullscreen Button click");
			if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
				FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
				mSmartVideoView.removeFullscreenTips();
				RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, false, getItemClickExtraMap("FullscreenBtn"));
				}
				InfoStreamStatisticsPolicy.list_full_btn_click(2, mChannelBean.getPositionId(), mChannelBean.getId());
			}
		}
	}

	/**
	 * Without direct play, the tap becomes a card click and the method returns true. With direct
	 * play, it records the play, sends click monitors for an item whose click has not yet been
	 * reported, stores history for non-ad items, then returns false.
	 */
	@Override
	public boolean onClickStart() {
		DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
		if (!mDirectPlay) {
			//普通栏的播放部分 跳转详情页
			itemView.performClick();
			return true;
		} else {
			if (mChannelBean!=null && mInfoStreamNewsBean!=null){
				PrireRaStatsUtils.smart_info_video_direct_play(mChannelBean, mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());
				if (!mInfoStreamNewsBean.hasReportClick()) {
					List<String> clickMonitorList = mInfoStreamNewsBean.getClickMonitorList();
					if (!CommonUtils.isEmpty(clickMonitorList)) {
						MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean, new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list"));
					}
				}

				if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()) {
					DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
				}
			}
		}

		// Reached only on the direct-play path, because the other path returns early.
		ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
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
	public boolean onClickRelation() {
		DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
		RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));//点击相关推荐
		}

		return false;
	}

	@Override
	public void onClickAdStart() {
	}

	@Override
	public void onClickAdClose() {
	}

	/**
	 * Cancels any pending banner load, animates the banner out, and requests a scene 1 overlay for
	 * non-ad items outside audit mode. The statistic uses adType 1 for ad items and 2 otherwise.
	 */
	@Override
	public void onVideoPlayerPaused() {
		DebugLogUtil.d(TAG, "onVideoPlayerPaused");
		itemView.removeCallbacks(mLoadBottomAdRunnable);
		removeBottomAd(true, false);

		if (mChannelBean != null && mInfoStreamNewsBean != null && !mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
			//广告不触发插屏
			loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 1);
		}

		final int adType = (mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd()) ? 1 : 2;
		PrireRaStatsUtils.smart_info_video_paused(mChannelBean, mInfoStreamNewsBean.getCpKey(), adType);
	}

	/**
	 * Removes the overlay, reports the played duration, notifies video listeners, and sends
	 * video-end monitors with state "1" for items that have not yet reported them.
	 */
	@Override
	public void onVideoPlayerReset(boolean isFullscreen, long realPlayDuration) {
		DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", isFullscreen, realPlayDuration));
		itemView.removeCallbacks(mLoadBottomAdRunnable);
		removeInterstitialAd();

		if (mChannelBean != null && mInfoStreamNewsBean != null) {
			final int adType = (mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd()) ? 1 : 2;
			PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), isFullscreen, realPlayDuration, adType);
			// The listener key is the hex identity hash of the bean, so the same bean object
			// always gives the same key.
			notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), realPlayDuration, mSmartVideoView.getRealPlayDuration());

			if (!mInfoStreamNewsBean.hasReportVEnd()){
				List<String> endUrls = mInfoStreamNewsBean.getReportUrlsVEnd();
				if (!CommonUtils.isEmpty(endUrls)) {
					MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(realPlayDuration)).setVideoState("1"));
				}
			}
		}
	}

	/**
	 * Like reset, it reports the duration and video-end monitors, here with state "0", and also
	 * records completion and requests a scene 2 overlay for non-ad items outside audit mode. It
	 * removes the banner but not the overlay.
	 */
	@Override
	public void onVideoPlayerAutoComplete(boolean isFullscreen, long realPlayDuration) {
		DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", isFullscreen, realPlayDuration));
		itemView.removeCallbacks(mLoadBottomAdRunnable);
		removeBottomAd(true, false);

		if (mChannelBean != null && mInfoStreamNewsBean != null) {
			//广告不触发插屏
			if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
				loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 2);
			}

			final int adType = (mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd()) ? 1 : 2;
			PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), isFullscreen, realPlayDuration, adType);
			PrireRaStatsUtils.smart_info_video_complete(mChannelBean, mInfoStreamNewsBean.getCpKey(), adType);
			notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), realPlayDuration, mSmartVideoView.getRealPlayDuration());

			if (!mInfoStreamNewsBean.hasReportVEnd()){
				List<String> endUrls = mInfoStreamNewsBean.getReportUrlsVEnd();
				if (!CommonUtils.isEmpty(endUrls)) {
					MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(realPlayDuration)).setVideoState("0"));
				}
			}
		}
	}

	/**
	 * Banner scheduling starts only when playback really begins, not when start is tapped.
	 */
	@Override
	public void onVideoPlayerRealStart() {
		DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);

		loadBottomAdWhenVideoStart();
	}

	@Override
	public void onSlowPlayStatusChanged(boolean isSlowPlay) {
	}

	/**
	 * Notifies the global video listener first, then the page's event callback; either one may be
	 * absent.
	 */
	public static void notifyVideoPlayComplete(PrireRaWidgetParams params, String key, long realPlayDuration, long videoDuration) {
		PrireRaStream.OnVideoEventListener videoEventListener = PrireRaStream.getInstance().getOnVideoEventListener();
		if (videoEventListener!=null) {
			videoEventListener.onVideoPlayComplete(key, realPlayDuration, videoDuration);
		}

		if (params != null) {
			PrireRaEventCallback eventCallback = params.getPrireRaEventCallback();
			if (eventCallback != null) {
				eventCallback.onVideoPlayComplete(key, realPlayDuration, videoDuration);
			}
		}
	}

	/**
	 * Only direct-play items autoplay, and any overlay left from an earlier pause or completion is
	 * removed first.
	 */
	@Override
	public void playIfNeed() {
		DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState() + ", mDirectPlay:" + mDirectPlay);
		if (mDirectPlay) {
			removeInterstitialAd();
			mSmartVideoView.autoPlayIfNeed();
		}
	}

	@Override
	public boolean canPlayDirectly() {
		return mDirectPlay;
	}

	/**
	 * True when this holder's player is the current global player and its state is not 6.
	 */
	@Override
	public boolean hasSmartVideoViewFocus() {
		SmartAbsVideoView currentPlayerWrapper = SmartAbsVideoView.getCurrentSmartAbsVideoView();
		return currentPlayerWrapper != null && mSmartVideoView == currentPlayerWrapper && currentPlayerWrapper.getState() != 6;
	}

	/**
	 * True when this holder's player is the current global player and its state is 4 or 1.
	 */
	@Override
	public boolean isVideoPlaying() {
		SmartAbsVideoView currentPlayerWrapper = SmartAbsVideoView.getCurrentSmartAbsVideoView();
		return currentPlayerWrapper != null && mSmartVideoView == currentPlayerWrapper &&
				(currentPlayerWrapper.getState() == 4 || currentPlayerWrapper.getState() == 1);
	}

	/**
	 * The tag is cleared first, so in-flight ad responses fail isBind. Both pending runnables are
	 * cancelled and the banner is dropped without animation.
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
	public boolean isClickableTipsShowing() {
		return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
	}

	/**
	 * Tips are skipped only for ad items that cannot play directly.
	 */
	@Override
	public void showClickableTips() {
		if (!mIsAd || mDirectPlay) {
			ClickableTipsUtils.getInstance().addClickableTipsView(mContext.getApplicationContext(), mViewHolderId, mFlTitleView);
		}
	}

	@Override
	public void hideClickableTips() {
		ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
	}

	@Override
	public void setTitleColor(int color) {
	}

	public void setTitleTextView(String title) {
	}

	@Override
	public void releaseVideoIfPlaying() {
		DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
		SmartAbsVideoView.releaseVideo(mSmartVideoView);
	}

	@Override
	public boolean backPress() {
		return false;
	}

	@Override
	public void setViewTextSize(PrireRaWidgetParams params) {
		super.setViewTextSize(params);
		CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), params.getTextSizeTitle());
	}

	/**
	 * Removes the overlay only when one is attached.
	 */
	private void removeInterstitialAd() {
		if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
			mSmartVideoViewAdPlace.removeAdPlace();
		}
	}

	private void resetVpBottomAd() {
		if (mBottomAdParent.getChildCount() > 0) {
			View childAt = mBottomAdParent.getChildAt(0);
			if (childAt instanceof AdBaseView) {
				((AdBaseView) childAt).onDestroy();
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
	 * mBottomAdView is cleared at once, so overlapping calls cannot remove the same view twice.
	 * onAnimEnd runs on every path, including when there is no banner. Touch on the list is
	 * disabled until the hide animation ends.
	 */
	private void removeBottomAd(boolean withAnim, boolean holdRvPosition, @Nullable final FnRunnable<Void> onAnimEnd) {

		CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
		final AdBaseView adView = mBottomAdView;
		if (adView == null) {
			if(onAnimEnd != null){
				onAnimEnd.run();
			}
			return;
		}
		mBottomAdView = null;
		final PrireRaRecyclerView rv = ((PrireRaRecyclerView) mAdapter.getRecyclerView());

		DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnim + ", holdRvPosition:" + holdRvPosition);
		if (withAnim) {

			rv.setDisableTouch("removeBottomAd", true);
			rv.setScrollingPassive(true);

			// The container shrinks from its measured height to 0 over 340 ms while its alpha
			// falls from 1 to 0.
			int fromDy = mBottomAdParent.getMeasuredHeight();
			ValueAnimator animator = ValueAnimator.ofInt(fromDy, 0);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				// last starts at the initial height, so each frame's delta is taken from the
				// previous frame.
				int last = fromDy;

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {

					int height = (Integer) animation.getAnimatedValue();
					float fraction = animation.getAnimatedFraction();

					ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
					lp.height = height;
					mBottomAdParent.setLayoutParams(lp);
					mBottomAdParent.setAlpha(1f - fraction);//透明减小

					// With holdRvPosition, the list is scrolled by each frame's negative height
					// change; for example, 300 to 280 scrolls by -20, which keeps the visible
					// content in place.
					if (holdRvPosition) {
						int dy = height - last;
						last = height;
						rv.doScrollByPassive(0, dy);
						DebugLogUtil.d(TAG, "removeBottomAd d:" + dy);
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
					mBottomAdParent.removeAllViews();
					mBottomAdParent.setVisibility(View.GONE);
					adView.onDestroy();
					rv.setDisableTouch("removeBottomAd", false);
					rv.setScrollingPassive(false);
					mIsShowOrHideAnimRunning = false;

					if(onAnimEnd != null)onAnimEnd.run();
				}
			});
			animator.setDuration(340);
			animator.start();
		} else {
			mBottomAdParent.removeAllViews();
			mBottomAdParent.setVisibility(View.GONE);
			adView.onDestroy();
			if(onAnimEnd != null)onAnimEnd.run();
		}
	}
}
