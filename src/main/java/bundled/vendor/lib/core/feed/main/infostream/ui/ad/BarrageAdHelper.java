/*
 * Drives a rotation of barrage ads over a fullscreen video. A handler-posted runnable either picks
 * the next queued ad that still has showings left or, while the queue is below the configured
 * size, requests a new ad; each showing posts the runnable again after the configured delay.
 * resume starts the cycle only under the right conditions and shortens the wait by the time
 * already passed since the last showing, while pause cancels the pending run and the animations.
 * The queue, the index, the counters and the resumed flag are shared by the runnable, the load
 * callback and the view event listener. An ad leaves the queue when a finished run finds it at its
 * show cap.
 */
package bundled.vendor.lib.core.feed.main.infostream.ui.ad;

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

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.ad.FeedAdWrapper;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.AdSdkNativeAd;
import tibl.sdk.lib.core.ext.app.infostream.entity.FullscreenCfg;
import app.news.feed.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.a.infostream.newscard.presenter.SmartVideoViewAdPlace;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;

public class BarrageAdHelper {
    static String TAG = "BarrageAdHelper";
    private List<BarrageAd> mBarrageAds = new ArrayList<>();
    /**
     * Starts at -1 so the first circular search begins at position 0, since -1 + 1 + 0 is 0.
     */
    private int mBarrageAdIndex = -1;
    /**
     * Counts successful loads and also supplies each new ad's id, so ids start at 1.
     */
    private int mBarrageAdTotalCount = 0;
    private long mLastAddBarrageTimestamp = 0; // 最近添加时间戳
    private int mAddViewCount = 0; // 添加次数计数
    private String mPosId;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;
    private Context mContext;
    /**
     * True between resume and pause; an ad that finishes loading while this is false is queued but
     * not shown.
     */
    private boolean mIsResume = false;
    /**
     * 添加弹幕广告
     */
    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        // Reuses queued ads only once the queue has reached the configured queue size. Until then
        // it requests a new ad, as long as the loaded total is below the configured maximum.
        @Override
        protected void call(@NonNull Integer argument) {
            FullscreenCfg fullscreenCfg = getFullscreenCfg();
            BarrageAd nextBarrageAd = null;
            int size = CommonUtils.getListSize(mBarrageAds);
            if (size >= fullscreenCfg.getBarrageAdQueueSize()) {
                int oldIndex = mBarrageAdIndex;
                for (int i = 0; i < size; i++) {
                    // The search wraps around the queue, starting just after the last pick. With
                    // size 3 and a last index of 1, it tries 2, then 0, then 1.
                    int index = (oldIndex + 1 + i) % size;
                    BarrageAd barrageAd = CommonUtils.getListIndex(mBarrageAds, index);
                    DebugLogUtil.d(TAG, "mRunnableAddView %s", barrageAd);
                    if (barrageAd != null && barrageAd.showCount < barrageAd.maxCount) {
                        nextBarrageAd = barrageAd;
                        mBarrageAdIndex = oldIndex + 1 + i;
                        break;
                    }
                }
            }
            DebugLogUtil.d(TAG, "mRunnableAddView size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s", size, mBarrageAdTotalCount, nextBarrageAd);
            // If no ad is picked and the loaded total has reached the maximum, nothing is posted
            // again, so the rotation stays idle until resume schedules it.
            if (nextBarrageAd != null) {
                addNextBarrageAdView(nextBarrageAd);
            } else if (mBarrageAdTotalCount < fullscreenCfg.getBarrageAdMaxNum()) {
                // The next run is posted before the request, so the rotation goes on when the load
                // fails or brings no ad; an ad that loads replaces this pending run.
                CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                        mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval());
                loadBarrageAd(new FnRunnable<AdBaseData>() {
                    @Override
                    protected void call(AdBaseData argument) {
                        // A null result adds nothing and leaves the total unchanged, so a later
                        // run can request again.
                        if (argument == null) {
                            return;
                        }
                        AdSdkNativeAd nativeAd = new AdSdkNativeAd(null, argument);
                        mBarrageAdTotalCount++;
                        // Each new ad takes the configured repeat count as its cap and the
                        // just-incremented total as its id.
                        final BarrageAd tempAd = new BarrageAd(fullscreenCfg.getBarrageAdId(), nativeAd, fullscreenCfg.getBarrageAdRepeatCount(), mBarrageAdTotalCount);
                        mBarrageAds.add(tempAd);
                        DebugLogUtil.d(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]", mIsResume, argument);
                        if (mIsResume) {
                            // Pointing the index at the new ad makes the next circular search
                            // start after it.
                            mBarrageAdIndex = mBarrageAds.size() - 1;
                            addNextBarrageAdView(tempAd);
                        }
                    }
                });
            }
        }
    };

    /**
     * 监听弹幕广告的点击、移除、播放完成事件
     */
    private SmartVideoViewAdPlace.BarrageAdViewEventListener mBarrageAdViewEventListener = new SmartVideoViewAdPlace.BarrageAdViewEventListener() {
        @Override
        public void onAdClick(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onAdClick %s", barrageAd);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd", "click", barrageAd.adId);
        }

        /**
         * 用户点击移除广告
         */
        @Override
        public void onClickRemoved(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onClickRemoved %s", barrageAd);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd", "removeByUser", barrageAd.adId);
        }

        @Override
        public void onRunCompleted(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onRunCompleted %s 队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            // Ads still under their cap stay in the queue and remain available to the circular
            // search.
            if (barrageAd.showCount >= barrageAd.maxCount) {
                mBarrageAds.remove(barrageAd);
                DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            }
        }
    };
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;

    /**
     * Only stores references. Nothing is scheduled until resume is called.
     */
    public BarrageAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler, SmartVideoViewAdPlace smartVideoViewAdPlace) {
        this.mContext = context;
        this.mPosId = posId;
        this.mSmartVideoView = smartVideoView;
        this.mMainHandler = mainHandler;
        this.mSmartVideoViewAdPlace = smartVideoViewAdPlace;
    }

    /**
     * 添加弹幕广告到视频播放位，并安排下一轮
     */
    private void addNextBarrageAdView(BarrageAd barrageAd) {
        // Records the count and time of this showing and hands the ad to the video ad place with
        // the shared listener. It then logs an exposure and posts the rotation runnable again,
        // with the showing count as its argument.
        FullscreenCfg config = getFullscreenCfg();
        mAddViewCount++;
        // Uses elapsedRealtime, which keeps counting through device sleep, so resume can measure
        // the real gap since this showing.
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        mSmartVideoViewAdPlace.addBarrageAd(barrageAd, mBarrageAdViewEventListener);
        InfoStreamStatisticsPolicy.feed_ad("barrageAd", "exposure", barrageAd.adId);
        long delay;
        if (mAddViewCount == 0) {
            delay = config.getBarrageAdFirstDelay();
        } else {
            delay = config.getBarrageAdInterval();
        }
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delay);
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
    }

    /**
     * 按需移除弹幕广告
     */
    public void removeBarrageAdIfNeed() {
        mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
    }

    /**
     * 暂停弹幕广告的请求和动画
     */
    public void pause() {
        // The flag is cleared first, so an ad that finishes loading after this point is queued
        // without being shown.
        mIsResume = false;
        // Cancels the pending run, so no showing or request happens while paused.
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        mSmartVideoViewAdPlace.pauseBarrageAdAnim();
    }

    /**
     * 恢复请求广告
     */
    public void resume() {
        mIsResume = true;
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean isReview = PrireRaStream.isAppMarketAuditMode();
        boolean isFullscreen = mSmartVideoView.isFullscreen();
        DebugLogUtil.d(TAG, "resumeBarrageAd 全屏播放[%s], 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]", isFullscreen, isReview, fullscreenCfg.getBarrageAdId(), mBarrageAdTotalCount);
        // Nothing is scheduled, and the animations are not resumed, in audit mode, with no
        // configured ad id, outside fullscreen, or once the loaded total exceeds the maximum.
        if (isReview || TextUtils.isEmpty(fullscreenCfg.getBarrageAdId())
                || !isFullscreen || mBarrageAdTotalCount > fullscreenCfg.getBarrageAdMaxNum()) {
            return;
        }

        long delay;
        if (mAddViewCount == 0) {
            delay = fullscreenCfg.getBarrageAdFirstDelay();
        } else {
            delay = fullscreenCfg.getBarrageAdInterval();
        }
        DebugLogUtil.d(TAG, "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]", delay, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
        // A timestamp of 0 means nothing has been shown yet, so the full delay applies. With a
        // 30000 ms interval and 12000 ms elapsed, the run is posted after 18000 ms; with 40000 ms
        // elapsed, it runs at once.
        if (mLastAddBarrageTimestamp > 0) {
            long temp = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
            // 上一次「添加到播放位」已经过去的时长 大于还需要延时的时长，那么就直接显示
            if (temp > delay) {
                delay = 0;
            } else {
                delay -= temp; // 可能还需要延时一些
            }
        }
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
        mSmartVideoViewAdPlace.resumeBarrageAdAnim();
    }

    private FullscreenCfg getFullscreenCfg() {
        // Fetched from the manager on each call rather than cached in this helper.
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    /**
     * 发起一次请求广告
     */
    private void loadBarrageAd(final FnRunnable<AdBaseData> cb) {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        // Requests an ad from the SDK under this helper's position id and the configured ad id,
        // and passes on only the first returned data item. The callback is referenced only in the
        // success path, so a failed request never invokes it.
        FeedAdWrapper.getFeedAd(mContext, mPosId, "barrageAd", 0, 0, fullscreenCfg.getBarrageAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> data) {
                AdBaseData adData = CommonUtils.getListIndex(data, 0);
                DebugLogUtil.d(TAG, "loadBarrageAd [从广告SDK获取]<END> data:" + data +
                        ", adViews:" + adViews +
                        ", , adData:" + adData);
                FnRunnable.invoke(cb, adData);
            }
        });
    }

    public void destroy() {

    }
}
