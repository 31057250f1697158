/*
 * Shows an overlay while the video is paused and, when allowed, loads one feed ad into it. The
 * hosting player drives it through play-state and visibility callbacks, and the host configures it
 * first through the chained setters. Entering the paused state shows the overlay, stops the
 * controller's fade-out and requests an ad. Any other state hides the overlay and releases the ad.
 * A request counter, bumped on every request and every release, makes late load results from
 * earlier requests drop out, so only the newest request can attach an ad.
 */
package com.smart.system.infostream.ui.videoDetail.view;

import android.content.Context;
import android.content.res.Configuration;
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
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaVpComponentPauseViewBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.ResponseAdObject;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.RollAdView;
import com.smart.system.videoplayer.videocontroller.component.BaseControlComponent;
import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.webview.common.util.DeviceUtils;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;

import java.util.List;
import java.util.Map;

/**
 * 视频暂停控制页面
 */
public class ComponentPauseView extends BaseControlComponent implements View.OnClickListener {
    /**
     * Log tag shared by every debug message in this class.
     */
    static final String TAG = "ComponentPauseView";
    private PrireRaVpComponentPauseViewBinding mBinding;

    /**
     * Set by attach(); the click and play-state handlers use it without a null check, so it must
     * be attached before those callbacks arrive.
     */
    private ControlWrapper mControlWrapper;
    private boolean mAdEnable = true;
    /**
     * Request generation: refreshAdIfNeed captures ++value and releaseAdIfNeed bumps it, so a load
     * result is applied only if nothing newer or no release happened since.
     */
    private int mAdRequestSeq;
    /**
     * Fraction of the video view's measured height given to the ad. For example, 1000 px times 0.9
     * gives a 900 px ad height.
     */
    private float mAdHeightPercent = 0.9F;
    private String mAdId;
    @Nullable
    private ResponseAdObject mAdObject;
    /**
     * Only used to pick the "port" or "land" part of the ad position key in immersive mode.
     */
    private int mScreenOrientation = Configuration.ORIENTATION_PORTRAIT;
    private boolean mIsInImmersiveMode = false;

    // 资讯流传递过来的参数
    private String mCpSrc = null;
    /**
     * Joined into the ad position key; a null value is formatted as the text "null".
     */
    private String mActivityFrom = null;

    public ComponentPauseView(@NonNull Context context) {
        super(context);
        // Starts hidden and is shown only on the paused state or a controller visibility change.
        setVisibility(GONE);

        mBinding = PrireRaVpComponentPauseViewBinding.inflate(LayoutInflater.from(getContext()), this);

        DrawableCreater creater = DrawableCreater.create(context);
        // Semi-transparent black rounded background for the close button.
        creater.setSolidColor(0x99000000);
        creater.setCornerRadius(12);
        creater.applyTo(mBinding.btnClose);

        mBinding.btnClose.setOnClickListener(this);
        mBinding.btnTogglePlay.setOnClickListener(this);
    }


    /*界面点击事件处理*/

    @Override
    public void onClick(View v) {
        if (v == mBinding.btnClose) {
            // The close button only dismisses the ad; playback state is left unchanged.
            releaseAdIfNeed();
        } else if (v == mBinding.btnTogglePlay) {
            DebugLogUtil.d(TAG, "点击播放/暂停");
            // The ad is released before toggling, and resuming play would release it again through
            // onPlayStateChanged.
            releaseAdIfNeed();

            mControlWrapper.togglePlay();
        }
    }

    /**
     * 视频播放过程中，暂停时，显示信息流的界面；
     */
    @Override
    public void onPlayStateChanged(int playState, Map<String, Object> extras) {
        // Paused is the only state that shows the overlay; every other state, including buffering
        // or errors, hides it and drops the ad.
        if (playState == BaseVideoView.STATE_PAUSED) {
            setVisibility(VISIBLE);
            mBinding.btnTogglePlay.setImageResource(R.drawable.smart_info_videoplayer_click_play_selector);
            mControlWrapper.stopFadeOut("PauseView_onPlayStateChanged");   // 暂停时停止隐藏

            // Each pause issues a fresh ad request, since any earlier ad was released when
            // playback left the paused state.
            refreshAdIfNeed();
        } else {
            mBinding.btnTogglePlay.setImageResource(R.drawable.smart_info_videoplayer_click_pause_selector);

            setVisibility(GONE);
            releaseAdIfNeed();
            if (playState == BaseVideoView.STATE_PLAYING) {
                // Only a real resume restarts the controller's auto-hide timer; other non-paused
                // states leave it as is.
                mControlWrapper.startFadeOut("PauseView_onPlayStateChanged");
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        DebugLogUtil.d(TAG, "onVisibilityChanged isVisible=%s, %s", isVisible, mAdObject);
        if (isVisible) {
            setVisibility(VISIBLE);
        } else {
            // While an ad is attached the overlay stays on screen even though the controller
            // itself is hiding.
            if (mAdObject == null) {
                setVisibility(GONE);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public void onControlComponentMessage(String action, Map<String, Object> extras) {

    }

    /*设置门户相关提供的数据*/

    public ComponentPauseView setActivityFrom(String activityFrom) {
        mActivityFrom = activityFrom;
        return this;
    }

    public ComponentPauseView setAdEnable(boolean enable) {
        mAdEnable = enable;
        return this;
    }

    public ComponentPauseView setAdHeightPercent(float percent) {
        mAdHeightPercent = percent;
        return this;
    }

    public ComponentPauseView setCpSrc(String cpSrc) {
        mCpSrc = cpSrc;
        return this;
    }

    public ComponentPauseView setInImmersiveMode(boolean inImmersiveMode) {
        mIsInImmersiveMode = inImmersiveMode;
        return this;
    }

    public ComponentPauseView setMidRollAdId(String adId) {
        mAdId = adId;
        return this;
    }

    public ComponentPauseView setScreenOrientation(int orientation) {
        mScreenOrientation = orientation;
        return this;
    }

    /*业务逻辑*/

    /**
     * 刷新信息流广告
     */
    private void refreshAdIfNeed() {
        // Checks run in order: no ad id, audit or forced-debug mode, ads disabled, then no
        // controller. Any of these returns without touching the request counter or a shown ad.
        String midRollAdId = mAdId;
        if (TextUtils.isEmpty(midRollAdId)) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed 没有广告位");
            return;
        }

        // 审核模式
        if(InfoStreamManager.isAppMarketAuditMode() || CommonLibManager.isForceDebug()){
            DebugLogUtil.d(TAG, "refreshAdIfNeed 审核模式for免广告");
            return;
        }

        // 是否支持显示广告
        if (!mAdEnable) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed 不支持广告");
            return;
        }

        if(mControlWrapper == null){
            DebugLogUtil.d(TAG, "refreshAdIfNeed mControlWrapper is null");
            return;
        }

        // The ad box is sized from the video view, not this overlay, using a 16:9 ratio. A 1000 px
        // tall video at 0.9 gives 900 by 1600 px, which is then converted to dp for the ad SDK.
        int height = (int)(mControlWrapper.getVideoView().getMeasuredHeight() * mAdHeightPercent);
        int width = (int) ((height * 16f) / 9); // 根据高度算出宽度
        AdPosition position = new AdPosition.Builder()
                .setWidth(DeviceUtils.px2dp(getContext(), width))
                .setHeight(DeviceUtils.px2dp(getContext(), (float) height))
                .build();

        DebugLogUtil.d(TAG, "refreshAdIfNeed viewPlayerView(%d,%d) width:%d, height:%d", getMeasuredWidth(), getMeasuredHeight(), width, height);

        Context appContext = getContext();
        // Immersive mode example: portrait, cpSrc "a", activityFrom "b" gives
        // "rollAd_pause_port_a_b". Otherwise the key is "video_detail_rollAd_pause_a_b".
        String adPositionKey = mIsInImmersiveMode
                ? String.format("rollAd_pause_%s_%s_%s",
                mScreenOrientation == Configuration.ORIENTATION_PORTRAIT ? "port" : "land",
                mCpSrc, mActivityFrom)
                : String.format("video_detail_rollAd_pause_%s_%s", mCpSrc, mActivityFrom);

        // Captured before the async load so the callback can tell whether it is still the newest
        // request.
        final int requestSeq = ++mAdRequestSeq;
        FeedAdWrapper.loadFeedAd(appContext, adPositionKey, midRollAdId, position, new FeedAdWrapper.FeedAdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDatas) {
                super.loadAdSuccess(adViews, adDatas);

                AdBaseView adView = CommonUtils2.getListItem(adViews,0);
                AdBaseData adData = CommonUtils2.getListItem(adDatas,0);
                DebugLogUtil.d(TAG, "refreshAdIfNeed [从广告SDK获取]<END> [w:%d, h:%d] adViews:%s, adData:%s", width, height, adView, adData);

                // A result is dropped if the context is gone, or if a later request or any release
                // bumped the counter meanwhile, for example when playback resumed before the ad
                // arrived.
                if (!CommonUtils2.isContextAlive(ComponentPauseView.this.getContext()) || requestSeq != mAdRequestSeq) {
                    return;
                }

                if (DebugLogUtil.isLogcatEnable()) {
                    // 没有广告时，显示占位图
                    if (adView == null && adData == null) {
                        // Only when logcat logging is on, an empty result is replaced by a
                        // placeholder view of the computed size so the ad area can still be seen.
                        adView = FeedAdWrapper.createPlaceholderView(appContext, "播放暂停广告", width, height);
                    }
                }

                if (adData != null || adView != null) {
                    // Clears any previous ad first. Its counter bump is harmless here because
                    // requestSeq was already checked.
                    releaseAdIfNeed();
                }
                // When both are returned, the raw ad data wins and is drawn by this module's own
                // RollAdView; the SDK view is used only when there is no data.
                if (adData != null) {
                    AdSdkNativeAd ad = new AdSdkNativeAd(adData);
                    mAdObject = new ResponseAdObject(ad);
                    ad.setShowedOnScreen(true);

                    // AdData直接填充View
                    RollAdView adOriginView = new RollAdView(ComponentPauseView.this.getContext());
                    adOriginView.setNewsCardParams(NewsCardParams.obtain());
                    adOriginView.fillAdData(ad);
                    adOriginView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
                        @Override
                        public void onClickRemoved() {
                            releaseAdIfNeed();
                        }

                        @Override
                        public void onAdClick() {

                        }
                    });
                    mBinding.adViewContainer.addView(adOriginView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mBinding.adLayer.setMaxWidth(width);
                    mBinding.adLayer.setMaxHeight(height);
                    mBinding.adLayer.setBackground(null);
                    mBinding.adLayer.setVisibility(View.VISIBLE);
                    // No close button for the self-drawn ad; it is removed through its
                    // onClickRemoved callback, which releases it.
                    mBinding.btnClose.setVisibility(GONE);

                    // Called after the view is attached to the container and the layer is made
                    // visible.
                    adOriginView.startCountDown();

                } else if (adView != null) {
                    adView.setShowedOnScreen(true);
                    mAdObject = new ResponseAdObject(adView);
                    // SDK views keep their own size inside a white layer capped at the computed
                    // width and height, and the overlay's close button is shown for them.
                    mBinding.adViewContainer.addView(adView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mBinding.adLayer.setMaxWidth(width);
                    mBinding.adLayer.setMaxHeight(height);
                    mBinding.adLayer.setBackgroundColor(0xFFFFFFFF);
                    mBinding.adLayer.setVisibility(View.VISIBLE);
                    mBinding.btnClose.setVisibility(VISIBLE);

                }
            }

            @Override
            public void removeView(AdBaseView adBaseView) {
                super.removeView(adBaseView);
                // When the SDK removes its view, the whole ad state is cleared too, so mAdObject
                // does not point at a detached ad.
                releaseAdIfNeed();
            }
        });

    }

    /**
     * 释放信息流广告
     */
    public ComponentPauseView releaseAdIfNeed() {
        // Bumping first invalidates any load still in flight, so even a release with no ad shown
        // cancels a pending request.
        mAdRequestSeq++;
        mBinding.adLayer.setVisibility(View.GONE);
        ViewUtils3.removeAllViews(mBinding.adViewContainer);
        if (mAdObject != null) {
            mAdObject.destroy();
            mAdObject = null;
        }
        return this;
    }
}
