/*
 * Shows ads over a video player's ad-place view in three forms: a full overlay when playback is
 * paused or finished, a small card that slides in from the right, and barrage items that run
 * across a lane container. The overlay is inflated once and then reused. addAdPlace clears any
 * earlier overlay ad before adding the new one, and removeAdPlace tears it down and bumps a
 * generation counter so a pending close countdown stops. The tiny card and the barrage lane go
 * into the same ad-place view under their own index values, and each has its own remove methods.
 * Listener callbacks report start, close, click and run-completed events back to the caller.
 */
package tibl.g.g.g.g.a.infostream.newscard.presenter;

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

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.g.g.g.g.a.infostream.common.data.DataCache;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.DeviceUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.ViewIndexUtils;
import tibl.vendor.sdk.lib.module.core.infostream.ui.ad.AbsNativeAdView;
import tibl.vendor.sdk.lib.module.core.infostream.ui.ad.BarrageAd;
import tibl.vendor.sdk.lib.module.core.infostream.ui.ad.BarrageAdView;
import tibl.vendor.sdk.lib.module.core.infostream.ui.ad.LaneView;
import tibl.news.feed.sdk.core.base.infostream.widget.LimitSizeFrameLayout;
import tibl.news.feed.sdk.core.infostream.R;

/**
 * 视频广告区域
 */

public class SmartVideoViewAdPlace implements View.OnClickListener {

    private static final String TAG = "SmartVideoViewAdPlace";

    /**
     * Scene values for addAdPlace; each is accepted only while the player reports the matching
     * state value.
     */
    public static final int AD_SCENE_VIDEO_PAUSED = 1;
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    /**
     * Index values passed to ViewIndexUtils.addView when each layer is attached to the ad-place
     * view; the tiny card uses 998, the same value as the corner constant.
     */
    static final int BARRAGE_AD_INDEX = 999;
    static final int CORNER_AD_INDEX = 998;
    static final int TINY_AD_INDEX = 998;
    static final int INNER_AD_INDEX = 1000;

    private ViewGroup mAdContainerView;
    private LimitSizeFrameLayout mRootView;
    private View mIvStart;
    private TextView mTvClose;
    private Context mContext;
    private SmartVideoView mSmartVideoView;
    private Callback mCallback;
    /**
     * Holds the constructor callback for the short addAdPlace overload, because mCallback is
     * replaced by each addAdPlace call and cleared after a close.
     */
    private final Callback mOwnerCallback;
    private boolean mIsViewInflated;
    private boolean mIsAdViewAdded = false;
    /**
     * Each countdown tick captures this value and only continues while it is unchanged, so
     * incrementing it in removeAdPlace stops a pending countdown.
     */
    private int mCountDownGeneration = 0;

    private AdBaseView mTinyAdView;
    private ViewGroup mTinyAdViewParent;
    private LaneView mBarrageAdViewCntr;
    private AdBaseView mAdBaseView;
    /**
     * Barrage views that have finished or been closed; addBarrageAd takes from the front before
     * creating a new view.
     */
    private List<BarrageAdView> mBarrageAdViewCache = new ArrayList<>();

    public SmartVideoViewAdPlace(Context context, SmartVideoView smartVideoView, Callback callback) {
        mContext = context;
        mSmartVideoView = smartVideoView;
        mCallback = callback;
        mOwnerCallback = callback;
    }

    public boolean addAdPlace(AdBaseView adBaseView, int adScene) {
        // Defaults: a 15-second countdown, width and height of -1 (the same value as
        // MATCH_PARENT), and -1 maxima, which leave the size limits unset.
        return addAdPlace(adBaseView, adScene, 15, -1,-1, -1, -1, mOwnerCallback);
    }

    public interface Callback {
        void onClickAdStart();
        void onClickAdClose();
    }

    private interface CountDownCallback {
        void onComplete();
    }

    public boolean addAdPlace(AdBaseView adBaseView, int adScene, int closeTimeout, int width, int height, int maxWidth, int maxHeight, @Nullable Callback callback) {
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, String.format("addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene));
        // The ad is shown only when the player state fits the scene: state 5 for the paused scene,
        // state 6 for the complete scene. Otherwise the method returns false and nothing changes.
        if ((5 == state && adScene == AD_SCENE_VIDEO_PAUSED) || (6 == state && adScene == AD_SCENE_VIDEO_COMPLETE)) {

            // A null callback is allowed; resume and close then notify nobody.
            mCallback = callback;

            setupViews();
            // Clearing first keeps at most one ad in the container, destroys the previous
            // AdBaseView and invalidates any running countdown before a new one starts.
            removeAdPlace();
            // Starts fully transparent so the 200 ms animation below fades the overlay in.
            mRootView.setAlpha(0);
            mRootView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
            lp.width = width;
            lp.height = height;
            if (maxWidth != -1) {
                mRootView.setMaxWidth(maxWidth);
            }
            if (maxHeight != -1) {
                mRootView.setMaxHeight(maxHeight);
            }

            FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(width, height);
            mAdContainerView.addView(adBaseView, lp3);
            mRootView.animate().alpha(1).setDuration(200).start();
            mAdBaseView = adBaseView;
            mIsAdViewAdded = true;

            // In the complete scene the start button is hidden, and the close label counts down
            // from closeTimeout and then closes the ad by itself. In the paused scene the start
            // button resumes playback and the close label shows no number.
            if (adScene == AD_SCENE_VIDEO_COMPLETE) {
                mIvStart.setVisibility(View.GONE);
                countDown(closeTimeout, new CountDownCallback() {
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
        return false;
    }

    public void addBarrageAd(final BarrageAd barrageAd, final BarrageAdViewEventListener eventListener) {
        DebugLogUtil.d(TAG, "addBarrageAd <START> mBarrageAdViewCntr:" + mBarrageAdViewCntr);

        // The lane container is created and attached once, with 24dp top padding, and later
        // barrage ads reuse it.
        if (mBarrageAdViewCntr == null) {
            mBarrageAdViewCntr = new LaneView(mContext);
            mBarrageAdViewCntr.setPadding(0, DensityUtils.dp2px(mContext, 24), 0, 0);
            LimitSizeFrameLayout.LayoutParams layoutParams = new LimitSizeFrameLayout.LayoutParams(LimitSizeFrameLayout.LayoutParams.MATCH_PARENT, LimitSizeFrameLayout.LayoutParams.MATCH_PARENT);
            ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mBarrageAdViewCntr, layoutParams, BARRAGE_AD_INDEX);
        }

        // Reuses a recycled view when one is cached; a null result means the cache was empty and a
        // new view is built.
        BarrageAdView cachedView = CommonUtils.removeIndex(mBarrageAdViewCache, 0);
        if (cachedView == null) {
            cachedView = new BarrageAdView(mContext);
        }
        final BarrageAdView barrageAdView = cachedView;
        barrageAdView.fillAdData(barrageAd);
        // When the item finishes its run, its view is destroyed, returned to the cache and
        // reported to the listener.
        LaneView.AbsLaneItem item = new MyLaneItem(barrageAdView, barrageAd) {
            @Override
            public void onRunCompleted() {
                DebugLogUtil.d(TAG, "addBarrageAd.onRunCompleted");
                barrageAdView.destroy();
                mBarrageAdViewCache.add(barrageAdView);
                eventListener.onRunCompleted(barrageAd);
            }
        };

        mBarrageAdViewCntr.addLaneItem(item);
        final LaneView.AbsLaneItem finalItem = item;
        // A close click removes the item from the lane itself, because it has not finished its
        // run, then recycles the view the same way as a completed run.
        barrageAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onClickRemoved() {
                DebugLogUtil.d(TAG, "addBarrageAd.onClickRemoved");
                mBarrageAdViewCntr.removeLaneItem(finalItem);
                barrageAdView.destroy();
                mBarrageAdViewCache.add(barrageAdView);
                eventListener.onClickRemoved(barrageAd);
            }

            @Override
            public void onAdClick() {
                eventListener.onAdClick(barrageAd);
            }
        });

        // Called after every add, so the lane runs whenever a new item arrives.
        mBarrageAdViewCntr.start();
        DebugLogUtil.d(TAG, "addBarrageAd <END> mBarrageAdViewCntr:" + mBarrageAdViewCntr);
    }

    public boolean addTinyAd(@NonNull AdBaseView tinyAdView, final Callback callback) {
        DebugLogUtil.d(TAG, "addTinyAd mTinyAdView:" + mTinyAdView);

        // Drops any earlier tiny ad first, so only one tiny card is attached at a time.
        removeTinyAdIfNeed();
        Context context = PrireRaStream.getAppCtx();

        final FrameLayout vgAd = mSmartVideoView.getAdPlaceView();
        // Single-element arrays act as mutable holders shared by the anonymous listener and the
        // runnable below.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        final int dfTx = DataCache.getScreenWidth(context);
        final int[] fromTx = new int[]{dfTx};

        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        lp.rightMargin = DeviceUtils.dp2px(context, 64);
        lp.bottomMargin = DeviceUtils.dp2px(context, 50);
        final ViewGroup vgRoot = (ViewGroup) LayoutInflater.from(tinyAdView.getContext()).inflate(R.layout.smart_info_fullscreen_v_tiny_ad, null);
        CardView cardViewAd = vgRoot.findViewById(R.id.adViewContainer);
        View vBtnClose = vgRoot.findViewById(R.id.btnClose);
        cardViewAd.addView(tinyAdView);

        vBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLogUtil.d(TAG, "addTinyAd onClick btnClose");
                removeTinyAdIfNeed();
                if (callback != null) {
                    callback.onClickAdClose();
                }
            }
        });

        // Slides the card back to translationX 0 over 500 ms. It removes the layout listener first
        // so later layouts do not push the card off screen again.
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addTinyAd  startAnim ty:" + fromTx[0] + ", curTy = " + vgAd.getTranslationY());
                vgRoot.removeOnLayoutChangeListener(layoutListener[0]);
                vgRoot.animate().translationX(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(500).start();
            }
        };

        // Each layout with a positive width moves the card off the right edge and restarts the
        // slide-in delay.
        vgRoot.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left;
                int oldWidth = oldRight - oldLeft;

                DebugLogUtil.d(TAG, "addTinyAd onLayoutChange width:" + width + ", oldWidth:" + oldWidth + ", fromTy:" + fromTx[0]);

                if (width > 0) {

                    // Example: card width 300 px and screen width 1080 px give 1080; with a 64dp
                    // margin of 192 px at density 3, the card starts at translationX 1272, fully
                    // off screen.
                    fromTx[0] = Math.max(width, dfTx);
                    vgRoot.setTranslationX(fromTx[0] + lp.rightMargin);

                    // Cancelling before posting means repeated layouts only delay the slide-in; it
                    // runs 1500 ms after the last layout.
                    vgRoot.removeCallbacks(rAnim);
                    vgRoot.postDelayed(rAnim, 1500);
                }

            }
        });

        ViewIndexUtils.addView(vgAd, vgRoot, lp, TINY_AD_INDEX);

        // Both references are needed by the remove methods; removeTinyAdIfNeed acts only when both
        // are set.
        mTinyAdView = tinyAdView;
        mTinyAdViewParent = vgRoot;

        return true;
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
     * Inflates and attaches the overlay only on first use; later calls reuse the same views and
     * listeners.
     */
    private void setupViews() {
        if (!mIsViewInflated) {
            mIsViewInflated = true;
            mRootView = (LimitSizeFrameLayout) LayoutInflater.from(mContext).inflate(R.layout.smart_info_video_ad_place, null);
            mAdContainerView = mRootView.findViewById(R.id.adView);
            mIvStart = mRootView.findViewById(R.id.ivStart);
            mTvClose = (TextView) mRootView.findViewById(R.id.tvClose);

            mIvStart.setOnClickListener(this);
            mTvClose.setOnClickListener(this);

            GradientDrawable drawable = new GradientDrawable();
            // Translucent black background with 12dp corners behind the close label.
            drawable.setColor(0x99000000);
            drawable.setCornerRadius(DeviceUtils.dp2px(mContext, 12));
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            mTvClose.setBackground(drawable);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            ViewIndexUtils.addView(mSmartVideoView.getAdPlaceView(), mRootView, lp, INNER_AD_INDEX);
        }
    }

    private void onClickResumeVideo() {
        // The ad is cleared before the player is asked to start again.
        removeAdPlace();
        mSmartVideoView.performClickStart();
        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    /**
     * The callback is notified once and then cleared, so a later close or countdown end does not
     * report again until addAdPlace sets a new callback.
     */
    private void onClickCloseAd() {
        removeAdPlace();

        if (mCallback != null) {
            mCallback.onClickAdClose();
            mCallback = null;
        }
    }

    /**
     * Can be called when nothing is shown: the flag and null checks skip the view and destroy
     * steps, but the generation is still bumped.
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

    public void removeTinyAdIfNeed() {
        DebugLogUtil.d(TAG, "removeTinyAdIfNeed mTinyAdView:" + mTinyAdView);
        // Removes the wrapper from the ad-place view, detaches the ad from its card, destroys it
        // and clears both references.
        if (mTinyAdView != null && mTinyAdViewParent != null) {
            mSmartVideoView.getAdPlaceView().removeView(mTinyAdViewParent);
            CommonUtils.removeFromParent(mTinyAdView);
            mTinyAdView.onDestroy();
            mTinyAdView = null;
            mTinyAdViewParent = null;
        }
    }

    public void removeTinyAdWithAnim(@NonNull final Runnable endAction) {
        final FrameLayout vRoot =  mSmartVideoView.getAdPlaceView();
        DebugLogUtil.d(TAG, "removeTinyAdWithAnim mTinyAdView:" + mTinyAdView);
        // Animates only when the ad is still attached. Otherwise endAction runs at once, so the
        // caller is always given its continuation.
        if (mTinyAdView != null && mTinyAdViewParent != null && mTinyAdView.getParent() != null) {

            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mTinyAdViewParent.getLayoutParams();
            // The slide distance is at least half the container width. Example: container 1080 px
            // gives 540; card 300 px plus 192 px margin gives 492, so the card moves 540 px right.
            int outside = Math.max(vRoot.getMeasuredWidth() / 2, mTinyAdViewParent.getMeasuredWidth() + mlp.rightMargin);
            mTinyAdViewParent.animate().translationX(outside).setDuration(500).withEndAction(new Runnable() {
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

    public void pauseBarrageAdAnim() {
        if (mBarrageAdViewCntr != null) {
            // The same key string is passed to resume, which pairs this pause with that resume.
            mBarrageAdViewCntr.pause("pause");
        }
    }

    public void resumeBarrageAdAnim() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.resume("pause");
        }
    }

    /**
     * Stops and empties the lane but keeps the container, so the next addBarrageAd reuses it.
     */
    public void removeBarrageAdIfNeed() {
        if (mBarrageAdViewCntr != null) {
            mBarrageAdViewCntr.cancel();
            mBarrageAdViewCntr.removeAllViews();
        }
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    /**
     * Example with count 15: the label shows 15, then one second later 14, and so on; at 0
     * onComplete runs, about 15 seconds after the ad was added. A tick stops if the ad was removed
     * or the generation changed.
     */
    private void countDown(final int count, final CountDownCallback callback) {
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
                        countDown(count - 1, callback);
                    }
                }
            }, 1000);
        } else {
            callback.onComplete();
        }
    }

    /**
     * Empty Callback implementation, so callers override only the events they need.
     */
    public static class OnEventListenerAdapter implements Callback {

        @Override
        public void onClickAdStart() {

        }

        @Override
        public void onClickAdClose() {

        }
    }

    public interface BarrageAdViewEventListener {

        void onClickRemoved(BarrageAd barrageAd);

        void onRunCompleted(BarrageAd barrageAd);

        void onAdClick(BarrageAd barrageAd);

    }

    /**
     * Lane item that counts each repeat on its BarrageAd; the default onRunCompleted does nothing
     * unless overridden, as addBarrageAd does.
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
}
