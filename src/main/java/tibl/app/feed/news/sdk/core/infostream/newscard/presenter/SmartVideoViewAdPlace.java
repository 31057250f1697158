/*
 * Overlays ads on the ad-place layer of a SmartVideoView: a centred panel shown when playback is
 * paused or finished, barrage ads scrolled through a LaneView, and a tiny corner ad that slides in
 * from the right. The panel is inflated once and reused; addAdPlace fills it, and removeAdPlace
 * empties it and destroys the held ad view. Stacking among these overlays comes from the fixed
 * indices passed to ViewIndexUtils.addView. Barrage views go back into a cache list once they
 * finish running or are removed. This object is also the click listener for the panel's start and
 * close controls.
 */
package tibl.app.feed.news.sdk.core.infostream.newscard.presenter;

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

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.app.feed.news.sdk.core.infostream.common.data.DataCache;
import tibl.app.feed.news.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.base.app.infostream.common.util.DeviceUtils;
import tibl.sdk.lib.core.base.app.infostream.common.util.ViewIndexUtils;
import tibl.lib.sdk.news.feed.core.infostream.ui.ad.AbsNativeAdView;
import tibl.lib.sdk.news.feed.core.infostream.ui.ad.BarrageAd;
import tibl.lib.sdk.news.feed.core.infostream.ui.ad.BarrageAdView;
import tibl.lib.sdk.news.feed.core.infostream.ui.ad.LaneView;
import tibl.sdk.news.feed.lib.ui.infostream.widget.LimitSizeFrameLayout;
import tibl.app.feed.news.sdk.infostream.R;

public class SmartVideoViewAdPlace implements View.OnClickListener {
    private final static String TAG = "SmartVideoViewAdPlace";

    /**
     * Scene codes that addAdPlace pairs with the player state.
     */
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    private LimitSizeFrameLayout mRootView;
    private TextView mTvClose;
    private View mIvStart;
    private ViewGroup mAdContainerView;

    @Nullable
    private AdBaseView mAdBaseView, mTinyAdView;
    private ViewGroup mTinyAdViewParent;

    /**
     * True between a successful addAdPlace and the next removeAdPlace; countDown and removeAdPlace
     * both check it.
     */
    private boolean mIsAdViewAdded = false;
    /**
     * Bumped by every removeAdPlace so that countdown ticks posted earlier see a mismatch and
     * stop. Example: a tick is posted while this is 3, the user closes and it becomes 4, and that
     * tick then does nothing.
     */
    private int mCountDownGeneration = 0;
    private boolean mIsViewInflated;

    /**
     * Stacking indices for overlays inside the ad-place layer.
     */
    static final int BARRAGE_AD_INDEX = 999;
    static final int TINY_AD_INDEX = 998;
    static final int CORNER_AD_INDEX = 998;
    static final int INNER_AD_INDEX = 1000;

    /**
     * Barrage views that have been destroyed and kept for reuse by addBarrageAd.
     */
    private List<BarrageAdView> mBarrageAdViewCache = new ArrayList<>();
    private LaneView mBarrageAdViewCntr;

    private Context mContext;
    private SmartVideoView mSmartVideoView;
    /**
     * mCallback is swapped on each addAdPlace and set to null after a close; mOwnerCallback keeps
     * the constructor's callback for the short addAdPlace overload.
     */
    private Callback mCallback;
    private final Callback mOwnerCallback;

    public interface Callback {
        void onClickAdStart();
        void onClickAdClose();
    }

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

    public SmartVideoViewAdPlace(Context context, SmartVideoView smartVideoView, Callback callback) {
        mContext = context;
        mSmartVideoView = smartVideoView;
        mCallback = callback;
        mOwnerCallback = callback;
    }

    /**
     * Writes the close label, then re-posts itself every second with one less until 0, where
     * onComplete runs. Example: 15 shows 15 down to 0 and closes after about 15 seconds; 0 or a
     * negative value completes at once.
     */
    private void countDown(final int countDown, final CountDownCallback countDownCallback) {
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
                        countDown(countDown - 1, countDownCallback);
                    }
                }
            }, 1000);
        } else {
            countDownCallback.onComplete();
        }
    }

    /**
     * mCallback is cleared after notifying, so one close reaches a given callback only once until
     * addAdPlace sets it again.
     */
    private void onClickCloseAd() {
        removeAdPlace();

        if (mCallback != null) {
            mCallback.onClickAdClose();
            mCallback = null;
        }
    }

    /**
     * The panel is removed before playback restarts; unlike close, the callback is kept.
     */
    private void onClickResumeVideo() {
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    /**
     * Inflates with no parent and then attaches to the ad-place layer, which gives mRootView the
     * layout params that addAdPlace later changes.
     */
    private void setupViews() {
        if (mIsViewInflated) {
            return;
        }
        mIsViewInflated = true;
        mRootView = (LimitSizeFrameLayout) LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place, null);
        mAdContainerView = mRootView.findViewById(R.id.adView);
        mIvStart = mRootView.findViewById(R.id.ivStart);
        mTvClose = mRootView.findViewById(R.id.tvClose);

        mIvStart.setOnClickListener(this);
        mTvClose.setOnClickListener(this);

        // 倒计时关闭背景
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0x99000000);
        gradientDrawable.setCornerRadius(DeviceUtils.dp2px(mContext, 12));
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        mTvClose.setBackground(gradientDrawable);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mRootView, lp, INNER_AD_INDEX);
    }

    /**
     * Defaults are a 15-second countdown, -1 (MATCH_PARENT) for both sizes, no max limits and the
     * owner callback.
     */
    public boolean addAdPlace(AdBaseView adBaseView, int adScene) {
        return addAdPlace(adBaseView, adScene, 15, -1, -1, -1, -1, mOwnerCallback);
    }

    public boolean addAdPlace(final AdBaseView adBaseView, int adScene, int countDown, int width, int height, int maxWidth, int maxHeight,
                              @Nullable  Callback callback) {
        int playerState = mSmartVideoView.getState();

        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]",
                mIsViewInflated, SmartAbsVideoView.stateToString(playerState), adScene));

        // 只有暂停(5)或播放完成(6)时可以添加对应场景的广告
        if (5 != playerState || adScene != AD_SCENE_VIDEO_PAUSED)
        if (6 != playerState || adScene != AD_SCENE_VIDEO_COMPLETE)

        {
            // Reached only when both nested tests hold, so the ad is accepted only for state 5
            // with AD_SCENE_VIDEO_PAUSED or state 6 with AD_SCENE_VIDEO_COMPLETE. Example: state 5
            // with scene 2 passes both tests and returns false.
            return false;
        }

        // Clears any earlier ad and bumps the countdown generation, so an older countdown cannot
        // close this new ad.
        removeAdPlace();
        mCallback = callback;
        setupViews();
        // Starts fully transparent so the 200 ms fade below shows it.
        mRootView.setAlpha(0);
        mRootView.setVisibility(View.VISIBLE);

        // Sizes go straight into the layout params, where -1 means MATCH_PARENT and -2 means
        // WRAP_CONTENT. A max limit applies only when it is not -1.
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

        // On completion the start button is hidden and the countdown closes the ad by itself; when
        // paused, the start button shows and nothing closes automatically.
        if (adScene == AD_SCENE_VIDEO_COMPLETE) {
            mIvStart.setVisibility(View.GONE);
            countDown(countDown, new CountDownCallback() {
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
     * Creates the LaneView container on first use and takes a cached BarrageAdView when one is
     * available. When the item finishes its run or the user removes it, the view is destroyed,
     * returned to the cache and eventListener is told. eventListener is called without a null
     * check.
     */
    public void addBarrageAd(BarrageAd barrageAd, BarrageAdViewEventListener eventListener) {
        DebugLogUtil.d(TAG, "addBarrageAd <START> mBarrageAdViewCntr:" + mBarrageAdViewCntr);

        if (mBarrageAdViewCntr == null) {
            mBarrageAdViewCntr = new LaneView(mContext);
            mBarrageAdViewCntr.setPadding(0, ViewUtils3.dp2px(mContext, 24), 0, 0);
            ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(),
                    mBarrageAdViewCntr,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
                    BARRAGE_AD_INDEX);
        }

        // 获取缓存或者创建
        BarrageAdView mAdView = CommonUtils.removeIndex(mBarrageAdViewCache, 0);
        // A null result from the cache lookup leads to a newly built view.
        if (mAdView == null) {
            mAdView = new BarrageAdView(mContext);
        }
        mAdView.fillAdData(barrageAd);

        final BarrageAdView barrageAdView = mAdView;
        final MyLaneItem laneItem = new MyLaneItem(barrageAdView, barrageAd) {
            @Override
            public void onRunCompleted() {
                DebugLogUtil.d(TAG, "addBarrageAd.onRunCompleted");
                barrageAdView.destroy();
                mBarrageAdViewCache.add(barrageAdView);

                eventListener.onRunCompleted(barrageAd);
            }
        };

        // The lane is started only after the item and its listener are in place.
        mBarrageAdViewCntr.addLaneItem(laneItem);
        barrageAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onClickRemoved() {
                DebugLogUtil.d(TAG, "addBarrageAd.onClickRemoved");
                // 回收
                mBarrageAdViewCntr.removeLaneItem(laneItem);
                barrageAdView.destroy();
                mBarrageAdViewCache.add(barrageAdView);

                eventListener.onClickRemoved(barrageAd);
            }

            @Override
            public void onAdClick() {
                eventListener.onAdClick(barrageAd);
            }
        });
        mBarrageAdViewCntr.start();
        DebugLogUtil.d(TAG, "addBarrageAd <END> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
    }

    /**
     * Pause and resume use the same "pause" key so that the two calls match.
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

    /**
     * Keeps the container reference, so the next addBarrageAd reuses this LaneView instead of
     * adding a new one.
     */
    public void removeBarrageAdIfNeed() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.cancel();
            mBarrageAdViewCntr.removeAllViews();
        }
    }

    /**
     * Each repeat of the lane run increments the ad's showCount.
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

    public interface BarrageAdViewEventListener {
        void onClickRemoved(BarrageAd barrageAd);
        void onAdClick(BarrageAd barrageAd);
        void onRunCompleted(BarrageAd barrageAd);
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    /**
     * Bumps the generation even when no ad is shown, then hides and empties the panel and destroys
     * the held ad view.
     */
    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]",
                mIsViewInflated, mIsAdViewAdded));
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
     * Slides the tiny ad right by the larger of half the parent width or its own width plus right
     * margin, then removes it and runs endAction. Example: parent 1080, ad 400, margin 168 gives
     * max(540, 568) = 568. If nothing is attached, endAction runs at once.
     */
    public void removeTinyAdWithAnim(@NonNull final Runnable endAction) {
        final FrameLayout parent = mSmartVideoView.getAdPlaceView();

        DebugLogUtil.d(TAG, "removeTinyAdWithAnim mTinyAdView:" + mTinyAdView);
        if (mTinyAdView == null || mTinyAdViewParent == null || mTinyAdView.getParent() == null) {
            endAction.run();
            return;
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTinyAdViewParent.getLayoutParams();
        int tx = Math.max(parent.getMeasuredWidth() / 2, mTinyAdViewParent.getMeasuredWidth() + lp.rightMargin);
        mTinyAdViewParent.animate().translationX(tx).setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeTinyAdIfNeed();
                        endAction.run();
                    }
                })
                .start();
    }

    /**
     * Removes both the wrapper and the ad view from their parents, destroys the ad and clears both
     * references.
     */
    public void removeTinyAdIfNeed() {
        final FrameLayout parent = mSmartVideoView.getAdPlaceView();

        DebugLogUtil.d(TAG, "removeTinyAdIfNeed mTinyAdView:" + mTinyAdView);
        if (mTinyAdView != null && mTinyAdViewParent != null) {
            parent.removeView(mTinyAdViewParent);
            CommonUtils.removeFromParent(mTinyAdView);
            mTinyAdView.onDestroy();
            mTinyAdView = null;
            mTinyAdViewParent = null;
        }
    }

    /**
     * Replaces any earlier tiny ad and always returns true. The wrapper sits bottom-right with 64
     * dp and 50 dp margins and starts pushed off to the right. Each layout with a positive width
     * resets the offset and restarts a 1500 ms delay, after which it slides to 0 over 500 ms.
     */
    public boolean addTinyAd(@NonNull AdBaseView adBaseView, final Callback callback) {
        DebugLogUtil.d(TAG, "addTinyAd mTinyAdView:" + mTinyAdView);
        removeTinyAdIfNeed();

        Context appContext = PrireRaStream.getAppCtx();
        final FrameLayout parent = mSmartVideoView.getAdPlaceView();

        // One-element arrays let the anonymous classes share values that are assigned later, such
        // as the listener that rAnim removes.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];

        final int defTy = DataCache.getScreenWidth(appContext);
        final int[] fromTy = new int[]{defTy};

        // 放到右下角，右侧留出rightMargin像素
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        lp.rightMargin = DeviceUtils.dp2px(appContext, 64);
        lp.bottomMargin = DeviceUtils.dp2px(appContext, 50);

        final ViewGroup targetView = (ViewGroup) LayoutInflater.from(adBaseView.getContext())
                .inflate(R.layout.smart_info_fullscreen_v_tiny_ad, null);
        CardView adViewContainer = (CardView) targetView.findViewById(R.id.adViewContainer);
        View btnClose = targetView.findViewById(R.id.btnClose);
        adViewContainer.addView(adBaseView);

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
                DebugLogUtil.d(TAG, "addTinyAd  startAnim ty:" + fromTy[0] + ", curTy = " + parent.getTranslationY());
                // The listener is removed first so that layout passes during the slide do not push
                // the view off again.
                targetView.removeOnLayoutChangeListener(layoutListener[0]);
                targetView.animate().translationX(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500).start();
            }
        };

        layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left;
                int oldWidth = oldRight - oldLeft;
                DebugLogUtil.d(TAG, "addTinyAd onLayoutChange width:" + width + ", oldWidth:" + oldWidth + ", fromTy:" + fromTy[0]);

                if (width > 0) {
                    // Example: width 400, screen width 1080, margin 168 px gives max(400, 1080) +
                    // 168 = 1248 px off to the right.
                    fromTy[0] = Math.max(width, defTy);
                    targetView.setTranslationX(fromTy[0] + lp.rightMargin);
                    // Cancelling the pending run means repeated layouts restart the 1500 ms delay
                    // instead of stacking several slides.
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        };

        targetView.addOnLayoutChangeListener(layoutListener[0]);
        ViewIndexUtils.addView(parent, targetView, lp, TINY_AD_INDEX);
        mTinyAdView = adBaseView;
        mTinyAdViewParent = targetView;
        return true;
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the panel's start and close views.
        if (v == mIvStart) {
            onClickResumeVideo();
        } else if (v == mTvClose) {
            onClickCloseAd();
        }
    }
}
