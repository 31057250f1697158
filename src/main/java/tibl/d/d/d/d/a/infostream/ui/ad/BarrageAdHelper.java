/*
 * Schedules barrage ads over a fullscreen video on the main Handler. resume posts mRunnableAddView
 * after a delay, and each run either takes the next queued ad that still has showings left or
 * requests a new one from the ad SDK. addNextBarrageAdView shows the ad through
 * SmartVideoViewAdPlace and posts the next run, so the cycle keeps itself going. pause cancels the
 * pending run, and mIsResume stops late-arriving ads from being shown. The queue, rotation index,
 * counters and last-add timestamp are shared by these paths, and all of them run on the main
 * Handler.
 */
package tibl.d.d.d.d.a.infostream.ui.ad;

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

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.d.d.d.d.a.infostream.ad.FeedAdWrapper;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.AdSdkNativeAd;
import tibl.sdk.smart.system.feed.core.infostream.entity.FullscreenCfg;
import tibl.sdk.lib.news.core.impl.infostream.newscard.FnRunnable;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.sdk.lib.core.base.app.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 弹幕广告助手
 */
public class BarrageAdHelper {
    static String TAG = "BarrageAdHelper";
    private List<BarrageAd> mBarrageAds = new ArrayList<>();

    /** 广告队列当前index(-1表示无效值) **/
    private int mBarrageAdIndex = -1;
    /** 弹幕广告总个数，只增不减 **/
    private int mBarrageAdTotalCount = 0;
    /** 上一次添加弹幕的系统开机时间戳 **/
    private long mLastAddBarrageTimestamp = 0;
    /** 添加弹幕次数 **/
    private int mAddViewCount = 0;
    private Context mContext;
    private String mPosId;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    private boolean mIsResume = false;
    /**
     * Each run either shows one ad or requests one, and always leaves at most one follow-up run
     * pending.
     */
    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer i) {
            final FullscreenCfg fullscreenCfg = getFullscreenCfg();
            BarrageAd nextBarrageAd = null;
            int size = CommonUtils.getListSize(mBarrageAds);
            // Queued ads are reused only when the queue holds at least the configured queue size.
            // A shorter queue falls through to loading a new ad.
            if (size >= fullscreenCfg.getBarrageAdQueueSize()) { // 如果已加载广告列表个数过少，则等广告主动加载完为主
                int index = mBarrageAdIndex;// 起始index
                // 弹幕广告可循环使用，如果达到最大展示次数，则跳过
                for (int n = 0; n < size; n++) {// 最大循环次数:size次
                    // The index advances from the last shown position and wraps with modulo. For
                    // example, mBarrageAdIndex 5 with size 3 tries 0, 1, 2, and the initial -1
                    // tries 0 first.
                    index++;
                    BarrageAd barrageAd = CommonUtils.getListIndex(mBarrageAds, index % size);
                    DebugLogUtil.d(TAG, "mRunnableAddView %s", barrageAd);
                    // Ads whose showCount has reached maxCount are skipped. If every ad is used
                    // up, nextBarrageAd stays null and a new ad is requested.
                    if (barrageAd != null && barrageAd.showCount < barrageAd.maxCount) {
                        nextBarrageAd = barrageAd;
                        mBarrageAdIndex = index;
                        break;
                    }
                }
            }
            DebugLogUtil.d(TAG, "mRunnableAddView size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s",
                    size, mBarrageAdTotalCount, nextBarrageAd);
            if (nextBarrageAd != null) { // 轮到下一个广告
                addNextBarrageAdView(nextBarrageAd);
            } else { // 无广告可用，请求广告，等广告请求完再处理
                // Once the loaded total reaches the maximum, the runnable returns without posting
                // again, so rotation stops here.
                if (mBarrageAdTotalCount >= fullscreenCfg.getBarrageAdMaxNum()) { // 达到广告总请求数量
                    return;
                }
                // The next run is posted before the request, so the rotation goes on when the load
                // fails or brings no ad; an ad that loads replaces this pending run.
                CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                        mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval());
                loadBarrageAd(new FnRunnable<AdBaseData>() {
                    @Override
                    protected void call(AdBaseData adBaseData) {
                        if (adBaseData == null) { // 无广告数据，不入队列
                            return;
                        }
                        AdSdkNativeAd adData = new AdSdkNativeAd(null, adBaseData);
                        // The running total doubles as the new ad's id, so ids start at 1 and
                        // follow load order.
                        mBarrageAdTotalCount++;
                        BarrageAd barrageAd = new BarrageAd(fullscreenCfg.getBarrageAdId(), adData,
                                fullscreenCfg.getBarrageAdRepeatCount(), mBarrageAdTotalCount);
                        mBarrageAds.add(barrageAd);
                        DebugLogUtil.d(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]", mIsResume, adBaseData);
                        // While paused the ad is only queued, and rotation picks it up after the
                        // next resume.
                        if (mIsResume) {
                            // Pointing the index at the new ad makes the next rotation step start
                            // just after it.
                            mBarrageAdIndex = mBarrageAds.size() - 1; // 重新指定mBarrageAdIndex为新加入的广告
                            addNextBarrageAdView(barrageAd);
                        }
                    }
                });
            }
        }
    };

    /**
     * Reports clicks and user removals to statistics, and prunes used-up ads from the queue.
     */
    private SmartVideoViewAdPlace.BarrageAdViewEventListener mBarrageAdViewEventListener = new SmartVideoViewAdPlace.BarrageAdViewEventListener() {
        @Override
        public void onAdClick(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onAdClick %s", barrageAd);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd", "click",
                    barrageAd.adId);
        }

        @Override
        public void onClickRemoved(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onClickRemoved %s", barrageAd);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd", "removeByUser",
                    barrageAd.adId);
        }

        @Override
        public void onRunCompleted(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onRunCompleted %s 队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            // Used-up ads leave the queue here, so the size check in the runnable counts only ads
            // that can still be shown.
            if (barrageAd.showCount >= barrageAd.maxCount) {
                mBarrageAds.remove(barrageAd);
                DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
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

    /**
     * Clearing mIsResume first makes an ad that finishes loading after the pause go only into the
     * queue.
     */
    public void pause() {
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        // 停止弹幕广告动画
        mSmartVideoViewAdPlace.pauseBarrageAdAnim();
    }

    public void removeBarrageAdIfNeed() {
        mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
    }

    public void resume() {
        mIsResume = true;
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean borderAuditMode = PrireRaStream.isAppMarketAuditMode();// 市场审核模式，不投弹幕广告
        DebugLogUtil.d(TAG, "resumeBarrageAd 全屏播放[%s], 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]",
                mSmartVideoView.isFullscreen(), borderAuditMode, fullscreenCfg.getBarrageAdId(),
                mBarrageAdTotalCount);
        // Scheduling is skipped in market audit mode, when no barrage ad id is configured, outside
        // fullscreen, or once the loaded total exceeds the maximum.
        if (borderAuditMode
                || TextUtils.isEmpty(fullscreenCfg.getBarrageAdId())
                || !mSmartVideoView.isFullscreen()
                || mBarrageAdTotalCount > fullscreenCfg.getBarrageAdMaxNum()) {
            return;
        }
        // 继续添加弹幕广告，根据上一次添加时间计算延时
        long delay = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
        DebugLogUtil.d(TAG, "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]", delay, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
        // Time already spent since the last add is subtracted from the wait. With an interval of
        // 30000 ms and 12000 ms elapsed the delay is 18000 ms, and with 40000 ms elapsed it is 0.
        if (mLastAddBarrageTimestamp > 0) { // 需要根据计算最近一次弹幕添加时间计算delay减量
            long elapsed = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;// 距离最近一次添加广告过去的时间
            delay = elapsed > delay ? 0 : (delay - elapsed);
        }
        // This replaces any pending run, so repeated resume calls leave one scheduled run.
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
        // 恢复弹幕广告动画
        mSmartVideoViewAdPlace.resumeBarrageAdAnim();
    }

    private void addNextBarrageAdView(BarrageAd barrageAd) {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();

        // The counter and timestamp are set before scheduling, and resume later uses the timestamp
        // to shorten its wait after a pause.
        mAddViewCount++;
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        mSmartVideoViewAdPlace.addBarrageAd(barrageAd, mBarrageAdViewEventListener);
        InfoStreamStatisticsPolicy.feed_ad("barrageAd", "exposure", barrageAd.adId);
        // 继续添加弹幕广告，根据上一次添加时间计算延时
        boolean isFirst = mAddViewCount == 0;
        long delay = isFirst ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delay);
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
    }

    /**
     * The config is read fresh on each call, so a changed config applies from the next step
     * onward.
     */
    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    private void loadBarrageAd(final FnRunnable<AdBaseData> cb) {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "barrageAd", 0, 0, fullscreenCfg.getBarrageAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> data) {
                // Only the first returned item is used. An empty list yields null, which the
                // callback treats as no ad.
                AdBaseData adBaseData = CommonUtils.getListIndex(data, 0);
                DebugLogUtil.d(TAG, "loadBarrageAd [从广告SDK获取]<END> data:" + data + ", adViews:" + adViews + ", , adData:" + adBaseData);
                FnRunnable.invoke(cb, adBaseData);
            }
        });
    }

}
