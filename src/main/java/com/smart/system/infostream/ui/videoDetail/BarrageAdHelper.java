/*
 * Runs a loop of barrage ads across a LaneView while a video page is active. start posts
 * mRunnableAddView on a main-looper handler. Each tick either reuses a queued ad that is idle and
 * under its repeat limit, or, while fewer ads than the configured maximum have been fetched, loads
 * a new one; the next tick is then posted after the configured first delay or interval.
 * addBarrageAd puts the ad into the lane and sends completion, click and close events to a
 * listener, which drops ads that have reached their maximum show count. ON_RESUME and ON_PAUSE map
 * to start and stop, and destroy and reset cancel or clear the loop.
 */
package com.smart.system.infostream.ui.videoDetail;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.data.config.FullscreenVideoConfigBean;
import com.smart.system.infostream.ui.ad.BarrageAd;
import com.smart.system.infostream.ui.ad.LaneView;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.BarrageAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕广告 Helper
 */
public class BarrageAdHelper {
    /**
     * The instance hash is appended so that logs from several helpers can be told apart.
     */
    final String TAG = "BarrageAdHelper-" + Integer.toHexString(hashCode());
    private Context mContext;
    private final LaneView mLaneView;
    @NonNull
    private final FullscreenVideoConfigBean mAdConfigBean; // 视频详情页广告配置实体
    /**
     * 当前存在的弹幕广告
     */
    private List<BarrageAd> mBarrageAds = new ArrayList<>();
    /**
     * 弹幕广告列表渲染下标索引
     */
    private int mBarrageAdIndex = -1;
    /**
     * Ticks are posted to and removed from this handler; destroy clears every callback and message
     * on it.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * 已经请求到的弹幕广告总数，包括已经展示完成和正在展示的
     * 只有在 reset() 方法中重置
     */
    private int mBarrageAdTotalCount = 0;
    /**
     * 上一次添加弹幕的时间点，用于计算延时
     */
    private long mLastAddBarrageTimestamp = 0;
    /**
     * 已经触发添加View的次数
     */
    private int mAddViewCount = 0;
    /**
     * start sets this and stop and reset clear it. Every tick and every load callback returns
     * early while it is false, so a tick that fires after stop does nothing.
     */
    private boolean mIsStarted = false;
    /**
     * true 已关闭弹幕广告（横屏下点击关闭后不再展示）
     */
    private boolean mIsRemoved = false;
    /**
     * 广告布局样式：1=竖版广告，其它=横版广告
     */
    private int mLayoutStyle = 1;
    /**
     * true 已经销毁（当前页面 onDestroy）
     */
    private boolean mIsDestroyed = false;
    /**
     * 竖屏 false；横屏 true
     */
    private boolean mLandscapeScreenMode = false;
    /**
     * 外部传入的弹幕广告 ID
     */
    private String mBarrageAdId;
    /**
     * 外部传入的广告位 ID 格式
     */
    private String mBarrageAdPosId;

    /**
     * The constructor only stores references; nothing is scheduled until start runs.
     */
    public BarrageAdHelper(Context context, LaneView laneView, @NonNull FullscreenVideoConfigBean adConfigBean) {
        mContext = context;
        mAdConfigBean = adConfigBean;
        mLaneView = laneView;
    }

    private ArgRunnable<Integer> mRunnableAddView = new ArgRunnable<Integer>() {
        @Override
        public void call(@NonNull Integer curIndex) {
            DebugLogUtil.d(TAG, "mRunnableAddView.call mIsStarted[%s], mIsDestroyed[%s], mIsRemoved[%s] integer:%s", mIsStarted, mIsDestroyed, mIsRemoved, curIndex);
            // A tick still queued after stop, destroy or a landscape close ends here without side
            // effects. The Integer argument is only logged.
            if (!mIsStarted) return;
            if (mIsDestroyed) return;
            if (mIsRemoved) return;

            final FullscreenVideoConfigBean adConfigBean = mAdConfigBean;

            // 遍历一次，找到合适的下一个广告（即没有正在展示的，并且当前轮播次数未达到最大值）
            int size = CommonUtils.getListSize(mBarrageAds);
            BarrageAd nextBarrageAd = null;

            // 尝试复用已经请求成功的广告
            if (size >= adConfigBean.getBarrageAdQueueSize(mLandscapeScreenMode)) {
                int nextBarrageAdIndex = mBarrageAdIndex;

                // The loop walks the queue once, starting just after the last shown index and
                // wrapping around. With mBarrageAdIndex 2 and a size of 3, it checks indices 0, 1
                // and 2. An ad is skipped while it is running or once showCount has reached
                // maxCount, and the index is stored only when a candidate is found.
                for (int i = 0; i < size; i++) {
                    nextBarrageAdIndex += 1;
                    BarrageAd ad = CommonUtils.getListIndex(mBarrageAds, nextBarrageAdIndex % size);
                    DebugLogUtil.d(TAG, "mRunnableAddView.call %s", ad);
                    if (ad == null) {
                        continue;
                    }

                    if (ad.isRunning()) {
                        continue;
                    }

                    if (ad.showCount >= ad.maxCount) {
                        continue;
                    }

                    mBarrageAdIndex = nextBarrageAdIndex;
                    nextBarrageAd = ad;
                    break;
                }
            }

            DebugLogUtil.d(TAG, "mRunnableAddView.call size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s", size, mBarrageAdTotalCount, nextBarrageAd);

            if (nextBarrageAd != null) {
                addNextBarrageAdView(nextBarrageAd);
            } else {
                // 已经请求到的广告总数 小于 当前应该总共轮播的广告数
                if (mBarrageAdTotalCount < adConfigBean.getBarrageAdMaxNum(mLandscapeScreenMode)) {
                    if (mIsRemoved) return; // 前置判断如果已关闭，不继续请求广告

                    // 请求广告
                    final String adId = getBarrageAdId();
                    // The next tick is posted before the request, so the loop goes on even when
                    // the load reports no result; a load callback replaces this pending tick.
                    CommonUtils.removeAndPostDelayed(mMainHandler,
                            mRunnableAddView.setArg(mAddViewCount),
                            mAddViewCount == 0 ? adConfigBean.getBarrageAdFirstDelay(mLandscapeScreenMode) : adConfigBean.getBarrageAdInterval(mLandscapeScreenMode));
                    loadBarrageAd(new ArgRunnable<AdBaseData>() {
                        @Override
                        public void call(@Nullable AdBaseData adData) {
                            DebugLogUtil.d(TAG, "mRunnableAddView.call.loadBarrageAd.call mIsStarted[%s], mIsDestroyed[%s], mIsRemoved[%s] adData:%s", mIsStarted, mIsDestroyed, mIsRemoved, adData);
                            if (!mIsStarted) return;
                            if (mIsDestroyed) return;
                            if (mIsRemoved) return;

                            // A loaded ad gets a sequence number equal to the new total and
                            // becomes the rotation index, so the next reuse scan begins just after
                            // it. Its repeat limit comes from the config for the current
                            // orientation.
                            if (adData != null) {
                                mBarrageAdTotalCount++;
                                BarrageAd barrageAd = new BarrageAd(adId, adData, adConfigBean.getBarrageAdRepeatCount(mLandscapeScreenMode), mBarrageAdTotalCount);
                                mBarrageAds.add(barrageAd);
                                DebugLogUtil.d(TAG, "mRunnableAddView.call.loadBarrageAd.call 广告加载完成 mIsResume[%s] [%s]", mIsStarted, adData);
                                if (!mIsStarted) return;

                                mBarrageAdIndex = mBarrageAds.size() - 1;
                                addNextBarrageAdView(barrageAd);
                            } else {
                                long delayTime;

                                if (mAddViewCount == 0) {
                                    // 首次展示弹幕计算延时，用首次弹幕配置
                                    delayTime = adConfigBean.getBarrageAdFirstDelay(mLandscapeScreenMode);
                                } else {
                                    // 其它触发时机计算延时，用间隔配置
                                    delayTime = adConfigBean.getBarrageAdInterval(mLandscapeScreenMode);
                                }

                                DebugLogUtil.d(TAG, "mRunnableAddView.call.loadBarrageAd.call 没有获取到广告 继续下一轮，延时「%d」", delayTime);

                                CommonUtils.removeAndPostDelayed(mMainHandler,
                                        mRunnableAddView.setArg(mAddViewCount),
                                        delayTime);
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * 添加弹幕广告 View
     */
    private void addNextBarrageAdView(BarrageAd nextBarrageAd) {
        final FullscreenVideoConfigBean adConfigBean = mAdConfigBean;

        DebugLogUtil.d(TAG, "addNextBarrageAdView mIsRemoved[%s] %s", mIsRemoved, nextBarrageAd);
        // The show is counted and elapsedRealtime is stamped before the next tick is scheduled, so
        // a later start can subtract the time already spent. After a landscape close, the ad is
        // still added but no further tick is posted.
        mAddViewCount += 1;
        // 设置添加任务后，再更新广告添加时间
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        addBarrageAd(nextBarrageAd, mBarrageAdViewEventListener);

        if (mIsRemoved) return; // 前置判断如果已关闭，不继续请求广告

        // View 添加完成 取下一轮的延时
        long delayTime;

        if (mAddViewCount == 0) {
            // 首次展示弹幕计算延时，用首次弹幕配置
            delayTime = adConfigBean.getBarrageAdFirstDelay(mLandscapeScreenMode);
        } else {
            // 其它触发时机计算延时，用间隔配置
            delayTime = adConfigBean.getBarrageAdInterval(mLandscapeScreenMode);
        }
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delayTime);

        CommonUtils.removeAndPostDelayed(mMainHandler,
                mRunnableAddView.setArg(mAddViewCount),
                delayTime);
    }

    /**
     * 获取当前的弹幕广告 ID
     */
    private String getBarrageAdId() {
        // An ID set through setIntentBarrageAdId takes priority; otherwise the config's ID for the
        // current orientation is used.
        if (!TextUtils.isEmpty(mBarrageAdId)) {
            return mBarrageAdId;
        }

        return mAdConfigBean.getBarrageAdId(mLandscapeScreenMode);
    }

    /**
     * 加载弹幕广告
     */
    private void loadBarrageAd(ArgRunnable<AdBaseData> cb) {
        // In forced-debug or audit mode the callback receives null. The tick handles that like an
        // empty load and reschedules itself.
        if (CommonLibManager.isForceDebug() || InfoStreamManager.isAppMarketAuditMode()) {
            ArgRunnable.call(cb, null);
            return;
        }

        String barrageAdId = getBarrageAdId();
        // The position ID is a format string whose placeholder is filled with "port" for layout
        // style 1 and "land" for any other style. The callback receives the first data item.
        String adPosId = String.format(mBarrageAdPosId, mLayoutStyle == 1 ? "port" : "land");
        FeedAdWrapper.loadFeedAdBySize(mContext, adPosId, 0, 0, barrageAdId, new FeedAdWrapper.FeedAdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> views, List<AdBaseData> data) {
                AdBaseData adBaseData = CommonUtils.getListIndex(data, 0);

                DebugLogUtil.d(TAG, "loadBarrageAd [从广告SDK获取]<END> data:" + data + ", adViews:" + views + ", , adData:" + adBaseData);
                ArgRunnable.call(cb, adBaseData);
            }
        });
    }

    private BarrageAdViewEventListener mBarrageAdViewEventListener = new BarrageAdViewEventListener() {
        @Override
        public void onRunCompleted(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onRunCompleted %s 队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));

            // An ad that has reached its repeat limit leaves the queue and its view is destroyed,
            // which frees room for the reuse scan. Other ads stay queued for later rotations.
            if (barrageAd.showCount >= barrageAd.maxCount) {
                mBarrageAds.remove(barrageAd);
                barrageAd.getBarrageAdView().destroy();

                DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
            }
        }

        @Override
        public void onAdClick(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onAdClick %s", barrageAd);
        }

        @Override
        public void onClickRemoved(BarrageAd barrageAd) {
            DebugLogUtil.d(TAG, "onClickRemoved %s", barrageAd);
        }
    };

    /**
     * 添加 Barrage View
     */
    public void addBarrageAd(BarrageAd barrageAd, BarrageAdViewEventListener listener) {
        DebugLogUtil.d(TAG, "addBarrageAd <START> mBarrageAdViewCntr:" + mLaneView);

        // The view is built once per ad and bound to it, so later rotations reuse the same view.
        // Layout style 1 adds a dark background, and titles are never cut off. When logcat logging
        // is enabled, an existing view has its title refreshed instead.
        BarrageAdView barrageAdView = barrageAd.getBarrageAdView();
        if (barrageAdView == null) {
            BarrageAdView.Params params = new BarrageAdView.Params();
            if (mLayoutStyle == 1) {
                params.setBgColor(0xFF424242)
                        .setTitleMaxLength(Integer.MAX_VALUE);
            } else {
                params.setTitleMaxLength(Integer.MAX_VALUE);
            }

            barrageAdView = new BarrageAdView(getContext(), params);
            barrageAdView.fillAdData(barrageAd);
            barrageAd.bindBarrageAdView(barrageAdView);
        } else if(DebugLogUtil.isLogcatEnable()){
            barrageAdView.updateTitle(barrageAd);
        }

        // Each show gets a new lane item. The lane raises showCount through addRepeatCount. On
        // completion the listener runs before the running flag clears, so inside onRunCompleted
        // the ad still reads as running.
        MyLaneItem laneItem = new MyLaneItem(barrageAdView, barrageAd) {
            @Override
            public void onRunCompleted() {
                DebugLogUtil.d(TAG, "addBarrageAd.onRunCompleted");
                listener.onRunCompleted(barrageAd);
                barrageAd.setIsRunning(false);
            }
        };

        mLaneView.addLaneItem(laneItem);
        // The ad is marked running as soon as it enters the lane, so the reuse scan skips it until
        // its run completes.
        barrageAd.setIsRunning(true);

        barrageAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onClickRemoved() {
                DebugLogUtil.d(TAG, "addBarrageAd.onClickRemoved");
                // A close removes only this lane item. In landscape it also sets mIsRemoved and
                // cancels the pending tick, which blocks all further ads until reset clears the
                // flag. In portrait the loop continues.
                laneItem.setRemoved(true);
                mLaneView.removeLaneItem(laneItem);
                listener.onClickRemoved(barrageAd);

                if (mLandscapeScreenMode) {
                    // 横屏状态刷新不再显示广告
                    mIsRemoved = true;

                    mMainHandler.removeCallbacks(mRunnableAddView);
                }
            }

            @Override
            public void onAdClick() {
                listener.onAdClick(barrageAd);
            }
        });

        mLaneView.start();

        DebugLogUtil.d(TAG, "addBarrageAd <END> mBarrageAdViewCntr:" + mLaneView);
    }

    /**
     * 弹幕广告 Lane Item
     */
    public static class MyLaneItem extends LaneView.AbsLaneItem {
        /**
         * Each call to addRepeatCount from the lane raises this ad's showCount by one.
         */
        BarrageAd mBarrageAd;

        public MyLaneItem(View child, BarrageAd barrageAd) {
            super(child);
            mBarrageAd = barrageAd;
        }

        @Override
        public void addRepeatCount() {
            mBarrageAd.showCount += 1;
        }

        @Override
        public void onRunCompleted() {
        }
    }

    public interface BarrageAdViewEventListener {
        /**
         * 该方法将在 LaneView 通知展示完成后才调用，
         * 此时 BarrageAd#showCount 有可能大于或等于 BarrageAd#maxCount
         */
        void onRunCompleted(BarrageAd barrageAd);

        /**
         * 点击广告
         */
        void onAdClick(BarrageAd barrageAd);

        /**
         * 关闭广告
         */
        void onClickRemoved(BarrageAd barrageAd);
    }

    /**
     * 恢复弹幕广告动画
     */
    public void resumeBarrageAdAnim() {
        if (mLaneView != null) {
            mLaneView.resume("pause");
        }
    }

    /**
     * 暂停弹幕广告动画
     */
    public void pauseBarrageAdAnim() {
        if (mLaneView != null) {
            mLaneView.pause("pause");
        }
    }

    /**
     * 每次进入页面时调用
     */
    public void start(String reason) {
        DebugLogUtil.d(TAG, "start[%s], mIsStarted[%s]", reason, mIsStarted);
        // Calls made while already started are ignored, so repeated resumes do not stack ticks.
        if (mIsStarted) return;

        mIsStarted = true;

        String adId = getBarrageAdId();
        FullscreenVideoConfigBean adConfigBean = mAdConfigBean;

        // 审核模式，不显示弹幕广告
        boolean isMarketAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG, "start[%s] 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]", reason, isMarketAuditMode, adId, mBarrageAdTotalCount);

        // No loop starts in audit mode, without an ad ID, after a landscape close, or when the
        // fetched total already exceeds the maximum.
        if (isMarketAuditMode
                || TextUtils.isEmpty(adId)
                || mBarrageAdTotalCount > adConfigBean.getBarrageAdMaxNum(mLandscapeScreenMode)
                || mIsRemoved) { // 已关闭
            return;
        }

        long delayTime;

        if (mAddViewCount == 0) { // 第一次，使用首次展示弹幕延时
            delayTime = adConfigBean.getBarrageAdFirstDelay(mLandscapeScreenMode);
        } else { // 非第一次，使用间隔展示弹幕延时
            delayTime = adConfigBean.getBarrageAdInterval(mLandscapeScreenMode);
        }

        // 更新延时时间
        if (mLastAddBarrageTimestamp > 0) {
            long gapTime = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
            if (gapTime > delayTime) {
                delayTime = 0;
            } else {
                delayTime -= gapTime;
            }
        }
        DebugLogUtil.d(TAG, "start[%s] 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]", reason, delayTime, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
        CommonUtils.removeAndPostDelayed(mMainHandler,
                mRunnableAddView.setArg(mAddViewCount),
                delayTime);
        resumeBarrageAdAnim();
    }

    /**
     * 每次退出页面时调用
     */
    public void stop() {
        // Only the pending tick is cancelled and the lane animation paused. Queued ads, the
        // counters and the last-add time are kept for the next start.
        if (!mIsStarted) return;

        mIsStarted = false;

        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        pauseBarrageAdAnim();
    }

    /**
     * 页面 onDestroy 时调用
     */
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        mIsDestroyed = true;
        stop();
        // This clears every remaining callback and message on the handler, not just the tick
        // runnable.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 移除弹幕广告 View
     */
    public void removeBarrageAdIfNeed() {
        // The lane is cancelled before its child views are removed. Queued BarrageAd objects keep
        // their bound views.
        if (mLaneView != null) {
            mLaneView.cancel();
            mLaneView.removeAllViews();
        }
    }

    /**
     * 重置广告状态
     */
    public void reset() {
        // The counters, the close flag and the last-add time go back to their initial values, and
        // the lane is emptied. The queue and its rotation index are kept, so queued ads can be
        // reused after the next start. A tick that is still pending returns early because
        // mIsStarted is false.
        mBarrageAdTotalCount = 0;
        mIsRemoved = false;
        mAddViewCount = 0;
        mLastAddBarrageTimestamp = 0;
        removeBarrageAdIfNeed();
        mIsStarted = false;
    }

    public void setLayoutStyle(int layoutStyle) {
        mLayoutStyle = layoutStyle;
    }

    public void setLandscapeScreenMode(boolean landscapeScreenMode) {
        mLandscapeScreenMode = landscapeScreenMode;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 设置外部传入的弹幕广告 ID 与广告位 ID 格式
     *
     * @param adId    弹幕广告 ID
     * @param adPosId 广告位 ID 格式
     */
    public void setIntentBarrageAdId(String adId, String adPosId) {
        mBarrageAdId = adId;
        mBarrageAdPosId = adPosId;
    }

    /**
     * 设置外部生命周期
     *
     * @param event Lifecycle.Event.ON_RESUME 和 Lifecycle.Event.ON_PAUSE
     */
    public void setLifecycleStateChanged(Lifecycle.Event event) {
        DebugLogUtil.d(TAG, "setLifecycleStateChanged %s", event);
        // Events other than ON_RESUME and ON_PAUSE are ignored.
        if (event == Lifecycle.Event.ON_RESUME) {
            start("ON_RESUME");
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            stop();
        }
    }

    /**
     * 设置道次
     */
    public void setLaneNum(int laneNum) {
        mLaneView.setLaneNum(laneNum);
    }

    /**
     * 设置 BarrageAdView 边距
     */
    public void setLaneViewPadding(int left, int top, int right, int bottom) {
        mLaneView.setPadding(left, top, right, bottom);
    }
}
