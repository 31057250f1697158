/*
 * Drives barrage ads over a full-screen video. resume posts mRunnableAddView on the main handler.
 * Each run either picks the next ad in the rotation that still has shows left, or requests a new
 * ad while the requested total is below the configured maximum. addNextBarrageAdView hands the ad
 * to SmartVideoViewAdPlace, records an exposure, and reposts the runnable, which keeps the loop
 * going. pause removes the pending run, and the view's run-completed callback drops exhausted ads
 * from the shared list. All ad limits, delays and ids are read from the current FullscreenCfg.
 */
package ticl.h.h.h.h.infostream.ui.ad;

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

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.ad.FeedAdWrapper;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.infostream.entity.FullscreenCfg;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.infostream.newscard.presenter.SmartVideoViewAdPlace;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 弹幕广告管理
 */
public class BarrageAdHelper {
    static String TAG = "BarrageAdHelper";
    private Context mContext;
    private String mPosId;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;

    private List<BarrageAd> mBarrageAds = new ArrayList<>(); //弹幕广告列表
    /**
     * An unwrapped rotation counter that can grow past the list size; it is always read modulo the
     * current size.
     */
    private int mBarrageAdIndex = -1; //当前弹幕广告的索引
    private int mBarrageAdTotalCount = 0; //弹幕广告请求个数，总个数上限由 FullscreenCfg 提供
    /**
     * The elapsedRealtime of the most recent add; 0 means none yet, in which case resume uses the
     * full delay.
     */
    private long mLastAddBarrageTimestamp = 0;
    /**
     * The number of ads handed to the view; 0 selects the first delay, and any other value selects
     * the interval.
     */
    private int mAddViewCount = 0;
    private boolean isResume = false;

    public BarrageAdHelper(Context context, String posId, SmartVideoView smartVideoView,
                           Handler mainHandler, SmartVideoViewAdPlace smartVideoViewAdPlace) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
        mSmartVideoViewAdPlace = smartVideoViewAdPlace;
    }

    /**
     * The count is incremented before the delay is chosen, so this path uses the interval, not the
     * first delay.
     */
    private void addNextBarrageAdView(BarrageAd nextBarrageAd) {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        BarrageAd barrageAd = nextBarrageAd;

        mAddViewCount++;
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        mSmartVideoViewAdPlace.addBarrageAd(barrageAd, mBarrageAdViewEventListener);
        InfoStreamStatisticsPolicy.feed_ad("barrageAd", "exposure", barrageAd.adId); // 广告曝光
        long delay = (mAddViewCount == 0) ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delay);
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
    }

    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer addViewCount) {
            FullscreenCfg fullscreenCfg = getFullscreenCfg();
            final int size = CommonUtils.getListSize(mBarrageAds);
            BarrageAd nextBarrageAd = null;
            // Rotation starts only once the list holds the configured queue size. Below that,
            // nextBarrageAd stays null and the code falls through to a request; ads loaded before
            // then are shown directly by the load callback.
            if (size >= fullscreenCfg.getBarrageAdQueueSize()) {
                int current = mBarrageAdIndex;
                // Walks at most size entries, starting just after the last shown ad. For example,
                // with index 1 and size 3, it checks 2, 0, then 1 and takes the first ad with
                // showCount below maxCount. It then stores the unwrapped current value as the
                // index.
                for (int i = 0; i < size; i ++) {
                    current++;
                    int next = current % size;
                    BarrageAd barrageAd = CommonUtils.getListIndex(mBarrageAds, next);
                    DebugLogUtil.d(TAG, "mRunnableAddView %s", barrageAd);
                    if (barrageAd != null && (barrageAd.showCount < barrageAd.maxCount)) {
                        nextBarrageAd = barrageAd;
                        mBarrageAdIndex = current;
                        break;
                    }
                }
            }

            DebugLogUtil.d(TAG, "mRunnableAddView size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s",
                    size, mBarrageAdTotalCount, nextBarrageAd);

            // If no ad is chosen and the total has already reached the maximum, nothing is posted,
            // and the loop stops until resume posts again.
            if (nextBarrageAd != null) {
                addNextBarrageAdView(nextBarrageAd);
            } else if (mBarrageAdTotalCount < fullscreenCfg.getBarrageAdMaxNum()) {
                // 弹幕广告总数没有达到上限，去请求
                // The next run is posted before the request, so the rotation goes on when the load
                // fails or brings no ad; an ad that loads replaces this pending run.
                CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                        mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval());
                loadBarrageAd(new FnRunnable<AdBaseData>() {
                    @Override
                    protected void call(AdBaseData adBaseData) {
                        // A null result adds nothing and leaves mBarrageAdTotalCount unchanged, so
                        // empty loads do not use up the maximum.
                        if (adBaseData == null) {
                            return;
                        }
                        AdSdkNativeAd adData = new AdSdkNativeAd(null, adBaseData);
                        mBarrageAdTotalCount++;
                        BarrageAd barrageAd = new BarrageAd(fullscreenCfg.getBarrageAdId(), adData,
                                fullscreenCfg.getBarrageAdRepeatCount(), mBarrageAdTotalCount);
                        mBarrageAds.add(barrageAd);
                        DebugLogUtil.d(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]", isResume, adBaseData);
                        // While paused, the new ad only waits in the list for a later run. While
                        // resumed, it is shown at once, with the index pointing at it so the
                        // rotation continues after it.
                        if (isResume) {
                            mBarrageAdIndex = mBarrageAds.size() - 1;
                            addNextBarrageAdView(barrageAd);
                        }
                    }
                });
            }
        }
    };

    private void loadBarrageAd(FnRunnable<AdBaseData> runnable) {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "barrageAd", 0, 0, fullscreenCfg.getBarrageAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {

            @Override
            public void loadAdSuccess(List<AdBaseView> adViewList, List<AdBaseData> data) {
                // Only the first returned ad is used. Only success is handled; after a failed load
                // the run posted before the request goes on.
                AdBaseData adBaseData = CommonUtils.getListIndex(data, 0);
                DebugLogUtil.d(TAG, "loadBarrageAd [从广告SDK获取]<END> data:" + data + ", adViews:" + adViewList + ", , adData:" + adBaseData);
                FnRunnable.invoke(runnable, adBaseData);
            }

        });
    }

    public void resume() {
        isResume = true;
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean isMarketAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resumeBarrageAd 全屏播放[%s], 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]",
                mSmartVideoView.isFullscreen(), isMarketAuditMode, fullscreenCfg.getBarrageAdId(), mBarrageAdTotalCount);
        // The <= here differs from the < in the runnable. When the total equals the maximum,
        // resume still posts, so queued ads keep rotating but no new request is made.
        if ((!isMarketAuditMode)
                && (!TextUtils.isEmpty(fullscreenCfg.getBarrageAdId()))
                && mSmartVideoView.isFullscreen()
                && (mBarrageAdTotalCount <= fullscreenCfg.getBarrageAdMaxNum())) {
            long delay = (mAddViewCount == 0) ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
            DebugLogUtil.d(TAG, "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]", delay, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
            // Keeps the spacing across pause and resume. With a 10000 ms interval and the last add
            // 4000 ms ago, the delay is 6000; if the last add was 12000 ms ago, it is 0.
            if (mLastAddBarrageTimestamp > 0) {
                long diff = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
                if (diff > delay) {
                    diff = 0;
                } else {
                    diff = delay - diff;
                }
                delay = diff;
            }
            CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
            mSmartVideoViewAdPlace.resumeBarrageAdAnim();
        }
    }

    public void pause() {
        isResume = false;
        // A load already in flight can still append an ad after this, but with isResume false it
        // is not shown until the next resume.
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        mSmartVideoViewAdPlace.pauseBarrageAdAnim();
    }

    public void destroy() {

    }

    public void removeBarrageAdIfNeed() {
        mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
    }

    private SmartVideoViewAdPlace.BarrageAdViewEventListener mBarrageAdViewEventListener = new SmartVideoViewAdPlace.BarrageAdViewEventListener() {
        @Override
        public void onRunCompleted(BarrageAd adData) {
            DebugLogUtil.d(TAG, "onRunCompleted %s 队列个数：%d", adData, CommonUtils.getListSize(mBarrageAds));
            // Removing exhausted ads shrinks the list. It may drop below the queue size, which
            // makes the next run request a new ad instead of rotating.
            if (adData.showCount >= adData.maxCount) {
                mBarrageAds.remove(adData);
                DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", adData, CommonUtils.getListSize(mBarrageAds));
            }
        }

        @Override
        public void onAdClick(BarrageAd adData) {
            DebugLogUtil.d(TAG, "onAdClick %s", adData);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd", "click", adData.adId);
        }

        @Override
        public void onClickRemoved(BarrageAd adData) {
            DebugLogUtil.d(TAG, "onClickRemoved %s", adData);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd", "removeByUser", adData.adId);
        }
    };

    /**
     * Read fresh on each call, so every decision uses the manager's current full-screen config.
     */
    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }
}
