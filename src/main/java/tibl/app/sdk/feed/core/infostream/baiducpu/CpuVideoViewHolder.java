/*
 * Binds a video card in the feed list to a SmartVideoView and places two kinds of ads around its
 * playback. When real playback starts, a bottom ad may be scheduled under the player. A
 * per-channel insert rule decides this, based on how far the card is from the last position that
 * showed one. Once shown, the bottom ad slides in, reloads on a repeat interval and shakes
 * periodically. Pausing or finishing playback slides it out and requests an interstitial over the
 * player; reset and recycling remove both. Ad results that arrive after the holder was rebound are
 * dropped by comparing the video view's tag with the bean the request was made for.
 */
package tibl.app.sdk.feed.core.infostream.baiducpu;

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

import tibl.f.f.f.f.infostream.AdSdKWrapper;
import tibl.f.f.f.f.infostream.InfoStreamManager;
import com.sdk.news.feed.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import com.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.db.DbUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.infostream.macroreplace.MacroReplaceBean;
import tibl.f.f.f.f.infostream.newscard.ClickableTipsUtils;
import tibl.f.f.f.f.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.infostream.newscard.FullscreenTipsUtils;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemVideoHolder;
import tibl.f.f.f.f.infostream.newscard.item.IVideoViewHolder;
import tibl.f.f.f.f.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.f.f.f.f.infostream.newscard.presenter.MonitorReportManager;
import tibl.f.f.f.f.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.sdk.news.feed.core.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.sdk.news.feed.core.infostream.newscard.view.PrireRaRecyclerView;
import tibl.sdk.news.feed.core.infostream.newscard.view.VideoBottomAdFrameLayout;
import tibl.f.f.f.f.infostream.stats.DataMap;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.f.f.f.f.infostream.stats.PrireRaStatsUtils;
import tibl.f.f.f.f.infostream.stats.StatsAgent;
import tibl.f.f.f.f.infostream.ui.OnCustomClickListener;
import tibl.app.news.feed.sdk.infostream.widget.ImageViewWrapper;

/**
 * Holder for display type 1003 cards; it is both the player's event listener and the callback
 * target of the interstitial ad place it creates.
 */
public class CpuVideoViewHolder extends AbsCpuViewHolder implements OnSmartVideoEventListener, IVideoViewHolder, SmartVideoViewAdPlace.Callback {
	/**
	 * True only when the item has a play URL and its channel, audit mode or the stream's
	 * force-play setting allows playing inside the list; recomputed on every bind.
	 */
	private boolean mDirectPlay;
	/**
	 * Whether the bound item is itself an ad; ads get no fullscreen support, no relation link and
	 * no extra detail-fullscreen click data.
	 */
	private boolean mIsAd;
	private final SmartVideoView mSmartVideoView;
	private VideoBottomAdFrameLayout mBottomAdParent;
	private ImageViewWrapper mImageViewWrapper;
	/**
	 * Duration in milliseconds shared by the bottom ad's slide-in and slide-out height animations.
	 */
	public static final int BOTTOM_AD_ANIM_DURATION = 340;
	/**
	 * Set while the bottom ad is growing or shrinking, so the periodic shake does not run on top
	 * of a height animation.
	 */
	private boolean mIsShowOrHideAnimRunning = false;
	/**
	 * Read once at construction; in audit mode no bottom or interstitial ads are loaded and title
	 * clicks are disabled.
	 */
	private boolean mIsAppMarketAuditMode = false;
	
	public CpuVideoViewHolder(Context context, View itemView, BitmapDisplayManager imageHelper, boolean nightMode, PrireRaPage prireRaPage) {
		super(context, itemView, imageHelper, nightMode, prireRaPage);
		
		// Field initializers below such as mViewHolderId, TAG and mFlTitleView have already run at
		// this point, because Java runs them right after super() and before the rest of this body.
		mSmartVideoView = (SmartVideoView) itemView.findViewById(R.id.cards_item_videoplayer);
		//设置圆角
		mSmartVideoView.setCornerRadius(mImageCornerRadius);
		// Keeps the player at a 16:9 aspect ratio.
		mSmartVideoView.heightRatio = 9;
		mSmartVideoView.widthRatio = 16;
		// The thumbnail is wrapped so the shared bitmap loader can fill it; its fixed size is the
		// list child width and whatever height the player's layout params declare.
		mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
		ViewGroup.LayoutParams lp = mSmartVideoView.getLayoutParams();
		int width = mLayoutChildsWidth;
		int height = lp.height;
		mImageViewWrapper.setFixdWidth(width);
		mImageViewWrapper.setFixdHeight(height);
		
		mBottomAdParent = (VideoBottomAdFrameLayout) itemView.findViewById(R.id.vpBottomAd);
		
		// Must be created after mSmartVideoView is found, since the interstitial place is attached
		// to that view and reports back to this holder.
		mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);

		this.mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
		this.mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
		// Fetching config this way assumes the config response and its data are already loaded
		// when holders are created.
		mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
	}
	
	/**
	 * Identity key used to tie this holder to the shared clickable-tips view and to tag log lines.
	 */
	private final int mViewHolderId = hashCode();
	/**
	 * The bean set in setNewsBean; bottom-ad scheduling, stats and monitor reports read from it.
	 */
	private InfoStreamNewsBean mInfoStreamNewsBean;
	/**
	 * The bottom ad currently attached, or null; removeBottomAd clears it before animating so a
	 * second removal becomes a no-op.
	 */
	private AdBaseView mBottomAdView;
	private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
	private String TAG = "CpuVideoViewHolder-" + Integer.toHexString(mViewHolderId);
	private FrameLayout mFlTitleView = (FrameLayout)itemView.findViewById(R.id.flTitle);
	/**
	 * Final padding values are assigned in the constructor from dimension resources and reused by
	 * every bind to switch between padded and edge-to-edge layouts.
	 */
	private final int mPaddingStartOrEnd;
	private final int mPaddingTopOrBottom;

	@Override
	protected Map<String,Object> getItemClickExtraMap(String clickArea) {
		if(!mIsAd){
			if(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2){
				Map<String, Object> infoMap = new HashMap<>();
				infoMap.put("DetailFullscreen", true);
				// A null click area is recorded as "Others"; the fullscreen button passes
				// "FullscreenBtn".
				infoMap.put("ItemClickArea", (clickArea == null) ? "Others" : clickArea);
				return infoMap;
			}
		}
		return null;
	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> list) {
		super.addImageViews(list);
		// Adds the player thumbnail so the base class loads it along with its other images.
		list.add(mImageViewWrapper);
	}

	@Override
	public int getType() {
		return 1003;
	}
	
	@Override
	public boolean canPlayDirectly() {
		return mDirectPlay;
	}

	/**
	 * Runs loadBottomAd with the repeat count stored by setArg; posting it through
	 * removeAndPostDelayed keeps at most one load pending on itemView.
	 */
	private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {

		@Override
		protected void call(@NonNull Integer repeat) {
			loadBottomAd(mMultiChannel, mInfoStreamNewsBean, repeat);
		}
	};
	
	/**
	 * Fires the shake with immediately=true; startBottomAdAnimator reposts this same runnable, so
	 * the shake repeats every interval until it is removed.
	 */
	private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {

		@Override
		protected void call(@NonNull Integer args) {
			startBottomAdAnimator(true);
		}
	};
	
	/**
	 * Decides whether playback start should schedule a bottom-ad load after the configured
	 * first-show delay. Nothing is scheduled for a channel without a bottom-ad id, an ad item,
	 * position 0 or audit mode. Rule 0 always schedules. A positive rule schedules when the
	 * channel has no recorded last position, when this is that same position, or when enough
	 * content video cards lie strictly between the two positions. A negative rule never schedules.
	 */
	private void loadBottomAdWhenVideoStart() {
		if (TextUtils.isEmpty(mMultiChannel.getVideoBottomAdId()) || mInfoStreamNewsBean.isAd() || (mPosition == 0) || mIsAppMarketAuditMode) {
			return;
		}
		// Drops any load still pending from an earlier start of this holder before deciding again.
		this.itemView.removeCallbacks(mLoadBottomAdRunnable);
		int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
		long delay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
		// Last list position where this channel showed a bottom ad, written by fillBottomAd.
		Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mMultiChannel.getId());
		DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule);
		if (insertRule == 0) {
			CommonUtils.removeAndPostDelayed(this.itemView, mLoadBottomAdRunnable.setArg(0), delay);
		} else if (insertRule > 0) {
			if (lastPosition == null) {
				CommonUtils.removeAndPostDelayed(this.itemView, mLoadBottomAdRunnable.setArg(0), delay);
			} else if (lastPosition == mPosition) {
				CommonUtils.removeAndPostDelayed(this.itemView, mLoadBottomAdRunnable.setArg(0), delay);
			} else {
				List<NewsCardItem> data = mAdapter.getData();
				// The scan runs between the two positions whichever comes first, so spacing
				// applies when scrolling up as well as down.
				int start = Math.min(mPosition, lastPosition);
				int end = Math.max(mPosition, lastPosition);
				int count = 0;
				boolean insertRuleSatisfied = false;
				if (!CommonUtils.isEmpty(data)) {
					// Example: lastPosition 3, mPosition 8, rule 2 scans indices 4 to 7; if items
					// 5 and 6 are non-ad cards with display 1003 or 9, count reaches 2 at index 6
					// and the load is scheduled.
					for (int i = start + 1; i < end; i++) {
						NewsCardItem newsCardItem = CommonUtils.getListIndex(data, i);
						if (newsCardItem instanceof InfoStreamNewsBean) {
							InfoStreamNewsBean bean = (InfoStreamNewsBean) newsCardItem;
							// Only non-ad video cards (display 1003, matching this holder's type,
							// or display 9) count toward the spacing.
							if ((bean.getDisplay() == 1003 || bean.getDisplay() == 9) && !bean.isAd()) {
								count++;
							}
						}
						if (count >= insertRule) {
							//新闻插入规则满足
							insertRuleSatisfied = true;
							break;
						}
					}
				}
				DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule
						+ ", count:" + count + ", start:" + start + ", end:" + end);
				if (insertRuleSatisfied) {
					CommonUtils.removeAndPostDelayed(this.itemView, mLoadBottomAdRunnable.setArg(0), delay);
				}
			}
		}
	}
	
	/**
	 * Requests one list ad sized to the player's measured width in dp, with height 0. On success
	 * it checks the holder is still bound to the same bean, swaps out any current bottom ad with
	 * animation and then fills the new one. Each result that arrives while the holder is still
	 * bound also schedules the next reload with repeat + 1 when the repeat interval is positive.
	 * repeat is 0 for the first load and is passed on to the impression stats.
	 */
	private void loadBottomAd(MultiChannel multiChannel, InfoStreamNewsBean infoStreamNewsBean, int repeat) {
		String videoBottomAdId = multiChannel.getVideoBottomAdId();

		DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + videoBottomAdId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);

		if (TextUtils.isEmpty(videoBottomAdId)) {
			return;
		}

		int adWidthPx = mSmartVideoView.getMeasuredWidth();

		AdSdKWrapper.getInstance().loadListAd(mContext, multiChannel.getPositionId(), videoBottomAdId, 1, false, new AdSdKWrapper.ListAdCallback() {
			@Override
			public void loadAdSuccess(List<AdBaseView> reqAdNum) {
				// A result for a bean this holder no longer shows is discarded entirely, including
				// the repeat scheduling.
				boolean isBinding = isBind(mSmartVideoView, infoStreamNewsBean);
				long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();

				DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum + ", isBinding:" + isBinding + ", repeatInterval:" + repeatInterval);

				if (isBinding) {
					final AdBaseView adBaseView = CommonUtils.getListIndex(reqAdNum, 0);
					if (adBaseView != null) {
						// The new ad is filled only in the end action, after the old one has
						// finished sliding out, so the two never share the container.
						removeBottomAd(true, false, new FnRunnable<Void>() {

							@Override
							protected void call(@NonNull Void args) {
								fillBottomAd(adBaseView, multiChannel, infoStreamNewsBean, repeat);
								// Passing false only schedules the first shake after the shake
								// interval; it does not shake right away.
								startBottomAdAnimator(false);
							}
						});
					} else if (DebugLogUtil.isLogcatEnable()) {
						// With logcat logging enabled, an empty result still fills the slot with a
						// locally built view so the flow can be exercised.
						AdBaseView newAdBaseView = createBottomAd();
						removeBottomAd(true, false, new FnRunnable<Void>() {

							@Override
							protected void call(@NonNull Void args) {
								fillBottomAd(newAdBaseView, multiChannel, infoStreamNewsBean, repeat);
								startBottomAdAnimator(false);
							}
						});
					}

					if (repeatInterval > 0) {
						CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeat + 1), repeatInterval);
					}
				}
			}

			@Override
			public void removeView(AdBaseView adBaseViewList) {
				// The SDK asked to drop the ad, so it is removed with animation and without
				// shifting the list.
				removeBottomAd(true, false);
			}
		}, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, adWidthPx)).setHeight(0).build());

	}

	/**
	 * Attaches adView to the bottom container while the container is invisible, transparent and
	 * offset upward by 200dp, so the ad can lay out without being seen. Once the ad reports a
	 * non-zero height, a height animation reveals it. The method also reports the impression and
	 * records this position as the channel's last bottom-ad position.
	 */
	private void fillBottomAd(@NonNull final AdBaseView adView, MultiChannel multiChannel, InfoStreamNewsBean infoStreamNewsBean, int repeat) {
		final int minHeightPx = DeviceUtils.dp2px(mContext, 93);
		// One-element array so the animation runnable, created first, can remove the layout
		// listener that is assigned afterwards.
		final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
		FnRunnable runnableAnim = new FnRunnable<Integer>() {

			@Override
			protected void call(@NonNull final Integer toHeight) {
				DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + toHeight);
				adView.removeOnLayoutChangeListener(layoutListener[0]);
				ValueAnimator valueAnimator = ValueAnimator.ofInt(0, toHeight);
				valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
						layoutParams.height = (int) animation.getAnimatedValue();
						mBottomAdParent.setLayoutParams(layoutParams);
						mBottomAdParent.setAlpha(animation.getAnimatedFraction());
					}
				});

				valueAnimator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(Animator animation) {
						// Makes the container visible and clears the -200dp offset at the first
						// frame, while its height is still 0.
						mIsShowOrHideAnimRunning = true;
						mBottomAdParent.setVisibility(View.VISIBLE);
						ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
						layoutParams.topMargin = 0;
						adView.setLayoutParams(layoutParams);
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
						// Returns the container to wrap_content so later size changes of the ad
						// are not clipped to the animated height.
						layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
						mBottomAdParent.setLayoutParams(layoutParams);
						mIsShowOrHideAnimRunning = false;
					}
				});
				valueAnimator.setDuration(BOTTOM_AD_ANIM_DURATION);
				valueAnimator.start();
			}
		};
		
		adView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {

			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				int toHeight = bottom - top;
				DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + toHeight);
				
				// Zero-height layouts are ignored; the reveal waits for the ad to have real
				// content.
				if (toHeight > 0) {
					//保证广告显示时的高度不小于一个预置的高度
					toHeight = Math.max(minHeightPx, toHeight);
					// Each new layout restarts the 500 ms wait, so the reveal starts only after
					// the height has stopped changing for that long, using the latest clamped
					// height.
					mBottomAdParent.removeCallbacks(runnableAnim);
					mBottomAdParent.postDelayed(runnableAnim.setArg(toHeight), 500);
				}
			}
		});
		
		// INVISIBLE rather than GONE, so the container still lays out the ad and the layout
		// listener receives its height.
		mBottomAdParent.setVisibility(View.INVISIBLE);
		//上报impression
		adView.setShowedOnScreen(true);

		// Must be set before any later removeBottomAd, which reads this field to find what to
		// remove.
		mBottomAdView = adView;
		this.mBottomAdParent.removeAllViews();
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.topMargin = -DeviceUtils.dp2px(mContext, 200);
		this.mBottomAdParent.addView(adView, lp);
		this.mBottomAdParent.setAlpha(0);

		PrireRaStatsUtils.smart_info_video_bottom_ad_impression(multiChannel, repeat);

		// Read by loadBottomAdWhenVideoStart to space out the next bottom ad in this channel.
		InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(multiChannel.getId(), mPosition);
	}
	
	@Override
	public void removeBottomAd(boolean animation, boolean holdRvPosition) {
		removeBottomAd(animation, holdRvPosition, null);
	}
	
	/**
	 * Removes the current bottom ad, with or without a shrink animation, and runs endAction once
	 * it is gone; with no ad present endAction runs at once. The pending shake is cancelled first
	 * in every case.
	 */
	private void removeBottomAd(final boolean animation, final boolean holdRvPosition, @Nullable final FnRunnable<Void> endAction) {
		CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);

		final AdBaseView bottomAdView = mBottomAdView;
		if (bottomAdView == null) {
			if (endAction != null) {
				endAction.run();
			}
			return;
		}
		// Cleared before the animation, so calls made while it runs see no ad and do not start a
		// second removal.
		mBottomAdView = null;
		final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
		
		DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + animation + ", holdRvPosition:" + holdRvPosition);
		
		if (animation) {
			// Touch is disabled and scrolling marked passive on the list until the shrink ends, so
			// user input does not fight the scrolling done below.
			rv.setDisableTouch("removeBottomAd", true);
			rv.setScrollingPassive(true);
			final int fromHeight = mBottomAdParent.getMeasuredHeight();
			ValueAnimator valueAnimator = ValueAnimator.ofInt(fromHeight, 0);
			valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				// Height from the previous frame, used to compute how far the container shrank
				// since then.
				private int last = fromHeight;

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int height = (int) animation.getAnimatedValue();
					float fraction = animation.getAnimatedFraction();
					ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
					layoutParams.height = height;
					mBottomAdParent.setLayoutParams(layoutParams);
					mBottomAdParent.setAlpha(1f - fraction);
					if (holdRvPosition) {
						// d is negative while shrinking, for example 300 then 280 gives d = -20,
						// and the list is scrolled by that amount so the content beside the card
						// keeps its place on screen.
						int d = height - last;
						last = height;
						rv.doScrollByPassive(0, d);
						DebugLogUtil.d(TAG, "removeBottomAd d:" + d);
					}
				}
			});
			
			valueAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					mBottomAdParent.removeAllViews();
					mBottomAdParent.setVisibility(View.GONE);
					// The ad is destroyed only after the animation, since it stays on screen while
					// shrinking.
					bottomAdView.onDestroy();
					rv.setDisableTouch("removeBottomAd", false);
					rv.setScrollingPassive(false);
					mIsShowOrHideAnimRunning = false;
					if (endAction != null) {
						endAction.run();
					}
				}
				
				@Override
				public void onAnimationStart(Animator animation) {
					mIsShowOrHideAnimRunning = true;
				}
			});
			valueAnimator.setDuration(BOTTOM_AD_ANIM_DURATION);
			valueAnimator.start();
		} else {
			// The non-animated path does the same cleanup at once; recycling uses it.
			mBottomAdParent.removeAllViews();
			mBottomAdParent.setVisibility(View.GONE);
			bottomAdView.onDestroy();
			if (endAction != null) {
				endAction.run();
			}
		}
	}
	
	/**
	 * Starts the periodic shake of the bottom ad. Nothing happens when the shake interval is 0 or
	 * negative or no ad is attached. With immediately=true and no show or hide animation running,
	 * it shakes once now. In every other case it only reposts itself after the interval.
	 */
	private void startBottomAdAnimator(boolean immediately) {
		long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
		DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + immediately + ", animInterval:" + animInterval + ", mBottomAdView:" + mBottomAdView);
		if (animInterval <= 0 || mBottomAdView == null) {
			return;
		}
		
		if (immediately && !mIsShowOrHideAnimRunning) {
			// The container moves 0, -3dp, 0, +3dp, 0 over 200 ms; a repeat count of 2 plays it
			// three times, about 600 ms in all.
			ObjectAnimator tipOA = ObjectAnimator.ofFloat(mBottomAdParent, "translationX", 0, -DensityUtils.dp2px(getContext(), 3), 0, DensityUtils.dp2px(getContext(), 3), 0).setDuration(200);
			tipOA.setRepeatCount(2);
			tipOA.setRepeatMode(ValueAnimator.RESTART);
			tipOA.start();
		}
		
		CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);
	}
	
	/**
	 * Builds a white ad view with centered text and 100px vertical padding, used only when a
	 * bottom-ad request returns nothing and logcat logging is enabled.
	 */
	private AdBaseView createBottomAd() {
		AdBaseView view = new AdBaseView(mContext);
		view.setBackgroundColor(Color.WHITE);
		TextView tv = new TextView(mContext);
		tv.setGravity(Gravity.CENTER);
		tv.setText("这是一个广告");
		tv.setPadding(0, 100, 0, 100);
		view.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}
	
	/**
	 * Same kind of view for the interstitial slot, filling its parent in both directions.
	 */
	private AdBaseView createInterstitialAd() {
		AdBaseView view = new AdBaseView(mContext);
		view.setBackgroundColor(Color.WHITE);
		TextView tv = new TextView(mContext);
		tv.setGravity(Gravity.CENTER);
		tv.setText("这是一个广告");
		view.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}
	
	/**
	 * Requests one interstitial ad sized in dp to the player's measured width and height, using
	 * the activity found from the context. scene is passed through to the ad place and to stats;
	 * pause uses 1 and completion uses 2. An empty result is filled with a locally built view only
	 * when logcat logging is enabled.
	 */
	private void loadInterstitialAd(MultiChannel multiChannel, InfoStreamNewsBean infoStreamNewsBean, int scene) {
		String adInterstitialId = multiChannel.getInterstitialADPlaceId();
		DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + scene + ", adId:" + adInterstitialId);
		if (TextUtils.isEmpty(adInterstitialId)) {
			return;
		}
		
		Activity activity = SmartVideoUtils.scanForActivity(mContext);
		int adWidthPx = mSmartVideoView.getMeasuredWidth();
		int adHeightPx = mSmartVideoView.getMeasuredHeight();

		AdSdKWrapper.getInstance().loadListAd(activity, multiChannel.getPositionId(), multiChannel.getInterstitialADPlaceId(), 1, false, new AdSdKWrapper.ListAdCallback() {
			@Override
			public void loadAdSuccess(List<AdBaseView> reqAdNum) {
				DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
				if (!CommonUtils.isEmpty(reqAdNum)) {
					fillInterstitialAd(reqAdNum.get(0), multiChannel, infoStreamNewsBean, scene);
				} else if (DebugLogUtil.isLogcatEnable()) {
					AdBaseView newAdBaseView = createInterstitialAd();
					fillInterstitialAd(newAdBaseView, multiChannel, infoStreamNewsBean, scene);
				}
			}
			@Override
			public void removeView(AdBaseView adBaseViewList) {

			}
		}, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, adWidthPx)).setHeight(DeviceUtils.px2dp(mContext, adHeightPx)).build());
		
	}
	
	/**
	 * Adds the ad only if the holder is still bound to the bean the request was made for. The
	 * impression and the exposure event are reported only when the ad place accepts the view.
	 */
	private void fillInterstitialAd(@NonNull final AdBaseView adView, MultiChannel multiChannel, InfoStreamNewsBean infoStreamNewsBean, int scene) {
		boolean isBinding = isBind(mSmartVideoView, infoStreamNewsBean);
		DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBinding);
		if (isBinding) {
			boolean ret = mSmartVideoViewAdPlace.addAdPlace(adView, scene);
			DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + ret);
			if (ret) {
				//上报impression
				adView.setShowedOnScreen(true);

				StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp", DataMap.get()
						.append("sv", "tibl.f.f.f.f.infostream.BuildConfig.VERSION_NAME")
						.append("pid", multiChannel.getPositionId())
						.append("cid", multiChannel.getId())
						.append("adScene", scene)
						.append("adId", multiChannel.getInterstitialADPlaceId())
				);
			}
		}
	}
	
	/**
	 * Removes the interstitial only when the ad place currently holds one.
	 */
	private void removeInterstitialAd() {
		if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
			mSmartVideoViewAdPlace.removeAdPlace();
		}
	}

	@Override
	public void onClickAdStart() {
		
	}

	@Override
	public void onClickAdClose() {

	}

	/**
	 * Destroys and drops whatever the bottom container holds when a new item is bound, without
	 * animation.
	 */
	private void resetVpBottomAd() {
		if (this.mBottomAdParent.getChildCount() > 0) {
			View child = this.mBottomAdParent.getChildAt(0);
			if (child instanceof AdBaseView) {
				((AdBaseView)child).onDestroy();
			}
			this.mBottomAdParent.removeAllViews();
			this.mBottomAdParent.setVisibility(View.GONE);
		}

	}

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
		super.setNewsBean(newsBean, position);
		mInfoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        mSmartVideoView.setTag(mInfoStreamNewsBean);

        super.setNewsBean(newsBean, position);

        resetVpBottomAd();
    }
	
	
	@Override
	public void initWidgetWithData(CpuNativeCardItem nrAd, int position) {
		super.initWidgetWithData(nrAd, position);

		boolean hideTitle = mMultiChannel.getVideoLayoutStyle() == 4 || mMultiChannel.getVideoLayoutStyle() == 3;

		if (hideTitle) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
		}

		if (mMultiChannel.getVideoLayoutStyle() != 4 && mMultiChannel.getVideoLayoutStyle() != 2) {
			itemView.setPadding(mPaddingStartOrEnd, mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);
			this.mCommonBoxView.setPadding(0, 0, 0, 0);
			if (mComBoxTop != null) {
				this.mComBoxTop.setPadding(0, 0, 0, 0);
			}
			if (this.mComBoxDownload != null) {
				this.mComBoxDownload.setPadding(0, 0, 0, 0);
			}
			this.mSmartVideoView.setRoundShapeEnable(true);
		} else {
			// With the title hidden the card has no top padding, so the video starts at the card's
			// top edge.
			itemView.setPadding(0, hideTitle ? 0 : this.mPaddingTopOrBottom, 0, this.mPaddingTopOrBottom);
			this.mCommonBoxView.setPadding(this.mPaddingStartOrEnd, 0, this.mPaddingStartOrEnd, 0);
			if (mComBoxTop != null) {
				this.mComBoxTop.setPadding(this.mPaddingStartOrEnd, 0, this.mPaddingStartOrEnd, 0);
			}
			if (this.mComBoxDownload != null) {
				this.mComBoxDownload.setPadding(this.mPaddingStartOrEnd, 0, this.mPaddingStartOrEnd, 0);
			}
			this.mSmartVideoView.setRoundShapeEnable(false);
			if (!hideTitle) {
				this.titleView.setPadding(this.mPaddingStartOrEnd, 0, this.mPaddingStartOrEnd, 0);
			}
		}

		String videoPlayUrl = nrAd.getVUrl();
		mIsAd = nrAd.isAd();
		//有播放链接 && (直接播放渠道 || 审核模式 || 列表页强制播放)
		mDirectPlay = !TextUtils.isEmpty(videoPlayUrl) && (mMultiChannel.isDirPlayChannel() || mIsAppMarketAuditMode || PrireRaStream.getInstance().isListPageForcePlayVideo());

		// In audit mode with direct play the card itself gets no click listener, so tapping it
		// does not open the item.
		itemView.setOnClickListener(mIsAppMarketAuditMode && mDirectPlay ? null : this);

		// The title overlay is delayed only when everything points to autoplay in the list with
		// the title bar hidden.
		mSmartVideoView.setDelayHideTitle(mMultiChannel.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && hideTitle);
		
		// Ads take their thumbnail from the first image URL; content items use their thumb URL.
		String thumbUrl = mIsAd ? CommonUtils.getListIndex(nrAd.getImageUrlList(), 0) : nrAd.getThumbUrl();
		if(mIsAppMarketAuditMode){
			titleView.setOnClickListener(null);
		}else {
			// The title click opens the item through the adapter's listener; it recolors the title
			// and marks the item read only the first time.
			titleView.setOnClickListener(new OnCustomClickListener() {
				@Override
				public void onSingleClick(View view) {
					DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay);
					DebugLogUtil.d(TAG, "点击标题 getContentClickUrl：" + nrAd.getContentClickUrl());
					ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
					RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
					DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + onItemClickListener);
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(itemView, position, nrAd, false, getItemClickExtraMap(null));
						if (!nrAd.isRead()) {
							DarkModeHelper.setHolderTitleColor(mContext, CpuVideoViewHolder.this, mDarkMode);
							nrAd.setRead(true);
						}
					}
				}
			});
		}

		//支持点击按钮全屏
		boolean supportFullscreen = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 && mDirectPlay && !mIsAd;
		mSmartVideoView.setSupportFullscreen(supportFullscreen);
		//详情全屏
		if(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
			// In style 2 the fullscreen button is routed to onClick, which opens the detail page
			// instead of entering player fullscreen.
			mSmartVideoView.getFullscreenButton().setOnClickListener(this);
		}
		// The relation link is offered only for non-ad items with a click URL.
		boolean supportRelation = !mIsAd && !TextUtils.isEmpty(nrAd.getClickUrl());
		SmartDataSource smartDataSource = new SmartDataSource(nrAd.getVUrl(), nrAd.getTitle(), hideTitle, nrAd.getVideoDuration())
				.setSupportRelation(supportRelation);
		mSmartVideoView.setUp(smartDataSource);
        // The tag is replaced with the card item passed to this bind, so later isBind checks
        // compare against this object.
        mSmartVideoView.setTag(nrAd);
		mSmartVideoView.setOnSmartVideoEventListener(this);
		mImageViewWrapper.setImagePath(thumbUrl);
		setImageViews();
	}

	@Override
	public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
		super.setViewTextSize(prireRaWidgetParams);
		// The player's own title view follows the configured title text size as well.
		CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), prireRaWidgetParams.getTextSizeTitle());
	}

	@Override
	public void onControlPanelVisibilityChanged(boolean visible) {
		// Exposure of the fullscreen button is reported only when the control panel becomes
		// visible in style 2.
		if(visible && mMultiChannel != null){
			if(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2){
				InfoStreamStatisticsPolicy.list_full_btn_exp(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
			}
		}
	}

	@Override
	public void onPlayerWindowChanged(int windowType) {

	}

	@Override
	public void onVideoPlayerRealStart() {
		DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
		// The bottom ad is considered only once real playback starts, not when play is requested.
		loadBottomAdWhenVideoStart();
	}

	@Override
	public void onProgressChanged(int position, long duration, long totalDuration) {

	}

	@Override
	public void onVideoPlayerPaused() {
		DebugLogUtil.d(TAG, "onVideoPlayerPaused");
		this.itemView.removeCallbacks(mLoadBottomAdRunnable);
		removeBottomAd(true, false);
		if (mMultiChannel != null && mInfoStreamNewsBean != null && !mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
			loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 1);
		}
		int news_type = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
		PrireRaStatsUtils.smart_info_video_paused(mMultiChannel, mInfoStreamNewsBean.getCpKey(), news_type);
	}

	@Override
	public void onVideoPlayerAutoComplete(boolean fullScreen, long totalDuration) {
		DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", fullScreen, totalDuration));
		this.itemView.removeCallbacks(mLoadBottomAdRunnable);
		removeBottomAd(true, false);
		if (mMultiChannel != null && mInfoStreamNewsBean != null) {
			if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
				loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 2);
			}
			int news_type = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
			PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), fullScreen, totalDuration, news_type);
			PrireRaStatsUtils.smart_info_video_complete(mMultiChannel, mInfoStreamNewsBean.getCpKey(), news_type);
			
			// The completion notice is keyed by the bean's identity hash in hex, so two
			// equal-looking beans are still told apart.
			CardsItemVideoHolder.notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), totalDuration, mSmartVideoView.getRealPlayDuration());

			if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
				MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(totalDuration)).setVideoState("0"));
			}

		}
	}

	@Override
	public void onVideoPlayerReset(boolean fullScreen, long totalDuration) {
		DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", fullScreen, totalDuration));
		this.itemView.removeCallbacks(mLoadBottomAdRunnable);
		removeInterstitialAd();
		if (mMultiChannel != null && mInfoStreamNewsBean != null) {
			int news_type = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
			PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), fullScreen, totalDuration, news_type);
			
			CardsItemVideoHolder.notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), totalDuration, mSmartVideoView.getRealPlayDuration());

			if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
				MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(totalDuration)).setVideoState("1"));
			}

		}
	}

	@Override
	public boolean onClickStart() {
		DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
		if(!mDirectPlay){
			itemView.performClick();
			return true;
		}

		//列表直接播放上报
		if (mMultiChannel != null && mInfoStreamNewsBean != null) {
			PrireRaStatsUtils.smart_info_video_direct_play(mMultiChannel, mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());
			// The click monitor report is sent only once per bean and only when it has monitor
			// URLs.
			if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
				MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean, new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list"));
			}

			// Ad items never go into history.
			if(mInfoStreamNewsBean != null && PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()){
				DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
			}
		}

		ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);

		// In style 2 a fullscreen tip is shown when the tips helper allows it; tapping the tip
		// removes it and records that it was dismissed.
		if(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2 && FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
			mSmartVideoView.showFullscreenTips(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mSmartVideoView.removeFullscreenTips();
					FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(false, true);
				}
			});
		}
		return false;
	}

	@Override
	public void onSlowPlayStatusChanged(boolean isSlow) {
		
	}

	@Override
	public void playIfNeed() {
		DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState() + ", mDirectPlay:" + mDirectPlay);
		if(mDirectPlay){
			// Any interstitial is taken down before autoplay so it does not cover the playing
			// video.
			removeInterstitialAd();
			mSmartVideoView.autoPlayIfNeed();
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
		// Only the fullscreen button in style 2 gets extra handling: it records the tip as used
		// and opens the detail page with click area "FullscreenBtn".
		if(v == mSmartVideoView.getFullscreenButton()){
			//播放全屏点击统计
			DebugLogUtil.d(TAG, "fullscreen Button click");
			if(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2){
				FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);

				mSmartVideoView.removeFullscreenTips();
				// The cast assumes the bound bean is a CpuNativeCardItem, as initWidgetWithData
				// receives.
				CpuNativeCardItem nrAd = (CpuNativeCardItem) mInfoStreamNewsBean;
				RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(itemView, mPosition, nrAd, false, getItemClickExtraMap("FullscreenBtn"));
				}
				InfoStreamStatisticsPolicy.list_full_btn_click(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
			}
		}
	}

	@Override
	public void onViewRecycled() {
		super.onViewRecycled();
		DebugLogUtil.d(TAG, "onViewRecycled");
		// Clearing the tag first makes any ad result still in flight fail isBind and be dropped.
		mSmartVideoView.setTag(null);
		SmartAbsVideoView.releaseVideo(mSmartVideoView);
		CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
		CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
		// No animation here, since the holder is leaving the screen; the ad is destroyed at once.
		removeBottomAd(false, false);
		removeInterstitialAd();
		ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
	}

	@Override
	public boolean backPress() {
		return false;
	}
	
	@Override
	public void releaseVideoIfPlaying() {
		DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
		SmartAbsVideoView.releaseVideo(mSmartVideoView);
	}

	private static boolean isBind(View view, InfoStreamNewsBean infoStreamNewsBean) {
		// Identity comparison: true only if the player is still tagged with this exact bean object
		// and that bean is not null.
		return view.getTag() == infoStreamNewsBean && infoStreamNewsBean != null;
	}
	
	@Override
	public boolean onClickRelation() {
		DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
		//item 点击回调
		RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
		}
		return false;
	}

	@Override
	public boolean hasSmartVideoViewFocus() {
		// The player framework keeps one current video view; this holder has focus when its player
		// is that view and its state is not 6.
		SmartAbsVideoView smartVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
		return smartVideoView != null && mSmartVideoView == smartVideoView && smartVideoView.getState() != 6;
	}

	@Override
	public boolean isVideoPlaying() {
		// Playing means this holder's player is the current one and its state is 4 or 1.
		SmartAbsVideoView smartVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
		return smartVideoView != null && mSmartVideoView == smartVideoView && (smartVideoView.getState() == 4 || smartVideoView.getState() ==
				1);
	}

	@Override
	public void showClickableTips() {
		// Tips are shown for content items, and for ads only when they play in the list.
		if(mIsAd == false || mDirectPlay == true){
			ClickableTipsUtils.getInstance().addClickableTipsView(mContext.getApplicationContext(), mViewHolderId, mFlTitleView);
		}
	}

	@Override
	public boolean isClickableTipsShowing() {
		return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
	}

	@Override
	public void hideClickableTips() {
		ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
	}
}
