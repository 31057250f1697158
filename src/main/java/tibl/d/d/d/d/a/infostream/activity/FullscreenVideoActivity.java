/*
 * Plays one video in a portrait player and arranges several ad placements around and inside it,
 * all timed by runnables posted on mMainHandler. The start method merges global fullscreen config
 * into the FullscreenVideo and launches the screen for a result. onCreate builds the player and
 * schedules the first bottom ad, plus a top banner on tall screens. Player events then drive the
 * other ads: a rotating tiny ad while the player window mode is 1, in-video ads on pause or
 * completion, and barrage and corner helpers. Bottom-ad rotation state is shared by the load
 * callback, lifecycle hooks and window changes, and onDestroy clears every pending post.
 */
package tibl.d.d.d.d.a.infostream.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.ViewBackgroundUtils;
import com.smart.system.videoplayer.AbsSmartVideoEventListener;
import com.smart.system.videoplayer.OnSmartVideoEventListener;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartDataSource;
import com.smart.system.videoplayer.SmartVideoView;
import com.smart.system.webview.common.util.DeviceUtils;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.AdSdKWrapper;
import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.d.d.d.d.a.infostream.common.data.DataCache;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.FullscreenCfg;
import tibl.sdk.smart.system.feed.core.infostream.entity.FullscreenVideo;
import tibl.sdk.lib.news.core.impl.infostream.newscard.FnRunnable;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.sdk.lib.core.base.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.lib.core.base.app.infostream.stats.PrireRaStatsUtils;
import tibl.d.d.d.d.a.infostream.ui.OnCustomClickListener;
import tibl.d.d.d.d.a.infostream.ui.ad.BarrageAdHelper;
import tibl.d.d.d.d.a.infostream.ui.ad.FullscreenCornerAdHelper;
import app.feed.news.core.lib.ui.infostream.widget.ViewUtils;
import tibl.d.d.d.d.infostream.R;

public class FullscreenVideoActivity extends BaseActivity implements View.OnClickListener {
	private static String POS_ID = "fullscreen";

	private static final String TAG = "ActivityFullScreenVideo";
	/**
	 * Result code set together with the "slow_play" extra whenever a slow-play value is known, so
	 * the caller can read back the user's last choice.
	 */
	public static final int RESULT_CODE = 1000;
	private ViewGroup mRootView;
	private ViewGroup mVgHoriScreen;
	private SmartVideoView mSmartVideoView;
	private TextView mTvTitle;
	private ImageView mIvBack;
	private FrameLayout mVgBottomAd;
	private FullscreenVideo mFullscreenVideo;

	/**
	 * Count of bottom ads shown so far, set to repeatCount + 1 after each display; 0 tells
	 * resumeBottomAdRepeatIfNeed that no ad has appeared yet, so it uses the initial delay rather
	 * than the repeat delay.
	 */
	private int mBottomAdRepeatCount = 0;
	/**
	 * Set once the ad SDK reports the bottom ad removed; from then on resumeBottomAdRepeatIfNeed
	 * never restarts the rotation.
	 */
	private boolean mBottomAdRemovedByUser = false;
	/**
	 * True while rotation is suspended (activity paused or player window mode 1); a load finishing
	 * in this state shows its ad but schedules no next one.
	 */
	private boolean mBottomAdRepeatPaused = false;

	private ImageView mBtnSlowPlay;
	/**
	 * Set by onPause when it pauses or releases the player, and consumed once by onResume to
	 * restart playback.
	 */
	private boolean mCanPlayWhenResume;
	/**
	 * Limits preloadVInnerAd to one preload per activity instance; it is never reset.
	 */
	private boolean mHasPreloadVInnerAd = false;
	private BarrageAdHelper mBarrageAdHelper;
	private FullscreenCornerAdHelper mFullscreenCornerAdHelper;
	private Handler mMainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Null means the caller passed no slow-play value; the slow-play button then stays hidden and
	 * no result is set.
	 */
	private Boolean mSlowPlay = null;
	/**
	 * One intent reused for every setActivityResult call, so each call overwrites the same
	 * "slow_play" extra.
	 */
	private Intent mResultIntent = new Intent();
	/**
	 * Created in initVideoPlayerView and shared by the tiny, in-video and barrage ad code.
	 */
	private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
	private FrameLayout mVgTopBannerAd;

	@Keep
	public static void start(Activity context, int requestCode, FullscreenVideo fullscreenVideo, Boolean slowPlay) {
		// When config exists, its ad ids and delays overwrite those on the passed video before it
		// goes into the intent; with null config the video's own values are used.
		FullscreenCfg fullscreenCfg = InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
		DebugLogUtil.d(TAG, "start fullscreenCfg:" + fullscreenCfg);
		if (fullscreenCfg != null) {
			fullscreenVideo.setvInnerLandAdId(fullscreenCfg.getvLandAdId())
					.setvInnerPortAdId(fullscreenCfg.getvPortAdId())
					.setTopAdId(fullscreenCfg.getTopAdId()).setTopAdDelay(fullscreenCfg.getTopAdDelay())
					.setBottomAdId(fullscreenCfg.getBottomAdId()).setBottomAdDelay(fullscreenCfg.getBottomAdDelay())
					.setBottomAdRepeatDelay(fullscreenCfg.getBottomAdRepeatDelay())
					.setTinyAdId(fullscreenCfg.getTinyAdId()).setTinyAdDelay(fullscreenCfg.getTinyAdDelay()).setTinyAdRepeatDelay(fullscreenCfg.getTinyAdRepeatDelay())
			;
		}
		DebugLogUtil.d(TAG, "start requestCode:" + requestCode + ", video:" + fullscreenVideo + ", slowPlay:" + slowPlay);
		Intent intent = new Intent();
		intent.setClass(context, FullscreenVideoActivity.class);
		intent.putExtra("fullscreen_video", fullscreenVideo);
		// Added only when non-null, so the hasExtra check in onCreate can tell "not given" apart
		// from false.
		if (slowPlay != null) {
			intent.putExtra("slow_play", slowPlay);
		}
		// Started for result so the caller receives RESULT_CODE with the final slow-play state.
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onBackPressed() {
		// The player's static backPress gets the first chance at the back key; when it returns
		// true the activity stays open.
		boolean backPress = SmartAbsVideoView.backPress();
		if (backPress) {
			DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		DebugLogUtil.d(TAG, "onConfigurationChanged " + newConfig);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.setStatusBarColor(this, 0xff000000, 0xff000000, false);
		setContentView(R.layout.smart_info_activity_fullscreen_video);
		// The hasExtra check keeps mSlowPlay null when the caller omitted the value, which
		// disables the slow-play feature.
		if (getIntent().hasExtra("slow_play")) {
			mSlowPlay = getIntent().getBooleanExtra("slow_play", false);
		}

		// Every later step reads this object without a null check, so the intent must carry it.
		mFullscreenVideo = (FullscreenVideo) getIntent().getSerializableExtra("fullscreen_video");
		mRootView = findViewById(R.id.rootView);
		mVgTopBannerAd = findViewById(R.id.vgTopAd);
		mVgBottomAd = findViewById(R.id.vgBottomAd);
		mIvBack = findViewById(R.id.ivBack);
		mBtnSlowPlay = findViewById(R.id.ivSlowPlay);
		mTvTitle = findViewById(R.id.tvTitle);
		mVgHoriScreen = findViewById(R.id.vgHoriScreen);
		mSmartVideoView = findViewById(R.id.videoPlayer);

		mVgHoriScreen.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
		mBtnSlowPlay.setOnClickListener(mOnCustomClickListener);

		ViewBackgroundUtils.setGradientDrawable(mVgHoriScreen, 4, 0xff262626, 2, 0xff4f4f4f);

		// Must run before the BarrageAdHelper is built below, because it creates the
		// mSmartVideoViewAdPlace that helper receives.
		initVideoPlayerView();

		// The first bottom ad is loaded with repeat count 0 after the configured bottom delay.
		mMainHandler.postDelayed(mRunnableLoadBottomAd.setArg(0), mFullscreenVideo.getBottomAdDelay());

		LinearLayout.LayoutParams spaceTopLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.spaceTop).getLayoutParams();
		LinearLayout.LayoutParams spaceBottomLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.spaceBottom).getLayoutParams();
		int screenWidth = DataCache.getScreenWidth(getApplicationContext());
		int screenHeight = DataCache.getScreenHeightContainsVirtualKeyHeight(getApplicationContext());
		// For example, 1080x2340 gives about 2.17, so the tall branch uses weights 1:2 and
		// schedules a top banner; 1080x1920 gives about 1.78, weights 1:12 and no top banner.
		float heightWidthRatio = screenHeight / (float) screenWidth;
		DebugLogUtil.d(TAG, "onCreate screenWidth:" + screenWidth + ", screenHeight:" + screenHeight + ", aspectRatio:" + heightWidthRatio
				+ ", mSlowPlay:" + mSlowPlay);
		if (heightWidthRatio < 2f) {
			spaceTopLayoutParams.weight = 1f;
			spaceBottomLayoutParams.weight = 12f;
		} else {
			spaceTopLayoutParams.weight = 1f;
			spaceBottomLayoutParams.weight = 2f;
			mMainHandler.postDelayed(mRunnableLoadTopAd, mFullscreenVideo.getTopAdDelay());
		}
		// Re-lays out the root so the changed weights take effect.
		mRootView.requestLayout();
		mBarrageAdHelper = new BarrageAdHelper(this, mFullscreenVideo.getPosId(), mSmartVideoView, mMainHandler, mSmartVideoViewAdPlace);
		mFullscreenCornerAdHelper = new FullscreenCornerAdHelper(this, mFullscreenVideo.getPosId(), mSmartVideoView, mMainHandler);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DebugLogUtil.d(TAG, "onDestroy");
		// Drops every pending post on the shared handler, including top, bottom and tiny ad loads
		// and anything the ad helpers posted on it, so nothing fires after destroy.
		mMainHandler.removeCallbacksAndMessages(null);

		SmartAbsVideoView.releaseVideo(mSmartVideoView);
		destroyAdBaseView(mVgTopBannerAd);
		destroyAdBaseView(mVgBottomAd);
		removeVInnerAd();

		// Passes all five ad ids to the ad manager, with null ids filtered out by
		// asListExcludeNull.
		JJAdManager.getInstance().onDestroy(CommonUtils.asListExcludeNull(new String[]{mFullscreenVideo.getBottomAdId(), mFullscreenVideo.getTinyAdId(), mFullscreenVideo.getTopAdId(), mFullscreenVideo.getvInnerLandAdId(), mFullscreenVideo.getvInnerPortAdId()}));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Bottom rotation stops while the screen is not in front; onResume restarts it when
		// needed.
		pauseBottomAdRepeat();

		int state = mSmartVideoView.getState();
		DebugLogUtil.d(TAG, "onPause mCanPlayWhenResume:" + mCanPlayWhenResume + ", state:" + SmartAbsVideoView.stateToString(state));
		// State 4 is paused in place, while 1 and 3 release the player; either way playback is
		// restarted in onResume.
		if (state == 4) {
			mSmartVideoView.pauseVideo();
			mCanPlayWhenResume = true;
		} else if (state == 1
				|| state == 3) {
			SmartAbsVideoView.releaseVideo(mSmartVideoView);
			mCanPlayWhenResume = true;
		}

		mBarrageAdHelper.pause();
		mFullscreenCornerAdHelper.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		DebugLogUtil.d(TAG, "onResume mCanPlayWhenResume:" + mCanPlayWhenResume + ", state:" + SmartAbsVideoView.stateToString(mSmartVideoView.getState()));

		// In player fullscreen the system UI is hidden and the barrage and corner ads resume;
		// otherwise bottom rotation resumes, matching onPlayerWindowChanged.
		if (mSmartVideoView.isFullscreen()) {
			CommonUtils.hideSystemUI(this);
			mBarrageAdHelper.resume();
			mFullscreenCornerAdHelper.resume();
		} else {
			resumeBottomAdRepeatIfNeed();
		}

		// Clears any in-video ad before restarting; state 5 restarts through performClickStart,
		// any other state through autoPlayIfNeed.
		if (mCanPlayWhenResume) {
			removeVInnerAd();
			if (mSmartVideoView.getState() == 5) {
				mSmartVideoView.performClickStart();
			} else {
				mSmartVideoView.autoPlayIfNeed();
			}
			mCanPlayWhenResume = false;
		}
	}

	@Override
	public void onClick(View v) {
		// Shared handler for the horizontal-screen button, the back icon, the player's close
		// button and, via mOnCustomClickListener, the slow-play button.
		if (v == mVgHoriScreen) {
			mSmartVideoView.gotoScreenFullscreen();
			InfoStreamStatisticsPolicy.full2_land_click(mFullscreenVideo.getPosId(), mFullscreenVideo.getChannelId());
		} else if (v == mIvBack) {
			finish();
		} else if (v == mSmartVideoView.getCloseButton()) {
			finish();
		} else if (v == mBtnSlowPlay && isSupportSetSlowPlay()) {
			mSmartVideoView.setSlowPlayStatus(!mSlowPlay, true);
		}
	}

	private boolean isSupportSetSlowPlay() {
		// Needs both a caller-supplied value and API level 23 (M) or higher.
		return mSlowPlay != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	/**
	 * Slides a bottom ad up from below its container. The container's bottom margin is read so the
	 * start offset also clears it. Single-element arrays let the anonymous listener and runnable
	 * share the offset and let the runnable unregister the listener.
	 */
	private void addViewBottomFloatAd(View adView) {
		if (adView == null) {
			return;
		}
		DebugLogUtil.d(TAG, "addViewBottomFloatAd adView:" + adView);
		FrameLayout adViewParent = mVgBottomAd;
		int adViewParentBottomMargin = 0;
		if (adViewParent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			adViewParentBottomMargin = ((ViewGroup.MarginLayoutParams) adViewParent.getLayoutParams()).bottomMargin;
		}
		// Detaches the view from any old parent and empties the container so it holds only this
		// ad.
		ViewUtils.removeFromParent(adView);
		adViewParent.removeAllViews();

		View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
		final int defTy = DeviceUtils.dp2px(this, 120);
		final int[] fromTy = {defTy};
		Runnable rAnim = new Runnable() {
			@Override
			public void run() {
				DebugLogUtil.d(TAG, "addViewBottomFloatAd  执行动画 fromTy:" + fromTy[0] + ", curTy = " + adViewParent.getTranslationY());
				// Unregistering first stops later layouts from pushing the ad back down after it
				// has slid in.
				adViewParent.removeOnLayoutChangeListener(layoutListener[0]);
				adViewParent.animate()
						.translationY(0f)
						.setInterpolator(new AccelerateDecelerateInterpolator())
						.setDuration(500)
						.start();
			}
		};
		final int bottomMargin = adViewParentBottomMargin;
		adViewParent.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				int height = bottom - top;
				int oldHeight = oldBottom - oldTop;
				DebugLogUtil.d(TAG, "addViewBottomFloatAd onLayoutChange height:" + height + ", oldHeight:" + oldHeight + ", fromTy" +
						":" + fromTy[0]);
				// Each layout with nonzero height re-parks the container below and restarts a 1500
				// ms timer, so the slide starts 1.5 s after the last layout. Example: height 300
				// px, margin 30 px and 120 dp = 360 px give max(330, 360) = 360 px.
				if (height > 0) {
					fromTy[0] = Math.max(height + bottomMargin, defTy);
					adViewParent.setTranslationY(fromTy[0]);
					adViewParent.removeCallbacks(rAnim);
					adViewParent.postDelayed(rAnim, 1500);
				}
			}
		});
		adViewParent.setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		// Adding the view triggers the layout pass that fires the listener above.
		adViewParent.addView(adView, params);
	}

	/**
	 * Only the first child is checked for AdBaseView and destroyed, but all children are removed;
	 * null or empty containers are ignored.
	 */
	private void destroyAdBaseView(ViewGroup adViewParent) {
		if (adViewParent != null && adViewParent.getChildCount() > 0) {
			View childAt = adViewParent.getChildAt(0);
			if (childAt instanceof AdBaseView) {
				((AdBaseView) childAt).onDestroy();
			}
			adViewParent.removeAllViews();
		}
	}

	private String getvInnerAdId() {
		// In-video ad id follows the player's current mode: landscape id in fullscreen, portrait
		// id otherwise.
		return mSmartVideoView.isFullscreen() ? mFullscreenVideo.getvInnerLandAdId() : mFullscreenVideo.getvInnerPortAdId();
	}

	private void initVideoPlayerView() {
		mTvTitle.setText(mFullscreenVideo.getvTitle());

		DebugLogUtil.d(TAG, "onCreate " + mSmartVideoView);
		boolean supportSetSlowPlay = isSupportSetSlowPlay();
		if (supportSetSlowPlay) {
			setBtnSlowPlayStatus(mSlowPlay);
			mBtnSlowPlay.setVisibility(View.VISIBLE);
		}
		// 16:9 ratio fields are set before setUp.
		mSmartVideoView.heightRatio = 9;
		mSmartVideoView.widthRatio = 16;
		mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(this, mSmartVideoView, null);
		mSmartVideoView.setSupportSetSlowPlay(supportSetSlowPlay);
		if (supportSetSlowPlay) {
			mSmartVideoView.setSlowPlayStatus(mSlowPlay, false);
		}
		// Called early so leaving without toggling still returns the initial slow-play value.
		setActivityResult();
		mSmartVideoView.setRoundShapeEnable(false);
		// Duration from the video is scaled by 1000, e.g. 95 becomes 95000.
		SmartDataSource smartDataSource = new SmartDataSource(mFullscreenVideo.getvPlayUrl(), mFullscreenVideo.getvTitle(), false, mFullscreenVideo.getvDuration() * 1000L);
		mSmartVideoView.setUp(smartDataSource);
		mSmartVideoView.setOnSmartVideoEventListener(mOnSmartVideoEventListener);
		mSmartVideoView.autoPlayIfNeed();
		mSmartVideoView.getCloseButton().setOnClickListener(this);

		ImageView thumbImageView = mSmartVideoView.getThumbImageView();
		// The thumbnail is requested only when a URL is present.
		if (!TextUtils.isEmpty(mFullscreenVideo.getvThumbUrl())) {
			Glide.with(this)
					.load(mFullscreenVideo.getvThumbUrl())
					.into(thumbImageView);
		}
	}

	/**
	 * The slow-play button goes through this wrapper, which forwards onSingleClick to onClick.
	 */
	private OnCustomClickListener mOnCustomClickListener = new OnCustomClickListener() {
		@Override
		public void onSingleClick(View v) {
			FullscreenVideoActivity.this.onClick(v);
		}
	};

	/**
	 * Each FnRunnable is one shared instance, so removeCallbacks with it cancels its pending post,
	 * and setArg before posting picks the argument the next run receives.
	 */
	private FnRunnable<Void> mRunnableLoadTopAd = new FnRunnable<Void>() {
		@Override
		protected void call(@NonNull Void arg) {
			loadTopBannerAd(mFullscreenVideo.getTopAdId());
		}
	};

	private FnRunnable<Integer> mRunnableLoadBottomAd = new FnRunnable<Integer>() {
		@Override
		protected void call(@NonNull Integer repeatCount) {
			loadBottomFloatAd(mFullscreenVideo.getBottomAdId(), repeatCount);
		}
	};

	private FnRunnable<Integer> mRunnableTinyAd = new FnRunnable<Integer>() {
		@Override
		protected void call(@NonNull Integer repeatCount) {
			loadTinyAd(mFullscreenVideo.getTinyAdId(), repeatCount);
		}
	};

	/**
	 * Does nothing on an empty id. The requested width is screen width minus both side margins, in
	 * dp: 1080 px, 48 px margins and density 3 give (1080 - 96) / 3 = 328 dp; height 0.
	 */
	private void loadTopBannerAd(String topAdId) {
		if (TextUtils.isEmpty(topAdId)) {
			return;
		}
		InfoStreamStatisticsPolicy.info_load_ad("fullscreenTop", topAdId, "banner", "load");
		int screenWidthDp = DeviceUtils.px2dp(this, DataCache.getScreenWidth(this) - CommonUtils.getDimensionPixelSize(this, R.dimen.smart_info_full_v_banner_ad_margin_h) * 2);
		DebugLogUtil.d(TAG, "loadTopBannerAd [从广告SDK获取banner]<START>  bannerAdId:" + topAdId + ", reqAdWidth(dp):" + screenWidthDp);
		JJAdManager.getInstance().getBannerAdView(this, "posId", topAdId, new AdSdKWrapper.BannerAdCallback() {
			@Override
			public void onAdLoaded(AdBaseView adView) {
				DebugLogUtil.d(TAG, "loadTopBannerAd [从广告SDK获取banner]<END> onAdLoaded adView:" + adView);
				// A view arriving after the activity is gone is logged as loadSuccess but not
				// shown; a null view is logged as loadFailure.
				if (!isAlive() || adView == null) {
					InfoStreamStatisticsPolicy.info_load_ad("fullscreenTop", topAdId, "banner", adView != null ? "loadSuccess" : "loadFailure");
					return;
				}

				addViewTopBannerAd(adView);

				adView.setShowedOnScreen(true);
				InfoStreamStatisticsPolicy.full2_ad_exp(mFullscreenVideo.getPosId(), mFullscreenVideo.getChannelId(), "top", topAdId, "banner", null);
				InfoStreamStatisticsPolicy.info_load_ad("fullscreenTop", topAdId, "banner", "loadSuccessExp");
			}

			@Override
			public void onADDismissed() {
				// Dismiss and close both tear down the top container; only close is logged as
				// removed by the user.
				destroyAdBaseView(mVgTopBannerAd);
			}

			@Override
			public void onAdClose() {
				destroyAdBaseView(mVgTopBannerAd);
				InfoStreamStatisticsPolicy.info_load_ad("fullscreenTop", topAdId, "banner", "removeByUser");
			}

			@Override
			public void onError() {
				super.onError();
				DebugLogUtil.d(TAG, "loadTopBannerAd [从广告SDK获取banner]<END>  onError");
				InfoStreamStatisticsPolicy.info_load_ad("fullscreenTop", topAdId, "banner", "loadFailure");
			}
		}, new AdPosition.Builder().setWidth(screenWidthDp).setHeight(0).build());
	}

	/**
	 * Mirror of the bottom slide-in, but from above: the container is parked at negative
	 * max(height, 120 dp) with no margin, and slides in over 800 ms.
	 */
	private void addViewTopBannerAd(@NonNull AdBaseView adView) {
		FrameLayout vgAd = mVgTopBannerAd;
		destroyAdBaseView(vgAd);
		View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
		final int defTy = DeviceUtils.dp2px(this, 120);
		final int[] fromTy = {defTy};
		Runnable rAnim = new Runnable() {
			@Override
			public void run() {
				DebugLogUtil.d(TAG, "addViewTopBannerAd  startAnim ty:" + fromTy[0] + ", curTy = " + vgAd.getTranslationY());
				vgAd.removeOnLayoutChangeListener(layoutListener[0]);
				vgAd.animate().translationY(0f)
						.setInterpolator(new AccelerateDecelerateInterpolator())
						.setDuration(800)
						.start();
			}
		};
		vgAd.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				int height = bottom - top;
				int oldHeight = oldBottom - oldTop;
				DebugLogUtil.d(TAG, "addViewTopBannerAd onLayoutChange height:" + height + ", oldHeight:" + oldHeight + ", fromTy" +
						":" + fromTy[0]);
				if (height > 0) {
					fromTy[0] = Math.max(height, defTy);
					vgAd.setTranslationY(-fromTy[0]);
					vgAd.removeCallbacks(rAnim);
					vgAd.postDelayed(rAnim, 1500);
				}
			}
		});
		vgAd.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Repeat count 0 means the first bottom ad; higher counts are rotations, where the old ad
	 * slides out before the new one slides in.
	 */
	private void loadBottomFloatAd(@Nullable final String bottomAdId, final int repeatCount) {
		if (TextUtils.isEmpty(bottomAdId)) {
			return;
		}
		InfoStreamStatisticsPolicy.info_load_ad("fullscreenBottom", bottomAdId, "feed", "load");
		final int reqAdWidth = DeviceUtils.px2dp(this, DataCache.getScreenWidth(this) - CommonUtils.getDimensionPixelSize(this, R.dimen.smart_info_full_v_bottom_ad_margin_h) * 2);
		DebugLogUtil.d(TAG, "loadBottomFloatAd [从广告SDK获取feed]<START>  feedAdId:" + bottomAdId + ", 轮播:" + repeatCount + ", reqAdWidth(dp):" + reqAdWidth);
		AdSdKWrapper.getInstance().loadListAd(this, POS_ID, bottomAdId, 1, false, new AdSdKWrapper.ListAdCallback() {
			@Override
			public void loadAdSuccess(List<AdBaseView> adViews) {
				AdBaseView adView = CommonUtils.getListIndex(adViews, 0);
				boolean alive = isAlive();
				DebugLogUtil.d(TAG, "loadBottomFloatAd [从广告SDK获取feed]<END>  adView:" + adView + ", isAlive:" + alive + ", repeatCount:" + repeatCount + ", mBottomAdRepeatPaused:" + mBottomAdRepeatPaused);
				if (adView == null || !alive) {
					InfoStreamStatisticsPolicy.info_load_ad("fullscreenBottom", bottomAdId, "feed", adView != null ? "loadSuccess" : "loadFailure");
					return;
				}
				if (repeatCount > 0) {
					// In the rotation path the new view is added only after the slide-out ends,
					// while exposure is marked right away below.
					removeBottomAdWithAnim(new Runnable() {
						@Override
						public void run() {
							addViewBottomFloatAd(adView);
						}
					});
				} else {
					destroyAdBaseView(mVgBottomAd);
					addViewBottomFloatAd(adView);
				}

				adView.setShowedOnScreen(true);
				InfoStreamStatisticsPolicy.full2_ad_exp(mFullscreenVideo.getPosId(), mFullscreenVideo.getChannelId(), "bottom", bottomAdId, "feed", repeatCount);
				InfoStreamStatisticsPolicy.info_load_ad("fullscreenBottom", bottomAdId, "feed", "loadSuccessExp");

				// Example with a 30000 ms repeat delay: ad 0 shows, the count becomes 1, and load
				// 1 runs 30 s later unless rotation is paused or the delay is zero or less.
				mBottomAdRepeatCount = repeatCount + 1;
				if (!mBottomAdRepeatPaused && mFullscreenVideo.getBottomAdRepeatDelay() > 0) {
					CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableLoadBottomAd.setArg(mBottomAdRepeatCount), mFullscreenVideo.getBottomAdRepeatDelay());
				}
			}

			@Override
			public void removeView(AdBaseView adView) {
				DebugLogUtil.d(TAG, "loadBottomFloatAd removeView  adViews:" + adView);
				// The flag blocks later resumes, and the pending rotation is cancelled.
				mBottomAdRemovedByUser = true;
				destroyAdBaseView(mVgBottomAd);
				CommonUtils.removeCallbacks(mMainHandler, mRunnableLoadBottomAd);
				InfoStreamStatisticsPolicy.info_load_ad("fullscreenBottom", bottomAdId, "feed", "removeByUser");
			}
		}, new AdPosition.Builder().setWidth(reqAdWidth).setHeight(0).build());
	}

	/**
	 * Does nothing on an empty id. The ad is shown only when the activity is alive, a view arrived
	 * and the window mode is 1; otherwise no next load is scheduled, and rotation waits for
	 * onPlayerWindowChanged to restart at 0.
	 */
	private void loadTinyAd(@Nullable String tinyAdId, final int repeatCount) {
		DebugLogUtil.d(TAG, "loadTinyAd [从广告SDK获取banner]<START>  adId:" + tinyAdId + ", 轮播:" + repeatCount);
		if (TextUtils.isEmpty(tinyAdId)) {
			return;
		}
		float screenWidth = DataCache.getScreenWidth(PrireRaStream.getAppCtx());
		DebugLogUtil.d(TAG, "loadTinyAd [从广告SDK获取]<START>  adViews:" + tinyAdId + "，reqAdWidth:" + screenWidth);
		AdSdKWrapper.getInstance().loadListAd(this, POS_ID, tinyAdId, 1, false, new AdSdKWrapper.ListAdCallback() {
			@Override
			public void loadAdSuccess(List<AdBaseView> adViews) {
				AdBaseView adView = CommonUtils.getListIndex(adViews, 0);
				boolean alive = isAlive();
				DebugLogUtil.d(TAG, "loadTinyAd [从广告SDK获取]<END>  adView:" + adView + ", isAlive:" + alive);
				if (alive) {
					DebugLogUtil.d(TAG, "loadTinyAd [从广告SDK获取]<END>  playerWindowMode:" + SmartAbsVideoView.toPlayerWindowString(mSmartVideoView.getPlayerWindowMode()));
					// player window mode 1: fullscreen
					if (adView != null && mSmartVideoView.getPlayerWindowMode() == 1) {
						if (repeatCount > 0) {
							// On rotation the previous tiny ad slides out first, and the mode is
							// checked again when the animation ends, since the player may have
							// left mode 1.
							mSmartVideoViewAdPlace.removeTinyAdWithAnim(new Runnable() {
								@Override
								public void run() {
									DebugLogUtil.d(TAG, "loadTinyAd [移除上一个TinyAd动画结束]  playerWindowMode:" + SmartAbsVideoView.toPlayerWindowString(mSmartVideoView.getPlayerWindowMode()));
									if (mSmartVideoView.getPlayerWindowMode() == 1) {
										mSmartVideoViewAdPlace.addTinyAd(adView, new SmartVideoViewAdPlace.OnEventListenerAdapter() {
											@Override
											public void onClickAdClose() {
												// Closing the tiny ad cancels its pending rotation.
												CommonUtils.removeCallbacks(mMainHandler, mRunnableTinyAd);
											}
										});

										adView.setShowedOnScreen(true);
										InfoStreamStatisticsPolicy.full2_ad_exp(mFullscreenVideo.getPosId(), mFullscreenVideo.getChannelId(), "fullTiny", tinyAdId, "feed", repeatCount);
									}
								}
							});
						} else {
							mSmartVideoViewAdPlace.addTinyAd(adView, new SmartVideoViewAdPlace.OnEventListenerAdapter() {
								@Override
								public void onClickAdClose() {
									CommonUtils.removeCallbacks(mMainHandler, mRunnableTinyAd);
								}
							});

							adView.setShowedOnScreen(true);
							InfoStreamStatisticsPolicy.full2_ad_exp(mFullscreenVideo.getPosId(), mFullscreenVideo.getChannelId(), "fullTiny", tinyAdId, "feed", repeatCount);
						}

						// After an ad is accepted, the next load is scheduled with repeatCount + 1
						// after the tiny repeat delay, replacing any pending post.
						mMainHandler.removeCallbacks(mRunnableTinyAd);
						mMainHandler.postDelayed(mRunnableTinyAd.setArg(repeatCount + 1), mFullscreenVideo.getTinyAdRepeatDelay());
					}
				}
			}

			@Override
			public void removeView(AdBaseView adView) {
				DebugLogUtil.d(TAG, "loadTinyAd removeView  adView:" + adView);
				mSmartVideoViewAdPlace.removeTinyAdIfNeed();
				CommonUtils.removeCallbacks(mMainHandler, mRunnableTinyAd);
			}
		}, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(this, screenWidth)).setHeight(0).build());
	}

	private OnSmartVideoEventListener mOnSmartVideoEventListener = new AbsSmartVideoEventListener() {

		@Override
		public void onVideoPlayerPaused() {
			// An in-video ad loads with scene 1 on pause and 2 on completion, only while mIsResume
			// from the base class is true, so pauses coming from onPause load nothing.
			if (mIsResume) {
				loadVInnerAd(getvInnerAdId(), 1);
			}
		}

		@Override
		public void onVideoPlayerAutoComplete(boolean isComplete, long positionInList) {
			if (mIsResume) {
				loadVInnerAd(getvInnerAdId(), 2);
			}
		}

		@Override
		public void onSlowPlayStatusChanged(boolean slowPlay) {
			DebugLogUtil.d(TAG, "onSlowPlayStatusChanged slowPlay:" + slowPlay);
			mSlowPlay = slowPlay;
			setBtnSlowPlayStatus(slowPlay);
			setActivityResult();
			PrireRaStatsUtils.slow_btn_click(POS_ID, slowPlay ? 1 : 0, mFullscreenVideo.getChannelId());
		}

		@Override
		public void onPlayerWindowChanged(int playerWindow) {
			DebugLogUtil.d(TAG, "onScreenWindowChanged playerWindow:" + SmartAbsVideoView.toPlayerWindowString(playerWindow));
			// Entering mode 1 schedules tiny ad 0, pauses bottom rotation and resumes barrage and
			// corner ads. Leaving it cancels and removes the tiny ad, resumes bottom rotation, and
			// pauses and removes barrage and corner ads.
			if (playerWindow == 1) {
				if (!TextUtils.isEmpty(mFullscreenVideo.getTinyAdId())) {
					mMainHandler.removeCallbacks(mRunnableTinyAd);
					mMainHandler.postDelayed(mRunnableTinyAd.setArg(0), mFullscreenVideo.getTinyAdDelay());
				}

				pauseBottomAdRepeat();
				mBarrageAdHelper.resume();
				mFullscreenCornerAdHelper.resume();
			} else {
				if (!TextUtils.isEmpty(mFullscreenVideo.getTinyAdId())) {
					mMainHandler.removeCallbacks(mRunnableTinyAd);
					mSmartVideoViewAdPlace.removeTinyAdIfNeed();
				}

				resumeBottomAdRepeatIfNeed();
				mBarrageAdHelper.pause();
				mBarrageAdHelper.removeBarrageAdIfNeed();
				mFullscreenCornerAdHelper.pause();
				mFullscreenCornerAdHelper.removeCornerAdViewIfNeed();
			}
		}

		@Override
		public void onProgressChanged(int progress, long playPositionInList, long duration) {
			// Preloads once the position is within 10000 of the end: with duration 60000 that is
			// from 50001 on; the flag in preloadVInnerAd keeps it to one call.
			if (playPositionInList > duration - 10000) {
				preloadVInnerAd();
			}
		}

	};

	/**
	 * The id is picked by the player mode at preload time, and the ad is sized to the player's
	 * measured size in dp.
	 */
	private void preloadVInnerAd() {
		if (mHasPreloadVInnerAd) {
			return;
		}
		mHasPreloadVInnerAd = true;
		final String adId = getvInnerAdId();
		int videoWidth = mSmartVideoView.getMeasuredWidth();
		int videoHeight = mSmartVideoView.getMeasuredHeight();
		DebugLogUtil.d(TAG, "preloadVInnerAd <START> full:" + mSmartVideoView.isFullscreen() + ", 广告位:" + adId);
		JJAdManager.getInstance().preLoadFeedAd(getApplicationContext(), POS_ID, adId, 1, new JJAdManager.PreLoadAdEventListener() {
			@Override
			public void preLoadedAd(boolean successful) {
				DebugLogUtil.d(TAG, "preloadVInnerAd <END> 结果:" + successful + ", 广告位:" + adId);
			}
		}, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(this, videoWidth)).setHeight(DeviceUtils.px2dp(this,
				videoHeight)).build());
	}

	private void setActivityResult() {
		DebugLogUtil.d(TAG, "setActivityResult mSlowPlay:" + mSlowPlay);
		// With no slow-play value no result is set.
		if (mSlowPlay != null) {
			mResultIntent.putExtra("slow_play", mSlowPlay);
			setResult(RESULT_CODE, mResultIntent);
		}
	}

	private void setBtnSlowPlayStatus(boolean slowPlay) {
		mBtnSlowPlay.setImageResource(slowPlay ? R.drawable.videoplayer_ic_slowplay_on_fullscreen : R.drawable.videoplayer_ic_slowplay_fullscreen);
	}

	/**
	 * The view is shown only if the ad place accepts it for the given scene, and exposure is
	 * logged only when addAdPlace returns true.
	 */
	private void loadVInnerAd(@Nullable final String adId, final int adScene) {
		final int width = mSmartVideoView.getMeasuredWidth();
		final int height = mSmartVideoView.getMeasuredHeight();
		DebugLogUtil.d(TAG, "loadVInnerAd [从广告SDK获取]<START>  adViews:" + adId);
		AdSdKWrapper.getInstance().loadListAd(this, POS_ID, adId, 1, false, new AdSdKWrapper.ListAdCallback() {
			@Override
			public void loadAdSuccess(List<AdBaseView> adViews) {
				AdBaseView adView = CommonUtils.getListIndex(adViews, 0);
				boolean alive = isAlive();
				DebugLogUtil.d(TAG, "loadVInnerAd [从广告SDK获取]<END>  adView:" + adView + "， isAlive:" + alive);
				if (alive && adView != null) {
					boolean ret = mSmartVideoViewAdPlace.addAdPlace(adView, adScene);
					DebugLogUtil.d(TAG, "loadVInnerAd add view ret:" + ret);
					if (ret) {
						adView.setShowedOnScreen(true);
						InfoStreamStatisticsPolicy.full2_ad_exp(mFullscreenVideo.getPosId(), mFullscreenVideo.getChannelId(), "vInner", adId, "feed", null);
					}
				}
			}

			@Override
			public void removeView(AdBaseView adView) {
				mSmartVideoViewAdPlace.removeAdPlace();
			}
		}, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(this, width)).setHeight(DeviceUtils.px2dp(this, height)).build());
	}

	private void removeVInnerAd() {
		// Removes only when the ad place currently holds a view.
		if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
			mSmartVideoViewAdPlace.removeAdPlace();
		}
	}

	/**
	 * Slides the bottom container down by max(120 dp, measured height + bottom margin) over 500
	 * ms, then destroys its ad and runs endAction. Example: 300 px height, 30 px margin and 120 dp
	 * = 360 px give 360 px.
	 */
	private void removeBottomAdWithAnim(@NonNull final Runnable endAction) {
		final ViewGroup adViewParent = mVgBottomAd;
		int margin = 0;
		if (adViewParent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			margin = ((ViewGroup.MarginLayoutParams) adViewParent.getLayoutParams()).bottomMargin;
		}
		int distance = Math.max(DeviceUtils.dp2px(getApplicationContext(), 120), adViewParent.getMeasuredHeight() + margin);

		adViewParent.animate()
				.translationY(distance)
				.setDuration(500)
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						destroyAdBaseView(adViewParent);
						endAction.run();
					}
				})
				.start();
	}

	private void pauseBottomAdRepeat() {
		DebugLogUtil.d(TAG, "pauseBottomAdRepeat last bottomAdRepeatPaused:" + mBottomAdRepeatPaused);
		// Marks rotation paused and cancels the pending load; the repeat count is kept for resume.
		mBottomAdRepeatPaused = true;
		CommonUtils.removeCallbacks(mMainHandler, mRunnableLoadBottomAd);
	}

	private void resumeBottomAdRepeatIfNeed() {
		DebugLogUtil.d(TAG, "resumeBottomAdRepeatIfNeed mBottomAdRemovedByUser:" + mBottomAdRemovedByUser);
		// Runs only when a bottom id exists and the user has not removed the ad. A count of 0
		// means no ad was shown yet, so the initial delay applies; otherwise the repeat delay, if
		// positive. removeAndPostDelayed keeps only one post pending.
		if (!TextUtils.isEmpty(mFullscreenVideo.getBottomAdId()) && !mBottomAdRemovedByUser) {
			mBottomAdRepeatPaused = false;
			if (mBottomAdRepeatCount == 0) {
				CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableLoadBottomAd.setArg(mBottomAdRepeatCount), mFullscreenVideo.getBottomAdDelay());
			} else if (mFullscreenVideo.getBottomAdRepeatDelay() > 0) {
				CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableLoadBottomAd.setArg(mBottomAdRepeatCount), mFullscreenVideo.getBottomAdRepeatDelay());
			}
		}
	}
}
