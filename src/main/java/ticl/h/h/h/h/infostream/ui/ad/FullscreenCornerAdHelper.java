/*
 * Shows a small ad in the bottom-left corner of a fullscreen SmartVideoView. It reloads the ad on
 * a timer and makes it shake periodically. resume posts mLoadCornerAdRunnable on mMainHandler, and
 * loadAd fetches one ad through FeedAdWrapper. On success, addAdView slides any current ad out and
 * then slides the new one in. While the helper is resumed and the user has not dismissed an ad,
 * loadAd reposts itself with the repeat delay. mCurAdView, mRepeatCount and mCornerAdLastShakeTime
 * are shared by these steps, all of which run via the main handler or view callbacks. pause
 * cancels the pending load and shake, and a user dismissal stops further ads for the life of the
 * helper.
 */
package ticl.h.h.h.h.infostream.ui.ad;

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

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.ad.FeedAdWrapper;
import ticl.h.h.h.h.infostream.common.data.DataCache;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.infostream.entity.FullscreenCfg;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * <Pre>
 * 视屏播放全屏界面时的底部角落广告.
 * 包含广告的获取，显示，展示动画，循环展示等
 * <Pre>
 */
public class FullscreenCornerAdHelper {
    static final String TAG = "FullscreenCornerAdHelper";

    private Context mContext;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;
    private String mPosId;
    private FullscreenCornerAdView mCurAdView;

    /** 底部角落广告容器 */
    private RelativeLayout mBottomCornerAdCntr;
    /**
     * Only ever set to true, in onClickRemoved. resume and loadAd both check it, so once the user
     * closes an ad no new one is shown.
     */
    private boolean mRemovedByUser = false;
    private boolean mIsResume = false;
    /**
     * Counts ads actually shown. resume uses it to choose between the first-load delay (count 0)
     * and the repeat delay.
     */
    private int mRepeatCount = 0;

    /**
     * Carries the repeat count as its argument via setArg, so each scheduled load knows how many
     * ads came before it.
     */
    private FnRunnable<Integer> mLoadCornerAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer repeatCount) {
            DebugLogUtil.d(TAG, "mLoadCornerAdRunnable.call");
            loadAd(repeatCount);
        }
    };
    /**
     * elapsedRealtime of the last shake, or 0 if none yet; postShakeRunnable uses it to keep
     * shakes about one interval apart.
     */
    private long mCornerAdLastShakeTime;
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

        // Removes the ad at once without animation and cancels shakes. A load already posted still
        // runs, but the mRemovedByUser check drops its result.
        @Override
        public void onClickRemoved() {
            mRemovedByUser = true;
            removeCornerAdViewIfNeed();
            removeShakeRunnable();
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "removeByUser", getFullscreenCfg().getCornerAdId());
        }
    };

    public FullscreenCornerAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler handler) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = handler;
    }

    /**
     * The ad is marked as shown before any animation runs. The new view is attached only in the
     * end action, after the old view has finished sliding out, so two corner ads never animate at
     * once.
     */
    private void addAdView(AdBaseData adData) {
        AdSdkNativeAd nativeAd = new AdSdkNativeAd(null, adData);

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

    /**
     * Attaches the view pushed down off its final spot and slides it up to translationY 0 later.
     * The start offset depends on the laid-out height, which is unknown until layout.
     */
    private void addBottomCornerAdWithAnim(@NonNull final FullscreenCornerAdView adView) {
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);

        removeCornerAdViewIfNeed();
        mCurAdView = adView;
        Context context = PrireRaStream.getAppCtx();
        int defTy = DataCache.getScreenWidth(context) / 3;
        final int[] fromTy = new int[] {defTy};
        final ViewGroup targetView = mCurAdView;
        RelativeLayout adLayout = getCornerAdCntr();
        // The ad is inserted at the index just before layout_bottom, which places it behind that
        // controls layer in drawing order.
        int bottomIndex = adLayout.indexOfChild(adLayout.findViewById(R.id.layout_bottom));
        int index = bottomIndex - 1;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", index);
        // One-element arrays let the anonymous listener and runnable refer to each other and
        // update fromTy after creation.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim  startAnim ty:" + fromTy[0] + ", curTy = " + adLayout.getTranslationY());
                // The listener is removed once the slide starts, so later layouts cannot reset
                // translationY mid-animation.
                targetView.removeOnLayoutChangeListener(layoutListener[0]);
                targetView.animate().translationY(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500)
                        .start();
            }
        };

        layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                int oldHeight = oldBottom - oldTop;
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange height:" + height + ", oldHeight:" + oldHeight + ", fromTy:" + fromTy[0]);
                // Every layout with a real height re-arms the slide, so it starts 1500 ms after
                // the last layout. For example, on a 1080 px wide screen defTy is 360, so a 200 px
                // tall ad starts 360 px down.
                if (height > 0) {
                    fromTy[0] = Math.max(height, defTy);
                    targetView.setTranslationY(fromTy[0]);
                    targetView.removeCallbacks(runnable);
                    targetView.postDelayed(runnable, 1500);
                }
            }
        };
        adView.addOnLayoutChangeListener(layoutListener[0]);
        // The view is 78dp wide, anchored bottom-left, 5dp above the bottom, and inset from the
        // left by the status-bar height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewUtils3.dp2px(context, 78), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        int bottom = ViewUtils3.dp2px(context, 5);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.leftMargin = DataCache.getStatusBarHeight(context);
        layoutParams.bottomMargin = bottom;
        adLayout.addView(adView, index, layoutParams);
    }

    /**
     * Lazily caches the video view's first child; that child must be a RelativeLayout or the cast
     * fails.
     */
    private RelativeLayout getCornerAdCntr() {
        if (mBottomCornerAdCntr == null) {
            mBottomCornerAdCntr = (RelativeLayout) mSmartVideoView.getChildAt(0);
        }
        return mBottomCornerAdCntr;
    }

    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    /**
     * The config is read once here, so the reschedule below uses the delay that was current when
     * this load started.
     */
    private void loadAd(final int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);

        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.FeedAdListenerAdapter adListener = new FeedAdWrapper.FeedAdListenerAdapter() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViewList, List<AdBaseData> adDataList) {
                AdBaseData adData = CommonUtils.getListIndex(adDataList, 0);
                DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]", adData, mIsResume, mRemovedByUser);
                // Only the first returned ad is used, and only if it has a non-empty title or
                // description and the helper is still resumed. mRepeatCount advances only when an
                // ad is actually added.
                if (!mRemovedByUser && mIsResume && adData != null && (!TextUtils.isEmpty(adData.getTitle()) || !TextUtils.isEmpty(adData.getDesc()))) {
                    addAdView(adData);
                    mRepeatCount = repeatCount + 1;
                }
                // The next load is scheduled even when nothing was shown, reusing the unchanged
                // count; a repeat delay of 0 or less stops reloading.
                if (!mRemovedByUser && mIsResume && fullscreenCfg.getCornerAdRepeatDelay() > 0) {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), fullscreenCfg.getCornerAdRepeatDelay());
                }
            }
        };

        FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd", 0, 0, fullscreenCfg.getCornerAdId(), adListener);
    }

    /**发送广告摇晃 任务*/
    private void postShakeRunnable() {
        // Schedules the next shake only while an ad is shown and the interval is positive. The
        // first shake waits a full interval. After that, the wait is the rest of the interval
        // since the last shake, but never under 2000 ms. For example, with a 10000 ms interval, a
        // shake 3000 ms ago gives 7000 ms, and one 9000 ms or 12000 ms ago gives 2000 ms.
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        long cornerAdShakeInterval = fullscreenCfg.getCornerAdShakeInterval();
        if (mCurAdView != null && cornerAdShakeInterval > 0) {
            DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d], shakeInterval[%d]", mCornerAdLastShakeTime, cornerAdShakeInterval);
            if (mCornerAdLastShakeTime == 0) {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, cornerAdShakeInterval);
            } else {
                long curRealtimeMs = SystemClock.elapsedRealtime();
                if (curRealtimeMs - mCornerAdLastShakeTime > cornerAdShakeInterval) {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, 2000);
                } else {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, Math.max(2000, cornerAdShakeInterval - (curRealtimeMs - mCornerAdLastShakeTime)));
                }
            }
        }
    }

    /**
     * With no current ad, endAction runs immediately; otherwise it runs after the 500 ms slide-out
     * and removal.
     */
    private void removeCornerAdViewWithAnim(@NonNull final Runnable endAction) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        if (mCurAdView == null) {
            endAction.run();
            return;
        }
        Context context = PrireRaStream.getAppCtx();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCurAdView.getLayoutParams();
        int defTy = DataCache.getScreenWidth(context) / 3;
        // The slide distance covers the view's height plus its bottom margin, and is at least a
        // third of the screen width. For example, on a 1080 px screen, a 300 px tall view with a
        // 15 px margin moves max(360, 315) = 360 px.
        int toTy = Math.max(defTy, mCurAdView.getMeasuredHeight() + layoutParams.bottomMargin);

        mCurAdView.animate().translationY(toTy)
                .setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeCornerAdViewIfNeed();
                        endAction.run();
                    }
                })
                .start();
    }

    private void removeShakeRunnable() {
        CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
    }

    /**
     * Records the shake time and calls postShakeRunnable, forming a loop. The loop ends when
     * removeShakeRunnable cancels it or when mCurAdView is null.
     */
    private void startShakeAnimator() {
        if (mCurAdView != null) {
            int totalX = ViewUtils3.dp2px(mContext, 6);
            // The keyframes swing left by 6dp, back, right by 6dp and back, all in 200 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mCurAdView, "translationX", 0, -totalX, 0, totalX, 0)
                    .setDuration(200);
            // Two repeats give three swings, 600 ms in total.
            animator.setRepeatCount(2);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();
            postShakeRunnable();
        }
    }

    /**
     * Leaves the current ad on screen and only cancels the pending load and shake. loadAd
     * callbacks that arrive while paused are ignored through mIsResume.
     */
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }

    /**
     * Safe to call repeatedly: after the first call mCurAdView is null and nothing more happens.
     */
    public void removeCornerAdViewIfNeed() {
        DebugLogUtil.d(TAG, "removeCornerAdView mCurAdView:" + mCurAdView);
        if (mCurAdView != null) {
            getCornerAdCntr().removeView(mCurAdView);
            mCurAdView.destroy();
            mCurAdView = null;
        }
    }

    /**
     * mIsResume is set before the checks, so a load already in flight can still show its ad even
     * if this call schedules nothing.
     */
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
        mIsResume = true;
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean appMarketAuditMode = PrireRaStream.isAppMarketAuditMode();

        DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]"
                , mSmartVideoView.isFullscreen(), appMarketAuditMode, mRemovedByUser);

        // Ads are scheduled only outside app-market audit mode, with a configured corner ad id, in
        // fullscreen, and when the user has not dismissed one.
        if (!appMarketAuditMode
                && !TextUtils.isEmpty(fullscreenCfg.getCornerAdId())
                && mSmartVideoView.isFullscreen()
                && !mRemovedByUser
        ) {
            // For example, the first resume waits the corner-ad delay; after one ad has been
            // shown, mRepeatCount is 1 and the repeat delay is used instead.
            int delay = mRepeatCount == 0 ? fullscreenCfg.getCornerAdDelay()
                    : fullscreenCfg.getCornerAdRepeatDelay();
            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), delay);
            postShakeRunnable();
        }
    }

}
