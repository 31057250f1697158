/*
 * Shows an overlay when playback completes, with replay and next-video buttons, an optional
 * stop-fullscreen button and a roll ad placed in the ad layer. onPlayStateChanged drives it: on
 * STATE_PLAYBACK_COMPLETED it shows itself, requests an ad and refreshes the next-video row; on
 * any other state it hides and releases the ad. Chained setters set the ad id, placement parts,
 * size ratio, next video and listener ahead of completion. mAdObject holds the single ad on screen
 * and releaseAdIfNeed destroys it. attach must come before any callback or setter that reaches
 * refreshNextInfo or refreshStopFullScreenButton, because both read the wrapper without a null
 * check.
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
import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaVpComponentCompleteViewBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.OnCustomEventListener;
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
 * 播放完成界面
 */
public class ComponentCompleteView extends BaseControlComponent implements View.OnClickListener {

    static final String TAG = "ComponentCompleteView";
    private ControlWrapper mControlWrapper;
    private OnCustomEventListener mOnCustomEventListener;
    private boolean mSupportMidRollAd = true;
    private String mAdId;
    private boolean mSupportNextEnable = true;
    private boolean mStopFullScreenEnable = false;
    private InfoStreamNewsBean mNextNewsBean;  //下一则的视频信息
    /**
     * 广告高度比例
     */
    private float mAdHeightPercent = 0.9f;
    /**
     * The orientation and immersive flag are read only to choose and build the placement string in
     * refreshAdIfNeed.
     */
    private int mScreenOrientation = Configuration.ORIENTATION_PORTRAIT;
    private boolean mIsInImmersiveMode = false;
    private PrireRaVpComponentCompleteViewBinding mBinding;
    @Nullable
    private ResponseAdObject mAdObject;
    private String mCpSrc = null;
    private String mActivityFrom = null;

    public ComponentCompleteView(@NonNull Context context) {
        super(context);
        // The view starts hidden and becomes visible only when playback completes.
        setVisibility(GONE);

        // Passing this as the parent inflates the layout straight into the component.
        mBinding = PrireRaVpComponentCompleteViewBinding.inflate(LayoutInflater.from(context), this);
        DrawableCreater dc = DrawableCreater.create(context);
        // The alpha byte 0x99 gives the close button a semi-transparent black rounded background.
        dc.setColor(0x99000000);
        dc.setCornerRadius(12);
        dc.into(mBinding.btnClose);

        mBinding.btnClose.setOnClickListener(this);
        mBinding.btnReplay.setOnClickListener(this);
        mBinding.btnNext.setOnClickListener(this);
    }

    /**
     * The guards run in order: missing ad id, audit or forced-debug mode, ads switched off, then
     * no wrapper. Any early return leaves a shown ad untouched.
     */
    private void refreshAdIfNeed() {
        final String adId = mAdId;
        if (TextUtils.isEmpty(adId)) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed 没有广告位");
            return;
        }

        if (InfoStreamManager.isAppMarketAuditMode() || CommonLibManager.isForceDebug()) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed 审核模式or免广告");
            return;
        }

        if (!mSupportMidRollAd) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed 不支持广告");
            return;
        }

        ControlWrapper controlWrapper = mControlWrapper;
        if (controlWrapper == null) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed mControlWrapper is null");
            return;
        }

        // For a video view measured at 720 px: height = 720 × 0.9 = 648 and width = 648 × 16 / 9 =
        // 1152. The casts truncate any fraction.
        final int height = (int) (controlWrapper.getVideoView().getMeasuredHeight() * mAdHeightPercent);
        final int width = (int) (height * 16f / 9f);

        AdPosition adPosition = new AdPosition.Builder()
                .setWidth(DeviceUtils.px2dp(getContext(), width))
                .setHeight(DeviceUtils.px2dp(getContext(), (float) height))
                .build();
        Context context = getContext();
        final String placement;
        // Immersive mode gives "rollAd_complete_port_<cpSrc>_<from>" or the land form; otherwise
        // the detail prefix is used. An unset part prints as "null".
        if (mIsInImmersiveMode) {
            String screenOrientation = mScreenOrientation == Configuration.ORIENTATION_PORTRAIT ? "port" : "land";
            placement = String.format("rollAd_complete_%s_%s_%s", screenOrientation, mCpSrc, mActivityFrom);
        } else {
            placement = String.format("video_detail_rollAd_complete_%s_%s", mCpSrc, mActivityFrom);
        }
        FeedAdWrapper.loadFeedAd(context, placement, adId, adPosition, new FeedAdWrapper.FeedAdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDatas) {
                super.loadAdSuccess(adViews, adDatas);
                AdBaseView adView = CommonUtils2.getListItem(adViews, 0);
                AdBaseData adData = CommonUtils2.getListItem(adDatas, 0);
                DebugLogUtil.d(TAG, "refreshAdIfNeed [从广告SDK获取]<END> [w:%d, h:%d] adViews:%s, adData:%s", width, height, adView, adData);

                // Results that arrive after the context has died are dropped. Otherwise any
                // earlier ad is released first, so the container holds at most one ad.
                if (CommonUtils2.isContextAlive(ComponentCompleteView.this.getContext())) {
                    releaseAdIfNeed();
                    //在logcat模式下，用占位符广告来显示广告位
                    if (DebugLogUtil.isLogcatEnable() && adView == null && adData == null) {
                        adView = FeedAdWrapper.createPlaceholderView(context, "播放暂停广告", width, height);
                    }

                    // When the SDK returns both data and a view, the data wins. It is rendered in
                    // a RollAdView that fills the container, and this close button is hidden
                    // because removal comes through onClickRemoved.
                    if (adData != null) {
                        AdSdkNativeAd adSdkAd = new AdSdkNativeAd(adData);
                        mAdObject = new ResponseAdObject(adSdkAd);

                        adSdkAd.setShowedOnScreen(true);
                        RollAdView adView1 = new RollAdView(ComponentCompleteView.this.getContext());
                        adView1.setNewsCardParams(NewsCardParams.obtain());
                        adView1.fillAdData(adSdkAd);
                        adView1.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
                            @Override
                            public void onClickRemoved() {
                                releaseAdIfNeed();
                            }

                            @Override
                            public void onAdClick() {

                            }
                        });
                        mBinding.adViewContainer.addView(adView1, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                        mBinding.adLayer.setMaxWidth(width);
                        mBinding.adLayer.setMaxHeight(height);
                        mBinding.adLayer.setBackground(null);
                        mBinding.adLayer.setVisibility(VISIBLE);
                        mBinding.btnClose.setVisibility(GONE);
                        adView1.startCountDown();
                    } else if (adView != null) {
                        adView.setShowedOnScreen(true);
                        mAdObject = new ResponseAdObject(adView);
                        mBinding.adViewContainer.addView(adView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        mBinding.adLayer.setMaxWidth(width);
                        mBinding.adLayer.setMaxHeight(height);
                        mBinding.adLayer.setBackgroundColor(0xffffffff);
                        mBinding.adLayer.setVisibility(VISIBLE);
                        mBinding.btnClose.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void removeView(AdBaseView adView) {
                // The SDK asking to remove its view clears the whole ad layer and destroys
                // mAdObject.
                super.removeView(adView);
                releaseAdIfNeed();
            }
        });
    }

    private void refreshNextInfo() {
        // All three conditions must hold. Setting the next video mid-playback keeps the row hidden
        // until completion calls this again.
        if (mSupportNextEnable && mNextNewsBean != null && mControlWrapper.getPlayState() == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
            mBinding.btnNext.setVisibility(VISIBLE);
            mBinding.tvNextVTitle.setVisibility(VISIBLE);
            mBinding.tvNextVTitle.setText(mNextNewsBean.getTitle());
        } else {
            mBinding.btnNext.setVisibility(GONE);
            mBinding.tvNextVTitle.setVisibility(GONE);
        }
    }

    private void refreshStopFullScreenButton() {
        // The button appears only while enabled and while the player is in full-screen state; each
        // player-state change re-runs this check.
        if (mStopFullScreenEnable && mControlWrapper.getPlayerState() == BaseVideoView.PLAYER_FULL_SCREEN) {
            mBinding.stopFullscreen.setVisibility(VISIBLE);
        } else {
            mBinding.stopFullscreen.setVisibility(GONE);
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public void onClick(View view) {
        if (view == mBinding.btnClose) {
            // Close removes only the ad; the overlay with replay and next stays visible.
            releaseAdIfNeed();
        } else if (view == mBinding.btnReplay) {
            // Replay first, then tell the sibling components through the "click_replay" message.
            mControlWrapper.replay(true);
            mControlWrapper.sendMessage("click_replay", null);
        } else if (view == mBinding.btnNext) {
            // The next bean goes out under the key "newsBean". The button is visible only while
            // that bean is non-null.
            CustomMap map = new CustomMap();
            map.putValue("newsBean", mNextNewsBean);
            OnCustomEventListener.send(mOnCustomEventListener, "click_next_play", map);
        }
    }

    @Override
    public void onPlayStateChanged(int playState, Map<String, Object> args) {
        DebugLogUtil.d(TAG, "onPlayStateChanged: %d", playState);
        if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            refreshAdIfNeed();
            refreshNextInfo();
        } else {
            setVisibility(GONE);
            // Any state other than completed releases the ad, so an ad never carries into replay
            // or a new video.
            releaseAdIfNeed();
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        refreshStopFullScreenButton();
    }

    /**
     * Repeated calls are harmless: the null check leaves later calls only hiding the layer and
     * emptying the container. It returns this for chaining.
     */
    public ComponentCompleteView releaseAdIfNeed() {
        mBinding.adLayer.setVisibility(GONE);
        ViewUtils3.removeAllViews(mBinding.adViewContainer);

        if (mAdObject != null) {
            mAdObject.destroy();
            mAdObject = null;
        }
        return this;
    }

    public ComponentCompleteView setActivityFrom(String activityFrom) {
        mActivityFrom = activityFrom;
        return this;
    }

    /**
     * No range check is made, so a value above 1 sizes the ad taller than the video view.
     */
    public ComponentCompleteView setAdHeightPercent(float adHeightPercent) {
        mAdHeightPercent = adHeightPercent;
        return this;
    }

    public ComponentCompleteView setBtnNextEnable(boolean enabled) {
        mSupportNextEnable = enabled;
        refreshNextInfo();
        return this;
    }

    @Override
    public void onControlComponentMessage(String message, Map<String, Object> bundle) {

    }

    public ComponentCompleteView setCpSrc(String cpSrc) {
        mCpSrc = cpSrc;
        return this;
    }

    public ComponentCompleteView setInImmersiveMode(boolean isInImmersiveMode) {
        mIsInImmersiveMode = isInImmersiveMode;
        return this;
    }

    /**
     * A null or empty id turns ad loading off at the first guard. Unlike the other setters this
     * one returns void.
     */
    public void setMidRollAdId(String adId) {
        mAdId = adId;
    }

    public ComponentCompleteView setNextVideoInfo(InfoStreamNewsBean nextNewsBean) {
        this.mNextNewsBean = nextNewsBean;
        refreshNextInfo();
        return this;
    }

    public void setOnCustomEventListener(OnCustomEventListener listener) {
        mOnCustomEventListener = listener;
    }

    public ComponentCompleteView setScreenOrientation(int orientation) {
        mScreenOrientation = orientation;
        return this;
    }

    public ComponentCompleteView setStopFullScreenEnable(boolean enabled) {
        mStopFullScreenEnable = enabled;
        refreshStopFullScreenButton();
        return this;
    }

    /**
     * Only the next refreshAdIfNeed reads this flag, so turning it off does not remove an ad
     * already shown.
     */
    public ComponentCompleteView setSupportMidRollAd(boolean supportRollAd) {
        mSupportMidRollAd = supportRollAd;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }
}
