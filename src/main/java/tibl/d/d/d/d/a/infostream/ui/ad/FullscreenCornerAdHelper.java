/*
 * Manages a rotating corner ad over a fullscreen video player. resume schedules a delayed load on
 * the main handler. Each load that returns an ad with text slides the old corner view out, slides
 * the new one in, and then reposts itself after the repeat delay while the helper is resumed and
 * the ad has not been dismissed. A separate timer shakes the current view sideways at the
 * configured interval. pause cancels both timers. Once the user closes the ad, the view is removed
 * and this helper starts no more loads.
 */
package tibl.d.d.d.d.a.infostream.ui.ad;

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
import com.smart.system.commonlib.UiUtils;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.d.d.d.d.a.infostream.ad.FeedAdWrapper;
import tibl.d.d.d.d.a.infostream.common.data.DataCache;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.AdSdkNativeAd;
import tibl.sdk.smart.system.feed.core.infostream.entity.FullscreenCfg;
import tibl.sdk.lib.news.core.impl.infostream.newscard.FnRunnable;
import tibl.sdk.lib.core.base.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.d.d.d.d.infostream.R;

public class FullscreenCornerAdHelper {
    static final String TAG = "FullscreenCornerAdHelper";
    private Context mContext;
    private String mPosId;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;
    private RelativeLayout mBottomCornerAdCntr;
    /**
     * Set only when the user closes the ad and never cleared here, so once it is true no load adds
     * a view or reposts itself.
     */
    private boolean mRemovedByUser = false;
    /**
     * Gates both adding and reposting in the load callback, so a load that finishes after pause is
     * dropped.
     */
    private boolean mIsResume = false;
    /**
     * Counts the loads that produced a view; zero makes resume use the first-load delay instead of
     * the repeat delay.
     */
    private int mRepeatCount = 0;

    private FullscreenCornerAdView mCurAdView;
    //角标广告上次抖动的时间戳
    private long mCornerAdLastShakeTime;


    /**
     * Carries the repeat count as its argument, so each reposted load knows how many views have
     * been shown so far.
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


    private AbsNativeAdView.AdViewEventListener mAdViewEventListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "click", getFullscreenCfg().getCornerAdId());
        }

        @Override
        public void onClickRemoved() {
            // Order matters: the flag is set first, so a load already in flight will neither add a
            // view nor repost, and then the view and its pending shake are cleared.
            mRemovedByUser = true;
            removeCornerAdViewIfNeed();
            removeShakeRunnable();
            InfoStreamStatisticsPolicy.feed_ad("fullscreenCornerAd", "removeByUser", getFullscreenCfg().getCornerAdId());
        }
    };

    public FullscreenCornerAdHelper(Context context, String minorPosId, SmartVideoView svVideo, Handler mainHandler){
        mContext = context;
        mPosId = minorPosId;
        mSmartVideoView = svVideo;
        mMainHandler = mainHandler;
    }


    //角标广告(刷新)循环加载
    private void loadAd(final int repeatCount) {
        DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<START> repeatCount[%s]", repeatCount);
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "fullscreenCornerAd", 0, 0, fullscreenCfg.getCornerAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adList, List<AdBaseData> adDataList) {
                AdBaseData adData = CommonUtils.getListIndex(adDataList, 0);
                DebugLogUtil.d(TAG, "loadAd [从广告SDK获取]<END> adData[%s], mIsResume[%s], mRemovedByUser[%s]", adData, mIsResume, mRemovedByUser);
                if(!mRemovedByUser && mIsResume && adData != null && (!TextUtils.isEmpty(adData.getTitle()) || !TextUtils.isEmpty(adData.getDesc()))){
                    addAdView(adData);
                    mRepeatCount = repeatCount + 1;
                }
                //重复拉取
                if (!mRemovedByUser && mIsResume && fullscreenCfg.getCornerAdRepeatDelay() > 0) {
                    CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), fullscreenCfg.getCornerAdRepeatDelay());
                }
            }
        });
    }

    private void addAdView(AdBaseData adBaseData) {
        final AdSdkNativeAd ad = new AdSdkNativeAd(null, adBaseData);
        final FullscreenCornerAdView adView = new FullscreenCornerAdView(mContext);

        adView.fillAdData(ad);
        adView.setAdViewEventListener(mAdViewEventListener);
        ad.setShowedOnScreen(true);

        // The new view is added, and its shake is scheduled, only in the end action after the old
        // view has left. This keeps at most one corner view in the container.
        removeCornerAdViewWithAnim(new Runnable() {
            @Override
            public void run() {
                addBottomCornerAdWithAnim(adView);
                postShakeRunnable();
            }
        });
    }

    /**
     * Taken lazily from the video view's first child and cached; that child must be a
     * RelativeLayout, or the cast throws.
     */
    private RelativeLayout getCornerAdCntr() {
        if (mBottomCornerAdCntr == null) {
            mBottomCornerAdCntr = (RelativeLayout) mSmartVideoView.getChildAt(0);
        }
        return mBottomCornerAdCntr;
    }


    // 移除底部角标广告
    public void removeCornerAdViewIfNeed() {
        DebugLogUtil.d(TAG, "removeCornerAdView mCurAdView:" + mCurAdView);
        // Does nothing when no view is shown. Otherwise it removes the view and detaches it from
        // its ad.
        if (mCurAdView != null) {
            getCornerAdCntr().removeView(mCurAdView);
            mCurAdView.destroy();
            mCurAdView = null;
        }
    }



    // 带动画移除底部角标广告
    private void removeCornerAdViewWithAnim(@NonNull final Runnable endAction) {
        DebugLogUtil.d(TAG, "removeFullscreenBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        // With no current view, the end action runs at once. Otherwise the view slides down by the
        // larger of a third of the screen width and its height plus its bottom margin, e.g.
        // max(1080/3, 200 + 15) = 360 px over 500 ms, and is removed before endAction runs.
        if (mCurAdView == null) {
            endAction.run();
            return;
        }

        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) mCurAdView.getLayoutParams();

        int ty = Math.max(DataCache.getScreenWidth(PrireRaStream.getAppCtx()) / 3, mCurAdView.getMeasuredHeight() + param.bottomMargin);

        mCurAdView.animate().translationY(ty).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeCornerAdViewIfNeed();
                endAction.run();
            }
        }).start();
    }



    private void addBottomCornerAdWithAnim(@NonNull final FullscreenCornerAdView adView) {
        final ViewGroup targetView = adView;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim mCurAdView:" + mCurAdView);
        removeCornerAdViewIfNeed();

        Context appCtx = PrireRaStream.getAppCtx();
        // 添加角标广告View
        final RelativeLayout vgAd = getCornerAdCntr();
        // Inserts one position before layout_bottom. For example, with layout_bottom at index 5
        // the ad goes to 4, so the child that was at 4 and layout_bottom both draw above the ad.
        int childIndex = vgAd.indexOfChild(vgAd.findViewById(R.id.layout_bottom)) - 1;
        DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim childIndex=[%d]", childIndex);

        // Single-element arrays let the anonymous classes share and update these values, since
        // captured locals must be effectively final. The listener array also lets rAnim remove the
        // very listener that schedules it.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        int defaultTranslationY = DataCache.getScreenWidth(appCtx)/3;
        final int[] fromTranslationY = new int[] {defaultTranslationY};

        // A 78dp-wide view anchored bottom-left, inset from the left by the status bar height and
        // from the bottom by 5dp.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UiUtils.dp2px(appCtx, 78), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        layoutParams.leftMargin = DataCache.getStatusBarHeight(appCtx);
        layoutParams.bottomMargin = UiUtils.dp2px(appCtx, 5);

        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim  startAnim ty:" + fromTranslationY[0] + ", curTy = " + vgAd.getTranslationY());
                // Removes the layout listener before sliding, so a later layout cannot push the
                // view back down.
                targetView.removeOnLayoutChangeListener(layoutListener[0]);
                targetView.animate().translationY(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(500).start();
            }
        };
        adView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int newHeight = bottom - top;
                int preHeight = oldBottom - oldTop;
                DebugLogUtil.d(TAG, "addBottomCornerAdWithAnim onLayoutChange height:" + newHeight + ", oldHeight:" + preHeight+ ", fromTy:" + fromTranslationY[0]);
                // Each layout with a nonzero height parks the view below by max(height, a third of
                // the screen width) and restarts the 1500 ms wait. The slide-up therefore starts
                // 1.5 s after the last layout, e.g. from 360 px for a 120 px view on a 1080
                // px-wide screen.
                if(newHeight > 0){
                    fromTranslationY[0] = Math.max(newHeight, defaultTranslationY);
                    targetView.setTranslationY(fromTranslationY[0]);
                    targetView.removeCallbacks(rAnim);
                    targetView.postDelayed(rAnim, 1500);
                }
            }
        });
        vgAd.addView(adView, childIndex, layoutParams);
        // Set only after the add, so the removal helpers act on this new view from now on.
        mCurAdView = adView;
    }

    //抖动动画
    private void startShakeAnimator() {
        // The view moves 6dp left and then right in 200 ms, repeated twice more, so there are
        // three cycles. The time is then recorded and the next shake posted, so shaking continues
        // for as long as a view is shown.
        if (mCurAdView != null) {
            int tx = UiUtils.dp2px(mContext, 6);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mCurAdView, "translationX", 0f, -tx, 0f, tx, 0f).setDuration(200);
            animator.setRepeatCount(2);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
            mCornerAdLastShakeTime = SystemClock.elapsedRealtime();
            //重新发起抖动动画
            postShakeRunnable();
        }
    }

    /**
     * 发起抖动动画
     */
    private void postShakeRunnable() {
        // Never shaken: wait the full interval. Overdue: wait 2 s. Otherwise: wait for the rest of
        // the interval, but at least 2 s. Example: with a 10000 ms interval and the last shake
        // 3000 ms ago, the wait is max(2000, 7000) = 7000 ms. A call straight from
        // startShakeAnimator gives nearly the full interval.
        long shakeInterval = getFullscreenCfg().getCornerAdShakeInterval();
        if(mCurAdView != null && shakeInterval > 0){
            DebugLogUtil.d(TAG, "postShakeRunnable mCornerAdLastShakeTime[%d], shakeInterval[%d]", mCornerAdLastShakeTime, shakeInterval);
            if(mCornerAdLastShakeTime == 0){
                CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, shakeInterval);
            }else{
                long diff = SystemClock.elapsedRealtime() - mCornerAdLastShakeTime;
                if(diff > shakeInterval){
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, 2000);
                }else{
                    CommonUtils.removeAndPostDelayed(mMainHandler, mCornerAdShakeRunnable, Math.max(2000, shakeInterval - diff));
                }
            }


        }
    }

    /**
     * 清除抖动动画
     */
    private void removeShakeRunnable() {
        CommonUtils.removeCallbacks(mMainHandler, mCornerAdShakeRunnable);
    }

    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    public void pause(){

        DebugLogUtil.d(TAG, "pause");
        // Stops future loads and shakes, but leaves any shown view in place.
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mLoadCornerAdRunnable);
        removeShakeRunnable();
    }

    public void resume(){
        DebugLogUtil.d(TAG, "resume");
        mIsResume = true;
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();

        // 未立即加入广告，等待一定时间，可被pause取消
        boolean appMarketAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resume 全屏播放[%s], 审核模式[%s], mRemovedByUser[%s]", mSmartVideoView.isFullscreen(), appMarketAuditMode, mRemovedByUser);
        // Loads are scheduled only outside app-market audit mode, with a corner ad id configured,
        // while the player is fullscreen and the ad has not been dismissed.
        if (!appMarketAuditMode && !TextUtils.isEmpty(fullscreenCfg.getCornerAdId()) &&
                mSmartVideoView.isFullscreen() && !mRemovedByUser) {
            // Example: on the first resume the wait is the corner ad delay; after two shown ads,
            // mRepeatCount is 2 and the wait is the repeat delay.
            int delay = mRepeatCount == 0 ?fullscreenCfg.getCornerAdDelay() :fullscreenCfg.getCornerAdRepeatDelay();
            CommonUtils.removeAndPostDelayed(mMainHandler, mLoadCornerAdRunnable.setArg(mRepeatCount), delay);
            postShakeRunnable();
        }
    }

}
