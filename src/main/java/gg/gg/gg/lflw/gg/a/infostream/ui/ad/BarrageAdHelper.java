/*
 * Runs native ads as barrage overlays on a fullscreen video player. resume checks the global
 * fullscreen config and posts mRunnableAddView on the main handler. Each run either picks the next
 * queued ad that still has showings left, or asks the ad SDK for a new ad and shows it when it
 * arrives. Adding an ad re-posts the runnable after the configured interval, so the loop keeps
 * going until pause removes it or the load limit is reached. The queue, rotation index, counters
 * and last-add timestamp are shared by resume, the runnable, the load callback and the view event
 * listener, which prunes ads that have used up their showings.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.ad;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.videoplayer.SmartVideoView;

import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.ad.FeedAdWrapper;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.AdSdkNativeAd;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.FullscreenCfg;
import gg.gg.gg.lflw.gg.a.infostream.newscard.FnRunnable;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.SmartVideoViewAdPlace;
import gg.gg.gg.lflw.gg.a.infostream.stats.InfoStreamStatisticsPolicy;

import java.util.ArrayList;
import java.util.List;

public class BarrageAdHelper {

    static String TAG = "BarrageAdHelper";

    private Handler mMainHandler;
    private SmartVideoView mSmartVideoView;
    /**
     * Grows only when an ad load succeeds, and shrinks in onRunCompleted once an ad has reached
     * its maxCount.
     */
    private List<BarrageAd> mBarrageAds = new ArrayList<>();
    // mBarrageAdIndex 目的是为了轮播，从上次的位置开始，模取当前队列大小，防止出现一个广告在队列中出现多次
    private int mBarrageAdIndex = -1;
    // 弹幕广告的添加总次数，用于判断是否达到最多个数限制
    private int mBarrageAdTotalCount = 0;
    private String mPosId;
    /**
     * elapsedRealtime of the last ad added, or 0 if none has been added yet; resume uses it so
     * that a pause does not restart the full wait.
     */
    private long mLastAddBarrageTimestamp = 0;
    /**
     * Number of ads added so far; while it is 0 the wait before a run is barrageAdFirstDelay,
     * otherwise barrageAdInterval.
     */
    private int mAddViewCount = 0;

    /**
     * Read by the load callback, so an ad that arrives while paused is queued but not shown until
     * a later run picks it.
     */
    private boolean mIsResume = false;

    private Context mContext;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;

    //-------------------------------
    // Life cycle
    //-------------------------------
    public BarrageAdHelper(
            Context context,
            String posId,
            SmartVideoView smartVideoView,
            Handler mainHandler,
            SmartVideoViewAdPlace smartVideoViewAdPlace) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
        mSmartVideoViewAdPlace = smartVideoViewAdPlace;
    }

    //-------------------------------
    // Public method
    //-------------------------------
    public void resume() {
        mIsResume = true;

        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean isAuditMode = PrireRaStream.isAppMarketAuditMode();

        DebugLogUtil.d(TAG, "resumeBarrageAd 全屏播放[%s], 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]",
                mSmartVideoView.isFullscreen(), isAuditMode,
                fullscreenCfg.getBarrageAdId(), mBarrageAdTotalCount);

        // Nothing is scheduled in audit mode, without a configured barrage ad id, outside
        // fullscreen, or once mBarrageAdTotalCount exceeds barrageAdMaxNum.
        if (!isAuditMode
                && !TextUtils.isEmpty(fullscreenCfg.getBarrageAdId())
                && mSmartVideoView.isFullscreen()
                && mBarrageAdTotalCount <= fullscreenCfg.getBarrageAdMaxNum()) {
            long delay = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();

            DebugLogUtil.d(TAG, "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]",
                    delay, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
            // Only the time left in the current wait is kept. For example, with an interval of
            // 10000 ms and the last add 4000 ms ago, the delay becomes 6000 ms; if the last add
            // was 12000 ms ago, the run is posted with no delay.
            if (mLastAddBarrageTimestamp > 0) {
                long currentElapseTimeMs = SystemClock.elapsedRealtime();
                long dt = currentElapseTimeMs - mLastAddBarrageTimestamp;
                if (dt > delay) {
                    delay = 0;
                } else {
                    delay -= dt;
                }
            }

            CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
            mSmartVideoViewAdPlace.resumeBarrageAdAnim();
        }
    }

    public void pause() {
        mIsResume = false;
        // Removes the pending run but cannot stop an ad request already in flight, which is why
        // the load callback checks mIsResume.
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        mSmartVideoViewAdPlace.pauseBarrageAdAnim();
    }

    public void removeBarrageAdIfNeed() {
        mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
    }

    public void destroy() {
    }

    //-------------------------------
    // Private method
    //-------------------------------
    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer addViewCount) {
            FullscreenCfg fullscreenCfg = getFullscreenCfg();
            // 添加到弹幕
            int size = CommonUtils.getListSize(mBarrageAds);
            BarrageAd nextBarrageAd = null;
            // Rotation starts only once the queue holds at least barrageAdQueueSize ads. For
            // example, with a queue size of 3 and 2 ads loaded, every run takes the load branch
            // instead.
            if (size >= fullscreenCfg.getBarrageAdQueueSize()) {
                int nextBarrageAdIndex = mBarrageAdIndex;
                // The scan visits each queued ad at most once, starting just after the last ad
                // shown. For example, with 3 ads and mBarrageAdIndex 1, it checks indexes 2, 0 and
                // 1 in that order. If every ad is at its cap, nextBarrageAd stays null and a new
                // ad is requested. With an empty queue the loop does not run, so the modulo never
                // divides by zero.
                for (int i = 0; i < size; i++) {
                    nextBarrageAdIndex += 1;
                    BarrageAd barrageAd = CommonUtils.getListIndex(mBarrageAds, nextBarrageAdIndex % size);
                    DebugLogUtil.d(TAG, "mRunnableAddView %s", barrageAd);

                    if (barrageAd != null && barrageAd.showCount < barrageAd.maxCount) {
                        nextBarrageAd = barrageAd;
                        mBarrageAdIndex = nextBarrageAdIndex;
                        break;
                    }
                }
            }
            DebugLogUtil.d(TAG, "mRunnableAddView size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s",
                    size, mBarrageAdTotalCount, nextBarrageAd);

            if (nextBarrageAd != null) {
                addNextBarrageAdView(nextBarrageAd);
            } else {
                // 信息流不够 则补充信息流
                if (mBarrageAdTotalCount < fullscreenCfg.getBarrageAdMaxNum()) {
                    // The next run is posted before the request, so the rotation goes on when the load
                    // fails or brings no ad; an ad that loads replaces this pending run.
                    CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                            mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval());
                    loadBarrageAd(new FnRunnable<AdBaseData>() {
                        @Override
                        protected void call(AdBaseData data) {
                            // A failed or empty load only returns; the run posted just before the
                            // request tries again later.
                            if (data == null) {
                                return;
                            }
                            AdSdkNativeAd nativeAd = new AdSdkNativeAd(null, data);
                            // Counts successful loads only, and the count also serves as the new
                            // ad's debug id.
                            mBarrageAdTotalCount += 1;
                            BarrageAd barrageAd = new BarrageAd(
                                    fullscreenCfg.getBarrageAdId(),
                                    nativeAd,
                                    fullscreenCfg.getBarrageAdRepeatCount(),
                                    mBarrageAdTotalCount);
                            mBarrageAds.add(barrageAd);
                            DebugLogUtil.d(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]", mIsResume, data);
                            if (mIsResume) {
                                // Pointing the index at the new ad makes the next rotation start
                                // right after it.
                                mBarrageAdIndex = mBarrageAds.size() - 1;
                                addNextBarrageAdView(barrageAd);
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * 添加弹幕广告，然后等待间隔后再次执行
     */
    private void addNextBarrageAdView(BarrageAd barrageAd) {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();

        // The counter and timestamp are updated before the delay is chosen, so after this point
        // the next run always waits barrageAdInterval.
        mAddViewCount += 1;
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        // 添加到弹幕队列
        mSmartVideoViewAdPlace.addBarrageAd(barrageAd, mBarrageAdViewEventListener);

        // An exposure is recorded each time the ad is handed to the ad place, including repeat
        // showings of the same ad.
        InfoStreamStatisticsPolicy.feed_ad("barrageAd", "exposure", barrageAd.adId);

        // 继续下一轮
        long delay = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delay);
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
    }

    private SmartVideoViewAdPlace.BarrageAdViewEventListener mBarrageAdViewEventListener =
            new SmartVideoViewAdPlace.BarrageAdViewEventListener() {
                @Override
                public void onRunCompleted(BarrageAd barrageAd) {
                    DebugLogUtil.d(TAG, "onRunCompleted %s 队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
                    // An ad stays in the rotation until a completed run finds its showCount at or
                    // above maxCount; only then is it removed from the queue.
                    if (barrageAd.showCount >= barrageAd.maxCount) {
                        mBarrageAds.remove(barrageAd);
                        DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
                    }
                }

                @Override
                public void onClickRemoved(BarrageAd barrageAd) {
                    DebugLogUtil.d(TAG, "onClickRemoved %s", barrageAd);
                    InfoStreamStatisticsPolicy.feed_ad("barrageAd", "removeByUser", barrageAd.adId);
                }

                @Override
                public void onAdClick(BarrageAd barrageAd) {
                    DebugLogUtil.d(TAG, "onAdClick %s", barrageAd);
                    InfoStreamStatisticsPolicy.feed_ad("barrageAd", "click", barrageAd.adId);
                }
            };

    /**
     * 向广告SDK获取信息流
     */
    private void loadBarrageAd(final FnRunnable<AdBaseData> cb) {
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "barrageAd", 0, 0, fullscreenCfg.getBarrageAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
            @Override
            public void loadAdSuccess(List<AdBaseView> data, List<AdBaseData> resultFeeds) {
                // Only the first returned item is used, and the runnable's null check covers the
                // case where none is passed on.
                AdBaseData nativeAd = CommonUtils.getListIndex(resultFeeds, 0);

                DebugLogUtil.d(TAG, "loadBarrageAd " + "[从广告SDK获取]<END> data:" + resultFeeds
                        + ", adViews:" + data + ", , adData:" + nativeAd);

                FnRunnable.invoke(cb, nativeAd);
            }
        });
    }
}
