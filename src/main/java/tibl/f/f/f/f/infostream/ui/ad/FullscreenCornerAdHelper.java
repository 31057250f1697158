/*
 * Manages a small ad in the bottom-left corner of a fullscreen video player: it loads the ad from
 * the ad SDK, slides it in and out, shakes it periodically and reloads it on a timer. resume
 * starts the cycle when the player is fullscreen, audit mode is off and a corner ad id is
 * configured. The posted mLoadCornerAdRunnable calls loadAd, whose callback swaps views with
 * removeCornerAdViewWithAnim followed by addBottomCornerAdWithAnim, then reposts itself. pause
 * cancels pending loads and shakes, and mIsResume makes late results be dropped. Once the user
 * closes the ad, mRemovedByUser blocks all further loads.
 */
package tibl.f.f.f.f.infostream.ui.ad;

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

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.sdk.feed.news.core.infostream.ad.FeedAdWrapper;
import tibl.sdk.feed.news.core.infostream.common.data.DataCache;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.infostream.entity.FullscreenCfg;
import tibl.sdk.feed.news.core.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 全屏时，底部左侧角落的广告
 */
public class FullscreenCornerAdHelper {
    static final String TAG = "FullscreenCornerAdHelper";
    private Context mContext;
    private String mPosId;
    private RelativeLayout mBottomCornerAdCntr;
    private FullscreenCornerAdView mCurAdView;   //全屏左下角广告
    /**
     * Holds 0 until the first shake; postShakeRunnable compares it with elapsedRealtime.
     */
    private long mCornerAdLastShakeTime; //上次抖动时间
    /** 用户是否（点击关闭按钮）移除了底下左下角的广告 */
    private boolean mRemovedByUser = false;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;
    /**
     * True between resume and pause; the load callback checks it before showing an ad or
     * scheduling another load.
     */
    private boolean mIsResume = false;

    /**
     * Incremented only when an ad is actually added, so 0 means none shown yet, and resume then
     * uses the initial delay rather than the repeat delay.
     */
    private int mRepeatCount = 0;  //重复请求量

    public FullscreenCornerAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
    }

    /**
     * The new view is built and filled before the old one is removed, and the ad is marked shown
     * before it is attached. Then the old ad slides out, the new one slides in and shaking is
     * rescheduled.
     */
    private void addAdView(AdBaseData adBaseData) {
        AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(null, adBaseData);
        FullscreenCornerAdView adView = new FullscreenCornerAdView(mContext);
        adView.fillAdData(adSdkNativeAd);
        adView.setAdViewEventListener(mAdViewEventListener);
        adSdkNativeAd.setShowedOnScreen(true); //标记广告已展示

        removeCornerAdViewWithAnim(new Runnable() {
            @Override
            public void run() {
                addBottomCornerAdWithAnim(adView);
                postShakeRunnable();
            }
        });
    }

    private void addBottomCornerAdWithAnim(@NonNull FullscreenCornerAdView adView) {
        FullscreenCornerAdView targetView = adView;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        // Removes any view still current at this point; this does nothing when the slide-out end
        // action has already cleared mCurAdView.
        removeCornerAdViewIfNeed();
        Context appCtx = PrireRaStream.getAppCtx();
        final RelativeLayout vgAd = getCornerAdCntr();

        //移动到layout_bottom下方
        View layoutBottom = vgAd.findViewById(R.id.layout_bottom);
        // Example: with layout_bottom at index 3, the ad is inserted at index 2, so it is drawn
        // below both layout_bottom and the child just before it.
        int childIndex = vgAd.indexOfChild(layoutBottom) - 1;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", childIndex);

        // One-element arrays let the anonymous listener and runnable share values that change
        // after they are created.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        //下沉的距离至少为屏幕宽度/3
        int defTy = DataCache.getScreenWidth(appCtx) / 3;
        final int[] fromTy = {defTy};
        // The ad is 78dp wide and pinned bottom-left, with a left margin equal to the status bar
        // height and a 5dp bottom margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewUtils3.dp2px(appCtx, 78), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.leftMargin = DataCache.getStatusBarHeight(appCtx);
        params.bottomMargin = ViewUtils3.dp2px(appCtx, 5);
        // Removes the layout listener first so later layout passes no longer push the view down
        // again, then slides it up to translationY 0 over 500 ms.
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim  startAnim ty:" + fromTy[0] + ", curTy = " + vgAd.getTranslationY());
                targetView.removeOnLayoutChangeListener(layoutListener[0]);
                targetView.animate()
                        .translationY(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500)
                        .start();
            }
        };
        View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange height:" + height + ", oldHeight:" + (oldBottom - oldTop) + ", fromTy:" + fromTy[0]);
                // Layout passes with zero height are skipped. The start offset is max(height,
                // defTy): a height of 200 with defTy 360 gives 360, and a height of 400 gives 400,
                // so the view starts fully below its final position.
                if (height > 0) {
                    fromTy[0] = Math.max(height, defTy);
                    targetView.setTranslationY(fromTy[0]);
                    //每次layout变化都重新计时，1.5秒后再执行动画
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        };
        // The listener is stored in the array so rAnim can unregister it.
        adView.addOnLayoutChangeListener(layoutListener[0] = listener);

        vgAd.addView(adView, childIndex, params);
        mCurAdView = adView;
    }

    private RelativeLayout getCornerAdCntr() {
        if (mBottomCornerAdCntr == null) {
            // Lazily caches the player's first child, which must be a RelativeLayout for this cast
            // to succeed.
            mBottomCornerAdCntr = (RelativeLayout) mSmartVideoView.getChildAt(0);
        }
        return mBottomCornerAdCntr;
    }

    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    private void loadAd(int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd", 0, 0, fullscreenCfg.getCornerAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adBaseViews, List<AdBaseData> list) {
                // The first item of the returned list, or null.
                AdBaseData adBaseData = CommonUtils.getListIndex(list, 0);
                DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]", adBaseData, mIsResume, mRemovedByUser);

                // An ad is shown only when not closed by the user, still resumed, and the data has
                // a non-empty title or description. Otherwise mRepeatCount keeps its old value.
                if (!mRemovedByUser && mIsResume && adBaseData != null && (!TextUtils.isEmpty(adBaseData.getTitle()) || !TextUtils.isEmpty(adBaseData.getDesc()))) {
                    addAdView(adBaseData);
                    mRepeatCount = repeatCount + 1;
                }

                // The next load is scheduled whether or not this ad was shown, using the updated
                // mRepeatCount. A repeat delay of 0 or less ends the cycle after this load.
                if (!mRemovedByUser && mIsResume && fullscreenCfg.getCornerAdRepeatDelay() > 0) {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), fullscreenCfg.getCornerAdRepeatDelay());
                }
            }
        });

    }

    /**
     * Example with a 10000 ms interval: never shaken waits 10000; last shake 4000 ms ago waits
     * 6000; 9000 ms ago waits max(2000, 1000) = 2000; 12000 ms ago waits 2000.
     */
    private void postShakeRunnable() {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        long shakeInterval = fullscreenCfg.getCornerAdShakeInterval();
        // Shaking is disabled when no ad is attached or the configured interval is not positive.
        if (mCurAdView == null || shakeInterval <= 0) {
            return;
        }
        DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d], shakeInterval[%d]", mCornerAdLastShakeTime, shakeInterval);
        if (mCornerAdLastShakeTime == 0) {//还没有抖动过,按抖动间隔设置定时器
            CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, shakeInterval);
        } else { //如果最后一次抖动到现在的时间间隔>shakeInterval, 2秒后再启动定时器
            long intelInterval = SystemClock.elapsedRealtime() - mCornerAdLastShakeTime;
            if (intelInterval > shakeInterval) {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, 2000);
            } else { //间隔未到，等待剩余时间，至少2秒
                long delay = shakeInterval - intelInterval;
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, Math.max(2000, delay));
            }
        }
    }

    private void removeCornerAdViewWithAnim(@NonNull Runnable endAction) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);

        FullscreenCornerAdView adView = mCurAdView;
        // With no current ad, endAction runs at once on the calling thread.
        if (adView == null) {
            endAction.run();
            return;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();

        int screenWidth = DataCache.getScreenWidth(PrireRaStream.getAppCtx());
        // The view drops by max(screenWidth/3, height + bottom margin). For example, a width of
        // 1080, a height of 300 and a margin of 15 give max(360, 315) = 360.
        int ty = Math.max(screenWidth / 3, adView.getMeasuredHeight() + params.bottomMargin);
        mCurAdView.animate().translationY(ty)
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

    public void removeCornerAdViewIfNeed() {
        DebugLogUtil.d(TAG, "removeCornerAdView mCurAdView:" + mCurAdView);
        // Clearing mCurAdView makes later shakes and removals skip, because they all check it for
        // null.
        if (mCurAdView != null) {
            RelativeLayout cornerAdCntr = getCornerAdCntr();
            cornerAdCntr.removeView(mCurAdView);
            mCurAdView.destroy();
            mCurAdView = null;
        }
    }

    /**
     * One reused instance carries the repeat count set by setArg, so pause can cancel it by
     * reference.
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

    private void removeShakeRunnable() {
        CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
    }

    private void startShakeAnimator() {
        if (mCurAdView != null) {
            int shakeDis = ViewUtils3.dp2px(mContext, 6);
            // Offsets go 0, -6dp, 0, 6dp, 0 in 200 ms, and repeatCount 2 plays the shake three
            // times, about 600 ms in all.
            ObjectAnimator anim = ObjectAnimator.ofFloat(mCurAdView, "translationX", 0, -shakeDis, 0, shakeDis, 0)
                    .setDuration(200);
            anim.setRepeatCount(2);
            anim.setRepeatMode(ValueAnimator.RESTART);
            anim.start();
            // Records the shake time and schedules the next shake, a loop that ends only when no
            // view is attached or removeShakeRunnable cancels it.
            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();
            //安排下一次抖动
            postShakeRunnable();
        }
    }

    /**
     * Attached to each new corner view in addAdView.
     */
    private AbsNativeAdView.AdViewEventListener mAdViewEventListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "click", getFullscreenCfg().getCornerAdId());
        }

        @Override
        public void onClickRemoved() {
            // The flag is never reset here, so loadAd, resume and the load callback stop
            // scheduling ads from now on.
            mRemovedByUser = true;
            //移除当前的广告View
            removeCornerAdViewIfNeed();
            removeShakeRunnable();
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "removeByUser", getFullscreenCfg().getCornerAdId());
        }
    };

    public void pause() {
        DebugLogUtil.d(TAG, "pause");
        // The current view stays on screen; only pending load and shake callbacks are cancelled.
        mIsResume = false;

        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }

    public void resume() {
        DebugLogUtil.d(TAG, "resume");
        mIsResume = true;

        FullscreenCfg fullscreenCfg = getFullscreenCfg();

        boolean auditModeEnabled = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]", mSmartVideoView.isFullscreen(), auditModeEnabled, mRemovedByUser);
        // In audit mode or with an empty corner ad id, nothing is scheduled.
        if (!auditModeEnabled && !TextUtils.isEmpty(fullscreenCfg.getCornerAdId())) {  //审核模式不展示广告
            if (mSmartVideoView.isFullscreen() && !mRemovedByUser) {
                // The first resume waits getCornerAdDelay; after at least one ad has been shown,
                // it waits the repeat delay.
                int delay = mRepeatCount == 0 ? fullscreenCfg.getCornerAdDelay() : fullscreenCfg.getCornerAdRepeatDelay();
                CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), delay);

                // Restarts shaking for an ad already on screen; postShakeRunnable returns at once
                // when none is attached.
                postShakeRunnable();
            }
        }
    }
}
