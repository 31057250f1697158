/*
 * Runs a repeating corner ad in the bottom-left of a fullscreen SmartVideoView. resume queues
 * mLoadCornerAdRunnable on the main handler; loadAd fetches one ad through FeedAdWrapper, shows it
 * and queues itself again with an updated count, so loading loops only while the helper is resumed
 * and the user has not closed an ad. Showing a new ad slides the old view out, then inserts the
 * new view into the player's first child and slides it up after a delay, then starts a repeating
 * shake. pause cancels queued loads and shakes; closing an ad sets mRemovedByUser, which blocks
 * all further showing and rescheduling for this helper.
 */
package tibl.g.g.g.g.infostream.ui.ad;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.ad.FeedAdWrapper;
import tibl.g.g.g.g.infostream.common.data.DataCache;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.AdSdkNativeAd;
import tibl.g.g.g.g.infostream.entity.FullscreenCfg;
import tibl.app.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;

public class FullscreenCornerAdHelper {
	static final String TAG = "FullscreenCornerAdHelper";
	
	/**
	 * Resolved lazily from the video view's first child and cached.
	 */
	private RelativeLayout mBottomCornerAdCntr;
	/**
	 * Ad view now on screen, or null when none is shown.
	 */
	private FullscreenCornerAdView mCurAdView;
	
	private Context mContext;
	private String mPosId;
	private SmartVideoView mSmartVideoView;
	private Handler mMainHandler;
	
	/**
	 * Set when the user closes an ad and never cleared here, so resume stops scheduling and load
	 * callbacks stop showing.
	 */
	private boolean mRemovedByUser = false;
	private boolean mIsResume = false;
	/**
	 * Count of ads shown so far; zero selects the initial delay in resume instead of the repeat
	 * delay.
	 */
	private int mRepeatCount = 0;
	
	/**
	 * The count travels as the runnable's argument via setArg; removeAndPostDelayed replaces any
	 * queued copy, so at most one load waits on the handler.
	 */
	private FnRunnable<Integer> mLoadCornerAdRunnable = new FnRunnable<Integer>() {
		@Override
		protected void call(@NonNull Integer repeatCount) {
			DebugLogUtil.d(TAG, "mLoadCornerAdRunnable.call");
			loadAd(repeatCount);
		}
	};
	
	public FullscreenCornerAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler) {
		mContext = context;
		mPosId = posId;
		mSmartVideoView = smartVideoView;
		mMainHandler = mainHandler;
	}
	
	/**
	 * Read on each call, so config changes take effect at the next load or resume.
	 */
	private FullscreenCfg getFullscreenCfg() {
		return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
	}
	
	/**
	 * The fetch is asynchronous, so the callback rechecks mIsResume and mRemovedByUser, which may
	 * have changed while the request ran.
	 */
	private void loadAd(final int repeatCount) {
		DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);
		final FullscreenCfg fullscreenCfg = getFullscreenCfg();
		FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd", 0, 0, fullscreenCfg.getCornerAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
			@Override
			public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDatas) {
				final AdBaseData adData = CommonUtils.getListIndex(adDatas, 0);
				DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]",
						adData, mIsResume, mRemovedByUser);
				// An ad is shown only while resumed and not removed by the user, and only if it has
				// a title or a description. Otherwise mRepeatCount stays the same and only the
				// reschedule happens.
				if (!mRemovedByUser && mIsResume && adData != null && (!TextUtils.isEmpty(adData.getTitle()) || !TextUtils.isEmpty(adData.getDesc()))) {
					addAdView(adData);
					// Counted from the argument, not the field, so a load started with 2 sets 3.
					mRepeatCount = repeatCount + 1;
				}
				
				// A repeat delay of zero or less ends the loop after this load; a positive one
				// queues the next load with the current count.
				if (!mRemovedByUser && mIsResume && fullscreenCfg.getCornerAdRepeatDelay() > 0) {
					CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), fullscreenCfg.getCornerAdRepeatDelay());
				}
			}
		});
	}
	
	private void addAdView(final AdBaseData adData) {
		// Wraps the SDK data with null as the first argument; the swap waits until the old view
		// has slid out.
		AdSdkNativeAd nativeAd = new AdSdkNativeAd(null, adData);
		final FullscreenCornerAdView adView = new FullscreenCornerAdView(mContext);
		adView.fillAdData(nativeAd);
		adView.setAdViewEventListener(mAdViewEventListener);
		nativeAd.setShowedOnScreen(true);
		
		removeCornerAdViewWithAnim(new Runnable() {
			@Override
			public void run() {
				addBottomCornerAdWithAnim(adView);
				// Shake scheduling needs mCurAdView set, so it runs after the new view is added.
				postShakeRunnable();
			}
		});
	}
	
	private RelativeLayout getCornerAdCntr() {
		if (mBottomCornerAdCntr == null) {
			// The cast requires the video view's first child to be a RelativeLayout.
			ViewGroup viewGroup = (ViewGroup) mSmartVideoView.getChildAt(0);
			mBottomCornerAdCntr = (RelativeLayout) viewGroup;
		}
		return mBottomCornerAdCntr;
	}

	private void addBottomCornerAdWithAnim(@NonNull final FullscreenCornerAdView adView) {
		final View targetView = adView;
		DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
		// Drops any current view at once, in case one was set while the exit animation ran.
		removeCornerAdViewIfNeed();
		
		Context context = PrireRaStream.getAppCtx();
		final RelativeLayout cornerAdCntr = getCornerAdCntr();
		View layout_bottom = cornerAdCntr.findViewById(R.id.layout_bottom);
		// With layout_bottom at index 4 the ad goes in at 3, ahead of the child that preceded
		// layout_bottom, so it draws beneath both.
		final int childIndex = cornerAdCntr.indexOfChild(layout_bottom) - 1;
		DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", childIndex);

		// One-element arrays let the anonymous classes read and update the listener and the start
		// offset.
		final View.OnLayoutChangeListener[] onLayoutChangeListener = new View.OnLayoutChangeListener[1];
		// Minimum start offset is a third of the screen width, such as 360 px on a 1080 px wide
		// screen.
		final int defTy = DataCache.getScreenWidth(context) / 3;
		final int[] fromTy = {defTy};
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewUtils.dp2px(context, 78), ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layoutParams.leftMargin = DataCache.getStatusBarHeight(context);
		layoutParams.bottomMargin = ViewUtils.dp2px(context, 5);

		final Runnable rAnim = new Runnable() {
			@Override
			public void run() {
				DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim  startAnim ty:" + fromTy[0] + ", curTy = " + cornerAdCntr.getTranslationY());
				// Removing the listener first keeps later layouts from resetting the translation
				// during or after the slide-in.
				targetView.removeOnLayoutChangeListener(onLayoutChangeListener[0]);
				targetView.animate()
						.translationY(0)
						.setInterpolator(new AccelerateDecelerateInterpolator())
						.setDuration(500)
						.start();
			}
		};

		// Once the view has a height, start it below the edge and slide it in after a delay
		adView.addOnLayoutChangeListener(onLayoutChangeListener[0] = new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				int height = bottom - top;
				int oldHeight = oldBottom - oldTop;
				DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange height:" + height + ", oldHeight:" + oldHeight + ", fromTy:" + fromTy[0]);
				// Each layout with a height moves the view down by max(height, defTy) and restarts
				// the 1500 ms wait, so a 200 px view on that screen starts 360 px down.
				if (height > 0) {
					fromTy[0] = Math.max(height, defTy);
					targetView.setTranslationY(fromTy[0]);
					targetView.removeCallbacks(rAnim);
					targetView.postDelayed(rAnim, 1500);
				}
			}
		});
		// Added after the listener is attached, so the first layout pass is caught.
		cornerAdCntr.addView(adView, childIndex, layoutParams);
		
		mCurAdView = adView;
	}
	
	/**
	 * Removes without animation and calls destroy so the old ad stops calling back into its view.
	 */
	public void removeCornerAdViewIfNeed(){
		DebugLogUtil.d(TAG, "removeCornerAdView mCurAdView:" + mCurAdView);
		if (mCurAdView != null) {
			RelativeLayout cornerAdCntr = getCornerAdCntr();
			cornerAdCntr.removeView(mCurAdView);
			mCurAdView.destroy();
			mCurAdView = null;
		}
	}
	
	private void removeCornerAdViewWithAnim(@NonNull final Runnable endAction) {
		DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
		if (mCurAdView == null) {
			endAction.run();
			return;
		}

		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCurAdView.getLayoutParams();
		// Slides far enough to leave the screen: at least a third of the width, or the view's
		// height plus its bottom margin if larger.
		int ty = Math.max(DataCache.getScreenWidth(PrireRaStream.getAppCtx()) / 3, mCurAdView.getMeasuredHeight() + layoutParams.bottomMargin);
		mCurAdView.animate()
				.translationY(ty)
				.setDuration(500)
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						removeCornerAdViewIfNeed();
						endAction.run();
					}
				}).start();
	}

	/**
	 * elapsedRealtime of the last shake; zero means no shake has run yet.
	 */
	private long mCornerAdLastShakeTime;
	
	/**
	 * The first shake waits the full interval; later ones wait what is left of it but at least
	 * 2000 ms. With a 10000 ms interval, a shake 3000 ms ago waits 7000, 9000 ms ago waits 2000,
	 * and 12000 ms ago waits 2000.
	 */
	private void postShakeRunnable() {
		long shakeInterval = getFullscreenCfg().getCornerAdShakeInterval();
		if (mCurAdView != null && shakeInterval > 0) {
			DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d], shakeInterval[%d]", mCornerAdLastShakeTime, shakeInterval);
			if (mCornerAdLastShakeTime == 0) {
				CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, shakeInterval);
			}else {
				long offset = SystemClock.elapsedRealtime() - mCornerAdLastShakeTime;
				if (offset > shakeInterval) {
					CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, 2000);
				} else {
					CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, Math.max(2000, shakeInterval - offset));
				}
			}
		}
	}
	
	private void removeShakeRunnable() {
		CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
	}
	
	private Runnable mCornerAdShakeRunnable = new Runnable() {
		@Override
		public void run() {
			DebugLogUtil.d(TAG, "mCornerAdShakeRunnable.call");
			startShakeAnimator();
		}
	};
	
	private void startShakeAnimator() {
		if (mCurAdView != null) {
			int deltaX = ViewUtils.dp2px(mContext, 6);
			// Five keyframes over 200 ms, repeated twice more, so the view shakes three times in
			// about 600 ms.
			ObjectAnimator animator = ObjectAnimator.ofFloat(mCurAdView, "translationX", 0f, -deltaX, 0f, deltaX, 0f).setDuration(200);
			animator.setRepeatCount(2);
			animator.setRepeatMode(ObjectAnimator.RESTART);
			animator.start();
			
			// Records the time and queues the next shake, so shaking repeats as long as a view is
			// shown.
			mCornerAdLastShakeTime = SystemClock.elapsedRealtime();
			postShakeRunnable();
		}
	}
	
	public void pause() {
		DebugLogUtil.d(TAG, "pause");
		// A load already in flight is dropped by its callback's mIsResume check rather than
		// cancelled here.
		mIsResume = false;
		CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
		
		removeShakeRunnable();
	}
	
	public void resume() {
		DebugLogUtil.d(TAG, "resume");
		mIsResume = true;
		FullscreenCfg fullscreenCfg = getFullscreenCfg();
		boolean isAppMarketAuditMode = PrireRaStream.isAppMarketAuditMode();
		DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]", mSmartVideoView.isFullscreen(), isAppMarketAuditMode, mRemovedByUser);
		if (!isAppMarketAuditMode && !TextUtils.isEmpty(fullscreenCfg.getCornerAdId()) && mSmartVideoView.isFullscreen() && !mRemovedByUser) {
			// For example, with mRepeatCount 0 the first load waits getCornerAdDelay; once an ad
			// has shown it waits getCornerAdRepeatDelay.
			int delay = mRepeatCount == 0 ? fullscreenCfg.getCornerAdDelay() : fullscreenCfg.getCornerAdRepeatDelay();
			CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), delay);
			
			postShakeRunnable();
		}
	}
	
	/**
	 * Attached to each ad view this helper creates, so every click and close is reported under the
	 * corner ad id.
	 */
	private AbsNativeAdView.AdViewEventListener mAdViewEventListener = new AbsNativeAdView.AdViewEventListener() {
		@Override
		public void onAdClick() {
			InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "click", getFullscreenCfg().getCornerAdId());
		}
		
		@Override
		public void onClickRemoved() {
			// A load already queued on the handler still runs, but its callback neither shows an
			// ad nor reschedules once this flag is set.
			mRemovedByUser = true;
			removeCornerAdViewIfNeed();
			removeShakeRunnable();
			InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "removeByUser", getFullscreenCfg().getCornerAdId());
		}
	};
}
