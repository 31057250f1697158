/*
 * Schedules native ads that appear as barrage items over a fullscreen SmartVideoView, driven by
 * one repeating runnable on the main Handler. resume() checks the gates and posts the runnable,
 * shortening its delay by the time since the last item was added; pause() cancels it and pauses
 * the animations. Each run either rotates through queued ads still below their show limit, or
 * requests a new ad while the configured maximum allows. Each added item schedules the next run.
 * The queue, index and counters are plain fields shared by the runnable, the ad callbacks and
 * resume/pause, with no locking.
 */
package tibl.g.g.g.g.infostream.ui.ad;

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

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.ad.FeedAdWrapper;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.AdSdkNativeAd;
import tibl.g.g.g.g.infostream.entity.FullscreenCfg;
import tibl.app.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.g.g.g.g.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 弹幕广告
 */
public class BarrageAdHelper {
    static String TAG = "BarrageAdHelper";
    private Context mContext;
    private String mPosId;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;
    /**
     * Queue of loaded ads. An entry leaves it in onRunCompleted once its showCount reaches
     * maxCount.
     */
    private List<BarrageAd> mBarrageAds = new ArrayList<>();
    /**
     * Unwrapped rotation position. It is taken modulo the queue size when used, so it may grow
     * past the size; -1 makes the first pick index 0.
     */
    private int mBarrageAdIndex = -1;
    /**
     * Number of ads loaded so far. It also becomes each new BarrageAd's id, starting at 1.
     */
    private int mBarrageAdTotalCount = 0;
    /**
     * elapsedRealtime of the last added item, 0 before any. resume uses it to subtract the time
     * already waited.
     */
    private long mLastAddBarrageTimestamp = 0;
    private int mAddViewCount = 0;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    private boolean mIsResume = false;

    public BarrageAdHelper(Context context, String posId, SmartVideoView videoView, Handler mainHandler, SmartVideoViewAdPlace smartVideoViewAdPlace) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = videoView;
        mMainHandler = mainHandler;
        mSmartVideoViewAdPlace = smartVideoViewAdPlace;
    }

    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    /**
     * 申请新的弹幕广告
     */
    private void loadBarrageAd(final FnRunnable<AdBaseData> cb) {
        // The callback fires only from loadAdSuccess and receives the first entry of the returned
        // data; the caller skips a null result.
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "barrageAd", 0, 0, fullscreenCfg.getBarrageAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
            @Override
            public void loadAdSuccess(List<AdBaseView> relationADViews, List<AdBaseData> data) {
                AdBaseData adData = CommonUtils.getListIndex(data, 0);
                DebugLogUtil.d(TAG, "loadBarrageAd [从广告SDK获取]<END> data:" + data + ", adViews:" + relationADViews + ", , adData:" + adData);
                FnRunnable.invoke(cb, adData);
            }
        });
    }

    /**
     * 添加广告
     */
    private void addNextBarrageAdView(BarrageAd ad) {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();

        // Counter and timestamp are updated as the item is added, so resume can measure the time
        // since this addition.
        mAddViewCount++;
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        mSmartVideoViewAdPlace.addBarrageAd(ad, mBarrageAdViewEventListener);
        InfoStreamStatisticsPolicy.feed_ad("barrageAd", "exposure", ad.adId);
        long delayed = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delayed);
        // The next run replaces any pending one, keeping a single chain of runs on the handler.
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delayed);
    }

    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer integer) {
            FullscreenCfg fullscreenCfg = getFullscreenCfg();
            BarrageAd nextBarrageAd = null;
            final int size = CommonUtils.getListSize(mBarrageAds);
            // Rotation starts only once the queue holds the configured queue size. Until then,
            // each run tries to load another ad.
            if (size >= fullscreenCfg.getBarrageAdQueueSize()) {
                int currentIndex = mBarrageAdIndex;
                // Scans each entry at most once, starting after the last one shown. Example: size
                // 3 and mBarrageAdIndex 1 try indexes 2, 0, 1 in that order. If all have reached
                // maxCount, none is chosen and the run falls through to loading.
                for (int i = 0; i < size; i++) {
                    currentIndex++;
                    int index = currentIndex % size;
                    BarrageAd barrageAd = CommonUtils.getListIndex(mBarrageAds, index);
                    DebugLogUtil.d(TAG, "mRunnableAddView %s", barrageAd);
                    if (barrageAd != null && barrageAd.showCount < barrageAd.maxCount) {
                        nextBarrageAd = barrageAd;
                        mBarrageAdIndex = currentIndex;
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
                    protected void call(AdBaseData adData) {
                        // A load with no data adds nothing; the run already posted keeps the
                        // rotation going.
                        if (adData == null) {
                            return;
                        }
                        AdSdkNativeAd nativeAd = new AdSdkNativeAd(null, adData);
                        // Counted only after data arrives, so empty loads do not use up the
                        // maximum.
                        mBarrageAdTotalCount++;
                        BarrageAd barrageAd = new BarrageAd(fullscreenCfg.getBarrageAdId(), nativeAd, fullscreenCfg.getBarrageAdRepeatCount(), mBarrageAdTotalCount);
                        mBarrageAds.add(barrageAd);
                        DebugLogUtil.d(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]", mIsResume, adData);
                        // When paused, the ad is only queued and becomes a rotation candidate
                        // after resume. When resumed, the index points at the new ad so the next
                        // rotation continues after it.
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
     * Callbacks from the ad place for one item. Clicks and user removals are only reported to
     * statistics, while a finished run may drop the ad from the queue.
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
            DebugLogUtil.d(TAG, "onRunCompleted %s 队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            // Ads still below their limit stay queued for later rotation.
            if (barrageAd.showCount >= barrageAd.maxCount) {
                mBarrageAds.remove(barrageAd);
                DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            }
        }
    };

    /**
     * Cancels the pending run, so no item is added and no ad is requested while paused.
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
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        final boolean auditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resumeBarrageAd 全屏播放[%s], 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]", mSmartVideoView.isFullscreen(), auditMode, fullscreenCfg.getBarrageAdId(), mBarrageAdTotalCount);
        // Nothing is scheduled in app market audit mode, without a configured barrage ad id, or
        // when the video is not fullscreen.
        if (auditMode || TextUtils.isEmpty(fullscreenCfg.getBarrageAdId())
                || !mSmartVideoView.isFullscreen() || mBarrageAdTotalCount > fullscreenCfg.getBarrageAdMaxNum()) {
            return;
        }
        long delayMillis = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
        DebugLogUtil.d(TAG, "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]", delayMillis, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
        // Example: with a 10000 ms interval and 4000 ms since the last item, the delay is 6000 ms.
        // With 12000 ms since the last item, the delay is 0 and the item is added at once.
        if (mLastAddBarrageTimestamp > 0) {
            // 扣除距上次添加弹幕已经过去的时间
            long disTime = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
            if (disTime > delayMillis) {
                delayMillis = 0;
            } else {
                delayMillis = delayMillis - disTime;
            }
        }

        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delayMillis);

        mSmartVideoViewAdPlace.resumeBarrageAdAnim();
    }

    public void destroy() {

    }
}
