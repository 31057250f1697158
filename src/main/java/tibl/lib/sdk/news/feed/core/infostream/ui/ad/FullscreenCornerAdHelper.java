/*
 * Manages a corner ad shown inside a fullscreen SmartVideoView. resume posts mLoadCornerAdRunnable
 * on the main handler. loadAd requests one ad through FeedAdWrapper, and on success slides the old
 * corner view out and a new one in. Each success that passes the checks reposts the load by the
 * configured repeat delay, which gives a rotation. A separate shake runnable nudges the current
 * view at a configured interval. All steps share mIsResume, mRemovedByUser, mRepeatCount and
 * mCurAdView. pause cancels both runnables. Once the user closes an ad, mRemovedByUser stays true,
 * since nothing in this class resets it.
 */
package tibl.lib.sdk.news.feed.core.infostream.ui.ad;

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

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.lib.sdk.news.feed.core.infostream.ad.FeedAdWrapper;
import tibl.lib.sdk.news.feed.core.infostream.common.data.DataCache;
import tibl.lib.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.a.infostream.entity.FullscreenCfg;
import sdk.news.feed.core.lib.app.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.a.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.lib.sdk.news.feed.infostream.R;

public class FullscreenCornerAdHelper {
    static final String TAG = "FullscreenCornerAdHelper";

    private Context mContext;
    private String mPosId;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;

    /** 角标广告状态  */
    private RelativeLayout mBottomCornerAdCntr; //详情页视频播放容器
    private FullscreenCornerAdView mCurAdView; //当前角标广告
    private boolean mRemovedByUser = false; //角标广告是否被用户手动移除
    private boolean mIsResume = false; //记录前后台情况
    /**
     * Counts ads actually added. While it is 0, resume waits the first-show delay instead of the
     * repeat delay, and the count is passed to loadAd through setArg.
     */
    private int mRepeatCount = 0; //重复次数
    //角标广告轮播 执行的runnable
    private FnRunnable<Integer> mLoadCornerAdRunnable = new FnRunnable<Integer>() {
        // Receives the count that was stored with setArg when the runnable was posted.
        @Override
        protected void call(@NonNull Integer repeatCount) {
            DebugLogUtil.d(TAG, "mLoadCornerAdRunnable.call");
            loadAd(repeatCount);
        }
    };
    //角标广告抖动动画轮播
    private Runnable mCornerAdShakeRunnable = new Runnable() {
        @Override
        public void run() {
            DebugLogUtil.d(TAG, "mCornerAdShakeRunnable.call");
            startShakeAnimator();
        }
    };
    /**
     * SystemClock.elapsedRealtime value of the last shake; 0 means no shake has run yet.
     */
    private long mCornerAdLastShakeTime; //记录上角标上次动画执行的时间

    public FullscreenCornerAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler handler) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = handler;
    }

    /**
     * Builds and fills the new view before the old one leaves. It adds the new view and posts the
     * shake only in the end action, once the slide-out has finished.
     */
    private void addAdView(AdBaseData adBaseData) {
        AdSdkNativeAd adNews = new AdSdkNativeAd(null, adBaseData);
        FullscreenCornerAdView corterAdView = new FullscreenCornerAdView(mContext);
        corterAdView.fillAdData(adNews);
        corterAdView.setAdViewEventListener(mAdViewEventListener);
        adNews.setShowedOnScreen(true);
        removeCornerAdViewWithAnim(new Runnable() {
            @Override
            public void run() {
                addBottomCornerAdWithAnim(corterAdView);
                postShakeRunnable();
            }
        });
    }

    /**
     * The parameter shadows the field, so the log prints the previous view. The field only points
     * at the new view after addView.
     */
    private void addBottomCornerAdWithAnim(@NonNull final FullscreenCornerAdView mCurAdView) {
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + this.mCurAdView);
        removeCornerAdViewIfNeed();
        Context appCtx = PrireRaStream.getAppCtx();
        final View targetView = mCurAdView;
        RelativeLayout vgAd = getCornerAdCntr();
        // The ad is inserted one slot before the layout_bottom child. For example, if
        // layout_bottom sits at index 5, the ad goes in at 4, and the old child at 4 and
        // layout_bottom move to 5 and 6, so both draw above the ad.
        int titleBarIndex = vgAd.indexOfChild(vgAd.findViewById(R.id.layout_bottom));
        int childIndex = titleBarIndex - 1;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", childIndex);
        final View.OnLayoutChangeListener[] layoutChangeListener = new View.OnLayoutChangeListener[1];
        // One-element arrays let the anonymous listener and runnable read and update the start
        // offset and the listener reference.
        final int defaultToTy = DataCache.getScreenWidth(appCtx)/3;
        final int[] toTy = {defaultToTy};
        int width = ViewUtils3.dp2px(appCtx, 78);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.leftMargin = DataCache.getStatusBarHeight(appCtx);

        params.bottomMargin = ViewUtils3.dp2px(appCtx, 5);
        // Removes the layout listener first, so later layouts cannot push the view back down. It
        // then slides the view to translationY 0 over 500 ms.
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim  startAnim " +
                        "ty:" + toTy[0] + ", curTy = " + vgAd.getTranslationY());
                targetView.removeOnLayoutChangeListener(layoutChangeListener[0]);
                targetView.animate()
                        .translationY(0F)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500)
                        .start();
            }
        };
        //动画起始位置可能需要根据view的实际高度来定
        layoutChangeListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int nnHeight = bottom - top;
                int oldH = oldBottom - oldTop;
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange " +
                        "height:" + nnHeight + ", oldHeight:" + oldH + ", fromTy:" + toTy[0]);
                // Each layout with a real height moves the view below its final spot by
                // max(height, screenWidth/3). For example, with a screen width of 1080, a height
                // of 200 gives 360 and a height of 400 gives 400. The animation is then
                // rescheduled 1500 ms later, and removing any pending copy first keeps repeated
                // layouts from stacking animations.
                if (nnHeight > 0) {
                    //如果实际高度大于0, 则使用新高度
                    toTy[0] = Math.max(nnHeight, defaultToTy);
                    targetView.setTranslationY(toTy[0]);
                    //延迟执行动画
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        };
        mCurAdView.addOnLayoutChangeListener(layoutChangeListener[0]);
        vgAd.addView(mCurAdView, childIndex, params);
        this.mCurAdView = mCurAdView;
    }

    /**
     * Lazily takes the first child of the video view as the container and caches it. That child
     * must be a RelativeLayout.
     */
    private RelativeLayout getCornerAdCntr() {
        if (mBottomCornerAdCntr == null) {
            mBottomCornerAdCntr = (RelativeLayout) mSmartVideoView.getChildAt(0);
        }
        return mBottomCornerAdCntr;
    }

    private void loadAd(final int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd", 0, 0,
                fullscreenCfg.getCornerAdId(), new FeedAdWrapper.FeedAdListenerAdapter(){
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adNewsList, List<AdBaseData> adBaseDataList) {
                        // Only the first returned item is used; no failure callback is overridden
                        // here, so a failed request does not repost the next load.
                        AdBaseData adBaseData = CommonUtils.getListIndex(adBaseDataList, 0);
                        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]",
                                adBaseData, mIsResume, mRemovedByUser);
                        // mIsResume and mRemovedByUser are checked again when the result arrives,
                        // so a pause or a user close after the request blocks the new ad. The ad
                        // also needs a non-empty title or description.
                        if (!mRemovedByUser && mIsResume && adBaseData != null && (!TextUtils.isEmpty(adBaseData.getTitle())
                                || !TextUtils.isEmpty(adBaseData.getDesc()))) {
                            addAdView(adBaseData);
                            mRepeatCount = repeatCount + 1;
                        }

                        //处理角标广告的展现轮播
                        if (!mRemovedByUser
                                && mIsResume
                                && fullscreenCfg.getCornerAdRepeatDelay() > 0) {
                            CommonUtils.removeAndPostDelayed(mMainHandler,
                                    mLoadCornerAdRunnable.setArg(mRepeatCount),
                                    fullscreenCfg.getCornerAdRepeatDelay());
                        }
                    }
                });
    }

    /**
     * Delay rule with an interval of 10000: if the view has never shaken, wait 10000. If 3000 has
     * passed since the last shake, wait 7000. If 9000 has passed, wait max(2000, 1000) = 2000. If
     * more than the interval has passed, wait 2000.
     */
    private void postShakeRunnable() {
        long shakeInterval = getFullscreenCfg().getCornerAdShakeInterval();
        //没有角标或未配置抖动间隔时不处理
        if (mCurAdView != null && shakeInterval > 0) {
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
    }

    /**
     * With no current view, endAction runs at once. Otherwise the view slides down by
     * max(screenWidth/3, measured height + bottom margin), and is removed before endAction runs.
     */
    private void removeCornerAdViewWithAnim(@NonNull final Runnable endAction) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + this.mCurAdView);
        FullscreenCornerAdView adView = this.mCurAdView;
        if (adView == null) {
            endAction.run();
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
        int marginBottom = DataCache.getScreenWidth(PrireRaStream.getAppCtx())/3;
        int toY = Math.max(marginBottom, adView.getMeasuredHeight() + layoutParams.bottomMargin);
        adView.animate()
                .translationY(toY)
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

    private void removeShakeRunnable() {
        CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
    }

    //开始角标抖动的动画
    private void startShakeAnimator() {
        FullscreenCornerAdView adView = this.mCurAdView;
        if (adView != null) {
            int dp6 = ViewUtils3.dp2px(mContext, 6);
            // Wiggles the view 6 dp left and right in 200 ms. A repeat count of 2 gives three
            // runs, about 600 ms in all.
            ObjectAnimator animator = ObjectAnimator.ofFloat(adView, "translationX",
                    0F, -dp6, 0, dp6, 0F).setDuration(200L);
            animator.setRepeatCount(2);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
            // Recording the time before reposting makes the next delay max(2000, interval), which
            // keeps the shake looping until pause or a user close.
            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();
            postShakeRunnable();
        }
    }

    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    /**
     * Stops scheduling only; the current corner view stays attached.
     */
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }

    /**
     * 角标广告: 移除角标广告
     */
    public void removeCornerAdViewIfNeed() {
        DebugLogUtil.d(TAG, "removeCornerAdView mCurAdView:" + this.mCurAdView);
        // Removes the view without animation and clears the field, so removeCornerAdViewWithAnim
        // and postShakeRunnable then treat it as no ad.
        if (mCurAdView != null) {
            getCornerAdCntr().removeView(mCurAdView);
            mCurAdView.destroy();
            mCurAdView = null;
        }
    }

    public void resume() {
        DebugLogUtil.d(TAG, "resume");
        mIsResume = true;
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        //审核模式下不拉取角标广告
        boolean isAppMarketAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]", mSmartVideoView.isFullscreen(), isAppMarketAuditMode, mRemovedByUser);
        if (!isAppMarketAuditMode
                && !TextUtils.isEmpty(fullscreenCfg.getCornerAdId())
                && mSmartVideoView.isFullscreen()
                && !mRemovedByUser) {
            // The first show waits getCornerAdDelay; after at least one ad has been added, the
            // repeat delay applies.
            int delay = mRepeatCount == 0 ? fullscreenCfg.getCornerAdDelay() : fullscreenCfg.getCornerAdRepeatDelay();
            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), delay);
            // Acts only if a corner view is still attached, which resumes the shake cycle that
            // pause cancelled.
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
            // Setting the flag stops any load that is still posted from adding or reposting,
            // because loadAd checks it in its callback.
            mRemovedByUser = true;
            removeCornerAdViewIfNeed();
            removeShakeRunnable();
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "removeByUser", getFullscreenCfg().getCornerAdId());
        }
    };
}
