/*
 * Shows an ad overlay and a next/replay control panel inside a video view's ad-place container,
 * and only when the player state matches the requested scene. The layout is inflated once, by
 * setupViews on the first accepted addAdPlace or addControlView, and attached to the video view's
 * ad-place view. After that, both layers stay attached and are switched by visibility. In the
 * completion scene a close countdown runs and then swaps the ad for the control panel. Clicks go
 * through onClick to private handlers that hide layers and notify the optional Callback, while
 * mIsAdViewAdded and mAdBaseView track the ad that removeAdPlace detaches and destroys.
 */
package com.smart.system.infostream.newscard.presenter;

import android.content.Context;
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
import com.smart.system.commonlib.DrawableUtils;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.widget.LimitSizeFrameLayout;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

public class SmartVideoViewAdPlace2 implements View.OnClickListener {
    private static final String TAG = "SmartVideoViewAdPlace2";
    /**
     * Scene codes for addAdPlace and addControlView; paused is accepted only while the player
     * state is 5, complete only while it is 6.
     */
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    private Context mContext;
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

    /**
     * Set on the first setupViews call; every view field below stays null until then.
     */
    private boolean mIsViewInflated;
    /**
     * True from an accepted addAdPlace until removeAdPlace; countDown checks it on every tick.
     */
    private boolean mIsAdViewAdded = false;

    public SmartVideoViewAdPlace2(Context context, SmartVideoView videoView) {
        mContext = context;
        mSmartVideoView = videoView;
    }

    /**
     * Labels the close button with the remaining seconds and reposts itself one second later with
     * one less, until zero. For example, 3 shows 3, 2, 1, 0 over about three seconds and then
     * calls onComplete. A value of zero or below calls onComplete at once. If the ad is removed in
     * the meantime, the pending tick does nothing and onComplete never runs.
     */
    private void countDown(int seconds, CountDownCallback callback) {
        if (mIsAdViewAdded) {
            mTvClose.setText("关闭 " + seconds + "");
            if (seconds > 0) {
                mTvClose.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        countDown(seconds - 1, callback);
                    }
                }, 1000);
            } else {
                callback.onComplete();
            }
        }
    }

    /**
     * The start button is visible only in the paused scene, so closing there just removes the ad
     * over the paused video; in the completion scene closing reveals the next/replay panel.
     */
    private void onClickCloseAd() {
        if (mIvStart.getVisibility() == View.VISIBLE) {
            removeAdPlace();
        } else {
            removeAdPlaceAndShowControlView();
        }
    }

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

    /**
     * The ad is removed before playback is started, so the overlay does not sit over the resumed
     * video.
     */
    private void onClickResumeVideo() {
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    private void setupViews() {
        if (!mIsViewInflated) {
            mIsViewInflated = true;

            // Inflated without a parent; the layout params are supplied when it is added to the
            // ad-place view below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place2, null);
            mAdLayer = view.findViewById(R.id.adLayer);
            mAdContainerView = mAdLayer.findViewById(R.id.adView);
            mIvStart = mAdLayer.findViewById(R.id.ivStart);
            mTvClose = mAdLayer.findViewById(R.id.tvClose);

            mControlLayer = view.findViewById(R.id.controlLayer);
            mBtnNext = mControlLayer.findViewById(R.id.btnNext);
            mBtnReplay = mControlLayer.findViewById(R.id.btnReplay);
            mTvNextVTitle = mControlLayer.findViewById(R.id.tvNextVTitle);

            mIvStart.setOnClickListener(this);
            mTvClose.setOnClickListener(this);
            mBtnNext.setOnClickListener(this);
            mBtnReplay.setOnClickListener(this);
            DrawableUtils.setGradientDrawable(mTvClose,12, 0x99000000, 0,0xffffffff);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            mSmartVideoView.getAdPlaceView().addView(view, lp);
        }
    }

    public boolean addAdPlace(@NonNull AdBaseView adView, int adScene
            , int closeCountDownSeconds
            , int adWidth, int adHeight
            , int maxWidthDp, int maxHeightDp
            , @Nullable String nextVTitle
            , @Nullable Callback callback) {
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]"
                , mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));
        // 5: paused, 6: playback complete
        if ((5 == state && adScene == AD_SCENE_VIDEO_PAUSED)
                || (6 == state && adScene == AD_SCENE_VIDEO_COMPLETE)) {
            // The callback is replaced only on an accepted call; a rejected call keeps the
            // previous one.
            mCallback = callback;

            setupViews();

            // Starts fully transparent so that the animate call further down fades the layer in
            // over 200 ms.
            mAdLayer.setAlpha(0);
            mAdLayer.setVisibility(View.VISIBLE);
            mControlLayer.setVisibility(View.GONE);

            ViewGroup.LayoutParams lp = mAdLayer.getLayoutParams();
            lp.width = adWidth;
            lp.height = adHeight;

            // A value of -1 leaves the layer's existing size limit unchanged.
            if (maxWidthDp != -1) {
                mAdLayer.setMaxWidth(maxWidthDp);
            }
            if (maxHeightDp != -1) {
                mAdLayer.setMaxHeight(maxHeightDp);
            }

            mAdContainerView.addView(adView, new FrameLayout.LayoutParams(adWidth, adHeight));

            mAdLayer.animate().alpha(1.0f).setDuration(200).start();

            mAdBaseView = adView;
            mIsAdViewAdded = true;

            // Completion scene: no resume button; the next button appears only when a title is
            // given, replay always appears, and the countdown ends by showing the control panel.
            if(adScene == AD_SCENE_VIDEO_COMPLETE){
                mIvStart.setVisibility(View.GONE);
                mTvNextVTitle.setText("下一个：" + nextVTitle);
                mBtnNext.setVisibility(!TextUtils.isEmpty(nextVTitle) ? View.VISIBLE : View.GONE);
                mBtnReplay.setVisibility(View.VISIBLE);

                countDown(closeCountDownSeconds, new CountDownCallback() {
                    @Override
                    public void onComplete() {
                        removeAdPlaceAndShowControlView();
                    }
                });
            }else {
                // Paused scene: the close button shows no countdown, so the ad stays until the
                // user resumes or closes it.
                mIvStart.setVisibility(View.VISIBLE);
                mBtnNext.setVisibility(View.GONE);
                mBtnReplay.setVisibility(View.GONE);
                mTvClose.setText("关闭");
            }

            // True means the overlay is now shown; false means the state or scene did not match
            // and nothing was changed.
            return true;
        }
        return false;
    }

    /**
     * Shows only the next/replay panel, with the ad layer hidden, and only when the video has
     * completed and the scene is completion.
     */
    public boolean addControlView(int adScene
            , String nextVTitle
            , @Nullable Callback callback) {
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addControlView mIsInflate[%s], state[%s], adScene[%d]"
                , mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));
        if (6 == state && adScene == AD_SCENE_VIDEO_COMPLETE) {
            mCallback = callback;

            setupViews();

            mAdLayer.setVisibility(View.GONE);

            mTvNextVTitle.setText("下一个：" + nextVTitle);
            mControlLayer.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(!TextUtils.isEmpty(nextVTitle) ? View.VISIBLE : View.GONE);
            mBtnReplay.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    @Override
    public void onClick(View v) {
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
     * Each step is guarded, so repeated calls do nothing more; the ad's onDestroy runs once and
     * the reference is cleared.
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

    public void removeAdPlaceAndShowControlView(){
        removeAdPlace();
        mControlLayer.setVisibility(View.VISIBLE);
    }

    /**
     * Every hook has an empty default, so callers override only the clicks they care about.
     */
    public static abstract class Callback {
        public void onClickAdStart() {

        }

        public void onClickNext() {

        }

        public void onClickReplay() {

        }
    }

    private interface CountDownCallback {
        void onComplete();
    }
}
