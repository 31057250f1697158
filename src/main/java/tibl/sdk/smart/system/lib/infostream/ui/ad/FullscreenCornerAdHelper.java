/*
 * Shows a native ad in the lower-left corner of a fullscreen video and replaces it on a timer.
 * resume posts a delayed load on mMainHandler. It does this only when audit mode is off, a corner
 * ad id is configured, the video is fullscreen and the user has not closed the ad. Each successful
 * load slides the old view out, slides the new one in, and reposts the next load after the repeat
 * delay. A separate shake runnable periodically jiggles the current view. mIsResume,
 * mRemovedByUser, mRepeatCount, mCurAdView and mCornerAdLastShakeTime are shared by the lifecycle
 * calls, the handler posts and the async load callback. pause cancels both posted runnables.
 */
package tibl.sdk.smart.system.lib.infostream.ui.ad;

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

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.sdk.smart.system.lib.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.ad.FeedAdWrapper;
import tibl.sdk.base.core.lib.infostream.common.data.DataCache;
import tibl.sdk.smart.system.lib.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.infostream.entity.FullscreenCfg;
import tibl.f.f.f.f.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 信息流-全屏左下角广告帮助类
 */

public class FullscreenCornerAdHelper {
    static final String TAG = "FullscreenCornerAdHelper";

    private String mPosId;

    /**
     * Set when the user closes the ad. Nothing in this class clears it, so loads and shakes stop
     * for this helper's lifetime.
     */
    private boolean mRemovedByUser = false;
    private boolean mIsResume = false;
    /**
     * Number of ads shown so far. It chooses between the first delay and the repeat delay.
     */
    private int mRepeatCount = 0;
    private Context mContext;
    private SmartVideoView mSmartVideoView;
    private RelativeLayout mBottomCornerAdCntr;
    private Handler mMainHandler;

    public FullscreenCornerAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
    }

    private FullscreenCornerAdView mCurAdView;
    /**
     * It holds a SystemClock.elapsedRealtime value. Zero means no shake yet, and then
     * postShakeRunnable waits a full interval.
     */
    private long mCornerAdLastShakeTime;// mCurAdView 最后一次抖动时间

    public void pause() {
        DebugLogUtil.d(TAG, "pause");
        mIsResume = false;
        // A load already in flight still calls back, but that callback checks mIsResume before
        // showing or rescheduling.
        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }

    public void resume() {
        DebugLogUtil.d(TAG, "resume");
        mIsResume = true;
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean isAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]", mSmartVideoView.isFullscreen(), isAuditMode, mRemovedByUser);
        if (!isAuditMode && !TextUtils.isEmpty(fullscreenCfg.getCornerAdId())
                && mSmartVideoView.isFullscreen() && !mRemovedByUser) {
            // Example: with no ad shown yet the first-show delay is used. After one success, a
            // later resume waits the repeat delay instead.
            int delay = mRepeatCount == 0 ? fullscreenCfg.getCornerAdDelay() : fullscreenCfg.getCornerAdRepeatDelay();
            // The repeat count is bound into the runnable, and any pending load is replaced, so
            // repeated resume calls never stack loads.
            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), delay);
            postShakeRunnable();
        }
    }

    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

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

    /**
     * The count is passed in rather than read at run time, so the count stored on success is
     * exactly one more than the count this load was scheduled with.
     */
    private void loadAd(final int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd", 0, 0,
                fullscreenCfg.getCornerAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adViewList, List<AdBaseData> adDataList) {
                        AdBaseData getCornerAdData = CommonUtils.getListIndex(adDataList, 0);
                        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]",
                                getCornerAdData, mIsResume, mRemovedByUser);

                        // State is checked again because the load is asynchronous: pause or a user
                        // close may have happened meanwhile. An ad with neither title nor
                        // description is not shown.
                        if (!mRemovedByUser && mIsResume && null != getCornerAdData && (!TextUtils.isEmpty(getCornerAdData.getTitle())
                                || !TextUtils.isEmpty(getCornerAdData.getDesc()))) {
                            addAdView(getCornerAdData);
                            mRepeatCount = repeatCount + 1;
                        }
                        // The next load is scheduled even when this result was empty. A repeat
                        // delay of 0 or less ends the chain after this load.
                        if (!mRemovedByUser && mIsResume && fullscreenCfg.getCornerAdRepeatDelay() > 0) {
                            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), fullscreenCfg.getCornerAdRepeatDelay());
                        }
                    }
                });
    }

    /**
     * The container is taken to be the video view's first child, cast to RelativeLayout and cached
     * after the first lookup.
     */
    private RelativeLayout getCornerAdCntr() {
        if (null == mBottomCornerAdCntr) {
            mBottomCornerAdCntr = (RelativeLayout) mSmartVideoView.getChildAt(0);
        }
        return mBottomCornerAdCntr;
    }

    /**
     * Removes at once, without animation, and destroys the view so its ad stops sending status
     * callbacks.
     */
    public void removeCornerAdViewIfNeed() {
        DebugLogUtil.d(TAG, "removeCornerAdView mCurAdView:" + mCurAdView);
        if (null != mCurAdView) {
            RelativeLayout vgCntr = getCornerAdCntr();
            vgCntr.removeView(mCurAdView);
            mCurAdView.destroy();
            mCurAdView = null;
        }
    }

    private AbsNativeAdView.AdViewEventListener mAdViewEventListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "click", getFullscreenCfg().getCornerAdId());
        }

        @Override
        public void onClickRemoved() {
            // The flag is set first, so a load that completes after this point neither shows nor
            // reschedules.
            mRemovedByUser = true;
            removeCornerAdViewIfNeed();
            removeShakeRunnable();
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "removeByUser", getFullscreenCfg().getCornerAdId());
        }
    };

    private void addAdView(@NonNull AdBaseData adBaseData) {
        AdSdkNativeAd newAdData = new AdSdkNativeAd(null, adBaseData);

        final FullscreenCornerAdView adView = new FullscreenCornerAdView(mContext);
        adView.fillAdData(newAdData);
        adView.setAdViewEventListener(mAdViewEventListener);
        newAdData.setShowedOnScreen(true);

        // The new view is attached only after the old one has finished sliding out, or at once if
        // there is none.
        removeCornerAdViewWithAnim(new Runnable() {
            @Override
            public void run() {
                addBottomCornerAdWithAnim(adView);
                postShakeRunnable();
            }
        });
    }

    /**
     * With no current view, endAction runs synchronously on the caller's thread.
     */
    private void removeCornerAdViewWithAnim(@NonNull final Runnable endAction) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        if (null == mCurAdView) {
            endAction.run();
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCurAdView.getLayoutParams();
        int screenWidth = DataCache.getScreenWidth(PrireRaStream.getAppCtx());
        // Slide distance is the larger of a third of the screen width and the view's height plus
        // bottom margin. Example: width 1080 gives 360, a 200 px view with a 15 px margin gives
        // 215, so the view moves 360 px down.
        int ty = Math.max(screenWidth / 3, mCurAdView.getMeasuredHeight() + layoutParams.bottomMargin);
        mCurAdView.animate()
                .translationY(ty)
                .setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeCornerAdViewIfNeed();
                        endAction.run();
                    }
                }).start();
    }

    private void removeShakeRunnable() {
        CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
    }

    private void addBottomCornerAdWithAnim(@NonNull final FullscreenCornerAdView cornerAdView) {
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        // Clears any view still present without animation, so at most one corner ad stays in the
        // container.
        removeCornerAdViewIfNeed();

        final Context ctx = PrireRaStream.getAppCtx();
        final RelativeLayout vgCntr = getCornerAdCntr();
        int bottomLayoutIndex = vgCntr.indexOfChild(vgCntr.findViewById(R.id.layout_bottom));
        // The view is inserted at the index just before layout_bottom. Example: layout_bottom at 3
        // puts the ad at 2, and the child at 2 and layout_bottom each shift up one.
        int index = bottomLayoutIndex - 1;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", index);

        // Single-element arrays act as mutable holders that the anonymous listener and runnable
        // can read and update.
        final View.OnLayoutChangeListener[] layoutChangeListener = {null};
        final View targetView = cornerAdView;
        final int screenWidth = DataCache.getScreenWidth(ctx);
        final int[] fromTranslationY = {screenWidth / 3};
        // The view is 78 dp wide and wraps its height, pinned bottom-left. The left margin equals
        // the status bar height, and the bottom margin is 5 dp.
        RelativeLayout.LayoutParams cornerAdParams = new RelativeLayout.LayoutParams(ViewUtils.dp2px(ctx, 78), ViewGroup.LayoutParams.WRAP_CONTENT);
        cornerAdParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        cornerAdParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        cornerAdParams.leftMargin = DataCache.getStatusBarHeight(ctx);
        cornerAdParams.bottomMargin = ViewUtils.dp2px(ctx, 5);

        // The layout listener is removed first so later layouts no longer reset the offset. The
        // view then eases from its offset to 0 over 500 ms.
        final Runnable startAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim  startAnim ty:" + fromTranslationY[0] + ", curTy = " + vgCntr.getTranslationY());
                targetView.removeOnLayoutChangeListener(layoutChangeListener[0]);
                targetView.animate().translationY(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(500).start();
            }
        };

        // On each layout with a real height, the view is pushed off to max(height, width/3) and
        // the 1500 ms start timer restarts. Example: height 240 with width 1080 gives 360.
        // Repeated layouts delay the slide-in.
        cornerAdView.addOnLayoutChangeListener(layoutChangeListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange height:" + height + ", oldHeight:" + (oldBottom - oldTop) + ", fromTy:" + fromTranslationY[0]);
                if (height > 0) {
                    fromTranslationY[0] = Math.max(height, screenWidth / 3);
                    targetView.setTranslationY(fromTranslationY[0]);
                    targetView.removeCallbacks(startAnim);
                    targetView.postDelayed(startAnim, 1500);
                }
            }
        });
        vgCntr.addView(cornerAdView, index, cornerAdParams);
        // Stored right away, before the slide-in, so removal and shaking can find the view at
        // once.
        mCurAdView = cornerAdView;
    }

    /**
     * Nothing is scheduled without a current view or with a non-positive interval. Example for a
     * 10000 ms interval: no previous shake waits 10000 ms. 7000 ms since the last shake waits 3000
     * ms. 9000 ms, or more than 10000 ms, waits 2000 ms.
     */
    private void postShakeRunnable() {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        long shakeInterval = fullscreenCfg.getCornerAdShakeInterval();
        if (null != mCurAdView && shakeInterval > 0L) {
            DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d], shakeInterval[%d]", mCornerAdLastShakeTime, shakeInterval);
            if (mCornerAdLastShakeTime == 0L) {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, shakeInterval);
            } else {
                long delta = SystemClock.elapsedRealtime() - mCornerAdLastShakeTime;
                if (delta > shakeInterval) {
                    long delay = 2000;
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, delay);
                } else {
                    long delay = Math.max(2000, shakeInterval - delta);
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, delay);
                }
            }
        }
    }

    /**
     * Each cycle moves 6 dp left, then right, and back over 200 ms, and runs 3 times in all.
     * Recording the time and calling postShakeRunnable again keeps the loop going until pause,
     * user close or no current view.
     */
    private void startShakeAnimator() {
        if (mCurAdView != null) {
            int d = ViewUtils.dp2px(mContext, 6);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mCurAdView, "translationX", 0, -d, 0, d, 0).setDuration(200);
            objectAnimator.setRepeatCount(2);
            objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
            objectAnimator.start();
            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();
            postShakeRunnable();
        }
    }
}
