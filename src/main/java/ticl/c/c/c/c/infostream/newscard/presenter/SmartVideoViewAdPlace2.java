/*
 * Overlays an ad and a control bar (next, replay) on a SmartVideoView, inflating its layout once
 * into the video view's ad place container on first use. addAdPlace mounts a given ad view with a
 * 200 ms fade-in, but only when the video state matches the scene. In the paused scene a start
 * button resumes playback. In the complete scene a close countdown runs and then swaps the ad for
 * the control bar. addControlView shows the control bar alone, clicks are routed through onClick
 * to the Callback stored by the last successful add, and removeAdPlace detaches the ad and calls
 * its onDestroy.
 */
package ticl.c.c.c.c.infostream.newscard.presenter;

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
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.core.lib.infostream.widget.LimitSizeFrameLayout;

/**
 * 显示内容
 * 1. 挂载广告view (显示广告，如：广告大图,)
 * 2. 控制栏 (播放下一个View)
 */
public class SmartVideoViewAdPlace2 implements View.OnClickListener {

    private static final String TAG = "SmartVideoViewAdPlace2";

    /**
     * Scene values for addAdPlace and addControlView; each is accepted only together with one
     * state (1 with state 5, 2 with state 6).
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
    private boolean mIsViewInflated; //themeView是否已加载
    /**
     * Cleared by removeAdPlace, which also stops a running countdown because countDown returns
     * early once this is false.
     */
    private boolean mIsAdViewAdded = false; //广告view是否已添加

    /**
     * Ad view currently mounted, kept so removeAdPlace can call its onDestroy; null when none is
     * mounted.
     */
    private AdBaseView mAdBaseView;

    public SmartVideoViewAdPlace2(Context context, SmartVideoView videoView) {
        mContext = context;
        mSmartVideoView = videoView;
    }

    /**
     * 倒计时
     */
    private void countDown(final int time, final CountDownCallback countDownCallback) {
        // After the ad is removed, a pending step stops here, so no later text update or
        // onComplete happens.
        if (!mIsAdViewAdded) return;

        String strTips = "关闭 " + time;
        mTvClose.setText(strTips);

        // Each step reschedules itself on the close view one second later with time minus one;
        // e.g. time 3 shows 3, 2, 1, 0 over three seconds, and onComplete fires on the 0 step,
        // while 0 or less fires it at once.
        if (time > 0) {
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countDown(time - 1, countDownCallback);
                }
            }, 1000);
        } else {
            countDownCallback.onComplete();
        }
    }

    private void onClickCloseAd() {
        // The start button is visible only in the paused scene, so there the ad is just removed;
        // in the complete scene the control bar replaces it.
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

    private void onClickResumeVideo() {
        // The overlay is removed before playback restarts, and the callback is told after the
        // start click.
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    private void setupViews() {
        // Inflates and wires listeners once; removeAdPlaceAndShowControlView and the click
        // handlers rely on an earlier successful add having run this.
        if (!mIsViewInflated) {
            mIsViewInflated = true;
            View themeView = LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place2, null);
            mAdLayer = themeView.findViewById(R.id.adLayer);
            mAdContainerView = mAdLayer.findViewById(R.id.adView);

            mIvStart = mAdLayer.findViewById(R.id.ivStart);

            mTvClose = mAdLayer.findViewById(R.id.tvClose);

            mControlLayer = themeView.findViewById(R.id.controlLayer);
            mBtnNext = mControlLayer.findViewById(R.id.btnNext);
            mBtnReplay = mControlLayer.findViewById(R.id.btnReplay);
            mTvNextVTitle = mControlLayer.findViewById(R.id.tvNextVTitle);

            mIvStart.setOnClickListener(this);
            mTvClose.setOnClickListener(this);
            mBtnNext.setOnClickListener(this);
            mBtnReplay.setOnClickListener(this);

            DrawableUtils.setGradientDrawable(mTvClose, 12, 0x99000000, 0, 0xFFFFFFFF);


            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            // The overlay fills the ad place container; the ad layer inside it is sized per ad by
            // addAdPlace.
            mSmartVideoView.getAdPlaceView().addView(themeView, layoutParams);
        }
    }

    /**
     * 添加广告位
     *
     * @param maxWidth  -1表示不限制
     * @param maxHeight -1表示不限制
     */
    public boolean addAdPlace(@NonNull AdBaseView adBaseView, int scene, int countDownTime, int width, int height, int maxWidth, int maxHeight, @Nullable String nextTitle, @Nullable Callback callback) {
        int videoState = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(videoState), scene));
        boolean result = false;
        // Nothing changes and false is returned unless state 5 meets the paused scene or state 6
        // meets the complete scene.
        if ((5 == videoState && scene == AD_SCENE_VIDEO_PAUSED) || (6 == videoState && scene == AD_SCENE_VIDEO_COMPLETE)) {
            // The latest successful add replaces any earlier callback, which may be null.
            mCallback = callback;

            setupViews();

            // Starts fully transparent so the animation below fades it in over 200 ms.
            mAdLayer.setAlpha(0f);
            mAdLayer.setVisibility(View.VISIBLE);
            mControlLayer.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = mAdLayer.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            if (maxWidth != -1) {
                mAdLayer.setMaxWidth(maxWidth);
            }
            if (maxHeight != -1) {
                mAdLayer.setMaxHeight(maxHeight);
            }

            mAdContainerView.addView(adBaseView, new FrameLayout.LayoutParams(width, height));
            mAdLayer.animate().alpha(1f).setDuration(200).start();
            mAdBaseView = adBaseView;
            // Set before countDown runs, since each countdown step checks this flag.
            mIsAdViewAdded = true;

            // Complete scene: the next button appears only for a non-empty title, replay always
            // does, and the ad closes itself when the countdown reaches 0.
            if (scene == AD_SCENE_VIDEO_COMPLETE) {
                mIvStart.setVisibility(View.GONE);

                mTvNextVTitle.setText("下一个：" + nextTitle);
                mBtnNext.setVisibility(!TextUtils.isEmpty(nextTitle) ? View.VISIBLE : View.GONE);
                mBtnReplay.setVisibility(View.VISIBLE);
                countDown(countDownTime, new CountDownCallback() {
                    @Override
                    public void onComplete() {
                        removeAdPlaceAndShowControlView();
                    }
                });
            } else {
                // Paused scene: no countdown, so the static close label and the ad stay until
                // close or start is tapped.
                mIvStart.setVisibility(View.VISIBLE);
                mBtnNext.setVisibility(View.GONE);
                mBtnReplay.setVisibility(View.GONE);
                mTvClose.setText("关闭");
            }
            result = true;
        }
        return result;
    }

    public boolean addControlView(int scene, String nextTitle, @Nullable Callback callback) {
        int videoState = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addControlView mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(videoState), scene));
        boolean result = false;
        // Only state 6 with the complete scene is accepted; the ad layer is hidden and the control
        // bar shown directly, without removing or destroying a stored ad view.
        if (6 == videoState && scene == AD_SCENE_VIDEO_COMPLETE) {
            mCallback = callback;

            setupViews();

            mAdLayer.setVisibility(View.GONE);

            mTvNextVTitle.setText("下一个：" + nextTitle);
            mControlLayer.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(TextUtils.isEmpty(nextTitle) ? View.GONE : View.VISIBLE);
            mBtnReplay.setVisibility(View.VISIBLE);

            result = true;
        }
        return result;
    }

    /**
     * 删除广告试图
     */
    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]", mIsViewInflated, mIsAdViewAdded));
        // Views are detached only if an ad was added, but onDestroy runs whenever an ad view is
        // still stored.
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

    public void removeAdPlaceAndShowControlView() {
        removeAdPlace();
        // Needs views inflated by an earlier add; the bar then stays until next or replay is
        // tapped.
        mControlLayer.setVisibility(View.VISIBLE);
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

    private Callback mCallback;

    /**
     * Every method has an empty body, so a subclass overrides only the events it needs.
     */
    public static abstract class Callback {
        /**
         * 点击广告上的播放按钮
         */
        public void onClickAdStart() {

        }

        /**
         * 播放下一个
         */
        public void onClickNext() {

        }

        /**
         * 重新播放
         */
        public void onClickReplay() {

        }
    }


    private interface CountDownCallback {
        /**
         * 完成
         */
        void onComplete();
    }

    /**
     * Null before any add and after removeAdPlace.
     */
    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }
}
