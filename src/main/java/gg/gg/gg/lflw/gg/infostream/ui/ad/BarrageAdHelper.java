/*
 * Shows full-screen barrage ads over a video player, scheduled on the page's main Handler. resume
 * schedules mRunnableAddView once audit mode is off, a barrage ad id is configured, the player is
 * fullscreen and the number of loaded ads is within the maximum; pause cancels it. Each run reuses
 * a queued ad with shows left, chosen round-robin from mBarrageAdIndex, or else loads a new one.
 * Every shown ad schedules the next run through addNextBarrageAdView. An ad leaves the queue in
 * onRunCompleted once its show count reaches its limit.
 */
package gg.gg.gg.lflw.gg.infostream.ui.ad;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.videoplayer.SmartVideoView;

import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.ad.FeedAdWrapper;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.AdSdkNativeAd;
import app.news.feed.sdk.core.infostream.entity.FullscreenCfg;
import gg.gg.gg.lflw.gg.infostream.newscard.FnRunnable;
import app.smart.info.stream.sdk.infostream.newscard.presenter.SmartVideoViewAdPlace;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;

import java.util.ArrayList;
import java.util.List;

public class BarrageAdHelper {
    static String TAG = "BarrageAdHelper";

    private Handler mMainHandler; // 播放详情页主线程Handler
    private Context mContext;
    private SmartVideoView mSmartVideoView;
    private String mPosId;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;

    private List<BarrageAd> mBarrageAds = new ArrayList<BarrageAd>();
    /**
     * Number of ads loaded so far; it also serves as each new BarrageAd's id, so the first ad gets
     * id 1.
     */
    private int mBarrageAdTotalCount = 0;
    /** 最近一次添加弹幕的时间 */
    private long mLastAddBarrageTimestamp = 0;
    /**
     * Number of ads shown; 0 selects the first-ad delay instead of the interval.
     */
    private int mAddViewCount = 0; // 已添加弹幕次数
    /** 是否处于resume状态 */
    private boolean mIsResume = false;

    public BarrageAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler, SmartVideoViewAdPlace smartVideoViewAdPlace) {
        this.mContext = context;
        this.mPosId = posId;
        this.mSmartVideoView = smartVideoView;
        this.mMainHandler = mainHandler;
        this.mSmartVideoViewAdPlace = smartVideoViewAdPlace;
    }

    private FullscreenCfg getFullscreenCfg() {
        // Config is fetched on every call, so changed settings take effect at the next run.
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    public void resume() {
        mIsResume = true;
        FullscreenCfg cfg = getFullscreenCfg();

        boolean isAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resumeBarrageAd 全屏播放[%s], 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]", mSmartVideoView.isFullscreen(), isAuditMode, cfg.getBarrageAdId(), mBarrageAdTotalCount);
        // With mBarrageAdTotalCount equal to the maximum, a run is still scheduled, but it can
        // only reuse queued ads, because loading needs the count below the maximum.
        if (!isAuditMode && !TextUtils.isEmpty(cfg.getBarrageAdId()) && mSmartVideoView.isFullscreen() && mBarrageAdTotalCount <= cfg.getBarrageAdMaxNum()) {
            long delay = mAddViewCount == 0 ? cfg.getBarrageAdFirstDelay() : cfg.getBarrageAdInterval();
            DebugLogUtil.d(TAG, "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]", delay, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
            // Subtracts the time already spent since the last add, e.g. interval 30 s and last add
            // 10 s ago gives 20 s; last add 40 s ago gives 0.
            if (mLastAddBarrageTimestamp > 0) {
                // 距上次添加已过的时间超过延时则立即添加，否则在剩余时间后添加
                long wasteDelay = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
                if (wasteDelay > delay) {
                    delay = 0;
                } else {
                    delay = delay - wasteDelay;
                }
            }
            CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
            mSmartVideoViewAdPlace.resumeBarrageAdAnim();
        }
    }

    public void pause() {
        mIsResume = false;
        // Cancels only the pending run; a load already in flight still completes, and its ad is
        // queued but not shown because mIsResume is false.
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        mSmartVideoViewAdPlace.pauseBarrageAdAnim();
    }

    public void removeBarrageAdIfNeed() {
        mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
    }

    public void destroy() {

    }

    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer typeAdView) {
            FullscreenCfg cfg = getFullscreenCfg();
            BarrageAd nextBarrageAd = null;
            int size = CommonUtils.getListSize(mBarrageAds);
            // 当满足指定个数
            if (size >= cfg.getBarrageAdQueueSize()) {
                // Checks each queued ad once, starting after the last shown index and wrapping
                // with modulo, e.g. size 3 and index 4 check positions 2, 0, 1; the index itself
                // grows without wrapping.
                int temp = mBarrageAdIndex;
                for (int i = 0; i < size; i++) {
                    temp++;
                    BarrageAd nextNative = CommonUtils.getListIndex(mBarrageAds, temp % size);
                    DebugLogUtil.d(TAG, "mRunnableAddView %s", nextNative);
                    if (nextNative != null && nextNative.showCount < nextNative.maxCount) {
                        nextBarrageAd = nextNative;
                        mBarrageAdIndex = temp;
                        break;
                    }
                }
            }
            DebugLogUtil.d(TAG, "mRunnableAddView size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s", size, mBarrageAdTotalCount, nextBarrageAd);
            // When no ad is reusable and the load limit is reached, nothing is posted, so the
            // rotation stops until the next resume.
            if (nextBarrageAd != null) {
                addNextBarrageAdView(nextBarrageAd);
            } else if (mBarrageAdTotalCount < cfg.getBarrageAdMaxNum()) { // 加载新的
                // The next run is posted before the request, so the rotation goes on when the load
                // fails or brings no ad; an ad that loads replaces this pending run.
                CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                        mAddViewCount == 0 ? cfg.getBarrageAdFirstDelay() : cfg.getBarrageAdInterval());
                loadBarrageAd(new FnRunnable<AdBaseData>() {
                    @Override
                    protected void call(AdBaseData adData) {
                        // A null result leaves the counters unchanged; the run posted before the
                        // request tries again.
                        if (adData == null) {
                            return;
                        }
                        AdSdkNativeAd sdkAd = new AdSdkNativeAd(null, adData);
                        mBarrageAdTotalCount ++;
                        BarrageAd nativeAd = new BarrageAd(cfg.getBarrageAdId(), sdkAd, cfg.getBarrageAdRepeatCount(), mBarrageAdTotalCount);
                        mBarrageAds.add(nativeAd);
                        DebugLogUtil.d(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]", mIsResume, adData);
                        // While paused, the loaded ad only joins the queue; a later run can pick
                        // it up.
                        if (mIsResume) {
                            // Points the index at the new ad so the next round-robin starts after
                            // it.
                            mBarrageAdIndex = mBarrageAds.size() - 1;
                            addNextBarrageAdView(nativeAd);
                        }
                    }
                });
            }
        }
    };
    private int mBarrageAdIndex = -1;

    private void addNextBarrageAdView(BarrageAd nativeAd) {
        FullscreenCfg cfg = getFullscreenCfg();
        // Incremented before the delay is computed, so it is at least 1 below and the next run
        // always waits the interval.
        mAddViewCount++;
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        mSmartVideoViewAdPlace.addBarrageAd(nativeAd, mBarrageAdViewEventListener);
        // An exposure is reported each time an ad is added to the player, including reused ads.
        InfoStreamStatisticsPolicy.feed_ad("barrageAd", "exposure", nativeAd.adId);
        long delay = mAddViewCount == 0 ? cfg.getBarrageAdFirstDelay() : cfg.getBarrageAdInterval();
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delay);
        CommonUtils.removeAndPostDelayed(
                mMainHandler,
                mRunnableAddView.setArg(mAddViewCount),
                delay);
    }

    private SmartVideoViewAdPlace.BarrageAdViewEventListener mBarrageAdViewEventListener = new SmartVideoViewAdPlace.BarrageAdViewEventListener() {

        @Override
        public void onRunCompleted(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onRunCompleted %s 队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            // Removal uses reference equality, since BarrageAd does not override equals; the next
            // round-robin works on the shorter queue through the modulo.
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
     * Requests barrage ads for this page's position and passes only the first returned item to cb;
     * only the success callback is overridden here.
     */
    private void loadBarrageAd(FnRunnable<AdBaseData> cb) {
        FullscreenCfg cfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId, "barrageAd", 0, 0, cfg.getBarrageAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {

            @Override
            public void loadAdSuccess(List<AdBaseView> adViewList, List<AdBaseData> nativeAdList) {
                AdBaseData data = CommonUtils.getListIndex(nativeAdList, 0);
                DebugLogUtil.d(TAG, "loadBarrageAd [从广告SDK获取]<END> " +
                        "data:" + nativeAdList +
                        ", adViews:" + adViewList +
                        ", " +
                        ", adData:" + data);
                FnRunnable.invoke(cb, data);
            }
        });
    }
}
