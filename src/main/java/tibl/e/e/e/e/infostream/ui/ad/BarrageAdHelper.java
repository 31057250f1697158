/*
 * Runs a rotating queue of short-lived barrage ads over a fullscreen video player. resume() posts
 * mRunnableAddView on the main handler. Each run either shows the next queued ad that still has
 * shows left, through addNextBarrageAdView, or requests a new ad from the ad SDK while the request
 * cap allows it. Each shown ad posts the runnable again, so the loop keeps going until pause()
 * removes the pending run. onRunCompleted drops an ad once its show count reaches its maximum. The
 * queue, index and counters are shared by these paths with no locking.
 */
package tibl.e.e.e.e.infostream.ui.ad;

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

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.sdk.lib.core.base.infostream.ad.FeedAdWrapper;
import tibl.sdk.lib.core.base.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.AdSdkNativeAd;
import tibl.e.e.e.e.infostream.entity.FullscreenCfg;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.e.e.e.e.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 弹幕广告辅助类  快闪广告
 */
public class BarrageAdHelper  {
    static String TAG = "BarrageAdHelper";

    private Context mContext;
    private String mPosId;
    private SmartVideoView mSmartVideoView;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    private Handler mMainHandler;
    /**
     * Ads in load order. An entry leaves only through onRunCompleted, once its showCount has
     * reached maxCount.
     */
    private List<BarrageAd> mBarrageAds = new ArrayList<>();
    /** 当前显示广告索引 */
    private int mBarrageAdIndex = -1;
    /** 广告请求次数 */
    private int mBarrageAdTotalCount = 0;
    /** 最后一次添加弹幕的时间戳 */
    private long mLastAddBarrageTimestamp = 0;
    /** 添加弹幕轮询次数 */
    private int mAddViewCount = 0;
    /** 是否处于resume状态 */
    private boolean mIsResume = false;

    public BarrageAdHelper(Context context,  String posId,  SmartVideoView smartVideoView, Handler mainHandler, SmartVideoViewAdPlace smartVideoViewAdPlace) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
        mSmartVideoViewAdPlace = smartVideoViewAdPlace;
    }

    /**
     * One rotation tick. The queue is shown from only once it holds at least the configured queue
     * size; until then each tick requests another ad. The search starts just after mBarrageAdIndex
     * and wraps with a modulo. With size 3 and index 1 it tries slots 2, 0 and 1 and takes the
     * first ad that has shows left. The stored index stays unwrapped, 3 in that case.
     */
    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer count) {
            FullscreenCfg fullscreenCfg = getFullscreenCfg();
            int size = CommonUtils.getListSize(mBarrageAds);
            BarrageAd nextBarrageAd = null;
            if (size >= fullscreenCfg.getBarrageAdQueueSize()) {
                int index = mBarrageAdIndex;
                for (int i = 0; i < size; i++) {
                    index++;
                    final BarrageAd barrageAd = CommonUtils.getListIndex(mBarrageAds, index % size);
                    DebugLogUtil.d(TAG, "mRunnableAddView %s", barrageAd);
                    if (barrageAd != null && barrageAd.showCount < barrageAd.maxCount) {
                        mBarrageAdIndex = index;
                        nextBarrageAd = barrageAd;
                        break;
                    }
                }
            }

            DebugLogUtil.d(TAG, "mRunnableAddView size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s", size, mBarrageAdTotalCount, nextBarrageAd);

            if (nextBarrageAd != null) {
                addNextBarrageAdView(nextBarrageAd);
            } else {
                // When no ad is eligible, a request is made only while fewer ads than
                // getBarrageAdMaxNum have loaded. Once the cap is reached and every queued ad is
                // used up, nothing posts the runnable again and the rotation stops.
                if (mBarrageAdTotalCount < fullscreenCfg.getBarrageAdMaxNum()) {
                    // The next run is posted before the request, so the rotation goes on when the load
                    // fails or brings no ad; an ad that loads replaces this pending run.
                    CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                            mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval());
                    loadBarrageAd(new FnRunnable<AdBaseData>() {
                        @Override
                        protected void call(AdBaseData adBaseData) {
                            // An empty SDK result is dropped here. The next attempt comes from the
                            // run already posted above.
                            if (adBaseData == null) {
                                return;
                            }
                            AdSdkNativeAd adData = new AdSdkNativeAd(null, adBaseData);
                            // The counter rises only on a successful load, and its new value is
                            // passed to the BarrageAd constructor.
                            mBarrageAdTotalCount++;
                            BarrageAd newBarrageAd = new BarrageAd(fullscreenCfg.getBarrageAdId(), adData, fullscreenCfg.getBarrageAdRepeatCount(), mBarrageAdTotalCount);
                            mBarrageAds.add(newBarrageAd);
                            DebugLogUtil.d(TAG, "mRunnableAddView \u5e7f\u544a\u52a0\u8f7d\u5b8c\u6210 mIsResume[%s] [%s]", mIsResume, adBaseData);
                            // While paused, the new ad is only queued and the normal rotation
                            // picks it up later. While resumed, it is shown at once, and the index
                            // is set to it so the next search starts after it.
                            if (mIsResume) {
                                mBarrageAdIndex = mBarrageAds.size() - 1;
                                addNextBarrageAdView(newBarrageAd);
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * Receives events from the ad place. Clicks and removals by the user only record statistics.
     * Queue cleanup happens in onRunCompleted.
     */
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
            DebugLogUtil.d(TAG, "onRunCompleted %s \u961f\u5217\u4e2a\u6570\uff1a%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            // Only an ad that has used all its shows leaves the queue. Others stay in the queue
            // for later turns.
            if (barrageAd.showCount >= barrageAd.maxCount) {
                mBarrageAds.remove(barrageAd);
                DebugLogUtil.d(TAG, "onRunCompleted %s \u4ece\u961f\u5217\u79fb\u9664\uff0c\u961f\u5217\u4e2a\u6570\uff1a%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            }
        }
    };

    /**
     * Shows one ad. It counts the display, stamps the time that resume() uses to shorten its wait,
     * records an exposure event and schedules the next tick.
     */
    private void addNextBarrageAdView(BarrageAd barrageAd) {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        mAddViewCount++;
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        mSmartVideoViewAdPlace.addBarrageAd(barrageAd, mBarrageAdViewEventListener);
        InfoStreamStatisticsPolicy.feed_ad("barrageAd", "exposure", barrageAd.adId);

        long delay = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
        DebugLogUtil.d(TAG, "addNextBarrageAdView \u7ee7\u7eed\u4e0b\u4e00\u8f6e\uff0c\u5ef6\u65f6\u300c%d\u300d", delay);
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
    }

    /**
     * Read fresh on each call, so config changes take effect at the next tick.
     */
    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    /**
     * Requests one ad for the configured barrage ad id, with zero width and height. The first item
     * of the returned data is passed to cb.
     */
    private void loadBarrageAd(FnRunnable<AdBaseData> cb) {
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();

        // Only success is handled; if the load fails the callback never runs, and the next tick
        // comes from the run posted before the request.
        FeedAdWrapper.getFeedAd(mContext, mPosId, "barrageAd", 0, 0, fullscreenCfg.getBarrageAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
            @Override
            public void loadAdSuccess(List<AdBaseView> resultViews, List<AdBaseData> resultData) {
                final AdBaseData adBaseData = CommonUtils.getListIndex(resultData, 0);
                DebugLogUtil.d(TAG,"loadBarrageAd [\u4ece\u5e7f\u544aSDK\u83b7\u53d6]<END> data:" + resultData + ", adViews:" + resultViews + ", , adData:" + adBaseData);
                FnRunnable.invoke(cb, adBaseData);
            }
        });
    }

    /**
     * Clears the resume flag so that ads loading late are only queued, removes the pending tick
     * and pauses the on-screen animation.
     */
    public void pause() {
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        mSmartVideoViewAdPlace.pauseBarrageAdAnim();
    }

    public void destroy() {
    }

    /**
     * Delegates entirely to the ad place.
     */
    public void removeBarrageAdIfNeed() {
        mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
    }

    /**
     * Restarts the rotation only when all of these hold: not in audit mode, a barrage ad id is
     * configured, the player is fullscreen, and the request count is within the cap.
     */
    public void resume() {
        mIsResume = true;
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean isAuditMode = PrireRaStream.isAppMarketAuditMode(); // 审核模式隐藏视频广告
        DebugLogUtil.d(TAG, "resumeBarrageAd \u5168\u5c4f\u64ad\u653e[%s], \u5ba1\u6838\u6a21\u5f0f[%s], adId[%s], mBarrageAdTotalCount[%d]", mSmartVideoView.isFullscreen(), isAuditMode, fullscreenCfg.getBarrageAdId(), mBarrageAdTotalCount);
        if (!isAuditMode && !TextUtils.isEmpty(fullscreenCfg.getBarrageAdId()) && mSmartVideoView.isFullscreen() && mBarrageAdTotalCount <= fullscreenCfg.getBarrageAdMaxNum()) {
            long delay = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
            DebugLogUtil.d(TAG, "resumeBarrageAd \u5ef6\u65f6\u300c%d\u300d \u6700\u8fd1\u4e00\u6b21\u6dfb\u52a0\u5f39\u5e55\u65f6\u95f4[%d], \u5df2\u8bf7\u6c42\u5e7f\u544a\u4e2a\u6570[%d]", delay, mLastAddBarrageTimestamp,mBarrageAdTotalCount);
            // Time already spent since the last shown ad counts toward the wait. With a 5000 ms
            // interval and 2000 ms elapsed, the tick fires after 3000 ms; once the interval has
            // passed, it fires at once. Before any ad has been shown, the full delay applies.
            if (mLastAddBarrageTimestamp > 0) {
                long durationTime = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
                if (durationTime > delay) {
                    delay = 0;
                } else {
                    delay = delay - durationTime;
                }
            }
            CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
            mSmartVideoViewAdPlace.resumeBarrageAdAnim();
        }
    }

}
