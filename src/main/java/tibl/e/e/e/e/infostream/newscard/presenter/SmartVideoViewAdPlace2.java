/*
 * Shows an overlay in a SmartVideoView's ad place area that holds an AdBaseView when playback
 * stops, plus a control layer with next and replay buttons. addAdPlace and addControlView first
 * check the player state against the requested scene. If they match, the layout is inflated once
 * through setupViews and its layers are configured. This class handles clicks on the start, close,
 * next and replay views and forwards them to the optional Callback. In the complete scene, a
 * one-second countdown on the close label ends by removing the ad and revealing the control layer.
 * mIsAdViewAdded is shared by the add, countdown and removal paths, so a pending countdown stops
 * once the ad is removed.
 */
package tibl.e.e.e.e.infostream.newscard.presenter;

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

import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.widget.LimitSizeFrameLayout;

public class SmartVideoViewAdPlace2 implements View.OnClickListener {

    private static final String TAG = "SmartVideoViewAdPlace2";

    /**
     * Scene values for addAdPlace and addControlView; each is accepted only with a matching player
     * state, 5 for the paused scene and 6 for the complete scene.
     */
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    private Context mContext;
    private SmartVideoView mSmartVideoView;
    /**
     * Set once by setupViews, so the layout is inflated and attached only on the first accepted
     * add call; all view fields stay null until then.
     */
    private boolean mIsViewInflated;
    /**
     * True from a successful addAdPlace until removeAdPlace; countDown checks it on every tick.
     */
    private boolean mIsAdViewAdded = false;
    private LimitSizeFrameLayout mAdLayer;
    private ViewGroup mAdContainerView;
    private TextView mTvClose;
    private View mBtnNext;
    private View mBtnReplay;
    private AdBaseView mAdBaseView;
    private TextView mTvNextVTitle;
    private View mControlLayer;
    private View mIvStart;
    /**
     * Replaced on every accepted add call, so only the latest caller gets clicks; may be null.
     */
    private Callback mCallback;

    public SmartVideoViewAdPlace2(Context context, SmartVideoView smartVideoView) {
        mContext = context;
        mSmartVideoView = smartVideoView;
    }

    /**
     * Reschedules itself on mTvClose once per second, writing the remaining seconds into the close
     * label. For example, seconds=3 shows 3, 2, 1, 0 over three seconds and calls the callback at
     * 0; a start value of 0 or less shows that number and calls the callback at once.
     */
    private void countDown(final int seconds, final CountDownCallback callback) {
        // Ends the chain silently if the ad was removed meanwhile, so the callback never fires
        // after a close.
        if (!mIsAdViewAdded) {
            return;
        }
        mTvClose.setText("关闭 " + seconds);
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

    /**
     * The start button is visible only in the paused scene, where just the ad is removed; in the
     * complete scene the next/replay control layer is shown as well.
     */
    private void onClickCloseAd() {
        // 关闭广告 并且显示ControlView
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
     * The ad is removed before the video view is asked to start, and the callback is notified
     * last.
     */
    private void onClickResumeVideo() {
        // 隐藏广告占位
        removeAdPlace();

        mSmartVideoView.performClickStart();

        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    /**
     * Inflates with a null parent and attaches the result, matching parent and centered, to the
     * video view's ad place container; every method that touches the view fields needs this to
     * have run.
     */
    private void setupViews() {
        if (mIsViewInflated) {
            return;
        }
        mIsViewInflated = true;
        View adPlaceView = LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place2, null);
        mAdLayer = adPlaceView.findViewById(R.id.adLayer);
        mAdContainerView = mAdLayer.findViewById(R.id.adView);
        mIvStart = mAdLayer.findViewById(R.id.ivStart);
        mTvClose = mAdLayer.findViewById(R.id.tvClose);

        mControlLayer = adPlaceView.findViewById(R.id.controlLayer);
        mBtnNext = mControlLayer.findViewById(R.id.btnNext);
        mBtnReplay = mControlLayer.findViewById(R.id.btnReplay);
        mTvNextVTitle = mControlLayer.findViewById(R.id.tvNextVTitle);

        mIvStart.setOnClickListener(this);
        mTvClose.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBtnReplay.setOnClickListener(this);

        ViewUtils3.setGradientDrawable(mTvClose, 12, 0x99000000, 0, 0xffffffff);

        FrameLayout.LayoutParams lpAdPlaceView = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lpAdPlaceView.gravity = Gravity.CENTER;
        mSmartVideoView.getAdPlaceView().addView(adPlaceView, lpAdPlaceView);
    }

    /**
     * Returns false without touching any view when state and scene don't match. Otherwise it sizes
     * the ad layer to adWidth x adHeight, capped by the max values, and fades it in over 200 ms.
     * It then sets up the buttons for the scene.
     */
    public boolean addAdPlace(@NonNull AdBaseView adBaseView, int adScene, int delayCloseSeconds,
                              int adWidth, int adHeight, int maxAdWidth, int maxAdHeight,
                              @Nullable String nextVideoTitle, @Nullable Callback callback) {
        final int playState = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]",
                mIsViewInflated, SmartAbsVideoView.stateToString(playState), adScene));
        // Accepted pairs are state 5 with AD_SCENE_VIDEO_PAUSED and state 6 with
        // AD_SCENE_VIDEO_COMPLETE; for example, state 6 with the paused scene returns false.
        if (!(5 == playState && adScene == AD_SCENE_VIDEO_PAUSED
                || 6 == playState && adScene == AD_SCENE_VIDEO_COMPLETE)) {
            return false;
        }

        mCallback = callback;
        setupViews();

        // Starts transparent so the animate() call below can fade it in.
        mAdLayer.setAlpha(0f);
        mAdLayer.setVisibility(View.VISIBLE);
        mControlLayer.setVisibility(View.GONE);

        ViewGroup.LayoutParams lpAdPlaceView = mAdLayer.getLayoutParams();
        lpAdPlaceView.width = adWidth;
        lpAdPlaceView.height = adHeight;
        // A value of -1 leaves that dimension uncapped.
        if (maxAdWidth != -1) {
            mAdLayer.setMaxWidth(maxAdWidth);
        }
        if (maxAdHeight != -1) {
            mAdLayer.setMaxHeight(maxAdHeight);
        }
        mAdContainerView.addView(adBaseView, new FrameLayout.LayoutParams(adWidth, adHeight));
        mAdLayer.animate().alpha(1f).setDuration(200).start();
        mAdBaseView = adBaseView;
        mIsAdViewAdded = true;
        // Prepares the control layer's buttons now, though the layer stays hidden until the
        // countdown ends or close is tapped; next is hidden when the title is null or empty.
        if (adScene == AD_SCENE_VIDEO_COMPLETE) {
            mIvStart.setVisibility(View.GONE);
            mTvNextVTitle.setText("下一个：" + nextVideoTitle);
            mBtnNext.setVisibility(!TextUtils.isEmpty(nextVideoTitle) ? View.VISIBLE : View.GONE);
            mBtnReplay.setVisibility(View.VISIBLE);

            countDown(delayCloseSeconds, new CountDownCallback() {
                @Override
                public void onComplete() {
                    removeAdPlaceAndShowControlView();
                }
            });
        } else {
            // Paused scene: the start button resumes playback and the close label has no
            // countdown.
            mIvStart.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(View.GONE);
            mBtnReplay.setVisibility(View.GONE);
            mTvClose.setText("关闭");
        }
        return true;
    }

    /**
     * Shows only the control layer, without an ad; accepted only for state 6 with the complete
     * scene, otherwise returns false.
     */
    public boolean addControlView(int adScene, String nextTitle, @Nullable Callback callback) {
        final int playState = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addControlView mIsInflate[%s], state[%s], adScene[%d]",
                mIsViewInflated, SmartAbsVideoView.stateToString(playState), adScene));
        if (6 != playState || adScene != AD_SCENE_VIDEO_COMPLETE) {
            return false;
        }
        mCallback = callback;
        setupViews();
        mAdLayer.setVisibility(View.GONE);
        mTvNextVTitle.setText("下一个：" + nextTitle);
        mControlLayer.setVisibility(View.VISIBLE);
        mBtnNext.setVisibility(!TextUtils.isEmpty(nextTitle) ? View.VISIBLE : View.GONE);
        mBtnReplay.setVisibility(View.VISIBLE);
        return true;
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
     * Can be called when nothing is shown: each step is guarded by its own flag or null check, and
     * the ad's onDestroy runs before its reference is dropped.
     */
    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]",
                mIsViewInflated, mIsAdViewAdded));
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
     * Relies on setupViews having run, since mControlLayer is set only there.
     */
    public void removeAdPlaceAndShowControlView() {
        removeAdPlace();
        mControlLayer.setVisibility(View.VISIBLE);
    }

    private interface CountDownCallback {
        void onComplete();
    }

    /**
     * Abstract with empty defaults, so callers override only the clicks they need.
     */
    public static abstract class Callback {

        public void onClickAdStart() {
        }

        public void onClickReplay() {
        }

        public void onClickNext() {
        }
    }
}
