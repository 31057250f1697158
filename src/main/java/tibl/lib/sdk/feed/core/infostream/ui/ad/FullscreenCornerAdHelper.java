/*
 * Shows a small ad in the bottom-left corner of a fullscreen SmartVideoView, replaces it from time
 * to time and shakes it now and then. resume schedules mLoadCornerAdRunnable on mMainHandler, but
 * only when the app is not in audit mode, a corner ad id is configured, the video is fullscreen
 * and the user has not closed an ad. loadAd fetches through FeedAdWrapper; on success the old view
 * slides out, the new one slides in and the next load is scheduled after the repeat delay. Shakes
 * reschedule themselves from mCornerAdLastShakeTime. pause cancels both scheduled tasks, and a
 * close by the user blocks all later loads from this helper.
 */
package tibl.lib.sdk.feed.core.infostream.ui.ad;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnLayoutChangeListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.List;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.lib.sdk.feed.core.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.ad.FeedAdWrapper;
import tibl.e.e.e.e.infostream.common.data.DataCache;
import tibl.lib.sdk.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.AdSdkNativeAd;
import tibl.sdk.core.news.feed.infostream.entity.FullscreenCfg;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;
import tibl.app.sdk.lib.core.infostream.stats.InfoStreamStatisticsPolicy;

public class FullscreenCornerAdHelper {
    static final String TAG = "FullscreenCornerAdHelper";
    private Context mContext;
    private RelativeLayout mBottomCornerAdCntr;
    private FullscreenCornerAdView mCurAdView;
    /**
     * Set by a close from the user and never cleared here, so it stops loading for the rest of
     * this object's life.
     */
    private boolean mRemovedByUser = false;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;
    /**
     * Load results arrive asynchronously; this flag lets loadAd drop an ad that arrives after
     * pause.
     */
    private boolean mIsResume = false;
    /**
     * Counts the ads shown; resume uses it to choose the first delay (while still 0) or the repeat
     * delay.
     */
    private int mRepeatCount = 0;
    /**
     * elapsedRealtime of the last shake; 0 means the current session has not shaken yet.
     */
    private long mCornerAdLastShakeTime;
    private String mPosId;

    public FullscreenCornerAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
    }

    /**
     * The new view is filled and marked as shown at once, but it is only added, and its shake only
     * scheduled, after the old view's exit animation has ended.
     */
    private void addAdView(AdBaseData adData) {
        AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(null, adData);

        final FullscreenCornerAdView adView = new FullscreenCornerAdView(mContext);
        adView.fillAdData(adSdkNativeAd);
        adView.setAdViewEventListener(mAdViewEventListener);
        adSdkNativeAd.setShowedOnScreen(true);

        removeCornerAdViewWithAnim(new Runnable() {
            @Override
            public void run() {
                addBottomCornerAdWithAnim(adView);
                postShakeRunnable();
            }
        });
    }

    /**
     * The view is placed one index before layout_bottom, so layout_bottom is drawn above it.
     */
    private void addBottomCornerAdWithAnim(@NonNull final FullscreenCornerAdView currentAdView) {
        final ViewGroup targetView = currentAdView;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        removeCornerAdViewIfNeed();
        final Context context = PrireRaStream.getAppCtx();

        final RelativeLayout vgAd = getCornerAdCntr();
        final View layoutBottom = vgAd.findViewById(R.id.layout_bottom);
        final int index = vgAd.indexOfChild(layoutBottom) - 1;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", index);
        // One-element arrays let the runnable and the listener share a changing start offset, and
        // let rAnim refer to the listener that is assigned after it.
        final OnLayoutChangeListener[] onLayoutChangeListeners = new OnLayoutChangeListener[1];
        // The smallest start offset for the slide-in, a third of the screen width: 360 px on a
        // 1080 px wide screen.
        final int defTy = DataCache.getScreenWidth(context) / 3;
        final int[] fromTy = new int[]{defTy};
        // A 78 dp wide view pinned bottom-left, with a left margin equal to the status bar height
        // and a 5 dp bottom margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewUtils.dp2px(context, 78), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.leftMargin = DataCache.getStatusBarHeight(context);
        layoutParams.bottomMargin = ViewUtils.dp2px(context, 5);
        // Removes the layout listener before animating, so a later relayout cannot push the view
        // back down; it then slides up to translation 0 over 500 ms.
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                float curTy = vgAd.getTranslationY();
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim  startAnim ty:" + fromTy[0] + ", curTy = " + curTy);
                targetView.removeOnLayoutChangeListener(onLayoutChangeListeners[0]);
                targetView.animate()
                        .translationY(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(500)
                        .start();
            }
        };
        onLayoutChangeListeners[0] = new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                int oldHeight = oldBottom - oldTop;
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange height:" + height + ", oldHeight:" + oldHeight + ", fromTy:" + fromTy[0]);
                // Each layout with a height above 0 moves the view down by max(height, defTy) and
                // restarts a 1.5 s wait, so the slide-up begins 1.5 s after the last layout; a
                // height of 200 with defTy 360 starts 360 px down.
                if (height > 0) {
                    fromTy[0] = Math.max(height, defTy);
                    targetView.setTranslationY(fromTy[0]);
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        };
        // Registered before addView so the first layout pass is seen.
        currentAdView.addOnLayoutChangeListener(onLayoutChangeListeners[0]);
        vgAd.addView(currentAdView, index, layoutParams);
        mCurAdView = currentAdView;
    }

    private AbsNativeAdView.AdViewEventListener mAdViewEventListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "click", getFullscreenCfg().getCornerAdId());
        }

        @Override
        public void onClickRemoved() {
            mRemovedByUser = true;
            CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
            removeCornerAdViewIfNeed();
            removeShakeRunnable();
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "removeByUser", getFullscreenCfg().getCornerAdId());
        }
    };

    /**
     * Lazily takes the video view's first child as the container, which must be a RelativeLayout,
     * and caches it.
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
     * The repeat count travels as the runnable's argument, set with setArg just before each post.
     */
    private FnRunnable<Integer> mLoadCornerAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            DebugLogUtil.d(TAG, "mLoadCornerAdRunnable.call");
            loadAd(arg);
        }
    };

    private void loadAd(final int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd", 0, 0, fullscreenCfg.getCornerAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDatas) {
                AdBaseData adData = CommonUtils.getListIndex(adDatas, 0);

                DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]", adData, mIsResume, mRemovedByUser);
                // An ad is shown only if the user has not closed one, the helper is still resumed,
                // data exists and the title or the description is non-empty; the count then
                // becomes the argument plus one, so arg 0 gives 1, and it stays as it was when no
                // ad is shown.
                if (!mRemovedByUser && mIsResume && adData != null
                        && !(TextUtils.isEmpty(adData.getTitle()) && TextUtils.isEmpty(adData.getDesc()))) {
                    addAdView(adData);
                    mRepeatCount = repeatCount + 1;
                }

                // The next load is scheduled even if this one gave no ad, provided the user has
                // not closed one and the helper is still resumed; a repeat delay of 0 or less ends
                // the cycle.
                if (!mRemovedByUser && mIsResume) {
                    if (fullscreenCfg.getCornerAdRepeatDelay() > 0) {
                        CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), fullscreenCfg.getCornerAdRepeatDelay());
                    }
                }
            }
        });
    }

    private Runnable mCornerAdShakeRunnable = new Runnable() {
        @Override
        public void run() {
            DebugLogUtil.d(TAG, "mCornerAdShakeRunnable.call");
            startShakeAnimator();
        }
    };

    /**
     * With no view or a zero interval nothing is scheduled. The first shake waits a full interval;
     * later ones wait the time left, with at least 2000 ms: for an interval of 10000 ms, a shake
     * 4000 ms ago gives 6000 ms, 9000 ms ago gives 2000 ms, and 12000 ms ago also gives 2000 ms.
     */
    private void postShakeRunnable() {
        long shakeInterval = getFullscreenCfg().getCornerAdShakeInterval();
        if (mCurAdView != null && shakeInterval > 0) {
            DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d], shakeInterval[%d]", mCornerAdLastShakeTime, shakeInterval);
            if (mCornerAdLastShakeTime == 0) {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, shakeInterval);
            } else {
                long diffTime = SystemClock.elapsedRealtime() - mCornerAdLastShakeTime;
                if (diffTime > shakeInterval) {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, 2000);
                } else {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, Math.max(2000, shakeInterval - diffTime));
                }
            }
        }
    }

    /**
     * Slides the current view down by max(a third of the screen width, measured height plus bottom
     * margin), then removes it and runs endAction; with no view, endAction runs at once. On a 1080
     * px screen with a height of 150 and a margin of 15, the view moves 360 px.
     */
    private void removeCornerAdViewWithAnim(@NonNull final Runnable endAction) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        final FrameLayout currentAdView = mCurAdView;

        if (currentAdView == null) {
            endAction.run();
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) currentAdView.getLayoutParams();
            int height = Math.max(DataCache.getScreenWidth(PrireRaStream.getAppCtx()) / 3, mCurAdView.getMeasuredHeight() + layoutParams.bottomMargin);
            mCurAdView.animate()
                    .translationY(height).setDuration(500)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            removeCornerAdViewIfNeed();
                            endAction.run();
                        }
                    }).start();
        }
    }

    /**
     * Also destroys the view, which detaches the ad's status listener; once the field is null, a
     * second call does nothing.
     */
    public void removeCornerAdViewIfNeed() {
        DebugLogUtil.d(TAG, "removeCornerAdView mCurAdView:" + mCurAdView);
        if (mCurAdView != null) {
            getCornerAdCntr().removeView(mCurAdView);
            mCurAdView.destroy();
            mCurAdView = null;
        }
    }

    private void removeShakeRunnable() {
        CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
    }

    /**
     * Moves the view through 0, -6 dp, 0, 6 dp, 0 in 200 ms and plays it three times (repeat count
     * 2), about 600 ms in all. It then stamps the time and schedules the next shake, so shaking
     * goes on until the view is removed.
     */
    private void startShakeAnimator() {
        final FullscreenCornerAdView adView = mCurAdView;
        if (adView != null) {
            int offset = ViewUtils.dp2px(mContext, 6);
            ObjectAnimator shake = ObjectAnimator.ofFloat(adView, "translationX", 0, -offset, 0, offset, 0).setDuration(200);
            shake.setRepeatCount(2);
            shake.setRepeatMode(ValueAnimator.RESTART);

            shake.start();
            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();

            postShakeRunnable();
        }
    }

    public void resume() {
        DebugLogUtil.d(TAG, "resume");
        mIsResume = true;
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean isAppMarketCheck = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]", mSmartVideoView.isFullscreen(), isAppMarketCheck, mRemovedByUser);
        if (!isAppMarketCheck
                && !TextUtils.isEmpty(fullscreenCfg.getCornerAdId())
                && mSmartVideoView.isFullscreen()
                && !mRemovedByUser) {
            // Before any ad is shown the configured first delay applies; after that, each resume
            // waits the repeat delay with the current count as the argument.
            int delay = mRepeatCount == 0 ? fullscreenCfg.getCornerAdDelay() : fullscreenCfg.getCornerAdRepeatDelay();
            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), delay);

            postShakeRunnable();
        }
    }

    /**
     * The current view stays on screen; only the pending load and the pending shake are cancelled,
     * and a load already in flight is dropped because mIsResume is now false.
     */
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }
}
