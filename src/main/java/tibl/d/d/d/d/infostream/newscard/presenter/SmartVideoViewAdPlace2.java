/*
 * Shows an overlay inside a video view's ad-place container, holding an ad with a close button and
 * a control layer with next and replay buttons. addAdPlace and addControlView check the player
 * state against the requested scene, inflate the overlay the first time, and store the Callback
 * that later clicks report to. In the completion scene, a per-second countdown on the close button
 * ends by swapping the ad for the control layer. In the pause scene, a start button removes the ad
 * and resumes playback. The mIsAdViewAdded flag is shared by the countdown and by removal, so
 * removing the ad also halts the countdown.
 */
package tibl.d.d.d.d.infostream.newscard.presenter;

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

import tibl.app.sdk.news.feed.infostream.R;
import tibl.app.sdk.news.feed.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.widget.LimitSizeFrameLayout;

/**
 * 视频暂停或播放完成时展示的广告位及控制区域
 */
public class SmartVideoViewAdPlace2 implements View.OnClickListener {
    public static final int AD_SCENE_VIDEO_PAUSED = 1; //视频暂停时触发广告
    public static final int AD_SCENE_VIDEO_COMPLETE = 2; //视频播放完成时触发广告
    private static final String TAG = "SmartVideoViewAdPlace2";
    private Context mContext;
    private SmartVideoView mSmartVideoView;
    private ViewGroup mAdContainerView; //用来展示广告内容
    private LimitSizeFrameLayout mAdLayer; //用来展示广告样式
    private View mIvStart;
    private TextView mTvClose;
    private View mControlLayer; //视频播放完成后，用来展示下一个视频的区域
    private View mBtnNext; //点击可切换到下一个视频
    private View mBtnReplay; //点击可重播
    private TextView mTvNextVTitle; //下一个视频的标题
    /**
     * Set once by setupViews, so the overlay is inflated at most once. All view fields stay null
     * until the first successful add call.
     */
    private boolean mIsViewInflated;
    private boolean mIsAdViewAdded = false; //标记是否已展示广告
    /**
     * Kept so that removeAdPlace can call onDestroy on it and drop it.
     */
    private AdBaseView mAdBaseView;
    /**
     * Replaced on each successful add call. It may be null and is checked before each use.
     */
    private Callback mCallback;

    public SmartVideoViewAdPlace2(Context context, SmartVideoView smartVideoView) {
        mContext = context;
        mSmartVideoView = smartVideoView;
    }

    /**
     * Recursive countdown that writes the remaining number, then posts itself with num - 1 one
     * second later on the close button's handler; at 0 it runs the callback. Every tick first
     * checks mIsAdViewAdded, so removing the ad stops both the text updates and the callback.
     * Example: num 3 shows 3, 2, 1 and 0 over about three seconds, then completes.
     */
    private void countDown(final int num, final CountDownCallback callback) {
        if (!mIsAdViewAdded) {
            return;
        }
        mTvClose.setText("关闭 " + num);
        if (num > 0) {
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countDown(num - 1, callback);
                }
            }, 1000);
        } else {
            callback.onComplete();
        }
    }

    /**
     * A visible start button means the pause scene, where closing only removes the ad. In the
     * completion scene the control layer replaces the ad.
     */
    private void onClickCloseAd() {
        //关闭广告
        if (mIvStart.getVisibility() == View.VISIBLE) {
            removeAdPlace();
        } else {
            removeAdPlaceAndShowControlView();
        }
    }

    /**
     * Hides the control layer; the next step is left to the callback, which may be null.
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

    /**
     * Removes the ad before restarting playback through the video view's start click, then
     * notifies the callback.
     */
    private void onClickResumeVideo() {
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    /**
     * Inflates without a parent and adds the result to the video view's ad-place container, full
     * size and centered. The early return keeps repeated add calls from adding a second copy.
     */
    private void setupViews() {
        if (mIsViewInflated) {
            return;
        }
        mIsViewInflated = true;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.smart_info_video_ad_place2, null);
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

        DrawableUtils.setGradientDrawable(mTvClose, 12, 0x99000000, 0, 0xFFFFFFFF);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        mSmartVideoView.getAdPlaceView().addView(view, lp);
    }

    /**
     * @param adBaseView      广告view
     * @param adScene         广告场景：视频暂停或视频播放完成
     * @param countDownSecond 倒计时时间（秒），视频播放完成场景下倒计时完成后，将自动执行removeAdPlaceAndShowControlView函数
     * @param adViewWidth     广告view的宽度
     * @param adViewHeight    广告view的高度
     * @param maxWidth        限制广告view的最大宽度
     * @param maxHeight       限制广告view的最大高度
     * @param nextVideoTitle  下一个视频的标题
     * @param callback        回调
     * @return 广告位是否添加成功
     */
    public boolean addAdPlace(@NonNull AdBaseView adBaseView, int adScene, final int countDownSecond, int adViewWidth,
                              int adViewHeight, int maxWidth, int maxHeight, @Nullable String nextVideoTitle,
                              @Nullable final Callback callback) {
        int videoState = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]",
                mIsViewInflated,
                SmartAbsVideoView.stateToString(videoState), adScene));
        // Only two pairs are accepted: state 5 with the pause scene or state 6 with the completion
        // scene. Any other pair returns false without touching the views or the stored callback.
        if ((5 == videoState && adScene == AD_SCENE_VIDEO_PAUSED)
                || (6 == videoState && adScene == AD_SCENE_VIDEO_COMPLETE)) {
            mCallback = callback;
            setupViews();
            // The layer starts fully transparent and fades in over 200 ms below. The control layer
            // stays hidden while the ad shows.
            mAdLayer.setAlpha(0);
            mAdLayer.setVisibility(View.VISIBLE);
            mControlLayer.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = mAdLayer.getLayoutParams();
            lp.width = adViewWidth;
            lp.height = adViewHeight;
            // A value of -1 means no limit, so the layer's current maximum is left as it was.
            if (maxWidth != -1) {
                mAdLayer.setMaxWidth(maxWidth);
            }
            if (maxHeight != -1) {
                mAdLayer.setMaxHeight(maxHeight);
            }
            // The ad view gets the same requested size as the layer.
            mAdContainerView.addView(adBaseView, new FrameLayout.LayoutParams(adViewWidth, adViewHeight));

            mAdLayer.animate().alpha(1f).setDuration(200L).start();

            mAdBaseView = adBaseView;

            // Must be set before countDown below, which returns at once while this flag is false.
            mIsAdViewAdded = true;

            // The completion scene hides the start button, shows next only when a title is given,
            // and starts the countdown that closes into the control layer. The pause scene shows
            // the start button with fixed close text and no countdown.
            if (adScene == AD_SCENE_VIDEO_COMPLETE) {
                mIvStart.setVisibility(View.GONE);
                // The title text is set even when nextVideoTitle is empty; emptiness only hides
                // the next button.
                mTvNextVTitle.setText("下一个：" + nextVideoTitle);
                mBtnNext.setVisibility(TextUtils.isEmpty(nextVideoTitle) ? View.GONE : View.VISIBLE);
                mBtnReplay.setVisibility(View.VISIBLE);
                countDown(countDownSecond, new CountDownCallback() {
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
     * 仅仅添加控制View供用户选择播放下一个视频，或者重新播放当前视频，不添加广告
     *
     * @param nextVideoTitle 下一个视频的标题
     * @return 控制View是否添加成功
     */
    public boolean addControlView(int adScene, String nextVideoTitle, @Nullable Callback callback) {
        int videoState = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addControlView mIsInflate[%s], state[%s], adScene[%d]",
                mIsViewInflated, SmartAbsVideoView.stateToString(videoState), adScene));
        // Control view alone is offered only after completion (state 6); the ad layer is hidden
        // and the replay button is shown.
        if (6 == videoState && adScene == AD_SCENE_VIDEO_COMPLETE) {
            mCallback = callback;
            setupViews();
            // Shows the control layer directly, with no ad and no countdown.
            mAdLayer.setVisibility(View.GONE);
            mTvNextVTitle.setText("下一个：" + nextVideoTitle);
            mControlLayer.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(TextUtils.isEmpty(nextVideoTitle) ? View.GONE : View.VISIBLE);
            mBtnReplay.setVisibility(View.VISIBLE);
            return true;
        } else {
            return false;
        }
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    /**
     * Dispatches by view identity among the four views whose listeners setupViews registered.
     */
    @Override
    public void onClick(View view) {
        if (view == mIvStart) {
            onClickResumeVideo();
        } else if (view == mTvClose) {
            onClickCloseAd();
        } else if (view == mBtnNext) {
            onClickNext();
        } else if (view == mBtnReplay) {
            onClickReplay();
        }
    }

    /**
     * Each part runs only when needed. The layer is hidden and emptied only while an ad is marked
     * as added, and the ad view is destroyed and dropped only while one is held, so repeated calls
     * do nothing more. Clearing the flag also ends a running countdown at its next tick.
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
     * Called by the close button in the completion scene and when the countdown reaches 0. It
     * dereferences mControlLayer, so setupViews must have run first.
     */
    public void removeAdPlaceAndShowControlView() {
        removeAdPlace();
        mControlLayer.setVisibility(View.VISIBLE);
    }

    /**
     * Single-method hook that countDown runs when it reaches 0.
     */
    private interface CountDownCallback {
        void onComplete();
    }

    /**
     * Abstract class with empty default methods, so a caller overrides only the events it needs.
     */
    public abstract static class Callback {
        /**
         * 用户点击了广告上的【开始播放】
         */
        public void onClickAdStart() {

        }

        /**
         * 需要播放下一个视频
         */
        public void onClickNext() {

        }

        /**
         * 需要重新播放当前视频
         */
        public void onClickReplay() {

        }
    }
}
