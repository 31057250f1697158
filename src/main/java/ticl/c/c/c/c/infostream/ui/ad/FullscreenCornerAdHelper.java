/*
 * Runs a corner ad inside a fullscreen SmartVideoView: it schedules the load, shows the ad, shakes
 * it and removes it. resume posts a delayed load only when all of these hold: the app is not in
 * audit mode, a corner ad id is configured, the player is fullscreen, and the user has not closed
 * the ad. On success loadAd slides any current ad view down and out, slides the new one up into
 * the player's first child, and schedules the next load after the repeat delay. pause cancels
 * pending loads and shakes. mIsResume and mRemovedByUser are checked again when a load returns,
 * because it can finish after pause. Loads and shakes are posted through mMainHandler.
 */
package ticl.c.c.c.c.infostream.ui.ad;

import android.animation.ObjectAnimator;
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
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.List;

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.app.sdk.lib.core.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.ad.FeedAdWrapper;
import ticl.c.c.c.c.infostream.common.data.DataCache;
import ticl.app.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.AdSdkNativeAd;
import ticl.c.c.c.c.infostream.entity.FullscreenCfg;
import ticl.lib.smart.system.sdk.infostream.newscard.FnRunnable;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;

public class FullscreenCornerAdHelper {
    static final String TAG = "FullscreenCornerAdHelper";
    private Context mContext;
    private SmartVideoView mSmartVideoView;
    private RelativeLayout mBottomCornerAdCntr;
    private Handler mMainHandler;
    private String mPosId;
    private FullscreenCornerAdView mCurAdView;
    /**
     * SystemClock.elapsedRealtime of the last shake. The value 0 means no shake has happened yet.
     */
    private long mCornerAdLastShakeTime;
    /**
     * Only ever set to true, in onClickRemoved. After the user closes one ad, this helper loads
     * and shows none again.
     */
    private boolean mRemovedByUser = false;
    private boolean mIsResume = false;
    /**
     * Counts the ads shown. It chooses between the first delay and the repeat delay, and it is
     * passed into each load.
     */
    private int mRepeatCount = 0;

    public FullscreenCornerAdHelper(Context ctx, String posId, SmartVideoView videoView, Handler mainHandler) {
        mContext = ctx;
        mPosId = posId;
        mSmartVideoView = videoView;
        mMainHandler = mainHandler;
    }

    /**
     * Posted with its Integer argument set by setArg, and forwards that argument to loadAd as the
     * repeat count.
     */
    private FnRunnable<Integer> mLoadCornerAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            DebugLogUtil.d(TAG, "mLoadCornerAdRunnable.call");
            loadAd(arg);
        }
    };


    private Runnable mCornerAdShakeRunnable = new Runnable() {
        @Override
        public void run() {
            DebugLogUtil.d(TAG, "mCornerAdShakeRunnable.call");
            startShakeAnimator();
        }
    };

    public void pause() {
        DebugLogUtil.d(TAG, "pause");
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }

    public void resume() {
        DebugLogUtil.d(TAG, "resume");
        mIsResume = true;
        // 播放器全屏状态下
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean isAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]",
                mSmartVideoView.isFullscreen(), isAuditMode, mRemovedByUser);
        if (!isAuditMode && !TextUtils.isEmpty(fullscreenCfg.getCornerAdId()) && mSmartVideoView.isFullscreen() && !mRemovedByUser) {
            // The first ad waits getCornerAdDelay and later ones wait getCornerAdRepeatDelay. For
            // example, after one ad has been shown mRepeatCount is 1, so the repeat delay applies.
            int delay = mRepeatCount == 0 ? fullscreenCfg.getCornerAdDelay() : fullscreenCfg.getCornerAdRepeatDelay();
            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), delay);
            // Does nothing unless an ad view is already showing. This lets shaking continue after
            // a pause.
            postShakeRunnable();
        }
    }

    private AbsNativeAdView.AdViewEventListener mAdViewEventListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "click", getFullscreenCfg().getCornerAdId());
        }

        @Override
        public void onClickRemoved() {
            // Makes the close permanent for this helper before removing the view and stopping the
            // shake.
            mRemovedByUser = true;
            removeCornerAdViewIfNeed();
            removeShakeRunnable();
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "removeByUser", getFullscreenCfg().getCornerAdId());
        }
    };

    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    private void loadAd(final int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);

        // 加载全屏底部角标广告
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        String adId = fullscreenCfg.getCornerAdId();

        FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd", 0,
                0, adId, new FeedAdWrapper.FeedAdListenerAdapter() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adViewList, List<AdBaseData> adDataList) {
                        AdBaseData adData = CommonUtils.getListIndex(adDataList, 0);
                        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]", adData, mIsResume, mRemovedByUser);
                        // Adds a view only if the helper is still resumed and not closed, and the
                        // ad has a title or a description. mRepeatCount advances only then, so an
                        // empty result retries with the same count.
                        if (!mRemovedByUser && mIsResume && adData != null && (!TextUtils.isEmpty(adData.getTitle()) || !TextUtils.isEmpty(adData.getDesc()))) {
                            addAdView(adData);
                            mRepeatCount = repeatCount + 1;
                        }

                        // 判断是否需重复拉取广告
                        if (!mRemovedByUser && mIsResume && fullscreenCfg.getCornerAdRepeatDelay() > 0) {
                            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), fullscreenCfg.getCornerAdRepeatDelay());
                        }
                    }
                });
    }

    /**
     * Wraps the data in an AdSdkNativeAd and fills a new view. The shown flag is set before the
     * view is added. Any current view slides out first, then the new one slides in and shaking is
     * rescheduled.
     */
    private void addAdView(AdBaseData adData) {
        final AdSdkNativeAd nativeAd = new AdSdkNativeAd(null, adData);
        final FullscreenCornerAdView adView = new FullscreenCornerAdView(mContext);
        adView.fillAdData(nativeAd);
        adView.setAdViewEventListener(mAdViewEventListener);
        //addView前调用
        nativeAd.setShowedOnScreen(true);
        // 底部角标，如果有底部角标，需要先移除，再添加
        // 否则，直接添加到播放器中
        removeCornerAdViewWithAnim(new Runnable() {
            @Override
            public void run() {
                addBottomCornerAdWithAnim(adView);
                postShakeRunnable();
            }
        });
    }

    /**
     * With no shake yet, the first one comes after a full interval. Otherwise the remaining time
     * is used, but never less than 2000 ms. For example, with an interval of 10000 ms: 3000 ms
     * since the last shake gives 7000 ms, 9000 ms gives 2000 ms, and 12000 ms also gives 2000 ms.
     */
    private void postShakeRunnable() {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        long shakeInterval = fullscreenCfg.getCornerAdShakeInterval();
        if (mCurAdView != null && shakeInterval > 0) {
            DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d], shakeInterval[%d]", mCornerAdLastShakeTime, shakeInterval);
            if (mCornerAdLastShakeTime == 0) {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, shakeInterval);
            } else {
                long intervalTime = SystemClock.elapsedRealtime() - mCornerAdLastShakeTime;
                if (intervalTime > shakeInterval) {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, 2000);
                } else {
                    long delayTime = Math.max(2000, shakeInterval - intervalTime);
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, delayTime);
                }
            }
        }
    }

    private void removeShakeRunnable() {
        CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
    }

    /**
     * Moves the view 6 dp left, back, 6 dp right and back over 200 ms, three runs in all. It then
     * records the time and posts the next shake, so shaking loops until removeShakeRunnable or
     * until no view is current.
     */
    private void startShakeAnimator() {
        if (mCurAdView != null) {
            int shakeDistance = ViewUtils.dp2px(mContext, 6);
            ObjectAnimator oa = ObjectAnimator.ofFloat(mCurAdView, "translationX",
                    0, -shakeDistance, 0, shakeDistance, 0).setDuration(200);
            oa.setRepeatCount(2);//重复次数
            oa.setRepeatMode(ObjectAnimator.RESTART);//动画的重复模式
            oa.start();

            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();
            postShakeRunnable();
        }
    }

    // 全屏模式，底部角标广告，在广告Layout父容器中位置
    private static final int FULLSCREEN_BOTTOM_CORNER_AD_BEFORE_ID = R.id.layout_bottom;

    private void addBottomCornerAdWithAnim(@NonNull FullscreenCornerAdView adView) {
        final FullscreenCornerAdView targetView = adView;
        final ViewGroup vgAd = getCornerAdCntr();
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        // 删除全屏角标View
        removeCornerAdViewIfNeed();

        Context context = PrireRaStream.getAppCtx();
        // Inserts the view one place before the layout_bottom child's index. For example, if
        // layout_bottom is at index 5, the ad goes in at index 4.
        int childIndex = vgAd.indexOfChild(vgAd.findViewById(
                FULLSCREEN_BOTTOM_CORNER_AD_BEFORE_ID)) - 1;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", childIndex);

        // 监听高度变化后再执行滑入动画
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        // 初始偏移为屏幕宽度的三分之一
        final int[] fromTy = new int[1];
        // Starting offset below the final spot: one third of the screen width, for example 360 px
        // on a 1080 px wide screen.
        final int defaultTy = DataCache.getScreenWidth(context) / 3;
        fromTy[0] = defaultTy;

        ViewGroup.MarginLayoutParams mlp = new RelativeLayout.LayoutParams(ViewUtils.dp2px(
                context, 78), ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams lpLayout = (RelativeLayout.LayoutParams) mlp;
        lpLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lpLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lpLayout.leftMargin = DataCache.getStatusBarHeight(context);
        lpLayout.bottomMargin = ViewUtils.dp2px(context, 5);
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim  startAnim ty:" + fromTy[0] + ", curTy = " + vgAd.getTranslationY());
                targetView.removeOnLayoutChangeListener(layoutListener[0]);
                targetView.animate().translationY(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500)
                        .start();

            }
        };
        // Acts only on layouts with a positive height. It then pushes the view down by max(height,
        // defaultTy) and starts the 1500 ms slide-in timer again. rAnim removes this listener, so
        // the slide runs once, after the last layout change.
        layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange height:" + height + ", oldHeight:" + (oldBottom - oldTop) + ", fromTy:" + fromTy[0]);
                // 高度有效后再执行滑入动画
                if (height > 0) {
                    fromTy[0] = Math.max(height, defaultTy);
                    targetView.setTranslationY(fromTy[0]);
                    // 延迟1500ms执行滑入动画
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        };
        // Attached before addView so the first layout pass is seen.
        adView.addOnLayoutChangeListener(layoutListener[0]);
        vgAd.addView(adView, childIndex, mlp);
        mCurAdView = adView;
    }


    /**
     * Slides the current view down by max(one third of the screen width, measured height plus
     * bottom margin). For example, a 1080 px screen and a view of 300 px with a 15 px margin give
     * max(360, 315) = 360. The view is then removed and endAction runs. With no view, endAction
     * runs at once.
     */
    private void removeCornerAdViewWithAnim(@NonNull final Runnable endAction) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        if (mCurAdView == null) {
            endAction.run();
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mCurAdView.getLayoutParams();
        final int ty = Math.max(DataCache.getScreenWidth(PrireRaStream.getAppCtx()) / 3,
                mCurAdView.getMeasuredHeight() + marginLayoutParams.bottomMargin);
        mCurAdView.animate().translationY(ty).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeCornerAdViewIfNeed();
                endAction.run();
            }
        }).start();
    }

    /**
     * Takes the player's first child once and caches it. That child must be a RelativeLayout.
     */
    private RelativeLayout getCornerAdCntr() {
        if (mBottomCornerAdCntr == null) {
            mBottomCornerAdCntr = (RelativeLayout) mSmartVideoView.getChildAt(0);
        }
        return mBottomCornerAdCntr;
    }

    /**
     * Detaches the view from the container, calls its destroy so its ad listener is cleared, and
     * forgets it. Calling it with no current view does nothing.
     */
    public void removeCornerAdViewIfNeed() {
        DebugLogUtil.d(TAG, "removeCornerAdView mCurAdView:" + mCurAdView);
        if (mCurAdView != null) {
            ViewGroup vgAd = getCornerAdCntr();
            vgAd.removeView(mCurAdView);
            mCurAdView.destroy();
            mCurAdView = null;
        }
    }

}
