/*
 * Manages a corner ad shown over a fullscreen SmartVideoView. resume schedules a load on the main
 * Handler, and each successful load slides the previous ad out and a new FullscreenCornerAdView in
 * at the bottom left. Loads repeat at the configured repeat delay while the helper is resumed and
 * the user has not closed an ad. A second runnable shakes the current ad at a configured interval.
 * pause cancels both runnables and clears mIsResume so that load results arriving later are
 * dropped. mCurAdView, mRepeatCount, mRemovedByUser and the last shake time are shared by all
 * these callbacks.
 */
package gg.gg.gg.lflw.gg.infostream.ui.ad;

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

import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.ad.FeedAdWrapper;
import gg.gg.gg.lflw.gg.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.AdSdkNativeAd;
import app.news.feed.sdk.core.infostream.entity.FullscreenCfg;
import gg.gg.gg.lflw.gg.infostream.newscard.FnRunnable;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;

import java.util.List;

/**
 * 全屏模式底部广告工具类
 */

public class FullscreenCornerAdHelper {
    final static String TAG = "FullscreenCornerAdHelper";

    private Context mContext;
    private String mPosId;
    private Handler mMainHandler;
    private RelativeLayout mBottomCornerAdCntr;
    /**
     * The ad view currently in the container, or null; the shake and removal code act only on this
     * view.
     */
    private FullscreenCornerAdView mCurAdView;
    /** 底部广告上一次摇一摇的时间戳 */
    private long mCornerAdLastShakeTime;
    private SmartVideoView mSmartVideoView;
    /**
     * Set once the user closes an ad. Nothing in this class clears it, so later resumes and load
     * results show no more ads.
     */
    private boolean mRemovedByUser = false;
    private boolean mIsResume = false;
    /**
     * Number of ads shown so far. 0 selects the first-show delay in resume, and any higher value
     * selects the repeat delay.
     */
    private int mRepeatCount = 0;

    public FullscreenCornerAdHelper(Context mContext, String mPosId, SmartVideoView smartVideoView, Handler mainHandler) {
        this.mContext = mContext;
        this.mPosId = mPosId;
        this.mSmartVideoView = smartVideoView;
        this.mMainHandler = mainHandler;
    }

    public void resume() {
        DebugLogUtil.d(TAG, "resume");
        mIsResume = true;
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean isAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]",
                mSmartVideoView.isFullscreen(),
                isAuditMode,
                mRemovedByUser
        );
        // Loads are scheduled only outside market audit mode, with a corner ad id configured,
        // while the player is fullscreen and the user has not closed an ad.
        if (!isAuditMode && !TextUtils.isEmpty(fullscreenCfg.getCornerAdId()) && mSmartVideoView.isFullscreen() && !mRemovedByUser) {
            int delay = mRepeatCount == 0 ? fullscreenCfg.getCornerAdDelay() : fullscreenCfg.getCornerAdRepeatDelay();
            // Example: with mRepeatCount 0 and a first delay of 5000, the load runs after 5000 ms;
            // once an ad has been shown, the repeat delay is used instead.
            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), delay);
            // Resumes shaking only if an ad is already on screen, since postShakeRunnable returns
            // early otherwise.
            postShakeRunnable();
        }
    }

    public void pause() {
        DebugLogUtil.d(TAG, "pause");
        mIsResume = false;
        // Cancels a pending load. A request already sent still calls back, and the mIsResume check
        // in loadAd guards against that.
        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }

    /**
     * Handler-posted wrapper that hands its repeat-count argument to loadAd.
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

    private void loadAd(int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext,
                mPosId,
                "fullscreenCornerAd",
                0,
                0,
                fullscreenCfg.getCornerAdId(),
                new FeedAdWrapper.FeedAdListenerAdapter() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adViewList, List<AdBaseData> nativeAdList) {
                        AdBaseData adData = CommonUtils.getListIndex(nativeAdList, 0);
                        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]",
                                adData, mIsResume, mRemovedByUser);
                        // Shows the ad only if the helper is still resumed, the user has not
                        // closed an ad, and the ad has a title or desc. Only then does
                        // mRepeatCount advance to repeatCount + 1.
                        if (!mRemovedByUser && mIsResume && adData != null) {
                            if (!TextUtils.isEmpty(adData.getTitle()) || !TextUtils.isEmpty(adData.getDesc())) {
                                addAdView(adData);
                                mRepeatCount = repeatCount + 1;
                            }
                        }
                        // Schedules the next load even when nothing was shown, using the possibly
                        // advanced mRepeatCount. A repeat delay of 0 or less stops further loads.
                        if (!mRemovedByUser && mIsResume && fullscreenCfg.getCornerAdRepeatDelay() > 0) {
                            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), fullscreenCfg.getCornerAdRepeatDelay());
                        }
                    }
                });
    }

    private void addAdView(AdBaseData adData) {
        // Wraps the SDK data, fills a fresh view and marks it shown before the old view is
        // animated out.
        AdSdkNativeAd nativeAd = new AdSdkNativeAd(null, adData);
        FullscreenCornerAdView adView = new FullscreenCornerAdView(mContext);
        adView.fillAdData(nativeAd);
        adView.setAdViewEventListener(mAdViewEventListener);
        nativeAd.setShowedOnScreen(true);
        // The new view is added only after the old one has slid out and been removed; with no old
        // view, this runs at once.
        removeCornerAdViewWithAnim(new Runnable() {
            @Override
            public void run() {
                addBottomCornerAdWithAnim(adView);
                postShakeRunnable();
            }
        });
    }

    private AbsNativeAdView.AdViewEventListener mAdViewEventListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onClickRemoved() {
            // Closing an ad stops this helper from loading or shaking ads from then on, because
            // resume and loadAd both check this flag.
            mRemovedByUser = true;
            removeCornerAdViewIfNeed();
            removeShakeRunnable();
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "removeByUser", getFullscreenCfg().getCornerAdId());
        }

        @Override
        public void onAdClick() {
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "click", getFullscreenCfg().getCornerAdId());
        }
    };

    private void postShakeRunnable() {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        long shakeInterval = fullscreenCfg.getCornerAdShakeInterval();
        View adView = mCurAdView;
        // No current ad, or a non-positive interval, means no shake is scheduled.
        if (adView == null || shakeInterval <= 0) return;
        DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d], shakeInterval[%d]", mCornerAdLastShakeTime, shakeInterval);
        // Zero means no shake has happened yet, so the first shake waits a full interval.
        if (mCornerAdLastShakeTime == 0) {
            CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, shakeInterval);
        } else {
            long curTime = SystemClock.elapsedRealtime();
            long dt = curTime - mCornerAdLastShakeTime;
            // Waits out the rest of the interval but never less than 2000 ms. Example: interval
            // 10000 with the last shake 3000 ms ago gives 7000; 9000 ms ago gives 2000; a gap past
            // the interval also gives 2000.
            if (dt > shakeInterval) {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, 2000);
            } else {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, Math.max(2000, shakeInterval - dt));
            }
        }
    }

    private void removeShakeRunnable() {
        CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
    }

    private void startShakeAnimator() {
        View adView = mCurAdView;
        if (adView != null) {
            int tx = ViewUtils.dp2px(mContext, 6);
            // Swings the view 6 dp left and right. At 200 ms per cycle with 2 repeats, that makes
            // three cycles and 600 ms in total.
            ObjectAnimator oa = ObjectAnimator.ofFloat(adView, "translationX",
                    0, -tx, 0, tx, 0
            ).setDuration(200);
            oa.setRepeatCount(2);
            oa.setRepeatMode(ValueAnimator.RESTART);
            oa.start();
            // Records the shake time and schedules the next one, so shaking continues until
            // removeShakeRunnable runs or mCurAdView is null.
            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();
            postShakeRunnable();
        }
    }

    private RelativeLayout getCornerAdCntr() {
        if (mBottomCornerAdCntr == null) {
            // Takes the player's first child as the overlay container and caches it; it must be a
            // RelativeLayout or the cast throws.
            mBottomCornerAdCntr = (RelativeLayout) (mSmartVideoView.getChildAt(0));
        }
        return mBottomCornerAdCntr;
    }

    /** 把广告view加到全屏容器的左下角, 并做滑入动画 */
    private void addBottomCornerAdWithAnim(@NonNull FullscreenCornerAdView adView) {
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        // Detaches any view still present so that mCurAdView tracks only the new one.
        removeCornerAdViewIfNeed();

        Context context = PrireRaStream.getAppCtx();

        RelativeLayout vgAd = getCornerAdCntr();
        View layout_bottom = vgAd.findViewById(R.id.layout_bottom);
        // Inserting at this index puts the ad before the child that precedes layout_bottom, so
        // both of those draw over it.
        int childIndex = vgAd.indexOfChild(layout_bottom) - 1;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", childIndex);

        // Minimum slide distance is a third of the screen width, e.g. 360 px on a 1080 px wide
        // screen.
        int defTy = DataCache.getScreenWidth(context) / 3;
        // Single-element arrays let the anonymous classes below read and update these values.
        final int[] fromTy = new int[]{defTy};
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        final View targetView = adView;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewUtils.dp2px(context, 78), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // The left margin equals the status bar height from DataCache; the bottom margin is 5 dp.
        lp.leftMargin = DataCache.getStatusBarHeight(context);
        lp.bottomMargin = ViewUtils.dp2px(context, 5);
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim  startAnim ty:" +fromTy[0]+ ", curTy = " + vgAd.getTranslationY());
                // Detaching first keeps later layouts from pushing the view back down during or
                // after the slide-up.
                targetView.removeOnLayoutChangeListener(layoutListener[0]);
                targetView.animate()
                        .translationY(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500  )
                        .start();
            }
        };
        adView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                int oldHeight = oldBottom - oldTop;
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange height:" + height
                    + ", oldHeight:" + oldHeight + ", fromTy:" + fromTy[0]);
                    if (height > 0) {
                        // Starts the view below its slot by its height or defTy, whichever is
                        // larger. With defTy 360, a 200 px ad starts 360 px down and a 400 px ad
                        // starts 400 px down.
                        fromTy[0] = Math.max(height, defTy);
                        targetView.setTranslationY(fromTy[0]);
                        targetView.removeCallbacks(rAnim);
                        // Each layout with a positive height restarts the wait, so the 500 ms
                        // slide-up begins 1500 ms after the latest such layout.
                        targetView.postDelayed(rAnim, 1500);
                    }
            }
        });
        vgAd.addView(adView, childIndex, lp);
        // Set after addView; addAdView calls postShakeRunnable right after this, and it needs the
        // field non-null.
        mCurAdView = adView;
    }

    /** 底部角标广告页移除动画 */
    private void removeCornerAdViewWithAnim(@NonNull Runnable endAction) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        // With nothing shown, the follow-up runs immediately instead of after an animation.
        if (mCurAdView == null) {
            endAction.run();
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mCurAdView.getLayoutParams();
        int defTy = DataCache.getScreenWidth(PrireRaStream.getAppCtx()) / 3;
        // Slides the view down by the larger of a third of the screen width and its height plus
        // its bottom margin.
        int toTy = Math.max(defTy, mCurAdView.getMeasuredHeight() + lp.bottomMargin);
        mCurAdView.animate()
                .translationY(toTy)
                .setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Removal waits for the end action so the view stays visible while it
                        // slides; endAction then adds the replacement.
                        removeCornerAdViewIfNeed();
                        endAction.run();
                    }
                }).start();
    }

    public void removeCornerAdViewIfNeed() {
        DebugLogUtil.d(TAG, "removeCornerAdView mCurAdView:" + mCurAdView);
        if (mCurAdView != null) {
            RelativeLayout vgAd = getCornerAdCntr();
            vgAd.removeView(mCurAdView);
            // Calls destroy on the view after taking it out of the container, and clears the field
            // so repeated calls do nothing.
            mCurAdView.destroy();
            mCurAdView = null;
        }
    }

    //广告配置
    private FullscreenCfg getFullscreenCfg() {
        // Looked up on every call rather than kept in a field.
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }
}
