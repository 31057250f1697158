/*
 * Shows a small ad in the bottom-left corner of a fullscreen video player while the player is
 * resumed, then swaps in fresh ads on a timer. resume() posts a load on the main handler after a
 * configured delay. loadAd fetches one ad through FeedAdWrapper, slides the old ad out, slides the
 * new one in, and posts itself again after the repeat delay. A separate shake runnable keeps
 * nudging the current ad sideways. pause() cancels both posted runnables, and a user close sets a
 * flag that blocks all later loads and shakes for this helper.
 */
package com.smart.system.infostream.ui.ad;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.DensityUtils;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.ad.FeedAdWrapper;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.FullscreenCfg;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.List;

public class FullscreenCornerAdHelper {
    static final String TAG = "FullscreenCornerAdHelper";

    private Context mContext;
    private String mPosId;
    private SmartVideoView mSmartVideoView;
    /**
     * Handler on which the load and shake runnables are posted and cancelled.
     */
    private Handler mMainHandler;

    public FullscreenCornerAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
    }


    // 用于保存视频播放页底部的广告，每个播放页最多只有一个广告
    private FullscreenCornerAdView mCurAdView;
    /**
     * Set only when the user closes the ad and never cleared here. Later resume() calls, pending
     * load results and pending add animations all check it and do nothing.
     */
    private boolean mRemovedByUser = false;
    /**
     * True between resume() and pause(). Ad results that arrive while paused are dropped, and no
     * reload is scheduled from them.
     */
    private boolean mIsResume = false;
    /**
     * Number of ads shown so far. In resume(), 0 picks the initial delay and anything else picks
     * the repeat delay.
     */
    private int mRepeatCount = 0;
    private RelativeLayout mBottomCornerAdCntr;
    /**
     * elapsedRealtime of the last shake. 0 means the current helper has not shaken yet, which
     * makes postShakeRunnable wait a full interval.
     */
    private long mCornerAdLastShakeTime;


    /**
     * The repeat count is attached with setArg just before each post and handed to loadAd when the
     * runnable fires.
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


    private AbsNativeAdView.AdViewEventListener mAdViewEventListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "click", getFullscreenCfg().getCornerAdId());

        }

        @Override
        public void onClickRemoved() {
            // The flag is set first so that a pending add in addAdView's animation end action sees
            // it and skips re-adding a view.
            mRemovedByUser = true;
            removeCornerAdViewIfNeed();
            removeShakeRunnable();
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "removeByUser", getFullscreenCfg().getCornerAdId());
        }
    };




    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    /**
     * The container is the video view's first child, cached on first use. The cast requires that
     * child to be a RelativeLayout.
     */
    private RelativeLayout getCornerAdCntr() {
        if (mBottomCornerAdCntr == null) {
            mBottomCornerAdCntr = (RelativeLayout) mSmartVideoView.getChildAt(0);
        }
        return mBottomCornerAdCntr;
    }


    /**
     * The new view is built and bound at once but attached only after the current one has slid
     * out. If the user closed the ad during that animation, the new view is dropped. Shaking is
     * scheduled only if the player is still resumed at that point.
     */
    private void addAdView(AdBaseData adData) {
        AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(null, adData);
        FullscreenCornerAdView adView = new FullscreenCornerAdView(mContext);
        adView.fillAdData(adSdkNativeAd);
        adView.setAdViewEventListener(mAdViewEventListener);
        adSdkNativeAd.setShowedOnScreen(true);

        removeCornerAdViewWithAnim(new Runnable() {
            @Override
            public void run() {
                if (mRemovedByUser) {
                    return;
                }
                addBottomCornerAdWithAnim(adView);
                if (mIsResume) {
                    postShakeRunnable();
                }
            }
        });
    }

    /**
     * Uses only the first ad returned. It shows that ad only when it exists, the ad was not
     * closed, the player is resumed and the ad has a title or a description. mRepeatCount grows
     * only on a show. A reload is still scheduled after an empty or rejected result, as long as
     * the player is resumed, the ad was not closed and the repeat delay is positive. For example,
     * a call with repeatCount 2 that shows an ad sets mRepeatCount to 3, and the next load
     * receives 3.
     */
    private void loadAd(final int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd",
                0, 0, fullscreenCfg.getCornerAdId(),
                new FeedAdWrapper.FeedAdListenerAdapter() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDatas) {
                        AdBaseData adData = CommonUtils.getListIndex(adDatas, 0);
                        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]"
                            , adData, mIsResume, mRemovedByUser);
                        if (adData != null && !mRemovedByUser && mIsResume) {
                            // 标题和描述都为空的广告不展示
                            if (!TextUtils.isEmpty(adData.getTitle())
                                || !TextUtils.isEmpty(adData.getDesc())) {
                                addAdView(adData);
                                mRepeatCount = repeatCount + 1;
                            }
                        }

                        if (!mRemovedByUser && mIsResume && fullscreenCfg.getCornerAdRepeatDelay() > 0) {
                            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), fullscreenCfg.getCornerAdRepeatDelay());
                        }
                    }
                });
    }

    /**
     * Puts the view one slot before layout_bottom in the container's child order. For example, if
     * layout_bottom is at index 3, the ad goes in at index 2. The view starts pushed down out of
     * sight and slides up 1.5 s after its first layout with a real height.
     */
    private void addBottomCornerAdWithAnim(@NonNull final FullscreenCornerAdView adView) {
        final View targetView = adView;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        removeCornerAdViewIfNeed();

        Context context = PrireRaStream.getAppCtx();

        final RelativeLayout vgAd = getCornerAdCntr();
        final View vgBottom = vgAd.findViewById(R.id.layout_bottom);
        int childIndex = vgAd.indexOfChild(vgBottom) - 1;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", childIndex);

        // One-element arrays let the anonymous listener and runnable share and update these
        // values.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        // Starting offset of a third of the screen width. For example, a 1080 px width gives 360.
        final int defTy = DataCache.getScreenWidth(context) / 3;
        final int[] fromTy = new int[]{defTy};

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, FullscreenCornerAdView.AD_WIDTH_DP), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.leftMargin = DataCache.getStatusBarHeight(context);
        params.bottomMargin = DensityUtils.dp2px(context, 5);

        // Removes the layout listener first, so later relayouts no longer reset the offset, then
        // slides the view to 0 over 500 ms.
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim  startAnim ty:" + fromTy[0] + ", curTy = " + vgAd.getTranslationY());
                targetView.removeOnLayoutChangeListener(layoutListener[0]);
                targetView.animate().translationY(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(500).start();
            }
        };

        // On each layout with a nonzero height, the view is parked below by the larger of its
        // height and defTy, and the 1.5 s timer restarts. For example, a height of 200 with defTy
        // 360 parks it at 360. Repeated layouts within 1.5 s keep postponing the slide-in.
        adView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                int oldHeight = oldBottom - oldTop;

                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange height:" + height + ", oldHeight:" + oldHeight + ", fromTy:" + fromTy[0]);
                if (height > 0) {
                    fromTy[0] = Math.max(height, defTy);
                    targetView.setTranslationY(fromTy[0]);
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        });
        vgAd.addView(adView, childIndex, params);
        mCurAdView = adView;
    }

    /**
     * Detaches and destroys the current view and clears the field. With no current view it does
     * nothing, so it can be called from several paths.
     */
    public void removeCornerAdViewIfNeed() {
        DebugLogUtil.d(TAG, "removeCornerAdView mCurAdView:" + mCurAdView);
        if (mCurAdView != null) {
            getCornerAdCntr().removeView(mCurAdView);
            mCurAdView.destroy();
            mCurAdView = null;
        }
    }

    // 向下平移出屏幕后移除，再执行endAction
    private void removeCornerAdViewWithAnim(@NonNull final Runnable endAction) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        // With no view to animate, endAction runs immediately and synchronously.
        if (mCurAdView == null) {
            endAction.run();
            return;
        }

        Context context = PrireRaStream.getAppCtx();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCurAdView.getLayoutParams();
        // The slide distance is the larger of a third of the screen width and the view's measured
        // height plus its bottom margin. For example, width 1080, height 150 and margin 15 give
        // max(360, 165) = 360.
        final int endTy = Math.max(DataCache.getScreenWidth(context) / 3, mCurAdView.getMeasuredHeight() + layoutParams.bottomMargin);
        mCurAdView.animate().translationY(endTy).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeCornerAdViewIfNeed();
                endAction.run();
            }
        }).start();
    }

    /**
     * The first shake waits a full interval. After that, if more than an interval has already
     * passed since the last shake (for example across a pause), the next shake comes after 2 s.
     * Otherwise it waits the remaining time, but never less than 2 s. For example, with an
     * interval of 10000: 4000 ms elapsed gives max(2000, 6000) = 6000, and 9000 ms elapsed gives
     * 2000.
     */
    private void postShakeRunnable() {
        long shakeInterval = getFullscreenCfg().getCornerAdShakeInterval();
        if (mCurAdView == null || shakeInterval <= 0) {
            return;
        }

        DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d], shakeInterval[%d]", mCornerAdLastShakeTime, shakeInterval);
        if (mCornerAdLastShakeTime == 0) {
            CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, shakeInterval);
        } else {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long diffValue = elapsedRealtime - mCornerAdLastShakeTime;
            if (diffValue > shakeInterval) {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, 2000);
            } else {
                long compensation = Math.max(2000, shakeInterval - diffValue);
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, compensation);
            }
        }
    }

    private void removeShakeRunnable() {
        CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
    }

    /**
     * Wiggles the view left and right by 6 dp in 200 ms, played three times (repeat count 2). It
     * then records the time and reschedules, so shakes keep chaining until removeShakeRunnable
     * runs or no view is present.
     */
    private void startShakeAnimator() {
        if (mCurAdView != null) {
            int unit = DensityUtils.dp2px(mContext, 6);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mCurAdView,
                    "translationX", 0, -unit, 0, unit, 0).setDuration(200);
            animator.setRepeatCount(2);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();
            postShakeRunnable();
        }
    }

    /**
     * Cancels pending loads and shakes. A load already in flight still returns, but its result is
     * dropped because mIsResume is false.
     */
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }

    /**
     * A load is scheduled only outside app-market audit mode, with a corner ad id configured, with
     * the player fullscreen, and only if the user has not closed the ad. Shaking is also
     * rescheduled for an ad view that is already showing.
     */
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
        mIsResume = true;
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean auditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]",
                mSmartVideoView.isFullscreen(), auditMode, mRemovedByUser);

        if (!auditMode
            && !TextUtils.isEmpty(fullscreenCfg.getCornerAdId())
            && mSmartVideoView.isFullscreen()
            && !mRemovedByUser) {
            int delay = mRepeatCount == 0 ? fullscreenCfg.getCornerAdDelay() : fullscreenCfg.getCornerAdRepeatDelay();
            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), delay);
            postShakeRunnable();
        }
    }

}
