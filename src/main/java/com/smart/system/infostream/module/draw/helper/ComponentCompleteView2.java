/*
 * Adds a layer to the video player that appears when playback completes, with replay, an optional
 * "next video" button and title, an optional stop-full-screen button, and a roll ad loaded through
 * FeedAdWrapper. The player supplies a ControlWrapper through attach and then drives the layer
 * with onPlayStateChanged and onPlayerStateChanged. The chained setters set the ad slot, the
 * screen orientation and the next item. attach must run before setBtnNextEnable or
 * setNextVideoInfo, because refreshNextInfo reads the play state from the wrapper. Any play state
 * other than completed hides the layer and destroys the current ad, held in mAdObject.
 */
package com.smart.system.infostream.module.draw.helper;

import android.content.Context;
import android.content.pm.ActivityInfo;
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
import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaVpComponentCompleteViewBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.OnCustomEventListener;
import com.smart.system.infostream.ui.ad.ResponseAdObject;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.RollAdView;
import com.smart.system.videoplayer.videocontroller.component.BaseControlComponent;
import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;
import com.smart.system.webview.common.util.DeviceUtils;

import java.util.List;
import java.util.Map;

public class ComponentCompleteView2 extends BaseControlComponent implements View.OnClickListener {
    static final String TAG = "ComponentCompleteView";
    /**
     * The layout is inflated with this view as its root, so the buttons and ad containers become
     * children of the component itself.
     */
    private PrireRaVpComponentCompleteViewBinding mBinding;
    private boolean mSupportNextEnable;
    private boolean mStopFullScreenEnable;
    private InfoStreamNewsBean mNextNewsBean;
    private OnCustomEventListener mOnCustomEventListener;
    private ControlWrapper mControlWrapper;
    /**
     * Used as the first segment of the cpSrc string that refreshAdIfNeed passes to the ad loader.
     */
    private String mAdPosIdFirstParagraphString = "rollAd_complete";
    /**
     * Used as the last cpSrc segment; while unset, StringBuffer appends it as the text "null".
     */
    private String mAdPosIdFromString;
    private boolean mSupportMidRollAd = true;
    /**
     * The ad slot id; while it is null or empty, refreshAdIfNeed loads nothing.
     */
    private String mRollAdId;
    /**
     * Any value other than portrait is sized as landscape and tagged "land" in cpSrc.
     */
    private int mScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Used only for the cp source segment of cpSrc.
     */
    private IBaseNews mBaseNews;

    public ComponentCompleteView2(@NonNull Context context) {
        super(context);
        mSupportNextEnable = true;
        mStopFullScreenEnable = false;
        // Hidden from the start, so the overlay never shows before the player reports
        // STATE_PLAYBACK_COMPLETED.
        setVisibility(GONE);

        // 通过布局实例化
        mBinding = PrireRaVpComponentCompleteViewBinding.inflate(LayoutInflater.from(context), this);

        // The close button gets a black background with 0x99 alpha and corner radius 12, so it
        // stays readable over ad content.
        DrawableCreater builder = DrawableCreater.create(context);
        builder.setSolidColor(0x99000000);
        builder.setCornerRadius(12);
        builder.applyTo(mBinding.btnClose);

        mBinding.btnClose.setOnClickListener(this);
        mBinding.btnReplay.setOnClickListener(this);
        mBinding.btnNext.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState, Map<String, Object> params) {
        DebugLogUtil.d(TAG, "onPlayStateChanged: %d", playState);
        switch (playState) {
            // Showing comes before the refresh calls, and refreshNextInfo reads the play state
            // from the wrapper again, so it must already be STATE_PLAYBACK_COMPLETED here.
            case BaseVideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(VISIBLE);
                refreshAdIfNeed();
                refreshNextInfo();
                break;
            // Any other state, such as playing or paused after a replay, hides the layer and
            // destroys an ad left from the last completion; the scene tag records the state
            // number.
            default:
                setVisibility(GONE);
                releaseAdIfNeed("PlayStateChanged_" + playState);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Entering or leaving full screen changes the player state, so the stop-full-screen button
        // is checked again.
        refreshStopFullScreenButton();
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onControlComponentMessage(String method, Map<String, Object> map) {
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btnClose) {
            // Only the ad is released; the layer itself stays visible with its replay and next
            // buttons.
            releaseAdIfNeed("clickClose");
        } else if (v == mBinding.btnReplay) {
            // After replay, the other components get a "click_replay" message through the wrapper.
            mControlWrapper.replay(true);
            mControlWrapper.sendMessage("click_replay", null);
        } else if (v == mBinding.btnNext) {
            // 播放下一个
            OnCustomEventListener onCustomEventListener = mOnCustomEventListener;
            // The next bean goes to the host under the key "newsBean"; the button is only visible
            // while that bean is non-null.
            CustomMap customMap = new CustomMap();
            customMap.putValue("newsBean", mNextNewsBean);
            OnCustomEventListener.send(onCustomEventListener, "click_next_play", customMap);
        }
    }

    public ComponentCompleteView2 setRollAdId(String rollAdId) {
        mRollAdId = rollAdId;
        return this;
    }

    /**
     * Has no effect; it only returns this so existing call chains still compile.
     */
    @Deprecated
    public ComponentCompleteView2 setAdHeightPercent(float adHeightPercent) {
        return this;
    }

    public ComponentCompleteView2 setSupportMidRollAd(boolean support) {
        mSupportMidRollAd = support;
        return this;
    }

    public ComponentCompleteView2 setStopFullScreenEnable(boolean stopFullScreenEnable) {
        this.mStopFullScreenEnable = stopFullScreenEnable;
        refreshStopFullScreenButton();
        return this;
    }

    public void setOnCustomEventListener(OnCustomEventListener listener) {
        this.mOnCustomEventListener = listener;
    }

    /**
     * Refreshes at once, so toggling the flag while the layer is on screen shows or hides the next
     * button straight away.
     */
    public ComponentCompleteView2 setBtnNextEnable(boolean enable) {
        mSupportNextEnable = enable;
        refreshNextInfo();
        return this;
    }

    public ComponentCompleteView2 setNextVideoInfo(InfoStreamNewsBean newsBean) {
        this.mNextNewsBean = newsBean;
        refreshNextInfo();
        return this;
    }

    public ComponentCompleteView2 setScreenOrientation(int screenOrientation) {
        mScreenOrientation = screenOrientation;
        return this;
    }

    private void refreshNextInfo() {
        // All three conditions must hold. If the next bean is set mid-playback, the button stays
        // hidden; the completion event calls this again and shows it then.
        boolean nextInfoVisible = mSupportNextEnable && mNextNewsBean != null
                && mControlWrapper.getPlayState() == BaseVideoView.STATE_PLAYBACK_COMPLETED;
        if (nextInfoVisible) {
            mBinding.btnNext.setVisibility(VISIBLE);
            mBinding.tvNextVTitle.setVisibility(VISIBLE);
            mBinding.tvNextVTitle.setText(mNextNewsBean.getTitle());
        } else {
            mBinding.btnNext.setVisibility(GONE);
            mBinding.tvNextVTitle.setVisibility(GONE);
        }
    }

    private void refreshStopFullScreenButton() {
        // The null check lets setStopFullScreenEnable run before attach.
        boolean visible = mStopFullScreenEnable && mControlWrapper != null
                && mControlWrapper.getPlayerState() == BaseVideoView.PLAYER_FULL_SCREEN;
        if (visible) {
            mBinding.stopFullscreen.setVisibility(VISIBLE);
        } else {
            mBinding.stopFullscreen.setVisibility(GONE);
        }
    }

    private void refreshAdIfNeed() {
        // The guards run in order: empty slot id, audit or debug mode, roll ads turned off, and
        // then no wrapper yet. Each one logs and returns without loading.
        String rollAdId = mRollAdId;
        if (TextUtils.isEmpty(rollAdId)) {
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
        if (mControlWrapper == null) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed mControlWrapper is null");
            return;
        }

        // 根据宽度计算广告高度
        int pipWidth = DataCache.getScreenWidth(getContext());
        int adWidth;
        int adHeight;
        if (mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            adWidth = (int) (pipWidth * 0.9f);
            adHeight = (int) (adWidth * 9 / 16.0f);
        } else {
            adHeight = (int) (pipWidth * 0.68f);
            adWidth = (int) (adHeight * 16 / 9.0f);
        }

        DebugLogUtil.d(TAG, "refreshAdIfNeed mScreenOrientation[%d], adView(%d,%d)", mScreenOrientation, adWidth, adHeight);
        // The ad SDK gets the size in dp, while the pixel values w and h later cap the ad layer.
        AdPosition adPosition = new AdPosition.Builder()
                .setWidth(DeviceUtils.px2dp(getContext(), adWidth))
                .setHeight(DeviceUtils.px2dp(getContext(), adHeight))
                .build();

        Context context = getContext();
        // Pixel copies used inside the load listener for logging and for the max size of the
        // layer.
        int w = adWidth;
        int h = adHeight;
        // With the default prefix in portrait, no bound news and no source string, this gives
        // "rollAd_complete_port_null_null".
        String cpSrc = new StringBuffer().append(mAdPosIdFirstParagraphString)
                .append("_")
                .append((mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ? "port" : "land") // 横屏或竖屏
                .append("_")
                .append(mBaseNews != null ? mBaseNews.getCpSrc() : "null") // cp源
                .append("_")
                .append(mAdPosIdFromString) // 外部来源
                .toString();
        FeedAdWrapper.loadFeedAd(context, cpSrc, rollAdId, adPosition, new FeedAdWrapper.FeedAdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> views, List<AdBaseData> ads) {
                super.loadAdSuccess(views, ads);
                AdBaseView adViews = CommonUtils2.getListItem(views, 0);
                AdBaseData adData = CommonUtils2.getListItem(ads, 0);
                DebugLogUtil.d(TAG, "refreshAdIfNeed [从广告SDK获取]<END> [w:%d, h:%d] adViews:%s, adData:%s", w, h, adViews, adData);
                // If the context is no longer alive, the result is dropped before any view is
                // touched.
                if (!CommonUtils2.isContextAlive(ComponentCompleteView2.this.getContext())) {
                    return;
                }
                // Clears any earlier ad first, so the container holds only the ad from this load.
                releaseAdIfNeed("loadAdSuccess");
                // The placeholder is only created while logcat logging is on and the SDK returned
                // neither a view nor data.
                if (DebugLogUtil.isLogcatEnable() && adViews == null && adData == null) {
                    adViews = FeedAdWrapper.createPlaceholderView(context, "播放暂停广告", w, h);
                }

                // Ad data wins over a ready-made view. It is drawn by a RollAdView that fills the
                // container, has no background and starts a countdown. The shared close button is
                // hidden, and removal comes through onClickRemoved.
                if (adData != null) {
                    AdSdkNativeAd newAd = new AdSdkNativeAd(adData);
                    mAdObject = new ResponseAdObject(newAd);
                    newAd.setShowedOnScreen(true);
                    RollAdView rollAdView = new RollAdView(ComponentCompleteView2.this.getContext());
                    rollAdView.setNewsCardParams(NewsCardParams.obtain());
                    rollAdView.fillAdData(newAd);
                    rollAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
                        @Override
                        public void onClickRemoved() {
                            releaseAdIfNeed("onClickRemoved");
                        }

                        @Override
                        public void onAdClick() {

                        }
                    });
                    mBinding.adViewContainer.addView(rollAdView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mBinding.adLayer.setMaxWidth(w);
                    mBinding.adLayer.setMaxHeight(h);
                    mBinding.adLayer.setBackground(null);
                    mBinding.adLayer.setVisibility(VISIBLE);
                    mBinding.btnClose.setVisibility(GONE);
                    rollAdView.startCountDown();
                } else if (adViews != null) {
                    adViews.setShowedOnScreen(true);
                    mAdObject = new ResponseAdObject(adViews);
                    mBinding.adViewContainer.addView(adViews, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mBinding.adLayer.setMaxWidth(w);
                    mBinding.adLayer.setMaxHeight(h);
                    mBinding.adLayer.setBackgroundColor(Color.WHITE);
                    mBinding.adLayer.setVisibility(VISIBLE);
                    mBinding.btnClose.setVisibility(VISIBLE);
                }
            }

            @Override
            public void removeView(AdBaseView adViews) {
                super.removeView(adViews);
                releaseAdIfNeed("removeView");
            }
        });
    }

    /**
     * The ad now on screen, or null. Only loadAdSuccess sets it, and releaseAdIfNeed destroys and
     * clears it.
     */
    @Nullable
    private ResponseAdObject mAdObject;

    /**
     * Can be called any number of times: it hides the layer, empties the container and destroys
     * the ad object only if there is one. The scene name is used only for logging.
     */
    public ComponentCompleteView2 releaseAdIfNeed(String callScene) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "releaseAdIfNeed callScene[%s]", callScene);
        }
        mBinding.adLayer.setVisibility(GONE);
        ViewUtils3.removeAllViews(mBinding.adViewContainer);
        if (mAdObject != null) {
            mAdObject.destroy();
            mAdObject = null;
        }
        return this;
    }

    public ComponentCompleteView2 setAdPosIdFirstParagraphString(String adPosIdFirstParagraphString) {
        mAdPosIdFirstParagraphString = adPosIdFirstParagraphString;
        return this;
    }

    public ComponentCompleteView2 setAdPosIdFromString(String adPosIdFromString) {
        mAdPosIdFromString = adPosIdFromString;
        return this;
    }

    /**
     * The bound item only supplies the cp source segment of cpSrc; it is read when an ad loads.
     */
    public ComponentCompleteView2 bindBaseNews(IBaseNews baseNews) {
        this.mBaseNews = baseNews;
        return this;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.mControlWrapper = controlWrapper;
    }
}
