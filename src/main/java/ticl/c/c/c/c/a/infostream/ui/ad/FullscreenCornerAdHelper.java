/*
 * Shows a rotating corner ad at the bottom left of a fullscreen SmartVideoView. resume, when its
 * conditions hold, schedules loadAd on the given Handler. Each usable ad slides the previous view
 * out and the new one in, then starts periodic shakes, and loading repeats at the configured
 * repeat delay while the helper is resumed. The flags mIsResume and mRemovedByUser gate every load
 * result and reschedule. pause cancels pending work, and a user close stops all further loads for
 * this helper's lifetime.
 */
package ticl.c.c.c.c.a.infostream.ui.ad;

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
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.List;

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.app.base.module.lib.core.infostream.ad.FeedAdWrapper;
import ticl.app.sdk.feed.core.main.infostream.common.data.DataCache;
import ticl.app.base.module.lib.core.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.AdSdkNativeAd;
import ticl.c.c.c.c.a.infostream.entity.FullscreenCfg;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.FnRunnable;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.app.base.module.lib.infostream.R;

/**
 * 全屏角标广告Helper（左下角）
 */
public class FullscreenCornerAdHelper {
    static final String TAG = "FullscreenCornerAdHelper";
    private Context mContext;
    private String mPosId;
    private Handler mMainHandler;
    /**
     * Set only by a user close and never reset here, so once true no ad is loaded or shown again.
     */
    private boolean mRemovedByUser = false;
    private boolean mIsResume = false;
    /**
     * Count of ads actually shown; 0 makes resume use the initial delay instead of the repeat
     * delay.
     */
    private int mRepeatCount = 0;
    /**
     * elapsedRealtime of the last shake; 0 means never shaken, and it is not reset when the ad is
     * replaced.
     */
    private long mCornerAdLastShakeTime;
    private SmartVideoView mSmartVideoView;
    private FullscreenCornerAdView mCurAdView;
    private RelativeLayout mBottomCornerAdCntr;
    /**
     * The same instance is posted each time, with its argument set through setArg just before
     * posting.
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
            // The flag is set before the view is removed, so a load that is still in flight finds
            // it and adds nothing.
            mRemovedByUser = true;
            removeCornerAdViewIfNeed();
            removeShakeRunnable();

            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "removeByUser", getFullscreenCfg().getCornerAdId());
        }
    };
    public FullscreenCornerAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler h) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = h;
    }

    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    private void loadAd(int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);

        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd", 0, 0, fullscreenCfg.getCornerAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {

            @Override
            public void loadAdSuccess(List<AdBaseView> adList, List<AdBaseData> data) {
                AdBaseData adData = CommonUtils.getListIndex(data, 0);
                DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]", adData, mIsResume, mRemovedByUser);
                // Shown only while resumed and not closed by the user, and only if the first ad
                // has a title or a description; e.g. an empty title with a non-empty description
                // still shows.
                if (!mRemovedByUser && mIsResume && adData != null && (!TextUtils.isEmpty(adData.getTitle()) || !TextUtils.isEmpty(adData.getDesc()))) {
                    addAdView(adData);
                    // Advanced only when an ad is shown, so a skipped result reschedules with the
                    // unchanged count.
                    mRepeatCount = repeatCount + 1;
                }

                // The repeat is scheduled whether or not this ad was shown; a repeat delay of 0 or
                // less stops the repetition.
                if (!mRemovedByUser && mIsResume && fullscreenCfg.getCornerAdRepeatDelay() > 0) {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), fullscreenCfg.getCornerAdRepeatDelay());
                }
            }
        });
    }

    private void addAdView(AdBaseData adData) {
        AdSdkNativeAd nativeAd = new AdSdkNativeAd(null, adData);
        final FullscreenCornerAdView fullscreenCornerAdView = new FullscreenCornerAdView(mContext);
        fullscreenCornerAdView.fillAdData(nativeAd);
        fullscreenCornerAdView.setAdViewEventListener(mAdViewEventListener);
        nativeAd.setShowedOnScreen(true);

        // The new view is added only after the old one has finished sliding out and been removed,
        // so two corner ads never overlap.
        removeCornerAdViewWithAnim(new Runnable() {
            @Override
            public void run() {
                addBottomCornerAdWithAnim(fullscreenCornerAdView);

                // 启动定时抖动通知
                postShakeRunnable();
            }
        });
    }

    /**
     * Delay rule, e.g. interval 10000 ms: never shaken gives 10000; last shake 4000 ms ago gives
     * max(2000, 6000) = 6000; 12000 ms ago gives 2000, so there are at least 2 s between shakes.
     */
    private void postShakeRunnable() {
        final long shakeInterval = getFullscreenCfg().getCornerAdShakeInterval();
        if (mCurAdView == null || shakeInterval <= 0) {
            return;
        }

        DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d], shakeInterval[%d]", mCornerAdLastShakeTime, shakeInterval);

        if (mCornerAdLastShakeTime == 0) {
            CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, shakeInterval);
        } else {
            long duration = SystemClock.elapsedRealtime() - mCornerAdLastShakeTime;
            if (duration > shakeInterval) {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, 2000);
            } else {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, Math.max(2000, shakeInterval - duration));
            }
        }
    }

    private void removeCornerAdViewWithAnim(@NonNull final Runnable runnable) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        if (mCurAdView == null) {
            runnable.run();
            return;
        }
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCurAdView.getLayoutParams();
        Context context = PrireRaStream.getAppCtx();
        // Slide distance, e.g. screen width 1080 gives 360; a view 300 high with a margin of 15
        // gives 315, so 360 is used, enough to move the view fully off screen.
        int measuredHeight = Math.max(DataCache.getScreenWidth(context) / 3, mCurAdView.getMeasuredHeight() + layoutParams.bottomMargin);
        mCurAdView.animate().translationY(measuredHeight).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeCornerAdViewIfNeed();
                runnable.run();
            }
        }).start();
    }

    private void addBottomCornerAdWithAnim(@NonNull final FullscreenCornerAdView fullscreenAdView) {
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        removeCornerAdViewIfNeed();

        final Context context = PrireRaStream.getAppCtx();
        final RelativeLayout vgAd = getCornerAdCntr();
        View layoutBottom = vgAd.findViewById(R.id.layout_bottom);

        // Example: with layout_bottom at index 5 the ad goes in at index 4, ahead of the child
        // that was just below layout_bottom in drawing order.
        int childIndex = vgAd.indexOfChild(layoutBottom) - 1;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", childIndex);

        final ViewGroup targetView = fullscreenAdView;
        // One-element arrays let the anonymous classes update the start offset and let rAnim
        // remove a listener that is created after it.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        final int defaultTranslationY = DataCache.getScreenWidth(context) / 3;
        final int[] fromTranslationY = new int[]{defaultTranslationY};

        // 78 dp wide and as tall as its content, pinned to the bottom left with a left margin
        // equal to the status bar height.
        RelativeLayout.LayoutParams cornerAdLayoutParams = new RelativeLayout.LayoutParams(
                ViewUtils.dp2px(context, 78),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        cornerAdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        cornerAdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        cornerAdLayoutParams.leftMargin = DataCache.getStatusBarHeight(context);
        cornerAdLayoutParams.bottomMargin = ViewUtils.dp2px(context, 5);

        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim  startAnim ty:" + fromTranslationY[0] + ", curTy = " + vgAd.getTranslationY());
                targetView.removeOnLayoutChangeListener(layoutListener[0]);
                targetView.animate().translationY(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(500).start();
            }
        };

        fullscreenAdView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                int oldHeight = oldBottom - oldTop;
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange height:" + height + ", oldHeight:" + oldHeight + ", fromTy:" + fromTranslationY[0]);
                // Each layout with a real height pushes the view down by max(height,
                // screenWidth/3) and restarts the 1500 ms timer; e.g. height 400 with width 1080
                // gives 400. The slide-in therefore starts 1.5 s after the last layout pass, and
                // rAnim removes this listener so later layouts can't push it back.
                if (height > 0) {
                    fromTranslationY[0] = Math.max(height, defaultTranslationY);

                    targetView.setTranslationY(fromTranslationY[0]);
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        });

        vgAd.addView(fullscreenAdView, childIndex, cornerAdLayoutParams);

        // Set after the view is added; postShakeRunnable, run right after by the caller, returns
        // early while this is null.
        mCurAdView = fullscreenAdView;
    }

    private RelativeLayout getCornerAdCntr() {
        if (mBottomCornerAdCntr == null) {
            // Resolved once and cached; the video view's first child must be a RelativeLayout.
            mBottomCornerAdCntr = (RelativeLayout) mSmartVideoView.getChildAt(0);
        }
        return mBottomCornerAdCntr;
    }

    /**
     * The current view stays on screen; only pending loads and shakes stop, and a load that
     * returns later is discarded because mIsResume is now false.
     */
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }

    /**
     * Removes the view from its container and destroys it so its ad listener is detached.
     */
    public void removeCornerAdViewIfNeed() {
        DebugLogUtil.d(TAG, "removeCornerAdView mCurAdView:" + mCurAdView);
        if (mCurAdView != null) {
            ViewGroup cntr = getCornerAdCntr();
            cntr.removeView(mCurAdView);

            mCurAdView.destroy();
            mCurAdView = null;
        }
    }

    private void removeShakeRunnable() {
        CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
    }

    private void startShakeAnimator() {
        if (mCurAdView != null) {
            int dx = ViewUtils.dp2px(mContext, 6);
            // Moves the view left and right by 6 dp over 200 ms, repeated twice more for three
            // passes in all, then records the time and schedules the next shake. This loop
            // continues as long as a view exists.
            ObjectAnimator translateAnim = ObjectAnimator.ofFloat(mCurAdView, "translationX",
                    0, -dx, 0, dx, 0).setDuration(200);
            translateAnim.setRepeatCount(2);
            translateAnim.setRepeatMode(ValueAnimator.RESTART);
            translateAnim.start();

            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();
            postShakeRunnable();
        }
    }

    public void resume() {
        DebugLogUtil.d(TAG, "resume");
        // Marked resumed even when the checks below fail, so a load already in flight can still
        // show its ad.
        mIsResume = true;
        FullscreenCfg fullscreenCfg = getFullscreenCfg();

        boolean isAppMarketAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]", mSmartVideoView.isFullscreen(), isAppMarketAuditMode, mRemovedByUser);

        // Loads only outside audit mode, with a configured corner ad id, in fullscreen, and if the
        // user has not closed the ad.
        if (!isAppMarketAuditMode && !TextUtils.isEmpty(fullscreenCfg.getCornerAdId()) && mSmartVideoView.isFullscreen() && !mRemovedByUser) {
            int delay = 0;
            if (mRepeatCount == 0) {
                delay = fullscreenCfg.getCornerAdDelay();
            } else {
                delay = fullscreenCfg.getCornerAdRepeatDelay();
            }
            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), delay);
            // Restarts the shake cycle for an ad view kept from before pause; it returns early
            // when there is none.
            postShakeRunnable();
        }
    }
}
