/*
 * Manages the ad overlays drawn over a SmartVideoView: one main ad panel, a stream of barrage ads
 * and one tiny corner ad, each added to the view's ad place FrameLayout at its own index. The main
 * panel is inflated once and then shown or hidden; addAdPlace accepts an ad only when the video's
 * state matches the requested scene, and in the complete scene a one-second countdown closes it.
 * Barrage views run in a lazily created LaneView and are recycled through a cache when they finish
 * or are closed. The tiny ad slides in from the right after layout and can slide out before
 * removal. Callback receives close and resume-start clicks from the main panel and tiny ad.
 */
package tibl.f.f.f.f.infostream.newscard.presenter;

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

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.sdk.feed.news.core.infostream.common.data.DataCache;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.common.util.DeviceUtils;
import tibl.f.f.f.f.infostream.common.util.ViewIndexUtils;
import tibl.f.f.f.f.infostream.ui.ad.AbsNativeAdView;
import tibl.f.f.f.f.infostream.ui.ad.BarrageAd;
import tibl.f.f.f.f.infostream.ui.ad.BarrageAdView;
import tibl.f.f.f.f.infostream.ui.ad.LaneView;
import tibl.f.f.f.f.infostream.widget.LimitSizeFrameLayout;

public class SmartVideoViewAdPlace implements View.OnClickListener {
    private static final String TAG = "SmartVideoViewAdPlace";

    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    private Context mContext;
    private SmartVideoView mSmartVideoView;
    private LimitSizeFrameLayout mRootView;
    private ViewGroup mAdContainerView;
    private View mIvStart;
    private TextView mTvClose;
    private boolean mIsViewInflated = false;
    private boolean mIsAdViewAdded = false;
    /**
     * Bumped by removeAdPlace; a pending countdown tick captures the value when posted and stops
     * if it has changed, so an old countdown cannot close a newer ad.
     */
    private int mCountDownGeneration = 0;
    private AdBaseView mAdBaseView;
    private Callback mCallback;
    /**
     * Kept from the constructor so the short addAdPlace overload can restore it after mCallback
     * was replaced by another call or cleared by a close.
     */
    private final Callback mOwnerCallback;
    /**
     * Barrage views returned after a run or close, reused by addBarrageAd before it creates a new
     * one.
     */
    private List<BarrageAdView> mBarrageAdViewCache = new ArrayList<>();
    private LaneView mBarrageAdViewCntr;
    private AdBaseView mTinyAdView;
    private ViewGroup mTinyAdViewParent;

    /**
     * Index values passed to ViewIndexUtils.addView: main panel 1000, barrage lane 999, and both
     * the corner and tiny constants 998.
     */
    static final int INNER_AD_INDEX = 1000;
    static final int BARRAGE_AD_INDEX = INNER_AD_INDEX - 1;
    static final int CORNER_AD_INDEX = INNER_AD_INDEX - 2;
    static final int TINY_AD_INDEX = INNER_AD_INDEX - 2;

    public SmartVideoViewAdPlace(Context context, SmartVideoView smartVideoView, Callback callback) {
        mContext = context;
        mSmartVideoView = smartVideoView;
        mCallback = callback;
        mOwnerCallback = callback;
    }


    /**
     * Writes "关闭 N" and, while N is above zero, reposts itself one second later with N - 1; at
     * zero it calls the callback. With 15 the label counts 15 down to 0 and completes after about
     * 15 seconds.
     */
    private void countDown(final int countDownSeconds, final CountDownCallback countDownCallback) {
        // Stops the chain once the ad has been removed, even if the generation check did not catch
        // it.
        if (!mIsAdViewAdded) {
            return;
        }
        mTvClose.setText("关闭 " + countDownSeconds);
        if (countDownSeconds > 0) {
            final int generation = mCountDownGeneration;
            mTvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (generation == mCountDownGeneration) {
                        countDown(countDownSeconds - 1, countDownCallback);
                    }
                }
            }, 1000);
        } else {
            countDownCallback.onComplete();
        }
    }

    /**
     * mCallback is nulled after use, so onClickAdClose fires at most once until the next
     * addAdPlace sets a callback again.
     */
    private void onClickCloseAd() {
        removeAdPlace();
        if (mCallback != null) {
            mCallback.onClickAdClose();
            mCallback = null;
        }
    }

    /**
     * The panel is removed before the video restarts; unlike close, the callback is kept.
     */
    private void onClickResumeVideo() {
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    /**
     * Runs its body only once; later calls return early, and removeAdPlace hides the root instead
     * of detaching it.
     */
    private void setupViews() {
        if (mIsViewInflated) {
            return;
        }
        mIsViewInflated = true;

        View view = LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place, null);
        mRootView = (LimitSizeFrameLayout) view;
        mAdContainerView = mRootView.findViewById(R.id.adView);
        mIvStart = mRootView.findViewById(R.id.ivStart);
        mTvClose = mRootView.findViewById(R.id.tvClose);
        mIvStart.setOnClickListener(this);
        mTvClose.setOnClickListener(this);

        // Rounded 12dp background built in code for the close/countdown label.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0x99000000);
        drawable.setCornerRadius(DeviceUtils.dp2px(mContext, 12));
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        mTvClose.setBackground(drawable);


        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        FrameLayout adPlaceView = mSmartVideoView.getAdPlaceView();
        // The root fills the video's ad place view and is centered in it.
        ViewIndexUtils.addView(adPlaceView, mRootView, params, INNER_AD_INDEX);
    }

    /**
     * The defaults are a 15-second countdown, full size, no max limits and the constructor's callback.
     */
    public boolean addAdPlace(AdBaseView adNativeAdView, int adScene) {
        return addAdPlace(adNativeAdView, adScene, 15, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                -1, -1, mOwnerCallback);
    }

    /**
     * Shows one barrage ad in the shared lane, creating the lane on first use with a 24dp top
     * padding. Each finished or closed item destroys its view, puts it back in the cache and
     * reports to the listener.
     */
    public void addBarrageAd(final BarrageAd barrageAd, final BarrageAdViewEventListener listener) {
        DebugLogUtil.d(TAG, "addBarrageAd <START> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
        if (mBarrageAdViewCntr == null) {
            mBarrageAdViewCntr = new LaneView(mContext);
            int padding = ViewUtils3.dp2px(mContext, 24);
            mBarrageAdViewCntr.setPadding(0, padding, 0, 0);
            FrameLayout adPlaceView = mSmartVideoView.getAdPlaceView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewIndexUtils.addView(adPlaceView, mBarrageAdViewCntr, params, BARRAGE_AD_INDEX);
        }
        // Takes the first cached view if there is one; when this yields null a fresh BarrageAdView
        // is made.
        BarrageAdView barrageAdView = CommonUtils.removeIndex(mBarrageAdViewCache, 0);
        if (barrageAdView == null) {
            barrageAdView = new BarrageAdView(mContext);
        }
        barrageAdView.fillAdData(barrageAd);

        // Final copy so the anonymous item and listener below can capture the view.
        final BarrageAdView barrageAdViewTmp = barrageAdView;

        MyLaneItem laneItem = new MyLaneItem(barrageAdView, barrageAd) {
            @Override
            public void onRunCompleted() {
                DebugLogUtil.d(TAG, "addBarrageAd.onRunCompleted");
                barrageAdViewTmp.destroy();
                mBarrageAdViewCache.add(barrageAdViewTmp);
                listener.onRunCompleted(barrageAd);
            }
        };
        mBarrageAdViewCntr.addLaneItem(laneItem);
        barrageAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onClickRemoved() {
                DebugLogUtil.d(TAG, "addBarrageAd.onClickRemoved");
                // A close click removes the item from the lane early and recycles its view the
                // same way a normal run completion does.
                mBarrageAdViewCntr.removeLaneItem(laneItem);
                barrageAdViewTmp.destroy();
                mBarrageAdViewCache.add(barrageAdViewTmp);
                listener.onClickRemoved(barrageAd);
            }

            @Override
            public void onAdClick() {
                listener.onAdClick(barrageAd);
            }
        });
        // start is called for every added ad, not only when the lane is first created.
        mBarrageAdViewCntr.start();
        DebugLogUtil.d(TAG, "addBarrageAd <END> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
    }

    /**
     * Replaces any current tiny ad with this one inside a card wrapper placed bottom-right with
     * 64dp right and 50dp bottom margins, then slides it in. Always returns true.
     */
    public boolean addTinyAd(@NonNull final AdBaseView adTinyAdView, final Callback callback) {
        DebugLogUtil.d(TAG, "addTinyAd mTinyAdView:" + mTinyAdView);
        removeTinyAdIfNeed();
        Context context = PrireRaStream.getAppCtx();
        final FrameLayout adPlaceView = mSmartVideoView.getAdPlaceView();
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        final int defTy = DataCache.getScreenWidth(context);
        // One-element arrays let the anonymous listener and runnable share a mutable value and
        // reference a listener that is assigned after the runnable is built.
        final int[] fromTy = new int[]{defTy};

        params.rightMargin = DeviceUtils.dp2px(context, 64);
        params.bottomMargin = DeviceUtils.dp2px(context, 50);

        final ViewGroup adTinyPlace = (ViewGroup) LayoutInflater.from(adTinyAdView.getContext()).inflate(R.layout.smart_info_fullscreen_v_tiny_ad, null);
        final CardView adViewContainer = adTinyPlace.findViewById(R.id.adViewContainer);
        final View btnClose = adTinyPlace.findViewById(R.id.btnClose);
        adViewContainer.addView(adTinyAdView);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLogUtil.d(TAG, "addTinyAd onClick btnClose" );
                // The close button removes the ad without animation before notifying the callback.
                removeTinyAdIfNeed();
                if (callback != null) {
                    callback.onClickAdClose();
                }
            }
        });

        final View.OnLayoutChangeListener layoutListener[] = new View.OnLayoutChangeListener[1];
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addTinyAd  startAnim ty:" + fromTy[0] + ", curTy = " + adPlaceView.getTranslationY());
                // The layout listener is detached when the slide-in starts, so later layouts do
                // not push the ad off screen again.
                adTinyPlace.removeOnLayoutChangeListener(layoutListener[0]);
                adTinyPlace.animate().translationX(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500)
                        .start();
            }
        };
        layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left;
                DebugLogUtil.d(TAG, "addTinyAd onLayoutChange width:" + width + ", oldWidth:" + (oldRight - oldLeft) + ", fromTy:" + fromTy[0]);
                // Each layout with a real width moves the wrapper off screen to the right and
                // restarts the 1500ms delay. Example: screen width 1080, wrapper width 300, right
                // margin 168px gives translationX max(300, 1080) + 168 = 1248.
                if (width > 0) {
                    fromTy[0] = Math.max(width, defTy);
                    adTinyPlace.setTranslationX(fromTy[0] + params.rightMargin);
                    adTinyPlace.removeCallbacks(rAnim);
                    adTinyPlace.postDelayed(rAnim, 1500);
                }
            }
        };
        adTinyPlace.addOnLayoutChangeListener(layoutListener[0]);
        ViewIndexUtils.addView(adPlaceView, adTinyPlace, params, TINY_AD_INDEX);

        // Both references are needed by removeTinyAdIfNeed, which acts only when both are set.
        mTinyAdView = adTinyAdView;
        mTinyAdViewParent = adTinyPlace;
        return true;
    }

    /**
     * @return 返回广告控件对象
     */
    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    @Override
    public void onClick(View v) {
        // Dispatches the panel's two buttons; other views are ignored.
        if (v == mIvStart) {
            onClickResumeVideo();
        } else if (v == mTvClose) {
            onClickCloseAd();
        }
    }

    /**
     * pauseBarrageAdAnim and resumeBarrageAdAnim pass the same key string to the lane.
     */
    public void pauseBarrageAdAnim() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.pause("pause");
        }
    }

    /**
     * Hides and empties the main panel and destroys its ad view; the inflated root stays attached
     * for reuse. Incrementing the generation first cancels any pending countdown tick.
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
     * The lane is cancelled and emptied but kept in mBarrageAdViewCntr, so the next addBarrageAd
     * reuses it without adding it again.
     */
    public void removeBarrageAdIfNeed() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.cancel();
            mBarrageAdViewCntr.removeAllViews();
        }
    }

    public void removeTinyAdIfNeed() {
        DebugLogUtil.d(TAG, "removeTinyAdIfNeed mTinyAdView:" + mTinyAdView);

        // The wrapper is removed from the ad place view, and the ad view is detached from its card
        // before being destroyed.
        if (mTinyAdView != null && mTinyAdViewParent != null) {
            mSmartVideoView.getAdPlaceView().removeView(mTinyAdViewParent);
            CommonUtils.removeFromParent(mTinyAdView);
            mTinyAdView.onDestroy();
            mTinyAdView = null;
            mTinyAdViewParent = null;
        }
    }

    /**
     * Slides the tiny ad out to the right, removes it, then runs endAction; if no tiny ad is
     * attached, endAction runs at once.
     */
    public void removeTinyAdWithAnim(@NonNull final Runnable endAction) {
        final FrameLayout adPlaceView = mSmartVideoView.getAdPlaceView();

        DebugLogUtil.d(TAG, "removeTinyAdWithAnim mTinyAdView:" + mTinyAdView);
        final View adTinyAdView = mTinyAdView;
        {
            if (adTinyAdView != null && mTinyAdViewParent != null && adTinyAdView.getParent() != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTinyAdViewParent.getLayoutParams();
                // The slide distance is at least half the parent's width and at least the
                // wrapper's width plus its margin. Example: parent 1080, wrapper 300, margin 168
                // gives max(540, 468) = 540.
                int toTy = Math.max(adPlaceView.getMeasuredWidth() / 2, mTinyAdViewParent.getMeasuredWidth() + layoutParams.rightMargin);
                mTinyAdViewParent.animate().translationX(toTy)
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
    }

    public void resumeBarrageAdAnim() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.resume("pause");
        }
    }

    /**
     * Shows an ad in the main panel, returning false without changing anything unless getState()
     * is 5 with the paused scene or 6 with the complete scene. A maxWidth or maxHeight of -1
     * leaves that limit as it was.
     */
    public boolean addAdPlace(AdBaseView adNativeAdView, int adScene, int resumeCountdown, int adWidth, int adHeight,
                              int maxWidth, int maxHeight,
                              @Nullable Callback callback) {
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]",
                mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));

        if (!((5 == state && adScene == AD_SCENE_VIDEO_PAUSED)
                || (6 == state && adScene == AD_SCENE_VIDEO_COMPLETE))) {
            return false;
        }

        // The callback is set before removeAdPlace runs; removeAdPlace does not touch it, so the
        // new callback survives the cleanup of the previous ad.
        mCallback = callback;
        setupViews();
        // Runs after setupViews so the views exist, and clears any ad left from an earlier call
        // before the new one is added.
        removeAdPlace();

        // Alpha is zeroed before the panel becomes visible so the 200ms fade-in below starts from
        // transparent.
        mRootView.setAlpha(0);
        mRootView.setVisibility(View.VISIBLE);
        final ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        layoutParams.width = adWidth;
        layoutParams.height = adHeight;

        if (maxWidth != -1) {
            mRootView.setMaxWidth(maxWidth);
        }
        if (maxHeight != -1) {
            mRootView.setMaxHeight(maxHeight);
        }

        // The ad view gets the same width and height values as the root's layout params.
        mAdContainerView.addView(adNativeAdView, new FrameLayout.LayoutParams(adWidth, adHeight));
        mRootView.animate().alpha(1).setDuration(200).start();
        mAdBaseView = adNativeAdView;

        // Must be set before countDown, which returns at once while this is false.
        mIsAdViewAdded = true;
        // In the complete scene there is no resume button and the countdown closes the ad; in the
        // paused scene the button shows and the close label has no number.
        if (adScene == AD_SCENE_VIDEO_COMPLETE) {
            mIvStart.setVisibility(View.GONE);
            countDown(resumeCountdown, new CountDownCallback() {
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

    private interface CountDownCallback {
        void onComplete();
    }

    /**
     * Lane item that links a barrage view to its BarrageAd; each repeat raises the ad's showCount.
     */
    public static class MyLaneItem extends LaneView.AbsLaneItem {
        BarrageAd mBarrageAd;

        public MyLaneItem(View view, BarrageAd ba) {
            super(view);
            mBarrageAd = ba;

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
     * No-op Callback for callers that want to override only one of the two methods.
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
        void onClickRemoved(BarrageAd barrageAd);

        void onAdClick(BarrageAd barrageAd);

        void onRunCompleted(BarrageAd barrageAd);
    }

    public interface Callback {
        void onClickAdClose();

        void onClickAdStart();
    }
}
