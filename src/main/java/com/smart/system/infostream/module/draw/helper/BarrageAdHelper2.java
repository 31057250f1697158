/*
 * Runs a timed loop on the main thread that shows barrage ads in a lane view. Start posts the
 * add-view task. That task either reuses a queued ad that is idle and has repeats left, or loads a
 * new one through the feed ad loader. It then shows the ad and posts itself again after a delay.
 * Queue size, load maximum, repeat count, first delay and interval come from the rules config,
 * read per screen mode. The started, destroyed and removed flags are checked again when a load
 * returns, so late results are dropped. Each lane pass counts on its ad, and an ad that has used
 * up its repeats leaves the queue when its run completes.
 */
package com.smart.system.infostream.module.draw.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.data.config.DrawVideoRulesConfigBean;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.module.draw.DrawWidgetConfigBean;
import com.smart.system.infostream.ui.ad.BarrageAd;
import com.smart.system.infostream.ui.ad.LaneView;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.BarrageAdView;

import java.util.ArrayList;
import java.util.List;

public class BarrageAdHelper2 {
    /**
     * The hex hash code in the tag keeps log lines from several helpers apart.
     */
    final String TAG = "BarrageAdHelper-" + Integer.toHexString(hashCode());
    private final LaneView mLaneView;
    private Context mContext;
    private final DrawVideoRulesConfigBean mDrawVideoRulesConfigBean;
    /**
     * Ads are added here after each successful load and removed in onRunCompleted once their show
     * count reaches their limit.
     */
    private List<BarrageAd> mBarrageAds = new ArrayList<>();//广告列表队列
    /**
     * Index of the ad last taken from the queue; the next search starts one past it, so -1 makes
     * the first search begin at 0.
     */
    private int mBarrageAdIndex = -1;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only successful loads increase it, so a failed or empty load does not use up the maximum.
     */
    private int mBarrageAdTotalCount = 0;// 已请求广告个数。
    /**
     * Elapsed-realtime time of the last shown ad, used by start to shorten its delay; 0 means
     * nothing has been shown since reset.
     */
    private long mLastAddBarrageTimestamp = 0;
    /**
     * Ads shown since reset; when it is zero the first-delay setting is used instead of the
     * interval.
     */
    private int mAddViewCount = 0;
    private boolean mIsStarted = false;
    /**
     * Set only by a dismissal in landscape mode and cleared by reset; while set, no tick adds or
     * loads ads.
     */
    private boolean mIsRemoved = false;// 点击了不再展示
    private int mLayoutStyle = 1;
    private IBaseNews mBaseNews;
    @NonNull
    private final DrawWidgetConfigBean mDrawWidgetConfigBean;
    private boolean mIsDestroyed = false;// 页面已销毁
    /**
     * Selects the landscape or the portrait values from both configs and the ad id.
     */
    private boolean mLandscapeScreenMode = false;

    public void setLandscapeScreenMode(boolean landscapeScreenMode) {
        this.mLandscapeScreenMode = landscapeScreenMode;
    }

    public BarrageAdHelper2(Context context, LaneView laneView, @NonNull DrawWidgetConfigBean drawWidgetConfigBean) {
        this.mContext = context;
        this.mDrawWidgetConfigBean=drawWidgetConfigBean;
        this.mLaneView = laneView;
        this.mDrawVideoRulesConfigBean = drawWidgetConfigBean.getDrawVideoRulesConfigBean();
    }

    public void setLaneNum(int laneNum) {
        mLaneView.setLaneNum(laneNum);
    }

    public void setLaneViewPadding(int left, int top, int right, int bottom) {
        mLaneView.setPadding(left, top, right, bottom);
    }

    public void setLayoutStyle(int layoutStyle) {
        this.mLayoutStyle = layoutStyle;
    }

    /**
     * Clears the counters and the lanes but keeps the queued ads; a tick still pending exits on
     * its started check because the flag is cleared.
     */
    public void reset() {
        mBarrageAdTotalCount = 0;
        mIsRemoved = false;
        mAddViewCount = 0;
        mLastAddBarrageTimestamp = 0;
        removeBarrageAdIfNeed();
        mIsStarted = false;
    }

    /**
     * Add-view tick, posted by start and posted again after each shown ad or failed load; its
     * integer argument is only logged.
     */
    private ArgRunnable<Integer> mRunnableAddView = new ArgRunnable<Integer>() {
        @Override
        public void call(@NonNull Integer integer) {
            DebugLogUtil.d(TAG, "mRunnableAddView.call mIsStarted[%s], mIsDestroyed[%s], mIsRemoved[%s] integer:%s", mIsStarted, mIsDestroyed, mIsRemoved, integer);
            if (!mIsStarted || mIsDestroyed || mIsRemoved) {
                return;
            }
            final DrawVideoRulesConfigBean drawVideoRulesConfigBean = mDrawVideoRulesConfigBean;
            // 如果弹幕广告所添加的数量足够，则从已加载的真实广告中设获取内容，否则，需要加载广告。
            BarrageAd nextBarrageAd = null;
            int size = CommonUtils.getListSize(mBarrageAds);
            // Queued ads are reused once the queue holds the configured queue size or the load
            // maximum is reached; otherwise every tick loads a fresh ad instead.
            if (size >= drawVideoRulesConfigBean.getBarrageAdQueueSize(mLandscapeScreenMode)
                    || mBarrageAdTotalCount >= drawVideoRulesConfigBean.getBarrageAdMaxNum(mLandscapeScreenMode)) {
                // Round robin from one past the last used index, wrapped with modulo: with size 3
                // and index 1 it checks positions 2, 0, 1 and takes the first ad that is not
                // running and still has repeats left.
                int nextIndex = mBarrageAdIndex;
                for (int i = 0; i < size; i++) {
                    nextIndex++;
                    BarrageAd barrageAd = CommonUtils.getListIndex(mBarrageAds, nextIndex % size);
                    DebugLogUtil.d(TAG, "mRunnableAddView.call %s", barrageAd);
                    if (barrageAd != null && !barrageAd.isRunning() && barrageAd.showCount < barrageAd.maxCount) {
                        // Stored without wrapping; the modulo at lookup keeps access in range.
                        mBarrageAdIndex = nextIndex;
                        nextBarrageAd = barrageAd;
                        break;
                    }
                }
            }
            DebugLogUtil.d(TAG,
                    "mRunnableAddView.call size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s",
                    size, mBarrageAdTotalCount, nextBarrageAd);
            if (nextBarrageAd != null) {
                // 队列有广告时，执行队列广告。
                addNextBarrageAdView(nextBarrageAd);
            } else {// 广告队列中无数据时
                // 判断已获取弹幕广告个数是否小于所配置。
                if (mBarrageAdTotalCount < drawVideoRulesConfigBean.getBarrageAdMaxNum(mLandscapeScreenMode)) {
                    if (mIsRemoved) {
                        return;
                    }
                    // Captured before the async load so the new BarrageAd record carries the id
                    // chosen at request time.
                    final String adId = getBarrageAdId();
                    loadBarrageAd(new ArgRunnable<AdBaseData>() {
                        @Override
                        public void call(@Nullable AdBaseData adData) {
                            DebugLogUtil.d(TAG, "mRunnableAddView.call.loadBarrageAd.call mIsStarted[%s], mIsDestroyed[%s], mIsRemoved[%s] adData:%s", mIsStarted, mIsDestroyed, mIsRemoved, adData);
                            // Re-checked because the load is asynchronous and the helper may have
                            // been stopped, destroyed or dismissed meanwhile.
                            if (!mIsStarted || mIsDestroyed || mIsRemoved) {
                                return;
                            }
                            if (adData != null) {
                                mBarrageAdTotalCount++;
                                // The new ad takes its repeat limit from config and is given the
                                // updated total count.
                                BarrageAd barrageAd = new BarrageAd(adId, adData,
                                        drawVideoRulesConfigBean.getBarrageAdRepeatCount(mLandscapeScreenMode),
                                        mBarrageAdTotalCount);
                                mBarrageAds.add(barrageAd);
                                DebugLogUtil.d(TAG, "mRunnableAddView.call.loadBarrageAd.call 广告加载完成 mIsResume[%s] [%s]", mIsStarted, adData);
                                if (mIsStarted) {// 已启动时才展示弹幕布局。
                                    // Points the round-robin index at the new ad, so the next
                                    // search starts after it.
                                    mBarrageAdIndex = mBarrageAds.size() - 1;
                                    addNextBarrageAdView(barrageAd);
                                }
                            } else {
                                // A failed or empty load is retried: after the first delay if
                                // nothing has been shown yet, otherwise after the interval.
                                long delay = mAddViewCount == 0 ? drawVideoRulesConfigBean.getBarrageAdFirstDelay(mLandscapeScreenMode) : drawVideoRulesConfigBean.getBarrageAdInterval(mLandscapeScreenMode);
                                DebugLogUtil.d(TAG, "mRunnableAddView.call.loadBarrageAd.call 没有获取到广告 继续下一轮，延时「%d」", delay);
                                CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
                            }
                        }
                    });
                } else if (size > 0) {
                    // Load maximum reached: keep cycling until a queued ad becomes free.
                    CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), drawVideoRulesConfigBean.getBarrageAdInterval(mLandscapeScreenMode));
                }
            }
        }
    };

    /**
     * Shows one ad, records the count and the time, then schedules the next tick unless barrage
     * ads have been dismissed.
     */
    private void addNextBarrageAdView(BarrageAd nextBarrageAd) {
        DebugLogUtil.d(TAG, "addNextBarrageAdView mIsRemoved[%s] %s", mIsRemoved, nextBarrageAd);
        final DrawVideoRulesConfigBean drawVideoRulesConfigBean = mDrawVideoRulesConfigBean;
        mAddViewCount++;
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        addBarrageAd(nextBarrageAd, mBarrageAdViewEventListener);
        if (mIsRemoved) {
            return;
        }
        // The counter was already incremented above, so this picks the interval.
        long delay = mAddViewCount == 0 ?
                drawVideoRulesConfigBean.getBarrageAdFirstDelay(mLandscapeScreenMode) : drawVideoRulesConfigBean.getBarrageAdInterval(mLandscapeScreenMode);
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delay);
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
    }

    /**
     * Chooses the landscape or the portrait ad id from the widget config by the current screen
     * mode.
     */
    private String getBarrageAdId() {
        return mLandscapeScreenMode ?
                mDrawWidgetConfigBean.getLandBarrageAdId() :
                mDrawWidgetConfigBean.getPortBarrageAdId();
    }

    /**
     * 获取AdBaseData对象，点击，展示，需要依赖AdBaseData对象。
     */
    private void loadBarrageAd(ArgRunnable<AdBaseData> runnable) {
        // In forced debug or app-market audit mode no request is made and the callback gets null,
        // which the tick treats as a failed load and retries.
        if (CommonLibManager.isForceDebug() || InfoStreamManager.isAppMarketAuditMode()) {
            ArgRunnable.call(runnable, null);
            return;
        }
        final String adId = getBarrageAdId();
        // The tag combines orientation, the bound news item's cp source (or "null" when none is
        // bound) and the config's from value.
        String tag = String.format("barrageAd_%s_%s_%s",
                mLandscapeScreenMode ? "land" : "port",
                mBaseNews != null ? mBaseNews.getCpSrc() : "null",
                mDrawWidgetConfigBean.getFrom());
        FeedAdWrapper.loadFeedAdBySize(mContext, tag, 0, 0,
                adId, new FeedAdWrapper.FeedAdListener() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adViewList, List<AdBaseData> adDataList) {
                        // Only the first item of the returned data list is passed on to the tick.
                        AdBaseData adData = CommonUtils.getListIndex(adDataList, 0);
                        DebugLogUtil.d(TAG, "loadBarrageAd [从广告SDK获取]<END> data:" + adDataList + ", adViews:" + adViewList + ", , adData:" + adData);
                        ArgRunnable.call(runnable, adData);
                    }
                });

    }

    /**
     * Returns at once if already started; otherwise the started flag stays set even when audit
     * mode, an empty ad id, the load maximum or a dismissal stops it before scheduling.
     */
    public void start(String from) {
        DebugLogUtil.d(TAG, "start[%s], mIsStarted[%s]", from, mIsStarted);
        if (mIsStarted) {
            return;
        }
        mIsStarted = true;
        String adId = getBarrageAdId();
        final DrawVideoRulesConfigBean drawVideoRulesConfigBean = mDrawVideoRulesConfigBean;
        boolean isAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "start[%s] 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]", from, isAuditMode, adId, mBarrageAdTotalCount);
        // 小于等于才可以播放。
        if (isAuditMode || TextUtils.isEmpty(adId) || mBarrageAdTotalCount > drawVideoRulesConfigBean.getBarrageAdMaxNum(mLandscapeScreenMode) || mIsRemoved) {
            return;
        }
        // Time already passed since the last shown ad is subtracted: with a 5000 ms interval, 2000
        // ms elapsed gives 3000 ms, and 6000 ms elapsed gives 0.
        long delay = mAddViewCount == 0 ? drawVideoRulesConfigBean.getBarrageAdFirstDelay(mLandscapeScreenMode) : drawVideoRulesConfigBean.getBarrageAdInterval(mLandscapeScreenMode);
        // 如果距离上次添加弹幕时间较长，则不延时，直接执行
        if (mLastAddBarrageTimestamp > 0) {
            long disTime = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
            if (disTime > delay) {
                delay = 0;
            } else {
                delay -= disTime;
            }
        }
        DebugLogUtil.d(TAG, "start[%s] 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]", from, delay, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
        // Resumes lane animation paused by stop.
        resumeBarrageAdAnim();
    }

    /**
     * Cancels the pending tick and pauses the lanes; a load still in flight is then dropped by its
     * started check.
     */
    public void stop() {
        if (!mIsStarted) {
            return;
        }
        mIsStarted = false;
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        pauseBarrageAdAnim();
    }


    /**
     * Pairs with resumeBarrageAdAnim, which passes the same key.
     */
    public void pauseBarrageAdAnim() {
        if (mLaneView != null) {
            mLaneView.pause("pause");
        }
    }

    public void resumeBarrageAdAnim() {
        if (mLaneView != null) {
            mLaneView.resume("pause");
        }
    }

    /**
     * Cancels the lanes and removes their views; the ad queue itself is left as is.
     */
    public void removeBarrageAdIfNeed() {
        if (mLaneView != null) {
            mLaneView.cancel();
            mLaneView.removeAllViews();
        }
    }

    /**
     * The destroyed flag is set first so a later load callback exits; then every message on this
     * helper's main handler is removed.
     */
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        mIsDestroyed = true;
        stop();
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private BarrageAdViewEventListener mBarrageAdViewEventListener = new BarrageAdViewEventListener() {

        @Override
        public void onAdClick(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onAdClick %s", barrageAd);
        }

        @Override
        public void onRunCompleted(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onRunCompleted %s 队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            // The ad stays queued for reuse until its show count reaches its limit; then it is
            // removed and its view destroyed.
            if (barrageAd.showCount >= barrageAd.maxCount) {
                mBarrageAds.remove(barrageAd);
                barrageAd.getBarrageAdView().destroy();
                DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            }
        }

        @Override
        public void onClickRemoved(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onClickRemoved %s", barrageAd);
        }
    };

    /**
     * Callbacks from a shown barrage ad; the helper's own listener only logs clicks and dismissals
     * and uses completion to drop used-up ads.
     */
    public interface BarrageAdViewEventListener {

        /**
         * 广告点击
         */
        void onAdClick(BarrageAd barrageAd);

        /**
         * 广告动画播放完成
         */
        void onRunCompleted(BarrageAd barrageAd);

        /**
         * 广告被点击不再显示。
         */
        void onClickRemoved(BarrageAd barrageAd);
    }

    /**
     * 将弹幕Ad添加到跑马灯组合控件中。
     */
    public void addBarrageAd(final BarrageAd barrageAd, final BarrageAdViewEventListener listener) {
        DebugLogUtil.d(TAG, "addBarrageAd <START> mBarrageAdViewCntr:" + mLaneView);
        BarrageAdView barrageAdView = barrageAd.getBarrageAdView();
        // A view is built and bound once per ad and reused on later passes; when logcat is enabled
        // the title is refreshed on reuse.
        if (barrageAdView == null) {
            BarrageAdView.Params params = new BarrageAdView.Params();
            // Style 1 also sets a background color; both styles leave the title length unlimited.
            if (mLayoutStyle == 1) {
                params.setBgColor(0xff424242).setTitleMaxLength(Integer.MAX_VALUE);
            } else {
                params.setTitleMaxLength(Integer.MAX_VALUE);
            }
            barrageAdView = new BarrageAdView(getContext(), params);
            barrageAdView.fillAdData(barrageAd);
            barrageAd.bindBarrageAdView(barrageAdView);
        } else {
            if (DebugLogUtil.isLogcatEnable()) {
                barrageAdView.updateTitle(barrageAd);
            }
        }
        // When its run completes, the item calls the listener first and then marks the ad idle, so
        // the tick can pick it again.
        final MyLaneItem laneItem = new MyLaneItem(barrageAdView, barrageAd) {
            @Override
            public void onRunCompleted() {
                DebugLogUtil.d(TAG, "addBarrageAd.onRunCompleted");
                listener.onRunCompleted(barrageAd);
                barrageAd.setIsRunning(false);
            }
        };
        mLaneView.addLaneItem(laneItem);
        // Marked running so the round-robin search skips it while it is on screen.
        barrageAd.setIsRunning(true);
        // 设置广告点击事件
        barrageAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onClickRemoved() {
                DebugLogUtil.d(TAG, "addBarrageAd.onClickRemoved");
                laneItem.setRemoved(true);
                mLaneView.removeLaneItem(laneItem);
                listener.onClickRemoved(barrageAd);
                // Outside landscape a dismissal removes only this item; in landscape it also
                // cancels the tick and blocks all further ads until reset.
                if (mLandscapeScreenMode) {
                    mIsRemoved = true;
                    // 取消展示弹幕广告
                    mMainHandler.removeCallbacks(mRunnableAddView);
                }
            }

            @Override
            public void onAdClick() {
                listener.onAdClick(barrageAd);
            }
        });
        // The lane view is started after each item is added.
        mLaneView.start();
        DebugLogUtil.d(TAG, "addBarrageAd <END> mBarrageAdViewCntr:" + mLaneView);
    }

    /**
     * Each repeat reported by the lane adds to the ad's show count, which drives both the reuse
     * check and the removal on completion.
     */
    public static class MyLaneItem extends LaneView.AbsLaneItem {
        BarrageAd mBarrageAd;

        public MyLaneItem(View view, BarrageAd barrageAd) {
            super(view);
            this.mBarrageAd = barrageAd;
        }

        @Override
        public void addRepeatCount() {
            mBarrageAd.showCount++;
        }

        @Override
        public void onRunCompleted() {

        }
    }

    /**
     * The bound news item is used only to build the ad request tag.
     */
    public void bindBaseNews(IBaseNews baseNews) {
        mBaseNews = baseNews;
    }

    public Context getContext() {
        return mContext;
    }
}
