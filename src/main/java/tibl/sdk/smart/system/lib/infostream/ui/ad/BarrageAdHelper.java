/*
 * Runs a rotating queue of barrage ads over a fullscreen video. resume posts mRunnableAddView on
 * the main handler, and each run either shows the next queued ad that still has showings left or,
 * while under the configured cap, requests a new one. Shown ads go to SmartVideoViewAdPlace, which
 * reports clicks, user removals and finished runs back through mBarrageAdViewEventListener. A
 * finished run removes any ad that has reached its cap. pause cancels the pending run and the
 * animations, and mIsResume decides whether a freshly loaded ad is shown at once.
 */
package tibl.sdk.smart.system.lib.infostream.ui.ad;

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

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.ad.FeedAdWrapper;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.infostream.entity.FullscreenCfg;
import tibl.f.f.f.f.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;

public class BarrageAdHelper {
  static String TAG = "BarrageAdHelper";
  private Context mContext;
  private String mPosId;
  private SmartVideoView mSmartVideoView;
  private List<BarrageAd> mBarrageAds = new ArrayList<>();
  /**
   * 当前添加到播放器的索引
   */
  private int mBarrageAdIndex = -1;
  /**
   * 已请求弹幕广告总次数
   */
  private int mBarrageAdTotalCount = 0;
  /**
   * 上一次添加弹幕的时间
   */
  private long mLastAddBarrageTimestamp = 0L;
  /**
   * 添加到播放的次数
   */
  private int mAddViewCount = 0;
  /**
   * 是否可用继续执行
   */
  private boolean mIsResume = false;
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
   * Each run either shows a queued ad or requests another one, then schedules the next run.
   */
  private FnRunnable<Integer> mRunnableAddView = new FnRunnable<Integer>() {
    @Override
    protected void call(@NonNull Integer addViewCount) {
      final FullscreenCfg fullscreenCfg = getFullscreenCfg();
      final int size = CommonUtils.getListSize(mBarrageAds);
      BarrageAd nextBarrageAd = null;
      // Rotation starts only once the queue reaches the configured size; below that, every run
      // tries to load another ad.
      if (size >= fullscreenCfg.getBarrageAdQueueSize()) {
        int beginIndex = mBarrageAdIndex;
        for (int i = 0; i < size; i++) {
          // 找到下一个有效的
          int index = (++beginIndex) % size;
          BarrageAd barrageAd = CommonUtils.getListIndex(mBarrageAds, index);
          DebugLogUtil.d(TAG, "mRunnableAddView %s", barrageAd);
          if (barrageAd != null) {
            if (barrageAd.showCount < barrageAd.maxCount) {
              nextBarrageAd = barrageAd;
              mBarrageAdIndex = beginIndex;
              break;
            }
          }
        }
      }
      DebugLogUtil.d(TAG, "mRunnableAddView size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s", size, mBarrageAdTotalCount, nextBarrageAd);
      if (nextBarrageAd != null) {
        addNextBarrageAdView(nextBarrageAd);
       } else {
        // Only successful loads raise the counter, so failed or empty loads do not use up the cap.
        if (mBarrageAdTotalCount < fullscreenCfg.getBarrageAdMaxNum()) {
          // The next run is posted before the request, so the rotation goes on when the load
          // fails or brings no ad; an ad that loads replaces this pending run.
          CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount),
                  mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval());
          loadBarrageAd(new FnRunnable<AdBaseData>() {
            @Override
            protected void call(AdBaseData adData) {
              if (adData == null) {
                return;
              }
              AdSdkNativeAd ad = new AdSdkNativeAd(null, adData);
              mBarrageAdTotalCount++;
              // The running load count becomes the id, so ids go 1, 2, 3 in load order.
              BarrageAd barrageAd = new BarrageAd(fullscreenCfg.getBarrageAdId(), ad, fullscreenCfg.getBarrageAdRepeatCount(), mBarrageAdTotalCount);
              mBarrageAds.add(barrageAd);
              DebugLogUtil.d(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]", mIsResume, adData);
              // While paused the ad only joins the queue, and a later resume reaches it through
              // rotation.
              if (mIsResume) {
                // Points the index at the new ad, so the next scan starts right after it.
                mBarrageAdIndex = mBarrageAds.size() - 1;
                addNextBarrageAdView(barrageAd);
              }
            }
          });
        }
      }
    }
  };

  /**
   * Counts the showing, stamps the time that resume uses to shorten its delay, hands the ad to the
   * place, logs an exposure and schedules the next run.
   */
  private void addNextBarrageAdView(BarrageAd barrageAd) {
    final FullscreenCfg fullscreenCfg = getFullscreenCfg();
    mAddViewCount++;
    mLastAddBarrageTimestamp = SystemClock.elapsedRealtime();
    mSmartVideoViewAdPlace.addBarrageAd(barrageAd, mBarrageAdViewEventListener);
    InfoStreamStatisticsPolicy.feed_ad("barrageAd", "exposure", barrageAd.adId);
    // After the increment above, the count is at least 1, so this uses the interval.
    long delay = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
    DebugLogUtil.d(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delay);
    CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
  }

  private FullscreenCfg getFullscreenCfg() {
    return InfoStreamManager.getInstance().getConfig().getFullscreenCfg();
  }

  /**
   * Hands cb the first item of the returned data; the caller treats null as no ad.
   */
  private void loadBarrageAd(FnRunnable<AdBaseData> cb) {
    final FullscreenCfg fullscreenCfg = getFullscreenCfg();
    FeedAdWrapper.getFeedAd(mContext, mPosId, "barrageAd", 0, 0, fullscreenCfg.getBarrageAdId(), new FeedAdWrapper.FeedAdListenerAdapter() {
      @Override
      public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> data) {
        AdBaseData adData = CommonUtils.getListIndex(data, 0);
        DebugLogUtil.d(TAG, "loadBarrageAd [从广告SDK获取]<END> data:" + data + ", adViews:"
                + adViews + ", , adData:" + adData);
        FnRunnable.invoke(cb, adData);
      }
    });
  }

  /**
   * Clicks and removals are only logged, while a finished run can change the queue.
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
      // Removal happens only when a run finishes, so an ad stays in rotation until its last
      // showing ends.
      if (barrageAd.showCount >= barrageAd.maxCount) {
        mBarrageAds.remove(barrageAd);
        DebugLogUtil.d(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", barrageAd, CommonUtils.getListSize(mBarrageAds));
      }
    }
  };

  /**
   * 移除弹幕广告
   */
  public void removeBarrageAdIfNeed() {
    mSmartVideoViewAdPlace.removeBarrageAdIfNeed();
  }

  /**
   * 停止播放
   */
  public void pause() {
    // Cleared first, so a load that finishes after the pause only queues its ad.
    mIsResume = false;
    CommonUtils.removeCallbacks(mMainHandler, mRunnableAddView);
    mSmartVideoViewAdPlace.pauseBarrageAdAnim();
  }

  public void resume() {
    mIsResume = true;
    final FullscreenCfg fullscreenCfg = getFullscreenCfg();
    boolean isAuditMode = PrireRaStream.isAppMarketAuditMode();
    DebugLogUtil.d(TAG, "resumeBarrageAd 全屏播放[%s], 审核模式[%s], adId[%s], mBarrageAdTotalCount[%d]", mSmartVideoView.isFullscreen(), isAuditMode, fullscreenCfg.getBarrageAdId(), mBarrageAdTotalCount);
    // Ads run only outside app-market audit mode, with an ad id configured, in fullscreen, and
    // within the cap; otherwise only mIsResume changes. This check uses <= while the run uses <,
    // so at the cap resume still restarts rotation over the queued ads but loads none.
    if (!isAuditMode && !TextUtils.isEmpty(fullscreenCfg.getBarrageAdId()) && mSmartVideoView.isFullscreen() && mBarrageAdTotalCount <= fullscreenCfg.getBarrageAdMaxNum()) {
      // Uses the first delay before anything has been shown and the interval after that.
      long delay = mAddViewCount == 0 ? fullscreenCfg.getBarrageAdFirstDelay() : fullscreenCfg.getBarrageAdInterval();
      DebugLogUtil.d(TAG, "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]", delay, mLastAddBarrageTimestamp, mBarrageAdTotalCount);
      // With a 10000 ms interval and 4000 ms since the last add, the delay becomes 6000 ms; once
      // more than 10000 ms have passed, the run is posted at once.
      if (mLastAddBarrageTimestamp > 0L) {
        // 扣除距上次添加弹幕已经过去的时间
        long dt = SystemClock.elapsedRealtime() - mLastAddBarrageTimestamp;
        if (dt > delay) {
          delay = 0L;
        } else {
          delay = delay - dt;
        }
      }
      CommonUtils.removeAndPostDelayed(mMainHandler, mRunnableAddView.setArg(mAddViewCount), delay);
      mSmartVideoViewAdPlace.resumeBarrageAdAnim();
    }
  }

  public void destroy() {
  }
}
