/*
 * Shows a small feed ad in the bottom-left corner of a fullscreen video player, replaces it
 * periodically and shakes it at intervals. resume starts a delayed load when the player is
 * fullscreen, audit mode is off, a corner ad id is configured and the user has not closed the ad.
 * Each successful load slides the old ad out, slides the new one in and reposts itself after the
 * repeat delay. pause and the user-close callback cancel the pending load and shake tasks.
 * mIsResume and mRemovedByUser also make late ad callbacks do nothing. All scheduling goes through
 * the one main-thread Handler passed in. Once mRemovedByUser is set, nothing in this class clears
 * it, so the helper shows no more ads.
 */
package com.smart.system.infostream.ui.ad2;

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
import com.smart.system.infostream.common.ViewUtils;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.List;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import tibl.news.feed.sdk.core.infostream.ad.FeedAdWrapper;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.FullscreenCfg;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;

public class FullscreenCornerAdHelper {

    static final String TAG = "FullscreenCornerAdHelper";
    /**
     * 广告是否被用户删除
     */
    private boolean mRemovedByUser = false;
    /**
     * 页面是否处于“可见状态”，比如onResume()时，为true.
     * 避免由于延迟Post，在页面Pause之后触发广告更新
     */
    private boolean mIsResume = false;

    /**
     * Counts the ads actually shown by loadAd. While it is 0, resume uses the initial corner-ad
     * delay; after that it uses the repeat delay.
     */
    private int mRepeatCount = 0 /*重复计数器*/;
    /**
     * Holds the SystemClock.elapsedRealtime of the last shake; 0 means no shake has run yet.
     */
    private long mCornerAdLastShakeTime;
    /**
     * 定时加载全屏播放页底部广告的Runnable
     */
    private FnRunnable<Integer> mLoadCornerAdRunnable = new FnRunnable<Integer>() {
        // Receives the value last passed to setArg, which is the repeat count at posting time.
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

    private Context mContext;
    private String mPosId;
    /**
     * Filled lazily from the video view's first child by getCornerAdCntr.
     */
    private RelativeLayout mBottomCornerAdCntr;
    private FullscreenCornerAdView mCurAdView;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;

    public FullscreenCornerAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
    }

    /**
     * Wraps the raw SDK data in an AdSdkNativeAd and builds the view before any animation. The old
     * ad finishes sliding out before the new one is added and the shake timer is rescheduled.
     */
    private void addAdView(AdBaseData adBaseData) {
        AdSdkNativeAd nativeAd = new AdSdkNativeAd(null, adBaseData);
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
     * 添加底部角标广告，并以平移动画浮出
     */
    private void addBottomCornerAdWithAnim(@NonNull FullscreenCornerAdView bottomCornerAd) {
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        // Keeps at most one corner ad in the container, even if one is still attached when this
        // runs.
        removeCornerAdViewIfNeed();
        final Context context = PrireRaStream.getAppCtx();
        RelativeLayout vgAd = getCornerAdCntr();
        View vgBottom = vgAd.findViewById(R.id.layout_bottom);
        // Inserts the ad just below layout_bottom in child order, so it draws beneath the player's
        // bottom controls. For example, if layout_bottom is child 3, the ad goes in at index 2.
        int childIndex = vgAd.indexOfChild(vgBottom) - 1;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", childIndex);
        // 78dp wide; -2 is WRAP_CONTENT for the height.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewUtils.dp2px(context, 78), -2);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.leftMargin = DataCache.getStatusBarHeight(context);
        layoutParams.bottomMargin = ViewUtils.dp2px(context, 5);

        final View targetView = bottomCornerAd;
        // Sets the minimum starting offset below the final position to one third of the screen
        // width; for example, 1080px gives 360px.
        final int defaultTy = DataCache.getScreenWidth(context) / 3;
        // Single-element arrays let the anonymous listener and runnable below share a value they
        // both change, since captured locals must be effectively final.
        final int[] fromTy = new int[]{defaultTy};
        final View.OnLayoutChangeListener[] onLayoutChangeListener = new View.OnLayoutChangeListener[1];
        // Detaches the layout listener before sliding up, so later layouts no longer reset the
        // offset and restart the animation.
        final Runnable animRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim  startAnim ty:" + fromTy[0] + ", curTy = " + vgAd.getTranslationY());
                targetView.removeOnLayoutChangeListener(onLayoutChangeListener[0]);
                targetView.animate().translationY(0).setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500).start();
            }
        };
        // 开启平移动画，确保布局完成后才启动动画
        bottomCornerAd.addOnLayoutChangeListener(onLayoutChangeListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                int height = bottom - top;
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange height:" + height + ", oldHeight:" + (oldBottom - oldTop) + ", fromTy:" + fromTy[0]);
                // Every layout with a real height pushes the view down to max(height, defaultTy)
                // and restarts a 1.5s countdown. Repeated layouts therefore leave only one pending
                // slide-up. For example, height 200 with defaultTy 360 starts 360px low.
                if (height > 0) {
                    fromTy[0] = Math.max(height, defaultTy);
                    targetView.setTranslationY(fromTy[0]);
                    targetView.removeCallbacks(animRunnable);
                    targetView.postDelayed(animRunnable, 1500);
                }
            }
        });
        // Adding the view triggers its first layout, which fires the listener above and so the
        // entry animation.
        vgAd.addView(bottomCornerAd, childIndex, layoutParams);
        mCurAdView = bottomCornerAd;
    }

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
     * The result arrives in a callback, possibly after pause or a user close, so every action in
     * it is gated again on the current flags.
     */
    private void loadAd(int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd", 0,
                0, fullscreenCfg.getCornerAdId(),
                new FeedAdWrapper.FeedAdListenerAdapter() {

                    @Override
                    public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDatas) {
                        // Only the first ad data is used; the null check below covers an empty or
                        // missing list.
                        AdBaseData adBaseData = CommonUtils.getListIndex(adDatas, 0);
                        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]",
                                adBaseData, mIsResume, mRemovedByUser);
                        // An ad with neither a title nor a description is skipped, but the
                        // schedule below still continues.
                        if (!mRemovedByUser && mIsResume && adBaseData != null && (!TextUtils.isEmpty(adBaseData.getTitle()) || !TextUtils.isEmpty(adBaseData.getDesc()))) {
                            addAdView(adBaseData);
                            // Advances from the count this load was posted with, so a skipped ad
                            // leaves the count unchanged.
                            mRepeatCount = repeatCount + 1;
                        }
                        // Reschedules whether or not an ad was shown. A repeat delay of 0 or less
                        // stops the cycle after this load.
                        if (!mRemovedByUser && mIsResume) {
                            final long delayMillis = fullscreenCfg.getCornerAdRepeatDelay();
                            if (delayMillis > 0) {
                                CommonUtils.removeAndPostDelayed(mMainHandler,
                                        mLoadCornerAdRunnable.setArg(mRepeatCount),
                                        delayMillis);
                            }
                        }
                    }
                });
    }

    /**
     * Schedules the next shake at least 2s ahead while keeping roughly one shake per interval.
     * With interval 10000 and no shake yet the delay is 10000. At 4000ms since the last shake it
     * is max(2000, 6000) = 6000; at 12000ms it is 2000.
     */
    private void postShakeRunnable() {
        long shakeInterval = getFullscreenCfg().getCornerAdShakeInterval();
        if (mCurAdView == null || shakeInterval <= 0) {
            // 没有角标广告或者没有配置间隔时间
            return;
        }

        DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d], shakeInterval[%d]",
                mCornerAdLastShakeTime, shakeInterval);
        if (mCornerAdLastShakeTime == 0) {
            CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, shakeInterval);
        } else {
            final long elapsed = SystemClock.elapsedRealtime() - mCornerAdLastShakeTime;
            if (elapsed > shakeInterval) {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, 2000);
            } else {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable,
                        Math.max(2000, shakeInterval - elapsed));
            }
        }
    }

    /**
     * With no current ad, endAction runs at once on the calling thread. Otherwise the ad slides
     * down by max(screenWidth/3, height + bottom margin) over 500ms and is removed before
     * endAction runs.
     */
    private void removeCornerAdViewWithAnim(@NonNull final Runnable endAction) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        if (mCurAdView == null) {
            endAction.run();
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCurAdView.getLayoutParams();
            int ty = Math.max(DataCache.getScreenWidth(PrireRaStream.getAppCtx()) / 3,
                    mCurAdView.getMeasuredHeight() + layoutParams.bottomMargin);
            mCurAdView.animate().translationY(ty).setDuration(500).withEndAction(new Runnable() {
                @Override
                public void run() {
                    removeCornerAdViewIfNeed();
                    endAction.run();
                }
            }).start();
        }
    }

    /**
     * 删除角标广告
     */
    public void removeCornerAdViewIfNeed() {
        DebugLogUtil.d(TAG, "removeCornerAdView mCurAdView:" + mCurAdView);
        if (mCurAdView != null) {
            getCornerAdCntr().removeView(mCurAdView);
            // destroy detaches the ad's status listener, so a removed view gets no more download
            // callbacks.
            mCurAdView.destroy();
            mCurAdView = null;
        }
    }

    private void removeShakeRunnable() {
        CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
    }

    private void startShakeAnimator() {
        if (mCurAdView != null) {
            // The view moves 6dp left and right in 200ms. A repeat count of 2 plays the sequence
            // three times, about 600ms in all.
            final int radius = ViewUtils.dp2px(mContext, 6);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mCurAdView, "translationX",
                    new float[]{0.0f, -radius, 0.0f, radius, 0.0f})
                    .setDuration(200);
            animator.setRepeatCount(2);
            animator.setRepeatMode(ObjectAnimator.RESTART);
            animator.start();
            // Recording the time before rescheduling lets postShakeRunnable use the full interval,
            // so shaking repeats while an ad is shown and the interval stays positive.
            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();
            // 启动下一次震动定时任务
            postShakeRunnable();
        }
    }

    private final AbsNativeAdView.AdViewEventListener mAdViewEventListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            final FullscreenCfg fullscreenCfg = getFullscreenCfg();
            // 上报点击数据
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "click", fullscreenCfg.getCornerAdId());
        }

        @Override
        public void onClickRemoved() {
            // Setting this first makes any load callback still in flight skip both the display and
            // the reschedule.
            FullscreenCornerAdHelper.this.mRemovedByUser = true;
            CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
            removeCornerAdViewIfNeed();
            removeShakeRunnable();
            // 上报关闭数据
            final FullscreenCfg fullscreenCfg = getFullscreenCfg();
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "removeByUser", fullscreenCfg.getCornerAdId());
        }
    };

    public void pause() {
        DebugLogUtil.d(TAG, "pause");
        // Cleared before cancelling, so a load callback that lands after pause neither shows an ad
        // nor reposts itself.
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }

    public void resume() {
        DebugLogUtil.d(TAG, "resume");
        mIsResume = true;
        // 全屏底部信息流广告
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean isAppMarketAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]", mSmartVideoView.isFullscreen(),
                isAppMarketAuditMode, mRemovedByUser);
        if (!isAppMarketAuditMode && !TextUtils.isEmpty(fullscreenCfg.getCornerAdId())
                && mSmartVideoView.isFullscreen() && !mRemovedByUser) {
            // The first load uses the initial corner-ad delay; later resumes wait the repeat
            // delay. The delay is taken as an int here, unlike the long used in loadAd.
            int delayMillis = (mRepeatCount == 0 ? fullscreenCfg.getCornerAdDelay() : fullscreenCfg.getCornerAdRepeatDelay());
            // 加载
            CommonUtils.removeAndPostDelayed(mMainHandler,
                    mLoadCornerAdRunnable.setArg(mRepeatCount), delayMillis);
            // Only schedules a shake if an ad from an earlier resume is still shown.
            postShakeRunnable();
        }
    }
}
