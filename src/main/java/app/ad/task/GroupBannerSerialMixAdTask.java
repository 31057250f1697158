/*
 * Runs a serial banner ad request over a group of partner configs, one config per startAd call,
 * and relays the outcome to one client listener. onAdListLoaded orders the configs by weight times
 * mod raised to the stored request count, and startAd issues either a preload or a banner load for
 * one config. The inner adapter receives every partner callback: an empty or failed result calls
 * onNewRound, a success calls onSuccess, and onFailed turns the failure of the whole group into
 * one error or false preload result. Request counts in AdCacheManager link the two ends, since
 * startAd raises them and the sort reads them.
 */
package app.ad.task;

import android.content.Context;

import adapter.BaseAdManager;
import preferences.AdCacheManager;
import log.AdLog;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupBannerSerialMixAdTask extends BaseSerialAdTask {

    /**
     * One adapter per task, handed to every partner request, so callbacks from all partners of the
     * group arrive at the same object.
     */
    private BannerListenerAdapter listenerAdapter;

    public GroupBannerSerialMixAdTask(Context context, String scene, String adId, JJAdManager.PreLoadAdEventListener adEventListener, AdPosition adPosition, boolean showOnLoad) {
        // requestMode is fixed to 1 and the type to "banner"; showOnLoad decides in startAd
        // between the preload path and the load path.
        super(context, scene, adId, 1, false, adPosition, showOnLoad, "banner");
        // The hex hash code is appended so log lines from two tasks on the same adId can be told
        // apart.
        logTag = "GroupBannerSerialMixAdTask" + "-" + adId + "-" + Integer.toHexString(this.hashCode());
        listenerAdapter = new BannerListenerAdapter(adEventListener);
    }

    /**
     * showOnLoad is fixed to false here, so startAd always takes the banner load path and results
     * arrive through onAdLoaded or onAdFailed.
     */
    public GroupBannerSerialMixAdTask(Context context, String scene, String adId, JJAdManager.AdEventListener adEventListener, AdPosition adPosition) {
        super(context, scene, adId, 1, false, adPosition, false, "banner");
        logTag = "GroupBannerSerialMixAdTask" + "-" + adId + "-" + Integer.toHexString(this.hashCode());
        listenerAdapter = new BannerListenerAdapter(adEventListener);
    }

    /**
     * The built request carries the adapter as its show listener but is only used by the preload
     * branch; the load branch passes the config and adapter to the manager directly.
     */
    @Override
    public void startAd(Context context, String adId, AdConfigData adConfigData, BaseAdManager adManager) {
        AdLog.e(logTag, "singleRequest->" + adConfigData.partnerName);
        com.smart.system.advertisement.AdRequest request = new com.smart.system.advertisement.AdRequest.Builder()
                .withConfig(adConfigData)
                .withKey(adId)
                .withPosition(adPosition)
                .withShowListener(listenerAdapter)
                .build();
        if (isShowOnLoad()) {
            adManager.preloadSplashAd(context, request, 1);
        } else {
            // The count is raised before the load and regardless of its result, so the next sort
            // of this group already sees it; with a mod below 1 every request lowers this
            // partner's sort key.
            AdCacheManager.getInstance(this.context.getApplicationContext()).increaseRequestCount(adConfigData.adId, adConfigData.partnerPosId);
            adManager.loadBannerAd(this.context, scene, adConfigData, listenerAdapter, adPosition);
        }
    }

    /**
     * Always true, so the base task is never held back by this subclass.
     */
    @Override
    public boolean canDoNext() {
        return true;
    }

    @Override
    public void onAdListLoaded(List<AdConfigData> adConfigDataList) {
        // Sorts in descending order of weight * mod^count, where count is the stored request
        // count. Example: weight 100, mod 0.5, count 2 gives 25; weight 40, mod 0.9, count 0 gives
        // 40, so the second config is tried first.
        Collections.sort(adConfigDataList, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                int count1 = AdCacheManager.getInstance(context.getApplicationContext()).getRequestCount(o1.adId, o1.partnerPosId);
                int count2 = AdCacheManager.getInstance(context.getApplicationContext()).getRequestCount(o2.adId, o2.partnerPosId);
                AdLog.e(logTag, "ascSort。。01" + o1.getmAdWeight() + "count" + count1 + "mod=" + o1.getmAdMod());
                AdLog.e(logTag, "ascSort。02。" + o2.getmAdWeight() + "count" + count2 + "mod=" + o2.getmAdMod());
                AdLog.e(logTag, "ascSort。01。" + Math.pow(o1.getmAdMod(), count1));
                AdLog.e(logTag, "ascSort。02。" + Math.pow(o2.getmAdMod(), count2));
                AdLog.e(logTag, "ascSort.." + o1.partnerName + o1.getmAdWeight() * Math.pow(o1.getmAdMod(), count1) + "o2=" + o2.partnerName + o2.getmAdWeight() * Math.pow(o2.getmAdMod(), count2));
                // Equal keys fall through to 1 rather than 0, so the comparator gives no fixed
                // order between configs with the same key.
                if ((o1.getmAdWeight() * Math.pow(o1.getmAdMod(), count1)) > (o2.getmAdWeight() * Math.pow(o2.getmAdMod(), count2))) {
                    return -1;
                }
                return 1;
            }
        });
    }

    /**
     * Only reached when the group ends without success; the adapter decides which of its two
     * listeners to notify.
     */
    @Override
    public void onFailed(String msg) {
        AdLog.e(logTag, "整个分组广告请求结束，失败->");
        if (listenerAdapter != null) {
            listenerAdapter.notifyGroupFailed();
        }
    }

    /**
     * Only one of the two listener fields is set, depending on which constructor built the task,
     * so every forward checks for null.
     */
    private class BannerListenerAdapter implements JJAdManager.InterstitialAdEventListener {

        private JJAdManager.PreLoadAdEventListener preLoadListener;
        private JJAdManager.AdEventListener adEventListener;

        public BannerListenerAdapter(JJAdManager.PreLoadAdEventListener listener) {
            this.preLoadListener = listener;
        }

        public BannerListenerAdapter(JJAdManager.AdEventListener listener) {
            this.adEventListener = listener;
        }

        /**
         * Sends onError to a plain listener or preLoadedAd(false) to a preload listener; with one
         * field always null, only one of them fires.
         */
        public void notifyGroupFailed() {
            AdLog.e(logTag, "整组广告请求结束，且失败");
            if (adEventListener != null) {
                adEventListener.onError();
            }
            if (preLoadListener != null) {
                preLoadListener.preLoadedAd(false);
            }
        }

        /**
         * Forwards first, then raises the global exposure counter and passes the new total to the
         * manager callback when one is registered.
         */
        @Override
        public void onADExposure(String adId) {
            AdLog.e(logTag, "onADExposure ->");
            if (adEventListener != null) {
                adEventListener.onADExposure(adId);
            }
            JJAdManager.getInstance().autoincreamentTotalExposureCount();
            if (JJAdManager.getInstance().getCallBack() != null) {
                JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
            }
        }

        @Override
        public void onADDismissed() {
            AdLog.e(logTag, "onADDismissed ->");
            if (adEventListener != null) {
                adEventListener.onADDismissed();
            }
        }

        @Override
        public void onAdClick() {
            AdLog.e(logTag, "onAdClick ->");
            if (adEventListener != null) {
                adEventListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            AdLog.e(logTag, "onAdClose ->");
            if (adEventListener != null) {
                adEventListener.onAdClose();
            }
        }

        /**
         * Each partner failure is reported with an unsave_cache event before onNewRound hands
         * control back to the base task.
         */
        @Override
        public void onAdFailed(AdConfigData adConfigData, String code, String msg) {
            AdLog.e(logTag, "请求一个广告失败");
            reportEvent(adConfigData, scene, false, code, msg, false, "unsave_cache");
            onNewRound("current ad failed");
        }

        /**
         * A null view counts as a failure and starts a new round; a non-null view is only reported
         * unless a plain AdEventListener is set, in which case onSuccess runs and the view is
         * passed to the client.
         */
        @Override
        public void onAdLoaded(AdBaseView adBaseView) {
            AdLog.e(logTag, "请求一个广告返回");
            if (adBaseView != null && adBaseView.getmAdConfigData() != null) {
                reportEvent(adBaseView.getmAdConfigData(), scene, true, "0", "success", adBaseView.getUseCache(), "unsave_cache");
            }
            if (adBaseView != null) {
                if (adEventListener != null) {
                    AdLog.e(logTag, "展示请求成功的广告");
                    if (adBaseView.getmAdConfigData() != null) {
                        onSuccess(adBaseView.getmAdConfigData());
                    }
                    adEventListener.onAdLoaded(adBaseView);
                }
            } else {
                onNewRound("current ad failed");
            }
        }

        /**
         * On success the preload listener gets only the boolean, then onSuccess runs; on failure a
         * new round is started after the report.
         */
        @Override
        public void preLoadedAd(boolean result, AdConfigData adConfigData, String code, String msg) {
            AdLog.e(logTag, "preLoadSuccess ->" + result);
            reportEvent(adConfigData, scene, result, code, msg, false, "unsave_cache");
            if (result) {
                if (preLoadListener != null) {
                    preLoadListener.preLoadedAd(result);
                }
                onSuccess(adConfigData);
            } else {
                onNewRound("current ad failed");
            }
        }
    }
}
