/*
 * Shows an ad layer or a replay/next control layer on top of a SmartVideoView, but only when the
 * player's state matches the requested scene. addAdPlace and addControlView each check the player
 * state first. On a match they call setupViews, which inflates one shared layout the first time
 * and attaches it to the video's ad-place view. After that the two layers are switched by
 * visibility alone. In the complete scene a once-per-second countdown on the close label ends by
 * swapping the ad for the controls. removeAdPlace takes the ad off and destroys it, and onClick
 * sends taps either to the player or to the Callback.
 */
package tibl.sdk.core.lib.base.app.infostream.newscard.presenter;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.DrawableHelper;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

import tibl.info.feed.sdk.core.app.infostream.common.debug.DebugLogUtil;
import app.feed.news.core.lib.ui.infostream.widget.LimitSizeFrameLayout;
import tibl.info.feed.sdk.core.infostream.R;

/**
 * 视频云广告
 * <p>
 * 两个场景：
 * AD_SCENE_VIDEO_PAUSED = 1;
 * AD_SCENE_VIDEO_COMPLETE = 2;
 */
public class SmartVideoViewAdPlace2 implements View.OnClickListener {
    private static final String TAG = "SmartVideoViewAdPlace2";
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    private Context mContext;
    /**
     * Guards setupViews so the layout is inflated and attached only once per instance. Every view
     * field stays null until this flag is true.
     */
    private boolean mIsViewInflated;
    /**
     * True from a successful addAdPlace until removeAdPlace. countDown checks it on each tick, so
     * clearing it stops a running countdown at its next tick.
     */
    private boolean mIsAdViewAdded = false;
    private SmartVideoView mSmartVideoView;

    private LimitSizeFrameLayout mAdLayer;
    private ViewGroup mAdContainerView;

    private View mIvStart;
    private TextView mTvClose;
    private View mControlLayer;
    private View mBtnNext;
    private View mBtnReplay;
    private TextView mTvNextVTitle;

    private Callback mCallback;
    private AdBaseView mAdBaseView;

    public SmartVideoViewAdPlace2(Context context, SmartVideoView smartVideoView) {
        this.mContext = context;
        this.mSmartVideoView = smartVideoView;
    }

    /**
     * Returns false and changes nothing unless the player state and the scene match. On a match,
     * width and height size both the ad layer and the ad view inside it, and -1 for maxWidth or
     * maxHeight leaves that limit unset. The callback replaces any earlier one.
     */
    public boolean addAdPlace(@NonNull AdBaseView adBaseView, int adScene, final int countDownSeconds, int width, int height, int maxWidth, int maxHeight, @Nullable String nextTitle, @Nullable Callback callback) {
        int stat = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(stat), adScene));

        // 状态 5: 暂停, 状态 6: 播放完成
        if ((5 == stat && adScene == AD_SCENE_VIDEO_PAUSED)
                || (6 == stat && adScene == AD_SCENE_VIDEO_COMPLETE)) {
            this.mCallback = callback;
            setupViews();

            // 添加广告条
            mAdLayer.setAlpha(0);
            // The layer starts fully transparent and is faded in to alpha 1 over 200 ms further
            // down. The controls stay hidden while the ad is up.
            mAdLayer.setVisibility(View.VISIBLE);
            mControlLayer.setVisibility(View.GONE);

            // The ad layer's existing layout params object has its width and height overwritten
            // here.
            ViewGroup.LayoutParams layoutParams = mAdLayer.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;

            if (maxWidth != -1) {
                mAdLayer.setMaxWidth(maxWidth);
            }
            if (maxHeight != -1) {
                mAdLayer.setMaxHeight(maxHeight);
            }

            // Earlier children are not removed here; the container is emptied only by
            // removeAdPlace.
            mAdContainerView.addView(adBaseView, new FrameLayout.LayoutParams(width, height));

            // 显示UI
            mAdLayer.animate().alpha(1).setDuration(200).start();
            // Kept so removeAdPlace can call onDestroy on it and getAdBaseView can return it.
            this.mAdBaseView = adBaseView;
            mIsAdViewAdded = true;

            if (adScene == AD_SCENE_VIDEO_COMPLETE) {
                mIvStart.setVisibility(View.GONE);

                mTvNextVTitle.setText("下一个：" + nextTitle);
                mBtnNext.setVisibility(!TextUtils.isEmpty(nextTitle) ? View.VISIBLE : View.GONE);
                mBtnReplay.setVisibility(View.VISIBLE);

                // 开始关闭云广的倒计时
                countDown(countDownSeconds, new CountDownCallback() {
                    @Override
                    public void onComplete() {
                        // When the countdown reaches zero, the ad goes away and the replay/next
                        // controls appear. For example, countDownSeconds 3 shows 3, 2, 1, 0 and
                        // fires about 3 seconds later.
                        removeAdPlaceAndShowControlView();
                    }
                });
            } else { // 视频暂停的云广
                // In the paused scene the resume icon is visible. onClickCloseAd relies on that
                // visibility to tell the paused scene from the complete scene.
                mIvStart.setVisibility(View.VISIBLE);

                mBtnNext.setVisibility(View.GONE);
                mBtnReplay.setVisibility(View.GONE);
                mTvClose.setText("关闭");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows only the controls, with no ad, using the same state and scene check as addAdPlace. The
     * ad layer is hidden, and the next button appears only when nextTitle is non-empty.
     */
    public boolean addControlView(int adScene, String nextTitle, @Nullable Callback callback) {
        int stat = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addControlView mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(stat), adScene));

        if (6 == stat && adScene == AD_SCENE_VIDEO_COMPLETE) {
            this.mCallback = callback;
            setupViews();
            mAdLayer.setVisibility(View.GONE); // 隐藏广告层

            // 视频播放完成 UI
            mTvNextVTitle.setText("下一个：" + nextTitle);

            mControlLayer.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(!TextUtils.isEmpty(nextTitle) ? View.VISIBLE : View.GONE);
            mBtnReplay.setVisibility(View.VISIBLE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Must run before any code that uses the view fields. The root is inflated without a parent
     * and added to getAdPlaceView at match-parent size (-1, -1), centred. This object becomes the
     * click listener for all four buttons.
     */
    private void setupViews() {
        if (!mIsViewInflated) {
            mIsViewInflated = true;

            View infoVideoRoot = LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place2, null);
            mAdLayer = infoVideoRoot.findViewById(R.id.adLayer);
            mAdContainerView = mAdLayer.findViewById(R.id.adView);
            mIvStart = mAdLayer.findViewById(R.id.ivStart);
            mTvClose = mAdLayer.findViewById(R.id.tvClose);

            mControlLayer = infoVideoRoot.findViewById(R.id.controlLayer);
            mBtnNext = mControlLayer.findViewById(R.id.btnNext);
            mBtnReplay = mControlLayer.findViewById(R.id.btnReplay);
            mTvNextVTitle = mControlLayer.findViewById(R.id.tvNextVTitle);

            // 设置广告条视图
            mIvStart.setOnClickListener(this);
            mTvClose.setOnClickListener(this);

            // 设置控制条视图
            mBtnNext.setOnClickListener(this);
            mBtnReplay.setOnClickListener(this);

            DrawableHelper.setGradientDrawable(mTvClose, 12, 0x99000000, Color.TRANSPARENT, Color.WHITE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = Gravity.CENTER;
            mSmartVideoView.getAdPlaceView().addView(infoVideoRoot, layoutParams);
        }
    }

    /**
     * Safe to call repeatedly. The ad layer is hidden and emptied only if an ad was added, and the
     * AdBaseView is destroyed once and then nulled. The control layer is not touched.
     */
    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]", mIsViewInflated, mIsAdViewAdded));
        if (mIsAdViewAdded) {
            mAdLayer.setVisibility(View.GONE);
            mAdContainerView.removeAllViews();
            mIsAdViewAdded = false;
        }
        if (mAdBaseView != null) {
            mAdBaseView.onDestroy();
            mAdBaseView = null;
        }
    }

    /**
     * Uses mControlLayer, so setupViews must already have run. It is reached from the end of the
     * countdown and from a close tap in the complete scene.
     */
    public void removeAdPlaceAndShowControlView() {
        removeAdPlace();
        mControlLayer.setVisibility(View.VISIBLE);
    }

    /**
     * Every method has an empty default, so a caller overrides only the events it needs.
     */
    public abstract static class Callback {
        public void onClickAdStart() {
        }

        public void onClickNext() {
        }

        public void onClickReplay() {
        }
    }

    /**
     * Writes the remaining seconds on the close label, then reposts itself on that label every
     * 1000 ms with one second less, and calls the callback at zero or below. Each tick first
     * checks mIsAdViewAdded, so removing the ad ends the chain.
     */
    private void countDown(int second, final CountDownCallback countDownCallback) {
        if (!mIsAdViewAdded) {
            return;
        }

        mTvClose.setText("关闭 " + second);

        if (second > 0) {
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countDown(second - 1, countDownCallback);
                }
            }, 1000);
        } else {
            countDownCallback.onComplete();
        }
    }

    private interface CountDownCallback {
        void onComplete();
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the views wired up in setupViews; taps on any other view are
        // ignored.
        if (v == mIvStart) {
            onClickResumeVideo();
        } else if (v == mTvClose) {
            onClickCloseAd();
        } else if (v == mBtnNext) {
            onClickNext();
        } else if (v == mBtnReplay) {
            onClickReplay();
        }
    }

    /**
     * The ad is removed before playback resumes, and the callback is told only after that.
     */
    private void onClickResumeVideo() {
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    private void onClickCloseAd() {
        // A visible resume icon means the paused scene, so closing just drops the ad. In the
        // complete scene the replay/next controls are shown instead.
        if (mIvStart.getVisibility() == View.VISIBLE) {
            removeAdPlace();
        } else {
            removeAdPlaceAndShowControlView();
        }
    }

    /**
     * Only hides the controls; moving to the next video is left to the callback.
     */
    private void onClickNext() {
        mControlLayer.setVisibility(View.GONE);
        if (mCallback != null) {
            mCallback.onClickNext();
        }
    }

    private void onClickReplay() {
        mControlLayer.setVisibility(View.GONE);
        if (mCallback != null) {
            mCallback.onClickReplay();
        }
    }
}
