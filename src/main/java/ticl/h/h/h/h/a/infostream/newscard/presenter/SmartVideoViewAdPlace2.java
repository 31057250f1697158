/*
 * Shows an ad overlay inside the video view's ad place when playback is paused or has completed,
 * and a control layer with next and replay buttons after completion. addAdPlace and addControlView
 * first check that the player state matches the requested scene, then call setupViews, which
 * inflates the layout once and attaches it to the ad place view. In the completion scene a
 * once-per-second countdown on the close label ends by swapping the ad for the control layer.
 * removeAdPlace empties the ad container and destroys the ad view. onClick routes taps on the four
 * buttons to resume, close, next or replay handlers, which report through the stored Callback.
 */
package ticl.h.h.h.h.a.infostream.newscard.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

import ticl.smart.news.feed.sdk.core.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.widget.LimitSizeFrameLayout;
import ticl.smart.news.feed.sdk.infostream.R;

/**
 * The Callback passed to the latest successful add call replaces any earlier one, and each of its
 * methods is optional with an empty default.
 */
public class SmartVideoViewAdPlace2 implements View.OnClickListener {
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;
    private static final String TAG = "SmartVideoViewAdPlace2";
    /**
     * True from the moment an ad is placed until removeAdPlace runs; the pending countdown reads
     * it to know whether to keep ticking.
     */
    private boolean mIsAdViewAdded = false;
    private Context mContext;
    private SmartVideoView mSmartVideoView;
    private boolean mIsViewInflated;

    private LimitSizeFrameLayout mAdLayer;
    private ViewGroup mAdContainerView;
    private View mIvStart;
    private TextView mTvClose;

    private View mControlLayer;
    private View mBtnNext;
    private TextView mTvNextVTitle;
    private View mBtnReplay;

    private Callback mCallback;
    private AdBaseView mAdBaseView;

    public abstract static class Callback {
        public void onClickAdStart() {
        }

        public void onClickNext() {
        }

        public void onClickReplay() {
        }
    }

    public SmartVideoViewAdPlace2(Context context, SmartVideoView smartVideoView) {
        this.mContext = context;
        this.mSmartVideoView = smartVideoView;
    }

    /**
     * 填充视图，并添加到AdPlaceView
     */
    private void setupViews() {
        // Inflation and attaching happen only on the first call, so every later add reuses the
        // same views and listeners.
        if (!mIsViewInflated) {
            mIsViewInflated = true;
            final View view = LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place2, null);

            mAdLayer = view.findViewById(R.id.adLayer);
            mAdContainerView = mAdLayer.findViewById(R.id.adView);
            mIvStart = mAdLayer.findViewById(R.id.ivStart);
            mTvClose = mAdLayer.findViewById(R.id.tvClose);

            mControlLayer = view.findViewById(R.id.controlLayer);
            mBtnNext = mControlLayer.findViewById(R.id.btnNext);
            mBtnReplay = mControlLayer.findViewById(R.id.btnReplay);
            mTvNextVTitle = mControlLayer.findViewById(R.id.tvNextVTitle);

            //设置监听事件
            mIvStart.setOnClickListener(this);
            mTvClose.setOnClickListener(this);
            mBtnNext.setOnClickListener(this);
            mBtnReplay.setOnClickListener(this);

            //关闭按钮背景
            ViewUtils3.setGradientDrawable(mTvClose, 12, 0x99000000, 0, 0xFFFFFFFF);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            // The inflated layout fills the ad place view, centred, and stays attached; later code
            // only toggles the visibility of its layers.
            mSmartVideoView.getAdPlaceView().addView(view, layoutParams);
        }
    }

    public boolean addAdPlace(@NonNull AdBaseView adBaseView, int adScene, int closeCountDown, int widthDp, int heightDp, int maxWidthDp, int maxHeightDp, @Nullable String nextVTitle, @Nullable Callback callback) {
        int currentState = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(currentState), adScene));
        // 5: 暂停状态，6: 播放完成状态
        if ((5 == currentState && adScene == AD_SCENE_VIDEO_PAUSED) || (6 == currentState && adScene == AD_SCENE_VIDEO_COMPLETE)) {
            mCallback = callback;
            setupViews();

            // The layer starts fully transparent and fades in over 200 ms once the ad view is in
            // place, while the control layer stays hidden until the ad is dismissed.
            mAdLayer.setAlpha(0);
            mAdLayer.setVisibility(View.VISIBLE);
            mControlLayer.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = mAdLayer.getLayoutParams();
            layoutParams.width = widthDp;
            layoutParams.height = heightDp;
            // A value of -1 leaves the layer's existing maximum width or height as it was.
            if (maxWidthDp != -1) {
                mAdLayer.setMaxWidth(maxWidthDp);
            }
            if (maxHeightDp != -1) {
                mAdLayer.setMaxHeight(maxHeightDp);
            }

            mAdContainerView.addView(adBaseView, new FrameLayout.LayoutParams(widthDp, heightDp));
            mAdLayer.animate().alpha(1).setDuration(200).start();

            this.mAdBaseView = adBaseView;
            // The flag is set before countDown runs, because countDown returns at once while it is
            // false.
            mIsAdViewAdded = true;
            // In the completion scene there is no resume button: the close label counts down, and
            // next and replay are prepared inside the control layer, which is still hidden. The
            // next button is hidden when no title is given.
            if (adScene == AD_SCENE_VIDEO_COMPLETE) {
                mIvStart.setVisibility(View.GONE);
                mTvNextVTitle.setText("下一个：" + nextVTitle);
                mBtnNext.setVisibility(TextUtils.isEmpty(nextVTitle) ? View.GONE : View.VISIBLE);
                mBtnReplay.setVisibility(View.VISIBLE);
                countDown(closeCountDown, new CountDownCallback() {
                    @Override
                    public void onComplete() {
                        removeAdPlaceAndShowControlView();
                    }
                });
            } else {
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
     * Shows only the next and replay controls, with no ad, and only when the player is in state 6
     * and the completion scene is requested.
     */
    public boolean addControlView(int adScene, String nextVTitle, @Nullable Callback callback) {
        int currentState = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addControlView mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(currentState), adScene));
        if (6 == currentState && adScene == AD_SCENE_VIDEO_COMPLETE) {
            mCallback = callback;
            setupViews();

            mAdLayer.setVisibility(View.GONE);

            mTvNextVTitle.setText("下一个：" + nextVTitle);
            mControlLayer.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(TextUtils.isEmpty(nextVTitle) ? View.GONE : View.VISIBLE);
            mBtnReplay.setVisibility(View.VISIBLE);
            return true;
        } else {
            return false;
        }
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    //----------------- AD_SCENE_VIDEO_COMPLETE start ---------------------
    private void countDown(final int timerCount, @NonNull CountDownCallback callback) {
        if (!mIsAdViewAdded) return;
        mTvClose.setText("关闭 " + timerCount);
        if (timerCount > 0) {
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countDown(timerCount - 1, callback);
                }
            }, 1000);
        } else {
            callback.onComplete();
        }
    }

    private interface CountDownCallback {
        void onComplete();
    }
    //----------------- AD_SCENE_VIDEO_COMPLETE end ---------------------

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

    private void onClickCloseAd() {
        // The resume button is visible only in the paused scene. Closing there just removes the
        // ad, while in the completion scene closing also reveals the next and replay controls.
        if (mIvStart.getVisibility() == View.VISIBLE) {
            removeAdPlace();
        } else {
            removeAdPlaceAndShowControlView();
        }
    }

    private void onClickResumeVideo() {
        // The ad is torn down before asking the player to start again, so the overlay is gone when
        // playback resumes.
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    private void onClickReplay() {
        mControlLayer.setVisibility(View.GONE);
        if (mCallback != null) {
            mCallback.onClickReplay();
        }
    }

    private void onClickNext() {
        mControlLayer.setVisibility(View.GONE);
        if (mCallback != null) {
            mCallback.onClickNext();
        }
    }

    /**
     * Can be called at any time. Views are touched only while an ad is placed, and the ad view is
     * destroyed and forgotten whenever one is held.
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
     * Relies on setupViews having run, because mControlLayer is only assigned there.
     */
    public void removeAdPlaceAndShowControlView() {
        removeAdPlace();
        mControlLayer.setVisibility(View.VISIBLE);
    }
}
