/*
 * Loads a rewarded video ad by trying configured ad sources one after another, ordered by a score
 * that changes with how often each source has been requested. onAdListLoaded sorts the source list
 * in place. startAd records a request for the chosen source unless isShowOnLoad() is true, then
 * asks the given BaseAdManager to load it, with the inner MixRewardListener receiving its events.
 * That listener forwards load, show, click, reward, video and download events to the caller's
 * listener, reports each load result, and hands source errors to the inherited onNewRound. The
 * caller's onError is reached only through onFailed.
 */
package app.ad.task;

import android.content.Context;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.RewardBundleModel;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import adapter.BaseAdManager;
import log.AdLog;
import preferences.AdCacheManager;

/**
 * 描述: 激励视频（按权重排序依次请求） <br>
 */
public class RewardMixSerialTask extends BaseSerialAdTask {
    private String sourceTag;
    private String sourceExtra;
    /**
     * Copies the constructor's onlySave flag and is passed unchanged to every loadRewardAd call.
     */
    private boolean saveToCache = false;
    private final MixRewardListener listenerAdapter;

    public RewardMixSerialTask(Context context, String scene, String bundleId, String sourceTag, String sourceExtra, JJAdManager.LoadRewardListener listener, boolean onlySave) {
        super(context, scene, bundleId, 1, false, null, !onlySave, "reward");
        // The hex hash code lets log lines from several tasks with the same bundleId be told
        // apart.
        this.logTag = "GroupRewardAdMixSerialTask-" + bundleId + "-" + Integer.toHexString(this.hashCode());
        this.saveToCache = onlySave;
        this.listenerAdapter = new MixRewardListener(listener);
        this.sourceTag = sourceTag;
        this.sourceExtra = sourceExtra;
    }

    @Override
    public void startAd(Context context, String scene, AdConfigData current, BaseAdManager manager) {
        // Requests are counted only when isShowOnLoad() is false. The key (adId, partnerPosId) is
        // the same one the comparator in onAdListLoaded reads counts by.
        if (!this.isShowOnLoad()) {
            //记录请求
            AdCacheManager.getInstance(context.getApplicationContext()).recordRequest(current.adId, current.partnerPosId);
        }
        // Every source is loaded with the same sourceTag, sourceExtra and saveToCache, and with
        // the single listenerAdapter created in the constructor.
        manager.loadRewardAd(context, scene, current, sourceTag, sourceExtra, this.listenerAdapter, saveToCache);
    }

    @Override
    public void onAdListLoaded(List<AdConfigData> adConfigDataList) {
        //按权重从大到小排序
        Collections.sort(adConfigDataList, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                // Each source scores weight × mod^count, where count is its recorded requests.
                // Example: weight 100, mod 0.5, count 2 scores 25, so it sorts after weight 40,
                // mod 0.9, count 0, which scores 40. With count 0 the score is the raw weight,
                // because Math.pow returns 1 for a zero exponent. Counts are looked up again on
                // every comparison.
                int o1Count = AdCacheManager.getInstance(context.getApplicationContext()).getRequestCount(o1.adId, o1.partnerPosId);
                int o2Count = AdCacheManager.getInstance(context.getApplicationContext()).getRequestCount(o2.adId, o2.partnerPosId);
                AdLog.e(logTag, "ascSort.." + o1.partnerName + (o1.getmAdWeight() * Math.pow(o1.getmAdMod(), o1Count)) + "o2=" + o2.partnerName + (o2.getmAdWeight() * Math.pow(o2.getmAdMod(), o2Count)));
                //权重相等时前者排在前面
                if (o1.getmAdWeight() * Math.pow(o1.getmAdMod(), o1Count) >= o2.getmAdWeight() * Math.pow(o2.getmAdMod(), o2Count)) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
    }


    @Override
    public void onFailed(String errMsg) {
        // Ends the task for the caller: this is the only call site of notifyError, and so the only
        // way the caller's onError is invoked.
        listenerAdapter.notifyError(errMsg);
    }

    @Override
    public boolean canDoNext() {
        // Returns true unconditionally, without checking any state.
        return true;
    }


    /**
     * Adapts ad manager reward events to the caller's LoadRewardListener. Each forward is skipped
     * when the caller passed a null listener, but reporting and exposure counting still run.
     */
    private class MixRewardListener implements JJAdManager.RewardAdEventListener {
        private final JJAdManager.LoadRewardListener listener;

        public MixRewardListener(JJAdManager.LoadRewardListener listener) {
            this.listener = listener;
        }

        public void notifyError(String msg) {
            if (listener != null) {
                AdLog.e(logTag, "onError");
                listener.onError(msg);
            }
        }

        @Override
        public void onRewardLoaded(AdConfigData adConfigData) {
            if (listener != null) {
                AdLog.e(logTag, "onLoaded");
                listener.onLoaded();
            }
            // Success is reported for the adConfigData the manager passed back, and only after the
            // caller has been told of the load.
            reportEvent(adConfigData, scene, true, String.valueOf(0), "success", false, "unsave_cache");
            //上报广告加载成功
            reportCurrentSuccess();
        }

        @Override
        public void onClosed() {
            if (listener != null) {
                AdLog.e(logTag, "onClosed");
                listener.onClosed();
            }
        }

        @Override
        public void onShowed(String containerAdInfo) {
            if (listener != null) {
                AdLog.e(logTag, "onShowed");
                listener.onShowed(containerAdInfo);
            }
        }

        @Override
        public void onClicked() {
            if (listener != null) {
                AdLog.e(logTag, "onClicked");
                listener.onClicked();
            }
        }

        @Override
        public void onRewardedArrived(boolean isRewardValid, String msg, RewardBundleModel rewardBundleModel) {
            if (listener != null) {
                AdLog.e(logTag, "onRewarded");
                listener.onRewardedArrived(isRewardValid, msg, rewardBundleModel);
            }
            // The global exposure total is raised when a reward arrives, even with no caller
            // listener. The new total goes to the global callback if one is registered.
            JJAdManager.getInstance().autoincreamentTotalExposureCount();
            if (JJAdManager.getInstance().getCallBack() != null) {
                JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
            }
        }

        @Override
        public void onVideoComplete() {
            if (listener != null) {
                AdLog.e(logTag, "onVideoComplete");
                listener.onVideoComplete();
            }
        }

        @Override
        public void onRewardError(int errCode, String errMsg, AdConfigData adConfigData) {
            // A failed source is reported with its code and passed to onNewRound instead of the
            // caller, so the inherited round logic decides what happens next.
            AdLog.e(logTag, "onError");
            reportEvent(adConfigData, scene, false, String.valueOf(errCode), errMsg, false, "unsave_cache");
            onNewRound(errMsg);
        }

        @Override
        public void onDownloadStarted(String containerInfo) {
            if (listener != null) {
                AdLog.e(logTag, "onDownloadStarted");
                listener.onDownloadStarted(containerInfo);
            }
        }

        @Override
        public void onDownloadFinished(String appName, String containerInfo) {
            if (listener != null) {
                AdLog.e(logTag, "onDownloadFinished");
                listener.onDownloadFinished(appName, containerInfo);
            }
        }

        @Override
        public void onInstalled(String appName, String containerInfo) {
            if (listener != null) {
                AdLog.e(logTag, "onInstalled");
                listener.onInstalled(appName, containerInfo);
            }
        }
    }
}
