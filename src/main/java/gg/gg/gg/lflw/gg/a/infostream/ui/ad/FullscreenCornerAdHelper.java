/*
 * Drives the small ad shown in the bottom corner of a fullscreen video. resume schedules a load on
 * the main handler, and each successful load slides the old corner view out and the new one in.
 * Reloads repeat at the configured interval while the helper stays resumed. While a corner view is
 * present, each shake schedules the next. pause cancels pending loads and shakes, and after the
 * user closes an ad no further ads are shown. All callbacks are posted through the handler passed
 * in, and the corner view lives in the first child of the video view.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.ad;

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

import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.ad.FeedAdWrapper;
import gg.gg.gg.lflw.gg.a.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.AdSdkNativeAd;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.FullscreenCfg;
import gg.gg.gg.lflw.gg.a.infostream.newscard.FnRunnable;
import gg.gg.gg.lflw.gg.a.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.List;

public class FullscreenCornerAdHelper {

    static final String TAG = "FullscreenCornerAdHelper";
    private Context mContext;
    private String mPosId;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;

    /**
     * Set once the user closes a corner ad and never cleared here, so it blocks loads, reloads and
     * shakes for the rest of this helper's life.
     */
    private boolean mRemovedByUser = false;
    /**
     * Uptime of the last shake, with 0 meaning no shake has run yet.
     */
    private long mCornerAdLastShakeTime;
    private FullscreenCornerAdView mCurAdView;

    /**
     * Guards load callbacks that arrive after pause, so they neither add a view nor schedule
     * another load.
     */
    private boolean mIsResume = false;
    /**
     * Counts ads actually shown. It picks the first delay on resume and is passed along to each
     * load.
     */
    private int mRepeatCount = 0;

    public FullscreenCornerAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler) {
        this.mContext = context;
        this.mPosId = posId;
        this.mSmartVideoView = smartVideoView;
        this.mMainHandler = mainHandler;
    }

    /**
     * Loads only outside audit mode, with a corner ad id configured, in fullscreen, and before any
     * user removal. Otherwise it just marks the helper resumed.
     */
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
        mIsResume = true;
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean isAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]",
                mSmartVideoView.isFullscreen(), isAuditMode, mRemovedByUser);
        if (!isAuditMode && !TextUtils.isEmpty(fullscreenCfg.getCornerAdId()) && mSmartVideoView.isFullscreen() && !mRemovedByUser) {
            // The first ad waits getCornerAdDelay. After at least one ad has been shown, a resume
            // waits the repeat delay instead.
            int delay = mRepeatCount == 0 ? fullscreenCfg.getCornerAdDelay() : fullscreenCfg.getCornerAdRepeatDelay();
            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), delay);
            postShakeRunnable();
        }
    }

    /**
     * Cancels pending work but leaves any corner view on screen.
     */
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }

    /**
     * The argument given through setArg at posting time is passed to call. Re-posting the same
     * instance replaces the earlier pending load.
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

    /**
     * The result arrives asynchronously, so the resume and removal flags are checked again in the
     * callback rather than at request time.
     */
    private void loadAd(final int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd", 0, 0, fullscreenCfg.getCornerAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {

            @Override
            public void loadAdSuccess(List<AdBaseView> adViewList, List<AdBaseData> nativeAdList) {
                AdBaseData adData = CommonUtils.getListIndex(nativeAdList, 0);
                DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]",
                        adData, mIsResume, mRemovedByUser);
                // An ad with both title and description empty is skipped, and mRepeatCount stays
                // unchanged.
                if (!mRemovedByUser && mIsResume && adData != null && (!TextUtils.isEmpty(adData.getTitle()) || !TextUtils.isEmpty(adData.getDesc()))) {
                    addAdView(adData);
                    mRepeatCount = repeatCount + 1;
                }
                // The next load is scheduled whether or not an ad was shown, using the current
                // mRepeatCount. A repeat delay of 0 or less ends the cycle until the next resume.
                if (!mRemovedByUser && mIsResume && fullscreenCfg.getCornerAdRepeatDelay() > 0) {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), fullscreenCfg.getCornerAdRepeatDelay());
                }
            }
        });
    }

    /**
     * Fills the new view before the old one is removed, then slides the old one out. Only after
     * that is the new one inserted and its shake scheduled.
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
     * Handles events from the current corner view. Closing it stops all further corner ads and
     * shakes and logs a removal stat. A click only logs a stat.
     */
    private AbsNativeAdView.AdViewEventListener mAdViewEventListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onClickRemoved() {
            mRemovedByUser = true;
            removeCornerAdViewIfNeed();
            removeShakeRunnable();
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd",
                    "removeByUser",
                    getFullscreenCfg().getCornerAdId());

        }

        @Override
        public void onAdClick() {
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd",
                    "click",
                    getFullscreenCfg().getCornerAdId());
        }
    };

    /**
     * Does nothing without a current view or with a shake interval of 0 or less. The first shake
     * waits a full interval. Later shakes wait what remains of the interval, but at least 2000 ms.
     * For example, with an interval of 10000 ms, 4000 ms since the last shake gives 6000 ms, 9000
     * ms gives 2000 ms, and 12000 ms also gives 2000 ms.
     */
    private void postShakeRunnable() {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        long shakeInterval = fullscreenCfg.getCornerAdShakeInterval();
        View adView = mCurAdView;
        if (adView != null && shakeInterval > 0) {
            DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d], shakeInterval[%d]", mCornerAdLastShakeTime, shakeInterval);
            if (mCornerAdLastShakeTime == 0) {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, shakeInterval);
            } else {
                // Wait out the rest of the interval since the last shake, but at least 2 seconds
                long curTime = SystemClock.elapsedRealtime();
                long dt = curTime - mCornerAdLastShakeTime;
                if (dt > shakeInterval) {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, 2000l);
                } else {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, Math.max(2000l, shakeInterval - dt));
                }
            }
        }
    }

    private void removeShakeRunnable() {
        CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
    }

    /**
     * Swings the view 6 dp left and right in 200 ms, and with a repeat count of 2 the swing plays
     * three times. Recording the time and calling postShakeRunnable keeps the shakes looping until
     * pause, removal or the user closes the ad.
     */
    private void startShakeAnimator() {
        FullscreenCornerAdView adView = mCurAdView;
        if (adView != null) {
            int tx = ViewUtils.dp2px(mContext, 6);
            ObjectAnimator oa = ObjectAnimator.ofFloat(adView, "translationX", 0, -tx, 0, tx, 0).setDuration(200);
            oa.setRepeatCount(2);
            oa.setRepeatMode(ValueAnimator.RESTART);
            oa.start();
            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();
            postShakeRunnable();
        }
    }

    /**
     * Cached on first use. It assumes the video view's first child is a RelativeLayout, and the
     * cast fails otherwise.
     */
    private RelativeLayout mBottomCornerAdCntr;

    private RelativeLayout getCornerAdCntr() {
        if (mBottomCornerAdCntr == null) {
            mBottomCornerAdCntr = (RelativeLayout) mSmartVideoView.getChildAt(0);
        }
        return mBottomCornerAdCntr;
    }

    private void addBottomCornerAdWithAnim(@NonNull final FullscreenCornerAdView adView) {
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);

        // Clears any view still attached, since a new one is about to take its slot.
        removeCornerAdViewIfNeed();

        Context context = PrireRaStream.getAppCtx();
        final RelativeLayout vgAd = getCornerAdCntr();
        View layout_bottom = vgAd.findViewById(R.id.layout_bottom);
        // Inserts the ad just ahead of the child that precedes layout_bottom, so both of those
        // children are drawn over it.
        int childIndex = vgAd.indexOfChild(layout_bottom) - 1;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", childIndex);

        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];

        // Start offset below the resting spot is at least a third of the screen width. For
        // example, a width of 1080 gives 360, so a 200 px tall ad starts 360 px down and a 400 px
        // tall ad starts 400 px down. The one-element arrays let the inner classes update and
        // share these values.
        final int defTy = DataCache.getScreenWidth(context) / 3;
        final int[] fromTy = {defTy};
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewUtils.dp2px(context, 78), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // The left margin reuses the status bar height, and the bottom margin is 5 dp.
        lp.leftMargin = DataCache.getStatusBarHeight(context);
        lp.bottomMargin = ViewUtils.dp2px(context, 5);
        final ViewGroup targetView = adView;
        // Removes the layout listener first, so that later layouts do not push the view back down
        // after it has slid into place.
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim  startAnim ty:" + fromTy[0] + ", curTy = " + vgAd.getTranslationY());
                targetView.removeOnLayoutChangeListener(layoutListener[0]);
                targetView.animate().translationY(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500).start();
            }
        };
        // Once the view has a height, push it below the bottom edge and slide it in after a delay
        targetView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,
                                       int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                int oldHeight = oldBottom - oldTop;
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange height:" + height + ", oldHeight:" + oldHeight + ", fromTy:" + fromTy[0]);
                // Each layout with a real height resets the offset and restarts the 1500 ms wait,
                // so the 500 ms slide starts 1500 ms after the last such layout.
                if (height > 0) {
                    fromTy[0] = Math.max(height, defTy);
                    targetView.setTranslationY(fromTy[0]);
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        });
        vgAd.addView(targetView, childIndex, lp);
        // Set only after the view is attached, so shakes and removals find it in the container.
        mCurAdView = adView;
    }

    /**
     * With no current view, endAction runs at once. Otherwise the view slides down by at least a
     * third of the screen width, or by its height plus bottom margin if that is larger, over 500
     * ms. It is then removed and endAction runs.
     */
    private void removeCornerAdViewWithAnim(@NonNull final Runnable endAction) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);

        if (mCurAdView == null) {
            endAction.run();
            return;
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mCurAdView.getLayoutParams();
        int defTy = DataCache.getScreenWidth(PrireRaStream.getAppCtx()) / 3;
        int toTy = Math.max(defTy, mCurAdView.getMeasuredHeight() + lp.bottomMargin);
        mCurAdView.animate()
                .translationY(toTy)
                .setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeCornerAdViewIfNeed();
                        endAction.run();
                    }
                }).start();
    }

    /**
     * Detaches the view, calls its destroy and clears the field, so later shakes and removals see
     * no view.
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
     * The config is read fresh on each call, so delays, ids and intervals follow the latest
     * config.
     */
    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }
}
