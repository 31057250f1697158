/*
 * Loads a rewarded video ad through the inherited serial task flow. Each configured source goes to
 * BaseAdManager.loadRewardAd, with the inner RewardListener receiving its events. The source list
 * is not reordered here, and no requests are recorded. The listener relays load, show, click,
 * reward, video and download events to the caller's listener when one was given, reports each load
 * success or failure, and passes failures to onNewRound. The caller's onError is reached only
 * through onFailed.
 */
package app.ad.task;

import android.content.Context;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.RewardBundleModel;
import com.smart.system.advertisement.config.AdConfigData;

import adapter.BaseAdManager;
import log.AdLog;

public class RewardTask extends BaseSerialAdTask {
    private String sourceTag;
    private String sourceExtra;
    /**
     * Copies the constructor's onlySave flag and is passed to every loadRewardAd call.
     */
    private boolean saveToCache = false;
    private final RewardListener listenerAdapter;

    public RewardTask(Context context, String scene, String bundleId, String sourceTag, String sourceExtra, JJAdManager.LoadRewardListener listener, boolean onlySave) {
        super(context, scene, bundleId, 1, false, null, !onlySave, "reward");
        // The hex hash code lets log lines from several tasks with the same bundleId be told
        // apart.
        this.logTag = "GroupRewardAdTask-" + bundleId + "-" + Integer.toHexString(this.hashCode());
        this.saveToCache = onlySave;
        this.sourceTag = sourceTag;
        this.sourceExtra = sourceExtra;
        this.listenerAdapter = new RewardListener(listener);
    }

    @Override
    public void startAd(Context context, String scene, AdConfigData current, BaseAdManager manager) {
        // Every source uses the same sourceTag, sourceExtra and saveToCache, and the one
        // listenerAdapter built in the constructor.
        manager.loadRewardAd(context, scene, current, sourceTag, sourceExtra, listenerAdapter, saveToCache);
    }

    @Override
    public void onFailed(String errMsg) {
        // The only caller of notifyError, and so the only way the caller's onError is invoked.
        listenerAdapter.notifyError(errMsg);
    }

    /**
     * Null-safe relay from ad manager reward events to the caller's LoadRewardListener. Reporting
     * and exposure counting run whether or not a caller listener exists.
     */
    private class RewardListener implements JJAdManager.RewardAdEventListener {
        private final JJAdManager.LoadRewardListener listener;

        public RewardListener(JJAdManager.LoadRewardListener listener) {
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
            // Success is reported for the config the manager passed back, after the caller's
            // onLoaded.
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
            // The global exposure total is raised on reward arrival rather than on show. The new
            // total goes to the global callback if one is registered.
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
            // Source failures are reported with their code and passed to onNewRound. The caller is
            // not told here.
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
