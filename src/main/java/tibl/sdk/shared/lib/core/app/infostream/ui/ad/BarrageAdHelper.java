/*
 * Shows rotating "barrage" ads over a fullscreen video. Ads are loaded through FeedAdWrapper and
 * kept in an in-memory list. A runnable posted on the main Handler picks the next ad and hands it
 * to SmartVideoViewAdPlace. resume() starts or continues the cycle with the remaining delay, and
 * pause() cancels the pending run and pauses the animation. Each shown ad schedules the next run.
 * Ads that finish loading while paused are only added to the list. The configuration is read fresh
 * from InfoStreamManager's FullscreenCfg at each step.
 */
package tibl.sdk.shared.lib.core.app.infostream.ui.ad;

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

import tibl.e.e.e.e.a.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.embedded.sdk.lib.core.feed.infostream.ad.FeedAdWrapper;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.AdSdkNativeAd;
import tibl.e.e.e.e.a.infostream.entity.FullscreenCfg;
import tibl.e.e.e.e.a.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.a.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.e.e.e.e.a.infostream.stats.InfoStreamStatisticsPolicy;

public class BarrageAdHelper {

    static String TAG = "BarrageAdHelper";

    private Context mContext;
    private String mPosId;
    private SmartVideoView mSmartVideoView;
    private Handler mMainHandler;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;


    /**
     * Ads are removed in onRunCompleted once they reach maxCount, so the list can shrink and the
     * modulo positions used by the rotation shift.
     */
    private List<BarrageAd> mBarrageAds = new ArrayList<>();
    //当前广告id在广告列表中的位置
    private int mBarrageAdIndex = -1;
    //实际请求广告总次数
    private int mBarrageAdTotalCount = 0;
    //添加过一次弹幕广告后，记录最近一次添加时间，以便去除暂停后剩余的延时时间
    private long mLastAddBarrageTimestamp = 0;
    //第几次添加弹幕
    private int mAddViewCount = 0;

    private boolean mIsResume = false;

    public BarrageAdHelper(Context context, String posId, SmartVideoView smartVideoView, Handler handler, SmartVideoViewAdPlace smartVideoViewAdPlace) {
        mContext = context;
        mPosId = posId;
        mSmartVideoView = smartVideoView;
        mMainHandler = handler;
        mSmartVideoViewAdPlace = smartVideoViewAdPlace;
    }

    private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer addViewCount) {
            FullscreenCfg fullscreenCfg = getFullscreenCfg();
            int size = CommonUtils.getListSize(mBarrageAds);
            BarrageAd nextBarrageAd = null;
            // Rotation only starts once the list holds at least barrageAdQueueSize ads; below
            // that, the run asks for a new ad instead.
            if (size >= fullscreenCfg.getBarrageAdQueueSize()) {
                //先选取下一个广告
                int nextAdIndex = mBarrageAdIndex;
                // Checks each ad once, starting after mBarrageAdIndex and wrapping modulo size,
                // and takes the first one still under maxCount. mBarrageAdIndex keeps the
                // unwrapped counter. Example: with size 3 and index 4, the checks are 5%3=2, 6%3=0
                // and 7%3=1. With the initial -1, the first ad checked is at 0.
                for (int i = 0; i < size; i++) {
                    nextAdIndex++;
                    final BarrageAd ad = CommonUtils.getListIndex(mBarrageAds, nextAdIndex%size);
                    DebugLogUtil.d(TAG,"mRunnableAddView %s", ad);
                    if (ad != null) {
                        if (ad.showCount < ad.maxCount) {
                            mBarrageAdIndex = nextAdIndex;
                            nextBarrageAd = ad;
                            break;
                        }
                    }
                }
            }
            DebugLogUtil.d(TAG,"mRunnableAddView size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s", size, mBarrageAdTotalCount, nextBarrageAd);

            //如果有内存数据，则添加
            if (nextBarrageAd != null) {
                addNextBarrageAdView(nextBarrageAd);
                return;
            }

            //如果能继续请求，则进行请求
            if (mBarrageAdTotalCount < fullscreenCfg.getBarrageAdMaxNum()) {
                // The next run is posted before the request, so the rotation goes on when the load
                // fails or brings no ad; an ad that loads replaces this pending run.
                CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                        mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval());
                loadBarrageAd(new FnRunnable<AdBaseData>() {
                    @Override
                    protected void call(AdBaseData dataModel) {
                        if (dataModel == null) {
                            return;
                        }
                        AdSdkNativeAd adSdkInfo = new AdSdkNativeAd(null, dataModel);
                        // Incremented before construction, so each BarrageAd gets a 1-based serial
                        // in load order.
                        mBarrageAdTotalCount++;
                        final BarrageAd barrageAd = new BarrageAd(fullscreenCfg.getBarrageAdId(), adSdkInfo, fullscreenCfg.getBarrageAdRepeatCount(), mBarrageAdTotalCount);
                        // The ad is queued whether or not the screen is resumed, so a later run
                        // can still pick it up.
                        mBarrageAds.add(barrageAd);
                        DebugLogUtil.d(TAG,"mRunnableAddView 广告加载完成 mIsResume[%s] [%s]",mIsResume, dataModel);

                        //检查下是否在前台，是则添加广告，否则等待用户返回页面后，再次发起添加请求
                        if (mIsResume) {
                            //执行到这里，相当于调用了一次主动尝试代码的逻辑，这里修改了 mBarrageAdIndex 值，因此确定下一轮的addNextBarrageAdView是从0开始计数
                            mBarrageAdIndex = mBarrageAds.size() - 1;
                            // Shows the fresh ad at once, skipping the queue-size check.
                            // addNextBarrageAdView then reposts the runnable, which replaces the
                            // run posted before the request.
                            addNextBarrageAdView(barrageAd);
                        }
                    }
                });
            }
        }
    };

    private void addNextBarrageAdView(BarrageAd barrageAd) {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        // After this increment the count is at least 1, so the next run below is scheduled after
        // barrageAdInterval.
        mAddViewCount++;
        // resume() reads this timestamp to subtract the time already waited from the next delay.
        mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
        mSmartVideoViewAdPlace.addBarrageAd(barrageAd, mBarrageAdViewEventListener);
        // Exposure is recorded when the view is handed to the ad place.
        InfoStreamStatisticsPolicy.feed_ad("barrageAd", "exposure", barrageAd.adId);
        long delay = 0;
        if(mAddViewCount == 0) {
            delay = fullscreenCfg.getBarrageAdFirstDelay();
        }else{
            delay = fullscreenCfg.getBarrageAdInterval();
        }
        DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delay);
        CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
    }

    private SmartVideoViewAdPlace.BarrageAdViewEventListener mBarrageAdViewEventListener = new SmartVideoViewAdPlace.BarrageAdViewEventListener(){

        @Override
        public void onAdClick(BarrageAd baData) {
            DebugLogUtil.d(TAG,"onAdClick %s", baData);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd", "click", baData.adId);
        }

        @Override
        public void onRunCompleted(BarrageAd baData) {
            DebugLogUtil.d(TAG,"onRunCompleted %s 队列个数：%d", baData, CommonUtils.getListSize(mBarrageAds));
            // Only exhausted ads are dropped; the rotation index is left as it is and is wrapped
            // modulo the new size on the next run.
            if (baData.showCount >= baData.maxCount) {
                //从列表里删除，但不影响正常添加
                mBarrageAds.remove(baData);
                DebugLogUtil.d(TAG,"onRunCompleted %s 从队列移除，队列个数：%d", baData, CommonUtils.getListSize(mBarrageAds));
            }
        }

        @Override
        public void onClickRemoved(BarrageAd baData) {
            DebugLogUtil.d(TAG,"onClickRemoved %s", baData);
            InfoStreamStatisticsPolicy.feed_ad("barrageAd", "removeByUser", baData.adId);
        }
    };

    /**
     * Read on every call, so configuration changes apply from the next step.
     */
    private FullscreenCfg getFullscreenCfg() {
        return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
    }

    private void loadBarrageAd(final FnRunnable<AdBaseData> fnOnAdLoaded) {
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        FeedAdWrapper.FeedAdListenerAdapter feedAdListener = new FeedAdWrapper.FeedAdListenerAdapter() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> data) {
                // Only the first AdBaseData of a batch is passed on.
                AdBaseData adData = CommonUtils.getListIndex(data, 0);
                DebugLogUtil.d(TAG,
                        "loadBarrageAd [从广告SDK获取]<END> data:" + data + ", adViews:" + adViews +  ", , adData:" + adData);
                FnRunnable.invoke(fnOnAdLoaded, adData);
            }

        };
        // Requests one "barrageAd" for the configured id, passing 0 for both size arguments.
        FeedAdWrapper.getFeedAd(mContext, mPosId, "barrageAd",
                0, 0,
                fullscreenCfg.getBarrageAdId(),
                feedAdListener);
    }

    /**
     * Cancels the pending run so no ad is added while in the background. A load already in flight
     * still completes, but its ad is only queued because mIsResume is false.
     */
    public void pause() {
        mIsResume = false;
        CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
        mSmartVideoViewAdPlace.pauseBarrageAdAnim();
    }

    public void resume() {
        mIsResume = true;
        FullscreenCfg fullscreenCfg = getFullscreenCfg();
        boolean isAuditMode = PrireRaStream.isAppMarketAuditMode();
        DebugLogUtil.d(TAG,"resumeBarrageAd 全屏播放[%s], 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]", mSmartVideoView.isFullscreen(), isAuditMode, fullscreenCfg.getBarrageAdId(), mBarrageAdTotalCount);
        // Needs all of these: not in audit mode, an ad id configured, and the video in fullscreen.
        // The count test uses <= while call uses <, so at the maximum the run is still posted: it
        // can rotate queued ads but makes no new request.
        if(!isAuditMode && !TextUtils.isEmpty(fullscreenCfg.getBarrageAdId())&&mSmartVideoView.isFullscreen()
            && mBarrageAdTotalCount <= fullscreenCfg.getBarrageAdMaxNum()){
            long delay = 0;
            if(mAddViewCount == 0) {
                delay = fullscreenCfg.getBarrageAdFirstDelay();
            }else{
                delay = fullscreenCfg.getBarrageAdInterval();
            }
            DebugLogUtil.d(TAG,"resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]", delay, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
            //延时减去上次开始到现在的等待时间，则为剩余时间
            if (mLastAddBarrageTimestamp > 0) {
                long duration = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
                if (duration > delay) {
                    delay = 0;
                }else{
                    delay = delay - duration;
                }
            }
            CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
            // The animation resumes only when the cycle is restarted under the conditions above.
            mSmartVideoViewAdPlace.resumeBarrageAdAnim();
        }
    }

    public void removeBarrageAdIfNeed() {
        mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
    }

    public void destroy() {

    }
}
