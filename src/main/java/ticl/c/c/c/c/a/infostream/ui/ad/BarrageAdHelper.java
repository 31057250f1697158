/*
 * Runs barrage ads over a fullscreen SmartVideoView. resume() checks the conditions and posts
 * mRunnableAddView on mMainHandler. That runnable either picks the next queued ad that still has
 * rounds left, or, when none qualifies and the load limit is not reached, reposts itself and
 * requests one more ad from FeedAdWrapper. Each shown ad goes through addNextBarrageAdView, which
 * hands it to SmartVideoViewAdPlace, reports an exposure and reposts the runnable. The loop
 * therefore keeps running until pause() removes the pending callback. The queue, index and
 * counters are shared by all of these paths.
 */
package ticl.c.c.c.c.a.infostream.ui.ad;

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

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.c.c.c.c.a.infostream.ad.FeedAdWrapper;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.AdSdkNativeAd;
import ticl.c.c.c.c.a.infostream.entity.FullscreenCfg;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.FnRunnable;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.SmartVideoViewAdPlace;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;

public class BarrageAdHelper {
    static String TAG = "BarrageAdHelper";

    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    private Handler mMainHandler;
    private Context mContext;
    private SmartVideoView mSmartVideoView;
    private String mPosId;
    private List<BarrageAd> mBarrageAds = new ArrayList<>();
    /**
     * Starts at -1 so that the first ++index in the rotation selects position 0.
     */
    private int mBarrageAdIndex = -1;
    /**
     * Counts only loads that returned data. It also serves as each new BarrageAd's id, so ids run
     * 1, 2, 3 and so on.
     */
    private int mBarrageAdTotalCount = 0;    // 通过广告SDK请求获取到了联网的广告个数
    /**
     * 0 means no barrage has been added yet; resume() then skips the elapsed-time adjustment.
     */
    private long mLastAddBarrageTimestamp = 0;// 最近一次添加弹幕的时间
    /**
     * While this is 0, the first delay is used; once an ad has been added, the interval is used.
     */
    private int mAddViewCount = 0;            // 已增加的弹幕循环次数（第N次）
    private boolean mIsResume = false;

    public BarrageAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler handler, SmartVideoViewAdPlace adPlace) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = handler;
        mSmartVideoViewAdPlace = adPlace;
    }

    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer addViewCount) {
            final FullscreenCfg fullscreenCfg = getFullscreenCfg();

            // 尝试在队列中获取下一个需要展示的弹幕广告项
            int size = CommonUtils.getListSize(mBarrageAds);
            BarrageAd nextAd = null;
            // Rotation starts only once the queue holds at least getBarrageAdQueueSize ads. For
            // example, with a queue size of 3 and 2 ads loaded, nextAd stays null and another ad
            // is requested.
            if (size >= fullscreenCfg.getBarrageAdQueueSize()) {
                int index = mBarrageAdIndex;
                // The scan wraps around the queue starting after the last shown ad. With size 3
                // and mBarrageAdIndex 1, it checks positions 2, 0 and 1, so each ad is checked
                // once.
                for (int i = 0; i < size; ++i) {
                    nextAd = CommonUtils.getListIndex(mBarrageAds, ++index % size);
                    DebugLogUtil.d(TAG, "mRunnableAddView %s", nextAd);
                    // Ads whose rounds are used up but not yet removed by onRunCompleted are
                    // skipped. nextAd is reset to null, so after a full scan with no match the
                    // code falls through to loading.
                    if (nextAd != null && nextAd.showCount < nextAd.maxCount) {
                        mBarrageAdIndex = index;
                        break;
                    }
                    nextAd = null;
                }
            }

            DebugLogUtil.d(TAG, "mRunnableAddView size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s", size, mBarrageAdTotalCount, nextAd);

            if (nextAd != null) {
                addNextBarrageAdView(nextAd);
            } else if (mBarrageAdTotalCount < fullscreenCfg.getBarrageAdMaxNum()) { // 已请求个数 < 最大上限，去广告sdk请求
                // 尝试请求下一个广告弹幕，下次循环再展示；
                // The next run is posted before the request, so the rotation goes on when the load
                // fails or brings no ad; an ad that loads replaces this pending run.
                CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                        mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval());
                // Only loads that return data raise mBarrageAdTotalCount, so an empty result does
                // not count against getBarrageAdMaxNum.
                loadBarrageAd(new FnRunnable<AdBaseData>() {
                    @Override
                    protected void call(AdBaseData adBaseData) {
                        if (adBaseData == null) {
                            return;
                        }
                        final AdSdkNativeAd sdkNativeAd = new AdSdkNativeAd(null, adBaseData);
                        ++mBarrageAdTotalCount;

                        BarrageAd barrageAd = new BarrageAd(fullscreenCfg.getBarrageAdId(), sdkNativeAd, fullscreenCfg.getBarrageAdRepeatCount(), mBarrageAdTotalCount);
                        mBarrageAds.add(barrageAd);
                        DebugLogUtil.d(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]", mIsResume, adBaseData);

                        // The new ad is shown at once only while resumed; otherwise it just waits
                        // in the queue. Pointing the index at the new last entry makes the next
                        // rotation continue after it.
                        if (mIsResume) {
                            mBarrageAdIndex = mBarrageAds.size() - 1;
                            addNextBarrageAdView(barrageAd);
                        }


                    }
                });
            }
        }
    };

    private void addNextBarrageAdView(BarrageAd nextAd) {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        ++mAddViewCount;

        // elapsedRealtime is monotonic, so wall-clock changes do not distort the gap that resume()
        // computes from this timestamp.
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();

        mSmartVideoViewAdPlace.addBarrageAd(nextAd, mBarrageAdViewEventListener);
        InfoStreamStatisticsPolicy.feed_ad("barrageAd", "exposure", nextAd.adId);


        // 尝试继续下一轮展示
        long delay = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delay);
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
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
            // An ad leaves the queue only after its final round has finished running.
            if (barrageAd.showCount >= barrageAd.maxCount) {
                mBarrageAds.remove(barrageAd);
                DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            }
        }
    };

    /**
     * The config is fetched on every call, so changes to it take effect on the next scheduling
     * step.
     */
    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    /**
     * 从广告SDK获取一条弹幕广告数据
     */
    private void loadBarrageAd(FnRunnable<AdBaseData> callback) {
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        // Only loadAdSuccess is overridden, so the callback runs only on success. It receives just
        // the first returned AdBaseData.
        FeedAdWrapper.getFeedAd(mContext, mPosId, "barrageAd", 0, 0, fullscreenCfg.getBarrageAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> data) {
                AdBaseData adData = CommonUtils.getListIndex(data, 0);
                DebugLogUtil.d(TAG, "loadBarrageAd [从广告SDK获取]<END> data:" + data + ", adViews:" + adViews + ", , adData:" + adData);
                FnRunnable.invoke(callback, adData);
            }
        });
    }

    public void destroy() {

    }

    /**
     * 暂停弹幕广告
     */
    public void pause() {
        // This is cleared first, so an ad that finishes loading after the pause is queued but not
        // shown.
        mIsResume = false;

        // Removing the pending run is what stops the self-reposting loop.
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        mSmartVideoViewAdPlace.pauseBarrageAdAnim();
    }

    /**
     * 按需移除弹幕广告
     */
    public void removeBarrageAdIfNeed() {
        mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
    }

    /**
     * 恢复弹幕广告
     */
    public void resume() {
        mIsResume = true;

        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        final boolean isAuditMode = PrireRaStream.isAppMarketAuditMode();

        DebugLogUtil.d(TAG, "resumeBarrageAd 全屏播放[%s], 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]", mSmartVideoView.isFullscreen(), isAuditMode, fullscreenCfg.getBarrageAdId(), mBarrageAdTotalCount);
        // The loop is started only outside app-market audit mode, with a configured ad id and the
        // video in fullscreen. Because the count test uses <=, it also starts when exactly the max
        // has been loaded; in that case the runnable only rotates queued ads.
        final boolean needInsertBullet = !isAuditMode
                && !TextUtils.isEmpty(fullscreenCfg.getBarrageAdId())
                && mSmartVideoView.isFullscreen() && mBarrageAdTotalCount <= fullscreenCfg.getBarrageAdMaxNum();
        if (!needInsertBullet) {
            return;
        }

        // The first delay is used before any ad has been added, and the interval afterwards.
        long addBarrageDelayMs = (long) (mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval());
        DebugLogUtil.d(TAG, "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]", addBarrageDelayMs, mLastAddBarrageTimestamp, mBarrageAdTotalCount);

        // Worked example: with an interval of 30000 ms and the last add 10000 ms ago, the wait
        // becomes 20000 ms. If the last add was 40000 ms ago, the next round runs at once.
        if (mLastAddBarrageTimestamp > 0) {
            // 存在mLastAddBarrageTimestamp表示之前有弹幕展示进行过
            long addBarrageTimeDiff = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
            if (addBarrageTimeDiff > addBarrageDelayMs) {
                // 时间已过，直接下一轮
                addBarrageDelayMs = 0;
            } else {
                // 距上次添加已过去addBarrageTimeDiff毫秒，从延时中减去
                addBarrageDelayMs -= addBarrageTimeDiff;
            }
        }

        // removeAndPostDelayed drops any pending run first, so calling resume twice schedules only
        // one loop.
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), addBarrageDelayMs);
        mSmartVideoViewAdPlace.resumeBarrageAdAnim();
    }
}
