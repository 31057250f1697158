/*
 * Shows an SDK ad over a SmartVideoView when playback is paused or has completed, and afterwards a
 * control panel with next and replay buttons. setupViews inflates one layout the first time it is
 * needed and attaches it to the video view's ad place view; the ad layer and the control layer
 * both live in that layout. addAdPlace or addControlView has to run first, because
 * removeAdPlaceAndShowControlView uses mControlLayer directly. The mIsAdViewAdded flag gates both
 * the close countdown and the teardown. Clicks go through onClick to resume, close, next or
 * replay, and user choices are reported through the optional Callback.
 */
package tibl.f.f.f.f.infostream.newscard.presenter;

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

import tibl.sdk.feed.news.core.infostream.R;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.widget.LimitSizeFrameLayout;

public class SmartVideoViewAdPlace2 implements View.OnClickListener {
    /**
     * 广告场景： 暂停
     */
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    /**
     * 广告场景： 播放结束
     */
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    private static final String TAG = "SmartVideoViewAdPlace2";
    private Context mContext;
    private LimitSizeFrameLayout mAdLayer;
    private ViewGroup mAdContainerView;
    private View mControlLayer;
    private TextView mTvNextVTitle;
    private View mIvStart;
    private TextView mTvClose;
    private View mBtnNext;
    private View mBtnReplay;
    private SmartVideoView mSmartVideoView;
    /**
     * True from a successful addAdPlace until removeAdPlace runs. countDown checks it on every
     * tick, so a manual close also stops the auto-close timer.
     */
    private boolean mIsAdViewAdded = false;
    /**
     * Set once by setupViews, so the layout is inflated and attached at most once per instance.
     */
    private boolean mIsViewInflated;
    private Callback mCallback;
    /**
     * The ad currently shown. removeAdPlace destroys and clears it, and getAdBaseView exposes it.
     */
    private AdBaseView mAdBaseView;

    public SmartVideoViewAdPlace2(Context context,SmartVideoView videoView) {
        mContext = context;
        mSmartVideoView = videoView;
    }

    /**
     * Writes the remaining seconds into the close label, then re-posts itself on mTvClose every
     * 1000 ms with one less. For example, countDown(3) shows 3, 2, 1, 0 over about three seconds
     * and runs the callback at 0. If the ad is removed first, the chain ends without calling back.
     * A start value of 0 or below calls back right away.
     */
    private void countDown(final int countDown, final CountDownCallback callback) {
        if (!mIsAdViewAdded) {
            return;
        }
        mTvClose.setText("关闭 " + countDown);
        if (countDown > 0) {
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countDown(countDown - 1, callback);
                }
            }, 1000);
        } else {
            callback.onComplete();
        }
    }

    /**
     * 移除 广告 播放器, 显示 控制面板
     */
    private void onClickCloseAd() {
        // The start icon is shown only in the pause scene. Closing there just removes the ad,
        // while in the complete scene it also reveals the next/replay panel.
        if (mIvStart.getVisibility() == View.VISIBLE) {
            removeAdPlace();
        } else {
            removeAdPlaceAndShowControlView();
        }
    }

    private void onClickNext() {
        // Hides the panel before the callback takes over playback.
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
     * 移除 广告 播放器, 并 继续播放视频
     */
    private void onClickResumeVideo() {
        // The ad goes away before performClickStart resumes the video, and only then is the
        // callback told.
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    private void setupViews() {
        if (mIsViewInflated) {
            return;
        }
        mIsViewInflated = true;
        // Inflated with no parent; layout params are supplied when the view is attached below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place2, null);
        mAdLayer = (LimitSizeFrameLayout) view.findViewById(R.id.adLayer);
        mAdContainerView = (ViewGroup) mAdLayer.findViewById(R.id.adView);
        mIvStart = mAdLayer.findViewById(R.id.ivStart);
        mTvClose = (TextView) mAdLayer.findViewById(R.id.tvClose);

        mControlLayer = view.findViewById(R.id.controlLayer);
        mBtnNext = mControlLayer.findViewById(R.id.btnNext);
        mBtnReplay = mControlLayer.findViewById(R.id.btnReplay);
        mTvNextVTitle = (TextView) mControlLayer.findViewById(R.id.tvNextVTitle);

        mIvStart.setOnClickListener(this);
        mTvClose.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBtnReplay.setOnClickListener(this);

        ViewUtils3.setGradientDrawable(mTvClose, 12, 0x99000000, 0, 0xffffffff);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // Fills the video's ad place view and is centred within it.
        mSmartVideoView.getAdPlaceView().addView(view, lp);
    }

    /**
     * 添加 广告
     *
     * @param adBaseView       SDK广告视图
     * @param adScene          {@link #AD_SCENE_VIDEO_PAUSED}、{@link #AD_SCENE_VIDEO_COMPLETE}
     * @param autoCloseSeconds 自动关闭秒数
     * @param adWidth          广告 宽度
     * @param adHeight         广告 高度
     * @param maxWidth         广告 最大宽度, -1 表示 不限制
     * @param maxHeight        广告 最大高度, -1 表示 不限制
     * @param nextTitle        下一个视频标题
     * @param callback         回调
     */
    public boolean addAdPlace(@NonNull AdBaseView adBaseView, int adScene, int autoCloseSeconds,
                              int adWidth, int adHeight, int maxWidth, int maxHeight,
                              @Nullable String nextTitle, @Nullable Callback callback) {
        final int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]",
                mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));
        // Accepts only state 5 with the pause scene, or state 6 with the complete scene. Any other
        // pair returns false, and nothing is changed, not even the callback.
        if (!(5 == state && adScene == AD_SCENE_VIDEO_PAUSED
                || 6 == state && adScene == AD_SCENE_VIDEO_COMPLETE)) {
            return false;
        }
        // Replaces any earlier callback, even with null.
        mCallback = callback;
        setupViews();
        // Starts fully transparent; the animation below fades it to 1 over 200 ms.
        mAdLayer.setAlpha(0);
        mAdLayer.setVisibility(View.VISIBLE);
        mControlLayer.setVisibility(View.GONE);
        // The new size takes effect on the next layout pass, which the addView below requests.
        ViewGroup.LayoutParams layoutParams = mAdLayer.getLayoutParams();
        layoutParams.width = adWidth;
        layoutParams.height = adHeight;
        // Passing -1 leaves any maximum set by an earlier call in place.
        if (maxWidth != -1) {
            mAdLayer.setMaxWidth(maxWidth);
        }
        if (maxHeight != -1) {
            mAdLayer.setMaxHeight(maxHeight);
        }

        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(adWidth, adHeight);
        // The container is not emptied here; removeAdPlace does that.
        mAdContainerView.addView(adBaseView, params);

        mAdLayer.animate().alpha(1).setDuration(200).start();
        mAdBaseView = adBaseView;
        mIsAdViewAdded = true;
        // Complete scene: hides the start icon, prepares the still-hidden control panel, and
        // starts the auto-close countdown, which ends by showing that panel.
        if (adScene == AD_SCENE_VIDEO_COMPLETE) {
            mIvStart.setVisibility(View.GONE);
            mTvNextVTitle.setText("下一个：" + nextTitle);
            // The next button is hidden when nextTitle is null or empty.
            mBtnNext.setVisibility(TextUtils.isEmpty(nextTitle) ? View.GONE : View.VISIBLE);
            mBtnReplay.setVisibility(View.VISIBLE);
            countDown(autoCloseSeconds, new CountDownCallback() {
                @Override
                public void onComplete() {
                    removeAdPlaceAndShowControlView();
                }
            });
        } else {
            // Pause scene: no countdown and a plain close label; the start icon lets the user
            // resume.
            mIvStart.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(View.GONE);
            mBtnReplay.setVisibility(View.GONE);
            mTvClose.setText("关闭");
        }
        return true;
    }

    /**
     * Shows only the control panel, with no ad, and only for state 6 with the complete scene.
     * Otherwise it returns false without touching any views.
     */
    public boolean addControlView(int adScene, String nextTitle, @Nullable Callback callback) {
        final int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addControlView mIsInflate[%s], state[%s], adScene[%d]",
                mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));
        if (!(6 == state && adScene == AD_SCENE_VIDEO_COMPLETE)) {
            return false;
        }
        mCallback = callback;
        setupViews();
        mAdLayer.setVisibility(View.GONE);
        mTvNextVTitle.setText("下一个：" + nextTitle);
        mControlLayer.setVisibility(View.VISIBLE);
        mBtnNext.setVisibility(TextUtils.isEmpty(nextTitle) ? View.GONE : View.VISIBLE);
        mBtnReplay.setVisibility(View.VISIBLE);
        return true;
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity against the four listeners set in setupViews.
        if (v == mIvStart) {
            onClickResumeVideo();/*当用户单击开始时，广告视图会关闭并继续播放视频*/
        } else if (v == mTvClose) {
            onClickCloseAd();
        } else if (v == mBtnNext) {
            onClickNext();
        } else if (v == mBtnReplay) {
            onClickReplay();
        }
    }

    /**
     * A repeated call does nothing more, because the flag is already false and mAdBaseView is
     * already null.
     */
    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]",
                mIsViewInflated, mIsAdViewAdded));
        if (mIsAdViewAdded) {
            mAdLayer.setVisibility(View.GONE);
            mAdContainerView.removeAllViews();
            mIsAdViewAdded = false;
        }
        // 移除的时候，删除掉广告视图
        if (mAdBaseView != null) {
            // Runs after the view has left the container, and even if the flag was already false.
            mAdBaseView.onDestroy();
            mAdBaseView = null;
        }
    }

    public void removeAdPlaceAndShowControlView() {
        removeAdPlace();
        mControlLayer.setVisibility(View.VISIBLE);
    }

    /**
     * Every hook has an empty default, so a subclass overrides only the events it needs.
     */
    public static abstract class Callback {
        public void onClickAdStart() {
        }

        public void onClickNext() {
        }

        public void onClickReplay() {
        }
    }

    /**
     * Run once when countDown reaches zero.
     */
    private interface CountDownCallback {
        void onComplete();
    }
}
