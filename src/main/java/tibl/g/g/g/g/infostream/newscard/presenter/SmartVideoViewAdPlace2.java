/*
 * Overlays an ad, and then a replay/next control panel, on top of a SmartVideoView through the
 * player's ad-place container. addAdPlace accepts an ad only when the player state matches the
 * scene (state 5 with the paused scene, state 6 with the complete scene). addControlView accepts
 * only state 6 with the complete scene and shows the controls without an ad. Both methods inflate
 * the layout once through setupViews. In the complete scene a one-second countdown on the close
 * label removes the ad and reveals the controls when it reaches zero. Clicks go through onClick,
 * which removes the ad, resumes, or moves to next or replay, and then notifies the optional
 * Callback.
 */
package tibl.g.g.g.g.infostream.newscard.presenter;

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
import com.smart.system.commonlib.o_2;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.widget.LimitSizeFrameLayout;

public class SmartVideoViewAdPlace2 implements View.OnClickListener {
    /**
     * Scene codes for addAdPlace and addControlView. Each code is accepted only together with its
     * matching player state value.
     */
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;
    private static final String TAG = "SmartVideoViewAdPlace2";
    private Context mContext;
    private View mBtnReplay;
    private View mBtnNext;
    private TextView mTvNextVTitle;
    private View mControlLayer;
    private TextView mTvClose;
    private View mIvStart;
    private LimitSizeFrameLayout mAdLayer;
    private ViewGroup mAdContainerView;

    /**
     * Set once by setupViews and never reset, so the overlay layout is added to the player at most
     * once per instance.
     */
    private boolean mIsViewInflated;
    /**
     * True from the addView in addAdPlace until removeAdPlace. It also stops the countdown,
     * because a pending tick that runs after removal returns early.
     */
    private boolean mIsAdViewAdded = false;
    private AdBaseView mAdBaseView;
    private Callback mCallback;
    private SmartVideoView mSmartVideoView;

    public SmartVideoViewAdPlace2(Context context, SmartVideoView smartVideoView) {
        this.mContext = context;
        mSmartVideoView = smartVideoView;
    }

    /**
     * Returns false before touching any view or the callback when state and scene do not pair up.
     * For example, state 5 with adScene 2 is rejected. width and height size both the ad layer and
     * the ad child. A value of -1 for maxWidth or maxHeight leaves that limit unchanged.
     */
    public boolean addAdPlace(@NonNull AdBaseView adBaseView, int adScene, int countDownSec, int width, int height, int maxWidth, int maxHeight, @Nullable String title, @Nullable Callback callback) {

        final int curState = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(curState), adScene));

        // 播放器状态需与广告场景对应（暂停场景 / 播放完成场景）
        if (!(5 == curState && adScene == AD_SCENE_VIDEO_PAUSED
                || 6 == curState && adScene == AD_SCENE_VIDEO_COMPLETE)) {
            return false;
        }
        mCallback = callback;
        setupViews();
        // Starting at alpha 0 lets the animation below fade the layer in over 200 ms.
        mAdLayer.setAlpha(0);
        mAdLayer.setVisibility(View.VISIBLE);
        // Hides the controls while the ad is showing. They return through
        // removeAdPlaceAndShowControlView.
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
        mIsAdViewAdded = true;

        // Hiding the start button here is what makes onClickCloseAd take the show-controls branch
        // in the complete scene. Next is shown only for a non-empty title.
        if (adScene == AD_SCENE_VIDEO_COMPLETE) {
            mIvStart.setVisibility(View.GONE);
            mTvNextVTitle.setText("下一个：" + title);
            mBtnNext.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            mBtnReplay.setVisibility(View.VISIBLE);
            countDown(countDownSec, new CountDownCallback() {
                @Override
                public void onComplete() {
                    removeAdPlaceAndShowControlView();
                }
            });
        } else {
            // In the paused scene the close label has no countdown, and the start button stays
            // visible so the user can resume the video directly.
            mIvStart.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(View.GONE);
            mBtnReplay.setVisibility(View.GONE);
            mTvClose.setText("关闭");
        }
        return true;
    }

    /**
     * Unlike addAdPlace, this adds no ad: it hides the ad layer and shows the controls at once. It
     * returns false unless the state is 6 and the scene is complete.
     */
    public boolean addControlView(int adScene, String title, @Nullable Callback callback) {
        final int curState = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addControlView mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(curState), adScene));
        if (!(6 == curState && adScene == AD_SCENE_VIDEO_COMPLETE)) {
            return false;
        }
        mCallback = callback;
        setupViews();

        mAdLayer.setVisibility(View.GONE);
        mTvNextVTitle.setText("下一个：" + title);
        mControlLayer.setVisibility(View.VISIBLE);
        mBtnNext.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mBtnReplay.setVisibility(View.VISIBLE);

        return true;
    }


    /**
     * Every view field below is null until this runs. Public methods that use these views, such as
     * removeAdPlaceAndShowControlView, depend on addAdPlace or addControlView having been called
     * first. The layout is inflated without a parent and then added full size and centered.
     */
    private void setupViews() {
        if (!mIsViewInflated) {
            mIsViewInflated = true;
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
            o_2.setGradientDrawable(mTvClose, 12, 0x99000000, 0, Color.WHITE);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            frameLayoutParams.gravity = Gravity.CENTER;
            mSmartVideoView.getAdPlaceView().addView(view, frameLayoutParams);
        }
    }

    /**
     * 移除广告并显示控制层
     */
    public void removeAdPlaceAndShowControlView() {
        // Needs mControlLayer, so setupViews must already have run.
        removeAdPlace();
        mControlLayer.setVisibility(View.VISIBLE);
    }


    /**
     * Repeated calls do nothing more: the flag and the null check each guard their own cleanup.
     * The ad view is destroyed once, and its reference is dropped.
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
     * Recursive countdown. It shows "关闭 N" and reposts itself on the label after 1000 ms with N-1,
     * then calls onComplete at 0. For example, 3 shows 3, 2, 1, 0 over about three seconds. A
     * value of 0 or below completes right away.
     */
    private void countDown(final int countDownSec, final CountDownCallback callback) {
        if (!mIsAdViewAdded) {
            return;
        }
        mTvClose.setText("关闭 " + countDownSec);
        if (countDownSec > 0) {
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countDown(countDownSec - 1, callback);
                }
            }, 1000);
        } else {
            callback.onComplete();
        }
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    /**
     * Removes the ad before starting playback so the overlay does not cover the player. Then it
     * notifies the callback.
     */
    private void onClickResumeVideo() {
        removeAdPlace();
        mSmartVideoView.performClickStart();

        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    private void onClickCloseAd() {
        // The start button is visible only in the paused scene. There, closing just removes the
        // ad. In the complete scene, closing shows the replay/next controls.
        if (mIvStart.getVisibility() == View.VISIBLE) {
            removeAdPlace();
        } else {
            removeAdPlaceAndShowControlView();
        }
    }

    private void onClickNext() {
        // Hides the controls before delegating. Moving to the next video is left entirely to the
        // callback.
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

    @Override
    public void onClick(View v) {
        // Dispatches by view identity against the four listeners wired in setupViews.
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
     * Every hook has an empty default, so callers override only the events they need.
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
