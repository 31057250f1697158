/*
 * Manages the ad overlays on a SmartVideoView's ad layer: a full ad panel shown when playback is
 * paused or completed, a small corner ad that slides in from the right, and barrage ads run across
 * a LaneView. The full panel is inflated once, on first use. addAdPlace checks the player state,
 * replaces any previous ad, fades the new one in, and for the completion scene starts a
 * once-per-second countdown that closes the panel. Every removal bumps a generation counter, which
 * stops any countdown ticks still pending. Barrage item views are recycled through a cache list
 * when their run ends or the user removes them.
 */
package tibl.sdk.core.lib.base.app.infostream.newscard.presenter;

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

import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.d.d.d.d.a.infostream.common.data.DataCache;
import tibl.app.lib.sdk.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.a.infostream.common.util.DeviceUtils;
import tibl.d.d.d.d.a.infostream.common.util.ViewIndexUtils;
import tibl.d.d.d.d.a.infostream.ui.ad.AbsNativeAdView;
import tibl.d.d.d.d.a.infostream.ui.ad.BarrageAd;
import tibl.d.d.d.d.a.infostream.ui.ad.BarrageAdView;
import tibl.d.d.d.d.a.infostream.ui.ad.LaneView;
import app.feed.news.core.lib.ui.infostream.widget.LimitSizeFrameLayout;
import tibl.app.lib.sdk.feed.infostream.R;

/**
 * 视频广告场景View，负责视频广告的添加，销毁等，暂停，完播广告View的封装
 */
public class SmartVideoViewAdPlace implements View.OnClickListener {
    private static final String TAG = "SmartVideoViewAdPlace";


    private Context mContext;

    private SmartVideoView mSmartVideoView;

    private LimitSizeFrameLayout mRootView;
    private ViewGroup mAdContainerView;
    private View mIvStart;
    private TextView mTvClose;
    private boolean mIsViewInflated;
    private Callback mCallback;
    /**
     * Callback given to the constructor, used by the short addAdPlace overload; mCallback is
     * replaced on each full addAdPlace call and nulled after a close.
     */
    private final Callback mOwnerCallback;

    private AdBaseView mAdBaseView;
    /**
     * True only while an ad sits in the panel; countDown returns early and removeAdPlace skips
     * hiding when it is false.
     */
    private boolean mIsAdViewAdded = false;
    /**
     * Incremented by every removeAdPlace call; a scheduled countdown tick continues only if the
     * value it captured still matches.
     */
    private int mCountDownGeneration = 0;

    // 角标
    private AdBaseView mTinyAdView;
    /**
     * Inflated wrapper that holds mTinyAdView; removal needs both fields to be non-null.
     */
    private ViewGroup mTinyAdViewParent;

    private LaneView mBarrageAdViewCntr;
    /**
     * Barrage item views returned after a run or a click removal, reused by addBarrageAd before
     * creating new ones.
     */
    private List<BarrageAdView> mBarrageAdViewCache = new ArrayList<>();

    public SmartVideoViewAdPlace(Context context, SmartVideoView smartVideoView, Callback callback) {
        mContext = context;
        mSmartVideoView = smartVideoView;
        mCallback = callback;
        mOwnerCallback = callback;
    }

    /**
     * Shows "关闭 N" and reschedules itself after 1000 ms with N-1, calling onComplete once N
     * reaches 0; for example, count 3 shows 3, 2, 1, 0 over about three seconds and then
     * completes. A negative count completes at once.
     */
    private void countDown(final int count, final CountDownCallback callback) {
        if (!mIsAdViewAdded) return;

        final int age = count;
        mTvClose.setText("关闭 " + age);
        if (count > 0) {
            final int generation = mCountDownGeneration;
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If removeAdPlace ran after this tick was posted, the generations differ and
                    // the chain stops, so an old countdown cannot close a panel added later.
                    if (generation == mCountDownGeneration) {
                        countDown(age - 1, callback);
                    }
                }
            }, 1000);
        } else {
            callback.onComplete();
        }

    }

    /**
     * Clearing mCallback means later closes or resumes notify no one until addAdPlace supplies a
     * callback again.
     */
    private void onClickCloseAd() {
        removeAdPlace();

        if (mCallback != null) {
            mCallback.onClickAdClose();
        }
        mCallback = null;
    }

    /**
     * Unlike a close, this keeps mCallback, so a resume can be reported again after the next
     * addAdPlace.
     */
    private void onClickResumeVideo() {
        removeAdPlace();
        mSmartVideoView.performClickStart();

        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    /**
     * Runs once; later calls reuse the same root, which stays attached to the player's ad layer
     * and is only hidden and shown.
     */
    private void setupViews() {
        if (mIsViewInflated)
            return;

        mIsViewInflated = true;

        mRootView = (LimitSizeFrameLayout) LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place, null);
        mAdContainerView = mRootView.findViewById(R.id.adView);
        mIvStart = mRootView.findViewById(R.id.ivStart);
        mTvClose = mRootView.findViewById(R.id.tvClose);
        mIvStart.setOnClickListener(this);
        mTvClose.setOnClickListener(this);

        // Rounded translucent black background, 12dp radius, for the close label; gradient type 0
        // is the linear type.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0x99000000);
        gradientDrawable.setCornerRadius(DeviceUtils.dp2px(mContext, 12));
        gradientDrawable.setGradientType(0);
        mTvClose.setBackground(gradientDrawable);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mRootView, lp, INNER_AD_INDEX);
    }

    /**
     * Defaults: a 15-step countdown for the completion scene, match-parent size, max limits left
     * unchanged, and the constructor's callback.
     */
    public boolean addAdPlace(AdBaseView adView, int scene) {
        return addAdPlace(adView, scene, 15, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, -1, -1, mOwnerCallback);
    }

    /**
     * Returns false and changes nothing when the scene does not fit the player state; otherwise it
     * shows the ad and returns true.
     */
    public boolean addAdPlace(AdBaseView adView, int scene, int totalCount, int originalWidthPx, int originalHeightPx, int maxWidth, int maxHeight, @Nullable Callback callback) {
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(state), scene));
        // 暂停广告只在状态5下展示，完播广告只在状态6下展示
        if ((5 != state || scene != AD_SCENE_VIDEO_PAUSED) && (6 != state || scene != AD_SCENE_VIDEO_COMPLETE))
            return false;

        // Set before the views are built so the close and start clicks report to this call's
        // callback, which may be null.
        mCallback = callback;
        setupViews();
        // Destroys any previous ad and bumps the generation, so a running countdown from that ad
        // stops before the new one starts.
        removeAdPlace();
        
        // Starts transparent and is animated to full opacity over 200 ms below.
        mRootView.setAlpha(0);
        mRootView.setVisibility(View.VISIBLE);

        // These layout params come from the addView in setupViews. A max of -1 leaves the limit
        // set by an earlier call in place.
        ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
        lp.width = originalWidthPx;
        lp.height = originalHeightPx;

        if (maxWidth != -1)
            mRootView.setMaxWidth(maxWidth);

        if (maxHeight != -1)
            mRootView.setMaxHeight(maxHeight);

        mAdContainerView.addView(adView, new FrameLayout.LayoutParams(originalWidthPx, originalHeightPx));
        mRootView.animate().alpha(1).setDuration(200).start();

        mAdBaseView = adView;
        // Must be set before countDown, which returns immediately while this flag is false.
        mIsAdViewAdded = true;

        // Completion hides the start button and closes itself through onClickCloseAd when the
        // countdown ends; pause keeps the start button and shows a plain label with no countdown.
        if (scene == AD_SCENE_VIDEO_COMPLETE) {
            mIvStart.setVisibility(View.GONE);
            countDown(totalCount, new CountDownCallback() {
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

    /**
     * Can be called before setupViews: mRootView is only touched when an ad is marked added, and
     * the AdBaseView is destroyed independently of that flag.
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

    @Override
    public void onClick(View v) {
        if (v == mIvStart) {
            onClickResumeVideo();
        } else if (v == mTvClose) {
            onClickCloseAd();
        }
    }

    /**
     * Null when no panel ad is present, including after any close or resume.
     */
    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    // 添加角标广告
    public boolean addTinyAd(@NonNull final AdBaseView adBaseView, final Callback callback) {
        DebugLogUtil.d(TAG, "addTinyAd mTinyAdView:" + mTinyAdView);
        removeTinyAdIfNeed();

        final Context ctx = PrireRaStream.getAppCtx();
        final FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        // One-element arrays let the listener and the runnable share mutable values; rAnim needs
        // the listener to unregister it.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        final int defTy = DataCache.getScreenWidth(ctx);
        final int[] fromTy = {defTy};
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        lp.rightMargin = DeviceUtils.dp2px(ctx, 64);
        lp.bottomMargin = DeviceUtils.dp2px(ctx, 50);



        final ViewGroup targetView = (ViewGroup) LayoutInflater.from(adBaseView.getContext()).inflate(R.layout.smart_info_fullscreen_v_tiny_ad, null);
        FrameLayout vgAdHolder = (CardView) targetView.findViewById(R.id.adViewContainer);
        View btnClose = targetView.findViewById(R.id.btnClose);
        vgAdHolder.addView(adBaseView);
        // Notifies the callback passed to this method, not mCallback.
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

        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addTinyAd  startAnim ty:" + fromTy[0] + ", curTy = " + vgAd.getTranslationY());
                // The listener is removed first so later layouts cannot push the card off-screen
                // again after it has slid in; it then slides to translation 0 over 500 ms.
                targetView.removeOnLayoutChangeListener(layoutListener[0]);
                targetView.animate()
                        .translationX(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500)
                        .start();
            }
        };

        // On each layout with a positive width, parks the card off-screen to the right at
        // max(width, screen width) plus the right margin and restarts a 1500 ms delay. For
        // example, width 300, screen 1080 and margin 192 give a translation of 1272. Repeated
        // layouts keep postponing the slide.
        targetView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left;
                int oldWidth = oldRight - oldLeft;
                DebugLogUtil.d(TAG, "addTinyAd onLayoutChange width:" + width + ", oldWidth:" + oldWidth + ", fromTy:" + fromTy[0]);
                if (width > 0) {
                    fromTy[0] = Math.max(width, defTy);
                    targetView.setTranslationX(fromTy[0] + lp.rightMargin);
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        });

        ViewIndexUtils.addView(vgAd, targetView, lp, TINY_AD_INDEX);
        this.mTinyAdView = adBaseView;
        this.mTinyAdViewParent = targetView;

        return true;
    }

    /**
     * Detaches the wrapper from the ad layer and the ad from its holder, then destroys the ad; it
     * does nothing when no corner ad is tracked.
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
     * endAction runs exactly once: at once when there is nothing attached, otherwise after the
     * slide-out and removal.
     */
    public void removeTinyAdWithAnim(@NonNull final Runnable endAction) {

        final FrameLayout vgAd = mSmartVideoView.getAdPlaceView();

        DebugLogUtil.d(TAG, "removeTinyAdWithAnim mTinyAdView:" + mTinyAdView);
        if (mTinyAdView == null || mTinyAdViewParent == null || mTinyAdView.getParent() == null) {
            endAction.run();
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTinyAdViewParent.getLayoutParams();
            // Slide distance is max(half the ad layer's width, card width plus right margin); for
            // example, max(540, 300 + 192) = 540.
            int end = Math.max(vgAd.getMeasuredWidth() / 2, mTinyAdViewParent.getMeasuredWidth() + lp.rightMargin);
            mTinyAdViewParent.animate()
                    .translationX(end)
                    .setDuration(500)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            removeTinyAdIfNeed();
                            endAction.run();
                        }
                    })
                    .start();
        }
    }

    /**
     * Lazily creates the lane container with 24dp top padding. It then fills a cached or new view
     * with the ad, queues it as a lane item and starts the lane. A finished run or a click removal
     * destroys the view, returns it to the cache and tells the listener.
     */
    public void addBarrageAd(final BarrageAd barrageAd, final BarrageAdViewEventListener l) {
        DebugLogUtil.d(TAG, "addBarrageAd <START> mBarrageAdViewCntr:" + mBarrageAdViewCntr);

        if (mBarrageAdViewCntr == null) {
            mBarrageAdViewCntr = new LaneView(mContext);
            mBarrageAdViewCntr.setPadding(0, DensityUtils.dp2px(mContext, 24), 0, 0);
            ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mBarrageAdViewCntr, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), BARRAGE_AD_INDEX);
        }

        // A null result is treated as an empty cache and a new view is built.
        BarrageAdView view = CommonUtils.removeIndex(mBarrageAdViewCache, 0);
        if (view == null)
            view = new BarrageAdView(mContext);

        final BarrageAdView barrageAdView = view;

        view.fillAdData(barrageAd);

        final MyLaneItem laneItem = new MyLaneItem(barrageAdView, barrageAd) {
            @Override
            public void onRunCompleted() {
                DebugLogUtil.d(TAG, "addBarrageAd.onRunCompleted");
                barrageAdView.destroy();
                mBarrageAdViewCache.add(barrageAdView);
                l.onRunCompleted(barrageAd);
            }
        };

        mBarrageAdViewCntr.addLaneItem(laneItem);

        view.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onClickRemoved() {
                DebugLogUtil.d(TAG, "addBarrageAd.onClickRemoved");
                mBarrageAdViewCntr.removeLaneItem(laneItem);
                barrageAdView.destroy();
                mBarrageAdViewCache.add(barrageAdView);
                l.onClickRemoved(barrageAd);
            }

            @Override
            public void onAdClick() {
                l.onAdClick(barrageAd);
            }
        });

        // Called after every add, so the lane is started each time an item is queued.
        mBarrageAdViewCntr.start();

        DebugLogUtil.d(TAG, "addBarrageAd <END> mBarrageAdViewCntr:" + mBarrageAdViewCntr);

    }

    /**
     * Cancels the lane and drops its child views; the container itself stays and is reused by the
     * next addBarrageAd.
     */
    public void removeBarrageAdIfNeed() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.cancel();
            mBarrageAdViewCntr.removeAllViews();
        }
    }

    /**
     * Uses the tag "pause", which resumeBarrageAdAnim passes with the same value.
     */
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

    private interface CountDownCallback {
        void onComplete();
    }


    public interface Callback {
        void onClickAdClose();

        void onClickAdStart();
    }

    /**
     * No-op Callback so callers can override only the event they need.
     */
    public static class OnEventListenerAdapter implements Callback {

        @Override
        public void onClickAdClose() {

        }

        @Override
        public void onClickAdStart() {

        }
    }

    /**
     * Scene values checked by addAdPlace against player states 5 and 6.
     */
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    /**
     * Stacking indices passed to ViewIndexUtils.addView; the corner ad shares CORNER_AD_INDEX.
     */
    static final int INNER_AD_INDEX = 1000;
    static final int CORNER_AD_INDEX = 998;
    static final int TINY_AD_INDEX = CORNER_AD_INDEX;
    static final int BARRAGE_AD_INDEX = 999;

    /**
     * Lane item that carries its BarrageAd. addBarrageAd overrides the empty onRunCompleted, and
     * each repeat increments the ad's showCount.
     */
    public static class MyLaneItem extends LaneView.AbsLaneItem {
        BarrageAd mBarrageAd;

        public MyLaneItem(View view, BarrageAd barrageAd) {
            super(view);
            this.mBarrageAd = barrageAd;
        }

        @Override
        public void onRunCompleted() {
        }

        @Override
        public void addRepeatCount() {
            mBarrageAd.showCount++;
        }
    }

    public interface BarrageAdViewEventListener {
        void onClickRemoved(BarrageAd barrageAd);

        void onAdClick(BarrageAd barrageAd);

        void onRunCompleted(BarrageAd barrageAd);
    }
}
