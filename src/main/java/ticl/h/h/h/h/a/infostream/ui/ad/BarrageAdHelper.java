/*
 * Schedules barrage ads over a full-screen video. resume posts mRunnableAddView on the main
 * handler; each run either picks the next queued ad still under its show cap or, if the queue is
 * shorter than the configured size and the total cap allows, requests one more ad and shows it
 * when it arrives. Every shown ad goes to the ad place, is reported as an exposure and schedules
 * the next run. The ad place calls back on click, user removal and run completion, where ads at
 * their cap leave the queue. pause clears the visible flag, cancels the pending run and stops the
 * animation.
 */
package ticl.h.h.h.h.a.infostream.ui.ad;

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

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.ad.FeedAdWrapper;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.a.infostream.entity.FullscreenCfg;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.a.infostream.newscard.presenter.SmartVideoViewAdPlace;
import ticl.vendor.lib.news.sdk.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 弹幕广告帮助类
 */
public class BarrageAdHelper {
    static String TAG = "BarrageAdHelper";
    private String mPosId;
    private Context mContext;
    /**
     * Every run of mRunnableAddView is posted to and removed from this handler.
     */
    private Handler mMainHandler;
    private SmartVideoView mSmartVideoView;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    /** 已加载弹幕广告 */
    private List<BarrageAd> mBarrageAds = new ArrayList<>();
    /** 当前添加中弹幕广告在 mBarrageAds 中的下标 */
    private int mBarrageAdIndex = -1;
    /** 弹幕广告总个数 */
    private int mBarrageAdTotalCount = 0;
    /** 最近一次添加弹幕时间（判断要显示到页面是毫秒）*/
    private long mLastAddBarrageTimestamp = 0;
    /** 添加视图次数 */
    private int mAddViewCount = 0;
    /** 是否是可见状态 */
    private boolean mIsResume = false;

    public BarrageAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler, SmartVideoViewAdPlace smartVideoViewAdPlace) {
        this.mContext = context;
        this.mPosId = posId;
        this.mSmartVideoView = smartVideoView;
        this.mMainHandler = mainHandler;
        this.mSmartVideoViewAdPlace = smartVideoViewAdPlace;
    }

    /**
     * The Integer argument is not read in call; each run re-reads the config and the shared
     * fields.
     */
    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer addViewCount) {
            final FullscreenCfg fullscreenCfg = getFullscreenCfg();
            final int size = CommonUtils.getListSize(mBarrageAds);
            BarrageAd nextBarrageAd = null;
            // 待播放数量足够，从队列选下一个播放
            if (size >= fullscreenCfg.getBarrageAdQueueSize()) {
                // The scan starts just after the current index and wraps around; with size 3 and
                // index 1 it checks 2, 0, then 1, taking the first ad with showCount below
                // maxCount.
                int curRunningIndex = mBarrageAdIndex;
                for (int i = 0; i < size; i++) {
                    int tempI = (curRunningIndex + 1 + i) % size;
                    BarrageAd temp = CommonUtils.getListIndex(mBarrageAds, tempI);
                    DebugLogUtil.d(TAG, "mRunnableAddView %s", temp);
                    if (temp != null && temp.showCount < temp.maxCount) {
                        nextBarrageAd = temp;
                        mBarrageAdIndex = curRunningIndex + 1 + i;
                        break;
                    }
                }
            }

            DebugLogUtil.d(TAG, "mRunnableAddView size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s", size, mBarrageAdTotalCount, nextBarrageAd);
            // nextBarrageAd stays null when the queue is shorter than the configured size or every
            // queued ad has reached its cap.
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
                        // An empty result is not counted, so it does not use up the max-number
                        // quota.
                        if (adBaseData == null) {
                            return;
                        }
                        final AdSdkNativeAd nativeAd = new AdSdkNativeAd(null, adBaseData);
                        // The incremented total becomes the ad's id, so loaded ads are numbered 1,
                        // 2, 3 in load order.
                        mBarrageAdTotalCount++;
                        final BarrageAd barrageAd = new BarrageAd(
                                fullscreenCfg.getBarrageAdId(), nativeAd,
                                fullscreenCfg.getBarrageAdRepeatCount(),
                                mBarrageAdTotalCount);
                        mBarrageAds.add(barrageAd);
                        DebugLogUtil.d(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]", mIsResume, adBaseData);
                        if (mIsResume) {// 页面可见状态，才添加展现
                            // Pointing the index at the new ad makes the next rotation scan start
                            // just after it.
                            mBarrageAdIndex = mBarrageAds.size() - 1;
                            addNextBarrageAdView(barrageAd);
                        }
                    }
                });
            }

        }
    };

    /**
     * Passed with each ad to the ad place; click and user removal only report statistics, while
     * run completion prunes the queue.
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
            // Ads still under their cap stay in the list for later rotations.
            if (barrageAd.showCount >= barrageAd.maxCount) {
                // 展现运行完成移除
                mBarrageAds.remove(barrageAd);
                DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            }
        }
    };

    private void addNextBarrageAdView(BarrageAd barrageAd) {
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        // Counts views added so far; resume and the run read it to choose between the first delay
        // and the interval.
        mAddViewCount++;
        // Uses elapsedRealtime, a clock that changes to the wall-clock time do not affect, so
        // resume can measure how long ago the last ad was added.
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        mSmartVideoViewAdPlace.addBarrageAd(barrageAd, mBarrageAdViewEventListener);
        // 添加之后上报展现
        InfoStreamStatisticsPolicy.feed_ad("barrageAd", "exposure", barrageAd.adId);

        // 继续下一轮
        long delay = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delay);
        // Schedules the next run on the main handler with the current view count as its argument.
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
    }

    private FullscreenCfg getFullscreenCfg() {
        // The config is read again on each call, so changed values apply from the next run.
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    /**
     * 加载弹幕广告
     */
    private void loadBarrageAd(final FnRunnable<AdBaseData> cb) {
        // Only loadAdSuccess is overridden, so cb is reached only from there; it gets the first
        // AdBaseData, and adViews are not used.
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        // 从广告SDK获取数据
        FeedAdWrapper.getFeedAd(mContext,
                mPosId, "barrageAd", 0, 0,
                fullscreenCfg.getBarrageAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> data) {
                        final AdBaseData adData = CommonUtils.getListIndex(data, 0);
                        DebugLogUtil.d(TAG, "loadBarrageAd [从广告SDK获取]<END> data:" + data + ", adViews:" + adViews + ", , adData:" + adData);
                        FnRunnable.invoke(cb, adData);
                    }
                });

    }

    public void destroy() {

    }

    public void pause() {
        // While false, an ad that finishes loading is queued but not shown until a later run picks
        // it.
        mIsResume = false;
        // 停止继续显示
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        // 停止当前展现动画
        mSmartVideoViewAdPlace.pauseBarrageAdAnim();
    }

    public void removeBarrageAdIfNeed() {
        // Delegates to the ad place, which decides whether a barrage view needs removing.
        mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
    }

    public void resume() {
        // The flag is set even when the checks below fail, so a later load result is still shown
        // right away.
        mIsResume = true;
        final FullscreenCfg fullscreenCfg = this.getFullscreenCfg();
        final boolean appMarketAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resumeBarrageAd 全屏播放[%s], 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]", mSmartVideoView.isFullscreen(), appMarketAuditMode, fullscreenCfg.getBarrageAdId(), mBarrageAdTotalCount);
        // Nothing is scheduled and the animation is not resumed unless audit mode is off, a
        // barrage ad id is configured, the video is full screen and the loaded total is within the
        // configured maximum.
        if (!appMarketAuditMode && !TextUtils.isEmpty(fullscreenCfg.getBarrageAdId()) && mSmartVideoView.isFullscreen() && mBarrageAdTotalCount <= fullscreenCfg.getBarrageAdMaxNum()) {
            long delay = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
            DebugLogUtil.d(TAG, "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]", delay, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
            // A timestamp of 0 means no ad was added yet, so the full delay is used; otherwise
            // time already passed is subtracted, e.g. interval 10000 and last add 4000 ms ago
            // gives 6000, and 12000 ms ago gives 0.
            if (mLastAddBarrageTimestamp > 0) {
                long temp = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
                if (temp > delay) {
                    delay = 0;// 已经超过延时，立即添加
                } else {
                    delay -= temp;
                }
            }
            // Starts the cycle again with the remaining delay and the current view count as its
            // argument.
            CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
            // 启动动画
            mSmartVideoViewAdPlace.resumeBarrageAdAnim();
        }
    }
}
