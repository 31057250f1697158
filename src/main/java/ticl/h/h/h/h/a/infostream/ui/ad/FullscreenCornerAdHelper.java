/*
 * Manages a corner ad at the bottom left of a full-screen video player. resume schedules
 * mLoadCornerAdRunnable on mMainHandler, using the first delay or the repeat delay, and that
 * runnable runs loadAd. After a successful load, if the helper is still resumed and the user has
 * not removed the ad, the old view slides out, the new one slides up after its first layout, and a
 * shake is scheduled. loadAd then schedules itself again, so ads rotate. pause cancels pending
 * loads and shakes. Once mRemovedByUser is set, nothing here clears it, so no ad loads again.
 */
package ticl.h.h.h.h.a.infostream.ui.ad;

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

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.core.sdk.lib.module.impl.infostream.ad.FeedAdWrapper;
import ticl.h.h.h.h.a.infostream.common.data.DataCache;
import ticl.core.sdk.lib.module.impl.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.a.infostream.entity.FullscreenCfg;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.FnRunnable;
import ticl.vendor.lib.news.sdk.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.core.sdk.lib.module.infostream.R;

/**
 * 播放页全屏模式的底角广告逻辑处理类
 */
public class FullscreenCornerAdHelper {
    static final String TAG = "FullscreenCornerAdHelper";
    private Context mContext;
    private String mPosId;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;
    private boolean mRemovedByUser = false; // 广告View是否被用户手动删除
    private boolean mIsResume = false;  // 当前是否处于resume状态
    /**
     * This count only goes up when an ad is actually added, so resume keeps using the first delay
     * until one ad has been shown.
     */
    private int mRepeatCount = 0; // 广告重新加载次数

    /**
     * The Integer argument carries the repeat count; callers set it with setArg before posting.
     */
    private FnRunnable<Integer> mLoadCornerAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            DebugLogUtil.d(TAG, "mLoadCornerAdRunnable.call");
            loadAd(arg);
        }
    };
    /**
     * The ad view currently in the container, or null when none is attached.
     */
    private FullscreenCornerAdView mCurAdView;
    private RelativeLayout mBottomCornerAdCntr;
    private Runnable mCornerAdShakeRunnable = new Runnable() {
        @Override
        public void run() {
            DebugLogUtil.d(TAG, "mCornerAdShakeRunnable.call");
            startShakeAnimator();
        }
    };
    /**
     * elapsedRealtime of the last shake; 0 means the ad has not shaken yet.
     */
    private long mCornerAdLastShakeTime;
    private AbsNativeAdView.AdViewEventListener mAdViewEventListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "click", getFullscreenCfg().getCornerAdId());
        }

        @Override
        public void onClickRemoved() {
            mRemovedByUser = true;  // 用户删除了广告View，则不再重新加载
            removeCornerAdViewIfNeed();
            removeShakeRunnable();  // 删除了广告View，也就不用执行摇动动画了
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "removeByUser", getFullscreenCfg().getCornerAdId());
        }
    };

    public FullscreenCornerAdHelper(Context context, String posId,SmartVideoView smartVideoView,
                                    Handler mainHandler) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
    }

    /**
     * Builds and fills the new view first, then slides the current view out, and adds the new one
     * only in the end action. The shake is scheduled only after mCurAdView points at the new view,
     * because postShakeRunnable skips a null view.
     */
    private void addAdView(AdBaseData adBaseData) {
        AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(null, adBaseData);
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

    private void addBottomCornerAdWithAnim(@NonNull FullscreenCornerAdView view) {
        final View targetView = view;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);

        // Drops any view still attached, so the container never holds two corner ads.
        removeCornerAdViewIfNeed();
        final Context context = PrireRaStream.getAppCtx();
        final RelativeLayout vgAd = getCornerAdCntr();
        final View layoutBottom = vgAd.findViewById(R.id.layout_bottom);
        // The ad goes one slot before the child just below layout_bottom; if layout_bottom is at
        // index 3, the ad is inserted at index 2 and drawn beneath both of them.
        int childCount = vgAd.indexOfChild(layoutBottom);
        int childIndex = childCount - 1;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", childIndex);

        // One-element arrays let the listener and the runnable share values they can change, which
        // captured locals could not do.
        final int[] fromTy = new int[1];
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        // The default start offset is a third of the screen width, for example 360 px on a 1080 px
        // wide screen.
        final int defTy = DataCache.getScreenWidth(context) / 3;

        fromTy[0] = defTy;
        // Width is 78dp, the view sits at the bottom left, the left margin equals the status bar
        // height, and the bottom margin is 5dp.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewUtils.dp2px(context, 78), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.leftMargin = DataCache.getStatusBarHeight(context);
        params.bottomMargin = ViewUtils.dp2px(context, 5);

        // Removes the layout listener first so later layouts cannot push the view back down, then
        // slides it to translationY 0 over 500 ms.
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
        final View.OnLayoutChangeListener layoutChangeListener = layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final int height = bottom - top;
                final int oldHeight = oldBottom - oldTop;
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange height:" + height + ", oldHeight:" + oldHeight + ", fromTy:" + fromTy[0]);
                // Each layout with a real height pushes the view down by max(height, defTy) and
                // restarts the 1.5 s wait. With defTy 360, a height of 200 gives 360 and a height
                // of 400 gives 400.
                if (height > 0) {
                    fromTy[0] = Math.max(height, defTy);
                    targetView.setTranslationY(fromTy[0]);
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        };
        // The listener is added before addView so the first layout is caught.
        view.addOnLayoutChangeListener(layoutChangeListener);
        vgAd.addView(view, childIndex, params);
        mCurAdView = view;
    }

    /**
     * Looked up once and cached; the cast assumes the player's first child is a RelativeLayout.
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

    private void loadAd(final int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd", 0, 0, fullscreenCfg.getCornerAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
            @Override
            public void loadAdSuccess(List<AdBaseView> views, List<AdBaseData> adDataList) {
                final AdBaseData adData = CommonUtils.getListIndex(adDataList, 0);
                DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]",
                        adData, mIsResume, mRemovedByUser);
                // An ad is shown only while resumed and not removed by the user, and only when it
                // has a title or a description.
                if (!mRemovedByUser && mIsResume && adData != null && (!TextUtils.isEmpty(adData.getTitle()) || !TextUtils.isEmpty(adData.getDesc()))) {
                    addAdView(adData);
                    mRepeatCount = repeatCount + 1;
                }

                // 是否重新请求下一次广告
                if (!mRemovedByUser && mIsResume && fullscreenCfg.getCornerAdRepeatDelay() > 0) {
                    // Rotation stops when the repeat delay is 0 or less. If nothing was shown,
                    // mRepeatCount is unchanged, so the next request reuses the same count.
                    CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), fullscreenCfg.getCornerAdRepeatDelay());
                }
            }
        });
    }

    /**
     * The first shake waits the full interval. Later shakes wait for whatever is left of the
     * interval, but never less than 2 s. With a 10000 ms interval, a shake 3000 ms ago gives 7000,
     * 9000 ms ago gives max(2000, 1000) = 2000, and over 10000 gives 2000.
     */
    private void postShakeRunnable() {
        long shakeInterval = getFullscreenCfg().getCornerAdShakeInterval();

        if (mCurAdView != null && shakeInterval > 0) {
            DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d], shakeInterval[%d]",
                    mCornerAdLastShakeTime, shakeInterval);
            if (mCornerAdLastShakeTime == 0) {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, shakeInterval);
            } else {
                long duration = SystemClock.elapsedRealtime() - mCornerAdLastShakeTime;
                if (duration > shakeInterval) {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, 2000);
                } else {
                    long delay = Math.max(2000, shakeInterval - duration);
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, delay);
                }
            }
        }
    }

    /**
     * With no current view, endAction runs at once. Otherwise the view slides down by
     * max(screenWidth / 3, measured height + bottom margin) over 500 ms and is then removed before
     * endAction runs. For example, a 1080 px screen and 200 + 15 px gives 360.
     */
    private void removeCornerAdViewWithAnim(@NonNull final Runnable endAction) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        if (mCurAdView == null) {
            endAction.run();
        } else {
            final Context context = PrireRaStream.getAppCtx();
            // The cast holds for views added by addBottomCornerAdWithAnim, whose
            // RelativeLayout.LayoutParams are margin params.
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mCurAdView.getLayoutParams();
            int height = Math.max(DataCache.getScreenWidth(context) / 3, (mCurAdView.getMeasuredHeight() + params.bottomMargin));
            mCurAdView.animate()
                    .translationY(height)
                    .setDuration(500)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            removeCornerAdViewIfNeed();
                            endAction.run();
                        }
                    }).start();
        }
    }

    private void removeShakeRunnable() {
        CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
    }

    /**
     * Wobbles the view through 0, -6dp, 0, 6dp, 0 in 200 ms, three times in all, then records the
     * time and schedules the next shake, so shaking goes on until pause or removal.
     */
    private void startShakeAnimator() {
        if (mCurAdView != null) {
            Context context = mContext;
            int distance = ViewUtils.dp2px(context, 6);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mCurAdView, "translationX", 0F,
                    -distance, 0F, distance, 0F);
            animator.setDuration(200);
            animator.setRepeatCount(2);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();
            postShakeRunnable();
        }
    }

    /**
     * Pending loads and shakes stop, but the ad view stays on screen; a load that returns later
     * sees mIsResume false and adds nothing.
     */
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }

    /**
     * Does nothing when no view is attached; otherwise it detaches and destroys the view and
     * clears the reference.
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
        // The flag is set before the audit-mode check, so in audit mode the helper counts as
        // resumed but schedules nothing.
        mIsResume = true;
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        final boolean isAppMarketAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]", mSmartVideoView.isFullscreen(), isAppMarketAuditMode, mRemovedByUser);
        if (isAppMarketAuditMode) return;
        // Loading needs a configured corner ad id, full-screen playback and no removal by the
        // user.
        if (!TextUtils.isEmpty(fullscreenCfg.getCornerAdId()) && mSmartVideoView.isFullscreen() && !mRemovedByUser) {
            final int delay = mRepeatCount == 0 ? fullscreenCfg.getCornerAdDelay() : fullscreenCfg.getCornerAdRepeatDelay();
            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), delay);
            // This resumes shaking only when an ad view is already on screen.
            postShakeRunnable();
        }
    }
}
