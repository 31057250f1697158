/*
 * Runs the small corner ad in the lower-left of a fullscreen video player. resume schedules a
 * delayed ad load on the main handler, and each load, if successful, slides the old ad view out
 * and the new one in, then reschedules itself to keep rotating ads. A separate shake runnable
 * jiggles the current ad at a configured interval and re-posts itself after each shake. pause
 * cancels both the pending load and the pending shake. Once the user closes an ad through its
 * close button, loading and shaking stop for the life of the helper.
 */
package ticl.sdk.news.feed.lib.app.infostream.ui.ad;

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

import ticl.h.h.h.h.a.infostream.InfoStreamManager;
import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.sdk.news.feed.lib.app.infostream.ad.FeedAdWrapper;
import ticl.sdk.news.feed.lib.app.infostream.common.data.DataCache;
import ticl.sdk.news.feed.lib.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.a.infostream.entity.FullscreenCfg;
import ticl.sdk.core.lib.base.app.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.a.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.sdk.news.feed.lib.infostream.R;

public class FullscreenCornerAdHelper {
    static final String TAG = "FullscreenCornerAdHelper";

    private SmartVideoView mSmartVideoView;
    private Context mContext;

    private Handler mMainHandler;

    /**
     * Set only by the close-button callback; nothing in this class clears it, so once true no
     * further ads are loaded.
     */
    private boolean mRemovedByUser = false;
    /**
     * True between resume and pause; load results that arrive while paused are dropped and not
     * rescheduled.
     */
    private boolean mIsResume = false;
    private String mPosId;
    /**
     * Number of ads actually added; it chooses between the first delay and the repeat delay in
     * resume.
     */
    private int mRepeatCount = 0;

    /**
     * Holds an elapsedRealtime value; 0 means the current helper has not shaken an ad yet.
     */
    private long mCornerAdLastShakeTime; // 角标广告 上次抖动的时间

    public FullscreenCornerAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
    }

    private RelativeLayout mBottomCornerAdCntr;

    /**
     * The container is the video view's first child, cast to RelativeLayout and cached on first
     * use, so that child must be a RelativeLayout.
     */
    private RelativeLayout getCornerAdCntr () {
        if (mBottomCornerAdCntr == null) {
            mBottomCornerAdCntr = (RelativeLayout) mSmartVideoView.getChildAt(0);
        }
        return mBottomCornerAdCntr;
    }

    /**
     * The corner ad view currently attached to the container, or null when none is shown.
     */
    private FullscreenCornerAdView mCurAdView;
    
    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    /**
     * One shared runnable whose argument is the repeat count; setArg updates it before each
     * posting.
     */
    private FnRunnable<Integer> mLoadCornerAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            DebugLogUtil.d(TAG, "mLoadCornerAdRunnable.call");
            loadAd(arg);
        }
    };

    /**
     * The result is ignored if the user has removed the ad or the screen has paused meanwhile; an
     * ad with neither a title nor a description is also skipped.
     */
    private void loadAd(final int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);

        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd", 0, 0, fullscreenCfg.getCornerAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDataList) {
                AdBaseData adData = CommonUtils.getListIndex(adDataList, 0);
                DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]", adData, mIsResume, mRemovedByUser);

                if (!mRemovedByUser && mIsResume && adData != null && (!TextUtils.isEmpty(adData.getTitle()) || !TextUtils.isEmpty(adData.getDesc()))) {
                    addAdView(adData);
                    // The count advances only when an ad is really added, so an empty fill keeps
                    // the same count for the next try.
                    mRepeatCount = repeatCount + 1;
                }

                // 重复加载
                if (!mRemovedByUser && mIsResume && fullscreenCfg.getCornerAdRepeatDelay() > 0) {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), fullscreenCfg.getCornerAdRepeatDelay());
                }
            }
        });
    }

    /**
     * Builds a view for the new ad and marks it as shown before the swap animation; the new view
     * goes in only after any current ad has finished sliding out.
     */
    private void addAdView(@NonNull AdBaseData adBaseData) {
        final AdSdkNativeAd nativeAd = new AdSdkNativeAd(null, adBaseData);
        final FullscreenCornerAdView cornerAdView = new FullscreenCornerAdView(mContext);
        cornerAdView.fillAdData(nativeAd);
        cornerAdView.setAdViewEventListener(mAdViewEventListener);
        nativeAd.setShowedOnScreen(true);

        removeCornerAdViewWithAnim(new Runnable() {
            @Override
            public void run() {
                addBottomCornerAdWithAnim(cornerAdView);
                postShakeRunnable();
            }
        });
    }

    /**
     * 添加 左下角角标广告
     */
    private void addBottomCornerAdWithAnim(@NonNull FullscreenCornerAdView adView) {
        // Adds the view one step below the bottom controller bar in the container's child order,
        // starting offset downward, and slides it up 1.5 s after its layout has a real height.
        final FullscreenCornerAdView targetView = adView;
        final FullscreenCornerAdView adViewWeak = adView;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        removeCornerAdViewIfNeed();
        final Context appContext = PrireRaStream.getAppCtx();
        final RelativeLayout vgAd = getCornerAdCntr();

        View bottomControllerContainerLayout = vgAd.findViewById(R.id.layout_bottom);
        int childIndex = vgAd.indexOfChild(bottomControllerContainerLayout);
        // The index taken is one below the bottom bar's, so the ad is drawn beneath the controller
        // and does not cover it.
        childIndex--; // 插在底部控制栏的下层
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", childIndex);
        // The starting offset is at least a third of the screen width; for a 1080 px width that is
        // 360 px.
        final int defTy = DataCache.getScreenWidth(appContext) / 3;
        final int fromTy[] = {defTy};
        final View.OnLayoutChangeListener layoutListener[] = new View.OnLayoutChangeListener[1];

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewUtils3.dp2px(appContext, 78), ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, pinning the view to the parent's bottom and left edges.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        // The left margin equals the status bar height, which keeps the ad clear of that inset in
        // landscape fullscreen.
        layoutParams.leftMargin = DataCache.getStatusBarHeight(appContext);
        layoutParams.bottomMargin = ViewUtils3.dp2px(appContext, 5);

        // 结束offset从下往上 动画
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim  startAnim ty:" + fromTy[0] + ", curTy = " + vgAd.getTranslationY());
                // The listener is removed before sliding, so later layouts cannot reset the
                // translation and restart the delay.
                adViewWeak.removeOnLayoutChangeListener(layoutListener[0]);
                adViewWeak.animate().translationY(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500)
                        .start();
            }
        };
        adViewWeak.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final int height = bottom - top;
                final int oldHeight = oldBottom - oldTop;
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange height:" + height + ", oldHeight:" + oldHeight + ", fromTy:" + fromTy[0]);
                // A zero-height pass cannot give a proper offset, so it waits for a pass with real
                // height.
                if (height <= 0) {
                    return;
                }

                // Example: a height of 200 px with defTy 360 gives an offset of 360; a height of
                // 400 gives 400, so the view always starts fully below its slot.
                fromTy[0] = Math.max(height, defTy);
                targetView.setTranslationY(fromTy[0]);
                targetView.removeCallbacks(rAnim);
                targetView.postDelayed(rAnim, 1500);
            }
        });
        vgAd.addView(adViewWeak, childIndex, layoutParams);

        // Recorded right away so a later remove or shake targets this view even before it has slid
        // up.
        mCurAdView = adViewWeak;
    }

    private AbsNativeAdView.AdViewEventListener mAdViewEventListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "click", getFullscreenCfg().getCornerAdId());
        }

        @Override
        public void onClickRemoved() {
            // The flag is set first so load results still in flight are dropped.
            mRemovedByUser = true;
            removeCornerAdViewIfNeed();
            removeShakeRunnable();
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "removeByUser", getFullscreenCfg().getCornerAdId());
        }
    };

    /**
     * Cancels the pending load and shake; a currently shown ad stays attached.
     */
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }

    /**
     * Detaches the view, destroys it so its ad stops calling back, and clears the reference; it
     * does nothing when no ad is shown.
     */
    public void removeCornerAdViewIfNeed() {
        DebugLogUtil.d(TAG, "removeCornerAdView mCurAdView:" + mCurAdView);
        if (mCurAdView != null) {
            final RelativeLayout vgAd = getCornerAdCntr();
            vgAd.removeView(mCurAdView);
            mCurAdView.destroy();
            mCurAdView = null;
        }
    }

    /**
     * 安排下一次抖动，间隔至少2s
     */
    private void postShakeRunnable() {
        // Example with a 10 s interval: the first shake waits 10 s; 3 s after a shake it waits 7
        // s; 9 s after, max(2000, 1000) gives 2 s; and once past 10 s it waits 2 s.
        final long cornerAdShakeInterval = getFullscreenCfg().getCornerAdShakeInterval();
        if (mCurAdView != null && cornerAdShakeInterval > 0) {
            DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d], shakeInterval[%d]", mCornerAdLastShakeTime, cornerAdShakeInterval);
            if (mCornerAdLastShakeTime == 0) {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, cornerAdShakeInterval);
            } else {
                final long elapsedTime = SystemClock.elapsedRealtime() - mCornerAdLastShakeTime;
                if (elapsedTime > cornerAdShakeInterval) { // 已超过间隔 2s后抖动
                    final long shakeDelay = 2000;
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, shakeDelay);
                } else {
                    final long shakeDelay = Math.max(2000, cornerAdShakeInterval - elapsedTime);
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, shakeDelay);
                }
            }
        }
    }

    /**
     * With no current ad the end action runs at once; otherwise it runs only after the slide-out
     * ends and the view is removed.
     */
    private void removeCornerAdViewWithAnim(@NonNull final Runnable endAction) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        if (mCurAdView == null) {
            endAction.run();
            return;
        }
        final Context appContext = PrireRaStream.getAppCtx();
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCurAdView.getLayoutParams();

        // Moves far enough to leave the screen: with a 1080 px width, 150 px height and 5 px
        // margin, that is max(360, 155) = 360 px.
        final int toTy = Math.max(DataCache.getScreenWidth(appContext)/3, mCurAdView.getMeasuredHeight() + layoutParams.bottomMargin);
        mCurAdView.animate().translationY(toTy).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeCornerAdViewIfNeed();
                endAction.run();
            }
        }).start();
    }

    private Runnable mCornerAdShakeRunnable = new Runnable() {
        @Override
        public void run() {
            DebugLogUtil.d(TAG, "mCornerAdShakeRunnable.call");
            startShakeAnimator();
        }
    };

    private void removeShakeRunnable() {
        CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
    }

    /**
     * The shake repeats itself: each run records its time and calls postShakeRunnable, which
     * schedules the next one while an ad is shown.
     */
    private void startShakeAnimator() {
        final View cornerAdView = mCurAdView;
        if (cornerAdView != null) {
            int distance = ViewUtils3.dp2px(mContext, 6);
            ObjectAnimator animator = ObjectAnimator.ofFloat(cornerAdView, "translationX", 0f, -distance, 0f, distance, 0f).setDuration(200);
            // Two repeats give three 200 ms cycles of left, centre, right, centre, about 600 ms in
            // total.
            animator.setRepeatCount(2);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();
            postShakeRunnable();
        }
    }

    /**
     * Loading starts only outside app-market audit mode, with a corner ad id configured, the
     * player in fullscreen and no removal by the user; mIsResume is set to true in every case.
     */
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
        mIsResume = true;
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        final boolean auditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]", mSmartVideoView.isFullscreen(), auditMode, mRemovedByUser);
        if (!auditMode && !TextUtils.isEmpty(fullscreenCfg.getCornerAdId()) && mSmartVideoView.isFullscreen() && !mRemovedByUser) {
            // The first delay is used until an ad has been added; after that, resuming waits for
            // the repeat delay.
            int delay = mRepeatCount == 0 ? fullscreenCfg.getCornerAdDelay() : fullscreenCfg.getCornerAdRepeatDelay();
            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), delay);

            // 角标广告抖动动画
            postShakeRunnable();
        }
    }
}
