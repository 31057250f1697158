/*
 * Manages advertisement overlays drawn over a SmartVideoView's ad place view: a centred pause or
 * complete ad place with resume and close controls, scrolling barrage ads in a LaneView, and a
 * small corner ad that slides in from the right. setupViews inflates the centred place lazily and
 * it is then reused. addAdPlace accepts an ad only when the player state matches the scene, and
 * every removal bumps mCountDownGeneration so pending countdown ticks from an earlier ad stop.
 * Barrage ad views are recycled through mBarrageAdViewCache, and click results go to a Callback
 * that addAdPlace replaces on each call and that is cleared after a close.
 */
package ticl.h.h.h.h.a.infostream.newscard.presenter;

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

import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.sdk.core.lib.base.app.infostream.common.data.DataCache;
import ticl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.a.infostream.common.util.ViewIndexUtils;
import ticl.sdk.news.feed.lib.app.infostream.ui.ad.AbsNativeAdView;
import ticl.sdk.news.feed.lib.app.infostream.ui.ad.BarrageAd;
import ticl.sdk.news.feed.lib.app.infostream.ui.ad.BarrageAdView;
import ticl.sdk.news.feed.lib.app.infostream.ui.ad.LaneView;
import ticl.h.h.h.h.a.infostream.widget.LimitSizeFrameLayout;
import ticl.sdk.core.lib.base.infostream.R;

public class SmartVideoViewAdPlace implements View.OnClickListener {
    private static final String TAG = "SmartVideoViewAdPlace";

    /** Tag, 暂停中 */
    public static final int AD_SCENE_VIDEO_PAUSED = 1;

    /** Tag, 视频广告，播放完成 */
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    private Context mContext;
    private SmartVideoView mSmartVideoView;
    private Callback mCallback;
    /**
     * The constructor callback is kept for the short addAdPlace overload; mCallback instead
     * changes on each accepted addAdPlace call and becomes null after a close.
     */
    private final Callback mOwnerCallback;
    /**
     * True once setupViews has inflated mRootView and its children; they are not created in the
     * constructor, so removeAdPlace checks mIsAdViewAdded before touching them.
     */
    private boolean mIsViewInflated;
    private boolean mIsAdViewAdded = false;
    /**
     * Captured by each scheduled countdown tick; removeAdPlace increments it, so ticks belonging
     * to a removed ad see a different value and stop.
     */
    private int mCountDownGeneration = 0;
    private LimitSizeFrameLayout mRootView;
    private View mIvStart;
    private TextView mTvClose;
    private ViewGroup mAdContainerView;
    private AdBaseView mAdBaseView;
    private AdBaseView mTinyAdView;
    private ViewGroup mTinyAdViewParent;
    private LaneView mBarrageAdViewCntr;
    /**
     * Barrage ad views return here after they finish or are closed, and the next addBarrageAd
     * takes them from the front.
     */
    private List<BarrageAdView> mBarrageAdViewCache = new ArrayList<>();

    /**
     * These values are passed as the index argument of ViewIndexUtils.addView when the barrage
     * container, tiny ad and centred ad place are added to the ad place view.
     */
    static final int BARRAGE_AD_INDEX = 999;
    static final int TINY_AD_INDEX = 998;
    static final int CORNER_AD_INDEX = 998;
    static final int INNER_AD_INDEX = 1000;

    public SmartVideoViewAdPlace(Context ctx, SmartVideoView smartVideoView, Callback callback) {
        mContext = ctx;
        mSmartVideoView = smartVideoView;
        mCallback = callback;
        mOwnerCallback = callback;
    }

    /** 广告位回调 */
    public static class OnEventListenerAdapter implements Callback {
        @Override public void onClickAdStart() {}
        @Override public void onClickAdClose() {}
    }

    /**
     * Defaults are a 15 second countdown, width and height -1 (MATCH_PARENT), no size limits and the
     * callback given to the constructor.
     */
    public boolean addAdPlace(AdBaseView adView, int adScene) {
        return addAdPlace(adView, adScene, 15, -1, -1, -1, -1, mOwnerCallback);
    }

    /** 在视频播放窗口上面添加一个广告位
     * @param adView        广告视图
     * @param adScene       AD_SCENE_VIDEO_PAUSED 暂停，此时才能展示暂停广告位;
     *                      AD_SCENE_VIDEO_COMPLETE 播放完成，此时展示带倒计时的广告位
     * @param autoCloseDelay 播放完成场景下自动关闭的倒计时秒数
     * @param adWidth       广告视图的宽度
     * @param adHeight      广告视图的高度
     * @param maxAdWidth    广告位最大宽度
     * @param maxAdHeight   广告位最大高度
     * @param callback      广告位回调
     */
    public boolean addAdPlace(AdBaseView adView, int adScene, int autoCloseDelay,
                               int adWidth, int adHeight,
                               int maxAdWidth, int maxAdHeight,
                               @Nullable Callback callback) {
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]"
                , mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));
        // player state 5 pairs with the paused scene, state 6 with the complete scene
        if((5 == state && adScene == AD_SCENE_VIDEO_PAUSED)
                || (6 == state && adScene == AD_SCENE_VIDEO_COMPLETE)){
            mCallback = callback;
            // Once setupViews returns the shared views exist; removeAdPlace then clears any
            // previous ad, destroys it and invalidates its countdown before the new one is added.
            setupViews();
            removeAdPlace();

            // The place starts fully transparent and fades to opaque over 200 ms below.
            mRootView.setAlpha(0.0f);
            mRootView.setVisibility(View.VISIBLE);
            // The params object installed by setupViews is changed in place; -1 keeps the
            // MATCH_PARENT default that the short overload uses.
            ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
            layoutParams.width = adWidth;
            layoutParams.height = adHeight;

            // A value of -1 means no limit and leaves any maximum set by an earlier call on
            // mRootView unchanged.
            if(maxAdWidth != -1) {
                mRootView.setMaxWidth(maxAdWidth);
            }

            if(maxAdHeight != -1) {
                mRootView.setMaxHeight(maxAdHeight);
            }

            mAdContainerView.addView(adView
                    , new FrameLayout.LayoutParams(adWidth, adHeight));
            mRootView.animate().alpha(1.0f).setDuration(200).start();
            mAdBaseView = adView;
            mIsAdViewAdded = true;

            // In the complete scene the resume button is hidden and the close label counts down
            // from autoCloseDelay; at zero the ad closes as if the label were tapped. For example,
            // 15 gives ticks 15, 14 … 0 one second apart, about 15 seconds in all.
            if(adScene == AD_SCENE_VIDEO_COMPLETE) {
                mIvStart.setVisibility(View.GONE);
                countDown(autoCloseDelay, new CountDownCallback() {
                    @Override
                    public void onComplete() {
                        onClickCloseAd();
                    }
                });

            } else {
                // The paused scene has no countdown, so the ad stays until resume or close is
                // tapped.
                mIvStart.setVisibility(View.VISIBLE);
                mTvClose.setText("关闭");
            }
            return true;
        }
        // Returned when the player state does not match the scene; nothing changes and mCallback
        // keeps its old value.
        return false;
    }

    /** 移除掉广告位 */
    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]"
                , mIsViewInflated, mIsAdViewAdded));
        // Incremented even when no ad is shown, so any posted countdown tick is invalidated.
        mCountDownGeneration++;
        if(mIsAdViewAdded) {
            mRootView.setVisibility(View.GONE);
            mAdContainerView.removeAllViews();
            mIsAdViewAdded = false;
        }
        // The ad view is destroyed only after it has been detached from the container.
        if(mAdBaseView != null) {
            mAdBaseView.onDestroy();
            mAdBaseView = null;
        }

    }

    public void addBarrageAd(BarrageAd barrageAd, BarrageAdViewEventListener listener) {
        DebugLogUtil.d(TAG, "addBarrageAd <START> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
        // The lane container is created once and kept; removeBarrageAdIfNeed empties it but leaves
        // it in place for reuse.
        if(mBarrageAdViewCntr == null) {
            mBarrageAdViewCntr = new LaneView(mContext);
            mBarrageAdViewCntr.setPadding(0, ViewUtils3.dp2px(mContext, 24), 0, 0);

            ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView()
                    , mBarrageAdViewCntr
                    , new FrameLayout.LayoutParams(-1, -1)
                    , BARRAGE_AD_INDEX);
        }

        // Reuses the oldest cached view; when nothing is returned a new BarrageAdView is made.
        BarrageAdView barrageAdView = CommonUtils.removeIndex(mBarrageAdViewCache, 0);
        if(barrageAdView == null) {
            barrageAdView = new BarrageAdView(mContext);
        }
        barrageAdView.fillAdData(barrageAd);

        // Final copy so the anonymous lane item and listener can capture it.
        final BarrageAdView _barrageAdView = barrageAdView;
        MyLaneItem laneItem = new MyLaneItem(_barrageAdView, barrageAd) {
            @Override
            public void onRunCompleted() {
                DebugLogUtil.d(TAG, "addBarrageAd.onRunCompleted");
                _barrageAdView.destroy();
                mBarrageAdViewCache.add(_barrageAdView);
                listener.onRunCompleted(barrageAd);
            }
        };
        mBarrageAdViewCntr.addLaneItem(laneItem);
        barrageAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onAdClick() {
                listener.onAdClick(barrageAd);
            }
            @Override
            public void onClickRemoved() {
                DebugLogUtil.d(TAG, "addBarrageAd.onClickRemoved");
                mBarrageAdViewCntr.removeLaneItem(laneItem);
                _barrageAdView.destroy();
                mBarrageAdViewCache.add(_barrageAdView);
                listener.onClickRemoved(barrageAd);
            }
        });

        // The lane is started after every addition.
        mBarrageAdViewCntr.start();
        DebugLogUtil.d(TAG, "addBarrageAd <END> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
    }

    public void pauseBarrageAdAnim() {
        if(mBarrageAdViewCntr != null) {
            // The same key string is passed to both pause and resume.
            mBarrageAdViewCntr.pause("pause");
        }
    }

    public void resumeBarrageAdAnim() {
        if(mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.resume("pause");
        }
    }

    public void removeBarrageAdIfNeed() {
        if(mBarrageAdViewCntr != null) {
            // Cancels the lane and removes its children; views in use at that moment are not
            // returned to mBarrageAdViewCache.
            mBarrageAdViewCntr.cancel();
            mBarrageAdViewCntr.removeAllViews();
        }
    }

    public boolean addTinyAd(@NonNull AdBaseView adView, Callback callback) {
        DebugLogUtil.d(TAG, "addTinyAd mTinyAdView:" + mTinyAdView);
        // Only one tiny ad exists at a time, so any previous one is removed and destroyed first.
        removeTinyAdIfNeed();
        Context appCtx = PrireRaStream.getAppCtx();
        final ViewGroup vgAd;
        ViewGroup adPlaceView = mSmartVideoView.getAdPlaceView();
        vgAd = adPlaceView;
        // One-element arrays let the anonymous listener and runnable share mutable values, and let
        // the runnable remove the very listener that schedules it.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];

        // The starting offset is the screen width, which serves as the floor for the off-screen
        // position.
        final int[] fromTy = {0};
        fromTy[0] = DataCache.getScreenWidth(appCtx);
        final int defTy = fromTy[0];

        // A wrap-content card pinned to the bottom-right corner, 64 dp from the right edge and 50
        // dp from the bottom.
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        lp.rightMargin = DeviceUtils.dp2px(appCtx, 64);
        lp.bottomMargin = DeviceUtils.dp2px(appCtx, 50);

        final ViewGroup container = (ViewGroup) LayoutInflater.from(adView.getContext()).inflate(R.layout.smart_info_fullscreen_v_tiny_ad, null);
        final ViewGroup targetView = container;
        final CardView cardContainer = container.findViewById(R.id.adViewContainer);
        View btnClose = container.findViewById(R.id.btnClose);
        cardContainer.addView(adView);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLogUtil.d(TAG, "addTinyAd onClick btnClose");
                removeTinyAdIfNeed();
                if(callback != null) {
                    callback.onClickAdClose();
                }
            }
        });
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addTinyAd  startAnim ty:" + fromTy[0] + ", curTy = " + vgAd.getTranslationY());
                // The listener is removed before animating so later layouts do not push the card
                // off-screen again; the card then slides to translationX 0 over 500 ms.
                targetView.removeOnLayoutChangeListener(layoutListener[0]);
                targetView.animate().translationX(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(500).start();
            }
        };
        final View.OnLayoutChangeListener changeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left;
                int oldWidth = oldRight - oldLeft;
                DebugLogUtil.d(TAG, "addTinyAd onLayoutChange width:" + width + ", oldWidth:" + oldWidth + ", fromTy:" + fromTy[0]);
                // Each layout pass with a non-zero width moves the card off-screen to the right by
                // max(width, screen width) plus the right margin. For example, width 300 px,
                // screen 1080 px and margin 192 px give translationX 1272.
                if(width > 0) {
                    fromTy[0] = Math.max(width, defTy);
                    targetView.setTranslationX(fromTy[0] + lp.rightMargin);
                    // Dropping the earlier post means repeated layouts only restart the 1.5 s
                    // delay instead of queueing several animations.
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        };
        layoutListener[0] = changeListener;
        targetView.addOnLayoutChangeListener(changeListener);
        ViewIndexUtils.addView(adPlaceView, container, lp, TINY_AD_INDEX);
        mTinyAdView = adView;
        mTinyAdViewParent = container;
        // This method always reports success.
        return true;
    }

    public void removeTinyAdIfNeed() {
        DebugLogUtil.d(TAG, "removeTinyAdIfNeed mTinyAdView:" + mTinyAdView);
        // Both references are set together in addTinyAd and cleared together here, so this check
        // makes a call with no tiny ad do nothing.
        if(mTinyAdView != null && mTinyAdViewParent != null) {
            ViewGroup adPlaceView = mSmartVideoView.getAdPlaceView();
            adPlaceView.removeView(mTinyAdViewParent);
            CommonUtils.removeFromParent(mTinyAdView);
            mTinyAdView.onDestroy();
            mTinyAdView = null;
            mTinyAdViewParent = null;
        }
    }

    public void removeTinyAdWithAnim(@NonNull final Runnable endAction) {
        ViewGroup adPlaceView = mSmartVideoView.getAdPlaceView();
        DebugLogUtil.d(TAG, "removeTinyAdWithAnim mTinyAdView:" + mTinyAdView);
        // The ad view must still have a parent; otherwise endAction runs at once with no
        // animation.
        if(mTinyAdView != null && mTinyAdViewParent != null && mTinyAdView.getParent() != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTinyAdViewParent.getLayoutParams();
            // The card slides at least half the ad place width, or its own width plus its right
            // margin if that is larger. For example, a 1080 px place gives 540 while a 300 px card
            // with a 192 px margin gives 492, so 540 is used.
            int maxFx = Math.max(adPlaceView.getMeasuredWidth()/2, mTinyAdViewParent.getMeasuredWidth() + layoutParams.rightMargin);
            mTinyAdViewParent.animate().translationX(maxFx).setDuration(500).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // Removal happens at the end of the 500 ms slide, and endAction runs after it.
                    removeTinyAdIfNeed();
                    endAction.run();
                }
            }).start();
        } else {
            endAction.run();
        }
    }

    @Override
    public void onClick(View v) {
        // setupViews registers this object as the listener for both controls, and views are
        // matched by identity.
        if(v == mIvStart) {
            onClickResumeVideo();
        } else if(v == mTvClose) {
            onClickCloseAd();
        }
    }

    private void onClickResumeVideo() {
        // The ad is removed before the player is asked to start, so the overlay is gone when
        // playback resumes.
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if(mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    private void onClickCloseAd() {
        removeAdPlace();
        if(mCallback != null) {
            // mCallback is cleared after notifying, so a later close of the same ad place does not
            // report again until addAdPlace sets a new callback.
            mCallback.onClickAdClose();
            mCallback = null;
        }
    }

    private void countDown(int delay, CountDownCallback callback) {
        // Stops once the ad has been removed; the generation check inside the tick covers an ad
        // that was replaced by a new one.
        if(!mIsAdViewAdded) {
            return;
        }

        // The label shows the remaining seconds and is updated once per second down to 0.
        mTvClose.setText("关闭 " + delay);
        if(delay > 0) {
            final int finalDelay = delay;
            final int generation = mCountDownGeneration;
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (generation == mCountDownGeneration) {
                        countDown(finalDelay -1, callback);
                    }
                }
            }, 1000);
        } else {
            callback.onComplete();
        }
    }

    private void setupViews() {
        // Views are inflated once per instance and reused for every ad place.
        if(mIsViewInflated) {
            return;
        }
        mIsViewInflated = true;
        mRootView = (LimitSizeFrameLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.smart_info_video_ad_place, null);
        mAdContainerView = mRootView.findViewById(R.id.adView);
        mIvStart = mRootView.findViewById(R.id.ivStart);
        mTvClose = mRootView.findViewById(R.id.tvClose);

        mIvStart.setOnClickListener(this);
        mTvClose.setOnClickListener(this);

        GradientDrawable gradientDrawable = new GradientDrawable();
        // Gives the close label a semi-transparent black background with 12 dp rounded corners.
        gradientDrawable.setColor(0x99000000);
        gradientDrawable.setCornerRadius(DeviceUtils.dp2px(mContext, 12));
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        mTvClose.setBackground(gradientDrawable);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        lp.gravity = Gravity.CENTER;
        // The root fills the ad place view, is centred in it, and is placed at INNER_AD_INDEX.
        ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mRootView, lp, INNER_AD_INDEX);
    }

    private interface CountDownCallback {
        void onComplete();
    }

    public interface Callback {
        void onClickAdStart();
        void onClickAdClose();
    }

    public interface BarrageAdViewEventListener {
        void onRunCompleted(final BarrageAd barrageAd);
        void onClickRemoved(final  BarrageAd barrageAd);
        void onAdClick(final  BarrageAd barrageAd);
    }

    /**
     * A lane item that increments its barrage ad's showCount on each repeat; its onRunCompleted
     * does nothing and is overridden in addBarrageAd.
     */
    public static class  MyLaneItem extends LaneView.AbsLaneItem {
        BarrageAd mBarrageAd;
        public MyLaneItem(View view, BarrageAd barrageAd) {
            super(view);
            mBarrageAd = barrageAd;
        }

        @Override
        public void addRepeatCount() {
            mBarrageAd.showCount ++;
        }

        @Override
        public void onRunCompleted() {}
    }
}
