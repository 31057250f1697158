/*
 * Schedules barrage ads over a fullscreen video. A self-reposting handler task picks the next
 * showable ad from an in-memory rotation list and shows it through SmartVideoViewAdPlace. When no
 * entry can be shown, the task requests one more ad from the ad SDK until the configured maximum
 * is reached. A loaded ad is appended and shown at once if the helper is resumed. pause() and
 * resume() stop and restart the task on the main handler, and resume credits time already waited
 * since the last ad; entries are dropped in onRunCompleted once their show count reaches their max
 * count.
 */
package tibl.f.f.f.f.infostream.ui.ad;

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

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.sdk.feed.news.core.infostream.ad.FeedAdWrapper;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.infostream.entity.FullscreenCfg;
import tibl.sdk.feed.news.core.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 弹幕广告：用一个List维护弹幕广告集合，每次通过轮询去寻找下一个可展现的弹幕广告，
 * 找不到且已请求个数未达上限时触发请求弹幕广告。
 */
public class BarrageAdHelper {

    static String TAG = "BarrageAdHelper";
    private List<BarrageAd> mBarrageAds = new ArrayList<>();
    /**
     * Index of the last chosen entry. It is not wrapped when stored; lookups apply modulo the
     * current list size, and -1 makes the first scan start at entry 0.
     */
    private int mBarrageAdIndex = -1;
    /**已请求的弹幕广告个数*/
    private int mBarrageAdTotalCount = 0;
    /**
     * SystemClock.elapsedRealtime of the last display; 0 means nothing shown yet, and resume then
     * skips its elapsed-time adjustment.
     */
    private long mLastAddBarrageTimestamp = 0;
    /**添加弹幕次数*/
    private int mAddViewCount = 0;
    /**
     * Set by resume and cleared by pause; decides whether an ad that finishes loading is displayed
     * immediately.
     */
    private boolean mIsResume = false;
    private Context mContext;
    private SmartVideoView mSmartVideoView;
    private String mPosId;
    private Handler mMainHandler;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;

    public BarrageAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler mainHandler, SmartVideoViewAdPlace smartVideoViewAdPlace) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = mainHandler;
        mSmartVideoViewAdPlace = smartVideoViewAdPlace;
    }

    /**
     * Records the display, hands the ad to the place for animation, logs an exposure stat and
     * reposts the rotation task.
     */
    private void addNextBarrageAdView(BarrageAd destAd) {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        mAddViewCount += 1;
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        mSmartVideoViewAdPlace.addBarrageAd(destAd, mBarrageAdViewEventListener);
        InfoStreamStatisticsPolicy.feed_ad("barrageAd","exposure", destAd.adId);
        long delay;
        // mAddViewCount is already at least 1 here, so the delay after a display is the configured
        // interval.
        if (mAddViewCount == 0) {
            delay = fullscreenCfg.getBarrageAdFirstDelay();
        } else {
            delay = fullscreenCfg.getBarrageAdInterval();
        }
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delay);
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
    }

    public void destroy(){
    }

    public void pause() {
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        mSmartVideoViewAdPlace.pauseBarrageAdAnim();
    }

    /**
     * Restarts rotation only outside app-market audit mode, with a configured barrage ad id, while
     * the video is fullscreen.
     */
    public void resume() {
        mIsResume = true;

        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean isAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "resumeBarrageAd 全屏播放[%s], 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]"
                , mSmartVideoView.isFullscreen(), isAuditMode, fullscreenCfg.getBarrageAdId(), mBarrageAdTotalCount);
        if (!isAuditMode && !TextUtils.isEmpty(fullscreenCfg.getBarrageAdId()) && mSmartVideoView.isFullscreen()) {
            // Stops only when the requested count exceeds the maximum; a count equal to the
            // maximum still schedules, so existing entries can keep rotating.
            if (mBarrageAdTotalCount > fullscreenCfg.getBarrageAdMaxNum()) {
                return;
            }
            long delay;
            if (mAddViewCount == 0) {
                delay = fullscreenCfg.getBarrageAdFirstDelay();
            } else {
                delay = fullscreenCfg.getBarrageAdInterval();
            }
            DebugLogUtil.d(TAG, "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]", delay, mLastAddBarrageTimestamp
                    , mBarrageAdTotalCount);
            // Example: interval 10000 ms and last ad shown 4000 ms ago gives a post after 6000 ms;
            // 12000 ms ago gives 0, so the next ad runs at once.
            if (mLastAddBarrageTimestamp > 0) {
                long diff = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
                if (diff > delay) {
                    delay = 0;
                } else {
                    delay -= diff;
                }
            }
            CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
            mSmartVideoViewAdPlace.resumeBarrageAdAnim();
        }
    }

    public void removeBarrageAdIfNeed() {
        mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
    }

    /**
     * Config is fetched on every use, so changed settings take effect at the next scheduling step.
     */
    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    /**
     * One pass of the rotation: reuse a showable list entry if possible, otherwise request a new
     * ad while under the maximum.
     */
    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            FullscreenCfg fullscreenCfg = getFullscreenCfg();
            int size = CommonUtils.getListSize(mBarrageAds);
            BarrageAd nextBarrageAd = null;
            // Until the list holds at least the configured queue size, no existing entry is reused
            // and new ads are requested instead.
            if (size >= fullscreenCfg.getBarrageAdQueueSize()) {
                int tempIdx = mBarrageAdIndex;
                // Circular scan starting after the last index. Example: size 3 and index 1 checks
                // entries 2, 0, 1 and takes the first whose showCount is below maxCount.
                for (int i = 0; i < size; i++) {
                    tempIdx += 1;
                    BarrageAd ba = CommonUtils.getListIndex(mBarrageAds, tempIdx % size);
                    DebugLogUtil.d(TAG, "mRunnableAddView %s", ba);
                    if (ba != null && ba.showCount < ba.maxCount) {
                        mBarrageAdIndex = tempIdx;
                        nextBarrageAd = ba;
                        break;
                    }
                }
            }
            DebugLogUtil.d(TAG, "mRunnableAddView size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s", size, mBarrageAdTotalCount, nextBarrageAd);
            if (nextBarrageAd != null) {
                addNextBarrageAdView(nextBarrageAd);
            } else {
                // When the maximum is reached and no entry is showable, nothing is posted, so
                // rotation stops until resume posts it again.
                if (mBarrageAdTotalCount < fullscreenCfg.getBarrageAdMaxNum()) {
                    // 启动１次请求弹幕广告
                    // The next run is posted before the request, so the rotation goes on when the load
                    // fails or brings no ad; an ad that loads replaces this pending run.
                    CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                            mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval());
                    loadBarrageAd(new FnRunnable<AdBaseData>() {
                        @Override
                        protected void call(AdBaseData adData) {
                            // A null result leaves the count unchanged, and the run posted above
                            // still fires.
                            if (adData == null) {
                                return;
                            }
                            AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(null, adData);
                            mBarrageAdTotalCount += 1;
                            BarrageAd ba = new BarrageAd(fullscreenCfg.getBarrageAdId(), adSdkNativeAd, fullscreenCfg.getBarrageAdRepeatCount(), mBarrageAdTotalCount);
                            mBarrageAds.add(ba);
                            DebugLogUtil.d(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]", mIsResume, adData);
                            if (mIsResume) {
                                // Points the index at the new entry, so the next scan starts right
                                // after it.
                                mBarrageAdIndex = mBarrageAds.size() - 1;
                                addNextBarrageAdView(ba);
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * Requests barrage ads from the ad SDK under this helper's pos id. Only loadAdSuccess is
     * overridden, and it forwards the first element of data, obtained through
     * CommonUtils.getListIndex, to the callback.
     */
    private void loadBarrageAd(final FnRunnable<AdBaseData> cb) {
        final FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.getFeedAd(mContext, mPosId,
                "barrageAd",0, 0, fullscreenCfg.getBarrageAdId(),
                new FeedAdWrapper.FeedAdListenerAdapter() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> smartAdView, List<AdBaseData> data) {
                        AdBaseData adData = CommonUtils.getListIndex(data, 0);
                        DebugLogUtil.d(TAG, "loadBarrageAd [从广告SDK获取]<END>"
                                + " data:" + data
                                + ", adViews:" + smartAdView
                                + ", , adData:" + adData);
                        FnRunnable.invoke(cb, adData);
                    }
                });
    }

    /**
     * Click and user removal only record stats; run completion prunes exhausted entries.
     */
    private SmartVideoViewAdPlace.BarrageAdViewEventListener mBarrageAdViewEventListener = new SmartVideoViewAdPlace.BarrageAdViewEventListener() {

        @Override
        public void onAdClick(BarrageAd ad) {
            DebugLogUtil.d(TAG, "onAdClick %s", ad);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd","click", ad.adId);
        }

        @Override
        public void onClickRemoved(BarrageAd ad) {
            DebugLogUtil.d(TAG, "onClickRemoved %s", ad);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd","removeByUser", ad.adId);
        }

        @Override
        public void onRunCompleted(BarrageAd ad) {
            DebugLogUtil.d(TAG, "onRunCompleted %s 队列个数：%d", ad, CommonUtils.getListSize(mBarrageAds));
            if (ad.showCount >= ad.maxCount) {
                // Removing shrinks the list, so the next scan's modulo uses the new size and the
                // stored index may map to a different entry.
                mBarrageAds.remove(ad); // 从循环队列中移除
                DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", ad, CommonUtils.getListSize(mBarrageAds));
            }
        }
    };
}
