/*
 * Runs interstitial ads as a serial group: the configs are ordered by a weighted score, requested
 * one at a time through startAd, and every callback from the ad manager comes back through one
 * GroupInterListener. A successful load or preload calls onSuccess and is passed to the ad or
 * preload listener given to the constructor. A failed load or preload moves on to the next config
 * through onNewRound. Whole-group failure goes through onFailed to notifyAllFailed. The show path
 * also enforces a minimum interval between shows, using times kept in AdCacheManager.
 */
package app.ad.task;

import android.content.Context;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import ad.stat.AdReporter;
import adapter.BaseAdManager;
import preferences.AdCacheManager;
import log.AdLog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SerialInterAdTask extends BaseSerialAdTask {
    /**
     * Created once, in the constructor, and handed to the manager both as the request's show
     * listener and as the interstitial listener, so callbacks from every round reach the same
     * object.
     */
    private GroupInterListener serialListener;

    /**
     * Turns each interstitial callback into the round logic and forwards it to whichever listener
     * was given to the constructor.
     */
    private class GroupInterListener implements JJAdManager.InterstitialAdEventListener {
        /**
         * At most one of these two is non-null, depending on which constructor ran, and every
         * forward checks for null first.
         */
        private JJAdManager.PreLoadAdEventListener preLoadListener;
        private JJAdManager.AdEventListener adListener;

        public GroupInterListener(JJAdManager.PreLoadAdEventListener listener) {
            this.preLoadListener = listener;
        }

        public GroupInterListener(JJAdManager.AdEventListener listener) {
            this.adListener = listener;
        }

        /**
         * The ad listener receives onError and the preload listener receives false as the
         * group-failed signal.
         */
        public void notifyAllFailed() {
            AdLog.e(logTag, "整组广告请求结束，且失败");
            if (adListener != null) {
                adListener.onError();
            }
            if (preLoadListener != null) {
                preLoadListener.preLoadedAd(false);
            }
        }

        @Override
        public void onADDismissed() {
            AdLog.e(logTag, "onADDismissed ->");
            if (adListener != null) {
                adListener.onADDismissed();
            }
        }

        @Override
        public void onADExposure(String adId) {
            AdLog.e(logTag, "onADExposure ->");
            if (adListener != null) {
                adListener.onADExposure(adId);
            }
            // The manager-wide exposure total is incremented before it is read back and passed to
            // the global callback, when one is registered.
            JJAdManager.getInstance().autoincreamentTotalExposureCount();
            if (JJAdManager.getInstance().getCallBack() != null) {
                JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
            }
        }

        @Override
        public void onAdClick() {
            AdLog.e(logTag, "onAdClick ->");
            if (adListener != null) {
                adListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            AdLog.e(logTag, "onAdClose ->");
            if (adListener != null) {
                adListener.onAdClose();
            }
        }

        @Override
        public void onAdLoaded(AdBaseView view) {
            AdLog.e(logTag, "请求一个广告返回");
            // Reporting happens for either listener type, but everything after it runs only with
            // an ad listener, so in preload mode a loaded view is only reported.
            if (view != null && view.getmAdConfigData() != null) {
                reportEvent(view.getmAdConfigData(), scene, true, "0", "success", view.getUseCache(), "unsave_cache");
            }
            AdLog.e(logTag, "请求一个广告成功");
            if (adListener != null) {
                AdLog.e(logTag, "展示请求成功的广告");
                // The config for onSuccess comes from the view first and otherwise from
                // getCurrentAd(); when both are null, onSuccess is skipped, but the listener still
                // receives the view, which may itself be null.
                AdConfigData configData = null;
                if (view != null && view.getmAdConfigData() != null) {
                    configData = view.getmAdConfigData();
                } else if (getCurrentAd() != null) {
                    configData = getCurrentAd();
                }
                if (configData != null) {
                    onSuccess(configData);
                }
                adListener.onAdLoaded(view);
            }
        }

        @Override
        public void onAdReady(AdConfigData adConfig, String code, String message) {
            AdLog.e(logTag, "请求一个广告失败");
            // This callback is handled as a failed request: after the code and message are
            // reported, the next config is tried.
            reportEvent(adConfig, scene, false, code, message,false, "unsave_cache");
            onNewRound("current ad failed");
        }

        @Override
        public void preLoadedAd(boolean success, AdConfigData adConfig, String code, String message) {
            AdLog.e(logTag, "preLoadedAd ->");
            reportEvent(adConfig, scene, success, code, message,false, "unsave_cache");
            // A successful preload reaches the preload listener only as a bare true; the config is
            // used only for the report and for onSuccess.
            if (success) {
                if (preLoadListener != null) {
                    preLoadListener.preLoadedAd(success);
                }
                onSuccess(adConfig);
            } else {
                // No outstanding-request count or timeout is kept here, so each failed preload
                // starts a new round at once.
                onNewRound("current ad failed");
            }
        }
    }

    public SerialInterAdTask(Context context, String scene, String adId, JJAdManager.AdEventListener adEventListener, AdPosition adPosition) {
        // Always uses request mode 1 with no auto retry.
        super(context, scene, adId, 1, false, adPosition, false, "inter");
        logTag = "GroupInterSerialMixAdTask-" + adId + "-" + Integer.toHexString(hashCode());
        serialListener = new GroupInterListener(adEventListener);
    }

    public SerialInterAdTask(Context context, String scene, String adId, JJAdManager.PreLoadAdEventListener listener, AdPosition adPosition, boolean autoDestroy) {
        super(context, scene, adId, 1, false, adPosition, autoDestroy, "inter");
        logTag = "GroupInterSerialMixAdTask-" + adId + "-" + Integer.toHexString(hashCode());
        serialListener = new GroupInterListener(listener);
    }

    @Override
    public boolean canDoNext() {
        return true;
    }

    @Override
    public void startAd(Context context, String scene, AdConfigData adConfig, BaseAdManager manager) {
        AdLog.e(logTag, "singleRequest->" + adConfig.partnerName);
        AdRequest request = new AdRequest.Builder()
                .withConfig(adConfig).withKey(scene)
                .withPosition(adPosition)
                .withShowListener(serialListener)
                .build();
        if (isShowOnLoad()) {
            // The preload path neither checks the show interval nor records a request time.
            manager.preloadFeedAd(context, request,1);
        } else {
            //判断间隔时间是否过快
            if (adConfig.showIntervalTime > 0 && (System.currentTimeMillis() - AdCacheManager.getInstance(context).getLastShowTime(adConfig.adId, adConfig.partnerPosId) < adConfig.showIntervalTime)) {
                // For example, with showIntervalTime 30000 and a last show 10000 ms ago, 10000 <
                // 30000, so the request is rejected and reported with the elapsed time since the
                // task started.
                long requestDuration = System.currentTimeMillis() - getStartTime();
                AdReporter.reportGroupAdResp(this.context, adId, adConfig, this.scene, false, "10000000", "The interval since the last request is too short", requestDuration, isShowOnLoad());
                // onFailed in this class signals that the whole group failed, so a show attempted
                // too early ends the group instead of moving on to the next config.
                onFailed("10000000");
                return;
            } else {
                // The request time is recorded only when the interval check passes, just before
                // the load call.
                AdCacheManager.getInstance(this.context.getApplicationContext()).recordRequestTime(adConfig.adId, adConfig.partnerPosId);
            }
            // This path passes the config and serialListener directly instead of the built
            // request, so its callbacks still arrive at GroupInterListener.
            manager.loadInterstitialAd(this.context, this.scene, adConfig, serialListener, adPosition);
        }

    }

    @Override
    public void onAdListLoaded(List<AdConfigData> configs) {
        Collections.sort(configs, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                // Request counts are read from the cache on every comparison, not once before
                // sorting.
                int count1 = AdCacheManager.getInstance(context.getApplicationContext()).getRequestCount(o1.adId, o1.partnerPosId);
                int count2 = AdCacheManager.getInstance(context.getApplicationContext()).getRequestCount(o2.adId, o2.partnerPosId);
                AdLog.e(logTag, "ascSort。。01" + o1.getmAdWeight() + "count" + count1 + "mod=" + o1.getmAdMod());
                AdLog.e(logTag, "ascSort。02。" + o2.getmAdWeight() + "count" + count2 + "mod=" + o2.getmAdMod());
                AdLog.e(logTag, "ascSort。01。" + Math.pow(o1.getmAdMod(), count1));
                AdLog.e(logTag, "ascSort。02。" + Math.pow(o2.getmAdMod(), count2));
                AdLog.e(logTag, "ascSort.." + o1.partnerName + o1.getmAdWeight() * Math.pow(o1.getmAdMod(), count1) + "o2=" + o2.partnerName + o2.getmAdWeight() * Math.pow(o2.getmAdMod(), count2));
                // Sorts by descending score, weight times mod raised to the cached request count.
                // For example, weight 10, mod 2 and count 0 gives 10, while weight 3, mod 2 and
                // count 2 gives 12, so the second config is placed first. Equal scores return -1
                // in both directions.
                return o1.getmAdWeight() * Math.pow(o1.getmAdMod(), count1) >= o2.getmAdWeight() * Math.pow(o2.getmAdMod(), count2) ? -1 : 1;
            }
        });
    }

    @Override
    public void onFailed(String message) {
        AdLog.e(logTag, "整个分组广告请求结束，失败->");
        // serialListener is set in both constructors, so this call reaches the listener for either
        // mode.
        if (serialListener != null) {
            serialListener.notifyAllFailed();
        }
    }
}
