/*
 * Drives barrage-style ads over a fullscreen video by repeatedly posting one runnable on the main
 * Handler. resume() schedules mRunnableAddView. Each run either shows the next queued ad with
 * shows left or, while fewer ads than the configured maximum have loaded, reposts itself and
 * requests a new ad from FeedAdWrapper. addNextBarrageAdView hands the ad to
 * SmartVideoViewAdPlace, records an exposure and schedules the next run, and the ad place's
 * listener drops an ad from the queue once its show limit is reached. pause() cancels the pending
 * run, and ads that load while paused are only queued.
 */
package tibl.lib.sdk.feed.core.infostream.ui.ad;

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

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.ad.FeedAdWrapper;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.AdSdkNativeAd;
import tibl.sdk.core.news.feed.infostream.entity.FullscreenCfg;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.app.sdk.lib.core.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 模拟弹幕广告发送助手
 */

public class BarrageAdHelper {

    static String TAG = "BarrageAdHelper";
    //弹幕广告队列
    private List<BarrageAd> mBarrageAds = new ArrayList<>();
    /**
     * Kept un-wrapped and reduced modulo the queue size when read; starting at -1 makes the first
     * lookup hit index 0.
     */
    private int mBarrageAdIndex = -1;
    /**
     * Counts only ads whose data actually arrived, and it also becomes each new ad's id.
     */
    private int mBarrageAdTotalCount = 0; //本页面广告总个数
    /**
     * elapsedRealtime of the last shown ad; 0 means none has been shown yet, so resume() then
     * waits the full delay.
     */
    private long mLastAddBarrageTimestamp = 0; //添加弹幕 时间戳
    /**
     * Number of ads handed to the ad place, used to choose between the first delay and the regular
     * interval.
     */
    private int mAddViewCount = 0;
    /**
     * False while paused, so an ad that finishes loading during that time is queued but not shown.
     */
    private boolean mIsResume = false;
    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer index) {
            final FullscreenCfg fullscreenCfg = getFullscreenCfg();
            BarrageAd nextBarrageAd = null;
            final int size = CommonUtils.getListSize(mBarrageAds);
            //当广告队列小于缓存数时，不从队列中取广告
            if (size >= fullscreenCfg.getBarrageAdQueueSize()) {
                //寻找下一个 可用广告
                int nextBarrageAdIndex = mBarrageAdIndex;
                // Tries each queued ad at most once, starting after the last shown one. Example:
                // with 3 ads and index 1, positions 2, 0 and 1 are checked in that order; the
                // first with showCount below maxCount is taken and its un-wrapped index (2, 3 or
                // 4) is stored.
                for (int i = 0; i < size; i++) {
                    nextBarrageAdIndex++;
                    final BarrageAd ad = CommonUtils.getListIndex(mBarrageAds, nextBarrageAdIndex % size);
                    DebugLogUtil.d(TAG, "mRunnableAddView %s", ad);
                    if (ad != null && ad.showCount < ad.maxCount) {
                        nextBarrageAd = ad;
                        mBarrageAdIndex = nextBarrageAdIndex;
                        break;
                    }
                }
            }
            DebugLogUtil.d(TAG, "mRunnableAddView size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s",
                    size, mBarrageAdTotalCount, nextBarrageAd);
            // When the queue is still filling or every queued ad is used up, nothing is shown this
            // turn, and a load is tried if the per-page limit allows it.
            if (nextBarrageAd != null) {
                addNextBarrageAdView(nextBarrageAd);
            } else if (mBarrageAdTotalCount < fullscreenCfg.getBarrageAdMaxNum()) {
                //本页面广告未超过总个数，请求广告
                // The next run is posted before the request, so the rotation goes on when the load
                // fails or brings no ad; an ad that loads replaces this pending run.
                CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                        mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval());
                loadBarrageAd(new FnRunnable<AdBaseData>() {
                    @Override
                    protected void call(AdBaseData data) {
                        if (data == null) {
                            return;
                        }
                        final AdSdkNativeAd nativeAd = new AdSdkNativeAd(null, data);
                        // Incremented only after non-null data, so failed loads do not use up the
                        // per-page limit.
                        mBarrageAdTotalCount++;
                        final BarrageAd newBarrageAd = new BarrageAd(fullscreenCfg.getBarrageAdId(), nativeAd,
                                fullscreenCfg.getBarrageAdRepeatCount(), mBarrageAdTotalCount);
                        mBarrageAds.add(newBarrageAd);
                        DebugLogUtil.d(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]",
                                mIsResume, data);
                        if (mIsResume) {
                            // Pointing the index at the new ad makes the next rotation lookup wrap
                            // to position 0.
                            mBarrageAdIndex = mBarrageAds.size() - 1; //设置广告位到最后一个位置
                            addNextBarrageAdView(newBarrageAd);
                        }
                    }
                });
            }
        }
    };
    private Context mContext;
    private String mPosId;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    /**
     * Receives callbacks from SmartVideoViewAdPlace for ads added through addNextBarrageAdView;
     * clicks and user removals are only reported to statistics.
     */
    private SmartVideoViewAdPlace.BarrageAdViewEventListener mBarrageAdViewEventListener = new SmartVideoViewAdPlace.BarrageAdViewEventListener() {
        @Override
        public void onAdClick(BarrageAd ad) {
            DebugLogUtil.d(TAG, "onAdClick %s", ad);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd", "click", ad.adId);
        }

        @Override
        public void onClickRemoved(BarrageAd ad) {
            DebugLogUtil.d(TAG, "onClickRemoved %s", ad);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd", "removeByUser", ad.adId);
        }

        @Override
        public void onRunCompleted(BarrageAd ad) {
            DebugLogUtil.d(TAG, "onRunCompleted %s 队列个数：%d", ad, CommonUtils.getListSize(mBarrageAds));
            // An ad with shows left stays queued for the next rotation. An exhausted one leaves
            // the queue, so the queue can drop below the configured size, and loading resumes
            // while the load limit allows it.
            if (ad.showCount >= ad.maxCount) {
                mBarrageAds.remove(ad);
                DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", ad, CommonUtils.getListSize(mBarrageAds));
            }
        }
    };

    public BarrageAdHelper(Context context, String posId, SmartVideoView smartVideoView,
                           Handler mainHandler, SmartVideoViewAdPlace smartVideoViewAdPlace) {
        this.mContext = context;
        this.mPosId = posId;
        this.mSmartVideoView = smartVideoView;
        this.mMainHandler = mainHandler;
        mSmartVideoViewAdPlace = smartVideoViewAdPlace;
    }

    private void addNextBarrageAdView(BarrageAd ad) {
        // The config is read again on every call, so changed values apply from the next scheduling
        // step.
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        mAddViewCount++;
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        mSmartVideoViewAdPlace.addBarrageAd(ad, mBarrageAdViewEventListener);
        // An exposure is recorded every time an ad is handed to the ad place, including repeat
        // shows of the same ad.
        InfoStreamStatisticsPolicy.feed_ad("barrageAd", "exposure", ad.adId);
        long nextDealy = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", nextDealy);
        // Replaces any pending run, so at most one add step waits on the handler at a time.
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), nextDealy);
    }

    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    /**
     * 请求弹幕广告
     *
     * @param cb 广告加载成功后以第一条广告数据回调
     */
    private void loadBarrageAd(final FnRunnable<AdBaseData> cb) {
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "barrageAd", 0, 0,
                fullscreenCfg.getBarrageAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {

                    @Override
                    public void loadAdSuccess(List<AdBaseView> views, List<AdBaseData> data) {
                        // Only the first returned ad is used and the rest of the list is dropped;
                        // the caller's callback ignores a null result.
                        final AdBaseData adData = CommonUtils.getListIndex(data, 0);
                        DebugLogUtil.d(TAG, "loadBarrageAd [从广告SDK获取]<END> data:" + data + ", adViews:" + views + ", , adData:" + adData);
                        FnRunnable.invoke(cb, adData);
                    }
                });
    }

    public void destroy() {

    }


    public void pause() {
        // Cleared first, so a load that finishes after pause queues its ad without showing it.
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        mSmartVideoViewAdPlace.pauseBarrageAdAnim();
    }

    public void resume() {
        mIsResume = true;
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean mode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resumeBarrageAd 全屏播放[%s], 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]",
                mSmartVideoView.isFullscreen(), mode, fullscreenCfg.getBarrageAdId(), mBarrageAdTotalCount);
        //审核模式不让播放広告
        if (!mode) {
            // Scheduling needs a configured ad id, the video in fullscreen and a loaded count at
            // or below the maximum. At the maximum, the run can still rotate queued ads even
            // though it loads no more.
            if (!TextUtils.isEmpty(fullscreenCfg.getBarrageAdId())
                    && mSmartVideoView.isFullscreen()
                    && mBarrageAdTotalCount <= fullscreenCfg.getBarrageAdMaxNum()) {
                //严格依照配置 来动态展示弹幕广告
                long nextDelay = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
                DebugLogUtil.d(TAG, "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]",
                        nextDelay, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
                // Subtracts the time already waited since the last shown ad. Example: with a 30000
                // ms interval, an ad shown 10000 ms ago gives 20000 ms; one shown 40000 ms ago
                // gives 0, so the run is posted at once.
                if (mLastAddBarrageTimestamp > 0) {
                    final long spaceTime = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
                    if (spaceTime > nextDelay) {
                        nextDelay = 0;
                    } else {
                        nextDelay -= spaceTime;
                    }
                }
                CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), nextDelay);
                mSmartVideoViewAdPlace.resumeBarrageAdAnim();
            }
        }
    }

    public void removeBarrageAdIfNeed() {
        // Delegates entirely to the ad place; the queue and counters here are left unchanged.
        mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
    }
}
