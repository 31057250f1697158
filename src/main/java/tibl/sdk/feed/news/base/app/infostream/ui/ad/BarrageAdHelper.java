/*
 * Schedules barrage ads over a fullscreen video player, running all timing on the given
 * main-thread Handler. resume posts the shared runnable; each run either reuses a queued ad that
 * has not reached its display cap, or requests a new ad while the loaded total is below the
 * configured maximum. Showing an ad through the ad place records the time and posts the next run,
 * and the ad place's completion callback drops ads that have hit their cap. pause cancels the
 * pending run and stops loaded ads from being shown right away. The queue, round-robin index and
 * counters are shared by these paths, and all limits and delays are read from the fullscreen
 * config on every use.
 */
package tibl.sdk.feed.news.base.app.infostream.ui.ad;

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

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.ad.FeedAdWrapper;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.AdSdkNativeAd;
import tibl.app.feed.news.sdk.core.infostream.entity.FullscreenCfg;
import tibl.app.sdk.news.feed.core.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.a.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.sdk.lib.news.feed.core.infostream.stats.InfoStreamStatisticsPolicy;

public class BarrageAdHelper {
    static String TAG = "BarrageAdHelper";

    private List<BarrageAd> mBarrageAds = new ArrayList<>();
    /**
     * Raw, unreduced position of the last ad chosen; it is taken modulo the queue size when read,
     * and -1 makes the first scan start at 0.
     */
    private int mBarrageAdIndex = -1;
    /**
     * Counts ads that actually loaded with data, not requests sent; it also serves as the next
     * BarrageAd id.
     */
    private int mBarrageAdTotalCount = 0;
    /**
     * elapsedRealtime of the last shown ad, 0 until one is shown; resume uses it to subtract the
     * time already waited.
     */
    private long mLastAddBarrageTimestamp = 0;
    /**
     * Number of ads shown; 0 selects the first-show delay instead of the regular interval.
     */
    private int mAddViewCount = 0;
    private boolean mIsResume = false;
    private Handler mMainHandler;
    private SmartVideoView mSmartVideoView;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    private Context mContext;
    private String mPosId;

    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer addCount) {
            final FullscreenCfg fCfg = getFullscreenCfg();
            BarrageAd nextBarrageAd = null;

            // Queued ads are reused only once the queue holds at least the configured queue size;
            // below that, each run loads a new ad instead.
            final int size = CommonUtils.getListSize(mBarrageAds);
            // 队列大小超过配置数量
            if (size >= fCfg.getBarrageAdQueueSize()) {
                int lastIndex = mBarrageAdIndex;
                // Round-robin scan of at most size entries starting after the last choice. With
                // size 3 and index 1 it checks positions 2, then 0 (3 % 3), then 1 (4 % 3), and
                // stores the raw 3 if position 0 is picked.
                for (int i = 0; i < size; i++) {
                    int nextIndex = lastIndex + 1;
                    lastIndex = nextIndex;
                    BarrageAd barrageAd = CommonUtils.getListIndex(mBarrageAds, nextIndex % size);
                    DebugLogUtil.d(TAG, "mRunnableAddView %s", barrageAd);
                    if (barrageAd != null && barrageAd.showCount < barrageAd.maxCount) {
                        nextBarrageAd = barrageAd;
                        mBarrageAdIndex = lastIndex;
                        break;
                    }
                }
            }

            DebugLogUtil.d(TAG, "mRunnableAddView size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s", size, mBarrageAdTotalCount, nextBarrageAd);

            // When no queued ad qualifies and the loaded total has reached the maximum, nothing is
            // posted, so the rotation stops until resume posts it again.
            if (nextBarrageAd != null) {
                addNextBarrageAdView(nextBarrageAd);
            } else if (mBarrageAdTotalCount < fCfg.getBarrageAdMaxNum()) {
                // The next run is posted before the request, so the rotation goes on when the load
                // fails or brings no ad; an ad that loads replaces this pending run.
                CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                        mAddViewCount == 0 ? fCfg.getBarrageAdFirstDelay() : fCfg.getBarrageAdInterval());
                loadBarrageAd(new FnRunnable<AdBaseData>() {
                    @Override
                    protected void call(AdBaseData adData) {
                        // An empty or failed load ends here; the run already posted above keeps
                        // the rotation going.
                        if (adData == null) {
                            return;
                        }
                        AdSdkNativeAd nativeAd = new AdSdkNativeAd(null, adData);
                        // Incremented before the BarrageAd is built, so the first loaded ad gets
                        // id 1.
                        BarrageAdHelper.this.mBarrageAdTotalCount++;
                        BarrageAd barrageAd = new BarrageAd(fCfg.getBarrageAdId(), nativeAd, fCfg.getBarrageAdRepeatCount(), mBarrageAdTotalCount);
                        mBarrageAds.add(barrageAd);
                        DebugLogUtil.d(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]", mIsResume, adData);
                        // While paused the ad is only queued; once the queue reaches the
                        // configured size, a later run can pick it up through the round-robin
                        // scan.
                        if (mIsResume) {
                            // Pointing the index at the new ad makes the next scan start right
                            // after it.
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

            // Once an ad reaches its cap it leaves the queue; a queue that drops below the
            // configured size makes the next run load a fresh ad, as long as the loaded total is
            // under the maximum.
            if (ad.showCount >= ad.maxCount) {
                mBarrageAds.remove(ad);
                DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", ad, CommonUtils.getListSize(mBarrageAds));
            }
        }
    };

    public BarrageAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler, SmartVideoViewAdPlace smartVideoViewAdPlace) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
        mSmartVideoViewAdPlace = smartVideoViewAdPlace;
    }


    /**
     * Requests one ad for this pos id with the configured barrage ad id and hands the first
     * returned data item to cb. Only the success callback is handled here.
     */
    private void loadBarrageAd(final FnRunnable<AdBaseData> cb) {
        FullscreenCfg fCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "barrageAd", 0, 0,
                fCfg.getBarrageAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adViewList, List<AdBaseData> adDataList) {
                        // The callback drops a null result, so a success with no data adds
                        // nothing.
                        AdBaseData data = CommonUtils.getListIndex(adDataList, 0);
                        DebugLogUtil.d(TAG, "loadBarrageAd [从广告SDK获取]<END> data:" + adDataList + ", adViews:" + adViewList + ", , adData:" + data);
                        FnRunnable.invoke(cb, data);
                    }
                });
    }

    public void removeBarrageAdIfNeed() {
        mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
    }

    /**
     * Clearing the flag first means an ad load that finishes after this is only queued, not shown.
     */
    public void pause() {
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        mSmartVideoViewAdPlace.pauseBarrageAdAnim();
    }

    public void resume() {
        mIsResume = true;
        FullscreenCfg fCfg = getFullscreenCfg();
        boolean appMarketAudit = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resumeBarrageAd 全屏播放[%s], 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]", mSmartVideoView.isFullscreen(), appMarketAudit, fCfg.getBarrageAdId(), mBarrageAdTotalCount);

        // Scheduling happens only outside app-market audit mode, with a barrage ad id configured
        // and the player in fullscreen; otherwise resume only sets the flag.
        if (!appMarketAudit
                && !TextUtils.isEmpty(fCfg.getBarrageAdId())
                && mSmartVideoView.isFullscreen()
                && mBarrageAdTotalCount <= fCfg.getBarrageAdMaxNum()
        ) {
            long delay = mAddViewCount == 0 ? fCfg.getBarrageAdFirstDelay() : fCfg.getBarrageAdInterval();
            DebugLogUtil.d(TAG, "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]", delay, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
            // Counts time already waited since the last ad. With a 30000 ms interval, an ad added
            // 10000 ms ago gives a 20000 ms delay, and one added 40000 ms ago gives 0.
            if (mLastAddBarrageTimestamp > 0) {
                long offset = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
                if (offset > delay) {
                    delay = 0;
                } else {
                    delay -= offset;
                }
            }

            // Removing before posting keeps at most one pending run, however often resume is
            // called.
            CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
            mSmartVideoViewAdPlace.resumeBarrageAdAnim();
        }
    }

    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    /**
     * Must run on the main thread, since it adds a view through the ad place; both the runnable
     * and the load callback call it from there.
     */
    private void addNextBarrageAdView(BarrageAd barrageAd) {
        final FullscreenCfg fCfg = getFullscreenCfg();
        mAddViewCount++;
        // elapsedRealtime is used so that changes to the wall clock do not distort the catch-up
        // delay in resume.
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        mSmartVideoViewAdPlace.addBarrageAd(barrageAd, mBarrageAdViewEventListener);
        // Each call counts as one exposure for statistics, including repeat displays of the same
        // queued ad.
        InfoStreamStatisticsPolicy.feed_ad("barrageAd", "exposure", barrageAd.adId);
        long delay;
        // The count was incremented above, so at this point the delay comes from the regular
        // interval.
        if (mAddViewCount == 0) {
            delay = fCfg.getBarrageAdFirstDelay();
        } else {
            delay = fCfg.getBarrageAdInterval();
        }

        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delay);

        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
    }

    public void destroy() {

    }
}
