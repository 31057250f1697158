/*
 * Layers ads onto a SmartVideoView's ad-place FrameLayout: a centered ad with resume and close
 * controls shown on pause or completion, a tiny corner ad that slides in from the right, and
 * barrage ads that run in a LaneView. addAdPlace inflates the shared root once through setupViews,
 * clears any earlier ad through removeAdPlace, and in the complete scene starts a per-second
 * countdown that closes the ad when it reaches zero. removeAdPlace bumps mCountDownGeneration,
 * which stops countdown ticks that were already posted. Barrage views go back to
 * mBarrageAdViewCache after a run or a click-removal so later barrage ads can reuse them.
 */
package ticl.c.c.c.c.infostream.newscard.presenter;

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
import com.smart.system.commonlib.DensityUtil;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.core.lib.module.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.common.data.DataCache;
import ticl.sdk.core.lib.module.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.app.core.lib.sdk.infostream.common.util.DeviceUtils;
import ticl.app.core.lib.sdk.infostream.common.util.ViewIndexUtils;
import ticl.c.c.c.c.infostream.ui.ad.AbsNativeAdView;
import ticl.c.c.c.c.infostream.ui.ad.BarrageAd;
import ticl.c.c.c.c.infostream.ui.ad.BarrageAdView;
import ticl.c.c.c.c.infostream.ui.ad.LaneView;
import ticl.app.sdk.core.lib.infostream.widget.LimitSizeFrameLayout;

public class SmartVideoViewAdPlace implements View.OnClickListener {

    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    private static final String TAG = "SmartVideoViewAdPlace";

    /**
     * Index values passed to ViewIndexUtils.addView when each kind of ad view is added to the
     * video's ad-place layer.
     */
    static final int TINY_AD_INDEX = 998;
    static final int CORNER_AD_INDEX = 998;
    static final int BARRAGE_AD_INDEX = 999;
    static final int INNER_AD_INDEX = 1000;

    private Context mContext;
    private SmartVideoView mSmartVideoView;
    private boolean mIsViewInflated;
    private LimitSizeFrameLayout mRootView;
    private ViewGroup mAdContainerView;
    private View mIvStart;
    private TextView mTvClose;
    private boolean mIsAdViewAdded = false;
    /**
     * A countdown tick captures this value when it is posted and runs only if the value still
     * matches, so ticks belonging to a removed or replaced ad stop.
     */
    private int mCountDownGeneration = 0;
    /**
     * Replaced on each addAdPlace call and cleared after a close notification; mOwnerCallback
     * keeps the constructor's callback as the default for the two-argument overload.
     */
    private Callback mCallback;
    private final Callback mOwnerCallback;
    private AdBaseView mAdBaseView;
    private AdBaseView mTinyAdView;
    private ViewGroup mTinyAdViewParent;
    private LaneView mBarrageAdViewCntr;
    /**
     * Pool of recycled barrage views; addBarrageAd takes index 0 before it builds a new one.
     */
    private List<BarrageAdView> mBarrageAdViewCache = new ArrayList<>();

    public SmartVideoViewAdPlace(Context context, SmartVideoView videoView, Callback callback) {
        mContext = context;
        mSmartVideoView = videoView;
        mCallback = callback;
        mOwnerCallback = callback;
    }


    /**
     * Width and height of -1 equal ViewGroup.LayoutParams.MATCH_PARENT, and max sizes of -1 leave
     * the root's limits unchanged.
     */
    public boolean addAdPlace(AdBaseView adView, int scene) {
        // Defaults: 15-second countdown, sizes -1, and the callback given to the constructor.
        return addAdPlace(adView, scene, 15, -1, -1, -1, -1, mOwnerCallback);
    }

    /**
     * Shows adView only when the player state matches the scene and returns true; otherwise it
     * returns false and changes no views. Width and height apply to both the root and the ad's own
     * layout params.
     */
    public boolean addAdPlace(AdBaseView adView, int scene, int closeTime, int width, int height, int maxWidth, int maxHeight, @Nullable Callback callback) {
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]",
                mIsViewInflated, SmartAbsVideoView.stateToString(state), scene));
        // state 5: paused, state 6: playback completed
        if ((state == 5 && scene == AD_SCENE_VIDEO_PAUSED)
                || (state == 6 && scene == AD_SCENE_VIDEO_COMPLETE)
        ) {
            // A null callback here means neither close nor resume notifies anyone for this ad.
            mCallback = callback;
            // setupViews must run first so mRootView and mAdContainerView exist; removeAdPlace
            // then destroys any previous ad and bumps the generation so its countdown stops.
            setupViews();
            removeAdPlace();
            // Starts transparent so the 200 ms alpha animation below can fade the whole place in.
            mRootView.setAlpha(0f);
            mRootView.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;

            if (maxWidth != -1) {
                mRootView.setMaxWidth(maxWidth);
            }

            if (maxHeight != -1) {
                mRootView.setMaxHeight(maxHeight);
            }


            mAdContainerView.addView(adView, new FrameLayout.LayoutParams(width, height));
            mRootView.animate().alpha(1f).setDuration(200L).start();

            mAdBaseView = adView;
            mIsAdViewAdded = true;
            // The complete scene hides the resume button and counts down on the close label; with
            // closeTime 15 the label steps 15, 14, … 0, and at 0 the ad closes itself through
            // onClickCloseAd about 15 seconds later. The paused scene shows the resume button and
            // a close label with no countdown.
            if (scene == AD_SCENE_VIDEO_COMPLETE) {
                mIvStart.setVisibility(View.GONE);
                countDown(closeTime, new CountDownCallback() {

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

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    @Override
    public void onClick(View v) {
        // setupViews registers both controls with this listener.
        if (v == mIvStart) {
            onClickResumeVideo();
        } else if (v == mTvClose) {
            onClickCloseAd();
        }
    }

    public void pauseBarrageAdAnim() {
        if (mBarrageAdViewCntr != null) {
            // resumeBarrageAdAnim passes the same "pause" key to resume.
            mBarrageAdViewCntr.pause("pause");
        }
    }

    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]",
                mIsViewInflated, mIsAdViewAdded));
        // Bumped even when no ad is shown, so any pending countdown tick is dropped.
        mCountDownGeneration++;
        if (mIsAdViewAdded) {
            mRootView.setVisibility(View.GONE);
            mAdContainerView.removeAllViews();
            mIsAdViewAdded = false;
        }
        // The ad is destroyed whether or not it was still attached, and the reference is cleared
        // so a second call does nothing.
        if (mAdBaseView != null) {
            mAdBaseView.onDestroy();
            mAdBaseView = null;
        }
    }

    public void removeBarrageAdIfNeed() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.cancel();
            mBarrageAdViewCntr.removeAllViews();
        }
    }

    public void removeTinyAdIfNeed() {
        DebugLogUtil.d(TAG, "removeTinyAdIfNeed mTinyAdView:" + mTinyAdView);
        // addTinyAd always sets both fields together, so both must be present to undo it.
        if (mTinyAdView != null && mTinyAdViewParent != null) {
            // The wrapper leaves the ad-place layer first, then the ad is detached from its own
            // container before onDestroy.
            mSmartVideoView.getAdPlaceView().removeView(mTinyAdViewParent);
            CommonUtils.removeFromParent(mTinyAdView);
            mTinyAdView.onDestroy();
            mTinyAdView = null;
            mTinyAdViewParent = null;
        }
    }

    /**
     * Replaces any current tiny ad and wraps adView in the inflated layout. The wrapper is pinned
     * bottom-right with 64dp right and 50dp bottom margins, placed off-screen, and then slid in.
     * Always returns true.
     */
    public boolean addTinyAd(@NonNull AdBaseView adView, Callback callback) {
        DebugLogUtil.d(TAG, "addTinyAd mTinyAdView:" + mTinyAdView);
        removeTinyAdIfNeed();
        Context ctx = PrireRaStream.getAppCtx();
        FrameLayout adPlaceView = mSmartVideoView.getAdPlaceView();

        // One-element arrays let the anonymous classes below use the listener and the start
        // offset, which are only assigned after those classes are created.
        final View.OnLayoutChangeListener[] onLayoutChangeListener = new View.OnLayoutChangeListener[1];

        // Screen width is the least offset used, so the wrapper starts fully past the right edge.
        int defTy = DataCache.getScreenWidth(ctx);
        final int[] fromTy = new int[]{defTy};

        final FrameLayout.LayoutParams vgAdLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vgAdLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        vgAdLp.rightMargin = DeviceUtils.dp2px(ctx, 64);
        vgAdLp.bottomMargin = DeviceUtils.dp2px(ctx, 50);

        // Inflated with no parent; its layout params come from vgAdLp when it is added to the ad
        // place.
        final ViewGroup flContiner = (ViewGroup) LayoutInflater.from(adView.getContext())
                .inflate(R.layout.smart_info_fullscreen_v_tiny_ad, null);
        final FrameLayout adViewContainer = (CardView) flContiner.findViewById(R.id.adViewContainer);
        View btnClose = flContiner.findViewById(R.id.btnClose);
        adViewContainer.addView(adView);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                DebugLogUtil.d(TAG, "addTinyAd  startAnim ty:" + fromTy[0] + ", curTy = " + adPlaceView.getTranslationY());
                // The listener is removed before the slide so later layouts do not push the
                // wrapper off-screen again.
                flContiner.removeOnLayoutChangeListener(onLayoutChangeListener[0]);
                flContiner.animate()
                        .translationX(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500)
                        .start();
            }
        };
        // On each layout with a non-zero width, moves the wrapper right by max(width, screen
        // width) plus the right margin and reschedules the slide-in for 1500 ms later. For
        // example, width 300, screen 1080 and margin 168 give translationX 1248. removeCallbacks
        // ensures only the latest layout's timer fires.
        onLayoutChangeListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left;
                DebugLogUtil.d(TAG, "addTinyAd onLayoutChange width:"
                        + width + ", oldWidth:" + (oldRight - oldLeft)
                        + ", fromTy:" + fromTy[0]);
                if (width > 0) {
                    fromTy[0] = Math.max(width, defTy);
                    flContiner.setTranslationX(fromTy[0] + vgAdLp.rightMargin);
                    flContiner.removeCallbacks(rAnim);
                    flContiner.postDelayed(rAnim, 1500);
                }
            }
        };
        flContiner.addOnLayoutChangeListener(onLayoutChangeListener[0]);
        ViewIndexUtils.addView(adPlaceView, flContiner, vgAdLp, TINY_AD_INDEX);

        mTinyAdView = adView;
        mTinyAdViewParent = flContiner;

        return true;
    }

    /**
     * Slides the tiny ad off to the right, then removes it and runs endAction. If no tiny ad is
     * attached, endAction runs at once.
     */
    public void removeTinyAdWithAnim(@NonNull Runnable endAction) {
        FrameLayout adPlaceView = mSmartVideoView.getAdPlaceView();
        DebugLogUtil.d(TAG, "removeTinyAdWithAnim mTinyAdView:" + mTinyAdView);
        if (mTinyAdView == null || mTinyAdViewParent == null || mTinyAdView.getParent() == null) {
            endAction.run();
            return;
        }
        ViewGroup.MarginLayoutParams flParams = (ViewGroup.MarginLayoutParams) mTinyAdViewParent.getLayoutParams();
        // The distance is the larger of half the ad-place width and the wrapper width plus its
        // right margin; ad place 1080, wrapper 300 and margin 168 give max(540, 468) = 540.
        int tyValue = Math.max(adPlaceView.getMeasuredWidth() / 2, mTinyAdViewParent.getMeasuredWidth() + flParams.rightMargin);
        mTinyAdViewParent.animate()
                .translationX(tyValue)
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

    public void resumeBarrageAdAnim() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.resume("pause");
        }
    }

    /**
     * The first call creates the full-size lane container with 24dp top padding. Each call then
     * queues one lane item for barrageAd and starts the lane.
     */
    public void addBarrageAd(final BarrageAd barrageAd, final BarrageAdViewEventListener listener) {
        DebugLogUtil.d(TAG, "addBarrageAd <START> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
        if (mBarrageAdViewCntr == null) {
            mBarrageAdViewCntr = new LaneView(mContext);
            mBarrageAdViewCntr.setPadding(0, DensityUtil.dp2px(mContext, 24), 0, 0);
            FrameLayout adPlaceView = mSmartVideoView.getAdPlaceView();
            ViewIndexUtils.addView(adPlaceView, mBarrageAdViewCntr, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT), BARRAGE_AD_INDEX);
        }

        // Reuses a cached view when one comes back, otherwise creates a new one; fillAdData
        // rebinds it to this ad either way.
        BarrageAdView barrageAdView = CommonUtils.removeIndex(mBarrageAdViewCache, 0);
        if (barrageAdView == null) {
            barrageAdView = new BarrageAdView(mContext);
        }
        barrageAdView.fillAdData(barrageAd);
        final BarrageAdView contentAdView = barrageAdView;
        // Completion and click-removal both destroy the view and return it to the cache before
        // notifying the listener; click-removal also drops the item from the lane.
        final MyLaneItem laneItem = new MyLaneItem(contentAdView, barrageAd) {
            @Override
            public void onRunCompleted() {
                DebugLogUtil.d(TAG, "addBarrageAd.onRunCompleted");
                contentAdView.destroy();
                mBarrageAdViewCache.add(contentAdView);
                listener.onRunCompleted(barrageAd);
            }
        };
        mBarrageAdViewCntr.addLaneItem(laneItem);
        contentAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onClickRemoved() {
                DebugLogUtil.d(TAG, "addBarrageAd.onClickRemoved");
                mBarrageAdViewCntr.removeLaneItem(laneItem);
                contentAdView.destroy();
                mBarrageAdViewCache.add(contentAdView);
                listener.onClickRemoved(barrageAd);
            }

            @Override
            public void onAdClick() {
                listener.onAdClick(barrageAd);
            }
        });
        // start is called on every add, including when the lane is already running.
        mBarrageAdViewCntr.start();

        DebugLogUtil.d(TAG, "addBarrageAd <END> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
    }

    /**
     * Shows the remaining seconds and reposts itself every 1000 ms with i - 1 until i reaches 0,
     * then calls onComplete. It stops early when no ad is added or when the generation captured at
     * posting has changed.
     */
    private void countDown(final int i, final CountDownCallback countDownCallback) {
        if (!mIsAdViewAdded) {
            return;
        }
        mTvClose.setText("关闭 " + i);
        if (i > 0) {
            final int generation = mCountDownGeneration;
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (generation == mCountDownGeneration) {
                        countDown(i - 1, countDownCallback);
                    }
                }
            }, 1000);
        } else {
            countDownCallback.onComplete();
        }
    }

    /**
     * The callback is cleared after one close notification, so a later close, such as a countdown
     * ending, cannot notify it again.
     */
    private void onClickCloseAd() {
        removeAdPlace();
        if (mCallback != null) {
            mCallback.onClickAdClose();
            mCallback = null;
        }
    }

    /**
     * Removes the ad before asking the player to start, and unlike close it keeps mCallback.
     */
    private void onClickResumeVideo() {
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    /**
     * Inflates only on the first call. Later calls reuse the same root, which stays in the
     * ad-place layer and is hidden by removeAdPlace while no ad is shown.
     */
    private void setupViews() {
        if (!mIsViewInflated) {
            mIsViewInflated = true;

            mRootView = (LimitSizeFrameLayout) LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place, null);
            mAdContainerView = (ViewGroup) mRootView.findViewById(R.id.adView);
            mIvStart = mRootView.findViewById(R.id.ivStart);
            mTvClose = (TextView) mRootView.findViewById(R.id.tvClose);

            mIvStart.setOnClickListener(this);
            mTvClose.setOnClickListener(this);

            GradientDrawable bg = new GradientDrawable();
            // ARGB black with 0x99 alpha, a semi-transparent backing behind the close label.
            bg.setColor(0x99000000);
            bg.setCornerRadius(DeviceUtils.dp2px(mContext, 12));
            bg.setGradientType(GradientDrawable.RECTANGLE);
            mTvClose.setBackground(bg);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;

            FrameLayout adPlaceView = mSmartVideoView.getAdPlaceView();
            ViewIndexUtils.addView(adPlaceView, mRootView, params, INNER_AD_INDEX);
        }
    }

    /**
     * No-op Callback for callers that handle only one of the two events.
     */
    public static class OnEventListenerAdapter implements Callback {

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

    public interface Callback {

        void onClickAdStart();

        void onClickAdClose();
    }

    /**
     * Each repeat run adds one to the BarrageAd's showCount; onRunCompleted does nothing here and
     * is overridden in addBarrageAd.
     */
    public static class MyLaneItem extends LaneView.AbsLaneItem {
        BarrageAd mBarrageAd;

        public MyLaneItem(View contentView, BarrageAd barrageAd) {
            super(contentView);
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

    /**
     * Receives the barrage events relayed by addBarrageAd after the view has already been
     * recycled.
     */
    public interface BarrageAdViewEventListener {
        void onClickRemoved(BarrageAd barrageAd);

        void onAdClick(BarrageAd barrageAd);

        void onRunCompleted(BarrageAd barrageAd);
    }
}
