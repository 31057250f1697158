/*
 * Manages a small ad in the bottom-left corner of a fullscreen video player. resume posts a load
 * task on the main handler, but only if audit mode is off, a corner ad id is configured, the
 * player is fullscreen and the user has not dismissed the ad. loadAd fetches one ad and, if the
 * helper is still resumed, slides the current view down and out and the new one up and in. It then
 * re-posts itself after the repeat delay. A separate shake task jiggles the current view at a
 * configured interval and re-posts itself after each shake. pause cancels both tasks, and a user
 * dismissal sets mRemovedByUser, which blocks every later load and resume for this helper.
 */
package tibl.e.e.e.e.infostream.ui.ad;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.List;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.app.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.app.sdk.core.lib.infostream.ad.FeedAdWrapper;
import tibl.app.sdk.core.lib.infostream.common.data.DataCache;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.AdSdkNativeAd;
import tibl.e.e.e.e.infostream.entity.FullscreenCfg;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.infostream.stats.InfoStreamStatisticsPolicy;

public class FullscreenCornerAdHelper {
    static final String TAG = "FullscreenCornerAdHelper";

    private String mPosId;

    private Context mContext;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;

    /**
     * This is the single corner view currently attached to the container, or null when none is
     * shown.
     */
    private FullscreenCornerAdView mCurAdView;
    /**
     * Nothing in this class resets this flag, so one dismissal ends corner ads for this helper.
     */
    private boolean mRemovedByUser = false;
    /**
     * The load callback checks this flag, so a response that arrives after pause is dropped.
     */
    private boolean mIsResume = false;
    /**
     * Holds the elapsedRealtime of the last shake, and 0 means the ad has not shaken yet.
     */
    private long mCornerAdLastShakeTime;

    private RelativeLayout mBottomCornerAdCntr;

    /**
     * Counts the ads actually added, and resume uses it to choose between the first delay and the
     * repeat delay.
     */
    private int mRepeatCount = 0;
    /**
     * The same instance is re-armed with setArg on each post, so removeAndPostDelayed replaces any
     * pending load instead of queuing a second one.
     */
    private FnRunnable<Integer> mLoadCornerAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer repeatCount) {
            DebugLogUtil.d(TAG, "mLoadCornerAdRunnable.call");
            loadAd(repeatCount);
        }
    };

    private Runnable mCornerAdShakeRunnable = new Runnable() {
        @Override
        public void run() {
            DebugLogUtil.d(TAG, "mCornerAdShakeRunnable.call");
            startShakeAnimator();
        }
    };

    public FullscreenCornerAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
    }

    /**
     * This listener is attached to every corner view that gets added.
     */
    private AbsNativeAdView.AdViewEventListener mAdViewEventListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            InfoStreamStatisticsPolicy.feed_ad(
                    "fullscreenCornerAd", "click",
                    getFullscreenCfg().getCornerAdId());
        }

        @Override
        public void onClickRemoved() {
            // The flag is set before removal so that any load still in flight finds it set and
            // adds nothing.
            mRemovedByUser = true;
            removeCornerAdViewIfNeed();
            removeShakeRunnable();
            InfoStreamStatisticsPolicy.feed_ad(
                    "fullscreenCornerAd", "removeByUser",
                    getFullscreenCfg().getCornerAdId());
        }
    };

    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance()
                .getConfig().getFullscreenCfg();
    }

    /**
     * The view is filled and its listener is set before it is attached. The old view slides out
     * first, and only its end action inserts the new one and starts the shake timer.
     */
    private void addAdView(AdBaseData adBaseData) {
        AdSdkNativeAd nativeAd = new AdSdkNativeAd(null, adBaseData);

        final FullscreenCornerAdView adView = new FullscreenCornerAdView(mContext);
        adView.fillAdData(nativeAd);
        adView.setAdViewEventListener(mAdViewEventListener);
        nativeAd.setShowedOnScreen(true);

        removeCornerAdViewWithAnim(new Runnable() {
            @Override
            public void run() {
                addBottomCornerAdWithAnim(adView);
                postShakeRunnable();
            }
        });
    }

    private void addBottomCornerAdWithAnim(
            @NonNull final FullscreenCornerAdView view
    ) {
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        // Keeps at most one corner view attached; this does nothing when the slide-out has already
        // cleared mCurAdView.
        removeCornerAdViewIfNeed();

        final Context appCtx = PrireRaStream.getAppCtx();
        final RelativeLayout vgAd = getCornerAdCntr();
        View bottom = vgAd.findViewById(R.id.layout_bottom);
        int bottomIndex = vgAd.indexOfChild(bottom);
        // Inserting at the index just before layout_bottom places the ad behind both that child
        // and the one that preceded it. If layout_bottom is child 0, the index is -1, which
        // ViewGroup treats as appending on top.
        int childIndex = bottomIndex - 1;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", childIndex);

        // This is the minimum slide distance: on a screen 1080 wide it is 360 px.
        final int defTy = DataCache.getScreenWidth(appCtx) / 3;
        // Single-element arrays let the anonymous classes share a changing offset, and let rAnim
        // remove a listener that is created after it.
        final int[] fromTy = {defTy};
        final View.OnLayoutChangeListener[] mAdViewLayoutChangeListeners = new View.OnLayoutChangeListener[1];
        final View targetView = view;
        Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim "
                        + " startAnim ty:" + fromTy[0] + ", curTy = " + vgAd.getTranslationY()
                );
                // The listener is dropped as the slide starts, so later layouts cannot push the
                // view back down.
                targetView.removeOnLayoutChangeListener(mAdViewLayoutChangeListeners[0]);
                targetView.animate()
                        .translationY(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500)
                        .start();
            }
        };
        // Once laid out, the view is pushed below the edge and slides back in after a delay
        mAdViewLayoutChangeListeners[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                int oldHeight = oldBottom - oldTop;
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim "
                        + " onLayoutChange height:" + height + ", oldHeight:" + oldHeight
                        + ", fromTy:" + fromTy[0]
                );
                if (height > 0) {
                    // Each layout with a real height moves the view to max(height, defTy) and
                    // restarts the 1500 ms timer. For example, height 200 with defTy 360 starts
                    // 360 px low, then rises to 0 over 500 ms. Layouts inside the 1.5 s window
                    // keep postponing the slide.
                    fromTy[0] = Math.max(height, defTy);
                    targetView.setTranslationY(fromTy[0]);
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        };
        view.addOnLayoutChangeListener(mAdViewLayoutChangeListeners[0]);

        // The view is 78dp wide with wrapped height, aligned bottom-left, with a left margin equal
        // to the status bar height and a bottom margin of 5dp.
        int width = ViewUtils3.dp2px(appCtx, 78);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.leftMargin = DataCache.getStatusBarHeight(appCtx);
        layoutParams.bottomMargin = ViewUtils3.dp2px(appCtx, 5);
        vgAd.addView(view, childIndex, layoutParams);
        mCurAdView = view;
    }

    /**
     * Caches the player's first child, which must be a RelativeLayout or the cast fails.
     */
    private RelativeLayout getCornerAdCntr() {
        if (mBottomCornerAdCntr == null) {
            mBottomCornerAdCntr = (RelativeLayout) mSmartVideoView.getChildAt(0);
        }
        return mBottomCornerAdCntr;
    }

    private void loadAd(final int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd",
                0, 0, fullscreenCfg.getCornerAdId(),
                new FeedAdWrapper.FeedAdListenerAdapter() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDatas) {
                        // Only the first returned ad is used, and an empty or missing list gives
                        // null.
                        AdBaseData adData = CommonUtils.getListIndex(adDatas, 0);
                        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s]"
                                        + ", mIsResume[%s], mRemovedByUser[%s]"
                                ,
                                adData, mIsResume, mRemovedByUser
                        );

                        // An ad is shown only if it has a title or a description, and only while
                        // resumed and not dismissed. Showing one advances the count: a run with
                        // repeatCount 0 that adds an ad sets mRepeatCount to 1.
                        if (adData != null
                                && !mRemovedByUser && mIsResume
                                && (!TextUtils.isEmpty(adData.getTitle())
                                || !TextUtils.isEmpty(adData.getDesc()))
                        ) {
                            addAdView(adData);
                            mRepeatCount = repeatCount + 1;
                        }

                        // The next load is scheduled whether or not this ad was shown, carrying
                        // the current count, but only when the repeat delay is positive.
                        if (!mRemovedByUser && mIsResume) {
                            long repeatDelay = fullscreenCfg.getCornerAdRepeatDelay();
                            if (repeatDelay > 0) {
                                CommonUtils.removeAndPostDelayed(mMainHandler,
                                        mLoadCornerAdRunnable.setArg(mRepeatCount),
                                        repeatDelay
                                );
                            }
                        }
                    }
                });
    }

    /**
     * The first shake waits a full interval. After that, the wait is the time left in the
     * interval, but never under 2000 ms, and a gap already past the interval also waits 2000 ms.
     * For example, with a 10000 ms interval, a shake 3000 ms ago waits 7000 ms and one 9000 ms ago
     * waits 2000 ms. Nothing is posted without a current view or with an interval of 0 or less.
     */
    private void postShakeRunnable() {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        long shakeInterval = fullscreenCfg.getCornerAdShakeInterval();
        if (mCurAdView != null && shakeInterval > 0) {
            DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d]"
                            + ", shakeInterval[%d]"
                    , mCornerAdLastShakeTime
                    , shakeInterval
            );

            if (mCornerAdLastShakeTime == 0) {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable,
                        shakeInterval
                );
            } else {
                long now = SystemClock.elapsedRealtime();
                long deviation = now - mCornerAdLastShakeTime;
                if (deviation > shakeInterval) {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable,
                            2000
                    );
                } else {
                    long postDelay = shakeInterval - deviation;
                    postDelay = Math.max(2000, postDelay);
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable,
                            postDelay
                    );
                }
            }
        }
    }

    private void removeCornerAdViewWithAnim(
            @NonNull final Runnable endAction
    ) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        if (mCurAdView == null) {
            // With nothing to remove, the end action runs at once and synchronously.
            endAction.run();
            return;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                mCurAdView.getLayoutParams();

        int screenWidth = DataCache.getScreenWidth(PrireRaStream.getAppCtx());
        // Slides far enough to clear the bottom edge: with a width of 1080, a height of 300 and a
        // margin of 15, the distance is max(360, 315) = 360 px.
        int translationY = Math.max(screenWidth / 3,
                mCurAdView.getMeasuredHeight() + layoutParams.bottomMargin
        );
        mCurAdView
                .animate()
                .translationY(translationY)
                .setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The old view is detached before endAction runs, which during a swap
                        // inserts the replacement.
                        removeCornerAdViewIfNeed();
                        endAction.run();
                    }
                })
                .start();
    }

    private void removeShakeRunnable() {
        CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
    }

    private void startShakeAnimator() {
        if (mCurAdView != null) {
            // The view moves 0, -6dp, 0, +6dp, 0 over 200 ms, and a repeat count of 2 plays this
            // three times, about 600 ms in all.
            int d = ViewUtils3.dp2px(mContext, 6);
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    mCurAdView, "translationX",
                    0, -d, 0, d, 0
            ).setDuration(200);
            animator.setRepeatCount(2);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
            // Records the shake time before re-posting, so the next wait is a full interval; the
            // loop ends once mCurAdView is null.
            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();
            postShakeRunnable();
        }
    }

    /**
     * The corner view stays on screen while paused; only pending loads and shakes are cancelled.
     */
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }

    /**
     * Detaches the view, calls its destroy and clears the reference; it does nothing when no view
     * is shown.
     */
    public void removeCornerAdViewIfNeed() {
        DebugLogUtil.d(TAG, "removeCornerAdView mCurAdView:" + mCurAdView);
        if (mCurAdView != null) {
            RelativeLayout vgAd = getCornerAdCntr();
            vgAd.removeView(mCurAdView);
            mCurAdView.destroy();
            mCurAdView = null;
        }
    }

    public void resume() {
        DebugLogUtil.d(TAG, "resume");
        mIsResume = true;

        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean isAppMarketAuditMode = PrireRaStream.isAppMarketAuditMode();
        boolean isFullscreen = mSmartVideoView.isFullscreen();
        DebugLogUtil.d(TAG, "resume"
                        + " 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]",
                isFullscreen, isAppMarketAuditMode, mRemovedByUser
        );
        if (!isAppMarketAuditMode
                && !TextUtils.isEmpty(fullscreenCfg.getCornerAdId())
                && isFullscreen
                && !mRemovedByUser
        ) {
            // The first ad waits the initial corner delay, and after any ad has been shown resume
            // uses the repeat delay instead.
            long delay = mRepeatCount == 0
                    ? fullscreenCfg.getCornerAdDelay()
                    : fullscreenCfg.getCornerAdRepeatDelay();
            CommonUtils.removeAndPostDelayed(mMainHandler,
                    mLoadCornerAdRunnable.setArg(mRepeatCount),
                    delay
            );
            // Restarts the shake timer for a view that survived the pause, and does nothing when
            // no view is attached.
            postShakeRunnable();
        }
    }
}
