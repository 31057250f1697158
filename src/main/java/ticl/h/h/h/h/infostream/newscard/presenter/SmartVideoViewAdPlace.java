/*
 * Shows ads over a SmartVideoView's ad place view in three layers: a centred pause/complete ad
 * with play and close controls, scrolling barrage ads in a LaneView, and a small ad that slides in
 * from the right. The centred ad is accepted only when the player state fits the scene. On the
 * complete scene, a one-second countdown on the close label closes the ad at zero, and
 * removeAdPlace bumps a generation counter so stale countdown ticks stop. Barrage item views are
 * recycled through a cache once they finish or are closed. User actions reach the caller through
 * Callback.
 */
package ticl.h.h.h.h.infostream.newscard.presenter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.data.DataCache;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.infostream.common.util.ViewIndexUtils;
import ticl.h.h.h.h.infostream.ui.ad.AbsNativeAdView;
import ticl.h.h.h.h.infostream.ui.ad.BarrageAd;
import ticl.h.h.h.h.infostream.ui.ad.BarrageAdView;
import ticl.h.h.h.h.infostream.ui.ad.LaneView;
import ticl.sdk.lib.base.feed.infostream.widget.LimitSizeFrameLayout;

public class SmartVideoViewAdPlace implements View.OnClickListener {

    private static final String TAG = "SmartVideoViewAdPlace";

    /**
     * Scene passed to addAdPlace; each scene is accepted only together with one player state.
     */
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    /**
     * Index values given to ViewIndexUtils.addView for each layer: 1000 for the centred ad, 999
     * for barrage and 998 for the tiny ad; the corner index is the same 998.
     */
    static final int INNER_AD_INDEX = 1000;
    static final int BARRAGE_AD_INDEX = INNER_AD_INDEX - 1;
    static final int TINY_AD_INDEX = INNER_AD_INDEX - 2;
    static final int CORNER_AD_INDEX = TINY_AD_INDEX;

    /**
     * The centred ad currently shown; removeAdPlace destroys it and clears this field.
     */
    private AdBaseView mAdBaseView;

    private Context mContext;
    private SmartVideoView mSmartVideoView;
    private LimitSizeFrameLayout mRootView;
    private ViewGroup mAdContainerView;
    private View mIvStart;
    private TextView mTvClose;

    /**
     * mIsViewInflated guards the one-time inflation in setupViews. mIsAdViewAdded tells whether
     * the centred ad is on screen, and countDown stops when it is false.
     */
    private boolean mIsViewInflated;
    private boolean mIsAdViewAdded = false;
    /**
     * Bumped by every removeAdPlace call. A posted countdown tick runs only if this still equals
     * the value it captured.
     */
    private int mCountDownGeneration = 0;
    private LaneView mBarrageAdViewCntr;
    /**
     * Callback for the current centred ad: replaced by each accepted addAdPlace and cleared after
     * a close. mOwnerCallback keeps the constructor's callback for the short overload.
     */
    private Callback mCallback;
    private final Callback mOwnerCallback;

    /**
     * Detached barrage views kept for reuse by addBarrageAd.
     */
    private List<BarrageAdView> mBarrageAdViewCache = new ArrayList<>();

    /**
     * The tiny ad and the inflated wrapper holding it in the ad place view; both are set together
     * by addTinyAd and cleared together.
     */
    private AdBaseView mTinyAdView;
    private ViewGroup mTinyAdViewParent;

    public SmartVideoViewAdPlace(Context context, SmartVideoView smartVideoView, Callback callback) {
        this.mContext = context;
        this.mSmartVideoView = smartVideoView;
        this.mCallback = callback;
        mOwnerCallback = callback;
    }

    /**
     * Defaults: a 15-second countdown, width and height of -1 (MATCH_PARENT), and no max size. The
     * callback given to the constructor is used.
     */
    public boolean addAdPlace(AdBaseView adView, int adScene) {
        return addAdPlace(adView, adScene, 15, -1, -1, -1, -1, mOwnerCallback);
    }

    private interface CountDownCallback {
        void onComplete();
    }

    /**
     * Shows n on the close label, then re-posts itself one second later with n-1 until n is 0,
     * when it calls back. Example: n=15 shows 15 down to 0 and completes after about 15 seconds.
     * Each tick compares the generation it captured, so removing or replacing the ad ends the
     * chain.
     */
    private void countDown(final int n, final CountDownCallback callback) {
        if (!mIsAdViewAdded) return;
        mTvClose.setText("关闭 " + n);
        if (n > 0) {
            final int generation = mCountDownGeneration;
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (generation == mCountDownGeneration) {
                        countDown(n - 1, callback);
                    }
                }
            }, 1000);
        } else {
            callback.onComplete();
        }
    }

    // maxWidth / maxHeight of -1 leave the root view's size limit unchanged
    public boolean addAdPlace(AdBaseView adBaseView, int adScene, int countDownSeconds, int width, int height, int maxWidth, int maxHeight, @Nullable Callback callback) {

        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));
        // Accepted only when the player state is 5 for the paused scene or 6 for the complete
        // scene; otherwise nothing changes and false is returned.
        if ((5 == state && adScene == AD_SCENE_VIDEO_PAUSED) || (6 == state && adScene == AD_SCENE_VIDEO_COMPLETE)) {
            mCallback = callback;

            // Inflates on first use, then clears any previous ad. Because removeAdPlace bumps the
            // generation, an old countdown cannot close the new ad.
            setupViews();
            removeAdPlace();
            // Starts transparent and fades in over 200 ms below.
            mRootView.setAlpha(0);
            mRootView.setVisibility(View.VISIBLE);

            // The width and height apply to both the root and the ad's own layout params; -1
            // equals MATCH_PARENT.
            ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            if (maxWidth != -1) {
                mRootView.setMaxWidth(maxWidth);
            }
            if (maxHeight != -1) {
                mRootView.setMaxHeight(maxHeight);
            }

            mAdContainerView.addView(adBaseView, new FrameLayout.LayoutParams(width, height));
            mRootView.animate().alpha(1).setDuration(200).start();

            mAdBaseView = adBaseView;
            mIsAdViewAdded = true;

            // On completion there is nothing to resume, so the play button is hidden and the
            // countdown closes the ad as if close were tapped.
            if (adScene == AD_SCENE_VIDEO_COMPLETE) {
                mIvStart.setVisibility(View.GONE);

                countDown(countDownSeconds, new CountDownCallback() {
                    @Override
                    public void onComplete() {
                        onClickCloseAd();
                    }
                });
            } else {
                // Paused scene: there is no countdown, so the ad stays until the user resumes or
                // closes it.
                mIvStart.setVisibility(View.VISIBLE);
                mTvClose.setText("关闭");
            }
            return true;
        }
        return false;
    }

    /**
     * Clears mCallback after notifying, so one ad's close is reported once.
     */
    private void onClickCloseAd() {
        removeAdPlace();
        if (mCallback!=null) {
            mCallback.onClickAdClose();
            mCallback = null;
        }
    }

    /**
     * Restarts playback through the player, then notifies; unlike a close, this keeps the
     * callback.
     */
    private void onClickResumeVideo() {
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if (mCallback!=null) {
            mCallback.onClickAdStart();
        }
    }

    private void setupViews() {
        if (!mIsViewInflated) {
            mIsViewInflated = true;
            // Inflated without a parent, then inserted into the player's ad place view at
            // INNER_AD_INDEX, filling it and centred.
            mRootView = (LimitSizeFrameLayout) LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place, null);
            mAdContainerView = mRootView.findViewById(R.id.adView);
            mIvStart = mRootView.findViewById(R.id.ivStart);
            mTvClose = mRootView.findViewById(R.id.tvClose);

            mIvStart.setOnClickListener(this);
            mTvClose.setOnClickListener(this);

            // Translucent black rounded background for the close label, with a 12dp radius.
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0x99000000);
            bg.setCornerRadius(DeviceUtils.dp2px(mContext, 12));
            bg.setGradientType(GradientDrawable.RECTANGLE);
            mTvClose.setBackground(bg);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mRootView, lp, INNER_AD_INDEX);
        }
    }

    /**
     * May be called with nothing shown: it then only bumps the generation and destroys mAdBaseView
     * if one is set.
     */
    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]", mIsViewInflated, mIsAdViewAdded));
        mCountDownGeneration++;
        if (mIsAdViewAdded) {
            mRootView.setVisibility(View.GONE);
            mAdContainerView.removeAllViews();
            mIsAdViewAdded = false;
        }
        if (mAdBaseView != null) {
            mAdBaseView.onDestroy();
            mAdBaseView = null;
        }
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    /**
     * Passes the same key string that resumeBarrageAdAnim uses.
     */
    public void pauseBarrageAdAnim() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.pause("pause");
        }
    }

    /**
     * Lane item linking a view to its BarrageAd; each repeat raises the ad's showCount.
     */
    public static class MyLaneItem extends LaneView.AbsLaneItem {
        BarrageAd mBarrageAd;

        public MyLaneItem(View view, BarrageAd BarrageAd) {
            super(view);
            this.mBarrageAd = BarrageAd;
        }

        @Override
        public void onRunCompleted() {

        }

        @Override
        public void addRepeatCount() {
            mBarrageAd.showCount++;
        }
    }

    public void addBarrageAd(BarrageAd barrageAd, final BarrageAdViewEventListener listener) {
        DebugLogUtil.d(TAG,"addBarrageAd <START> mBarrageAdViewCntr:"+mBarrageAdViewCntr);
        // The lane container is created on the first barrage, with 24dp top padding, and fills the
        // ad place view at BARRAGE_AD_INDEX.
        if (mBarrageAdViewCntr == null) {
            mBarrageAdViewCntr = new LaneView(mContext);
            mBarrageAdViewCntr.setPadding(0, ViewUtils3.dp2px(mContext, 24), 0, 0);
            ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mBarrageAdViewCntr, new FrameLayout.LayoutParams(-1, -1), BARRAGE_AD_INDEX);
        }
        // Reuses the first cached view when one comes back; otherwise builds a new one.
        BarrageAdView barrageAdView = CommonUtils.removeIndex(mBarrageAdViewCache, 0);
        if (barrageAdView == null) {
            barrageAdView = new BarrageAdView(mContext);
        }
        barrageAdView.fillAdData(barrageAd);
        final BarrageAdView finalBarrageAdView = barrageAdView;
        // When the item's run ends, its view is destroyed, put back in the cache and reported to
        // the listener.
        final MyLaneItem laneItem = new MyLaneItem(barrageAdView, barrageAd) {
            @Override
            public void onRunCompleted() {
                DebugLogUtil.d(TAG,"addBarrageAd.onRunCompleted");
                finalBarrageAdView.destroy();
                mBarrageAdViewCache.add(finalBarrageAdView);
                listener.onRunCompleted(barrageAd);
            }
        };

        mBarrageAdViewCntr.addLaneItem(laneItem);
        barrageAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onClickRemoved() {
                DebugLogUtil.d(TAG,"addBarrageAd.onClickRemoved");
                // A user close first takes the item out of the lane, then recycles its view the
                // same way as a finished run.
                mBarrageAdViewCntr.removeLaneItem(laneItem);
                finalBarrageAdView.destroy();
                mBarrageAdViewCache.add(finalBarrageAdView);
                listener.onClickRemoved(barrageAd);
            }

            @Override
            public void onAdClick() {
                listener.onAdClick(barrageAd);
            }
        });

        mBarrageAdViewCntr.start();
        DebugLogUtil.d(TAG,"addBarrageAd <END> mBarrageAdViewCntr:"+mBarrageAdViewCntr);
    }

    public void resumeBarrageAdAnim() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.resume("pause");
        }
    }

    /**
     * Stops the lane and drops its views but keeps the container for later barrages. Views removed
     * here are not added to the cache.
     */
    public void removeBarrageAdIfNeed() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.cancel();
            mBarrageAdViewCntr.removeAllViews();
        }
    }

    /**
     * Acts only when both the tiny ad and its wrapper are set. It removes the wrapper from the ad
     * place view, detaches the ad from its card and destroys it.
     */
    public void removeTinyAdIfNeed() {
        DebugLogUtil.d(TAG,"removeTinyAdIfNeed mTinyAdView:"+mTinyAdView);
        if (mTinyAdView != null && mTinyAdViewParent != null) {
            mSmartVideoView.getAdPlaceView().removeView(mTinyAdViewParent);
            CommonUtils.removeFromParent(mTinyAdView);
            mTinyAdView.onDestroy();
            mTinyAdView = null;
            mTinyAdViewParent = null;
        }
    }

    /**
     * Replaces any current tiny ad with one placed bottom-right, 64dp from the right and 50dp from
     * the bottom, which slides in from off screen. Always returns true.
     */
    public boolean addTinyAd(@NonNull final AdBaseView adBaseView, final Callback callback) {
        DebugLogUtil.d(TAG, "addTinyAd mTinyAdView:" + mTinyAdView);

        removeTinyAdIfNeed();

        final Context context = PrireRaStream.getAppCtx();
        final FrameLayout vgAd = mSmartVideoView.getAdPlaceView();

        // One-element arrays let the anonymous classes below read and change these values.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        final int defTy = DataCache.getScreenWidth(context);
        final int[] fromTy = new int[]{defTy};

        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        lp.rightMargin = DeviceUtils.dp2px(context, 64);
        lp.bottomMargin = DeviceUtils.dp2px(context, 50);

        // Wrapper inflated with the ad's own context, holding the ad in a card next to a close
        // button.
        final ViewGroup targetView = (ViewGroup) LayoutInflater.from(adBaseView.getContext()).inflate(R.layout.smart_info_fullscreen_v_tiny_ad, null);
        final CardView adContainer = targetView.findViewById(R.id.adViewContainer);
        final View view = targetView.findViewById(R.id.btnClose);
        adContainer.addView(adBaseView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLogUtil.d(TAG, "addTinyAd onClick btnClose");
                removeTinyAdIfNeed();
                if (callback != null) {
                    callback.onClickAdClose();
                }
            }
        });

        // Slides the wrapper back to its laid-out position over 500 ms. It first removes the
        // layout listener so later layouts cannot push the wrapper off screen again.
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addTinyAd  startAnim ty:" + fromTy[0] + ", curTy = " + vgAd.getTranslationY());
                targetView.removeOnLayoutChangeListener(layoutListener[0]);
                targetView.animate()
                        .translationX(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500).start();
            }
        };

        targetView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int oldW = oldRight - oldLeft;
                int newW = right - left;
                DebugLogUtil.d(TAG, "addTinyAd onLayoutChange width:" + newW + ", oldWidth:" + oldW + ", fromTy:" + fromTy[0]);
                // Each layout with a width parks the wrapper to the right by the larger of its
                // width and the screen width, plus the right margin. It then restarts a 1.5 s
                // timer, so only the last layout in that window starts the slide. Example: width
                // 300, screen 1080 and margin 192 give a translationX of 1272.
                if (newW > 0) {
                    fromTy[0] = Math.max(newW, defTy);
                    targetView.setTranslationX(fromTy[0] + lp.rightMargin);
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        });

        ViewIndexUtils.addView(vgAd, targetView, lp, TINY_AD_INDEX);
        mTinyAdView = adBaseView;
        mTinyAdViewParent = targetView;
        return true;
    }

    public void removeTinyAdWithAnim(@NonNull final Runnable endAction) {
        final FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        DebugLogUtil.d(TAG, "removeTinyAdWithAnim mTinyAdView:" + mTinyAdView);
        // With no tiny ad attached there is nothing to animate, so endAction runs at once.
        if (mTinyAdView == null || mTinyAdViewParent == null || mTinyAdView.getParent() == null) {
            endAction.run();
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTinyAdViewParent.getLayoutParams();
            // Slides right by the larger of half the container width and the wrapper width plus
            // its right margin, then removes the ad and runs endAction. Example: max(540, 300+192)
            // = 540 for a 1080 container.
            int halfWidth = vgAd.getMeasuredWidth() / 2;
            int hiddenX = mTinyAdViewParent.getMeasuredWidth() + layoutParams.rightMargin;
            int toX = Math.max(halfWidth, hiddenX);
            mTinyAdViewParent.animate().translationX((float) toX).setDuration(500).withEndAction(new Runnable() {
                @Override
                public void run() {
                    removeTinyAdIfNeed();
                    endAction.run();
                }
            }).start();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles taps on the centred ad's play button and close label.
        if (v == mIvStart) {
            onClickResumeVideo();
        } else if (v == mTvClose) {
            onClickCloseAd();
        }
    }

    /**
     * Empty Callback so callers can override only the event they need.
     */
    public static class OnEventListenerAdapter implements Callback {
        @Override
        public void onClickAdClose() {

        }

        @Override
        public void onClickAdStart() {

        }
    }

    public interface BarrageAdViewEventListener {
        void onAdClick(BarrageAd barrageAd);

        void onClickRemoved(BarrageAd barrageAd);

        void onRunCompleted(BarrageAd barrageAd);
    }

    /**
     * Events from the centred and tiny ads: a close can come from either, a start only from the
     * centred ad's play button.
     */
    public interface Callback {
        void onClickAdClose();

        void onClickAdStart();
    }
}
