/*
 * Shows a rotating corner ad over a fullscreen video. resume schedules loadAd on mMainHandler. A
 * successful load slides any old ad view down and out, then slides the new one up. loadAd then
 * reposts itself after the repeat delay, so loads keep polling for as long as the helper stays
 * resumed. A separate shake runnable wiggles the current view at the configured interval. pause
 * cancels both runnables. Closing the ad sets mRemovedByUser, and that flag stops all later loads,
 * shakes and resumes. The two runnables and mCurAdView are shared state, and all of them are
 * touched through the main handler or view callbacks.
 */
package bundled.vendor.lib.core.feed.main.infostream.ui.ad;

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

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.ad.FeedAdWrapper;
import tibl.e.e.e.e.a.infostream.common.data.DataCache;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.AdSdkNativeAd;
import tibl.sdk.lib.core.ext.app.infostream.entity.FullscreenCfg;
import app.news.feed.sdk.lib.core.infostream.newscard.FnRunnable;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.e.e.e.e.infostream.R;

/**
 * 全屏播放视频时的角标广告
 */
public class FullscreenCornerAdHelper {
    static final String TAG = "FullscreenCornerAdHelper";
    /**
     * The first child of this view is used as the container for the ad.
     */
    private SmartVideoView mSmartVideoView;
    private String mPosId;
    private Context mContext;
    private Handler mMainHandler;
    private RelativeLayout mBottomCornerAdCntr;
    /**
     * The ad view currently attached to the container, or null when none is shown.
     */
    private FullscreenCornerAdView mCurAdView;
    // 用户是否手动移除了角标广告
    private boolean mRemovedByUser = false;
    // 是否在前台
    private boolean mIsResume = false;
    // 角标广告重复播放次数，设置该变量是为了区分第一次和非第一次, 初始值为0
    private int mRepeatCount = 0;
    // 角标广告最后一次的抖动时间
    private long mCornerAdLastShakeTime;

    public FullscreenCornerAdHelper(Context context, String posId, SmartVideoView videoView, Handler mainHandler) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = videoView;
        mMainHandler = mainHandler;
    }

    /**
     * The same instance is reposted with a new argument each time. Posting goes through
     * removeAndPostDelayed, so the reposted load takes the place of the pending one instead of
     * adding a second.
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

    private FullscreenCfg getFullscreenCfg() {
        FullscreenCfg fullscreenCfg = InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
        return fullscreenCfg;
    }

    /**
     * Requests one ad for the corner slot from FeedAdWrapper. The result arrives through the
     * callback, which may fire after pause, and that is why the callback checks the flags again.
     */
    private void loadAd(int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd", 0, 0,
            fullscreenCfg.getCornerAdId(),
            new FeedAdWrapper.FeedAdListenerAdapter() {
                @Override
                public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> materialList) {
                    AdBaseData nativeAd = CommonUtils.getListIndex(materialList, 0);
                    DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]",
                        nativeAd, mIsResume, mRemovedByUser);

                    // The ad is shown only while resumed and not closed by the user, and only if
                    // it has a non-empty title or description.
                    if (!mRemovedByUser && mIsResume && nativeAd != null
                        && (!TextUtils.isEmpty(nativeAd.getTitle()) || !TextUtils.isEmpty(nativeAd.getDesc()))) {
                        addAdView(nativeAd);
                        mRepeatCount = repeatCount + 1;
                    }

                    // 如果在轮询过程中，用户移除了广告，则不再请求广告
                    if (!mRemovedByUser && mIsResume && fullscreenCfg.getCornerAdRepeatDelay() > 0) {
                        CommonUtils.removeAndPostDelayed(mMainHandler,
                            mLoadCornerAdRunnable.setArg(mRepeatCount), fullscreenCfg.getCornerAdRepeatDelay());
                    }
                }
            });
    }

    /**
     * Wraps the data, fills a new view and marks the ad as shown. The old view animates out before
     * the new one is added and the shake is scheduled.
     */
    private void addAdView(AdBaseData adData) {
        AdSdkNativeAd ad = new AdSdkNativeAd(null, adData);
        final FullscreenCornerAdView adView = new FullscreenCornerAdView(mContext);
        adView.fillAdData(ad);
        adView.setAdViewEventListener(mAdViewEventListener);
        ad.setShowedOnScreen(true);

        removeCornerAdViewWithAnim(new Runnable() {
            @Override
            public void run() {
                addBottomCornerAdWithAnim(adView);
                postShakeRunnable();
            }
        });
    }

    /**
     * Lazily caches the video view's first child; a child that is not a RelativeLayout makes this
     * cast throw.
     */
    private RelativeLayout getCornerAdCntr() {
        if (mBottomCornerAdCntr == null) {
            // 获取视频播放控件的第一个子控件
            mBottomCornerAdCntr = (RelativeLayout) mSmartVideoView.getChildAt(0);
        }

        return mBottomCornerAdCntr;
    }

    private void addBottomCornerAdWithAnim(@NonNull final FullscreenCornerAdView adView) {
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);

        // Ensures that at most one corner ad view is ever attached to the container.
        removeCornerAdViewIfNeed();
        Context context = PrireRaStream.getAppCtx();
        final RelativeLayout cntr = getCornerAdCntr();

        // 放在底部操作区的下层
        int childIndex = cntr.indexOfChild(cntr.findViewById(R.id.layout_bottom)) - 1;

        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", childIndex);

        // The default slide-in start offset is one third of the screen width, for example 360 px
        // on a screen 1080 px wide. Single-element arrays let the anonymous classes below share
        // and change these values.
        final int defTy = DataCache.getScreenWidth(context) / 3;
        final int[] fromTy = {defTy};
        final View.OnLayoutChangeListener[] listener = new View.OnLayoutChangeListener[1];

        // 78 dp wide and wrapping its height, pinned bottom-left, with a left margin equal to the
        // status bar height and a bottom margin of 5 dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewUtils.dp2px(context, 78), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.leftMargin = DataCache.getStatusBarHeight(context);
        layoutParams.bottomMargin = ViewUtils.dp2px(context, 5);

        final Runnable startAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim  startAnim ty:"
                    + fromTy[0] + ", curTy = " + cntr.getTranslationY());

                // Removing the listener first stops later layout passes from resetting the offset
                // and starting the slide again.
                adView.removeOnLayoutChangeListener(listener[0]);
                adView.animate()
                    .translationY(0)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(500)
                    .start();
            }
        };

        listener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top,
                                       int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange"
                    + " height:" + height
                    + ", oldHeight:" + (oldBottom - oldTop)
                    + ", fromTy:" + fromTy[0]);
                // Each layout that has a height pushes the view below its slot by max(height,
                // defTy): height 200 with defTy 360 gives 360, height 400 gives 400. It then
                // restarts the 1.5 s wait before the 500 ms slide to 0.
                if (height > 0) {
                    fromTy[0] = Math.max(height, defTy);
                    // 先移到下方
                    adView.setTranslationY(fromTy[0]);
                    // post的上面的开始动画
                    adView.removeCallbacks(startAnim);
                    adView.postDelayed(startAnim, 1500);
                }
            }
        };

        // Attached before addView so that the first layout pass is caught.
        adView.addOnLayoutChangeListener(listener[0]);

        cntr.addView(adView, childIndex, layoutParams);
        mCurAdView = adView;
    }

    /**
     * Slides the current view down, removes it and then runs endAction. With no current view,
     * endAction runs at once.
     */
    private void removeCornerAdViewWithAnim(@NonNull final Runnable endAction) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        if (mCurAdView != null) {
            // 向下移出后再移除
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)mCurAdView.getLayoutParams();
            int screenWidth = DataCache.getScreenWidth(PrireRaStream.getAppCtx());
            // The view slides down far enough to leave the screen. For example, width 1080, height
            // 150 and bottom margin 15 give max(360, 165) = 360.
            int ty = Math.max(screenWidth / 3, mCurAdView.getMeasuredHeight() + mlp.bottomMargin);
            mCurAdView.animate()
                .translationY(ty)
                .setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeCornerAdViewIfNeed();
                        endAction.run();
                    }
                })
                .start();
        } else {
            endAction.run();
        }
    }

    /**
     * With interval 10000, the first shake waits 10 s. Later, 4 s after the last shake the next
     * one waits max(2000, 6000) = 6000 ms. After 9 s it waits 2000, and once past the interval it
     * also waits 2000.
     */
    private void postShakeRunnable() {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        long shakeInterval = fullscreenCfg.getCornerAdShakeInterval();
        if (mCurAdView != null && shakeInterval > 0) {
            DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d], shakeInterval[%d]",
                mCornerAdLastShakeTime, shakeInterval);

            if (mCornerAdLastShakeTime == 0) {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, shakeInterval);
            } else {
                long elapsedSinceLastShake = SystemClock.elapsedRealtime() - mCornerAdLastShakeTime;
                if (elapsedSinceLastShake > shakeInterval) {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, 2000L);
                } else {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, Math.max(2000L, shakeInterval - elapsedSinceLastShake));
                }
            }
        }
    }

    private void removeShakeRunnable() {
        CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
    }

    /**
     * Runs a 200 ms left-right wobble of 6 dp; a repeat count of 2 gives three cycles. It then
     * records the time and reschedules, so shaking continues while a view is present and nothing
     * cancels the runnable.
     */
    private void startShakeAnimator() {
        if (mCurAdView != null) {
            int TRANSLATION_OFFSET = ViewUtils.dp2px(mContext, 6);
            ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(mCurAdView, "translationX", 0, -TRANSLATION_OFFSET, 0, TRANSLATION_OFFSET, 0)
                .setDuration(200);
            shakeAnimator.setRepeatCount(2);
            shakeAnimator.setRepeatMode(ObjectAnimator.RESTART);
            shakeAnimator.start();

            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();
            postShakeRunnable();
        }
    }

    /**
     * Clearing mIsResume also makes a load callback that arrives late skip both showing the ad and
     * polling again.
     */
    public void pause() {
        DebugLogUtil.d(TAG, "pause");

        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }

    public void resume() {
        DebugLogUtil.d(TAG, "resume");

        mIsResume = true;

        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean auditEnabled = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]",
            mSmartVideoView.isFullscreen(), auditEnabled, mRemovedByUser);

        // Nothing is scheduled in app market audit mode, without a corner ad id, outside
        // fullscreen, or after the user has closed the ad.
        if (!auditEnabled && !TextUtils.isEmpty(fullscreenCfg.getCornerAdId()) && mSmartVideoView.isFullscreen()
            && !mRemovedByUser) {
            // Before any ad has been shown the initial delay applies; afterwards the repeat delay
            // applies, with the current count passed as the argument.
            int delay = mRepeatCount == 0 ? fullscreenCfg.getCornerAdDelay() : fullscreenCfg.getCornerAdRepeatDelay();
            CommonUtils.removeAndPostDelayed(mMainHandler,
                mLoadCornerAdRunnable.setArg(mRepeatCount), delay);

            postShakeRunnable();
        }
    }

    /**
     * Detaches and destroys the current view, then clears it, so repeated calls are no-ops.
     */
    public void removeCornerAdViewIfNeed() {
        DebugLogUtil.d(TAG, "removeCornerAdView mCurAdView:" + mCurAdView);
        if (mCurAdView != null) {
            getCornerAdCntr().removeView(mCurAdView);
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
            // This flag is only ever set to true here, so once the user closes the ad, later
            // resumes and pending load callbacks no longer show or request ads for this helper.
            mRemovedByUser = true;
            removeCornerAdViewIfNeed();
            removeShakeRunnable();

            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "removeByUser", getFullscreenCfg().getCornerAdId());
        }
    };
}
