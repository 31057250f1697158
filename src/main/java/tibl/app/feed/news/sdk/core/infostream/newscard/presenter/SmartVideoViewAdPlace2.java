/*
 * Shows an ad overlay and a next/replay control layer on top of a video player's ad-place view.
 * addAdPlace checks the player's state against the requested scene, inflates the layout once
 * through setupViews, fades in the ad layer and attaches the given AdBaseView. In the completion
 * scene a one-second countdown on the close label ends by swapping the ad for the control layer.
 * Clicks on start, close, next and replay go through onClick to private handlers that remove the
 * ad and forward to an optional Callback. mIsAdViewAdded gates both the countdown and the removal,
 * and removeAdPlace also destroys the held AdBaseView.
 */
package tibl.app.feed.news.sdk.core.infostream.newscard.presenter;

import android.content.Context;
import android.graphics.Color;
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

import tibl.app.feed.news.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.news.feed.lib.ui.infostream.widget.LimitSizeFrameLayout;
import tibl.app.feed.news.sdk.infostream.R;

public class SmartVideoViewAdPlace2 implements View.OnClickListener
{
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    private static final String TAG = "SmartVideoViewAdPlace2";
    private Context mContext;
    private ViewGroup mAdContainerView;
    private SmartVideoView mSmartVideoView;
    private boolean mIsViewInflated;


    private AdBaseView mAdBaseView;

    private LimitSizeFrameLayout mAdLayer;
    private View mIvStart;
    private TextView mTvClose;
    private View mControlLayer;
    private TextView mTvNextVTitle;
    private View mBtnNext;
    private View mBtnReplay;
    private boolean mIsAdViewAdded = false;
    private Callback mCallback;

    public SmartVideoViewAdPlace2(Context context, SmartVideoView smartVideoView)
    {
        mContext = context;
        mSmartVideoView = smartVideoView;
    }

    /**
     * Counts down one step per second, showing the number on the close label, and fires the
     * callback when the count reaches zero. For example, count 3 shows "关闭 3", "关闭 2", "关闭 1", "关闭
     * 0" over about three seconds and then calls onComplete. A count of 0 or less calls onComplete
     * at once. If the ad is removed in between, the next step sees mIsAdViewAdded false and the
     * chain stops without calling onComplete.
     */
    private void countDown(final int count, final CountDownCallback countDownCallback)
    {
        if (!mIsAdViewAdded)
        {
            return;
        }
        mTvClose.setText("关闭 " + count);
        if (count > 0)
        {
            mTvClose.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    countDown(count - 1, countDownCallback);
                }
            }, 1000);
        }
        else
        {
            countDownCallback.onComplete();
        }
    }

    private void onClickCloseAd()
    {
        // The start icon is visible only in the paused scene, so closing there just removes the
        // ad. In the completion scene, closing also reveals the next/replay controls.
        if (mIvStart.getVisibility() == View.VISIBLE)
        {
            removeAdPlace();
        }
        else
        {
            removeAdPlaceAndShowControlView();
        }
    }

    private void onClickNext()
    {
        mControlLayer.setVisibility(View.GONE);
        if (mCallback != null)
        {
            mCallback.onClickNext();
        }
    }

    private void onClickReplay()
    {
        mControlLayer.setVisibility(View.GONE);
        if (mCallback != null)
        {
            mCallback.onClickReplay();
        }
    }

    private void onClickResumeVideo()
    {
        removeAdPlace();
        // Restarts playback through the player after the overlay is gone, so the ad layer is not
        // left over the resumed video.
        mSmartVideoView.performClickStart();

        if (mCallback != null)
        {
            mCallback.onClickAdStart();
        }
    }

    /**
     * Needs the views to be inflated first, meaning a successful addAdPlace or addControlView;
     * otherwise mControlLayer is still null.
     */
    public void removeAdPlaceAndShowControlView()
    {
        removeAdPlace();
        mControlLayer.setVisibility(View.VISIBLE);
    }

    private void setupViews()
    {
        // Guarded so that the layout is inflated and attached to the player only once; later calls
        // reuse the same views.
        if (!mIsViewInflated)
        {
            mIsViewInflated = true;
            // Inflated with no parent, so the root's own layout params are dropped; the
            // MATCH_PARENT, centred params below decide how it fills the player's ad-place view.
            View adPlaceView = LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place2, null);
            mAdLayer = (LimitSizeFrameLayout) adPlaceView.findViewById(R.id.adLayer);
            View adView = mAdLayer.findViewById(R.id.adView);
            mAdContainerView = (ViewGroup) adView;
            mIvStart = mAdLayer.findViewById(R.id.ivStart);
            mTvClose = (TextView) mAdLayer.findViewById(R.id.tvClose);

            mControlLayer = adPlaceView.findViewById(R.id.controlLayer);
            mBtnNext = mControlLayer.findViewById(R.id.btnNext);
            mBtnReplay = mControlLayer.findViewById(R.id.btnReplay);
            mTvNextVTitle = (TextView) mControlLayer.findViewById(R.id.tvNextVTitle);

            mIvStart.setOnClickListener(this);
            mTvClose.setOnClickListener(this);
            mBtnNext.setOnClickListener(this);
            mBtnReplay.setOnClickListener(this);
            ViewUtils3.setGradientDrawable(mTvClose, 12, 0x99000000, 0, Color.WHITE);


            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            mSmartVideoView.getAdPlaceView().addView(adPlaceView, layoutParams);
        }
    }

    /**
     * Returns false and changes nothing unless the player's state matches the scene: state 5 with
     * AD_SCENE_VIDEO_PAUSED, or state 6 with AD_SCENE_VIDEO_COMPLETE. width and height size both
     * the ad layer and the ad view. A resize maximum of -1 leaves that limit unchanged. The
     * callback is replaced only on success.
     */
    public boolean addAdPlace(@NonNull AdBaseView adBaseView, final int adScene, final int closeCountDown, int width,
                              int height, int resizeMaxWidth, int resizeMaxHeight,
                              @Nullable String videoTitle, @Nullable Callback callback)
    {
        final int mVideoState = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(mVideoState), adScene));
        if (5 == mVideoState && AD_SCENE_VIDEO_PAUSED == adScene || //Video 暂停时代码广告
                6 == mVideoState && AD_SCENE_VIDEO_COMPLETE == adScene)//Video 播放完成时代码广告
        {
            mCallback = callback;
            setupViews();

            // Starts fully transparent so that the animation below can fade the layer in over 200
            // ms.
            mAdLayer.setAlpha(0f);
            mAdLayer.setVisibility(View.VISIBLE);
            mControlLayer.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = mAdLayer.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;

            if (-1 != resizeMaxWidth)
            {
                mAdLayer.setMaxWidth(resizeMaxWidth);
            }
            if (-1 != resizeMaxHeight)
            {
                mAdLayer.setMaxHeight(resizeMaxHeight);
            }

            mAdContainerView.addView(adBaseView, new FrameLayout.LayoutParams(width, height));
            mAdLayer.animate().alpha(1f).setDuration(200).start();
            mAdBaseView = adBaseView;
            // Set only after the ad view is attached, so that countDown and removeAdPlace act on
            // this ad.
            mIsAdViewAdded = true;


            if (AD_SCENE_VIDEO_COMPLETE == adScene)
            {
                mIvStart.setVisibility(View.GONE);
                mTvNextVTitle.setText("下一个：" + videoTitle);
                // The next button appears only when a title for the next video is given; replay is
                // always offered in this scene.
                mBtnNext.setVisibility(TextUtils.isEmpty(videoTitle) ? View.GONE : View.VISIBLE);
                mBtnReplay.setVisibility(View.VISIBLE);

                countDown(closeCountDown, new CountDownCallback()
                {
                    @Override
                    public void onComplete()
                    {
                        removeAdPlaceAndShowControlView();
                    }
                });
            }
            else
            {
                // The paused scene has no countdown: the close label reads just "关闭" and the user
                // must tap it or the start icon.
                mIvStart.setVisibility(View.VISIBLE);
                mBtnNext.setVisibility(View.GONE);
                mBtnReplay.setVisibility(View.GONE);
                mTvClose.setText("关闭");
            }

            return true;
        }
        return false;
    }


    /**
     * Shows only the next/replay controls, with no ad, and only when the player is in state 6 and
     * the scene is AD_SCENE_VIDEO_COMPLETE; otherwise it returns false.
     */
    public boolean addControlView(int adScene, String videoTitle, @Nullable Callback callback)
    {
        final int mVideoState = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addControlView mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(mVideoState), adScene));

        if (6 == mVideoState && AD_SCENE_VIDEO_COMPLETE == adScene)//Video 播放完成时广告
        {
            mCallback = callback;
            setupViews();

            mAdLayer.setVisibility(View.GONE);
            mTvNextVTitle.setText("下一个：" + videoTitle);
            mControlLayer.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(TextUtils.isEmpty(videoTitle) ? View.GONE : View.VISIBLE);
            mBtnReplay.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    public AdBaseView getAdBaseView()
    {
        return mAdBaseView;
    }

    @Override
    public void onClick(View v)
    {
        if (v == mIvStart)
        {
            onClickResumeVideo();
        }
        else if (v == mTvClose)
        {
            onClickCloseAd();
        }
        else if (v == mBtnNext)
        {
            onClickNext();
        }
        else if (v == mBtnReplay)
        {
            onClickReplay();
        }
    }

    /**
     * Touches the ad views only when an ad was added, so it can be called before any inflation. It
     * then destroys and drops the held AdBaseView whether or not the view was attached.
     */
    public void removeAdPlace()
    {

        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]"
                , mIsViewInflated, mIsAdViewAdded));
        if (mIsAdViewAdded)
        {
            mAdLayer.setVisibility(View.GONE);
            mAdContainerView.removeAllViews();
            mIsAdViewAdded = false;
        }
        if (mAdBaseView != null)
        {
            mAdBaseView.onDestroy();
            mAdBaseView = null;
        }
    }

    private interface CountDownCallback
    {
        void onComplete();
    }

    /**
     * Every hook has an empty body, so a caller overrides only the events it needs.
     */
    public abstract static class Callback
    {
        public void onClickNext()
        {
        }

        public void onClickReplay()
        {
        }

        public void onClickAdStart()
        {
        }
    }
}
