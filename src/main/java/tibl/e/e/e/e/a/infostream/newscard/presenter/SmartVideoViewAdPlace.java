/*
 * Places ad overlays on the layer returned by the video view's getAdPlaceView(): a full-size ad
 * while the video is paused or completed, scrolling barrage ads in a LaneView, and a small ad at
 * the bottom right that slides in from the right. ViewIndexUtils adds each overlay with its own
 * index constant. The paused/completed overlay is inflated once and reused. addAdPlace clears the
 * previous ad before adding a new one, and removeAdPlace bumps a generation counter so pending
 * countdown ticks stop. Barrage views are kept in a cache for reuse when their run ends or the
 * user removes them.
 */
package tibl.e.e.e.e.a.infostream.newscard.presenter;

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

import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.embedded.sdk.lib.core.feed.infostream.common.data.DataCache;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.DeviceUtils;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.ViewIndexUtils;
import tibl.sdk.shared.lib.core.app.infostream.ui.ad.AbsNativeAdView;
import tibl.sdk.shared.lib.core.app.infostream.ui.ad.BarrageAd;
import tibl.sdk.shared.lib.core.app.infostream.ui.ad.BarrageAdView;
import tibl.sdk.shared.lib.core.app.infostream.ui.ad.LaneView;
import tibl.sdk.news.feed.core.main.infostream.widget.LimitSizeFrameLayout;
import tibl.embedded.sdk.lib.core.infostream.R;

public class SmartVideoViewAdPlace implements View.OnClickListener {
    /**
     * Values for the adScene argument of addAdPlace, which must match the player's current state
     * for the ad to be shown.
     */
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;
    /**
     * Index arguments given to ViewIndexUtils.addView when the overlays are attached to the ad
     * place layer; the tiny and corner values are both 998.
     */
    static final int INNER_AD_INDEX = 1000;
    static final int BARRAGE_AD_INDEX = 999;
    static final int TINY_AD_INDEX = 998;
    static final int CORNER_AD_INDEX = 998;
    private static final String TAG = "SmartVideoViewAdPlace";

    private SmartVideoView mSmartVideoView;
    private LimitSizeFrameLayout mRootView;
    private ViewGroup mAdContainerView;
    private View mIvStart;
    private TextView mTvClose;
    /**
     * Replaced on each successful addAdPlace and set to null after a close. mOwnerCallback keeps
     * the constructor's callback and serves as the default.
     */
    private Callback mCallback;
    private final Callback mOwnerCallback;
    private boolean mIsViewInflated;
    private boolean mIsAdViewAdded = false;
    /**
     * Incremented by removeAdPlace. A pending countdown tick compares the value it captured with
     * this one and stops if they differ.
     */
    private int mCountDownGeneration = 0;
    private Context mContext;
    private LaneView mBarrageAdViewCntr;
    /**
     * Barrage views returned here after a run completes or the user removes them; addBarrageAd
     * takes the first entry before building a new view.
     */
    private List<BarrageAdView> mBarrageAdViewCache = new ArrayList<>();
    private AdBaseView mTinyAdView;
    /**
     * The inflated wrapper that holds the tiny ad and its close button; this, not the ad itself,
     * is what gets added to and removed from the ad place layer.
     */
    private ViewGroup mTinyAdViewParent;
    private AdBaseView mAdBaseView;

    public SmartVideoViewAdPlace(Context context, SmartVideoView mSmartVideoView, Callback callback) {
        this.mContext = context;
        this.mSmartVideoView = mSmartVideoView;
        this.mCallback = callback;
        mOwnerCallback = callback;
    }

    public boolean addAdPlace(AdBaseView adView, int adScene) {
        // Defaults: a 15 s countdown, and -1 for width and height, which equals MATCH_PARENT. No
        // max size is set, and the callback given to the constructor is used.
        return addAdPlace(adView, adScene, 15, -1, -1, -1, -1, mOwnerCallback);
    }

    /**
     * Shows the ad only when the player is in state 5 with the paused scene or state 6 with the
     * complete scene. Otherwise it returns false and changes nothing, not even the callback. The
     * width and height go both to the root's layout params and to the ad's own params. A max of -1
     * leaves whatever limit an earlier call set.
     */
    public boolean addAdPlace(AdBaseView adView, int adScene, int countDown, int adWidth, int adHeight, int maxAdWidth, int maxAdHeight, @Nullable Callback callback) {
        int videoState = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(videoState), adScene));
        // state 5: paused, state 6: completed
        if ((5 == videoState && adScene == AD_SCENE_VIDEO_PAUSED)
                || (6 == videoState && adScene == AD_SCENE_VIDEO_COMPLETE)) {
            mCallback = callback;
            // setupViews has to run first because the steps below use mRootView. removeAdPlace
            // then destroys any earlier ad and cancels its countdown.
            setupViews();
            removeAdPlace();
            // The root starts fully transparent and fades to opaque over 200 ms.
            mRootView.setAlpha(0f);
            mRootView.setVisibility(View.VISIBLE);

            // These params exist because setupViews attached the root with them, and they are
            // changed in place.
            ViewGroup.LayoutParams rootViewParams = mRootView.getLayoutParams();
            rootViewParams.width = adWidth;
            rootViewParams.height = adHeight;
            if (maxAdWidth != -1) {
                mRootView.setMaxWidth(maxAdWidth);
            }
            if (maxAdHeight != -1) {
                mRootView.setMaxHeight(maxAdHeight);
            }
            mAdContainerView.addView(adView, new FrameLayout.LayoutParams(adWidth, adHeight));
            mRootView.animate().alpha(1f).setDuration(200).start();
            mAdBaseView = adView;
            mIsAdViewAdded = true;

            // Complete scene: the play button is hidden, and the close label counts down once per
            // second before closing as if tapped. With the default 15 the label runs from 15 to 0,
            // then onClickCloseAd runs about 15 s after the ad appeared.
            if (adScene == AD_SCENE_VIDEO_COMPLETE) {
                mIvStart.setVisibility(View.GONE);
                countDown(countDown, new CountDownCallback() {
                    @Override
                    public void onComplete() {
                        onClickCloseAd();
                    }
                });
            } else {
                // Paused scene: the play button is shown to resume the video, and the close label
                // has no number and never closes by itself.
                mIvStart.setVisibility(View.VISIBLE);
                mTvClose.setText("关闭");
            }

            return true;
        }

        return false;
    }

    private void setupViews() {
        // The flag means the layout, click listeners and close background are created, and the
        // root attached at INNER_AD_INDEX, only once per instance. Later ads reuse the same views.
        if (mIsViewInflated) return;
        mIsViewInflated = true;

        mRootView = (LimitSizeFrameLayout) LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place, null);
        mAdContainerView = (ViewGroup) mRootView.findViewById(R.id.adView);
        mIvStart = mRootView.findViewById(R.id.ivStart);
        mTvClose = (TextView) mRootView.findViewById(R.id.tvClose);

        mIvStart.setOnClickListener(this);
        mTvClose.setOnClickListener(this);

        GradientDrawable closeBgDrawable = new GradientDrawable();
        // Semi-transparent black background with 12 dp rounded corners for the close label.
        closeBgDrawable.setColor(0x99000000);
        closeBgDrawable.setCornerRadius(DeviceUtils.dp2px(mContext, 12));
        closeBgDrawable.setGradientType(GradientDrawable.RECTANGLE);
        mTvClose.setBackground(closeBgDrawable);

        FrameLayout.LayoutParams rootViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootViewParams.gravity = Gravity.CENTER;
        FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        ViewIndexUtils.addView(vgAd, mRootView, rootViewParams, INNER_AD_INDEX);
    }

    private void countDown(int countDown, CountDownCallback cb) {
        // The chain stops when no ad is shown. Each tick captures the generation, and if
        // removeAdPlace ran in between, the tick is dropped, so an old chain cannot drive or close
        // a newer ad. A count of 0 or below shows that number and completes at once.
        if (!mIsAdViewAdded) {
            return;
        }
        mTvClose.setText("关闭 " + countDown);
        if (countDown > 0) {
            final int generation = mCountDownGeneration;
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (generation == mCountDownGeneration) {
                        countDown(countDown - 1, cb);
                    }
                }
            }, 1000);
        } else {
            cb.onComplete();
        }
    }

    private void onClickResumeVideo() {
        // The ad is removed before the player is told to start. Unlike close, this keeps
        // mCallback.
        removeAdPlace();

        mSmartVideoView.performClickStart();

        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    private void onClickCloseAd() {
        removeAdPlace();

        // Clearing the callback means a later close, by tap or countdown, does not notify the
        // caller again until addAdPlace sets a new one.
        if (mCallback != null) {
            mCallback.onClickAdClose();
            mCallback = null;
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

    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]", mIsViewInflated, mIsAdViewAdded));
        // The generation is bumped even when no ad is shown, so every pending countdown tick is
        // cancelled. The method can be called repeatedly; after the first call the guarded steps
        // do nothing.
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


    public interface Callback {
        void onClickAdStart();

        void onClickAdClose();
    }

    /**
     * No-op implementation of Callback, so callers override only the method they need.
     */
    public static class OnEventListenerAdapter implements SmartVideoViewAdPlace.Callback {

        @Override
        public void onClickAdStart() {

        }

        @Override
        public void onClickAdClose() {

        }
    }

    private interface CountDownCallback {
        void onComplete();
    }

    public void addBarrageAd(BarrageAd ad, BarrageAdViewEventListener listener) {
        DebugLogUtil.d(TAG, "addBarrageAd <START> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
        // The lane container is built on the first call with 24 dp top padding, attached at
        // BARRAGE_AD_INDEX, and reused from then on. removeBarrageAdIfNeed keeps the field, so
        // later calls reuse the same container.
        if (mBarrageAdViewCntr == null) {
            mBarrageAdViewCntr = new LaneView(mContext);
            mBarrageAdViewCntr.setPadding(0, ViewUtils3.dp2px(mContext, 24),0,0);
            FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewIndexUtils.addView(vgAd, mBarrageAdViewCntr, lp, BARRAGE_AD_INDEX);
        }
        final BarrageAdView barrageAdView;
        // Reuses the oldest cached view. When this yields null a new view is built, and fillAdData
        // then loads this ad into either one.
        BarrageAdView removeFirst = CommonUtils.removeIndex(mBarrageAdViewCache, 0);
        if (removeFirst != null) {
            barrageAdView = removeFirst;
        } else {
            barrageAdView = new BarrageAdView(mContext);
        }

        barrageAdView.fillAdData(ad);

        // When the lane finishes running this item, the view is destroyed, put back in the cache
        // and the listener is told.
        final MyLaneItem laneItem = new MyLaneItem(barrageAdView, ad) {
            @Override
            public void onRunCompleted() {
                DebugLogUtil.d(TAG, "addBarrageAd.onRunCompleted");
                barrageAdView.destroy();
                mBarrageAdViewCache.add(barrageAdView);
                listener.onRunCompleted(ad);
            }
        };

        mBarrageAdViewCntr.addLaneItem(laneItem);
        barrageAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onClickRemoved() {
                DebugLogUtil.d(TAG, "addBarrageAd.onClickRemoved");
                // Manual removal first takes the item out of the lane so it stops running, then
                // does the same cleanup as a completed run.
                mBarrageAdViewCntr.removeLaneItem(laneItem);
                barrageAdView.destroy();
                mBarrageAdViewCache.add(barrageAdView);
                listener.onClickRemoved(ad);
            }

            @Override
            public void onAdClick() {
                listener.onAdClick(ad);
            }
        });

        // start is called on each addition, whether or not the container was already running.
        mBarrageAdViewCntr.start();
        DebugLogUtil.d(TAG, "addBarrageAd <END> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
    }

    public static interface BarrageAdViewEventListener {

        void onAdClick(BarrageAd ad);

        void onRunCompleted(BarrageAd ad);

        void onClickRemoved(BarrageAd ad);
    }

    /**
     * Lane item that ties a view to its BarrageAd. Each repeat the lane reports adds one to the
     * ad's showCount, and the empty onRunCompleted is overridden in addBarrageAd.
     */
    public static class MyLaneItem extends LaneView.AbsLaneItem {
        BarrageAd mBarrageAd;

        public MyLaneItem(View view, BarrageAd barrageAd) {
            super(view);
            mBarrageAd = barrageAd;
        }

        @Override
        public void addRepeatCount() {
            mBarrageAd.showCount++;
        }

        @Override
        public void onRunCompleted() {
        }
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

    public void removeBarrageAdIfNeed() {
        // Cancels the lane and removes its child views. The container stays attached, and the
        // views removed here are not returned to the cache.
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.cancel();
            mBarrageAdViewCntr.removeAllViews();
        }
    }

    /**
     * 添加右下角小广告，布局完成后延迟从右侧滑入
     */
    public boolean addTinyAd(@NonNull final AdBaseView tinyAdView, final Callback callback) {
        DebugLogUtil.d(TAG, "addTinyAd mTinyAdView:"+mTinyAdView);
        // Any earlier tiny ad is removed and destroyed first, so at most one is attached. The
        // method always returns true.
        removeTinyAdIfNeed();
        final Context ctx = PrireRaStream.getAppCtx();
        final FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        // The screen width is the smallest off-screen start offset. It is kept in a one-element
        // array so the listener below can update it and the runnable can read it.
        final int defTy = DataCache.getScreenWidth(ctx);
        final int[] fromTy = new int[]{defTy};
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        lp.rightMargin = DeviceUtils.dp2px(ctx, 64);
        lp.bottomMargin = DeviceUtils.dp2px(ctx, 50);

        // The wrapper is inflated with the ad's own context, and the ad is placed in its CardView
        // next to a close button that removes the ad and notifies the given callback.
        final ViewGroup targetView = (ViewGroup) LayoutInflater.from(tinyAdView.getContext()).inflate(R.layout.smart_info_fullscreen_v_tiny_ad, null);
        final ViewGroup adViewContainer = (CardView) targetView.findViewById(R.id.adViewContainer);
        final View view = targetView.findViewById(R.id.btnClose);
        adViewContainer.addView(tinyAdView);
        view.setOnClickListener((v) -> {
            DebugLogUtil.d(TAG,"addTinyAd onClick btnClose");
            removeTinyAdIfNeed();
            if (callback != null) {
                callback.onClickAdClose();
            }
        });

        // The listener is held in an array so the runnable, created before it, can remove it once
        // the slide starts.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                // ty and the layer's translationY are only logged. The slide always ends at
                // translationX 0, and removing the listener keeps later layouts from pushing the
                // view off screen again.
                int ty = fromTy[0];
                DebugLogUtil.d(TAG,"addTinyAd "+" startAnim ty:"+ty+", curTy = "+vgAd.getTranslationY());
                targetView.removeOnLayoutChangeListener(layoutListener[0]);
                targetView.animate().translationX(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(500).start();
            }
        };
        targetView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // On every layout with a positive width, the view is parked past the right edge
                // and the 1.5 s delay restarts, so repeated layouts postpone the slide. For
                // example, with a 1080 px screen, a 300 px wrapper and a 192 px margin, the offset
                // is max(300, 1080) + 192 = 1272, then the view slides to 0 over 500 ms.
                int width = right - left;
                int oldWidth = oldRight - oldLeft;
                DebugLogUtil.d(TAG, "addTinyAd onLayoutChange width:" + width + ", oldWidth:" + oldWidth+", fromTy:"+fromTy[0]);
                if (width > 0) {
                    fromTy[0] = Math.max(width, defTy);
                    targetView.setTranslationX(fromTy[0] + lp.rightMargin);
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        });
        ViewIndexUtils.addView(vgAd, targetView, lp, TINY_AD_INDEX);

        mTinyAdView = tinyAdView;
        mTinyAdViewParent = targetView;

        return true;
    }

    public void removeTinyAdIfNeed() {
        DebugLogUtil.d(TAG, "removeTinyAdIfNeed mTinyAdView:"+mTinyAdView);
        // Acts only when both references are set. It detaches the wrapper from the layer and the
        // ad from its CardView, then destroys the ad.
        if (mTinyAdView != null && mTinyAdViewParent != null) {
            FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
            vgAd.removeView(mTinyAdViewParent);
            CommonUtils.removeFromParent(mTinyAdView);
            mTinyAdView.onDestroy();
            mTinyAdView = null;
            mTinyAdViewParent = null;
        }
    }

    public void removeTinyAdWithAnim(@NonNull final Runnable endAction) {
        final FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        DebugLogUtil.d(TAG, "removeTinyAdWithAnim mTinyAdView:" + mTinyAdView);
        // Slides the wrapper right by the larger of half the layer's width and its own width plus
        // margin, then removes it and runs endAction. For example, max(1080 / 2, 300 + 192) = 540.
        // With no attached tiny ad, endAction runs at once.
        if (mTinyAdView != null && mTinyAdViewParent != null && mTinyAdView.getParent() != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTinyAdViewParent.getLayoutParams();
            int ty = Math.max(vgAd.getMeasuredWidth() / 2, mTinyAdViewParent.getMeasuredWidth() + lp.rightMargin);
            mTinyAdViewParent.animate().translationX(ty).setDuration(500).withEndAction(new Runnable() {
                @Override
                public void run() {
                    removeTinyAdIfNeed();
                    endAction.run();
                }
            }).start();
        } else {
            endAction.run();
        }
    }
}
