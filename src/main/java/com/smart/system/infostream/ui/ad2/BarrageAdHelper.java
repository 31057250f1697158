/*
 * Schedules barrage ads over a fullscreen SmartVideoView by posting one runnable,
 * mRunnableAddView, on the given handler. Each run picks the next queued ad that still has shows
 * left and hands it to SmartVideoViewAdPlace. When the queue is too short or exhausted, the run
 * posts itself again and requests one more ad, until the configured maximum number has been
 * loaded. resume() works out how much of the current wait is left and posts the run, and pause()
 * cancels it. The counters mAddViewCount, mLastAddBarrageTimestamp and mBarrageAdIndex are shared
 * by the run, addNextBarrageAdView and resume.
 */
package com.smart.system.infostream.ui.ad2;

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

public class BarrageAdHelper {
    static String TAG = "BarrageAdHelper";
    private Context mContext;
    private Handler mMainHandler;
    private SmartVideoView mSmartVideoView;
    private String mPosId;
    private List<BarrageAd> mBarrageAds = new ArrayList<>();
    /**
     * Position of the last ad picked from mBarrageAds. It starts at -1 so the first scan begins at
     * index 0, and it can grow past the list size because reads wrap with a modulo.
     */
    private int mBarrageAdIndex = -1;
    /**
     * Counts the ads loaded so far. It caps further requests against getBarrageAdMaxNum and gives
     * each new BarrageAd its id, starting at 1.
     */
    private int mBarrageAdTotalCount = 0;
    /**
     * elapsedRealtime of the last shown ad, 0 until one is shown. resume uses it to work out the
     * remaining wait.
     */
    private long mLastAddBarrageTimestamp = 0;
    /**
     * Number of ads shown so far; 0 selects the first-show delay instead of the regular interval.
     */
    private int mAddViewCount = 0;
    private boolean mIsResume = false;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer addViewCount) {
            final FullscreenCfg fullscreenCfg = getFullscreenCfg();
            BarrageAd nextBarrageAd = null;
            int size = CommonUtils.getListSize(mBarrageAds);
            // A queue shorter than getBarrageAdQueueSize skips rotation and goes straight to
            // loading another ad.
            if (size >= fullscreenCfg.getBarrageAdQueueSize()) {
                //遍历找出一条可添加的间隔一条的广告。序号暂定为用一次递增一次。
                for (int i = mBarrageAdIndex, end = i + size; i < end; i++) {
                    // Scans every ad once, starting after the last pick, and takes the first whose
                    // showCount is below maxCount. For example, with mBarrageAdIndex 1 and size 3
                    // it tries indexes 2, 0 and 1 in that order.
                    BarrageAd barrageAd = CommonUtils.getListIndex(mBarrageAds, (i + 1) % size);
                    DebugLogUtil.d(TAG, "mRunnableAddView %s", barrageAd);
                    if (barrageAd != null && barrageAd.showCount < barrageAd.maxCount) {
                        // Stores the unwrapped value i+1, which the next scan wraps again.
                        mBarrageAdIndex = (i + 1);
                        nextBarrageAd = barrageAd;
                        break;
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
                    protected void call(AdBaseData adBaseData) {
                        // A null result adds nothing; the run posted above still fires later and
                        // tries again.
                        if (adBaseData == null) {
                            return;
                        }
                        // The pre-incremented total gives ids 1, 2, 3 in load order.
                        final BarrageAd barrageAd = new BarrageAd(fullscreenCfg.getBarrageAdId(), new AdSdkNativeAd(null, adBaseData), fullscreenCfg.getBarrageAdRepeatCount(), ++mBarrageAdTotalCount);
                        mBarrageAds.add(barrageAd);
                        DebugLogUtil.d(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]", mIsResume, adBaseData);
                        //如果是resume状态，直接触发投放
                        if (mIsResume) {
                            // Pointing the index at the new last entry makes the next scan start
                            // right after it.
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
            // Clicks and removals by the user are only reported to statistics with the ad id; they
            // do not change scheduling.
            DebugLogUtil.d(TAG, "onAdClick %s", barrageAd);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd", "click", barrageAd.adId);
        }

        @Override
        public void onClickRemoved(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onClickRemoved %s", barrageAd);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd", "removeByUser", barrageAd.adId);
        }

        @Override
        public void onRunCompleted(BarrageAd finishBarrageAd) {
            DebugLogUtil.d(TAG, "onRunCompleted %s 队列个数：%d", finishBarrageAd, CommonUtils.getListSize(mBarrageAds));
            if (finishBarrageAd.showCount >= finishBarrageAd.maxCount) {
                // Removing an exhausted ad shrinks the list, so later scans wrap over the smaller
                // size.
                mBarrageAds.remove(finishBarrageAd);
                DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", finishBarrageAd, CommonUtils.getListSize(mBarrageAds));
            }
        }
    };

    public BarrageAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler handler, SmartVideoViewAdPlace smartVideoViewAdPlace) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = handler;
        mSmartVideoViewAdPlace = smartVideoViewAdPlace;
    }

    public void destroy() {

    }

    private void addNextBarrageAdView(BarrageAd nextBarrageAd) {
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        // Counted before the delay is chosen below, and resume reads the count to pick its delay.
        mAddViewCount++;
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        mSmartVideoViewAdPlace.addBarrageAd(nextBarrageAd, mBarrageAdViewEventListener);
        InfoStreamStatisticsPolicy.feed_ad("barrageAd", "exposure", nextBarrageAd.adId);
        // mAddViewCount is at least 1 after the increment above, so this takes the interval.
        long delay = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delay);
        // Rescheduling from here replaces the run posted before a load, so the next rotation is
        // timed from this show.
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
    }

    /**
     * The config is looked up again on every call rather than kept in a field.
     */
    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    private void loadBarrageAd(final FnRunnable<AdBaseData> result) {
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "barrageAd", 0, 0, fullscreenCfg.getBarrageAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
            @Override
            public void loadAdSuccess(List<AdBaseView> list, List<AdBaseData> baseAdData) {
                // Only the first loaded entry is passed on; the caller discards a null one.
                AdBaseData adBaseData = CommonUtils.getListIndex(baseAdData, 0);
                DebugLogUtil.d(TAG, "loadBarrageAd [从广告SDK获取]<END> data:" + baseAdData + ", adViews:" + list + ", , adData:" + adBaseData);
                FnRunnable.invoke(result, adBaseData);
            }
        });
    }

    public void resume() {
        mIsResume = true;
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        final boolean isAdSkAudit = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resumeBarrageAd 全屏播放[%s], 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]", mSmartVideoView.isFullscreen(), isAdSkAudit, fullscreenCfg.getBarrageAdId(), mBarrageAdTotalCount);
        // Barrage ads run only outside app market audit mode, with a configured barrage ad id,
        // while the player is fullscreen and the loaded total has not passed the maximum.
        // Otherwise nothing is posted and the animations are not resumed.
        if (!isAdSkAudit && !TextUtils.isEmpty(fullscreenCfg.getBarrageAdId()) && mSmartVideoView.isFullscreen() && mBarrageAdTotalCount <= fullscreenCfg.getBarrageAdMaxNum()) {
            //判断是否需要立马展示下一条, 若间隔超过延时，直接立即展示，否则，等待时长：延时-(当前时间-最后一次插入弹幕时间）
            long delayTime = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
            DebugLogUtil.d(TAG, "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]", delayTime, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
            if (mLastAddBarrageTimestamp > 0) {
                // For example, with a 30000 ms interval and the last ad shown 10000 ms ago, the
                // wait is 20000 ms. After 40000 ms the wait is 0 and the run fires at once. With
                // no ad shown yet, the full delay is used.
                long intervalTime = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
                if (intervalTime > delayTime) {
                    delayTime = 0;
                } else {
                    delayTime = delayTime - intervalTime;
                }
            }
            CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delayTime);
            mSmartVideoViewAdPlace.resumeBarrageAdAnim();
        }
    }

    public void pause() {
        mIsResume = false;
        // A load already in flight can still finish; its callback sees mIsResume false and only
        // queues the ad without showing it.
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        mSmartVideoViewAdPlace.pauseBarrageAdAnim();
    }

    public void removeBarrageAdIfNeed() {
        mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
    }
}
