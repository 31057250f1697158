/*
 * Manages the ad overlays placed in a SmartVideoView's ad place view. These are a single pause or
 * completion ad with start and close buttons, a lane of barrage ads, and a tiny corner ad that
 * slides in from the right. Each overlay is added to the same FrameLayout through
 * ViewIndexUtils.addView with its own index constant. The pause/completion overlay is inflated
 * once and reused: addAdPlace shows it only when the player state matches the scene. removeAdPlace
 * hides it, destroys the ad and ends any pending close countdown by bumping a generation counter.
 * Barrage ad views go back to a cache when they finish or are closed, and Callback tells the owner
 * about start and close clicks.
 */
package com.smart.system.infostream.newscard.presenter;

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

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.common.util.ViewIndexUtils;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.BarrageAd;
import com.smart.system.infostream.ui.ad.view.BarrageAdView;
import com.smart.system.infostream.ui.ad.LaneView;
import com.smart.system.infostream.widget.LimitSizeFrameLayout;

/**
 * 广告容器，方向小窗口，全屏共用一个
 *
 */
public class SmartVideoViewAdPlace implements View.OnClickListener {
    /**
     * 暂停时显示广告
     */
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    /**
     * 播放完成显示广告
     */
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    private static final String TAG = "SmartVideoViewAdPlace";
    /**
     * 资讯广告
     */
    static final int INNER_AD_INDEX = 1000;

    /**
     * 弹幕广告
     */
    static final int BARRAGE_AD_INDEX = 999;

    /**
     * 小窗转广告
     */
    static final int CORNER_AD_INDEX = 998;
    /**
     * 小窗转广告
     */
    static final int TINY_AD_INDEX = 998;

    private Context mContext;
    private SmartVideoView mSmartVideoView;
    /**
     * Set once by setupViews; the overlay view fields below stay null until then.
     */
    private boolean mIsViewInflated;

    private ViewGroup mAdContainerView;
    private View mIvStart;
    private TextView mTvClose;
    private LimitSizeFrameLayout mRootView;
    /**
     * Callback for the current pause/completion ad. addAdPlace replaces it, and onClickCloseAd
     * clears it after one close notification, so later start clicks report nothing until
     * addAdPlace sets it again.
     */
    private Callback mCallback;
    /**
     * Constructor callback kept apart from mCallback so that the short addAdPlace overload can
     * restore it after a close has cleared mCallback.
     */
    private final Callback mOwnerCallback;
    /**
     * True between a successful addAdPlace and the next removeAdPlace; countDown stops as soon as
     * it is false.
     */
    private boolean mIsAdViewAdded = false;
    /**
     * Incremented by every removeAdPlace. A countdown tick runs only if the value it captured
     * still matches, which ends the chain of a replaced ad.
     */
    private int mCountDownGeneration = 0;

    /// 广告
    private AdBaseView mAdBaseView;
    /// 弹幕广告视图
    private LaneView mBarrageAdViewCntr;
    /// 弹幕广告视图缓存
    private List<BarrageAdView> mBarrageAdViewCache = new ArrayList<>();

    /// 小窗广告
    private AdBaseView mTinyAdView;
    /**
     * Inflated wrapper that holds mTinyAdView. addTinyAd sets both fields together and
     * removeTinyAdIfNeed clears them together.
     */
    private ViewGroup mTinyAdViewParent;

    public SmartVideoViewAdPlace(Context context, SmartVideoView smartVideoView, Callback callback) {
        mContext = context;
        mSmartVideoView = smartVideoView;
        mCallback = callback;
        mOwnerCallback = callback;
    }

    public interface Callback {
        void onClickAdStart();
        void onClickAdClose();
    }

    /**
     * No-op implementation so callers can override only the callback they need.
     */
    public static class OnEventListenerAdapter implements Callback {
        @Override
        public void onClickAdStart(){}
        @Override
        public void onClickAdClose(){}
    }

    /**
     * With count 15 the label reads "关闭 15" and then drops by one each second to "关闭 0", when
     * onComplete runs about 15 seconds after the first call. A count of 0 or less completes at
     * once.
     */
    private void countDown(final int count, final CountDownCallback countDownCallback) {
        // Once removeAdPlace clears the flag, a pending tick stops here, so a closed ad never
        // fires onComplete. removeAdPlace also ends the old chain, so a new ad added within the
        // same second gets no tick left over from it.
        if (!mIsAdViewAdded) {
            return;
        }
        mTvClose.setText("关闭 " + count);
        if (count > 0) {
            final int generation = mCountDownGeneration;
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (generation == mCountDownGeneration) {
                        countDown(count - 1, countDownCallback);
                    }
                }
            }, 1000);
        } else {
            countDownCallback.onComplete();
        }
    }

    private interface CountDownCallback {
        void onComplete();
    }

    /**
     * Used by the close button and by the end of the completion countdown. The owner is told at
     * most once per assigned mCallback.
     */
    private void onClickCloseAd() {
        removeAdPlace();

        if (mCallback != null) {
            mCallback.onClickAdClose();
            mCallback = null;
        }
    }

    /**
     * Removes the overlay before resuming playback through performClickStart. Unlike a close, this
     * keeps mCallback.
     */
    private void onClickResumeVideo() {
        removeAdPlace();

        mSmartVideoView.performClickStart();
        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    /**
     * Inflates the overlay layout once and adds it, full size and centred, to the ad place view at
     * INNER_AD_INDEX. Later calls do nothing, so every pause or completion ad reuses the same
     * root.
     */
    private void setupViews() {
        if(!mIsViewInflated) {
            mIsViewInflated = true;
            mRootView = (LimitSizeFrameLayout)LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place, null);
            mAdContainerView = mRootView.findViewById(R.id.adView);
            mIvStart = mRootView.findViewById(R.id.ivStart);
            mTvClose = mRootView.findViewById(R.id.tvClose);
            mIvStart.setOnClickListener(this);
            mTvClose.setOnClickListener(this);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(0x99000000);
            gradientDrawable.setCornerRadius(DeviceUtils.dp2px(mContext, 12));
            gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
            mTvClose.setBackground(gradientDrawable);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mRootView, layoutParams, INNER_AD_INDEX);
        }
    }

    /**
     * Uses a 15-second countdown, -1 for size and limits, and the constructor callback. Width and
     * height of -1 equal MATCH_PARENT in Android, so the ad fills the overlay.
     */
    public boolean addAdPlace(AdBaseView adView, int adScene) {
        return addAdPlace(adView, adScene, 15, -1, -1,-1, -1, mOwnerCallback);
    }

    /**
     * Creates the LaneView container on first use at BARRAGE_AD_INDEX with 24dp top padding, and
     * reuses a cached BarrageAdView when one is available. Both end paths destroy the view and
     * return it to the cache before notifying listener. start() is called on every add.
     */
    public void addBarrageAd(final BarrageAd barrageAd, final BarrageAdViewEventListener listener) {
        DebugLogUtil.d(TAG, "addBarrageAd <START> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
        if (mBarrageAdViewCntr == null) {
            mBarrageAdViewCntr = new LaneView(mContext);
            mBarrageAdViewCntr.setPadding(0, DensityUtils.dp2px(mContext, 24), 0, 0);

            ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mBarrageAdViewCntr, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), BARRAGE_AD_INDEX);
        }

        // A null result is treated as no cached view, so a new BarrageAdView is built.
        final BarrageAdView barrageAdView = CommonUtils.removeIndex(mBarrageAdViewCache, 0);
        final BarrageAdView AdView;
        if (barrageAdView != null) {
            AdView = barrageAdView;
        } else {
            AdView = new BarrageAdView(mContext, new BarrageAdView.Params());
        }

        AdView.fillAdData(barrageAd);

        /// 广告全部显示完后回调
        final MyLaneItem laneItem = new MyLaneItem(AdView, barrageAd) {
            @Override
            public void onRunCompleted() {
                DebugLogUtil.d(TAG, "addBarrageAd.onRunCompleted");
                AdView.destroy();
                mBarrageAdViewCache.add(AdView);
                listener.onRunCompleted(barrageAd);
            }
        };

        mBarrageAdViewCntr.addLaneItem(laneItem);

        AdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onClickRemoved() {
                DebugLogUtil.d(TAG, "addBarrageAd.onClickRemoved");
                // Clicking remove takes the item out of the lane before the view is recycled,
                // whereas the run-completed path only recycles it.
                mBarrageAdViewCntr.removeLaneItem(laneItem);
                AdView.destroy();
                mBarrageAdViewCache.add(AdView);
                listener.onClickRemoved(barrageAd);
            }

            @Override
            public void onAdClick() {
                listener.onAdClick(barrageAd);
            }
        });

        mBarrageAdViewCntr.start();

        DebugLogUtil.d(TAG, "addBarrageAd <END> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
    }

    /**
     * Replaces any current tiny ad, wraps adBaseView in the inflated card layout, and adds it
     * bottom-right at TINY_AD_INDEX with 64dp right and 50dp bottom margins. It always returns
     * true.
     */
    public boolean addTinyAd(@NonNull AdBaseView adBaseView, final Callback callback) {
        DebugLogUtil.d(TAG, "addTinyAd mTinyAdView:" + mTinyAdView);
        removeTinyAdIfNeed();
        Context app = PrireRaStream.getAppCtx();
        final FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        // One-element arrays let the anonymous listener and runnable share values, and let the
        // runnable remove a listener that is not yet assigned when the runnable is created.
        final View.OnLayoutChangeListener[] arrListener = new View.OnLayoutChangeListener[1];
        // The start offset is at least the screen width, so the card begins fully past the right
        // edge.
        final int defTy = DataCache.getScreenWidth(app);
        final int[] arrTy = new int[]{defTy};
        final ViewGroup targetView;
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM|Gravity.RIGHT;
        lp.rightMargin = DeviceUtils.dp2px(app, 64);
        lp.bottomMargin = DeviceUtils.dp2px(app, 50);
        targetView = (ViewGroup) LayoutInflater.from(adBaseView.getContext()).inflate(R.layout.smart_info_fullscreen_v_tiny_ad, null);
        final CardView adContainer = targetView.findViewById(R.id.adViewContainer);
        final View view = targetView.findViewById(R.id.btnClose);
        adContainer.addView(adBaseView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLogUtil.d(TAG, "addTinyAd onClick btnClose");
                // Removes the ad before notifying, so callback sees it already gone.
                removeTinyAdIfNeed();
                if (callback != null) {
                    callback.onClickAdClose();
                }
            }
        });

        // 布局完成后先移出屏幕右侧，延时后滑入
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addTinyAd  startAnim ty:" + arrTy[0] + ", curTy = " + vgAd.getTranslationY());
                // Removing the listener stops later layouts from pushing the card back off-screen
                // once the slide has begun.
                targetView.removeOnLayoutChangeListener(arrListener[0]);
                targetView.animate()
                        .translationX(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500).start();
            }
        };
        View.OnLayoutChangeListener listener;
        targetView.addOnLayoutChangeListener(arrListener[0] = listener =new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int w = right - left;
                DebugLogUtil.d(TAG, "addTinyAd onLayoutChange width:" + w + ", oldWidth:" + (oldRight - oldLeft) + ", fromTy:" + arrTy[0]);
                // Each non-zero layout moves the card off by max(width, screen width) plus the
                // right margin and restarts the 1.5 s delay, so only the last layout in a burst
                // starts the slide. For example, a 300px card on a 1080px screen with a 168px
                // margin starts at translationX 1248.
                if (w > 0) {
                    arrTy[0] = Math.max(w, defTy);
                    targetView.setTranslationX(arrTy[0] + lp.rightMargin);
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

    /**
     * Null while no pause or completion ad is shown.
     */
    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    /**
     * @param adBaseView    广告视图
     * @param adScene   场景：暂停时显示广告, 播放完成显示广告
     * @param countSeconds    显示秒数
     */
    public boolean addAdPlace(AdBaseView adBaseView, int adScene, int countSeconds, int viewWidth, int viewHeight, int maxViewWidth, int maxViewHeight, @Nullable Callback callback) {
        int playerState = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(playerState), adScene));
        // && binds tighter than ||, so this reads as state 5 with the paused scene, or state 6
        // with the complete scene. Any other pair returns false and leaves mCallback and the views
        // unchanged.
        if (5 == playerState && adScene == AD_SCENE_VIDEO_PAUSED
                || 6 == playerState && adScene == AD_SCENE_VIDEO_COMPLETE) {
            mCallback = callback;
            setupViews();
            // Clears any previous ad and bumps the countdown generation before the new ad is
            // added. setupViews runs first so the views exist.
            removeAdPlace();

            mRootView.setAlpha(0f);
            mRootView.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
            layoutParams.width = viewWidth;
            layoutParams.height = viewHeight;
            // A value of -1 leaves the root's current limit unchanged.
            if (maxViewWidth != -1) {
                mRootView.setMaxWidth(maxViewWidth);
            }
            if (maxViewHeight != -1) {
                mRootView.setMaxHeight(maxViewHeight);
            }

            mAdContainerView.addView(adBaseView, new FrameLayout.LayoutParams(viewWidth, viewHeight));
            mRootView.animate().alpha(1f).setDuration(200).start();

            mAdBaseView = adBaseView;
            // Set before countDown so that its first check passes.
            mIsAdViewAdded = true;
            // The complete scene hides the start button and closes itself through onClickCloseAd
            // when the countdown ends. The paused scene shows the start button and a plain close
            // label and closes only on a click.
            if (adScene == AD_SCENE_VIDEO_COMPLETE) {
                mIvStart.setVisibility(View.GONE);
                countDown(countSeconds, new CountDownCallback() {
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
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mIvStart) {
            onClickResumeVideo();
        } else if (v == mTvClose) {
            onClickCloseAd();
        }
    }

    /**
     * Does nothing before the first barrage ad creates the container, and passes the same "pause"
     * argument that resumeBarrageAdAnim passes.
     */
    public void pauseBarrageAdAnim() {
        final LaneView cntr = mBarrageAdViewCntr;
        if (cntr != null) {
            cntr.pause("pause");
        }
    }

    /**
     * Can be called with nothing shown: the generation is still bumped, and the view steps run
     * only when an ad was added. The ad is destroyed after its view has left the container.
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

    /**
     * Cancels the lane and removes its child views but keeps the LaneView attached, so the next
     * addBarrageAd reuses it.
     */
    public void removeBarrageAdIfNeed() {
        final LaneView cntr = mBarrageAdViewCntr;
        if (cntr != null) {
            cntr.cancel();
            cntr.removeAllViews();
        }
    }

    /**
     * Does nothing unless both tiny-ad fields are set. It removes the wrapper, detaches and
     * destroys the ad view, then clears both fields.
     */
    public void removeTinyAdIfNeed() {
        DebugLogUtil.d(TAG, "removeTinyAdIfNeed mTinyAdView:" + mTinyAdView);
        if (mTinyAdView != null && mTinyAdViewParent != null) {
            mSmartVideoView.getAdPlaceView().removeView(mTinyAdViewParent);
            CommonUtils.removeFromParent(mTinyAdView);
            mTinyAdView.onDestroy();
            mTinyAdView = null;
            mTinyAdViewParent = null;
        }
    }

    /**
     * Slides the tiny ad right by the larger of half the ad place width and the card width plus
     * its right margin, then removes it and runs endAction. For example, max(540, 300 + 168) = 540
     * on a 1080px place. Without an attached tiny ad, endAction runs at once.
     */
    public void removeTinyAdWithAnim(@NonNull final Runnable endAction) {
        /// 飞出去
        final FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        DebugLogUtil.d(TAG, "removeTinyAdWithAnim mTinyAdView:" + mTinyAdView);
        if (mTinyAdView != null && mTinyAdViewParent != null && mTinyAdView.getParent() != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)mTinyAdViewParent.getLayoutParams();
            int toTx = Math.max(vgAd.getMeasuredWidth() / 2, mTinyAdViewParent.getMeasuredWidth() + lp.rightMargin);
            mTinyAdViewParent.animate()
                    .translationX(toTx)
                    .setDuration(500)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            removeTinyAdIfNeed();
                            endAction.run();
                        }
                    })
                    .start();
        } else {
            endAction.run();
        }
    }

    /**
     * Undoes pauseBarrageAdAnim with the same argument; does nothing before the container exists.
     */
    public void resumeBarrageAdAnim() {
        final LaneView cntr = mBarrageAdViewCntr;
        if (cntr != null) {
            cntr.resume("pause");
        }
    }

    public interface BarrageAdViewEventListener {
        /**
         * 广告播放完成时回调
         * @param barrageAd
         */
        void onRunCompleted(BarrageAd barrageAd);
        /**
         * 点击移出
         * @param barrageAd
         */
        void onClickRemoved(BarrageAd barrageAd);
        /**
         * 点击了广告
         * @param barrageAd
         */
        void onAdClick(BarrageAd barrageAd);
    }

    /**
     * Lane item that carries its BarrageAd. Each repeat increments the ad's showCount, and
     * onRunCompleted is empty here because addBarrageAd overrides it.
     */
    public static class MyLaneItem extends LaneView.AbsLaneItem {
        BarrageAd mBarrageAd;
        public MyLaneItem(View view, BarrageAd barrageAd) {
            super(view);
            mBarrageAd = barrageAd;
        }

        @Override
        public void onRunCompleted() {

        }

        @Override
        public void addRepeatCount() {
            mBarrageAd.showCount++;
        }
    }
}
