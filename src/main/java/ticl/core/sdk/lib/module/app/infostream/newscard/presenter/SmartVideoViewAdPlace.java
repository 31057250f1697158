/*
 * Shows ads over a SmartVideoView's ad place view in three layers: a full overlay holding one ad
 * with start and close controls, barrage ads that run across lanes, and a tiny corner ad that
 * slides in from the right. The overlay is shown only when the player state matches the requested
 * scene. After playback completes, a once-per-second countdown on the close text removes the
 * overlay when it reaches zero. removeAdPlace bumps a generation counter so that countdown ticks
 * from an earlier overlay stop. Barrage views are recycled through a cache, and the tiny ad is
 * wrapped in an inflated card layout whose slide animations run after layout.
 */
package ticl.core.sdk.lib.module.app.infostream.newscard.presenter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.DensityUtils;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.app.sdk.feed.core.main.infostream.common.data.DataCache;
import ticl.core.sdk.shared.lib.impl.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.a.infostream.common.util.ViewIndexUtils;
import ticl.c.c.c.c.a.infostream.ui.ad.AbsNativeAdView;
import ticl.c.c.c.c.a.infostream.ui.ad.BarrageAd;
import ticl.c.c.c.c.a.infostream.ui.ad.BarrageAdView;
import ticl.c.c.c.c.a.infostream.ui.ad.LaneView;
import ticl.app.sdk.lib.core.base.infostream.widget.LimitSizeFrameLayout;
import ticl.core.sdk.shared.lib.infostream.R;

/**
 * 放弹幕广告、小广告和暂停/播放完成后的广告浮层。
 */
public class SmartVideoViewAdPlace implements View.OnClickListener {
    private static final String TAG = "SmartVideoViewAdPlace";

    /**
     * Layer keys handed to ViewIndexUtils.addView when each layer is added to the video's ad place
     * view; the tiny ad uses TINY_AD_INDEX.
     */
    static final int BARRAGE_AD_INDEX = 999;
    static final int CORNER_AD_INDEX = 998;
    static final int TINY_AD_INDEX = 998;
    static final int INNER_AD_INDEX = 1000;

    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    private AdBaseView mAdBaseView;
    private Context mContext;
    private SmartVideoView mSmartVideoView;

    /** 整个广告View容器 */
    private LimitSizeFrameLayout mRootView;
    private ViewGroup mAdContainerView;
    private View mIvStart;
    private TextView mTvClose;

    /**
     * Set once by setupViews so the overlay layout is inflated and attached only on the first
     * addAdPlace.
     */
    private boolean mIsViewInflated;
    /**
     * True while an ad sits in the overlay container; countDown checks it and stops ticking once
     * it is false.
     */
    private boolean mIsAdViewAdded = false;
    /**
     * Each countDown tick captures this value, and removeAdPlace increments it. A tick posted
     * before a removal finds a different value and does nothing. For example, a tick is posted at
     * 0, close is clicked and the value becomes 1, so the pending tick ends there.
     */
    private int mCountDownGeneration = 0;
    /**
     * Replaced by each addAdPlace and cleared after a close, while mOwnerCallback keeps the
     * constructor's callback for the short addAdPlace overload.
     */
    private Callback mCallback;
    private final Callback mOwnerCallback;

    private AdBaseView mTinyAdView;
    private ViewGroup mTinyAdViewParent;

    private LaneView mBarrageAdViewCntr;
    /**
     * Barrage views freed when their run ends or after a click removal are kept here and reused by
     * addBarrageAd.
     */
    private List<BarrageAdView> mBarrageAdViewCache = new ArrayList<>();

    public SmartVideoViewAdPlace(Context context, SmartVideoView videoView, Callback callback) {
        mContext = context;
        mSmartVideoView = videoView;
        mCallback = callback;
        mOwnerCallback = callback;
    }

    /**
     * Writes the remaining seconds into the close text and reposts itself once a second until
     * zero, then calls the callback. With 15 it shows 15 down to 0 over 15 s. With 0 or a negative
     * value it completes at once.
     */
    private void countDown(final int time, final CountDownCallback callback) {
        if (!mIsAdViewAdded) {
            return;
        }
        mTvClose.setText("关闭 " + time);
        if (time > 0) {
            final int generation = mCountDownGeneration;
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (generation == mCountDownGeneration) {
                        countDown(time - 1, callback);
                    }
                }
            }, 1000);
        } else {
            callback.onComplete();
        }
    }

    /**
     * Notified when the overlay or the tiny ad is closed, and when the overlay's start control
     * resumes playback.
     */
    public interface Callback {
        void onClickAdClose();

        void onClickAdStart();
    }


    /**
     * Empty implementations so a caller can override only the event it needs.
     */
    public static class OnEventListenerAdapter implements Callback {

        @Override
        public void onClickAdClose() {
        }

        @Override
        public void onClickAdStart() {
        }
    }


    private interface CountDownCallback {
        void onComplete();
    }

    public boolean addAdPlace(final AdBaseView adBaseView, int adScene) {
        // The -1 sizes equal ViewGroup.LayoutParams.MATCH_PARENT, so the ad fills the place. -1 as
        // a max means no max limit is set. The countdown is 15 s and the constructor's callback is used.
        return addAdPlace(adBaseView, adScene, 15, -1, -1, -1, -1, mOwnerCallback);
    }

    /**
     * Removes the overlay before notifying, then drops the callback so the close event is
     * delivered at most once per overlay.
     */
    private void onClickCloseAd() {
        removeAdPlace();
        if (mCallback != null) {
            mCallback.onClickAdClose();
            mCallback = null;
        }
    }

    /**
     * Removes the overlay and restarts playback through the video view. The callback is kept, so a
     * later close is still reported.
     */
    private void onClickResumeVideo() {
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    /**
     * 仅在暂停(state 5)且场景为暂停，或播放完成(state 6)且场景为播放完成时添加广告浮层。
     */
    public boolean addAdPlace(final AdBaseView adBaseView, int adScene, int countDownTime
            , int minWidth, int minHeight
            , int maxWidth, int maxHeight
            , @Nullable Callback callback) {
        // Rejects the request unless the state and scene pair up. For example, state 6 with
        // AD_SCENE_VIDEO_PAUSED returns false and leaves any current overlay in place.
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));
        if (!(5 == state && adScene == AD_SCENE_VIDEO_PAUSED
                || 6 == state && adScene == AD_SCENE_VIDEO_COMPLETE)) {
            return false;
        }
        mCallback = callback;
        // Inflate on first use, then clear any previous ad. The removal also advances the
        // generation, which stops an older countdown before a new one starts.
        setupViews();
        removeAdPlace();
        // Starts fully transparent so the 200 ms alpha animation below fades the overlay in.
        mRootView.setAlpha(0);
        mRootView.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        layoutParams.width = minWidth;
        layoutParams.height = minHeight;
        // When a max is -1, setMaxWidth or setMaxHeight is not called, so a limit from an earlier
        // call stays in effect.
        if (maxWidth != -1) {
            mRootView.setMaxWidth(maxWidth);
        }
        if (maxHeight != -1) {
            mRootView.setMaxHeight(maxHeight);
        }
        ViewGroup.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(minWidth, minHeight);
        mAdContainerView.addView(adBaseView, layoutParams2);
        mRootView.animate().alpha(1).setDuration(200).start();
        mAdBaseView = adBaseView;
        // Must be set before countDown runs, because countDown returns at once while this flag is
        // false.
        mIsAdViewAdded = true;
        // After completion the start control is hidden, and the countdown closes the ad as if
        // close were clicked. When paused, the close text has no number and the start control can
        // resume.
        if (adScene == AD_SCENE_VIDEO_COMPLETE) {
            mIvStart.setVisibility(View.GONE);
            countDown(countDownTime, new CountDownCallback() {
                @Override
                public void onComplete() {
                    onClickCloseAd();
                }
            });
        } else {
            mIvStart.setVisibility(View.VISIBLE);
            mTvClose.setText("关闭");
        }
        return true;
    }

    public void addBarrageAd(BarrageAd barrageAd, BarrageAdViewEventListener listener) {
        DebugLogUtil.d(TAG, "addBarrageAd <START> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
        // Creates the lane container lazily with 24 dp top padding, filling the ad place. It is
        // kept afterwards, even after removeBarrageAdIfNeed clears it.
        if (mBarrageAdViewCntr == null) {
            mBarrageAdViewCntr = new LaneView(mContext);
            mBarrageAdViewCntr.setPadding(0, DensityUtils.dp2px(mContext, 24), 0, 0);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mBarrageAdViewCntr, layoutParams, BARRAGE_AD_INDEX);
        }
        // Reuses a cached view when one is available; a null result means the cache gave none, so
        // a new view is built.
        BarrageAdView barrageAdView = CommonUtils.removeIndex(mBarrageAdViewCache, 0);
        if (barrageAdView == null) {
            barrageAdView = new BarrageAdView(mContext);
        }
        barrageAdView.fillAdData(barrageAd);
        final BarrageAdView barrageAdViewTemp = barrageAdView;
        // When a run ends, the view is destroyed, returned to the cache and reported to the
        // listener.
        final MyLaneItem laneItem = new MyLaneItem(barrageAdView, barrageAd) {
            @Override
            public void onRunCompleted() {
                DebugLogUtil.d(TAG, "addBarrageAd.onRunCompleted");
                barrageAdViewTemp.destroy();
                mBarrageAdViewCache.add(barrageAdViewTemp);
                listener.onRunCompleted(barrageAd);
            }
        };
        mBarrageAdViewCntr.addLaneItem(laneItem);
        // A click removal pulls the lane item out early and recycles the view the same way as a
        // finished run.
        barrageAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onClickRemoved() {
                DebugLogUtil.d(TAG, "addBarrageAd.onClickRemoved");
                mBarrageAdViewCntr.removeLaneItem(laneItem);
                barrageAdViewTemp.destroy();
                mBarrageAdViewCache.add(barrageAdViewTemp);
                listener.onClickRemoved(barrageAd);
            }

            @Override
            public void onAdClick() {
                listener.onAdClick(barrageAd);
            }
        });
        // Called on every add, so the lanes run as soon as an item exists.
        mBarrageAdViewCntr.start();
        DebugLogUtil.d(TAG, "addBarrageAd <END> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
    }

    public void removeBarrageAdIfNeed() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.cancel();
            // Cancels running items and detaches their views.
            mBarrageAdViewCntr.removeAllViews();
        }
    }

    public static class MyLaneItem extends LaneView.AbsLaneItem {
        BarrageAd mBarrageAd;

        public MyLaneItem(View itemView, BarrageAd barrageAd) {
            super(itemView);
            mBarrageAd = barrageAd;
        }

        @Override
        public void onRunCompleted() {

        }

        @Override
        public void addRepeatCount() {
            // Counts each repeated pass on the ad's showCount, which the caller can read from the
            // BarrageAd it passed in.
            mBarrageAd.showCount++;
        }
    }

    /**
     * Replaces any existing tiny ad. The ad is placed in the card of an inflated wrapper,
     * bottom-right with a 64 dp right and 50 dp bottom margin, then slid in from off screen. It
     * always returns true.
     */
    public boolean addTinyAd(final @NonNull AdBaseView adBaseView, final Callback callback) {
        DebugLogUtil.d(TAG, "addTinyAd mTinyAdView:" + mTinyAdView);
        removeTinyAdIfNeed();
        // Shadows the field with the application context used for screen width and dp conversion.
        Context mContext = PrireRaStream.getAppCtx();
        final FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        // One-element arrays let the anonymous listener and runnable share and update these
        // values. The runnable can then remove the listener, which is only created after it.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        final int defTy = DataCache.getScreenWidth(mContext);
        final int[] fromTy = {defTy};// 开始x轴偏移
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.rightMargin = DeviceUtils.dp2px(mContext, 64);// 小广告距右侧边的距离
        layoutParams.bottomMargin = DeviceUtils.dp2px(mContext, 50);// bottom=50dp
        final ViewGroup tempView = (ViewGroup) LayoutInflater.from(adBaseView.getContext()).inflate(R.layout.smart_info_fullscreen_v_tiny_ad, null);
        final CardView tempView2 = (CardView) tempView.findViewById(R.id.adViewContainer);
        final View btnClose = tempView.findViewById(R.id.btnClose);
        tempView2.addView(adBaseView);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLogUtil.d(TAG, "addTinyAd onClick btnClose");
                removeTinyAdIfNeed();
                if (callback != null) {
                    callback.onClickAdClose();
                }
            }
        });
        // Removes the layout listener first, so later layouts no longer push the view back off
        // screen, then slides it to its laid-out position over 500 ms.
        final Runnable rAnim = new Runnable() {//动画
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addTinyAd  startAnim ty:" + fromTy[0] + ", curTy = " + vgAd.getTranslationY());
                tempView.removeOnLayoutChangeListener(layoutListener[0]);
                tempView.animate().translationX(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(500).start();
            }
        };
        tempView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left;
                int oldWidth = oldRight - oldLeft;
                DebugLogUtil.d(TAG, "addTinyAd onLayoutChange width:" + width + ", oldWidth:" + oldWidth + ", fromTy:" + fromTy[0]);
                // Each layout with a real width parks the view off screen to the right and
                // restarts the 1.5 s delay. For example, with a screen width of 1080, a view width
                // of 300 and a right margin of 192 px, translationX is max(300, 1080) + 192 =
                // 1272.
                if (width > 0) {
                    // 移到屏幕右侧外，1.5s后开始滑入动画
                    fromTy[0] = Math.max(width, defTy);
                    tempView.setTranslationX(fromTy[0] + layoutParams.rightMargin);
                    tempView.removeCallbacks(rAnim);
                    tempView.postDelayed(rAnim, 1500);
                }
            }
        });
        ViewIndexUtils.addView(vgAd, tempView, layoutParams, TINY_AD_INDEX);
        mTinyAdView = adBaseView;
        mTinyAdViewParent = tempView;
        return true;
    }

    public void pauseBarrageAdAnim() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.pause("pause");
        }
    }

    public void resumeBarrageAdAnim() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.resume("pause");
        }
    }

    public void removeTinyAdIfNeed() {
        DebugLogUtil.d(TAG, "removeTinyAdIfNeed mTinyAdView:" + mTinyAdView);
        // Needs both references. It detaches the wrapper and the ad, destroys the ad and clears
        // both fields, so a second call does nothing.
        if (mTinyAdView != null && mTinyAdViewParent != null) {
            FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
            vgAd.removeView(mTinyAdViewParent);
            CommonUtils.removeFromParent(mTinyAdView);
            mTinyAdView.onDestroy();
            mTinyAdView = null;
            mTinyAdViewParent = null;
        }
    }

    public void removeTinyAdWithAnim(@NonNull final Runnable endCallbak) {
        final FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        DebugLogUtil.d(TAG, "removeTinyAdWithAnim mTinyAdView:" + mTinyAdView);
        // Animates only when the ad is still attached; otherwise the end callback runs at once.
        if (mTinyAdView != null && mTinyAdViewParent != null && mTinyAdView.getParent() != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTinyAdViewParent.getLayoutParams();
            // Slides far enough to leave the right edge. For example, a container width of 1080
            // gives 540, a wrapper of 300 with a 192 px margin gives 492, so the slide is 540.
            int ty = Math.max(vgAd.getMeasuredWidth() / 2, mTinyAdViewParent.getMeasuredWidth() + layoutParams.rightMargin);
            mTinyAdViewParent.animate().translationX(ty).setDuration(500).withEndAction(new Runnable() {
                @Override
                public void run() {
                    removeTinyAdIfNeed();
                    endCallbak.run();
                }
            }).start();
        } else {
            endCallbak.run();
        }
    }


    /**
     * Builds the overlay once. Both the start and close controls route to onClick, and the close
     * text gets a semi-transparent black background with 12 dp corners.
     */
    private void setupViews() {
        if (mIsViewInflated) {
            return;
        }
        mIsViewInflated = true;
        mRootView = (LimitSizeFrameLayout) LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place, null);
        mAdContainerView = (ViewGroup) mRootView.findViewById(R.id.adView);
        mIvStart = mRootView.findViewById(R.id.ivStart);
        mTvClose = (TextView) mRootView.findViewById(R.id.tvClose);
        mIvStart.setOnClickListener(this);
        mTvClose.setOnClickListener(this);
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(0x99000000);
        gd.setCornerRadius(DeviceUtils.dp2px(mContext, 12));
        gd.setGradientType(GradientDrawable.RECTANGLE);
        mTvClose.setBackground(gd);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mRootView, layoutParams, INNER_AD_INDEX);
    }

    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]", mIsViewInflated, mIsAdViewAdded));
        // Incremented even when no ad is shown, so any pending countdown tick is cancelled in
        // every case.
        mCountDownGeneration++;
        if (mIsAdViewAdded) {
            mRootView.setVisibility(View.GONE);
            mAdContainerView.removeAllViews();
            mIsAdViewAdded = false;
        }
        // Destroys the ad view after it has been detached, and clears it so getAdBaseView returns
        // null until the next addAdPlace.
        if (mAdBaseView != null) {
            mAdBaseView.onDestroy();
            mAdBaseView = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Identifies the control by reference against the views set up in setupViews.
        if (view == mIvStart) {
            onClickResumeVideo();
        } else if (view == mTvClose) {
            onClickCloseAd();
        }
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    /**
     * Receives the events of each barrage ad, together with the BarrageAd that was passed to
     * addBarrageAd.
     */
    public interface BarrageAdViewEventListener {
        void onAdClick(BarrageAd barrageAd);

        void onClickRemoved(BarrageAd barrageAd);

        void onRunCompleted(BarrageAd barrageAd);
    }
}
