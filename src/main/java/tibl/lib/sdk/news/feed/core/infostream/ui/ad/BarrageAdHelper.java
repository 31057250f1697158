/*
 * Runs a rotating queue of barrage ads over a fullscreen SmartVideoView. resume() posts
 * mRunnableAddView on the main handler, and each run either picks the next queued ad that still
 * has shows left or, while fewer than the configured maximum have loaded, requests one more from
 * the ad SDK. Each shown ad goes to the SmartVideoViewAdPlace, is reported as an exposure, and
 * schedules the next run. The ad place calls back when an ad's run finishes, and ads that have
 * used up their repeat count leave the queue. pause() cancels the pending run and freezes the
 * animation; resume() restarts it with the remaining part of the interval.
 */
package tibl.lib.sdk.news.feed.core.infostream.ui.ad;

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

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.lib.feed.module.core.infostream.ad.FeedAdWrapper;
import tibl.sdk.lib.feed.module.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.a.infostream.entity.FullscreenCfg;
import sdk.news.feed.core.lib.app.infostream.newscard.FnRunnable;
import tibl.app.feed.news.sdk.core.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.f.f.f.f.a.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 弹幕广告
 */
public class BarrageAdHelper
{
    static String TAG = "BarrageAdHelper";

    private Context mContext;
    private String mPosId;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;

    /**
     * Ads stay here until onRunCompleted finds them at their repeat limit; new loads are appended.
     */
    private List<BarrageAd> mBarrageAds = new ArrayList<>();  // 待播放的弹幕广告
    /**
     * The raw index of the last ad picked, taken modulo the queue size when read. It starts at -1
     * so the first scan begins at slot 0.
     */
    private int mBarrageAdIndex = -1;
    /**
     * Counts only successful loads and is capped by getBarrageAdMaxNum. It also serves as the
     * sequence number given to each new BarrageAd.
     */
    private int mBarrageAdTotalCount = 0;  // 已加载的弹幕广告个数
    /**
     * elapsedRealtime of the last shown ad; resume() uses it to shorten the wait. It stays 0 until
     * the first ad is shown.
     */
    private long mLastAddBarrageTimestamp = 0; // 上次添加弹幕的时间
    private int mAddViewCount = 0; // 添加过弹幕的次数
    /**
     * When false, a freshly loaded ad is only queued and is not shown.
     */
    private boolean mIsResume = false;  // 是否处于resume状态

    public BarrageAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler, SmartVideoViewAdPlace smartVideoViewAdPlace) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
        mSmartVideoViewAdPlace = smartVideoViewAdPlace;
    }

    /**
     * A round-robin scan runs only once the queue holds at least getBarrageAdQueueSize ads. It
     * starts just after mBarrageAdIndex and wraps around. Example: with 3 ads and an index of 1,
     * it checks slots 2, 0 and 1 and takes the first ad with showCount < maxCount. If no ad is
     * found and the load cap is reached, no run is posted and the rotation stops until resume().
     */
    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer addViewCount) {
            BarrageAd nextBarrageAd = null;
            final FullscreenCfg fullscreenCfg = getFullscreenCfg();
            final int size = CommonUtils.getListSize(mBarrageAds);
            if (size >= fullscreenCfg.getBarrageAdQueueSize()) {
                int index = mBarrageAdIndex;
                for (int i = 0; i < size; i++) {
                    index += 1;
                    BarrageAd obj = CommonUtils.getListIndex(mBarrageAds, index % size);

                    DebugLogUtil.d(TAG, "mRunnableAddView %s", obj);

                    if (obj != null) {
                        if (obj.showCount < obj.maxCount) {
                            nextBarrageAd = obj;
                            mBarrageAdIndex = index;
                            break;
                        }
                    }
                }
            }
            DebugLogUtil.d(TAG, "mRunnableAddView size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s", size, mBarrageAdTotalCount, nextBarrageAd);

            if (nextBarrageAd != null) {
                addNextBarrageAdView(nextBarrageAd);
            } else if (mBarrageAdTotalCount < fullscreenCfg.getBarrageAdMaxNum()) {
                // The next run is posted before the request, so the rotation goes on when the load
                // fails or brings no ad; an ad that loads replaces this pending run.
                CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                        mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval());
                loadBarrageAd(new FnRunnable<AdBaseData>() {
                    @Override
                    protected void call(AdBaseData adData) {
                        // A null ad adds nothing; the run posted above keeps the cycle going.
                        if (adData == null) {
                            return;
                        }
                        final AdSdkNativeAd ad = new AdSdkNativeAd(null, adData);
                        mBarrageAdTotalCount += 1;
                        BarrageAd barrageAd = new BarrageAd(fullscreenCfg.getBarrageAdId(), ad, fullscreenCfg.getBarrageAdRepeatCount(), mBarrageAdTotalCount);
                        mBarrageAds.add(barrageAd);
                        DebugLogUtil.d(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]", mIsResume, adData);
                        if (mIsResume) {
                            // Points the index at the new ad, so the next scan starts just after
                            // it.
                            mBarrageAdIndex = mBarrageAds.size() - 1;
                            addNextBarrageAdView(barrageAd);
                        }
                    }
                });
            }
        }
    };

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
            // Ads below their limit stay queued so the scan can pick them again later.
            if (barrageAd.showCount >= barrageAd.maxCount) {
                mBarrageAds.remove(barrageAd);
                DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            }
        }
    };

    /**
     * Shows one ad and chains the next run. Because removeAndPostDelayed drops any pending run
     * first, only one run is scheduled at a time.
     */
    private void addNextBarrageAdView(BarrageAd barrageAd) {
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        mAddViewCount += 1;
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        mSmartVideoViewAdPlace.addBarrageAd(barrageAd, mBarrageAdViewEventListener);  // 添加弹幕
        InfoStreamStatisticsPolicy.feed_ad("barrageAd", "exposure", barrageAd.adId);  // 上报广告展示
        long delayMillis;  // 延时添加一个弹幕
        if (mAddViewCount == 0) {
            delayMillis = fullscreenCfg.getBarrageAdFirstDelay();
        } else {
            delayMillis = fullscreenCfg.getBarrageAdInterval();
        }
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delayMillis);
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delayMillis);
    }

    /**
     * 继续播放弹幕广告
     */
    public void resume() {
        // Shows ads only in fullscreen, outside audit mode, and when a barrage ad id is
        // configured. Otherwise nothing is posted, although mIsResume is still set.
        mIsResume = true;
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        final boolean isAppMarketAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resumeBarrageAd 全屏播放[%s], 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]",
                mSmartVideoView.isFullscreen(), isAppMarketAuditMode, fullscreenCfg.getBarrageAdId(), mBarrageAdTotalCount);

        if (!isAppMarketAuditMode
                && !TextUtils.isEmpty(fullscreenCfg.getBarrageAdId())
                && mSmartVideoView.isFullscreen()
                && mBarrageAdTotalCount <= fullscreenCfg.getBarrageAdMaxNum()) { // 当前是全屏播放状态、且配置了广告
            long delayMillis;  // 计算延迟时间
            if (mAddViewCount == 0) {
                delayMillis = fullscreenCfg.getBarrageAdFirstDelay();
            } else {
                delayMillis = fullscreenCfg.getBarrageAdInterval();
            }
            DebugLogUtil.d(TAG, "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]",
                    delayMillis, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
            // Subtracts the time already waited since the last ad. Example: with a 30000 ms
            // interval and the last ad 12000 ms ago, the delay is 18000; if 40000 ms have passed,
            // it is 0.
            if (mLastAddBarrageTimestamp > 0) {  // 减去时间间隔
                long t = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
                if (t > delayMillis) {
                    delayMillis = 0;
                } else {
                    delayMillis = delayMillis - t;
                }
            }

            CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delayMillis);
            mSmartVideoViewAdPlace.resumeBarrageAdAnim(); // 恢复弹幕动画
        }
    }

    /**
     * 暂停弹幕广告
     */
    public void pause() {
        mIsResume = false;
        // Cancelling here keeps ads from being added while paused; loads already in flight still
        // queue their ad.
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        mSmartVideoViewAdPlace.pauseBarrageAdAnim();
    }

    private FullscreenCfg getFullscreenCfg()
    {
        // The config is read on every call, so changes to it take effect on the next run.
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    /**
     * Requests one barrage ad and passes only the first data item to fn. Only loadAdSuccess is
     * overridden, so on a failed load fn is not called.
     */
    private void loadBarrageAd(FnRunnable<AdBaseData> fn) {
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "barrageAd", 0, 0, fullscreenCfg.getBarrageAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
            @Override
            public void loadAdSuccess(List<AdBaseView> data, List<AdBaseData> adBaseDataList) {
                final AdBaseData adData = CommonUtils.getListIndex(adBaseDataList, 0);
                DebugLogUtil.d(TAG, "loadBarrageAd [从广告SDK获取]<END>"
                        + " data:" + adBaseDataList
                        + ", adViews:" + data
                        + ", , adData:" + adData);
                // adData may be null when the list is empty; the callback in mRunnableAddView
                // ignores null.
                FnRunnable.invoke(fn, adData);
            }
        });
    }

    /**
     * 如果当前的弹幕广告需要移除时进行移除
     */
    public void removeBarrageAdIfNeed()
    {
        // Delegates entirely to the ad place, which decides whether the shown ad is removed.
        mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
    }

    public void destroy()
    {
    }
}
