/*
 * Shows a small corner ad over a fullscreen video player, replaces it with a new ad on a repeat
 * timer and periodically shakes it. resume checks audit mode, the configured ad id, the fullscreen
 * state and user removal, then posts mLoadCornerAdRunnable on the main handler. loadAd fetches an
 * ad through FeedAdWrapper; on success it slides the old view out, slides the new one in and
 * reposts itself with the repeat delay. pause clears mIsResume and cancels the pending load and
 * shake runnables. The state shared by these callbacks is mIsResume, mRemovedByUser, mRepeatCount,
 * mCurAdView and mCornerAdLastShakeTime.
 */
package tibl.vendor.sdk.lib.module.core.infostream.ui.ad;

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

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.g.g.g.g.a.infostream.ad.FeedAdWrapper;
import tibl.g.g.g.g.a.infostream.common.data.DataCache;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.AdSdkNativeAd;
import tibl.sdk.lib.core.impl.base.infostream.entity.FullscreenCfg;
import tibl.app.sdk.lib.core.impl.infostream.newscard.FnRunnable;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.news.feed.sdk.core.infostream.R;

/**
 * 全屏播放拐角广告
 */
public class FullscreenCornerAdHelper {
    static final String TAG = "FullscreenCornerAdHelper";
    private Context mContext;
    private String mPosId;
    private Handler mMainHandler;
    private SmartVideoView mSmartVideoView;

    /**
     * Set only when the user closes the ad and never reset here. Once it is set, resume returns
     * early and late load results are ignored for this helper's lifetime.
     */
    private boolean mRemovedByUser = false;
    /**
     * Checked in the load callback, so an ad that arrives after pause is neither shown nor
     * rescheduled.
     */
    private boolean mIsResume = false;
    /**
     * Number of ads shown so far. A value of 0 makes resume use the initial corner delay instead
     * of the repeat delay.
     */
    private int mRepeatCount = 0;
    /**
     * The repeat count travels as the runnable's argument through setArg, so the delayed load
     * knows which round it is.
     */
    private FnRunnable<Integer> mLoadCornerAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            DebugLogUtil.d(TAG, "mLoadCornerAdRunnable.call");
            loadAd(arg);
        }
    };
    /**
     * The ad view currently attached to the corner container, or null when none is shown.
     */
    private FullscreenCornerAdView mCurAdView;
    private Runnable mCornerAdShakeRunnable = new Runnable() {
        @Override
        public void run() {
            DebugLogUtil.d(TAG, "mCornerAdShakeRunnable.call");
            startShakeAnimator();
        }
    };
    /**
     * elapsedRealtime of the last shake. A value of 0 means the current sequence has not shaken
     * yet, and the first shake then waits a full interval.
     */
    private long mCornerAdLastShakeTime;
    private RelativeLayout mBottomCornerAdCntr;

    public FullscreenCornerAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
    }

    /**
     * The new view is filled before the old one leaves. Only after the old view's slide-out
     * finishes is the new one added and the shake scheduled.
     */
    private void addAdView(AdBaseData adBaseData) {
        AdSdkNativeAd nativeAd = new AdSdkNativeAd(null, adBaseData);
        final FullscreenCornerAdView adView = new FullscreenCornerAdView(mContext);
        adView.fillAdData(nativeAd);
        adView.setAdViewEventListener(mAdViewEventListener);

        // 设置广告已经在屏幕上显示
        nativeAd.setShowedOnScreen(true);

        removeCornerAdViewWithAnim(new Runnable() {
            @Override
            public void run() {
                addBottomCornerAdWithAnim(adView);
                postShakeRunnable();
            }
        });
    }

    // 添加广告到底部拐角
    private void addBottomCornerAdWithAnim(@NonNull FullscreenCornerAdView adView) {
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);

        final View targetView = adView;
        // Drops any view still attached, so the container holds at most one corner ad.
        removeCornerAdViewIfNeed();

        Context context = PrireRaStream.getAppCtx();
        final RelativeLayout vgAd = getCornerAdCntr();
        // Inserts the ad just before the layout_bottom child, which places it beneath that child
        // in drawing order.
        int childIndex = vgAd.indexOfChild(vgAd.findViewById(R.id.layout_bottom)) - 1;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", childIndex);

        // The off-screen start offset is at least a third of the screen width. For example, a
        // width of 1080 px gives 360 px.
        final int defaultTy = DataCache.getScreenWidth(context) / 3;
        // These one-element arrays let the anonymous listener and runnable below share and update
        // the values.
        final int[] fromTy = {defaultTy};
        final View.OnLayoutChangeListener[] changeListener = {null};
        // The ad is 78dp wide and anchored bottom-left, with a left margin equal to the status bar
        // height and a 5dp bottom margin. The -1 passed to addRule equals RelativeLayout.TRUE.
        android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewUtils.dp2px(context, 78), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        params.leftMargin = DataCache.getStatusBarHeight(context);
        params.bottomMargin = ViewUtils.dp2px(context, 5);

        // Removes the layout listener first, so later layouts cannot push the view back down once
        // the slide-in to 0 starts.
        final Runnable startAnimRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim  startAnim ty:" + fromTy[0]
                        + ", curTy = " + vgAd.getTranslationY());
                targetView.removeOnLayoutChangeListener(changeListener[0]);
                targetView.animate()
                        .translationY(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500)
                        .start();
            }
        };
        // Each layout with a positive height resets the view to max(height, defaultTy) below its
        // slot and restarts the 1.5 s delay before sliding in. For example, height 200 with
        // defaultTy 360 starts 360 px down.
        adView.addOnLayoutChangeListener(changeListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                int oldHeight = oldBottom - oldTop;
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange height:" + height + ", oldHeight:" + oldHeight
                        + ", fromTy:" + fromTy[0]);
                if (height > 0) {
                    fromTy[0] = Math.max(height, defaultTy);
                    targetView.setTranslationY(fromTy[0]);
                    targetView.removeCallbacks(startAnimRunnable);
                    targetView.postDelayed(startAnimRunnable, 1500);
                }
            }
        });
        vgAd.addView(adView, childIndex, params);
        mCurAdView = adView;
    }

    /**
     * Assumes the video view's first child is a RelativeLayout, and caches it on first use.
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
     * Only the success callback shows an ad or reschedules here. An ad is shown only if the helper
     * is resumed and not removed by the user, and the first ad has a title or a description.
     * Rescheduling happens whenever the helper is resumed and not removed and the repeat delay is
     * positive, even if nothing was shown.
     */
    private void loadAd(final int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd",
                0, 0, fullscreenCfg.getCornerAdId(),
                new FeedAdWrapper.FeedAdListenerAdapter() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adViewList, List<AdBaseData> adDataList) {
                        AdBaseData adBaseData = CommonUtils.getListIndex(adDataList, 0);
                        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]",
                                adBaseData, mIsResume, mRemovedByUser);
                        if (!mRemovedByUser && mIsResume && adBaseData != null && (!TextUtils.isEmpty(adBaseData.getTitle()) || !TextUtils.isEmpty(adBaseData.getDesc()))) {
                            addAdView(adBaseData);
                            // The count advances only when an ad is actually shown. For example,
                            // arg 2 becomes 3, which the reschedule below then passes on.
                            mRepeatCount = repeatCount + 1;
                        }

                        if (!mRemovedByUser && mIsResume && fullscreenCfg.getCornerAdRepeatDelay() > 0) {
                            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount),
                                    fullscreenCfg.getCornerAdRepeatDelay());
                        }
                    }
                });
    }
    /**
     * The first shake waits the full interval. Later shakes fire 2 s from now if the interval has
     * already passed, otherwise after the remaining time but never sooner than 2 s. For example,
     * with a 10000 ms interval and 3000 ms elapsed the delay is 7000 ms, and with 9000 ms elapsed
     * it is 2000 ms.
     */
    private void postShakeRunnable() {
        long shakeInterval = getFullscreenCfg().getCornerAdShakeInterval();
        if (mCurAdView != null && shakeInterval > 0) {
            DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d], shakeInterval[%d]",
                    mCornerAdLastShakeTime, shakeInterval);
            if (mCornerAdLastShakeTime == 0) {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, shakeInterval);
            } else {
                long intervalTime = SystemClock.elapsedRealtime() - mCornerAdLastShakeTime;
                if (intervalTime > shakeInterval) {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, 2000L);
                } else {
                    long delay = Math.max(2000L, shakeInterval - intervalTime);
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, delay);
                }
            }
        }
    }

    /**
     * 从底部拐角移除
     */
    private void removeCornerAdViewWithAnim(@NonNull final Runnable endAction) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        // With no current view, the follow-up runs immediately and no animation is played.
        if (mCurAdView == null) {
            endAction.run();
            return;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCurAdView.getLayoutParams();
        int defaultTy = DataCache.getScreenWidth(PrireRaStream.getAppCtx()) / 3;
        int bottomMargin = layoutParams.bottomMargin;
        // The slide distance covers the view's height plus its bottom margin, but is at least a
        // third of the screen width. For example, 150 + 15 = 165 is raised to 360 on a 1080 px
        // wide screen.
        int height = mCurAdView.getMeasuredHeight() + bottomMargin;
        int ty = Math.max(defaultTy, height);
        mCurAdView.animate()
                .translationY(ty)
                .setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The view is detached and destroyed only after the slide-out ends, and
                        // then the caller's follow-up runs.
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
     * Swings translationX through 0, -6dp, 0, 6dp, 0 in 200 ms, played three times in all. It
     * records the time and reposts itself, so shaking continues until pause, user removal or the
     * loss of mCurAdView stops it.
     */
    private void startShakeAnimator() {
        if (mCurAdView != null) {
            int dx = ViewUtils.dp2px(mContext, 6);
            ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(mCurAdView, "translationX", 0, -dx, 0, dx, 0)
                    .setDuration(200);
            shakeAnimator.setRepeatCount(2);
            shakeAnimator.setRepeatMode(ValueAnimator.RESTART);
            shakeAnimator.start();
            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();

            postShakeRunnable();
        }
    }

    /**
     * Leaves the current ad view in place and only stops the timers. Results still in flight are
     * dropped through mIsResume.
     */
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }

    /**
     * Also called directly before each insertion. Destroying the view detaches its status listener
     * from the ad.
     */
    public void removeCornerAdViewIfNeed() {
        DebugLogUtil.d(TAG, "removeCornerAdView mCurAdView:" + mCurAdView);
        if (mCurAdView != null) {
            getCornerAdCntr().removeView(mCurAdView);
            mCurAdView.destroy();
            mCurAdView = null;
        }
    }

    public void resume() {
        DebugLogUtil.d(TAG, "resume");
        // The flag is set before the early-return checks below.
        mIsResume = true;

        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean appMarketAuditMode = PrireRaStream.isAppMarketAuditMode();

        DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]",
                mSmartVideoView.isFullscreen(), appMarketAuditMode, mRemovedByUser);
        if (appMarketAuditMode
                || TextUtils.isEmpty(fullscreenCfg.getCornerAdId())
                || !mSmartVideoView.isFullscreen()
                || mRemovedByUser) {
            return;
        }

        // The first round waits getCornerAdDelay. Once an ad has been shown, a resume waits the
        // repeat delay instead.
        int delayTime = mRepeatCount == 0 ? fullscreenCfg.getCornerAdDelay() : fullscreenCfg.getCornerAdRepeatDelay();
        CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), delayTime);

        // Restarts the shake timer that pause cancelled. It does nothing when no ad view is
        // attached.
        postShakeRunnable();
    }

    /**
     * Attached to every corner ad view. Clicks and user removals are reported to statistics under
     * "fullscreenCornerAd" with the configured ad id.
     */
    private AbsNativeAdView.AdViewEventListener mAdViewEventListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd",
                    "click", getFullscreenCfg().getCornerAdId());
        }

        @Override
        public void onClickRemoved() {
            // Makes the removal permanent: the flag stops future loads, and the view and shake
            // timer are cleared right away.
            mRemovedByUser = true;
            removeCornerAdViewIfNeed();
            removeShakeRunnable();
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd",
                    "removeByUser", getFullscreenCfg().getCornerAdId());
        }
    };
}
