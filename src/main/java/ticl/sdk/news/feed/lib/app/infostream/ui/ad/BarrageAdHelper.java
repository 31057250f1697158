/*
 * Rotates barrage ads over a full-screen SmartVideoView. It loads ads one at a time from the ad
 * SDK into a queue, shows them through SmartVideoViewAdPlace on a Handler timer, and reports
 * exposure, click and removal events. resume() starts the timer only in full screen, outside
 * app-market audit mode and with a barrage ad id configured; pause() cancels it. Each timer run
 * either shows the next queued ad that still has shows left or, while fewer ads than the
 * configured maximum have been loaded, requests another. The queue, the rotation index and the
 * counters are shared by the timer run, the load callback and the view listener.
 */
package ticl.sdk.news.feed.lib.app.infostream.ui.ad;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.a.infostream.InfoStreamManager;
import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.sdk.news.feed.lib.app.infostream.ad.FeedAdWrapper;
import ticl.sdk.news.feed.lib.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.a.infostream.entity.FullscreenCfg;
import ticl.sdk.core.lib.base.app.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.a.infostream.newscard.presenter.SmartVideoViewAdPlace;
import ticl.h.h.h.h.a.infostream.stats.InfoStreamStatisticsPolicy;

public class BarrageAdHelper {
    static String TAG = "BarrageAdHelper";

    private Context mContext;
    private String mPosId;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;

    // 广告队列
    private List<BarrageAd> mBarrageAds = new ArrayList<>();
    // 队列坐标
    private int mBarrageAdIndex = -1;
    // 已获取的广告总数
    private int mBarrageAdTotalCount = 0;
    // 最近一次弹幕广告添加到页面的时间戳
    private long mLastAddBarrageTimestamp = 0;

    /**
     * Counts ads added to the page; zero selects the first-show delay instead of the interval.
     */
    private int mAddViewCount = 0;
    /**
     * True between resume() and pause(); an ad that finishes loading while this is false is queued
     * but not shown.
     */
    private boolean mIsResume = false;

    public BarrageAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler, SmartVideoViewAdPlace smartVideoViewAdPlace) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
        mSmartVideoViewAdPlace = smartVideoViewAdPlace;
    }

    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            FullscreenCfg fullscreenCfg = getFullscreenCfg();

            int queueSize = CommonUtils.getListSize(mBarrageAds);
            BarrageAd nextBarrageAd = null;
            // Rotation starts only once the queue holds at least the configured queue size; below
            // that size, the run tries to load another ad instead.
            if (queueSize >= fullscreenCfg.getBarrageAdQueueSize()) {
                int newBarrageAdIndex = mBarrageAdIndex;
                // Scans at most one full lap, starting after the current index. E.g. with queue
                // size 3 and index 1 it tries slots 2, 0 and 1, takes the first ad whose showCount
                // is below maxCount, and leaves the index unchanged when all are used up.
                for (int i = 0; i < queueSize; i++) {
                    newBarrageAdIndex++;
                    BarrageAd nextAd = CommonUtils.getListIndex(mBarrageAds, newBarrageAdIndex % queueSize);
                    DebugLogUtil.d(TAG, "mRunnableAddView %s", nextAd);
                    // 播放次数不满足
                    if (nextAd == null || nextAd.showCount >= nextAd.maxCount) {
                        continue;
                    }
                    mBarrageAdIndex = newBarrageAdIndex;
                    nextBarrageAd = nextAd;
                    break;
                }
            }

            DebugLogUtil.d(TAG, "mRunnableAddView size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s",
                    queueSize, mBarrageAdTotalCount, nextBarrageAd);

            if (nextBarrageAd != null) {
                addNextBarrageAdView(nextBarrageAd);
            } else if (mBarrageAdTotalCount < fullscreenCfg.getBarrageAdMaxNum()) {
                // The next run is posted before the request, so the rotation goes on when the load
                // fails or brings no ad; an ad that loads replaces this pending run.
                CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                        mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval());
                loadBarrageAd(new FnRunnable<AdBaseData>() {
                    @Override
                    protected void call(AdBaseData arg) {
                        if (arg == null) {
                            return;
                        }
                        AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(null, arg);
                        // The total counts loaded ads, not shown ones, and doubles as the ad's
                        // sequence number; reaching getBarrageAdMaxNum stops further loads.
                        mBarrageAdTotalCount++;
                        BarrageAd barrageAd = new BarrageAd(fullscreenCfg.getBarrageAdId(), adSdkNativeAd,
                                fullscreenCfg.getBarrageAdRepeatCount(), mBarrageAdTotalCount);

                        mBarrageAds.add(barrageAd);
                        DebugLogUtil.d(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]", mIsResume, arg);
                        // When resumed, the new ad is shown at once and the index points at it, so
                        // the next rotation continues after it.
                        if (mIsResume) {
                            mBarrageAdIndex = mBarrageAds.size() - 1;
                            addNextBarrageAdView(barrageAd);
                        }
                    }
                });
            }
        }
    };

    private void addNextBarrageAdView(BarrageAd nextBarrageAd) {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();

        // Incremented before the delay is chosen, so the delay computed below is always the
        // interval, never the first delay.
        mAddViewCount++;
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        mSmartVideoViewAdPlace.addBarrageAd(nextBarrageAd, mBarrageAdViewEventListener);
        // Exposure is reported as soon as the ad is handed to the ad place.
        InfoStreamStatisticsPolicy.feed_ad("barrageAd", "exposure", nextBarrageAd.adId);

        long delay = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delay);
        // Removing first keeps a single pending run and replaces any run that was posted before a
        // load.
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
    }

    /**
     * Requests ads for the barrage slot and passes the first AdBaseData of a successful result to
     * callback, which ignores null; only the success path invokes the callback.
     */
    private void loadBarrageAd(final FnRunnable<AdBaseData> callback) {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();

        // 拉取广告
        FeedAdWrapper.getFeedAd(mContext,
                mPosId,
                "barrageAd",
                0,
                0,
                fullscreenCfg.getBarrageAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> data, List<AdBaseData> adDatas) {
                        AdBaseData adBaseData = CommonUtils.getListIndex(adDatas, 0);
                        DebugLogUtil.d(TAG, "loadBarrageAd [从广告SDK获取]<END>" + " data:" + adDatas + ", adViews:" + data + ", , adData:" + adBaseData);
                        FnRunnable.invoke(callback, adBaseData);
                    }
                });
    }

    public void pause() {
        mIsResume = false;
        // Cancels the pending run; a load already in flight still adds its ad to the queue but
        // does not show it.
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        mSmartVideoViewAdPlace.pauseBarrageAdAnim();
    }

    public void destroy() {

    }

    public void removeBarrageAdIfNeed() {
        mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
    }

    public void resume() {
        mIsResume = true;
        FullscreenCfg fullscreenCfg = getFullscreenCfg();

        boolean isAppMarketAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resumeBarrageAd 全屏播放[%s], 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]",
                mSmartVideoView.isFullscreen(), isAppMarketAuditMode, fullscreenCfg.getBarrageAdId(), mBarrageAdTotalCount);

        // Uses <= while the run loads only below the maximum, so at the cap resume still restarts
        // rotation of the queued ads.
        if (!isAppMarketAuditMode && !TextUtils.isEmpty(fullscreenCfg.getBarrageAdId())
                && mSmartVideoView.isFullscreen() && mBarrageAdTotalCount <= fullscreenCfg.getBarrageAdMaxNum()) {
            long delay = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
            DebugLogUtil.d(TAG, "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]", delay, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
            // Time already spent since the last add counts toward the wait; e.g. an interval of
            // 10000 ms with 4000 ms passed waits 6000 ms, and 12000 ms passed posts at once.
            if (mLastAddBarrageTimestamp > 0) {
                long passedTime = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
                if (passedTime > delay) {
                    delay = 0;
                } else {
                    delay -= passedTime;
                }
            }
            CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
            mSmartVideoViewAdPlace.resumeBarrageAdAnim();
        }
    }

    /**
     * Fetched from the manager on every call rather than cached in a field.
     */
    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    private SmartVideoViewAdPlace.BarrageAdViewEventListener mBarrageAdViewEventListener = new SmartVideoViewAdPlace.BarrageAdViewEventListener() {
        @Override
        public void onAdClick(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onAdClick %s", barrageAd);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd", "click", barrageAd.adId);
        }

        @Override
        public void onClickRemoved(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onClickRemoved %s", barrageAd);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd", "removeByUser", barrageAd.adId);
        }

        @Override
        public void onRunCompleted(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onRunCompleted %s 队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            // Only ads that reached their show limit are dropped; the rotation index is not
            // adjusted, and the modulo in the run keeps it within the shorter queue.
            if (barrageAd.showCount >= barrageAd.maxCount) {
                mBarrageAds.remove(barrageAd);
                DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            }
        }
    };

}
