/*
 * A pause overlay for the video player: it shows a play/pause toggle and, when allowed, loads and
 * shows a pause ad. The player first calls attach to hand over its ControlWrapper, then drives the
 * overlay through onPlayStateChanged. A paused state shows the overlay and requests an ad through
 * refreshAdIfNeed, and any other state hides it and calls releaseAdIfNeed. The two paths share
 * mAdRequestSeq: each request and each release increments it, so an ad callback whose captured
 * value no longer matches is dropped. The fluent setters set the slot id, orientation and
 * cache-key parts before a pause arrives.
 */
package com.smart.system.infostream.module.draw.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaVpComponentPauseViewBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.ResponseAdObject;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.RollAdView;
import com.smart.system.videoplayer.videocontroller.component.BaseControlComponent;
import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;
import com.smart.system.webview.common.util.DeviceUtils;

import java.util.List;
import java.util.Map;

public class ComponentPauseView2 extends BaseControlComponent implements View.OnClickListener {
	static final String TAG = "ComponentPauseView";
	private PrireRaVpComponentPauseViewBinding mBinding;
	private @Nullable ResponseAdObject mAdObject;//显示播放暂停广告

	/**
	 * Ad slot id passed to the loader; when null or empty, refreshAdIfNeed requests nothing.
	 */
	private String mRollAdId;
	/**
	 * Each request and each release increments this; a load callback applies its result only while
	 * its captured value still equals the current one.
	 */
	private int mAdRequestSeq;
	private boolean mAdEnable = true;
	/**
	 * Only ORIENTATION_PORTRAIT selects portrait sizing and the "port" key part; any other value
	 * is sized and keyed as landscape.
	 */
	private int mScreenOrientation = Configuration.ORIENTATION_PORTRAIT;
	/**
	 * First segment of the ad cache key, built as first_port|land_cpSrc_from; with no news bound
	 * and no from string the key is "rollAd_pause_port_null_null".
	 */
	private String mAdPosIdFirstParagraphString = "rollAd_pause";
	private String mAdPosIdFromString;
	private IBaseNews mBaseNews;

	public ComponentPauseView2(@NonNull Context context) {
		super(context);
		// Starts hidden; a paused state or onVisibilityChanged(true) makes it visible.
		setVisibility(GONE);
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		mBinding = PrireRaVpComponentPauseViewBinding.inflate(layoutInflater, this);
		{
			// Gives the close button a translucent black background with rounded corners.
			DrawableCreater drawableCreater = DrawableCreater.create(getContext());
			drawableCreater.setSolidColor(0x99000000);
			drawableCreater.setCornerRadius(12);
			drawableCreater.applyTo(mBinding.btnClose);
		}
		mBinding.btnClose.setOnClickListener(this);
		mBinding.btnTogglePlay.setOnClickListener(this);
	}

	/**
	 * Set by attach; refreshAdIfNeed returns early while it is null, but onClick and
	 * onPlayStateChanged call it directly, so attach must come before them.
	 */
	private ControlWrapper mControlWrapper;


	//刷新广告
	private void refreshAdIfNeed() {
		// Each guard below returns before the sequence is incremented, so a skipped request leaves
		// any ad already shown in place.
		final String mAdId = mRollAdId;
		if (TextUtils.isEmpty(mAdId)) {
			DebugLogUtil.d(TAG, "refreshAdIfNeed 没有广告位");
			return;
		}
		if (InfoStreamManager.isAppMarketAuditMode() || CommonLibManager.isForceDebug()) {
			DebugLogUtil.d(TAG, "refreshAdIfNeed 审核模式or免广告");
			return;
		}
		if (!this.mAdEnable) {
			DebugLogUtil.d(TAG, "refreshAdIfNeed 不支持广告");
			return;
		}
		if (mControlWrapper == null) {
			DebugLogUtil.d(TAG, "refreshAdIfNeed mControlWrapper is null");
			return;
		}
		final Context context = getContext();
		int screenWidth = DataCache.getScreenWidth(context);
		final int width;//px
		final int height;//px
		// Portrait takes 90% of the screen width at 16:9; for example, 1080 px gives 972x546.
		// Landscape takes 68% of the screen width as the height and derives the width; for
		// example, 1000 px gives a height of 680 and a width of 1208.
		if (mScreenOrientation == Configuration.ORIENTATION_PORTRAIT) {
			float widthScale = 0.90F;
			float heightScale = 9.0F / 16.0F;
			width = (int) (screenWidth * widthScale);
			height = (int) (width * heightScale);
		} else {
			float heightScale = 0.68F;
			float widthScale = 16.0F / 9.0F;
			height = (int) (screenWidth * heightScale);
			width = (int) (height * widthScale);
		}
		DebugLogUtil.d(TAG, "refreshAdIfNeed mScreenOrientation[%d], adView(%d,%d)",
				mScreenOrientation, width, height);
		// The loader takes sizes in dp, so the px values are converted first.
		AdPosition adPosition = new AdPosition.Builder()
				.setWidth(DeviceUtils.px2dp(getContext(), width))
				.setHeight(DeviceUtils.px2dp(getContext(), height))
				.build();
		if (DebugLogUtil.isLogcatEnable()) {
			int viewWidth = getMeasuredWidth();
			int viewHeight = getMeasuredHeight();
			DebugLogUtil.d(TAG, "refreshAdIfNeed viewPlayerView(%d,%d) width:%d, height:%d",
					viewWidth, viewHeight, width, height);
		}
		StringBuffer cpSrcBuffer = new StringBuffer().append(mAdPosIdFirstParagraphString).append("_")
				.append(mScreenOrientation == Configuration.ORIENTATION_PORTRAIT ? "port" : "land")
				.append("_");
		String adCpSrc = (mBaseNews != null) ? mBaseNews.getCpSrc() : "null";
		String adCacheKey1 = cpSrcBuffer
				.append(adCpSrc)
				.append("_")
				.append(mAdPosIdFromString)
				.toString();
		// Captured so the callback can tell whether a newer request or a release has happened
		// since this load started.
		final int requestSeq = ++mAdRequestSeq;
		FeedAdWrapper.loadFeedAd(context, adCacheKey1, mAdId, adPosition, new FeedAdWrapper.FeedAdListener() {
			@Override
			public void loadAdSuccess(final List<AdBaseView> adViews, List<AdBaseData> adDatas) {
				super.loadAdSuccess(adViews, adDatas);
				AdBaseView adView = CommonUtils2.getListItem(adViews, 0);
				final AdBaseData adData = CommonUtils2.getListItem(adDatas, 0);
				DebugLogUtil.d(TAG, "refreshAdIfNeed [从广告SDK获取]<END> [w:%d, h:%d] adViews:%s, adData:%s", width, height, adView, adData);
				// Dropped when the context is no longer alive or the sequence has moved on, for
				// example after the user resumed playback during the load.
				if (!CommonUtils2.isContextAlive(getContext()) || requestSeq != mAdRequestSeq) {
					return;
				}
				// With logcat enabled, an empty result becomes a placeholder view so the slot
				// stays visible while debugging.
				if (DebugLogUtil.isLogcatEnable() && adView == null && adData == null) {
					String errMsg = "播放暂停广告";
					adView = FeedAdWrapper.createPlaceholderView(context, errMsg, width, height);
				}
				// The previous ad is cleared only when something new will replace it; note that
				// this release also increments mAdRequestSeq after the check above.
				if (adData != null || adView != null) {
					releaseAdIfNeed("replaceAd");
				}
				// Ad data is rendered into a full-size RollAdView, which runs its own countdown
				// and hides the close button. A ready-made SDK view is added at its own size on
				// white, with the close button shown.
				if (adData != null) {
					AdSdkNativeAd nativeAd = new AdSdkNativeAd(adData);
					mAdObject = new ResponseAdObject(nativeAd);
					nativeAd.setShowedOnScreen(true);
					final RollAdView rollAdView = new RollAdView(getContext());
					rollAdView.setNewsCardParams(NewsCardParams.obtain());
					rollAdView.fillAdData(nativeAd);
					rollAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
						@Override
						public void onAdClick() {

						}

						@Override
						public void onClickRemoved() {
							releaseAdIfNeed("onClickRemoved");
						}
					});
					mBinding.adViewContainer.addView(rollAdView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					mBinding.adLayer.setMaxWidth(width);
					mBinding.adLayer.setMaxHeight(height);
					mBinding.adLayer.setBackground(null);
					mBinding.adLayer.setVisibility(View.VISIBLE);
					mBinding.btnClose.setVisibility(View.GONE);
					rollAdView.startCountDown();
				} else if (adView != null) {
					adView.setShowedOnScreen(true);
					mAdObject = new ResponseAdObject(adView);
					mBinding.adViewContainer.addView(adView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					mBinding.adLayer.setMaxWidth(width);
					mBinding.adLayer.setMaxHeight(height);
					mBinding.adLayer.setBackgroundColor(Color.WHITE);
					mBinding.adLayer.setVisibility(View.VISIBLE);
					mBinding.btnClose.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void removeView(AdBaseView adView) {
				super.removeView(adView);
				releaseAdIfNeed("removeView");
			}
		});
	}

	//作用：保存播放器传递的控制器
	@Override
	public void attach(@NonNull ControlWrapper controlWrapper) {
		this.mControlWrapper = controlWrapper;
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void onVisibilityChanged(boolean isVisible, Animation anim) {
		//回调播放器显示和隐藏
		DebugLogUtil.d(TAG, "onVisibilityChanged isVisible=%s, %s", isVisible, mAdObject);
		// When the controller hides, the overlay stays on screen while an ad is showing; otherwise
		// it hides with the controller.
		if (isVisible) {
			setVisibility(VISIBLE);
		} else {
			if (mAdObject != null) {

			} else {
				setVisibility(GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Close releases only the ad; the toggle also releases it before toggling playback,
		// because resuming playback hides the overlay anyway.
		if (v == mBinding.btnClose) {
			releaseAdIfNeed("clickClose");
		} else if (v == mBinding.btnTogglePlay) {
			DebugLogUtil.d(TAG, "点击播放/暂停");
			releaseAdIfNeed("btnTogglePlay");
			mControlWrapper.togglePlay();
		}
	}

	@Override
	public void onPlayerStateChanged(int playerState) {
	}

	@Override
	public void onPlayStateChanged(int playState, Map<String, Object> bundle) {
		// 暂停的时候，显示暂停界面
		if (playState == BaseVideoView.STATE_PAUSED) {
			setVisibility(View.VISIBLE);
			mBinding.btnTogglePlay.setImageResource(R.drawable.smart_info_videoplayer_click_play_selector);
			mControlWrapper.stopFadeOut("PauseView_onPlayStateChanged");
			String reasonForPausingPlayback = CommonUtils2.getTypedMapValue(bundle, "reasonForPausingPlayback", String.class, null);
			boolean disableRollAd = CommonUtils2.getTypedMapValue(bundle, "disableRollAd", Boolean.class, false);
			DebugLogUtil.d(TAG, "onPlayStateChanged reasonForPausingPlayback[%s], disableRollAd[%s]", reasonForPausingPlayback, disableRollAd);
			if ("activityPaused".equals(reasonForPausingPlayback) || disableRollAd) {
				return;
			} else {
				refreshAdIfNeed();
			}
		} else {
			mBinding.btnTogglePlay.setImageResource(R.drawable.smart_info_videoplayer_click_pause_selector);
			setVisibility(View.GONE);
			// Any non-pause state hides the overlay and frees the ad. Only the playing state also
			// restarts the controller's fade-out.
			releaseAdIfNeed("PlayStateChanged_" + playState);
			if (playState == BaseVideoView.STATE_PLAYING) {
				mControlWrapper.startFadeOut("PauseView_onPlayStateChanged");
			}
		}
	}

	@Override
	public void setProgress(int duration, int position) {

	}

	@Override
	public void onLockStateChanged(boolean isLocked) {

	}

	@Override
	public void onControlComponentMessage(String message, Map<String, Object> params) {

	}



	public ComponentPauseView2 bindBaseNews(IBaseNews baseNews) {
		this.mBaseNews = baseNews;
		return this;
	}

	/**
	 * Increments the sequence so any load still in flight is ignored, then hides the ad layer,
	 * empties the container and destroys the current ad object. It can be called with no ad
	 * present.
	 */
	public ComponentPauseView2 releaseAdIfNeed(final String callScene) {
		if(DebugLogUtil.isLogcatEnable()){
			DebugLogUtil.d(TAG, "releaseAdIfNeed callScene[%s]", callScene);
		}
		mAdRequestSeq++;
		mBinding.adLayer.setVisibility(View.GONE);
		ViewUtils3.removeAllViews(mBinding.adViewContainer);
		if (mAdObject != null) {
			mAdObject.destroy();
			mAdObject = null;
		}
		return this;
	}

	public ComponentPauseView2 setAdEnable(boolean adEnable) {
		this.mAdEnable = adEnable;
		return this;
	}

	/**
	 * Ignores its argument; ad size comes only from the fixed scales in refreshAdIfNeed.
	 */
	@Deprecated
	public ComponentPauseView2 setAdHeightPercent(float adHeightPercent) {
		return this;
	}

	public ComponentPauseView2 setAdPosIdFirstParagraphString(String adPosIdFirstParagraphString){
		this.mAdPosIdFirstParagraphString = adPosIdFirstParagraphString;
		return this;
	}

	public ComponentPauseView2 setAdPosIdFromString(String adPosIdFromString){
		this.mAdPosIdFromString = adPosIdFromString;
		return this;
	}

	public ComponentPauseView2 setRollAdId(String rollAdId) {
		this.mRollAdId = rollAdId;
		return this;
	}

	/**
	 * Compared against Configuration.ORIENTATION_PORTRAIT; it affects only the next ad request,
	 * not an ad already showing.
	 */
	public ComponentPauseView2 setScreenOrientation(int screenOrientation) {
		this.mScreenOrientation = screenOrientation;
		return this;
	}
}
