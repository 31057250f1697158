/*
 * Shows a small native ad in the bottom corner of a fullscreen SmartVideoView, reloads it at a
 * configured interval and shakes it at intervals. resume schedules a load on the main handler, and
 * loadAd fetches one ad from FeedAdWrapper. When the ad is usable, addAdView slides any current ad
 * out and then slides the new one in. The load callback then schedules the next load. pause
 * cancels pending loads and shakes. The flags mIsResume and mRemovedByUser are checked inside
 * asynchronous callbacks, so a pause or a user dismissal stops the cycle even while a load is in
 * flight. mRepeatCount picks the initial or the repeat delay on the next resume.
 */
package tibl.sdk.shared.lib.core.app.infostream.ui.ad;

import android.animation.ObjectAnimator;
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

import tibl.e.e.e.e.a.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.sdk.shared.lib.core.app.infostream.ad.FeedAdWrapper;
import tibl.sdk.shared.lib.core.app.infostream.common.data.DataCache;
import tibl.sdk.shared.lib.core.app.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.AdSdkNativeAd;
import tibl.e.e.e.e.a.infostream.entity.FullscreenCfg;
import tibl.e.e.e.e.a.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.a.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.shared.lib.core.infostream.R;

public class FullscreenCornerAdHelper {
    static final String TAG = "FullscreenCornerAdHelper";

    private Context mContext;
    private String mPosId;
    private Handler mMainHandler;
    private SmartVideoView mSmartVideoView;
    private RelativeLayout mBottomCornerAdCntr;
    private FullscreenCornerAdView mCurAdView;

    /**
     * Set once the user dismisses the ad. Nothing in this class resets it, so from then on no
     * further loads or shakes are scheduled.
     */
    private boolean mRemovedByUser = false;

    public FullscreenCornerAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
    }

    /**
     * Carries the repeat count given to setArg into loadAd when the handler runs it.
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

    private AbsNativeAdView.AdViewEventListener mAdViewEventListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "click", getFullscreenCfg().getCornerAdId());
        }

        @Override
        public void onClickRemoved() {
            // The view is removed without the slide-out animation, and any pending shake is
            // cancelled.
            mRemovedByUser = true;
            removeCornerAdViewIfNeed();
            removeShakeRunnable();
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "removeByUser",
                    getFullscreenCfg().getCornerAdId());
        }
    };

    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    private RelativeLayout getCornerAdCntr() {
        // Caches the video view's first child, which must be a RelativeLayout; every add and
        // remove goes through this container.
        if (mBottomCornerAdCntr == null) {
            mBottomCornerAdCntr = (RelativeLayout)mSmartVideoView.getChildAt(0);
        }
        return mBottomCornerAdCntr;
    }

    /**
     * Holds the elapsedRealtime of the last shake; 0 means the current session has not shaken yet,
     * and postShakeRunnable then waits the full interval.
     */
    private long mCornerAdLastShakeTime;

    private boolean mIsResume = false;

    /**
     * Counts the ads actually shown. It is 0 until the first one appears, which tells resume to
     * use the initial delay instead of the repeat delay.
     */
    private int mRepeatCount = 0;

    private void loadAd(int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();

        FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd", 0, 0,
                fullscreenCfg.getCornerAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {

            @Override
            public void loadAdSuccess(List<AdBaseView> allAdView, List<AdBaseData> allAdData) {

                AdBaseData adData = CommonUtils.getListIndex(allAdData, 0);

                DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]",
                        adData, mIsResume, mRemovedByUser);
                // The load may finish after pause or after a dismissal, so both flags are checked
                // again here. An ad with neither a title nor a description is skipped.
                if (!mRemovedByUser && mIsResume && adData != null && (!TextUtils.isEmpty(adData.getTitle()) || !TextUtils.isEmpty(adData.getDesc()))) {
                    addAdView(adData);
                    // The count advances only when an ad was shown. For example, after showing an
                    // ad with repeatCount 0, the next load runs with 1, while an empty result
                    // retries with the same count.
                    mRepeatCount = repeatCount + 1;
                }

                // The next load is scheduled whether or not this one produced an ad; a repeat
                // delay of 0 or less stops reloading.
                if (!mRemovedByUser && mIsResume && fullscreenCfg.getCornerAdRepeatDelay() > 0) {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount),
                            fullscreenCfg.getCornerAdRepeatDelay());
                }
            }
        });
    }

    private void addAdView(AdBaseData adBaseData) {
        // The shown flag is set before the view is attached, and the swap below happens only after
        // any old ad has finished sliding out.
        final AdSdkNativeAd nativeAd = new AdSdkNativeAd(null, adBaseData);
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

    private void addBottomCornerAdWithAnim(@NonNull FullscreenCornerAdView adView) {
        final View targetView = adView;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        removeCornerAdViewIfNeed();
        final Context appCtx = PrireRaStream.getAppCtx();
        final RelativeLayout cornerAdCntr = getCornerAdCntr();
        // Inserts one slot before the layout_bottom child: if layout_bottom is at index 3, the ad
        // goes to index 2 and draws beneath both that child and the one before it.
        int index = cornerAdCntr.indexOfChild(cornerAdCntr.findViewById(R.id.layout_bottom)) - 1;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", index);

        final View.OnLayoutChangeListener[] listenerRef = new View.OnLayoutChangeListener[1];

        final int screenWidth = DataCache.getScreenWidth(appCtx);
        // The starting offset is at least a third of the screen width, so the ad starts fully
        // below the edge. For example, a width of 1080 gives 360.
        final int defTy = screenWidth / 3;
        final int[] fromTy = new int[]{defTy};

        int cornerAdWidth = ViewUtils3.dp2px(appCtx, 78);
        RelativeLayout.LayoutParams vglp = new RelativeLayout.LayoutParams(cornerAdWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        vglp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        vglp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // The left margin equals the status bar height; the ad is 78dp wide with a 5dp bottom
        // margin.
        vglp.leftMargin = DataCache.getStatusBarHeight(appCtx);

        vglp.bottomMargin = ViewUtils3.dp2px(appCtx, 5);

        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim  startAnim ty:" + fromTy[0]
                        + ", curTy = " + cornerAdCntr.getTranslationY());
                // The listener is dropped before animating, so layouts after the slide-in cannot
                // push the view back down.
                targetView.removeOnLayoutChangeListener(listenerRef[0]);
                targetView.animate()
                        .translationY(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500).start();
            }
        };

        adView.addOnLayoutChangeListener(listenerRef[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final int height = bottom - top;
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange height:" + height
                        + ", oldHeight:" + (oldBottom - oldTop) + ", fromTy:" + fromTy[0]);
                // Waits for a layout with real height. Each such layout moves the view down to
                // max(height, defTy) and restarts the 1.5 s wait, so a 300px-high ad on a
                // 1080-wide screen starts 360px down.
                if (height > 0) {
                    fromTy[0] = Math.max(height, defTy);
                    targetView.setTranslationY(fromTy[0]);
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        });

        // mCurAdView is set only after the view is attached, which is what
        // removeCornerAdViewIfNeed and the shake logic rely on.
        cornerAdCntr.addView(adView, index, vglp);
        mCurAdView = adView;
    }

    private void removeCornerAdViewWithAnim(@NonNull final Runnable endAction) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        FullscreenCornerAdView vCornerAd = mCurAdView;
        // With nothing on screen the follow-up action runs immediately and synchronously.
        if (vCornerAd == null) {
            endAction.run();
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)vCornerAd.getLayoutParams();
        final int screenWidth = DataCache.getScreenWidth(PrireRaStream.getAppCtx());
        // Slides far enough to leave the screen: for a width of 1080, a height of 200 and a 15px
        // margin, toTy is max(360, 215) = 360.
        int toTy = Math.max(screenWidth / 3, mCurAdView.getMeasuredHeight() + mlp.bottomMargin);
        mCurAdView.animate().translationY(toTy).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Removal and the follow-up action run only when the 500 ms slide ends, so the
                // next ad never overlaps the old one.
                removeCornerAdViewIfNeed();
                endAction.run();
            }
        }).start();
    }

    /**
     * 移除角标广告 View
     */
    public void removeCornerAdViewIfNeed() {
        DebugLogUtil.d(TAG, "removeCornerAdView mCurAdView:" + mCurAdView);
        FullscreenCornerAdView vCornerAd = mCurAdView;
        if (vCornerAd != null) {
            getCornerAdCntr().removeView(vCornerAd);
            // destroy detaches the ad's status listener; clearing mCurAdView makes repeat calls do
            // nothing and stops further shakes.
            vCornerAd.destroy();
            mCurAdView = null;
        }
    }

    private void postShakeRunnable() {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        final long shakeInterval = fullscreenCfg.getCornerAdShakeInterval();
        if (mCurAdView != null && shakeInterval > 0) {
            DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d], shakeInterval[%d]",
                    mCornerAdLastShakeTime, shakeInterval);
            // The first shake waits a full interval. Later ones wait the rest of the interval but
            // at least 2 s: with a 10 s interval, 3 s elapsed gives 7 s and 9 s elapsed gives 2 s.
            if (mCornerAdLastShakeTime == 0) {
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, shakeInterval);
            } else {
                final long currTime = SystemClock.elapsedRealtime();
                final long elp =  currTime - mCornerAdLastShakeTime;

                if (elp > shakeInterval) {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, 2000);
                } else {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable,
                            Math.max(2000, shakeInterval - elp));
                }
            }
        }
    }

    private void removeShakeRunnable() {
        CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
    }

    private void startShakeAnimator() {
        FullscreenCornerAdView vCornerAd = mCurAdView;
        if (vCornerAd != null) {
            int shakeDpX = 6;
            final int shakeX = ViewUtils3.dp2px(mContext, shakeDpX);
             // Swings 6dp left and right over 200 ms; with 2 repeats it plays 3 times, for 600 ms
             // in all.
             ObjectAnimator oa = ObjectAnimator.ofFloat(vCornerAd, "translationX",
                    0, -shakeX, 0, shakeX, 0)
                    .setDuration(200);
            oa.setRepeatCount(2);
            oa.setRepeatMode(ObjectAnimator.RESTART);
            oa.start();
            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();
            // The shake time is recorded first, so this reschedule waits a full interval (at least
            // 2 s) and shaking continues while an ad is shown.
            postShakeRunnable();
        }
    }

    public void pause() {
        DebugLogUtil.d(TAG, "pause");
        // Only the scheduled work stops; an ad already on screen stays attached.
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }

    /**
     * 全屏播放时按配置延时加载底部角标广告
     */
    public void resume() {
        DebugLogUtil.d(TAG, "resume");
        mIsResume = true;
        FullscreenCfg fullscreenCfg = getFullscreenCfg();

        boolean bAppMarketAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]",
                mSmartVideoView.isFullscreen(), bAppMarketAuditMode, mRemovedByUser);
        // Loads only outside audit mode, with a configured ad id, while the player is fullscreen
        // and the ad has not been dismissed.
        if (!bAppMarketAuditMode && !TextUtils.isEmpty(fullscreenCfg.getCornerAdId())
                && mSmartVideoView.isFullscreen() && !mRemovedByUser) {

            int delay = mRepeatCount == 0 ? fullscreenCfg.getCornerAdDelay() : fullscreenCfg.getCornerAdRepeatDelay();

            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount),
                    delay);

            // Restarts shaking only if an ad view is still attached; postShakeRunnable checks
            // mCurAdView.
            postShakeRunnable();
        }
    }

}
