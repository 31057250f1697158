/*
 * Runs a rotation of barrage ads over a fullscreen video. One repeating runnable on the main
 * handler either shows the next queued ad that still has showings left or requests a new ad from
 * the ad SDK, and each shown ad schedules the next run. The queue, the round-robin index and the
 * counters are shared by that runnable, the load callback and the view listener, which drops ads
 * that have used up their showings. resume starts or restarts the cycle only when it is allowed
 * and the video is fullscreen, and pause cancels the pending run.
 */
package com.smart.system.infostream.ui.ad;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.ad.FeedAdWrapper;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.FullscreenCfg;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.newscard.presenter.SmartVideoViewAdPlace;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.ArrayList;
import java.util.List;

public class BarrageAdHelper
{
    static String TAG = "BarrageAdHelper";

    private String mPosId;
    private Context mContext;
    private SmartVideoView mSmartVideoView;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    private Handler mMainHandler;

    /**
     * Loaded ads in load order; each is appended on load and removed by onRunCompleted once its
     * show count reaches its max count.
     */
    private List<BarrageAd> mBarrageAds = new ArrayList<>();
    /**
     * Position of the last shown ad. It is kept unreduced and taken modulo the queue size on use;
     * starting at -1 makes the first scan begin at position 0.
     */
    private int mBarrageAdIndex = -1;
    /**
     * Number of ads loaded so far. It is compared with the configured maximum before another
     * request is made, and it also numbers each new BarrageAd.
     */
    private int mBarrageAdTotalCount = 0;
    /**
     * elapsedRealtime of the last shown ad, or zero before any; resume uses it to shorten the
     * wait.
     */
    private long mLastAddBarrageTimestamp = 0;
    /**
     * Number of ads shown so far; zero selects the first-show delay, any other value the interval.
     */
    private int mAddViewCount = 0;
    /**
     * True between resume and pause; an ad that finishes loading while this is false is queued but
     * not shown.
     */
    private boolean mIsResume = false;

    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer totalCount) {
            final FullscreenCfg fullscreenCfg = getFullscreenCfg();
            int size = CommonUtils.getListSize(mBarrageAds);
            BarrageAd nextBarrageAd = null;
            // Rotation is used only once the queue holds at least the configured queue size; until
            // then each run requests another ad instead.
            if (size >= fullscreenCfg.getBarrageAdQueueSize()) {
                int index = mBarrageAdIndex;
                // Visits each entry once, starting just after the last shown one, and takes the
                // first with showings left. For example, with three ads and mBarrageAdIndex 4, the
                // scan reads positions 2, 0, 1 in that order.
                for (int i = 0; i < size; ++i) {
                    index++;
                    BarrageAd barrageAd = CommonUtils.getListIndex(mBarrageAds, index % size);
                    DebugLogUtil.d(TAG, "mRunnableAddView %s", barrageAd);
                    if (null != barrageAd && barrageAd.showCount < barrageAd.maxCount) {
                        nextBarrageAd = barrageAd;
                        // Stores the unreduced index; the next scan reduces it again modulo
                        // whatever the queue size is at that point.
                        mBarrageAdIndex = index;
                        break;
                    }
                }
            }

            DebugLogUtil.d(TAG, "mRunnableAddView size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s",
                    size, mBarrageAdTotalCount, nextBarrageAd);
            // When no queued ad has showings left and the loaded count has reached the maximum,
            // neither branch runs and nothing is posted, so the rotation stops until resume posts
            // it again.
            if (null != nextBarrageAd) {
                addNextBarrageAdView(nextBarrageAd);
            } else if (mBarrageAdTotalCount < fullscreenCfg.getBarrageAdMaxNum()) {
                // The next run is posted before the request, so the rotation goes on when the load
                // fails or brings no ad; an ad that loads replaces this pending run.
                CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                        (0 == mAddViewCount ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval()));
                loadBarrageAd(new FnRunnable<AdBaseData>() {
                    @Override
                    protected void call(AdBaseData data) {
                        // A null result adds nothing; the run posted above still fires.
                        if (data == null) {
                            return;
                        }
                        AdSdkNativeAd nativeAd = new AdSdkNativeAd(null, data);

                        // Incremented before the BarrageAd is built, so the first loaded ad gets
                        // number 1.
                        mBarrageAdTotalCount++;
                        BarrageAd barrageAd = new BarrageAd(fullscreenCfg.getBarrageAdId(), nativeAd,
                                fullscreenCfg.getBarrageAdRepeatCount(), mBarrageAdTotalCount);
                        mBarrageAds.add(barrageAd);
                        DebugLogUtil.d(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]", mIsResume, data);
                        // Only while resumed is the new ad shown at once; pointing the index at it
                        // makes the next scan continue after it.
                        if (mIsResume) {
                            mBarrageAdIndex = mBarrageAds.size() - 1;
                            addNextBarrageAdView(barrageAd);
                        }
                    }
                });
            }
        }
    };

    /**
     * Click and user removal are only reported to statistics; onRunCompleted is where spent ads
     * leave the queue.
     */
    private SmartVideoViewAdPlace.BarrageAdViewEventListener mBarrageAdViewEventListener = new SmartVideoViewAdPlace.BarrageAdViewEventListener() {

        @Override
        public void onAdClick(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onAdClick %s", barrageAd);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd",
                    "click", barrageAd.adId);
        }

        @Override
        public void onClickRemoved(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onClickRemoved %s", barrageAd);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd",
                    "removeByUser", barrageAd.adId);
        }

        @Override
        public void onRunCompleted(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onRunCompleted %s 队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            // An ad that still has showings left stays queued for a later turn of the rotation.
            if (barrageAd.showCount >= barrageAd.maxCount) {
                mBarrageAds.remove(barrageAd);
                DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            }
        }
    };

    /**
     * All arguments are kept for the helper's lifetime; nothing is scheduled until resume is
     * called.
     */
    public BarrageAdHelper(@NonNull Context context, @NonNull String posId,
                           @NonNull SmartVideoView smartVideoView, @NonNull Handler mainHandler,
                           @NonNull SmartVideoViewAdPlace smartVideoViewAdPlace) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
        mSmartVideoViewAdPlace = smartVideoViewAdPlace;
    }

    private void addNextBarrageAdView(BarrageAd nextAd) {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();

        // The count is raised before the delay is chosen below, so that delay is the interval, not
        // the first-show delay.
        mAddViewCount++;
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        mSmartVideoViewAdPlace.addBarrageAd(nextAd, mBarrageAdViewEventListener);
        // Each showing logs an exposure event with the ad's id.
        InfoStreamStatisticsPolicy.feed_ad("barrageAd",
                "exposure",
                nextAd.adId);

        long delay = (0 == mAddViewCount ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval());
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delay);
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
    }

    /**
     * Read on every call rather than cached, so a changed config applies from the next run on.
     */
    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    /**
     * 请求列表中广告
     */
    private void loadBarrageAd(FnRunnable<AdBaseData> callback) {
        // Requests one feed ad for the configured barrage ad id under this helper's position id.
        // The callback is invoked only from loadAdSuccess, with the first returned data item.
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "barrageAd",
                0, 0, fullscreenCfg.getBarrageAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> data) {
                        AdBaseData adData = CommonUtils.getListIndex(data, 0);
                        DebugLogUtil.d(TAG, "loadBarrageAd " + "[从广告SDK获取]" + "<END>"
                                + " data:" + data
                                + ", adViews:" + adViews + ", " + ", adData:" + adData);
                        FnRunnable.invoke(callback, adData);
                    }
                });
    }

    /**
     * Cancels the pending run and pauses the animation; a load already in flight still adds its ad
     * to the queue but does not show it.
     */
    public void pause() {
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        mSmartVideoViewAdPlace.pauseBarrageAdAnim();
    }

    public void removeBarrageAdIfNeed() {
        mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
    }

    public void resume() {
        mIsResume = true;
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean isAppMarketAuditMode = PrireRaStream.isAppMarketAuditMode();// 上架审核模式
        DebugLogUtil.d(TAG, "resumeBarrageAd 全屏播放[%s], 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]",
                mSmartVideoView.isFullscreen(), isAppMarketAuditMode, fullscreenCfg.getBarrageAdId(),
                mBarrageAdTotalCount);
        // Starts only outside app-market audit mode, with a barrage ad id configured, the video in
        // fullscreen, and the loaded count not above the maximum.
        if (!isAppMarketAuditMode && !TextUtils.isEmpty(fullscreenCfg.getBarrageAdId())
                && mSmartVideoView.isFullscreen()
                && mBarrageAdTotalCount <= fullscreenCfg.getBarrageAdMaxNum()) {
            long delay = (0 == mAddViewCount ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval());
            DebugLogUtil.d(TAG, "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]",
                    delay, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
            // Time already passed since the last showing counts against the wait. For example,
            // with an interval of 30000 ms and the last ad shown 12000 ms ago, the delay becomes
            // 18000; if it was shown 40000 ms ago, the delay becomes 0.
            if (mLastAddBarrageTimestamp > 0) {
                long lastTimeDts = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
                if (lastTimeDts > delay) {
                    delay = 0;
                } else {
                    delay -= lastTimeDts;
                }
            }
            CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
            mSmartVideoViewAdPlace.resumeBarrageAdAnim();
        }
    }

    public void destroy() {
    }
}
