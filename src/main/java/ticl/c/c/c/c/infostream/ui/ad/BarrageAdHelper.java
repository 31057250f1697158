/*
 * Schedules barrage ads over a fullscreen video on the main Handler. resume posts the rotation
 * runnable. Each run either picks the next queued ad whose show count is under its cap, going
 * round-robin from the last index, or asks the ad SDK for a new ad while fewer than the configured
 * maximum have been loaded. Each shown ad goes through addNextBarrageAdView, which hands it to the
 * ad place, records exposure and reposts the runnable, so the rotation keeps itself going until
 * pause cancels it. The ad place reports clicks, removals and finished runs back, and exhausted
 * ads leave the queue there.
 */
package ticl.c.c.c.c.infostream.ui.ad;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.ad.FeedAdWrapper;
import ticl.sdk.core.lib.base.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.AdSdkNativeAd;
import ticl.c.c.c.c.infostream.entity.FullscreenCfg;
import ticl.lib.smart.system.sdk.infostream.newscard.FnRunnable;
import ticl.c.c.c.c.infostream.newscard.presenter.SmartVideoViewAdPlace;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 弹幕广告帮助类
 */
public class BarrageAdHelper {
    static String TAG = "BarrageAdHelper";

    private Context mContext;
    private String mPosId;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    private List<BarrageAd> mBarrageAds = new ArrayList<>();
    /**
     * Raw cursor into mBarrageAds. It starts at -1 so the first scan begins at index 0, and it is
     * stored unwrapped, being reduced modulo the queue size only when read.
     */
    private int mBarrageAdIndex = -1;
    /**
     * Count of ads loaded so far; it also gives each new BarrageAd its id, starting at 1.
     */
    private int mBarrageAdTotalCount = 0;
    /**
     * elapsedRealtime of the last ad shown, 0 before any; resume uses it to shorten the wait by
     * the time already passed.
     */
    private long mLastAddBarrageTimestamp = 0;
    /**
     * Ads handed to the view so far; 0 selects the first-delay setting instead of the interval.
     */
    private int mAddViewCount = 0;
    /**
     * True between resume and pause, so an ad that finishes loading while paused is only queued,
     * not shown.
     */
    private boolean mIsResume = false;
    /**
     * The Integer argument is the show count at posting time and is not read here; each run either
     * shows one ad or starts one load.
     */
    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            FullscreenCfg cfg = getFullscreenCfg();
            int size = CommonUtils.getListSize(mBarrageAds);
            BarrageAd nextBarrageAd = null;
            // Rotation from the queue starts only once it holds at least the configured queue
            // size; below that, each run loads a new ad. Example: three ads and cursor 1: index
            // becomes 2, 3, 4, so indices 2, 0 and 1 are tried, and the first whose showCount is
            // below maxCount is taken.
            if (size >= cfg.getBarrageAdQueueSize()) {
                int index = mBarrageAdIndex;
                for (int i = 0; i < size; i++) {
                    index++;
                    int newIndex = index % size;
                    BarrageAd barrageAd = CommonUtils.getListIndex(BarrageAdHelper.this
                            .mBarrageAds, newIndex);
                    DebugLogUtil.d(TAG, "mRunnableAddView %s", barrageAd);
                    if (barrageAd != null && barrageAd.showCount < barrageAd.maxCount) {
                        nextBarrageAd = barrageAd;
                        mBarrageAdIndex = index;
                        break;
                    }
                }
            }

            DebugLogUtil.d(TAG, "mRunnableAddView size[%d], mBarrageAdTotalCount[%d], " +
                    "nextBarrageAd = %s", size, mBarrageAdTotalCount, nextBarrageAd);

            if (nextBarrageAd != null) {
                addNextBarrageAdView(nextBarrageAd);
            } else {
                // Once the load count reaches the maximum and no queued ad is eligible, nothing is
                // posted and the rotation stops until the next resume.
                if (mBarrageAdTotalCount < cfg.getBarrageAdMaxNum()) {
                    // The next run is posted before the request, so the rotation goes on when the load
                    // fails or brings no ad; an ad that loads replaces this pending run.
                    CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                            mAddViewCount == 0 ? cfg.getBarrageAdFirstDelay() : cfg.getBarrageAdInterval());
                    loadBarrageAd(new FnRunnable<AdBaseData>() {
                        @Override
                        protected void call(AdBaseData arg) {
                            if (arg == null) {
                                return;
                            }
                            AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(null, arg);
                            mBarrageAdTotalCount++;
                            BarrageAd _nextBarrageAd = new BarrageAd(cfg.getBarrageAdId(),
                                    adSdkNativeAd, cfg.getBarrageAdRepeatCount(),
                                    mBarrageAdTotalCount);
                            mBarrageAds.add(_nextBarrageAd);
                            DebugLogUtil.d(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]",
                                    mIsResume, arg);
                            if (mIsResume) {
                                // Points the cursor at the new ad so the next scan starts just
                                // after it.
                                mBarrageAdIndex = BarrageAdHelper.this.mBarrageAds.size() - 1;
                                addNextBarrageAdView(_nextBarrageAd);
                            }
                        }
                    });
                }
            }
        }
    };
    /**
     * Callbacks from the ad place for ads it shows; click and remove only record statistics, while
     * a finished run is where exhausted ads leave the queue.
     */
    private SmartVideoViewAdPlace.BarrageAdViewEventListener mBarrageAdViewEventListener =
            new SmartVideoViewAdPlace.BarrageAdViewEventListener() {
                @Override
                public void onAdClick(BarrageAd barrageAd) {
                    DebugLogUtil.d(TAG, "onAdClick %s", barrageAd);
                    // 弹幕广告统计，点击广告
                    InfoStreamStatisticsPolicy.feed_ad("barrageAd", "click", barrageAd.adId);
                }

                @Override
                public void onClickRemoved(BarrageAd barrageAd) {
                    // 点关闭按钮
                    DebugLogUtil.d(TAG, "onClickRemoved %s", barrageAd);
                    InfoStreamStatisticsPolicy.feed_ad("barrageAd", "removeByUser", barrageAd.adId);
                }

                @Override
                public void onRunCompleted(BarrageAd barrageAd) {
                    DebugLogUtil.d(TAG, "onRunCompleted %s 队列个数：%d",
                            barrageAd, CommonUtils.getListSize(mBarrageAds));
                    // Dropping exhausted ads can shrink the queue below the queue size, which
                    // sends later runs back to loading fresh ads while the load count allows.
                    if (barrageAd.showCount >= barrageAd.maxCount) {
                        mBarrageAds.remove(barrageAd);
                        DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d",
                                barrageAd, CommonUtils.getListSize(mBarrageAds));
                    }
                }
            };

    public BarrageAdHelper(Context context, String mPosId, SmartVideoView smartVideoView,
                           Handler mainHandler, SmartVideoViewAdPlace smartVideoViewAdPlace) {
        this.mContext = context;
        this.mPosId = mPosId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
        mSmartVideoViewAdPlace = smartVideoViewAdPlace;
    }

    /**
     * Shows one ad, then clears any pending rotation run and posts the next one.
     */
    private void addNextBarrageAdView(BarrageAd nextBarrageAd) {
        FullscreenCfg cfg = getFullscreenCfg();
        mAddViewCount++;
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        // The ad place gets the shared listener, which later reports click, removal and run
        // completion for this ad.
        mSmartVideoViewAdPlace.addBarrageAd(nextBarrageAd, mBarrageAdViewEventListener);
        InfoStreamStatisticsPolicy.feed_ad("barrageAd", "exposure", nextBarrageAd.adId);
        long delay = mAddViewCount == 0 ? cfg.getBarrageAdFirstDelay() :
                cfg.getBarrageAdInterval();
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delay);
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                delay);
    }

    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    /**
     * Requests one native ad for the configured barrage slot and passes the first item of the
     * result to the callback; only loadAdSuccess is overridden here, so the callback runs only on
     * that path.
     */
    private void loadBarrageAd(FnRunnable<AdBaseData> fnRunnable) {
        FullscreenCfg cfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "barrageAd", 0, 0, cfg.getBarrageAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> data) {
                AdBaseData temp = CommonUtils.getListIndex(data, 0);
                DebugLogUtil.d(TAG, "loadBarrageAd [从广告SDK获取]<END> data:" +
                        data + ", adViews:" + adViews + ", , adData:" + temp);
                FnRunnable.invoke(fnRunnable, temp);
            }
        });
    }

    public void destroy() {

    }

    /**
     * Cancels the pending run and pauses the barrage animation; queued ads and counters are kept
     * for the next resume.
     */
    public void pause() {
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        mSmartVideoViewAdPlace.pauseBarrageAdAnim();
    }

    public void removeBarrageAdIfNeed(){
        mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
    }

    /**
     * Starts the rotation only outside app-market audit mode, when a barrage slot ID is set, while
     * the video is fullscreen and the load count has not passed the maximum.
     */
    public void resume() {
        mIsResume = true;
        FullscreenCfg cfg = getFullscreenCfg();
        boolean auditModel = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resumeBarrageAd 全屏播放[%s], 审核模式[%s], " +
                        "adId[%s], mBarrageAdTotalCount[%d]",
                mSmartVideoView.isFullscreen(), auditModel, cfg.getBarrageAdId(),
                mBarrageAdTotalCount);
        if (!auditModel && !TextUtils.isEmpty(cfg.getBarrageAdId()) && mSmartVideoView.isFullscreen() && mBarrageAdTotalCount <= cfg.getBarrageAdMaxNum()) {
            long delay = mAddViewCount == 0 ? cfg.getBarrageAdFirstDelay() :
                    cfg.getBarrageAdInterval();
            DebugLogUtil.d(TAG, "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]",
                    delay, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
            // Subtracts the time since the last shown ad. Example: with a 10000 ms interval, an ad
            // shown 4000 ms ago gives a delay of 6000, and one shown 12000 ms ago gives 0.
            if (mLastAddBarrageTimestamp > 0) {
                long timeGap = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
                if (timeGap > delay) {
                    delay = 0;
                } else {
                    delay -= timeGap;
                }
            }
            CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                    delay);
            mSmartVideoViewAdPlace.resumeBarrageAdAnim();
        }
    }
}
